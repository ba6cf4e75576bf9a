/*
 * Collects QR URLs under a single key; clear resets both, so the instance can be reused.
 */
package com.hihonor.hnid.common.datatype;

import android.text.TextUtils;

import java.util.ArrayList;

public class OAuthQrInfo {
    private String key;
    private ArrayList<String> qrUrls = new ArrayList<>();

    /**
     * Null or empty URIs are ignored. With isUnique set, a URI already in the list is not added
     * again; otherwise duplicates are kept in insertion order.
     */
    public void addQrUls(String uri, boolean isUnique) {
        if (!TextUtils.isEmpty(uri)) {
            if (isUnique) {
                if (!this.qrUrls.contains(uri)) {
                    this.qrUrls.add(uri);
                }
            } else {
                this.qrUrls.add(uri);
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getQrUrls() {
        return this.qrUrls;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void clear() {
        this.key = null;
        this.qrUrls.clear();
    }
}
