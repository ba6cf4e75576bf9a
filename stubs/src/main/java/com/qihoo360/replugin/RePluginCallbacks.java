// Stand-in for com.qihoo360.replugin.RePluginCallbacks of the RePlugin plug-in host library (not served by any
// registry): the host's decisions on plug-ins. By default no plug-in is blocked.
package com.qihoo360.replugin;

import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

public class RePluginCallbacks {
    protected final Context mContext;

    public RePluginCallbacks(Context context) {
        mContext = context;
    }

    /**
     * True when the plug-in is blocked and is not to be loaded or listed.
     */
    public boolean f(PluginInfo info) {
        return false;
    }
}
