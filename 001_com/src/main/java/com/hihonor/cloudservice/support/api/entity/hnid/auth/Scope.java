/*
 * A scope named by a single uri string. It travels either as JSON under one key or through an
 * Android Parcel as that one string. Equality, hash and toString all use only the uri.
 */
package com.hihonor.cloudservice.support.api.entity.hnid.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A scope that a sign-in asks for or was granted, named by its uri. Its JSON key is its field's name, as Gson
 * writes it.
 *
 */
public class Scope implements Parcelable {
    private static final String KEY_SCOPE_URI = "mScopeUri";

    /**
     * Rebuilds a Scope from the single string that writeToParcel writes. Any field added later
     * must be read here in the same order it is written.
     */
    public static final Creator<Scope> CREATOR = new Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel in) {
            return new Scope(in.readString());
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };

    private String mScopeUri;

    public Scope() {
    }

    public Scope(String scopeUri) {
        this.mScopeUri = scopeUri;
    }

    public String getScopeUri() {
        return mScopeUri;
    }

    public Scope fromJSONObject(JSONObject json) {
        // A missing key gives null, so a scope with a null uri comes back null after toJSONObject
        // and fromJSONObject.
        mScopeUri = json.optString(KEY_SCOPE_URI, null);
        return this;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_SCOPE_URI, mScopeUri);
        return json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && TextUtils.equals(mScopeUri, ((Scope) other).mScopeUri);
    }

    @Override
    public int hashCode() {
        return mScopeUri == null ? 0 : mScopeUri.hashCode();
    }

    @Override
    public String toString() {
        // Returns the uri itself, so the result is null for a scope built with the no-argument
        // constructor.
        return mScopeUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the uri is written; createFromParcel reads it back through the one-argument
        // constructor.
        dest.writeString(mScopeUri);
    }
}
