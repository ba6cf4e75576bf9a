/*
 * Provides static helpers for the update flow. They choose and build the update cache directory,
 * check free space, format sizes for display and hex-encode digests. They also check a downloaded
 * file against the expected hash, confirm that a downloaded APK has the running app's package name
 * and first signature, skip a UTF-8 byte-order mark and mask an IMEI. UpdateDownloadThread uses
 * getUpdateDir to place the file and verifyHash to decide whether a complete file may be reported
 * as success.
 */
package com.huawei.hwid.common.util.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.hwid.R$string;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.util.update.tools.EncryptUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.Locale;

/**
 * update util
 *
 */
public final class UpdateUtils {
    public static final String TAG = "UpdateUtils";

    public static final String APK_NAME = "hms.apk";

    /**
     * Lookup tables indexed by a nibble value from 0 to 15.
     */
    public static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
        'e', 'f'};

    public static final char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
        'E', 'F'};

    /**
     * close stream
     * 
     * @param in input stream
     * @param out output stream
     * @param source source
     */
    public static void closeStream(InputStream in, OutputStream out, String source) {
        // Each stream is closed on its own; a failing close is logged, not thrown, so the output
        // stream is still closed when closing the input fails. Null streams are skipped.
        if (null != in) {
            try {
                in.close();
            } catch (IOException e) {
                LogX.e(TAG, "close inputStream exception", true);
            }
        }

        if (null != out) {
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, "close outputstream exception", true);
            }
        }
    }

    /**
     * compare two bype arrays
     * 
     * @param byte1 byte array 1
     * @param byte2 byte array 2
     * @return have the same sign
     */
    public static boolean compareBypeArrays(byte[] byte1, byte[] byte2) {
        // Null arrays or arrays of different length give false; two empty arrays give true.
        if (byte1 == null || byte2 == null || byte1.length != byte2.length) {
            return false;
        }
        for (int i = 0, length = byte1.length; i < length; i++) {
            if (byte1[i] != byte2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks MiB at 1,048,576 bytes or more, KiB at 1024 or more, otherwise bytes, and shows one
     * decimal unless the value in that unit exceeds 100. e.g. 5,767,168 gives "5.5" and
     * 157,286,400 gives "150" with the M string; 512 gives "512" with the byte string.
     */
    public static String convertFileSize(Context context, int fileSize) {
        float file = 0f;
        long m = 1048576; // M,1024bk*1024
        long k = 1024; // k,1024byte
        if (fileSize >= m) {
            file = fileSize / (float) m;
            return context.getResources().getString(R$string.hwid_value_size_m,
                String.format(Locale.ROOT, file > 100 ? "%.0f" : "%.1f", file));
        } else if (fileSize >= k) {
            file = fileSize / (float) k;
            return context.getResources().getString(R$string.hwid_value_size_k,
                String.format(Locale.ROOT, file > 100 ? "%.0f" : "%.1f", file));
        } else {
            return context.getResources().getString(R$string.hwid_value_size_b, String.format(Locale.ROOT, "%d",
                fileSize));
        }
    }

    public static char[] encodeHex(byte[] data, boolean toUpperCase) {
        return encodeHex(data, toUpperCase ? DIGITS_UPPER : DIGITS_LOWER);
    }

    /**
     * Each byte becomes two characters, high nibble first, so the output is twice as long, e.g.
     * 0x3A gives '3','A'. Masking before the unsigned shift keeps negative bytes in range: (byte)
     * 0xF0 gives index 15.
     */
    public static char[] encodeHex(byte[] data, char[] toDigits) {
        int length = data.length;
        char[] out = new char[length << 1];
        for (int i = 0, j = 0; i < length; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    /**
     *
     * encodeHexString
     *
     * @param data data
     * @param toUpperCase if is uppercase
     * @return hex string
     */
    public static String encodeHexString(byte[] data, boolean toUpperCase) {
        return new String(encodeHex(data, toUpperCase));
    }

    /**
     * 
     * get cache dir.
     * 
     * @param context context
     * @return cacheDir
     */
    public static String getCacheDir(Context context) {
        // Returns the app cache directory plus "update" and a trailing separator; if the canonical
        // path cannot be read, the error is logged and an empty string is returned instead of
        // null.
        StringBuilder buffer = new StringBuilder();

        File file = context.getCacheDir();
        if (file == null) {
            return null;
        }

        try {
            buffer.append(file.getCanonicalPath());
            buffer.append(File.separator);
            buffer.append("update");
            buffer.append(File.separator);
        } catch (IOException e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
        }

        return buffer.toString();
    }

    public static String getExternalCacheDir(Context context) {
        // Returns null when external storage is not mounted. When the context has no external
        // cache directory, the path is built by hand under the external storage root as
        // Android/data/<package>/cache/update/.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();

        File file = context.getExternalCacheDir();
        if (file != null) {
            try {
                buffer.append(file.getCanonicalPath());
                buffer.append(File.separator);
                buffer.append("update");
                buffer.append(File.separator);
            } catch (IOException e) {
                LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
            }
        } else {
            buffer.append(Environment.getExternalStorageDirectory().getPath());
            buffer.append("/Android/data/");
            buffer.append(context.getPackageName());
            buffer.append("/cache/");
            buffer.append("update/");
        }

        return buffer.toString();
    }

    /**
     * 
     * get inputstream, this method will skip the UTF encode head.
     * 
     * @param fileInput fileInput
     * @return inputStream
     * @throws IOException IOException
     */
    public static InputStream getInputStream(InputStream fileInput) throws IOException {
        PushbackInputStream inputStream = new PushbackInputStream(fileInput);
        int first;
        first = inputStream.read();
        // Any first byte other than 0xEF is pushed back, so the stream is returned unchanged; an
        // empty stream is returned as is.
        if (0xEF != first) {
            if (first != -1) {
                inputStream.unread(first);
            }
            return inputStream;
        }
        int secondChar = inputStream.read();
        if (0xBB != secondChar) {
            if (secondChar != -1) {
                inputStream.unread(secondChar);
            }
            inputStream.unread(0xEF);
            return inputStream;
        }
        int third = inputStream.read();
        // Only the full 0xEF 0xBB 0xBF mark is consumed and the caller reads from the byte after
        // it; a different third byte raises an IOException.
        if (0xBF == third) {
            return inputStream;
        } else {
            throw new IOException("UTF-8 file error");
        }
    }

    /**
     * get the language of the device
     * 
     * @return the language
     */
    public static String getLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        String lang = configuration.locale.getLanguage();
        String country = configuration.locale.getCountry();
        // e.g. language "en" and country "US" give "en-us"; an empty country gives "en-".
        return (lang + "-" + country).toLowerCase(Locale.getDefault());
    }

    /**
     * get sign string
     * 
     * @return sign string
     */
    public static byte[] getSignStr(Context context) {
        // Returns the bytes of the app's first signing certificate, or an empty array when there
        // is no PackageManager, the package is not found or it has no signatures.
        PackageManager packageMgr = context.getPackageManager();
        if (packageMgr == null) {
            return new byte[0];
        }
        try {
            PackageInfo info = packageMgr.getPackageInfo(context.getPackageName(),
                PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                return signatures[0].toByteArray();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "getSignStr NameNotFoundException", true);
        }
        return new byte[0];
    }

    public static String getUpdateDir(Context context) {
        // Uses the internal cache directory when PropertyUtils.isHuaweiROM() is true and the
        // external one otherwise, so the result can be null only on the external path.
        if (PropertyUtils.isHuaweiROM()) {
            return getCacheDir(context);
        } else {
            return getExternalCacheDir(context);
        }
    }

    /**
     * check there are enough space to download the file
     * 
     * @return true if there are enough space
     */
    public static boolean isEnoughSpaceToDown(Context context, long totalSize) {
        // Checks the external cache directory, not getUpdateDir, and needs three times totalSize;
        // no external cache directory gives false.
        File file = context.getExternalCacheDir();
        if (file == null) {
            return false;
        }
        long spaceFree = file.getUsableSpace();
        return spaceFree >= totalSize * 3;
    }

    /**
     *
     * namelessImei
     *
     * @param imei imei
     * @return string
     */
    public static String namelessImei(String imei) {
        // Characters at indexes 4 to 10 inclusive become '0', e.g. "123456789012345" gives
        // "123400000002345"; strings of 4 characters or fewer come back unchanged and null gives
        // "".
        if (null == imei) {
            return "";
        }
        char[] c = imei.toCharArray();
        int start = 4;
        int end = 10;
        int length = c.length;
        for (int index = start; index < length && index <= end; index++) {
            c[index] = '0';
        }
        return new String(c);
    }

    /**
     * verify the hash
     * 
     * @param info NewVersionInfo
     * @param localFile File
     * @return true if the verify hash value is correct
     */
    public static boolean verifyHash(NewVersionInfo info, File localFile) {
        String fileHash = info.getFileHash();

        // A missing expected hash fails verification, so a file is never accepted without a hash
        // to compare against.
        if (TextUtils.isEmpty(fileHash)) {
            return false;
        }

        byte[] hash = EncryptUtils.digest(localFile);
        if (hash != null) {
            // The digest is encoded as upper-case hex and compared ignoring case, so an expected
            // hash in either case matches.
            return encodeHexString(hash, true).equalsIgnoreCase(fileHash);
        } else {
            return false;
        }
    }

    /**
     * verify the APK package name and signature
     * 
     * @param path archive file path
     * @param packageName specify package name
     * @return true if the package name and signature match, otherwise false
     */
    @SuppressWarnings("deprecation")
    public static boolean verifyPackageArchive(Context context, String path, String packageName) {
        PackageManager packageMgr = context.getPackageManager();
        if (packageMgr == null) {
            return false;
        }

        // Reads the package name and signatures straight from the archive file; null means the
        // file could not be parsed as a package.
        PackageInfo info = packageMgr.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures.length <= 0) {
            return false;
        }

        // Passes only when the archive's package name equals the given one and its first
        // signature's bytes equal the running app's first signature from getSignStr; an empty
        // local signature fails the length check in compareBypeArrays.
        if (packageName.equals(info.packageName)) {
            byte[] iByte = info.signatures[0].toByteArray();
            if (iByte == null || iByte.length <= 0) {
                return false;
            } else {
                return compareBypeArrays(iByte, getSignStr(context));
            }
        } else {
            return false;
        }
    }
}
