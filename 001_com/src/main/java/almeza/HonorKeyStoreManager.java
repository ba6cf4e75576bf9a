/*
 * Manages hardware-backed EC signing keys and their certificate chains, and also offers
 * HMAC-SHA256 hashing and AES-GCM decryption of strings. resolveAliasKey is the entry point for
 * keys. It installs HwUniversalKeyStoreProvider, then returns a cached or stored chain for the
 * alias if one exists. Otherwise it generates an attested 256-bit EC key pair and reads the chain
 * back through the matching getter. Chains are cached in static string fields that stay blank
 * until a chain is found, and lastError keeps the text of the latest failure. Exceptions from the
 * crypto and keystore calls are caught and turned into an empty-string result.
 */
package almeza;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.StringUtils3;
import com.hihonor.android.security.keystore.HwUniversalKeyStoreProvider;
import com.hihonor.secure.android.common.util.HexUtil;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class HonorKeyStoreManager {
    /**
     * Shared instance. The cache fields are static, so every instance sees the same cached chains.
     */
    public static final HonorKeyStoreManager instance = new HonorKeyStoreManager();
    /**
     * Compiled once in the static block and used by getCertChain to strip whitespace from each
     * Base64 certificate.
     */
    public static final Pattern pattern;
    /**
     * Holds the text of the latest exception from resolveAliasKey. It is cleared on a cache hit
     * and after a successful key generation. A null key pair leaves it as it was.
     */
    public static String lastError = "";
    /**
     * Each of these fields caches the chain string for one alias. An empty or blank value means
     * nothing is loaded yet, so the getter queries the keystore again on its next call.
     */
    public static String galleryAlias = "";
    public static String hosAlias = "";
    public static String intelligentAlias = "";
    public static String smartServiceAlias = "";
    public static String mmsAlias = "";

    /**
     * Loads lazily. A failed read or a chain that is too short leaves the field blank, so each
     * call retries the keystore until a chain of at least four certificates is found.
     */
    public final String getHosAlias() {
        if (StringUtils3.isBlank(hosAlias)) {
            hosAlias = getCertChain("alias_hos_honor_ecc");
        }
        return hosAlias;
    }

    /**
     * Same lazy-load rule as getHosAlias, applied to the gallery alias.
     */
    public final String getGalleryAlias() {
        if (StringUtils3.isBlank(galleryAlias)) {
            galleryAlias = getCertChain("alias_service_gallery_honor_ecc");
        }
        return galleryAlias;
    }

    /**
     * Same lazy-load rule as getHosAlias, applied to the mms alias.
     */
    public final String getMmsAlias() {
        if (StringUtils3.isBlank(mmsAlias)) {
            mmsAlias = getCertChain("alias_mms_service_honor_ecc");
        }
        return mmsAlias;
    }

    /**
     * Same lazy-load rule as getHosAlias. This cache also serves every alias that resolveAliasKey
     * does not name explicitly.
     */
    public final String getIntelligentAlias() {
        if (StringUtils3.isBlank(intelligentAlias)) {
            intelligentAlias = getCertChain("alias_intelligent_honor_ecc");
        }
        return intelligentAlias;
    }

    /**
     * Same lazy-load rule as getHosAlias, applied to the smart-service alias.
     */
    public final String getSmartServiceAlias() {
        if (StringUtils3.isBlank(smartServiceAlias)) {
            smartServiceAlias = getCertChain("alias_smart_service_honor_ecc");
        }
        return smartServiceAlias;
    }

    /**
     * Exceptions from the provider install are not caught here. resolveAliasKey catches them and
     * stores them in lastError.
     */
    public final void installProvider() {
        long startTime = System.currentTimeMillis();
        HwUniversalKeyStoreProvider.install();
        HosLogger.instance.logInfo("install cost:" + (System.currentTimeMillis() - startTime) + "ms");
    }

    /**
     * Signs data with SHA256withECDSA through HwUniversalKeyStoreProvider and returns the
     * signature as single-line Base64. A null key or any failure returns an empty string. A key
     * that is not a PrivateKey fails the cast and is handled by the Throwable catch, which also
     * returns an empty string.
     */
    public final String signData(Key privateKey, byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            long startTime = System.currentTimeMillis();
            if (privateKey == null) {
                HosLogger.instance.logWarning("signData: privateKey is null, Signature failed", new Object[0]);
                return "";
            }
            Signature signature = Signature.getInstance("SHA256withECDSA", new HwUniversalKeyStoreProvider());
            HosLogger logWriter = HosLogger.instance;
            logWriter.logInfo("signData cost(getInstance):" + (System.currentTimeMillis() - startTime) + "ms");
            long initStart = System.currentTimeMillis();
            signature.initSign((PrivateKey) privateKey);
            logWriter.logInfo("signData cost(init signature):" + (System.currentTimeMillis() - initStart) + "ms");
            long updateStart = System.currentTimeMillis();
            signature.update(data);
            logWriter.logInfo("signData cost(update):" + (System.currentTimeMillis() - updateStart) + "ms");
            long signStart = System.currentTimeMillis();
            // Flag 2 is Base64.NO_WRAP, so the encoded signature contains no line breaks.
            String signatureByte = Base64.encodeToString(signature.sign(), 2);
            logWriter.logInfo("signData cost(sign()):" + (System.currentTimeMillis() - signStart) + "ms, data length:" + data.length + ", data:%s", signatureByte);
            Intrinsics.checkNotNullExpressionValue(signatureByte, "signatureByte");
            return signatureByte;
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException | NoClassDefFoundError | ProviderException e) {
            HosLogger.instance.logException(e);
            return "";
        } catch (Throwable e) {
            HosLogger.instance.logException(e);
            return "";
        }
    }

    /**
     * Computes the HMAC-SHA256 of data, keyed by the UTF-8 bytes of secret, and returns it as
     * uppercase hex. For example, the 32-byte MAC becomes 64 hex characters. A null or blank
     * secret, or any exception, yields an empty string.
     */
    public final String encryptByHmacSha256(String secret, String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String result = "";
        if (secret == null || StringUtils3.isBlank(secret)) {
            HosLogger.instance.logWarning("encryptByHmacSHA256: secret is null, encrypt failed", new Object[0]);
            return "";
        }
        try {
            Charset charset = Charsets.UTF_8;
            byte[] bytes = secret.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKeySpec);
            byte[] bytes2 = data.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");
            String digest = HexUtil.byteArray2HexStr(mac.doFinal(bytes2));
            Intrinsics.checkNotNullExpressionValue(digest, "byteArray2HexStr(digest)");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String upperCase = digest.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            return upperCase;
        } catch (Exception e) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("encryptByHmacSHA256 error : ", e), new Object[0]);
            return result;
        }
    }

    /**
     * Expects Base64 text laid out as a 12-byte IV followed by AES-GCM ciphertext with a 128-bit
     * tag. The UTF-8 bytes of secret are used directly as the AES key, so the secret must encode
     * to 16, 24 or 32 bytes; otherwise init throws and the result is an empty string. Example: 40
     * decoded bytes give a 12-byte IV and 28 bytes of ciphertext plus tag, which decrypt to 12
     * bytes of plaintext. Null or blank input, fewer than 8 decoded bytes, a failed tag check or
     * any other exception also yields an empty string.
     */
    public final String decryptByAes(String secret, String encryptedData) {
        if (secret == null || StringUtils3.isBlank(secret) || encryptedData == null || StringUtils3.isBlank(encryptedData)) {
            HosLogger.instance.logWarning("decrypt: secret or data is NullOrBlank, encrypt failed", new Object[0]);
            return "";
        }
        String result = "";
        try {
            long startTime = System.currentTimeMillis();
            Charset charset = Charsets.UTF_8;
            byte[] bytes = secret.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            byte[] decoded = Base64.decode(encryptedData, 0);
            if (decoded.length < 8) {
                HosLogger.instance.logWarning("decrypt error size", new Object[0]);
            } else {
                // The first 12 bytes hold the GCM IV, the rest is the ciphertext
                GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, decoded, 0, 12);
                // Mode 2 is Cipher.DECRYPT_MODE. The GCM spec takes its IV from bytes 0 to 11 of
                // the decoded buffer.
                cipher.init(2, secretKeySpec, gcmParameterSpec);
                // Decrypts from offset 12 to the end of the buffer. GCM checks the 16-byte tag at
                // the tail and throws on a mismatch, and the catch turns that into an empty
                // string.
                byte[] decryptData = cipher.doFinal(decoded, 12, decoded.length - 12);
                HosLogger logWriter = HosLogger.instance;
                logWriter.logInfo("decrypt cost : " + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
                Intrinsics.checkNotNullExpressionValue(decryptData, "decryptData");
                logWriter.logInfo("decrypt: result length %s", decryptData.length);
                result = new String(decryptData, charset);
            }
        } catch (Exception e) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("decrypt error : ", e), new Object[0]);
        }
        return result;
    }

    /**
     * Reads the chain for alias from the HwKeystore keystore. Each certificate becomes a BEGIN/END
     * CERTIFICATE block with a whitespace-free Base64 body, and the blocks are separated by
     * semicolons. A missing chain, a chain of fewer than four certificates, or any thrown error
     * returns an empty string.
     */
    public final String getCertChain(String alias) {
        long startTime = System.currentTimeMillis();
        try {
            KeyStore keyStore = KeyStore.getInstance("HwKeystore");
            // The keystore must be loaded, here with null parameters, before it can be queried.
            keyStore.load(null);
            Certificate[] certificateChain = keyStore.getCertificateChain(alias);
            if (certificateChain == null || certificateChain.length < 4) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (Certificate certificate : certificateChain) {
                String encoded = Base64.encodeToString(certificate.getEncoded(), 0);
                Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(certifica….encoded, Base64.DEFAULT)");
                sb.append("-----BEGIN CERTIFICATE-----");
                // Base64.DEFAULT wraps lines, so all whitespace is removed to keep each
                // certificate body on a single line.
                sb.append(pattern.matcher(encoded).replaceAll(""));
                sb.append("-----END CERTIFICATE-----;");
            }
            // Every block ends with a semicolon, so dropping the last character leaves separators
            // only between blocks. Four certificates give three semicolons.
            String result = sb.substring(0, sb.length() - 1);
            HosLogger.instance.logInfo("initCertChain cost:" + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
            Intrinsics.checkNotNullExpressionValue(result, "result");
            return result;
        } catch (Throwable e) {
            HosLogger logWriter = HosLogger.instance;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("initCertChain failed, cost:");
            sb2.append(System.currentTimeMillis() - startTime);
            sb2.append("ms");
            logWriter.logInfo(sb2.toString(), new Object[0]);
            logWriter.logException(e);
            return "";
        }
    }

    /**
     * Returns the chain for privateKeyAlias, generating an attested EC key under that alias when
     * no chain is cached or stored. The method is synchronized on the instance, so calls through
     * it run one at a time. An empty string means the provider install, key generation or chain
     * read failed.
     */
    public final synchronized String resolveAliasKey(String privateKeyAlias) {
        Intrinsics.checkNotNullParameter(privateKeyAlias, "privateKeyAlias");
        // Stays true unless key generation throws or returns a null pair.
        boolean created = true;
        try {
            // The provider must be installed before the keystore reads and EC key generation
            // below. If the install throws, nothing else runs.
            installProvider();
        } catch (Throwable e) {
            HosLogger.instance.logException(e);
            lastError = e.toString();
            return "";
        }
        // A blank cache makes each getter read the keystore, so a key created in an earlier run is
        // found here without being generated again.
        switch (privateKeyAlias) {
            case "alias_service_gallery_honor_ecc":
                if (!StringUtils3.isBlank(getGalleryAlias())) {
                    lastError = "";
                    return getGalleryAlias();
                }
                break;
            case "alias_hos_honor_ecc":
                if (!StringUtils3.isBlank(getHosAlias())) {
                    lastError = "";
                    return getHosAlias();
                }
                break;
            case "alias_mms_service_honor_ecc":
                if (!StringUtils3.isBlank(getMmsAlias())) {
                    lastError = "";
                    return getMmsAlias();
                }
                break;
            case "alias_smart_service_honor_ecc":
                if (!StringUtils3.isBlank(getSmartServiceAlias())) {
                    lastError = "";
                    return getSmartServiceAlias();
                }
                break;
            // Aliases not named above use the intelligent cache, both here and in the final
            // switch.
            default:
                if (!StringUtils3.isBlank(getIntelligentAlias())) {
                    lastError = "";
                    return getIntelligentAlias();
                }
                break;
        }
        long startTime = System.currentTimeMillis();
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", new HwUniversalKeyStoreProvider());
            Intrinsics.checkNotNullExpressionValue(keyPairGenerator, "getInstance(\n           …vider()\n                )");
            // Purpose 12 is PURPOSE_SIGN | PURPOSE_VERIFY. A 256-bit EC key with a SHA-256 digest
            // matches the SHA256withECDSA algorithm used by signData.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(privateKeyAlias, 12).setDigests("SHA-256").setKeySize(256);
            Intrinsics.checkNotNullExpressionValue(builder, "Builder(privateKeyAlias,…KeySize(KEY_MODULUS_SIZE)");
            // Setting an attestation challenge asks the keystore to issue an attestation
            // certificate chain for the new key. The same challenge bytes are used for every
            // alias.
            byte[] bytes = "challenge_intelligent".getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            keyPairGenerator.initialize(builder.setAttestationChallenge(bytes).build());
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            HosLogger.instance.logInfo("createdCertChain cost:" + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
            if (keyPair == null) {
                created = false;
            }
        } catch (Throwable e) {
            HosLogger logWriter = HosLogger.instance;
            StringBuilder sb = new StringBuilder();
            sb.append("createdCertChain failed, cost:");
            sb.append(System.currentTimeMillis() - startTime);
            sb.append("ms");
            logWriter.logInfo(sb.toString(), new Object[0]);
            logWriter.logException(e);
            lastError = e.toString();
            created = false;
        }
        if (!created) {
            HosLogger.instance.logInfo("failed to create chain", new Object[0]);
            return "";
        }
        // The getter's cache is still blank at this point, so it reads the new chain from the
        // keystore. A short or unreadable chain still returns an empty string.
        lastError = "";
        switch (privateKeyAlias) {
            case "alias_service_gallery_honor_ecc":
                return getGalleryAlias();
            case "alias_hos_honor_ecc":
                return getHosAlias();
            case "alias_mms_service_honor_ecc":
                return getMmsAlias();
            case "alias_smart_service_honor_ecc":
                return getSmartServiceAlias();
            default:
                return getIntelligentAlias();
        }
    }

    static {
        // Matches runs of whitespace, including empty runs, or a single tab, CR or LF, so
        // replaceAll with it removes all whitespace.
        Pattern whitespacePattern = Pattern.compile("\\s*|\t|\r|\n");
        Intrinsics.checkNotNullExpressionValue(whitespacePattern, "compile(\"\\\\s*|\\t|\\r|\\n\")");
        pattern = whitespacePattern;
    }
}
