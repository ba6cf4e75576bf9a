/*
 * Immutable record of one device in a family: identifiers, a numeric type, name, online flag,
 * address, icon, and two optional extra-parameter objects. The constructor fixes every field.
 * getExtra uses devType to pick which extra object a caller receives, so the type value and the
 * extras passed in must match for that lookup to return anything.
 */
package com.hihonor.magichome.capability.model;

/**
 * 家庭下的设备信息
 */
public class HDevice {
    /**
     * 设备id
     */
    private final String devId;
    /**
     * 家庭id
     */
    private final String familyId;

    /**
     * 设备类型
     */
    private final int devType;

    /**
     * 设备名称
     */
    private final String devName;

    /**
     * 设备是否在线
     */
    private final boolean isOnline;

    /**
     * 设备地址
     */
    private final String address;

    /**
     * 图标
     */
    private final String icon;
    /**
     * 儿童手表特征参数
     */
    private final ChildWatchExtra childWatchExtra;
    /**
     * 家长助手设备参数
     */
    private final ParentHelperDeviceExtra parentHelperDeviceExtra;

    /**
     * The argument order puts parentHelperDeviceExtra before childWatchExtra, the reverse of the
     * field declarations.
     */
    public HDevice(String devId, String familyId, int devType, String devName, boolean isOnline, String address, String icon, ParentHelperDeviceExtra parentHelperDeviceExtra, ChildWatchExtra childWatchExtra) {
        this.devId = devId;
        this.familyId = familyId;
        this.devType = devType;
        this.devName = devName;
        this.isOnline = isOnline;
        this.address = address;
        this.icon = icon;
        this.parentHelperDeviceExtra = parentHelperDeviceExtra;
        this.childWatchExtra = childWatchExtra;
    }

    public String getAddress() {
        return address;
    }

    public ChildWatchExtra getChildWatchExtra() {
        return childWatchExtra;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevName() {
        return devName;
    }

    public int getDevType() {
        return devType;
    }

    /**
     * 按设备类型返回扩展参数: 1 为家长助手设备参数, 2 为儿童手表参数
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtra() {
        // The result type is inferred from the caller's assignment and cast unchecked, so a
        // mismatch only fails where the value is used. For example, with devType 1, assigning the
        // result to a ChildWatchExtra throws ClassCastException there. Any type other than 1 or 2
        // yields null, and so does a missing extra.
        switch (devType) {
            case 1:
                return (T) (parentHelperDeviceExtra != null ? parentHelperDeviceExtra : null);
            case 2:
                return (T) (childWatchExtra != null ? childWatchExtra : null);
            default:
                return null;
        }
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getIcon() {
        return icon;
    }

    public ParentHelperDeviceExtra getParentHelperDeviceExtra() {
        return parentHelperDeviceExtra;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
