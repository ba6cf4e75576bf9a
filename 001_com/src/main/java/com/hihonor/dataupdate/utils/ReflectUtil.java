/*
 * Loads callback implementations by fixed class names through reflection, creating a new instance
 * with the no-argument constructor on each call. Each method returns null when the class is
 * missing, cannot be created, or does not implement the expected interface; only the first two
 * cases are logged.
 */
package com.hihonor.dataupdate.utils;

import android.util.Log;

import com.hihonor.dataupdate.provider.QueryUpdateParamInterface;
import com.hihonor.dataupdate.receiver.UpdateCallbackInterface;

/**
 * 反射获取实现了指定接口的类
 */
public class ReflectUtil {
    public static QueryUpdateParamInterface getQueryImpl() {
        QueryUpdateParamInterface callback = null;
        try {
            Class<?> queryUpdateCallback = Class.forName("com.hihonor.dataupdate.QueryUpdateParamImpl");
            Object instance = queryUpdateCallback.newInstance();
            // A class that exists but implements some other interface silently yields null.
            if (instance instanceof QueryUpdateParamInterface) {
                callback = (QueryUpdateParamInterface) instance;
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Log.e("DataUpdateApi",
                    "need calss com.hihonor.dataupdate.QueryUpdateParamImpl implements QueryUpdateParamInterface");
        }
        return callback;
    }

    public static UpdateCallbackInterface getUpdateImpl() {
        UpdateCallbackInterface callback = null;
        try {
            Class<?> updateCallbackClass = Class.forName("com.hihonor.dataupdate.UpdateCallbackImpl");
            Object instance = updateCallbackClass.newInstance();
            // Same pattern as getQueryImpl, for the broadcast callback used by the receiver.
            if (instance instanceof UpdateCallbackInterface) {
                callback = (UpdateCallbackInterface) instance;
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Log.e("DataUpdateApi",
                    "need calss com.hihonor.dataupdate.UpdateCallbackImpl implements UpdateCallbackInterface");
        }
        return callback;
    }
}
