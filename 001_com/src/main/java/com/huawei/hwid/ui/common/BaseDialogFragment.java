/*
 * A dialog fragment that reads device info once READ_PHONE_STATE is available.
 * checkReadPhoneStatePermission either asks for the permission or calls
 * TerminalInfo.initDeviceInfo directly. onRequestPermissionsResult finishes the same path, falling
 * back to the showPermissionTipDialog hook on denial.
 */
package com.huawei.hwid.ui.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.TerminalInfo;

import shared.base.ui.dialog.fragment.CommonDialogFragment;

public class BaseDialogFragment extends CommonDialogFragment {
    /**
     * Set in onAttach so that getmActivity still has an activity to return when getActivity
     * returns null because the fragment is not attached.
     */
    public Activity mActivity = null;

    @TargetApi(23)
    public void checkReadPhoneStatePermission() {
        if (BaseUtil.isRequestReadPhoneStatePermission()
                && getmActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 10003 must match the check in onRequestPermissionsResult, which ignores
            // every other code.
            requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 10003);
        } else {
            TerminalInfo.initDeviceInfo(getmActivity());
        }
    }

    public Activity getmActivity() {
        Activity activity = getActivity();
        return (activity == null) ? mActivity : activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        if (requestCode == 10003) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // shows the tip.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TerminalInfo.initDeviceInfo(getmActivity());
            } else {
                showPermissionTipDialog();
            }
        }
    }

    public void showPermissionTipDialog() {
    }
}
