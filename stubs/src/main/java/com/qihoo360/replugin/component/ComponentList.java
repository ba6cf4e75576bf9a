// Stand-in for com.qihoo360.replugin.component.ComponentList of the RePlugin plug-in host library (not served by any
// registry): a plug-in's components as its manifest declares them (names, exported flags, provider authorities).
package com.qihoo360.replugin.component;

import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import java.util.Arrays;

public class ComponentList {
    private final PackageInfo info;

    /**
     * The components of the plug-in's package; a plug-in without a manifest (null) has none.
     */
    public ComponentList(PackageInfo info) {
        this.info = info;
    }

    public ActivityInfo getActivity(String className) {
        return info == null ? null : find(info.activities, className);
    }

    public ServiceInfo getService(String className) {
        return info == null ? null : find(info.services, className);
    }

    /**
     * The provider that lists this authority among its authorities (';'-separated in the manifest), or null.
     */
    public ProviderInfo getProviderByAuthority(String authority) {
        if (info == null || info.providers == null) {
            return null;
        }
        for (ProviderInfo provider : info.providers) {
            if (provider.authority != null && Arrays.asList(provider.authority.split(";")).contains(authority)) {
                return provider;
            }
        }
        return null;
    }

    private static <T extends ComponentInfo> T find(T[] components, String className) {
        if (components != null) {
            for (T component : components) {
                if (component.name.equals(className)) {
                    return component;
                }
            }
        }
        return null;
    }
}
