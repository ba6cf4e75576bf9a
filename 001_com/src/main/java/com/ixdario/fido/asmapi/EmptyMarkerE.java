/*
 * Empty final class with no fields, methods or state.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarkerE {}
