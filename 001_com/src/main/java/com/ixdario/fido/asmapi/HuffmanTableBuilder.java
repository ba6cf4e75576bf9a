package com.ixdario.fido.asmapi;

/**
 * Builds two-level Huffman lookup tables indexed by bit-reversed codes. Code lengths must be 0 to
 * 15, and 0 marks an unused symbol.
 */
public class HuffmanTableBuilder {
    /**
     * Fills {@code table} starting at {@code tableOffset} with a root lookup table of {@code rootBits} bits,
     * followed by any second-level tables needed for longer codes. Each entry holds the code length
     * (or sub-table bits) in its upper 16 bits and the symbol (or sub-table offset) in its lower bits.
     */
    public static void buildHuffmanTable(int[] table, int tableOffset, int rootBits, int[] codeLengths, int codeLengthsSize) {
        int[] sortedSymbols = new int[codeLengthsSize];
        int[] lengthCount = new int[16];
        int[] lengthOffsets = new int[16];
        int key = 0;
        for (int symbol = 0; symbol < codeLengthsSize; symbol++) {
            // Lengths must stay within 0 to 15 to index these 16-slot arrays. Slot 0 counts unused
            // symbols, which are never placed.
            lengthCount[codeLengths[symbol]]++;
        }
        lengthOffsets[1] = 0;
        for (int codeLength = 1; codeLength < 15; codeLength++) {
            lengthOffsets[codeLength + 1] = lengthOffsets[codeLength] + lengthCount[codeLength];
        }
        // Sort symbols by code length, keeping symbol order within each length.
        for (int symbol = 0; symbol < codeLengthsSize; symbol++) {
            int codeLength = codeLengths[symbol];
            if (codeLength != 0) {
                // After this loop lengthOffsets[15] holds the number of used symbols: it started
                // as the count for lengths 1 to 14 and gains one per length-15 symbol.
                sortedSymbols[lengthOffsets[codeLength]++] = symbol;
            }
        }
        int tableSize = 1 << rootBits;
        // Only one symbol: every root entry maps to it.
        if (lengthOffsets[15] == 1) {
            for (int i = 0; i < tableSize; i++) {
                // These entries carry length 0 in the upper 16 bits.
                table[tableOffset + i] = sortedSymbols[0];
            }
            return;
        }
        int subTableStep = 2;
        // step is 2^codeLength. A code of length L fixes only the low L index bits, so it repeats
        // every 2^L root entries.
        int step = 2;
        int symbolIndex = 0;
        int codeLength = 1;
        // Codes that fit directly into the root table.
        while (codeLength <= rootBits) {
            while (lengthCount[codeLength] > 0) {
                replicateValue(table, tableOffset + key, step, tableSize, sortedSymbols[symbolIndex] | (codeLength << 16));
                key = getNextKey(key, codeLength);
                lengthCount[codeLength]--;
                symbolIndex++;
            }
            codeLength++;
            step <<= 1;
        }
        // Longer codes go into second-level tables linked from the root table.
        int keyMask = tableSize - 1;
        int subCodeLength = rootBits + 1;
        int lastPrefix = -1;
        int currentTable = tableOffset;
        while (subCodeLength <= 15) {
            while (lengthCount[subCodeLength] > 0) {
                int prefix = key & keyMask;
                if (prefix != lastPrefix) {
                    // The first sub-table starts right after the root table. Each later one starts
                    // after the previous, since tableSize then holds that sub-table's size.
                    currentTable += tableSize;
                    int subTableBits = getSubTableBits(lengthCount, subCodeLength, rootBits);
                    // The upper bits hold the total length span. The lower bits hold the
                    // sub-table's offset relative to this root entry's own position.
                    table[tableOffset + prefix] = ((subTableBits + rootBits) << 16) | (currentTable - tableOffset - prefix);
                    tableSize = 1 << subTableBits;
                    lastPrefix = prefix;
                }
                // key >> rootBits drops the root prefix. Entries store only the length beyond
                // rootBits, and subTableStep is 2^(subCodeLength - rootBits).
                replicateValue(table, (key >> rootBits) + currentTable, subTableStep, tableSize,
                        ((subCodeLength - rootBits) << 16) | sortedSymbols[symbolIndex]);
                key = getNextKey(key, subCodeLength);
                lengthCount[subCodeLength]--;
                symbolIndex++;
            }
            subCodeLength++;
            subTableStep <<= 1;
        }
    }

    /** Returns the next bit-reversed key for a code of the given length. */
    public static int getNextKey(int key, int codeLength) {
        int step;
        // Adds one in reversed bit order: with length 2 the keys run 0, 2, 1, 3.
        for (step = 1 << (codeLength - 1); (key & step) != 0; step >>= 1) {}
        return (key & (step - 1)) + step;
    }

    /** Returns the number of index bits needed for the second-level table starting at {@code lengthCode}. */
    public static int getSubTableBits(int[] lengthCount, int lengthCode, int rootBits) {
        // Counts free slots level by level until the codes fill them. Example: rootBits 8,
        // lengthCode 9, one 9-bit and two 10-bit codes gives 2-1=1, doubled to 2, minus 2 is 0, so
        // 2 bits.
        int tableExtra = 1 << (lengthCode - rootBits);
        while (lengthCode < 15 && (tableExtra = tableExtra - lengthCount[lengthCode]) > 0) {
            lengthCode++;
            tableExtra *= 2;
        }
        return lengthCode - rootBits;
    }

    /** Writes {@code value} at every {@code step}-th entry below {@code end}, counting down from {@code end}. */
    public static void replicateValue(int[] table, int offset, int step, int end, int value) {
        // The do-while writes at least once, so end must be a positive multiple of step. With step
        // 4 and end 16 it writes 12, 8, 4, 0.
        do {
            end -= step;
            table[offset + end] = value;
        } while (end > 0);
    }
}
