package com.ixdario.fido.asmapi;

/**
 * Declares no fields or methods and cannot be subclassed.
 */
public final class PlaceholderThree4 {}
