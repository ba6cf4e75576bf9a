/*
 * Holds the identifying fields of an incoming request (app id, package name, SDK and API levels,
 * API names, session id) as an IMessageEntity. Each @Pack field is the unit the message codec
 * serializes, so adding or removing a packed field changes what goes over the wire. isValid needs
 * a non-empty app id and package name, and isPackageNameValid checks only the package name.
 * toString prints most fields but leaves out apiNameList and sessionId.
 */
package com.hihonor.cloudservice.core.data;

import android.text.TextUtils;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

import java.util.List;

public class RequestHeader implements IMessageEntity {
    @Pack
    private String appId;

    @Pack
    private String packageName;

    @Pack
    private int sdkVersion;

    @Pack
    private int apiLevel;

    @Pack
    private String originApiName;

    @Pack
    private int kitSdkVersion;

    @Pack
    private String loginChannel;

    @Pack
    private List<String> apiNameList;

    @Pack
    private String sessionId;

    /**
     * Returns its argument unchanged. The getters that call it behave exactly like direct field
     * reads, and getSdkVersion boxes and unboxes the int through it.
     */
    private static <T> T get(T body) {
        return body;
    }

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

    public String getLoginChannel() {
        return loginChannel;
    }

    public String getOriginApiName() {
        return originApiName;
    }

    public String getPackageName() {
        return get(packageName);
    }

    public int getSdkVersion() {
        return get(sdkVersion);
    }

    public String getSessionId() {
        return get(sessionId);
    }

    /**
     * True only for a non-null, non-empty package name, so both null and "" fail. The app id is
     * not checked here.
     */
    public boolean isPackageNameValid() {
        return !TextUtils.isEmpty(this.packageName);
    }

    public boolean isValid() {
        // Both conditions must hold. For example appId "a" with packageName "" gives false, and
        // only the package name being empty is the cause.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(packageName);
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setApiNameList(List<String> apiNameList) {
        this.apiNameList = apiNameList;
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    public void setLoginChannel(String channel) {
        this.loginChannel = channel;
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

    @Override
    public String toString() {
        // apiNameList and sessionId are not part of this text, so they never show up when the
        // header is logged.
        return "{appId: " + appId + "," + "packageName: " + packageName + "," + "sdkVersion: " + sdkVersion + ","
                + "apiLevel: " + apiLevel + "," + "originApiName: " + originApiName + "," + "kitSdkVersion: "
                + kitSdkVersion + "loginChannel: " + loginChannel + "}";
    }
}
