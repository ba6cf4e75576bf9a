/*
 * Static string helpers: null-tolerant checks and defaults, stack trace capture, a reflective
 * system property read, SHA-1 hex digests and two gzip-plus-Base64 encoders. None of them keeps
 * state. Methods that wrap their work in a try return a fixed fallback on failure (the default,
 * null or "") instead of throwing.
 */
package com.ixdario.fido.asmapi;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class StringUtils3 {

    public static String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        // Writes the full trace, including any chain of causes, into the in-memory writer.
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static String getOrDefault(Map<String, String> map, String key, String defaultValue) {
        // A null map behaves like a map that lacks the key.
        if (map == null) {
            return defaultValue;
        }

        String result = map.get(key);
        // A key mapped to null also yields the default.
        return (result != null) ? result : defaultValue;
    }

    public static boolean isBlank(String value) {
        if (value == null) {
            return true;
        }
        // An empty string skips the loop and counts as blank; "  \t" is blank, while " a " is not.
        for (int i = 0, length = value.length(); i < length; i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsNullSafe(String str1, String str2) {
        // Two nulls are equal, but null and "" are not.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static String getSystemProperty(String propName, String def) {
        try {
            // The class is reached by reflection; any failure, such as the class being absent
            // off-device, returns def.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method method = classType.getMethod("get", new Class<?>[]{String.class, String.class});
            return (String) method.invoke(null, new Object[]{propName, def});
        } catch (Exception ex) {
            return def;
        }
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    // Rejects ASCII control characters and DEL; bytes of non-ASCII characters are negative and pass.
    public static boolean isPrintable(String value) {
        for (byte b : value.getBytes()) {
            if (b >= 0 && b <= 31 || b >= 127) {
                return false;
            }
        }
        return true;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String sha1Hex(String value) {
        try {
            // Null or blank input returns null rather than a digest.
            if (isBlank(value)) {
                return null;
            }
            /* Instantiate a MessageDigest with SHA1 algorithm */
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            /* Calculate the byte array of SHA1 for a given data. */
            mDigest.update(value.getBytes("UTF-8"));
            byte[] digest = mDigest.digest();
            /* Convert the bytes to hex format. */
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Each byte becomes two lowercase hex digits, so the 20-byte SHA-1 digest gives 40
                // characters.
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    // Prefixes the gzip data with the little-endian string length before URL-safe Base64 encoding.
    public static String gzipBase64WithLength(String msgContent) {
        try {
            // The prefix counts UTF-16 chars, not UTF-8 bytes: "é" gives 1 while two bytes are
            // compressed. Null input throws here and ends in the catch.
            byte[] lengthBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(
                    msgContent.length()).array();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(msgContent.length());
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(msgContent.getBytes("UTF-8"));
            gzip.close();
            bos.close();
            // The layout is the 4 length bytes followed by the gzip stream; for "abc" the prefix
            // is 03 00 00 00.
            byte[] array = new byte[4 + bos.toByteArray().length];
            System.arraycopy(lengthBytes, 0, array, 0, 4);
            System.arraycopy(bos.toByteArray(), 0, array, 4, bos.toByteArray().length);
            String result = Base64.encodeToString(array, Base64.URL_SAFE);
            return result;
        } catch (Exception ex) {
            // Any failure, including null input, yields "".
            return "";
        }
    }

    /**
     * 使用gzip进行压缩,然后用base64转换
     *
     * @param msgContent text to compress
     * @return Base64 text, or "" if blank or on failure
     */
    public static String gzipBase64(String msgContent) {
        // Null, empty or whitespace-only input returns "" without compressing.
        if (StringUtils3.isBlank(msgContent)) {
            return "";
        }
        String b64EncodeStr = "";
        try {
            ByteArrayInputStream bain = new ByteArrayInputStream(msgContent.getBytes("utf-8"));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(baos);
            byte[] buf = new byte[1024];
            int len = -1;

            // Copies in 1024-byte chunks until read returns -1.
            while (-1 != (len = bain.read(buf, 0, buf.length))) {
                gos.write(buf, 0, len);
            }
            gos.flush();
            // close writes the gzip trailer, so baos holds a complete stream only after this line.
            gos.close();

            byte[] out = baos.toByteArray();
            baos.flush();
            baos.close();

            bain.close();

            // NO_WRAP keeps the encoded text on a single line.
            return new String(Base64.encode(out, Base64.NO_WRAP));
        } catch (Exception e) {
        }

        // Reached only after an exception, and returns "".
        return b64EncodeStr;
    }
}
