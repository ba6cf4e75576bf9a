package com.hihonor.android.support.global;

import com.hihonor.android.support.bean.Device;

import java.util.List;

/**
 * Source of all local device descriptions, returned as a list.
 */
public interface DeviceInfo {

    /**
     * get the device info
     * @return all local devices
     */
    List<Device> get();

}
