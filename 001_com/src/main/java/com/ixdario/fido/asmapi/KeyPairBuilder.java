/*
 * Generates a key pair. initParams must run first: it stores the parameters cast to
 * SecureRandomKeyGenerator, so any other type fails there. init then builds a CipherSpi from the
 * domain's values and draws a random private value with the stored random source. It derives the
 * public value from it by modPow and wraps both values, each with the domain, in a ClusterPair.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.CipherSpi;
import com.solretix.a.DigestSignatureSpi$SHA224;
import com.solretix.a.DigestSignatureSpi$SHA384;
import com.solretix.a.DigestSignatureSpi$SHA3_256;

import java.math.BigInteger;

/**
 * Builds a public/private key pair from the parameters it was given.
 */
public final class KeyPairBuilder implements KeyGenerator2 {
    public SecureRandomKeyGenerator params;

    @Override
    public final void initParams(EcParameterUtil parameters) {
        this.params = (SecureRandomKeyGenerator) parameters;
    }

    @Override
    public final ClusterPair init() {
        BigIntegerUtil instance = BigIntegerUtil.INSTANCE;
        DigestSignatureSpi$SHA224 domain = params.params;
        CipherSpi spi = new CipherSpi(domain.init, domain.configure, domain.cca_continue);
        BigInteger privateValue = BigIntegerUtil.randomBigInteger(spi, params.random);
        BigInteger publicValue = BigIntegerUtil.modPow(spi, privateValue);
        return new ClusterPair(new DigestSignatureSpi$SHA384(publicValue, domain), new DigestSignatureSpi$SHA3_256(privateValue, domain));
    }
}
