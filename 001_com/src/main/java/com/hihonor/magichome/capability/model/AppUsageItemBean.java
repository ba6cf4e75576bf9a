/*
 * Immutable record of one app's usage: display name, package name, icon string, and two float
 * values for the day's allowed time and the time already used. The constructor sets all five
 * values once and getters only read them back; nothing checks units or how the two times relate.
 */
package com.hihonor.magichome.capability.model;

/**
 * 单个app的使用情况
 */
public class AppUsageItemBean {
    /**
     * App名称
     */
    private final String appName;

    /**
     * 设备上的APP的内部包名
     */
    private final String packageName;

    /**
     * App图标
     */
    private final String icon;

    /**
     * App当日限额使用时间
     */
    private final float limitTime;

    /**
     * App当日已消耗时间
     */
    private final float elapsedTime;

    public AppUsageItemBean(String appName, String packageName, String icon, float limitTime, float elapsedTime) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
        this.limitTime = limitTime;
        this.elapsedTime = elapsedTime;
    }

    public String getAppName() {
        return appName;
    }

    public float getElapsedTime() {
        return elapsedTime;
    }

    public String getIcon() {
        return icon;
    }

    public float getLimitTime() {
        return limitTime;
    }

    public String getPackageName() {
        return packageName;
    }
}
