/*
 * Adapts a FileVerifier to ResourceFileCache.FileValidator: isValid checks a cached file by
 * calling verify with the data and options bound at construction.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.File;

public class ResourceWriter<DataType> implements ResourceFileCache.FileValidator {
    public final FileVerifier<DataType> encoder;
    public final DataType data;
    public final Options options;

    public ResourceWriter(FileVerifier<DataType> fileVerifier, DataType data, Options options) {
        this.encoder = fileVerifier;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean isValid(@NonNull File file) {
        return this.encoder.verify(this.data, file, this.options);
    }
}
