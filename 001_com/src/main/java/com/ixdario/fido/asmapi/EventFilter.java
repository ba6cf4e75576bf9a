package com.ixdario.fido.asmapi;

import java.util.ArrayList;

/**
 * 事件过滤，限制事件上报的key
 *
 */
public final class EventFilter {
    /**
     * 允许上报事件
     */
    public final ArrayList<String> allowedKeys = new ArrayList<>();

    /**
     * 阻塞事件
     */
    public final ArrayList<String> blockedKeys = new ArrayList<>();

    /**
     * 事件过滤器
     *
     * @param eventFilter 事件过滤
     */
    public EventFilter(FeatureConfig eventFilter) {
        // Only a config whose featureType is "event", ignoring case, fills the lists. Otherwise
        // both stay empty.
        if (eventFilter != null && eventFilter.featureType.equalsIgnoreCase("event")) {
            // A pair whose second value StringUtils4.isTrue accepts goes to blockedKeys, any other
            // to allowedKeys. Duplicates are kept.
            for (StringPair3 stringPari : eventFilter.keysOverride) {
                //要么被block要么被allow,根据value判断
                (StringUtils4.isTrue(stringPari.second) ? blockedKeys : allowedKeys).add(stringPari.first);
            }
        }
    }

    /**
     * 是否不允许
     *
     * @param key 键值
     * @return 是否不允许
     */
    public final boolean isNotAllowed(String key) {
        // Checks allowedKeys only, so a key in neither list is also not allowed.
        return !isAllowed(key);
    }

    /**
     * 是否被阻塞
     *
     * @param key key
     * @return boolean
     */
    public final boolean isBlocked(String key) {
        return blockedKeys.contains(key);
    }

    /**
     * 是否允许
     *
     * @param key key
     * @return boolean
     */
    public final boolean isAllowed(String key) {
        return allowedKeys.contains(key);
    }
}
