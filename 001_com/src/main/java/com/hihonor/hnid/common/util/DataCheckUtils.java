/*
 * Validates objects by type: only ViewAuthTypeInfo is recognised, and it passes when any method
 * named in its flag method list, called reflectively, returns true.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

import com.hihonor.cloudservice.hnid.inner.entity.ViewAuthTypeInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DataCheckUtils {
    private static final String TAG = "DataCheckUtils";

    /**
     * Null or any other type yields false.
     */
    public static <T> boolean checkInstance(T instance) {
        if (instance == null) {
            return false;
        }
        if (instance instanceof ViewAuthTypeInfo) {
            return checkViewAuthTypeInfo((ViewAuthTypeInfo) instance);
        }
        return false;
    }

    /**
     * Splits the list on |, skips empty names and ORs each no-argument method's Boolean result; a
     * missing or failing method is logged and counts as false, so two names returning false and
     * true give true.
     */
    private static boolean checkViewAuthTypeInfo(ViewAuthTypeInfo instance) {
        boolean isLocal = false;
        for (String method : ViewAuthTypeInfo.getFlagMethodList().split("\\|")) {
            if (!TextUtils.isEmpty(method)) {
                try {
                    Method m = instance.getClass().getMethod(method, new Class[0]);
                    isLocal |= ((Boolean) m.invoke(instance, new Object[0])).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    LogX.i(TAG, "invoke method failed.", true);
                }
            }
        }
        return isLocal;
    }
}
