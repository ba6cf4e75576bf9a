/*
 * Collects report parameters: values from each provider added through addListener are merged, then
 * battery, brightness, model, signal and network values from DeviceInfoUtil are added. One lazily
 * created shared instance holds the provider list.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public class DeviceInfoCollector {
    public static volatile DeviceInfoCollector instance;

    public CopyOnWriteArrayList<ReportParamsProvider> listeners = new CopyOnWriteArrayList<>();

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the locked check prevents a second instance being created.
     */
    public static DeviceInfoCollector getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null) {
                    instance = new DeviceInfoCollector();
                }
            }
        }
        return instance;
    }


    public void registerHandler(ExtensionMarker handler) {
        throw null;
    }

    public void addListener(@NonNull ReportParamsProvider listener) {
        listeners.add(listener);
    }

    public final void addDeviceInfo(Context context, Map<String, Object> params) {
        params.put("battery_level", DeviceInfoUtil.getBatteryLevel(context));
        params.put("screen_brightness", DeviceInfoUtil.getScreenBrightness(context));
        params.put("model", Build.MODEL);
        params.put("signal_strength", DeviceInfoUtil.getSignalStrength(context));
        params.put("network_type", DeviceInfoUtil.getNetworkType(context));
    }

    public Map<String, Object> getDeviceInfo(@NonNull Context context) {
        // Device values go in after provider values, so a provider key such as "model" is
        // overwritten.
        Map<String, Object> params = getListenerInfo();
        addDeviceInfo(context, params);
        return params;
    }

    public Map<String, Object> getListenerInfo() {
        Map<String, Object> params = new HashMap<>();
        // On equal keys a later provider wins; the copy-on-write list lets providers be added
        // while this loop runs.
        for (ReportParamsProvider listener : listeners) {
            params.putAll(listener.getParams());
        }
        return params;
    }
}
