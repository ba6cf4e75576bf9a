/*
 * Final class with no members at all, so instances hold no state or behavior.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarker5 {}
