package com.hihonor.cloudservice.tracker.impl;

/**
 * TrackerConfig
 *
 */
public class TrackerConfig {
    /**
     * CloudService app端运营事件
     */
    public static class CloudService {
        /**
         *发起connect调用事件id
         */
        public static final String CloudService_APK_CORE_CONNECT_CALLED = "CloudService_APK_CORE_CONNECT_CALLED";

        /**
         *AIDL接口被调用
         */
        public static final String CloudService_APK_CORE_AIDL_CALLED = "CloudService_APK_CORE_AIDL_CALLED";

        /**
         *CoreActivity启动事件
         */
        public static final String CloudService_APK_CORE_ACTIVITY_STARTED =
            "CloudService_APK_CORE_ACTIVITY_STARTED";

        /**
         *启动Kit页面事件
         */
        public static final String CloudService_APK_CORE_START_KIT_ACTIVITY =
            "CloudService_APK_CORE_START_KIT_ACTIVITY";

        /**
         *HA打点服务名
         */
        public static final String HA_SERVICE_TAG = "cloudservice_core";
    }

    /**
     * SDK
     */
    public static class SDK {
        /**
         * 运营
         */
        public static final int HIANALYTICS_OPERATION = 0;

        /**
         * 运维
         */
        public static final int HIANALYTICS_MAINTENANCE = 1;

        /**
         * exception事件id
         */
        public static final String CORE_EXCEPTION = "core.exception";

        /**
         * 内部错误事件id
         */
        public static final String CORE_INNER_ERROR = "core.innererror";

        /**
         * kit初始化异常
         */
        public static final String KIT_INIT_EXCEPTION = "KIT_INIT_EXCEPTION";
    }

    /**
     * PushEvent
     */
    public static class PushEvent {
        /**
         * 上报pushtoken打点信息
         */
        public static final String EVENT_ID_PUSH_TOKEN = "EVENT_ID_PUSH_TOKEN";
    }
}
