package com.ixdario.fido.asmapi;

import com.hihonor.secure.android.common.util.HexUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the self-service page's parameters (SelfServiceProxy): AES-GCM under the key that the page hands
 * over (its UTF-8 bytes), written as "hex(iv):hex(cipher text with tag)". No file holds the page's own format; this
 * one is what SelfServiceProxy's split on ":" reads back.
 */
public final class CipherUtil {
    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private CipherUtil() {
    }

    /**
     * The text as "hex(iv):hex(cipher text)", with a fresh random iv.
     */
    public static String encrypt(byte[] plain, byte[] key) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return HexUtil.byteArray2HexStr(iv) + ":" + HexUtil.byteArray2HexStr(cipher.doFinal(plain));
    }

    /**
     * The plain bytes of a hex cipher text and its hex iv; a changed text or a wrong key throws BadPaddingException.
     */
    public static byte[] decrypt(String cipherHex, String ivHex, byte[] key) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException,
            IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
            new GCMParameterSpec(TAG_BITS, HexUtil.hexStr2ByteArray(ivHex)));
        return cipher.doFinal(HexUtil.hexStr2ByteArray(cipherHex));
    }
}
