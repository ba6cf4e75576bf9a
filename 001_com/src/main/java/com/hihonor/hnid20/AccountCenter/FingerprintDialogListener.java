package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

import com.ixdario.fido.asmapi.lz0;

/**
 * 指纹对话框监听器
 */
public class FingerprintDialogListener implements lz0.f {
    private final FingerprintLoginListener loginListener;

    public FingerprintDialogListener(FingerprintLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Both callbacks pass the checkbox state to lz0.P first. They differ only in whether the
     * presenter is told confirmed or skipped.
     */
    @Override
    public void a(DialogInterface dialog, boolean isChecked) {
        lz0.P(loginListener.centerActivity, isChecked);
        CenterActivity.getAccountPresenter(loginListener.centerActivity).onOpenFingerprintConfirmed();
    }

    @Override
    public void b(DialogInterface dialog, boolean isChecked) {
        lz0.P(loginListener.centerActivity, isChecked);
        CenterActivity.getAccountPresenter(loginListener.centerActivity).onOpenFingerprintSkipped();
    }
}
