package com.ixdario.fido.asmapi;

import android.content.Context;
import android.util.Base64;

public class CacheUtils {
    public static String getCacheFilePath(Context context, String key) {
        // Base64.DEFAULT appends a newline, and that newline becomes part of the file name.
        return context.getApplicationContext().getCacheDir() + "/" + Base64.encodeToString(key.getBytes(), Base64.DEFAULT).replace('/', '_');
    }

    /**
     * Key format is base64(path)_width_height. Any failure, such as a null path, returns null.
     */
    public static String buildCacheKey(String path, int width, int height) {
        try {
            return Base64.encodeToString(path.getBytes(), Base64.DEFAULT) + "_" + width + "_" + height;
        } catch (Throwable th) {
            AmLog.errorWithThrowable(CacheUtils.class.getSimpleName(), "getCacheKey error", th);
            return null;
        }
    }
}
