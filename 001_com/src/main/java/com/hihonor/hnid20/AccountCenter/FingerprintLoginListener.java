/*
 * Handles the answer to whether the fingerprint prompt should open. A true result builds the
 * open-fingerprint dialog once and caches it on the activity, with a FingerprintDialogListener and
 * a cancel handler. It then registers, configures and shows that dialog. A false result tells the
 * presenter that adding a fingerprint was skipped. The package-visible field lets
 * FingerprintDialogListener reach the activity.
 */
package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 指纹登录按钮监听器
 */
public class FingerprintLoginListener implements FidoFingerprintUtil.BooleanCallback {
    final CenterActivity centerActivity;

    public FingerprintLoginListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onResult(boolean resultFlag) {
        if (resultFlag) {
            LogX.i("CenterActivity", "click mBtnFingerprintLogin", true);
            // The dialog is built only on the first true result. Later results reuse the cached
            // dialog, so its listeners are attached once.
            if (CenterActivity.getFingerprintDialog(centerActivity) == null) {
                CenterActivity.setFingerprintDialog(centerActivity,
                        FidoFingerprintUtil.getOpenFingerprintDialog(centerActivity,
                                new FingerprintDialogListener(this)));
                CenterActivity.getFingerprintDialog(centerActivity).setOnCancelListener(this::onDialogCancel);
            }
            // Registration, cutout mode and setCanceledOnTouchOutside(false) run on every true
            // result, even when the dialog is already showing.
            centerActivity.addManagedDialog(CenterActivity.getFingerprintDialog(centerActivity));
            DialogHelper2.enableDialogCutoutMode(CenterActivity.getFingerprintDialog(centerActivity));
            CenterActivity.getFingerprintDialog(centerActivity).setCanceledOnTouchOutside(false);
            // The dialog is not shown when the activity is finishing or destroyed, or when the
            // dialog is already visible.
            if (!centerActivity.isFinishing() && !centerActivity.isDestroyed()
                    && CenterActivity.getFingerprintDialog(centerActivity) != null
                    && !CenterActivity.getFingerprintDialog(centerActivity).isShowing()) {
                BaseUtil.showDiaglogWithoutNaviBar(CenterActivity.getFingerprintDialog(centerActivity));
            }
        } else {
            CenterActivity.getCenterPresenter(centerActivity).onCancelAddFingerprint();
        }
    }

    /**
     * Cancelling the dialog counts as a skip, the same as the negative choice of FingerprintDialogListener.
     */
    private void onDialogCancel(DialogInterface dialog) { CenterActivity.getCenterPresenter(centerActivity).onCancelAddFingerprint(); }
}
