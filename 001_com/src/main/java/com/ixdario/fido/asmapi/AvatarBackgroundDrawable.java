package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The account center's page background behind a magic avatar whose top is transparent: a vertical
 * gradient from the avatar's top colour to the page colour over the avatar's height, and the page
 * colour below it. The center sets it on the scroll view at the top of the page and on the
 * navigation bar strip once scrolled.
 */
public class AvatarBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int startColor;

    private final int endColor;

    private final int gradientHeight;

    /**
     * @param context the center
     * @param startColor the gradient's top colour (from the avatar's top pixel)
     * @param endColor the page colour, where the gradient ends
     * @param gradientHeight the avatar's height in pixels, over which the gradient runs
     * @param pageState the center's page state; the drawing does not depend on it
     */
    public AvatarBackgroundDrawable(Context context, int startColor, int endColor, int gradientHeight, int pageState) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.gradientHeight = gradientHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        // CLAMP keeps the page colour below the gradient's end.
        paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.top + Math.max(gradientHeight, 1),
                startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
