/*
 * Shows a dialog for editing the personal signature, prefilled from the argument set by
 * newInstance. onCreateDialog builds the field, the hint and the buttons. The negative button uses
 * a standard dialog listener, while the positive button's real handler is installed in the show
 * listener. Confirming sends the trimmed text in a UserInfo with request code 1005 to the host
 * activity, which must implement DialogFragmentListener. Both buttons report a click event through
 * startReport.
 */
package com.huawei.hwid20.accountdetail;

import android.annotation.SuppressLint;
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
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.view.infer.BaseShowDialogFragment;
import com.huawei.support.widget.HwErrorTipTextLayout;

import java.util.MissingFormatArgumentException;

public class SignatureDialogFragment extends BaseShowDialogFragment {
    private static final String KEY_SIGNATURE = "KEY_SIGNATURE";
    private static final String TAG = "SignatureDialogFragment";
    /**
     * Used to format the hint text and to cap the caret position.
     */
    private static final int USER_SIGN_MAX_LENGTH = 40;
    private EditText userSignEdit;
    /**
     * Kept as a field so the negative button handler can reach the dialog for cleanup.
     */
    private CustomAlertDialog mUserSignDialog = null;
    private HwErrorTipTextLayout errorTipsNameUnique = null;
    private String mSignature;

    public static SignatureDialogFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SIGNATURE", str);
        SignatureDialogFragment signatureDialogFragment = new SignatureDialogFragment();
        signatureDialogFragment.setArguments(bundle);
        return signatureDialogFragment;
    }

    @Override
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public Dialog onCreateDialog(Bundle bundle) {
        String str = "";
        this.mSignature = getArguments().getString("KEY_SIGNATURE", str);
        View inflate = View.inflate(getActivity(), R.layout.social_edit_user_signature, null);
        this.userSignEdit = (EditText) inflate.findViewById(R.id.edit_user_signature);
        this.userSignEdit.setFocusable(true);
        this.userSignEdit.setFocusableInTouchMode(true);
        this.userSignEdit.requestFocus();
        this.errorTipsNameUnique = (HwErrorTipTextLayout) inflate.findViewById(R.id.error_tips);
        // The hint is formatted with the 40-character limit. If formatting throws
        // MissingFormatArgumentException, the fixed-text fallback resource is used instead.
        try {
            str = getString(R.string.hwid_personal_sign_max_length, Integer.valueOf(USER_SIGN_MAX_LENGTH));
        } catch (MissingFormatArgumentException e) {
            LogX.i(TAG, "Invalid hwid_personal_sign_max_length", true);
            str = getString(R.string.Social_personal_sign_max_length);
        }
        this.userSignEdit.setHint(str);
        this.userSignEdit.setSingleLine(false);
        if (!TextUtils.isEmpty(this.mSignature)) {
            this.userSignEdit.setText(this.mSignature);
            // The caret goes to the end of the text, capped at 40, so a 50-character signature
            // puts it at 40.
            if (this.mSignature.length() > USER_SIGN_MAX_LENGTH) {
                this.userSignEdit.setSelection(USER_SIGN_MAX_LENGTH);
            } else {
                this.userSignEdit.setSelection(this.mSignature.length());
            }
        }
        this.mUserSignDialog = new CustomAlertDialog(getActivity());
        this.mUserSignDialog.setCanceledOnTouchOutside(false);
        this.mUserSignDialog.setView(inflate);
        this.mUserSignDialog.setIcon(0);
        this.mUserSignDialog.setTitle(R.string.Social_new_personal_signature);
        this.mUserSignDialog.getWindow().setSoftInputMode(5);
        // The negative button keeps a standard listener, so the dialog's own click handling runs.
        // The report is sent only when the dialog reference is set.
        this.mUserSignDialog.setButton(-2, getText(17039360), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                LogX.i(SignatureDialogFragment.TAG, "negative", true);
                if (SignatureDialogFragment.this.mUserSignDialog != null) {
                    SignatureDialogFragment.this.mUserSignDialog.cleanupDialog(true);
                    SignatureDialogFragment.this.startReport("HWID_CLICK_PERSIONAL_INFO_MORE_WHAT_IS_UP_DIALOG_CANCEL");
                }
            }
        });
        // Placeholder. The real positive handler is set on the button view in onShow, so a click
        // does not take the default dismissing path.
        this.mUserSignDialog.setButton(-1, getText(17039370), new NickNameDialogFragment.DoNothing());
        this.mUserSignDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                Button button = ((AlertDialog) dialogInterface).getButton(-1);
                // Clears any error tip on each edit. The signature is not validated anywhere in
                // this dialog.
                new TextEditStyleAdapter(SignatureDialogFragment.this.userSignEdit) {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        SignatureDialogFragment.this.setError(null);
                        super.afterTextChanged(editable);
                    }
                };
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LogX.i(SignatureDialogFragment.TAG, "negative", true);
                        DialogFragmentListener dialogFragmentListener = (DialogFragmentListener) SignatureDialogFragment.this.getActivity();
                        // The trimmed text is sent as is, so an empty or all-space entry goes out
                        // as an empty signature.
                        String trim = SignatureDialogFragment.this.userSignEdit.getText().toString().trim();
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUserSign(trim);
                        dialogFragmentListener.updateUserInfo(userInfo, 1005);
                        SignatureDialogFragment.this.startReport("HWID_CLICK_PERSIONAL_INFO_MORE_WHAT_IS_UP_DIALOG_OK");
                    }
                });
            }
        });
        UIUtil.setDialogCutoutMode(this.mUserSignDialog);
        return this.mUserSignDialog;
    }

    /**
     * Null clears the tip. onCreateDialog must run first, because errorTipsNameUnique is set
     * there.
     */
    void setError(String str) {
        this.errorTipsNameUnique.setError(str);
    }
}
