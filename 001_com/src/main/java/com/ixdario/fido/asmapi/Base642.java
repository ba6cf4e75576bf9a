/*
 * Encodes bytes to, and decodes them from, standard Base64 text using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding and no line breaks. A static initializer fills decodeTable and
 * encodeTable once, and both directions look values up in those tables. encode walks the input in
 * 3-byte groups and decode walks it in 4-char groups. decode strips spaces, tabs, CR and LF first,
 * and returns null rather than throwing on malformed input.
 */
package com.ixdario.fido.asmapi;

public final class Base642
{
    /**
     * Maps an ASCII code below 128 to its 6-bit value, or to -1 for characters outside the
     * alphabet, '=' included. Callers must keep the index below 128 first, as isValidBase64Char
     * does.
     */
    public static final byte[] decodeTable = new byte[128];

    /**
     * Maps each 6-bit value 0–63 to its output character; it is the inverse of decodeTable for
     * alphabet characters.
     */
    public static final char[] encodeTable = new char[64];

    static
    {
        for (int i = 0; i < 128; i++)
        {
            decodeTable[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--)
        {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--)
        {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--)
        {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        for (int i = 0; i <= 25; i++)
        {
            encodeTable[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++)
        {
            encodeTable[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++)
        {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Compacts the non-whitespace chars to the front of the array in place and returns how many
     * were kept. Entries past that count keep their old values, so callers must read only up to
     * the returned length; null gives 0.
     */
    public static int removeWhitespace(char[] chars)
    {
        if (chars == null)
        {
            return 0;
        }
        int index = 0;
        for (char c : chars)
        {
            if (!isWhitespace(c))
            {
                chars[index++] = c;
            }
        }
        return index;
    }

    public static String encode(byte[] binaryData)
    {
        if (binaryData == null)
        {
            return null;
        }
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0)
        {
            return "";
        }
        // The leftover bits decide the tail: 8 means one byte is left and gets '==' padding, and
        // 16 means two bytes are left and get one '='. For 5 bytes, 40 bits give one full triplet
        // plus a 16-bit tail, so two quartets and eight chars.
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        char[] encodedData = new char[numberQuartet * 4];
        byte k = 0; byte l = 0; byte b1 = 0; byte b2 = 0; byte b3 = 0;

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++)
        {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // Bytes are signed, so shifting a negative b1 brings in ones; the XOR clears those
            // high bits to leave the unsigned top six bits. For 0xFF, b1 >> 2 is -1, and (-1 ^
            // 0xc0) cast to byte is 63.
            byte val1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = (b3 & ~0x7f) == 0 ? (byte) (b3 >> 6)
                    : (byte) ((b3) >> 6 ^ 0xfc);

            // For the bytes 0x4D 0x61 0x6E this produces the indexes 19, 1<<4|6 = 22, 1<<2|1 = 5
            // and 46, which spell "TWFu".
            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[(k << 4 | val2)];
            encodedData[encodedIndex++] = encodeTable[(l << 2 | val3)];
            encodedData[encodedIndex++] = encodeTable[b3 & 0x3f];
        }

        if (fewerThan24bits == 8)
        {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[k << 4];
            encodedData[encodedIndex++] = '=';
            encodedData[encodedIndex++] = '=';
        }
        else if (fewerThan24bits == 16)
        {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            byte val1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[l << 2];
            encodedData[encodedIndex++] = '=';
        }

        return new String(encodedData);
    }

    public static boolean isWhitespace(char ch)
    {
        return (ch == ' ') || (ch == '\r') || (ch == '\n') || (ch == '\t');
    }

    public static boolean isPadding(char octect)
    {
        return (octect == '=');
    }

    public static boolean isValidBase64Char(char octet)
    {
        // The range check comes first so a non-ASCII char never indexes past the 128-entry table.
        // '=' is reported invalid here and is handled separately through isPadding.
        return octet < 128 && decodeTable[octet] != -1;
    }

    public static byte[] decode(String base64String)
    {
        if (base64String == null)
        {
            return null;
        }
        char[] data = base64String.toCharArray();
        int len = removeWhitespace(data);

        // After whitespace is removed, the length must be a multiple of four, so unpadded input
        // such as "TQ" returns null.
        if (len % 4 != 0)
        {
            return null;
        }

        int numberQuadruple = (len / 4);

        if (numberQuadruple == 0)
        {
            return new byte[0];
        }

        byte data_valid[] = new byte[numberQuadruple * 3];
        char d1, d2, d3, d4;
        int dataIndex = 0;
        int encodedIndex = 0;

        // Every group except the last must be four alphabet chars; padding is accepted only in the
        // final group handled below.
        for (int i = 0; i < numberQuadruple - 1; i++)
        {
            d1 = data[dataIndex++];
            d2 = data[dataIndex++];
            d3 = data[dataIndex++];
            d4 = data[dataIndex++];

            if (!isValidBase64Char(d1) || !isValidBase64Char(d2)
                    || !isValidBase64Char(d3) || !isValidBase64Char(d4))
            {
                return null;
            }
            byte b1 = decodeTable[d1];
            byte b2 = decodeTable[d2];
            byte b3 = decodeTable[d3];
            byte b4 = decodeTable[d4];
            data_valid[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            data_valid[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            data_valid[encodedIndex++] = (byte) (b3 << 6 | b4);
        }

        d1 = data[dataIndex++];
        d2 = data[dataIndex++];
        if (!isValidBase64Char(d1) || !isValidBase64Char(d2))
        {
            return null;
        }

        d3 = data[dataIndex++];
        d4 = data[dataIndex++];
        byte b1 = decodeTable[d1];
        byte b2 = decodeTable[d2];
        byte b3, b4;
        // A last group shaped "xx==" yields one byte and "xxx=" yields two. Any other padding
        // position, such as "xx=x", returns null.
        if (!isValidBase64Char(d3) || !isValidBase64Char(d4))
        {
            if (isPadding(d3) && isPadding(d4))
            {
                // Rejects text whose unused low bits are set. For "TQ==", 'Q' is 16, whose low
                // four bits are 0, so the single byte is 19<<2 | 16>>4 = 77.
                if ((b2 & 0xf) != 0)
                {
                    return null;
                }
                byte[] tmp = new byte[encodedIndex + 1];
                System.arraycopy(data_valid, 0, tmp, 0, encodedIndex);
                tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            }

            if (!isPadding(d3) && isPadding(d4))
            {
                b3 = decodeTable[d3];
                // Applies the same check to the two-byte tail: the low two bits of the third
                // char's value must be zero.
                if ((b3 & 0x3) != 0)
                {
                    return null;
                }
                byte[] tmp = new byte[encodedIndex + 2];
                System.arraycopy(data_valid, 0, tmp, 0, encodedIndex);
                tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[encodedIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            }

            return null;
        }
        // With no padding, the full array is returned as is, holding exactly numberQuadruple * 3
        // bytes.
        b3 = decodeTable[d3];
        b4 = decodeTable[d4];
        data_valid[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
        data_valid[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
        data_valid[encodedIndex++] = (byte) (b3 << 6 | b4);
        return data_valid;
    }
}
