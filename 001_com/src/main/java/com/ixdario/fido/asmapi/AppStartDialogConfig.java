/*
 * Reads four metadata strings through PackageUtil, each under a fixed key plus the prefix that
 * saveValue stored. The getters use whatever prefix was saved last, so saveValue has to run before
 * them for a non-null prefix.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppStartDialogConfig implements ConfigProvider2 {

    /**
     * Prefix passed to every PackageUtil lookup; null until saveValue sets it.
     */
    public String resourcePrefix;

    @Override
    public String getSdkVersion(@NonNull Context context) {
        return PackageUtil.getMetaDataValue(context, resourcePrefix, "app_start_dialog_summary");
    }

    @Override
    public String getAppId(@NonNull Context context) {
        return PackageUtil.getMetaDataValue(context, resourcePrefix, "app_start_dialog_title");
    }

    @Override
    public String getClientId(@NonNull Context context) {
        return PackageUtil.getMetaDataValue(context, resourcePrefix, "app_start_dialog_negative_button");
    }

    @Override
    public int saveValue(@NonNull Context context, @NonNull String prefix, @NonNull String value) {
        // Only the prefix is kept for later lookups, and the method returns a constant 1.
        resourcePrefix = prefix;
        return 1;
    }

    @Override
    public void setMode(int mode) { }

    @Override
    public String getDeviceModel(@NonNull Context context) {
        return PackageUtil.getMetaDataValue(context, resourcePrefix, "app_start_dialog_positive_button");
    }
}
