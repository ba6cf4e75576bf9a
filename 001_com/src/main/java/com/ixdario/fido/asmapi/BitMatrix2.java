/*
 * Stores a matrix over GF(2) as rows of packed ints, with column j of a row at bit j%32 of word
 * j/32, and converts it to and from bytes. The encoding is an 8-byte header, row count then column
 * count, read and written through ByteSource. Each row follows as its full words in 4-byte groups,
 * then one byte per started 8 bits of the partial last word. The int-array constructor masks
 * unused high bits of every row's last word, so equals, hashCode and toBytes see only real
 * columns.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.Array;

public final class BitMatrix2 extends GF2MatrixBase {

    /* field for matrix elements */
    public int[][] rows;

    /* number of int words for column representation */
    public int rowWords;

    public BitMatrix2(int columns, int[][] matrix) {
        // Row 0 must be ceil(columns/32) words wide, e.g. 2 words for 33 columns; the other rows'
        // widths are not checked.
        if (matrix[0].length != ((columns + 31) >> 5)) {
            throw new ArithmeticException("Int array does not match given number of columns.");
        }
        this.numColumns = columns;
        this.numRows = matrix.length;
        this.rowWords = matrix[0].length;
        int restBits = columns & 31;
        // Keeps the low restBits bits of the last word: 33 columns give restBits 1 and mask 1,
        // while a multiple of 32 gives -1 and keeps all 32 bits.
        int mask = restBits == 0 ? -1 : (1 << restBits) - 1;
        for (int row = 0; row < this.numRows; row++) {
            int last = this.rowWords - 1;
            // This writes into the caller's array, which the matrix then keeps as its rows without
            // copying.
            matrix[row][last] = matrix[row][last] & mask;
        }
        this.rows = matrix;
    }

    public BitMatrix2(byte[] encoded) {
        // Fewer than 9 bytes cannot hold the header plus any row data.
        if (encoded.length < 9) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        this.numRows = ByteSource.readInt(encoded, 0);
        this.numColumns = ByteSource.readInt(encoded, 4);
        // Each row takes ceil(columns/8) bytes, and the body must be exactly rows times that: 3
        // rows of 12 columns need 2*3=6 bytes after the header, 14 in all.
        int rowBytes = (this.numColumns + 7) >>> 3;
        int rowCount = this.numRows;
        int dataLength = rowBytes * rowCount;
        if (rowCount <= 0 || dataLength != encoded.length - 8) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        this.rowWords = (this.numColumns + 31) >>> 5;
        this.rows = (int[][]) Array.newInstance(Integer.TYPE, this.numRows, this.rowWords);
        int offset = 8;
        int fullWords = this.numColumns >> 5;
        int restBits = this.numColumns & 31;
        for (int row = 0; row < this.numRows; row++) {
            for (int word = 0; word < fullWords; word++) {
                this.rows[row][word] = ByteSource.readInt(encoded, offset);
                offset += 4;
            }
            // The partial last word is filled from its low byte upward, one byte per 8 bits, so 12
            // rest bits take two bytes, shifted by 0 and by 8.
            for (int bit = 0; bit < restBits; bit += 8) {
                int[] rowData = this.rows[row];
                rowData[fullWords] = (encoded[offset] & 255) << bit ^ rowData[fullWords];
                offset++;
            }
        }
    }

    /**
     * Deep copy: each row array is copied, so later changes to either matrix leave the other
     * alone.
     */
    public BitMatrix2(BitMatrix2 bitMatrix2) {
        this.numColumns = bitMatrix2.getNumColumns();
        this.numRows = bitMatrix2.getNumRows();
        this.rowWords = bitMatrix2.rowWords;
        this.rows = new int[bitMatrix2.rows.length][];
        int i = 0;
        while (true) {
            int[][] target = this.rows;
            if (i < target.length) {
                int[] source = bitMatrix2.rows[i];
                int[] copy = new int[source.length];
                System.arraycopy(source, 0, copy, 0, source.length);
                target[i] = copy;
                i++;
            } else {
                return;
            }
        }
    }

    public final byte[] toBytes() {
        byte[] out = new byte[(((this.numColumns + 7) >>> 3) * this.numRows) + 8];
        ByteSource.writeInt(this.numRows, out, 0);
        ByteSource.writeInt(this.numColumns, out, 4);
        int offset = 8;
        int fullWords = this.numColumns >>> 5;
        int restBits = this.numColumns & 31;
        for (int row = 0; row < this.numRows; row++) {
            for (int word = 0; word < fullWords; word++) {
                ByteSource.writeInt(this.rows[row][word], out, offset);
                offset += 4;
            }
            for (int bit = 0; bit < restBits; bit += 8) {
                // The cast to byte keeps the low 8 bits after each shift, matching the decoder's
                // byte order for the partial word.
                out[offset] = (byte) (this.rows[row][fullWords] >>> bit);
                offset++;
            }
        }
        return out;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitMatrix2)) {
            return false;
        }
        BitMatrix2 bitMatrix2 = (BitMatrix2) obj;
        // Shape must match before rows are compared one by one.
        if (this.numRows != bitMatrix2.numRows || this.numColumns != bitMatrix2.numColumns || this.rowWords != bitMatrix2.rowWords) {
            return false;
        }
        for (int i = 0; i < this.numRows; i++) {
            if (!ByteSource.arraysEqual(this.rows[i], bitMatrix2.rows[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the shape first, then each row, with the multiply-by-31 scheme used by
        // equals-consistent hashes.
        int hash = (((this.numRows * 31) + this.numColumns) * 31) + this.rowWords;
        for (int row = 0; row < this.numRows; row++) {
            hash = (hash * 31) + com.solretix.a.j2.h(this.rows[row]);
        }
        return hash;
    }

    @Override
    public final String toString() {
        char c;
        int restBits = this.numColumns & 31;
        // When columns fill whole words, every word prints as 32 bits; otherwise the last word
        // prints only its restBits low bits. Each full word is followed by a space, and bits print
        // lowest first.
        int fullWords = restBits == 0 ? this.rowWords : this.rowWords - 1;
        StringBuffer stringBuffer = new StringBuffer();
        for (int row = 0; row < this.numRows; row++) {
            stringBuffer.append(row + ": ");
            for (int word = 0; word < fullWords; word++) {
                for (int bit = 0; bit < 32; bit++) {
                    if (((this.rows[row][word] >>> bit) & 1) == 0) {
                        c = '0';
                    } else {
                        c = '1';
                    }
                    stringBuffer.append(c);
                }
                stringBuffer.append(' ');
            }
            for (int bit = 0; bit < restBits; bit++) {
                int lastWord = this.rows[row][this.rowWords - 1];
                stringBuffer.append(((lastWord >>> bit) & 1) == 0 ? '0' : '1');
            }
            stringBuffer.append('\n');
        }
        return stringBuffer.toString();
    }
}
