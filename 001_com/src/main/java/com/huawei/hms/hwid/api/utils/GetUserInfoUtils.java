/*
 * Decides from the requested scope names, and for age range from the cached user info, whether
 * profile or age-range data can be fetched silently or requested directly. Each check returns
 * false for a null context or scope collection before it reads the cache.
 */
package com.huawei.hms.hwid.api.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.log.LogX;

import java.util.Collection;

public final class GetUserInfoUtils {
    private static final String TAG = "GetUserInfoUtils";

    /**
     * Silent only when age.range is requested and a cached user exists whose age-group flag is not
     * "0", compared ignoring case. An empty flag is not "0", so it passes too.
     */
    public static boolean isAgeRangeCanSilentRequest(Context context, Collection<String> collection) {
        return collection != null && context != null && collection.contains("https://www.huawei.com/auth/account/age.range") && isNotAdult(context);
    }

    /**
     * Needs either profile scope. The context is only checked for null and the cache is not read.
     */
    public static boolean isProfileCanSilentRequest(Context context, Collection<String> collection) {
        return collection != null && context != null && (collection.contains("profile") || collection.contains("https://www.huawei.com/auth/account/base.profile"));
    }

    private static boolean isNotAdult(Context context) {
        UserInfo userInfo = HwIDMemCache.getInstance(context).getUserInfo();
        if (userInfo != null) {
            return !"0".equalsIgnoreCase(userInfo.getAgeGroupFlag());
        }
        return false;
    }

    /**
     * Direct when age.range is requested and there is either no cached user or its age-group flag
     * is empty. With an empty flag, both this check and isAgeRangeCanSilentRequest return true.
     */
    public static boolean isAgeRangeCanDirectRequest(Context context, Collection<String> collection) {
        return collection != null && context != null && collection.contains("https://www.huawei.com/auth/account/age.range") && isEmptyAgeRange(context);
    }

    private static boolean isEmptyAgeRange(Context context) {
        UserInfo userInfo = HwIDMemCache.getInstance(context).getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAgeGroupFlag())) {
            LogX.i(TAG, "age request can directly getUserInfo", true);
            return true;
        }
        return false;
    }
}
