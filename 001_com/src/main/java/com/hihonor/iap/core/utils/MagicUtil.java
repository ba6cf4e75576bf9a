/*
 * Detects the device's system UI version once, when the class loads, and exposes the result
 * through static queries. initMagicType reads a static SDK-level integer by reflection and keeps
 * it in magicVersionCode. It then maps that integer to a type bucket in magicType. A magicType of
 * -1 means the version is unrecognised, and isMagic and isFoldable depend on it. When the integer
 * gives no bucket, a system property string is searched instead. After that, the static block
 * fills the DISPLAY string from the BuildEx class if that class loads, else from Build.DISPLAY.
 * All of these values are computed once at class initialisation.
 */
package com.hihonor.iap.core.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MagicUtil {
    public static final String FIELD_NAME_DISPLAY = "DISPLAY";
    public static final String BUILDEX_VERSION = "com.hihonor.android.os.Build$VERSION";
    public static final String GET_PRIMARY_COLOR = "getPrimaryColor";
    public static final String GET_SUGGESTION_FOR_GROUND_COLOR_STYLE = "getSuggestionForgroundColorStyle";
    public static final String IMMERSION_STYLE = "com.hihonor.android.immersion.ImmersionStyle";
    public static final String MAGIC_SDK_INT = "MAGIC_SDK_INT";
    public static final String RO_BUILD_VERSION_MAGIC = "ro.build.version.magic";
    public static final String METHOD_NAME_ISFOLDABLE = "isFoldable";
    public static final int MAGICUI_4_2 = 30;
    public static final String COM_HIHONOR_SYSTEM_BUILDEX = "com.hihonor.system.BuildEx";
    public static final String MAGIC_HN_BUILDEX_VERSION;
    private static final String TAG = "MagicUtil";
    private static final String COM_HN_ANDROID_FSM_HWFOLDSCREENMANAGEREX =
            "com.hihonor.android.fsm.HwFoldScreenManagerEx";
    private static final int MAGIC_TYPE_UNKOWN = -1;
    private static final int MAGIC_3_0 = 7;
    private static final int MAGIC_3_1 = 8;
    private static final int MAGIC_4_0 = 9;
    private static final int MAGIC_4_1 = 10;
    private static final int MAGIC_5_0 = 11;
    private static final int MAGIC_6_0 = 14;
    private static final int MAGIC_8_0_1 = 15;
    private static final int MAGIC_9_0 = 17;
    private static final int TYPE_MAGIC_30 = 30;
    private static final int TYPE_MAGIC_31 = 31;
    private static final int TYPE_MAGIC_40 = 40;
    private static final int TYPE_MAGIC_41 = 41;
    private static final int TYPE_MAGIC_50 = 50;
    private static final int TYPE_MAGIC_60 = 60;
    private static final int TYPE_MAGIC_801 = 81;
    private static final int TYPE_MAGIC_90 = 90;
    private static final String EM_BUILDEX_VERSION = "com.hu&a&w&ei.android.os.BuildEx$VERSION";
    private static final String EM_SDK_INT = "E&M&U&I_SDK_INT";
    private static final String SEPARATOR = "&";
    /**
     * These initializers run before the static block because they are declared above it. Moving
     * them below it would reset the values that initMagicType computes.
     */
    private static int magicVersionCode = 0;
    private static int magicType = -1;
    public static boolean isEm = false;

    static {
        initMagicType();
        // A blank final static has to be assigned exactly once in this block. The class-support
        // check comes first, so getHNBuildStringValue only runs when COM_HIHONOR_SYSTEM_BUILDEX
        // can be loaded.
        MAGIC_HN_BUILDEX_VERSION = isSupportHNBuildEx() ? getHNBuildStringValue(FIELD_NAME_DISPLAY) : Build.DISPLAY;
    }

    /**
     * Runs only when the reflected code mapped to no type (below 7, including 0 from a failed
     * read). The property string is tested with contains in order, the first match wins, and when
     * nothing matches magicType stays -1.
     */
    private static void dealTypeUnknow() {
        try {
            String deviceStr = DeviceUtil.getSystemProperty(RO_BUILD_VERSION_MAGIC, "");
            IapLogUtils.printlnInfo(TAG, "isNeed2UseHnMagic : deviceStr =" + deviceStr);
            if (deviceStr != null) {
                if (deviceStr.contains("EmotionUI_3.0")) {
                    magicType = TYPE_MAGIC_30;
                } else if (deviceStr.contains("EmotionUI_3.1")) {
                    magicType = TYPE_MAGIC_31;
                } else if (deviceStr.contains("EmotionUI_4.0")) {
                    magicType = TYPE_MAGIC_40;
                } else if (deviceStr.contains("EmotionUI_4.1")) {
                    magicType = TYPE_MAGIC_41;
                } else if (deviceStr.contains("EmotionUI_5.0")) {
                    magicType = TYPE_MAGIC_50;
                } else if (deviceStr.contains("EmotionUI_6.0")) {
                    magicType = TYPE_MAGIC_60;
                }
            }
        } catch (RuntimeException e) {
            IapLogUtils.printlnError(TAG, "RuntimeException getMagicType.");
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "getMagicType Exception.");
        }
    }

    /**
     * A static field is read, so the receiver passed to get is ignored. A non-String value yields
     * "", and a missing class, missing field or access failure yields Build.DISPLAY.
     */
    private static String getHNBuildStringValue(String name) {
        String result;
        try {
            Class hnBuild = Class.forName(COM_HIHONOR_SYSTEM_BUILDEX);
            Field nameObj = hnBuild.getField(name);
            result = nameObj.get(hnBuild) instanceof String ? (String) nameObj.get(hnBuild) : "";
        } catch (ClassNotFoundException e) {
            result = Build.DISPLAY;
        } catch (NoSuchFieldException e) {
            result = Build.DISPLAY;
        } catch (IllegalAccessException e) {
            result = Build.DISPLAY;
        }
        return result;
    }

    /**
     * Returns the raw reflected code, not the type bucket; it is 0 when the field could not be
     * read.
     */
    public static int getMagicOSVersion() {
        return magicVersionCode;
    }

    @SuppressLint({"PrivateApi"})
    public static String getMagicVersion() {
        // Reads the system property again on every call, with no caching, and gives "" by default.
        return DeviceUtil.getSystemProperty(RO_BUILD_VERSION_MAGIC, "");
    }

    private static int getMagicVersionCode() {
        int magicCode = 0;
        Object returnVerisonCode = ReflectionUtils.getStaticFieldObj(BUILDEX_VERSION, MAGIC_SDK_INT);
        if (returnVerisonCode == null) {
            IapLogUtils.printlnDebug(TAG, "returnVerisonCode is null");
            // The second lookup names are built by stripping SEPARATOR from the constants. Only
            // whether this lookup returns non-null is kept, in isEm; its value never feeds
            // magicCode.
            Object emVersionCode = ReflectionUtils.getStaticFieldObj(EM_BUILDEX_VERSION.replace(SEPARATOR, ""),
                    EM_SDK_INT.replace(SEPARATOR, ""));
            if (emVersionCode == null) {
                IapLogUtils.printlnDebug(TAG, "returnVerisonCode is null 2");
                isEm = false;
            } else {
                isEm = true;
            }
        } else {
            isEm = false;
        }
        if (returnVerisonCode != null) {
            try {
                // The field must hold an Integer; any other type is logged and magicCode stays 0.
                magicCode = ((Integer) returnVerisonCode).intValue();
            } catch (ClassCastException e) {
                IapLogUtils.printlnError(TAG, "getMAGICVersionCode is not a number");
            }
        }
        IapLogUtils.printlnInfo(TAG, "the first MAGIC_SDK_INT is::" + magicCode);
        // A raw code of 1 together with a property of exactly 4.2 is rewritten to 30
        // (MAGICUI_4_2). initMagicType then buckets it as type 90, and isAboveMagic90 reports
        // true.
        if (magicCode == 1) {
            String magicVersionName = getMagicVersion();
            IapLogUtils.printlnInfo(TAG, "the magic version code is::" + magicVersionName);
            if (!TextUtils.isEmpty(magicVersionName) && "4.2".equals(magicVersionName)) {
                IapLogUtils.printlnInfo(TAG, "oversea 4.2");
                magicCode = 30;
            }
        }
        IapLogUtils.printlnInfo(TAG, "the last MAGIC_SDK_INT code is::" + magicCode);
        return magicCode;
    }

    private static void initMagicType() {
        magicVersionCode = getMagicVersionCode();
        IapLogUtils.printlnInfo(TAG, "getMagicType magicVersionCode=" + magicVersionCode);
        // Thresholds are checked from highest down, so each code lands in the first bucket it
        // reaches. For example, 16 gives 81, 12 gives 50, and 6 or less leaves -1.
        if (magicVersionCode >= 17) {
            magicType = 90;
        } else if (magicVersionCode >= 15) {
            magicType = 81;
        } else if (magicVersionCode >= 14) {
            magicType = 60;
        } else if (magicVersionCode >= 11) {
            magicType = TYPE_MAGIC_50;
        } else if (magicVersionCode >= 10) {
            magicType = TYPE_MAGIC_41;
        } else if (magicVersionCode >= 9) {
            magicType = TYPE_MAGIC_40;
        } else if (magicVersionCode >= 8) {
            magicType = 31;
        } else if (magicVersionCode >= MAGIC_3_0) {
            magicType = TYPE_MAGIC_30;
        }
        if (magicType == -1) {
            dealTypeUnknow();
        }
    }

    public static boolean isAboveMagic90() {
        // Compares the raw code rather than magicType, so a type recovered only from the property
        // string does not count here.
        return magicVersionCode >= MAGIC_9_0;
    }

    private static boolean isClassSupport(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The reflection call is made only for a recognised type. Any exception or a null result
     * returns false, and a non-Boolean result is caught the same way.
     */
    public static boolean isFoldable() {
        boolean bfoldable = false;
        try {
            if (magicType != -1) {
                Class hwFoldScreenManagerEx = Class.forName(COM_HN_ANDROID_FSM_HWFOLDSCREENMANAGEREX);
                Method methodIsFoldable = hwFoldScreenManagerEx.getMethod(METHOD_NAME_ISFOLDABLE);
                Object object = methodIsFoldable.invoke(null);
                if (object != null) {
                    bfoldable = ((Boolean) object).booleanValue();
                }
            }
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "isFoldable:HwFoldScreenManagerEx class not found: ");
        }
        return bfoldable;
    }

    public static boolean isMagic() {
        // True when either the reflected code or the property-string check gave a type.
        return -1 != magicType;
    }

    private static boolean isSupportHNBuildEx() {
        boolean isSupport = isClassSupport(COM_HIHONOR_SYSTEM_BUILDEX);
        IapLogUtils.printlnInfo(TAG, "isSupportHNBuildEx =" + isSupport);
        return isSupport;
    }
}
