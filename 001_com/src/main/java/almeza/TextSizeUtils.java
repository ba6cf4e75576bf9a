/*
 * Finds a text size whose measured width fits a target width by recursive bisection over a size
 * range, setting each tried size on the given paint in pixels.
 */
package almeza;

import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class TextSizeUtils {

    public static final TextFitter fitter = new TextFitter();

    public static final class TextFitter {
        // Bisects the size range until the text width matches the target or the range gets narrower than half a unit
        public final float findFittingTextSize(CharSequence charSequence, TextPaint textPaint, float f, float f2, float f3, DisplayMetrics displayMetrics) {
            // applyDimension with unit 0 means pixels, so the midpoint is applied unchanged as a
            // pixel size.
            float f4 = (f2 + f3) / 2.0f;
            textPaint.setTextSize(TypedValue.applyDimension(0, f4, displayMetrics));
            float measureText = textPaint.measureText(charSequence, 0, charSequence.length());
            // Once high minus low is under 0.5, the low bound is returned; for example, the range
            // 10 to 10.4 yields 10. The paint keeps the last size tried.
            if (f3 - f2 < 0.5f) {
                return f2;
            }
            if (measureText > f) {
                return findFittingTextSize(charSequence, textPaint, f, f2, f4, displayMetrics);
            }
            if (measureText < f) {
                return findFittingTextSize(charSequence, textPaint, f, f4, f3, displayMetrics);
            }
            return f4;
        }
    }
}
