package com.ixdario.fido.asmapi;

import android.content.Context;

import com.qihoo360.replugin.RePluginCallbacks;
import com.qihoo360.replugin.model.PluginInfo;

/**
 * The host's plug-in callbacks: the framework's block check asks isPluginSupported, which blocks
 * nothing unless a subclass says so.
 */
public class PluginHelper extends RePluginCallbacks {
    public PluginHelper(Context context) {
        super(context);
    }

    /**
     * True when the plug-in is blocked.
     */
    public boolean isPluginSupported(PluginInfo pluginInfo) {
        return false;
    }

    @Override
    public boolean f(PluginInfo info) {
        return isPluginSupported(info);
    }
}
