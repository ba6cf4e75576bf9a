/*
 * Describes one agreement to query: its type, country code, brand id, the version currently held
 * and a list of grey-release keywords. It offers plain getters and setters and a toString for
 * logging.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.util.List;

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
     * 品牌ID
     */
    private int branchId;

    /**
     * 当前协议版本
     */
    private int fromVersion;

    /**
     * 灰度下发字段
     */
    private List<String> greyKeyWordList;

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getFromVersion() {
        return fromVersion;
    }

    public void setFromVersion(int fromVersion) {
        this.fromVersion = fromVersion;
    }

    public List<String> getGreyKeyWordList() {
        return greyKeyWordList;
    }

    public void setGreyKeyWordList(List<String> greyKeyWordList) {
        this.greyKeyWordList = greyKeyWordList;
    }

    /**
     * Prints every field in declaration order; greyKeyWordList appears through List.toString, or
     * as "null" when unset.
     */
    @Override
    public String toString() {
        return
                "QueryAgrInfo{" + "agrType=" + agrType + ", country='" + country + '\'' + ", branchId=" + branchId
                        + ", fromVersion=" + fromVersion + ", greyKeyWordList=" + greyKeyWordList + '}';
    }
}
