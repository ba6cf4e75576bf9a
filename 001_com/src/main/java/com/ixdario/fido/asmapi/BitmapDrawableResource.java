/*
 * Presents a Bitmap resource as a BitmapDrawable resource. get() builds a fresh BitmapDrawable on
 * every call from this Resources object and the wrapped resource's bitmap, while size, recycling
 * and initialization are forwarded to the wrapped resource.
 */
package com.ixdario.fido.asmapi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 A {@link Resource2}  that wraps an {@link android.graphics.drawable.BitmapDrawable} and
 an underlying {@link Resource2} of a {@link Bitmap}.
 **/
public final class BitmapDrawableResource implements Resource2<BitmapDrawable>, Initializable2 {
 public final Resources resources;
 public final Resource2<Bitmap> bitmapResource;

 @Nullable
 public static Resource2<BitmapDrawable> create(
     @NonNull Resources resources, @Nullable Resource2<Bitmap> bitmapResource) {
   // A null bitmap resource yields null rather than a wrapper, so callers of create must handle a
   // null result.
   if (bitmapResource == null) {
     return null;
   }
   return new BitmapDrawableResource(resources, bitmapResource);
 }

 public BitmapDrawableResource(@NonNull Resources resources,
                               @NonNull Resource2<Bitmap> bitmapResource) {
   this.resources = ModelLoaderUtils.checkNotNull(resources);
   this.bitmapResource = ModelLoaderUtils.checkNotNull(bitmapResource);
 }

 @NonNull
 @Override
 public Class<BitmapDrawable> getResourceClass() {
   return BitmapDrawable.class;
 }

 @NonNull
 @Override
 public BitmapDrawable get() {
   return new BitmapDrawable(resources, bitmapResource.get());
 }

 @Override
 public int getSize() {
   return bitmapResource.getSize();
 }

 @Override
 public void initialize() {
   // Initialization is forwarded only when the wrapped resource implements Initializable2;
   // otherwise the call does nothing.
   if (bitmapResource instanceof Initializable2) {
     ((Initializable2) bitmapResource).initialize();
   }
 }

 @Override
 public void recycle() {
   bitmapResource.recycle();
 }
}
