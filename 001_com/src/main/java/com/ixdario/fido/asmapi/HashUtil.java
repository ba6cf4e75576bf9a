/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters.
 */
package com.ixdario.fido.asmapi;

import java.security.MessageDigest;

public final class HashUtil {

    public static String sha1Hex(String s) {
        try {
            // Blank input, as judged by StringUtils3.isBlank, returns null, and so does any
            // exception.
            if (StringUtils3.isBlank(s)) {
                return null;
            }

            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(s.getBytes("UTF-8"));
            byte[] digest = sha.digest();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; ++i) {
                // %02x prints a byte as two hex digits with a leading zero, e.g. 0x0a gives "0a",
                // and a negative byte such as -1 gives "ff".
                builder.append(String.format("%02x", digest[i]));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
