/*
 * Picasso transformation that returns a round-cornered version of each bitmap and then recycles
 * the source bitmap. key() returns the string given at construction, which Picasso uses to tell
 * transformations apart in its cache.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.squareup.picasso.Transformation;

public class BlurBitmapTransform implements Transformation {
    public String key;

    public BlurBitmapTransform(String key) {
        this.key = key;
    }

    @Override
    public String key() {
        return this.key;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        try {
            return AccountAvatarUtil.toRoundCornerByWidth(bitmap, 40, 2.0f, ApplicationContext.getInstance().getContext());
        } finally {
            // This runs in finally, so the input is recycled even when rounding throws.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
