package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.deviceinfo;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取设备信息请求参数: only the caller's transaction id, null until set.
 */
public class GetDeviceInfoReq implements IMessageEntity {
    private String transId;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
