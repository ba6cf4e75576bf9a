/*
 * Runs sign-in through the HMS account SDK and turns the signed-in account into a third-party
 * login request. login starts the SDK's sign-in activity with request code 8888, and the caller
 * must pass the returned Intent to onThridLoginActivityResult. That method stores the account and,
 * on success, caches its details in ThirdInfoCacheManager and forwards openId, access token and
 * unionId to the registered callback. Failures show the third_hw_login_failed toast instead. The
 * callback is optional and null-checked; without it the account is still cached but nothing is
 * forwarded.
 */
package com.hihonor.hnid.auth;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;

public class HnLoginAuth {
    public static final int REQUEST_CODE_HONOR_SIGN_IN = 8888;

    private static String TAG = "HonorLoginAuth";

    /**
     * Set by the host before the result arrives; gets the success report and then the login data.
     */
    private ThridAccountLoginCallback thridAccountLoginCallback;
    private AuthAccount authAccount;

    public interface ThridAccountLoginCallback {
        void getSiteIdForThirdLogin(String thirdType, String openId, String accessToken, String unionId, String extra);

        void loginReport(String reportEvent);
    }

    /**
     * Builds a ThirdAuthInfo with third type "32", using openId as both the first and fourth
     * builder argument, and caches it under openId. It then passes the same type and ids to
     * getSiteIdForThirdLogin with an empty extra.
     */
    private void dealHWLoginResult(final Activity activity) {
        if (this.authAccount == null) {
            UIUtil.showToast(activity, activity.getString(R.string.third_hw_login_failed));
            LogX.e(TAG, "sign in failed : authAccount is null", true);
            return;
        }
        if (this.thridAccountLoginCallback != null) {
            this.thridAccountLoginCallback.loginReport("honor authentication success");
        }
        final String openId = this.authAccount.getOpenId();
        String accessToken = this.authAccount.getAccessToken();
        final String displayName = this.authAccount.getDisplayName();
        final String avatarUriString = this.authAccount.getAvatarUriString();
        final String email = this.authAccount.getEmail();
        final String unionId = this.authAccount.getUnionId();
        ThirdAuthInfo thirdAuthInfo = new ThirdAuthInfo.Builder(openId, accessToken, "", openId).addExtendInfo(displayName, avatarUriString, email).addThirdType("32").build();
        ThirdInfoCacheManager.getInstance().setThirdUserInfo(openId, thirdAuthInfo);
        if (this.thridAccountLoginCallback != null) {
            this.thridAccountLoginCallback.getSiteIdForThirdLogin("32", openId, accessToken, unionId, "");
        }
    }

    public ThridAccountLoginCallback getThridAccountLoginCallback() {
        return this.thridAccountLoginCallback;
    }

    public void login(Activity activity) {
        // Asks for both an authorization code and an access token; 8888 equals
        // REQUEST_CODE_HONOR_SIGN_IN, so callers can match results on that constant.
        activity.startActivityForResult(AccountAuthManager.getService(activity, new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().setAccessToken().createParams()).getSignInIntent(), 8888);
    }

    public void onThridLoginActivityResult(Intent intent, Activity activity) {
        Task<AuthAccount> authResultTask = AccountAuthManager.parseAuthResultFromIntent(intent);
        if (authResultTask.isSuccessful()) {
            this.authAccount = authResultTask.getResult();
            dealHWLoginResult(activity);
        } else {
            UIUtil.showToast(activity, activity.getString(R.string.third_hw_login_failed));
            LogX.e(TAG, "sign in failed : " + ((ApiException) authResultTask.getException()).getStatusCode(), true);
        }
    }

    public void setThridAccountLoginCallback(ThridAccountLoginCallback thridAccountLoginCallback) {
        this.thridAccountLoginCallback = thridAccountLoginCallback;
    }
}
