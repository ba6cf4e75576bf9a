/*
 * Adapts a resource-level transformation to a bitmap-level one. The final transform validates the
 * requested size, resolves the original-size sentinel and takes the bitmap pool from Glide. It
 * then delegates to the abstract method, which subclasses implement.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public abstract class BitmapTransformation2 implements ResourceTransformation<Bitmap> {

    /**
     * Receives concrete target dimensions. Returning the input bitmap itself tells the caller that
     * nothing changed.
     */
    public abstract Bitmap transform(@NonNull BitmapPool2 pool, @NonNull Bitmap toTransform, int x, int y);

    @Override
    @NonNull
    public final Resource2<Bitmap> transform(@NonNull Context context, @NonNull Resource2<Bitmap> resource,int width, int height) {
        if (!BitmapUtils.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Cannot apply transformation on width: "
                            + width
                            + " or height: "
                            + height
                            + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool2 pool = Glide.get(context).getBitmapPool();

        Bitmap toTransform = resource.get();

        // Integer.MIN_VALUE requests the source's own size. For example, a 640x480 bitmap with
        // width MIN_VALUE gives targetWidth 640.
        int targetWidth = (width == Integer.MIN_VALUE) ? toTransform.getWidth() : width;
        int targetHeight = (height == Integer.MIN_VALUE) ? toTransform.getHeight() : height;

        Bitmap transformed = transform(pool, toTransform, targetWidth, targetHeight);

        final Resource2<Bitmap> result;
        // When the bitmap is unchanged, the incoming resource is reused rather than wrapping the
        // same bitmap in a second resource.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.create(transformed, pool);
        }
        return result;
    }
}
