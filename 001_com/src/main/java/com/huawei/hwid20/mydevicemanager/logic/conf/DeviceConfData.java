/*
 * Holds the parsed device configuration: the category and terminal-type lists plus lookup maps
 * built from them. The maps are filled from outside through the setters, and this class only reads
 * them. getCategoryInfoByEmuiCatetoryId chains two of them, going from an EMUI category id to a
 * device type id and then to the category info.
 */
package com.huawei.hwid20.mydevicemanager.logic.conf;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 解析WIseDevice会变的配置信息
 */
public class DeviceConfData {

    private ArrayList<DeviceCategoryInfo> deviceCategoryInfoList = new ArrayList<>();

    private ArrayList<DeviceTerminalTypeInfo> deviceTerminalTypeInfoList = new ArrayList<>();

    /**
     * The only collection field with no initializer; it stays null until a setter or its getter
     * assigns it.
     */
    private HashMap<String, DeviceCategoryInfo> deviceCategoryInfoMap;

    private HashMap<String, String> deviceTerminalTypeMap = new HashMap<>();

    //WiseDevice中不显示的设备类型
    private HashMap<String, DeviceCategoryInfo> wiseDeviceNotDisplayTypeMap = new HashMap<>();

    private HashMap<String, String> emuiCategoryId2DeviceTypeIdMap = new HashMap<>();

    public ArrayList<DeviceCategoryInfo> getDeviceCategoryInfoList() {
        return deviceCategoryInfoList;
    }

    public void setDeviceCategoryInfoList(ArrayList<DeviceCategoryInfo> deviceCategoryInfoList) {
        this.deviceCategoryInfoList = deviceCategoryInfoList;
    }

    public ArrayList<DeviceTerminalTypeInfo> getDeviceTerminalTypeInfoList() {
        return deviceTerminalTypeInfoList;
    }

    public void setDeviceTerminalTypeInfoList(
            ArrayList<DeviceTerminalTypeInfo> deviceTerminalTypeInfoList) {
        this.deviceTerminalTypeInfoList = deviceTerminalTypeInfoList;
    }

    /**
     * Creates an empty map on first access, so callers never get null here even if the setter was
     * given null.
     */
    public HashMap<String, DeviceCategoryInfo> getDeviceCategoryInfoMap() {
        if (null == deviceCategoryInfoMap) {
            deviceCategoryInfoMap = new HashMap<String, DeviceCategoryInfo>();
        }
        return deviceCategoryInfoMap;
    }

    public void setDeviceCategoryInfoMap(HashMap<String, DeviceCategoryInfo> deviceCategoryInfoMap) {
        this.deviceCategoryInfoMap = deviceCategoryInfoMap;
    }

    /**
     * Also replaces a null map with an empty one, because the setter can store null.
     */
    public HashMap<String, String> getDeviceTerminalTypeMap() {
        if (null == deviceTerminalTypeMap) {
            deviceTerminalTypeMap = new HashMap<String, String>();
        }
        return deviceTerminalTypeMap;
    }

    public void setDeviceTerminalTypeMap(HashMap<String, String> deviceTerminalTypeMap) {
        this.deviceTerminalTypeMap = deviceTerminalTypeMap;
    }

    /**
     * Unlike the two lazy getters above, this returns the field as stored, so it is null if the
     * setter was given null.
     */
    public HashMap<String, DeviceCategoryInfo> getWiseDeviceNotDisplayTypeMap() {
        return wiseDeviceNotDisplayTypeMap;
    }

    public void setWiseDeviceNotDisplayTypeMap(
            HashMap<String, DeviceCategoryInfo> wiseDeviceNotDisplayTypeMap) {
        this.wiseDeviceNotDisplayTypeMap = wiseDeviceNotDisplayTypeMap;
    }

    public HashMap<String, String> getEmuiCategoryId2DeviceTypeIdMap() {
        return emuiCategoryId2DeviceTypeIdMap;
    }

    public void setEmuiCategoryId2DeviceTypeIdMap(
            HashMap<String, String> emuiCategoryId2DeviceTypeIdMap) {
        this.emuiCategoryId2DeviceTypeIdMap = emuiCategoryId2DeviceTypeIdMap;
    }

    /**
     * Two-step lookup. For example, with emuiCategoryId "7" mapped to "A1", it returns the
     * category info keyed by "A1". An unmapped or empty device type id yields null without
     * consulting the second map.
     */
    public DeviceCategoryInfo getCategoryInfoByEmuiCatetoryId(String emuiCategoryId) {

        String deviceTypeId = getEmuiCategoryId2DeviceTypeIdMap().get(emuiCategoryId);
        if (!TextUtils.isEmpty(deviceTypeId)) {
            return getDeviceCategoryInfoMap().get(deviceTypeId);
        }

        return null;

    }

}
