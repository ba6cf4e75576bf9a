/*
 * Final class with no members; it declares nothing to call.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHelper {
}
