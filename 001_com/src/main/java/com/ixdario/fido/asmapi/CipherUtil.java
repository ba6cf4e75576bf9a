package com.ixdario.fido.asmapi;

import android.util.Base64;

import com.hihonor.secure.android.common.util.HexUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The cipher of the self-service page's parameters (SelfServiceProxy): AesGcmCipher's AES-GCM under the key that the
 * page hands over (its UTF-8 bytes), written as "hex(iv):hex(cipher text with tag)". No file holds the page's own
 * format; this one is what SelfServiceProxy's split on ":" reads back. The exceptions are those its callers catch;
 * a text that fails to decrypt is null, as AesGcmCipher reports it.
 */
public final class CipherUtil {
    private CipherUtil() {
    }

    /**
     * The text as "hex(iv):hex(cipher text)", with a fresh iv; a key AES can't take throws InvalidKeyException.
     */
    public static String encrypt(byte[] plain, byte[] key) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        TwoPartBytes encrypted = AesGcmCipher.encrypt(key, plain);
        if (encrypted == null) {
            throw new InvalidKeyException("AES-GCM encryption failed");
        }
        return HexUtil.byteArray2HexStr(encrypted.getPart1()) + ":" + HexUtil.byteArray2HexStr(encrypted.getPart2());
    }

    /**
     * The plain bytes of a hex cipher text and its hex iv; null for a changed text or a wrong key.
     */
    public static byte[] decrypt(String cipherHex, String ivHex, byte[] key) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException,
            IllegalBlockSizeException {
        return AesGcmCipher.decrypt(HexUtil.hexStr2ByteArray(ivHex), key,
            Base64.encode(HexUtil.hexStr2ByteArray(cipherHex), Base64.DEFAULT));
    }
}
