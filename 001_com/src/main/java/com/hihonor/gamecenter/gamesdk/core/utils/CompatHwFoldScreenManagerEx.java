/*
 * Queries foldable-screen facts (display mode, fold state, whether the device folds, inward fold,
 * vertical inward fold) by reflection on a platform class. Each getter first checks
 * HonorDeviceUtils.isMagicHighVersion, then loads the class and the named method through
 * ReflectionHelper and invokes it, looking both up again on every call. Any failure, wrong result
 * type or unsupported version falls back to 0 or false, so callers never see an exception.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import org.jetbrains.annotations.NotNull;

/**
 * 折叠屏适配类
 */
public final class CompatHwFoldScreenManagerEx {
    @NotNull private static final String TAG = "CompatHwFoldScreenManagerEx";
    /**
     * Class and method names are plain strings because the class is reached only by reflection at
     * run time.
     */
    @NotNull private static final String CLASS_NAME_FOLD_SCREEN_MANAGER_EX =
            "com.hihonor.android.fsm.HwFoldScreenManagerEx";
    @NotNull private static final String METHOD_NAME_GET_DISPLAY_MODE = "getDisplayMode";
    @NotNull private static final String METHOD_NAME_GET_FOLDABLE_STATE = "getFoldableState";
    @NotNull private static final String METHOD_NAME_IS_FOLDABLE = "isFoldable";
    @NotNull private static final String METHOD_NAME_IS_INWARD_FOLD_DEVICE = "isInwardFoldDevice";
    @NotNull private static final String METHOD_NAME_IS_VERTICAL_INWARD_FOLD = "isVerticalInwardFoldDevice";
    /**
     * 0 is also the fallback result of getDisplayMode, so a failure and an unknown mode look the
     * same to callers.
     */
    public static final int DISPLAY_MODE_UNKNOWN = 0;
    public static final int DISPLAY_MODE_FULL = 1;
    public static final int DISPLAY_MODE_MAIN = 2;
    public static final int DISPLAY_MODE_SUB = 3;
    public static final int DISPLAY_MODE_COORDINATION = 4;
    /**
     * getFoldableState likewise falls back to 0, the same value as FOLD_STATE_UNKNOWN.
     */
    public static final int FOLD_STATE_UNKNOWN = 0;
    public static final int FOLD_STATE_EXPAND = 1;
    public static final int FOLD_STATE_FOLDED = 2;
    public static final int FOLD_STATE_HALF_FOLDED = 3;
    @NotNull public static final CompatHwFoldScreenManagerEx INSTANCE = new CompatHwFoldScreenManagerEx();

    /**
     * 获取展示模式
     */
    public final int getDisplayMode() {
        try {
            Object object;
            if (HonorDeviceUtils.INSTANCE.isMagicHighVersion()) {
                Class<?> clazz = ReflectionHelper.loadClass(CLASS_NAME_FOLD_SCREEN_MANAGER_EX);
                // Method.invoke ignores the receiver for a static method, so passing the Class
                // object works only when the target is static; no arguments are passed.
                object = ReflectionHelper.loadMethod(clazz, METHOD_NAME_GET_DISPLAY_MODE).invoke(clazz);
            } else {
                object = null;
            }
            // null (older version) or a non-Integer result fails this check and falls through to
            // 0; an Integer is unboxed.
            if (object instanceof Integer) {
                return (int) object;
            }
        } catch (Throwable e) {
            CoreLog.INSTANCE.e("CompatHwFoldScreenManagerEx", "Error of getDisplayMode: " + e.getMessage());
        }
        return 0;
    }

    /**
     * 获取折叠屏状态
     */
    public final int getFoldableState() {
        try {
            Object object;
            if (HonorDeviceUtils.INSTANCE.isMagicHighVersion()) {
                Class<?> clazz = ReflectionHelper.loadClass(CLASS_NAME_FOLD_SCREEN_MANAGER_EX);
                object = ReflectionHelper.loadMethod(clazz, METHOD_NAME_GET_FOLDABLE_STATE).invoke(clazz);
            } else {
                object = null;
            }
            if (object instanceof Integer) {
                return (int) object;
            }
        } catch (Throwable e) {
            CoreLog.INSTANCE.e("CompatHwFoldScreenManagerEx", "Error of getFoldableState: " + e.getMessage());
        }
        return 0;
    }

    /**
     * 判断是否支持折叠.
     */
    public final boolean isFoldable() {
        try {
            Object object;
            if (HonorDeviceUtils.INSTANCE.isMagicHighVersion()) {
                Class<?> clazz = ReflectionHelper.loadClass(CLASS_NAME_FOLD_SCREEN_MANAGER_EX);
                object = ReflectionHelper.loadMethod(clazz, METHOD_NAME_IS_FOLDABLE).invoke(clazz);
            } else {
                // Already false, so the check below returns false without any reflection.
                object = false;
            }
            // A null or non-Boolean result also ends in false.
            if (object instanceof Boolean) {
                return (boolean) object;
            }
        } catch (Throwable e) {
            CoreLog.INSTANCE.e("CompatHwFoldScreenManagerEx", "Error of isFoldable: " + e.getMessage());
        }
        return false;
    }

    /**
     * 判断是否为内折屏.
     */
    public final boolean isInwardFoldDevice() {
        try {
            Object object;
            if (HonorDeviceUtils.INSTANCE.isMagicHighVersion()) {
                Class<?> clazz = ReflectionHelper.loadClass(CLASS_NAME_FOLD_SCREEN_MANAGER_EX);
                // Same lookup pattern as isFoldable; only the method name differs.
                object = ReflectionHelper.loadMethod(clazz, METHOD_NAME_IS_INWARD_FOLD_DEVICE).invoke(clazz);
            } else {
                object = false;
            }
            if (object instanceof Boolean) {
                return (boolean) object;
            }
        } catch (Throwable e) {
            CoreLog.INSTANCE.e("CompatHwFoldScreenManagerEx", "Error of isInwardFoldDevice: " + e.getMessage());
        }
        return false;
    }

    /**
     * 判断是否为竖折屏
     */
    public final boolean isVerticalInwardFoldDevice() {
        try {
            Object object;
            if (HonorDeviceUtils.INSTANCE.isMagicHighVersion()) {
                Class<?> clazz = ReflectionHelper.loadClass(CLASS_NAME_FOLD_SCREEN_MANAGER_EX);
                object = ReflectionHelper.loadMethod(clazz, METHOD_NAME_IS_VERTICAL_INWARD_FOLD).invoke(clazz);
            } else {
                object = false;
            }
            if (object instanceof Boolean) {
                return (boolean) object;
            }
        } catch (Throwable e) {
            CoreLog.INSTANCE.e("CompatHwFoldScreenManagerEx", "Error of isVerticalInwardFoldDevice: " + e
                    .getMessage());
        }
        return false;
    }

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private CompatHwFoldScreenManagerEx() {
    }
}
