package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceCategoryInfo;
import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceTerminalTypeInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The parsed device configuration (my_device.db): the category rows, the terminal types, and the
 * lookups built from them by GetDeviceConfUseCase.
 */
public class DeviceConfigHolder {
    private ArrayList<DeviceCategoryInfo> categoryList = new ArrayList<>();

    private ArrayList<DeviceTerminalTypeInfo> terminalTypeList = new ArrayList<>();

    // device type id -> category
    private HashMap<String, DeviceCategoryInfo> categoryMap = new HashMap<>();

    // terminal type -> device type id
    private HashMap<String, String> terminalTypeMap = new HashMap<>();

    // device type ids that the wise device list does not show
    private HashMap<String, DeviceCategoryInfo> hiddenDeviceMap = new HashMap<>();

    // magic category id -> device type id
    private HashMap<String, String> categoryIdMap = new HashMap<>();

    public ArrayList<DeviceCategoryInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<DeviceCategoryInfo> categoryList) {
        this.categoryList = categoryList;
    }

    public void setTerminalTypeList(ArrayList<DeviceTerminalTypeInfo> terminalTypeList) {
        this.terminalTypeList = terminalTypeList;
    }

    public HashMap<String, DeviceCategoryInfo> getCategoryMap() {
        return categoryMap;
    }

    public void setCategoryInfoMap(HashMap<String, DeviceCategoryInfo> categoryMap) {
        this.categoryMap = categoryMap;
    }

    public HashMap<String, String> getTerminalTypeMap() {
        return terminalTypeMap;
    }

    public void setTerminalTypeMap(HashMap<String, String> terminalTypeMap) {
        this.terminalTypeMap = terminalTypeMap;
    }

    public HashMap<String, DeviceCategoryInfo> getHiddenDeviceMap() {
        return hiddenDeviceMap;
    }

    public void setDisplayCategoryInfoMap(HashMap<String, DeviceCategoryInfo> hiddenDeviceMap) {
        this.hiddenDeviceMap = hiddenDeviceMap;
    }

    public void setCategoryIdMap(HashMap<String, String> categoryIdMap) {
        this.categoryIdMap = categoryIdMap;
    }

    /**
     * The category of a magic category id (the terminal category the server reports): its device
     * type id, then that type's category. Null when either step finds nothing.
     */
    public DeviceCategoryInfo findCategory(String magicCategoryId) {
        String deviceTypeId = categoryIdMap.get(magicCategoryId);
        if (TextUtils.isEmpty(deviceTypeId)) {
            return null;
        }
        return categoryMap.get(deviceTypeId);
    }
}
