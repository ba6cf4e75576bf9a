/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ixdario.fido.asmapi;

public final class ResourceConstants {
}
