package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the accounts a verification code was sent to from the text of a two-step-verification answer (JSON whose
 * "authCodeSentList" holds one SentInfo entry per account), and formats the time at which a delayed change takes
 * effect.
 */
public final class SentInfoParser {
    private static final String TAG = "SentInfoParser";

    private SentInfoParser() {
    }

    /**
     * The accounts of the sent list; empty when the text holds none or is no such JSON.
     */
    public static ArrayList<UserAccountInfo> parseUserAccountInfoList(String sentInfo) {
        ArrayList<UserAccountInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(sentInfo)) {
            return list;
        }
        try {
            JSONArray sentList = new JSONObject(sentInfo).optJSONArray(SentInfo.UP_SENTLIST);
            for (int i = 0; sentList != null && i < sentList.length(); i++) {
                UserAccountInfo info = UserAccountInfo.buildInfo(SentInfo.buildInfo(sentList.optJSONObject(i)));
                if (info != null) {
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "parseUserAccountInfoList JSONException", true);
        }
        return list;
    }

    /**
     * The date and time (time in milliseconds) as the device's settings show them.
     */
    public static String formatDelayTime(Context context, long time) {
        return DateUtils.formatDateTime(context, time,
            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
