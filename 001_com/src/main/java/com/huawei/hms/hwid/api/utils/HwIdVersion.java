/*
 * Holds a version threshold that equals the literal isHwidVersionV3 checks.
 */
package com.huawei.hms.hwid.api.utils;

public interface HwIdVersion {
    public static final int HMS_3X = 30000000;
}
