/*
 * Reads three integer API levels from framework and runtime kit classes by reflection and caches
 * them in static fields of the nested VERSION class. The static initializer fills the fields when
 * VERSION is first loaded, and init() repeats the same three lookups to overwrite them later. Each
 * lookup falls back to -1 when the class loader, the class, the field or access to it is
 * unavailable, so -1 stands for an unknown level.
 */
package com.huawei.hms.env;

import com.huawei.hms.fwkcom.eventlog.Logger;

import java.lang.reflect.Field;

public class FrameworkApi {
    public static final String TAG = "FrameworkApi";

    public static class VERSION {
        public static final String FRAMWORK_API_INTERFACE = "com.huawei.hms.fwkit.FrameworkKitApi";
        public static final String KAMS_API_LEVEL = "KAMS_API_LEVEL";
        public static final String KPMS_API_LEVEL = "KPMS_API_LEVEL";
        public static final String RUNTIME_API_INTERFACE = "com.huawei.hms.runtimekit.RuntimeKitApi";
        public static final String RUNTIME_API_LEVEL = "RUNTIME_API_LEVEL";
        /**
         * The three cached levels start at -1, so a lookup that fails leaves a caller reading -1.
         */
        public static int KAMS_INT = -1;
        public static int KPMS_INT = -1;
        public static int RUNTIME_INT = -1;

        static {
            Logger.d(FrameworkApi.TAG, "FrameworkApi version init");
            KAMS_INT = getKamsApiLevel();
            KPMS_INT = getKpmsApiLevel();
            RUNTIME_INT = getRuntimeKitApiLevel();
        }

        /**
         * Reads a static int API level field from a class loaded by name; returns -1 if unavailable.
         */
        public static final int getDynamicFrameworkApiLevel(String className, String fieldName) {
            // Only this class's own loader is asked, so the target class must be visible to it.
            ClassLoader classLoader = FrameworkApi.class.getClassLoader();
            if (classLoader == null) {
                Logger.i(FrameworkApi.TAG, "classLoader == null");
                return -1;
            }
            Class apiClass = null;
            try {
                apiClass = classLoader.loadClass(className);
            } catch (ClassNotFoundException e) {
                Logger.w(FrameworkApi.TAG, "ClassNotFoundException");
            }
            if (apiClass == null) {
                Logger.i(FrameworkApi.TAG, "apiClass == null");
                return -1;
            }
            Field field = null;
            try {
                field = apiClass.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                Logger.w(FrameworkApi.TAG, "NoSuchFieldException");
            }
            if (field == null) {
                Logger.i(FrameworkApi.TAG, "api_level == null");
                return -1;
            }
            try {
                // Passing null reads the field as a static field, and the boxed Integer it holds
                // is unboxed to the returned int.
                return ((Integer) field.get(null)).intValue();
            } catch (IllegalAccessException e) {
                Logger.w(FrameworkApi.TAG, "IllegalAccessException");
                return -1;
            }
        }

        public static final int getKamsApiLevel() {
            return getDynamicFrameworkApiLevel(FRAMWORK_API_INTERFACE, KAMS_API_LEVEL);
        }

        public static final int getKpmsApiLevel() {
            return getDynamicFrameworkApiLevel(FRAMWORK_API_INTERFACE, KPMS_API_LEVEL);
        }

        public static final int getRuntimeKitApiLevel() {
            return getDynamicFrameworkApiLevel(RUNTIME_API_INTERFACE, RUNTIME_API_LEVEL);
        }

        /**
         * Same three lookups as the static initializer; each call replaces the cached values with
         * the current results, including -1 on failure.
         */
        public static void init() {
            Logger.d(FrameworkApi.TAG, "FrameworkApi version init");
            KAMS_INT = getKamsApiLevel();
            KPMS_INT = getKpmsApiLevel();
            RUNTIME_INT = getRuntimeKitApiLevel();
        }
    }
}
