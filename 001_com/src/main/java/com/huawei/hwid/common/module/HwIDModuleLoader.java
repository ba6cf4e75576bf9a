/*
 * Instantiates the fixed set of module entry classes listed in MODULES by reflection and drives
 * their lifecycle. loadModule creates each entry and calls onCreated on it. onDestroyed later
 * calls onDestroyed on every entry created so far, in load order. HwIDModuleAPIClient also calls
 * loadModule when an API key is missing from the registry.
 */
package com.huawei.hwid.common.module;

import android.content.Context;
import android.util.Pair;

import com.huawei.hwid.common.module.api.HwIDModuleEntryApi;

import lib.base.common.log.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HwIDModuleLoader {
    public static final String TAG = "HwIDModuleLoader";
    public static final HwIDModuleLoader INSTANCE = new HwIDModuleLoader();
    /**
     * In each pair, first is the name recorded in loadedModuleList and checked by isExist, and
     * second is the entry class to instantiate.
     */
    public static final List<Pair<String, String>> MODULES = new ArrayList<>();
    public final List<String> loadedModuleList = new ArrayList<>();
    public final List<HwIDModuleEntryApi> moduleList = new ArrayList<>();

    static {
        MODULES.add(new Pair<>("com.huawei.hwid.auth.api", "com.huawei.hwid.auth.MainEntry"));
        MODULES.add(new Pair<>("com.huawei.hwid.core.api", "com.huawei.hwid.core.MainEntry"));
        MODULES.add(new Pair<>("com.huawei.hwid.third.api", "com.huawei.hwid.third.MainEntry"));
    }

    public static HwIDModuleLoader getInstance() {
        return INSTANCE;
    }

    public boolean isExist(String path) {
        return loadedModuleList.contains(path);
    }

    public void loadModule(Context context) {
        // Nothing checks isExist first, so every call creates new entries and appends them to both
        // lists again.
        Iterator iterator = MODULES.iterator();

        while (iterator.hasNext()) {
            Pair moduleProxy = (Pair) iterator.next();

            try {
                Class<?> clasz = Class.forName((String) moduleProxy.second);
                // newInstance needs an accessible no-argument constructor; a missing class or
                // failed construction is logged and skipped so the other modules still load, but a
                // ClassCastException or an exception from onCreated is not caught.
                HwIDModuleEntryApi moduleEntry = (HwIDModuleEntryApi) clasz.newInstance();
                moduleList.add(moduleEntry);
                loadedModuleList.add((String) moduleProxy.first);
                moduleEntry.onCreated(context);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                LogUtil.error(TAG, "Initialize module " + (String) moduleProxy.first + " failed. " + e);
            }
        }
    }

    public void onDestroyed(Context context) {
        Iterator iterator = moduleList.iterator();

        while (iterator.hasNext()) {
            HwIDModuleEntryApi hwIDModuleEntryApi = (HwIDModuleEntryApi) iterator.next();
            hwIDModuleEntryApi.onDestroyed(context);
        }
    }
}
