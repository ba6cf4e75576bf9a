/*
 * Transcoder whose output is its input: transcode returns the same resource unchanged and ignores
 * the options. getInstance hands out one shared instance cast to the caller's type, which works
 * because the class keeps no state.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    public static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getInstance() {
        return (ResourceTranscoder<Z, Z>) instance;
    }

    @Nullable
    @Override public Resource2<Z> transcode(@NonNull Resource2<Z> toTranscode, @NonNull LoadOptions options) {
        return toTranscode;
    }
}
