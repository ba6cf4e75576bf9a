package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into byte arrays using
 * {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<android.graphics.Bitmap, byte[]> {
    public final android.graphics.Bitmap.CompressFormat compressFormat;
    public final int quality;

    /**
     * The defaults are JPEG at quality 100. JPEG has no alpha channel, so transparent pixels are
     * not preserved.
     */
    public BitmapBytesTranscoder() {
        this(android.graphics.Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Constructs an new {@link BitmapBytesTranscoder} that will compress bitmaps with the
     * given {@link android.graphics.Bitmap.CompressFormat} and the given quality.
     *
     * @param compressFormat The type of compression that will be used to compress the bitmap
     *                       bytes.
     * @param quality The value that will be passed to {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int,
     *                java.io.OutputStream)}. Should be in the range 0-100 where 100
     *                is highest quality and least compression.
     */
    public BitmapBytesTranscoder(@NonNull android.graphics.Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource2<byte[]> transcode(@NonNull Resource2<android.graphics.Bitmap> toTranscode,
            @NonNull LoadOptions options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        android.graphics.Bitmap bitmap = toTranscode.get();
        // Compression must happen before recycle, because recycle releases the input resource that
        // holds the bitmap.
        bitmap.compress(compressFormat, quality, os);
        // The input resource is recycled here, so the caller must not use toTranscode after this
        // call.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
