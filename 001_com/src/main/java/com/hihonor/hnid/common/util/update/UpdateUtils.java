/*
 * Supports downloading and installing an update package. It picks a download directory, checks
 * free space, formats sizes for display, strips a UTF-8 byte order mark from streams and validates
 * a downloaded file. Validation runs through verifyHash and verifyPackageArchive. verifyHash
 * compares an uppercase hex SHA-256 from EncryptUtils with the expected hash in NewVersionInfo.
 * verifyPackageArchive requires the archive's package name to match and its first signature to
 * equal the running app's first signature byte for byte. All members are static and no mutable
 * state is shared between calls.
 */
package com.hihonor.hnid.common.util.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.tools.EncryptUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.Locale;

public final class UpdateUtils {
    public static final String APK_NAME = "cloudservice.apk";
    public static final String TAG = "UpdateUtils";

    private static final char[] DIGITS_LOWER = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
            'b', 'c', 'd', 'e', 'f'};

    private static final char[] DIGITS_UPPER = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
            'B', 'C', 'D', 'E', 'F'};

    /**
     * Each stream is closed in its own try block, so a failure closing the input still lets the
     * output be closed; close errors are only logged.
     */
    public static void closeStream(InputStream inputStream, OutputStream outputStream, String TAG) {
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LogX.e(UpdateUtils.TAG, "close inputStream exception", true);
            }
        }

        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogX.e(UpdateUtils.TAG, "close outputstream exception", true);
            }
        }
    }

    /**
     * Equal only when both are non-null, the same length and identical at every index; two empty
     * arrays compare equal.
     */
    private static boolean compareBypeArrays(byte[] b1, byte[] b2) {
        if (b1 == null || b2 == null || b1.length != b2.length) {
            return false;
        }
        int len = b1.length;
        for (int i = 0; i < len; i++) {
            if (b1[i] != b2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the largest unit of MiB, KiB or bytes that the size reaches and fills the matching
     * string resource; values above 100 drop the decimal. For example 1572864 gives 1.5 in the MiB
     * string, 157286400 gives 150, and 512 stays as 512 bytes.
     */
    public static String convertFileSize(Context context, int size) {
        String fileSizeString;
        int mul = 1024 * 1024;
        int mulK = 1024;
        if (size >= mul) {
            float sizeFloat = (float) size / (float) mul;
            fileSizeString = context.getResources().getString(R.string.hnid_value_size_m, String
                    .format(Locale.ROOT, sizeFloat > 100 ? "%.0f" : "%.1f", sizeFloat));
        } else if (size >= mulK) {
            float sizeFloat = (float) size / (float) mulK;
            fileSizeString = context.getResources().getString(R.string.hnid_value_size_k, String
                    .format(Locale.ROOT, sizeFloat > 100 ? "%.0f" : "%.1f", sizeFloat));
        } else {
            fileSizeString = context.getResources().getString(R.string.hnid_value_size_b, String.
                    format(Locale.ROOT, "%d", size));
        }
        return fileSizeString;
    }

    private static char[] encodeHex(byte[] data, boolean toUpperCase) {
        return encodeHex(data, toUpperCase ? DIGITS_UPPER : DIGITS_LOWER);
    }

    /**
     * Each byte becomes two characters, high nibble first, so the output is twice the input
     * length. Masking before shifting keeps the sign-extended byte from producing a negative
     * index, so byte 0xAB gives 'A' then 'B'.
     */
    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int length = data.length;

        char[] fill = new char[length << 1];
        int i = 0;
        int j = 0;
        while (i < length) {
            fill[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            fill[j++] = toDigits[0x0F & data[i]];
            i++;
        }

        return fill;
    }

    private static String encodeHexString(byte[] data, boolean toUpperCase) {
        return new String(encodeHex(data, toUpperCase));
    }

    /**
     * Returns the canonical internal cache path plus an update subdirectory and trailing
     * separator, or null when there is no cache directory; if canonicalising fails nothing was
     * appended and an empty string is returned.
     */
    private static String getCacheDir(Context context) {
        StringBuilder sb = new StringBuilder();
        File cacheDir = context.getCacheDir();
        if (null == cacheDir) {
            return null;
        }

        try {
            sb.append(cacheDir.getCanonicalPath());
            sb.append(File.separator).append("update").append(File.separator);
        } catch (IOException e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
        }

        return sb.toString();
    }

    //获取外部存储上的更新目录，未挂载时返回null
    private static String getExternalCacheDir(Context context) {
        String state = Environment.getExternalStorageState();
        //如果挂载的话，就获取外部存储的路径
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        File externalCacheDir = context.getExternalCacheDir();
        if (null != externalCacheDir) {
            try {
                sb.append(externalCacheDir.getCanonicalPath());
                sb.append(File.separator).append("update").append(File.separator);
            } catch (IOException e) {
                LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
            }
        } else {

            // Without an app-specific external cache directory, the same layout is rebuilt by hand
            // under the external storage root using the package name.
            sb.append(Environment.getExternalStorageDirectory().getPath());
            sb.append("/Android/data/").append(context.getPackageName())
                    .append("/cache/").append("update/");
        }

        return sb.toString();
    }

    /**
     * Skips a leading UTF-8 byte order mark (EF BB BF) and returns a stream positioned at the
     * content; when the first byte is not EF it is pushed back so nothing is lost. A stream
     * starting EF BB but not followed by BF is rejected with an IOException.
     */
    public static InputStream getInputStream(InputStream in)
            throws IOException {
        PushbackInputStream pb = new PushbackInputStream(in);
        int ch = pb.read();
        if (ch != 0xEF) {
            pb.unread(ch);
            return pb;
        } else {
            ch = pb.read();
            if (ch != 0xBB) {
                pb.unread(ch);
                pb.unread(0xef);
                return pb;
            }
            ch = pb.read();
            if (ch != 0xBF) {
                throw new IOException("UTF-8 file error");
            }
        }
        return pb;
    }

    public static String getLanguage(Context context) {
        Configuration conf = context.getResources().getConfiguration();
        final String language = conf.locale.getLanguage();
        final String country = conf.locale.getCountry();
        // For example a configuration locale of English, United States yields "en-us".
        String localeStr = language + "-" + country;
        return localeStr.toLowerCase(Locale.getDefault());
    }

    /**
     * Returns the running app's first signing certificate as bytes, or an empty array when the
     * package manager, package or signatures are unavailable, which makes comparison against any
     * non-empty signature fail.
     */
    private static byte[] getSignStr(Context context) {
        byte[] resu = new byte[0];
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return resu;
        }
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] temp = packageInfo.signatures;
            if (temp != null && temp.length > 0) {
                return temp[0].toByteArray();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "getSignStr NameNotFoundException", true);
        }
        return resu;
    }

    public static String getUpdateDir(Context context) {
        // The internal cache is used when PropertyUtils.isHwROM() reports true; otherwise external
        // storage is used, which yields null when it is not mounted.
        if (PropertyUtils.isHwROM()) {
            return getCacheDir(context);
        } else {
            return getExternalCacheDir(context);
        }
    }

    public static boolean isEnoughSpaceToDown(Context context, long size) {
        File cacheDir = context.getExternalCacheDir();
        // Requires three times the download size as headroom, so a 100 MB package needs 300 MB
        // usable; a missing external cache directory counts as not enough space.
        return cacheDir != null && cacheDir.getUsableSpace() >= size * 3;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Overwrites indices 4 through 10 with '0' and keeps the rest, so "123456789012345" becomes
     * "123400000002345"; strings of four characters or fewer come back unchanged and null becomes
     * an empty string.
     */
    public static String namelessImei(String imei) {
        if (imei == null) {
            return "";
        }
        int beginIndex = 4;
        int endIndex = 10;
        char[] chars = imei.toCharArray();
        int len = chars.length;
        for (int i = beginIndex; i < len; i++) {
            if (i <= endIndex) {
                chars[i] = '0';
            }
        }
        return new String(chars);
    }

    public static boolean verifyHash(NewVersionInfo newVersionInfo, File file) {
        String fileHash = newVersionInfo.getFileHash();
        // With no expected hash the file can never pass.
        if (TextUtils.isEmpty(fileHash)) {
            return false;
        }

        byte[] digest = EncryptUtils.digest(file);
        if (null != digest) {
            // EncryptUtils returns an empty array for an empty or unreadable file, giving an empty
            // hex string that cannot match the non-empty expected hash; the comparison ignores
            // case, so the expected value may use either case.
            String hash = encodeHexString(digest, true);
            return hash.equalsIgnoreCase(fileHash);
        }
        return false;

    }

    public static boolean verifyPackageArchive(Context context, String filePath, String
            packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath,
                PackageManager.GET_SIGNATURES);
        if (packageInfo != null && packageInfo.signatures.length > 0) {

            // The archive must declare exactly the expected package name before its signature is
            // checked.
            if (!packageName.equals(packageInfo.packageName)) {
                return false;
            }

            byte[] sign = packageInfo.signatures[0].toByteArray();
            if (sign != null && sign.length > 0) {
                // Only the first signature on each side is compared, byte for byte.
                byte[] signLocal = getSignStr(context);
                return compareBypeArrays(sign, signLocal);
            }
        }
        return false;
    }

    /**
     * Same formatting as the int overload, for sizes beyond the int range; for example 5368709120
     * bytes gives 5120 in the MiB string, shown without a decimal.
     */
    public static String convertFileSize(Context context, long size) {
        String fileSizeString;
        int mul = 1024 * 1024;
        int mulK = 1024;
        if (size >= mul) {
            float sizeFloat = (float) size / (float) mul;
            fileSizeString = context.getResources().getString(R.string.hnid_value_size_m, String
                    .format(Locale.ROOT, sizeFloat > 100 ? "%.0f" : "%.1f", sizeFloat));
        } else if (size >= mulK) {
            float sizeFloat = (float) size / (float) mulK;
            fileSizeString = context.getResources().getString(R.string.hnid_value_size_k, String
                    .format(Locale.ROOT, sizeFloat > 100 ? "%.0f" : "%.1f", sizeFloat));
        } else {
            fileSizeString = context.getResources().getString(R.string.hnid_value_size_b, String.
                    format(Locale.ROOT, "%d", size));
        }
        return fileSizeString;
    }
}
