package com.ixdario.fido.asmapi;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;

/**
 * The host app's context for the plug-in update code (downloads, retries, the multi-process
 * preferences): the context that the plug-in host holds for the host.
 */
public final class AppContextHolder3 {
    private AppContextHolder3() {
    }

    public static Context getContext() {
        return RePlugin.getHostContext();
    }
}
