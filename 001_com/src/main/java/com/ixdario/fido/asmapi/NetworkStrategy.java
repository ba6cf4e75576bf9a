package com.ixdario.fido.asmapi;

/**
 * A strategy of the network kit (logging, retry) that is registered as a service (AutoService) and found by its
 * name.
 */
public interface NetworkStrategy extends ExtensionPoint {
}
