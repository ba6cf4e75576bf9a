/*
 * Recomputes the back button's full horizontal footprint whenever the watched view's left edge
 * moves, and passes it to the head view through setBackLeft.
 */
package com.hihonor.hnid20.AccountCenter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 返回按钮布局变化监听
 */
public class BackButtonLayoutListener implements View.OnLayoutChangeListener {
    private final CenterActivity centerActivity;

    public BackButtonLayoutListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // A resize that keeps left unchanged does nothing. The width is measured width plus start
        // and end margins, for example 48 + 8 + 8 = 64. The cast requires the button's layout
        // params to be MarginLayoutParams.
        if (left != oldLeft) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) CenterActivity.getBackButton(centerActivity).getLayoutParams();
            CenterActivity.setBackWidth(centerActivity,
                    CenterActivity.getBackButton(centerActivity).getMeasuredWidth() + params.getMarginEnd()
                            + params.getMarginStart());
            CenterActivity.getHeadView(centerActivity).setBackLeft(CenterActivity.getBackWidth(centerActivity));
        }
    }
}
