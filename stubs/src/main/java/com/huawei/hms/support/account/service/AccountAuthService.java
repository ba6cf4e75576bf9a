// Stand-in for the outside account kit's sign-in service: the intent that starts the vendor's sign-in screen.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.account.SIGN_IN";

    private final AccountAuthParams params;

    public AccountAuthService(AccountAuthParams params) {
        this.params = params;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra("authorizationCode", params.isAuthorizationCode());
        intent.putExtra("accessToken", params.isAccessToken());
        return intent;
    }
}
