/*
 * Decides from a requested scope collection and the in-memory cached user info whether age-range
 * and profile data may be requested directly or silently. Each public check returns false when the
 * context or the collection is null. The two age checks also need the age-range scope URL to be
 * present, and then read the cached UserInfo through a private helper.
 */
package com.hihonor.cloudservice.hnid.api.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Collection;

public final class GetUserInfoUtils {
    private static final String TAG = "GetUserInfoUtils";

    public static boolean isAgeRangeCanDirectRequest(Context context, Collection<String> collection) {
        if (collection != null && context != null) {
            return collection.contains("https://www.hihonor.com/auth/account/age.range") && isEmptyAgeRange(
                context);
        }
        return false;
    }

    public static boolean isAgeRangeCanSilentRequest(Context context, Collection<String> collection) {
        if (collection != null && context != null) {
            return collection.contains("https://www.hihonor.com/auth/account/age.range") && isNotAdult(
                context);
        }
        return false;
    }

    private static boolean isEmptyAgeRange(Context context) {
        UserInfo userInfo = HnIDMemCache.getInstance(context).getUserInfo();
        boolean emptyAgeRange = true;
        // A missing UserInfo and a null or empty flag both leave the result true, so the age range
        // can be fetched directly; a cached flag such as "1" gives false.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAgeGroupFlag())) {
            emptyAgeRange = false;
        }
        if (emptyAgeRange) {
            LogX.i(TAG, "age request can directly getUserInfo", true);
        }
        return emptyAgeRange;
    }

    private static boolean isNotAdult(Context context) {
        UserInfo userInfo = HnIDMemCache.getInstance(context).getUserInfo();
        if (userInfo == null) {
            return false;
        }
        // Null user info gives false, but a null flag gives true because
        // "0".equalsIgnoreCase(null) is false; only a flag of exactly "0" gives false.
        return !"0".equalsIgnoreCase(userInfo.getAgeGroupFlag());
    }

    public static boolean isProfileCanSilentRequest(Context context, Collection<String> collection) {
        return (collection == null || context == null) ? false : (
            collection.contains("profile") || collection.contains("https://www.hihonor.com/auth/account/base.profile")
        );
    }
}
