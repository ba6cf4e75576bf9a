/*
 * Serializable request bean holding six agreement-related strings, each with a plain getter and
 * setter and no validation. Every field stays null until it is set. The Keep annotation keeps the
 * class from being removed when the code is minified.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AgreeResReq implements Serializable {

    private String agrNo;
    private String branchId;
    private String country;
    private String langCode;
    /**
     * Stored separately from langCode; nothing in this class derives one from the other or checks
     * that they agree.
     */
    private String realLangCode;
    private String themeName;
    public String getAgrNo() {
        return agrNo;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getRealLangCode() {
        return realLangCode;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setAgrNo(String agrNo) {
        this.agrNo = agrNo;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setRealLangCode(String realLangCode) {
        this.realLangCode = realLangCode;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }
}
