/*
 * Turns messages posted to the given looper into UI actions on a HandlePhotoActivity: showing or
 * hiding a progress dialog, toasting an upload failure, refreshing the head image, or, for code 5,
 * reloading the head bitmap, broadcasting a user info change and finishing with a result. Each
 * dispatch runs between the instrumentation's pre and post calls.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdario.fido.asmapi.AppIconUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class PhotoHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    public final HandlePhotoActivity outerActivity;

    public PhotoHandler(HandlePhotoActivity photoActivity, Looper looper) {
        // Messages run on this looper's thread, and because they touch views it must be the
        // activity's UI thread.
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.outerActivity = photoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        switch (msg.what) {
            case 5:
                // Detach the bitmap from the view before recycling so the view never draws a
                // recycled bitmap.
                this.outerActivity.headImageView.setImageBitmap(null);
                if (this.outerActivity.headBitmap != null && !this.outerActivity.headBitmap.isRecycled()) {
                    this.outerActivity.headBitmap.recycle();
                }
                this.outerActivity.headBitmap = AppIconUtil.loadHeadBitmap(this.outerActivity, "headpic_edit_");
                this.outerActivity.showHeadBitmap(this.outerActivity.headBitmap);
                BroadcastUtil.sendUserInfoChangeBroadcast(this.outerActivity, true, false, "");
                // The result is set before finish so the calling activity receives it.
                this.outerActivity.setActivityResult();
                this.outerActivity.finish();
                break;
            case 1:
                this.outerActivity.showRequestProgressDialog(null);
                break;
            case 2:
                this.outerActivity.dismissRequestProgressDialog();
                break;
            case 3:
                DialogHelper2.showToastWithTheme(this.outerActivity, this.outerActivity.getString(R.string.CloudSetting_upload_head_picture_fail), 1);
                break;
            case 6:
                this.outerActivity.refreshHeadImage();
                break;
            // Codes not handled here, such as 4, do nothing.
            default:
                break;
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
