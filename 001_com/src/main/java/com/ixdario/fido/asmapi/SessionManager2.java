/*
 * Keeps one shared progress dialog and shows or dismisses it on request. showProgressDialog first
 * dismisses any dialog that is showing, then builds a fresh one. It uses a custom theme only when
 * DialogHelper2 returns a nonzero theme id and DataAnalyseUtil.isUniversal() is true. It hands the
 * dialog to addManagedDialog when the host is a BaseActivity and shows it only if the activity is
 * not finishing. Show and dismiss are synchronized on the singleton, so they do not interleave,
 * and the dialog reads backKeyBlocked through shouldConsumeKey on every key press.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;

public final class SessionManager2 {

    /**
     * Created lazily under the class lock in getInstance.
     */
    public static SessionManager2 INSTANCE;

    public ProgressDialog progressDialog;

    /**
     * Only read and written through isEnabled and setEnabled; nothing else in this class checks
     * it.
     */
    public boolean enabled = true;

    // When showing a dialog, the background page cannot be returned by default.
    public boolean backKeyBlocked = false;

    /**
     * get SessionManager2 instance
     *
     * @return SessionManager2
     */
    public static synchronized SessionManager2 getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SessionManager2();
        }
        return INSTANCE;
    }

    /**
     * dismiss a progress dialog
     */
    public synchronized void dismissProgressDialog() {
        LogX.i("DialogManager", "dismissRequestProgressDialog", true);
        // A dialog that exists but is not showing is left in the field, not cleared.
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * get isEnabled
     *
     * @return boolean
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * whether the progress dialog consumes the key event
     *
     * @param keyCode int
     * @param event KeyEvent
     * @return boolean
     */
    public final boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        // Back is consumed unless backKeyBlocked is true, and search is always consumed. For
        // example, KEYCODE_BACK with backKeyBlocked false returns true, so the dialog's own back
        // handling never runs.
        return (KeyEvent.KEYCODE_BACK == keyCode && !backKeyBlocked)
                || (KeyEvent.KEYCODE_SEARCH == keyCode);
    }

    /**
     * set isEnabled
     *
     * @param enabled boolean
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * show a progress dialog
     *
     * @param context activity
     * @param stringBody message, the loading text is used when empty
     */
    public synchronized void showProgressDialog(final Activity context, String stringBody) {
        String message = stringBody;
        // A null or empty message falls back to the loading string resource.
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.CloudSetting_loading);
        }
        int themeId = DialogHelper2.getThemeIdForRom(context);
        LogX.i("DialogManager", "oobe Login, showRequestProgressDialog theme id is " + themeId,
                true);
        // Clears a showing dialog, so the null check below passes unless an earlier dialog exists
        // but is not showing, in which case that dialog is reused.
        dismissProgressDialog();
        if (null == progressDialog) {
            if (themeId != 0 && DataAnalyseUtil.isUniversal()) {
                // Both branches override onKeyDown in the same way; only the theme argument
                // differs.
                progressDialog = new ProgressDialog(context, themeId) {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        if (shouldConsumeKey(keyCode, event)) {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            } else {
                progressDialog = new ProgressDialog(context) {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        if (shouldConsumeKey(keyCode, event)) {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            }
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
            if (context instanceof BaseActivity) {
                BaseActivity curActivity = (BaseActivity)context;
                curActivity.addManagedDialog(progressDialog);
            }
        }
        LogX.i("DialogManager", "showRequestProgressDialog", true);
        LogX.i("DialogManager", "this.isFinishing():" + context.isFinishing(), true);
        try {
            // Skips showing when the activity is finishing; any exception while showing is logged
            // by class name only and not rethrown.
            if (!progressDialog.isShowing() && !context.isFinishing()) {
                // Set again because a reused dialog would otherwise keep its old message.
                progressDialog.setMessage(message);
                DialogHelper2.enableDialogCutoutMode(progressDialog);
                progressDialog.show();
            }
        } catch (Exception e) {
            LogX.i("DialogManager", "e = " + e.getClass().getSimpleName(), true);
        }
    }
}
