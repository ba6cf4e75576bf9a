/*
 * Interface declaring no methods, so implementing it adds no obligations.
 */
package com.ixdario.fido.asmapi;

public interface MarkerInterface {
}
