/*
 * Gives DirectoryCacheFactory a cache directory that is looked up lazily, plus a size limit. The
 * default constructor uses the subfolder "image_manager_disk_cache" of the app cache directory and
 * a limit of 262144000.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import java.io.File;

/**
 * ImageManagerDiskCache
 */
public final class ImageManagerDiskCache extends DirectoryCacheFactory {
    /**
     * ImageManagerDiskCache
     *
     * @param context context
     */
    public ImageManagerDiskCache(Context context) {
        this(context, "image_manager_disk_cache", 262144000L);
    }

    /**
     * ImageManagerDiskCache
     *
     * @param context       context
     * @param cacheName     cacheName
     * @param diskCacheSize diskCacheSize
     */
    public ImageManagerDiskCache(final Context context, final String cacheName, long diskCacheSize) {
        super(new DirectoryProvider() {
            @Override
            public File getDirectory() {
                File cacheDirectory = context.getCacheDir();
                if (cacheDirectory == null) {
                    return null;
                }
                if (cacheName != null) {
                    return new File(cacheDirectory, cacheName);
                }
                return cacheDirectory;
            }
        }, diskCacheSize);
    }
}
