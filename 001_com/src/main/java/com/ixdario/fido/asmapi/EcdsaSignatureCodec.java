/*
 * Converts two non-negative values below a modulus to and from one byte string of two equal
 * big-endian halves, first value then second. Each half is BigIntegerUtils.getByteLength(modulus)
 * bytes long. INSTANCE is shared, and the class keeps no state.
 */
package com.ixdario.fido.asmapi;

import java.math.BigInteger;

public final class EcdsaSignatureCodec implements SignatureCodec {
    public static final EcdsaSignatureCodec INSTANCE = new EcdsaSignatureCodec();

    @Override
    public final byte[] encodeSignature(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3) {
        int byteLength = BigIntegerUtils.getByteLength(bigInteger);
        byte[] bArr = new byte[byteLength << 1];
        writeValue(bigInteger, bigInteger2, bArr, 0, byteLength);
        writeValue(bigInteger, bigInteger3, bArr, byteLength, byteLength);
        return bArr;
    }

    // Writes the value right-aligned into a fixed-width field, zero-padding the leading bytes
    public static void writeValue(BigInteger bigInteger, BigInteger bigInteger2, byte[] bArr, int i, int i2) {
        if (bigInteger2.signum() < 0 || bigInteger2.compareTo(bigInteger) >= 0) {
            throw new IllegalArgumentException("Value out of range");
        }
        byte[] byteArray = bigInteger2.toByteArray();
        // toByteArray is signed and minimal, so it can be longer than the field, as with a leading
        // zero sign byte, or shorter. With i2 = 32, a 33-byte array gives max 1 and length 32,
        // copied to offset i; a 30-byte array gives max 0, length 30 and i3 = i + 2.
        int max = Math.max(0, byteArray.length - i2);
        int length = byteArray.length - max;
        int i3 = (i2 - length) + i;
        com.solretix.a.j2.r(bArr, i, i3);
        System.arraycopy(byteArray, max, bArr, i3, length);
    }

    @Override
    public final BigInteger[] decodeSignature(BigInteger bigInteger, byte[] bArr) {
        int byteLength = BigIntegerUtils.getByteLength(bigInteger);
        // Example: byteLength 32 requires exactly 64 bytes; bytes 0 to 31 become the first value
        // and 32 to 63 the second, each read as unsigned and checked against the modulus.
        if (bArr.length == byteLength << 1) {
            int i = byteLength + 0;
            byte[] l = com.solretix.a.j2.l(bArr, 0, i);
            BigInteger bigInteger4 = new BigInteger(1, l);
            if (bigInteger4.signum() < 0 || bigInteger4.compareTo(bigInteger) >= 0) {
                throw new IllegalArgumentException("Value out of range");
            }
            BigInteger[] bigIntegerArr = new BigInteger[2];
            bigIntegerArr[0] = bigInteger4;
            byte[] l2 = com.solretix.a.j2.l(bArr, byteLength, byteLength + byteLength);
            BigInteger bigInteger5 = new BigInteger(1, l2);
            if (bigInteger5.signum() < 0 || bigInteger5.compareTo(bigInteger) >= 0) {
                throw new IllegalArgumentException("Value out of range");
            }
            bigIntegerArr[1] = bigInteger5;
            return bigIntegerArr;
        }
        throw new IllegalArgumentException("Encoding has incorrect length");
    }
}
