package com.ixdario.fido.asmapi;

import com.hihonor.android.security.keystore.HwUniversalKeyStoreProvider;

import java.security.Provider;

/**
 * The provider of the device key store ("HwKeystore") that holds the fingerprint login key pair.
 * It is installed before it is handed out, so the key store type can be looked up by name.
 */
public final class KeyStoreProviderUtil {
    private KeyStoreProviderUtil() {
    }

    public static Provider getProvider() {
        HwUniversalKeyStoreProvider.install();
        return new HwUniversalKeyStoreProvider();
    }
}
