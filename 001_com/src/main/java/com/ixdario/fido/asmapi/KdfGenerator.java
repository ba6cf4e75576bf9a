/*
 * Derives key bytes by hashing the shared secret for each counter value from 1, followed by a
 * DER-encoded parameter block. The block holds the algorithm identifier and counter, the optional
 * party info under tag 0, and the key length under tag 2. init2 must run before generateBytes, and
 * the one digest is reused across rounds and reset at the end.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.Pack;

import com.solretix.a.GOST;
import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo;
import com.solretix.a.KeyFactorySpi$ECDSA;
import com.solretix.a.getDeviceData;
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.io.IOException;

public final class KdfGenerator implements KeyDerivation2
{
    /**
     * Set by init2 and read in every round of generateBytes.
     */
    public ASN1ObjectIdentifier algorithmOid;
    public int keyLength;
    public byte[] sharedSecret;
    public byte[] partyUInfo;
    /**
     * generateBytes writes to it each round and resets it at the end, so calls must not overlap.
     */
    public final ByteChannel digest;

    
    public KdfGenerator(final ByteChannel digest) {
        this.digest = digest;
    }
    
    @Override
    public final int generateBytes(final byte[] array, int n, int n2) throws KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo, IllegalArgumentException {
        if (array.length - n2 < n) {
            throw new KeyFactorySpi$ECDSA("output buffer too small");
        }
        final long n3 = n2;
        final int instance = this.digest.getInstance();
        if (n3 > 8589934591L) {
            throw new IllegalArgumentException("Output length too large");
        }
        final int n4 = (int)((n3 + instance - 1L) / instance);
        final byte[] array2 = new byte[this.digest.getInstance()];
        int i = 1;
        int n5 = 0;
        while (i < n4 + 1) {
            // n5 stays 0, so every write and read starts at offset 0.
            this.digest.write(this.sharedSecret, n5, this.sharedSecret.length);
            final com.solretix.a.j2 j2 = new com.solretix.a.j2();
            final com.solretix.a.j2 j3 = new com.solretix.a.j2();

            j3.a.addElement(this.algorithmOid);

            // The counter is written as 4 big-endian bytes, so each round's input differs.
            j3.a.addElement(new DerOctetString2(Pack.intToBigEndian(i)));

            j2.a.addElement(new GOST(j3));
            // Party info is left out entirely when absent.
            if (this.partyUInfo != null) {

                j2.a.addElement(new ExplicitTaggedObject(true, 0, new DerOctetString2(this.partyUInfo)));
            }

            j2.a.addElement(new ExplicitTaggedObject(true, 2, new DerOctetString2(Pack.intToBigEndian(this.keyLength))));
            try {
                final byte[] init = new GOST(j2).init("DER");
                this.digest.write(init, n5, init.length);
            }
            catch (IOException ex) {
                // An encoding failure is raised as IllegalArgumentException carrying the cause's
                // message.
                throw new IllegalArgumentException(new StringBuilder("unable to encode parameter info: ").append(ex.getMessage()).toString());
            }
            this.digest.read(array2, n5);
            // Full rounds copy the whole output and move forward; the last round copies only the
            // bytes still needed.
            if (n2 > instance) {
                System.arraycopy(array2, n5, array, n, instance);
                n += instance;
                n2 -= instance;
            }
            else {
                System.arraycopy(array2, n5, array, n, n2);
            }
            ++i;
        }
        this.digest.reset();
        return (int)n3;
    }
    
    @Override
    public final void init2(final KeyAgreementSpi$ECKAEGwithSHA512KDF keyAgreementSpi$ECKAEGwithSHA512KDF) {
        final getDeviceData getDeviceData = (getDeviceData)keyAgreementSpi$ECKAEGwithSHA512KDF;
        this.algorithmOid = getDeviceData.configure;
        this.keyLength = getDeviceData.init;
        this.sharedSecret = getDeviceData.init();
        this.partyUInfo = getDeviceData.Cardinal();
    }
}
