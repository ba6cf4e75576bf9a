package com.ixdario.fido.asmapi;

/**
 * One permission and the scope beside it that a signed-in field of an answer asks for (RespDataHandler).
 */
public class ScopePermission {
    private final String permission;

    private final String scope;

    public ScopePermission(String permission, String scope) {
        this.permission = permission;
        this.scope = scope;
    }

    public String getPermission() {
        return permission;
    }

    public String getScope() {
        return scope;
    }
}
