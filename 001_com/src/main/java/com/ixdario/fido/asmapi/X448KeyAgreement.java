/*
 * Stores the key given to init. computeSecret passes that key's getInstance field and a 56-byte
 * copy of the peer key's configure field to X448Curve.computeSharedSecret, which writes into out
 * from offset; a false result becomes an IllegalStateException.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.PSSSignatureSpi$SHA3_384withRSA;
import com.solretix.a.PSSSignatureSpi$SHA512_256withRSA;

public final class X448KeyAgreement implements CipherCallback {
    public PSSSignatureSpi$SHA512_256withRSA agreementKey;

    @Override
    public final int configure() {
        return 56;
    }

    @Override
    public final void computeSecret(KeyAgreementSpi$ECKAEGwithSHA512KDF publicKey, byte[] out, int offset) {
        PSSSignatureSpi$SHA512_256withRSA privateKey = this.agreementKey;
        // The public key must be a PSSSignatureSpi$SHA3_384withRSA with at least 56 bytes in
        // configure; otherwise the cast or the copy throws.
        final PSSSignatureSpi$SHA3_384withRSA peerKey = (PSSSignatureSpi$SHA3_384withRSA)publicKey;
        final byte[] peerKeyBytes = new byte[56];
        System.arraycopy(peerKey.configure, 0, peerKeyBytes, 0, 56);
        if (!X448Curve.computeSharedSecret(privateKey.getInstance, peerKeyBytes, out, offset)) {
            throw new IllegalStateException("X448 agreement failed");
        }
    }

    @Override
    public final void init(final KeyAgreementSpi$ECKAEGwithSHA512KDF parameters) {
        this.agreementKey = (PSSSignatureSpi$SHA512_256withRSA) parameters;
    }
}
