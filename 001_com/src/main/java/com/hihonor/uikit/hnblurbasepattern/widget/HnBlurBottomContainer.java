/*
 * A FrameLayout that serves as the bottom bar of the blur pattern, and whose background the blur
 * controller swaps between transparent and the original. The constructor records the starting
 * background in mOriginalBackground, and installs the toolbar color first when none is set, so a
 * later restore always has a drawable. Once a nonzero corner radius is set, every dispatchDraw
 * rebuilds blurPath with only the top two corners rounded. It clips the canvas through the
 * curvature helper and makes that same path the view outline.
 */
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.hihonor.uikit.hnblurbasepattern.R;
import com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils;

/**
 * HnBlurBottomContainer
 *
 */
public class HnBlurBottomContainer extends FrameLayout {

    /**
     * Zero means no corner clipping; the same value also serves as the zero origin and the zero
     * radii in dispatchDraw.
     */
    private static final int UNSET_CORNER = 0;

    /**
     * HnBlurController raises and lowers this count in its non-direct mode; once it exceeds 1,
     * only the divider is toggled there.
     */
    public int mCountableBlurState = 0;

    /**
     * Background that HnBlurController puts back when bottom blur is turned off.
     */
    public Drawable mOriginalBackground;

    private Path blurPath = new Path();

    private RectF blurRect = new RectF();

    // Corner radius used to clip the top corners of this container
    private float bottomCornerRadius;

    public HnBlurBottomContainer(Context context) {
        this(context, null);
    }

    public HnBlurBottomContainer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hnBlurBasePatternStyle);
    }

    public HnBlurBottomContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mOriginalBackground = getBackground();
        if (mOriginalBackground == null) {
            mOriginalBackground = new ColorDrawable(getResources().getColor(R.color.magic_toolbar_bg));
            setBackground(mOriginalBackground);
        }
        // Clickable views consume touch events, so taps on the bar do not fall through to the
        // content beneath it.
        setClickable(true);
    }

    /**
     * Static accessor that the anonymous outline provider uses to reach this container's path.
     */
    public static Path getBlurPath(HnBlurBottomContainer container) {
        return container.blurPath;
    }

    @SuppressLint({"NewApi"})
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The save/restore pair keeps the corner clip limited to this view's children.
        canvas.save();
        blurPath.reset();
        // Any radius other than exactly 0 turns clipping on, and the path is reset on every draw
        // so a stale shape is never reused.
        if (Float.compare(bottomCornerRadius, UNSET_CORNER) != 0) {
            // Eight values as x/y pairs in Android's rounded-rect order: top-left, top-right,
            // bottom-right, bottom-left. So a radius of 24 rounds only the top corners and leaves
            // the bottom ones square.
            float[] radii = new float[8];
            radii[0] = bottomCornerRadius;
            radii[1] = bottomCornerRadius;
            radii[2] = bottomCornerRadius;
            radii[3] = bottomCornerRadius;
            radii[4] = UNSET_CORNER;
            radii[5] = UNSET_CORNER;
            radii[6] = UNSET_CORNER;
            radii[7] = UNSET_CORNER;
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            blurRect.set(UNSET_CORNER, UNSET_CORNER, w, h);
            // blurPath goes to the helper together with the full measured rect and the radii; the
            // outline provider below reads this same path object.
            HnCurvatureRoundUtils.clipCanvasWithType(getContext(), canvas, blurPath,
                    1, blurRect, radii);
            // The outline follows blurPath, and clipping to it trims shadows and content to the
            // rounded top edge as well.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setPath(HnBlurBottomContainer.getBlurPath(HnBlurBottomContainer.this));
                }
            });
            setClipToOutline(true);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * There is no invalidate here, so the new radius shows on the next draw pass.
     */
    public void setBottomCornerRadius(float radius) {
        bottomCornerRadius = radius;
    }
}
