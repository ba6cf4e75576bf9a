/*
 * Parses a permission query result into a return code, an error reason and one Bundle per list
 * entry. The body's "auth_auth_info" is itself JSON text, parsed a second time for its
 * "permission_list" string, which buildPermissionsBundle splits into entries keyed
 * "permission_name", "scope_name", "scope_uri" and "scope_is_default".
 */
package com.hihonor.cloudservice.support.api.entity.auths;

import android.os.Bundle;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.util.SafeString;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryPermissionResp implements BaseAuthResp {
    private static final String TAG = "QueryAuthResp";
    private String errorReason;
    /**
     * Stays null when the body, "auth_auth_info" or "permission_list" is missing, when
     * auth_auth_info is empty, or when parsing fails.
     */
    private ArrayList<Bundle> permissionBundleList;
    private int rtnCode = 0;

    public QueryPermissionResp(String jsonResult) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            if (jsonObject.has("header")) {
                JSONObject header = jsonObject.getJSONObject("header");
                if (header.has("auth_rtnCode")) {
                    this.rtnCode = header.getInt("auth_rtnCode");
                }
                if (header.has("auth_errReason")) {
                    this.errorReason = header.getString("auth_errReason");
                }
            }
            if (jsonObject.has("body")) {
                JSONObject body = jsonObject.getJSONObject("body");
                if (body.has("auth_auth_info")) {
                    String authInfo = body.getString("auth_auth_info");
                    if (authInfo == null || authInfo.isEmpty()) {
                        LogX.i(TAG, "get permissions from QueryPermissionRequest is invalid", true);
                    } else {
                        // A missing "permission_list" key throws a JSONException caught below, so
                        // the list stays null rather than empty.
                        this.permissionBundleList = buildPermissionsBundle(new JSONObject(authInfo).getString("permission_list"));
                    }
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "in parase AuthResp, jsonResult invalid. ", true);
        }
    }

    // Each entry is "permission&scopeName&scopeUri&isDefault" inside a bracketed, comma-separated list
    private ArrayList<Bundle> buildPermissionsBundle(String permissionList) {
        ArrayList<Bundle> bundleList = new ArrayList<>();
        // Returns an empty list, not null, so the field is still set when there are no entries.
        if (permissionList == null || permissionList.length() <= 1) {
            LogX.i(TAG, "get permissions fail", true);
            return bundleList;
        }
        // The first and last characters are dropped without checking for brackets and all spaces
        // removed; "[p1&s1&u1&true, p2&s2]" yields "p1&s1&u1&true" and "p2&s2", while "[]" yields
        // one empty entry.
        String[] entries = SafeString.substring(permissionList, 1, permissionList.length() - 1).replace(" ", "").split(",");
        for (String entry : entries) {
            // Parts past the end of an entry are left out of its Bundle, so "p2&s2" sets only
            // permission_name and scope_name; an entry of only "&" splits to an empty array and
            // adds an empty Bundle.
            String[] parts = entry.split("&");
            Bundle bundle = new Bundle();
            if (parts.length > 0) {
                bundle.putString("permission_name", parts[0]);
            }
            if (parts.length > 1) {
                bundle.putString("scope_name", parts[1]);
            }
            if (parts.length > 2) {
                bundle.putString("scope_uri", parts[2]);
            }
            if (parts.length > 3) {
                // Only a case-insensitive "true" stores true; other text stores false, and a
                // missing fourth part leaves the key absent, which Bundle.getBoolean reads as
                // false.
                bundle.putBoolean("scope_is_default", "true".equalsIgnoreCase(parts[3]));
            }
            bundleList.add(bundle);
        }
        return bundleList;
    }

    public String getErrorReason() {
        return this.errorReason;
    }

    public ArrayList<Bundle> getPermissionBundleList() {
        return this.permissionBundleList;
    }

    public int getRtnCode() {
        return this.rtnCode;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setPermissionBundleList(ArrayList<Bundle> permissionBundleList) {
        this.permissionBundleList = permissionBundleList;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }
}
