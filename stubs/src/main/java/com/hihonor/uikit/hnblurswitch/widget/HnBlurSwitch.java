/*
 * Stand-in for com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch of the outside UI kit (no registry serves it): the
 * kit blurs what lies behind a view with the device's blur engine. There is no such engine here, so the device has
 * no blur ability, and a view whose blur is enabled is painted with the mask color (at the mask alpha) instead.
 */
package com.hihonor.uikit.hnblurswitch.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class HnBlurSwitch {
    private final View view;
    private Drawable backgroundBeforeBlur;
    private boolean blurEnabled;
    private int maskColor = Color.TRANSPARENT;
    private float maskAlpha = 1f;

    public HnBlurSwitch(Context context, View view, int blurType) {
        this.view = view;
    }

    public static boolean isDeviceBlurAbilityOn(Context context) {
        return false;
    }

    public void setCustomizeBlurMaskColor(int color) {
        maskColor = color;
        paint();
    }

    public void setBlurMaskColorAlpha(float alpha) {
        maskAlpha = alpha;
        paint();
    }

    /** The area of the view that the kit blurs; the mask painted here always covers the whole view. */
    public void setBlurOutLine(Rect rect) {
    }

    public void setViewBlurEnable(boolean enable) {
        if (enable && !blurEnabled) {
            backgroundBeforeBlur = view.getBackground();
        }
        if (!enable && blurEnabled) {
            view.setBackground(backgroundBeforeBlur);
        }
        blurEnabled = enable;
        paint();
    }

    private void paint() {
        if (!blurEnabled) {
            return;
        }
        int alpha = Math.round(Color.alpha(maskColor) * Math.max(0f, Math.min(1f, maskAlpha)));
        ColorDrawable mask = new ColorDrawable(
                Color.argb(alpha, Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor)));
        view.setBackground(mask);
    }
}
