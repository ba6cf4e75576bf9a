/*
 * Mutable holder for one payment-result report, with eleven string fields and one int, set and
 * read through plain accessors with no validation. All twelve field names are spelled exactly like
 * HAReportKey values, from cp_version and result_msg to globalTimeCost, pay_tool, dialog_type,
 * policy_id and pay_error_code.
 */
package com.hihonor.iap.core.bean;

public class PayResultReportInfo {
    private String cp_version;
    private String cp_pkg_name;
    /**
     * 结果码
     */
    private String result_code;
    /**
     * 对应result_code的错误描述内容
     */
    private String result_msg;
    private String sdk_version;
    private String is_sandBox;
    /**
     * 收银台接口耗时
     */
    private String timeCost;
    /**
     * 全局耗时
     */
    private String globalTimeCost;
    /**
     * 支付工具名称
     */
    private String pay_tool;
    /**
     * This is the only non-string field, so if it is never set it reads back as 0 rather than
     * null. Its accessors use camelCase names (getDialogType, setDialogType), as policy_id's do
     * (getPolicyId, setPolicyId), while the other accessors keep the underscores.
     */
    private int dialog_type;
    private String policy_id;
    /**
     * Kept separate from result_code, matching the separate PAY_ERROR_CODE and RESULT_CODE keys.
     */
    private String pay_error_code;

    public String getCp_pkg_name() {
        return cp_pkg_name;
    }

    public String getCp_version() {
        return cp_version;
    }

    public int getDialogType() {
        return dialog_type;
    }

    public String getGlobalTimeCost() {
        return globalTimeCost;
    }

    public String getIs_sandBox() {
        return is_sandBox;
    }

    public String getPay_error_code() {
        return pay_error_code;
    }

    public String getPay_tool() {
        return pay_tool;
    }

    public String getPolicyId() {
        return policy_id;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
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

    public void setDialogType(int dialog_type) {
        this.dialog_type = dialog_type;
    }

    public void setGlobalTimeCost(String globalTimeCost) {
        this.globalTimeCost = globalTimeCost;
    }

    public void setIs_sandBox(String is_sandBox) {
        this.is_sandBox = is_sandBox;
    }

    public void setPay_error_code(String pay_error_code) {
        this.pay_error_code = pay_error_code;
    }

    public void setPay_tool(String pay_tool) {
        this.pay_tool = pay_tool;
    }

    public void setPolicyId(String policy_id) {
        this.policy_id = policy_id;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }
}
