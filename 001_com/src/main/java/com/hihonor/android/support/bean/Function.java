package com.hihonor.android.support.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * One component of the support screens as the server's function configuration names it
 * ("search", "feedback", "log", "online_service", "yoyo", "hot_ask", ...): whether it is on, and
 * its properties (addresses, languages).
 */
public class Function implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private boolean enable;

    private Map<String, String> props;

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Null when the component has no such property.
     */
    public String getProp(String key) {
        return props == null ? null : props.get(key);
    }
}
