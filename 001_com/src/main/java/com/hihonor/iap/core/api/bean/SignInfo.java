/*
 * Mutable holder for one signing record: agrType, country, language and branchId, the text flags
 * isAgree and needSign, three separate long version values, a long signTime and a contentTag.
 * Every field has a plain getter and setter, and nothing ties the fields to one another or checks
 * them. There is no toString, and @Keep protects the class from shrinking.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

/**
 * signinfo
 */
@Keep
public class SignInfo {
    /**
     * agrType
     */
    private int agrType;

    /**
     * country
     */
    private String country;

    /**
     * language
     */
    private String language;

    /**
     * branchId
     */
    private int branchId;

    /**
     * isAgree
     */
    private String isAgree;

    /**
     * version
     */
    private long version;

    /**
     * needSign
     */
    private String needSign;

    /**
     * newestVersion
     */
    private long newestVersion;

    /**
     * latestVersion
     */
    private long latestVersion;

    /**
     * signTime
     */
    private long signTime;

    /**
     * 协议内容标识。
     *
     */
    private String contentTag;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getContentTag() {
        return contentTag;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns text, not a boolean, so callers have to compare the string; null until set.
     */
    public String getIsAgree() {
        return isAgree;
    }

    public String getLanguage() {
        return language;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    /**
     * Like getIsAgree, this flag is a string that stays null until set.
     */
    public String getNeedSign() {
        return needSign;
    }

    /**
     * version, newestVersion and latestVersion are stored independently; nothing here keeps any
     * order between them, and each is 0 until set.
     */
    public long getNewestVersion() {
        return newestVersion;
    }

    /**
     * Returned exactly as stored, with no unit conversion; 0 until set.
     */
    public long getSignTime() {
        return signTime;
    }

    public long getVersion() {
        return version;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setNeedSign(String needSign) {
        this.needSign = needSign;
    }

    public void setNewestVersion(long newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
