/*
 * Passes avatar messages from the main looper to the owning CalreToActivity, which creates this
 * handler with Looper.getMainLooper().
 */
package com.hihonor.hnid.europe.apk.child;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class MainHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

    final CalreToActivity activity;

    public MainHandler(CalreToActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // 3579: a child's avatar bitmap has been downloaded
        if (null != msg && 3579 == msg.what) {
            // msg.obj must be a Bitmap and the data bundle must carry the user id under "userId";
            // setAvatarForUser uses that id to find the matching rows.
            Bitmap bitmap = (Bitmap) msg.obj;
            String userId = msg.getData().getString("userId");
            activity.setAvatarForUser(bitmap, userId);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
