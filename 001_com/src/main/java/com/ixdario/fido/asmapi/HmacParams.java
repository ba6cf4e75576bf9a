/*
 * Holds an HMAC length and algorithm name, and provides static helpers that compute an HMAC with
 * the JCA Mac class. createMac takes the algorithm from the key itself, not from these fields,
 * uses the given provider (or the default providers when null), and initialises the Mac.
 * computeMac then runs a single update and doFinal over the content. A missing algorithm or a
 * rejected key is rethrown as JOSEException with the cause attached.
 */
package com.ixdario.fido.asmapi;

import com.nimbusds.jose.JOSEException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class HmacParams {

    public final int macLength;

    public final String algorithm;

    public HmacParams(final int macLength, String algorithm) {
        super();

        this.macLength = macLength;
        this.algorithm = algorithm;
    }

    public static Mac createMac(final SecretKey secretKey, final Provider provider) throws JOSEException {
        Mac mac = null;
        try {
            if (provider != null) {
                mac = Mac.getInstance(secretKey.getAlgorithm(), provider);
            } else {
                mac = Mac.getInstance(secretKey.getAlgorithm());
            }
            mac.init(secretKey);
        } catch (NoSuchAlgorithmException e) {
            throw new JOSEException("Unsupported HMAC algorithm: " + e.getMessage(), e);
        } catch (InvalidKeyException e) {
            throw new JOSEException("Invalid HMAC key: " + e.getMessage(), e);
        }
        return mac;
    }

    public static byte[] computeMac(SecretKey key, byte[] contentBytes, final Provider provider) throws JOSEException {
        Mac mac = HmacParams.createMac(key, provider);
        mac.update(contentBytes);
        return mac.doFinal();
    }
}
