/*
 * Holds the parts of one broadcast that SendInnerBrdUtil.broadCastWithPermission turns into an
 * Intent: the action, an extras Bundle, an optional permission and whether to pin the target
 * package. The nested Builder fills one instance step by step, starting from an empty Bundle.
 */
package com.hihonor.hnid.common.innercall.innerbroadcast;

import android.os.Bundle;

public class BroadCastData {
    public static final String APPID = "appId";
    public static final String PACKAGE_NAME = "pkg_name";
    private String action;
    private Bundle data;
    private boolean needPackage;
    private String permission;

    /**
     * Every call changes the single BroadCastData made with the builder, and result() hands out
     * that same instance. Builder calls made after result() still change the object already
     * returned.
     */
    public static class Builder {
        BroadCastData broadData = new BroadCastData();

        public Builder() {
            this.broadData.setData(new Bundle());
        }

        public Builder buildBundle(String key, String value) {
            this.broadData.getData().putString(key, value);
            return this;
        }

        /**
         * Leaves the permission untouched, so it stays null unless it is set elsewhere.
         * broadCastWithPermission passes that null to sendBroadcast, and then no permission is
         * required to receive.
         */
        public Builder build(String action, boolean needPackage) {
            this.broadData.setAction(action);
            this.broadData.setNeedPackage(needPackage);
            return this;
        }

        public Builder build(String action, String permission, boolean needPackage) {
            build(action, needPackage);
            this.broadData.setPermission(permission);
            return this;
        }

        public BroadCastData result() {
            return this.broadData;
        }
    }

    public String getAction() {
        return this.action;
    }

    public Bundle getData() {
        return this.data;
    }

    public String getPermission() {
        return this.permission;
    }

    public boolean isNeedPackage() {
        return this.needPackage;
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
}
