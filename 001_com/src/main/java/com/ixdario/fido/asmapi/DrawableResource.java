/*
 * Wraps a non-null Drawable as a resource. get returns a fresh copy from the drawable's constant
 * state when one exists and the shared instance otherwise, and initialize pre-warms the bitmap or
 * the first GIF frame for drawing.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource2<T>, Initializable2 {
    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = (T) ModelLoaderUtils.checkNotNull(drawable);
    }

    @NonNull
    @Override
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state no copy can be made, so callers share and may change the one
        // stored drawable.
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
