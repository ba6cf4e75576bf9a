package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.android.support.SupportReq;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.global.UserInfo;
import com.hihonor.hnid.R;

import java.util.Locale;

/**
 * The support screens of the loan pages (LauncherStubActivity), on the host's SupportSDK: the user id, token and
 * support server the caller hands over, the app key, and the country and language of the device.
 */
public final class SupportManager {
    private static String userId = "";

    private static String token = "";

    private static String url = "";

    private SupportManager() {
    }

    public static void setUserId(String userId) {
        SupportManager.userId = userId;
    }

    public static void setToken(String token) {
        SupportManager.token = token;
    }

    public static void setUrl(String url) {
        SupportManager.url = url;
    }

    public static void initialize(Context context, String appKey) {
        Locale locale = Locale.getDefault();
        SupportReq req = new SupportReq.Builder().setAppKey(appKey).setAppCode(context.getPackageName())
                .setCountryCode(locale.getCountry()).setLanguageCode(locale.toLanguageTag().toLowerCase(Locale.ROOT))
                .setDefaultLanguageCode("en-us").setSupportServerUrl(url)
                .setHaSdkServer(context.getString(R.string.hi_analytics_url)).build();
        SupportSDK.init(req, new UserInfo() {
            @Override
            public String getAccessToken() {
                return token;
            }

            @Override
            public String getUserId() {
                return userId;
            }
        }, null, context);
    }

    public static void start(Context context) {
        SupportSDK.launchSdk(context, false);
    }
}
