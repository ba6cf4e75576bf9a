/*
 * Edit field that paints a "+ " prefix before drawing its own content, in a colour that depends on
 * whether it is enabled. The enable flag mirrors setEnabled so onDraw can choose the colour.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ViewUtils;
import com.ixdario.fido.asmapi.ThemeUtils2;

public class EditViewKeepPlus extends BaseEditText {
    private boolean enable = true;

    public EditViewKeepPlus(Context context) {
        super(context);
    }

    public EditViewKeepPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditViewKeepPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        TypedValue typeValue = new TypedValue();
        // Text size is 16 dp, converted to pixels through ViewUtils.dpToPx.
        paint.setTextSize(ViewUtils.dpToPx(getContext(), 16f));
        if (enable) {
            getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typeValue, true);
            int resIdColorHigh = getContext().getResources().getColor(typeValue.resourceId);
            paint.setColor(resIdColorHigh);
        } else {
            // Disabled text uses alpha 0x3d of 0xff, about 24 percent, in white on a dark theme
            // and black otherwise.
            if (ThemeUtils2.isDarkColorTheme(getContext())) {
                paint.setColor(Color.argb(0x3d, 0xFF, 0xFF, 0xFF));
            } else {
                paint.setColor(Color.argb(0x3d, 0x00, 0x00, 0x00));
            }
        }
        // Drawn at x 2 dp and baseline half height plus 5 dp, before super.onDraw, so the field's
        // own content is painted over it.
        canvas.drawText("+ ", ViewUtils.dpToPx(getContext(), 2f),
            (getHeight() >> 1) + ViewUtils.dpToPx(getContext(), 5f), paint);
        super.onDraw(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enable = enabled;
    }
}
