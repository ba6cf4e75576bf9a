/*
 * An interface with no methods, so any class may implement it.
 */
package com.ixdario.fido.asmapi;

public interface Marker {
}
