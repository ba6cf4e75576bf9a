package com.hihonor.hnid.ui.common.customctrl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Field;

/**
 * An alert dialog in the account's dialog theme whose buttons can be kept from closing it: a screen that checks
 * the input on a button first calls cleanupDialog(false), so that the click leaves the dialog open, and
 * cleanupDialog(true) once the dialog may close again.
 */
public class CustomAlertDialog extends AlertDialog {
    private static final String TAG = "CustomAlertDialog";

    public CustomAlertDialog(Context context) {
        super(context, UIUtil.getDialogThemeId(context));
    }

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * With canClose false, a dismiss (such as the one after a button click) leaves the dialog open; with true,
     * the dialog closes again as usual.
     */
    public void cleanupDialog(boolean canClose) {
        try {
            Field showing = Dialog.class.getDeclaredField("mShowing");
            showing.setAccessible(true);
            showing.set(this, canClose);
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            LogX.e(TAG, "cleanupDialog " + e.getClass().getSimpleName(), true);
        }
    }
}
