package com.hihonor.mms.permissionservice;

/**
 * Resource ids of the plug-in's strings that the code reads: the server's access key, secret key
 * and base url, and the analytics collect url. The values come from the plug-in's resources.
 */
public final class R {
    private R() {
    }

    /**
     * String resources.
     */
    public static final class string {
        public static final int kit_release_hi_analytics_collect_url = 0x7f0f0000;

        public static final int kit_service_release_ak = 0x7f0f0001;

        public static final int kit_service_release_base_url = 0x7f0f0002;

        public static final int kit_service_release_sk = 0x7f0f0003;

        private string() {
        }
    }
}
