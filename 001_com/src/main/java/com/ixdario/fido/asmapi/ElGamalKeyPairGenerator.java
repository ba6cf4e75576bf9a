/*
 * Builds a ClusterPair from parameters stored earlier by initParams, so initParams must run before
 * init reads keyParams. init draws a random BigInteger from the stored CipherSpi and its random
 * field, then derives a second value from it with modPow. The derived value is wrapped in a
 * CipherSpi$PKCS1v1_5Padding and the random one in a BCElGamalPublicKey.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.BCElGamalPublicKey;
import com.solretix.a.CipherSpi;
import com.solretix.a.CipherSpi$PKCS1v1_5Padding;

import java.math.BigInteger;

public final class ElGamalKeyPairGenerator implements KeyGenerator2
{
    public CipherKeyGenerator keyParams;

    @Override
    public final void initParams(EcParameterUtil params) {
        keyParams = ((CipherKeyGenerator)params);
    }

    @Override
    public final ClusterPair init() {
        BigIntegerUtil util = BigIntegerUtil.INSTANCE;

        CipherSpi cipherSpi = keyParams.cipher;
        BigInteger bi = BigIntegerUtil.randomBigInteger(cipherSpi, keyParams.random);
        BigInteger pow = BigIntegerUtil.modPow(cipherSpi, bi);
        return new ClusterPair(new CipherSpi$PKCS1v1_5Padding(pow, cipherSpi), new BCElGamalPublicKey(bi, cipherSpi));
    }
}
