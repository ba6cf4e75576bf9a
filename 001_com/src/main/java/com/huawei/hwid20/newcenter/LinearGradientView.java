/*
 * Paints a view's background as either a solid color resource or a two-color linear gradient. The
 * choice is made on each draw from two brand checks in BaseUtil and the theme's dark mode setting.
 */
package com.huawei.hwid20.newcenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hwid.R$color;
import com.huawei.hwid.common.util.BaseUtil;

import internal.core.account.theme.ThemeUtil;

public class LinearGradientView extends View {
    public LinearGradientView(Context context) {
        super(context);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A true first brand check gives the solid color, and otherwise the solid color is also
        // used when the context brand check fails or dark mode is on, so the gradient appears only
        // when the context check passes in light mode.
        if (BaseUtil.isHonorBrand()) {
            setBackgroundResource(R$color.center_background_color);
        } else if (!BaseUtil.isHonor(getContext()) || ThemeUtil.isDarkMode(getContext())) {
            setBackgroundResource(R$color.center_background_color);
        } else {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The gradient runs from (0,0) to (width, height/3), for example a 300x900 view ends
            // at (300,300), and CLAMP holds the end color past that point.
            paint.setShader(new LinearGradient(0.0f, 0.0f, (float) getMeasuredWidth(), ((float) getMeasuredHeight()) / 3.0f, getResources().getColor(R$color.center_honor_start), getResources().getColor(R$color.center_honor_end), Shader.TileMode.CLAMP));
            // The rectangle covers the whole measured area, so the gradient fills the view.
            canvas.drawRect(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), paint);
        }
    }
}
