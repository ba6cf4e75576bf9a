/*
 * Declares an empty interface that has no members at all.
 */
package com.ixdario.fido.asmapi;

public interface ExtensionMarker {
}
