// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.android.client.asm.sdk;

public interface IMatcher {
    enum RESULT {
        SUCCESS,
        CANCEL,
        ERRORAUTH,
        TIMEOUT,
        TOOMANYATTEMPTS
    }
}
