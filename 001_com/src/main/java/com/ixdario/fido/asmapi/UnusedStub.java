package com.ixdario.fido.asmapi;

/**
 * Declares no members and is final, so it is only a type.
 */
public final class UnusedStub {}
