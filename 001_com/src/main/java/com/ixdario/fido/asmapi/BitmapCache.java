/*
 * Contract for storing and loading bitmaps keyed by a string plus two ints.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

public interface BitmapCache {

    void storeBitmap(String bitmap, int x, int y, Bitmap slot);

    Bitmap loadBitmap(String bitmap, int x, int y);
}
