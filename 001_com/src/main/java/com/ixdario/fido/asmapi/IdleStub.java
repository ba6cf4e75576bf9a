/*
 * Final class with an empty body, declaring no fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class IdleStub {
}
