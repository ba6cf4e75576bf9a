/*
 * Holds the SDK's process-wide settings in static fields and is the entry point the host app
 * calls. init stores the SupportReq and copies its server URL, plus an app id and key built from a
 * BuildConfig prefix and a string resource, into CoreManager, then starts analytics and
 * network-change monitoring. launchSdk, preload and stopService all read that stored request, so
 * init has to run first or they log an error and return. setUserInfo wraps the app's UserInfo in a
 * UserInfoProxy, and stopService needs both that user info and the stored request before it asks
 * UploadService to stop. The refresh-token hook is a separate static Runnable that
 * notifyRefreshToken runs on demand.
 */
package com.hihonor.android.support;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.DeviceInfo;
import com.hihonor.android.support.global.UserInfo;
import com.hihonor.android.support.global.UserInfoProxy;
import com.hihonor.android.support.logservice.service.UploadService;
import com.hihonor.android.support.report.HiAnalytics;
import com.hihonor.android.support.ui.HomeActivity;
import com.hihonor.android.support.ui.SupportStartActivity;
import com.hihonor.android.support.utils.common.StringUtils;
import com.hihonor.android.support.utils.device.NetworkUtil;
import com.hihonor.android.support.utils.device.ScreenUtil;

public class SupportSDK {
    public static final String SDK_VERSION = "6.0.8";

    public static final String TAG = "SupportSDK";

    /**
     * SupportReq info
     */
    private static volatile SupportReq req;

    /**
     * Set only through setUserInfo, which stores a UserInfoProxy around the app's object. It is
     * null until that first call, and stopService returns false while it is null.
     */
    private static UserInfo userInfo;

    /**
     * Volatile so that a hook set on one thread is seen by notifyRefreshToken on another.
     */
    private static volatile Runnable notifyRefreshToken;

    /**
     * True once init has stored a non-null request. It does not look at the request's fields;
     * launchSdk and preload check those separately through isEmptyParams.
     */
    public static boolean alreadyInit() {
        return req != null;
    }

    /**
     * Query the storage path of log.
     *
     * @return log path or null
     */
    public static String getLogPath() {
        return req == null ? null : req.getLogPath();
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * init sdk, this method mainly stores the request and sets up analytics and network monitoring.
     */
    public static void init(SupportReq supportReq, Context ctx) {
        if (supportReq == null) {
            Log.e(TAG, "SupportSDK init : supportReq is null");
            return;
        }
        if (ctx == null) {
            Log.e(TAG, "SupportSDK init : ctx is null");
            return;
        }
        Log.i(TAG, "SupportSDK init " + supportReq.getAppCode());
        // The request is stored only after both null checks pass, so a failed init leaves any
        // earlier request in place.
        req = supportReq;
        CoreManager.supportServerUrl = req.getSupportServerUrl();
        // The app id and the app key are each the build-time prefix from BuildConfig joined to a
        // suffix read from string resources through the application context.
        CoreManager.appId = BuildConfig.APP_ID_START + ctx.getApplicationContext().getString(R.string.app_id_end);
        CoreManager.appKey = BuildConfig.APP_KEY_START + ctx.getApplicationContext().getString(R.string.app_key_end);
        HiAnalytics.init(req.getHaSdkServer(), ctx);
        // Registered with the application context rather than with ctx itself, so the registration
        // is not tied to an Activity that was passed in.
        NetworkUtil.registerNetworkChangeCallback(ctx.getApplicationContext());
    }

    /**
     * The first test reads the static req and the others read the argument. Both callers pass req,
     * so true means init has not stored a request or one of these is empty: country, language,
     * server URL, app code, app key or analytics server. defaultLanguageCode is not checked.
     */
    private static boolean isEmptyParams(SupportReq supportReq) {
        return req == null || StringUtils.isEmpty(supportReq.getCountryCode())
                || StringUtils.isEmpty(supportReq.getLanguageCode())
                || StringUtils.isEmpty(supportReq.getSupportServerUrl()) || StringUtils.isEmpty(supportReq.getAppCode())
                || StringUtils.isEmpty(supportReq.getAppKey()) || StringUtils.isEmpty(supportReq.getHaSdkServer());
    }

    /**
     * Start an activity of the SDK and display the support page.
     */
    public static void launchSdk(Context ctx, boolean alwaysInDarkMode) {
        if (isEmptyParams(req)) {
            Log.e(TAG,
                    "Please call init method first before launchSdk, supportReq cannot be null and its attributes " +
                            "are not null except defaultLanguageCode.");
            return;
        }
        if (ctx == null) {
            Log.e(TAG, "launchSdk : source activity is null");
            return;
        }
        // Kept as a global in CoreManager rather than put in the intent, so the value stays in
        // effect until the next launch changes it.
        CoreManager.alwaysInDarkMode = alwaysInDarkMode;
        HiAnalytics.onReport();
        ScreenUtil.init(ctx);
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(ctx, SupportStartActivity.class);
        intent.setComponent(componentName);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK. When started from an Activity, the new screen joins the caller's
        // task.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The request's fields travel to SupportStartActivity as extras. Note that the country
        // code's key is "countriesCode".
        intent.putExtra("countriesCode", req.getCountryCode());
        intent.putExtra("languageCode", req.getLanguageCode());
        intent.putExtra("defaultLanguageCode", req.getDefaultLanguageCode());
        intent.putExtra("supportServerUrl", req.getSupportServerUrl());
        intent.putExtra("appCode", req.getAppCode());
        intent.putExtra("appKey", req.getAppKey());
        ctx.startActivity(intent);
        // Passing 0, 0 turns off the enter and exit transition animations for this launch.
        if (ctx instanceof Activity) {
            ((Activity) ctx).overridePendingTransition(0, 0);
        }
    }

    /**
     * Preload data for the support page.
     */
    public static void preload(Context ctx) {
        if (isEmptyParams(req)) {
            Log.e(TAG, "Please call init method first before preload, supportReq cannot be null and its " +
                    "attributes are not null except defaultLanguageCode.");
            return;
        }
        // ctx must be non-null, because it is dereferenced without a check. Its application
        // context is what gets passed on.
        SupportStartActivity.preLoadData(req.getCountryCode(), req.getLanguageCode(), req.getDefaultLanguageCode(),
                req.getSupportServerUrl(), ctx.getApplicationContext(), req.getAppCode(), req.getAppKey());
    }

    /**
     * Set DeviceInfo.
     */
    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        // Device info is held by HomeActivity, not by this class.
        HomeActivity.setDeviceInfo(deviceInfo);
    }

    /**
     * Set UserInfo.
     */
    public static void setUserInfo(UserInfo info) {
        // The app's object is wrapped on every call, so getUserInfo returns the proxy and never
        // the instance passed in.
        userInfo = new UserInfoProxy(info);
    }

    /**
     * Stop background log upload service.
     *
     * @param ctx, application context
     * @return true if stop log upload success else false
     */
    public static boolean stopService(Context ctx) {
        if (ctx == null) {
            Log.e(TAG, "ctx is null, can't stopService.");
            return false;
        }
        // Stored before the user and request checks, so CoreManager gets the application context
        // even when this call returns false.
        CoreManager.mContext = ctx.getApplicationContext();
        if (userInfo == null) {
            Log.e(TAG, "Please implements and set UserInfo interface first.");
            return false;
        }
        String userId = userInfo.getUserId();
        String accessToken = userInfo.getAccessToken();
        // Both values are read from the proxy on each call, and either one being empty ends the
        // call with false.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(accessToken)) {
            Log.e(TAG, "stop service need userid and access token not empty. please check they are not contain " +
                    "character less than '\\u001f' and greater than '\\u007f'");
            return false;
        }
        if (req == null || StringUtils.isEmpty(req.getAppCode()) || StringUtils.isEmpty(req.getAppKey())) {
            Log.e(TAG, "Please call init method first before stopService, appcode and appKey can't be empty.");
            return false;
        }
        // The result is whatever UploadService reports, with true meaning the stop succeeded.
        return UploadService.stopService(req.getAppCode(), req.getAppKey(), accessToken, userId);
    }

    /**
     * Steps run in order: request, then device info, then user info. If init returns early on a
     * null request or context, device and user info are still set.
     */
    public static void init(SupportReq supportReq, UserInfo userInfo, DeviceInfo deviceInfo, Context ctx) {
        init(supportReq, ctx);
        setDeviceInfo(deviceInfo);
        setUserInfo(userInfo);
    }

    /**
     * As init(supportReq, userInfo, deviceInfo, ctx), with the UAT (grey) environment switched on or
     * off for this request.
     */
    public static void init(SupportReq supportReq, UserInfo userInfo, DeviceInfo deviceInfo, Context ctx,
            boolean isUat) {
        // A null request is passed on as null, so the four-argument init logs it and returns while
        // still setting device and user info.
        init(supportReq == null ? null : new SupportReq.Builder(supportReq).enableUat(isUat).build(), userInfo,
                deviceInfo, ctx);
    }

    /**
     * The app's hook that fetches a new access token; UserInfo.refreshAccessToken runs it and then
     * reads the token again.
     */
    public static void setNotifyRefreshToken(Runnable refreshToken) {
        notifyRefreshToken = refreshToken;
    }

    /**
     * Runs the app's refresh hook on the calling thread; without one nothing happens.
     */
    public static void notifyRefreshToken() {
        // Read into a local once, so a concurrent setNotifyRefreshToken(null) between the check
        // and the run cannot cause a NullPointerException.
        Runnable refreshToken = notifyRefreshToken;
        if (refreshToken != null) {
            refreshToken.run();
        }
    }
}
