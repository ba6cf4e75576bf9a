/*
 * Hosts a SafeKeyboardWindow in a bottom sheet dialog that is created lazily, and resizes other
 * dialog windows depending on the split-screen check. The constructor builds and measures the
 * keyboard view, so keyboardHeight is known before any dialog exists. showSafeKeyboard then reuses
 * that same view as the sheet content and forces the sheet to expanded on every call. The public
 * listener and callback fields are not set here; SafeKeyboardEventRouter reads them on each key
 * event to reach the password dialog.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Hosts the safe keyboard inside a bottom sheet dialog.
 */
public final class SafeKeyboardDialogHelper {
    /**
     * Created on the first showSafeKeyboard call and kept, so later calls only re-apply the
     * background, expanded state and screenshot setting.
     */
    public BottomSheetDialog bottomSheetDialog;
    public SafeKeyboardWindow keyboardWindow;

    public KeyboardActionListener listener;
    public KeyboardCallback callback;
    /**
     * Pixel height taken from index 1 of the size array UiUtil.measureView returns, measured
     * before the view is attached to any window.
     */
    public int keyboardHeight = 0;

    /**
     * Base for keyboard listeners whose empty-key and hide-key handlers are final no-ops, so
     * subclasses supply only the remaining SafeKeyboardView.KeyboardListener methods.
     */
    public abstract static class KeyboardActionListener
            implements SafeKeyboardView.KeyboardListener {
        @Override
        public final void onEmptyClick() {
            // no-op
        }

        @Override
        public final void onDownClick() {
            // no-op
        }
    }

    public abstract static class KeyboardCallback {
        // no-op
    }

    public SafeKeyboardDialogHelper(Context context) {
        if (keyboardWindow == null) {
            keyboardWindow = new SafeKeyboardWindow(context);
            int[] measureSize = UiUtil.measureView(keyboardWindow);
            keyboardHeight = measureSize[1];
        }
    }

    public void showSafeKeyboard(Context context) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(context);
            // Neither an outside touch nor back cancels the sheet, so it closes only when code
            // dismisses it; the cancel listener below only logs.
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            if (ColumnSystemUtils.isSplitScreenNeeded(context)) {
                UiUtil.changeWindowStatusBarVisibility(bottomSheetDialog.getWindow(), false);
            }
            bottomSheetDialog.setCancelable(false);
            // A dim of 0.2 leaves the screen behind the keyboard largely visible.
            bottomSheetDialog.getWindow().setDimAmount(0.2f);
            bottomSheetDialog.setContentView(keyboardWindow);
            bottomSheetDialog.setOnCancelListener((dialogInterface) ->
                    IapLogUtils.printlnDebug("e", "safeKeyboard cancel"));
        }

        if (bottomSheetDialog != null) {
            View bottomSheet =
                    bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            // Expanded on every show so the full keyboard appears instead of a partial peek
            // height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            UiUtil.setDialogBanScreenShot(bottomSheetDialog);
        }
    }

    /**
     * Rewrites the given dialog's window attributes in place: with split screen it fills the
     * height and half the screen width at the end edge, otherwise it fills the screen anchored to
     * the bottom. A null dialog or window is only logged.
     */
    public void updateDialogPosition(Context context, Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            IapLogUtils.printlnDebug("e", "updateDialogPosition but dialog Or window is null dialog: "
                    + dialog);
            return;
        }
        Window alertDialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = alertDialogWindow.getAttributes();
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }

        if (ColumnSystemUtils.isSplitScreenNeeded(context)) {
            int[] screenSize = UiUtil.getScreenWidthHeight(context);
            layoutParams.gravity = Gravity.END;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // For example, a screen width of 2400 px gives a window width of 1200 px, placed at
            // Gravity.END.
            layoutParams.width = screenSize[0] / 2;
            alertDialogWindow.setAttributes(layoutParams);
        } else {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            alertDialogWindow.setAttributes(layoutParams);
        }
    }
}
