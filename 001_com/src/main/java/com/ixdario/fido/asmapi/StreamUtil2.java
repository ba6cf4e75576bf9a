/*
 * Static sizing helpers. availableBytes estimates how many bytes a stream can supply,
 * asn1LengthSize counts the bytes of an ASN.1 length field, and varintSize returns a byte count
 * derived from its argument.
 */
package com.ixdario.fido.asmapi;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/** Utility methods to work with {@link InputStream}s and ASN.1 encoding sizes. */
public final class StreamUtil2
{

    /**
     * Fallback bound used when a stream's length cannot be found. It is capped at
     * Integer.MAX_VALUE when returned.
     */
    public static final long maxMemory = Runtime.getRuntime().maxMemory();

    public static int availableBytes(InputStream is)
    {
        if (is instanceof CountedInputStream)
        {
            return ((CountedInputStream) is).getCount();
        }
        if (is instanceof com.solretix.a.c1)
        {
            return ((com.solretix.a.c1) is).a;
        }
        if (is instanceof ByteArrayInputStream)
        {
            return ((ByteArrayInputStream) is).available();
        }

        if (is instanceof FileInputStream)
        {
            try
            {
                FileChannel m = ((FileInputStream) is).getChannel();
                // A null channel counts as unknown size and falls through to the memory bound, as
                // do files of Integer.MAX_VALUE bytes or more.
                long size = (m != null) ? m.size() : Integer.MAX_VALUE;

                if (size < Integer.MAX_VALUE)
                {
                    return (int) size;
                }
            }
            catch (IOException ex)
            {
                // ignore - not available
            }
        }
        if (maxMemory > Integer.MAX_VALUE)
        {
            return Integer.MAX_VALUE;
        }
        return (int) maxMemory;
    }

    /**
     * Lengths up to 127, negatives included, take one byte. Larger lengths take one prefix byte
     * plus one byte per significant byte of the length. For example, 300 has two significant
     * bytes, so the result is 3.
     */
    public static int asn1LengthSize(int length)
    {
        if (length > 127)
        {
            int i = 1;
            for (int val = length;;)
            {
                val >>>= 8;
                if (val == 0)
                {
                    break;
                }
                ++i;
            }

            int size = 1;
            for (int j = i - 1 << 3; j >= 0; j -= 8)
            {
                ++size;
            }

            return size;
        }
        return 1;
    }

    /**
     * Values below 31 give 1, and 31 to 127 give 2. Larger values give 1 plus one per 7-bit shift
     * done before the value drops to 127 or less, plus one more. For example, 200 shifts once to
     * 1, so i ends at 3 and the result is 1 + 2 = 3.
     */
    public static int varintSize(int t) throws IOException
    {
        int len = 1;
        if (t >= 31)
        {
            if (t < 128)
            {
                len++;
            }
            else
            {
                byte[] a = new byte[5];
                int i = 4;
                do
                {
                    t >>= 7;
                    i--;
                    a[i] = (byte) ((t & 0x7F) | 0x80);
                }
                while (t > 127);

                len += 5 - i;
            }
        }
        return len;
    }
}
