/*
 * Hook definition for the power service: gives the SystemServiceHook base the service name and the
 * android.os.IPowerManager interface name, and builds a WakeLockTracker for intercepted calls.
 */
package com.networkbench.agent.impl.coulometry.hook.wakelock;

import android.content.Context;

import com.networkbench.agent.impl.coulometry.event.CoulometryEvent;
import com.networkbench.agent.impl.coulometry.hook.ServiceHookHandler;
import com.networkbench.agent.impl.coulometry.hook.SystemServiceHook;
import com.networkbench.agent.impl.logging.AgentLog;

public class WakeLockHook extends SystemServiceHook {

    public WakeLockHook(Context context, CoulometryEvent event) {
        super(context, event);
    }

    @Override
    public ServiceHookHandler createHandler(CoulometryEvent event) {

        // The event must be a WakeLockEvent, because WakeLockTracker casts it.
        return new WakeLockTracker(event);
    }


    @Override
    public void onInstall() {
        AgentLog.debug("WakeLockHook onInstall ");
    }

    @Override
    public String getInterfaceName() {
        return "android.os.IPowerManager";
    }

    @Override
    public String getServiceName() {
        return Context.POWER_SERVICE;
    }
}
