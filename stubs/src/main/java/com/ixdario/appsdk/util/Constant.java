// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.appsdk.util;

public final class Constant {
    /** Whether the matcher shows the system BiometricPrompt instead of its own dialog. */
    public static boolean BIOMETRIC_UI = false;

    private Constant() {
    }
}
