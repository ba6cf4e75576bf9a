/*
 * Reacts to a locale change by logging it and queueing a LocaleUpdater run on a shared executor,
 * so the caller returns before the update happens. The queued runnable brackets the update with
 * instrumentation calls that mark its start and end.
 */
package com.hihonor.android.dynamicfeature.plugin.language;

import android.content.Context;
import android.content.Intent;

import com.ixdario.fido.asmapi.LanguagePluginLog;
import com.ixdario.fido.asmapi.LocaleUpdater;
import com.ixdario.fido.asmapi.ExecutorHolder;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class LocaleChangedReceiver {

    public static final String TAG = "a";

    public static void onLocaleChanged(final Context context, Intent intent) {
        LanguagePluginLog.logDebug(TAG, "LocaleChangedReceiverMethodProvied received locale changed");
        // The Runnable captures context, which is why the parameter is final, and the update runs
        // later on whatever thread the executor supplies.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                new LocaleUpdater(context).update();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
