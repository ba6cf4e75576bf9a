/*
 * Holds the outcome of one request attempt against one host IP: the IP tried and, when the attempt
 * failed, the name of the exception class it threw.
 */
package com.hihonor.hnid.common.network;

public class HostIpInfo {
    /**
     * host对应的ip
     */
    private String mHostIp;

    /**
     * 抛出的异常名称
     */
    private String mErrMsg;

    public HostIpInfo(String mHostIp, String mErrMsg) {
        this.mHostIp = mHostIp;
        this.mErrMsg = mErrMsg;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public String getHostIp() {
        return mHostIp;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrMsg = errorMsg;
    }

    public void setHostIp(String hostIp) {
        this.mHostIp = hostIp;
    }
}
