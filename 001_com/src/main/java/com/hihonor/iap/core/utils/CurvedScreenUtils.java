/*
 * Lets an activity's window draw into the curved side edge of the screen when the framework
 * provides the WindowManager extension class. It loads LayoutParamsEx by name, wraps the window's
 * current layout parameters in it, and calls setDisplaySideMode with the always-on mode. Where
 * that class or method is absent, the reflection fails, the failure is logged by its type, and the
 * method returns normally. Callers therefore need no device check before calling it.
 */
package com.hihonor.iap.core.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CurvedScreenUtils {
    private static final String TAG = CurvedScreenUtils.class.getSimpleName();
    private static final String COM_HONOR_ANDROID_VIEW_WINDOWMANAGEREX_LAYOUTPARAMSEX =
            "com.hihonor.android.view.WindowManagerEx$LayoutParamsEx";

    /** 显示在一侧边缘弧形屏幕区域开关，1为开启 */
    private static final int LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS = 1;

    public static void setLayoutDisplaySide(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            // Class.forName throws ClassNotFoundException on frameworks that lack the extension,
            // and the first catch below handles it.
            Class clz = Class.forName(COM_HONOR_ANDROID_VIEW_WINDOWMANAGEREX_LAYOUTPARAMSEX);
            Constructor constructor =
                    clz.getDeclaredConstructor(new Class[] {WindowManager.LayoutParams.class});
            Object object = constructor.newInstance(lp);
            Method method =
                    clz.getMethod(new String("setDisplaySideMode"), new Class[] {int.class});
            method.invoke(object, LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS);
        } catch (ClassNotFoundException e) {
            IapLogUtils.printlnError(TAG, "ClassNotFoundException setDisplaySideMode");
        } catch (NoSuchMethodException e) {
            IapLogUtils.printlnError(TAG, "NoSuchMethodException setDisplaySideMode");
        } catch (IllegalAccessException e) {
            IapLogUtils.printlnError(TAG, "IllegalAccessException setDisplaySideMode");
        } catch (InstantiationException e) {
            IapLogUtils.printlnError(TAG, "InstantiationException setDisplaySideMode");
        } catch (InvocationTargetException e) {
            IapLogUtils.printlnError(TAG, "InvocationTargetException setDisplaySideMode");
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, new StringBuilder("setDisplaySideMode")
                    .append("--").append(e.getClass().getSimpleName()).toString());
        }
    }
}
