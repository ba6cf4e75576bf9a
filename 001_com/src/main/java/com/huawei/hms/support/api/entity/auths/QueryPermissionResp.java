/*
 * Parses a JSON response string into a return code, an error reason and a list of permission
 * Bundles. The constructor reads the "header" object for the code and reason. It then reads
 * "auth_auth_info" from "body", which is itself a JSON string, and passes its "permission_list"
 * text to buildPermissionsBundle. A JSONException is logged and stops parsing, so fields set
 * before the failure keep their values and the rest keep their defaults.
 */
package com.huawei.hms.support.api.entity.auths;

import android.os.Bundle;

import commons.core.utils.strings.safe.ops.StringHelper;

import com.huawei.hms.support.logs.HMSLogh;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QueryPermissionResp define query permission request response.
 */
public class QueryPermissionResp implements BaseAuthResp {
    public static final String TAG = "QueryAuthResp";

    /**
     * return code.
     */
    public int rtnCode = 0;

    /**
     * Stays null when the header has no "auth_errReason".
     */
    public String errorReason;

    /**
     * permission bundles.
     */
    public ArrayList<Bundle> permissionBundleList;

    /**
     * QueryPermissionResp constructor.
     *
     * @param jsonString String
     */
    public QueryPermissionResp(String jsonString) {
        try {
            JSONObject jsonobject = new JSONObject(jsonString);
            if (jsonobject.has("header")) {
                JSONObject tempJson = jsonobject.getJSONObject("header");
                if (tempJson.has("auth_rtnCode")) {
                    this.rtnCode = tempJson.getInt("auth_rtnCode");
                }
                if (tempJson.has("auth_errReason")) {
                    this.errorReason = tempJson.getString("auth_errReason");
                }
            }
            if (jsonobject.has("body")) {
                JSONObject tempJson = jsonobject.getJSONObject("body");
                if (tempJson.has("auth_auth_info")) {
                    String bodyJson = tempJson.getString("auth_auth_info");
                    // A null or empty inner string leaves permissionBundleList null, not an empty
                    // list.
                    if (bodyJson == null || bodyJson.isEmpty()) {
                        HMSLogh.i(TAG, "get permissions from QueryPermissionRequest is invalid");
                    } else {
                        JSONObject perObject = new JSONObject(bodyJson);
                        // getString throws JSONException when "permission_list" is absent; the
                        // catch below then leaves the list null.
                        String permissions = perObject.getString("permission_list");
                        this.permissionBundleList = buildPermissionsBundle(permissions);
                    }
                }
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "in parase AuthResp, jsonResult invalid. ");
        }
    }

    // each entry is "name&scopeName&scopeUri&isDefault" inside a bracketed, comma separated list
    private ArrayList<Bundle> buildPermissionsBundle(String permissions) {
        ArrayList<Bundle> permissionList = new ArrayList<Bundle>();
        // A string of length 0 or 1 cannot hold the enclosing brackets, so an empty list is
        // returned here rather than null.
        if (permissions == null || permissions.length() <= 1) {
            HMSLogh.i(TAG, "get permissions fail");
        } else {
            // Drops the first and last character; "[a&b&c&true, d]" becomes "a&b&c&true, d", then
            // "a&b&c&true,d" once spaces are removed, giving two entries.
            permissions = StringHelper.substring(permissions, 1, permissions.length() - 1);
            // Removes every space, including spaces inside names or URIs.
            permissions = permissions.replace(" ", "");
            String[] scopeArray = permissions.split(",");
            for (String scope : scopeArray) {
                String[] scopeBody = scope.split("&");
                Bundle bundle = new Bundle();
                // Fields missing from the end of an entry are left out of the Bundle; "d" yields
                // only permission_name, and "a&b" yields permission_name and scope_name.
                if (scopeBody.length > 0) {
                    bundle.putString("permission_name", scopeBody[0]);
                }
                if (scopeBody.length > 1) {
                    bundle.putString("scope_name", scopeBody[1]);
                }
                if (scopeBody.length > 2) {
                    bundle.putString("scope_uri", scopeBody[2]);
                }
                if (scopeBody.length > 3) {
                    // Any value other than "true", in any letter case, is stored as false.
                    bundle.putBoolean("scope_is_default", "true".equalsIgnoreCase(
                        scopeBody[3]));
                }
                // A Bundle is added for every comma-split entry, even an empty one; "[]" yields
                // one Bundle whose permission_name is "".
                permissionList.add(bundle);
            }
        }
        return permissionList;
    }


    /**
     * getErrorReason.
     * <p>
     * return String
     *
     * @return String
     */
    public String getErrorReason() {
        return errorReason;
    }

    /**
     * get PermissionBundleList.
     *
     * @return ArrayList<Bundle>
     */
    public ArrayList<Bundle> getPermissionBundleList() {
        return permissionBundleList;
    }

    /**
     * getRtnCode.
     * <p>
     * return int
     *
     * @return int
     */
    public int getRtnCode() {
        return rtnCode;
    }

    /**
     * setErrorReason.
     * <p>
     * return void
     *
     * @param errorReason: String
     */
    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    /**
     * set PermissionBundleList.
     *
     * @param permissionBundleList ArrayList<Bundle>
     */
    public void setPermissionBundleList(ArrayList<Bundle> permissionBundleList) {
        this.permissionBundleList = permissionBundleList;
    }

    /**
     * setRtnCode.
     * <p>
     * return void
     *
     * @param rtnCode int
     */
    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }
}
