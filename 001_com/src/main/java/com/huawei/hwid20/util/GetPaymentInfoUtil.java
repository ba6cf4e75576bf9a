/*
 * Builds the query flag for a payment info request: a string with one '0' or '1' per payment type,
 * which getJsonQueryFlag wraps in a JSON object. The QueryPaymentType values are 1-based positions
 * in that string.
 */
package com.huawei.hwid20.util;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPaymentInfoUtil {
    public static final String COIN_NUMBER = "hcoinAmount";
    public static final String COUPON_NUMBER = "pointCoupon";
    public static final String COUPON_URI = "pay://com.huawei.hwid.external/MyCouponsActivity";
    /**
     * Matches generateQueryFlag(3, 4), so with no flag given, only the bank and coupon items are
     * set.
     */
    private static final String DEFAULT_QUERY_FLAG_VALUE = "0011";
    public static final String IS_SUPPORT = "isSupport";
    private static final String QUERY_FLAG_KEY = "queryFlag";
    private static final int QUERY_ITEM_NUMBER = 4;
    public static final String RED_TIP = "redPoint";
    private static final String TAG = "GetPaymentInfoUtil";

    public interface QueryPaymentType {
        public static final int TYPE_BANK = 3;
        public static final int TYPE_COIN = 2;
        public static final int TYPE_COUPON = 4;
        public static final int TYPE_PAYMENT_AND_BILL = 1;
    }

    private GetPaymentInfoUtil() {
    }

    /**
     * Example: null or "" gives {"queryFlag":"0011"}, and "1000" gives {"queryFlag":"1000"}. A
     * JSONException makes it return "".
     */
    public static String getJsonQueryFlag(String queryFlag) {
        if (TextUtils.isEmpty(queryFlag)) {
            queryFlag = DEFAULT_QUERY_FLAG_VALUE;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(QUERY_FLAG_KEY, queryFlag);
            return jSONObject.toString();
        } catch (JSONException e) {
            LogX.i(TAG, "getJsonQueryFlag JSONException", true);
            return "";
        }
    }

    /**
     * Example: generateQueryFlag(2, 4) gives "0101"; no types gives "0000". Types outside 1 to 4
     * are skipped, and a repeated type only sets its position again.
     */
    public static String generateQueryFlag(int... types) {
        StringBuilder sb = new StringBuilder(QUERY_ITEM_NUMBER);
        for (int i = 0; i < QUERY_ITEM_NUMBER; i++) {
            sb.append('0');
        }
        if (types != null && types.length > 0) {
            for (int type : types) {
                if (type > 0 && type <= QUERY_ITEM_NUMBER) {
                    sb.replace(type - 1, type, "1");
                }
            }
        }
        return sb.toString();
    }
}
