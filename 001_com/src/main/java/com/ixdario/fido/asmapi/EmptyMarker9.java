/*
 * Declares an interface with no members, so implementing it adds only a type.
 */
package com.ixdario.fido.asmapi;

public interface EmptyMarker9 {
}
