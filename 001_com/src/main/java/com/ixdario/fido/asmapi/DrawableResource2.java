/*
 * Wraps a Drawable as a Resource2 whose reported class is the drawable's runtime class and whose
 * size is estimated from its intrinsic dimensions; recycle does nothing.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableResource2 extends DrawableResource<Drawable> {
    public DrawableResource2(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource2<Drawable> wrap(@Nullable Drawable drawable) {
        return (drawable != null) ? new DrawableResource2(drawable) : null;
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    /**
     * A drawable without intrinsic size reports -1 for width and height, so -1 × -1 × 4 gives 4;
     * zero or negative products fall back to 1.
     */
    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel of the intrinsic size, at least 1.
        return Math.max(1,
                drawable.getIntrinsicWidth()
                        * drawable.getIntrinsicHeight()
                        * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
