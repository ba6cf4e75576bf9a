/*
 * Stores and reads string values encrypted with ValueCrypto in shared preferences, where key names
 * the preferences store and keyFile names the entry. Both methods lock on the class so that writes
 * and reads do not interleave. Both return early on a null context or empty names and swallow any
 * failure: a failed write is dropped and a failed read gives null.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SecureStorage {

    /**
     * encrypt value with key
     *
     * @param context context
     * @param key     key
     * @param value   value
     */
    public static void putEncryptedValue(Context context, String key, String keyFile, String value) {
        synchronized (SecureStorage.class) {
            // Nothing is written when key or keyFile is empty or the context is null.
            if (StringChecks.isEmpty(key) || StringChecks.isEmpty(keyFile) || context == null) return;
            Map<String, String> map = new HashMap<>();
            try {
                String encryptedValue = ValueCrypto.encrypt(ValueCrypto.getKey(), value);
                map.put(keyFile, encryptedValue);
                SharedPrefsUtil.putAll(context, key, map);
            } catch (Throwable ignore) {

            }
        }
    }

    /**
     * decrypt value match the key
     *
     * @param context context
     * @param key     key
     * @return decrypted value
     */
    public static String getEncryptedValue(Context context, String key, String keyFile) {
        synchronized (SecureStorage.class) {
            String value = null;
            if (context == null || StringChecks.isEmpty(key) || StringChecks.isEmpty(keyFile)) return null;
            try {
                // A missing entry comes back as the empty default, which skips decryption and
                // yields null.
                String encryptValue = SharedPrefsUtil.getString2(context, key, keyFile, "");
                if (!StringChecks.isEmpty(encryptValue)) {
                    value = ValueCrypto.decrypt(ValueCrypto.getKey(), encryptValue);
                }
            } catch (Throwable ignore) {
                // Any failure, including one during decryption, returns null, because value is set
                // only after decrypt succeeds.
                return value;
            }
            return value;
        }
    }

}
