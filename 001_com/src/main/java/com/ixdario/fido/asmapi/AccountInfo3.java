/*
 * Mutable holder for an account's token, scope set, id and display name; all four fields are
 * public, so callers can read or set them directly as well as through the accessors.
 */
package com.ixdario.fido.asmapi;

import java.util.Set;

public class AccountInfo3 {
    public String token;
    public Set<String> scopes;
    public String accountId;
    public String displayName;

    /**
     * 获取账户关联的权限
     */
    public Set<String> getScopes() {
        return scopes;
    }

    public void setToken(String newToken) {
        this.token = newToken;
    }

    public void setScopes(Set<String> scopes) {
        // Stores the caller's set reference, so later changes to that set show through getScopes.
        this.scopes = scopes;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
