/*
 * Hex-decodes the content string and passes the bytes, from offset 0, with the key and mode to
 * AES128_ECB.decode, returning its output. Every cipher exception is declared and propagates to
 * the caller.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.core.encrypt.AES128_ECB;
import com.hihonor.hnid.common.core.encrypt.HEX;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class CryptoUtil {

    public static byte[] decrypt(String content, byte[] key, int mode)
            throws BadPaddingException, IllegalBlockSizeException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        return AES128_ECB.decode(HEX.decode(content), 0, key, mode);
    }

}
