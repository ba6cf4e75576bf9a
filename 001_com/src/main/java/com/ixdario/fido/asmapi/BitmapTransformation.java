package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * 图片转化 抽象方法  用于导入设置尺寸大小 、圆角等变换
 */
public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {

    /**
     * The actual transformation implementation.
     *
     * @param context The application context.
     * @param pool A bitmap pool to obtain {@link android.graphics.Bitmap}s from.
     * @param toTransform The {@link android.graphics.Bitmap} to transform.
     * @param outWidth The ideal width of the transformed bitmap (the transformed width does not need
     *                 to match exactly).
     * @param outHeight The ideal height of the transformed bitmap (the transformed height does not
     *                  need to match exactly).
     */
    public abstract Bitmap transformBitmap(@NonNull Context context, @NonNull BitmapPool2 pool,
                                           @NonNull Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Optionally override this method to copy additional attributes from the source bitmap to the
     *  transfomed bitmap.
     *
     * <p> Does nothing, other than copy the density, by default. </p>
     *
     * @param from The original {@link android.graphics.Bitmap}.
     * @param to The transfomred {@link android.graphics.Bitmap}.
     */
    public void copyDensity(@NonNull Bitmap from, @NonNull Bitmap to) {
        // Only the density is copied; other bitmap attributes are not.
        to.setDensity(from.getDensity());
    }

    @Override
    @NonNull
    public final Resource2<Bitmap> transform(@NonNull Context context,
                                             @NonNull Resource2<Bitmap> resource, int outWidth, int outHeight)
    {
        // Rejects sizes that are zero or negative, unless the size is Target.SIZE_ORIGINAL.
        if (!BitmapUtils.isValidSize(outWidth, outHeight))
        {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        // Subclasses get bitmaps from Glide's shared pool, and the result is wrapped with the same
        // pool.
        BitmapPool2 pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // If user used Target.SIZE_ORIGINAL we pass the width and height of the image as it is loaded.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        // Same rule as the width. For example, a 300x200 bitmap with outHeight SIZE_ORIGINAL gets
        // targetHeight 200.
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        // The application context is passed on, not the caller's context.
        Bitmap transformed = transformBitmap(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);

        final Resource2<Bitmap> result;
        // If the subclass returned the input bitmap, the original resource is reused instead of
        // wrapping it a second time.
        if (toTransform.equals(transformed))
        {
            result = resource;
        }
        else
        {
            result = BitmapResource.create(transformed, pool);
        }

        return result;
    }
}
