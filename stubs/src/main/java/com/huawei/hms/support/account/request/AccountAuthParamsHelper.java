// Stand-in for the outside account kit's builder of sign-in parameters.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private boolean authorizationCode;

    private boolean accessToken;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.authorizationCode = params.isAuthorizationCode();
        this.accessToken = params.isAccessToken();
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(authorizationCode, accessToken);
    }
}
