package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

import com.hihonor.hnid20.util.FidoFingerprintUtil;

/**
 * 指纹对话框监听器
 */
public class FingerprintDialogListener implements FidoFingerprintUtil.OpenFingerprintDialogListener {
    private final FingerprintLoginListener loginListener;

    public FingerprintDialogListener(FingerprintLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Both callbacks pass the checkbox state to setNeverPromptFingerprint first. They differ only in whether the
     * presenter is told confirmed or skipped.
     */
    @Override
    public void onPositiveChoice(DialogInterface dialog, boolean isChecked) {
        FidoFingerprintUtil.setNeverPromptFingerprint(loginListener.centerActivity, isChecked);
        CenterActivity.getCenterPresenter(loginListener.centerActivity).passUserInfoBundle();
    }

    @Override
    public void onNegativeChoice(DialogInterface dialog, boolean isChecked) {
        FidoFingerprintUtil.setNeverPromptFingerprint(loginListener.centerActivity, isChecked);
        CenterActivity.getCenterPresenter(loginListener.centerActivity).onCancelAddFingerprint();
    }
}
