/*
 * Immutable bundle for one callback delivery: a list of HDevice records, a string map of extra
 * information and an int result code. The constructor stores the list and map references as given,
 * and the getters return those same references.
 */
package com.hihonor.magichome.capability.model;

import java.util.List;
import java.util.Map;

/**
 * 设备信息传递封装类
 */
public class HDeviceComponent {

    /**
     * 设备列表
     */
    private final List<HDevice> devices;

    /**
     * 此回调过程中的扩展信息
     */
    private final Map<String, String> extra;
    /**
     * 此次回调的返回值
     */
    private final int resultCode;

    public HDeviceComponent(List<HDevice> devices, Map<String, String> extra, int resultCode) {
        this.devices = devices;
        this.extra = extra;
        this.resultCode = resultCode;
    }

    public List<HDevice> getDevices() {
        return devices;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public int getResultCode() {
        return resultCode;
    }
}
