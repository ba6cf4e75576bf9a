package com.huawei.hms.core.common.message;

import com.huawei.hms.hutils.PackageUtils;

/**
 * Constants of the inner service
 *
 */
public final class InnerServiceAvailability {
    /**
     * Intent action of the inner service
     */
    public static final String SERVICES_ACTION = "com.hihonor.id.core.innerservice";

    /**
     * Package name of the core service.
     */
    public static final String SERVICES_PACKAGE = PackageUtils.HMS_PACKAGE;

    /**
     * String for intent extra parameters
     */
    public static final String KEY_FROM_HMS = "from_hms_sdk";

    /**
     * Default validity period.
     */
    public static final int DEFAULT_VALID_PERIOD = 60;
}
