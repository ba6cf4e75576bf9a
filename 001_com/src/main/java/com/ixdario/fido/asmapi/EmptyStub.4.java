package com.ixdario.fido.asmapi;

/**
 * Declared final with no members, so it holds no state or behavior.
 */
public final class EmptyStub {}
