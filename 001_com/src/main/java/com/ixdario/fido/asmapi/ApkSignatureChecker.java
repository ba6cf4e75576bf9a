/*
 * Computes a digest of the first signing certificate of an APK file on disk and compares it with
 * an expected string. getApkSignature reads the archive's package info through PackageManager. On
 * API 30 and above it uses SigningInfo; below that it uses the legacy signatures field. It returns
 * null whenever input, package info or signers are missing. checkSignature calls it and compares
 * the result with the expected value, ignoring case.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo360.replugin.helper.Logger;

public class ApkSignatureChecker {

    public static String getApkSignature(Context context, String apkfile) {
        Signature[] sign = null;
        if (context == null || TextUtils.isEmpty(apkfile)) {
            Logger.e("SignerChecker", "context or apk file is null", true);
            return null;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.e("SignerChecker", "packageManager is null", true);
            return null;
        }

        // On API 30+ both flags are requested and signingInfo is read. If it is absent, sign stays
        // null and the check at the end returns null.
        if (Build.VERSION.SDK_INT >= 30) {
            Logger.i("SignerChecker", "getApkSignature The current version is greater than R!", true);
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkfile,
                    PackageManager.GET_SIGNING_CERTIFICATES | PackageManager.GET_SIGNATURES);

            if (packageInfo == null) {
                Logger.e("SignerChecker", " package info is null", true);
                return null;
            }

            SigningInfo signInfo = packageInfo.signingInfo;
            if (signInfo != null) {
                // getApkContentsSigners gives the signers of the APK contents; only the first one
                // is used when the digest is built.
                sign = signInfo.getApkContentsSigners();
            } else {
                Logger.e("SignerChecker", "signInfo is null!", true);
            }
        } else {
            Logger.i("SignerChecker", "getApkSignature The current version is less than R!", true);
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkfile, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                sign = packageInfo.signatures;
            } else {
                Logger.e("SignerChecker", "packageInfo is null!", true);
            }
        }

        // One check covers every branch where no signer was found, so callers always see a plain
        // null rather than an exception.
        if (sign == null || sign.length == 0) {
            Logger.e("SignerChecker", "sign info is null or empty", true);
            return null;
        }

        // Only the first signer's encoded bytes go to SecurityUtil.sha256OfBytes. Any further
        // signers in the array are ignored.
        return SecurityUtil.sha256OfBytes(sign[0].toByteArray());
    }

    public static boolean checkSignature(Context context, String apkfile, String signature) {
        // context is not checked here; a null context makes getApkSignature return null, which
        // then fails the comparison below.
        if (TextUtils.isEmpty(apkfile) || TextUtils.isEmpty(signature)) {
            Logger.e("SignerChecker", "apkfile or signature is null", true);
            return false;
        }
        String base64Sign = getApkSignature(context, apkfile);

        // A null result from getApkSignature makes equalsIgnoreCase return false, so an unreadable
        // APK fails the check. Values that differ only in letter case still match.
        if (!signature.equalsIgnoreCase(base64Sign)) {
            return false;
        }
        Logger.i("SignerChecker", "sign pass", true);
        return true;
    }
}
