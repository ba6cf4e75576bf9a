/*
 * Empty final class with no members, holding no state or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class StubHolder2 {
}
