/*
 * Final class with no members; it holds no state.
 */
package com.ixdario.fido.asmapi;

public final class EmptyStubB3 {
}
