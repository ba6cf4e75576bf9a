// Stand-in for the outside account kit's entry: the sign-in service, and the signed-in account read back from the
// sign-in screen's result (its extras). No vendor sign-in screen is had here: a result without an account is a
// failed sign-in.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    /**
     * The status of a sign-in that handed back no account (cancelled, or no sign-in screen answered).
     */
    public static final int STATUS_SIGN_IN_FAILED = 2002;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(params);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String openId = data == null ? null : data.getStringExtra("openId");
        if (TextUtils.isEmpty(openId)) {
            int status = data == null ? STATUS_SIGN_IN_FAILED : data.getIntExtra("statusCode", STATUS_SIGN_IN_FAILED);
            return Task.forException(new ApiException(status, "sign in failed"));
        }
        return Task.forResult(new AuthAccount(openId, data.getStringExtra("unionId"),
                data.getStringExtra("accessToken"), data.getStringExtra("displayName"),
                data.getStringExtra("avatarUri"), data.getStringExtra("email")));
    }
}
