/*
 * Gathers the string keys named by its "sp key" comments, grouped into nested static classes for
 * Finger, PwdFree, Questionnaire and Invoice values. The classes hold no state and no methods;
 * every member is a public static final String, so each is a compile-time constant that Java
 * copies into the code that uses it, and a changed value reaches callers only when they are
 * rebuilt. @Keep stops shrinking from removing these classes.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

/**
 * sp key
 *
 */
@Keep
public class SpKey {

    /**
     * Each value is the stored key text, so a lookup with changed text will not match entries
     * written under the old text, even if the constant keeps its name.
     */
    public static final String IAP_SUPPORT_PAYMENT_METHODS = "iap_support_payment_methods";
    public static final String KEY_PERSONALIZE_STATUS = "personalize";
    public static final String IAP_COUNTRY_CODE = "iap_country_code";
    public static final String IAP_SERVICE_STATUS = "iap_service_status";
    /**
     * This value and KEY_OPEN_PAYMENTS_COUNTRY use mixed case, unlike the lower snake case around
     * them; keys match only on the exact text.
     */
    public static final String IAP_SHOW_PAY_TIPS = "ShowPayTips";
    public static final String IAP_SHOW_ENTRANCE = "iap_show_entrance";
    public static final String IPS_TRADE_NO = "ips_trade_no";
    public static final String IAP_INSIDE_USER_PRIVTE_PROTOCEL = "iap_inside_user_privte_protocel";
    public static final String IAP_INSIDE_USER_CONFIG_LIST = "iap_inside_user_config_list";
    public static final String KEY_IAP_TOKEN = "iap_token";
    /**
     * The stored text is iap_check_env_last_update_time rather than anything built from the
     * constant name, so search by value as well as by name when tracing use.
     */
    public static final String IAP_CHECK_SUPPORT_CACHE_VALID_TIME = "iap_check_env_last_update_time";
    public static final String KEY_OPEN_PAYMENTS_COUNTRY = "openPaymentsCountryKey";
    /**
     * sp key
     *
     */
    public static class Finger {

        /**
         * Values in this group mix camel case and snake case; use the constants rather than
         * retyping the text.
         */
        public static final String KEY_CHECK_SUPPORT_TEMP = "check_support_temp";
        public static final String KEY_HUKS_TOKEN_EXPIRE_TIME = "huksTokenExpireTime";
        public static final String KEY_HUKS_TOKEN_SITE = "huksTokenSite";
        public static final String KEY_HUKS_TOKEN = "huksTokenKey";
        public static final String KEY_AUTH_SYSTEM_SET = "authSystemSet";
        public static final String KEY_FINGER_PAY_GUIDE_TIMES = "iap_finger_pay_guide_times";
        public static final String KEY_FINGER_PAY_ENABLED_USER = "fingerPayEnabledUser";
    }

    /**
     * pwd free
     *
     */
    public static class PwdFree {

        public static final String KEY_PWDFREE_PAY_GUIDE_TIMES = "iap_pwdfree_pay_guide_times";
        public static final String IAP_PWDFREE_PAY_SWITCH_STATE = "iap_pwdfree_pay_switch_state";
        /**
         * The stored text iap_pwd_free_period has an underscore inside pwd_free that the other two
         * values in this group lack.
         */
        public static final String IAP_PWDFREE_PAY_PERIOD = "iap_pwd_free_period";
    }

    /**
     * Questionnaire
     *
     */
    public static class Questionnaire {

        public static final String QUESTIONNAIRE_BUTTON_LIST = "Questionnaire_button_list";

        /**
         * The other values in this group start with a capital Q, while this one is all lower case
         * and ends in not_hint although the constant says NO_HINT.
         */
        public static final String GIVE_UP_QUESTIONNAIRE_NO_HINT = "give_up_questionnaire_not_hint";

        public static final String QUESTIONNAIRE_LIST = "Questionnaire_list";

        public static final String QUESTIONNAIRE_CONFIG = "Questionnaire_config";

        public static final String QUESTIONNAIRE_CACHE_TIME = "Questionnaire_cache_time";
    }

    /**
     * invoice
     *
     */
    public static class Invoice {

        /**
         * The list key and the two cache keys are separate entries; this class does not link a
         * cache time or duration to the list.
         */
        public static final String INVOICE_LIST = "Invoice_list";

        public static final String INVOICE_CACHE_DURATION = "Invoice_cache_duration";

        public static final String INVOICE_CACHE_TIME = "Invoice_cache_time";
    }

    /**
     * The user has been limited by the daily payment limit.
     */
    public static final String KEY_DAILY_AMOUNT_OVER_LIMIT = "daily_amount_over_limit";
    /**
     * The user enables the no password payment function for the first time.
     */
    public static final String KEY_NO_PASSWORD_PAY_TIP = "no_password_pay_tip";
    /**
     * Declared after the nested classes but still members of the outer class, referenced as
     * SpKey.IAP_FIDO_ENABLED and SpKey.IAP_FIDO_IS_HAVE_AND_ENABLED.
     */
    public static final String IAP_FIDO_ENABLED = "iap_fido_enabled";
    public static final String IAP_FIDO_IS_HAVE_AND_ENABLED = "iap_fido_is_have_and_enabled";
}
