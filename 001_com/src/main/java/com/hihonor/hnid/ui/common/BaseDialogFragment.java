/*
 * Base dialog fragment that keeps its host activity reachable after detach and runs a
 * phone-permission flow ahead of device-info setup. checkReadPhoneStatePermission either requests
 * a permission with code 10003 or initialises TerminalInfo directly. onRequestPermissionsResult
 * completes the flow for that code: it initialises on grant or calls showPermissionTipDialog on
 * denial. showDiaglogWithoutNaviBar shows a dialog with the navigation bar hidden.
 */
package com.hihonor.hnid.ui.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;

public class BaseDialogFragment extends BaseShowDialogFragment {
    /**
     * Set in onAttach and never cleared, so getmActivity can still return it when getActivity
     * gives null.
     */
    protected Activity mActivity = null;
    @TargetApi(Build.VERSION_CODES.M)
    public void checkReadPhoneStatePermission() {
        if (BaseUtil.isRequestReadPhoneStatePermission()) {
            // From API 30 (R) the fragment checks READ_PHONE_NUMBERS, and below that
            // READ_PHONE_STATE. Both use request code 10003, which onRequestPermissionsResult
            // matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (getmActivity().checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) 
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_NUMBERS}, 10003);
                }
            } else {
                if (getmActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) 
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 10003);
                }
            }
        } else {
            // When BaseUtil reports that no permission request is needed, device info is
            // initialised right away.
            TerminalInfo.initDeviceInfo(getmActivity());
        }
    }

    /**
     * getmActivity
     *
     * @return the current activity, or the one saved in onAttach if detached
     */
    public Activity getmActivity(){
        Activity activity = this.getActivity();
        if (activity == null){
            activity = mActivity;
        }
        return activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 10003) {
            // Only the first result is checked because one permission is requested; a null or
            // empty array counts as denied.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TerminalInfo.initDeviceInfo(getmActivity());
            } else {
                showPermissionTipDialog();
            }
        }
    }

    /**
     * No-op hook; subclasses override it to react to a denied permission.
     */
    public void showPermissionTipDialog(){}

    /**
     * show dialog without navigationBar
     *
     * @param dialog a dialog that display on screen
     */
    public void showDiaglogWithoutNaviBar(Dialog dialog) {
        if (null == dialog) {
            return;
        }

        // The window is kept not focusable while it is shown with immersive-sticky and
        // hidden-navigation flags, so showing it does not bring the navigation bar back.
        // Focusability is restored right after show() so the dialog can take input. A null window
        // is shown without these flags.
        Window dlgwindow = dialog.getWindow();
        if (null != dlgwindow) {
            // 设置对话框无导航栏
            dlgwindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dlgwindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        dialog.show();
        if (null != dlgwindow) {
            dlgwindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

}
