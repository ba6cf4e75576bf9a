/*
 * Shows a modal dialog for editing the personal signature, pre-filled from the fragment argument,
 * and sends it to the host activity. The hint comes from a format string filled with 40, with a
 * plain string used if formatting throws. OK is disabled while the text is empty or contains
 * symbols flagged by StringCommonUtil.isInvaildSymbol; in the flagged case an error tip is shown.
 * On OK, InputValidator.validateSignature must pass before the trimmed text is sent as the user
 * sign with function code 1005. Both buttons record report events through startReport.
 */
package com.hihonor.hnid20.accountdetail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.InputValidator;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.MissingFormatArgumentException;

public class SignatureDialogFragment extends BaseShowDialogFragment {
    private static final String TAG = "SignatureDialogFragment";

    public HwEditText signatureEdit;

    public CustomAlertDialog alertDialog;

    public String signature;

    public HwErrorTipTextLayout errorTips = null;

    /**
     * These three static accessors let the anonymous listeners reach the fields. All of them
     * return null before onCreateDialog runs.
     */
    public static HwEditText getSignatureEdit(SignatureDialogFragment signatureDialogFragment) {
        return signatureDialogFragment.signatureEdit;
    }

    public static HwErrorTipTextLayout getErrorTips(
            SignatureDialogFragment signatureDialogFragment) {
        return signatureDialogFragment.errorTips;
    }

    public static CustomAlertDialog getAlertDialog(
            SignatureDialogFragment signatureDialogFragment) {
        return signatureDialogFragment.alertDialog;
    }

    public static SignatureDialogFragment newInstance(String signature) {
        SignatureDialogFragment fragment = new SignatureDialogFragment();
        Bundle args = new Bundle();
        args.putString("KEY_SIGNATURE", signature);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This only delegates to addTextWatcher, so the anonymous onShow listener can attach the
     * watcher through it.
     */
    public static void setupButtonWatcher(
            SignatureDialogFragment signatureDialogFragment, Button button) {
        signatureDialogFragment.addTextWatcher(button);
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing or null argument becomes an empty signature.
        signature = args.getString("KEY_SIGNATURE", "");
        View v = View.inflate(getActivity(), R.layout.social_edit_user_signature, null);
        signatureEdit = v.findViewById(R.id.edit_user_signature);
        signatureEdit.setFocusable(true);
        signatureEdit.setFocusableInTouchMode(true);
        signatureEdit.requestFocus();
        errorTips = v.findViewById(R.id.error_tips);
        String personalMaxHint = "";
        // If the localized string does not consume the format argument 40,
        // MissingFormatArgumentException is caught and the plain resource is used as the hint
        // instead.
        try {
            personalMaxHint =
                    getString(
                            R.string.hnid_personal_sign_max_length,
                            40);
        } catch (MissingFormatArgumentException formatException) {
            LogX.i(TAG, "Invalid hwid_personal_sign_max_length", true);
            personalMaxHint = getString(R.string.Social_personal_sign_max_length);
        }

        signatureEdit.setHint(personalMaxHint);
        if (!TextUtils.isEmpty(signature)) {
            signatureEdit.setText(signature);
            // This field has no length filter, so the cursor is clamped but the text is not. A
            // 50-character signature stays whole, with the cursor after character 40; a
            // 30-character one puts the cursor at the end.
            if (signature.length() > 40) {
                signatureEdit.setSelection(40);
            } else {
                signatureEdit.setSelection(signature.length());
            }
        }

        alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(v);
        alertDialog.setIcon(0);
        alertDialog.setTitle(R.string.Social_new_personal_signature);
        // This asks for the soft keyboard to be shown as soon as the dialog appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LogX.i(TAG, "negative", true);
                        // The cancel report event is sent only when the dialog reference is
                        // non-null, together with cleanupDialog(true).
                        if (null != getAlertDialog(SignatureDialogFragment.this)) {
                            getAlertDialog(SignatureDialogFragment.this).cleanupDialog(true);
                            startReport("HNID_CLICK_PERSIONAL_INFO_MORE_WHAT_IS_UP_DIALOG_CANCEL");
                        }
                    }
                });
        // As in the real-name dialog, the real OK handler is attached to the Button in onShow, so
        // pressing OK does not close the dialog by itself.
        alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getText(android.R.string.ok),
                new NickNameDialogFragment.NoOpClickListener());
        alertDialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button okButton =
                                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        // A pre-filled signature with a flagged symbol shows the error and
                        // disables OK as soon as the dialog appears. Otherwise OK keeps its
                        // default enabled state until the first edit, even when the text is empty.
                        if (getSignatureEdit(SignatureDialogFragment.this) != null
                                && StringCommonUtil.isInvaildSymbol(
                                        getSignatureEdit(SignatureDialogFragment.this).getText().toString())) {
                            setError(getString(R.string.hnid_emergency_contact_special_characters));
                            if (okButton != null) {
                                okButton.setEnabled(false);
                            }
                        }
                        // The watcher is attached here because the positive Button only exists
                        // once the dialog is shown.
                        setupButtonWatcher(SignatureDialogFragment.this, okButton);
                        okButton.setOnClickListener(
                                new View.OnClickListener() {
                                    public void onClick(View view) {
                                        NBSActionInstrumentation.onClickEventEnter(view);
                                        LogX.i(TAG, "negative", true);
                                        UserInfoView activity = (UserInfoView) getActivity();
                                        String signText =
                                                getSignatureEdit(SignatureDialogFragment.this)
                                                        .getText()
                                                        .toString()
                                                        .trim();
                                        // If validation fails, the click ends without sending
                                        // anything, and the dialog stays open with the error tips
                                        // passed to the validator.
                                        if (!InputValidator.validateSignature(
                                                getActivity(),
                                                getSignatureEdit(SignatureDialogFragment.this),
                                                getErrorTips(SignatureDialogFragment.this))) {
                                            // The exit hook is also called on this early return,
                                            // so every enter call has a matching exit.
                                            NBSActionInstrumentation.onClickEventExit();
                                            return;
                                        }
                                        UserInfo userInfo = new UserInfo();
                                        userInfo.setUserSign(signText);
                                        // Function code 1005 tells the host that this update is a
                                        // signature.
                                        activity.updateUserInfo(userInfo, 1005);
                                        startReport(
                                                "HNID_CLICK_PERSIONAL_INFO_MORE_WHAT_IS_UP_DIALOG_OK");
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                    }
                });
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        return alertDialog;
    }

    /**
     * TextWatcher calls onTextChanged before afterTextChanged, so the symbol check in
     * afterTextChanged has the final say. Typing a flagged symbol into "abc" first enables OK in
     * onTextChanged; afterTextChanged then shows the error and disables OK again.
     */
    public final void addTextWatcher(final Button button) {
        new TextEditStyleAdapter(signatureEdit) {
            @Override
            public void onTextChanged(
                    CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                if (getSignatureEdit(SignatureDialogFragment.this) != null
                        && !TextUtils.isEmpty(getSignatureEdit(SignatureDialogFragment.this).getText().toString())) {
                    if (button != null) {
                        button.setEnabled(true);
                    }
                } else {
                    if (button != null) {
                        button.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (getSignatureEdit(SignatureDialogFragment.this) != null
                        && StringCommonUtil.isInvaildSymbol(
                                getSignatureEdit(SignatureDialogFragment.this).getText().toString())) {
                    SignatureDialogFragment.this.setError(
                            getString(R.string.hnid_emergency_contact_special_characters));
                    if (button != null) {
                        button.setEnabled(false);
                    }
                } else {
                    SignatureDialogFragment.this.setError(null);
                    // The base afterTextChanged runs only on the valid path, after the error tip
                    // has been cleared with null.
                    super.afterTextChanged(editable);
                }
            }
        };
    }

    /**
     * errorTips is assigned in onCreateDialog, so this must not be called before the dialog has
     * been created.
     */
    public void setError(String error) {
        errorTips.setError(error);
    }
}
