/*
 * Declares an empty final class that has no declared members.
 */
package com.ixdario.fido.asmapi;

public final class ReservedPlaceholder {
}
