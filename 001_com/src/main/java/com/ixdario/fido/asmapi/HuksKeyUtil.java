/*
 * Creates an EC signing key pair in a provider-backed keystore. Its attestation challenge is a
 * SHA-256 digest of the app id, its lowercased certificate fingerprint, a process-wide random
 * value and the caller's challenge. getCertificatesBase64 generates the key and then reads the
 * stored certificate chain back as Base64 text, and signDataWithAlias signs text with
 * SHA256withECDSA. The static keyIndex picks the alias for both generation and signData, so any
 * setKeyIndex call must come before generating and must not change before signing, or signing
 * looks up a different entry.
 */
package com.ixdario.fido.asmapi;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.util.SecureRandomFactory;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public class HuksKeyUtil {
    private static final String TAG = "HuksVerifyUtil";

    /**
     * Zero means not yet drawn. getRandomValue fills it lazily and later calls reuse it, so keys
     * generated in one process share the value unless the field is reset.
     */
    public static long cachedRandom = 0;

    /**
     * Suffix of the key alias: with the default 1 the alias is HnIdSignatureKeyPriv1.
     */
    public static int keyIndex = 1;

    /**
     * Provider shared by key-pair generation and by the Signature in signDataWithAlias.
     */
    public static final Provider provider = KeyStoreProviderUtil.getProvider();

    public static KeyPair generateKeyPair(String challenge) {
        KeyPairGenerator keyGen;
        KeyPair keyPair = null;
        try {
            String hnIdAppId = HnAccountConstants.HNID_APPID;
            // Fields are joined with '|' as appId|fingerprint|randomLong|challenge, and the
            // SHA-256 of that string becomes the attestation challenge bytes.
            String asymVerifyString = hnIdAppId + "|" + PackageUtils.getCertFingerprint(hnIdAppId).toLowerCase()
                    + "|" + getRandomValue() + "|" + challenge;
            byte[] senderNonce = Sha256Util.sha256OfString(asymVerifyString);
            Calendar startDate = new GregorianCalendar();
            Calendar endDate = new GregorianCalendar();
            endDate.add(Calendar.YEAR, 10);
            // Validity starts 3,600,000 ms (one hour) before now, so the certificate and key
            // already count as valid on a clock up to an hour behind. Validity ends ten years
            // after now.
            Date fixValidStartDate = new Date(startDate.getTimeInMillis() - 60 * 60 * 1000);
            LogX.i(TAG, "generateKeyPair -- startDate:" + fixValidStartDate, true);
            keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, provider);
            // The alias names the keystore entry and is also the certificate subject CN. The key
            // can be used without user authentication.
            KeyGenParameterSpec build = new KeyGenParameterSpec.Builder(getKeyAlias(),
                    KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                    .setCertificateSubject(new X500Principal("CN=" + getKeyAlias()))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setCertificateSerialNumber(BigInteger.valueOf(1337))
                    .setCertificateNotBefore(fixValidStartDate)
                    .setCertificateNotAfter(endDate.getTime())
                    .setKeyValidityStart(fixValidStartDate)
                    .setKeyValidityForConsumptionEnd(endDate.getTime())
                    .setAttestationChallenge(senderNonce)
                    .setUserAuthenticationRequired(false)
                    .build();
            keyGen.initialize(build);
            keyPair = keyGen.generateKeyPair();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException exception) {
            LogX.e(TAG, "Failed to generateKeyPair: " + exception.getMessage(), true);
        }
        return keyPair;
    }

    /**
     * Returns the chain of the private-key entry under the alias. It returns null when the entry
     * is missing, when it is not a private-key entry, or when loading fails.
     */
    public static Certificate[] getCertificateChain2(String keyAlias) {
        Certificate[] certificates = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("HwKeyStore");
            // load(null) opens the keystore without an input stream, the usual form for
            // provider-backed keystores.
            keyStore.load(null);
            LogX.i(TAG, "Load  keystore success!", true);
            KeyStore.Entry entry = keyStore.getEntry(keyAlias, null);
            if (entry == null) {
                LogX.w(TAG, "Entry is not exist", true);
                return null;
            }

            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                LogX.w(TAG, "Not an instance of a PrivateKeyEntry", true);
                return null;
            }
            certificates = ((KeyStore.PrivateKeyEntry) entry).getCertificateChain();

        } catch (IOException |
                CertificateException |
                NoSuchAlgorithmException |
                UnrecoverableEntryException |
                KeyStoreException exception) {
            LogX.e(TAG, "Failed to getCertificateChain: " + exception.getMessage(), true);
        }
        return certificates;
    }

    public static String getCertificatesBase64(String challenge) {
        // A null or empty challenge returns null before any key is generated.
        if (TextUtils.isEmpty(challenge)) {
            LogX.e(TAG, "getSenderNonceAndCertificates -- challenge is empty", true);
            return null;
        }
        LogX.d(TAG, "getSenderNonceAndCertificates -- challenge: " + challenge, true);
        // The returned pair is discarded; only success matters, because the chain is read back
        // from the keystore under the same alias.
        if (generateKeyPair(challenge) == null) {
            LogX.e(TAG, "getSenderNonceAndCertificates -- generateKeyPair failed", true);
            return null;
        }
        try {
            Certificate[] certificates = getCertificateChain2(getKeyAlias());
            StringBuilder builder = new StringBuilder();
            // When no chain is found, the method returns an empty string rather than null.
            if (certificates != null) {
                // Each certificate is Base64 without line breaks, and the parts are joined by ';'
                // in chain order: a chain of three certificates gives A;B;C.
                builder = new StringBuilder(Base64.encodeToString(certificates[0].getEncoded(), Base64.NO_WRAP));
                for (int i = 1; i < certificates.length; i++) {
                    builder.append(";");
                    builder.append(Base64.encodeToString(certificates[i].getEncoded(), Base64.NO_WRAP));
                }
            }
            LogX.d(TAG, "certificates: " + builder, true);
            return builder.toString();
        } catch (CertificateEncodingException exception) {
            LogX.e(TAG, "Failed to obtainHuksVerifyToken: " + exception.getMessage(), true);
            return null;
        }
    }

    public static long getRandomValue() {
        // A draw of exactly 0 looks the same as the unset state, so the next call draws again.
        if (cachedRandom == 0L) {
            cachedRandom = SecureRandomFactory.getSecureRandom().nextLong();
        }
        return cachedRandom;
    }

    public static String getKeyAlias() {
        return "HnIdSignatureKeyPriv" + keyIndex;
    }

    public static void setKeyIndex(int keyIndex) {
        HuksKeyUtil.keyIndex = keyIndex;
    }

    public static String signData(String tobeSignData) {
        String keyAlias = getKeyAlias();

        return signDataWithAlias(keyAlias, tobeSignData);
    }

    /**
     * Returns the signature as Base64 without line breaks. It returns null when no key exists
     * under the alias or when any listed exception occurs.
     */
    public static String signDataWithAlias(String keyAlias, String tobeSignData) {
        String encodedSign = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("HwKeystore");
            keyStore.load(null);
            Key privateKey = keyStore.getKey(keyAlias, null);
            if (privateKey == null) {
                return null;
            }
            Signature signature = Signature.getInstance("SHA256withECDSA", provider);
            signature.initSign((PrivateKey) privateKey);
            // The text goes through SignContentUtil.format before UTF-8 encoding, so a verifier
            // must apply the same formatting to check the signature.
            signature.update(SignContentUtil.format(tobeSignData).getBytes(StandardCharsets.UTF_8));
            byte[] signData = signature.sign();
            encodedSign = Base64.encodeToString(signData, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException |
                InvalidKeyException |
                UnrecoverableKeyException |
                CertificateException |
                KeyStoreException |
                IOException |
                SignatureException e) {
            LogX.e(TAG, "Failed to sign data: " + e.getMessage(), true);
        }
        return encodedSign;
    }
}
