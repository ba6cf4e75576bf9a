/*
 * Asks the window to let content extend into the side areas of a curved display. It does this
 * through a platform extension class reached by reflection, so the code still runs where that
 * class is missing.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.hihonor.it.ips.cashier.common.StringBuilderHelper;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 曲面屏工具类
 */
public class CurvedScreenUtils {
    private static final String TAG = "CurvedScreenUtils";

    /**
     * 设置侧边区域是否可布局
     *
     * @param activity Activity
     */
    public static void layoutDisplayToSide(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        try {
            Class<?> classWinLayoutEx = Class.forName("com.hihonor.android.view.WindowManagerEx$LayoutParamsEx");
            // The extension class is built around the activity's current window attributes object,
            // and the side mode is then set on that wrapper.
            Object constructor = classWinLayoutEx.getDeclaredConstructor(WindowManager.LayoutParams.class)
                    .newInstance(layoutParams);
            Method setDisplaySideMode = classWinLayoutEx.getMethod("setDisplaySideMode", int.class);
            // Every failure is only logged and never rethrown, including a missing class or method
            // on devices without the extension, so the call does nothing there.
            setDisplaySideMode.invoke(constructor, 1);
        } catch (ClassNotFoundException ex) {
            LogUtil.error(TAG, "ClassNotFoundException setDisplaySideMode");
        } catch (NoSuchMethodException ex) {
            LogUtil.error(TAG, "NoSuchMethodException setDisplaySideMode");
        } catch (IllegalAccessException ex) {
            LogUtil.error(TAG, "IllegalAccessException setDisplaySideMode");
        } catch (InstantiationException ex) {
            LogUtil.error(TAG, "InstantiationException setDisplaySideMode");
        } catch (InvocationTargetException ex) {
            LogUtil.error(TAG, "InvocationTargetException setDisplaySideMode");
        } catch (Throwable t) {
            // Catches any other throwable from the reflective calls and logs only the simple class
            // name of that throwable.
            LogUtil.error(TAG, StringBuilderHelper.createStringBuilder("setDisplaySideMode--")
                    .append(t.getClass().getSimpleName()).toString());
        }
    }

}
