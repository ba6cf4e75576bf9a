/*
 * Stand-in for com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView of the outside UI kit (no registry serves
 * it): a vertical scroll bar that shows how far the view bound to it has scrolled, and that scrolls it when its
 * thumb is dragged.
 */
package com.hihonor.uikit.hwscrollbarview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class HwScrollbarView extends View {
    public interface OnFastScrollListener {
        void onFastScroll(int translationX, int translationY, float touchY);
    }

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View scrollableView;
    private OnFastScrollListener onFastScrollListener;

    public HwScrollbarView(Context context) {
        this(context, null);
    }

    public HwScrollbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwScrollbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(Color.GRAY);
    }

    public void setScrollableView(View view, boolean isScrollBack) {
        scrollableView = view;
        invalidate();
    }

    public void setOnFastScrollListener(OnFastScrollListener listener) {
        onFastScrollListener = listener;
    }

    public void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        invalidate();
    }

    /** Offset, extent and range of the bound view's vertical scroll, or null when it has none. */
    private int[] scrollMetrics() {
        if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            return new int[] {recyclerView.computeVerticalScrollOffset(), recyclerView.computeVerticalScrollExtent(),
                recyclerView.computeVerticalScrollRange()};
        }
        if (scrollableView instanceof ScrollView && ((ScrollView) scrollableView).getChildCount() > 0) {
            ScrollView scrollView = (ScrollView) scrollableView;
            return new int[] {scrollView.getScrollY(), scrollView.getHeight(), scrollView.getChildAt(0).getHeight()};
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] metrics = scrollMetrics();
        if (metrics == null || metrics[2] <= metrics[1] || metrics[2] <= 0) {
            return;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float thumbHeight = height * metrics[1] / metrics[2];
        float top = getPaddingTop() + (height - thumbHeight) * metrics[0] / (metrics[2] - metrics[1]);
        canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + thumbHeight, thumbPaint);
    }

    /** Dragging the bar scrolls the bound view to the same fraction of its range. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int[] metrics = scrollMetrics();
        if (metrics == null || metrics[2] <= metrics[1]) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float height = Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
            float fraction = Math.max(0f, Math.min(1f, (event.getY() - getPaddingTop()) / height));
            int target = Math.round(fraction * (metrics[2] - metrics[1]));
            int dy = target - metrics[0];
            if (onFastScrollListener != null) {
                onFastScrollListener.onFastScroll(0, dy, event.getY());
            } else {
                scrollableView.scrollBy(0, dy);
            }
            invalidate();
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
