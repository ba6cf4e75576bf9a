package com.hihonor.cloudservice.support.api.hnid;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Options to request specific user information.
 * <p>
 * User information is requested by scopes and permissions. The {@link SignInOptions.Builder} class is used to create an object of the {@link SignInOptions} class.
 */
public class SignInOptions implements Options {
    private static final String TAG = "SignInOptions";
    private Set<String> permissions;
    private Set<String> scopes = new HashSet<>();

    /**
     * SignInOptions constructor
     *
     * @param scopes             the scopes to pass
     * @param permissions        the required permissions
     */
    public SignInOptions(Set<String> scopes, Set<String> permissions) {
        // Both sets are stored as given, without copying. Builder.build passes copies of its own
        // sets, so later calls on that builder do not change the built options.
        this.scopes = scopes;
        this.permissions = permissions;
    }

    /**
     * Get permissions
     *
     * @return list of permissions
     */
    public Set<String> getPermissions() {
        return permissions;
    }

    /**
     * Get scope
     *
     * @return list of scope
     */
    public Set<String> getScopes() {
        return scopes;
    }

    /**
     * Builder of SignInOptions
     */
    public static final class Builder {
        private Set<String> permissions = new HashSet<>();
        private Set<String> scopes = new HashSet<>();

        public Builder() {
        }

        /**
         * Creates a builder holding the scopes and permissions of the given options
         *
         * @param options the options to copy
         */
        public Builder(SignInOptions options) {
            // Both sets of the given options must be non-null. They are copied, so this builder
            // does not share sets with the given options.
            scopes.addAll(options.getScopes());
            permissions.addAll(options.getPermissions());
        }

        /**
         * Add scopes and permissions
         *
         * @param scopesList         the list of scopes
         * @param permissionsList    the list of permissions
         * @return the Builder
         */
        public Builder addScopes(List<String> scopesList, List<String> permissionsList) {
            // Both lists must be non-null. Duplicates already present are kept once, since the
            // targets are sets.
            scopes.addAll(scopesList);
            permissions.addAll(permissionsList);
            return this;
        }

        /**
         * Build the SignInOption
         */
        public SignInOptions build() {
            return new SignInOptions(new HashSet<>(scopes), new HashSet<>(permissions));
        }

        /**
         * Request access Token
         */
        public Builder requestAccessToken() {
            // Several request methods add the same base.profile scope and getBaseProfile
            // permission. The sets keep one copy, so these calls can be combined in any order.
            scopes.add("https://www.hihonor.com/auth/account/base.profile");
            permissions.add("com.dorbebex.account.getBaseProfile");
            permissions.add("https://www.hihonor.com/auth/account/base.profile/accesstoken");
            return this;
        }

        /**
         * Request address
         */
        public Builder requestAddress() {
            // Add address
            scopes.add("https://www.hihonor.com/auth/account/shipping.address");
            permissions.add("com.dorbebex.account.getShippingAddress");
            return this;
        }

        /**
         * Request age range
         */
        public Builder requestAgeRange() {
            // Add age range
            scopes.add("https://www.hihonor.com/auth/account/age.range");
            // Adds only a scope, with no matching permission.
            return this;
        }

        /**
         * Request authorization code
         */
        public Builder requestAuthCode() {
            // Add server authorization code
            scopes.add("https://www.hihonor.com/auth/account/base.profile");
            permissions.add("com.dorbebex.account.getBaseProfile");
            permissions.add("https://www.hihonor.com/auth/account/base.profile/serviceauthcode");
            return this;
        }

        /**
         * Request country codee
         */
        public Builder requestCountryCode() {
            // Add country code
            scopes.add("https://www.hihonor.com/auth/account/country");
            permissions.add("com.dorbebex.account.getBaseProfile");
            permissions.add("com.dorbebex.account.getCountry");
            return this;
        }

        /**
         * Request MemberInfo
         */
        public Builder requestMemberInfo() {
            // Adds no scope or permission; the builder is returned unchanged.
            return this;
        }

        /**
         * Request Open ID
         */
        public Builder requestOpenId() {
            scopes.add("https://www.hihonor.com/auth/account/base.profile");
            permissions.add("com.dorbebex.account.getBaseProfile");
            permissions.add("com.dorbebex.account.getOpenID");
            return this;
        }

        /**
         * Request Real Name
         */
        public Builder requestRealName() {
            scopes.add("https://www.hihonor.com/auth/account/managerealname");
            permissions.add("com.dorbebex.account.manageRealNameInfo");
            return this;
        }

        /**
         * Request UID
         */
        public Builder requestUid() {
            scopes.add("https://www.hihonor.com/auth/account/base.profile");
            permissions.add("com.dorbebex.account.getBaseProfile");
            permissions.add("com.dorbebex.account.getUID");
            return this;
        }
    }
}
