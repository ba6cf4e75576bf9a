/*
 * Wraps an app-supplied UserInfo and filters what it returns. Tokens holding control or non-ASCII
 * characters become empty strings, and user IDs must be all digits. A missing wrapped object or a
 * null token also yields an empty string.
 */
package com.hihonor.android.support.global;

import android.util.Log;

import com.hihonor.android.support.utils.common.StringUtils;

/**
 * 用于防止数据污染的代理实现类
 */
public class UserInfoProxy implements UserInfo {
    private static final String TAG = "UserInfoProxy";

    private UserInfo userInfo;

    public UserInfoProxy(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Flags any char at or below 0x1F or at or above 0x7F; for example "ab\n" fails on 0x0A, while
     * an empty string passes.
     */
    private boolean containsIllegalCharacters(String token) {
        int length = token.length();
        for (int i = 0; i < length; i++) {
            char x = token.charAt(i);
            if ((x <= 0x1F || x >= 0x7F)) {
                return true;
            }
        }
        return false;
    }

    public String getAccessToken() {
        if (userInfo == null) {
            return "";
        }
        String accessToken = userInfo.getAccessToken();
        if (accessToken == null) {
            return "";
        }
        if (containsIllegalCharacters(accessToken)) {
            Log.e(TAG, "accessToken contains illegal characters.");
            return "";
        }
        return accessToken;
    }

    /**
     * A null wrapped object gives null and a null or empty ID passes through unchanged; "123" is
     * kept, "12a" becomes an empty string.
     */
    public String getUserId() {
        if (userInfo == null) {
            return null;
        }
        String userId = userInfo.getUserId();
        if (StringUtils.isEmpty(userId)) {
            return userId;
        }
        if (userId.matches("[0-9]+")) {
            return userId;
        }
        Log.e(TAG, "incorrect userid, userid should be a number.");
        return "";
    }

    /**
     * Calls the wrapped refresh, which is the UserInfo default unless overridden, then applies the
     * same checks as getAccessToken.
     */
    public String refreshAccessToken() {
        if (userInfo == null) {
            return "";
        }
        String token = userInfo.refreshAccessToken();
        if (token == null) {
            return "";
        }
        if (containsIllegalCharacters(token)) {
            Log.e(TAG, "accessToken contains illegal characters when refresh the accessToken.");
            return "";
        }
        return token;
    }

}
