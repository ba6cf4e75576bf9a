/*
 * Reports whether the default Bluetooth adapter is on, and finds the name of a bonded device that
 * is connected while the headset or A2DP profile is connected. It returns an empty string when
 * there is no adapter, the adapter is off, no such device exists, or the platform denies Bluetooth
 * access.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;

/**
 * 蓝牙相关工具类
 */
public class BluetoothUtils {
    private static final String TAG = "BluetoothUtils";

    private static final int[] PROFILES = {BluetoothProfile.HEADSET, BluetoothProfile.A2DP};

    /**
     * 蓝牙是否开启
     *
     * @return true开启，false未开启或无蓝牙
     */
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 获取已连接的蓝牙设备名称
     *
     * @return 已配对设备中第一个处于连接状态的设备名称，没有时为空字符串
     */
    @SuppressLint("MissingPermission")
    public static String getConnectedBtDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return "";
        }
        try {
            for (int profile : PROFILES) {
                // A profile that is not connected is skipped; once one is connected, the first
                // bonded device that reports itself connected is returned, whichever profile
                // carries it.
                if (adapter.getProfileConnectionState(profile) != BluetoothProfile.STATE_CONNECTED) {
                    continue;
                }
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    if (!isDeviceConnected(device)) {
                        continue;
                    }
                    return device.getName() == null ? "" : device.getName();
                }
            }
        } catch (SecurityException e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "getConnectedBtDevice SecurityException", true);
        }
        return "";
    }

    private static boolean isDeviceConnected(BluetoothDevice device) {
        try {
            // isConnected is not in the public SDK, so it is reached by reflection. An exception
            // thrown inside it arrives wrapped in InvocationTargetException, which counts as not
            // connected.
            Object connected = BluetoothDevice.class.getMethod("isConnected").invoke(device);
            return Boolean.TRUE.equals(connected);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
