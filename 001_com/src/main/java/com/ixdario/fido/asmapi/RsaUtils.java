/*
 * Encrypts text with an RSA public key using OAEP padding with SHA-256. encryptToBase64
 * Base64-decodes the key into X.509 DER bytes, encrypts the UTF-8 bytes of the content through
 * rsaOaepEncrypt, and Base64-encodes the result. Any checked crypto error is wrapped in
 * IllegalStateException.
 */
package com.ixdario.fido.asmapi;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtils {

    /**
     * RSA 加密方法，公钥为Base64编码的X.509公钥串
     *
     * @param content 需要加密的信息
     * @param publicKey Base64编码的X.509公钥串
     * @return 返回base64 加密后的串
     */
    public static String encryptToBase64(String content, String publicKey) {
        byte[] secretBytes = new byte[1];
        byte[] publicKeyB = publicKey.getBytes(StandardCharsets.UTF_8);
        // Flag 0 is Base64.DEFAULT. A malformed key string makes decode throw
        // IllegalArgumentException, which is not wrapped.
        byte[] binPublicKey = Base64.decode(publicKeyB, 0);
        try {
            secretBytes = rsaOaepEncrypt(content.getBytes("UTF-8"), binPublicKey);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
        // Encoding with DEFAULT splits long output into lines.
        return Base64.encodeToString(secretBytes, 0);
    }

    /**
     * 使用公钥对消息进行加密
     *
     * @param text           需要加密的原文
     * @param certificatePAR 加密使用的X.509编码公钥
     * @return 返回加密后的字节数组
     */
    public static byte[] rsaOaepEncrypt(byte[] text, byte[] certificatePAR)
            throws GeneralSecurityException {
        // 创建公钥规范
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(certificatePAR);
        // 创建密钥工厂
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        // 创建加密器
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // 使用加密器加密
        return cipher.doFinal(text);
    }
}
