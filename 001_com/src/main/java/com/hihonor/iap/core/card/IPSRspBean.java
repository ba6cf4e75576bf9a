package com.hihonor.iap.core.card;

import com.google.gson.annotations.SerializedName;

/**
 * IPS的响应消息
 *
 * @param <D> 数据体泛型
 */
public class IPSRspBean<D> {
    /**
     * Gson binds the JSON key named here, so renaming the field does not change the wire format. A
     * missing key leaves code at 0.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("errMsg")
    private String errMsg;

    /**
     * Stays null when the response has no data key.
     */
    @SerializedName("data")
    private D data;

    /**
     * 获取响应码
     *
     * @return 响应码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取数据体
     *
     * @return 数据体
     */
    public D getData() {
        return data;
    }

    /**
     * 获取错误信息
     *
     * @return 错误信息
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * 设置响应码
     *
     * @param code 响应码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 设置数据主体
     *
     * @param data 数据主体
     */
    public void setData(D data) {
        this.data = data;
    }

    /**
     * 设置错误信息
     *
     * @param errMsg 错误信息
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
