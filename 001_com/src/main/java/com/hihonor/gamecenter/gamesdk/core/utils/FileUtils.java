/*
 * Reads a whole asset into a byte array, copying it 4 KB at a time. Both streams are closed even
 * when reading throws.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files of the app's assets.
 */
final class FileUtils {
    private FileUtils() {
    }

    /**
     * filePath is relative to the assets folder. A missing asset makes open throw IOException.
     */
    static byte[] readAssetFileAsBytes(Context context, String filePath) throws IOException {
        try (InputStream in = context.getAssets().open(filePath);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
