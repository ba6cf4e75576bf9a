/*
 * Paints the view's background each time it draws. If isHonorBrand is true, or isHonor is false,
 * or dark mode is on, it sets the plain center_background_color resource as the background.
 * Otherwise it fills the view with a two-colour linear gradient.
 */
package com.hihonor.hnid20.newcenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;

import com.ixdario.fido.asmapi.DisplayUtils;

public class LinearGradientView extends View {
    public LinearGradientView(Context context) {
        super(context);
    }

    public LinearGradientView(Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    public LinearGradientView(Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(BaseUtil.isHonorBrand()) {
            // The background is set from inside onDraw, so the choice is made again on every draw.
            this.setBackgroundResource(R.color.center_background_color);
        }
        else if(!BaseUtil.isHonor(this.getContext()) || DisplayUtils.isDarkMode(this.getContext())) {
            this.setBackgroundResource(R.color.center_background_color);
        }
        else {
            Paint drawPaint = new Paint();
            drawPaint.setAntiAlias(true);
            float screenCenterWidth = 0f;
            float screenCenterHeight = 0f;
            // The gradient runs from the top-left corner to the right edge at one third of the
            // height. A 300x900 view ends it at (300, 300), and CLAMP fills everything past that
            // line with the end colour.
            float screenCenterEndWidth = ((float)(this.getMeasuredWidth()));
            float screenCenterEndHeight = ((float)(this.getMeasuredHeight())) / 3f;
            int startColor = this.getResources().getColor(R.color.center_honor_start);
            int endColor = this.getResources().getColor(R.color.center_honor_end);
            drawPaint.setShader(new LinearGradient(screenCenterWidth, screenCenterHeight, screenCenterEndWidth, screenCenterEndHeight, startColor, endColor, Shader.TileMode.CLAMP));
            // The rectangle covers the whole measured area, so the gradient replaces any
            // background below it.
            canvas.drawRect(screenCenterWidth, screenCenterHeight, ((float)(this.getMeasuredWidth())), ((float)(this.getMeasuredHeight())), drawPaint);
        }
    }
}
