/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.ixdario.fido.asmapi;

public interface SignalTag {
}
