// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.appsdk;

public final class FidoIn {
    private String fidoIn;

    public static FidoIn Builder() {
        return new FidoIn();
    }

    public FidoIn setFidoIn(String fidoIn) {
        this.fidoIn = fidoIn;
        return this;
    }
}
