/*
 * Checks SMS text for the verification-code formats used by the retriever observers. The
 * constructor reads the signing certificates of the creator package and turns each one into an
 * 11-character hash code. isValidTextMsg accepts a message only if it starts with one of the fixed
 * prefixes and ends with one of those codes. checkSmsFormat instead looks for a single
 * alphanumeric word of 4 to 10 characters that contains a digit.
 */
package com.huawei.hms.hwid.api.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.util.SafeBase64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateSmsHelper {
    private static final String TAG = "GenerateHashCode";

    /**
     * Accepted message prefixes; the last one is two zero-width spaces.
     */
    private final static List<String> MSG_PREFIX_LIST = Arrays.asList("<#>", "[#]", "\u200b\u200b");
    
    private final static String HASH_TYPE = "SHA-256";

    private static final int NUM_HASHED_BYTES = 9;

    private static final int NUM_BASE64_CHAR = 11;

    /**
     * Filled once by the constructor; it stays empty when the package is not found, has no
     * signatures or SHA-256 is unavailable, and then isValidTextMsg returns false for every
     * message.
     */
    private final List<String> hashCodeList;

    public ValidateSmsHelper(String creator, Context context) {
        hashCodeList = hash(creator, getSignatures(context, creator));
    }

    private List<String> getSignatures(Context context, String creator) {
        PackageManager packageManager = context.getPackageManager();
        Signature[] signatureArr;

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(creator, PackageManager.GET_SIGNATURES);
            signatureArr = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException ignored) {
            return new ArrayList<>(0);
        }

        if (signatureArr == null) {
            return new ArrayList<>(0);
        }

        // Collect the signatures as char strings
        List<String> hashSignature = new ArrayList<>(signatureArr.length);
        for (Signature signature : signatureArr) {
            hashSignature.add(signature.toCharsString());
        }
        return hashSignature;
    }

    public boolean isValidTextMsg(String textMsg) {
        if (textMsg == null || textMsg.isEmpty()){
            return false;
        }
        
        if (!isStartWithFixedPrefix(textMsg)) {
            return false;
        }
        
        for (String hashCode : hashCodeList) {
            if (textMsg.endsWith(hashCode)) {
                return true;
            }
        }
        
        return false;
    }

    public boolean checkSmsFormat(String smsContent) {
        if (smsContent == null || smsContent.trim().isEmpty()){
            return false;
        }
        // Splitting on every non-alphanumeric character leaves words that are purely alphanumeric,
        // so each word tested below is one unbroken run.
        String[] wordItems = smsContent.split("[^a-zA-Z0-9]");
        for (String wordItem : wordItems) {
            if (checkStringFormat(wordItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Because a word holds no separators, the two patterns together mean a length of 4 to 10. The
     * first such run must also contain a digit. For example "12ab34" gives true, "abcd" gives
     * false for lacking a digit, and "verification" gives false at 12 characters.
     */
    public boolean checkStringFormat(String wordItem) {
        Boolean flagFullDigit = Pattern.matches(".*[0-9A-Za-z]{4,10}.*", wordItem);
        Boolean flagMoreThanTenDigits = Pattern.matches(".*[0-9A-Za-z]{11,}.*", wordItem);
        if (flagFullDigit && !flagMoreThanTenDigits) {
            Matcher matcher = Pattern.compile("[0-9A-Za-z]{4,10}").matcher(wordItem);
            if (matcher.find()) {
                Boolean flagContainNumber = Pattern.matches(".*[0-9]{1,}.*", matcher.group());
                return flagContainNumber;
            }
        }
        return false;
    }
    
    private boolean isStartWithFixedPrefix(String textMsg) {
        for (String prefix : MSG_PREFIX_LIST) {
            if (textMsg.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private List<String> hash(String creator, List<String> signatures) {
        if (signatures == null || signatures.size() <= 0) {
            return new ArrayList<>();
        }
        MessageDigest messageDigest = getMessageDigest();
        if (messageDigest == null) {
            return new ArrayList<>();
        }
        
        // call getHashCode() for each signature.
        List<String> hashList = new ArrayList<>(signatures.size());
        for (String signature : signatures) {
            String base64Hash = getHashCode(creator, messageDigest, signature);
            if (base64Hash != null) {
                hashList.add(base64Hash);
            }
        }
        return hashList;
    }
    
    private MessageDigest getMessageDigest() {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(HASH_TYPE);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "getMessageDigest NoSuchAlgorithmException ", true);
        }
        
        return messageDigest;
    }

    private String getHashCode(String creator, MessageDigest messageDigest, String signature) {
        // The digest input is the package name, one space, then the signature's character string.
        String appInfo = creator + " " + signature;
        messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));

        // truncate the hash
        byte[] hashedBytes = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
        String base64Hash = SafeBase64.encodeToString(hashedBytes, Base64.NO_WRAP | Base64.NO_PADDING);
        if (base64Hash == null) {
            LogX.e(TAG, "base64Hash base64 decode failed", true);
            return null;
        }
        
        // Nine bytes encode to exactly 12 Base64 characters without padding; the first 11 of them
        // form the code matched against the end of a message.
        return base64Hash.substring(0, NUM_BASE64_CHAR);
    }
}
