package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

import com.ixdario.fido.asmapi.lz0;
import com.ixdario.fido.asmapi.rc0;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 指纹登录按钮监听器
 */
public class FingerprintLoginListener implements lz0.e {
    final CenterActivity centerActivity;

    public FingerprintLoginListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void a(boolean resultFlag) {
        // A false result never builds the dialog and reports the fingerprint step as skipped
        // straight away.
        if (resultFlag) {
            LogX.i("CenterActivity", "click mBtnFingerprintLogin", true);
            // The dialog and its cancel listener are created once. Later calls reuse the stored
            // instance instead of stacking new dialogs.
            if (CenterActivity.getPendingDialog(centerActivity) == null) {
                CenterActivity.setPendingDialog(centerActivity,
                        lz0.Q(centerActivity,
                                new FingerprintDialogListener(this)));
                CenterActivity.getPendingDialog(centerActivity).setOnCancelListener(this::onDialogCancel);
            }
            centerActivity.addManagedDialog(CenterActivity.getPendingDialog(centerActivity));
            rc0.D0(CenterActivity.getPendingDialog(centerActivity));
            CenterActivity.getPendingDialog(centerActivity).setCanceledOnTouchOutside(false);
            // Show only on a live activity and when the dialog is not already visible, so a
            // repeated result never shows it twice.
            if (!centerActivity.isFinishing() && !centerActivity.isDestroyed()
                    && CenterActivity.getPendingDialog(centerActivity) != null
                    && !CenterActivity.getPendingDialog(centerActivity).isShowing()) {
                BaseUtil.showDiaglogWithoutNaviBar(CenterActivity.getPendingDialog(centerActivity));
            }
        } else {
            CenterActivity.getAccountPresenter(centerActivity).onOpenFingerprintSkipped();
        }
    }

    /**
     * Cancelling the dialog counts as a skip, the same as callback b of FingerprintDialogListener.
     */
    private void onDialogCancel(DialogInterface dialog) { CenterActivity.getAccountPresenter(centerActivity).onOpenFingerprintSkipped(); }
}
