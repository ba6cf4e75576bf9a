// Stand-in for the network kit's analytics record: ordered key/value pairs. Analytics record nothing visible, so
// the record is only kept in memory.
package com.hihonor.framework.common.hianalytics;

import java.util.LinkedHashMap;

public class HianalyticsBaseData {
    private final LinkedHashMap<String, String> data = new LinkedHashMap<>();

    public HianalyticsBaseData put(String key, String value) {
        data.put(key, value);
        return this;
    }

    public LinkedHashMap<String, String> get() {
        return data;
    }
}
