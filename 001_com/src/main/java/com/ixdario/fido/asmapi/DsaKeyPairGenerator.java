/*
 * Generates an elliptic-curve key pair. initParams copies the random source and domain parameters
 * from a KeyGenerationParams and must run before init. init then draws a private value and builds
 * the public and private key objects returned in a KeyHandle.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import com.solretix.a.DigestSignatureSpi;
import com.solretix.a.DigestSignatureSpi$MD2;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 密钥对生成器
 */
public class DsaKeyPairGenerator implements KeyGenerator2,NumericConstants
{
    public SecureRandom random;

    public ECDomainParams params;

    @Override
    public final void initParams(EcParameterUtil ecParameterUtil)
    {
        KeyGenerationParams parameters = (KeyGenerationParams)ecParameterUtil;
        this.random = parameters.random;
        this.params = parameters.params;
        // Falls back to RandomProvider when the parameters carry no random source.
        if (this.random == null) {
            this.random = RandomProvider.getRandom();
        }
    }

    @Override
    public KeyHandle init()
    {
        BigInteger order = this.params.order;
        int bitLength = order.bitLength();
        // One quarter of the order's bit length: a 256-bit order gives 64, the least value d0.f
        // may return for an accepted key.
        int minWeight = bitLength >>> 2;
        BigInteger privKey;
        for (;;) {
            privKey = BigIntegers.createRandomBigInteger(bitLength, this.random);
            if ((privKey.compareTo(TWO) >= 0) && (privKey.compareTo(order) < 0) && (com.solretix.a.d0.f(privKey) >= minWeight)) {
                break;
            }
        }
        com.solretix.a.d publicPoint = new com.solretix.a.i1().a(this.params.curve, privKey);
        return new KeyHandle(new DigestSignatureSpi(publicPoint, this.params), new DigestSignatureSpi$MD2(privKey, this.params));
    }
}
