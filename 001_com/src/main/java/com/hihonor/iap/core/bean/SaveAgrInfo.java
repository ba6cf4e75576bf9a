/*
 * Holds the values sent when saving an agreement signature: type, country, language, branch,
 * starting version, a list of keywords and an agree flag. It is a mutable bean with plain getters
 * and setters, and no method checks or converts a value. @Keep stops code shrinking from removing
 * or renaming its members.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * save agreement sign bean
 */
@Keep
public class SaveAgrInfo {

    private int agrType;

    private String country;

    private String language;

    private int branchId;

    private int fromVersion;

    /**
     * May be null if never set; the getter returns this same list reference, and toString prints
     * it through the list's own toString.
     */
    private List<String> greyKeyWordList;

    /**
     * The boolean carries an "is" prefix, so its accessors are isAgree() and setAgree(), and
     * setAgree assigns to it by its bare name.
     */
    private boolean isAgree;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getCountry() {
        return country;
    }

    public int getFromVersion() {
        return fromVersion;
    }

    public List<String> getGreyKeyWordList() {
        return greyKeyWordList;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFromVersion(int fromVersion) {
        this.fromVersion = fromVersion;
    }

    public void setGreyKeyWordList(List<String> greyKeyWordList) {
        this.greyKeyWordList = greyKeyWordList;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "SaveAgrInfo{" + "agrType=" + agrType + ", country='" + country + '\'' + ", language='" + language + '\''
                + ", branchId=" + branchId + ", fromVersion=" + fromVersion + ", greyKeyWordList=" + greyKeyWordList
                + ", isAgree=" + isAgree + '}';
    }
}
