/*
 * Carries the caller's identity and version fields for a request as a plain mutable message
 * entity, with a setter and getter per field. Nothing is checked on assignment, so a caller must
 * use isValid or isPackageNameValid itself before relying on appId or packageName.
 */
package com.huawei.hms.core.data;

import android.text.TextUtils;

import com.huawei.hms.core.aidl.annotation.Pack;

import hms.support.core.base.message.entity.MessageEntity;

import java.util.List;

/**
 * Header information: AppID, package name, and apiLevel, which are used in the HMS Core
 * RPC service framework communication.
 */
public class RequestHeader implements MessageEntity {
    @Pack
    public String appId;

    @Pack
    public String packageName;

    @Pack
    public int sdkVersion;

    @Pack
    public int apiLevel;

    @Pack
    public String originApiName;

    @Pack
    public List<String> apiNameList;

    @Pack
    public String sessionId;

    @Pack
    public int kitSdkVersion;
    
    public int getApiLevel() {
        return apiLevel;
    }

    public List<String> getApiNameList() {
        return get(apiNameList);
    }

    public String getAppID() {
        return get(appId);
    }

    public int getKitSdkVersion() {
        return kitSdkVersion;
    }

    public String getOriginApiName() {
        return originApiName;
    }

    public String getPackageName() {
        return get(packageName);
    }

    public int getSdkVersion() {
        // The int is boxed to Integer for the generic get and unboxed on return, so the value
        // comes back unchanged; a header whose version was never set returns 0.
        return get(sdkVersion);
    }

    public String getSessionId() {
        return get(sessionId);
    }

    /**
     * Returns its argument as is, with T inferred from the caller, so every getter that uses it
     * behaves like a direct field read and yields null for an unset reference.
     */
    public static <T> T get(T obj) {
        return obj;
    }

    public boolean isPackageNameValid() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, but a
        // whitespace-only name still passes.
        return !TextUtils.isEmpty(packageName);
    }

    public boolean isValid() {
        // Only appId and packageName decide validity; the version numbers, session and API names
        // play no part.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(packageName);
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setApiNameList(List<String> apiNameList) {
        this.apiNameList = apiNameList;
    }

    public void setAppID(String appID) {
        this.appId = appID;
    }

    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    public void setOriginApiName(String originApiName) {
        this.originApiName = originApiName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String toString() {
        // The API name list and session ID are left out of the text, and unset strings print as
        // null.
        return "{appId: " + appId + ",packageName: " + packageName + ",sdkVersion: " + sdkVersion + ",apiLevel: " + apiLevel + ",originApiName: " + originApiName + ",kitSdkVersion: " + kitSdkVersion + "}";
    }
}
