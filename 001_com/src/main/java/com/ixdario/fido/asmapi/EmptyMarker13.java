/*
 * Declares a final class with no fields, methods or other members.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarker13 {}
