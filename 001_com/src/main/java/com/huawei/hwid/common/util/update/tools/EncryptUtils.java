/*
 * Computes SHA-256 digests of either a file's contents or a byte array, logging failures and
 * returning an empty array instead of throwing. The file version reads the stream in 4096-byte
 * chunks and feeds each chunk to one MessageDigest, so the whole file never has to be held in
 * memory.
 */
package com.huawei.hwid.common.util.update.tools;

import com.huawei.hwid.common.util.log.LogX;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {
    public static final int BUFF_SIZE = 4096;
    public static final String TAG = "EncryptUtils";

    // Returns an empty array when the file is empty or cannot be hashed.
    public static byte[] digest(File file) {
        BufferedInputStream in = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            in = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[4096];
            // Running total of bytes read, used to tell an empty file apart from a hashed one; a
            // 10,000-byte file is read as 4096 + 4096 + 1808, so i ends at 10,000.
            int i = 0;
            while (true) {
                int nRead = in.read(buffer);
                if (nRead == -1) {
                    break;
                }
                i += nRead;
                messageDigest.update(buffer, 0, nRead);
            }
            if (i > 0) {
                return messageDigest.digest();
            }
        } catch (NoSuchAlgorithmException e) {
            LogX.e("EncryptUtils", "NoSuchAlgorithmException occurred while computing file 'SHA-256'.", true);
        } catch (IOException e) {
            LogX.e("EncryptUtils", "IOException occurred while computing file 'SHA-256'.", true);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogX.e("EncryptUtils", "An exception occurred while closing in.", true);
                }
            }
        }
        return new byte[0];
    }

    /**
     * Hashes the whole array in one call, so, unlike the file version, empty input still gives a
     * full 32-byte digest.
     */
    public static byte[] digest(byte[] encryptedInBytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(encryptedInBytes);
        } catch (NoSuchAlgorithmException e) {
            LogX.e("EncryptUtils", "NoSuchAlgorithmException", true);
            return new byte[0];
        }
    }
}
