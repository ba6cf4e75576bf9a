package com.ixdario.fido.asmapi;

import java.util.Map;

/**
 * A mutable holder with no checks. label and extras may be null, and the extras map is stored and
 * returned as the same reference.
 */
public class RequestContext {

    /** 请求的标签. */
    public String label;

    /** 额外的信息. */
    public Map<String, String> extras;

    /**
     * get method.
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * set method.
     *
     * @param label label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * get method.
     *
     * @return extras
     */
    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * set method.
     *
     * @param extras extras
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
