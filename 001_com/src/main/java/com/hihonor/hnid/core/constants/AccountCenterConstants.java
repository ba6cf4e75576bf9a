/*
 * Holds a read-only map of four keys, each mapped to an identical string value. The unmodifiable
 * wrapper makes any put or remove at runtime throw UnsupportedOperationException.
 */
package com.hihonor.hnid.core.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * HnId 常量管理类
 * 
 *
 */
public interface AccountCenterConstants {

    /**
     * An anonymous HashMap subclass initializer fills this map once, when the class loads.
     */
    public static final Map<String, String> listIndexMap = Collections.unmodifiableMap(
            new HashMap<String, String>() {
                {
                    put("LIST_INDEX_ACCOUNT", "LIST_INDEX_ACCOUNT");
                    put("LIST_INDEX_ACCOUNT_ANDSAFE", "LIST_INDEX_ACCOUNT_ANDSAFE");
                    put("LIST_INDEX_DEVICE_MANAGER", "LIST_INDEX_DEVICE_MANAGER");
                    put("LIST_INDEX_SETTING", "LIST_INDEX_SETTING");
                }
            });
}
