/*
 * Holds Bundle keys, an intent action, names with the "x-iap-" prefix and two flag values as
 * constants; the only derived values are the typed keys, which join PIX with a type name.
 */
package com.hihonor.iap.framework.data;

public class Constants {

    public static final String IAP_BODY = "iap_body";
    public static final String IAP_HEADER = "iap_header";
    public static final String WITH_PRICE = "price";
    public static final String PIX = "iap_core_";
    /**
     * Compile-time concatenation, so INT is "iap_core_int", and likewise for FLOAT, STRING and
     * BOOLEAN.
     */
    public static final String INT = PIX + "int";
    public static final String FLOAT = PIX + "float";
    public static final String STRING = PIX + "string";
    public static final String BOOLEAN = PIX + "boolean";

    public static final int IAP_COUPON_TYPE_DISCOUNT = 3;

    public static final String RESULT_BUNDLE = "result_bundle";
    public static final String RESULT_API_EXCEPTION = "result_api_exception";

    public static final String IAP_PURCHASE_TOKEN_ACTIVITY_ACTION = "com.hihonor.iap.IAPPURCHASE_TOKEN_ACTIVITY";
    public static final String MESSAGE_BODY_DATA = "message_body_data";

    /**
     * Every name from here through CHARSET carries the "x-iap-" prefix; AT and TRACEID do not.
     */
    public static final String HONOR_DEVICE = "x-iap-honorDevice";
    public static final String APP_ID = "x-iap-appid";
    public static final String CP_ID = "x-iap-cpid";
    public static final String REGION = "x-iap-region";
    public static final String LANGUAGE = "x-iap-language";
    public static final String AT = "access-token";
    public static final String CORE_VERSION_CODE = "x-iap-coreVersionCode";
    public static final String PACKAGE_NAME = "x-iap-packageName";
    public static final String CERTIFICATE_FINGERPRINT = "x-iap-certFingerprint";
    public static final String SDK_VERSION_NAME = "x-iap-sdkVersionName";
    public static final String SDK_VERSION_CODE = "x-iap-sdkVersionCode";
    public static final String UU_ID = "x-iap-uuid";
    public static final String CHARSET = "x-iap-charset";
    public static final String TRACEID = "traceId";
    /**
     * These flag values are kept as the strings "1" and "0", not as ints or booleans.
     */
    public static final String HONOR_DEVICE_INSIDE = "1";
    public static final String HONOR_DEVICE_OUTSIDE = "0";
}
