package com.hihonor.id.tracker;

import com.qihoo360.replugin.RePlugin;

import java.util.LinkedHashMap;

/**
 * The host's event tracking for plug-ins: a plug-in's operation event goes to the plug-in
 * framework's event receiver, as the host's own plug-in events do.
 */
public final class PluginTrackerHelper {
    private PluginTrackerHelper() {
    }

    /**
     * @param eventId 事件id
     * @param map 事件内容
     * @param isReportImmediately 是否立即上报
     */
    public static void trackerEventByOpn(String eventId, LinkedHashMap<String, String> map,
            boolean isReportImmediately) {
        RePlugin.getConfig().o().c(eventId, map, isReportImmediately);
    }
}
