/*
 * Pairs one permission string with one scope URI. RespDataHandler uses these pairs to decide which
 * permission guards a response field; an instance with both values empty acts as the fallback when
 * nothing requested matches, and either value can be changed through the setters.
 */
package com.hihonor.cloudservice.hnid.api.impl;

/**
 * 权限scope配置类
 */
public class PermissionCheckConfig {

    /**
     * permission
     */
    private String permission;

    /**
     * scope
     */
    private String scopeUri;

    /**
     * 构造方法
     */
    public PermissionCheckConfig(String permission, String scopeUri) {
        this.permission = permission;
        this.scopeUri = scopeUri;
    }

    public String getPermission() {
        return permission;
    }

    public String getScopeUri() {
        return scopeUri;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setScopeUri(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return "PermissionCheckConfig{" + "permission='" + permission + '\'' + ", scopeUri='" + scopeUri + '\'' + '}';
    }
}
