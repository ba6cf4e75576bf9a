/*
 * Encrypts and decrypts with Triple DES in CBC mode and PKCS5 padding through the standard
 * javax.crypto Cipher. The string methods wrap the byte methods: encryptString encrypts the text's
 * bytes and returns them Base642-encoded, and decryptString decodes with Base642 and then
 * decrypts. The key is the string's bytes in the platform default charset, and IvGenerator derives
 * the IV bytes from the cipher and the iv string. Each method returns null when any step throws.
 */
package com.ixdario.fido.asmapi;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher
{
    private static final String ALGORITHM = "DESede";
    
    /**
     * This field is public, static and not final, so any change to it applies to every later call
     * in all four methods.
     */
    public static String transformation = "DESede/CBC/PKCS5Padding";
    
    /** 用Triple DES解密 */
    public static String decryptString(String key, String text, String iv)
    {
        try
        {
            byte[] cryptText = Base642.decode(text);
            byte[] clearText = decryptBytes(key, cryptText, iv);
            // The plaintext bytes are turned into a String with the platform default charset; if
            // decryptBytes returned null, this line throws and the method returns null.
            return new String(clearText);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    /** 用Triple DES解密 */
    public static byte[] decryptBytes(String key, byte[] cryptText, String iv)
    {
        try
        {
            // The key bytes come from the platform default charset, so the same key string must
            // give the same bytes on both sides.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey,
                new IvParameterSpec(IvGenerator.generateIv(cipher, iv)));
            return cipher.doFinal(cryptText);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    /** 用Triple DES加密 */
    public static String encryptString(String key, String text, String iv)
    {
        try
        {
            byte[] cryptText = encryptBytes(key, text.getBytes(), iv);
            return Base642.encode(cryptText);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    /** 用Triple DES加密 */
    public static byte[] encryptBytes(String key, byte[] clearText, String iv)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,
                new IvParameterSpec(IvGenerator.generateIv(cipher, iv)));
            return cipher.doFinal(clearText);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
