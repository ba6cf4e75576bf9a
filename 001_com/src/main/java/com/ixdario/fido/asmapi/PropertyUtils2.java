/*
 * Reads the ro.build.version.magic system property by reflection through
 * android.os.SystemProperties.get. It returns an empty string when the property is unset, when the
 * call returns null, or when any exception occurs. isHarmonyOs is true only when that string is
 * non-empty.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.qihoo360.replugin.helper.Logger;

/**
 *  属性工具类
 *
 */
public class PropertyUtils2 {

    public static String getHarmonyVersionMagic() {
        String result = "";
        try {
            Object object = ReflectUtils.invokeStaticMethod(
                    "android.os.SystemProperties",
                    "get",
                    new Class[]{String.class, String.class},
                    new Object[]{"ro.build.version.magic", ""});
            if (object != null) {
                result = (String) object;
            }
        } catch (Exception e) {
            // Only the exception's class name is logged, and the empty default is returned.
            Logger.w("PropertyUtils", e.getClass().getSimpleName(), true);
        }
        return result;
    }

    public static boolean isHarmonyOs() {
        boolean iSHn = !TextUtils.isEmpty(getHarmonyVersionMagic());
        Logger.i("PropertyUtils", "isHn " + iSHn, true);
        return iSHn;
    }
}
