/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarkerFive2 {}
