/*
 * Adds device, app and tracing headers to an OkHttp request builder in two sets: a common set and
 * an update-SDK set with x- prefixed names. Both draw on DeviceInfoUtils, SystemPropertyUtil,
 * AppUtils3 and UuidUtils, and each adds a getOrCreateUuid value (as x-uuid or x-udid) and a
 * generateRandomUuid value as a trace id.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;

import okhttp3.Request;

public class RequestHeaderUtil {
    /**
     * OkHttp addHeader appends instead of replacing, so calling this twice on one builder sends
     * every header twice.
     */
    public static void addCommonHeaders(Context context, Request.Builder builder) {
        // Appending "" turns each value into a string, so a null value becomes the literal text
        // "null" rather than reaching addHeader, which rejects null.
        builder.addHeader("androidVersion", DeviceInfoUtils.getOsVersion() + "");
        // apkVer reports the version of the com.hihonor.appmarket package, while thirdApkVer
        // reports the calling app's own package.
        PackageInfo marketInfo = AppUtils3.getPackageInfo2(context, "com.hihonor.appmarket");
        builder.addHeader("apkVer", AppUtils3.getVersionCodeString(marketInfo) + "");
        builder.addHeader("areaId", DeviceInfoUtils.getGrsCountryCode(context) + "");
        builder.addHeader("model", DeviceInfoUtils.getDeviceModel() + "");
        builder.addHeader("modelReal", SystemPropertyUtil.getOemName() + "");
        // sysVersion carries the locale language, not an OS version; x-sys-version in the update
        // set does the same.
        builder.addHeader("sysVersion", DeviceInfoUtils.getLocaleLanguage() + "");
        builder.addHeader("magicSysVersion", SystemPropertyUtil.getDisplayId() + "");
        builder.addHeader("sysVersionPhysical", SystemPropertyUtil.getPhysicalVersion() + "");
        PackageInfo clientInfo = AppUtils3.getPackageInfo2(context, context.getPackageName());
        builder.addHeader("thirdApkVer", AppUtils3.getVersionCodeString(clientInfo) + "");
        builder.addHeader("traceId", UuidUtils.generateRandomUuid() + "");
        builder.addHeader("x-uuid", UuidUtils.getOrCreateUuid(context) + "");
        builder.addHeader("unionSdkVer", VersionConstants.VERSION_CODE + "");
        builder.addHeader("unionSdkPkg", "com.dorbebex.updater.upsdk");
        builder.addHeader("thirdPkgName", context.getPackageName() + "");

    }


    @SuppressLint("MissingPermission")
    public static void addUpdateHeaders(Context context, Request.Builder builder) {
        builder.addHeader("groupId", "-1");
        builder.addHeader("x-udid", UuidUtils.getOrCreateUuid(context) + "");
        builder.addHeader("x-trace-id", UuidUtils.generateRandomUuid() + "");
        builder.addHeader("x-inner-name", "update-sdk");
        builder.addHeader("x-app-pkg", context.getPackageName() + "");
        PackageInfo sysUpInfo = AppUtils3.getPackageInfo2(context, "com.hihonor.systemappsupdater");
        builder.addHeader("x-app-version", AppUtils3.getVersionName(sysUpInfo) + "");
        builder.addHeader("x-app-version-code", (AppUtils3.getVersionCodeString(sysUpInfo)) + "");
        // android version
        builder.addHeader("x-android-version", DeviceInfoUtils.getOsVersion() + "");
        builder.addHeader("x-android-version-code", DeviceInfoUtils.getSdkVersion() + "");
        builder.addHeader("x-device-model", DeviceInfoUtils.getDeviceModel() + "");
        builder.addHeader("x-device-model-real", SystemPropertyUtil.getOemName() + "");
        builder.addHeader("x-sys-version", DeviceInfoUtils.getLocaleLanguage() + "");
        builder.addHeader("x-sys-version-ex", SystemPropertyUtil.getDisplayId() + "");
        builder.addHeader("x-sys-version-physical", SystemPropertyUtil.getPhysicalVersion() + "");
        builder.addHeader("x-user-type", SystemPropertyUtil.getUserType() + "");
        builder.addHeader("x-device-type", SystemPropertyUtil.getBuildCharacteristics() + "");
        builder.addHeader("x-country", DeviceInfoUtils.getCountryCode(context) + "");
        builder.addHeader("x-country-num", SystemPropertyUtil.getOptConfig() + "");
        builder.addHeader("x-vendor", DeviceInfoUtils.getLocaleRegion() + "");
        builder.addHeader("x-network-type", com.hihonor.hm.h5.container.utils.NetworkUtils.getNetworkType(context) + "");

    }
}
