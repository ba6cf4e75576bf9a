// Stand-in for the plug-in lookup of the RePlugin plug-in host library (not served by any registry; a plug-in host
// is not rebuilt): finds which plug-in of this build declares a content provider authority.
package com.qihoo360.loader2;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.ComponentList;
import com.qihoo360.replugin.model.PluginInfo;

public class PluginCommImpl {
    /**
     * The name of the plug-in whose provider has this authority, or null when none has.
     */
    public String getPluginNameByAuthority(String authority) {
        if (authority == null) {
            return null;
        }
        for (PluginInfo info : RePlugin.getPluginInfoList()) {
            ComponentList components = RePlugin.fetchComponentList(info.getName());
            if (components != null && components.getProviderByAuthority(authority) != null) {
                return info.getName();
            }
        }
        return null;
    }
}
