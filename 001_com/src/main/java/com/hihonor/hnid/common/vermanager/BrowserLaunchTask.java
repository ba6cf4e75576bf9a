/*
 * Runnable that opens a URL outside the app: run() builds a VIEW intent for the stored URL and
 * starts it from the owning DelUserWebViewClient's activity, through that client's package-visible
 * mActivity field. Any exception from the launch is logged and swallowed, so the task never throws
 * one.
 */
package com.hihonor.hnid.common.vermanager;

import android.content.Intent;
import android.net.Uri;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class BrowserLaunchTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final DelUserWebViewClient owner;
    final String url;

    public BrowserLaunchTask(DelUserWebViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        // Pre and post instrumentation hooks bracket the body; because every Exception is caught,
        // the post hook is reached unless an Error escapes.
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            LogX.e("ReleaseDelUserCallback", "startActivity ACTION_VIEW", true);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            intent.addFlags(268435456);
            this.owner.mActivity.startActivity(intent);
        } catch (RuntimeException e) {
            LogX.e("ReleaseDelUserCallback", "Runtime Exception", true);
        } catch (Exception e) {
            LogX.e("ReleaseDelUserCallback", "startActivity Exception", true);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
