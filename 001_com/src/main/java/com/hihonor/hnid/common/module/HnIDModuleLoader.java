/*
 * Instantiates a fixed list of module entry classes by name and calls onCreated on each, so
 * modules can start without compile-time links. Each pair holds a module name, recorded for
 * isExist, and the entry class to load. An entry whose class is missing or cannot be built is
 * logged and skipped, while the rest still load.
 */
package com.hihonor.hnid.common.module;

import android.content.Context;
import android.util.Pair;

import com.hihonor.hnid.common.module.api.HnIDModuleEntryApi;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HnIDModuleLoader {
    private static final String TAG = "HnIDModuleLoader";

    private static final HnIDModuleLoader INSTANCE = new HnIDModuleLoader();

    private static final List<Pair<String, String>> MODULES = new ArrayList<>();

    static {
        MODULES.add(new Pair<>("com.hihonor.hnid.auth.api", "com.hihonor.hnid.auth.MainEntry"));
        MODULES.add(new Pair<>("com.hihonor.hnid.core.api", "com.hihonor.hnid.core.MainEntry"));
        MODULES.add(new Pair<>("com.hihonor.hnid.third.api", "com.hihonor.hnid.third.MainEntry"));

    }

    private final List<HnIDModuleEntryApi> moduleList = new CopyOnWriteArrayList<>();

    private final List<String> loadedModuleList = new CopyOnWriteArrayList<>();

    private HnIDModuleLoader() {

    }

    public static HnIDModuleLoader getInstance() {
        return INSTANCE;
    }

    public boolean isExist(String moduleName) {
        return loadedModuleList.contains(moduleName);
    }

    /**
     * Each call builds fresh entries and appends them, so repeated calls, such as those from the
     * client's reload, leave duplicates and run onCreated again. An entry is recorded before
     * onCreated runs. Other runtime exceptions, such as a ClassCastException, are not caught.
     */
    public void loadModule(Context context) {
        for (Pair<String, String> module : MODULES) {
            try {
                Class clazz = Class.forName(module.second);
                HnIDModuleEntryApi moduleEntryApi = (HnIDModuleEntryApi) clazz.newInstance();
                moduleList.add(moduleEntryApi);
                loadedModuleList.add(module.first);
                moduleEntryApi.onCreated(context);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                LogX.e(TAG, "Initialize module " + module.first + " failed. " + e, true);
            }
        }

    }

    public void onDestroyed(Context context) {
        for (HnIDModuleEntryApi moduleEntryApi : moduleList) {
            moduleEntryApi.onDestroyed(context);
        }
    }

}
