package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * Soft references may be cleared under memory pressure. Getters return null when a bitmap is
 * unset, cleared or recycled, so callers must handle null.
 */
public class ImageCache {
  public static SoftReference<Bitmap> secondBitmap;
  public static SoftReference<Bitmap> firstBitmap;
  public static Bitmap getSecondBitmap () {
    if (secondBitmap == null || secondBitmap.get() == null || secondBitmap.get().isRecycled()) {
      return null;
    }
    return secondBitmap.get();
  }

  public static Bitmap getFirstBitmap () {
    if (firstBitmap == null || firstBitmap.get() == null || firstBitmap.get().isRecycled()) {
      return null;
    }
    return firstBitmap.get();
  }

  public static void setSecondBitmap (Bitmap bitmap)
  {
    ImageCache.secondBitmap = new SoftReference<Bitmap>(bitmap);
  }

  public static void setFirstBitmap (Bitmap bitmap)
  {
    ImageCache.firstBitmap = new SoftReference<Bitmap>(bitmap);
  }
}
