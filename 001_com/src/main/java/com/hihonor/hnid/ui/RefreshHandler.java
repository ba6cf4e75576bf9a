/*
 * Main-thread handler that carries background results into OpenWexinFastLoginActivity's views.
 * Code 1 installs a bitmap and redraws the avatar, and code 2 sets the nickname text.
 */
package com.hihonor.hnid.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class RefreshHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final OpenWexinFastLoginActivity owner;

    public RefreshHandler(OpenWexinFastLoginActivity openWexinFastLoginActivity, Looper looper) {
        super(looper);
        this.owner = openWexinFastLoginActivity;
    }

    /**
     * Other codes are ignored. For code 1, mBitmap is assigned before showDownloadHeadView because
     * that method transforms the field, not its argument.
     */
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (message == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                String nickName = (String) message.obj;
                this.owner.mThirdNickNameTextView.setText(nickName);
            }
        } else {
            this.owner.mBitmap = (Bitmap) message.obj;
            this.owner.showDownloadHeadView(this.owner.mBitmap);
        }
        super.handleMessage(message);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
