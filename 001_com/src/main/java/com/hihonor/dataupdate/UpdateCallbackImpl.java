/*
 * Handles resource-update notifications by loading a fixed plugin and reflectively calling two
 * static methods of its service class. The first turns the intent into a string map, and the
 * second receives the map's version and path. The map is then converted into a result info.
 * Parameter updates are not handled and always yield null.
 */
package com.hihonor.dataupdate;

import android.content.Intent;
import android.util.Log;

import com.ixdario.fido.asmapi.ResUpdateUtil;
import com.hihonor.dataupdate.param.DataUpdateResultInfo;
import com.hihonor.dataupdate.receiver.UpdateCallbackInterface;
import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;

/**
 * UpdateCallbackImpl for resource update
 */
public class UpdateCallbackImpl implements UpdateCallbackInterface {

    public static final String TAG = "UpdateCallbackImpl";

    public static final String KIT_OPERATION_PLUGIN_NAME = "com.hihonor.mms.operationservicekit";

    private static final String KIT_OPERATION_SERVICE_NAME = KIT_OPERATION_PLUGIN_NAME + ".KitOperationService";

    private Class<?> kitOperationServiceKit;

    private HashMap<String, String> hashMap;

    @Override
    public DataUpdateResultInfo onParaUpdateCallback(Intent intent) {
        return null;
    }

    @Override
    public DataUpdateResultInfo onResUpdateCallback(Intent intent) {
        Log.i(TAG, "onResUpdateCallback");
        // The plugin is loaded first so that fetchClassLoader has a loader to return.
        RePlugin.loadPlugin(KIT_OPERATION_PLUGIN_NAME);
        try {
            ClassLoader classLoader = RePlugin.fetchClassLoader(KIT_OPERATION_PLUGIN_NAME);
            kitOperationServiceKit = classLoader.loadClass(KIT_OPERATION_SERVICE_NAME);
            // Both methods are invoked with a null receiver, so they must be static. The first
            // must return a HashMap containing the keys "updateVersion" and "updateVersionPath".
            hashMap = (HashMap) kitOperationServiceKit.getDeclaredMethod("getResUpdateCallback",
                    Intent.class).invoke(null, intent);
            kitOperationServiceKit.getDeclaredMethod("checkLauncherService",
                    String.class, String.class).invoke(null,
                    hashMap.get("updateVersion"),
                    hashMap.get("updateVersionPath"));
            return ResUpdateUtil.buildResultInfo(hashMap);
        } catch (Exception e) {
            Log.i(TAG, "Exception" + e.getMessage());
            return null;
        }
    }
}
