/*
 * Supplies bitmaps and scratch arrays to a Glide GIF decoder. Bitmaps are always taken from and
 * returned to BitmapPool2. Byte and int arrays come from the optional array pool, or are newly
 * allocated when it is null.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;

public final class GifBitmapProvider implements GifDecoder.BitmapProvider {
    public final BitmapPool2 bitmapPool;
    @Nullable
    public final BitmapPool arrayPool;

    public GifBitmapProvider(BitmapPool2 bitmapPool,
                             @Nullable BitmapPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override
    @NonNull
    public byte[] obtainByteArray(int size) {
        // With no array pool, each call allocates a fresh array of exactly size elements.
        return this.arrayPool == null ? new byte[size] : this.arrayPool.get(size, byte[].class);
    }

    @Override
    @NonNull
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        return this.bitmapPool.getDirty(width, height, config);
    }

    @Override
    @NonNull
    public int[] obtainIntArray(int size) {
        return this.arrayPool == null ? new int[size] : this.arrayPool.get(size, int[].class);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
        // Without an array pool a released array is not kept, because it was freshly allocated by
        // the matching obtain call.
        if (this.arrayPool != null) {
            this.arrayPool.put(bytes);
        }

    }

    @Override
    public void release(@NonNull int[] array) {
        if (this.arrayPool != null) {
            this.arrayPool.put(array);
        }

    }
}
