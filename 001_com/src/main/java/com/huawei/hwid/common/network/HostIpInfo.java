/*
 * Mutable pair of a host IP string and an error message, set through the constructor or setters
 * and read back through getters or the public fields.
 */
package com.huawei.hwid.common.network;

public class HostIpInfo {
    public String mHostIp;
    public String mErrMsg;

    public HostIpInfo(String hostIp, String errMsg) {
        super();
        mHostIp = hostIp;
        mErrMsg = errMsg;
    }

    public void setHostIp(String hostIp) {
        mHostIp = hostIp;
    }

    public void setErrorMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public String getHostIp() {
        return mHostIp;
    }

    public String getErrMsg() {
        return mErrMsg;
    }
}
