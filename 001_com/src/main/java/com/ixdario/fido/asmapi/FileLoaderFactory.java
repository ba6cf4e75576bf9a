package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Decoder that returns the given {@link File} itself as a {@link FileResource}.
 */
public class FileLoaderFactory implements ResourceDecoder<File, File> {

    /**
     * Ignores width, height and options, and wraps the file without reading it.
     */
    @Override
    public Resource2<File> decode(
            @NonNull File source, int width, int height, @NonNull Options options) {
        return new FileResource(source);
    }

    /**
     * Accepts every file.
     */
    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        return true;
    }
}
