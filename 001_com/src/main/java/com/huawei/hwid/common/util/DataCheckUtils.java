/*
 * Validates a ViewAuthTypeInfo by calling, through reflection, each method named in its
 * pipe-separated method list; the object passes when at least one of them returns true.
 */
package com.huawei.hwid.common.util;

import android.text.TextUtils;

import com.hihonor.hms.hwid.inner.entity.ViewAuthTypeInfo;
import com.huawei.hwid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DataCheckUtils {
    public static final String TAG = "DataCheckUtils";

    /**
     * Null or any other type fails, so only ViewAuthTypeInfo objects can pass.
     */
    public static <T> boolean checkInstance(T t) {
        if (t == null) {
            return false;
        }

        if (t instanceof ViewAuthTypeInfo) {
            return checkViewAuthTypeInfo((ViewAuthTypeInfo) t);
        }
        return false;
    }

    public static boolean checkViewAuthTypeInfo(ViewAuthTypeInfo viewAuthTypeInfo) {
        String viewNames = ViewAuthTypeInfo.getViewMethodNames();
        String[] sprit = viewNames.split("\\|");
        Class<? extends ViewAuthTypeInfo> clazz = viewAuthTypeInfo.getClass();
        boolean ret = false;
        // No early exit: every listed method is called. A name that is missing, inaccessible or
        // throws is logged and counts as false, and empty segments, such as the middle of "a||b",
        // are skipped.
        for (String fun : sprit) {
            if (!TextUtils.isEmpty(fun)) {
                try {
                    Method mByName = clazz.getMethod(fun);
                    Object obj = mByName.invoke(viewAuthTypeInfo);
                    boolean result = (Boolean) obj;
                    if (result) {
                        ret = true;
                    }
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    LogX.i(TAG, "invoke method failed.", true);
                }
            }
        }

        return ret;
    }
}
