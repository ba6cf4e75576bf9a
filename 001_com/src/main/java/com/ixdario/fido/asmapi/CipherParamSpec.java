package com.ixdario.fido.asmapi;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Specifies the parameter encrypted and decrypted for cipher.
 */
public final class CipherParamSpec implements AlgorithmParameterSpec {
    /**
     * Obtaining Key Material
     *
     * @return Key Bytes
     */
    public static byte[] getKeyBytes() {
        // Returns whatever this call yields for a null argument; nothing is cached here.
        return com.solretix.a.j2.k(null);
    }
}
