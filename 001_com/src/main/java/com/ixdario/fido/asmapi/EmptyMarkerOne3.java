/*
 * Declares an empty final class; it defines no members at all.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarkerOne3 {}
