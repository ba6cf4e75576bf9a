package com.ixdario.fido.asmapi;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCipher {

    /**
     * decrypt data
     *
     * @param iv  initVector
     * @param key encrypt key for AES Encryption
     * @param ct  encrypted message
     * @return not encrypted message
     */
    public static byte[] decrypt(final byte[] iv, byte[] key, byte[] ct) {
        try {
            SecretKeySpec m = new SecretKeySpec(key, "AES");
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, m, new GCMParameterSpec(128, iv));
            byte[] bytes = Base64.decode(ct, Base64.DEFAULT);
            return c.doFinal(bytes, 0, bytes.length);
        } catch (final Exception e) {
            LogHelper.error("Exception happened when decrypt");
        } catch (final OutOfMemoryError e) {
            LogHelper.error("OutOfMemoryError happened when decrypt");
            System.gc();
        }
        return null;
    }

    /**
     * encrypt data
     *
     * @param key encrypt key for AES Encryption
     * @param pt  plain message
     * @return encryptedData,initVector
     */
    public static TwoPartBytes encrypt(byte[] key, byte[] pt) {
        TwoPartBytes encryptedData = new TwoPartBytes();
        try {
            SecretKeySpec m = new SecretKeySpec(key, "AES");
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            // The provider generates a new IV, returned as part1; part2 is the raw ciphertext with
            // its tag, not Base64.
            c.init(Cipher.ENCRYPT_MODE, m);
            encryptedData.setPart1(c.getIV());
            encryptedData.setPart2(c.doFinal(pt, 0, pt.length));
        } catch (final Exception e) {
            LogHelper.error("Exception happened when encrypt,check the key or message");
            return null;
        }
        return encryptedData;
    }

}
