/*
 * Holds two string constants, each computed once at class load by NameResolver.resolve.
 */
package com.ixdario.fido.asmapi;

public final class ServiceKeys {
    public static final String primaryKey = NameResolver.resolve("hiskytone");

    public static final String secondaryKey = NameResolver.resolve("wallet");
}
