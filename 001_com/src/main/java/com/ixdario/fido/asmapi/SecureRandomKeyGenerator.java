package com.ixdario.fido.asmapi;

import com.solretix.a.DigestSignatureSpi$SHA224;

import java.security.SecureRandom;

/**
 * 密钥生成器
 *
 */
public final class SecureRandomKeyGenerator extends EcParameterUtil {
    public DigestSignatureSpi$SHA224 params;

    /**
     * Constructor; the strength falls back to the bit length of the parameters when unset.
     *
     * @param random SecureRandom
     * @param params key generation parameters
     */
    public SecureRandomKeyGenerator(SecureRandom random, DigestSignatureSpi$SHA224 params) {
        // Zero means unset, so the bit length of params.init is used; otherwise cca_continue is
        // passed as given.
        super(random, params.cca_continue == 0 ? params.init.bitLength() : params.cca_continue);
        this.params = params;
    }
}
