/*
 * Builds a disk-backed ResourceFileCache in a directory that is asked for on each build call, not
 * at construction. build creates the directory if it is missing, and returns null when the
 * provider gives no directory or the directory cannot be created.
 */
package com.ixdario.fido.asmapi;

import java.io.File;

public class DirectoryCacheFactory implements ResourceFileCache.CacheBuilder {
    public final long maxSize;
    public final DirectoryProvider directoryProvider;

    public DirectoryCacheFactory(DirectoryProvider provider, long maxSize) {
        this.maxSize = maxSize;
        this.directoryProvider = provider;
    }

    @Override
    public ResourceFileCache build() {
        File dir = directoryProvider.getDirectory();
        if (dir == null) {
            return null;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return DiskResourceCache.create(dir, maxSize);
    }

    public interface DirectoryProvider {
        File getDirectory();
    }
}
