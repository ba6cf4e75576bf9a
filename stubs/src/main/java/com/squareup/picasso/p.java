// Stand-in for `com.squareup.picasso.p`, the obfuscated name under which the program calls Picasso's package-private
// Utils (served Picasso 2.71828 has no class of that name); it hands on to Utils.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;

public final class p {
    private p() {
    }

    /** Picasso's memory cache size for this device. */
    public static int b(Context context) {
        return Utils.calculateMemoryCacheSize(context);
    }

    /** The bytes a bitmap takes. */
    public static int i(Bitmap bitmap) {
        return Utils.getBitmapBytes(bitmap);
    }
}
