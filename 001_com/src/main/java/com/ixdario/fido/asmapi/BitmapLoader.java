/*
 * Loads a bitmap for a cache key from the file that CacheUtils maps the key to, scaled down toward
 * a requested size. Decoding takes two passes: the first reads only the image bounds, and the
 * second decodes pixels with a sample size worked out from those bounds. A missing file, an empty
 * file or any decode failure gives null. storeBitmap has an empty body. The constructor rejects a
 * null context, or one whose application context is null, by throwing.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
public class BitmapLoader implements BitmapCache {
    public final Context appContext;

    public BitmapLoader(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            AmLog.error(this.getClass().getSimpleName(), "context is invalid");
            throw new RuntimeException("context cannot be null");
        }
        // Only the application-wide context is kept, not the context that was passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Bitmap loadBitmap(String key, int reqWidth, int reqHeight) {
        String filePath = CacheUtils.getCacheFilePath(this.appContext, key);
        File cacheFile = new File(filePath);
        // A missing or zero-length file returns null without any decode attempt.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This pass fills only outWidth and outHeight and allocates no pixel memory. The
                // second pass depends on those values.
                options.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);

                options.inJustDecodeBounds = false;
                options.inSampleSize = calculateInSampleSize(reqWidth, reqHeight, options);

                return NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
            } catch (Throwable e) {
                AmLog.error(this.getClass().getSimpleName(), "decodeFile error, " + e);
                return null;
            }
        }
        return null;
    }

    @Override
    public void storeBitmap(String key, int reqWidth, int reqHeight, Bitmap bitmap) {
    }

    /**
     * Returns 1 when either requested side is zero or the image already fits. Otherwise it returns
     * the smaller of the two rounded ratios. Example: 4000x3000 into 1000x1000 gives min(4, 3) =
     * 3.
     */
    public final int calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        int inSampleSize = 1;
        if (reqWidth != 0 && reqHeight != 0) {
            if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
                int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
                int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
                inSampleSize = Math.min(widthRatio, heightRatio);
            }
        }
        return inSampleSize;
    }
}
