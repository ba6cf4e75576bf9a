/*
 * Mutable data holder for one query entry (agrType, country, branchId, fromVersion and
 * greyKeyWordList), each field with a plain getter and setter and all printed by toString. @Keep
 * stops code shrinking from removing or renaming the class, and every field keeps its default of 0
 * or null until its setter runs.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * QueryAgrInfo
 *
 */
@Keep
public class QueryAgrInfo {
    /**
     * 协议类型
     */
    private int agrType;

    /**
     * 国家码
     */
    private String country;

    /**
     * 分支id
     */
    private int branchId;

    /**
     * 协议最小版本
     */
    private int fromVersion;

    /**
     * 灰度信息集合
     */
    private List<String> greyKeyWordList;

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
     * Returns the same list object given to setGreyKeyWordList, not a copy, so a change made
     * through either reference is seen by both; null until set.
     */
    public List<String> getGreyKeyWordList() {
        return greyKeyWordList;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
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

    @Override
    public String toString() {
        // Only country is wrapped in single quotes; the list prints through its own toString, so
        // an unset list shows as null.
        return "QueryAgrInfo{"
                + "agrType=" + agrType
                + ", country='" + country + '\''
                + ", branchId=" + branchId
                + ", fromVersion=" + fromVersion
                + ", greyKeyWordList=" + greyKeyWordList
                + '}';
    }
}
