/*
 * Computes SHA-256 digests of a byte array or of a file's contents. Failures are logged and
 * reported as an empty array instead of an exception, so callers must treat an empty result as no
 * digest.
 */
package com.hihonor.hnid.common.util.update.tools;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {

    private static final String TAG = "EncryptUtils";

    private static final int BUFF_SIZE = 1024 * 4;

    public static byte[] digest(byte[] data) {
        try {
            String algorithm = "SHA-256";
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "NoSuchAlgorithmException", true);
            return new byte[0];
        }
    }

    /**
     * Streams the file through the digest in 4 KiB chunks and counts the bytes read; a zero-length
     * file returns an empty array rather than the digest of no data.
     */
    public static byte[] digest(File file) {
        InputStream in = null;
        try {
            String algorithm = "SHA-256";
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new BufferedInputStream(new FileInputStream(file));
            byte[] buff = new byte[BUFF_SIZE];
            int len = 0;
            int bytesRead;
            while ((bytesRead = in.read(buff)) != -1) {
                len += bytesRead;
                md.update(buff, 0, bytesRead);
            }
            if (len > 0) {
                return md.digest();
            }
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "NoSuchAlgorithmException occurred while computing " +
                    "file '" + "SHA-256" + "'.", true);
        } catch (IOException e) {
            LogX.e(TAG, "IOException occurred while computing " +
                    "file '" + "SHA-256" + "'.", true);
        } finally {
            // The stream is closed whether hashing finished or failed, with close errors only
            // logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogX.e(TAG, "An exception occurred while closing in.", true);
                }
            }
        }
        return new byte[0];
    }
}
