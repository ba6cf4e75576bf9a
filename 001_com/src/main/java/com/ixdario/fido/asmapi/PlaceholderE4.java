/*
 * Final subclass of a_2 that declares no members of its own.
 */
package com.ixdario.fido.asmapi;

public final class PlaceholderE4 extends com.solretix.a.k.a_2 {
}
