/*
 * Encrypts and decrypts strings with AES/GCM. It uses either a 256-bit key held in the Android
 * keystore under a fixed alias, or a key passed in as hex. encrypt and decrypt share one lazily
 * opened keystore and one lazily created Cipher, and both are synchronized so one caller's init
 * and doFinal cannot interleave with another's. encrypt creates the keystore key on first use and
 * returns the Base64 IV and ciphertext joined by a colon, which decrypt splits to rebuild the GCM
 * parameters. encryptWithKey builds its own Cipher and writes both parts as hex through generateIv
 * and toHexString, while hexToBytes turns the hex key back into bytes.
 */
package com.hihonor.cloud.common.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.cloudservice.framework.network.util.SecureRandomFactory
import com.hihonor.cloud.common.log.LogX
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.util.Locale
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 对称加密的工具类
 */
object AESUtil {

    private val keyStore: KeyStore
        get() = keyStoreProvider.value

    private val cipher: Cipher
        get() = cipherProvider.value

    /**
     * The keystore must be loaded before aliases or getEntry are used; the Android keystore takes
     * no stream or password, hence load(null).
     */
    private val keyStoreProvider: Lazy<KeyStore> = lazy {
        KeyStore.getInstance(KEYSTORE_PROVIDER).apply {
            load(null)
        }
    }

    /**
     * One Cipher serves both directions and is reinitialized on every encrypt and decrypt call.
     */
    private val cipherProvider: Lazy<Cipher> = lazy {
        Cipher.getInstance(TRANSFORMATION)
    }

    /**
     * 字节数组转成 16 进制字符串
     *
     * @param src 字节数组
     * @return 16 进制字符串，输入为空时返回空字符串
     */
    fun toHexString(src: ByteArray?): String {
        val stringBuilder: StringBuilder = StringBuilder("")
        if (src == null || src.isEmpty()) {
            return stringBuilder.toString()
        }
        for (i in src.indices) {
            // Masking gives 0..255, so the byte -1 prints as ff instead of a sign-extended
            // ffffffff.
            val v: Int = src[i].toInt() and 0xFF
            val hv: String = Integer.toHexString(v)
            // Pads to two characters per byte, e.g. 10 gives a and is written as 0a; output is
            // lowercase.
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    private fun hexCharToByte(hexChar: Char): Byte {
        // The index in the table is the nibble value, e.g. B gives 11; callers must uppercase
        // first, since a lowercase or non-hex character gives -1.
        return "0123456789ABCDEF".indexOf(hexChar).toByte()
    }

    /**
     * 解密
     *
     * @param content 加密的内容
     * @return String
     */
    @Synchronized
    fun decrypt(content: String): String {
        try {
            // Text without a colon cannot be the iv:ciphertext form that encrypt returns; the
            // empty string is the result for this case and for every failure.
            if (content.isBlank() || !content.contains(":")) {
                return ""
            }
            // The Base64 alphabet has no colon, so text from encrypt splits into exactly the IV
            // and the ciphertext.
            val parts = content.split(":")
            val iv = Base64.decode(parts[0], Base64.DEFAULT)
            val byteContent = Base64.decode(parts[1], Base64.DEFAULT)
            // The 128-bit tag length must match the one encrypt used; altered data or a different
            // key fails the tag check in doFinal and ends in a logged empty result.
            cipher.init(Cipher.DECRYPT_MODE, getKeyFromKeyStore(), GCMParameterSpec(128, iv))
            val contentBytes = cipher.doFinal(byteContent)
            return String(contentBytes, Charsets.UTF_8)
        } catch (e: NoSuchPaddingException) {
            LogX.logError(LogTagUtils.getTag(this), "decrypt", e)
        } catch (e: NoSuchAlgorithmException) {
            LogX.logError(LogTagUtils.getTag(this), "decrypt", e)
        } catch (e: InvalidAlgorithmParameterException) {
            LogX.logError(LogTagUtils.getTag(this), "decrypt", e)
        } catch (e: InvalidKeyException) {
            LogX.logError(LogTagUtils.getTag(this), "decrypt", e)
        } catch (e: BadPaddingException) {
            LogX.logError(LogTagUtils.getTag(this), "decrypt", e)
        } catch (e: IllegalBlockSizeException) {
            LogX.logError(LogTagUtils.getTag(this), "decrypt", e)
        } catch (e: Exception) {
            LogX.logError(LogTagUtils.getTag(this), "decrypt", e)
        }
        return ""
    }

    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @return String
     */
    @Synchronized
    fun encrypt(content: String): String {
        try {
            if (content.isBlank()) {
                return ""
            }
            // The first call generates the key, which the keystore provider stores under
            // KEY_ALIAS; later calls find it there.
            val secretKey = getKeyFromKeyStore() ?: createKeyGenerator().generateKey()
            // No IV is given, so the cipher generates a fresh one, read back through cipher.iv;
            // decrypt cannot work without it, so it is returned with the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val encryptedByte = cipher.doFinal(content.toByteArray(StandardCharsets.UTF_8))
            val ivBase64 = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
            val encryptedBase64 = Base64.encodeToString(encryptedByte, Base64.DEFAULT)
            // Base64.DEFAULT appends line breaks, which Base64.decode in decrypt skips.
            return "$ivBase64:$encryptedBase64"
        } catch (e: NoSuchPaddingException) {
            LogX.logError(LogTagUtils.getTag(this), "encrypt", e)
        } catch (e: NoSuchAlgorithmException) {
            LogX.logError(LogTagUtils.getTag(this), "encrypt", e)
        } catch (e: InvalidAlgorithmParameterException) {
            LogX.logError(LogTagUtils.getTag(this), "encrypt", e)
        } catch (e: InvalidKeyException) {
            LogX.logError(LogTagUtils.getTag(this), "encrypt", e)
        } catch (e: BadPaddingException) {
            LogX.logError(LogTagUtils.getTag(this), "encrypt", e)
        } catch (e: IllegalBlockSizeException) {
            LogX.logError(LogTagUtils.getTag(this), "encrypt", e)
        } catch (e: Exception) {
            LogX.logError(LogTagUtils.getTag(this), "encrypt", e)
        }
        return ""
    }

    /**
     * 通过指定的 AES 密钥 hexKey 进行加密，返回 iv 和加密结果的组合字符串
     *
     * @param message 需要加密的明文
     * @param hexKey  16进制的 AES 密钥
     * @return 16 进制的 "iv:encrypted" 格式字符串，输入为空或加密失败返回空
     */
    fun encryptWithKey(message: String?, hexKey: String?): String {
        if (message.isNullOrEmpty() || hexKey.isNullOrEmpty()) {
            return ""
        }
        try {
            // Key size follows the hex length: 64 hex characters give 32 bytes, which is a 256-bit
            // key.
            val key: ByteArray? = hexToBytes(hexKey)
            val keySpec = SecretKeySpec(key, "AES")
            // A local Cipher is used instead of the shared one, so this method needs no lock.
            val cipher: Cipher = Cipher.getInstance(TRANSFORMATION)
            val iv: ByteArray = generateIv()
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, GCMParameterSpec(128, iv, 0, 16))
            val encryptedBytes: ByteArray = cipher.doFinal(message.toByteArray(StandardCharsets.UTF_8))
            val ivString = toHexString(iv)
            val encrypted = toHexString(encryptedBytes)
            // For a 5-byte message, the output is the 16-byte IV as 32 hex characters, a colon,
            // then 5 plus 16 tag bytes as 42 hex characters.
            return "$ivString:$encrypted"
        } catch (e: Throwable) {
            LogX.logError(LogTagUtils.getTag(this), "encrypt msg " + e.message + " ")
            return ""
        }
    }

    /**
     * 返回去掉 & 后的小写字符串
     */
    fun getKeyPrefix() = "HUaw&&E&&&&I".lowercase().replace("&", "")

    /**
     * 返回去掉 & 后的小写字符串
     */
    fun getModeTag() = "E&&M".lowercase().replace("&", "")

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    private fun getKeyFromKeyStore(): SecretKey? {
        // When the keystore holds no alias at all, null tells encrypt to generate a key.
        if (!keyStore.aliases().hasMoreElements()) {
            return null
        }
        // The as? cast gives null when the alias is missing or holds another entry type.
        val secretKeyEntry = keyStore.getEntry(KEY_ALIAS, KeyStore.PasswordProtection(null)) as? KeyStore.SecretKeyEntry
        LogX.logInfo(LogTagUtils.getTag(this), "getKeyFromKeyStore==========" + secretKeyEntry?.secretKey)
        return secretKeyEntry?.secretKey
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    private fun createKeyGenerator(): KeyGenerator {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)
        // GCM with no padding matches TRANSFORMATION; the keystore refuses to use this key with
        // any other mode or padding.
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        keyGenerator.init(keyGenParameterSpec)
        return keyGenerator
    }

    private const val KEY_ALIAS = "LoanAlias"
    private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    /**
     * 生成 uuid
     *
     * @return uuid
     */
    fun generateUuid(): String  = UUID.randomUUID().toString().replace("-", "")

    /**
     * 生成 128 bits 的 iv
     *
     * @return ByteArray
     */
    @Throws(NoSuchAlgorithmException::class)
    fun generateIv(): ByteArray {
        val iv = ByteArray(16)
        SecureRandomFactory.getSecureRandom().nextBytes(iv)
        return iv
    }

    /**
     * 16 进制的字符串转成 ByteArray
     *
     * @param hexString 16 进制字符串
     * @return ByteArray
     */
    fun hexToBytes(hexString: String?): ByteArray? {
        if (hexString == null || hexString.isBlank()) {
            return null
        }
        val hexChars = hexString.uppercase(Locale.getDefault()).toCharArray()
        // Two characters make one byte, and an odd last character is dropped, e.g. ABC gives the
        // single byte 0xAB.
        val byteArray = ByteArray(hexChars.size / 2)
        for (i in byteArray.indices) {
            val high = hexCharToByte(hexChars[i * 2]).toInt()
            val shiftHigh = high shl 4
            val low = hexCharToByte(hexChars[i * 2 + 1]).toInt()
            // Example: A and 5 give 10 shl 4 or 5 = 165, stored as the byte -91.
            byteArray[i] = (shiftHigh or low).toByte()
        }
        return byteArray
    }
}
