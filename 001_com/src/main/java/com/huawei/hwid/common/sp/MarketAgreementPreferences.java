/*
 * Keeps a capped set of market-agreement entries in the "show_market_agreement" preference file,
 * reached through one lazily created shared instance. Before each write, saveMarketString checks
 * the entry count, and once it reaches TOTAL_NUM it evicts the entry whose value is numerically
 * smallest. Stored values are therefore read as integers for ordering, so a non-numeric value
 * makes Integer.parseInt throw during eviction.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MarketAgreementPreferences extends HwIdCeSharedPreferences {
    public static volatile MarketAgreementPreferences marketAgreementPreferences = null;
    public static final int TOTAL_NUM = 10;

    public MarketAgreementPreferences(Context context) {
        super(context, "show_market_agreement");
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, so only the Context
     * passed on the very first call is kept and later contexts are ignored.
     */
    public static MarketAgreementPreferences getInstance(Context context) {
        if (marketAgreementPreferences == null) {
            synchronized (MarketAgreementPreferences.class) {
                if (marketAgreementPreferences == null) {
                    marketAgreementPreferences = new MarketAgreementPreferences(context);
                }
            }
        }
        return marketAgreementPreferences;
    }

    public boolean containsMatketAgreementKey(String key) {
        return hasKey(key);
    }

    public void deleteMatketAgreementKey(String key) {
        deleteKey(key);
    }

    public void saveMarketString(String key, String value) {
        LogX.i(TAG, "saveMarketString, key:" + key, true);
        Map<String, String> map = getAllMap();
        int size = 0;
        if (map != null) {
            size = map.size();
        }
        // Example: with ten entries whose values include "3", "5" and "9", the ascending sort puts
        // "3" first, its key is deleted, and the new pair is saved, leaving ten again.
        if (map != null && size >= TOTAL_NUM) {
            List<Map.Entry<String, String>> mappingList = new ArrayList<Map.Entry<String, String>>(map.entrySet());
            Collections.sort(mappingList, (entryA, entryB) -> {
                return Integer.parseInt(entryA.getValue()) - Integer.parseInt(entryB.getValue());
            });
            deleteMatketAgreementKey(mappingList.get(0).getKey());
        }
        saveString(key, value);
    }
}
