/*
 * Final class whose body is empty; it has no members.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarkerXe1 {
}
