/*
 * Helpers for stored consent and age-group data. buildAgreeStateJson reads the saved agree record,
 * copies its last request time into a new JSON object with the given state, and returns that as a
 * string. saveAgeGroupFlag2 passes the user's age group flag for the current account to the
 * account manager.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeStateUtil {
    /**
     * Builds the agree state JSON, keeping the stored last request time.
     *
     * @param state agree state
     * @return the JSON string
     */
    public static String buildAgreeStateJson(String state) {
        JSONObject agreeJson = new JSONObject();
        Context context = ApplicationContext.getInstance().getContext();
        // Reads the earlier record from preference file "0" under key_agree_info_v1; if nothing is
        // stored, lastRequestTime stays 0.
        String result = PersistentPreferenceDataHelper.getInstance().getStringFromFile(
                context, "0", "key_agree_info_v1");
        long lastRequestTime = 0;
        try {
            if (!TextUtils.isEmpty(result)) {
                try {
                    // optLong gives 0 when the key is absent, and malformed JSON is only logged,
                    // so the new record is still built with the given state.
                    lastRequestTime = new JSONObject(result).optLong(
                            "last_request_time");
                } catch (JSONException e) {
                    LogX.i("AgreeStateUtil", "JSONException", true);
                }
            }
            // A failed put is only logged, so the returned string may lack one or both keys.
            agreeJson.put("agree_state", state);
            agreeJson.put("last_request_time", lastRequestTime);
        } catch (JSONException e) {
            LogX.i("AgreeStateUtil", "JSONException", true);
        }
        return agreeJson.toString();
    }

    /**
     * save ageGroupFlag2
     *
     * @param currentAccount current account
     * @param userInfo user info
     */
    public static void saveAgeGroupFlag2(HnAccount currentAccount,
        UserInfo userInfo) {
        // Saves only when both objects are present and both the account name and the flag are
        // non-empty; otherwise nothing is stored and no error is reported.
        if (currentAccount != null && userInfo != null
                && !TextUtils.isEmpty(currentAccount.getAccountName())
                && !TextUtils.isEmpty(userInfo.getAgeGroupFlag())) {
            APKAccountManager.getInstance(ApplicationContext.getInstance().getContext())
                    .saveAgeGroupFlag(ApplicationContext.getInstance().getContext(),
                            currentAccount.getAccountName(), userInfo.getAgeGroupFlag());
        }
    }
}
