/*
 * Reads system properties by calling a static get or getInt method by reflection, and builds
 * brand, manufacturer and OS-level checks on those reads. The class used for reads is chosen once,
 * at class initialisation: SystemPropertiesEx when it can be loaded, otherwise
 * android.os.SystemProperties. invokeStaticFun performs the reflective call and turns any lookup
 * or invocation failure into null. getSystemProperty and getSystemPropertyInt turn null or errors
 * into the caller's default, and the string form retries android.os.SystemProperties when its
 * first read comes back empty.
 */
package com.hihonor.iap.framework.utils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Normalizer;

public final class DeviceUtilForIapSdk {
    @NonNull
    public static final String METHOD_NAME_GET = "get";

    @NonNull
    public static final String METHOD_NAME_GETINT = "getInt";

    @NonNull
    public static final String RO_BUILD_MAGIC_API_LEVEL = "ro.build.magic_api_level";

    @NonNull
    public static final String HONOR = "HONOR";

    @NonNull
    public static final String RO_PRODUCT_BRAND = "ro.product.brand";

    /**
     * 用于读取系统属性的类名，优先使用SystemPropertiesEx
     */
    public static final String systemPropertiesClassName = isSystemPropertiesExAvailable()
        ? "com.hihonor.android.os.SystemPropertiesEx"
        : "android.os.SystemProperties";

    /**
     * The answer fixes systemPropertiesClassName once at class initialisation, so later calls do
     * not change which class the readers use.
     */
    public static boolean isSystemPropertiesExAvailable() {
        try {
            Class.forName("com.hihonor.android.os.SystemPropertiesEx");
            return true;
        } catch (ClassNotFoundException ignored) {
        }

        return false;
    }

    public static int getAndroidSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取Magic API Level
     *
     * @return the magic api level
     */

    public static int getMagicApiLevel() {
        // 这里如果接口调用反射异常，则返回值为0，默认不为新机型
        return getSystemPropertyInt(RO_BUILD_MAGIC_API_LEVEL, 0);
    }

    @NonNull
    public static String getPhoneBrand() {
        // Falls back to the empty default when the brand cannot be read, which makes isHonorPhone
        // false.
        return getSystemProperty(RO_PRODUCT_BRAND, "");
    }

    /**
     * 获取int类型的系统属性.
     *
     * @param key the key
     * @param def the def
     * @return the system property int
     */
    public static int getSystemPropertyInt(@NonNull String key, int def) {
        int result = def;
        try {
            Object value = invokeStaticFun(
                    systemPropertiesClassName,
                    METHOD_NAME_GETINT,
                    new Class[]{String.class, Integer.TYPE},
                    new Object[]{key, def});
            // A null result from the reflective call makes this unboxing throw, and the catch
            // keeps def; for example, a missing getInt method yields def.
            result = (int) value;
        } catch (Throwable e) {
            IapLogUtils.printlnError("DeviceUtilForIapSdk", "getSystemPropertyInt error: " + e.getMessage());
        }
        return result;
    }

    /**
     * 利用反射获取系统属性.
     *
     * @param key the key
     * @param def the def
     * @return 返回Key的属性值
     */
    @NonNull
    public static String getSystemProperty(@NonNull String key, @NonNull String def) {
        String result = def;
        try {
            Object value = invokeStaticFun(
                    systemPropertiesClassName,
                    METHOD_NAME_GET,
                    new Class[]{String.class, String.class},
                    new Object[]{key, def});
            // A null return puts null in result here, which the empty check below then replaces.
            result = (String) value;
        } catch (Throwable e) {
            IapLogUtils.printlnError("DeviceUtilForIapSdk", "getSystemProperty error: " + e.getMessage());
        }
        // Retries with android.os.SystemProperties whenever the first read gave null or an empty
        // string, even if that class was already the one used; result is reset to def first, so a
        // second failure still returns the default.
        if (TextUtils.isEmpty(result)) {
            IapLogUtils.printlnInfo("DeviceUtilForIapSdk", "filesTmp isEmpty, getMarketingName!");
            result = def;
            try {
                Object value =
                        invokeStaticFun(
                                "android.os.SystemProperties",
                                METHOD_NAME_GET,
                                new Class[]{String.class, String.class},
                                new Object[]{key, def});
                // A null from the retry keeps def; a non-String value throws ClassCastException,
                // which the catch below handles.
                if (value != null) {
                    result = (String) value;
                }
            } catch (Exception e) {
                IapLogUtils.printlnError("DeviceUtilForIapSdk", "getMarketingName error: " + e.getMessage());
            }
            IapLogUtils.printlnError("DeviceUtilForIapSdk", "4.x Brand is：" + result);
        }
        IapLogUtils.printlnInfo("DeviceUtilForIapSdk", "getSystemProperty filesTmp is：" + result);
        return result;
    }

    /**
     * 使用反射机制调用静态方法
     *
     * @param className  要调用的类名
     * @param funName    要调用的类的方法名
     * @param argsType  方法的参数类型数组
     * @param vars       方法的参数数组
     * @return 调用方法的返回值，如果调用方法过程中，任何环节出异常或者报错，均会返回null
     */
    @Nullable
    public static Object invokeStaticFun(
            String className, String funName, Class[] argsType, Object[] vars) {
        // Mismatched lengths are rejected before any reflection; for example, two types with one
        // argument returns null.
        if (argsType == null || vars == null || argsType.length != vars.length) {
            return null;
        }

        className = normalize(className);
        Class<?> class_ = null;
        try {
            class_ = Class.forName(className);
        } catch (ClassNotFoundException e) {
            IapLogUtils.printlnError("DeviceUtilForIapSdk", "invokeStaticFun error: " + e.getMessage());
        }

        if (class_ == null) {
            return null;
        }

        Method funObj = null;
        try {
            // getDeclaredMethod only finds methods declared on that class itself, not inherited
            // ones, and the parameter types must match exactly, which is why getInt is looked up
            // with Integer.TYPE.
            funObj = class_.getDeclaredMethod(funName, argsType);
        } catch (NoSuchMethodException e) {
            IapLogUtils.printlnError("DeviceUtilForIapSdk", "invokeStaticFun error: " + e.getMessage());
        }

        if (funObj != null) {
            try {
                // The receiver argument is ignored for a static method, and a primitive result
                // comes back boxed, which the callers above cast.
                return funObj.invoke(class_, vars);

            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                IapLogUtils.printlnError("DeviceUtilForIapSdk", "invokeStaticFun error: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 是否是荣耀机器
     */
    public static boolean isHonorNewMachine() {
        try {
            // Compares Build.MANUFACTURER with HONOR case-sensitively, whereas isHonorPhone
            // ignores case when it checks the brand property.
            if (TextUtils.equals(Build.MANUFACTURER, HONOR)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 是否是荣耀品牌且荣耀制造的机器
     */
    public static boolean isHonorNewPhone() {
        // Each check runs twice, once for the log and once for the result, so the brand property
        // is read twice per call.
        IapLogUtils.printlnInfo("DeviceUtilForIapSdk", "isHonorPhone = " + isHonorPhone());
        IapLogUtils.printlnInfo("DeviceUtilForIapSdk", "isHonorNewMachine = " + isHonorNewMachine());
        return isHonorPhone() && isHonorNewMachine();
    }

    /**
     * 是否是荣耀品牌手机
     */
    public static boolean isHonorPhone() {
        String phoneBrand = getPhoneBrand();
        return HONOR.equalsIgnoreCase(phoneBrand);
    }

    /**
     * 获取当前Magic UI版本是否为Magic UI 6.0及以上.
     *
     * @return boolean 当前Magic UI版本是否为Magic UI 6.0及以上结果
     */
    public static boolean isMagicUI6AndAbove() {
        // Short-circuits left to right: the API level property is read only when the brand matches
        // and the SDK is at least 31, and that level must then be 33 or more.
        return isHonorPhone() && getAndroidSdkInt() >= Build.VERSION_CODES.S && getMagicApiLevel() >= 32 + 1;
    }

    public static String normalize(String str) {
        if (str == null) {
            return null;
        }
        return Normalizer.normalize(str, Normalizer.Form.NFC);
    }

}
