/*
 * Mutable holder for six create-order report values, all strings, set and read through plain
 * accessors with no checks, so any field left unset reads back as null. Each field name is spelled
 * exactly like a HAReportKey value: result_code, timeCost, sdk_version, is_sandBox, cp_pkg_name
 * and cp_version.
 */
package com.hihonor.iap.core.bean;

public class CreatrOrderReportInfo {
    /**
     * 结果码
     */
    private String result_code;
    /**
     * 创建订单总耗时
     */
    private String timeCost;
    private String sdk_version;
    private String is_sandBox;
    private String cp_pkg_name;
    private String cp_version;

    public String getCp_pkg_name() {
        return cp_pkg_name;
    }

    public String getCp_version() {
        return cp_version;
    }

    public String getIs_sandBox() {
        return is_sandBox;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public String getTimeCost() {
        return timeCost;
    }

    public void setCp_pkg_name(String cp_pkg_name) {
        this.cp_pkg_name = cp_pkg_name;
    }

    public void setCp_version(String cp_version) {
        this.cp_version = cp_version;
    }

    public void setIs_sandBox(String is_sandBox) {
        this.is_sandBox = is_sandBox;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }
}
