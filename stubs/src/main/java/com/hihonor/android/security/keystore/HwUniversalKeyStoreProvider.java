// Stand-in for the ROM's key store provider (com.hihonor.android.security.keystore, ROM extension
// API that no registry serves). A device without the extension offers no such key store: the
// provider holds no algorithms, so requests to it fail with NoSuchAlgorithmException.
package com.hihonor.android.security.keystore;

import java.security.Provider;

public class HwUniversalKeyStoreProvider extends Provider {

    public HwUniversalKeyStoreProvider() {
        super("HwUniversalKeyStore", "1.0", "ROM key store (not available)");
    }

    /** Nothing to install on a device without the extension. */
    public static void install() {
    }
}
