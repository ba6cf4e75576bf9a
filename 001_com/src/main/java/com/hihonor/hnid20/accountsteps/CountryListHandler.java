/*
 * A main-looper Handler that, on message 0, tells its owning BasePhoneActivity the country list is
 * sorted, so updateCountryViews runs on the UI thread.
 */
package com.hihonor.hnid20.accountsteps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CountryListHandler extends Handler {
    final BasePhoneActivity owner;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public CountryListHandler(BasePhoneActivity activity, Looper looper) {
        super(looper);
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // Null messages and other codes are ignored; only code 0, sent by sortCountryList,
        // triggers the update.
        if (msg != null && msg.what == 0) {
            BasePhoneActivity.onCountryListReady(owner);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
