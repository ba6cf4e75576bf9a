// Stand-in for com.qihoo360.replugin.component.ComponentList of the RePlugin plug-in host library (not served by any
// registry): a plug-in's components. A plug-in loaded from class folders has no manifest, so a component is known
// by its class: the class name found in the plug-in's class loader.
package com.qihoo360.replugin.component;

import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

public class ComponentList {
    private final String pluginName;

    private final ClassLoader loader;

    public ComponentList(String pluginName, ClassLoader loader) {
        this.pluginName = pluginName;
        this.loader = loader;
    }

    public ActivityInfo getActivity(String className) {
        ActivityInfo info = new ActivityInfo();
        return fill(info, className) ? info : null;
    }

    public ServiceInfo getService(String className) {
        ServiceInfo info = new ServiceInfo();
        return fill(info, className) ? info : null;
    }

    /**
     * A plug-in loaded from class folders declares no provider authorities.
     */
    public ProviderInfo getProviderByAuthority(String authority) {
        return null;
    }

    private boolean fill(ComponentInfo info, String className) {
        try {
            loader.loadClass(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        info.packageName = pluginName;
        info.name = className;
        return true;
    }
}
