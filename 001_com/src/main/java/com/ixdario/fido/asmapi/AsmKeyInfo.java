/*
 * Holds key parameters (key size, block size, salt, IV, nonce and an optional extension) and
 * converts them to and from an ASN.1 encoding. values() writes the six fields in a fixed order and
 * wraps them in a GOST. The sequence constructor reads them back by position 0 to 5, so both sides
 * must keep the same order.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.math.BigInteger;

public final class AsmKeyInfo extends AbstractEncodable {
    public int keySize, blockSize;
    public byte[] salt;
    public byte[] iv;
    public byte[] nonce;
    public ObjectIdentifierSequence extension;

    public AsmKeyInfo(int keySize, int blockSize, SaltSource secureRandomGen,
                      IvSource gmCryptoAdapter,
                      Permutation secureRandom, ObjectIdentifierSequence extension) {

        this.keySize = keySize;
        this.blockSize = blockSize;
        // Salt, IV and nonce are read once, as encoded bytes, from their sources when the object
        // is built.
        this.salt = secureRandomGen.getEncoded();
        this.iv = gmCryptoAdapter.getEncoded();
        this.nonce = secureRandom.getEncoded();
        this.extension = extension;
    }

    @Override
    public final Asn1Primitive2 values() {
        j2 vector = new j2();

        Asn1Integer keySizeFieldID = new Asn1Integer(keySize);
        vector.a.addElement(keySizeFieldID);

        Asn1Integer blockSizeFieldID = new Asn1Integer(blockSize);
        vector.a.addElement(blockSizeFieldID);

        DerOctetString2 saltFieldID = new DerOctetString2(salt);
        vector.a.addElement(saltFieldID);

        DerOctetString2 ivFieldID = new DerOctetString2(iv);
        vector.a.addElement(ivFieldID);

        DerOctetString2 nonceFieldID = new DerOctetString2(nonce);
        vector.a.addElement(nonceFieldID);
        vector.a.addElement(extension);
        Asn1Primitive2 result = new GOST(vector);
        return result;
    }

    public AsmKeyInfo(setThreeDSRequestorAppURL seq) {
        Asn1Integer keySizeFieldID = (Asn1Integer) seq.Cardinal(0);
        // The integer is rebuilt from its raw bytes as a signed big-endian value, and intValue
        // keeps only the low 32 bits; for example, bytes 0x01 0x00 give 256.
        this.keySize = new BigInteger(keySizeFieldID.bytes).intValue();

        Asn1Integer blockSizeFieldID = (Asn1Integer) seq.Cardinal(1);
        this.blockSize = new BigInteger(blockSizeFieldID.bytes).intValue();

        this.salt = ((Asn1Primitive) seq.Cardinal(2)).getOctets();
        this.iv = ((Asn1Primitive) seq.Cardinal(3)).getOctets();
        this.nonce = ((Asn1Primitive) seq.Cardinal(4)).getOctets();

        // Position 5 is optional: an ObjectIdentifierSequence is used as it is, any other non-null
        // value is converted through cca_continue first, and null leaves extension null.
        ValuesProvider optext = seq.Cardinal(5);
        this.extension = optext instanceof ObjectIdentifierSequence
                ? (ObjectIdentifierSequence) optext
                : (optext != null ? new ObjectIdentifierSequence(setThreeDSRequestorAppURL.cca_continue(optext)) : null);
    }
}
