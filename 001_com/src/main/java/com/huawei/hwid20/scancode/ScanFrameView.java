/*
 * Draws two scan-line drawables that sweep vertically through a frame rectangle, clipped to that
 * frame. setFrameRect must be called before startAnimation, because it stores the frame and builds
 * the animator set, which is null until then. Two endlessly repeating 0-to-1 animators run
 * together, each with an update listener built around this view. mDownFraction and mUpFraction
 * hold the current positions, and onDraw turns them into bounds through computeScanRect. The
 * static accessors read the durations and write the fractions of a given view.
 */
package com.huawei.hwid20.scancode;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.hwid.R;

import hwid.core.scan.listener.DownAnimationListener;
import hwid.core.scan.listener.UpAnimationListener;

@SuppressLint({"AppCompatCustomView"})
public class ScanFrameView extends ImageView {
    public long mBaseDuration;
    public AnimatorSet mAnimatorSet;
    public Drawable mDrawableDown;
    public Drawable mDrawableUp;
    public int mDrawableHeight;
    public ValueAnimator mDownAnimator;
    // Position of the downward drawable, from 0 (just above the frame) to 1 (just below it).
    // mUpFraction uses the same scale.
    public float mDownFraction;
    public Rect mDrawRect;
    public int mFrameHeight;
    public Rect mFrameRect;
    public int mFrameWidth;
    public long mStartDelay;
    public long mTotalDuration;
    public ValueAnimator mUpAnimator;
    public float mUpFraction;
    // onDraw paints each drawable only while its flag is set. startAnimation sets both flags and
    // stopAnimation clears both.
    public boolean sShowDown = false;
    public boolean sShowUp = false;
    public ValueAnimator.AnimatorUpdateListener sUpdateDownListener = new DownAnimationListener(this);
    public ValueAnimator.AnimatorUpdateListener sUpdateUpListener = new UpAnimationListener(this);

    public ScanFrameView(Context context) {
        super(context);
        initResources(context);
    }

    public ScanFrameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initResources(context);
    }

    public static long getBaseDuration(ScanFrameView scanFrameView) {
        return scanFrameView.mBaseDuration;
    }

    public static long getTotalDuration(ScanFrameView scanFrameView) {
        return scanFrameView.mTotalDuration;
    }

    // Stores the fraction on the given view and returns it unchanged.
    public static float setDownFraction(ScanFrameView scanFrameView, float fraction) {
        scanFrameView.mDownFraction = fraction;
        return fraction;
    }

    public static float setUpFraction(ScanFrameView scanFrameView, float fraction) {
        scanFrameView.mUpFraction = fraction;
        return fraction;
    }

    public final void initResources(Context context) {
        this.mDrawableDown = getResources().getDrawable(R.drawable.cloudsetting_account_scancode_scangrid_anim_down);
        this.mDrawableUp = getResources().getDrawable(R.drawable.cloudsetting_account_scancode_scangrid_anim_up);
        Drawable drawable = this.mDrawableDown;
        // Without the down drawable, mDrawableHeight stays 0 and the sweep covers only the frame
        // height.
        if (drawable != null) {
            this.mDrawableHeight = drawable.getIntrinsicHeight();
        }
        initDrawRect();
        initFrameRect();
    }

    public final void initFrameRect() {
        if (this.mFrameRect == null) {
            this.mFrameRect = new Rect();
        }
    }

    public final void initDrawRect() {
        if (this.mDrawRect == null) {
            this.mDrawRect = new Rect();
        }
    }

    // Copies the coordinates into the view's own rect instead of keeping the caller's, then builds
    // a new animator set in place of any earlier one.
    public void setFrameRect(Rect rect) {
        this.mFrameWidth = rect.width();
        this.mFrameHeight = rect.height();
        initFrameRect();
        Rect rect2 = this.mFrameRect;
        rect2.top = rect.top;
        rect2.left = rect.left;
        rect2.bottom = rect.bottom;
        rect2.right = rect.right;
        initAnimators();
    }

    @SuppressLint({"WrongConstant"})
    public final void initAnimators() {
        this.mAnimatorSet = new AnimatorSet();
        this.mDownAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.mBaseDuration = 2500;
        int i = this.mFrameHeight;
        // The delay scales with the frame's share of the full travel. A 600 px frame and a 200 px
        // drawable give 600*2500/800 = 1875 ms, so each cycle lasts 2500 + 1875 = 4375 ms.
        this.mStartDelay = (long) (((float) (i * 2500L)) / ((float) (i + this.mDrawableHeight)));
        this.mTotalDuration = this.mBaseDuration + this.mStartDelay;
        this.mDownAnimator.setDuration(this.mTotalDuration);
        // Repeat mode 1 is ValueAnimator.RESTART and count -1 is INFINITE, so each pass jumps back
        // to 0 instead of reversing.
        this.mDownAnimator.setRepeatMode(1);
        this.mDownAnimator.setRepeatCount(-1);
        this.mDownAnimator.addUpdateListener(this.sUpdateDownListener);
        this.mUpAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.mUpAnimator.setDuration(this.mTotalDuration);
        this.mUpAnimator.setRepeatMode(1);
        this.mUpAnimator.setRepeatCount(-1);
        this.mUpAnimator.addUpdateListener(this.sUpdateUpListener);
        i = this.mFrameHeight;
        int i2 = this.mDrawableHeight;
        // The upward sweep starts once the downward one has passed half a drawable beyond the frame
        this.mUpAnimator.setStartDelay((long) ((((float) ((i2 / 2) + i)) / ((float) (i + i2))) * 2500.0f));
        this.mAnimatorSet.setStartDelay(250);
        this.mAnimatorSet.playTogether(this.mDownAnimator, this.mUpAnimator);
    }

    public final Rect computeScanRect(float f) {
        // The top edge moves over the frame height plus the drawable height. At 0 the drawable
        // ends exactly at the frame top, and at 1 it starts at the frame bottom. With 600 and 200
        // px, f = 0.5 puts its top 200 px below the frame top.
        int i = (int) ((((float) (this.mFrameHeight + this.mDrawableHeight)) * f) - ((float) this.mDrawableHeight));
        i += this.mFrameRect.top;
        Rect rect = this.mFrameRect;
        int i2 = rect.left;
        int i3 = i2 + this.mFrameWidth;
        // mDrawRect is shared and overwritten on every call, so callers use it before the next
        // call, as onDraw does by passing it straight to setBounds.
        this.mDrawRect.set(i2, i, i3, this.mDrawableHeight + i);
        return this.mDrawRect;
    }

    public void startAnimation() {
        this.sShowDown = true;
        this.sShowUp = true;
        this.mDownFraction = 0.0f;
        this.mUpFraction = 1.0f;
        // Cancelling first makes a repeated call restart from the beginning, including the 250 ms
        // set delay. Before setFrameRect the set is null, so only the flags and fractions change.
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void stopAnimation() {
        this.mDownFraction = 0.0f;
        this.mUpFraction = 1.0f;
        this.sShowDown = false;
        this.sShowUp = false;
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ValueAnimator valueAnimator = this.mUpAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = this.mDownAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = this.mUpAnimator;
        if (valueAnimator != null) {
            valueAnimator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        this.mFrameRect.set(this.mFrameRect.left, this.mFrameRect.top, this.mFrameRect.right, this.mFrameRect.top + this.mFrameHeight);
        // Clipping cuts off the parts of each drawable that lie above or below the frame during
        // the sweep. Before setFrameRect the frame is empty, so nothing shows.
        canvas.clipRect(this.mFrameRect);
        if (this.sShowDown) {
            this.mDrawableDown.setBounds(computeScanRect(this.mDownFraction));
            this.mDrawableDown.draw(canvas);
        }
        if (this.sShowUp) {
            this.mDrawableUp.setBounds(computeScanRect(this.mUpFraction));
            this.mDrawableUp.draw(canvas);
        }
        canvas.restore();
    }
}
