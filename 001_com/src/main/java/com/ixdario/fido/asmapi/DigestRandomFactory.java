/*
 * Builds key handles from 32 random bytes. initParams must run first to supply the SecureRandom.
 * init then uses it to fill the buffer and pairs both resulting objects in a KeyHandle.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.DigestSignatureSpi$MD5;
import com.solretix.a.DigestSignatureSpi$RIPEMD256;

import java.security.SecureRandom;

public final class DigestRandomFactory implements KeyGenerator2 {
    public SecureRandom random;

    @Override
    public final void initParams(EcParameterUtil eccgen) {
        this.random = eccgen.random;
    }

    @Override
    public final KeyHandle init() {
        DigestSignatureSpi$MD5 digest = new DigestSignatureSpi$MD5(this.random);
        byte[] bytes = new byte[32];
        PointEncoder.fillRandom(digest.Cardinal, bytes);
        DigestSignatureSpi$RIPEMD256 ripemd = new DigestSignatureSpi$RIPEMD256(bytes, 0);
        return new KeyHandle(ripemd, digest);
    }
}
