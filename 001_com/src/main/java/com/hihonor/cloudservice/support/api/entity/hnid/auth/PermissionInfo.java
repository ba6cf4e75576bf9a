/*
 * Holds one permission uri and copies it to and from a JSON object under a single key. Equality
 * and hash depend only on that uri, so two instances read from the same JSON match in sets and
 * maps.
 */
package com.hihonor.cloudservice.support.api.entity.hnid.auth;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A permission that a sign-in asks for, named by its uri. Its JSON key is its field's name, as Gson writes it.
 *
 */
public class PermissionInfo {
    private static final String KEY_PERMISSION_URI = "mPermissionUri";

    private String mPermissionUri;

    public PermissionInfo() {
    }

    public String getPermission() {
        return mPermissionUri;
    }

    public PermissionInfo setPermissionUri(String permissionUri) {
        this.mPermissionUri = permissionUri;
        return this;
    }

    public PermissionInfo fromJSONObject(JSONObject json) {
        // The null fallback leaves the uri null when the key is absent.
        mPermissionUri = json.optString(KEY_PERMISSION_URI, null);
        return this;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // On Android's JSONObject, putting a null value removes the name, so a null uri gives an
        // object without the key.
        json.put(KEY_PERMISSION_URI, mPermissionUri);
        return json;
    }

    @Override
    public boolean equals(Object other) {
        // TextUtils.equals counts two null uris as equal, which agrees with hashCode returning 0
        // for null.
        return other instanceof PermissionInfo && TextUtils.equals(mPermissionUri, ((PermissionInfo) other).mPermissionUri);
    }

    @Override
    public int hashCode() {
        return mPermissionUri == null ? 0 : mPermissionUri.hashCode();
    }
}
