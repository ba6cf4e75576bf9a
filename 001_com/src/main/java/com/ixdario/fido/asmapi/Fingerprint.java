/*
 * Hashes a byte array with a ShakeDigest created with 256 and reads out bitLength / 8 bytes, which
 * is 160 bits by default. The resulting bytes give the object value-based equality and hashing,
 * and a colon-separated lowercase hex form.
 */
package com.ixdario.fido.asmapi;

public final class Fingerprint {
    public final byte[] value;
    public static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public Fingerprint(byte[] value)
    {
        this(value, 160);
    }

    public static byte[] digest(byte[] sourceData, int bitLength)
    {
        if (bitLength % 8 != 0)
        {
            // Only whole bytes are allowed: 160 gives a 20-byte value, while 12 is rejected here.
            throw new IllegalArgumentException("bitLength must be a multiple of 8");
        }

        ShakeDigest digest = new ShakeDigest(256);
        digest.update(sourceData, 0, sourceData.length);
        byte[] fingerprint = new byte[bitLength / 8];
        digest.doFinal(fingerprint, 0, fingerprint.length);

        return fingerprint;
    }

    public Fingerprint(byte[] source, int bitLength)
    {
        this.value = digest(source, bitLength);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof Fingerprint)
        {
            Fingerprint other = (Fingerprint)o;

            return com.solretix.a.j2.c(other.value, this.value);
        }

        return false;
    }

    @Override
    public final int hashCode()
    {
        return com.solretix.a.j2.t(value);
    }

    @Override
    public final String toString()
    {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i != value.length; i++)
        {
            if (i > 0)
            {
                buf.append(":");
            }
            // The unsigned shift and the 0xf mask keep sign extension out: byte 0xAB (-85) prints
            // 'a' then 'b', and a 20-byte value prints as 20 pairs joined by 19 colons.
            buf.append(HEX_DIGITS[(value[i] >>> 4) & 0xf]);
            buf.append(HEX_DIGITS[value[i] & 0xf]);
        }

        return buf.toString();
    }
}
