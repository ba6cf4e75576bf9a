/*
 * Holds the scopes, permissions and free-form sign-in parameter string for a sign-in request, and
 * converts them to and from org.json objects. A request is built either through the constructors
 * or through the nested Builder, which gathers entries into sets and hands them to the set-based
 * constructor. fromJson and fromJsonObject rebuild an instance by parsing each array entry through
 * Scope and PermissionInfo, and toJsonObject writes the same three keys back. removeScope edits
 * the held scope list in place, so it changes any list that was passed in or handed out by the
 * getter.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.PermissionInfo;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.Scope;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class is about honorID SignIn Options
 *
 *
 */
public class HonorIdSignInOptions {
    private static final String TAG = "HonorIdSignInOptions";

    /**
     * Key name used both by Gson through the annotation and by the hand-written JSON methods
     * below.
     */
    @SerializedName("scopeArrayList")
    private ArrayList<Scope> scopeArrayList;

    @SerializedName("permissionArrayList")
    private ArrayList<PermissionInfo> permissionArrayList;

    /**
     * Starts as an empty string, so an instance made without it still serializes a non-null value.
     */
    @SerializedName("signInParams")
    private String signInParams = "";

    /**
     * HonorIdSignInOptions construction method
     *
     * @param scopeArrayList scopeArrayList
     * @param permissionArrayList permissionArrayList
     */
    public HonorIdSignInOptions(ArrayList<Scope> scopeArrayList,
        ArrayList<PermissionInfo> permissionArrayList) {
        // Both lists are stored as given, not copied, so later changes by the caller or by
        // removeScope are seen on both sides.
        this.scopeArrayList = scopeArrayList;
        this.permissionArrayList = permissionArrayList;
    }

    /**
     * HonorIdSignInOptions construction method by Set
     *
     * @param scopes         scopes
     * @param permissionSet permissionSet
     */
    public HonorIdSignInOptions(Set<Scope> scopes, Set<PermissionInfo> permissionSet) {
        // Copies each set into a new list, so the order of the lists follows the sets' iteration
        // order.
        this(new ArrayList<>(scopes), new ArrayList<>(permissionSet));
    }

    /**
     * HonorIdSignInOptions construction method by ArrayList
     *
     * @param scopeArrayList scopeArrayList
     * @param permissionArrayList permissionArrayList
     * @param signInParams signInParams
     */
    public HonorIdSignInOptions(ArrayList<Scope> scopeArrayList,
        ArrayList<PermissionInfo> permissionArrayList, String signInParams) {
        // Delegates the list fields first, then overrides the default empty parameter string.
        this(scopeArrayList, permissionArrayList);
        this.signInParams = signInParams;
    }

    /**
     * HonorIdSignInOptions construction method by Set
     *
     * @param scopes scopes
     * @param permissionSet permissionSet
     * @param signInParams signInParams
     */
    public HonorIdSignInOptions(Set<Scope> scopes, Set<PermissionInfo> permissionSet,
        String signInParams) {
        this(new ArrayList<>(scopes), new ArrayList<>(permissionSet), signInParams);
    }

    /**
     * Leaves both lists null and signInParams empty until setters are called.
     */
    public HonorIdSignInOptions() {
    }

    /**
     * from Json
     *
     * @param json json
     * @return HonorIdSignInOptions
     * @throws JSONException
     */
    public static HonorIdSignInOptions fromJson(String json) throws JSONException {
        // A null or empty string yields null instead of an exception.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = new JSONObject(json);
            return fromJsonObject(jsonObject);
        }

        return null;
    }

    /**
     * from Json Object
     *
     * @param jsonObject jsonObject
     * @return HonorIdSignInOptions
     * @throws JSONException
     */
    public static HonorIdSignInOptions fromJsonObject(JSONObject jsonObject) throws JSONException {
        // org.json's getJSONArray throws JSONException when the key is missing or not an array, so
        // both list keys must be present.
        JSONArray scopeJArray = jsonObject.getJSONArray("scopeArrayList");
        ArrayList<Scope> scopeArrayList = new ArrayList();
        if (scopeJArray != null) {
            for (int i = 0; i < scopeJArray.length(); ++i) {
                JSONObject json = scopeJArray.getJSONObject(i);
                // Each entry is parsed by a fresh Scope whose fromJSONObject result is stored.
                scopeArrayList.add((new Scope()).fromJSONObject(json));
            }
        }

        JSONArray permissionJArray = jsonObject.getJSONArray("permissionArrayList");
        ArrayList<PermissionInfo> permissionArrayList = new ArrayList();

        if (permissionJArray != null) {
            for (int i = 0; i < permissionJArray.length(); ++i) {
                JSONObject json = permissionJArray.getJSONObject(i);
                permissionArrayList.add((new PermissionInfo()).fromJSONObject(json));
            }
        }
        // optString gives an empty string when the key is absent.
        String signInParams = jsonObject.optString("signInParams");
        LogX.i(TAG, "fromJsonObject signInParams = " + signInParams, false);
        return new HonorIdSignInOptions(scopeArrayList, permissionArrayList, signInParams);
    }

    /**
     * to Json
     *
     * @return String
     * @throws JSONException
     */
    public String toJson() throws JSONException {
        return this.toJsonObject().toString();
    }

    /**
     * to Json Object
     *
     * @return JSONObject
     * @throws JSONException
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null list is left out of the output instead of being written as an empty array.
        if (this.scopeArrayList != null) {
            JSONArray jArray = new JSONArray();
            Iterator iterator = this.scopeArrayList.iterator();

            while (iterator.hasNext()) {
                Scope scope = (Scope) iterator.next();
                jArray.put(scope.toJSONObject());
            }

            jsonObject.put("scopeArrayList", jArray);
        }

        if (this.permissionArrayList != null) {
            JSONArray jArray = new JSONArray();
            Iterator iterator = this.permissionArrayList.iterator();

            while (iterator.hasNext()) {
                PermissionInfo permissionInfo = (PermissionInfo) iterator.next();
                jArray.put(permissionInfo.toJSONObject());
            }
            jsonObject.put("permissionArrayList", jArray);
        }
        // Written on every call, unlike the two lists.
        jsonObject.put("signInParams", this.signInParams);
        LogX.i(TAG, "toJsonObject signInParams = " + signInParams, false);
        return jsonObject;
    }

    /**
     * getScopeArrayList
     *
     * @return ArrayList
     */
    public ArrayList<Scope> getScopeArrayList() {
        return scopeArrayList;
    }

    /**
     * getPermissionArrayList
     *
     * @return getPermissionArrayList
     */
    public ArrayList<PermissionInfo> getPermissionArrayList() {
        return permissionArrayList;
    }

    /**
     * setScopeArrayList
     *
     * @param scopeArrayList scopeArrayList
     */
    public void setScopeArrayList(ArrayList<Scope> scopeArrayList) {
        this.scopeArrayList = scopeArrayList;
    }

    /**
     * setPermissionArrayList
     *
     * @param permissionArrayList permissionArrayList
     */
    public void setPermissionArrayList(ArrayList<PermissionInfo> permissionArrayList) {
        this.permissionArrayList = permissionArrayList;
    }

    /**
     * getSignInParams
     *
     * @return String signInParams
     */
    public String getSignInParams() {
        return signInParams;
    }

    /**
     * setSignInParams
     *
     * @param signInParams signInParams
     */
    public void setSignInParams(String signInParams) {
        this.signInParams = signInParams;
    }

    /**
     * remove Scope
     *
     * @param scopeUri scopeUri
     */
    public void removeScope(String scopeUri) {
        // A null or empty list is left untouched.
        if (this.scopeArrayList != null && !this.scopeArrayList.isEmpty()) {
            Iterator iterator = this.scopeArrayList.iterator();
            // Advances until a scope's URI equals scopeUri, then removes only that first match;
            // for a list openid, email, openid, removeScope of openid leaves email, openid.
            // Reaching the end without a match returns with nothing removed.
            do {
                if (!iterator.hasNext()) {
                    return;
                }

            } while (!((Scope) iterator.next()).getScopeUri().equals(scopeUri));

            iterator.remove();
            return;
        }

    }

    @Override
    public String toString() {
        // Returns fixed text, so no field values appear in logs or debug output.
        return "HonorIdSignInOptions{}";
    }

    /**
     * This Class is about Builder
     *
     *
     */
    public static final class Builder {
        /**
         * The builder's running state; build passes these sets to the set-based constructor, so
         * the order in the built lists follows HashSet iteration, not call order.
         */
        private Set<Scope> signInScopes = new HashSet<>();
        private Set<PermissionInfo> permissionSet = new HashSet<>();
        private String signInParams = "";

        public Builder() {
        }

        /**
         * Seeds the builder with the given options' scopes, permissions and parameters; a null
         * argument keeps the empty defaults.
         */
        public Builder(HonorIdSignInOptions hwIdSignInOptions) {
            if (hwIdSignInOptions != null) {
                this.signInScopes.addAll(hwIdSignInOptions.getScopeArrayList());
                this.permissionSet.addAll(hwIdSignInOptions.getPermissionArrayList());
                this.signInParams = hwIdSignInOptions.getSignInParams();
            }
        }

        public HonorIdSignInOptions build() {
            // Each call creates a new instance with new lists, so one builder can be built more
            // than once.
            return new HonorIdSignInOptions(this.signInScopes, this.permissionSet, signInParams);
        }

        /**
         * Adds only a permission, no scope.
         */
        public Builder requestAccessToken() {
            PermissionInfo permissionInfo = new PermissionInfo();
            permissionInfo.setPermissionUri("https://www.hihonor.com/auth/account/base.profile/accesstoken");
            permissionSet.add(permissionInfo);
            return this;
        }

        public Builder requestAgeRange() {
            return requestScopes(new Scope("https://www.hihonor.com/auth/account/age.range"));
        }

        public Builder requestBaseProfile() {
            this.requestScopes(new Scope("https://www.hihonor.com/auth/account/base.profile"));
            return this;
        }

        /**
         * Adds both a scope and a permission, unlike the other request methods, which add one or
         * the other.
         */
        public Builder requestCountryCode() {
            this.requestScopes(new Scope("https://www.hihonor.com/auth/account/country"));
            PermissionInfo countryCodePermission = new PermissionInfo()
                    .setPermissionUri("com.dorbebex.account.getCountry");
            permissionSet.add(countryCodePermission);
            return this;
        }

        public Builder requestEmail() {
            this.requestScopes(new Scope("email"));
            return this;
        }

        public Builder requestId() {
            return this.requestScopes(new Scope("openid"));
        }

        /**
         * Adds only a permission entry, leaving the scopes unchanged.
         */
        public Builder requestIdToken() {
            PermissionInfo p = new PermissionInfo().setPermissionUri("idtoken");
            permissionSet.add(p);
            return this;
        }

        public Builder requestProfile() {
            this.requestScopes(new Scope("profile"));
            return this;
        }

        /**
         * The first scope is always added; the others are added only when the array is non-null
         * and non-empty.
         */
        public Builder requestScopes(Scope scope, Scope... others) {
            this.signInScopes.add(scope);
            if (others != null && others.length > 0) {
                this.signInScopes.addAll(Arrays.asList(others));
            }

            return this;
        }

        /**
         * Adds only a permission, no scope.
         */
        public Builder requestServerAuthCode() {
            PermissionInfo permissionInfo = new PermissionInfo();
            permissionInfo.setPermissionUri("https://www.hihonor.com/auth/account/base.profile/serviceauthcode");
            permissionSet.add(permissionInfo);
            return this;
        }

        /**
         * Adds only a permission entry, leaving the scopes unchanged.
         */
        public Builder requestUid() {
            permissionSet.add(new PermissionInfo().setPermissionUri("com.dorbebex.account.getUID"));
            return this;
        }
    }
}
