/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.ixdario.fido.asmapi;

public final class AsmApiEmptyHolder {
}
