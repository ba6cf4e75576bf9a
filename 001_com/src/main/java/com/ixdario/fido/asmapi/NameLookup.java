/*
 * Declares one operation that maps a path string to an AuthSession.
 */
package com.ixdario.fido.asmapi;

public interface NameLookup {
    AuthSession lookup(final String path);
}
