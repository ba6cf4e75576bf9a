/*
 * Stand-in for com.hihonor.uikit.hwcommon.anim.HwCubicBezierInterpolator of the outside UI kit (no registry serves
 * it): a cubic Bezier easing curve from (0, 0) to (1, 1) through two control points.
 */
package com.hihonor.uikit.hwcommon.anim;

import android.view.animation.PathInterpolator;

public class HwCubicBezierInterpolator extends PathInterpolator {
    public HwCubicBezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        super(controlX1, controlY1, controlX2, controlY2);
    }
}
