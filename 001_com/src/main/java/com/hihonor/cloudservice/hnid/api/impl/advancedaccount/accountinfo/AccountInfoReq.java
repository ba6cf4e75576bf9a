/*
 * Carries the two string parameters of an account-info request, the transaction ID and a scopes
 * string. The request handler later parses the scopes string as a JSON array.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.accountinfo;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取账号信息请求参数
 *
 */
public class AccountInfoReq implements IMessageEntity {
    public String getAccountInfoTransId() {
        return accountInfoTransId;
    }

    public String getScopes() {
        return scopes;
    }

    private String accountInfoTransId;

    public void setAccountInfoTransId(String accountInfoTransId) {
        this.accountInfoTransId = accountInfoTransId;
    }

    private String scopes;

    public void setScopes(String scopes) {
        this.scopes = scopes;
    }
}
