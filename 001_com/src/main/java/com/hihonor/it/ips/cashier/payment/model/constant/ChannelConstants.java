/*
 * Holds channel names and the WeChat Pay result codes, all kept as strings.
 */
package com.hihonor.it.ips.cashier.payment.model.constant;

/**
 * Payment channel constant
 */
public class ChannelConstants {
    public static final String ALIPAY = "ALIPAY";

    public static final String WXPAY = "WXPAY";

    /**
     * Codes are strings, so match them with equals against "-2", "-1" or "0", not as integers.
     */
    public static class WeChatPayResultCode {
        /**
         * Payment cancelled
         */
        public static final String CANCEL_PAY = "-2";

        /**
         * Payment exception
         */
        public static final String ERROR = "-1";

        /**
         * Payment success
         */
        public static final String SUCC = "0";
    }
}
