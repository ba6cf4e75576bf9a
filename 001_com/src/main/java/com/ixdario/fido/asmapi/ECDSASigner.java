/*
 * Computes and checks ECDSA signatures over a message hash, using the domain parameters held in
 * the key. init must run first. It stores the key and, when signing without a deterministic k
 * source, picks a SecureRandom. generateSignature reduces the message with calculateE, draws k
 * from kCalculator and returns {r, s}. verifySignature applies the same reduction and tests r
 * against a point built from the generator, u1, the key's cca_continue value and u2.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.DigestSignatureSpi;
import com.solretix.a.DigestSignatureSpi$MD2;
import com.solretix.a.DigestSignatureSpi$MD4;
import com.solretix.a.ISOSignatureSpi$SHA224WithRSAEncryption;
import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.getDeviceData;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class ECDSASigner
        implements DSA, NumericConstants
{
    /**
     * Source of the per-signature k. When its getInstance() is true, generateSignature seeds it
     * from the key and the message instead of from a SecureRandom.
     */
    public final RandomSource kCalculator;
    public DigestSignatureSpi$MD4 key;
    public SecureRandom random;
    
    public ECDSASigner() {
        this.kCalculator = new BigIntegerRandom();
    }
    
    /**
     * Turns a hash into the integer e. If the message has more bits than n, only its leftmost
     * bitLength(n) bits are kept. Example: with a 256-bit n, a 48-byte message (384 bits) is
     * shifted right by 128, and a 32-byte message is used whole.
     */
    public static BigInteger calculateE(final BigInteger n, final byte[] message) {
        final int bitLength = n.bitLength();
        final int messageBitLength = message.length << 3;
        BigInteger e = new BigInteger(1, message);
        if (bitLength < messageBitLength) {
            e = e.shiftRight(messageBitLength - bitLength);
        }
        return e;
    }
    
    /**
     * Signing expects a DigestSignatureSpi$MD2, either bare or wrapped with a SecureRandom in
     * ISOSignatureSpi$SHA224WithRSAEncryption. Verifying expects a DigestSignatureSpi. Any other
     * type fails the cast with a ClassCastException.
     */
    @Override
    public final void init(final boolean forSigning, final KeyAgreementSpi$ECKAEGwithSHA512KDF params) {
        SecureRandom random = null;
        SecureRandom providedRandom;
        if (forSigning) {
            if (params instanceof ISOSignatureSpi$SHA224WithRSAEncryption) {
                final ISOSignatureSpi$SHA224WithRSAEncryption paramsWithRandom = (ISOSignatureSpi$SHA224WithRSAEncryption)params;
                this.key = (DigestSignatureSpi$MD2)paramsWithRandom.getInstance;
                providedRandom = paramsWithRandom.configure;
            }
            else {
                providedRandom = null;
                this.key = (DigestSignatureSpi$MD2)params;
            }
        }
        else {
            providedRandom = null;
            this.key = (DigestSignatureSpi)params;
        }
        // A SecureRandom is kept only when signing with a non-deterministic kCalculator. A
        // provided one wins over RandomProvider's. In every other case this.random ends up null.
        if (forSigning && !this.kCalculator.getInstance()) {
            if (providedRandom != null) {
                random = providedRandom;
            }
            else {
                random = RandomProvider.getSecureRandom();
            }
        }
        this.random = random;
    }
    
    @Override
    public final BigInteger cca_continue() {
        return this.key.init.order;
    }
    
    @Override
    public final boolean verifySignature(final byte[] message, final BigInteger r, final BigInteger s) {
        final ECDomainParams ec = this.key.init;
        final BigInteger n = ec.order;
        final BigInteger e = calculateE(n, message);
        final BigInteger one = NumericConstants.ONE;
        // r and s must both lie in [1, n-1]. Anything outside that range is rejected before an
        // inverse is taken, so s.modInverse never sees zero.
        if (r.compareTo(one) >= 0 && r.compareTo(n) < 0 && s.compareTo(one) >= 0 && s.compareTo(n) < 0) {
            final BigInteger c = s.modInverse(n);
            final BigInteger u1 = e.multiply(c).mod(n);
            final BigInteger u2 = r.multiply(c).mod(n);
            // In ECDSA terms this is u1 times the generator plus u2 times the key's public value.
            // If point.F() is true, the signature is rejected at once.
            final com.solretix.a.d point = getDeviceData.init(ec.generator, u1, ((DigestSignatureSpi)this.key).cca_continue, u2);
            if (point.F()) {
                return false;
            }
            final com.solretix.a.u0 curve = point.l();
            if (curve != null) {
                final BigInteger cofactor = curve.g();
                // Only curves whose cofactor is known and at most 8 take the raw-coordinate
                // comparison below. Others go straight to the normalized check at the end.
                if (cofactor != null && cofactor.compareTo(NumericConstants.EIGHT) <= 0) {
                    final int coordinateSystem = curve.e();
                    com.solretix.a.f0 denominator = null;
                    // picks the projective denominator matching the curve's coordinate system
                    selectDenominator: {
                        // Coordinate systems 1, 6 and 7 take k(0), while 2, 3 and 4 take k(0).k().
                        // Any other value leaves denominator null, which falls through to the
                        // normalized check.
                        if (coordinateSystem != 1) {
                            if (coordinateSystem != 2 && coordinateSystem != 3 && coordinateSystem != 4) {
                                if (coordinateSystem != 6) {
                                    if (coordinateSystem != 7) {
                                        break selectDenominator;
                                    }
                                }
                                denominator = point.k(0);
                                break selectDenominator;
                            }
                            denominator = point.k(0).k();
                            break selectDenominator;
                        }
                        denominator = point.k(0);
                    }
                    if (denominator != null && !denominator.j()) {
                        final com.solretix.a.f0 rawX = point.G();
                        // Tries r, r+n, r+2n and so on for as long as curve.A accepts the
                        // candidate. It returns true on the first candidate whose curve.o value,
                        // combined with the denominator through r, equals the point's raw X, and
                        // false once the candidates run out.
                        for (BigInteger candidate = r; curve.A(candidate); candidate = candidate.add(n)) {
                            if (curve.o(candidate).r(denominator).equals(rawX)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
            // Fallback: the point's normalized x value, reduced mod n, must equal r.
            return point.h().z().c().mod(n).equals(r);
        }
        return false;
    }
    
    @Override
    public final BigInteger[] generateSignature(final byte[] message) {
        final ECDomainParams ec = this.key.init;
        final BigInteger n = ec.order;
        final BigInteger e = calculateE(n, message);
        final BigInteger d = ((DigestSignatureSpi$MD2)this.key).Cardinal;
        // Deterministic k is seeded from n, the private value d and the message. Otherwise k is
        // random, drawn from n and the SecureRandom that init picked.
        if (this.kCalculator.getInstance()) {
            this.kCalculator.initWithKey(n, d, message);
        }
        else {
            this.kCalculator.init(n, this.random);
        }
        final PointMultiplier multiplier = new com.solretix.a.i1();
        // ECDSA forbids r or s being zero, so either case restarts the loop with a fresh k from
        // kCalculator.Cardinal().
        while (true) {
            final BigInteger k = this.kCalculator.Cardinal();
            final BigInteger r = multiplier.multiply(ec.generator, k).h().z().c().mod(n);
            final BigInteger zero = NumericConstants.ZERO;
            if (r.equals(zero)) {
                continue;
            }
            // s = k^-1 (e + d·r) mod n.
            final BigInteger s = k.modInverse(n).multiply(e.add(d.multiply(r))).mod(n);
            if (s.equals(zero)) {
                continue;
            }
            return new BigInteger[] { r, s };
        }
    }
    
    /**
     * Lets the caller choose the k source. One whose getInstance() returns true takes the
     * deterministic path in generateSignature. The no-argument constructor uses BigIntegerRandom
     * instead.
     */
    public ECDSASigner(final RandomSource kCalculator) {
        this.kCalculator = kCalculator;
    }
}
