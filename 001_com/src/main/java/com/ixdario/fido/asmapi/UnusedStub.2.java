package com.ixdario.fido.asmapi;

/**
 * Declares no fields or methods; only the implicit no-argument constructor exists.
 */
public class UnusedStub {
}
