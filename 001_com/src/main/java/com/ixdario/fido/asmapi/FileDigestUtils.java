/*
 * A private constructor keeps the class static-only. sha256 reads the file in 8 KB chunks, so
 * memory use stays the same whatever the file size, and the try-with-resources closes the stream
 * even when a read throws.
 */
package com.ixdario.fido.asmapi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a file's bytes, as lowercase hex.
 */
public final class FileDigestUtils {
    private FileDigestUtils() {
    }

    public static String sha256(String path) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x pads to two digits and prints a negative byte as unsigned, so 0x0a gives "0a"
            // and -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
