package com.ixdario.fido.asmapi;

/**
 * Declares no fields or methods and carries no state or behaviour.
 */
public final class EmptyStub {
}
