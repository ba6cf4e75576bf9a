/*
 * Mutable holder for one save entry: the same fields as QueryAgrInfo plus a language string and an
 * isAgree flag. Every field has a plain getter and setter and appears in toString, and @Keep
 * protects the class from shrinking.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * saveiapinfo
 */
@Keep
public class SaveAgrInfo {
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
     * fromVersion
     */
    private int fromVersion;

    /**
     * greyKeyWordList
     */
    private List<String> greyKeyWordList;

    /**
     * isAgree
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

    /**
     * Returns the stored list itself, not a copy; null until set.
     */
    public List<String> getGreyKeyWordList() {
        return greyKeyWordList;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Boolean accessor for the isAgree field, false until setAgree is called.
     */
    public boolean isAgree() {
        return isAgree;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    /**
     * Named setAgree to pair with isAgree(); the field it writes keeps the name isAgree.
     */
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
        // Country and language are wrapped in quotes, while numbers, the flag and the list print
        // as they are, an unset list showing as null.
        return "SaveAgrInfo{" + "agrType=" + agrType
                + ", country='" + country + '\''
                + ", language='" + language + '\''
                + ", branchId=" + branchId
                + ", fromVersion=" + fromVersion
                + ", greyKeyWordList=" + greyKeyWordList
                + ", isAgree=" + isAgree
                + '}';
    }
}
