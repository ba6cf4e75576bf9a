/*
 * Immutable parameters of the kind HDevice.getExtra returns for device type 1: a mode id, an
 * app-usage switch flag and a list of AppUsageItemBean entries. The constructor takes the mode id
 * first, unlike the field order, and keeps the list reference as passed.
 */
package com.hihonor.magichome.capability.model;

import java.util.List;

/**
 * 家长助手设备支持的一些参数
 */
public class ParentHelperDeviceExtra {
    /**
     * 应用使用开关
     */
    private final boolean isAppUsageSwitch;

    /**
     * 子用户的 app使用限制情况
     */
    private final List<AppUsageItemBean> appUsageItemList;
    /**
     * 模式id
     */
    private final int modelId;

    public ParentHelperDeviceExtra(int modelId, boolean isAppUsageSwitch, List<AppUsageItemBean> appUsageItemList) {
        this.modelId = modelId;
        this.isAppUsageSwitch = isAppUsageSwitch;
        this.appUsageItemList = appUsageItemList;
    }

    public List<AppUsageItemBean> getAppUsageItemList() {
        return appUsageItemList;
    }

    public int getModelId() {
        return modelId;
    }

    public boolean isAppUsageSwitch() {
        return isAppUsageSwitch;
    }
}
