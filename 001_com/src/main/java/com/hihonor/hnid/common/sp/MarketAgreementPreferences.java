/*
 * Stores market agreement strings in the CE store named show_market_agreement, through one lazily
 * created instance. saveMarketString keeps the store bounded: once it already holds ten or more
 * entries, it evicts the entry whose stored value is the smallest integer before each write.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MarketAgreementPreferences extends HnIdCeSharedPreferences {
    private static final int TOTAL_NUM = 10;
    private static volatile MarketAgreementPreferences marketAgreementPreferences;

    private MarketAgreementPreferences(Context context) {
        super(context, "show_market_agreement");
    }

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
        LogX.i(this.TAG, "saveMarketString, key:" + key, true);
        int fistJoinTime;
        Map<String, ?> maps = getAllMap();
        if (maps == null) {
            fistJoinTime = 0;
        } else {
            fistJoinTime = maps.size();
        }
        // With ten or more entries, the entries are sorted by their values read as integers, and
        // the smallest is removed. Every stored value must be a decimal integer string, or
        // parseInt throws. For values 5, 2 and 9, the entry holding 2 is removed.
        if (!(maps == null || fistJoinTime < 10)) {
            List<Map.Entry<String, ?>> recordLists = new ArrayList<>(maps.entrySet());
            Collections.sort(recordLists,
                    (objectEntry1, objectEntry2) -> (Integer.parseInt((String) objectEntry1.getValue())) - (Integer.parseInt((String) objectEntry2.getValue())));
            deleteMatketAgreementKey(recordLists.get(0).getKey());
        }
        // Written after any eviction, so a full store is back at its earlier size once the new key
        // is added.
        saveString(key, value);
    }
}
