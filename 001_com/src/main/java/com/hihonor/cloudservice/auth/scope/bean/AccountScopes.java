/*
 * Holds one account's authorization entry: an account index, the set of scope URIs granted to it
 * and an expiry time, all replaceable through setters. The constructor and setter keep the given
 * set by reference, so whoever mutates that set, including AppScope when it refills it in place,
 * changes this entry directly.
 */
package com.hihonor.cloudservice.auth.scope.bean;

import java.io.Serializable;
import java.util.Set;

public class AccountScopes implements Serializable {
    private String accountIndex;

    private Set<String> authorizedScopes;

    private long expiredTime;

    public AccountScopes(String accountIndex, Set<String> authorizedScopes, long expiredTime) {
        this.accountIndex = accountIndex;
        this.authorizedScopes = authorizedScopes;
        this.expiredTime = expiredTime;
    }

    public String getAccountIndex() {
        return accountIndex;
    }

    public Set<String> getAuthorizedScopes() {
        return authorizedScopes;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    public void setAuthorizedScopes(Set<String> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
