/*
 * Turns a server error reason string into two lists of detail texts, refusals and allowances. It
 * also holds the key names and request codes shared by the home-country screens.
 */
package com.huawei.hwid20.homecountry;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCountryUtil {
    public static final String ALLOW_DETAIL = "allowDetail";
    private static final String IF_ALLOW = "ifAllow";
    /**
     * These two values of "ifAllow" pick the list an entry goes to; any other value drops the
     * entry.
     */
    public static final Integer IF_ALLOW_FALSE = Integer.valueOf(0);
    public static final Integer IF_ALLOW_TRUE = Integer.valueOf(2);
    public static final String KEY_REFUSAL_DETAILS = "key_refusal_details";
    public static final String REFUSAL_DETAIL = "refusalDetail";
    public static final String REFUSAL_DETAIL_LIST = "refusalDetailList";
    public static final int REQ_HOME_COUNTRY_CHANGE_ALLOW_VIEW = 10003;
    public static final int REQ_HOME_COUNTRY_CHANGE_FAIL_VIEW = 10002;
    public static final int REQ_HOME_COUNTRY_CHANGE_VIEW = 10001;
    private static final String TAG = "HomeCountryUtil";

    /**
     * Expects
     * {"refusalDetailList":[{"ifAllow":2,"allowDetail":"x"},{"ifAllow":0,"refusalDetail":"y"}]},
     * which gives allowDetail ["x"] and refusalDetail ["y"]. The returned map always holds both
     * keys, even when parsing fails, so callers can call get without a null check.
     */
    public static Map<String, ArrayList<String>> parseHcFailReason(String errorReason) {
        Map<String, ArrayList<String>> detailInfos = new HashMap<>();
        ArrayList<String> refusalDetail = new ArrayList<>();
        ArrayList<String> allowDetail = new ArrayList<>();
        detailInfos.put(REFUSAL_DETAIL, refusalDetail);
        detailInfos.put(ALLOW_DETAIL, allowDetail);
        // A parse failure stops the loop at that entry. Entries added before it stay in the lists,
        // so the result can be partial.
        try {
            JSONArray array = new JSONObject(errorReason).getJSONArray(REFUSAL_DETAIL_LIST);
            for (int i = 0; i < array.length(); i++) {
                JSONObject reason = array.getJSONObject(i);
                if (IF_ALLOW_TRUE.intValue() == reason.getInt(IF_ALLOW)) {
                    allowDetail.add(reason.getString(ALLOW_DETAIL));
                } else if (IF_ALLOW_FALSE.intValue() == reason.getInt(IF_ALLOW)) {
                    refusalDetail.add(reason.getString(REFUSAL_DETAIL));
                }
            }
        } catch (JSONException e) {
            // Only the exception class name is logged, not the message or the reason text.
            LogX.i(TAG, "parseSentInfos JSONException: " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "parseSentInfos Exception: " + e.getClass().getSimpleName(), true);
        }
        return detailInfos;
    }
}
