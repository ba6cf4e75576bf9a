/*
 * Converts bytes to lowercase hexadecimal text and converts hexadecimal text back to bytes,
 * writing either result to an OutputStream through StreamWriter. The constructor fills the decode
 * table from the encode table so that '0'-'9', 'a'-'f' and 'A'-'F' map to 0-15 and every other
 * ASCII code maps to -1. Decoding ignores whitespace between digits and rejects odd digit counts
 * and non-hex characters.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * hex编解码
 */
public final class HexEncoder implements StreamWriter {

    public byte[] encodeTable = {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
            (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
    };

    /**
     * Indexed by char code; codes 128 and above are rejected before lookup, and -1 marks a non-hex
     * character.
     */
    public byte[] decodeTable = new byte[128];

    /**
     * Constructor，初始化数据
     */
    public HexEncoder() {
        initDecodeTable();
    }

    /**
     * Determine if the input character is a whitespace character
     *
     * @param character 字符
     * @return 判断结果
     */
    public static boolean isWhitespace(char character) {
        return ((character == '\n') || (character == '\r') || (character == '\t') || (character == ' '));
    }

    @Override

    public final int writeBytes(byte[] input, int offset, int length, OutputStream out) throws IOException {
        byte back;
        for (int count = offset; count < (offset + length); count++) {
            back = input[count];
            // The byte is sign-extended to int, and the 0xf mask keeps only the high nibble. For
            // example, 0xAB: high index 10 gives 'a' and low index 11 gives 'b', so the output is
            // "ab".
            out.write(encodeTable[(back >>> 4) & 0xf]);
            out.write(encodeTable[back & 0xf]);
        }
        // Two characters are written per byte, so the count is twice length.
        return length << 1;
    }

    @Override

    public final int writeString(String input, OutputStream out) throws IOException {
        int result = 0;
        int finish = input.length();
        // Trailing whitespace is trimmed first so the loop does not treat it as a missing digit.
        while ((finish > 0) && (isWhitespace(input.charAt(finish - 1)))) {
            finish--;
        }
        int i = 0;
        while (i < finish) {
            // Whitespace is skipped even between the two digits of one byte, so "a b" decodes to
            // 0xab.
            i = skipWhiteSpace(input, i, finish);
            byte high = decodeDigit(input, i++, finish);
            i = skipWhiteSpace(input, i, finish);
            byte low = decodeDigit(input, i++, finish);
            // A -1 from either digit makes the OR negative. For "abc", the second pair reads 'c'
            // and then the end, which gives -1 and an IOException.
            if ((high | low) < 0) {
                throw new IOException("invalid characters encountered in Hex string");
            }
            // For example, "1f": high 1 and low 15 give (1 << 4) | 15 = 31.
            out.write((high << 4) | low);
            result++;
        }
        return result;
    }

    private byte decodeDigit(String input, int index, int end) {
        if (index >= end || input.charAt(index) >= decodeTable.length) {
            return -1;
        }
        return decodeTable[input.charAt(index)];
    }

    private int skipWhiteSpace(String input, int position, int end) {
        int index = position;
        while (index < end && isWhitespace(input.charAt(index))) {
            index++;
        }

        return index;
    }

    public final void initDecodeTable() {
        // 填充-1
        Arrays.fill(decodeTable, (byte) -1);

        // 编码表中每个字符对应其下标
        for (int count = 0; count < encodeTable.length; count++) {
            // Each hex character's code is mapped to its position in encodeTable.
            decodeTable[encodeTable[count]] = (byte) count;
        }

        // 大写的A-F，跟小写a-f的逻辑是一样的
        decodeTable['A'] = decodeTable['a'];
        // Uppercase digits decode to the same values as lowercase, while encoding always emits
        // lowercase.
        decodeTable['B'] = decodeTable['b'];
        decodeTable['C'] = decodeTable['c'];
        decodeTable['D'] = decodeTable['d'];
        decodeTable['E'] = decodeTable['e'];
        decodeTable['F'] = decodeTable['f'];
    }
}
