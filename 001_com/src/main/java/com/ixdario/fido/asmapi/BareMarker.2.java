package com.ixdario.fido.asmapi;

/**
 * Final class with no fields or methods of its own.
 */
public final class BareMarker {}
