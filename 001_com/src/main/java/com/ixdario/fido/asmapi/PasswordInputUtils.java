package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;

/**
 * The password and confirm-password fields of the register and set-password screens: the local rules a new
 * password must meet (printable ASCII only, at least 8 characters, at least two of letters, digits and
 * symbols), the match of the two fields, and the Next button that follows their errors. The server checks
 * weak passwords on its own.
 */
public final class PasswordInputUtils {
    private static final int MIN_LENGTH = 8;

    private PasswordInputUtils() {
    }

    private static String textOf(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    private static void setTip(HwErrorTipTextLayout tip, String error) {
        if (tip != null) {
            tip.setError(error);
        }
    }

    /**
     * Rule 1 of the complexity view: at least 8 characters.
     */
    public static boolean getPwdComplexRate1(EditText pwdEdit) {
        return textOf(pwdEdit).length() >= MIN_LENGTH;
    }

    /**
     * Rule 2 of the complexity view: at least two of letters, digits and symbols.
     */
    public static boolean getPwdComplexRate2(EditText pwdEdit) {
        String pwd = textOf(pwdEdit);
        boolean hasLetter = false;
        boolean hasDigit = false;
        boolean hasSymbol = false;
        for (int i = 0; i < pwd.length(); i++) {
            char ch = pwd.charAt(i);
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                hasLetter = true;
            } else if (ch >= '0' && ch <= '9') {
                hasDigit = true;
            } else {
                hasSymbol = true;
            }
        }
        return (hasLetter ? 1 : 0) + (hasDigit ? 1 : 0) + (hasSymbol ? 1 : 0) >= 2;
    }

    /**
     * Whether the password meets the rules. A character outside printable ASCII is shown at once; the length
     * and complexity errors only when isComplete (the user has left the field), so typing is not interrupted.
     * A valid password clears the tip.
     */
    public static boolean checkPwdValid(EditText pwdEdit, HwErrorTipTextLayout pwdTip, Context context,
            boolean isComplete) {
        String pwd = textOf(pwdEdit);
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        if (!StringCommonUtil.isAllInuptAllowed(pwd)) {
            setTip(pwdTip, context.getString(R.string.CS_password_input_invalid));
            return false;
        }
        if (!getPwdComplexRate1(pwdEdit)) {
            if (isComplete) {
                setTip(pwdTip, context.getString(R.string.CS_password_too_short_new));
            }
            return false;
        }
        if (!getPwdComplexRate2(pwdEdit)) {
            if (isComplete) {
                setTip(pwdTip, context.getString(R.string.hnid_register_pwd_complex_rule_2));
            }
            return false;
        }
        setTip(pwdTip, "");
        return true;
    }

    /**
     * Whether the confirmation equals the password; an empty confirmation is not judged yet (true, no tip).
     */
    public static boolean checkConfirmPwdSame(EditText pwdEdit, EditText confirmEdit, HwErrorTipTextLayout confirmTip,
            Context context) {
        String confirm = textOf(confirmEdit);
        if (TextUtils.isEmpty(confirm) || confirm.equals(textOf(pwdEdit))) {
            setTip(confirmTip, "");
            return true;
        }
        setTip(confirmTip, context.getString(R.string.CS_error_not_same));
        return false;
    }

    /**
     * Both fields are filled (only the password when passwordOnly); an empty one gets the too-short tip.
     */
    public static boolean checkPwdNotEmpty(EditText pwdEdit, HwErrorTipTextLayout pwdTip, EditText confirmEdit,
            HwErrorTipTextLayout confirmTip, Context context, boolean passwordOnly) {
        if (TextUtils.isEmpty(textOf(pwdEdit))) {
            setTip(pwdTip, context.getString(R.string.CS_password_too_short_new));
            return false;
        }
        if (!passwordOnly && TextUtils.isEmpty(textOf(confirmEdit))) {
            setTip(confirmTip, context.getString(R.string.CS_password_too_short_new));
            return false;
        }
        return true;
    }

    /**
     * The password meets the rules, is not the account name itself, and equals its confirmation.
     */
    public static boolean checkPwdAllowed(String userName, EditText pwdEdit, HwErrorTipTextLayout pwdTip,
            EditText confirmEdit, HwErrorTipTextLayout confirmTip, Context context) {
        if (!checkPwdValid(pwdEdit, pwdTip, context, true)) {
            return false;
        }
        if (!TextUtils.isEmpty(userName) && userName.equals(textOf(pwdEdit))) {
            setTip(pwdTip, context.getString(R.string.CS_pwd_not_same_as_account_new));
            return false;
        }
        return checkConfirmPwdSame(pwdEdit, confirmEdit, confirmTip, context)
                && !TextUtils.isEmpty(textOf(confirmEdit));
    }

    /**
     * Next is enabled when both fields are filled and neither shows an error (the edit fields' own errors).
     */
    public static void setBtnEnabledByEditError(EditText pwdEdit, CharSequence pwdError, EditText confirmEdit,
            CharSequence confirmError, TextView nextButton) {
        if (nextButton != null) {
            nextButton.setEnabled(!TextUtils.isEmpty(textOf(pwdEdit)) && !TextUtils.isEmpty(textOf(confirmEdit))
                    && TextUtils.isEmpty(pwdError) && TextUtils.isEmpty(confirmError));
        }
    }

    /**
     * As setBtnEnabledByEditError, with the errors of the tip layouts.
     */
    public static void setBtnEnabledByErrorTip(EditText pwdEdit, HwErrorTipTextLayout pwdTip, EditText confirmEdit,
            HwErrorTipTextLayout confirmTip, TextView nextButton) {
        setBtnEnabledByEditError(pwdEdit, pwdTip == null ? null : pwdTip.getError(), confirmEdit,
                confirmTip == null ? null : confirmTip.getError(), nextButton);
    }
}
