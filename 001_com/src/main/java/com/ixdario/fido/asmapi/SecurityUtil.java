/*
 * Computes SHA-256 digests of a byte array or of a file's contents and returns them as hex text
 * through HexUtil4. Both methods return null instead of throwing when the digest cannot be
 * produced.
 */
package com.ixdario.fido.asmapi;

import com.qihoo360.replugin.helper.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtil
{
    public static String sha256OfBytes(byte[] serialized) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException exception) {
            Logger.e("SecurityUtil", "getSha256 NoSuchAlgorithmException", true);
            // Null here means the platform provides no SHA-256 implementation.
            return null;
        }
        digest.update(serialized, 0, serialized.length);
        return HexUtil4.bytesToHex(digest.digest());
    }

    public static String sha256OfFile(File file) {
        // Try-with-resources closes the stream on every path; a missing or unreadable file is
        // caught below and yields null.
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            // 读文件 -> 更新摘要
            int length;
            while ((length = input.read(buffer)) > 0) {
                digest.update(buffer, 0, length);
            }
            return HexUtil4.bytesToHex(digest.digest());
        } catch (Exception e) {
            Logger.e("SecurityUtil", "getSha256 Exception: " + e.getMessage(), true);
            return null;
        }
    }
}
