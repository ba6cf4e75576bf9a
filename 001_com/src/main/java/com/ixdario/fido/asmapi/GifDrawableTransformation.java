/*
 * Applies a bitmap transformation to a GifDrawable. It wraps the drawable's Bitmap in a
 * BitmapResource, runs the inner transformation on it, and passes the transformation and the
 * resulting bitmap to the drawable's m method. It returns the same drawable resource it was given
 * rather than a new one. The disk cache key, equals and hashCode all come from the wrapped bitmap
 * transformation, so two instances with equal inner transformations cache and compare alike.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public class GifDrawableTransformation implements ResourceTransformation<GifDrawable> {
    public final ResourceTransformation<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(ResourceTransformation<Bitmap> bitmapTransformation2) {
        this.bitmapTransformation = ModelLoaderUtils.checkNotNull(bitmapTransformation2);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    @NonNull
    public Resource2<GifDrawable> transform(@NonNull Context context, @NonNull Resource2<GifDrawable> drawable2Resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = drawable2Resource.get();
        BitmapPool2 bitmapPool2 = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Bitmap firstBitmap = gifDrawable.e();
        Resource2<Bitmap> bitmapResource = new BitmapResource(firstBitmap, bitmapPool2);
        Resource2<Bitmap> transformedResource = this.bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
        // The wrapper is recycled only when the transformation returned a different resource,
        // because transformedResource.get() below still reads from it when the same one comes
        // back.
        if (!bitmapResource.equals(transformedResource)) {
            bitmapResource.recycle();
        }
        Bitmap transformedFirstBitmap = transformedResource.get();
        gifDrawable.m(this.bitmapTransformation, transformedFirstBitmap);
        return drawable2Resource;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GifDrawableTransformation) {
            return this.bitmapTransformation.equals(((GifDrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
