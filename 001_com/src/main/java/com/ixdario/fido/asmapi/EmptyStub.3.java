package com.ixdario.fido.asmapi;

/**
 * Declares no members; serves only as a distinct type.
 */
public final class EmptyStub {

}
