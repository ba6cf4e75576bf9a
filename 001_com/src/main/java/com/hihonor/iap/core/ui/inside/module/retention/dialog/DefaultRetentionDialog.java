/*
 * Shows a plain retention dialog with a fixed message and positive and cancel buttons, and sets
 * the analytics retention type. Each button reports confirm or cancel with source, and the shown
 * report passes the pay sign to the callback.
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.PayServiceClient;
import com.ixdario.fido.asmapi.DisplayCutoutUtil;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 维持支付
 *
 */
public class DefaultRetentionDialog extends BaseRetentionDialog {

    private static final String TAG = "DefaultRetentionDialog";

    public DefaultRetentionDialog(Context context, PayServiceClient callback,
                                  DialogInfo dialogInfo, String productId) {
        super(context, callback, dialogInfo, productId);
    }

    @Override
    public final void showCustomDialog() {
        // All texts come from string resources, so no dialog data is needed.
        showDefaultDialog(context.getString(R.string.cashier_dontLeave),
                context.getString(R.string.positive), context.getString(R.string.iap_cancel));
        HiAnayticsUtils.setRetentionDialogType(2);
    }

    public final void showDefaultDialog(String message, String positiveText, String negativeText) {
        IapLogUtils.printlnInfo(TAG, "showDefaultDialog");

        // AlertDialog buttons dismiss the dialog themselves, so the click handlers only report.
        AlertDialog alertDialog = new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context))
                .setMessage(message).setPositiveButton(positiveText, this::onPositiveClicked)
                .setNegativeButton(negativeText, this::onNegativeClicked).create();

        Window window = alertDialog.getWindow();
        // The dialog is stored in the shared field before showDialog is called.
        dialog = alertDialog;
        // The short-edges cutout mode is applied only on API 28 and above, and only when a window
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayCutoutUtil.setDisplayCutoutMode(lp,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            window.setAttributes(lp);
        }
        showDialog();
    }

    public final void onPositiveClicked(DialogInterface dialog, int which) {
        reportConfirm(source);
    }

    public final void onNegativeClicked(DialogInterface dialog, int which) {
        reportCancel(source);
    }

    @Override
    public final void reportShown(String paySign) {
        // Nothing is reported when no callback was given.
        if (callback != null) {
            callback.setPayToken(paySign);
        }
    }
}
