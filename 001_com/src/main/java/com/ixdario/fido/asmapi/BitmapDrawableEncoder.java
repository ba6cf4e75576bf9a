/*
 * Encodes a BitmapDrawable to a file by delegating to a Bitmap encoder. The encode strategy comes
 * straight from the wrapped encoder. b takes the Bitmap out of the drawable, wraps it with the
 * pool in a qr, and passes it to that encoder with the file and options.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

public class BitmapDrawableEncoder implements mj4<BitmapDrawable> {
    public final mj4<Bitmap> bitmapEncoder;
    public final BitmapPool2 bitmapPool;

    public BitmapDrawableEncoder(BitmapPool2 bitmapPool, mj4<Bitmap> bitmapEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    @NonNull
    public EncodeStrategy a(@NonNull yr3 options) {
        return bitmapEncoder.a(options);
    }

    @Override
    public boolean b(@NonNull Resource2<BitmapDrawable> resource, @NonNull File file,
                     @NonNull yr3 options) {
        // The result of the wrapped encoder is returned unchanged.
        return bitmapEncoder.b(new qr(resource.get().getBitmap(), bitmapPool), file, options);
    }
}
