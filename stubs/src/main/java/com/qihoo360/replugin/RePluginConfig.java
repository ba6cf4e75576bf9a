// Stand-in for com.qihoo360.replugin.RePluginConfig of the RePlugin plug-in host library (not served by any
// registry). The host hands in its callbacks under the library's short method names, which its callers use; each
// getter answers from the host's callbacks, or the library's default when the host set none.
package com.qihoo360.replugin;

import android.content.Context;
import android.os.Bundle;

public class RePluginConfig {
    private Context context;

    private RePluginCallbacks callbacks;

    private RePluginEventCallbacks eventCallbacks;

    private HostCallbacks hostCallbacks;

    void attach(Context context) {
        this.context = context;
    }

    /**
     * Sets the callbacks that decide whether a plug-in is blocked.
     */
    public RePluginConfig u(RePluginCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    /**
     * Sets the host's answers to the framework's questions and commands.
     */
    public RePluginConfig v(HostCallbacks hostCallbacks) {
        this.hostCallbacks = hostCallbacks;
        return this;
    }

    /**
     * Sets the receiver of the framework's events.
     */
    public RePluginConfig w(RePluginEventCallbacks eventCallbacks) {
        this.eventCallbacks = eventCallbacks;
        return this;
    }

    public RePluginCallbacks e() {
        if (callbacks == null) {
            callbacks = new RePluginCallbacks(context);
        }
        return callbacks;
    }

    public RePluginEventCallbacks o() {
        if (eventCallbacks == null) {
            eventCallbacks = new RePluginEventCallbacks(context);
        }
        return eventCallbacks;
    }

    /**
     * Runs a command of a plug-in in the host; without host callbacks the bundle comes back as it went.
     */
    public Bundle d(Bundle bundle, Reply reply) {
        return hostCallbacks == null ? bundle : hostCallbacks.invokeCommand(bundle, reply);
    }

    /**
     * The country of the plug-in update query.
     */
    public String f() {
        return hostCallbacks == null ? "" : hostCallbacks.getSignature();
    }

    /**
     * The language of the plug-in update query.
     */
    public String i() {
        return hostCallbacks == null ? "" : hostCallbacks.getPackageName();
    }

    /**
     * The user id of the plug-in update query.
     */
    public long p() {
        return hostCallbacks == null ? 0L : hostCallbacks.getUid();
    }

    /**
     * The domain of the plug-in update server.
     */
    public String k() {
        return hostCallbacks == null ? "" : hostCallbacks.getPluginName();
    }

    /**
     * The most times a failed plug-in install is retried.
     */
    public int j() {
        return hostCallbacks == null ? 0 : hostCallbacks.getType();
    }

    /**
     * Minutes between retries of a failed plug-in install.
     */
    public int m() {
        return hostCallbacks == null ? 0 : hostCallbacks.getVersionCode();
    }
}
