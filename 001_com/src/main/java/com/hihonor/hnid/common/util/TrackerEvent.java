/*
 * Holds one cached key/value event and whether it may be sent only for the CN country; the
 * two-argument constructor leaves that flag true.
 */
package com.hihonor.hnid.common.util;

public class TrackerEvent {
    private String mKey;
    private String mValue;
    private boolean mOnlyChina = true;

    public TrackerEvent(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public boolean getOnlyChina() {
        return mOnlyChina;
    }

    public String getValue() {
        return mValue;
    }

    public TrackerEvent(String key, String value, boolean onlyChina) {
        this.mKey = key;
        this.mValue = value;
        this.mOnlyChina = onlyChina;
    }
}
