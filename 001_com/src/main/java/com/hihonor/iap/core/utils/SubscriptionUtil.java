/*
 * Builds localized fee description strings for subscription checkout, and keeps one shared
 * promotion record. The two public generate methods check their inputs, resolve the currency
 * symbol and a period phrase through getPeriodDes, and then choose one of three texts: a plain fee
 * text, an automatic-deduction text, or a promotion text from generatePromotionInfo or
 * generatePromotionInfoHalf when the first charge is below the renewal price. The half variants
 * format amounts with getAmountAndCurrencySymbol, which swaps symbol and amount in right-to-left
 * locales. updateSubscriptionPromotionInfo resets and refills the static PromotionInfo instance,
 * so each call replaces what an earlier call stored. All strings are read through the context held
 * by AppContextHolder2.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.text.TextUtilsCompat;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.GoodsInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subscription-related Util
 */
public class SubscriptionUtil {

    /**
     * Only this exact value selects day-based wording; getPeriodDes and both promotion builders
     * treat every other periodType, including unknown ones, as a count of months.
     */
    private static final String PERIOD_TYPE_DAY = "DAY";

    /**
     * Period lengths that getPeriodDes maps to a named unit (day, week, month, quarter, half year,
     * year); any other length falls back to a few-days or few-months phrase with the number filled
     * in.
     */
    private static final int PERIOD_ONE_DAY = 1;
    private static final int PERIOD_SEVEN_DAYS = 7;
    private static final int PERIOD_ONE_MONTH = 1;
    private static final int PERIOD_THREE_MONTHS = 3;
    private static final int PERIOD_SIX_MONTHS = 6;
    private static final int PERIOD_TWELVE_MONTHS = 12;

    private static final int CURRENCY_DECIMAL_SCALE = 2;
    private static final String CURRENCY_FORMAT = "0.00";
    private static final String TRADE_AMOUNT_PARAM = "trade_amount=";
    private static final String RENEWAL_AMOUNT_PARAM = "renewal_amount=";
    private static final DecimalFormat FORMAT = new DecimalFormat(CURRENCY_FORMAT);
    private static final Type TYPE = new TypeToken<List<GoodsInfo>>() {
    }.getType();

    private static final String TAG = "SubscriptionUtil";

    /**
     * Single mutable record shared by all callers; updateSubscriptionPromotionInfo clears and
     * rewrites it in place rather than creating a new object.
     */
    private static final PromotionInfo PROMOTIONINFO = new PromotionInfo();

    private SubscriptionUtil() {
    }

    /**
     * generate cashier Promotion fee-describing String
     *
     * @param currency       currency
     * @param price          price
     * @param periodType     periodType
     * @param period         period
     * @param autoRenewal    autoRenewal
     * @param tradeAmountStr tradeAmountStr
     * @param periodNum      periodNum
     * @return promotion fee-describing String
     */
    public static String generateCashierFeeDes(String currency, String price, String periodType, int period, boolean autoRenewal, String tradeAmountStr, Integer periodNum) {
        // Null or empty strings, or a period of zero or less, give null instead of a description,
        // so callers must handle a null result. The trade amount is required even when autoRenewal
        // is false, although that branch does not use it.
        if (verifyDataIsEmpty(currency, periodType, price, period, tradeAmountStr)) {
            IapLogUtils.printlnError(TAG, "subscription promotion info is illegal, currency: " + currency + " ,periodType: " + periodType + " ,price: " + price + " ,period: " + period + " ,tradeAmountStr: " + tradeAmountStr);
            return null;
        }
        // A missing periodNum means the promotion covers one period, which selects the first-time
        // wording in generatePromotionInfo.
        periodNum = (periodNum == null ? 1 : periodNum);
        Context context = AppContextHolder2.getInstance().getContext();
        // Currency.getInstance expects an ISO 4217 code and throws IllegalArgumentException for an
        // unknown one. The symbol is always taken with Chinese locale conventions, whatever the
        // device locale is.
        String currencySymbol = Currency.getInstance(currency).getSymbol(Locale.CHINA);
        String periodDes = getPeriodDes(context, periodType, period);

        // Only auto-renewing subscriptions can show promotion text; a one-off purchase gets the
        // automatic deduction tip instead.
        if (autoRenewal) {
            // Both amounts are parsed with -1 passed as the fallback value.
            double tradeAmount = StringUtils.stringToDouble(tradeAmountStr, -1);
            double renewalAmount = StringUtils.stringToDouble(price, -1);

            boolean isFree;
            if (tradeAmount == 0) {
                IapLogUtils.printlnInfo(TAG, "subscription promotion is free");
                isFree = true;
            } else {
                IapLogUtils.printlnInfo(TAG, "subscription promotion is discount");
                isFree = false;
            }
            // A promotion exists only when the first charge is strictly below the renewal price.
            // Trade "0" against price "6" gives the free wording, trade "3" against "6" gives the
            // discount wording, and trade "6" against "6" falls through to the plain fee text.
            if (tradeAmount < renewalAmount) {
                // The symbol is passed with a trailing space, and the amount follows as a separate
                // format argument.
                return generatePromotionInfo(currencySymbol + " ", price, periodDes, isFree, tradeAmountStr, periodNum, periodType, period);
            }
            return context.getString(R.string.iap_subscription_fee_des, currencySymbol + " ", price, periodDes);
        } else {
            return context.getString(R.string.iap_automatic_deduction_tips, currencySymbol + " ", price, periodDes);
        }
    }

    /**
     * generate cashier Half Promotion fee-describing String
     *
     * @param currency       currency
     * @param price          price
     * @param periodType     periodType
     * @param period         period
     * @param autoRenewal    autoRenewal
     * @param tradeAmountStr tradeAmountStr
     * @param periodNum      periodNum
     * @return promotion fee-describing String
     */
    public static String generateCashierHalfFeeDes(String currency, String price, String periodType, int period, boolean autoRenewal, String tradeAmountStr, Integer periodNum) {
        // Same validation, defaulting and promotion test as generateCashierFeeDes; it differs only
        // in how amounts are formatted for the half-sized resource strings.
        if (verifyDataIsEmpty(currency, periodType, price, period, tradeAmountStr)) {
            IapLogUtils.printlnError(TAG, "subscription promotion info is illegal, currency: " + currency + " ,periodType: " + periodType + " ,price: " + price + " ,period: " + period + " ,tradeAmountStr: " + tradeAmountStr);
            return null;
        }
        periodNum = (periodNum == null ? 1 : periodNum);
        Context context = AppContextHolder2.getInstance().getContext();
        String currencySymbol = Currency.getInstance(currency).getSymbol(Locale.CHINA);
        // Symbol-and-amount text for the renewal price, ordered for the current layout direction;
        // in this method only the non-promotion auto-renewal text uses it.
        String needPayMoneyCurrencyFormat = getAmountAndCurrencySymbol(currency, price);
        String periodDes = getPeriodDes(context, periodType, period);
        if (autoRenewal) {
            double tradeAmount = StringUtils.stringToDouble(tradeAmountStr, -1);
            double renewalAmount = StringUtils.stringToDouble(price, -1);

            boolean isFree;
            if (tradeAmount == 0) {
                IapLogUtils.printlnInfo(TAG, "subscription promotion is free");
                isFree = true;
            } else {
                IapLogUtils.printlnInfo(TAG, "subscription promotion is discount");
                isFree = false;
            }

            if (tradeAmount < renewalAmount) {
                return generatePromotionInfoHalf(currency, price, periodDes, isFree, tradeAmountStr, periodNum, periodType, period);

            }
            return context.getString(R.string.half_subscription_fee_des, needPayMoneyCurrencyFormat, periodDes);
        }
        // Non-renewing purchases keep the symbol-first format and the same resource as the full
        // variant, with no right-to-left swap.
        return context.getString(R.string.iap_automatic_deduction_tips, currencySymbol + " ", price, periodDes);
    }

    /**
     * Picks one of four promotion texts: free or discounted, each with a first-period form when
     * periodNum is 1 and a multi-period form that leads with periodNumText. The currencySymbol
     * argument already carries its trailing space. In the discount forms the symbol and period
     * phrase appear twice, first with the promotional trade amount and then with the regular
     * price.
     */
    private static String generatePromotionInfo(String currencySymbol, String price, String periodDes, boolean isFree, String tradeAmountStr, Integer periodNum, String periodType, int period) {
        Context context = AppContextHolder2.getInstance().getContext();
        String periodNumText;
        // The promotion lasts periodNum periods of the subscription's length, counted in days or
        // months as getPeriodDes does: weekly ("DAY", 7) over 3 periods gives 21 days.
        periodNumText = PERIOD_TYPE_DAY.equals(periodType)
                ? context.getString(R.string.iap_period_few_days, period * periodNum)
                : context.getString(R.string.iap_period_few_months, period * periodNum);
        if (isFree) {
            if (periodNum == 1) {
                return context.getString(R.string.iap_subscription_fee_des_free_first_time, currencySymbol, price, periodDes);
            }
            return context.getString(R.string.iap_subscription_fee_des_free, periodNumText, currencySymbol, price, periodDes);
        } else {
            if (periodNum == 1) {
                return context.getString(R.string.iap_subscription_fee_des_discount_first_time, currencySymbol, tradeAmountStr, periodDes, currencySymbol, price, periodDes);
            }
            return context.getString(R.string.iap_subscription_fee_des_discount, periodNumText, currencySymbol, tradeAmountStr, periodDes, currencySymbol, price, periodDes);
        }
    }

    /**
     * Mirrors generatePromotionInfo but formats each amount with getAmountAndCurrencySymbol, so in
     * a right-to-left locale both the promotional and the regular amount read amount-first.
     */
    private static String generatePromotionInfoHalf(String currency, String price, String periodDes, boolean isFree, String tradeAmountStr, Integer periodNum, String periodType, int period) {
        Context context = AppContextHolder2.getInstance().getContext();
        String periodNumText;
        // Same total-length calculation as generatePromotionInfo; for example, a one-month period
        // over 3 periods gives a 3-month phrase.
        periodNumText = PERIOD_TYPE_DAY.equals(periodType)
                ? context.getString(R.string.iap_period_few_days, period * periodNum)
                : context.getString(R.string.iap_period_few_months, period * periodNum);
        String priceCurrencyFormat = getAmountAndCurrencySymbol(currency, price);
        if (isFree) {
            if (periodNum == 1) {
                return context.getString(R.string.half_subscription_fee_des_for_first_time, priceCurrencyFormat, periodDes);
            }
            return context.getString(R.string.half_subscription_fee_des_free, periodNumText, periodDes, priceCurrencyFormat, periodDes);
        } else {
            // The trade amount is formatted only for discounts, because the free texts do not show
            // it.
            String tradeAmountCurrencyFormat = getAmountAndCurrencySymbol(currency, tradeAmountStr);
            if (periodNum == 1) {
                return context.getString(R.string.half_subscription_fee_des_discount_first_time, tradeAmountCurrencyFormat, priceCurrencyFormat, periodDes);
            }
            return context.getString(R.string.half_subscription_fee_des_discount, periodNumText, tradeAmountCurrencyFormat, periodDes, priceCurrencyFormat, periodDes);
        }
    }

    /**
     * Joins symbol and amount with one space, symbol first, as in "<symbol> 6.00"; when isRTL
     * reports a right-to-left locale the order flips to "6.00 <symbol>". Like its callers, it
     * throws IllegalArgumentException for a currency code that Currency does not recognize.
     */
    private static String getAmountAndCurrencySymbol(String currency, String amount) {
        String symbol = Currency.getInstance(currency).getSymbol(Locale.CHINA);
        String priceCurrencyFormat = symbol + " " + amount;
        if (isRTL()) {
            priceCurrencyFormat = amount + " " + symbol;
        }
        return priceCurrencyFormat;
    }

    /**
     * Here periodNum is the length of one billing period, not the promotion count. ("DAY", 7)
     * reads as a week and ("DAY", 14) as a few-days phrase with 14, while any other type with 6
     * reads as half a year.
     */
    private static String getPeriodDes(Context context, String periodType, int periodNum) {
        if (PERIOD_TYPE_DAY.equals(periodType)) {
            if (periodNum == PERIOD_ONE_DAY) {
                return context.getString(R.string.iap_period_day);
            } else if (periodNum == PERIOD_SEVEN_DAYS) {
                return context.getString(R.string.iap_period_week);
            } else {
                return context.getString(R.string.iap_period_few_days, periodNum);
            }
        } else {
            if (periodNum == PERIOD_ONE_MONTH) {
                return context.getString(R.string.iap_period_month);
            } else if (periodNum == PERIOD_THREE_MONTHS) {
                return context.getString(R.string.iap_period_quarter);
            } else if (periodNum == PERIOD_SIX_MONTHS) {
                return context.getString(R.string.iap_period_half_year);
            } else if (periodNum == PERIOD_TWELVE_MONTHS) {
                return context.getString(R.string.iap_period_year);
            } else {
                return context.getString(R.string.iap_period_few_months, periodNum);
            }
        }
    }

    /**
     * Obtain the subscription period (text form)
     */
    public static String getSubscriptionPeriodTx(Context context, int period, String unit) {
        // Unit codes are matched case-sensitively as "M", "Y" and "W". Any other code, and any
        // month count other than 3 or 6, keeps the monthly text loaded here as the default. Year
        // and week ignore period, so 2 with "Y" still reads yearly. A null unit throws
        // NullPointerException from the switch.
        Resources resources = context.getResources();
        String tv = resources.getString(R.string.subscribe_monthly);
        switch (unit) {
            case "M":
                if (period == 3) {
                    tv = resources.getString(R.string.subscribe_quarterly);
                } else if (period == 6) {
                    tv = resources.getString(R.string.subscribe_half_yearly);
                } else {
                    tv = resources.getString(R.string.subscribe_monthly);
                }
                break;
            case "Y":
                tv = resources.getString(R.string.subscribe_yearly);
                break;
            case "W":
                tv = resources.getString(R.string.subscribe_weekly);
                break;
            default:
                break;
        }
        return tv;
    }

    /**
     * Obtain the subscription period unit of measurement (in text format)
     */
    public static String getSubscriptionPeriodUnitTx(Context context, int period, String unit) {
        // Same unit mapping as getSubscriptionPeriodTx, but returns the bare unit word; for
        // example, 3 with "M" gives the quarter text and an unknown unit gives the month text.
        Resources resources = context.getResources();
        String tv = resources.getString(R.string.iap_period_month);
        switch (unit) {
            case "M":
                if (period == 3) {
                    tv = resources.getString(R.string.iap_period_quarter);
                } else if (period == 6) {
                    tv = resources.getString(R.string.iap_period_half_year);
                } else {
                    tv = resources.getString(R.string.iap_period_month);
                }
                break;
            case "Y":
                tv = resources.getString(R.string.iap_period_year);
                break;
            case "W":
                tv = resources.getString(R.string.iap_period_week);
                break;
            default:
                break;
        }
        return tv;
    }

    /**
     * is RTL or not
     *
     * @return boolean is RTL or not
     */
    public static boolean isRTL() {
        // TextUtilsCompat reports 1 for right-to-left and 0 for left-to-right, so this follows the
        // default locale rather than any view's own direction.
        return (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1);
    }

    /**
     * Builds a regex from paramKey plus pattern, takes the first match in inputStr, and strips the
     * key, returning "" when nothing matches. For example, key "trade_amount=" with pattern
     * "[0-9.]+" on "a=1&trade_amount=6.00" gives "6.00". The key goes into the regex unquoted, so
     * any regex metacharacters in it act as syntax.
     */
    private static String parseParamString(String paramKey, String pattern, String inputStr) {
        Pattern p = Pattern.compile(paramKey + pattern);
        Matcher m = p.matcher(inputStr);
        String priceStr = "";
        if (m.find()) {
            priceStr = m.group();
            if (!TextUtils.isEmpty(priceStr)) {
                priceStr = priceStr.replace(paramKey, "");
            }
        }
        return priceStr;
    }

    /**
     * Update promotion information
     *
     * @param tradeAmount used to update PromotionInfo
     * @param renewalAmount    used to update PromotionInfo
     * @param periodNum        used to update PromotionInfo
     */
    public static void updateSubscriptionPromotionInfo(String tradeAmount, String renewalAmount, Integer periodNum) {
        // Clearing first means every early return below leaves the shared record non-promotional,
        // never holding values from an earlier call.
        PROMOTIONINFO.reset();

        if (TextUtils.isEmpty(tradeAmount) || TextUtils.isEmpty(renewalAmount)) {
            IapLogUtils.printlnError(TAG, "subscription promotion info is illegal,tradeAmountStr or renewalAmountStr is empty");
            return;
        }
        double tradeAmountFormat = StringUtils.stringToDouble(tradeAmount, -1);
        double renewalAmountFormat = StringUtils.stringToDouble(renewalAmount, -1);
        // Negative values, including the -1 fallback, count as no promotion, and so does a trade
        // amount equal to or above the renewal amount. Trade "3" with renewal "6" passes this
        // check, while "6" with "6" returns here.
        if (tradeAmountFormat < 0 || renewalAmountFormat < 0 || !(tradeAmountFormat < renewalAmountFormat)) {
            // tradeAmountFormat < renewalAmountFormat is promotion
            IapLogUtils.printlnInfo(TAG, "subscription promotion info is illegal or there is no promotion");
            return;
        }

        // For trade "3", renewal "6" and a null periodNum, the record ends up promotional, not
        // free, and covering 1 period; trade "0" would mark it free instead.
        periodNum = (periodNum == null ? 1 : periodNum);
        // The caller's strings are stored rather than the parsed doubles, so readers see the
        // amounts exactly as supplied.
        PROMOTIONINFO.setRenewalAmount(renewalAmount);
        PROMOTIONINFO.setTradeAmount(tradeAmount);
        PROMOTIONINFO.setPromotionPeriodNum(periodNum);
        PROMOTIONINFO.setPromotional(true);
        if (tradeAmountFormat == 0) {
            IapLogUtils.printlnInfo(TAG, "subscription promotion is free");
            PROMOTIONINFO.setFree(true);
        } else {
            IapLogUtils.printlnInfo(TAG, "subscription promotion is discount");
            PROMOTIONINFO.setFree(false);
        }
    }

    /**
     * Returns true when any string is null or empty, or when period is zero or negative; both
     * generate methods then return null.
     */
    private static boolean verifyDataIsEmpty(String currency, String periodType, String price, int period, String tradeAmountStr) {
        if (TextUtils.isEmpty(currency) || TextUtils.isEmpty(periodType) || TextUtils.isEmpty(price) || period <= 0 || TextUtils.isEmpty(tradeAmountStr)) {
            return true;
        }
        return false;
    }

    /**
     * entity class PromotionInfo
     */
    public static class PromotionInfo {
        /**
         * isPromotional is set only after a strictly cheaper first charge has been validated,
         * isFree marks a zero trade amount, and promotionPeriodNum counts the promotional periods.
         */
        private boolean isPromotional;
        private boolean isFree;
        private String renewalAmount;
        private String tradeAmount;
        private Integer promotionPeriodNum;

        /**
         * Private constructor, so only SubscriptionUtil can create instances; the shown code
         * creates just the shared PROMOTIONINFO.
         */
        private PromotionInfo() {
        }

        public Integer getPromotionPeriodNum() {
            return promotionPeriodNum;
        }

        public String getRenewalAmount() {
            return renewalAmount;
        }

        public String getTradeAmount() {
            return tradeAmount;
        }

        public boolean isFree() {
            return isFree;
        }

        public boolean isPromotional() {
            return isPromotional;
        }

        /**
         * Returns every field to its default, which reads as no promotion, with null amounts and a
         * null period count.
         */
        public void reset() {
            isPromotional = false;
            isFree = false;
            renewalAmount = null;
            tradeAmount = null;
            promotionPeriodNum = null;
        }

        public void setFree(boolean free) {
            isFree = free;
        }

        public void setPromotionPeriodNum(Integer promotionPeriodNum) {
            this.promotionPeriodNum = promotionPeriodNum;
        }

        public void setPromotional(boolean promotional) {
            isPromotional = promotional;
        }

        public void setRenewalAmount(String renewalAmount) {
            this.renewalAmount = renewalAmount;
        }

        public void setTradeAmount(String tradeAmount) {
            this.tradeAmount = tradeAmount;
        }
    }

}
