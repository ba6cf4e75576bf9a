/*
 * Elliptic-curve signer behind the DSA interface. init stores the key and, for signing, a
 * SecureRandom. generateSignature builds an (r, s) pair with s = (k·e + d·r) mod n from a fresh
 * random k, and verifySignature checks such a pair against the stored key. Signing needs
 * init(true, …) and verifying needs init(false, …) first, because each method reads the shared key
 * field through a different type. Both directions read the message bytes as a little-endian
 * unsigned integer e.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import com.solretix.a.DigestSignatureSpi;
import com.solretix.a.DigestSignatureSpi$MD2;
import com.solretix.a.DigestSignatureSpi$MD4;
import com.solretix.a.ISOSignatureSpi$SHA224WithRSAEncryption;
import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.getDeviceData;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class EcDsaSigner implements DSA {
    public SecureRandom random;
    public DigestSignatureSpi$MD4 key;

    @Override
    public final BigInteger[] generateSignature(byte[] message) {
        // the digest is read with its bytes in reversed order
        int length = message.length;
        byte[] reversed = new byte[length];
        for (int i = 0; i != length; i++) {
            reversed[i] = message[length - 1 - i];
        }

        // Signum 1 keeps e non-negative even when the top byte is 0x80 or more; for example,
        // {0x01, 0x02} is reversed to {0x02, 0x01}, giving e = 0x0201 = 513.
        BigInteger digest = new BigInteger(1, reversed);
        DigestSignatureSpi$MD4 key = this.key;
        ECDomainParams params = key.init;
        BigInteger order = params.order;
        // This cast needs the key to be a DigestSignatureSpi$MD2, as init(true, …) stores; its
        // Cardinal value serves as the private scalar d.
        BigInteger privateValue = ((DigestSignatureSpi$MD2) key).Cardinal;
        PointMultiplier multiplier = new com.solretix.a.i1();
        // The loop draws a new k with the bit length of n until k, r and s are all non-zero; a
        // zero r or s would fail the 1..n−1 range check in verifySignature.
        while (true) {
            BigInteger k = BigIntegers.createRandomBigInteger(order.bitLength(), this.random);
            BigInteger zero = NumericConstants.ZERO;
            if (!k.equals(zero)) {
                BigInteger r = multiplier.multiply(params.generator, k).h().z().c().mod(order);
                if (!r.equals(zero)) {
                    // Worked example: with n = 7, k = 3, e = 2, d = 4 and r = 5, s = (6 + 20) mod
                    // 7 = 5.
                    BigInteger s = k.multiply(digest).add(privateValue.multiply(r)).mod(order);
                    if (!s.equals(zero)) {
                        return new BigInteger[]{r, s};
                    }
                }
            }
        }
    }

    @Override
    public final void init(boolean forSigning, KeyAgreementSpi$ECKAEGwithSHA512KDF parameters) {
        if(forSigning) {
            if((parameters instanceof ISOSignatureSpi$SHA224WithRSAEncryption)) {
                ISOSignatureSpi$SHA224WithRSAEncryption withRandom = (ISOSignatureSpi$SHA224WithRSAEncryption)parameters;
                // The wrapper supplies both the random source, through configure, and the actual
                // key, through getInstance.
                this.random = withRandom.configure;
                this.key = (DigestSignatureSpi$MD2)withRandom.getInstance;
                return;
            }

            // A bare key gets its random source from RandomProvider.
            this.random = RandomProvider.getSecureRandom();
            this.key = (DigestSignatureSpi$MD2)parameters;
            return;
        }

        // Verification stores only the key; no random source is set, since verifySignature never
        // uses one.
        this.key = (DigestSignatureSpi)parameters;
    }

    @Override
    public final boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        // the digest is read with its bytes in reversed order
        int length = message.length;
        byte[] reversed = new byte[length];
        for (int i = 0; i != length; i++) {
            reversed[i] = message[length - 1 - i];
        }

        BigInteger digest = new BigInteger(1, reversed);
        BigInteger order = this.key.init.order;
        BigInteger one = NumericConstants.ONE;
        // Both r and s must lie in 1..n−1; any other value is rejected before any curve work.
        if(r.compareTo(one) >= 0 && r.compareTo(order) < 0 && s.compareTo(one) >= 0 && s.compareTo(order) < 0) {
            // v = e⁻¹ mod n; an e divisible by n makes modInverse throw ArithmeticException.
            BigInteger inverse = digest.modInverse(order);
            BigInteger z1 = s.multiply(inverse).mod(order);
            // Since n − r ≡ −r (mod n), z2 = −r·v mod n, while z1 = s·v.
            BigInteger z2 = order.subtract(r).multiply(inverse).mod(order);
            DigestSignatureSpi$MD4 key = this.key;
            // The generator is combined with z1 and the key's cca_continue value with z2; for a
            // valid pair, the value derived from the result and reduced mod n equals r.
            com.solretix.a.d point = getDeviceData.init(key.init.generator, z1, ((DigestSignatureSpi) key).cca_continue, z2).h();
            if(point.F()) {
                return false;
            }

            return point.z().c().mod(order).equals(r);
        }

        return false;
    }

    @Override
    public final BigInteger getOrder() {
        // Before init has run, key is null, so this throws NullPointerException.
        return this.key.init.order;
    }
}
