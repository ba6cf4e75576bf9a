/*
 * Builds AlertDialogCompat dialogs through one shared instance. The one- and two-button helpers
 * both delegate to buildDialog, while createDownloadDialog inflates a custom layout for title and
 * progress text. All dialogs are made non-cancelable and are returned without being shown, so the
 * caller must call show().
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.qihoo360.mobilesafe.core.R;

public class DialogFactory2 {

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final DialogFactory2 INSTANCE = new DialogFactory2();

        public static DialogFactory2 getInstance() {
            return INSTANCE;
        }
    }

    @NonNull
    public static DialogFactory2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Passes no title and no left text, so the result has only the positive button.
     */
    public AlertDialog createAlert(Context context, String message, CharSequence buttonText, DialogInterface.OnClickListener onClickListener) {
        return buildDialog(context, null, message, null, null, buttonText, onClickListener);
    }

    public AlertDialog createTwoButtonDialog(Context context, String content, CharSequence leftText, DialogInterface.OnClickListener leftClickListener,
                                             CharSequence rightText, DialogInterface.OnClickListener rightClickListener) {
        return buildDialog(context, null, content, leftText, leftClickListener, rightText, rightClickListener);
    }

    /**
     * The title is set only when non-empty, and the left text goes on the negative button only
     * when non-empty. The right text always goes on the positive button, even if null.
     * setCancelable(false) stops the back key from dismissing the dialog, so the buttons must
     * handle closing it.
     */
    public AlertDialog buildDialog(Context context, String title, String message, CharSequence leftButtonText, DialogInterface.OnClickListener leftClickListener,
                                   CharSequence rightButtonText, DialogInterface.OnClickListener rightClickListener) {
        AlertDialogCompat dialog = new AlertDialogCompat(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(leftButtonText)) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftButtonText, leftClickListener);
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, rightButtonText, rightClickListener);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * The error button is added only for non-empty errorText. The title is set only when content
     * is non-empty and the view exists in the layout. Progress text is set whenever its view
     * exists, even to an empty value.
     */
    public AlertDialogCompat createDownloadDialog(Context context, String content, String progress, String errorText, DialogInterface.OnClickListener errorClickListener) {
        AlertDialogCompat create = new AlertDialogCompat(context);
        if (!TextUtils.isEmpty(errorText)) {
            create.setButton(DialogInterface.BUTTON_NEGATIVE, errorText, errorClickListener);
        }
        create.setCancelable(false);
        View inflate = View.inflate(context, R.layout.layout_dialog_plugin_update, null);
        create.setView(inflate);
        HwTextView titleView = inflate.findViewById(R.id.mms_id_download_title);
        if (!TextUtils.isEmpty(content) && titleView != null) {
            titleView.setText(content);
        }
        HwTextView progressView = inflate.findViewById(R.id.tv_download_describe);
        if (progressView != null) {
            progressView.setText(progress);
        }
        return create;
    }
}
