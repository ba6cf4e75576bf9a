/*
 * Builds a navigation-page event whose JSON body holds page title, id, category and other text.
 * The timestamp and backing JSONObject are fixed at construction, while the string fields and
 * navSuffix stay public and mutable. getBody writes into that same JSONObject on every call, and
 * getHeader wraps the result with a type of "nav/" plus the suffix. The fields must be set before
 * getBody or getHeader is called.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavPageInfo implements AuthPayload {
    public final long timestamp;

    public final JSONObject data;

    public String pageTitle;

    public String pageId;

    public String pageCategory;

    public String other;

    /**
     * With navSuffix left null, both the config lookup key and the header type become "nav/null".
     */
    public String navSuffix = null;

    public NavPageInfo() {
        this(System.currentTimeMillis());
    }

    public NavPageInfo(long timestamp) {
        this(timestamp, new org.json.JSONObject());
    }

    public NavPageInfo(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getKeyId() {
        return "nav/";
    }

    @Override
    public JSONObject getBody() {
        try {
            // The returned config decides whether fields are added: when it is present and
            // hasPriority() is true, the data is returned untouched.
            final FeatureConfig keyAlert = AldabexHelper.queryAldabexInfo(String.format("%s%s", "nav/", this.navSuffix));
            final EventFilter filter = new EventFilter(keyAlert);
            if (keyAlert != null && keyAlert.hasPriority()) {
                return this.data;
            }
            // Each of the four fields is written only when the filter's isNotAllowed returns true
            // for its key, and the page id goes under the key "pageID".
            if (filter.isNotAllowed("pageTitle")) {
                this.data.put("pageTitle", this.pageTitle);
            }

            // 页面 ID
            if (filter.isNotAllowed("pageID")) {
                this.data.put("pageID", this.pageId);
            }

            // 页面分类
            if (filter.isNotAllowed("pageCategory")) {
                this.data.put("pageCategory", this.pageCategory);
            }

            // 其他
            if (filter.isNotAllowed("other")) {
                this.data.put("other", this.other);
            }
        } catch (Exception e) {
        }

        return this.data;
    }

    @Override
    public JSONObject getHeader() {
        org.json.JSONObject header = new org.json.JSONObject();
        try {
            header.put("type", getKeyId() + navSuffix);
            // data 节点
            header.put("data", getBody());
        } catch (JSONException e) {
            ErrorReporter.report();
        }
        return header;
    }
}
