// Stand-in for the APM agent's system-service hook base (com.networkbench, outside code that no registry serves). Replacing a system service's binder
// is the agent's engine and is not rebuilt here: a hook is described but never installed.
package com.networkbench.agent.impl.coulometry.hook;

import android.content.Context;

import com.networkbench.agent.impl.coulometry.event.CoulometryEvent;

public abstract class SystemServiceHook {

    protected final Context context;

    protected final CoulometryEvent event;

    public SystemServiceHook(Context context, CoulometryEvent event) {
        this.context = context;
        this.event = event;
    }

    public abstract ServiceHookHandler createHandler(CoulometryEvent event);

    public abstract void onInstall();

    public abstract String getInterfaceName();

    public abstract String getServiceName();
}
