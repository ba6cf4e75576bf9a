package com.hihonor.hnid.common.constant;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;

/**
 * third party related constants<br>
 *
 */
public interface ThirdConstants {
    /**
     * https URL prefix
     */
    String URL_HEAD = "https://";

    /**
     * redirect URL of sina
     */
    String REDIRECT_URL_SINA = URL_HEAD + SiteCountryDataManager.getInstance().getWeiBoUrl()
            + "/oauth2/default.html";

    /**
     * URL for viewing information of weixin users
     */
    String REQUEST_THIRDINFO_URL_WEIXIN =
            URL_HEAD + SiteCountryDataManager.getInstance().getWeiXinUrl() + "/sns/userinfo?";

    /**
     * URL for viewing information of weibo users
     */
    String REQUEST_THIRDINFO_URL_WEIBO =
            URL_HEAD + SiteCountryDataManager.getInstance().getWeiBoUrl() + "/2/users/show.json?";

    /**
     * URL for viewing information of qq users
     */
    String REQUEST_THIRDINFO_URL_QQ =
            URL_HEAD + SiteCountryDataManager.getInstance().getQQUrl() + "/user/get_user_info?";
    // package name of Facebook
    String PACKAGE_NAME_FACEBOOK = "com.facebook.katana";
    // package name of Google
    String PACKAGE_NAME_GOOGLE = "com.android.vending";
    // key of openId
    String OPENID = "openid";
    /**
     * third party user information
     */
    String EXTRA_USER_THIRDACCOUNT = "extra_user_thirdaccount";
    /**
     * the open id of third account
     */
    String EXTRA_USER_THIRDOPENID = "extra_third_openid";
    /**
     * Extra key for the third-party account type. Key values do not follow the constant names:
     * EXTRA_USER_THIRDOPENID is "extra_third_openid", without "user". This field is a compile-time
     * constant, so reading it does not initialize this interface. The URL fields above are not
     * constants. They are built once, when this interface is first initialized, from the hosts
     * SiteCountryDataManager returns at that moment, and they keep those values afterwards.
     */
    String EXTRA_USER_THIRDTYPE = "extra_user_thirdtype";
    /**
     * the nick name of third account
     */
    String EXTRA_USER_THIRD_NICK_NAME = "extra_user_third_nick_name";
    // package name of weibo
    String PACKAGE_NAME_SINA = "com.sina.weibo";
    // package name of qq
    String PACKAGE_NAME_TENCENT = "com.tencent.mobileqq";
    // key of weixin code
    String KEY_WEIXIN_CODE = "code";
    // key of sina openid
    String KEY_SINA_OPENID = "uid";
    // key of keyAccesstoken
    String KEY_ACCESSTOKEN = "access_token";
    // key of result code
    String KEY_RESULT_CODE = "resultCode";
    // fail flag
    String EXTRA_FAIL = "fail";
    // bind google account attempt failed
    String EXTRA_BIND_ERROR = "extra_bind_error";
    /**
     * result code of bind google service connection failed
     */
    int RESULT_BIND_GOOGLE_CONNECTION_FAIL = 1001;
    /**
     * param of third party account login by browser
     */
    String PARAM_LOGIN_STARTACTIVITY_WAY = "start_activity_way";
    /**
     * the constant of whether login with a third party account information
     */
    String IS_THIRD_LOGIN = "isThirdLogin";
    /**
     * scope of tencent cloud
     */
    String SCOPE_TENCENT = "all";
    /**
     * scope of sina
     */
    String SCOPE_SINA = "email";
    /**
     * QQ keyword
     */
    String QQ_KEY = "oauth_consumer_key";
    /**
     * HONOR national age risk step upgrade result code
     */
    int RISK_STEP_VERIFY = 80000;
    /**
     * google, facebook, sina, qq, and WeChat have failed to bind to the account.
     */
    String HWID_CONNECTION_FAIL = "hwid_connection_fail";
    /**
     * request code of binding google account
     */
    int BIND_GOOGLE_ACCOUNT_REQUEST_CODE = 9001;
    /**
     * request code of binding google account by browser
     */
    int BIND_GOOGLE_ACCOUNT_BY_BROWSER_REQUEST_CODE = 9002;
    /**
     * request code of binding twitter account
     */
    int BIND_TWITTER_ACCOUNT_REQUEST_CODE = 140;
    /**
     * request code of bind facebook account
     */
    int BIND_FACEBOOK_ACCOUNT_REQUEST_CODE = 64206;
    /**
     * request code of bind qq account
     */
    int BIND_QQ_ACCOUNT_REQUEST_CODE = 11101;
    /**
     * request code of binding weibo account
     */
    int BIND_WEIBO_ACCOUNT_REQUEST_CODE = 32973;
    /**
     * HONOR identity authentication request code
     */
    int REQUEST_CHECK_IDENTITY_CODE = 15;
    /**
     * google account login content(id token)
     */
    String GOOGLE_LOGIN_ID_TOKEN = "google_login_id_token";

    /**
     * QQ or Wechat login check age invalid value
     */
    int INVALID_AGE = -9999;
    /**
     * request code of sign in
     */
    int REQUEST_CODE_H_W_SIGN_IN = 8888;

    /**
     * weixin package name
     */
    String PACKAGE_NAME_WEIXIN = "com.tencent.mm";
    /**
     * twitter package name
     */
    String PACKAGE_NAME_TWITTER = "com.twitter.android";
}
