/*
 * Mutable holder for the parts of one broadcast: action, extras bundle, permission, and whether to
 * limit delivery to the app package. SendInnerBrdUtil.broadCastWithPermission reads it. The nested
 * Builder starts with an empty Bundle, so buildBundle can add strings without a null check.
 * Chained build calls then fill in the action, flag and permission.
 */
package com.huawei.hwid.common.innercall.innerbroadcast;

import android.os.Bundle;

/**
 * 广播发送的数据
 *
 */
public class BroadCastData {
    /**
     * 应用ID属性
     */
    public static final String APPID = "appId";

    /**
     * 包名属性
     */
    public static final String PACKAGE_NAME = "pkg_name";
    public String action;
    public Bundle data;
    /**
     * When true, broadCastWithPermission limits the intent to the HWID_APPID package.
     */
    public boolean needPackage = false;
    /**
     * A null permission is passed straight to sendBroadcast, which then requires no permission of
     * receivers.
     */
    public String permission;

    public String getAction() {
        return action;
    }

    public Bundle getData() {
        return data;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isNeedPackage() {
        return needPackage;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public void setNeedPackage(boolean needPackage) {
        this.needPackage = needPackage;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * 数据构建类
     */
    public static class Builder {
        public BroadCastData broadData;

        public Builder() {
            broadData = new BroadCastData();
            // The Bundle is created up front so that buildBundle never meets null data. A later
            // setData(null) would break this.
            broadData.setData(new Bundle());
        }

        /**
         * 构建BroadCastData对象
         *
         * @param action        广播action
         * @param permission    广播权限
         * @param needPackage   是否需要包名
         * @return 构建结果
         */
        public Builder build(String action, String permission, boolean needPackage) {
            // The three-argument form delegates to the two-argument form and then sets the
            // permission. The two-argument form leaves the permission as it was, which is null on
            // a fresh builder.
            build(action, needPackage);
            broadData.setPermission(permission);
            return this;
        }

        /**
         * 构建广播包
         *
         * @param key   键
         * @param value 值
         * @return 构建结果
         */
        public Builder buildBundle(String key, String value) {
            // Putting the same key again overwrites the earlier value.
            broadData.getData().putString(key, value);
            return this;
        }

        /**
         * 获得构建的广播数据
         *
         * @return 返回构建的广播数据
         */
        public BroadCastData result() {
            // The builder returns the same instance it keeps changing, so builder calls made after
            // this also change the returned object.
            return broadData;
        }

        public Builder build(String action, boolean needPackage) {
            broadData.setAction(action);
            broadData.setNeedPackage(needPackage);
            return this;
        }
    }
}
