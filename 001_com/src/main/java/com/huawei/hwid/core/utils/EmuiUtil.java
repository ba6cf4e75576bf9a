/*
 * Works out the system UI version once, in the static initializer, and answers every version query
 * from the cached result. It reads EMUI_SDK_INT from BuildEx$VERSION by reflection into
 * emuiVersionCode and maps that code to a coarse emuiType bucket. When no bucket fits, it parses
 * the ro.build.version.emui system property instead. It then probes for ActionBarEx, stores the
 * outcome and records a display build string. The title color and image helpers combine these
 * cached flags with reflective ImmersionStyle calls to choose light or dark resources.
 */
package com.huawei.hwid.core.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.app.ActionBarEx;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Field;

/**
 * EMUI版本信息检查
 */
@Deprecated
public class EmuiUtil {

    /**
     * Class name passed to ReflectionUtils together with EMUI_SDK_INT to read the raw version
     * code.
     */
    public static final String BUILDEX_VERSION = "com.huawei.android.os.BuildEx$VERSION";

    /**
     * VERSION static field
     */
    public static final String EMUI_SDK_INT = "EMUI_SDK_INT";
    public static final String GET_PRIMARY_COLOR = "getPrimaryColor";
    public static final String GET_SUGGESTION_FOR_GROUND_COLOR_STYLE =
            "getSuggestionForgroundColorStyle";

    /**
     * Target class for the reflective color calls in the two setEmui4* helpers.
     */
    public static final String IMMERSION_STYLE = "com.huawei.android.immersion.ImmersionStyle";

    private static final String TAG = "EmuiUtil";
    /**
     * Thresholds on the raw version code. initEmuiType tests them from highest down, so each
     * bucket covers codes from its value up to the next threshold; for example, code 16 passes
     * EMUI_8_0_1 (15) and maps to TYPE_EMUI_801.
     */
    private static final int EMUI_3_0 = 7;
    private static final int EMUI_3_1 = 8;
    private static final int EMUI_4_0 = 9;
    private static final int EMUI_4_1 = 10;
    private static final int EMUI_5_0 = 11;
    private static final int EMUI_6_0 = 14;
    private static final int EMUI_8_0_1 = 15;
    private static final int EMUI_9_0 = 17;
    private static final int EMUI_10_0 = 21;
    private static final int EMUI_10_1 = 23;

    /**
     * Set once in the static block: the DISPLAY field of BuildEx when that class loads, otherwise
     * Build.DISPLAY.
     */
    public static final String EMUI_HW_BUILDEX_VERSION;

    private static boolean isSupportHWBuildEx() {
        boolean isSupportHWBuildEx = isClassSupport("com.huawei.system.BuildEx");
        LogX.i(TAG, "isSupportHWBuildEx =" + isSupportHWBuildEx, true);
        return isSupportHWBuildEx;
    }

    /**
     * Reads a public static field by name. A non-String value gives the empty string, while a
     * missing class, a missing field or an access failure gives Build.DISPLAY.
     */
    private static String getHwBuildStringValue(String key) {
        String value = "";
        try {
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Field buildExField = buildExClass.getField(key);
            value =
                    (buildExField.get(buildExClass) instanceof String) ? (String) buildExField
                            .get(buildExClass) : "";
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            value = Build.DISPLAY;
        }
        return value;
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
     * Bucket values stored in emuiType; they are distinct from the raw thresholds above, for
     * example code 14 maps to TYPE_EMUI_60, which is 60.
     */
    private static final int TYPE_EMUI_30 = 30;
    private static final int TYPE_EMUI_31 = 31;
    private static final int TYPE_EMUI_40 = 40;
    private static final int TYPE_EMUI_41 = 41;
    private static final int TYPE_EMUI_50 = 50;
    private static final int TYPE_EMUI_60 = 60;
    private static final int TYPE_EMUI_801 = 81;
    private static final int TYPE_EMUI_90 = 90;

    /**
     * emuiType stays at this value when neither the version code nor the system property matches,
     * and isEMUI then answers false.
     */
    private static final int EMUI_TYPE_UNKOWN = -1;

    /**
     * Set at the end of initEmuiType; it stays false whenever emuiType is unknown.
     */
    private static boolean mHasActionBarEx = false;

    private static int emuiType = EMUI_TYPE_UNKOWN;

    /**
     * Raw code from getEMUIVersionCode; 0 means the field was missing or not an Integer, and 0
     * fails every isAbove check.
     */
    private static int emuiVersionCode = 0;

    /**
     * 获取emui版本
     */
    private static int getEMUIVersionCode() {
        int code;
        Object object = ReflectionUtils.getStaticFieldObj(
                BUILDEX_VERSION, EMUI_SDK_INT);
        if (null != object) {
            try {
                // The reflection result is unboxed here; a value of another type falls back to 0
                // instead of failing the static initializer.
                code = (Integer) object;
            } catch (ClassCastException e) {
                code = 0;
                LogX.e(TAG, "getEMUIVersionCode is not a number", true);
            }
        } else {
            code = 0;
        }

        LogX.i(TAG, "the emui version code is::" + code, true);
        return code;
    }

    /**
     * 判断是否是EMUI6.0
     */
    public static boolean isEMUI60() {
        // Exact bucket test: true for code 14, or for the property path naming 6.0; codes of 15
        // and above land in later buckets.
        return emuiType == TYPE_EMUI_60;
    }

    /**
     * 判断是否是EMUI5.0
     */
    public static boolean isEMUI50() {
        return emuiType == TYPE_EMUI_50;
    }

    /**
     * 判断是否是EMUI801
     */
    public static boolean isEMUI801() {
        return emuiType == TYPE_EMUI_801;
    }

    /**
     * EMUI9.0及以上
     */
    public static boolean isAboveEMUI90() {
        // Tests the raw code, not emuiType, so a device identified only through the system
        // property (code 0) answers false here even when isEMUI is true.
        return emuiVersionCode >= EMUI_9_0;
    }

    /**
     * EMUI10.0及以上
     */
    public static boolean isAboveEMUI100() {
        return emuiVersionCode >= EMUI_10_0;
    }

    /**
     * EMUI10.1及以上
     */
    public static boolean isAboveEMUI101() {
        return emuiVersionCode >= EMUI_10_1;
    }

    /**
     * 判断是否是EMUI
     */
    public static boolean isEMUI() {
        return EMUI_TYPE_UNKOWN != emuiType;
    }

    /**
     * 版本号未知时，从系统属性ro.build.version.emui解析EMUI类型
     */
    private static void dealTypeUnknow() {
        // Calls the hidden SystemProperties.get through reflection. The branches test substrings
        // in order, so a value naming none of these versions leaves emuiType unknown. Reflection
        // failures are logged and also leave it unknown.
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            String virtualEmuiSdkVer =
                    (String) cls.getDeclaredMethod("get", String.class).invoke(
                            cls, "ro.build.version.emui");
            LogX.i(TAG, "isNeed2UseHwEmui :", true);
            if (null != virtualEmuiSdkVer) {
                if (virtualEmuiSdkVer.contains("EmotionUI_3.0")) {
                    emuiType = TYPE_EMUI_30;
                } else if (virtualEmuiSdkVer.contains("EmotionUI_3.1")) {
                    emuiType = TYPE_EMUI_31;
                } else if (virtualEmuiSdkVer.contains("EmotionUI_4.0")) {
                    emuiType = TYPE_EMUI_40;
                } else if (virtualEmuiSdkVer.contains("EmotionUI_4.1")) {
                    emuiType = TYPE_EMUI_41;
                } else if (virtualEmuiSdkVer.contains("EmotionUI_5.0")) {
                    emuiType = TYPE_EMUI_50;
                } else if (virtualEmuiSdkVer.contains("EmotionUI_6.0")) {
                    emuiType = TYPE_EMUI_60;
                }
            }
        } catch (RuntimeException e) {
            LogX.e(TAG, "RuntimeException getEmuiType.", true);
        } catch (Exception e) {
            LogX.e(TAG, "getEmuiType Exception.", true);
        }
    }

    /**
     * 根据EMUI版本号初始化EMUI类型
     */
    private static void initEmuiType() {
        // Order matters: emuiVersionCode must be set before the bucket chain, and the property
        // fallback runs only if no bucket matched. For example, code 0 matches nothing and leads
        // to dealTypeUnknow.
        emuiVersionCode = getEMUIVersionCode();
        LogX.i(TAG, "getEmuiType emuiVersionCode=" + emuiVersionCode, true);
        if (emuiVersionCode >= EMUI_9_0) {
            emuiType = TYPE_EMUI_90;
        } else if (emuiVersionCode >= EMUI_8_0_1) {
            emuiType = TYPE_EMUI_801;
        } else if (emuiVersionCode >= EMUI_6_0) {
            emuiType = TYPE_EMUI_60;
        } else if (emuiVersionCode >= EMUI_5_0) {
            emuiType = TYPE_EMUI_50;
        } else if (emuiVersionCode >= EMUI_4_1) {
            emuiType = TYPE_EMUI_41;
        } else if (emuiVersionCode >= EMUI_4_0) {
            emuiType = TYPE_EMUI_40;
        } else if (emuiVersionCode >= EMUI_3_1) {
            emuiType = TYPE_EMUI_31;
        } else if (emuiVersionCode >= EMUI_3_0) {
            emuiType = TYPE_EMUI_30;
        }
        if (EMUI_TYPE_UNKOWN == emuiType) {
            dealTypeUnknow();
        }
        // Runs last because isActionBarExExist reads the final emuiType.
        mHasActionBarEx = isActionBarExExist();
    }

    static {
        // The static block runs when the class is first initialized, so every public query sees
        // the computed values.
        initEmuiType();
        EMUI_HW_BUILDEX_VERSION = isSupportHWBuildEx()
                ? getHwBuildStringValue("DISPLAY") : Build.DISPLAY;
    }

    public static void setEmui4TitleColor(TextView titleTxt, int lightColor, int darkColor,
                                          Context context) {
        // When the code is at least EMUI_4_0, the primary color is passed to
        // getSuggestionForgroundColorStyle; style 0 selects lightColor and any other value selects
        // darkColor. A null from either reflective call leaves the color unchanged.
        if (isAboveEMUI40()) {
            Object primaryColor = ReflectionUtils.invokeStaticMethod(
                    IMMERSION_STYLE, GET_PRIMARY_COLOR,
                    new Class[]{Context.class}, new Object[]{context});

            if (primaryColor != null) {
                Object colorStyle = ReflectionUtils.invokeStaticMethod(
                        IMMERSION_STYLE,
                        GET_SUGGESTION_FOR_GROUND_COLOR_STYLE, (int) primaryColor);

                if (colorStyle != null) {
                    if ((int) colorStyle == 0) {
                        titleTxt.setTextColor(context.getResources().getColor(lightColor));
                    } else {
                        titleTxt.setTextColor(context.getResources().getColor(darkColor));
                    }
                }
            }
        }

        // Without ActionBarEx the light color is applied anyway, replacing any choice made above.
        if (!(hasActionBarEx())) {
            titleTxt.setTextColor(context.getResources().getColor(lightColor));
        }
    }

    public static void setEmui4ImageDrawable(View titleImg, int lightImg, int darkImg,
                                             Context context) {
        // Same flow as setEmui4TitleColor, but it sets the view background from drawable resource
        // ids.
        if (isAboveEMUI40()) {
            Object primaryColor = ReflectionUtils.invokeStaticMethod(
                    IMMERSION_STYLE, GET_PRIMARY_COLOR,
                    new Class[]{Context.class}, new Object[]{context});

            if (primaryColor != null) {
                Object colorStyle = ReflectionUtils.invokeStaticMethod(
                        IMMERSION_STYLE,
                        GET_SUGGESTION_FOR_GROUND_COLOR_STYLE, (int) primaryColor);

                if (colorStyle != null) {
                    if ((int) colorStyle == 0) {
                        titleImg.setBackgroundDrawable(context.getResources().getDrawable(lightImg));
                    } else {
                        titleImg.setBackgroundDrawable(context.getResources().getDrawable(darkImg));
                    }
                }
            }
        }
        if (!(hasActionBarEx())) {
            titleImg.setBackgroundDrawable(context.getResources().getDrawable(lightImg));
        }
    }

    public static boolean hasActionBarEx() {
        return mHasActionBarEx;
    }

    private static boolean isActionBarExExist() {
        boolean isActionBarExExist = false;
        try {
            if (EMUI_TYPE_UNKOWN != emuiType) {
                // The call with null only checks that ActionBarEx links; any exception or
                // NoClassDefFoundError leaves the result false.
                ActionBarEx.getDragAnimationStage(null);
                isActionBarExExist = true;
            }
        } catch (Exception | NoClassDefFoundError e) {
            LogX.e(TAG, "ActionBarEx class not found: ", true);
        }
        return isActionBarExExist;
    }

    /**
     * EMUI4.0及以上
     */
    public static boolean isAboveEMUI40() {
        return emuiVersionCode >= EMUI_4_0;
    }

    public static boolean isAboveEMUI41() {
        return emuiVersionCode >= EMUI_4_1;
    }

    public static boolean isAboveEMUI50() {
        return emuiVersionCode >= EMUI_5_0;
    }
}
