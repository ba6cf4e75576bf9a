/*
 * Draws two animated scan lines over an image, clipped to a scan band. The down drawable sweeps
 * from just above the band to its bottom, and the up drawable sweeps back. setFrameRect must be
 * called first, because it sizes the band and builds the looping animator set. startAnimation
 * resets both lines and starts that set, and stopAnimation resets them and cancels it. The two
 * update listeners turn each animator's 0..1 fraction into downProgress and upProgress, which
 * onDraw maps to pixel bounds through getLineBounds.
 */
package com.hihonor.hnid20.scancode;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.hihonor.hnid.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

@SuppressLint({"AppCompatCustomView"})
public class ScanFrameView extends HwImageView {
    public long cycleDuration;
    public Rect clipRect;
    public Drawable downDrawable;
    public float downProgress;
    public int drawableHeight;
    public long frameDuration;
    public Rect lineRect;
    public int scanAreaHeight;
    public int scanLineWidth;
    public Drawable upDrawable;
    public float upProgress;
    public boolean drawDown = false;
    public boolean drawUp = false;
    public AnimatorSet sweepAnimator;
    public ValueAnimator.AnimatorUpdateListener downListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Object animatedValue = valueAnimator.getAnimatedValue();
            // The animated value is parsed from its string form; a null value counts as 0.
            float parseFloat = animatedValue != null ? Float.parseFloat(animatedValue.toString()) : 0.0f;
            // Only the first frameDuration of each cycle moves the line; for the rest it holds at
            // 1. Example with cycle 4843 and frame 2500: fraction 0.3 gives 0.3*4843/2500 ≈ 0.58,
            // and any fraction of 0.516 or more gives 1.
            if (parseFloat < (ScanFrameView.this.frameDuration * 1.0f) / ScanFrameView.this.cycleDuration) {
                ScanFrameView.this.downProgress = (parseFloat * ((float) ScanFrameView.this.cycleDuration)) / ((float) ScanFrameView.this.frameDuration);
            } else {
                ScanFrameView.this.downProgress = 1.0f;
            }
            ScanFrameView.this.invalidate();
        }
    };
    public ValueAnimator.AnimatorUpdateListener upListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Object animatedValue = valueAnimator.getAnimatedValue();
            float parseFloat = animatedValue != null ? Float.parseFloat(animatedValue.toString()) : 0.0f;
            if (parseFloat < (ScanFrameView.this.frameDuration * 1.0f) / ScanFrameView.this.cycleDuration) {
                // Mirror of the down listener: progress runs from 1 to 0 during frameDuration,
                // then holds at 0. With the same numbers, fraction 0.3 gives about 0.42.
                ScanFrameView.this.upProgress = 1.0f - ((parseFloat * ((float) ScanFrameView.this.cycleDuration)) / ((float) ScanFrameView.this.frameDuration));
            } else {
                ScanFrameView.this.upProgress = 0.0f;
            }
            ScanFrameView.this.invalidate();
        }
    };

    public ScanFrameView(Context context) {
        super(context);
        init(context);
    }

    public ScanFrameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    // Progress 0 puts the line one drawable height above the band, fully hidden, and progress 1
    // puts its top at the band bottom. Example with band height 600, line height 40 and band top
    // 100: progress 0.5 gives 640*0.5-40+100 = 380. The shared lineRect is reused and overwritten
    // on each call.
    public final Rect getLineBounds(float progress) {
        int lineHeight = this.drawableHeight;
        int top = ((int) (((this.scanAreaHeight + lineHeight) * progress) - lineHeight)) + this.clipRect.top;
        int left = this.clipRect.left;
        this.lineRect.set(left, top, this.scanLineWidth + left, this.drawableHeight + top);
        return this.lineRect;
    }

    public final void init(Context context) {
        // drawableHeight is taken from the down drawable and used for both lines; it stays 0 if
        // that drawable is null.
        this.downDrawable = getResources().getDrawable(R.drawable.cloudsetting_account_scancode_scangrid_anim_down);
        this.upDrawable = getResources().getDrawable(R.drawable.cloudsetting_account_scancode_scangrid_anim_up);
        Drawable drawable = this.downDrawable;
        if (drawable != null) {
            this.drawableHeight = drawable.getIntrinsicHeight();
        }
        initLineRect();
        initClipRect();
    }

    public final void initClipRect() {
        if (this.clipRect == null) {
            this.clipRect = new Rect();
        }
    }

    public final void initLineRect() {
        if (this.lineRect == null) {
            this.lineRect = new Rect();
        }
    }

    /**
     * Sets the band the lines sweep over and builds the sweep animation: the down line and then the
     * up line cross the band in frameDuration and hold for the rest of each cycle, looping until
     * stopAnimation. Until this is called, startAnimation starts nothing.
     */
    public void setFrameRect(Rect rect) {
        // clipRect is non-null here because both constructors call init, which creates it.
        this.scanLineWidth = rect.width();
        this.scanAreaHeight = rect.height();
        this.clipRect.set(rect);
        this.frameDuration = 2500;
        int height = this.scanAreaHeight;
        this.cycleDuration = this.frameDuration
                + (long) (((float) (height * 2500L)) / ((float) (height + this.drawableHeight)));
        ValueAnimator down = ValueAnimator.ofFloat(0.0f, 1.0f);
        down.setDuration(this.cycleDuration);
        down.setRepeatMode(ValueAnimator.RESTART);
        down.setRepeatCount(ValueAnimator.INFINITE);
        down.addUpdateListener(this.downListener);
        ValueAnimator up = ValueAnimator.ofFloat(0.0f, 1.0f);
        up.setDuration(this.cycleDuration);
        up.setRepeatMode(ValueAnimator.RESTART);
        up.setRepeatCount(ValueAnimator.INFINITE);
        up.addUpdateListener(this.upListener);
        // The up line starts once the down line has passed half a line beyond the band.
        up.setStartDelay((long) ((((float) ((this.drawableHeight / 2) + height)) / ((float) (height + this.drawableHeight))) * 2500.0f));
        this.sweepAnimator = new AnimatorSet();
        // The whole set waits 250 ms before either line starts moving.
        this.sweepAnimator.setStartDelay(250);
        this.sweepAnimator.playTogether(down, up);
    }

    public void startAnimation() {
        // Progress 0 and 1 both place the lines outside the clip, so nothing is visible during the
        // start delays.
        this.drawDown = true;
        this.drawUp = true;
        this.downProgress = 0.0f;
        this.upProgress = 1.0f;
        if (this.sweepAnimator != null) {
            // Cancelling first makes a repeated start wait for the start delay again.
            this.sweepAnimator.cancel();
            this.sweepAnimator.start();
        }
    }

    // No invalidate is requested here; the cleared flags hide the lines on the next draw.
    public void stopAnimation() {
        this.downProgress = 0.0f;
        this.upProgress = 1.0f;
        this.drawDown = false;
        this.drawUp = false;
        if (this.sweepAnimator != null) {
            this.sweepAnimator.cancel();
        }
    }

    @Override // android.widget.ImageView, android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Rect rect = this.clipRect;
        int left = rect.left;
        int top = rect.top;
        // Resets the clip height to scanAreaHeight from the current top before each frame, so the
        // lines show only inside the band.
        rect.set(left, top, rect.right, this.scanAreaHeight + top);
        canvas.clipRect(this.clipRect);
        if (this.drawDown) {
            this.downDrawable.setBounds(getLineBounds(this.downProgress));
            this.downDrawable.draw(canvas);
        }
        if (this.drawUp) {
            this.upDrawable.setBounds(getLineBounds(this.upProgress));
            this.upDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
