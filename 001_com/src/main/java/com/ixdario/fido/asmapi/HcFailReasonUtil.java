/*
 * Turns the JSON error reason of a refused home-country change into two lists, keyed
 * "refusalDetail" and "allowDetail". Each item goes to one list or the other according to its
 * ifAllow flag.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The reasons the server gives for refusing a change of the service (home) country: the older version's
 * HomeCountryUtil.parseHcFailReason.
 */
public final class HcFailReasonUtil {
    private static final String TAG = "HcFailReasonUtil";

    private static final String ALLOW_DETAIL = "allowDetail";

    private static final String REFUSAL_DETAIL = "refusalDetail";

    private static final String REFUSAL_DETAIL_LIST = "refusalDetailList";

    private static final String IF_ALLOW = "ifAllow";

    /**
     * Only these two ifAllow values are acted on. An item with any other value, such as 1, is
     * skipped.
     */
    private static final int IF_ALLOW_FALSE = 0;

    private static final int IF_ALLOW_TRUE = 2;

    private HcFailReasonUtil() {
    }

    /**
     * Always both keys, each with a possibly empty list: {"refusalDetailList":[{"ifAllow":0,"refusalDetail":"a"},
     * {"ifAllow":2,"allowDetail":"b"}]} gives refusalDetail=[a] and allowDetail=[b]; entries read before a parse
     * failure stay.
     */
    public static Map<String, ArrayList<String>> parseHcFailReason(String errorReason) {
        Map<String, ArrayList<String>> detailInfos = new HashMap<>();
        ArrayList<String> refusalDetail = new ArrayList<>();
        ArrayList<String> allowDetail = new ArrayList<>();
        detailInfos.put(REFUSAL_DETAIL, refusalDetail);
        detailInfos.put(ALLOW_DETAIL, allowDetail);
        try {
            // A reason that is not a JSON object, or that has no refusalDetailList key, throws
            // here before any item is read.
            JSONArray array = new JSONObject(errorReason).getJSONArray(REFUSAL_DETAIL_LIST);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // getInt and getString throw on a missing key. So a single item with ifAllow 2 but
                // no allowDetail stops the loop, and the items after it are not read.
                int ifAllow = item.getInt(IF_ALLOW);
                if (ifAllow == IF_ALLOW_TRUE) {
                    allowDetail.add(item.getString(ALLOW_DETAIL));
                } else if (ifAllow == IF_ALLOW_FALSE) {
                    refusalDetail.add(item.getString(REFUSAL_DETAIL));
                }
            }
        } catch (JSONException | RuntimeException e) {
            // Only the exception's class name is logged, and the method still returns the map.
            LogX.i(TAG, "parseHcFailReason " + e.getClass().getSimpleName(), true);
        }
        return detailInfos;
    }
}
