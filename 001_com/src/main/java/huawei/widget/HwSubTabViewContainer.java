/*
 * A horizontally scrolling tab bar whose only child, a SubTabStrip of tab title views, draws an
 * underline indicator beneath the selected title. On each layout the container checks whether the
 * strip overflows, or leaves less than one fading margin to spare in the parent, and switches
 * between side padding with fading edges and negative padding without them. The strip keeps the
 * indicator's left and right pixel bounds, either derived from the selected title and interpolated
 * toward the next one by positionOffset, or animated by animateIndicatorTo. draw paints the tinted
 * indicator drawable at those bounds, and bounds of -1 hide it.
 */
package huawei.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import widgetkit.common.Interpolators;
import widgetkit.common.subtab.Dimen;
import widgetkit.common.subtab.Drawables;

public class HwSubTabViewContainer extends HorizontalScrollView {
    public final SubTabStrip tabStrip;
    /**
     * Subtracted from the strip's side padding, so without overflow the padding becomes the
     * negative of this margin.
     */
    public int subTabItemMargin;
    public int fadingEdgeLength;

    public HwSubTabViewContainer(Context context) {
        this(context, null);
    }

    public HwSubTabViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSubTabViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new SubTabStrip(context);
        // Adding through super at index 0 places the strip where getChildAt(0) is read by the
        // overflow and padding code.
        super.addView(tabStrip, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fadingEdgeLength = getResources().getDimensionPixelOffset(Dimen.hwsubtab_fading_margin);
    }

    /**
     * True when the strip plus the container padding is wider than the container, or when the
     * container plus one fading length is wider than its ViewGroup parent. For example, a 1040 px
     * container with a 48 px fade in a 1080 px parent gives 1088 > 1080, which counts as
     * overflowing.
     */
    public boolean isOverflowing() {
        View firstChild = getChildAt(0);
        ViewParent parent = getParent();
        return firstChild != null && parent != null && parent instanceof ViewGroup && (getMeasuredWidth()
                < firstChild.getMeasuredWidth() + getPaddingStart() + getPaddingEnd() || getMeasuredWidth()
                + fadingEdgeLength > ((ViewGroup) parent).getMeasuredWidth());
    }

    public SubTabStrip getTabStrip() {
        return tabStrip;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View firstChild = getChildAt(0);
        if (isOverflowing()) {
            int padding = fadingEdgeLength - subTabItemMargin;
            firstChild.setPadding(padding, 0, padding, 0);
            setHorizontalFadingEdgeEnabled(true);
            setFadingEdgeLength(fadingEdgeLength);
        } else {
            int padding = -subTabItemMargin;
            setHorizontalFadingEdgeEnabled(false);
            firstChild.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        // Both edges fade at full strength whatever the scroll position, including when scrolled
        // fully to either end.
        return 1.0f;
    }

    @Override
    public float getRightFadingEdgeStrength() {
        return 1.0f;
    }

    /**
     * Padding is reapplied here only when overflowing; the non-overflow padding is applied at the
     * next onLayout.
     */
    public void setSubTabItemMargin(int subTabItemMargin) {
        this.subTabItemMargin = subTabItemMargin;
        View firstChild = getChildAt(0);
        if (isOverflowing()) {
            int padding = fadingEdgeLength - this.subTabItemMargin;
            firstChild.setPadding(padding, 0, padding, 0);
        }
    }

    public static class SubTabStrip extends LinearLayout {
        /**
         * Its colour records the last tint, so setSelectedIndicatorColor can skip repeating the
         * same colour.
         */
        public final Paint indicatorPaint;
        private boolean indicatorTinted;
        /**
         * Index of the selected title, or -1 for none, in which case draw applies no bottom
         * offset.
         */
        public int selectedPosition = -1;
        public Drawable indicatorDrawable;
        /**
         * Starts at -1 so the first direction reported always differs from it.
         */
        public int rtlDirection = -1;
        public int indicatorLeft = -1;
        public int indicatorRight = -1;
        /**
         * Fraction of the way toward the next title; updateIndicator interpolates only when it is
         * above 0.
         */
        public float positionOffset;
        public ValueAnimator indicatorAnimator;
        public int indicatorHeight;
        public int indicatorMargin;
        public int indicatorPadding;

        public SubTabStrip(Context context) {
            super(context);
            // LinearLayout otherwise skips its own drawing when it has no background, and the
            // indicator would never be painted.
            setWillNotDraw(false);
            indicatorPaint = new Paint();
            indicatorDrawable = ContextCompat.getDrawable(context, Drawables.hwsubtab_underline);
        }

        /**
         * Invalidates only when a bound actually changes.
         */
        public void setIndicatorBounds(int left, int right) {
            if (left != indicatorLeft || right != indicatorRight) {
                indicatorLeft = left;
                indicatorRight = right;
                postInvalidateOnAnimation();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            int offset = 0;
            if (selectedPosition != -1) {
                TextView textView = (TextView) getChildAt(selectedPosition);
                offset = textView.getTotalPaddingBottom() - indicatorMargin;
            }
            // Nothing is drawn unless left is non-negative and the width is positive, which
            // excludes the -1 bounds.
            if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
                indicatorDrawable.setBounds(0, 0, indicatorRight - indicatorLeft, indicatorHeight);
                canvas.save();
                canvas.translate(indicatorLeft, getHeight() - indicatorHeight - offset);
                indicatorDrawable.draw(canvas);
                canvas.restore();
            }
        }

        public final void updateIndicator() {
            // Uses the title's edges inside its padding. With positionOffset 0.25, a current title
            // at 100..200 and the next at 220..300, left = 0.25 * 220 + 0.75 * 100 = 130 and right
            // = 0.25 * 300 + 0.75 * 200 = 225. A missing or zero-width title sets both bounds to
            // -1, hiding the indicator.
            final View selectedTitle = getChildAt(selectedPosition);
            int left;
            int right;
            if (selectedTitle != null && selectedTitle.getWidth() > 0) { // Title processing
                left = selectedTitle.getLeft() + selectedTitle.getPaddingLeft();
                right = selectedTitle.getRight() - selectedTitle.getPaddingRight();
                if (positionOffset > 0.0f && selectedPosition < getChildCount() - 1) {
                    final View nextTitle = getChildAt(selectedPosition + 1);
                    int nextLeft = nextTitle.getLeft() + nextTitle.getPaddingLeft();
                    int nextRight = nextTitle.getRight() - nextTitle.getPaddingRight();
                    left = (int) (positionOffset * nextLeft + (1.0f - positionOffset) * left);
                    right = (int) (positionOffset * nextRight + (1.0f - positionOffset) * right);
                }
            } else {
                right = left = -1;
            }
            setIndicatorBounds(left, right);
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Child positions may have moved, so a running animation is restarted from the current
            // bounds with only its remaining time: 300 ms at fraction 0.4 leaves 180 ms.
            // Cancelling still fires onAnimationEnd, which first sets selectedPosition to the
            // target, so the restart aims at the same title.
            super.onLayout(changed, left, top, right, bottom);
            if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
                indicatorAnimator.cancel();
                final long duration = indicatorAnimator.getDuration();
                animateIndicatorTo(selectedPosition, Math.round((1 - indicatorAnimator.getAnimatedFraction()) * duration));
            } else {
                updateIndicator();
            }
        }

        @Override
        public void onRtlPropertiesChanged(int layoutDirection) {
            super.onRtlPropertiesChanged(layoutDirection);
            // Before API 23 a change of direction forces a relayout so the titles and indicator
            // are re-placed; the last direction is kept to avoid repeats.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && rtlDirection != layoutDirection) {
                requestLayout();
                rtlDirection = layoutDirection;
            }
        }

        public void setSelectedIndicatorColor(int color) {
            // The first call always tints, even when the colour equals the paint default. Before
            // API 21 the drawable is replaced by a mutated DrawableCompat wrapper so the tint
            // applies.
            if (!indicatorTinted || indicatorPaint.getColor() != color) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    indicatorDrawable = DrawableCompat.wrap(indicatorDrawable).mutate();
                    DrawableCompat.setTint(indicatorDrawable, color);
                } else {
                    indicatorDrawable.setTint(color);
                }
                indicatorPaint.setColor(color);
                indicatorTinted = true;
                postInvalidateOnAnimation();
            }
        }

        public float getIndicatorPosition() {
            // Combined fractional position, for example 2 + 0.5 = 2.5 halfway between the third
            // and fourth titles.
            return selectedPosition + positionOffset;
        }

        public void setSelectedIndicatorHeight(int height) {
            if (indicatorHeight != height) {
                indicatorHeight = height;
                postInvalidateOnAnimation();
            }
        }

        public void setSelectedIndicatorMargin(int margin) {
            if (indicatorMargin != margin) {
                indicatorMargin = margin;
                postInvalidateOnAnimation();
            }
        }

        public void setSelectedIndicatorPadding(int padding) {
            // Stored without a redraw.
            indicatorPadding = padding;
        }

        public void animateIndicatorTo(final int position, int duration) {
            // Interrupting a running animation cancels it and takes the new position as selected
            // immediately.
            if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
                indicatorAnimator.cancel();
                selectedPosition = position;
            }

            getLayoutDirection();
            final View targetView = getChildAt(position);
            // With no child at the position, the bounds are recomputed from the current
            // selectedPosition instead.
            if (targetView == null) {
                updateIndicator();
                return;
            }
            int titleLeft;
            int titleRight;
            titleLeft = targetView.getLeft() + targetView.getPaddingLeft();
            titleRight = targetView.getRight() - targetView.getPaddingRight();

            int startLeft = indicatorLeft;
            int startRight = indicatorRight;
            // No animation is started when the indicator already sits on the target, and
            // selectedPosition is then left unchanged.
            boolean invalid = startLeft != titleLeft || startRight != titleRight;
            if (invalid) {
                indicatorAnimator = new ValueAnimator();
                indicatorAnimator.setInterpolator(Interpolators.DEFAULT);
                indicatorAnimator.setDuration(duration);
                indicatorAnimator.setFloatValues(0.0f, 1.0f);
                indicatorAnimator.addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                float fraction = animator.getAnimatedFraction();
                                // Interpolates from the captured start bounds: from 100 to 300 at
                                // fraction 0.5, the left edge is 200.
                                setIndicatorBounds(
                                        startLeft + Math.round(fraction * (titleLeft - startLeft)),
                                        startRight + Math.round(fraction * (titleRight - startRight)));
                            }
                        });
                indicatorAnimator.addListener(
                        new AnimatorListenerAdapter() {
                            public void onAnimationEnd(Animator animator) {
                                // Otherwise the new position becomes selected only once the
                                // animation ends.
                                selectedPosition = position;
                            }
                        });
                indicatorAnimator.start();
            }
        }
    }
}
