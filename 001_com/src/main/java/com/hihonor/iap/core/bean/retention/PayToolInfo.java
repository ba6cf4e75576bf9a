package com.hihonor.iap.core.bean.retention;

import androidx.annotation.Keep;

/**
 * A pay tool of the cashier (its channel code, such as "ALIPAY" or "WXPAY"), as the retention
 * request sends it.
 */
@Keep
public class PayToolInfo {
    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
