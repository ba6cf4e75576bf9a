package com.hihonor.hnid.common.core.encrypt;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.StringUtil;

/**
 * Masks the personal values that go into the log (ids, names, tokens, package and class names): the middle of a
 * value is replaced by stars, the way StringUtil anonymizes a name.
 */
public final class Proguard {
    private Proguard() {
    }

    public static String getProguard(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return StringUtil.anonymizeString(value);
    }

    /**
     * The value named key, masked.
     */
    public static String getProguard(String key, String value) {
        return getProguard(value);
    }

    /**
     * The bundle as "{key=value, ...}" with each value masked.
     */
    public static String getProguard(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (builder.length() > 1) {
                builder.append(", ");
            }
            Object value = bundle.get(key);
            builder.append(key).append('=').append(value == null ? null : getProguard(String.valueOf(value)));
        }
        return builder.append('}').toString();
    }

    /**
     * The account name as it may be logged.
     */
    public static String handleUserAccount(String userAccount) {
        return getProguard(userAccount);
    }
}
