package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Resource wrapping a Bitmap that is given back to its pool on recycle.
 */
public class BitmapResource implements Resource2<Bitmap>, Initializable2 {
    public final Bitmap bitmap;
    public final BitmapPool2 bitmapPool;

    /**
     * create
     *
     * @param bitmap     bitmap
     * @param bitmapPool bitmapPool
     * @return BitmapResource, or null if bitmap is null
     */
    @Nullable
    public static BitmapResource create(@Nullable Bitmap bitmap, @NonNull BitmapPool2 bitmapPool) {
        // A null decode result becomes a null resource, instead of failing the constructor's null
        // check.
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);
    }

    /**
     * BitmapResource
     *
     * @param bitmap     bitmap
     * @param bitmapPool bitmapPool
     */
    public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool2 bitmapPool) {
        this.bitmap = ModelLoaderUtils.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = ModelLoaderUtils.checkNotNull(bitmapPool, "BitmapPool must not be null");
    }

    /**
     * getResourceClass
     *
     * @return Class<Bitmap>
     */
    @Override
    @NonNull
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    /**
     * get
     *
     * @return Bitmap
     */
    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }

    /**
     * getSize
     *
     * @return int
     */
    @Override
    public int getSize() {
        return BitmapUtils.getBitmapByteSize(bitmap);
    }

    /**
     * initialize
     */
    @Override
    public void initialize() {
        // Asks the platform to prepare the bitmap before it is first drawn.
        bitmap.prepareToDraw();
    }

    /**
     * recycle
     */
    @Override
    public void recycle() {
        // After this the bitmap belongs to bitmapPool and may be handed out again, so get() must
        // not be used afterwards.
        bitmapPool.put(bitmap);
    }
}
