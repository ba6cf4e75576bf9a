/*
 * Produces the encrypted MMS report string and also offers SHA-256 helpers. getMMSData passes an
 * image asset and a hex text asset to AppKeyUtil.decryptAppKey, using a package name as the AAD,
 * then Base64-decodes the result and appends fixed suffixes to form an HMAC key. The content's MD5
 * hex is run through HMAC-SHA256 with that key, and the first 16 bytes of the MAC become an
 * AES-128-GCM key. That key encrypts the gzip-compressed content under a fresh 12-byte IV. IV plus
 * ciphertext is Base64-encoded and put into JSON with the hash and protocol version; any failure
 * is logged and yields an empty string.
 */
package com.hihonor.mms.datacollector.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;
import com.hihonor.mms.datacollector.riskdatacollect.RiskCollectReportConstant;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * AES加密类
 */
public class EncryptUtils {
    private static final String TAG = "EncryptUtils";

    private static final String AES_GCM = "AES/GCM/NoPadding";

    private static final String ALG_AES = "AES";

    /**
     * A 128-bit tag makes each gcmEnc output 16 bytes longer than its input.
     */
    private static final int GCM_TAG_LEN = 128;

    /**
     * Copies length bytes starting at off; throws if that range runs past the source.
     */
    private static byte[] subByte(byte[] source, int off, int length) {
        byte[] result = new byte[length];
        System.arraycopy(source, off, result, 0, length);
        return result;
    }

    /**
     * Concatenation used to put the IV in front of the ciphertext; for example, a 12-byte IV and a
     * 40-byte ciphertext give 52 bytes.
     */
    private static byte[] addByte(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    private static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toLowerCase();
    }

    /**
     * The exception is logged rather than rethrown, so callers always get an array of the
     * requested length.
     */
    private static byte[] generateRandom(int length) {
        byte[] bytes = new byte[length];
        try {
            SecureRandom random = getSecureRandom();
            random.nextBytes(bytes);
        } catch (NoSuchAlgorithmException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "random found exception ", true);
        }
        return bytes;
    }

    /**
     * Lines are appended without separators, so hex text wrapped over several lines is joined into
     * one string; returns null on an IOException.
     */
    private static String getTxtContent(Context context, String fileName) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        StringBuilder content = null;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            content = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            reader.close();
            return content.toString();
        } catch (IOException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getTxtContent IOException " + e.getMessage(), true);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getTxtContent InputStream IOException  " + e.getMessage(), true);
                }
            }
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getTxtContent BufferedReader IOException " + e.getMessage(), true);
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole asset in 8 KB chunks into memory; returns null if opening or reading fails.
     */
    private static byte[] getImageByte(Context context, String fileName) {
        InputStream inputStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } catch (IOException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "get ImageByte IOException " + e.getMessage(), true);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getImageByte InputStream IOException  " + e.getMessage(), true);
                }
            }
            if (null != outStream) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getImageByte ByteArrayOutputStream IOException " + e.getMessage(), true);
                }
            }
        }
        return null;
    }

    /**
     * Roles are swapped against the names: info is the HMAC key and key is the message. The result
     * is the 32-byte MAC, or null if the Mac cannot be set up.
     */
    private static byte[] sha256HMAC(String key, byte[] info) {
        byte[] macBytes = null;
        try {
            // 获取SHA256算法
            Mac sha256HMAC = Mac.getInstance("HmacSHA256");
            // 新建SecretKeySpec，并将其初始化为使用指定字节数组构造密钥
            SecretKeySpec secretKey = new SecretKeySpec(info, "HmacSHA256");
            // SecretKeySpec对象做为密钥初始化Mac
            sha256HMAC.init(secretKey);
            // The message bytes come from String.getBytes with the platform default charset, which
            // is UTF-8 on Android.
            macBytes = sha256HMAC.doFinal(key.getBytes());
            byteArrayToHexString(macBytes);
            return macBytes;
        } catch (Exception e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "sha256HMAC exception:" + e.getMessage(), true);
            return macBytes;
        }
    }

    private static String getMD5Str(String text) {
        byte[] digest = null;
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("md5");
            //计算后获得字节数组
            digest = md.digest(text.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getMD5Str NoSuchAlgorithmException" + e.getMessage(), true);
        } catch (UnsupportedEncodingException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getMD5Str UnsupportedEncodingException" + e.getMessage(), true);
        }
        // BigInteger drops leading zero digits, so the hex can be shorter than 32 characters. If
        // the digest failed it is null, and this constructor throws, which getMMSData's catch
        // turns into an empty result.
        BigInteger bi = new BigInteger(1, digest);
        //16的含义就是转换成16进制的数据
        return bi.toString(16);
    }

    private static byte[] getHiHonorIdPackageName(String pName) {
        // The bytes serve as GCM AAD and must match the AAD used when the key blob was encrypted.
        return pName.getBytes();
    }

    /**
     * get getSHA256Str
     * <br>Description: 进行SHA-256编码
     * @param str input 原始字符串
     * @return byte[] SHA-256编码后的字节码
     */
    public static byte[] getSHA256Str(String str) {
        // Null or empty input returns null without hashing.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        MessageDigest mSHA256;
        try {
            mSHA256 = MessageDigest.getInstance("SHA-256");
            return mSHA256.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getSHA256Str NoSuchAlgorithmException" + e.getMessage(), true);
        } catch (UnsupportedEncodingException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getSHA256Str UnsupportedEncodingException" + e.getMessage(), true);
        }
        return null;
    }

    /**
     * getSHA256String
     * <br>Description: 进行SHA-256编码
     * @param str input 原始字符串
     * @return String SHA-256编码后的字符串
     */
    public static String getSHA256StringValue(String str) {
        // Returns 64 lowercase hex characters for non-empty input, or null for null or empty input
        // or on error.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        MessageDigest mSHA256;
        try {
            mSHA256 = MessageDigest.getInstance("SHA-256");
            byte[] hash = mSHA256.digest(str.getBytes("UTF-8"));
            if (hash == null) {
                return null;
            }
            return byte2Hex(hash);
        } catch (NoSuchAlgorithmException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getSHA256Str NoSuchAlgorithmException" + e.getMessage(), true);
        } catch (UnsupportedEncodingException e) {
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getSHA256Str UnsupportedEncodingException" + e.getMessage(), true);
        }
        return null;
    }

    /**
     * byte2Hex
     * <br>Description: 加密后的字节转换成字符时用到
     * @param bytes byte[] SHA-256编码后的字节码
     * @return String 十六进制字符串
     */
    public static String byte2Hex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        String tmp;
        for (i = 0; i < bytes.length; i++) {
            // Masking keeps negative bytes from sign-extending into "ffffff.." and padding keeps
            // two digits per byte, so 0x0A gives "0a" and the output length is always twice the
            // input length.
            tmp = Integer.toHexString(0xFF & bytes[i]); //0xFF不可缺少
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    private static byte[] gcmEnc(byte[] rstKey, byte[] textBytes, byte[] ivBytes)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Uses the provider registered as "BC"; a 16-byte key means AES-128, and the output is
        // ciphertext followed by the 16-byte tag.
        Cipher cipher = Cipher.getInstance(AES_GCM, "BC");
        SecretKeySpec secretKeySpec = new SecretKeySpec(rstKey, ALG_AES);
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(GCM_TAG_LEN, ivBytes);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmParameterSpec);
        return cipher.doFinal(textBytes);
    }

    /**
     * Prefers the non-blocking native generator. If that is absent, it uses getInstanceStrong on
     * API 26 and above, which can itself throw, and otherwise falls back to the default
     * SecureRandom.
     */
    private static SecureRandom getSecureRandom() throws NoSuchAlgorithmException {
        SecureRandom secureRandom = null;
        try {
            secureRandom = SecureRandom.getInstance("NativePRNGNonBlocking");
        } catch (NoSuchAlgorithmException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                secureRandom = SecureRandom.getInstanceStrong();
            } else {
                secureRandom = new SecureRandom();
            }
        }
        return secureRandom;
    }

    /**
     * get MMS_DATA
     *
     * @param context 上下文对象
     * @param mmsContent 待加密数据
     * @return MMS_DATA字符串
     */
    public static String getMMSData(Context context, String mmsContent) {
        // Null or empty content gives an empty string, which is also what every failure path
        // returns.
        if (TextUtils.isEmpty(mmsContent)) {
            return "";
        }
        try {
            byte[] bytes = getImageByte(context, "honordevs.png");
            String pkgName = "com.hihonor.id";
            byte[] enName = getHiHonorIdPackageName(pkgName);
            // The parsed hex text is passed as the IV-plus-ciphertext seed, and the image bytes
            // are the key material sliced in AppKeyUtil.
            byte[] encryptKey = AppKeyUtil.hexStringToByteArray(getTxtContent(context, "rdck.txt"));
            byte[] appKeyBytes = AppKeyUtil.decryptAppKey(bytes, encryptKey, enName);
            String appKey = new String(appKeyBytes, StandardCharsets.UTF_8);
            // appkey 一次base64
            byte[] appKeyB64Decode = Base64.decode(appKey, Base64.DEFAULT);
            String appKeyRst = new String(appKeyB64Decode, StandardCharsets.UTF_8);
            byte[] keyBytes = (appKeyRst + "@HONORRISK" + "@" + pkgName).getBytes(StandardCharsets.UTF_8);
            String md5Rst = getMD5Str(mmsContent);
            // hmac-sha256
            byte[] macRst = sha256HMAC(md5Rst, keyBytes);
            // gcm
            byte[] random = generateRandom(12);
            byte[] rstAbtKey = null;
            // HMAC-SHA256 yields 32 bytes and the first 16 are kept as the key. If sha256HMAC
            // returned null, macRst.length throws and the outer catch returns an empty string.
            if (macRst.length >= 16) {
                rstAbtKey = subByte(macRst, 0, 16);
            } else {
                HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "macRstKey length less than 16 ", true);
                return "";
            }
            byte[] ivBytes = random;
            byte[] textBytes = GzipUtil.compress(mmsContent);
            byte[] engBytes = gcmEnc(rstAbtKey, textBytes, ivBytes);
            // The result is laid out as IV (12) || ciphertext || tag (16), so a receiver splits
            // off the first 12 bytes as the IV; for example, 100 compressed bytes give 128 bytes.
            byte[] finalBytes = addByte(ivBytes, engBytes);
            String base64Rst = Base64.encodeToString(finalBytes, Base64.DEFAULT);
            if (TextUtils.isEmpty(base64Rst)) {
                HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "base64 is empty ", true);
                return "";
            }
            JSONObject json = new JSONObject();
            json.put(RiskCollectReportConstant.PROTOCOL, RiskCollectReportConstant.PROTOCOL_VERSION);
            json.put(RiskCollectReportConstant.MMS_HASH, md5Rst);
            // Base64.DEFAULT breaks lines every 76 characters, so the newlines are removed before
            // the value goes into JSON.
            json.put(RiskCollectReportConstant.MMS_DATA, base64Rst.replace("\n", ""));
            // org.json writes '/' as "\/", and removing every backslash turns the Base64 slashes
            // back into plain '/'.
            return json.toString().replaceAll("\\\\", "");
        } catch (Exception e) {
            // Any exception, including decryption or JSON errors, is logged and the method falls
            // through to an empty string.
            HostLogUtil.e(CollectData.moduleTag,"EncryptUtils", "getMMSData exception " + e.getMessage(), true);
        }
        return "";
    }
}
