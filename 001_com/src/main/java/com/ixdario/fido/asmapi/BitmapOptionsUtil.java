/*
 * Writes the given color space into the options' preferred color space field, changing the options
 * object in place.
 */
package com.ixdario.fido.asmapi;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsUtil {

    public static void setColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
