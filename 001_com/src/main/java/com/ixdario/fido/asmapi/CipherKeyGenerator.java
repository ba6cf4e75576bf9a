/*
 * Passes the parent a random source and a size, which is getSDKVersion, or Cardinal's bit length
 * when that is 0, and keeps the CipherSpi.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.CipherSpi;

import java.security.SecureRandom;

public final class CipherKeyGenerator extends EcParameterUtil {
    public CipherSpi cipher;

    public CipherKeyGenerator(
            SecureRandom random,
            CipherSpi cipher) {
        super(random, cipher.getSDKVersion == 0 ? cipher.Cardinal.bitLength() : cipher.getSDKVersion);

        this.cipher = cipher;
    }
}
