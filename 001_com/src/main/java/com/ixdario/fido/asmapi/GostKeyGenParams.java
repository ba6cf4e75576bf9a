/*
 * Pairs a SecureRandom with a GOST public key and passes the superclass a size one less than the
 * bit length of the key's init value, so a 256-bit value gives 255.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.BCGOST3410PublicKey;

import java.security.SecureRandom;

public final class GostKeyGenParams extends EcParameterUtil {

    public BCGOST3410PublicKey publicKey;

    public GostKeyGenParams(SecureRandom secureRandom, BCGOST3410PublicKey publicKey) {
        super(secureRandom, publicKey.init.bitLength() - 1);
        this.publicKey = publicKey;
    }
}
