package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

/**
 * Transcodes an {@link GifDrawable} to bytes by obtaining the original bytes of the GIF from the
 * {@link GifDrawable}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    @Nullable
    public Resource2<byte[]> transcode(@NonNull Resource2<GifDrawable> toTranscode,
            @NonNull  Options options)
    {
        GifDrawable gifData = toTranscode.get();

        ByteBuffer byteBuffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtils.toByteArray(byteBuffer));
    }
}
