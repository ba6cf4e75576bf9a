/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarker21 {}
