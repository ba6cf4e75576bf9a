/*
 * Holds two independent SMS checks. The constructor derives 11-character hash codes from SHA-256
 * over the package name and each of its signing certificates. isValidTextMsg then accepts a body
 * only if it starts with a fixed prefix and ends with one of those codes. checkSmsFormat and
 * checkStringFormat instead look for a token that resembles a verification code, without using the
 * hash list.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.util.SafeBase64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateSmsHelper {
    private static final String HASH_TYPE = "SHA-256";

    /**
     * SHA-256 output is cut to 9 bytes, which Base64 encodes to exactly 12 characters;
     * NUM_BASE64_CHAR then keeps the first 11.
     */
    private static final int NUM_HASHED_BYTES = 9;

    private static final int NUM_BASE64_CHAR = 11;

    private static final String TAG = "GenerateHashCode";

    /**
     * isValidTextMsg accepts only bodies that start with one of these three prefixes.
     */
    private static final List<String> MSG_PREFIX_LIST = Arrays.asList("<#>", "[#]", "\u200b\u200b");

    /**
     * Computed once in the constructor. It is empty when the package is unknown, has no
     * signatures, or SHA-256 is unavailable, and in that case isValidTextMsg always returns false.
     */
    private final List<String> hashCodeList;

    public ValidateSmsHelper(String packageName, Context context) {
        this.hashCodeList = hash(packageName, getSignatures(context, packageName));
    }

    private String getHashCode(String packageName, MessageDigest messageDigest, String signature) {
        // The hashed input is the package name, one space, then the signature's character form.
        String appInfo = packageName + " " + signature;
        messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
        // digest() also resets the shared MessageDigest, so each signature in the loop is hashed
        // on its own.
        byte[] hashSignature = messageDigest.digest();
        byte[] truncatedSignature =
                Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES);
        // flags 3: no padding, no wrap
        String base64Hash = SafeBase64.encodeToString(truncatedSignature, 3);
        if (base64Hash == null) {
            LogX.e(TAG, "base64Hash base64 decode failed", true);
            return null;
        }
        return base64Hash.substring(0, NUM_BASE64_CHAR);
    }

    private MessageDigest getMessageDigest() {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(HASH_TYPE);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "getMessageDigest NoSuchAlgorithmException ", true);
            return null;
        }
        return messageDigest;
    }

    // 获取对应包名的所有签名列表
    private List<String> getSignatures(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Signature[] packageSignatures;
        try {
            PackageInfo packageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            packageSignatures = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty list instead of an exception.
            return new ArrayList<>(0);
        }
        if (packageSignatures == null) {
            return new ArrayList<>(0);
        }
        List<String> signatures = new ArrayList<>(packageSignatures.length);
        for (Signature sig : packageSignatures) {
            signatures.add(sig.toCharsString());
        }
        return signatures;
    }

    // 获取包名对应的所有哈希码列表
    private List<String> hash(String packageName, List<String> signatures) {
        if (signatures == null || signatures.size() <= 0) {
            return new ArrayList<>();
        }
        MessageDigest messageDigest = getMessageDigest();
        if (messageDigest == null) {
            return new ArrayList<>();
        }
        List<String> appCodes = new ArrayList<>(signatures.size());
        for (String signature : signatures) {
            String hashCode = getHashCode(packageName, messageDigest, signature);
            // in case we have a problem computing one of the signatures
            if (hashCode != null) {
                appCodes.add(hashCode);
            }
        }
        return appCodes;
    }

    private boolean isStartWithFixedPrefix(String smsContent) {
        for (String item : MSG_PREFIX_LIST) {
            if (smsContent.startsWith(item)) {
                return true;
            }
        }
        return false;
    }

    public boolean checkSmsFormat(String content) {
        boolean flag = false;
        if (content == null || content.trim().isEmpty()) {
            return false;
        }
        // Splitting on every non-alphanumeric character yields alphanumeric tokens. For example,
        // "Code: 4821, valid" gives "Code", "", "4821", "", "valid", and "4821" passes.
        String[] arr = content.split("[^a-zA-Z0-9]");
        for (String s : arr) {
            if (checkStringFormat(s)) {
                return true;
            }
        }
        return flag;
    }

    /**
     * A string passes when it has a run of 4 to 10 alphanumerics, no run of 11 or more, and a
     * digit in the first such run. For tokens from checkSmsFormat, this means a length of 4 to 10
     * with at least one digit: "ab12" passes, while "abcd", "abc" and "12345678901" fail.
     */
    public boolean checkStringFormat(String s) {
        boolean flagContain = false;
        boolean flagNotContain = true;
        Pattern patternContain = Pattern.compile("[0-9A-Za-z]{4,10}");
        Matcher matcherContain = patternContain.matcher(s);
        flagContain = matcherContain.find();
        Pattern patternNotContain = Pattern.compile("[0-9A-Za-z]{11,}");
        Matcher matcherNotContain = patternNotContain.matcher(s);
        flagNotContain = matcherNotContain.find();
        if (flagContain && !flagNotContain) {
            flagContain = false;
            // The first 4-to-10 run is found again so that the digit check applies to that run
            // only; for example, "abcde x1234" fails because its first run "abcde" has no digit.
            Matcher matcher = patternContain.matcher(s);
            if (matcher.find()) {
                String code = matcher.group();
                Pattern patternDigit = Pattern.compile("[0-9]+");
                Matcher matcherDigit = patternDigit.matcher(code);
                flagContain = matcherDigit.find();
            }
        }
        return flagContain;
    }

    public boolean isValidTextMsg(String smsBody) {
        if (smsBody == null || smsBody.isEmpty()) {
            return false;
        }
        if (!isStartWithFixedPrefix(smsBody)) {
            return false; // sms must start with one of the fixed prefixes
        }
        // Example: with the hash list ["AbCdEfGhIjK"], "<#> code 1234 AbCdEfGhIjK" is valid, while
        // the same body without the prefix is not.
        for (String hashCode : hashCodeList) {
            if (smsBody.endsWith(hashCode)) return true;
        }
        return false;
    }
}
