/*
 * Base activity for real-name screens that resolves a client id and handles the answers to two
 * permission requests. initReport reads the launching intent's "source" extra, picks a client id
 * for that source and passes it to RealNameHelper2 as verification parameters, together with the
 * transaction id, a scene description and the class name. onRequestPermissionsResult turns a reply
 * to request 201 or 202 into either a call to onPermissionGranted or a go-to-settings dialog. That
 * dialog uses the listeners saved by setDialogListeners, so they should be set before a denial
 * arrives. The two empty hooks are for subclasses to override.
 */
package com.hihonor.hnid20.accountdetail.realname;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;

public class RealNameBaseActivity extends Base20Activity {
    public static final String TAG = "RealNameBaseActivity";
    /**
     * Client id sent with the verification parameters; it stays empty until initReport runs.
     */
    public String cid = "";
    /**
     * Launch source taken from the intent's "source" extra, 0 when the extra is absent; it decides
     * how cid is chosen.
     */
    public int source;
    /**
     * Both listeners are passed to the go-to-settings dialog when it is built; they are null
     * unless setDialogListeners was called.
     */
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;

    /**
     * Hook run each time the go-to-settings dialog is dismissed, however it closes; it does
     * nothing here.
     */
    public void onPermissionDialogDismissed() {

    }

    public void setDialogListeners(DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public void initReport() {
        // Earlier parameters are cleared first, so values from a previous flow are not carried
        // into this report.
        RealNameHelper2.clearVerifyParams();
        Intent intent = getIntent();
        source = intent.getIntExtra("source", 0);
        // The scene description is keyed on the caller package; only the fallback branch
        // recomputes it from the resolved cid.
        String scenceDes = AnaHelper.getScenceDes(false, mCallingPackageName);
        int currentSource = source;
        // Source 1 uses the calling package, 2 and 3 a fixed app id, 4 the business package, and 5
        // the "appid" extra, falling back to the caller; for example, source 5 with no appid extra
        // gives cid = calling package.
        if (currentSource == 1) {
            cid = mCallingPackageName;
        } else if (currentSource == 3 || currentSource == 2) {
            cid = HnAccountConstants.HNID_APPID;
        } else if (currentSource == 4) {
            cid = BaseUtil.getBusinessPackageName(this);
        } else if (currentSource == 5) {
            Intent sourceIntent = getIntent();
            if (sourceIntent != null) {
                String appId = sourceIntent.getStringExtra("appid");
                if (appId != null) {
                    cid = appId;
                } else {
                    cid = mCallingPackageName;
                }
            } else {
                cid = mCallingPackageName;
            }
        } else {
            Intent sourceIntent = getIntent();
            if (sourceIntent != null) {
                String appId = sourceIntent.getStringExtra("appid");
                if (appId != null) {
                    cid = appId;
                } else if (!TextUtils.isEmpty(mCallingPackageName)) {
                    cid = mCallingPackageName;
                } else {
                    cid = BaseUtil.getBusinessPackageName(this);
                }
            } else {
                cid = BaseUtil.getBusinessPackageName(this);
            }
            scenceDes = AnaHelper.getScenceDes(false, cid);
        }
        LogX.i(TAG, "initReport cid:" + cid, true);
        RealNameHelper2.setVerifyParams(cid, mTransID, scenceDes, getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String message;
        // Only request codes 201 and 202 are handled; any other code returns without action.
        if (requestCode == 201 || requestCode == 202) {
            // If every requested permission was granted, control goes to onPermissionGranted and
            // no dialog is shown.
            if (PermissionUtils2.areAllPermissionsGranted(permissions, grantResults)) {
                onPermissionGranted();
                return;
            }
            String tips;
            // Code 201 builds the message from the camera permission string and opportunity tips;
            // 202 uses the storage string and album tips.
            if (requestCode == 201) {
                message = getResources().getString(R.string.hnid_string_permission_show_520_zj1, getResources().getString(R.string.hnid_string_permission_camera));
                tips = getResources().getString(R.string.hnid_permissions_apply_opportunity_tips);
            } else {
                message = getResources().getString(R.string.hnid_string_permission_show_520_zj1, getResources().getString(R.string.hnid_string_permission_storage));
                tips = getResources().getString(R.string.hnid_permissions_apply_album_tips);
            }
            AlertDialog.Builder builderCreateGoSettingsDialog = DialogHelper2.createGoSettingsDialog(this, message, tips, this.positiveListener, this.negativeListener);
            // The builder already exists, but nothing is shown on an activity that is finishing.
            if (isFinishing()) {
                return;
            }
            AlertDialog alertDialogCreate = builderCreateGoSettingsDialog.create();
            alertDialogCreate.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    RealNameBaseActivity.this.onPermissionDialogDismissed();
                }
            });
            addManagedDialog(alertDialogCreate);
            DialogHelper2.enableDialogCutoutMode(alertDialogCreate);
            alertDialogCreate.show();
        }
    }

    /**
     * Hook run when every permission in request 201 or 202 was granted; it is empty here.
     */
    public void onPermissionGranted() {

    }
}
