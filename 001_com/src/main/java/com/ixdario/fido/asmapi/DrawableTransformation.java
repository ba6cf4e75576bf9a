package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Transforms a {@link Drawable} {@link Resource2} with the wrapped {@link Bitmap} transformation by
 * converting to and from Bitmap {@link Resource2 s}.
 */
public class DrawableTransformation implements ResourceTransformation<Drawable> {
    public final ResourceTransformation<Bitmap> bitmapTransformation;
    public final boolean mustConvert;

    /**
     * Instantiates a new Drawable transformation.
     *
     * @param wrapped     the wrapped
     * @param mustConvert the must convert
     */
    public DrawableTransformation(ResourceTransformation<Bitmap> wrapped, boolean mustConvert) {
        this.bitmapTransformation = wrapped;
        this.mustConvert = mustConvert;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Only the wrapped transformation feeds the cache key. mustConvert does not, which matches
        // equals and hashCode.
        bitmapTransformation.updateDigest(messageDigest);
    }

    @NonNull
    @Override
    public Resource2<Drawable> transform(
            @NonNull Context context, @NonNull Resource2<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool2 bitmapPool = com.bumptech.glide.Glide.c(context).f();
        Drawable drawable = resource.get();

        // Null when the drawable cannot be turned into a bitmap.
        Resource2<Bitmap> bitmapResourceToTransform =
                DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResourceToTransform == null) {
            // With mustConvert the failure throws. Otherwise the original resource is returned
            // untouched.
            if (mustConvert) {
                throw new IllegalArgumentException(
                        "Unable to convert " + drawable + " to a Bitmap");
            } else {
                return resource;
            }
        }
        Resource2<Bitmap> transformed =
                bitmapTransformation.transform(context, bitmapResourceToTransform, outWidth, outHeight);
        // A different resource means the wrapped transformation produced a new bitmap, which is
        // wrapped lazily as a drawable. If the same bitmap comes back, nothing changed, so the
        // converted copy is recycled and the original drawable resource is kept.
        if (!transformed.equals(bitmapResourceToTransform)) {
            return wrapDrawableResource(context, transformed);
        } else {
            transformed.recycle();
            return resource;
        }
    }

    /**
     * Returns this transformation as a BitmapDrawable transformation (unchecked cast)
     *
     * @return the resource transformation
     */
    @SuppressWarnings("unchecked")
    public ResourceTransformation<BitmapDrawable> asBitmapDrawableTransformation() {
        return (ResourceTransformation<BitmapDrawable>) (ResourceTransformation<?>) this;
    }

    /**
     * Wraps the bitmap resource as a drawable resource
     *
     * @param context  the context
     * @param resource the resource
     * @return the drawable resource
     */
    @SuppressWarnings("unchecked")
    public final Resource2<Drawable> wrapDrawableResource(Context context, Resource2<Bitmap> resource) {
        return (Resource2<Drawable>) (Resource2<?>) LazyBitmapDrawableResource.obtain(context.getResources(), resource);
    }

    @Override
    public boolean equals(Object object) {
        // Two instances that differ only in mustConvert compare equal when their bitmap
        // transformations do.
        if (object instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) object;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
