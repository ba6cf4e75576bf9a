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
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.hihonor.uikit.hnblurbasepattern.R;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurTopPatternInterface;
import com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils;

/**
 * The type Hn blur top container.
 *
 */
public class HnBlurTopContainer extends FrameLayout {
    private static final String TAG = "HnBlurTopContainer";
    private static final int STATE_NONE = 0;

    public Drawable mOriginalBackground;
    public int mCountableBlurState = STATE_NONE;
    private float mTopCornerRadius;

    private Path mClipPath = new Path();
    private RectF mClipRect = new RectF();

    /**
     * Instantiates a new Hn blur top container.
     *
     * @param context the context
     */
    public HnBlurTopContainer(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Hn blur top container.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public HnBlurTopContainer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hnBlurBasePatternStyle);
    }

    /**
     * Instantiates a new Hn blur top container.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyleAttr the def style attr
     */
    public HnBlurTopContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background from XML or the style is kept. Without one, a card-view color drawable is
        // installed, so mOriginalBackground is non-null once construction ends.
        mOriginalBackground = getBackground();
        if (mOriginalBackground == null) {
            mOriginalBackground = new ColorDrawable(
                    getResources().getColor(R.color.magic_color_bg_cardview));
            setBackground(mOriginalBackground);
        }
        // A clickable view consumes touches in onTouchEvent, so taps on the container do not reach
        // views behind it.
        setClickable(true);
    }

    @SuppressLint("NewApi")
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Save and restore limit the clip to the children drawn in this call.
        canvas.save();
        mClipPath.reset();
        // A radius of exactly 0 skips clipping. In that case no outline provider is set and
        // outline clipping stays off.
        if (Float.compare(mTopCornerRadius, 0.0f) != 0) {
            float[] radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, mTopCornerRadius, mTopCornerRadius, mTopCornerRadius, mTopCornerRadius};
            int layoutWidth = getMeasuredWidth();
            int layoutHeight = getMeasuredHeight();
            mClipRect.set(0.0f, 0.0f, layoutWidth, layoutHeight);
            // clip type 1: clip with the path built from the radii
            HnCurvatureRoundUtils.clipCanvasWithType(getContext(), canvas, mClipPath, 1, mClipRect, radii);
            // The outline reads mClipPath, which the clip call above has just filled. The view
            // outline therefore follows the same shape as the canvas clip.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setPath(mClipPath);
                }
            });
            setClipToOutline(true);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Get top pattern hn blur top pattern interface.
     *
     * @return the hn blur top pattern interface
     */
    public HnBlurTopPatternInterface getTopPattern() {
        // Only direct children are searched, and the first match wins. Null is returned and logged
        // when none implements the interface.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof HnBlurTopPatternInterface) {
                return (HnBlurTopPatternInterface) view;
            }
        }

        Log.e(TAG, "getTopPattern is null!");
        return null;
    }

    /**
     * Sets top corner radius.
     *
     * @param topCornerRadius the top corner radius
     */
    public void setTopCornerRadius(float topCornerRadius) {
        // The radius is only stored here; it is applied on the next dispatchDraw.
        mTopCornerRadius = topCornerRadius;
    }

}
