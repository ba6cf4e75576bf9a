/*
 * Detects at class load which vendor ROM level the device runs and exposes it through static
 * checks, then tints views to match the system's suggested foreground style. The static block runs
 * initEmuiType, which reads an integer SDK code by reflection, maps it to a type bucket, falls
 * back to parsing a system property string when no bucket matched, and finally probes for the
 * action-bar extension class; it then caches a display string. The getters only read these cached
 * static fields, and the two setEmui4 methods combine them with reflective calls to the immersion
 * style class.
 */
package com.huawei.hwid.common.util;

import android.app.ActionBar;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Field;

/**
 * EmuiUtil is util EMUI_version.
 * 
 */
public class EmuiUtil {
    public static final String TAG = "EmuiUtil";

    public static final String BUILDEX_VERSION = "com.huawei.android.os.BuildEx$VERSION";

    public static final String EMUI_SDK_INT = "EMUI_SDK_INT";

    public static final String COM_HUAWEI_ANDROID_APP_ACTIONBAREX = "com.huawei.android.app.ActionBarEx";

    public static final int EMUI_TYPE_UNKOWN = -1;

    public static final String GET_SUGGESTION_FOR_GROUND_COLOR_STYLE = "getSuggestionForgroundColorStyle";

    public static final String GET_PRIMARY_COLOR = "getPrimaryColor";

    public static final String IMMERSION_STYLE = "com.huawei.android.immersion.ImmersionStyle";

    public static final int EMUI_3_0 = 7;

    public static final int EMUI_3_1 = 8;

    public static final int EMUI_4_0 = 9;

    public static final int EMUI_5_0 = 11;

    public static final int EMUI_6_0 = 14;
    
    public static final int EMUI_8_0_1 = 15;

    public static final int EMUI_4_1 = 10;

    public static final int EMUI_10_0 = 21;

    public static final int EMUI_11_0 = 25;
    
    public static final int EMUI_9_0 = 17;

    public static final int EMUI_10_1 = 23;

    public static final int TYPE_EMUI_30 = 30;

    public static final int TYPE_EMUI_31 = 31;

    public static final int TYPE_EMUI_40 = 40;

    public static final int TYPE_EMUI_41 = 41;

    public static final int TYPE_EMUI_60 = 60;

    public static final int TYPE_EMUI_801 = 81;
    
    public static final int TYPE_EMUI_90 = 90;

    /**
     * The constant TYPE_EMUI_50.
     */
    public static final int TYPE_EMUI_50 = 50;

    /**
     * Starts as EMUI_TYPE_UNKOWN; these three field initializers run before the static block
     * because they are declared above it, so moving the block above them would let these
     * initializers overwrite what initEmuiType computed.
     */
    public static int emuiType = EMUI_TYPE_UNKOWN;

    public static int emuiVersionCode = 0;

    public static boolean mHasActionBarEx = false;
    
    /**
     * Assigned once in the static block: when the build extension class cannot be loaded, or its
     * field lookup fails, the value comes from Build.DISPLAY, and it is an empty string when the
     * DISPLAY field exists but does not hold a String.
     */
    public static final String EMUI_HW_BUILDEX_VERSION;
    
    static {
        initEmuiType();
        EMUI_HW_BUILDEX_VERSION = isSupportHWBuildEx() ?
                getHwBuildStringValue("DISPLAY") : Build.DISPLAY;
    }

    /**
     * Reads the static field named by EMUI_SDK_INT on the class named by BUILDEX_VERSION; a null
     * result or a non-Integer value leaves the result at 0, which initEmuiType treats as no known
     * level.
     */
    public static int getEMUIVersionCode() {
        Object obj = ReflectionUtils.getStaticFieldObj(BUILDEX_VERSION,
                EMUI_SDK_INT);
        int versionCode = 0;
        if (obj != null) {
            try {
                versionCode = (Integer) obj;
            } catch (ClassCastException e) {
                LogX.e(TAG, "getEMUIVersionCode is not a number", true);
            }
        }
        LogX.i(TAG, "the emui version code is::" + versionCode, true);
        return versionCode;
    }

    /**
     * Fallback used only when the numeric code matched no bucket: reads the system property
     * through the hidden SystemProperties.get(String) by reflection and picks a type by substring,
     * while a null value, a string matching none of the six markers, or any exception leaves
     * emuiType unchanged. Only emuiType is set here, so the isAbove checks, which read
     * emuiVersionCode, still report false for a device typed this way while isEMUI50 and isEMUI60
     * can report true.
     */
    public static void dealTypeUnknow() {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Object version = systemPropertiesClass.getDeclaredMethod("get", String.class).invoke(
                    systemPropertiesClass, "ro.build.version.emui");
            LogX.i(TAG, "isNeed2UseHwEmui :", true);
            if (version != null) {
                String emuitype = (String)version;
                if (emuitype.contains("EmotionUI_3.0")) {
                    emuiType = TYPE_EMUI_30;
                } else if (emuitype.contains("EmotionUI_3.1")) {
                    emuiType = TYPE_EMUI_31;
                } else if (emuitype.contains("EmotionUI_4.0")) {
                    emuiType = TYPE_EMUI_40;
                } else if (emuitype.contains("EmotionUI_4.1")) {
                    emuiType = TYPE_EMUI_41;
                } else if (emuitype.contains("EmotionUI_5.0")) {
                    emuiType = TYPE_EMUI_50;
                } else if (emuitype.contains("EmotionUI_6.0")) {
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
     * Buckets the code by the highest threshold it reaches, tested from the top down: a code of 16
     * fails the 17 test but passes 15 and becomes TYPE_EMUI_801, while a code below 7, including 0
     * from a failed read, leaves the type unknown and triggers the property fallback. The
     * action-bar probe comes last because isActionBarExExist only attempts its lookup once
     * emuiType is known.
     */
    public static void initEmuiType() {
        emuiVersionCode = getEMUIVersionCode();
        LogX.i(TAG, "getEmuiType emuiVersionCode=" + emuiVersionCode, true);
        if (emuiVersionCode >= EMUI_9_0) {
            emuiType = TYPE_EMUI_90;
        } else if (emuiVersionCode >= EMUI_8_0_1) {
            emuiType = TYPE_EMUI_801;
        }else if (emuiVersionCode >= EMUI_6_0) {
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
        if (emuiType == EMUI_TYPE_UNKOWN) {
            dealTypeUnknow();
        }
        mHasActionBarEx = isActionBarExExist();
    }

    /**
     * Return true if there's actionbarex on device.
     * 
     * @return true if there's actionbarex on device.
     */
    public static boolean hasActionBarEx() {
        return mHasActionBarEx;
    }

    /**
     * Return true if emui is above 4.0.
     * 
     * @return true if emui is above 4.0.
     */
    public static boolean isAboveEMUI40() {
        return emuiVersionCode >= EMUI_4_0;
    }

    /**
     * Return true if emui is above 4.1.
     * 
     * @return true if emui is above 4.1.
     */
    public static boolean isAboveEMUI41() {
        return emuiVersionCode >= EMUI_4_1;
    }

    /**
     * Return true if emui is above 5.0.
     * 
     * @return true if emui is above 5.0.
     */
    public static boolean isAboveEMUI50() {
        return emuiVersionCode >= EMUI_5_0;
    }
    
    /**
     * Return true if emui is above 9.0.
     * 
     * @return true if emui is above 9.0.
     */
    public static boolean isAboveEMUI90() {
        return emuiVersionCode >= EMUI_9_0;
    }

    /**
     * Return true if emui is 5.0.
     * 
     * @return true if emui is 5.0.
     */
    public static boolean isEMUI50() {
        return (emuiType == TYPE_EMUI_50);
    }

    /**
    * Return true if emui is 8.0.1.
    *
    * @return true if emui is 8.0.1.
    */
    public static boolean isEMUI801() {
        return (emuiType == TYPE_EMUI_801);
    }
    /**
     * Return true if emui is 6.0.
     * 
     * @return true if emui is 6.0.
     */
    public static boolean isEMUI60() {
        return (emuiType == TYPE_EMUI_60);
    }

    /**
     * Return true if emui is above 10.0.
     *
     * @return true if emui is above 10.0.
     */
    public static boolean isAboveEMUI100() {
        return emuiVersionCode >= EMUI_10_0;
    }

    /**
     * Return true if emui is above 10.1.
     *
     * @return true if emui is above 10.1.
     */
    public static boolean isAboveEMUI101() {
        return emuiVersionCode >= EMUI_10_1;
    }

    /**
     * Return true if emui is above 11.0.
     *
     * @return true if emui is above 11.0.
     */
    public static boolean isAboveEMUI11() {
        return emuiVersionCode >= EMUI_11_0;
    }

    /**
     * Whether have emui
     * 
     * @return true if emui is exist.
     */
    public static boolean isEMUI() {
        return (EMUI_TYPE_UNKOWN != emuiType);
    }

    /**
     * Reports support only if the class loads and its static getDragAnimationStage(ActionBar) can
     * be invoked with a null argument; any failure, including that method throwing, is caught and
     * yields false, and an unknown type skips the probe altogether.
     */
    public static boolean isActionBarExExist() {
        boolean isActionBarExImp = false;
        try {
            if (emuiType != EMUI_TYPE_UNKOWN) {
                Class<?> clazz = Class.forName(COM_HUAWEI_ANDROID_APP_ACTIONBAREX);
                clazz.getMethod("getDragAnimationStage", ActionBar.class).invoke(null,
                        new Object[] { null });
                isActionBarExImp = true;
            }
        } catch (Exception e) {
            LogX.e(TAG, "ActionBarEx class not found: ", true);
        }
        return isActionBarExImp;
    }

    /**
     * Reads a public static field of the build extension class: a String value is returned as is,
     * a non-String value gives an empty string, and a missing class, missing field or access
     * failure gives Build.DISPLAY instead.
     */
    public static String getHwBuildStringValue(String field) {
        try {
            Class<?> systemPropertiesClass = Class.forName("com.huawei.system.BuildEx");
            Field f = systemPropertiesClass.getField(field);
            if (f.get(systemPropertiesClass) instanceof String) {
                return (String) f.get(systemPropertiesClass);
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            return Build.DISPLAY;
        }
        return "";
    }
    
    public static boolean isSupportHWBuildEx() {
        boolean hasEmui = isClassSupport("com.huawei.system.BuildEx");
        LogX.i(TAG, "isSupportHWBuildEx =" + hasEmui, true);
        return hasEmui;
    }
    
    public static boolean isClassSupport(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

	/**
	 * On level 4.0 or higher, fetches the primary color for the context, passes it as an int to
	 * the suggestion method, and uses normalId when that returns 0 and lightId otherwise. Without
	 * the action-bar extension the background is then overwritten with normalId, so the style
	 * choice only sticks when the extension exists; below 4.0 with the extension present, nothing
	 * is set.
	 */
	public static void setEmui4ImageDrawable(View imageView, int normalId, int
			lightId, Context context) {
		if (isAboveEMUI40()) {
			Object ob = ReflectionUtils.invokeStaticMethod(IMMERSION_STYLE,
					GET_PRIMARY_COLOR, new Class[] { Context.class },
					new Object[] { context });
			if (ob != null) {
				Object obj1 = ReflectionUtils.invokeStaticMethod(
						IMMERSION_STYLE,
						GET_SUGGESTION_FOR_GROUND_COLOR_STYLE, (int) ob);
				if (obj1 != null) {
					if ((Integer) obj1 == 0) {
						imageView.setBackgroundDrawable(context.getResources()
								.getDrawable(normalId));
					} else {
						imageView.setBackgroundDrawable(context.getResources()
								.getDrawable(lightId));
					}
				}
			}
		}
		if (!EmuiUtil.hasActionBarEx()) {
			imageView
					.setBackgroundDrawable(context.getResources().getDrawable(
							normalId));
		}
	}

	/**
	 * Same decision as setEmui4ImageDrawable applied to text color: normalId for a suggestion of
	 * 0, lightId for any other value, and normalId forced afterwards when the action-bar extension
	 * is missing; both IDs are read through getColor, so they must be color resources.
	 */
	public static void setEmui4TitleColor(TextView myTitleNameTextView,
			int normalId, int lightId, Context context) {
		if (isAboveEMUI40()) {
			Object ob = ReflectionUtils.invokeStaticMethod(IMMERSION_STYLE,
					GET_PRIMARY_COLOR, new Class[] { Context.class },
					new Object[] { context });
			if (ob != null) {
				Object obj = ReflectionUtils.invokeStaticMethod(IMMERSION_STYLE,
						GET_SUGGESTION_FOR_GROUND_COLOR_STYLE, (int) ob);
				if (obj != null) {
					if ((Integer) obj == 0) {
						myTitleNameTextView.setTextColor(context.getResources()
								.getColor(normalId));
					} else {
						myTitleNameTextView.setTextColor(context.getResources()
								.getColor(lightId));
					}
				}
			}
		}
		if (!EmuiUtil.hasActionBarEx()) {
			myTitleNameTextView.setTextColor(context.getResources().getColor(
					normalId));
		}
	}
}
