/*
 * Request bean for the account-changed query, holding three string identifiers (an open id, a
 * transaction id and a uid), each with a getter and setter.
 */
package com.hihonor.hms.hwid.api.impl.advancedaccount.accountinfo;

import lib.core.auth.kit.bean.BridgeBean;

public class QueryAccountChangedReq implements BridgeBean {
    public String openId;
    public String transId;
    public String uid;

    public String getOpenId() {
        return this.openId;
    }

    public String getTransId() {
        return this.transId;
    }

    public String getUid() {
        return this.uid;
    }

    public void setOpenId(String str) {
        this.openId = str;
    }

    public void setTransId(String str) {
        this.transId = str;
    }

    public void setUid(String str) {
        this.uid = str;
    }
}
