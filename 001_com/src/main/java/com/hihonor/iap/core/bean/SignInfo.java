/*
 * Holds one agreement's sign state: type, locale, branch, three version numbers, a sign time and
 * three text flags, each behind a plain getter and setter. No method checks, converts or compares
 * values, and @Keep stops code shrinking from removing or renaming members.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

/**
 * agreement sign info bean
 */
@Keep
public class SignInfo {

    private int agrType;

    private String country;

    private String language;

    private int branchId;

    /**
     * version, newestVersion and latestVersion are three separate long fields; nothing here ties
     * them together, and each stays 0 until set.
     */
    private long version;

    /**
     * A long that defaults to 0 when never set; this class fixes no unit for it.
     */
    private long signTime;

    /**
     * Unlike the boolean flag in SaveAgrInfo, isAgree here is a String, as is needSign, so each
     * holds whatever text was set or null, and callers must compare text rather than test a
     * boolean.
     */
    private String isAgree;

    private String needSign;

    private String contentTag;

    private long newestVersion;

    private long latestVersion;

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

    public String getIsAgree() {
        return isAgree;
    }

    public String getLanguage() {
        return language;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public String getNeedSign() {
        return needSign;
    }

    public long getNewestVersion() {
        return newestVersion;
    }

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
