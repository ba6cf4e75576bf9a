/*
 * Holds one queued key/value event and whether it may be sent only when the client was set up for
 * CN.
 */
package com.huawei.hwid.common.util;

public class TrackerEvent {
    public String mKey;
    public String mValue;
    /**
     * Defaults to true, so events made with the two-argument constructor are China-only.
     */
    public boolean mOnlyChina = true;

    public TrackerEvent(String key, String value) {
        this.mKey = key;
        this.mValue = value;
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
        this(key, value);
        this.mOnlyChina = onlyChina;
    }
}
