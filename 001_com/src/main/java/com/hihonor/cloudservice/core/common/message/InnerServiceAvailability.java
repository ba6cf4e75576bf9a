package com.hihonor.cloudservice.core.common.message;

/**
 * 跨进程AIDL调用自定义数据
 */
public final class InnerServiceAvailability {

    /**
     * 跨进程AIDL服务端Action
     */
    public static final String SERVICES_ACTION = "com.hihonor.id.core.innerservice";

    /**
     * 服务端包名
     */
    public static final String SERVICES_PACKAGE = "com.hihonor.id";

    /**
     * 默认时间长度（s）
     */
    public static final int DEFAULT_VALID_PERIOD = 60;

    /**
     * Intent标识参数
     */
    public static final String KEY_FROM_CLOUD_SERVICE = "from_cloud_service_sdk";
}
