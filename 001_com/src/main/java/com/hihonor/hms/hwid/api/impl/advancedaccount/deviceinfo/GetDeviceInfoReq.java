/*
 * Request bean for device information, with a single transaction id field and its accessors.
 */
package com.hihonor.hms.hwid.api.impl.advancedaccount.deviceinfo;

import lib.core.auth.kit.bean.BridgeBean;

public class GetDeviceInfoReq implements BridgeBean {
    public String transId;

    public String getTransId() {
        return this.transId;
    }

    public void setTransId(String str) {
        this.transId = str;
    }
}
