/*
 * Reads a gzip-compressed text trailer appended to the end of a file and returns it as a UTF-8
 * string. readComment opens the file, extractComment finds the raw bytes through a fixed layout
 * counted back from the end, and decompress gunzips them. For a file of length L, the magic
 * occupies the last eight bytes from L-8, a two-byte little-endian length sits at L-10, and the
 * payload ends just before it. Every failure along the path ends as an empty string, never an
 * exception.
 */
package com.ixdario.fido.asmapi;

import com.qihoo360.replugin.helper.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

public class ApkCommentReader {
    private static final String TAG = "ApkCommentReader";
    public static final byte[] MAGIC = {40, 77, 83, 45, 80, 76, 71, 41}; // ASCII codes for "(MS-PLG)"

    /**
     * A missing or unopenable file lands in the catch and yields ""; a file without a valid
     * trailer makes extractComment return null, which decompress also maps to "".
     */
    public static String readComment(String path) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            byte[] comment = extractComment(raf);
            return decompress(comment);
        } catch (IOException e) {
            return "";
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    Logger.e(TAG, "readComment error: ", e, true);
                }
            }
        }
    }

    /**
     * Payload bytes that are not valid gzip raise an IOException, which is logged; the method then
     * falls through to return "".
     */
    public static String decompress(byte[] in) {
        if (in == null)
            return "";

        ByteArrayOutputStream out = null;
        InputStream ungzippedResponse = null;
        try {
            out = new ByteArrayOutputStream();
            ByteArrayInputStream bis = new ByteArrayInputStream(in);
            ungzippedResponse = new GZIPInputStream(bis);
            byte[] buf = new byte[256];
            int len;
            while ((len = ungzippedResponse.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            return out.toString("utf-8");
        } catch (IOException e) {
            Logger.e(TAG, "decompress error: ", e, true);
        } finally {
            if (ungzippedResponse != null) {
                try {
                    ungzippedResponse.close();
                } catch (IOException e) {
                    Logger.e(TAG, "decompress close error: ", e, true);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.e(TAG, "decompress close error: ", e, true);
                }
            }
        }
        return "";
    }

    /**
     * Returns null when the magic is absent, when the stored length is zero, or when any read
     * fails, for example a file shorter than eight bytes, where the seek offset is negative.
     */
    public static byte[] extractComment(RandomAccessFile raf) {
        if (raf == null) {
            return null;
        }
        try {
            long offset = raf.length() - MAGIC.length;
            raf.seek(offset);
            byte[] magic = new byte[MAGIC.length];
            raf.readFully(magic);

            if (!Arrays.equals(magic, MAGIC)) {
                return null;    // Not found
            }
            // Read the length of the comment
            raf.seek(offset - 2);
            // The two bytes just before the magic hold the payload length, low byte first, so at
            // most 65535 bytes can be stored.
            byte[] lenBytes = new byte[2];
            raf.readFully(lenBytes);
            int low = lenBytes[0] & 0xFF;
            // Masking is needed because Java bytes are signed: with lenBytes {0x34, 0x01}, low is
            // 52, high is 256, and len is 308.
            int high = (lenBytes[1] << 8) & 0xFF00;
            int len = high | low;
            // Read the comment
            if (len > 0) {
                // The payload starts len bytes before the length field, so it runs up to that
                // field and stops there.
                raf.seek(offset - 2 - len);
                byte[] comment = new byte[len];
                raf.readFully(comment);
                return comment;
            }
        } catch (IOException e) {
            Logger.e(TAG, "getComment error: ", e, true);
        }
        return null;
    }
}
