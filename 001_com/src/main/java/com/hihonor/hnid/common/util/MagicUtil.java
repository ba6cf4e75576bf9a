/*
 * Reaches vendor framework extensions that may not exist on the device, mostly through reflection,
 * and turns their absence into neutral defaults. Class initialization runs first. It reads two
 * version fields to set isEmui and magicVersionCode, maps the code to magicType with a system
 * property string as fallback, caches whether the action bar extension answers a call, and reads
 * the build display string. Most public helpers pick between two parallel class names by isEmui
 * and skip the call while magicType is unknown. They log a failure and return null, 0, false or an
 * empty string. The version predicates only read the cached state.
 */
package com.hihonor.hnid.common.util;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Util class of magic.
 */
public class MagicUtil {
    /**
     * Magic Ui 4.0.
     */
    public static final int MAGICUI_4_0 = 26;

    /**
     * Magic Ui 4.1.
     */
    public static final int MAGICUI_4_1 = 29;

    /**
     * Magic Ui 4.2.
     */
    public static final int MAGICUI_4_2 = 30;

    /**
     * MAGIC_SDK_INT.
     */
    public static final String MAGIC_SDK_INT = "MAGIC_SDK_INT";

    /**
     * EMUI_SDK_INT.
     */
    public static final String EMUI_SDK_INT = "EMUI_SDK_INT";

    /**
     * BuildEx display version.
     */
    public static final String MAGIC_HN_BUILDEX_VERSION;

    /**
     * BuildEx.VERSION.
     */
    public static final String BUILDEX_VERSION = "com.hihonor.android.os.Build$VERSION";

    /**
     * BuildEx.EmuiVERSION.
     */
    public static final String EMUI_BUILDEX_VERSION = "com.huawei.android.os.BuildEx$VERSION";

    /**
     * ro.build.version.magic.
     */
    private static final String RO_BUILD_VERSION_MAGIC = "ro.build.version.magic";

    /**
     * RO_BUILD_VERSION_EMUI.
     */
    private static final String RO_BUILD_VERSION_EMUI = "ro.build.version.emui";

    /**
     * DISPLAY.
     */
    private static final String DISPLAY = "DISPLAY";
    /**
     * tag.
     */
    private static final String TAG = "MagicUtil";

    /**
     * com.hihonor.libcore.io.ExternalStorageFile.
     */
    private static final String COM_HN_LIBCORE_IO_EXTERNALSTORAGEFILE = "com.hihonor.libcore.io.ExternalStorageFile";

    /**
     * com.hihonor.libcore.io.ExternalStorageFileInputStream.
     */
    private static final String COM_HN_LIBCORE_IO_EXTERNALSTORAGEFILEINPUTSTREAM =
            "com.hihonor.libcore.io.ExternalStorageFileInputStream";

    /**
     * com.hihonor.libcore.io.ExternalStorageRandomAccessFile.
     */
    private static final String COM_HN_LIBCORE_IO_EXTERNALSTORAGERANDOMACCESSFILE =
            "com.hihonor.libcore.io.ExternalStorageRandomAccessFile";

    /**
     * com.huawei.libcore.io.ExternalStorageFile.
     */
    private static final String COM_LIBCORE_IO_EXTERNALSTORAGEFILE = "com.huawei.libcore.io.ExternalStorageFile";

    /**
     * com.huawei.libcore.io.ExternalStorageFileInputStream.
     */
    private static final String COM_LIBCORE_IO_EXTERNALSTORAGEFILEINPUTSTREAM =
            "com.huawei.libcore.io.ExternalStorageFileInputStream";

    /**
     * com.huawei.libcore.io.ExternalStorageRandomAccessFile.
     */
    private static final String COM_LIBCORE_IO_EXTERNALSTORAGERANDOMACCESSFILE =
            "com.huawei.libcore.io.ExternalStorageRandomAccessFile";

    /**
     * com.hihonor.android.app.ActionBarEx.
     */
    private static final String COM_HN_ANDROID_APP_ACTIONBAREX = "com.hihonor.android.app.ActionBarEx";

    /**
     * hihonor.android.widget.DecouplingUtil.ReflectUtil.
     */
    private static final String HN_ANDROID_WIDGET_DECOUPLINGUTIL_REFLECTUTIL =
            "hihonor.android.widget.DecouplingUtil.ReflectUtil";

    /**
     * huawei.android.widget.DecouplingUtil.ReflectUtil.
     */
    private static final String ANDROID_WIDGET_DECOUPLINGUTIL_REFLECTUTIL =
            "huawei.android.widget.DecouplingUtil.ReflectUtil";

    /**
     * com.huawei.android.app.ActionBarEx.
     */
    private static final String COM_ANDROID_APP_ACTIONBAREX = "com.huawei.android.app.ActionBarEx";

    /**
     * android.os.SystemProperties.
     */
    private static final String ANDROID_OS_SYSTEM_PROPERTIES = "android.os.SystemProperties";

    /**
     * com.hihonor.android.os.SystemPropertiesEx.
     */
    private static final String COM_HN_ANDROID_OS_SYSTEMPROPERTIESEX = "com.hihonor.android.os.SystemPropertiesEx";

    /**
     * com.hihonor.android.app.LocaleHelperEx.
     */
    private static final String COM_HN_ANDROID_APP_LOCALEHELPEREX = "com.hihonor.android.app.LocaleHelperEx";

    /**
     * com.hihonor.android.os.UserHandleEx.
     */
    private static final String COM_HN_ANDROID_OS_USERHANDLEEX = "com.hihonor.android.os.UserHandleEx";

    /**
     * com.hihonor.android.content.IntentExEx.
     */
    private static final String COM_HONOR_ANDROID_CONTENT_INTENTEXEX = "com.hihonor.android.content.IntentExEx";

    /**
     * com.huawei.android.os.SystemPropertiesEx.
     */
    private static final String COM_ANDROID_OS_SYSTEMPROPERTIESEX = "com.huawei.android.os.SystemPropertiesEx";

    /**
     * com.huawei.android.app.LocaleHelperEx.
     */
    private static final String COM_ANDROID_APP_LOCALEHELPEREX = "com.huawei.android.app.LocaleHelperEx";

    /**
     * com.hihonor.android.app.ActivityManagerEx.
     */
    private static final String COM_HN_ANDROID_APP_ACTIVITYMANAGEREX = "com.hihonor.android.app.ActivityManagerEx";

    /**
     * com.hihonor.android.os.ServiceManagerEx.
     */
    private static final String COM_HN_ANDROID_OS_SERVICEMANAGEREX = "com.hihonor.android.os.ServiceManagerEx";

    /**
     * com.hihonor.android.view.DisplaySideRegionEx.
     */
    private static final String COM_HN_ANDROID_VIEW_DISPLAYSIDEREGIONEX = "com.hihonor.android.view.DisplaySideRegionEx";

    /**
     * com.hihonor.android.widget.ActionBarEx.
     */
    private static final String COM_HN_ANDROID_WIDGET_ACTIONBAREX = "com.hihonor.android.widget.ActionBarEx";

    /**
     * com.hihonor.android.view.WindowManagerEx$LayoutParamsEx.
     */
    private static final String COM_HN_ANDROID_VIEW_WINDOWMANAGEREX =
            "com.hihonor.android.view.WindowManagerEx$LayoutParamsEx";

    /**
     * com.huawei.android.app.ActivityManagerEx.
     */
    private static final String COM_ANDROID_APP_ACTIVITYMANAGEREX = "com.huawei.android.app.ActivityManagerEx";

    /**
     * com.huawei.android.os.ServiceManagerEx.
     */
    private static final String COM_ANDROID_OS_SERVICEMANAGEREX = "com.huawei.android.os.ServiceManagerEx";

    /**
     * com.huawei.android.view.DisplaySideRegionEx.
     */
    private static final String COM_ANDROID_VIEW_DISPLAYSIDEREGIONEX = "com.huawei.android.view.DisplaySideRegionEx";

    /**
     * com.huawei.android.content.IntentExEx.
     */
    private static final String COM_ANDROID_CONTENT_INTENTEXEX = "com.huawei.android.content.IntentExEx";

    /**
     * com.huawei.android.view.WindowManagerEx$LayoutParamsEx.
     */
    private static final String COM_ANDROID_VIEW_WINDOWMANAGEREX = "com.huawei.android.view.WindowManagerEx"
        + "$LayoutParamsEx";

    /**
     * com.huawei.android.provider.SettingsEx$Secure.
     */
    private static final String COM_ANDROID_PROVIDER_SETTINGSEX_SECURE =
            "com.huawei.android.provider.SettingsEx$Secure";

    /**
     * com.hihonor.android.provider.SettingsEx$Secure.
     */
    private static final String COM_HN_ANDROID_PROVIDER_SETTINGSEX_SECURE =
            "com.hihonor.android.provider.SettingsEx$Secure";

    /**
     * com.huawei.android.fsm.HwFoldScreenManagerEx.
     */
    private static final String COM_ANDROID_FSM_HWFOLDSCREENMANAGEREX =
        "com.huawei.android.fsm.HwFoldScreenManagerEx";

    /**
     * com.hihonor.android.fsm.HwFoldScreenManagerEx.
     */
    private static final String COM_HN_ANDROID_FSM_HWFOLDSCREENMANAGEREX =
        "com.hihonor.android.fsm.HwFoldScreenManagerEx";

    /**
     * com.huawei.system.BuildEx.
     */
    private static final String COM_SYSTEM_BUILD_EX = "com.huawei.system.BuildEx";

    /**
     * com.hihonor.system.BuildEx.
     */
    private static final String COM_HIHONOR_SYSTEM_BUILD_EX = "com.hihonor.system.BuildEx";

    /**
     * com.huawei.android.os.UserHandleEx.
     */
    private static final String COM_ANDROID_OS_USERHANDLEEX = "com.huawei.android.os.UserHandleEx";
    /**
     * MAGIC TYPE type is unknown.
     */
    private static final int MAGIC_TYPE_UNKOWN = -1;

    /**
     * MAGIC 3.0.
     */
    private static final int MAGIC_3_0 = 7;

    /**
     * MAGIC 3.1.
     */
    private static final int MAGIC_3_1 = 8;

    /**
     * MAGIC 4.
     */
    private static final int MAGIC_4_0 = 9;

    /**
     * MAGIC 4.1.
     */
    private static final int MAGIC_4_1 = 10;

    /**
     * MAGIC 5.0.
     */
    private static final int MAGIC_5_0 = 11;

    /**
     * MAGIC 6.
     */
    private static final int MAGIC_6_0 = 14;

    /**
     * MAGIC 8.0.1.
     */
    private static final int MAGIC_8_0_1 = 15;

    /**
     * MAGIC 9.0.
     */
    private static final int MAGIC_9_0 = 17;

    /**
     * MAGIC 10.0.
     */
    private static final int MAGIC_10_0 = 21;

    /**
     * MAGIC 10.1.
     */
    private static final int MAGIC_10_1 = 23;

    /**
     * MAGIC 11.0.
     */
    private static final int MAGIC_11_0 = 25;

    /**
     * Threshold for isAboveMagicOS90; like the other version thresholds it is compared with
     * magicVersionCode, not with magicType.
     */
    private static final int MAGIC_OS_9_0 = 40;

    /**
     * TYPE_MAGIC_31 type is 31.
     */
    private static final int TYPE_MAGIC_31 = 31;

    /**
     * TYPE_MAGIC_40 type is 40.
     */
    private static final int TYPE_MAGIC_40 = 40;

    /**
     * TYPE_MAGIC_41 type is 41.
     */
    private static final int TYPE_MAGIC_41 = 41;

    /**
     * TYPE_MAGIC_30 type is 30.
     */
    private static final int TYPE_MAGIC_30 = 30;

    /**
     * TYPE_MAGIC_50 type is 50.
     */
    private static final int TYPE_MAGIC_50 = 50;

    /**
     * TYPE_MAGIC_60 type is 60.
     */
    private static final int TYPE_MAGIC_60 = 60;

    /**
     * TYPE_MAGIC_90 type is 90.
     */
    private static final int TYPE_MAGIC_90 = 90;

    /**
     * TYPE_MAGIC_801 type is 81.
     */
    private static final int TYPE_MAGIC_801 = 81;

    /**
     * version code.
     */
    private static int magicVersionCode = 0;

    /**
     * whether the device runs EMUI.
     */
    private static boolean isEmui;

    /**
     * magic type.
     */
    private static int magicType = MAGIC_TYPE_UNKOWN;

    /**
     * Threshold for isAboveMagicOS501, compared with magicVersionCode.
     */
    private static final int MagicUI_OS_5_0_1 = 32;

    /**
     * Class name handed to ReflectionUtils by setMagic4ImageDrawable and setMagic4TitleColor.
     * Those methods look up the two method names below on it, getPrimaryColor first and the
     * suggestion method second.
     */
    public static final String IMMERSION_STYLE = "com.hihonor.android.immersion.ImmersionStyle";
    public static final String GET_PRIMARY_COLOR = "getPrimaryColor";
    public static final String GET_SUGGESTION_FOR_GROUND_COLOR_STYLE = "getSuggestionForgroundColorStyle";

    // whether ActionBarEx is available
    private static boolean mHasActionBarEx = false;

    static {
        // Must run first. It sets isEmui, magicVersionCode, magicType and mHasActionBarEx, and the
        // next line chooses its class by isEmui. The initialized fields it writes are declared
        // above this block, so their initializers run before it and do not overwrite its results;
        // a declaration moved below the block would reset them.
        initMagicType();
        // Uses the DISPLAY field of the build extension class when that class loads, otherwise the
        // standard Build.DISPLAY. getHNBuildStringValue also falls back to Build.DISPLAY on a
        // failed lookup and yields an empty string when the field is not a String.
        MAGIC_HN_BUILDEX_VERSION = isSupportHNBuildEx() ? getHNBuildStringValue(DISPLAY) : Build.DISPLAY;
    }

    /**
     * Fold-type codes compared with the result of gerFoldScreenType, which is FOLD_DEFAULT when
     * nothing is read, plus the brand string isHonorDevice matches.
     */
    public interface DeviceConstants {
        /**
         * default fold status.
         */
        int FOLD_DEFAULT = -1;
        /**
         * landscape inward fold mobile phone.
         */
        int LANDSCAPE_INWARD_FOLD = 0;
        /**
         * landscape extravert fold mobile phone.
         */
        int LANDSCAPE_EXTRAVERT_FOLD = 1;
        /**
         * vertical inward fold mobile phone.
         */
        int VERTICAL_INWARD_FOLD = 2;
        /**
         * Compared case-insensitively with both Build.BRAND and Build.MANUFACTURER.
         */
        String DEFAULT_HONOR = "HONOR";
    }

    /**
     * addIntentExHwFlags.
     *
     * @param intent intent
     * @param flags HwFlags
     */
    public static void addIntentExHwFlags(Intent intent, int flags) {
        // Unlike most helpers here this runs even when magicType is unknown; the class lookup is
        // the only guard. setHwFlags is invoked as a static method, so the first invoke argument
        // is ignored. Every failure, errors included, is logged and the method simply returns.
        try {
            Class<?> cs = Class.forName(isEmui ? COM_ANDROID_CONTENT_INTENTEXEX
                    : COM_HONOR_ANDROID_CONTENT_INTENTEXEX);
            Method method = cs.getMethod("setHwFlags", Intent.class, int.class);
            method.setAccessible(true);
            method.invoke(cs, intent, flags);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException--" + e.getClass().getSimpleName());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "NoSuchMethodException--" + e.getClass().getSimpleName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException--" + e.getClass().getSimpleName());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "InvocationTargetException--" + e.getClass().getSimpleName());
        } catch (Throwable e) {
            Log.e(TAG, "Exception--" + e.getClass().getSimpleName());
        }
    }

    /**
     * Fallback used only when the version code maps to no type. It reads a build version property
     * through the hidden SystemProperties.get, choosing the key by isEmui, and maps the first
     * matching substring to a type. For example, a value holding the 4.1 marker fails the 3.0, 3.1
     * and 4.0 tests and sets TYPE_MAGIC_41. A null or unmatched value leaves magicType unknown, so
     * the helpers guarded by magicType keep returning their defaults.
     */
    private static void dealTypeUnknow() {
        try {
            Class<?> clSysProp = Class.forName(ANDROID_OS_SYSTEM_PROPERTIES);
            Method get =
                    clSysProp.getDeclaredMethod("get", new Class[] {String.class});
            // SystemProperties.get is static, so the class object passed as receiver is ignored.
            String strVersion = (String)get.invoke(clSysProp, isEmui ? RO_BUILD_VERSION_EMUI
                    : RO_BUILD_VERSION_MAGIC);
            Log.i(TAG, "isNeed2UseHnMagic :");
            if (strVersion != null) {
                if (strVersion.contains("EmotionUI_3.0")) {
                    magicType = TYPE_MAGIC_30;
                } else if (strVersion.contains("EmotionUI_3.1")) {
                    magicType = TYPE_MAGIC_31;
                } else if (strVersion.contains("EmotionUI_4.0")) {
                    magicType = TYPE_MAGIC_40;
                } else if (strVersion.contains("EmotionUI_4.1")) {
                    magicType = TYPE_MAGIC_41;
                } else if (strVersion.contains("EmotionUI_5.0")) {
                    magicType = TYPE_MAGIC_50;
                } else if (strVersion.contains("EmotionUI_6.0")) {
                    magicType = TYPE_MAGIC_60;
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "RuntimeException getMagicType.");
        } catch (Exception e) {
            Log.e(TAG, "getMagicType Exception.");
        }
    }

    /**
     * get foldable screen type.
     *
     * @return screen type
     */
    public static int gerFoldScreenType() {
        // Besides a known magicType this also requires isHonorDevice, and it loads a fixed class
        // name instead of choosing by isEmui. Any failure, including a result that is not an
        // Integer, leaves FOLD_DEFAULT (-1).
        int foldScreenType = DeviceConstants.FOLD_DEFAULT;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN && isHonorDevice()) {
                Class<?> cl =
                        Class.forName("com.hihonor.android.fsm.FoldScreenManagerEx");

                Method getFoldScreenType = cl.getMethod("getFoldScreenType");
                Object foldType = getFoldScreenType.invoke(null);
                if (null != foldType) {
                    foldScreenType = (int)foldType;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getFoldScreenType:FoldScreenManagerEx class not found: ");
        }
        return foldScreenType;
    }

    /**
     * get SystemProperties.
     *
     * @param key property key
     * @return property string
     */
    public static String get(String key) {
        // Returns an empty string when magicType is unknown, when the chosen SystemPropertiesEx
        // class or its get(String) is missing, or when that call returns null.
        String defaultValue = "";
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_OS_SYSTEMPROPERTIESEX
                        : COM_HN_ANDROID_OS_SYSTEMPROPERTIESEX);
                Method get =
                        cl.getMethod("get", new Class[] {String.class});
                Object obValue = get.invoke(null, key);
                if (null != obValue) {
                    defaultValue = (String)obValue;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "get:SystemPropertiesEx class not found: ");
        }
        return defaultValue;
    }

    /**
     * get blackRegions.
     *
     * @param context context
     * @param config config
     * @return blackRegions
     */
    public static ArrayList<String> getBlackRegions(Context context, Locale config) {
        // A fresh empty list is returned when magicType is unknown, the lookup fails, or the
        // platform returns something other than an ArrayList. Otherwise the platform's object is
        // returned as-is, without copying here. The cast does not check that its elements are
        // Strings.
        ArrayList<String> blackRegions = new ArrayList<String>();
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_APP_LOCALEHELPEREX
                        : COM_HN_ANDROID_APP_LOCALEHELPEREX);
                Class[] tmpClass = new Class[] {Context.class, Locale.class};
                Object[] tmpObject = new Object[] {context, config};
                Method getBlackRegions = cl.getMethod("getBlackRegions", tmpClass);
                Object objRet = getBlackRegions.invoke(null, tmpObject);
                if (null != objRet && objRet instanceof ArrayList<?>) {
                    blackRegions = (ArrayList<String>)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getBlackRegions:LocaleHelperEx class not found: ");
        }
        return blackRegions;
    }

    /**
     * get SystemProperties Boolean.
     *
     * @param key property key
     * @param defalut default value
     * @return property boolean
     */
    public static boolean getBoolean(String key, boolean defalut) {
        // The result starts as false, not as defalut. defalut is only forwarded to the platform
        // getBoolean, so on an unknown magicType or any failure the caller gets false even if it
        // passed true.
        boolean defaultValue = false;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl =
                        Class.forName(isEmui ? COM_ANDROID_OS_SYSTEMPROPERTIESEX
                                : COM_HN_ANDROID_OS_SYSTEMPROPERTIESEX);
                Class[] tmpClass = new Class[] {String.class, boolean.class};
                Object[] tmpObject = new Object[] {key, defalut};
                Method getBoolean = cl.getMethod("getBoolean", tmpClass);
                Object objRet = getBoolean.invoke(null, tmpObject);
                if (null != objRet) {
                    defaultValue = (boolean)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getBoolean:SystemPropertiesEx class not found: ");
        }
        return defaultValue;
    }

    /**
     * get current userHandle.
     *
     * @return current userHandle
     */
    public static int getCurrentUser() {
        // Reports user 0 when magicType is unknown or the ActivityManagerEx lookup or call fails,
        // so a caller cannot tell a failure from user 0.
        int defaultValue = 0;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl =
                        Class.forName(isEmui ? COM_ANDROID_APP_ACTIVITYMANAGEREX
                                : COM_HN_ANDROID_APP_ACTIVITYMANAGEREX);
                Method getCurrentUser = cl.getMethod("getCurrentUser");
                Object objRet = getCurrentUser.invoke(null);
                if (null != objRet) {
                    defaultValue = (int)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentUser:ActivityManagerEx class not found: ");
        }
        return defaultValue;
    }

    /**
     * get country language.
     *
     * @param loc loc
     * @param targetLocale targetLocale
     * @return country language
     */
    public static String getDisplayCountry(Locale loc, Locale targetLocale) {
        // Forwards both locales, in the given order, to the static platform getDisplayCountry. An
        // empty string stands for an unknown magicType, any reflection failure or a null result.
        String displayCountry = "";
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_APP_LOCALEHELPEREX
                        : COM_HN_ANDROID_APP_LOCALEHELPEREX);
                Class[] tmpClass = new Class[] {Locale.class, Locale.class};
                Object[] tmpObject = new Object[] {loc, targetLocale};
                Method getDisplayCountry = cl.getMethod("getDisplayCountry", tmpClass);
                Object objRet = getDisplayCountry.invoke(null, tmpObject);
                if (null != objRet) {
                    displayCountry = (String)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getDisplayCountry:LocaleHelperEx class not found: ");
        }
        return displayCountry;
    }

    /**
     * getDisplaySideRegion.
     *
     * @param windowInsets getDisplaySideRegion
     * @return Object
     */
    public static Object getDisplaySideRegion(WindowInsets windowInsets) {
        // Looked up as a static method taking the insets on the LayoutParamsEx nested class chosen
        // by isEmui. The result is returned untyped and is null on an unknown magicType or any
        // failure.
        Object ret = null;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_VIEW_WINDOWMANAGEREX
                        : COM_HN_ANDROID_VIEW_WINDOWMANAGEREX);
                Method getDisplaySideRegion = cl.getMethod("getDisplaySideRegion", new Class[] {WindowInsets.class});
                ret = getDisplaySideRegion.invoke(null, windowInsets);
            }
        } catch (Exception e) {
            Log.e(TAG, "getDisplaySideRegion:WindowManagerEx class not found: ");
        }
        return ret;
    }

    /**
     * get BuildEx.VERSION.DISPLAY.
     *
     * @param strFieldName field name
     * @return BuildEx.VERSION.DISPLAY
     */
    private static String getHNBuildStringValue(String strFieldName) {
        // Called from the static initializer after initMagicType has fixed isEmui. Field.get on a
        // static field ignores its argument, so the class object passed there is not used, and the
        // field is read twice, once for the type test and once for the value. Only the three
        // listed exceptions fall back to Build.DISPLAY; any other throwable propagates to the
        // caller.
        String strFieldValue;
        try {
            Class<?> cl =
                    Class.forName(isEmui ? COM_SYSTEM_BUILD_EX : COM_HIHONOR_SYSTEM_BUILD_EX);
            Field field = cl.getField(strFieldName);
            strFieldValue = field.get(cl) instanceof String ? (String)field.get(cl) : "";
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            strFieldValue = Build.DISPLAY;
        }
        return strFieldValue;
    }

    /**
     * get Int User.
     *
     * @param contentResolver contentResolver
     * @param name setting name
     * @param defaultSetting value passed as the platform default
     * @param userId user id
     * @return Int User
     */
    public static int getIntForUser(ContentResolver contentResolver, String name, int defaultSetting, int userId) {
        // defaultSetting is only forwarded to the platform call. When magicType is unknown or the
        // call fails the result is 0, not defaultSetting: getIntForUser(resolver, name, 1, 0) with
        // the SettingsEx$Secure class missing returns 0.
        int defaultValue = 0;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_PROVIDER_SETTINGSEX_SECURE
                        : COM_HN_ANDROID_PROVIDER_SETTINGSEX_SECURE);
                Class[] tmpClass = new Class[] {ContentResolver.class, String.class, int.class, int.class};
                Object[] tmpObject = new Object[] {contentResolver, name, defaultSetting, userId};
                Method getIntForUser = cl.getMethod("getIntForUser", tmpClass);
                Object objRet = getIntForUser.invoke(null, tmpObject);
                if (null != objRet) {
                    defaultValue = (int)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentUser:SettingsEx$Secure class not found: ");
        }
        return defaultValue;
    }

    /**
     * getIntentExHwFlags.
     *
     * @param intent intent
     * @return HwFlags
     */
    public static int getIntentExHwFlags(Intent intent) {
        // Counterpart of addIntentExHwFlags, with the same missing magicType guard and the same
        // catch-all handling. A null result gives 0. A non-Integer result throws
        // ClassCastException, which the Throwable catch takes, and also gives 0.
        int hwInt = 0;
        try {
            Class<?> cs = Class.forName(isEmui ? COM_ANDROID_CONTENT_INTENTEXEX
                    : COM_HONOR_ANDROID_CONTENT_INTENTEXEX);
            Method method = cs.getMethod("getHwFlags", Intent.class);
            method.setAccessible(true);
            Object objRet = method.invoke(cs, intent);
            if (null != objRet) {
                hwInt = (int)objRet;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException--" + e.getClass().getSimpleName());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "NoSuchMethodException--" + e.getClass().getSimpleName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException--" + e.getClass().getSimpleName());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "InvocationTargetException--" + e.getClass().getSimpleName());
        } catch (Throwable e) {
            Log.e(TAG, "Exception--" + e.getClass().getSimpleName());
        }
        return hwInt;
    }

    /**
     * get SdkInt.
     *
     * @return get SdkInt
     */
    public static int getMagicSdkInt() {
        // Returns the code cached by initMagicType; 0 when neither version field was found or the
        // value was not an Integer.
        return magicVersionCode;
    }

    /**
     * Reads the magic version code, falling back to the EMUI version code.
     *
     * @return version code, 0 if unavailable
     */
    private static int getMagicVersionCode() {
        // Tries the MAGIC_SDK_INT field first and reads EMUI_SDK_INT only when that returns null.
        // isEmui becomes true only when the first read is null and the second is not. This method
        // is the single place that sets isEmui, so every later class choice by isEmui depends on
        // it having run, which the static initializer ensures.
        Object versionObj = ReflectionUtils.getStaticFieldObj(BUILDEX_VERSION, MAGIC_SDK_INT);
        int versionCode = 0;
        if (versionObj == null) {
            Log.i(TAG, "returnVerisonCode is null");
            versionObj = ReflectionUtils.getStaticFieldObj(EMUI_BUILDEX_VERSION, EMUI_SDK_INT);
            if (versionObj != null) {
                isEmui = true;
            } else {
                Log.i(TAG, "returnVerisonCode is null 2");
                isEmui = false;
            }
        } else {
            isEmui = false;
        }
        Log.i(TAG, "isEmui:" + isEmui);
        if (versionObj != null) {
            try {
                // A value that is not an Integer leaves versionCode at 0. That code maps to no
                // type and sends initMagicType to the property fallback.
                versionCode = (Integer) versionObj;
            } catch (ClassCastException e) {
                Log.e(TAG, "getMAGICVersionCode is not a number");
            }
        }
        Log.i(TAG, "the magic version code is::" + versionCode);
        return versionCode;
    }

    /**
     * get Object.
     *
     * @param cls cls
     * @param str str
     * @param param param
     * @return Object
     */
    public static Object getObject(Object cls, String str, Class<?> param) {
        // Forwards its three arguments unchanged to the static getObject of the ReflectUtil class
        // chosen by isEmui. Null stands for an unknown magicType, a failed lookup or a null result
        // from that method.
        Object object = null;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(
                        isEmui ? ANDROID_WIDGET_DECOUPLINGUTIL_REFLECTUTIL : HN_ANDROID_WIDGET_DECOUPLINGUTIL_REFLECTUTIL);
                Class[] tmpClass = new Class[] {Object.class, String.class, Class.class};
                Object[] tmpObject = new Object[] {cls, str, param};
                Method getObject = cl.getMethod("getObject", tmpClass);
                object = getObject.invoke(null, tmpObject);
            }
        } catch (Exception e) {
            Log.e(TAG, "setStartContentDescription:ActionBarEx class not found: ");
        }
        return object;
    }

    /**
     * get SafeInsets.
     *
     * @param cls cls
     * @return SafeInsets
     */
    public static Rect getSafeInsets(Object cls) {
        // getSafeInsets is invoked as an instance method with cls as receiver, so cls must be an
        // instance of the DisplaySideRegionEx class chosen by isEmui. Null or an object of another
        // class makes invoke throw, and the result is then null, as it is for an unknown
        // magicType.
        Rect safeInsets = null;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_VIEW_DISPLAYSIDEREGIONEX : COM_HN_ANDROID_VIEW_DISPLAYSIDEREGIONEX);
                Method getSafeInsets = cl.getMethod("getSafeInsets");
                safeInsets = (Rect)getSafeInsets.invoke(cls);
            }
        } catch (Exception e) {
            Log.e(TAG, "getSafeInsets:WindowManagerEx class not found: ");
        }
        return safeInsets;
    }

    /**
     * get Service name.
     *
     * @param serviceName service name
     * @return Service name
     */
    public static IBinder getService(String serviceName) {
        // Returns null when magicType is unknown, the lookup fails, the platform returns null, or
        // the result is not an IBinder; the failed cast is caught like the other exceptions.
        IBinder iBinder = null;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl =
                        Class.forName(isEmui ? COM_ANDROID_OS_SERVICEMANAGEREX
                                : COM_HN_ANDROID_OS_SERVICEMANAGEREX);
                Method getService = cl.getMethod("getService", new Class[] {String.class});
                Object objRet = getService.invoke(null, serviceName);
                if (null != objRet) {
                    iBinder = (IBinder)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "get:ServiceManagerEx class not found: ");
        }
        return iBinder;
    }

    /**
     * get StringForUser.
     *
     * @param resolver resolver
     * @param param param
     * @param useId useId
     * @return StringForUser
     */
    public static String getStringForUser(ContentResolver resolver, String param, int useId) {
        // Gives an empty string on an unknown magicType, any failure or a null result, so callers
        // cannot tell these cases apart from an empty stored value.
        String stringValue = "";
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_PROVIDER_SETTINGSEX_SECURE
                        : COM_HN_ANDROID_PROVIDER_SETTINGSEX_SECURE);
                Class[] tmpClass = new Class[] {ContentResolver.class, String.class, int.class};
                Object[] tmpObject = new Object[] {resolver, param, useId};
                Method getStringForUser = cl.getMethod("getStringForUser", tmpClass);
                Object objRet = getStringForUser.invoke(null, tmpObject);
                if (null != objRet) {
                    stringValue = (String)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getStringForUser:SettingsEx$Secure class not found: ");
        }
        return stringValue;
    }

    /**
     * get hasActionBarEx.
     *
     * @return boolean value
     */
    public static boolean hasActionBarEx() {
        // Cached once by initMagicType through isActionBarExExist; calling this never probes
        // again.
        return mHasActionBarEx;
    }

    /**
     * Maps the code by descending thresholds, so the first one met wins. A code of 16 fails
     * MAGIC_9_0 (17) and passes MAGIC_8_0_1 (15), giving TYPE_MAGIC_801; codes 12 and 13 fall to
     * TYPE_MAGIC_50 because MAGIC_6_0 is 14. Codes below MAGIC_3_0 (7), including the 0 returned
     * when no field is found, leave the type unknown and start the property fallback. The action
     * bar probe runs last because it needs both isEmui and the final magicType.
     */
    private static void initMagicType() {
        magicVersionCode = getMagicVersionCode();
        Log.i(TAG, "getMagicType magicVersionCode=" + magicVersionCode);
        if (magicVersionCode >= MAGIC_9_0) {
            magicType = TYPE_MAGIC_90;
        } else if (magicVersionCode >= MAGIC_8_0_1) {
            magicType = TYPE_MAGIC_801;
        } else if (magicVersionCode >= MAGIC_6_0) {
            magicType = TYPE_MAGIC_60;
        } else if (magicVersionCode >= MAGIC_5_0) {
            magicType = TYPE_MAGIC_50;
        } else if (magicVersionCode >= MAGIC_4_1) {
            magicType = TYPE_MAGIC_41;
        } else if (magicVersionCode >= MAGIC_4_0) {
            magicType = TYPE_MAGIC_40;
        } else if (magicVersionCode >= MAGIC_3_1) {
            magicType = TYPE_MAGIC_31;
        } else if (magicVersionCode >= MAGIC_3_0) {
            magicType = TYPE_MAGIC_30;
        }
        /* fall back to the build version property */
        if (magicType == MAGIC_TYPE_UNKOWN) {
            dealTypeUnknow();
        }
        mHasActionBarEx = isActionBarExExist();
    }

    /**
     * is above magic100.
     *
     * @return is
     */
    public static boolean isAboveMAGIC100() {
        // Reads magicVersionCode directly, so it is false whenever no version field was found,
        // even if the property fallback assigned a type; the same holds for the other code-based
        // predicates.
        return magicVersionCode >= MAGIC_10_0;
    }

    /**
     * is aboveMagic101.
     *
     * @return is aboveMagic101
     */
    public static boolean isAboveMagic101() {
        // Threshold MAGIC_10_1 (23): a code of 22 gives false, 23 gives true.
        return magicVersionCode >= MAGIC_10_1;
    }

    /**
     * is aboveMagic11.
     *
     * @return is aboveMagic11
     */
    public static boolean isAboveMagic11() {
        // Threshold MAGIC_11_0 (25); any code that passes it also maps to TYPE_MAGIC_90 in
        // initMagicType.
        return magicVersionCode >= MAGIC_11_0;
    }

    /**
     * is aboveMagic4.
     *
     * @return is aboveMagic4
     */
    public static boolean isAboveMagic40() {
        // Returns true without consulting the version code or type, so setMagic4ImageDrawable and
        // setMagic4TitleColor always enter their immersion-style branch.
        return true;
    }

    /**
     * is aboveMagic41.
     *
     * @return is aboveMagic41
     */
    public static boolean isAboveMagic41() {
        // Threshold MAGIC_4_1 (10); a code of 9 gives false here although it maps to
        // TYPE_MAGIC_40.
        return magicVersionCode >= MAGIC_4_1;
    }

    /**
     * is aboveMagic50.
     *
     * @return is aboveMagic50
     */
    public static boolean isAboveMagic50() {
        // Threshold MAGIC_5_0 (11); every code that passes it maps to TYPE_MAGIC_50 or a higher
        // type.
        return magicVersionCode >= MAGIC_5_0;
    }

    /**
     * is above magic6.
     *
     * @return is
     */
    public static boolean isAboveMagic6() {
        // Unlike its neighbours this mainly tests magicType. It holds for TYPE_MAGIC_60, for
        // TYPE_MAGIC_801, or for a code at or above MAGIC_9_0 (17). A type of 60 can also come
        // from the property fallback, so this can be true while magicVersionCode is 0.
        return isMagic60() || isMagic801() || isAboveMagic90();
    }

    /**
     * is above magic9.
     *
     * @return is above magic9
     */
    public static boolean isAboveMagic90() {
        // magicType is TYPE_MAGIC_90 exactly when this holds, because initMagicType assigns that
        // type from the same threshold and the fallback never assigns it.
        return magicVersionCode >= MAGIC_9_0;
    }

    /**
     * is above magic os5.0.1.
     *
     * @return is above magic os5.0.1
     */
    public static boolean isAboveMagicOS501() {
        // MagicUI_OS_5_0_1 (32) lies above every threshold initMagicType uses, so a true result
        // here always comes with TYPE_MAGIC_90.
        return magicVersionCode >= MagicUI_OS_5_0_1;
    }

    /**
     * True for a magicVersionCode of 40 or more (MAGIC_OS_9_0); such codes also map to
     * TYPE_MAGIC_90.
     */
    public static boolean isAboveMagicOS90() {
        return magicVersionCode >= MAGIC_OS_9_0;
    }

    /**
     * Probes the action bar extension by calling its static getDragAnimationStage with a null
     * ActionBar, not just by loading the class. Only a call that completes without throwing
     * counts. If the platform method rejects null, the wrapped exception is caught and the probe
     * reports false. It returns false without probing while magicType is unknown.
     */
    private static boolean isActionBarExExist() {
        boolean ret = false;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_APP_ACTIONBAREX
                        : COM_HN_ANDROID_APP_ACTIONBAREX);
                Method getDragAnimationStage = cl.getMethod("getDragAnimationStage", ActionBar.class);
                // The explicit one-element array passes a single null argument. A bare null would
                // be taken as the whole argument array, the arity would not match, and the probe
                // would always report false.
                getDragAnimationStage.invoke(null, new Object[] {null});
                ret = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ActionBarEx class not found: ");
        }
        return ret;
    }

    /**
     * Loads and initializes the class by name and returns true on success. Only
     * ClassNotFoundException is caught, so an error raised while initializing the class
     * propagates.
     */
    private static boolean isClassSupport(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * isExistActionBarEx.
     *
     * @return isExistActionBarEx
     */
    public static boolean isExistActionBarEx() {
        // Differs from hasActionBarEx: it ignores isEmui and magicType and only checks whether
        // either ActionBarEx class name loads, without calling anything.
        return isExsitOfClass(COM_HN_ANDROID_APP_ACTIONBAREX) || isExsitOfClass(COM_ANDROID_APP_ACTIONBAREX);
    }

    /**
     * is expand state.
     *
     * @return is expand state
     */
    public static boolean isExpandState() {
        // Starts from the DISPLAY_MODE_UNKNOWN constant and replaces it with the getDisplayMode
        // result only when isFoldable returns Boolean true and getDisplayMode returns an Integer.
        // The answer is whether the final mode equals DISPLAY_MODE_FULL, so on a non-foldable
        // device it compares the two constants with each other.
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_FSM_HWFOLDSCREENMANAGEREX
                        : COM_HN_ANDROID_FSM_HWFOLDSCREENMANAGEREX);
                int displayMode = cl.getField("DISPLAY_MODE_UNKNOWN").getInt(null);
                Method isFoldable = cl.getMethod("isFoldable");
                Object isFoldableObj = isFoldable.invoke(null);
                boolean isFoldableRet = false;
                if (isFoldableObj instanceof Boolean) {
                    isFoldableRet = (boolean)isFoldableObj;
                }
                if (isFoldableRet) {
                    Method getDisplayMode = cl.getMethod("getDisplayMode");
                    Object displayModeObj = getDisplayMode.invoke(null);
                    if (displayModeObj instanceof Integer) {
                        displayMode = (int)displayModeObj;
                    }
                }
                return displayMode == cl.getField("DISPLAY_MODE_FULL").getInt(null);
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException--");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "NoSuchMethodException--");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException--");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "InvocationTargetException--");
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "NoSuchFieldException--");
        }
        // Reached for an unknown magicType and after any of the caught checked exceptions; runtime
        // exceptions from the reflective calls are not caught here.
        return false;
    }

    /**
     * Same test as isClassSupport, but it logs when the class is missing.
     */
    private static boolean isExsitOfClass(String classPath) {
        boolean ret = false;
        try {
            Class.forName(classPath);
            ret = true;
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "The class is not existing");
        }
        return ret;
    }

    /**
     * is flip fold device.
     *
     * @return is flip fold device
     */
    public static boolean isFlipFoldDevice() {
        // Inherits all of gerFoldScreenType's guards, so it is false on any device that fails
        // isHonorDevice or has an unknown magicType.
        return gerFoldScreenType() == DeviceConstants.VERTICAL_INWARD_FOLD;
    }

    /**
     * is Foldable.
     *
     * @return is Foldable
     */
    public static boolean isFoldable() {
        // Calls the static isFoldable of the fold-screen manager class chosen by isEmui. The
        // result is false on an unknown magicType, a failure or a null result; a non-Boolean
        // result throws ClassCastException, which is caught, and also gives false.
        boolean isFoldableFlag = false;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_FSM_HWFOLDSCREENMANAGEREX
                        : COM_HN_ANDROID_FSM_HWFOLDSCREENMANAGEREX);

                Method isFoldable = cl.getMethod("isFoldable");
                Object objRet = isFoldable.invoke(null);
                if (null != objRet) {
                    isFoldableFlag = (boolean)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "isFoldable:HwFoldScreenManagerEx class not found: ");
        }
        return isFoldableFlag;
    }

    /**
     * is honor device.
     *
     * @return true when BRAND and MANUFACTURER are "HONOR", false otherwise
     */
    public static boolean isHonorDevice() {
        // Both values must match DEFAULT_HONOR ignoring case; a match on only one of them gives
        // false.
        return DeviceConstants.DEFAULT_HONOR.equalsIgnoreCase(Build.BRAND)
                && DeviceConstants.DEFAULT_HONOR.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * is magic.
     *
     * @return is magic
     */
    public static boolean isMagic() {
        // True for any recognized type, whether it came from the version code or the property
        // fallback; most reflective helpers test this same condition before calling anything.
        return MAGIC_TYPE_UNKOWN != magicType;
    }

    /**
     * is magic50.
     *
     * @return is magic50
     */
    public static boolean isMagic50() {
        // Exact match: a device mapped to TYPE_MAGIC_60 or a higher type gives false here.
        return TYPE_MAGIC_50 == magicType;
    }

    /**
     * is magic60.
     *
     * @return is magic60
     */
    public static boolean isMagic60() {
        // Exact match, so it is false for TYPE_MAGIC_801 and TYPE_MAGIC_90; isAboveMagic6 covers
        // those.
        return TYPE_MAGIC_60 == magicType;
    }

    /**
     * is magic801.
     *
     * @return is magic801
     */
    public static boolean isMagic801() {
        // Exact match for codes 15 and 16, the only codes that map to TYPE_MAGIC_801.
        return TYPE_MAGIC_801 == magicType;
    }

    /**
     * is MagicUi.
     *
     * @return true if the device does not run EMUI
     */
    public static boolean isMagicUi() {
        // The inverse of isEmui, so it is also true when neither version field was found and
        // isEmui stayed false.
        return !isEmui;
    }

    private static boolean isSupportHNBuildEx() {
        // Must run after initMagicType because it chooses the class by isEmui; it only tests that
        // the class loads.
        boolean isSupport = isClassSupport(isEmui ? COM_SYSTEM_BUILD_EX : COM_HIHONOR_SYSTEM_BUILD_EX);
        Log.i(TAG, "isSupportHNBuildEx =" + isSupport);
        return isSupport;
    }

    /**
     * isVerticalInwardFoldDevice.
     *
     * @return isVerticalInwardFoldDevice
     */
    public static boolean isVerticalInwardFoldDevice() {
        // Asks the fold-screen manager chosen by isEmui directly. isFlipFoldDevice instead goes
        // through gerFoldScreenType and its brand check, so the two can disagree. False on an
        // unknown magicType, a failure or a null result.
        boolean isSupport = false;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_ANDROID_FSM_HWFOLDSCREENMANAGEREX
                        : COM_HN_ANDROID_FSM_HWFOLDSCREENMANAGEREX);
                Method isVerticalInwardFoldDevice = cl.getMethod("isVerticalInwardFoldDevice");
                Object result = isVerticalInwardFoldDevice.invoke(null);
                if (null != result) {
                    isSupport = (boolean)result;
                }
            }
            return isSupport;
        } catch (Exception e) {
            Log.e(TAG, "getFoldScreenType:FoldScreenManagerEx class not found: ");
            return isSupport;
        }
    }

    /**
     * myUserId.
     *
     * @return myUserId
     */
    public static int myUserId() {
        // Defaults to 0 when magicType is unknown or the UserHandleEx lookup or call fails.
        int myUserId = 0;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(
                    isEmui ? COM_ANDROID_OS_USERHANDLEEX : COM_HN_ANDROID_OS_USERHANDLEEX);

                Method myUserId2 = cl.getMethod("myUserId");
                Object objRet = myUserId2.invoke(null);
                if (null != objRet) {
                    myUserId = (int)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setStartContentDescription:ActionBarEx class not found: ");
        }
        return myUserId;
    }

    /**
     * new object.
     *
     * @param path param
     * @return object
     */
    public static File newExternalStorageFile(String path) {
        // Builds the platform's File subclass through its declared String constructor and returns
        // it as a plain File. The result is null when magicType is unknown or construction fails,
        // so callers must check for null rather than expect an exception.
        File file = null;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl =
                        Class.forName(isEmui ? COM_LIBCORE_IO_EXTERNALSTORAGEFILE
                                : COM_HN_LIBCORE_IO_EXTERNALSTORAGEFILE);
                Constructor<?> declaredConstructor = cl.getDeclaredConstructor(new Class[] {String.class});
                Object objRet = declaredConstructor.newInstance(path);
                if (null != objRet) {
                    file = (File)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "newExternalStorageFile:ExternalStorageFile class not found: ");
        }
        return file;
    }

    /**
     * new object.
     *
     * @param path param
     * @return object
     */
    public static FileInputStream newExternalStorageFileInputStream(String path) {
        // On success the caller owns the returned stream and must close it. Any exception from the
        // constructor arrives wrapped in InvocationTargetException, is logged, and null is
        // returned.
        FileInputStream fileInputStream = null;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_LIBCORE_IO_EXTERNALSTORAGEFILEINPUTSTREAM
                        : COM_HN_LIBCORE_IO_EXTERNALSTORAGEFILEINPUTSTREAM);
                Constructor<?> declaredConstructor = cl.getDeclaredConstructor(new Class[] {String.class});
                Object objRet = declaredConstructor.newInstance(path);
                if (null != objRet) {
                    fileInputStream = (FileInputStream)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "newExternalStorageFileInputStream:ExternalStorageFileInputStream class not found: ");
        }
        return fileInputStream;
    }

    /**
     * new object.
     *
     * @param path param
     * @param mode param
     * @return object
     */
    public static RandomAccessFile newExternalStorageRandomAccessFile(String path, String mode) {
        // mode is forwarded unchanged to the two-String constructor. As with the other factories,
        // the caller owns and must close the result, and null stands for any failure.
        RandomAccessFile randomAccessFile = null;
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(isEmui ? COM_LIBCORE_IO_EXTERNALSTORAGERANDOMACCESSFILE
                        : COM_HN_LIBCORE_IO_EXTERNALSTORAGERANDOMACCESSFILE);
                Constructor<?> declaredConstructor =
                        cl.getDeclaredConstructor(new Class[] {String.class, String.class});
                Object objRet = declaredConstructor.newInstance(path, mode);
                if (null != objRet) {
                    randomAccessFile = (RandomAccessFile)objRet;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "newExternalStorageRandomAccessFile:ExternalStorageRandomAccessFile class not found: ");
        }
        return randomAccessFile;
    }

    /**
     * setActionBarBackground.
     *
     * @param actionBar getActionBar
     * @param drawableBg drawableBg
     */
    public static void setActionBarBackground(ActionBar actionBar, Drawable drawableBg) {
        // Runs without a magicType guard. It tries the platform setAppbarBackground first; on any
        // throwable, including a missing class, it falls back to the standard
        // ActionBar.setBackgroundDrawable, so one of the two paths applies the drawable.
        try {
            Class<?> cl = Class.forName(
                    isEmui ? COM_ANDROID_APP_ACTIONBAREX : COM_HN_ANDROID_APP_ACTIONBAREX);
            Method getDragAnimationStage =
                    cl.getMethod("setAppbarBackground", new Class[] {ActionBar.class, Drawable.class});
            getDragAnimationStage.invoke(null, actionBar, drawableBg);
        } catch (Throwable e) {
            Log.i(TAG, "setAppbarBackground error");
            actionBar.setBackgroundDrawable(drawableBg);
        }
    }

    /**
     * setDisplaySideMode.
     *
     * @param params params
     * @param mode mode
     */
    public static void setDisplaySideMode(WindowManager.LayoutParams params, int mode) {
        // Wraps params in the LayoutParamsEx class chosen by isEmui and calls setDisplaySideMode
        // on that wrapper. The wrapper is not kept, so params is the only object the caller still
        // holds. Nothing happens when magicType is unknown, and failures are only logged.
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl =
                        Class.forName(isEmui ? COM_ANDROID_VIEW_WINDOWMANAGEREX
                                : COM_HN_ANDROID_VIEW_WINDOWMANAGEREX);
                Constructor<?> declaredConstructor = cl.getDeclaredConstructor(WindowManager.LayoutParams.class);
                Object layoutParamsEx = declaredConstructor.newInstance(params);
                Method method = cl.getMethod("setDisplaySideMode", new Class[] {int.class});
                method.invoke(layoutParamsEx, mode);
            }
        } catch (Exception e) {
            Log.e(TAG, "setDisplaySideMode:WindowManagerEx class not found: ");
        }
    }

    /**
     * set DropdownBlurEnabled.
     *
     * @param actionBar actionBar
     * @param bEnabled bEnabled
     */
    public static void setDropdownBlurEnabled(ActionBar actionBar, boolean bEnabled) {
        // When isEmui is false this loads the widget-package ActionBarEx
        // (COM_HN_ANDROID_WIDGET_ACTIONBAREX), not the app-package class the other action bar
        // helpers use. There is no magicType guard, and every failure is logged at info level and
        // ignored.
        try {
            Class<?> cl =
                    Class.forName(isEmui ? COM_ANDROID_APP_ACTIONBAREX : COM_HN_ANDROID_WIDGET_ACTIONBAREX);
            Method getDragAnimationStage =
                    cl.getMethod("setDropdownBlurEnabled", new Class[] {ActionBar.class, boolean.class});
            getDragAnimationStage.invoke(null, actionBar, bEnabled);
        } catch (Throwable e) {
            Log.i(TAG, "setActionBarDropdownBlurEnabled error");
        }
    }

    /**
     * setEditPositiveEnabled.
     *
     * @param actionBar actionBar
     * @param bEnabled bEnabled
     */
    public static void setEditPositiveEnabled(ActionBar actionBar, boolean bEnabled) {
        // Forwards both arguments to the static platform method. It is skipped on an unknown
        // magicType, and any failure is logged and ignored.
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(
                    isEmui ? COM_ANDROID_APP_ACTIONBAREX : COM_HN_ANDROID_APP_ACTIONBAREX);
                Method setEditPositiveEnabled =
                        cl.getMethod("setEditPositiveEnabled", new Class[] {ActionBar.class, boolean.class});
                setEditPositiveEnabled.invoke(null, actionBar, bEnabled);
            }
        } catch (Exception e) {
            Log.e(TAG, "setEditPositiveEnabled:ActionBarEx class not found: ");
        }
    }

    /**
     * setEndContentDescription.
     *
     * @param actionBar actionbar
     * @param charSequence charSequence
     */
    public static void setEndContentDescription(ActionBar actionBar, CharSequence charSequence) {
        // Only the four listed reflection exceptions are caught here. A runtime exception from the
        // lookup or the call, such as an argument mismatch, reaches the caller; the start-side
        // counterpart catches every Exception instead.
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(
                        isEmui ? COM_ANDROID_APP_ACTIONBAREX : COM_HN_ANDROID_APP_ACTIONBAREX);
                Method setEndContentDescription =
                        cl.getMethod("setEndContentDescription", new Class[] {ActionBar.class, CharSequence.class});
                setEndContentDescription.invoke(null, actionBar, charSequence);
            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException
                | IllegalAccessException e) {
            Log.e(TAG, "setEndContentDescription:" + e.toString());
        }
    }

    /**
     * setEndIcon.
     *
     * @param actionBar getActionBar
     * @param bVisible bVisible
     * @param drawableBg drawableBg
     * @param onClickListener onClickListener
     */
    public static void setEndIcon(ActionBar actionBar, boolean bVisible, Drawable drawableBg,
                                  View.OnClickListener onClickListener) {
        // Passes all four arguments unchanged to the static platform setEndIcon. The parameter
        // types in the lookup must match that signature exactly, or the call is skipped with a log
        // line.
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(
                        isEmui ? COM_ANDROID_APP_ACTIONBAREX : COM_HN_ANDROID_APP_ACTIONBAREX);
                Method setEndIcon =
                        cl.getMethod("setEndIcon", new Class[] {ActionBar.class, boolean.class, Drawable.class,
                        View.OnClickListener.class});
                setEndIcon.invoke(null, actionBar, bVisible, drawableBg, onClickListener);
            }
        } catch (Exception e) {
            Log.e(TAG, "setEndIcon:ActionBarEx class not found: ");
        }
    }

    /**
     * Set background of the drawable.
     *
     * @param imageView imageView
     * @param drawable1 drawable1
     * @param drawable2 drawable2
     * @param context context
     */
    public static void setMagic4ImageDrawable(View imageView, int drawable1, int drawable2, Context context) {
        // The platform primary color for context is fetched first and passed to the suggestion
        // method. A style of 0 selects drawable1 and any other value drawable2; a null from either
        // call leaves the background untouched.
        if (isAboveMagic40()) {
            Object isBlackIcon = ReflectionUtils.invokeStaticMethod(IMMERSION_STYLE, GET_PRIMARY_COLOR,
                    new Class[] {Context.class}, new Object[] {context});
            if (isBlackIcon != null) {
                Object style = ReflectionUtils.invokeStaticMethod(IMMERSION_STYLE,
                        GET_SUGGESTION_FOR_GROUND_COLOR_STYLE, (int) isBlackIcon);
                if (style != null) {
                    if ((int) style == 0) {
                        imageView.setBackgroundDrawable(context.getResources().getDrawable(drawable1));
                    } else {
                        imageView.setBackgroundDrawable(context.getResources().getDrawable(drawable2));
                    }
                }
            }
        }
        // Runs after the style branch and overrides it: without the action bar extension the
        // background always ends as drawable1, whatever style was suggested.
        if (!MagicUtil.hasActionBarEx()) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(drawable1));
        }
    }

    /**
     * Set text's color of the HwTextView.
     *
     * @param textView textView
     * @param colorId1 colorId1
     * @param colorId2 colorId2
     * @param context context
     */
    public static void setMagic4TitleColor(HwTextView textView, int colorId1, int colorId2, Context context) {
        // Same flow as setMagic4ImageDrawable, applied to text color. Style 0 selects colorId1 and
        // any other style colorId2; a null from either reflective call skips the change.
        if (isAboveMagic40()) {
            Object isBlackIcon = ReflectionUtils.invokeStaticMethod(IMMERSION_STYLE, GET_PRIMARY_COLOR,
                    new Class[] {Context.class}, new Object[] {context});
            if (isBlackIcon != null) {
                Object style = ReflectionUtils.invokeStaticMethod(IMMERSION_STYLE,
                        GET_SUGGESTION_FOR_GROUND_COLOR_STYLE, (int) isBlackIcon);
                if (style != null) {
                    if ((int) style == 0) {
                        textView.setTextColor(context.getResources().getColor(colorId1));
                    } else {
                        textView.setTextColor(context.getResources().getColor(colorId2));
                    }
                }
            }
        }
        // Overrides the branch above: without the action bar extension the color always ends as
        // colorId1.
        if (!MagicUtil.hasActionBarEx()) {
            textView.setTextColor(context.getResources().getColor(colorId1));
        }
    }

    /**
     * set StartContentDescription.
     *
     * @param actionBar actionBar
     * @param charSequence charSequence
     */
    public static void setStartContentDescription(ActionBar actionBar, CharSequence charSequence) {
        // Skipped on an unknown magicType. Unlike setEndContentDescription it catches every
        // Exception, so exceptions from the lookup or call never reach the caller.
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(
                        isEmui ? COM_ANDROID_APP_ACTIONBAREX : COM_HN_ANDROID_APP_ACTIONBAREX);
                Method setStartContentDescription =
                        cl.getMethod("setStartContentDescription", new Class[] {ActionBar.class, CharSequence.class});
                setStartContentDescription.invoke(null, actionBar, charSequence);
            }
        } catch (Exception e) {
            Log.e(TAG, "setStartContentDescription:ActionBarEx class not found: ");
        }
    }

    /**
     * setStartIcon.
     *
     * @param actionBar getActionBar
     * @param bVisible bVisible
     * @param drawableBg drawableBg
     * @param onClickListener onClickListener
     */
    public static void setStartIcon(ActionBar actionBar, boolean bVisible, Drawable drawableBg,
                                    View.OnClickListener onClickListener) {
        // Mirror of setEndIcon for the start slot, with the same exact-signature lookup, magicType
        // guard and logged failures.
        try {
            if (MagicUtil.magicType != MAGIC_TYPE_UNKOWN) {
                Class<?> cl = Class.forName(
                        isEmui ? COM_ANDROID_APP_ACTIONBAREX : COM_HN_ANDROID_APP_ACTIONBAREX);
                Method setStartIcon =
                        cl.getMethod("setStartIcon", new Class[] {ActionBar.class, boolean.class, Drawable.class,
                        View.OnClickListener.class});
                setStartIcon.invoke(null, actionBar, bVisible, drawableBg, onClickListener);
            }
        } catch (Exception e) {
            Log.e(TAG, "setStartIcon:ActionBarEx class not found: ");
        }
    }

    /**
     * setHnToolbarDropdownBlurEnabled.
     *
     * @param toolbar toolbar
     * @param bEnabled bEnabled
     */
    public static void setDropdownBlurEnabled(HwToolbar toolbar, boolean bEnabled) {
        // Toolbar overload with the same class choice as the ActionBar version. getDeclaredMethod
        // finds only a method declared on that class itself, and since setAccessible is not
        // called, a non-public match makes invoke throw. Any throwable is logged at info level and
        // ignored.
        try {
            Class<?> cl =
                    Class.forName(isEmui ? COM_ANDROID_APP_ACTIONBAREX : COM_HN_ANDROID_WIDGET_ACTIONBAREX);
            Method getDragAnimationStage =
                    cl.getDeclaredMethod("setDropdownBlurEnabled", new Class[] {HwToolbar.class, boolean.class});
            getDragAnimationStage.invoke(null, toolbar, bEnabled);
        } catch (Throwable e) {
            Log.i(TAG, "setHnToolbarDropdownBlurEnabled error");
        }
    }
}
