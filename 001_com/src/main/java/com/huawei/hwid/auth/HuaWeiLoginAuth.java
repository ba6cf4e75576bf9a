/*
 * Starts HUAWEI ID sign-in through the HMS account library. login collects seven scopes and builds
 * auth params from the default request, adding email, the scope list, an authorization code and an
 * access token. It then starts the service's sign-in intent for a result, which comes back to the
 * calling activity's onActivityResult under REQUEST_CODE_HUAWEI_SIGN_IN.
 */
package com.huawei.hwid.auth;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class HuaWeiLoginAuth {
    public static String TAG = "HuaWeiLoginAuth";

    /**
     * Scope constants list
     */
    /**
     * 打开openID授权
     */
    public static final String SCOPE_OPENID = "openid";

    /**
     * 授权App以获取用户的UID
     */
    public static final String SCOPE_ACCOUNT_UID = "https://www.huawei.com/auth/account/uid";

    /**
     * 打开邮箱授权
     */
    public static final String SCOPE_EMAIL = "email";

    /**
     * 授权App以获取用户的基本信息
     */
    public static final String SCOPE_ACCOUNT_BASE_PROFILE =
            "https://www.huawei.com/auth/account/base.profile";

    /**
     * 授权App以获取用户的手机号
     */
    public static final String SCOPE_ACCOUNT_MOBILE_NUMBER =
            "https://www.huawei.com/auth/account/mobile.number";

    /**
     * 授权App以获取用户的国籍
     *
     */
    public static final String SCOPE_ACCOUNT_COUNTRY = "https://www.huawei.com/auth/account/country";

    /**
     * 授权App以获取用户的出生日期
     */
    public static final String SCOPE_ACCOUNT_BIRTHDAY = "https://www.huawei.com/auth/account/birthday";

    /**
     * 授权App以获取用户的年龄区间
     */
    public static final String SCOPE_AGE_RANGE = "https://www.huawei.com/auth/account/age.range";

    /**
     * The activity that calls login must compare the result's request code against this value to
     * pick out the sign-in result.
     */
    public static final int REQUEST_CODE_HUAWEI_SIGN_IN = 8888;

    /**
     * 发起华为帐号授权登录
     *
     */
    public void login(Activity activity) {
        List<Scope> list1 = new ArrayList();
        Scope bps = new Scope(SCOPE_ACCOUNT_BASE_PROFILE);
        Scope email = new Scope(SCOPE_EMAIL);
        Scope mobile = new Scope(SCOPE_ACCOUNT_MOBILE_NUMBER);
        Scope country = new Scope(SCOPE_ACCOUNT_COUNTRY);
        Scope birth = new Scope(SCOPE_ACCOUNT_BIRTHDAY);
        Scope age = new Scope(SCOPE_AGE_RANGE);
        Scope uid = new Scope(SCOPE_ACCOUNT_UID);

        list1.add(bps);
        list1.add(email);
        list1.add(mobile);
        list1.add(country);
        list1.add(birth);
        list1.add(age);
        list1.add(uid);

        // The builder starts from DEFAULT_AUTH_REQUEST_PARAM. The setAuthorizationCode and
        // setAccessToken calls ask for both values in the sign-in result.
        AccountAuthParams authParams =
                new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setEmail()
                        .setScopeList(list1)
                        .setAuthorizationCode()
                        .setAccessToken()
                        .createParams();

        AccountAuthService service = AccountAuthManager.getService(activity, authParams);
        Intent intent = service.getSignInIntent();
        // Uses the given activity as the result target, so it must be the one whose
        // onActivityResult handles code 8888.
        activity.startActivityForResult(intent, REQUEST_CODE_HUAWEI_SIGN_IN);
    }

}
