/*
 * Checks trimmed text from an HwEditText and, on failure, puts a localized message on an
 * HwErrorTipTextLayout through DialogHelper2. Each method then reports success by whether the
 * layout currently shows any error.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;

/**
 * 输入内容校验
 */
public class InputValidator {
    /**
     * 校验昵称合法性
     * @param role role
     * @param nickname nickname
     * @param errorTipLayout errorTipLayout
     * @return 没有错误提示时返回 true
     */
    public static boolean validateNickname(Context role, HwEditText nickname,
                                           HwErrorTipTextLayout errorTipLayout) {
        String nicknameText = nickname.getText().toString().trim();

        // Empty or whitespace-only text, and the word "null" in any case, such as "NULL", count as
        // illegal nicknames.
        if (TextUtils.isEmpty(nicknameText) || "null".equalsIgnoreCase(nicknameText)) {
            DialogHelper2.setErrorText(role.getString(R.string.CS_nickname_illegal), errorTipLayout);
        }
        // The result reads the layout's current error, not a local flag, so an error left there
        // from earlier makes this return false even for valid text.
        return TextUtils.isEmpty(errorTipLayout.getError());
    }

    /**
     * 校验个性签名合法性
     * @param role role
     * @param signature signature
     * @param errorTipLayout errorTipLayout
     * @return 没有错误提示时返回 true
     */
    public static boolean validateSignature(Context role, HwEditText signature,
                                            HwErrorTipTextLayout errorTipLayout) {
        String signatureText = signature.getText().toString().trim();
        if (TextUtils.isEmpty(signatureText)) {
            // Both signature messages are format strings filled with the localized signature
            // label.
            String signatureStr = role.getString(R.string.Social_new_personal_signature);
            String personalSignature = role.getString(R.string.personal_signature_not_be_non);
            DialogHelper2.setErrorText(String.format(personalSignature, signatureStr),
                    errorTipLayout);
        }
        // This runs independently of the empty check, but the two cannot both match, since trimmed
        // empty text never equals "null".
        if ("null".equalsIgnoreCase(signatureText)) {
            String signatureStr = role.getString(R.string.Social_new_personal_signature);
            String personalSignature = role.getString(R.string.personal_signature_not_be_null);
            DialogHelper2.setErrorText(String.format(personalSignature, signatureStr),
                    errorTipLayout);
        }
        return TextUtils.isEmpty(errorTipLayout.getError());
    }
}
