/*
 * Declares an interface with no methods, constants or nested types.
 */
package com.ixdario.fido.asmapi;

public interface Marker5 {
}
