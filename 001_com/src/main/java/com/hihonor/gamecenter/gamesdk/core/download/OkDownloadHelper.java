package com.hihonor.gamecenter.gamesdk.core.download;

import android.content.Context;

import java.io.File;

/**
 * Sets up downloading for the core: the downloaded files go to the app's files folder, under
 * "download".
 */
public final class OkDownloadHelper {
    private static volatile File downloadDir;

    private OkDownloadHelper() {
    }

    public static void init(Context context) {
        downloadDir = new File(context.getApplicationContext().getFilesDir(), "download");
    }

    static File getDownloadDir() {
        return downloadDir;
    }
}
