// Stand-in for the outside account kit's sign-in parameters: which credentials the sign-in is to hand back.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, false);

    private final boolean authorizationCode;

    private final boolean accessToken;

    AccountAuthParams(boolean authorizationCode, boolean accessToken) {
        this.authorizationCode = authorizationCode;
        this.accessToken = accessToken;
    }

    public boolean isAuthorizationCode() {
        return authorizationCode;
    }

    public boolean isAccessToken() {
        return accessToken;
    }
}
