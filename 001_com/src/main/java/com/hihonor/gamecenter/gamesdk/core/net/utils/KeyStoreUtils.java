/*
 * Encrypts and decrypts strings with AES-GCM, returning or accepting Base64 text. The public
 * encrypt and decrypt take their key text from a string resource read through the app context and
 * always pass useKeyStore false, so getKey turns that text into the key; the AndroidKeyStore
 * branch is reached only through the private overloads. Encryption writes the IV length, the IV
 * and the cipher text into one buffer, and decryption reads them back in that order. Any failure
 * in either direction is logged and becomes an empty string instead of an exception.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.ts3;
import com.ixdario.fido.asmapi.w40;
import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;

public final class KeyStoreUtils {

    @NotNull
    private static final String PROVIDER = "AndroidKeyStore";

    @NotNull
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    /**
     * The single instance; encrypt and decrypt are instance methods, so callers reach them through
     * it.
     */
    @NotNull
    public static final KeyStoreUtils INSTANCE = new KeyStoreUtils();

    private KeyStoreUtils() {
    }

    private final byte[] base64ToBytes(String base64) {
        // Flag 0 is Base64.DEFAULT, the same flag bytesToBase64 uses, so the line breaks that
        // encoding inserts are accepted; malformed input throws, which decrypt catches.
        byte[] decoded = Base64.decode(base64, 0);
        Intrinsics.checkNotNullExpressionValue(decoded, "decode(base64, Base64.DEFAULT)");
        return decoded;
    }

    private final String bytesToBase64(byte[] data) {
        String encoded = Base64.encodeToString(data, 0);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(data, Base64.DEFAULT)");
        return encoded;
    }

    /**
     * Read from resources on every call, not cached.
     */
    private final String getDefaultAlias() {
        String string = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getString(
            R.string.game_sdk_gamecenter_sdk);
        Intrinsics.checkNotNullExpressionValue(string, "AppContextProvider.sAppC….game_sdk_gamecenter_sdk)");
        return string;
    }

    // With useKeyStore the alias names an AndroidKeyStore entry; otherwise its UTF-8 bytes are the raw AES key.
    private final SecretKey getKey(String alias, boolean useKeyStore) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        SecretKey secretKey;
        if (useKeyStore) {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded before it can be queried; null means no
            // load parameters.
            keyStore.load(null);
            Key key = keyStore.getKey(alias, null);
            // The first use of an alias creates the key, and AndroidKeyStore keeps it, so later
            // calls get the same key back and earlier output stays decryptable.
            if (key == null) {
                // 生成密钥
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                // Purpose 3 is encrypt plus decrypt (1 | 2); the key is limited to GCM with no
                // padding, matching the cipher transformation.
                keyGenerator.init(new KeyGenParameterSpec.Builder(alias, 3).setBlockModes(
                    new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).build());
                secretKey = keyGenerator.generateKey();
                Intrinsics.checkNotNullExpressionValue(secretKey, "{\n                // 生成密…nerateKey()\n            }");
            } else {
                secretKey = (SecretKey) key;
            }
            return secretKey;
        }
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] bytes = alias.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // AES cipher init succeeds only for 16, 24 or 32 key bytes; e.g. a 16-character ASCII
        // resource gives a 128-bit key, while other lengths make init throw and the caller return
        // "".
        return new SecretKeySpec(bytes, "AES");
    }

    @NotNull
    public final String decrypt(@NotNull String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return decrypt(data, getDefaultAlias(), false);
    }

    @NotNull
    public final String encrypt(@NotNull String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return encrypt(data, getDefaultAlias(), false);
    }

    // Input layout: int IV length, IV bytes, then the GCM cipher text.
    private final String decrypt(String data, String alias, boolean useKeyStore) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey key = getKey(alias, useKeyStore);
            ByteBuffer buffer = ByteBuffer.wrap(base64ToBytes(data));
            byte[] iv = new byte[ts3.d(buffer.getInt(), 61858764)];
            // Throws if fewer bytes remain than the IV array needs, ending in the empty-string
            // return.
            buffer.get(iv);
            // Everything after the IV is cipher text, with the 16-byte GCM tag at its end.
            byte[] cipherText = new byte[buffer.remaining()];
            buffer.get(cipherText);
            // Mode 2 is DECRYPT_MODE; the 128-bit tag length matches what encryption produces, and
            // doFinal throws if the tag does not verify, e.g. after altered input or a different
            // key.
            cipher.init(2, (Key) key, new GCMParameterSpec(128, iv));
            byte[] plainText = cipher.doFinal(cipherText);
            Intrinsics.checkNotNullExpressionValue(plainText, "cipher.doFinal(cipherText)");
            return new String(plainText, w40.b);
        } catch (Exception e) {
            CoreLog.INSTANCE.e("decrypt Exception: " + e.getMessage());
            // An empty result can mean failure or an encrypted empty string; callers cannot tell
            // the two apart.
            return "";
        }
    }

    private final String encrypt(String data, String alias, boolean useKeyStore) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is ENCRYPT_MODE; with no parameters given the cipher picks a fresh random IV,
            // which getIV returns, so equal inputs give different outputs.
            cipher.init(1, (Key) getKey(alias, useKeyStore));
            byte[] iv = cipher.getIV();
            byte[] bytes = data.getBytes(w40.b);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] cipherText = cipher.doFinal(bytes);
            // The 4 extra bytes hold the int prefix. Example: a 12-byte IV and a 5-byte plaintext
            // give 5 + 16 tag bytes of cipher text, so 12 + 4 + 21 = 37 bytes before Base64.
            ByteBuffer buffer = ByteBuffer.allocate(iv.length + 4 + cipherText.length);
            // ByteBuffer's default big-endian order is used here and by getInt in decrypt, so both
            // sides agree.
            buffer.putInt(iv.length);
            buffer.put(iv);
            buffer.put(cipherText);
            byte[] array = buffer.array();
            Intrinsics.checkNotNullExpressionValue(array, "buffer.array()");
            return bytesToBase64(array);
        } catch (Exception e) {
            CoreLog.INSTANCE.e("encrypt Exception: " + e.getMessage());
            return "";
        }
    }
}
