/*
 * Runs once after the header's layout pass. It measures the back button's width with margins,
 * passes it to the head view and removes itself from the head view's tree observer. It then gives
 * the scroll layout the header, the list, and the measured heights of the header and the action
 * bar.
 */
package com.hihonor.hnid20.AccountCenter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 监听布局后的操作
 */
public class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CenterActivity centerActivity;

    public HeaderLayoutListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) CenterActivity.getBackButton(centerActivity).getLayoutParams();
        CenterActivity.setBackWidth(centerActivity,
                CenterActivity.getBackButton(centerActivity).getMeasuredWidth() + params.getMarginEnd()
                        + params.getMarginStart());
        CenterActivity.getHeadView(centerActivity).setBackLeft(CenterActivity.getBackWidth(centerActivity));
        // Removing the listener makes this setup one-shot, and the removal matches only if it was
        // registered on the head view's observer. Later left-edge moves are handled by
        // BackButtonLayoutListener.
        CenterActivity.getHeadView(centerActivity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The heights are read after layout, when getMeasuredHeight reflects the measured size.
        CenterActivity.getScrollLayout2(centerActivity).initScrollViews(CenterActivity.getHeadView(centerActivity),
                CenterActivity.getRecyclerView(centerActivity),
                CenterActivity.getHeadView(centerActivity).getMeasuredHeight(),
                CenterActivity.getActionBarRight(centerActivity).getMeasuredHeight());
    }
}
