/*
 * Computes SHA-256 digests of files or byte arrays and renders bytes as hex text. validateFile
 * hashes a file with getFileSignature, which streams the file in chunks and hex-encodes the digest
 * in lower case, then compares the result with an expected digest ignoring case. Each failure,
 * whether an unknown type, a missing algorithm, a missing file or a read error, is logged and
 * turns into null or false instead of an exception.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.text.TextUtils;

import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * byte转化成16进制及哈希计算
 */
public class ByteUtil {
    private static final String TAG = "ByteUtil";

    /**
     * Upper-case digits indexed by a 4-bit value, used only by toHex.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 获取文件的hash值
     *
     * @param updateFile 需要验证的文件
     * @param shaType    hash类型
     * @return String
     */
    public static String getFileSignature(File updateFile, ShaTypeEnum shaType) {
        // One 8192-byte buffer is reused for every read, so memory stays fixed whatever the file
        // size.
        final int chunkSize = 8192;
        String type = "";
        // Only SHA256 maps to an algorithm name; any other enum value leaves type empty, and the
        // method returns null.
        switch (shaType) {
            case SHA256:
                type = "SHA-256";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(type)) {
            CoreLog.INSTANCE.e(TAG, "getFileSignature type undefined");
            return null;
        }
        MessageDigest sha;
        try {
            sha = MessageDigest.getInstance(type);
        } catch (NoSuchAlgorithmException e) {
            CoreLog.INSTANCE.e(e.getMessage());
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            CoreLog.INSTANCE.e(TAG, "Exception while getting FileInputStream");
            return null;
        }

        byte[] updateFileArr = new byte[chunkSize];
        int numOfBytesRead;
        try {
            // read returns -1 at end of file, which ends the loop; only the bytes actually read
            // are fed to the digest.
            while ((numOfBytesRead = inputStream.read(updateFileArr)) > 0) {
                sha.update(updateFileArr, 0, numOfBytesRead);
            }
            byte[] hash = sha.digest();
            return toHexString(hash);
        } catch (IOException e) {
            CoreLog.INSTANCE.e(TAG, "Unable to process file for ");
            return null;
        } finally {
            // Runs on every path after the stream was opened, including the successful return.
            try {
                inputStream.close();
            } catch (IOException e) {
                CoreLog.INSTANCE.e(TAG, "Exception on closing inputstream:");
            }
        }
    }

    /**
     * 对byte数组进行sha256哈希运算，并返回哈希结果的byte数组
     *
     * @param data 输入数据
     * @return 哈希结果
     */
    public static byte[] getSHA256Bytes(byte[] data) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            digest.update(data);
            return digest.digest();

        } catch (NoSuchAlgorithmException e) {
            CoreLog.INSTANCE.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * byte数组转换成16进制字符串
     *
     * @param bytes 需要转换的byte数组
     * @return 转换后的字符串
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int index = 0; index < bytes.length; index++) {
            // Widening to int keeps the sign, but masking each nibble with 0xF makes that
            // harmless: byte -1 gives (b >> 4) & 0xF = 15 and b & 0xF = 15, so the output is "FF".
            int b = bytes[index];
            chars[index * 2] = HEX_DIGITS[(b >> 4) & 0xF];
            chars[index * 2 + 1] = HEX_DIGITS[b & 0xF];
        }
        return new String(chars);
    }

    private static String toHexString(byte[] hash) {
        StringBuilder hexString = new StringBuilder();
        for (final byte element : hash) {
            // 0xff & element turns the signed byte into 0..255; 0x0A gives "a", which is padded
            // below to "0a" so that every byte takes two characters.
            String hex = Integer.toHexString(0xff & element);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
    /**
     * 一般用于校验文件合法性
     *
     * @param shaType                 校验类型
     * @param calculatedDigestUpdate  签名
     * @param updateFile              需要检验的文件
     * @return boolean true-检验通过
     */
    public static boolean validateFile(ShaTypeEnum shaType, String calculatedDigestUpdate, File updateFile) {
        if (TextUtils.isEmpty(calculatedDigestUpdate) || updateFile == null) {
            CoreLog.INSTANCE.e(TAG, "validateFile string empty or updateFile null");
            return false;
        }
        String calculatedDigest = ByteUtil.getFileSignature(updateFile, shaType);
        if (TextUtils.isEmpty(calculatedDigest)) {
            CoreLog.INSTANCE.d(TAG, "calculatedDigest null");
            return false;
        }

        // Ignoring case lets an upper-case expected digest, such as one from toHex, match the
        // lower-case output of toHexString.
        return calculatedDigest.equalsIgnoreCase(calculatedDigestUpdate);
    }
}
