package com.hihonor.gamecenter.attributionsdk.core;

import com.ixdario.fido.asmapi.HexEncoder;

import java.io.ByteArrayOutputStream;

/**
 * Convert binary data to hex encoding.
 */
public class Hex {
    /**
     * A single encoder is shared by all calls. Each call writes into its own stream, so output
     * never mixes between calls.
     */
    private static final HexEncoder codec = new HexEncoder();

    /**
     * Encode bytes as a hex string.
     *
     * @param bytes bytes
     * @param offset offset.
     * @param length length.
     * @return info.
     */
    public static byte[] encode(byte[] bytes, int offset, int length) {
        try (ByteArrayOutputStream bOut = new ByteArrayOutputStream()) {
            codec.writeBytes(bytes, offset, length, bOut);
            return bOut.toByteArray();
        } catch (Exception e) {
            // Any encoder failure is rethrown unchecked, with the original exception kept as the
            // cause.
            throw new HexEncodingException("exception encoding Hex string: " + e.getMessage(), e);
        }
    }

    /**
     * Hex encode the byte data to a string.
     *
     * @param bytes bytes
     * @param offset offset.
     * @param length length.
     * @return info.
     */
    public static String encodeToString(byte[] bytes, int offset, int length) {
        return toLatin1String(encode(bytes, offset, length));
    }

    /**
     * toLatin1String
     *
     * @param bytes bytes
     * @return info
     */
    public static String toLatin1String(byte[] bytes) {
        return new String(toChars(bytes));
    }

    /**
     * Hex encode the byte data to a string.
     *
     * @param bytes bytes
     * @return info.
     */
    public static String encodeToString(byte[] bytes) {
        // A null array throws NullPointerException here, before any encoding happens.
        return encodeToString(bytes, 0, bytes.length);
    }

    /**
     * Each byte becomes the char with the same unsigned value, 0 to 255. For example, byte -23
     * yields U+00E9 rather than a negative char.
     */
    public static char[] toChars(byte[] bytes) {
        char[] chars = new char[bytes.length];

        for (int i = 0; i != chars.length; i++) {
            chars[i] = (char) (bytes[i] & 0xff);
        }

        return chars;
    }

    /**
     * Encode bytes as a hex string.
     *
     * @param bytes bytes
     * @return info.
     */
    public static byte[] encode(byte[] bytes) {
        return encode(bytes, 0, bytes.length);
    }
}
