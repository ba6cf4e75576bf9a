/*
 * Marker interface that extends MappedRequest and declares no members of its own.
 */
package com.ixdario.fido.asmapi;

public interface ApplyGroupContract extends MappedRequest {
}
