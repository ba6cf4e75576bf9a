package com.ixdario.fido.asmapi;

/**
 * Final and memberless; it carries no data and cannot be subclassed.
 */
public final class EmptyMarker {}
