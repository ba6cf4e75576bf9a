/*
 * Computes and checks HMAC-SHA256 signatures written as lowercase hex: 32 digest bytes give a
 * 64-character string. sign returns null on any failure, and verify treats that as a mismatch.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 根据传递的签名密钥和数据，计算出一个签名值
 */
public class SignatureUtils {
    private static final String TAG = "SignatureUtils";
    private static final String HMAC_ALGORITHM = "HmacSHA256";

    /**
     * 通过key对message生成签名，以十六进制且小写字母形成字符串
     *
     * @param message 被签名的消息
     * @param key 密钥
     * @return 消息对应的签名数据（十六进制+小写字母），出错时返回null
     */
    public static String sign(String message, String key) {
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_ALGORITHM);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8),
                    HMAC_ALGORITHM);
            sha256HMAC.init(keySpec);
            byte[] hmacMsgByte = sha256HMAC.doFinal(message.getBytes());
            return toHexString(hmacMsgByte);
        } catch (Exception e) {
            Logger2.logError(TAG, "sign message error " + e);
            return null;
        }
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // & 0xff turns a signed byte into 0 to 255, so -1 becomes "ff" rather than "ffffffff".
        // Single-digit values get a leading zero, so 0x0a becomes "0a".
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        //二进制0到9之间，不需要改变大小写。只改字母a,b,c,d....
        return sb.toString().toLowerCase();
    }

    /**
     * 校验签名是否有效
     *
     * @param message 被签名的原始数据
     * @param key 校验密钥
     * @param signature 原始签名数据
     * @return 校验结果
     */
    public static boolean verify(String message, String key, String signature) {
        // A null signature gives false before anything is signed. The comparison is
        // case-sensitive, so an uppercase hex signature never matches.
        boolean result = signature != null && signature.equals(
                sign(message, key));
        return result;
    }
}
