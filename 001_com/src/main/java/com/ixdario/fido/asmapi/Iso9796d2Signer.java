/*
 * Produces and checks ISO 9796-2 style signatures: message bytes go into a digest, and the digest
 * is then framed into a block sized to the key and run through the asymmetric cipher.
 * setCipherParameters must come first, since it sets the key, sizes the block and resets the
 * digest. writeByte and writeBytes then feed the digest, and Cardinal signs or init verifies,
 * using the trailer chosen from the digest at construction.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import com.solretix.a.ISOSignatureSpi$WhirlpoolWithRSAEncryption;
import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo;

import java.math.BigInteger;

public final class Iso9796d2Signer implements ByteStreamCipher
{
    public KeyAgreementEngine cipher;
    public ByteChannel            digest;
    public int           trailer;
    public int           keyBits;
    public byte[]        block;
    public ISOSignatureSpi$WhirlpoolWithRSAEncryption key;

    public Iso9796d2Signer(
        KeyAgreementEngine    cipher,
        ByteChannel    digest)
    {
        this(cipher, digest, (byte)0);
    }

    public Iso9796d2Signer(
        KeyAgreementEngine    cipher,
        ByteChannel    digest,
        byte        trailer)
    {
        this.cipher = cipher;
        this.digest = digest;

        // The trailer comes only from DigestTrailers for this digest; a digest with no entry
        // throws.
        Number trailerObj = DigestTrailers.getTrailer(digest);

        if (trailerObj != null)
        {
            this.trailer = trailerObj.intValue();
        }
        else
        {
            throw new IllegalArgumentException("no valid trailer for digest: " + digest.configure());
        }
    }

    @Override
    public final void setCipherParameters(boolean forSigning, KeyAgreementSpi$ECKAEGwithSHA512KDF param)
    {
        key = (ISOSignatureSpi$WhirlpoolWithRSAEncryption)param;

        cipher.init(forSigning, key);

        keyBits = key.configure.bitLength();

        // Block length is the key's bit length rounded up to whole bytes, so 2048 bits give 256
        // bytes.
        block = new byte[(keyBits + 7) / 8];

        digest.reset();
    }

    public static void clearBlock(
        byte[]  block)
    {
        for (int i = 0; i != block.length; i++)
        {
            block[i] = 0;
        }
    }

    @Override
    public final void writeByte(
        byte    b)
    {
        digest.writeByte(b);
    }

    @Override
    public final void writeBytes(
        byte[]  b,
        int     off,
        int     len)
    {
        digest.write(b, off, len);
    }

    /**
     * Lays out the block as 0x6b, a run of 0xbb, then 0xba, the digest and the trailer. For a
     * 128-byte block, a 20-byte digest and trailer 0xbc, delSize is 107: bytes 1 to 105 are 0xbb,
     * byte 106 is 0xba, the digest fills bytes 107 to 126 and byte 127 is 0xbc.
     */
    public final void addTrailer(int mBits)
    {
        int    digSize = digest.getInstance();

        // add the pad
        int    delSize;

        if (mBits == 0xbc)
        {
            /* Default for ISO 9796-2 */
            delSize = block.length - digSize - 1;

            digest.read(block, delSize);

            block[block.length - 1] = (byte)0xbc;
        }
        else
        {
            /* Conforms to ISO 9796-2 Clause 10 standard */
            delSize = block.length - digSize - 2;

            digest.read(block, delSize);

            block[block.length - 2] = (byte)(mBits >>> 8);
            block[block.length - 1] = (byte)mBits;
        }

        block[0] = 0x6b;

        for (int i = delSize - 2; i != 0; i--)
        {
            block[i] = (byte)0xbb;
        }

        block[delSize - 1] = (byte)0xba;
    }

    @Override
    public final byte[] Cardinal() throws KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo
    {
        addTrailer(trailer);

        BigInteger    ba = new BigInteger(1, cipher.process(block, 0, block.length));

        // The padded block holds digest output and is zeroed once the cipher has used it.
        clearBlock(block);

        // Of the result and its distance to key.configure, the smaller is kept, and it is written
        // at the full byte length of key.configure.
        ba = ba.min(key.configure.subtract(ba));

        return BigIntegers.asUnsignedByteArray(BigIntegers.getUnsignedByteLength(key.configure), ba);
    }

    @Override
    public final boolean init(byte[] signature)
    {
        try
        {
            block = cipher.process(signature, 0, signature.length);
        }
        catch (Exception e)
        {
            return false;
        }

        BigInteger    ba = new BigInteger(1, block);

        // A valid representative ends in the nibble 0xc, which fits both trailer forms. If it does
        // not, the complement against key.configure is tried once before the signature is
        // rejected.
        if ((ba.intValue() & 0xf) != 0xc)
        {
            ba = key.configure.subtract(ba);

            if ((ba.intValue() & 0xf) != 0xc)
            {
                return false;
            }
        }

        // The expected block is rebuilt from the current digest in the recovered block's buffer.
        // The recovered value is written out at the same length to be checked against it.
        addTrailer(trailer);

        byte[]    sigBytes = BigIntegers.asUnsignedByteArray(block.length, ba);
        boolean    isValid = com.solretix.a.j2.v(block, sigBytes);

        // try an alternate mode for trailer 0x3acc
        if (trailer == 0x3acc && !isValid)
        {
            // For trailer 0x3acc a second check is made with the byte before the last set to 0x40.
            block[block.length - 2] = (byte)0x40;
            isValid = com.solretix.a.j2.v(block, sigBytes);
        }

        clearBlock(block);
        clearBlock(sigBytes);

        return isValid;
    }
}
