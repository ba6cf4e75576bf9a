/*
 * Shared string and number constants for payment, plus getPayType, which maps a channel profile
 * and a merchandise type to a pay type name. Channel keys are matched in full against
 * ChannelProfile.getConcatenatedString().
 */
package com.hihonor.it.ips.cashier.payment.model.constant;

import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;

/**
 * Payment Constants Class
 */
public class PayCommon {
    /**
     * Payment method
     */
    public static final String ALIPAY = "ALIPAY:ALIPAY:THIP";

    /**
     * Same shape as ALIPAY; the whole string must equal the profile's concatenated string for
     * getPayType to match it.
     */
    public static final String WXPAY = "WXPAY:WXPAY:THIP";

    public static final String FREE_PAY_TYPE = "AGR_SALE";

    /**
     * Payment success
     */
    public static final String PAYMENT_SUCC = "SUCC";

    public static final String PAYMENT_PRSU = "PRSU";

    /**
     * Payment processing
     */
    public static final String PAYMENT_PROC = "PROC";

    /**
     * Signature algorithm
     */
    public static final String RSA_PSS = "RSA/PSS";

    /**
     * Encryption algorithm
     */
    public static final String RSA = "RSA";

    public static final String THIP = "THIP";

    /**
     * string encoding
     */
    public static final String CHARSET_UTF_8 = "UTF-8";

    /**
     * merchandise type
     */
    public static class MerchandiseType {
        /**
         * non-subscription
         */
        public static final int NON_SUBSCRIPTION = 0;

        /**
         * subscription
         */
        public static final int SUBSCRIPTION = 1;
    }

    public static final String VALID_AGREEMENT = "SIGN_SUCC";

    public static final String INVALID_AGREEMENT = "SIGN_FAIL";

    public static final String REPEAT_AGREEMENT = "TRA0101169";

    /**
     * Default maximum polling count
     */
    public static final int DEFAULT_MAX_POLLING_COUNT = 10;

    /**
     * Message code that AgreementStateHandler reads as a failed agreement check; each one advances
     * its retry count.
     */
    public static final int CONTRACT_NO_SUC = 10006;

    public static final int PAYMENT_NO_SUC = 10007;

    public static final int TRADE_STATUS_TIME_INTERVAL = 500;

    public static final String LAST_FAILED_AGREEMENT_REQUEST = "lastFailedAgreementRequest";

    public static final int PAY_TOOL_UNAVAILABLE_TIPS_SHOWTIME = 3000;

    /**
     * A channel matching neither ALIPAY nor WXPAY yields the empty string, and only
     * merchandiseType 1 counts as a subscription, so 0 or any other number picks the direct
     * variant. Example: a WXPAY profile with 1 gives "IPS_WXPAY_SUBSCRIPTION", with 0 gives
     * "IPS_WXPAY_DIRECT". A null channelProfile throws NullPointerException at the first
     * comparison.
     */
    public static String getPayType(ChannelProfile channelProfile, int merchandiseType) {
        String payType = "";
        if (PayCommon.ALIPAY.equals(channelProfile.getConcatenatedString())) {
            if (merchandiseType == PayCommon.MerchandiseType.SUBSCRIPTION) {
                payType = "ALIPAY_WITHHOLDING";
            } else {
                payType = "ALIPAY_DIRECT";
            }
        } else if (PayCommon.WXPAY.equals(channelProfile.getConcatenatedString())) {
            if (merchandiseType == PayCommon.MerchandiseType.SUBSCRIPTION) {
                payType = "IPS_WXPAY_SUBSCRIPTION";
            } else {
                payType = "IPS_WXPAY_DIRECT";
            }
        }
        return payType;
    }
}
