/*
 * Draws the view's drawable clipped to a circle. onSizeChanged stores the view size and a radius
 * of half the shorter side. onDraw then turns the current drawable into a bitmap and paints a
 * centred circle filled through a bitmap shader, on top of what the plain ImageView drew.
 */
package com.hihonor.hnid20.emergencycontact.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hihonor.hnid.common.util.log.LogX;

public class CircleImageView extends ImageView {
    /**
     * ARGB_8888 keeps an alpha channel, so transparent parts of a rendered drawable stay
     * transparent inside the circle.
     */
    public static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public int viewWidth;
    public int viewHeight;
    public int radius;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet contentAttribute) {
        super(context, contentAttribute);
    }

    /**
     * Returns null for a null drawable or when allocation runs out of memory. A BitmapDrawable's
     * bitmap is returned directly, and any other drawable is rendered into a new bitmap.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable reports no intrinsic size, so it gets a fixed 2x2 bitmap; the
                // CLAMP shader then spreads its colour across the whole circle.
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }
            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the bitmap, or the drawable would draw at its previous bounds
            // and could leave parts of the bitmap empty.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // Logs only the error class, and returns null so onDraw skips the circle.
            LogX.i("CircleImageView", "OutOfMemoryError: " + e.getClass().getSimpleName(), true);
            return null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The normal image is drawn first, and the circle is painted over it.
        super.onDraw(canvas);
        Bitmap bitmap = drawableToBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        // The shader is not scaled: bitmap pixels map one to one from the view's top-left corner,
        // and CLAMP repeats the edge pixels beyond the bitmap.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        // For a 200x120 view the centre is (100, 60) and the radius is 60.
        canvas.drawCircle(((float) this.viewWidth) / 2.0f, ((float) this.viewHeight) / 2.0f, (float) this.radius, paint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewWidth = width;
        this.viewHeight = height;
        // Integer division rounds down: 101x80 gives a radius of 40.
        this.radius = Math.min(width, height) / 2;
    }
}
