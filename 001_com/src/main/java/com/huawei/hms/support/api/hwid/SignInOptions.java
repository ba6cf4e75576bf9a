/*
 * Collects the scope strings and permission strings that a sign-in request asks for. Each Builder
 * request method adds fixed strings to two HashSets, so an item requested twice is stored once, as
 * is a string shared by two requests, such as the base profile scope. build passes the builder's
 * own sets to the constructor without copying, so builder calls made after build also change the
 * options already built. Builder(SignInOptions) instead copies the contents of an existing options
 * object.
 */
package com.huawei.hms.support.api.hwid;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents a sign in options instance with scopes and permissions
 */
public class SignInOptions implements Options {

    public static final String TAG = "SignInOptions";

    public Set<String> scopes = new HashSet<String>();

    public Set<String> permissions = new HashSet<String>();

    /**
     * Replaces the field initializers with the given references, so null arguments make the
     * getters return null.
     */
    public SignInOptions(Set<String> scopes, Set<String> permissions) {
        this.scopes = scopes;
        this.permissions = permissions;
    }

    public Set<String> getPermissions() {
        return this.permissions;
    }

    public Set<String> getScopes() {
        return this.scopes;
    }

    /**
     * Builder for SignInOptions
     */
    public static final class Builder {

        public Set<String> scopes = new HashSet<String>();

        public Set<String> permissions = new HashSet<String>();

        // ----- Constructor -----
        public Builder() {}

        /**
         * Copies the entries into the builder's own sets, so later builder calls leave the source
         * options unchanged. Both of its getters must return non-null.
         */
        public Builder(SignInOptions options) {
            scopes.addAll(options.getScopes());
            permissions.addAll(options.getPermissions());
        }

        /**
         * The two lists are added independently, and nothing links a scope to a permission. A null
         * list throws NullPointerException from addAll.
         */
        public Builder addScopes(List<String> tmpScopes, List<String> tmpPermissions) {
            scopes.addAll(tmpScopes);
            permissions.addAll(tmpPermissions);
            return this;
        }

        public SignInOptions build() {
            // Every build call returns a new options object that holds the same two set instances.
            return new SignInOptions(scopes, permissions);
        }

        // ---------------- Default parameters ------------------
        /**
         * Request basic profile access token
         */
        public Builder requestAccessToken() {
            // requestAuthCode, requestOpenId and requestUid add this same scope and base profile
            // permission, and each differs from this method only in its third string.
            scopes.add("https://www.huawei.com/auth/account/base.profile");
            permissions.add("com.huawei.android.hms.account.getBaseProfile");
            permissions.add("https://www.huawei.com/auth/account/base.profile/accesstoken");
            return this;
        }

        /**
         * Request shipping address
         */
        public Builder requestAddress() {
            scopes.add("https://www.huawei.com/auth/account/shipping.address");
            permissions.add("com.huawei.android.hms.account.getShippingAddress");
            return this;
        }

        /**
         * Request age range
         */
        public Builder requestAgeRange() {
            // Adds a scope only, with no matching permission.
            scopes.add("https://www.huawei.com/auth/account/age.range");
            return this;
        }

        /**
         * Request basic profile access token, service authorization code
         */
        public Builder requestAuthCode() {
            scopes.add("https://www.huawei.com/auth/account/base.profile");
            permissions.add("com.huawei.android.hms.account.getBaseProfile");
            permissions.add("https://www.huawei.com/auth/account/base.profile/serviceauthcode");
            return this;
        }

        /**
         * Request country code
         */
        public Builder requestCountryCode() {
            scopes.add("https://www.huawei.com/auth/account/country");
            // Adds the base profile permission as well, but not the base profile scope.
            permissions.add("com.huawei.android.hms.account.getBaseProfile");
            permissions.add("com.huawei.android.hms.account.getCountry");
            return this;
        }

        public Builder requestMemberInfo() {
            // Adds two scopes, each with its own permission.
            scopes.add("https://www.huawei.com/auth/member/growthinfo");
            permissions.add("com.huawei.android.hms.member.getMemberGrowthInfo");
            scopes.add("https://www.huawei.com/auth/member/growthdetails");
            permissions.add("com.huawei.android.hms.member.getMemberGrowthDetails");
            return this;
        }

        /**
         * Request openid only authorization from user
         */
        public Builder requestOpenId() {
            scopes.add("https://www.huawei.com/auth/account/base.profile");
            permissions.add("com.huawei.android.hms.account.getBaseProfile");
            permissions.add("com.huawei.android.hms.account.getOpenID");
            return this;
        }

        /**
         * Request realname information from user
         */
        public Builder requestRealName() {
            scopes.add("https://www.huawei.com/auth/realname/realnameinfo");
            permissions.add("com.huawei.hms.realname.realNameInfo");
            return this;
        }

        /**
         * Request UID
         */
        public Builder requestUid() {
            scopes.add("https://www.huawei.com/auth/account/base.profile");
            permissions.add("com.huawei.android.hms.account.getBaseProfile");
            permissions.add("com.huawei.android.hms.account.getUID");
            return this;
        }
    }
}
