// Stand-in for the operation-service kit plug-in (com.hihonor.mms.operationservicekit, outside code that no registry
// serves), loaded as a plug-in by the plug-in host stand-in (replugin.plugins). It holds only what the host's
// data-update client calls by reflection (QueryUpdateParamImpl, UpdateCallbackImpl): the resource that the kit
// registers for updates, read from its own settings file (res_update.properties beside this class), and the version
// that the last update installed, kept for the plug-in's life in its process.
package com.hihonor.mms.operationservicekit;

import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public final class KitOperationService {
    private static final String TAG = "KitOperationService";

    private static final String SETTINGS = "res_update.properties";

    private static final String RES_TYPE = "res_type";

    private static final String RES_BRANCH = "res_branch";

    private static final String RES_CURRENT_VERSION = "res_current_version";

    private static final String UPDATE_VERSION = "updateVersion";

    private static final String UPDATE_VERSION_PATH = "updateVersionPath";

    private static final String VERSION_ID = "versionId";

    private static Properties sResource;

    private KitOperationService() {
    }

    /**
     * The resource that the kit registers for updates, with its current version (the keys of
     * ResUpdateUtil.buildResParams).
     */
    public static synchronized HashMap<String, String> setResParam() throws IOException {
        HashMap<String, String> map = new HashMap<>();
        Properties resource = resource();
        for (String key : resource.stringPropertyNames()) {
            map.put(key, resource.getProperty(key));
        }
        return map;
    }

    /**
     * The update that a RES_UPDATED broadcast carries, for the registered resource (the keys of
     * ResUpdateUtil.buildResultInfo); the version id is the version installed.
     */
    public static synchronized HashMap<String, String> getResUpdateCallback(Intent intent) throws IOException {
        Properties resource = resource();
        HashMap<String, String> map = new HashMap<>();
        map.put(UPDATE_VERSION, intent.getStringExtra(UPDATE_VERSION));
        map.put(UPDATE_VERSION_PATH, intent.getStringExtra(UPDATE_VERSION_PATH));
        map.put(RES_TYPE, resource.getProperty(RES_TYPE));
        map.put(RES_BRANCH, resource.getProperty(RES_BRANCH));
        map.put(VERSION_ID, intent.getStringExtra(UPDATE_VERSION));
        return map;
    }

    /**
     * Takes the updated version, installed in the given folder, as the resource's current one: the next
     * registration query reports it. An update without a version leaves the current one.
     */
    public static synchronized void checkLauncherService(String version, String path) throws IOException {
        Properties resource = resource();
        if (version == null || version.isEmpty()) {
            Log.w(TAG, "no update version, current stays " + resource.getProperty(RES_CURRENT_VERSION));
            return;
        }
        resource.setProperty(RES_CURRENT_VERSION, version);
        Log.i(TAG, "resource " + resource.getProperty(RES_TYPE) + " now at version " + version + " in " + path);
    }

    private static Properties resource() throws IOException {
        if (sResource == null) {
            Properties resource = new Properties();
            // through the plug-in's class loader, from the plug-in's own classes
            try (InputStream in = KitOperationService.class.getResourceAsStream(SETTINGS)) {
                if (in == null) {
                    throw new IOException("no " + SETTINGS + " in the plug-in");
                }
                resource.load(in);
            }
            sResource = resource;
        }
        return sResource;
    }
}
