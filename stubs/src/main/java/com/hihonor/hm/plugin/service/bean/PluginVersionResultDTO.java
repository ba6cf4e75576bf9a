// Stand-in for the H5 plug-in service's answer to a version query.
package com.hihonor.hm.plugin.service.bean;

public class PluginVersionResultDTO<T extends PluginInfo> {
    private final T pluginInfo;

    public PluginVersionResultDTO(T pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    public T getPluginInfo() {
        return pluginInfo;
    }
}
