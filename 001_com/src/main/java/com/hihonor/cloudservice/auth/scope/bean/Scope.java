package com.hihonor.cloudservice.auth.scope.bean;

import java.io.Serializable;

/**
 * One scope of an app's permission map: the scope uri that a permission belongs to, and whether the scope is
 * granted by default (then every permission of it passes without an authorization).
 */
public class Scope implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String uri;

    private final boolean isDefault;

    public Scope(String uri, boolean isDefault) {
        this.uri = uri;
        this.isDefault = isDefault;
    }

    public String getURI() {
        return uri;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public String toString() {
        return "Scope{uri=" + uri + ", isDefault=" + isDefault + "}";
    }
}
