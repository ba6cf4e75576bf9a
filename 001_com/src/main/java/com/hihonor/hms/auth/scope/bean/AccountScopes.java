/*
 * Mutable, serializable holder of one account's index, authorized scope set and expiry time,
 * filled through the constructor or setters with no validation.
 */
package com.hihonor.hms.auth.scope.bean;

import java.io.Serializable;
import java.util.Set;

/**
 * Authorized scopes of an account.
 */
public class AccountScopes implements Serializable {

    /** Index that identifies the account. */
    public String accountIndex;

    /** Scopes authorized for the account. */
    public Set<String> authorizedScopes;

    /** Time at which the authorization expires. */
    public long expiredTime;

    /**
     * Stores the given set reference, not a copy, so later changes the caller makes to that set
     * are also seen here; null values are accepted as given.
     */
    public AccountScopes(
            String accountIndex, Set<String> authorizedScopes, long expiredTime) {
        this.accountIndex = accountIndex;
        this.authorizedScopes = authorizedScopes;
        this.expiredTime = expiredTime;
    }

    public String getAccountIndex() {
        return this.accountIndex;
    }

    public Set<String> getAuthorizedScopes() {
        return this.authorizedScopes;
    }

    public long getExpiredTime() {
        return this.expiredTime;
    }

    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    /**
     * Replaces the reference in the same way as the constructor, with no copy made.
     */
    public void setAuthorizedScopes(Set<String> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
