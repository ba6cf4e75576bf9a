/*
 * Runs the activity's UI work on the looper it is given: HandlePhotoActivity builds it on the main
 * looper, and its background callbacks post the message codes below. Each code maps to one step:
 * show or hide progress, show failure, overload or upgrade toasts, swap in the new head picture
 * and finish, reload the head, or show the magic avatar entry. The handler reads and replaces the
 * activity's headBitmap and views directly, so it must stay on the main looper.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ToastManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class UiHandler extends Handler {

    public static final int SHOW_PROGRESS = 1;

    public static final int HIDE_PROGRESS = 2;

    public static final int UPLOAD_PICFAIL = 3;

    public static final int OVERLOAD = 4;

    public static final int CHANGE_HEADPIC = 5;

    public static final int REFRESH_HEADPIC = 6;

    public static final int SHOW_DIALOG_UPDATA = 7;

    public static final int REFRESH_MAGIC_AVATAR = 8;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final HandlePhotoActivity activity;

    public UiHandler(HandlePhotoActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        switch (msg.what) {
            case SHOW_PROGRESS:
                activity.showRequestProgressDialog(null);
                break;
            case HIDE_PROGRESS:
                activity.dismissRequestProgressDialog();
                break;
            case UPLOAD_PICFAIL:
                ToastManager.showLongToast(activity,
                        activity.getString(R.string.CloudSetting_upload_head_picture_fail));
                break;
            case OVERLOAD:
                ToastManager.showLongToast(activity, activity.getString(R.string.CS_overload_message));
                break;
            // Recycles the old bitmap after clearing the view, then shows the image that
            // handleUploadResultIntent just moved under the headpic_edit_ prefix. It then
            // broadcasts the user-info change, sets the result and closes the screen.
            case CHANGE_HEADPIC:
                activity.headImageView.setImageBitmap(null);
                if (null != activity.headBitmap && !activity.headBitmap.isRecycled()) {
                    activity.headBitmap.recycle();
                }

                activity.headBitmap =
                        HeadPicUtil.loadHeadPicBitmapByPrefix(activity, "headpic_edit_");
                activity.showHeadBitmap(activity.headBitmap);

                BroadcastUtil.sendUserInfoChangeBroadcast(activity, true, false, "");
                activity.finishWithResult();
                activity.finish();
                break;
            case REFRESH_HEADPIC:
                activity.resetHeadImage();
                break;
            // Shows the upgrade toast and closes the screen without setting a result here.
            case SHOW_DIALOG_UPDATA:
                ToastManager.showLongToast(activity,
                        activity.getString(R.string.hnid_string_system_upgrade_tips));
                activity.finish();
                break;
            // Posted after the magic avatar signature check passes; makes the button visible and
            // sets the red dot.
            case REFRESH_MAGIC_AVATAR:
                activity.showMagicAvatarRedTip();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
