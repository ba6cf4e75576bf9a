package com.huawei.hms.fwkcom;

/**
 * Application resource management class.With this class, resources can be obtained from the application.
 *
 */
public final class R {
    /**
     * String resource class.
     */
    public static final class string {
        /**
         * String resource id.
         */
        public static final int app_name = 2131886537;
    }
}
