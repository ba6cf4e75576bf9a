// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.appsdk.commlib.api;

public class FidoParam {
    private boolean useBioApiFingerprintUI;

    public void enableUseBioApiFingerprintUI(boolean enable) {
        this.useBioApiFingerprintUI = enable;
    }
}
