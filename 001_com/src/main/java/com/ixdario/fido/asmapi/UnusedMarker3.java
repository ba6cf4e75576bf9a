/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.ixdario.fido.asmapi;

public final class UnusedMarker3 {}
