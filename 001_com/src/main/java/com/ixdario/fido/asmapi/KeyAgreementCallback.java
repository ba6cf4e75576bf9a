/*
 * Key agreement contract: init takes the parameter object, computeSecret returns the secret as a
 * BigInteger, and getSize reports a size.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;

import java.math.BigInteger;

/**
 * Key agreement over the given parameters.
 */
public interface KeyAgreementCallback {
    void init(KeyAgreementSpi$ECKAEGwithSHA512KDF parameter);

    BigInteger computeSecret(KeyAgreementSpi$ECKAEGwithSHA512KDF parameter);

    int getSize();
}
