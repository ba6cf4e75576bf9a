package com.ixdario.fido.asmapi;

/**
 * Declares no members and is final, so it is only a type.
 * Declares no fields or methods; only the implicit no-argument constructor exists.
 */
public final class UnusedStub {}
