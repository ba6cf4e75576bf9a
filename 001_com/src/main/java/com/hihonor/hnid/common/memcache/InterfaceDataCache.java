/*
 * Holds one static name-to-object map shared by every instance; getCachedObjects returns that live
 * map, so callers read and write it directly.
 */
package com.hihonor.hnid.common.memcache;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

public final class InterfaceDataCache {
    private static final String TAG = "InterfaceDataCache";
    private static Map<String, Object> cachedObjects = new HashMap();

    public Map<String, Object> getCachedObjects() {
        LogX.i(TAG, "get CachedObjects", true);
        return cachedObjects;
    }
}
