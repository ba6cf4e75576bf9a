/*
 * Loads a single plugin at startup, only on a non-overseas build, in the core process, and only
 * once the device is provisioned; before provisioning, InitHostManagerUtil's observer loads the
 * same plugin.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.util.Log;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.vermanager.Features;
import com.qihoo360.replugin.RePlugin;

/**
 * KitAssistant Manager Util
 *
 */
public class KitAssistantManagerUtil {
    private static final String TAG = "KitAssistantManagerUtil";

    /**
     * init KitAssistant
     *
     * @param context context
     */
    public static void init(Context context) {
        boolean provisioned = DataAnalyseUtil.isDeviceProvisioned(context);
        if (!Features.isOverSeaVersion() && provisioned && ProcessUtil.isCoreProcess(context)) {
            Log.i(TAG, "Load KitAssistant Plugin");
            RePlugin.loadPlugin("com.hihonor.mms.permissionservice");
        }
    }
}
