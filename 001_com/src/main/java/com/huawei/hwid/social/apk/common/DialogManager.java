/*
 * Keeps one shared progress dialog for request screens, reached through a lazily created
 * singleton. showRequestProgressDialog first dismisses any showing dialog, then builds a new one
 * with the activity's theme when a theme applies, and shows it unless the activity is finishing.
 * The dialog consumes Search key presses, and Back presses while the cancelable flag is false. The
 * auto-cancel flag is only stored and read back here.
 */
package com.huawei.hwid.social.apk.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.hihonor.hnid.ui.common.BaseActivity;

public final class DialogManager {
    private static final String TAG = "DialogManager";

    private static DialogManager mDialogManager;

    /**
     * Current progress dialog; it is set to null only when it is dismissed while showing.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Read and written only through its getter and setter; nothing in this class acts on it.
     */
    private boolean mIsProgressDialogAutoCancelable = true;

    /**
     * While false, the Back key is swallowed by the dialog.
     */
    private boolean mIsProgressDialogCancelable = false;

    private DialogManager() {
    }

    public static synchronized DialogManager getInstance() {
        if (null == mDialogManager) {
            mDialogManager = new DialogManager();
        }
        return mDialogManager;
    }

    public boolean getProgressDialogAutoCancelable() {
        return mIsProgressDialogAutoCancelable;
    }

    public void setProgressDialogAutoCancelable(boolean isProgressDialogAutoCancelable) {
        mIsProgressDialogAutoCancelable = isProgressDialogAutoCancelable;
    }

    /**
     * A dialog that exists but is not showing is kept, so the next show call reuses it.
     */
    public synchronized void dismissRequestProgressDialog() {
        LogX.i(TAG, "dismissRequestProgressDialog", true);
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * An empty or null msg falls back to the loading string.
     */
    public synchronized void showRequestProgressDialog(Activity activity, String msg) {
        String message;
        if (TextUtils.isEmpty(msg)) {
            message = activity.getString(R.string.CloudSetting_loading);
        } else {
            message = msg;
        }
        int currentThemeID = UIUtil.getThemeID(activity);
        LogX.i(TAG, "oobe Login, showRequestProgressDialog theme id is " + currentThemeID, true);
        dismissRequestProgressDialog();
        if (mProgressDialog == null) {
            // The themed constructor is used only when the theme id is non-zero and isUniversal
            // returns true; otherwise the default theme applies.
            if (!(currentThemeID == 0 || !DataAnalyseUtil.isUniversal())) {
                mProgressDialog = new ProgressDialog(activity, currentThemeID) {

                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        if (onKeyDownWhenDialog(keyCode, event)) {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            } else {
                mProgressDialog = new ProgressDialog(activity) {

                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        if (onKeyDownWhenDialog(keyCode, event)) {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            }
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
            // Dialogs opened on a BaseActivity are handed to that activity through
            // addManagedDialog.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).addManagedDialog(mProgressDialog);
            }
        }
        LogX.i(TAG, "showRequestProgressDialog", true);
        LogX.i(TAG, "this.isFinishing():" + activity.isFinishing(), true);
        try {
            // A reused dialog gets the new message here too, because the block above sets it only
            // on a newly built dialog.
            if (!mProgressDialog.isShowing() && !activity.isFinishing()) {
                mProgressDialog.setMessage(message);
                UIUtil.setDialogCutoutMode(mProgressDialog);
                mProgressDialog.show();
            }
        } catch (Exception e) {
                LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Returns true, meaning the key is consumed, for the Search key always and for Back while
     * mIsProgressDialogCancelable is false; every other key goes to the default handling.
     */
    private boolean onKeyDownWhenDialog(int keyCode, KeyEvent event) {
        if (!(KeyEvent.KEYCODE_BACK == keyCode && !mIsProgressDialogCancelable) && KeyEvent.KEYCODE_SEARCH != keyCode) {
            return false;
        }
        return true;
    }
}
