/*
 * Computes and checks (r, s) signatures over the elliptic-curve domain parameters carried by the
 * key that init installs, so init must run before the other methods. Signing and verifying reduce
 * the message the same way: the j2.e output becomes a non-negative integer, is cut to curve.k()
 * bits and is mapped through curve.o. The value msgElement.r(px), for a point's px, is then
 * truncated below 2 to the power of one less than the order's bit length. Verification rebuilds
 * that value from s and r and accepts only when it equals r.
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

/**
 * EcSigner 类用于处理椭圆曲线数字签名的签名和验证
 */
public final class EcSigner
        implements DSA {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public DigestSignatureSpi$MD4 key;
    public SecureRandom random;

    /**
     * 生成签名
     *
     * @param message 待签名的消息
     * @return 包含r和s值的签名数组
     */
    @Override
    public final BigInteger[] generateSignature(byte[] message) {
        ECDomainParams ecDomainParams = this.key.init;
        com.solretix.a.u0 curve = ecDomainParams.curve;
        byte[] hash_message = com.solretix.a.j2.e(message);
        BigInteger msgInteger = new BigInteger(1, hash_message);
        int orderSize = curve.k();
        int messageLength = msgInteger.bitLength();
        // An integer longer than curve.k() bits keeps only its low curve.k() bits; with curve.k()
        // of 163, a 256-bit value is reduced modulo 2^163.
        if (messageLength > orderSize) {
            msgInteger = msgInteger.mod(ONE.shiftLeft(orderSize));
        }
        com.solretix.a.f0 msgElement = curve.o(msgInteger);
        // if msgElement is 0, then set msgElement to 1
        if (msgElement.j()) {
            msgElement = curve.o(ONE);
        }
        BigInteger order = ecDomainParams.order;
        BigInteger x = ((DigestSignatureSpi$MD2) this.key).Cardinal;

        PointMultiplier ptMultiplier = new com.solretix.a.i1();
        // retry with a new random value until both r and s are non-zero
        while (true) {
            // The nonce tmp_r is drawn uniformly below 2 to the power (order bit length minus 1),
            // so it is always smaller than the order; a 163-bit order gives values under 2^162.
            BigInteger tmp_r = BigIntegers.createRandomBigInteger(order.bitLength() - 1, this.random);
            com.solretix.a.f0 px = ptMultiplier.multiply(ecDomainParams.generator, tmp_r).h().z();
            if (!px.j()) {
                com.solretix.a.f0 k_reduced = msgElement.r(px);
                BigInteger r = k_reduced.c();

                int bitlength_infer = order.bitLength() - 1;
                // This is the same truncation verifySignature applies, so both sides derive r
                // identically; for a 163-bit order, r keeps its low 162 bits.
                r = (r.bitLength() > bitlength_infer) ? r.mod(ONE.shiftLeft(bitlength_infer)) : r;
                if (r.signum() != 0) {
                    // s combines the key's Cardinal value x with the nonce as (r times x plus
                    // tmp_r) mod order.
                    BigInteger s = r.multiply(x).add(tmp_r).mod(order);
                    if (s.signum() != 0) {
                        return new BigInteger[]{r, s};
                    }
                }
            }
        }
    }

    /**
     * 使用指定的参数初始化签名或验证操作
     *
     * @param forSigning 是否用于签名
     * @param params     包含公钥或私钥的参数
     */
    @Override
    public final void init(boolean forSigning, KeyAgreementSpi$ECKAEGwithSHA512KDF params) {
        if (forSigning) {
            DigestSignatureSpi$MD4 signParameters;
            // A wrapper of this type supplies its own SecureRandom and inner key. Other parameters
            // are cast straight to DigestSignatureSpi$MD2 and paired with the default random, and
            // a mismatched type throws ClassCastException.
            if (params instanceof ISOSignatureSpi$SHA224WithRSAEncryption) {
                ISOSignatureSpi$SHA224WithRSAEncryption parameter = ((ISOSignatureSpi$SHA224WithRSAEncryption) params);
                this.random = parameter.configure;
                signParameters = (DigestSignatureSpi$MD2) parameter.getInstance;
            } else {
                this.random = RandomProvider.getSecureRandom();
                signParameters = ((DigestSignatureSpi$MD2) params);
            }
            this.key = signParameters;
        } else {
            // For verification the parameters must be a DigestSignatureSpi, whose cca_continue
            // value verifySignature uses together with s and r.
            this.key = ((DigestSignatureSpi)params);
        }
    }


    /**
     * 验证签名
     *
     * @param message 待验证的消息
     * @param r       签名的r值
     * @param s       签名的s值
     * @return 签名是否有效
     */
    @Override
    public final boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        // if r or s is not positive, then return false.
        if (r.signum() <= 0 || s.signum() <= 0) {
            return false;
        }

        ECDomainParams ecDomainParams = this.key.init;
        BigInteger order = ecDomainParams.order;

        // if r or s is greater than or equal to order, then return false.
        if (r.compareTo(order) >= 0 || s.compareTo(order) >= 0) {
            return false;
        }
        com.solretix.a.u0 curve = ecDomainParams.curve;
        byte[] hash_message = com.solretix.a.j2.e(message);
        BigInteger msgInteger = new BigInteger(1, hash_message);
        int orderSize = curve.k();
        int messageLength = msgInteger.bitLength();
        if (messageLength > orderSize) {
            msgInteger = msgInteger.mod(ONE.shiftLeft(orderSize));
        }
        com.solretix.a.f0 msgElement = curve.o(msgInteger);
        //if msgElement is 0, then set msgElement to 1
        if (msgElement.j()) {
            msgElement = curve.o(ONE);
        }
        com.solretix.a.d v = getDeviceData.init(ecDomainParams.generator, s, ((DigestSignatureSpi) this.key).cca_continue, r).h();
        // If F() holds for the computed point, the signature is rejected before its px is used.
        if (v.F()) {
            return false;
        }
        com.solretix.a.f0 px = v.z();
        com.solretix.a.f0 xrModN = msgElement.r(px);
        BigInteger v_integer = xrModN.c();
        int bitlength_infer = order.bitLength() - 1;
        v_integer = (v_integer.bitLength() > bitlength_infer) ? v_integer.mod(ONE.shiftLeft(bitlength_infer)) : v_integer;

        return v_integer.compareTo(r) == 0;
    }

    @Override
    public final BigInteger getOrder() {
        // The order is read from the installed key, so calling this before init throws
        // NullPointerException.
        return key.init.order;
    }
}
