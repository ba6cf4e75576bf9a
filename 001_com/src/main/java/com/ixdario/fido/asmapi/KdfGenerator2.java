/*
 * Derives output of any requested length by hashing blocks through a ByteChannel digest. init
 * reads sharedInfo and extraInfo from a DigestSignatureSpi$noneRSA parameter. For each counter
 * starting at 1, generateBytes hashes the counter as four big-endian bytes, followed by sharedInfo
 * and extraInfo, and joins the block outputs into out. A static helper turns a curve name or OID
 * string into EcKeyParams.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.DigestSignatureSpi$noneRSA;
import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo;
import com.solretix.a.KeyFactorySpi$ECDSA;
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class KdfGenerator2 implements KeyDerivation2
{
    public ByteChannel digest;
    public int digestSize;
    public byte[] sharedInfo;
    public byte[] extraInfo;

    public KdfGenerator2(ByteChannel digest)
    {
        this.digest = digest;
        this.digestSize = digest.getInstance();
    }

    /**
     * Looks up the parameters of a curve by its name or OID.
     *
     * @param curveName the name or OID of the curve requested.
     * @return the curve parameters, or null if the curve is unknown
     */
    public static EcKeyParams lookupCurveParams(String curveName) {
        // If the lookup by string returns null, the string is parsed as an ASN1ObjectIdentifier
        // and looked up again; a string that does not parse throws IllegalArgumentException, which
        // gives null.
        ECDomainParams domainParams = com.solretix.a.p.b(curveName);
        if (domainParams == null) {
            try {
                domainParams = com.solretix.a.p.e(new ASN1ObjectIdentifier(curveName));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return domainParams == null ? null : new EcKeyParams(curveName, domainParams.curve, domainParams.generator, domainParams.order, domainParams.cofactor, domainParams.getSeed());
    }

    /**
     * Example with 32-byte blocks and length 70: the loop uses counters 1 and 2 and writes 64
     * bytes, then counter 3 supplies the last 6. Output is written from index outOff, and
     * out.length is checked against outOff + length.
     */
    @Override
    public final int generateBytes(byte[] out, int outOff, int length) throws KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo, IllegalArgumentException {
        // This means outOff + length must not exceed out.length; a violation throws
        // KeyFactorySpi$ECDSA before anything is written.
        if (out.length - length < outOff) {
            throw new KeyFactorySpi$ECDSA("output buffer too small");
        }
        final byte[] block = new byte[this.digestSize];
        final byte[] counterBytes = new byte[4];
        int written = 0;
        int counter = 1;
        // sharedInfo and extraInfo come from init, so init must run before this method; the digest
        // is reset once here, not between blocks.
        this.digest.reset();
        // Skipped when length is at most one block: only the final step then runs, with counter 1,
        // and a length of 0 writes nothing and returns 0. When length is an exact multiple, for
        // example 64 with 32-byte blocks, the loop covers it all and the final step is skipped.
        if (length > this.digestSize) {
            do {
                counterBytes[0] = (byte)(counter >>> 24);
                counterBytes[1] = (byte)(counter >>> 16);
                counterBytes[2] = (byte)(counter >>> 8);
                counterBytes[3] = (byte)counter;
                this.digest.write(counterBytes, 0, 4);
                this.digest.write(this.sharedInfo, 0, this.sharedInfo.length);
                this.digest.write(this.extraInfo, 0, this.extraInfo.length);
                this.digest.read(block, 0);
                System.arraycopy(block, 0, out, outOff + written, this.digestSize);
                written += this.digestSize;
            } while (counter++ < length / this.digestSize);
        }
        if (written < length) {
            counterBytes[0] = (byte)(counter >>> 24);
            counterBytes[1] = (byte)(counter >>> 16);
            counterBytes[2] = (byte)(counter >>> 8);
            counterBytes[3] = (byte)counter;
            this.digest.write(counterBytes, 0, 4);
            this.digest.write(this.sharedInfo, 0, this.sharedInfo.length);
            this.digest.write(this.extraInfo, 0, this.extraInfo.length);
            this.digest.read(block, 0);
            System.arraycopy(block, 0, out, outOff + written, length - written);
        }
        return length;
    }

    @Override
    public final void init(final KeyAgreementSpi$ECKAEGwithSHA512KDF parameters) {
        if (!(parameters instanceof DigestSignatureSpi$noneRSA)) {
            throw new IllegalArgumentException("KDF parameters required for generator");
        }
        final DigestSignatureSpi$noneRSA kdfParameters = (DigestSignatureSpi$noneRSA)parameters;
        this.sharedInfo = kdfParameters.configure();
        this.extraInfo = kdfParameters.getInstance();
    }
}
