/*
 * Interface with no methods, so implementing it only adds a type.
 */
package com.ixdario.fido.asmapi;

public interface ObjectMarker {
}
