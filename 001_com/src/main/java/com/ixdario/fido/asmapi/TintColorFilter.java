package com.ixdario.fido.asmapi;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

/**
 * Simple ColorFilter implementation who apply an ARGB color directly over any drawable on top of
 * which applied. TintColorFilter just use {@link PorterDuff.Mode#SRC_ATOP} mode.
 */
public class TintColorFilter extends PorterDuffColorFilter {

    /**
     * Instantiates a new Tint color filter.
     *
     * @param color the color
     */
    public TintColorFilter(@ColorInt int color) {
        // SRC_ATOP keeps the drawable's own alpha and paints the color only where the drawable has
        // pixels.
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
