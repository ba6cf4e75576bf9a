package com.hihonor.hnid.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.Map;

/**
 * What an app that asks for the account (its token type: app id or package name) told about itself when it started
 * the login: its channel ("loginChannel"), its client type ("reqClientType") and which SDK it uses ("sdkType"). The
 * login requests send these for the app. Kept in the preferences file "AppInfo"; the apps that logged in are kept in
 * "loginPackage".
 */
public class AppInfoUtil {
    private static final String TAG = "AppInfoUtil";

    private static final String FILE_APP_INFO = "AppInfo";

    private static final String FILE_LOGIN_PACKAGE = "loginPackage";

    private static final String KEY_CHANNEL = "_loginChannel";

    private static final String KEY_CLIENT_TYPE = "_reqClientType";

    private static final String KEY_SDK_TYPE = "_sdkType";

    /**
     * HnAccountConstants.DEFAULT_APP_CHANNEL: the account app's own channel.
     */
    private static final String DEFAULT_APP_CHANNEL = "7000000";

    /**
     * The client type of an app that told none (the fingerprint login's default too).
     */
    private static final String DEFAULT_CLIENT_TYPE = "7";

    private AppInfoUtil() {
    }

    /**
     * Keeps what the starting intent tells about the app that asks for the account ("ServiceType", else
     * "requestTokenType").
     */
    public static void setAPPInfoByIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            String tokenType = intent.getStringExtra("ServiceType");
            if (TextUtils.isEmpty(tokenType)) {
                tokenType = intent.getStringExtra("requestTokenType");
            }
            if (TextUtils.isEmpty(tokenType)) {
                return;
            }
            SharedPreferences.Editor editor = prefs(context, FILE_APP_INFO).edit();
            String channel = extraAsString(intent, "loginChannel");
            if (!TextUtils.isEmpty(channel)) {
                editor.putString(tokenType + KEY_CHANNEL, channel);
            }
            String clientType = extraAsString(intent, "reqClientType");
            if (!TextUtils.isEmpty(clientType)) {
                editor.putString(tokenType + KEY_CLIENT_TYPE, clientType);
            }
            if (intent.hasExtra("sdkType")) {
                editor.putInt(tokenType + KEY_SDK_TYPE, intent.getIntExtra("sdkType", BaseUtil.SDKType.SDK.ordinal()));
            }
            editor.apply();
            prefs(context, FILE_LOGIN_PACKAGE).edit()
                .putString(tokenType, TextUtils.isEmpty(channel) ? DEFAULT_APP_CHANNEL : channel).apply();
        } catch (RuntimeException e) {
            LogX.e(TAG, "setAPPInfoByIntent " + e.getClass().getSimpleName(), true);
        }
    }

    private static String extraAsString(Intent intent, String key) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The app's channel; the account app's own channel (7000000) for an app that told none.
     */
    public static String getAppChannel(Context context, String tokenType) {
        if (context == null || TextUtils.isEmpty(tokenType)) {
            return DEFAULT_APP_CHANNEL;
        }
        return prefs(context, FILE_APP_INFO).getString(tokenType + KEY_CHANNEL, DEFAULT_APP_CHANNEL);
    }

    public static String getAppClientType(Context context, String tokenType) {
        if (context == null || TextUtils.isEmpty(tokenType)) {
            return DEFAULT_CLIENT_TYPE;
        }
        return prefs(context, FILE_APP_INFO).getString(tokenType + KEY_CLIENT_TYPE, DEFAULT_CLIENT_TYPE);
    }

    /**
     * The ordinal of the app's BaseUtil.SDKType; SDK for an app that told none.
     */
    public static int getAppSdkType(Context context, String tokenType) {
        if (context == null || TextUtils.isEmpty(tokenType)) {
            return BaseUtil.SDKType.SDK.ordinal();
        }
        return prefs(context, FILE_APP_INFO).getInt(tokenType + KEY_SDK_TYPE, BaseUtil.SDKType.SDK.ordinal());
    }

    /**
     * The apps that logged in with the account: package (or app id) to channel.
     */
    public static ContentValues getLoginPackageFromXML(Context context) {
        ContentValues values = new ContentValues();
        if (context == null) {
            return values;
        }
        for (Map.Entry<String, ?> entry : prefs(context, FILE_LOGIN_PACKAGE).getAll().entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return values;
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
