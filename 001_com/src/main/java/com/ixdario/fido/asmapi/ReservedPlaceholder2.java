/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package com.ixdario.fido.asmapi;

public final class ReservedPlaceholder2 {
}
