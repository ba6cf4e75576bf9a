/*
 * Builds and shows the dialogs used around the cashier's fingerprint-pay flow: a non-cancelable
 * closing progress dialog, a fingerprint guide with open and later buttons, plain info dialogs, a
 * prompt that opens the system fingerprint settings, a confirm-to-close prompt and a notice that
 * fingerprint pay is enabled. Each method creates its dialog, sets its cancel behaviour and shows
 * it at once; several also return the dialog so the caller can dismiss it later. Button actions
 * come from caller listeners, except the settings prompt, whose positive button launches the
 * settings screen itself.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwdialogpattern.R;

public final class DialogHelper {

    /**
     * setCancelable(false) means the back key and outside taps do not close it, so the caller must
     * dismiss the returned dialog.
     */
    public static AlertDialog showCloseDialog(Context context) {
        String displayMessage = context.getString(com.hihonor.iap.core.res.R.string.be_close);
        LoadingDialog dlg = new LoadingDialog(context, UiUtil.getDialogThemeId(context));
        dlg.setMessage(displayMessage);

        dlg.setCancelable(false);
        dlg.show();
        return dlg;
    }

    public static Dialog showFingerPayGuideDialog(Context context, DialogInterface.OnClickListener onOpenClicked,
        DialogInterface.OnClickListener onLaterClicked) {
        String tips = context.getString(com.hihonor.iap.core.res.R.string.tips_guide_open_finger_pay);
        String openFingerPay = context.getString(com.hihonor.iap.core.res.R.string.btn_open_immediately);
        String openLater = context.getString(com.hihonor.iap.core.res.R.string.btn_open_later);

        int theme = UiUtil.getDialogThemeId(context, true);
        // Inflated with a null parent, so the layout root's own layout params are not applied
        // until the dialog attaches the view.
        View dialogView = View.inflate(context, R.layout.hwdialogpattern_image_text, null);
        ImageView titleView = (ImageView) dialogView.findViewById(R.id.hwdialogpattern_image);
        titleView.setImageResource(com.hihonor.iap.core.res.R.mipmap.ic_fingerprint);
        TextView textView = (TextView) dialogView.findViewById(R.id.hwdialogpattern_content);
        textView.setText(tips);

        // The custom view carries the tip text in place of a builder message; AlertDialog closes
        // itself after either button's listener runs.
        Dialog dialog =
            new AlertDialog.Builder(context, theme).setView(dialogView)
                .setPositiveButton(openFingerPay, onOpenClicked)
                .setNegativeButton(openLater, onLaterClicked)
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog showInfoDialog(Context context, String message, DialogInterface.OnClickListener onClick) {
        Dialog dialog =
            UiUtil.createAlertDialog(context, message, null, context.getString(com.hihonor.iap.core.res.R.string.i_known), onClick).create();
        // Unlike the settings and close prompts, this dialog can be closed with back or an outside
        // tap, and then onClick is not called.
        dialog.setCancelable(true);
        UiUtil.setDialogCutoutMode(dialog);
        dialog.show();
        return dialog;
    }

    public static void startFingerprintSettings(final Context context, final int fingerprintReqCode, final DialogInterface dialog, int which) {
        // 打印日志
        IapLogUtils.printlnDebug("r4", "start activity system record finger ");
        Intent intent = new Intent();
        ComponentName cn;

        cn = new ComponentName("com.android.settings", "com.android.settings.fingerprint.FingerprintSettingsActivity");
        intent.setComponent(cn);
        // From an Activity the settings screen is started for a result with fingerprintReqCode, so
        // the result arrives in that Activity's onActivityResult; from any other Context it is
        // started without a result. A missing settings activity is caught and logged on both
        // paths.
        if (context instanceof Activity) {
            try {
                ((Activity) context).startActivityForResult(intent, fingerprintReqCode);
            } catch (ActivityNotFoundException exp) {
                IapLogUtils.printlnError("r4", "ActivityNotFoundException");
            }

        } else {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException exp) {
                IapLogUtils.printlnError("r4", "ActivityNotFoundException");
            }
        }
    }

    public static void showSystemRecordDialog(final Context context) {
        // The positive button passes the fixed request code 230103151, so an Activity matching
        // results in onActivityResult must compare against the same number.
        AlertDialog.Builder builder = UiUtil.createAlertDialog(context, context.getString(com.hihonor.iap.core.res.R.string.tips_finger_goto_system_record),
            "", context.getString(com.hihonor.iap.core.res.R.string.input_finger), (DialogInterface.OnClickListener) (dialogInterface, i)
            ->startFingerprintSettings(context, 230103151, dialogInterface, i));
        // A null listener still lets the button close the dialog, so Later only dismisses it.
        builder.setNegativeButton(context.getString(com.hihonor.iap.core.res.R.string.btn_later_handle), null);
        Dialog alertDialog = builder.create();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialog.setCancelable(false);
        UiUtil.setDialogCutoutMode(alertDialog);
        alertDialog.show();
    }


    public static void showCloseFingerPayDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = UiUtil.createAlertDialog(context, context.getString(com.hihonor.iap.core.res.R.string.tips_close_finger_pay),
            context.getString(com.hihonor.iap.core.res.R.string.title_close_finger_pay), context.getString(com.hihonor.iap.core.res.R.string.btn_shut_down), onClickListener);
        // Cancel has no listener, so only the Shut down button reaches onClickListener.
        builder.setNegativeButton(context.getString(com.hihonor.iap.core.res.R.string.iap_cancel), null);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        UiUtil.setDialogCutoutMode(dialog);
        dialog.show();
    }

    public static void showDismissibleDialog(Context context, String message) {
        // Goes through showInfoDialog, so this dialog is cancelable and its single button
        // dismisses it.
        showInfoDialog(context, message, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Returns the shown dialog; its single button calls onClickListener, after which AlertDialog
     * closes itself.
     */
    public static Dialog showFingerPayEnabledDialog(Context context, DialogInterface.OnClickListener onClickListener){
        String title = context.getString(com.hihonor.iap.core.res.R.string.title_finger_pay_enabled);
        Dialog dialog =
                UiUtil.createAlertDialog(context, context.getString(com.hihonor.iap.core.res.R.string.tips_finger_pay_enabled), title,
                        context.getString(com.hihonor.iap.core.res.R.string.i_known), onClickListener).create();
        dialog.show();

        return dialog;
    }
}
