/*
 * Collects device and app values sent with requests, including OS and app version, package name,
 * language, dark mode, network type, channel, several ids and an access token. Gson maps each
 * field to the short key given in its SerializedName. toString separately builds JSON by hand,
 * nesting values under tInfo and writing thirteen of the sixteen fields. Setters store values
 * without checks.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.beanBase;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class TerminalInfos {
    @SerializedName("deviceInfo")
    @Expose
    @Nullable
    private String deviceInfo;
    @SerializedName("aid")
    @Expose
    @Nullable
    private String aid;
    @SerializedName("apkVerName")
    @Expose
    @Nullable
    private String apkVerName;
    /**
     * The JSON key is apkVer, not the field name; chId, hman, htype, netType and pName likewise
     * differ from their fields, so JSON readers must use the annotation values.
     */
    @SerializedName("apkVer")
    @Expose
    private int apkVersion;
    @SerializedName("accessToken")
    @Expose
    @Nullable
    private String accessToken;
    @SerializedName("chId")
    @Expose
    @Nullable
    private String channelId;
    /**
     * Gson writes this under isDark, while the accessors are isDark and setDark.
     */
    @SerializedName("isDark")
    @Expose
    private boolean isDark;
    @SerializedName("hman")
    @Expose
    @Nullable
    private String hsman;
    @SerializedName("htype")
    @Expose
    @Nullable
    private String hstype;
    @SerializedName("language")
    @Expose
    @Nullable
    private String language;
    /**
     * Held as a byte, so values range from -128 to 127; toString widens it to an int when writing
     * netType.
     */
    @SerializedName("netType")
    @Expose
    private byte networkType;
    @SerializedName("oaid")
    @Expose
    @Nullable
    private String oaid;
    @SerializedName("openId")
    @Expose
    @Nullable
    private String openId;
    @SerializedName("osVer")
    @Expose
    @Nullable
    private String osVer;
    @SerializedName("pName")
    @Expose
    @Nullable
    private String packageName;
    /**
     * Its getter is named isRandomId but returns this String, not a boolean.
     */
    @SerializedName("randomId")
    @Expose
    @Nullable
    private String randomId;

    // Plain no-op method, not a constructor.
    public final void TerminalInfo() {}

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    @Nullable
    public final String getAid() {
        return this.aid;
    }

    @Nullable
    public final String getApkVerName() {
        return this.apkVerName;
    }

    public final int getApkVersion() {
        return this.apkVersion;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    @Nullable
    public final String getDeviceInfo() {
        return this.deviceInfo;
    }

    @Nullable
    public final String getHsman() {
        return this.hsman;
    }

    @Nullable
    public final String getHstype() {
        return this.hstype;
    }

    @Nullable
    public final String getLanguage() {
        return this.language;
    }

    public final byte getNetworkType() {
        return this.networkType;
    }

    @Nullable
    public final String getOaid() {
        return this.oaid;
    }

    /**
     * The field and its Gson key are openId, while the accessors spell it getOpenid and setOpenid.
     */
    @Nullable
    public final String getOpenid() {
        return this.openId;
    }

    @Nullable
    public final String getOsVer() {
        return this.osVer;
    }

    @Nullable
    public final String getPackageName() {
        return this.packageName;
    }

    public final boolean isDark() {
        return this.isDark;
    }

    @Nullable
    public final String isRandomId() {
        return this.randomId;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setAid(@Nullable String aid) {
        this.aid = aid;
    }

    public final void setApkVerName(@Nullable String apkVerName) {
        this.apkVerName = apkVerName;
    }

    public final void setApkVersion(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public final void setDark(boolean isDark) {
        this.isDark = isDark;
    }

    public final void setDeviceInfo(@Nullable String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final void setHsman(@Nullable String hsman) {
        this.hsman = hsman;
    }

    public final void setHstype(@Nullable String hstype) {
        this.hstype = hstype;
    }

    public final void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public final void setNetworkType(byte networkType) {
        this.networkType = networkType;
    }

    public final void setOaid(@Nullable String oaid) {
        this.oaid = oaid;
    }

    public final void setOpenid(@Nullable String openId) {
        this.openId = openId;
    }

    public final void setOsVer(@Nullable String osVer) {
        this.osVer = osVer;
    }

    public final void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public final void setRandomId(@Nullable String randomId) {
        this.randomId = randomId;
    }

    /**
     * Builds {"tInfo":{...}} through org.json rather than Gson. deviceInfo, accessToken and openId
     * are never written here, so this string differs from Gson output for the same object.
     */
    @Override
    @NotNull
    public String toString() {
        JSONObject jsonBody = new JSONObject();
        JSONObject jsonTerminalInfo = new JSONObject();
        try {
            // A null value passed to org.json put removes the key, so unset strings are absent
            // from the output. netType, apkVer and isDark are primitives and always appear, e.g. a
            // fresh instance gives {"tInfo":{"netType":0,"apkVer":0,"isDark":false}}.
            jsonTerminalInfo.put("hman", this.hsman);
            jsonTerminalInfo.put("htype", this.hstype);
            jsonTerminalInfo.put("netType", this.networkType);
            jsonTerminalInfo.put("chId", this.channelId);
            jsonTerminalInfo.put("osVer", this.osVer);
            jsonTerminalInfo.put("apkVer", this.apkVersion);
            jsonTerminalInfo.put("pName", this.packageName);
            jsonTerminalInfo.put("apkVerName", this.apkVerName);
            jsonTerminalInfo.put("language", this.language);
            jsonTerminalInfo.put("isDark", this.isDark);
            jsonTerminalInfo.put("randomId", this.randomId);
            jsonTerminalInfo.put("oaid", this.oaid);
            jsonTerminalInfo.put("aid", this.aid);
            // The inner object is attached only after all fields are written, giving the same
            // tInfo wrapper key that BaseReqs uses for this type.
            jsonBody.put("tInfo", jsonTerminalInfo);
            String jsonString = jsonBody.toString();
            Intrinsics.checkNotNullExpressionValue(jsonString, "{\n            jsonTermin\u2026Body.toString()\n        }");
            return jsonString;
        } catch (JSONException unused) {
            return "";
        }
    }
}
