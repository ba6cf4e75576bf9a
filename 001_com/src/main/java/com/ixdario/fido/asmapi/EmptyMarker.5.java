package com.ixdario.fido.asmapi;

/**
 * Final class with no fields and no methods.
 */
public final class EmptyMarker {}
