// Stand-in for the core of the Forter fraud-prevention SDK (com.aldabex.mobile.fortersdk, obfuscated name a_2; no
// registry serves it), a device-fingerprint SDK that is not rebuilt. It sits in 001_com, not stubs/, because it hands
// out the SDK's classes that the program vendors in com.ixdario.fido.asmapi. Nothing in the program starts the SDK,
// so it never loads its server configuration.
package com.aldabex.mobile.fortersdk;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    /** The feature configuration of the started SDK: none, as the SDK is never started. */
    public ae q() {
        return null;
    }
}
