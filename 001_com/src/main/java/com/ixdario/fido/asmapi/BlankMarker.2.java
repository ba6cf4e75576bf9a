package com.ixdario.fido.asmapi;

/**
 * Final class with no members; it holds no state.
 */
public final class BlankMarker {}
