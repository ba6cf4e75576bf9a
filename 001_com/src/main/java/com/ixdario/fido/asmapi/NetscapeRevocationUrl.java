/*
 * Copies another DerStringObject's init() value; toString prefixes that value with a fixed label.
 */
package com.ixdario.fido.asmapi;

public final class NetscapeRevocationUrl extends DerStringObject {
    public NetscapeRevocationUrl(DerStringObject value) {
        super(value.init());
    }

    @Override
    public final String toString() {
        return "NetscapeRevocationURL: " + init();
    }
}
