/*
 * Derives a byte array from a key-agreement object and the configured domainParams. Two iy4
 * contexts, each seeded from a different domainParams field, turn two fields of the argument into
 * BigIntegers. Each value becomes a fixed-width unsigned byte array, and both go to j2.m in the
 * order remoteBytes, localBytes.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import com.solretix.a.KeyAgreementSpi$DHwithSHA256KDFAndSharedInfo;
import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.setTag;

import java.math.BigInteger;

public final class SharedSecretCalculator
{
    public setTag domainParams;

    public final byte[] computeSharedSecret(KeyAgreementSpi$ECKAEGwithSHA512KDF ecdh) {
        // The cast throws ClassCastException for any other implementation.
        KeyAgreementSpi$DHwithSHA256KDFAndSharedInfo local = (KeyAgreementSpi$DHwithSHA256KDFAndSharedInfo) ecdh;
        iy4 initContext = new iy4();
        iy4 configureContext = new iy4();
        initContext.a = this.domainParams.configure;
        BigInteger localAgreementValue = initContext.c(local.init);
        configureContext.a = this.domainParams.getInstance;
        BigInteger remotePublicValue = configureContext.c(local.configure);
        // The width is k() rounded up to whole bytes: 256 gives 32 and 521 gives 66. Shorter
        // values are left-padded with zeros.
        final byte[] remoteBytes = BigIntegers.asUnsignedByteArray((domainParams.configure.init.g.k() + 7) / 8, remotePublicValue);
        final byte[] localBytes = BigIntegers.asUnsignedByteArray((domainParams.configure.init.g.k() + 7) / 8, localAgreementValue);
        return com.solretix.a.j2.m(remoteBytes, localBytes);
    }
}
