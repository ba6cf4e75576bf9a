package com.ixdario.fido.asmapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A class to convert back and forth between hex digits and octets.
 */
public class HexUtil2 {
    /**
     * Single shared encoder used by decode and by both encode methods.
     */
    public static final HexEncoder codec = new HexEncoder();


    /**
     * Convert a string of Hexadecimal digits into a byte array.
     *
     * @param data the hexadecimal digits to be converted to an octet string.
     * @return a byte array representing the decoded Hexadecimal data.
     */
    public static byte[] decode(String data) throws IOException {
        // Decoded bytes collect here; if decoding fails the exception propagates and any partial
        // output is dropped.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            HexUtil2.codec.decode(data, bOut);
        } catch (Exception e) {
            // Any codec failure, checked or unchecked, surfaces as an IOException with the
            // original exception as its cause.
            throw new IOException("exception decoding Hex string: " + e.getMessage(), e);
        }

        return bOut.toByteArray();
    }

    /**
     * encode the input data producing a Hex encoded byte array.
     *
     * @param data the bytes to be encoded.
     * @return a byte array containing the Hex encoded data.
     */
    public static byte[] encode(byte[] data)
            throws IOException {
        // Encodes the whole array; a null array throws NullPointerException here, before the codec
        // runs.
        return HexUtil2.encodeRange(data, 0, data.length);
    }

    /**
     * encode the input data producing a Hex encoded byte array.
     *
     * @param data   the bytes to be encoded.
     * @param off    offset into the array for the data to be encoded.
     * @param length the number of bytes to be encoded.
     * @return a byte array containing the Hex encoded data.
     */
    public static byte[] encodeRange(byte[] data, int off, int length)
            throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            codec.encode(data, off, length, bOut);
        } catch (Exception e) {
            throw new IOException("exception encoding Hex string: " + e.getMessage(), e);
        }

        return bOut.toByteArray();
    }
}
