// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.appsdk.commlib.api;

public enum FidoType {
    FINGER
}
