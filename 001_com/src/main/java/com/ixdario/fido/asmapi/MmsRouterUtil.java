/*
 * Static helpers that keep per-plugin block flags and a route statistics string in a multi-process
 * preference store, and that send tracking events about plugins. setApp must run before any of the
 * other methods, because each reads the preference instance through the shared app field. The two
 * report methods return early when Features.isOverSeaVersion() is true. Otherwise they build an
 * ordered map of event fields and pass it with an event id to the RePlugin config.
 */
package com.ixdario.fido.asmapi;

import android.app.Application;
import android.os.Build;

import com.hihonor.cloudservice.tracker.TrackerStarter;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.vermanager.Features;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;
import com.qihoo360.replugin.model.PluginInfo;

import java.util.LinkedHashMap;

public class MmsRouterUtil {
    public static Application app;
    public static String routerValueName = "value_mms_router";
    public static String routerKeyName = "key_mms_router";

    /**
     * Flags are stored under "plugin_block_status:" plus the plugin name, and a plugin with no
     * stored flag reads as not blocked.
     */
    public static boolean isPluginBlocked(String pluginName) {
        return MultiProcAccountInfoPerference.getInstance(app).getBoolean("plugin_block_status:" + pluginName, false);
    }

    public static String getRouteStatistics() {
        // Returns the empty string when no statistics have been stored yet.
        return MultiProcAccountInfoPerference.getInstance(app).getString("routeStatistics", "");
    }

    public static void setApp(Application app) {
        MmsRouterUtil.app = app;
    }

    public static void setPluginBlocked(String pluginName, boolean isBlocked) {
        MultiProcAccountInfoPerference.getInstance(app).saveBoolean("plugin_block_status:" + pluginName, isBlocked);
    }

    public static void setRouteStatistics(String statistics) {
        MultiProcAccountInfoPerference.getInstance(app).saveString("routeStatistics", statistics);
    }

    public static void reportPluginBlockStatus(PluginInfo info, boolean isBlocked) {
        if (Features.isOverSeaVersion()) {
            return;
        }
        // Only report when the stored block status changes
        if (isPluginBlocked(info.getName()) == isBlocked){
            return;
        }
        // The new status is saved before the event is sent, so a later call with the same status
        // returns above and each change is reported once.
        setPluginBlocked(info.getName(), isBlocked);

        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("equipmentType", Build.MODEL);
        map.put("platformVersion", RePlugin.getMMSVersion());
        map.put("pluginName",info.getName());
        map.put("pluginVersion",String.valueOf(info.getVersion()));
        RePlugin.getConfig().o().c("881802020006",map,false);
    }

    public static void reportProcessInterval(String pluginName , Long interval) {
        if (Features.isOverSeaVersion()) {
            return;
        }
        try {
            // A zero or negative interval is not reported. A null interval throws on unboxing
            // here, and the catch below logs it.
            if (interval<=0L){
                return;
            }
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("status", "0");
            map.put("processName", pluginName);
            map.put("platformVersion", RePlugin.getMMSVersion());
            map.put("time_interval", String.valueOf(interval));
            map.put("appVersion", TrackerStarter.getsVersionName());
            map.put("type","release");
            RePlugin.getConfig().o().c("881802010015", map, false);
        } catch (Exception e) {
            Logger.e("MMSTrackerUtil", "trackerPluginProcess Exception : " + e.getMessage(), true);
        }
    }
}
