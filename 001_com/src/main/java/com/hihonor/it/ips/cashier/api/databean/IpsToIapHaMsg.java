/*
 * Serializable event record made of an event id and a map of string data. The constructor copies
 * the given map into its own HashMap and sets isHaveEventData from whether that map was null, so a
 * null map gives an empty map and false. setmEventData swaps in the caller's map object and leaves
 * the flag unchanged. Both getters return the internal map itself, so changes made through it
 * change this message.
 */
package com.hihonor.it.ips.cashier.api.databean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报newHa结构
 */
@Keep
public class IpsToIapHaMsg implements Serializable {
    private String mEventId = "";
    private boolean isHaveEventData = false;
    private Map<String, String> mEventData = new HashMap<>();

    public IpsToIapHaMsg(String mEventId, @Nullable Map<String, String> mEventData) {
        this.mEventId = mEventId;
        if (mEventData == null) {
            isHaveEventData = false;
        } else {
            isHaveEventData = true;
            this.mEventData.putAll(mEventData);
        }
    }

    public String getmEventId() {
        return mEventId;
    }

    public void setmEventId(String mEventId) {
        this.mEventId = mEventId;
    }

    public Map<String, String> getmEventData() {
        return mEventData;
    }

    public void setmEventData(Map<String, String> mEventData) {
        this.mEventData = mEventData;
    }

    public String getEventId() {
        return mEventId;
    }
    public Map<String, String> getEventData() {
        return mEventData;
    }

    public boolean isHaveEventData() {
        return isHaveEventData;
    }

    public void setHaveEventData(boolean haveEventData) {
        isHaveEventData = haveEventData;
    }
}
