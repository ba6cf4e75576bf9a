/*
 * A pull-to-refresh header whose shown height is the height of an inflated content view. Drag
 * deltas grow or shrink that height, and the state switches between normal and release-to-refresh
 * around refreshThreshold. On release, tryTriggerRefresh either enters refreshing and settles at
 * the threshold height, or animates to zero. An animation that reaches zero resets the state to
 * normal, and the progress bar shows only while refreshing.
 */
package com.hihonor.iap.core.ui.inside.widget.rv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.RefreshHeader;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class SimpleRefreshHeaderView extends HwColumnLinearLayout implements RefreshHeader {
    /**
     * The state codes are ordered, and onDrag and tryTriggerRefresh compare them with < and <=, so
     * REFRESHING must stay the largest.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    public HwColumnLinearLayout contentView;
    public HwProgressBar progressBar;

    public RotateAnimation flipUpAnimation;
    public RotateAnimation flipDownAnimation;

    /**
     * Height in pixels past which a release starts a refresh; it is also the height the header
     * holds while refreshing.
     */
    public int refreshThreshold;
    public int state = STATE_NORMAL;

    public SimpleRefreshHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public SimpleRefreshHeaderView(Context context, boolean addDivider) {
        super(context);
        initViews(context);
        if (addDivider) {
            addDivider(context);
        }
    }

    public static void applyVisibleHeight(SimpleRefreshHeaderView simpleRefreshHeaderView, int visibleHeight) {
        simpleRefreshHeaderView.setVisibleHeight(visibleHeight);
    }
    
    public final void addDivider(Context context) {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        View view = new View(context);
        view.setBackgroundColor(Color.TRANSPARENT);
        addView(view, layoutParams);
    }

    public final void initViews(Context context) {
        // The content starts at height zero, so the header is hidden until it is dragged.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        contentView = (HwColumnLinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.simple_refresh_view, null);
        addView(contentView, layoutParams);

        setGravity(Gravity.BOTTOM);
        progressBar = (HwProgressBar) findViewById(R.id.pb_progress);
        HwTextView refreshTip = (HwTextView) findViewById(R.id.tv_refresh_tip);

        // Measures the header once so that its measured height becomes refreshThreshold.
        measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refreshThreshold = getMeasuredHeight();

        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(180);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setDuration(180);
        flipDownAnimation.setFillAfter(true);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void onDrag(float delta) {
        // Acts only when the header is already open or delta is positive; a negative delta on a
        // closed header is ignored.
        if (getVisibleHeight() > 0 || delta > 0) {
            // Negative sums are clamped to zero by setVisibleHeight; for example, a height of 50
            // with a delta of -80 gives 0.
            setVisibleHeight((int) delta + getVisibleHeight());
            // While refreshing, the state is left alone. Otherwise it follows the threshold: with
            // a threshold of 120, a content height of 130 means release-to-refresh.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                if (getVisibleHeight() > refreshThreshold) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    /**
     * Returns true only when this call starts a refresh. If the header is already refreshing, it
     * returns false but still settles at the threshold height.
     */
    public final boolean tryTriggerRefresh() {
        boolean isRefreshing = false;
        int visibleHeight = getVisibleHeight();
        if (visibleHeight > refreshThreshold && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isRefreshing = true;
        }
        // Example with a threshold of 120: a height of 200 in the normal state enters refreshing
        // and animates to 120, while a height of 80 animates to 0.
        int finalHeight = state == STATE_REFRESHING ? refreshThreshold : 0;
        animateToHeight(finalHeight);
        return isRefreshing;
    }

    
    /**
     * Animates the content height from its current value to finalHeight over 300 ms. Only an
     * animation that ends at zero resets the state to normal.
     */
    public final void animateToHeight(int finalHeight) {
        int visibleHeight = getVisibleHeight();
        ValueAnimator animator = ValueAnimator.ofInt(visibleHeight, finalHeight);
        animator.setDuration(300)
                .start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                applyVisibleHeight(SimpleRefreshHeaderView.this, height);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (finalHeight == 0) {
                    setState(STATE_NORMAL);
                }
            }
        });
        animator.start();
    }

    /**
     * Writes the content view's layout height, clamping negatives to zero; the cast expects
     * LinearLayout layout params.
     */
    private void setVisibleHeight(int newHeight) {
        if (newHeight < 0) {
            newHeight = 0;
        }
        LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = newHeight;
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    public int getVisibleHeight() {
        return contentView.getHeight();
    }

    @Override
    public void setState(int state) {
        // A repeated state is ignored, so entering refreshing starts its height animation only
        // once.
        if (state == this.state) {
            return;
        }
        if (state == STATE_REFRESHING) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(INVISIBLE);
        }

        if (state == STATE_REFRESHING) {
            animateToHeight(refreshThreshold);
        }

        this.state = state;
    }

    @Override
    public int getState() {
        return state;
    }

}
