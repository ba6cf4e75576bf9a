/*
 * Stand-in for com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout of the outside UI kit (no registry
 * serves it): a layout whose content, pulled down from its top, asks the callback to refresh; the refresh lasts
 * until notifyRefreshStatusEnd, or ends at once when the callback need not be waited for.
 */
package com.hihonor.uikit.hwswiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class HwSwipeRefreshLayout extends FrameLayout {
    public interface Callback {
        boolean isEnabled();

        boolean needToWait();

        void onRefreshStart();

        void onScrollUp();
    }

    private Callback callback;
    private boolean refreshing;
    private float downY = -1;

    public HwSwipeRefreshLayout(Context context) {
        super(context);
    }

    public HwSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void notifyRefreshStatusEnd() {
        refreshing = false;
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = contentAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (downY >= 0 && dy < -slop && callback != null) {
                    callback.onScrollUp();
                    downY = -1;
                } else if (downY >= 0 && dy > 4 * slop) {
                    downY = -1;
                    startRefresh();
                }
                break;
            default:
                downY = -1;
                break;
        }
        return false;
    }

    private void startRefresh() {
        if (refreshing || callback == null || !callback.isEnabled()) {
            return;
        }
        refreshing = callback.needToWait();
        callback.onRefreshStart();
    }
}
