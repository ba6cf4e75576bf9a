package com.ixdario.fido.asmapi;

import android.content.Context;
import android.util.Base64;

public class CacheUtils {
    public static String getCacheFilePath(Context context, String str) {
        // Base64 flag 0 is DEFAULT, which appends a newline, and that newline becomes part of the
        // file name.
        return context.getApplicationContext().getCacheDir() + "/" + Base64.encodeToString(str.getBytes(), 0).replace('/', '_');
    }

    /**
     * Key format is base64(str)_i_i2. Any failure, such as a null str, returns null.
     */
    public static String buildCacheKey(String str, int i, int i2) {
        String str2 = null;
        try {
            return Base64.encodeToString(str.getBytes(), 0) + "_" + i + "_" + i2;
        } catch (Throwable th) {
            AmLog.errorWithThrowable(CacheUtils.class.getSimpleName(), "getCacheKey error", th);
            return str2;
        }
    }
}
