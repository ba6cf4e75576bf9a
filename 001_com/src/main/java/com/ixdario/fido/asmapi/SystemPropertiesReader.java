/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get, and returns
 * the default if lookup or invocation fails in any way.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.Method;

public class SystemPropertiesReader {
    public static String getProperty(String key, String defVal) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored.
            return (String) (get.invoke(c, key, defVal));
        } catch (Exception e) {
            return defVal;
        }
    }
}
