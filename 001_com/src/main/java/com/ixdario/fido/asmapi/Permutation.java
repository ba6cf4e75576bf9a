/*
 * Holds a permutation of 0..n-1 and converts it to and from bytes. The encoding is a 4-byte count
 * n, then each element in eLen bytes, where eLen is IntSize.bytesNeeded(n - 1). The decoding
 * constructor rejects input whose length does not fit that layout or whose elements are not a
 * valid permutation.
 */
package com.ixdario.fido.asmapi;

public final class Permutation {
    public int[] elements;

    /**
     * Returns true iff "elements" is a valid permutation of {0, 1, ..., elements.length-1}.
     */
    public static boolean isValidPermutation(final int[] elements) {
        final int n = elements.length;
        // used marks values already seen, so a duplicate fails, as does any value outside 0..n-1.
        // An empty array passes.
        final boolean[] used = new boolean[n];
        for (int i = 0; i < n; ++i) {
            final int e = elements[i];
            if (e < 0 || e >= n || used[e]) {
                return false;
            }
            used[e] = true;
        }
        return true;
    }

    public final byte[] toBytes() {
        final int n = elements.length;
        final int eLen = IntSize.bytesNeeded(n - 1);
        final byte[] buffer = new byte[4 + n * eLen];
        ByteSource.writeInt(n, buffer, 0);
        for (int i = 0; i < n; ++i) {
            final int e = elements[i];
            final int baseOff = 4 + i * eLen;
            for (int j = eLen - 1; j >= 0; --j) {
                // Bytes are written lowest first. Example: e = 0x0102 with eLen 2 gives
                // buffer[baseOff] = 0x02 and buffer[baseOff+1] = 0x01.
                buffer[baseOff + j] = (byte) (e >>> (8 * j));
            }
        }
        return buffer;
    }

    public Permutation(final byte[] encoded) {
        // Input of only the 4-byte header is rejected, so an empty permutation cannot be decoded
        // even though isValidPermutation accepts one.
        if (encoded.length <= 4) {
            throw new IllegalArgumentException("invalid encoding");
        }
        final int n = ByteSource.readInt(encoded, 0);
        final int eLen = IntSize.bytesNeeded(n - 1);
        // The long cast keeps n * eLen from overflowing int, so a huge count read from the header
        // fails here instead of wrapping.
        if (encoded.length != 4 + (long) n * eLen) {
            throw new IllegalArgumentException("invalid encoding");
        }
        elements = new int[n];
        for (int i = 0; i < n; ++i) {
            elements[i] = ByteSource.readIntOfLength(encoded, 4 + i * eLen, eLen);
        }
        if (!isValidPermutation(elements)) {
            throw new IllegalArgumentException("invalid encoding");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Permutation)) {
            return false;
        }
        Permutation other = (Permutation) o;
        return ByteSource.areEqual(this.elements, other.elements);
    }

    @Override
    public final int hashCode() {
        return com.solretix.a.j2.h(this.elements);
    }

    @Override
    public final String toString() {
        String result = "[";
        result += elements[0];
        for (int i = 1; i < elements.length; ++i) {
            result += ", ";
            result += elements[i];
        }
        result += "]";
        return result;
    }

}
