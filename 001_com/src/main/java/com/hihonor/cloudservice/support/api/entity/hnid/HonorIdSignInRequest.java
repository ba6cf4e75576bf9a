/*
 * Wraps sign-in options and optional get-token options into a single request that can be read from
 * and written to JSON. Parsing goes through objectFromJson, which fills the fields of this
 * instance and returns it, and toJson writes the same two keys back. The scope, permission and
 * parameter getters read the nested options and fall back to empty results when the options are
 * null. requestScopes replaces the options with a rebuilt copy that adds the given scopes.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.IHonorIdSignInRequestEntity;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.PermissionInfo;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.Scope;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class is about HonorID SignIn Request
 *
 *
 */
public class HonorIdSignInRequest implements IHonorIdSignInRequestEntity {
    private static final String TAG = "HonorIdSignInRequest";

    /**
     * Gson also accepts the alternate key when reading; the hand-written JSON methods use only the
     * main key.
     */
    @SerializedName(alternate = "accountPickerSignInOptions", value = "honorIdSignInOptions")
    HonorIdSignInOptions honorIdSignInOptions;

    @SerializedName("honorIdGetTokenOptions")
    HonorIdGetTokenOptions honorIdGetTokenOptions;

    /**
     * from Json
     *
     * @param json json
     * @return HonorIdSignInRequest
     */
    public static HonorIdSignInRequest fromJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // Parses into a new instance, so no earlier state carries over.
        return (new HonorIdSignInRequest()).objectFromJson(jsonObject);
    }

    /**
     * drop Scope
     *
     * @param scope scope
     */
    public void dropScope(String scope) {
        // Does nothing when no options are set; otherwise only the first scope with a matching URI
        // is removed.
        if (honorIdSignInOptions != null) {
            honorIdSignInOptions.removeScope(scope);
        }

    }

    /**
     * get HonorIdGetTokenOptions
     *
     * @return HonorIdGetTokenOptions
     */
    public HonorIdGetTokenOptions getHonorIdGetTokenOptions() {
        return honorIdGetTokenOptions;
    }

    /**
     * get HonorIdSignInOptions
     *
     * @return HonorIdSignInOptions
     */
    public HonorIdSignInOptions getHonorIdSignInOptions() {
        return honorIdSignInOptions;
    }

    /**
     * get PermissionInfos
     *
     * @return List of string
     */
    @Override
    public List<String> getPermissionInfos() {
        // Returns an empty list, never null, when options or their permission list are missing.
        List<String> res = new ArrayList<>();
        HonorIdSignInOptions options = getHonorIdSignInOptions();
        if (options != null && options.getPermissionArrayList() != null) {
            for (PermissionInfo info : options.getPermissionArrayList()) {
                res.add(info.getPermission());
            }
        }

        return res;
    }

    /**
     * get PermissionInfos's str
     *
     * @return permissions joined by spaces
     */
    public String getPermissionInfosStr() {
        StringBuilder sb = new StringBuilder();
        HonorIdSignInOptions options = getHonorIdSignInOptions();
        if (options != null && options.getPermissionArrayList() != null) {
            for (PermissionInfo info : options.getPermissionArrayList()) {
                // A separator goes before every entry except the first, so permissions a and b
                // give "a b".
                if (sb.length() != 0) {
                    sb.append(" ");
                }
                sb.append(info.getPermission());
            }
            return sb.toString();
        }
        return sb.toString();
    }


    /**
     * get Scopes
     *
     * @return List of str
     */
    @Override
    public List<String> getScopes() {
        List<String> scopeList = new ArrayList<>();
        HonorIdSignInOptions options = getHonorIdSignInOptions();
        // Scopes with an empty URI are skipped, so the list can be shorter than the scope list.
        if (options != null && options.getScopeArrayList() != null) {
            for (Scope scope : options.getScopeArrayList()) {
                if (!TextUtils.isEmpty(scope.getScopeUri())) {
                    scopeList.add(scope.getScopeUri());
                }
            }
        }

        return scopeList;
    }

    /**
     * get Scope's str
     *
     * @return scopes joined by spaces
     */
    public String getScopesStr() {
        StringBuilder sb = new StringBuilder();
        HonorIdSignInOptions options = getHonorIdSignInOptions();
        if (options != null && options.getScopeArrayList() != null) {
            for (Scope scope : options.getScopeArrayList()) {
                // Unlike getScopes, empty URIs are kept here: openid, an empty URI and email give
                // "openid  email" with two spaces.
                if (sb.length() != 0) {
                    sb.append(" ");
                }
                sb.append(scope.getScopeUri());
            }
            return sb.toString();
        }
        return sb.toString();
    }

    /**
     * getSignInParams
     *
     * @return String signInParams
     */
    @Override
    public String getSignInParams() {
        HonorIdSignInOptions options = getHonorIdSignInOptions();
        // Null options and an empty parameter string both lead to the empty-string result.
        if (options != null && !TextUtils
                .isEmpty(options.getSignInParams())) {
            LogX.i(TAG, "signIn signInParams = " + options.getSignInParams(), false);
            return options.getSignInParams();
        }
        return "";
    }

    /**
     * objectFromJson
     *
     * @param jsonObject jsonObject
     * @return object of HonorIdSignInRequest
     */
    public HonorIdSignInRequest objectFromJson(JSONObject jsonObject) throws JSONException {
        // getJSONObject throws JSONException when the key is missing, so the sign-in options key
        // is required.
        JSONObject json = jsonObject.getJSONObject("honorIdSignInOptions");
        if (json != null) {
            honorIdSignInOptions = HonorIdSignInOptions.fromJsonObject(json);
        }

        // The token options are optional and are parsed only when the key is present and the
        // object is non-empty; otherwise any earlier value is kept.
        if (jsonObject.has("honorIdGetTokenOptions")) {
            json = jsonObject.getJSONObject("honorIdGetTokenOptions");
            if (json != null && json.length() > 0) {
                honorIdGetTokenOptions = HonorIdGetTokenOptions.fromJsonObject(json);
            }
        }
        return this;
    }

    /**
     * requestScopes
     *
     * @param scope scope
     * @param others others
     */
    public HonorIdSignInRequest requestScopes(Scope scope, Scope... others) {
        // Builds a new options object from the current one plus the given scopes and replaces the
        // field, so any caller holding the old options does not see the added scopes.
        this.setHonorIdSignInOptions((new HonorIdSignInOptions.Builder(honorIdSignInOptions))
                .requestScopes(scope, others).build());
        return this;
    }

    /**
     * setHonorIdSignInOptions
     *
     * @param honorIdSignInOptions honorIdSignInOptions
     */
    public void setHonorIdSignInOptions(HonorIdSignInOptions honorIdSignInOptions) {
        this.honorIdSignInOptions = honorIdSignInOptions;
    }

    /**
     * toJson
     *
     * @return String
     * @throws JSONException
     */
    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Each part is written only when it is set, so a request with neither part gives "{}".
        if (honorIdSignInOptions != null) {
            jsonObject.put("honorIdSignInOptions", honorIdSignInOptions.toJsonObject());
        }

        if (honorIdGetTokenOptions != null) {
            jsonObject.put("honorIdGetTokenOptions", honorIdGetTokenOptions.toJsonObject());
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "HonorIdSignInRequest{}";
    }
}
