package com.ixdario.fido.asmapi;

/**
 * A named extension of the network kit's client (an interceptor or a client configurator) that
 * ApiClient2.Builder.addService takes.
 */
public interface ExtensionPoint {
    String getName();
}
