/*
 * Declares an interface with no methods, usable as a marker.
 */
package com.ixdario.fido.asmapi;

public interface AsmApiMarker {
}
