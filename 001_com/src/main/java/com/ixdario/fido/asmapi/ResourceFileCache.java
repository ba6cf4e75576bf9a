package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Cache of resource files stored locally.
 */
public interface ResourceFileCache {
    /**
     * Builder for the {@link ResourceFileCache}.
     */
    interface CacheBuilder {
        /**
         * The builder may return null, so callers must check the result before using the cache.
         */
        @Nullable
        ResourceFileCache build();
    }

    /**
     * Downloads a single resource and stores it in the cache.
     *
     * @param charsets2     the resource to download
     * @param fileValidator checks the downloaded file
     */
    void download(Charsets2 charsets2, FileValidator fileValidator);

    /**
     * Retrieves the resource file.
     *
     * @return the file or null if the file cannot be retrieved
     */
    @Nullable
    File getCachedFile(Charsets2 charsets2);


    /**
     * Implementations receive a non-null file and return whether it passes the check.
     */
    interface FileValidator {
        boolean isValid(@NonNull File file);
    }
}
