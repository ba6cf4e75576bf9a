package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Decodes data of type T into a resource of type Z.
 *
 * @param <T> The type of the data.
 * @param <Z> The type of the resource that will be returned.
 */
public interface ResourceDecoder<T, Z> {
    /**
     * @param source The data to be decoded.
     */
    boolean handles(@NonNull T source, @NonNull LoadOptions options) throws IOException;

    /**
     * @param source The data to be be decoded.
     * @param width  The target width in pixels of the desired resource.
     * @param height The target height in pixels of the desired resource.
     * @param options Options that may be used by the decoder.
     */
    @Nullable
    Resource2<Z> decode(@NonNull T source, int width, int height, @NonNull LoadOptions options)
            throws IOException;
}
