/*
 * Resolves an intent to the activity that would handle it and reads the signing certificates of
 * that activity's package. It returns true only if the SHA-256 digest of one of those
 * certificates, written as colon-separated uppercase hex, equals the fixed fingerprint constant.
 * validateAppSignatureForIntent is the entry point, checkSHA256Sign compares the digests, and
 * toHexStringWithColons formats them.
 */
package com.hihonor.hnid.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import com.hihonor.hnid.common.util.log.LogX;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks that the app an intent resolves to is signed with the key the app expects (the microblog app's SHA-256
 * certificate fingerprint), as the older version of this class did.
 */
public class SecurityHelper {
    private static final String TAG = "SecurityHelper";

    private static final String WEIBO_SHA256_FINGERPRINT =
            "A0:78:C3:0F:0A:58:E6:3D:06:CA:5F:C7:C4:21:95:F6:A4:94:02:15:D4:BC:D2:3D:94:0B:7E:A0:3E:86:37:9D";

    public static boolean validateAppSignatureForIntent(Context context, Intent intent) {
        LogX.i(TAG, "validateAppSignatureForIntent", true);
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            LogX.w(TAG, "PackageManager is null", true);
            return false;
        }

        // Flags 0 takes the single best match; a null result means nothing handles the intent, and
        // the check fails.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
        if (resolveInfo == null) {
            LogX.w(TAG, "resolveInfo is null", true);
            return false;
        }

        String packageName = resolveInfo.activityInfo.packageName;

        try {
            // Any lookup failure, including a package removed since resolution, ends in the
            // catches below and returns false.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return checkSHA256Sign(packageInfo.signatures, WEIBO_SHA256_FINGERPRINT);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "PackageManager.NameNotFoundException", true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception", true);
        }
        return false;
    }

    private static boolean checkSHA256Sign(Signature[] sig, String fingerPrint) {
        if ((sig == null) || (fingerPrint == null)) {
            LogX.i(TAG, "param is null", true);
            return false;
        }
        // One matching certificate is enough; String.equals is case-sensitive, so the formatter's
        // uppercase table must match the constant's uppercase letters.
        for (Signature signature : sig) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                byte[] digestBytes = messageDigest.digest(signature.toByteArray());

                if (fingerPrint.equals(toHexStringWithColons(digestBytes))) {
                    return true;
                }
            } catch (NoSuchAlgorithmException e) {
                // Without SHA-256 no signature can match, so the loop stops and false is returned.
                break;
            }
        }
        return false;
    }

    private static String toHexStringWithColons(byte[] data) {
        char[] table = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        // Two hex digits per byte plus a colon between bytes: a 32-byte SHA-256 digest gives 32 *
        // 3 - 1 = 95 chars.
        char[] digits = new char[data.length * 3 - 1];
        for (int i = 0; i < data.length; i++) {
            // Masking turns the signed byte into 0..255: byte -1 becomes 255, which splits into
            // 255 / 16 = 15 and 255 % 16 = 15, giving "FF"; bytes {0x0A, 0xFF} give "0A:FF".
            int val = data[i] & 255;
            int index = i * 3;
            digits[index] = table[(val / 16)];
            digits[(index + 1)] = table[(val % 16)];
            if (i < data.length - 1) {
                digits[(index + 2)] = ':';
            }
        }
        return new String(digits);
    }
}
