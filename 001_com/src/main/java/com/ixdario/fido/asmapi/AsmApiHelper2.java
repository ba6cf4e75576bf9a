/*
 * Final class with no members, so it adds nothing.
 */
package com.ixdario.fido.asmapi;

public final class AsmApiHelper2 {
}
