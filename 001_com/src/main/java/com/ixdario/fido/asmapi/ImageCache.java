package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * Bitmaps are keyed by string. size and maxSize report the cache's capacity use.
 *
 * The static part keeps the two sides of an id card across a rebuild of the page. Soft references
 * may be cleared under memory pressure. Getters return null when a bitmap is unset, cleared or
 * recycled, so callers must handle null.
 */
public interface ImageCache {
    Bitmap get(String key);

    int maxSize();

    void put(String key, Bitmap bitmap);

    int size();

    static Bitmap getSecondBitmap () {
      if (Bitmaps.secondBitmap == null || Bitmaps.secondBitmap.get() == null || Bitmaps.secondBitmap.get().isRecycled()) {
        return null;
      }
      return Bitmaps.secondBitmap.get();
    }

    static Bitmap getFirstBitmap () {
      if (Bitmaps.firstBitmap == null || Bitmaps.firstBitmap.get() == null || Bitmaps.firstBitmap.get().isRecycled()) {
        return null;
      }
      return Bitmaps.firstBitmap.get();
    }

    static void setSecondBitmap (Bitmap bitmap)
    {
      Bitmaps.secondBitmap = new SoftReference<Bitmap>(bitmap);
    }

    static void setFirstBitmap (Bitmap bitmap)
    {
      Bitmaps.firstBitmap = new SoftReference<Bitmap>(bitmap);
    }

    /**
     * The fields of the static part (an interface's own fields are constant).
     */
    final class Bitmaps {
      public static SoftReference<Bitmap> secondBitmap;
      public static SoftReference<Bitmap> firstBitmap;

      private Bitmaps() {
      }
    }
}
