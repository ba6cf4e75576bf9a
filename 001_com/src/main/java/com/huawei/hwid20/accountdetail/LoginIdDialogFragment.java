/*
 * Lets the user edit a login ID, checking the text on every edit and again when OK is pressed. A
 * text watcher installed on show updates a single error tip as the user types. The OK handler
 * repeats the checks and passes an accepted ID to the hosting activity's updateLoginID without
 * closing the dialog. Cancelling, by the button or through onCancel, hides the keyboard, dismisses
 * the dialog and calls the activity's updateLoginIDRedTipStatus.
 */
package com.huawei.hwid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.view.infer.BaseShowDialogFragment;
import com.huawei.support.widget.HwErrorTipTextLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginIdDialogFragment extends BaseShowDialogFragment {
    private static final String KEY_LOGINID = "KEY_LOGINID";
    private static final int KEY_LOGINID_MAX_LENGTH = 30;
    private static final int KEY_LOGINID_MIN_LENGTH = 6;
    /**
     * Last error text shown, used by setError to skip repeating an identical message.
     */
    private String lastError;
    private String mLoginId;
    private CustomAlertDialog mLoginIdDialog;
    private EditText mLoginIdEdit;
    private HwErrorTipTextLayout mErrorTipsNameUnique = null;
    private DialogInterface.OnClickListener buttonNegativeClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (mLoginIdDialog != null) {
                mLoginIdDialog.cleanupDialog(true);
            }
        }
    };
    private View.OnClickListener okButtonClickListener = new View.OnClickListener() {
        // Checks run in order: a message from StringUtil.getErrorMessage wins; then empty text or
        // a length outside 6 to 30 shows the range error; then a first character that is not a
        // letter, or any character outside letters, digits, underscore and hyphen, returns without
        // setting an error here.
        public void onClick(View v) {
            String resultLoginId = mLoginIdEdit.getText().toString().trim();
            String strErrorMessage = StringUtil.getErrorMessage(resultLoginId);
            if (!TextUtils.isEmpty(strErrorMessage)) {
                setError(getString(R.string.hwid_login_id_start_with_hw_error_hint_2_508, new Object[]{strErrorMessage}));
                return;
            }
            if (!TextUtils.isEmpty(resultLoginId)) {
                // Example: "abc" has length 3 and falls through to the range error; "ab12_x" has
                // length 6, starts with a letter and matches the character set, so it is
                // submitted.
                if (resultLoginId.length() >= 6 && resultLoginId.length() <= 30) {
                    if (TextUtils.isEmpty(resultLoginId) || Character.isLetter(resultLoginId.toCharArray()[0])) {
                        if (!TextUtils.isEmpty(resultLoginId) && !isStringFormatCorrect(resultLoginId)) {
                            return;
                        }
                        DialogFragmentListener l = (DialogFragmentListener) getActivity();
                        l.updateLoginID(resultLoginId);
                        // After submitting, only the keyboard is hidden; the dialog stays open
                        // because this listener replaced the OK button's default handling.
                        if (mLoginIdEdit != null) {
                            UIUtil.hideInputMethod(getActivity(), mLoginIdEdit.getWindowToken());
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            setError(getString(R.string.hwid_login_id_setting_error_hint_508, new Object[]{Integer.valueOf(6), Integer.valueOf(30)}));
        }
    };
    private DialogInterface.OnShowListener loginIdDialogShowListener = new DialogInterface.OnShowListener() {
        public void onShow(DialogInterface dialog) {
            Button okButton = ((AlertDialog) dialog).getButton(-1);
            new TextEditStyleAdapter(mLoginIdEdit) {
                Matcher m;

                public void afterTextChanged(Editable s) {
                    // An empty field clears the error instead of showing the length range.
                    if (s.length() == 0) {
                        LoginIdDialogFragment.this.setError(null);
                        return;
                    }
                    String strErrorMessage = StringUtil.getErrorMessage(s.toString());
                    if (TextUtils.isEmpty(strErrorMessage)) {
                        // When PATTERN_LETTER fails, the first-character hint is shown; when it
                        // passes, PATTERN_CHARACTER and the 6 to 30 length decide between clearing
                        // the error and showing the range hint.
                        this.m = HwAccountConstants.PATTERN_LETTER.matcher(s);
                        if (this.m.matches()) {
                            this.m = HwAccountConstants.PATTERN_CHARACTER.matcher(s);
                            String loginId = s.toString();
                            if (this.m.matches() && loginId.length() >= 6 && loginId.length() <= 30) {
                                LoginIdDialogFragment.this.setError(null);
                            } else {
                                LoginIdDialogFragment.this.setError(getString(R.string.hwid_login_id_setting_error_hint_508, new Object[]{Integer.valueOf(6), Integer.valueOf(30)}));
                            }
                            return;
                        }
                        LoginIdDialogFragment.this.setError(getString(R.string.hwid_login_id_first_character_error_hint_508));
                        return;
                    }
                    LoginIdDialogFragment.this.setError(getString(R.string.hwid_login_id_start_with_hw_error_hint_2_508, new Object[]{strErrorMessage}));
                }
            };
            // Button handlers are attached here because the dialog's buttons are available only
            // once it is shown; cancel taps are routed to doCancel.
            okButton.setOnClickListener(LoginIdDialogFragment.this.okButtonClickListener);
            ((AlertDialog) dialog).getButton(-2).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    doCancel();
                }
            });
        }
    };

    public static LoginIdDialogFragment newInstance(String loginId) {
        Bundle args = new Bundle();
        args.putString(KEY_LOGINID, loginId);
        LoginIdDialogFragment mFragment = new LoginIdDialogFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mLoginId = getArguments().getString(KEY_LOGINID, "");
        View linearLayout = View.inflate(getActivity(), R.layout.cloudsetting_layout_modify_login_id, null);
        mLoginIdEdit = (EditText) linearLayout.findViewById(R.id.edit_login_id);
        mLoginIdEdit.setFocusable(true);
        mLoginIdEdit.setFocusableInTouchMode(true);
        mLoginIdEdit.requestFocus();
        mErrorTipsNameUnique = (HwErrorTipTextLayout) linearLayout.findViewById(R.id.error_tips);
        mLoginIdEdit.setSingleLine(false);
        if (!TextUtils.isEmpty(mLoginId)) {
            mLoginIdEdit.setText(mLoginId);
            // The cursor is capped at 30 for IDs longer than the maximum, otherwise placed at the
            // end.
            if (mLoginId.length() > 30) {
                mLoginIdEdit.setSelection(30);
            } else {
                mLoginIdEdit.setSelection(mLoginId.length());
            }
        }
        mLoginIdDialog = new CustomAlertDialog(getActivity());
        mLoginIdDialog.setCanceledOnTouchOutside(false);
        mLoginIdDialog.setView(linearLayout);
        mLoginIdDialog.setIcon(0);
        mLoginIdDialog.setTitle(R.string.hwid_login_id_508);
        mLoginIdDialog.getWindow().setSoftInputMode(5);
        mLoginIdDialog.setButton(-2, getText(android.R.string.cancel), this.buttonNegativeClickListener);
        mLoginIdDialog.setButton(-1, getText(android.R.string.ok), new NickNameDialogFragment.DoNothing());
        mLoginIdDialog.setOnShowListener(this.loginIdDialogShowListener);
        UIUtil.setDialogCutoutMode(mLoginIdDialog);
        return mLoginIdDialog;
    }

    /**
     * Any cancel of the dialog, such as a back press, runs the same cleanup as the cancel button;
     * touching outside does not cancel, since setCanceledOnTouchOutside is false.
     */
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        doCancel();
    }

    /**
     * Hides the keyboard before dismissing, then notifies the activity, which must implement
     * DialogFragmentListener.
     */
    private void doCancel() {
        if (mLoginIdEdit != null) {
            UIUtil.hideInputMethod(getActivity(), mLoginIdEdit.getWindowToken());
        }
        if (mLoginIdDialog != null) {
            mLoginIdDialog.dismiss();
        }
        ((DialogFragmentListener) getActivity()).updateLoginIDRedTipStatus();
    }

    void setError(String text) {
        // Null or empty text is always applied, clearing the tip; non-empty text is applied only
        // if it differs from lastError, so the same error repeated while typing causes one update.
        if (TextUtils.isEmpty(text) || !text.equals(this.lastError)) {
            mErrorTipsNameUnique.setError(text);
            this.lastError = text;
        }
    }

    private boolean isStringFormatCorrect(String toCheck) {
        // Accepts only ASCII letters, digits, underscore and hyphen; the empty string also
        // matches.
        return Pattern.compile("[a-zA-Z0-9_-]*").matcher(toCheck).matches();
    }
}
