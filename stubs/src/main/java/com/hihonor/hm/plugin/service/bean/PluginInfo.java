// Stand-in for the H5 plug-in service's description of a plug-in: its id and version.
package com.hihonor.hm.plugin.service.bean;

public class PluginInfo {
    private final String pluginId;

    private final long versionCode;

    public PluginInfo(String pluginId, long versionCode) {
        this.pluginId = pluginId;
        this.versionCode = versionCode;
    }

    public String getPluginId() {
        return pluginId;
    }

    public long getVersionCode() {
        return versionCode;
    }
}
