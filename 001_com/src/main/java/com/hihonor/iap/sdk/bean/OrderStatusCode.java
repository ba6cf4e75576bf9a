/*
 * Holds the integer result codes the SDK's order flow reports and compares against. The codes are
 * grouped by numeric range, not by declaration order: 0 and -1 at the top, most client and
 * service-binding codes in the 80001–80020 and 80101–80110 blocks, order-request and
 * anti-addiction codes from 10200 to 10650, account and captcha codes in the 200023–200025 and
 * 600010–600101 blocks, plus the lone 500 and 1002. Every member is a compile-time int constant,
 * so callers inline the value, and a changed number only reaches code that is recompiled. @Keep
 * stops code shrinking from removing or renaming the class. The nested NetWorkErrorCode splits the
 * outer internal-error code 80109 into numbered sub codes.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

/**
 * order status code
 */
@Keep
public class OrderStatusCode {

    /**
     * success
     */
    public static final int ORDER_STATE_SUCCESS = 0;

    /**
     * failed
     */
    public static final int ORDER_STATE_FAIL = -1;

    /**
     * request_error
     */
    public static final int ORDER_STATE_REQUEST_ERROR = 1002;

    /**
     * cancel
     */
    public static final int ORDER_STATE_CANCEL = 80001;

    /**
     * hn id not activate
     */
    public static final int ORDER_STATE_HNID_NOT_ACTIVATED = 80002;

    /**
     * hn id not installed
     */
    public static final int ORDER_STATE_HNID_NOT_INSTALLED = 80003;

    /**
     * hn id too old
     */
    public static final int ORDER_STATE_HNID_TOO_OLD = 80004;

    /**
     * hn id not login
     */
    public static final int ORDER_STATE_HNID_NOT_LOGIN = 80005;

    /**
     * API response error
     */
    public static final int ORDER_STATUS_ERROR_API_RESP = 80006;

    /**
     * IAP SDK too old
     */
    public static final int ORDER_STATUS_IAP_SDK_TOO_OLD = 80007;

    /**
     * quick payment success
     */
    public static final int ORDER_QUICK_PAYMENT_PAY_SUCCESS = 80008;

    /**
     * quick payment fails
     */
    public static final int ORDER_QUICK_PAYMENT_PAY_FAIL = 80009;

    /**
     * quick pay cancelled
     */
    public static final int ORDER_QUICK_PAYMENT_CANCEL = 800010;

    /**
     * The order is not paid.
     */
    public static final int ORDER_QUICK_PAYMENT_UNPAID = 80011;

    /**
     * internal error
     */
    public static final int ORDER_QUICK_PAYMENT_INTERNAL_ERROR = 80012;

    /**
     * quick payment not supported
     */
    public static final int ORDER_QUICK_PAYMENT_NOT_SUPPORTED_ERROR = 80013;

    /**
     * check account version update
     */
    public static final int ORDER_STATE_CHECK_ACCOUNT_VERSION_UPDATE = 200025;

    /**
     * disable payment
     */
    public static final int ORDER_STATE_DISABLE_PAYMENT = 200023;

    /**
     * service offline
     */
    public static final int ORDER_STATE_SERVICE_OFFLINE = 200024;

    /**
     * The order is not paid.
     */
    public static final int ORDER_STATE_PAYMENT_UNPAID = 80020;

    /**
     * frequent purchases
     */
    public static final int ORDER_STATE_FREQUENT_PURCHASES = 80110;


    /**
     * internal error
     */
    public static final int ORDER_STATE_ERROR_INTERNAL_ERROR = 80109;
    /**
     * service missing
     */
    public static final int ORDER_STATE_ERROR_SERVICE_MISSING = 80108;
    /**
     * service disabled
     */
    public static final int ORDER_STATE_ERROR_SERVICE_DISABLED = 80107;
    /**
     * service invalid
     */
    public static final int ORDER_STATE_ERROR_SERVICE_INVALID = 80106;
    /**
     * Service binding failed.
     */
    public static final int ORDER_STATE_ERROR_SERVICE_BINDING = 80105;
    /**
     * service arguments invalid
     */
    public static final int ORDER_STATE_ERROR_SERVICE_ARGUMENTS_INVALID = 80104;
    /**
     * Service invocation timed out.
     */
    public static final int ORDER_STATE_ERROR_SERVICE_TIME_OUT = 80103;
    /**
     * Internal service errors.
     */
    public static final int ORDER_STATE_ERROR_SERVICE_ERROR = 500;
    /**
     * Service disconnected.
     */
    public static final int ORDER_STATE_ERROR_SERVICE_DISCONNECTED = 80102;
    /**
     * Failed to bind the service.
     */
    public static final int ORDER_STATE_ERROR_BIND_SERVICE = 80101;

    /**
     * error
     */
    public static final int ORDER_STATE_ERROR = 10409;

    /**
     * application has error
     */
    public static final int ORDER_STATE_APP_ERROR = 10201;

    /**
     * Application not found
     */
    public static final int ORDER_STATE_APP_NOT_FOUND = 10203;

    /**
     * SIGN NULL
     */
    public static final int ORDER_STATE_SIGN_NULL = 10202;

    /**
     * SIGN ERROR
     */
    public static final int ORDER_STATE_SIGN_ERROR = 10204;

    /**
     * time stamp error
     */
    public static final int ORDER_STATE_TIMESTAMP_ERROR = 10205;

    /**
     * application null
     */
    public static final int ORDER_STATE_APP_NULL = 10200;

    /**
     * un consume error
     */
    public static final int ORDER_STATE_UN_CONSUME_ERROR = 10406;

    /**
     * application id null
     */
    public static final int ORDER_STATE_APP_ID_NULL = 10401;

    /**
     * application name null
     */
    public static final int ORDER_STATE_APP_NAME_NULL = 10400;

    /**
     * application type null
     */
    public static final int ORDER_STATE_APP_TYPE_NULL = 10403;


    /**
     * package name error
     */
    public static final int ORDER_STATE_PACKAGE_NAME_ERROR = 10404;

    /**
     * package name null
     */
    public static final int ORDER_STATE_PACKAGE_NAME_NULL = 10402;

    /**
     * database save error
     */
    public static final int ORDER_STATE_DATABASE_SAVE_ERROR = 10405;

    /**
     * auth exceed limit
     */
    public static final int ORDER_STATE_AUTH_EXCEED_LIMIT = 10250;

    /**
     * parse data error
     */
    public static final int ORDER_STATE_PARSE_ERROR = 10300;
    /**
     * auth validate failure
     */
    public static final int ORDER_STATE_AUTH_FAILURE = 10301;

    /**
     * auth response failure
     */
    public static final int ORDER_STATE_AUTH_RESPONSE_FAILURE = 10304;

    /**
     * other error
     */
    public static final int ORDER_STATE_OTHER_ERROR = 10305;

    /**
     * Invalid Authorization header
     */
    public static final int ORDER_STATE_INVALID_AUTH_HEADER = 10306;

    /**
     * upstream server error
     */
    public static final int ORDER_STATE_UP_SERVER_ERROR = 10307;

    /**
     * product null
     */
    public static final int ORDER_STATE_PRODUCT_NULL = 10500;

    /**
     * purchase goods repeated
     */
    public static final int ORDER_STATE_PRODUCT_REPEAT = 10501;

    /**
     * purchase goods product not exist
     */
    public static final int ORDER_STATE_PRODUCT_NOT_EXIST_ERROR = 10407;

    /**
     * purchase goods verify failed
     */
    public static final int ORDER_STATE_VERIFY_FAILED = 10408;

    /**
     * anti-addiction error codes
     */
    public static final int ORDER_STATE_ANTI_ADDICTION_10600 = 10600;

    /**
     * The anti-addiction comment above attaches only to 10600. This constant and the ones after it
     * carry no description, and each name ends in its own value, so changing a number also means
     * renaming the constant and every reference to it, or name and value will disagree.
     */
    public static final int ORDER_STATE_ANTI_ADDICTION_10601 = 10601;

    public static final int ORDER_STATE_ANTI_ADDICTION_10602 = 10602;

    public static final int ORDER_STATE_ANTI_ADDICTION_10603 = 10603;

    public static final int ORDER_STATE_ANTI_ADDICTION_10604 = 10604;

    public static final int ORDER_STATE_ANTI_ADDICTION_10605 = 10605;

    /**
     * 10606 sits in the middle of an unbroken run. Code that only needs to know whether a result
     * is anti-addiction can test 10600 to 10618 inclusive, plus 10650, instead of listing each
     * constant.
     */
    public static final int ORDER_STATE_ANTI_ADDICTION_10606 = 10606;

    public static final int ORDER_STATE_ANTI_ADDICTION_10607 = 10607;

    public static final int ORDER_STATE_ANTI_ADDICTION_10608 = 10608;

    public static final int ORDER_STATE_ANTI_ADDICTION_10609 = 10609;

    public static final int ORDER_STATE_ANTI_ADDICTION_10610 = 10610;

    public static final int ORDER_STATE_ANTI_ADDICTION_10611 = 10611;

    public static final int ORDER_STATE_ANTI_ADDICTION_10612 = 10612;

    /**
     * 10613 continues the run one step at a time, with no value skipped between 10600 and 10618.
     */
    public static final int ORDER_STATE_ANTI_ADDICTION_10613 = 10613;

    public static final int ORDER_STATE_ANTI_ADDICTION_10614 = 10614;

    public static final int ORDER_STATE_ANTI_ADDICTION_10615 = 10615;

    public static final int ORDER_STATE_ANTI_ADDICTION_10616 = 10616;

    public static final int ORDER_STATE_ANTI_ADDICTION_10617 = 10617;

    /**
     * 10618 closes the contiguous run of nineteen values from 10600 to 10618.
     */
    public static final int ORDER_STATE_ANTI_ADDICTION_10618 = 10618;

    /**
     * 10650 stands apart from the run and leaves 10619 to 10649 undefined here, so a range check
     * that stops at 10618 does not match it.
     */
    public static final int ORDER_STATE_ANTI_ADDICTION_10650 = 10650;

    /**
     * Invalid Verify Type
     */
    public static final int ORDER_STATE_VERIFY_TYPE_INPUT_ERRORS = 600016;

    /**
     * query card list error
     */
    public static final int ORDER_STATE_QUERY_CARD_LIST_ERROR = 600101;

    /**
     * captcha limit error
     */
    public static final int ORDER_STATE_CAPTCHA_RATE_LIMIT_EXCEED = 600010;

    /**
     * captcha expired
     */
    public static final int ORDER_STATE_CAPTCHA_EXPIRED = 600011;

    /**
     * captcha verification locked
     */
    public static final int ORDER_STATE_VERIFY_CAPTCHA_LOCK = 600012;

    /**
     * captcha verification failed
     */
    public static final int ORDER_STATE_VERIFY_CAPTCHA_FAIL = 600013;

    /**
     * captcha failed to be sent.
     */
    public static final int ORDER_STATE_CAPTCHA_SEND_ERROR = 600014;

    /**
     * Token has expired.
     */
    public static final int ORDER_STATE_TOKEN_EXPIRED = 600015;

    /**
     * Invalid login account.
     */
    public static final int ORDER_STATE_WRONG_LOGIN_ACCOUNT = 600017;

    /**
     * internal error sub codes
     */
    public class NetWorkErrorCode {
        /**
         * NetWorkErrorCode is a non-static inner class, but its fields are static final, so
         * callers read them as OrderStatusCode.NetWorkErrorCode.NAME without any instance. Each
         * sub code is the digits of 80109 followed by the decimal index, not 80109 * 10 + index:
         * index 1 gives 801091.
         */
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_1 = 801091;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_2 = 801092;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_3 = 801093;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_4 = 801094;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_5 = 801095;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_6 = 801096;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_7 = 801097;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_8 = 801098;
        /**
         * Index 9 gives 801099, the last six-digit sub code, which here equals 80109 * 10 + 9.
         */
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_9 = 801099;
        /**
         * From index 10 the suffix takes two digits, so values jump from 801099 to 8010910 and
         * gain a digit. For indexes 10 to 32 the value is 80109 * 100 + index, for example 8010900
         * + 10 = 8010910. Recovering the index therefore needs a different base for one-digit and
         * two-digit indexes.
         */
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_10 = 8010910;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_11 = 8010911;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_12 = 8010912;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_13 = 8010913;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_14 = 8010914;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_15 = 8010915;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_16 = 8010916;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_17 = 8010917;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_18 = 8010918;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_19 = 8010919;
        /**
         * Index 20 gives 8010900 + 20 = 8010920.
         */
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_20 = 8010920;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_21 = 8010921;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_22 = 8010922;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_23 = 8010923;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_24 = 8010924;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_25 = 8010925;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_26 = 8010926;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_27 = 8010927;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_28 = 8010928;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_29 = 8010929;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_30 = 8010930;
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_31 = 8010931;
        /**
         * Index 32 is the highest sub code, 8010932, far inside int range. No sub code equals any
         * constant of the outer class, whose largest value is 600101.
         */
        public static final int ORDER_STATE_ERROR_INTERNAL_ERROR_32 = 8010932;
    }
}
