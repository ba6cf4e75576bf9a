package com.ixdario.fido.asmapi;

/**
 * Final class without fields or methods.
 */
public final class VoidMarker {}
