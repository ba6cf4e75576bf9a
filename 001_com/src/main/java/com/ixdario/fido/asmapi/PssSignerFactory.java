/*
 * Key-pair generator. initParams copies the random source from EcParameterUtil and must run before
 * init. init builds a private object from that source, derives a 32-byte public key from its
 * configure field with Curve25519Utils.computePublicKey, and returns both in a KeyHandle.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.PSSSignatureSpi$SHA3_224withRSA;
import com.solretix.a.PSSSignatureSpi$SHA3_256withRSA;

import java.security.SecureRandom;

public final class PssSignerFactory implements KeyGenerator2
{
    public SecureRandom random;

    public PssSignerFactory()
    {
        super();
    }

    @Override
    public final void initParams(final EcParameterUtil ecParameterUtil)
    {
        this.random = ecParameterUtil.random;
    }

    @Override
    public final KeyHandle init()
    {
        final PSSSignatureSpi$SHA3_224withRSA pssSignatureSpi$SHA3_224withRSA = new PSSSignatureSpi$SHA3_224withRSA(this.random);
        final byte[] array = new byte[32];
        Curve25519Utils.computePublicKey(pssSignatureSpi$SHA3_224withRSA.configure, 0, array, 0);
        return new KeyHandle(new PSSSignatureSpi$SHA3_256withRSA(array, 0), pssSignatureSpi$SHA3_224withRSA);
    }
}
