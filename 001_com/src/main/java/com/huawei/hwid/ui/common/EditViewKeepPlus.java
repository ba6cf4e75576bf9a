/*
 * A BaseEditText that paints a fixed "+ " prefix at its left edge before the base class draws the
 * text. The prefix colour follows the enabled state in the enable field, which setEnabled keeps in
 * step with the view.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import shared.base.common.util.helper.DialogHelper;
import shared.base.ui.theme.ThemeUtil;

public class EditViewKeepPlus extends BaseEditText {

    public boolean enable = true;

    public EditViewKeepPlus(Context context) {
        super(context);
    }

    public EditViewKeepPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditViewKeepPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        TypedValue typedValue  = new TypedValue();
        paint.setTextSize(DialogHelper.dipToPx(getContext(), 16.0F));
        if (enable) {
            getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue,
                    true);
            // The attribute is resolved to a resource id and then loaded, so the prefix follows
            // the current theme's primary text colour.
            paint.setColor(getContext().getResources().getColor(typedValue.resourceId));
        }
        else {
            if (ThemeUtil.isDarkTheme(getContext())) {
                // Alpha 0x3d is 61 of 255, about 24% opacity, on both the dark and the light
                // theme.
                paint.setColor(Color.argb(0x3d, 0xff, 0xff, 0xff));
            }
            else {
                paint.setColor(Color.argb(0x3d, 0x0, 0x0, 0x0));
            }
        }
        // The baseline sits 5 dp below the vertical centre: a height of 120 px puts it at 60 px
        // plus 5 dp.
        canvas.drawText("+ ", DialogHelper.dipToPx(getContext(), 2.0F), (getHeight() >> 1) +
                DialogHelper.dipToPx(getContext(), 5.0F), paint);
        // The prefix is drawn first so the field's own text and cursor paint over it.
        super.onDraw(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enable = enabled;
    }
}
