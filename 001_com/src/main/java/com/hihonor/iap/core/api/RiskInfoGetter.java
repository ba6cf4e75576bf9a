package com.hihonor.iap.core.api;

import android.content.Context;

import com.hihonor.iap.core.bean.RiskInfo;

/**
 * provides risk info
 */
public interface RiskInfoGetter {
    /**
     * ORDER_TYPE
     */
    String ORDER_TYPE = "android";
    /**
     * MOBILE_OS_TYPE
     */
    String MOBILE_OS_TYPE = "android";
    /**
     * COUNTRY_RUSSIA
     */
    String COUNTRY_RUSSIA = "RU";
    /**
     * COUNTRY_CHINA
     */
    String COUNTRY_CHINA = "CN";

    /**
     * get risk info
     * @param context context
     * @return RiskInfo
     */
    RiskInfo getRiskInfo(Context context);
}
