package com.hihonor.cloudservice.auth.scope.bean;

import java.io.Serializable;

/**
 * One scope of an app's permission map: the name and uri of the scope that a permission belongs to, and whether
 * the scope is granted by default (then every permission of it passes without an authorization).
 */
public class Scope implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    private final String uri;

    private final boolean isDefault;

    public Scope(String name, String uri, boolean isDefault) {
        this.name = name;
        this.uri = uri;
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public String getURI() {
        return uri;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public String toString() {
        return "Scope{name=" + name + ", uri=" + uri + ", isDefault=" + isDefault + "}";
    }
}
