/*
 * Request bean for account information, holding a transaction id and a scopes string, both
 * reachable through plain accessors.
 */
package com.hihonor.hms.hwid.api.impl.advancedaccount.accountinfo;

import lib.core.auth.kit.bean.BridgeBean;

public class AccountInfoReq implements BridgeBean {
    public String accountInfoTransId;
    public String scopes;

    public String getAccountInfoTransId() {
        return this.accountInfoTransId;
    }

    public String getScopes() {
        return this.scopes;
    }

    public void setAccountInfoTransId(String str) {
        this.accountInfoTransId = str;
    }

    public void setScopes(String str) {
        this.scopes = str;
    }
}
