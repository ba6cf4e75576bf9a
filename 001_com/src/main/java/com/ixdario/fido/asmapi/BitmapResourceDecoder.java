/*
 * Adapts an in-memory Bitmap to ResourceDecoder by wrapping it unchanged. Width, height and
 * options are ignored, and handles accepts every source.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {
  public static final class BitmapResource implements Resource2<Bitmap> {
    public final Bitmap bitmap;

    public BitmapResource(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @Override
    @NonNull public Class<Bitmap> getResourceClass() {
      return Bitmap.class;
    }

    @Override
    @NonNull public Bitmap get() {
      return bitmap;
    }

    @Override
    public int getSize() {
      // The size is computed from the bitmap by BitmapUtils on each call rather than stored.
      return BitmapUtils.getBitmapByteSize(bitmap);
    }

    @Override
    public void recycle() {}
  }

  @Override
  public Resource2<Bitmap> decode(@NonNull Bitmap source, int width, int height,
                                 @NonNull Options options) {
    return new BitmapResource(source);
  }

  @Override
  public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
    return true;
  }
}
