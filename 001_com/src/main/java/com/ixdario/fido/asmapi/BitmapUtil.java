/*
 * Saves one downloaded image as a PNG under a fixed name in the app's files directory, and reads
 * it back from there; downloadBitmap writes the file that getCachedBitmap decodes.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The marketing activity's image: kept in the app's files directory once downloaded.
 */
public final class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    private static final String IMAGE_FILE = "marketing_activity_img.png";

    private BitmapUtil() {
    }

    public static Bitmap getCachedBitmap(Context context) {
        File file = new File(context.getFilesDir(), IMAGE_FILE);
        // Null when nothing has been saved yet; decodeFile also returns null for a file it cannot
        // decode.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static Bitmap downloadBitmap(String url, Context context) {
        Bitmap bitmap = DownloadImageUtil.downloadBitmap(url);
        if (bitmap != null) {
            // Each save overwrites the previous image at full PNG quality.
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), IMAGE_FILE))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                LogX.e(TAG, "save marketing image failed", true);
            }
        }
        // Returned whether or not saving worked; a failed download returns null and writes
        // nothing, so any earlier image stays on disk.
        return bitmap;
    }
}
