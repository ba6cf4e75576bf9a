/*
 * Implements a pull-to-refresh header whose inner content height follows the user's drag. The
 * state field moves between 0 (idle), 1 (pulled past the threshold) and 2 (refreshing). onMove
 * resizes the content and toggles between 0 and 1. onRelease enters 2 when the content is taller
 * than refreshThreshold, then animates to the threshold height or back to zero. Reaching zero
 * through animateToHeight resets the state to 0.
 */
package com.hihonor.iap.core.widget.rv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.hihonor.iap.core.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import com.ixdario.fido.asmapi.RefreshHeader;

public class SimpleRefreshHeaderView extends HwColumnLinearLayout implements RefreshHeader {

    private static final int ANIM_DURATION = 300;

    private static final int ROTATE_ANIM_DURATION = 180;
    /**
     * 0 idle, 1 ready to refresh, 2 refreshing; setState is the only writer.
     */
    public int state = 0;

    public Animation arrowUpAnim;

    public Animation arrowDownAnim;
    public HwProgressBar progressBar;




    public HwTextView tipText;

    public HwColumnLinearLayout contentLayout;

    /**
     * The header's measured height at init, used both as the trigger height and as the height held
     * while refreshing.
     */
    public int refreshThreshold;



    public SimpleRefreshHeaderView(Context context) {
        super(context);

        init(context);
    }

    /**
     * Static entry used by the animator's update callback to apply each frame's height.
     */
    public static void applyVisibleHeight(SimpleRefreshHeaderView header, final int height) {
        header.setVisibleHeight(height);
    }

    /**
     * Negative heights are clamped to 0. The new height is applied through layout params, so
     * getVisibleHeight, which reads the laid-out height, reflects it only after the next layout
     * pass.
     */
    private void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

    /**
     * Nothing happens while the content is collapsed and the drag is zero or upward. Otherwise the
     * drag is added to the current height, so a negative drift shrinks it. For example, a visible
     * height of 100 plus a drift of 30 sets 130, and state 0 or 1 follows the comparison with the
     * threshold. In state 2 heights still change but the state does not.
     */
    public void onMove(final float driftingDistance) {
        if (getVisibleHeight() > 0 || driftingDistance > 0) {
            setVisibleHeight((int) driftingDistance + getVisibleHeight());
            if (state <= 1) { // 未处于刷新状态，更新状态
                if (getVisibleHeight() > refreshThreshold) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    /**
     * Interpolates from the current height to the target over ANIM_DURATION, applying each value
     * through applyVisibleHeight. Only an animation whose target is 0 resets the state when it
     * ends.
     */
    public final void animateToHeight(int targetHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(), targetHeight);
        valueAnimator.setDuration(ANIM_DURATION).start();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                applyVisibleHeight(SimpleRefreshHeaderView.this,
                        (Integer) valueAnimator.getAnimatedValue());
            }
        });

        // 动画状态监听
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (targetHeight == 0) {
                    setState(0);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * With a threshold of 120, releasing at 150 in state 1 switches to 2 and returns true, and the
     * header settles at 120. Releasing at 80 returns false and collapses to 0. Releasing while
     * already in state 2 keeps the refresh and animates back to the threshold.
     */
    public boolean onRelease() {
        boolean isOnRefresh = false;
        // 需要刷新，更新状态
        if (getVisibleHeight() > refreshThreshold && state < 2) {
            setState(2);
            isOnRefresh = true;
        }
        // 启动动画回到目标高度
        int destination = state == 2 ? refreshThreshold : 0;
        animateToHeight(destination);
        return isOnRefresh;
    }

    /**
     * The content is added with height 0, so the header starts collapsed. refreshThreshold is
     * taken from the measurement that follows.
     */
    public final void init(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        contentLayout = (HwColumnLinearLayout) LayoutInflater.from(context).inflate(R.layout.simple_refresh_view, null);
        addView(contentLayout, layoutParams);
        // Bottom gravity keeps the content pinned to the lower edge while its height grows during
        // the pull.
        setGravity(Gravity.BOTTOM);

        progressBar = findViewById(R.id.pb_progress);
        tipText = findViewById(R.id.tv_refresh_tip);
        measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refreshThreshold = getMeasuredHeight();

        arrowUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnim.setDuration(ROTATE_ANIM_DURATION);
        arrowUpAnim.setFillAfter(true);

        arrowDownAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnim.setDuration(ROTATE_ANIM_DURATION);
        arrowDownAnim.setFillAfter(true);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams1);

    }


    @Override
    public int getVisibleHeight() {
        return contentLayout.getHeight();
    }

    @Override
    public void setState(int refreshState) {
        if (refreshState == state) { // 状态未发生改变，不做操作
            return;
        }
        tipText.setVisibility(View.VISIBLE);
        if (refreshState == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
        switch (refreshState) {
            case 2: // 正在刷新状态
                animateToHeight(refreshThreshold);
                break;
            case 0:
                if (state == 2) {
                }
                break;
            case 1: // 下拉进入准备刷新状态
                break;
            default:
        }

        // Recorded last, so the switch above can still read the previous state.
        state = refreshState;
    }

    @Override
    public int getState() {
        return state;
    }

}
