/*
 * Adapts an already decoded Drawable to the decoder interface: it accepts every source and wraps
 * it unchanged, ignoring the requested width, height and options.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        return true;
    }

    @Nullable
    @Override
    public Resource2<Drawable> decode(
            @NonNull Drawable source, int width, int height, @NonNull Options options) {
        return DrawableResource2.wrap(source);
    }
}
