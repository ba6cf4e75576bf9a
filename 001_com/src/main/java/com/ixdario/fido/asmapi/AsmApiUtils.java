/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class AsmApiUtils {
}
