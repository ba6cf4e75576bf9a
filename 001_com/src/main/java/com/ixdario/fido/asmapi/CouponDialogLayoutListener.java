/*
 * A one-shot layout listener for a coupon dialog. On the first global layout it reads the window's
 * decor view height and removes itself. It then turns on one-screen scrolling only when that
 * height exceeds the dialog's maximum content height, and logs both values.
 */
package com.ixdario.fido.asmapi;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.hihonor.iap.core.ui.inside.module.retention.dialog.CouponProliferationDialog;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class CouponDialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CouponProliferationDialog dialog;
    public final Window window;

    public CouponDialogLayoutListener(CouponProliferationDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    @Override
    public final void onGlobalLayout() {
        int decorViewHeight = this.window.getDecorView().getHeight();
        // Removing the listener here means the check runs once per registration, not on every
        // later layout pass.
        this.window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // For example, a height of 1200 against a maximum of 1000 enables scrolling, while equal
        // values leave it off.
        this.dialog.scrollContainer.setSupportOneScreenScroll(decorViewHeight
                > this.dialog.maxContentHeight);
        IapLogUtils.printlnInfo(
                "CouponProliferationDialog",
                "dialog height " + decorViewHeight + " maxDialogHeight "
                        + this.dialog.maxContentHeight);
    }
}
