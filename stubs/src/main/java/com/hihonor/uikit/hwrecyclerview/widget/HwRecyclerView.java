/*
 * Stand-in for com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView of the outside UI kit (no registry serves it):
 * a recycler view that reports taps on its items (through performItemClick). The kit's over-scroll stretch, physical
 * fling and pressed-item selector are not drawn here: the view scrolls and flings as a plain RecyclerView, so it
 * reports no over-scroll.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurContentInterface;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnOnOverScrollListener;

public class HwRecyclerView extends RecyclerView implements HnBlurContentInterface {
    public interface OnItemClickListener {
        boolean onItemClick(View itemView, int position, long id);
    }

    private OnItemClickListener onItemClickListener;
    private GestureDetector tapDetector;

    public HwRecyclerView(Context context) {
        super(context);
    }

    public HwRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (tapDetector != null) {
            return;
        }
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    return false;
                }
                return performItemClick(child, getChildAdapterPosition(child), getChildItemId(child));
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                tapDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    /** A tap on an item: hands it to the item click listener; true when the listener took it. */
    public boolean performItemClick(View view, int position, long id) {
        return onItemClickListener != null && onItemClickListener.onItemClick(view, position, id);
    }

    /** The kit's name of this widget. */
    public String getHonorWidgetName() {
        return HwRecyclerView.class.getName();
    }

    public void enableOverScroll(boolean enable) {
        setOverScrollMode(enable ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    public void enablePhysicalFling(boolean enable) {
    }

    public void setSelector(Drawable selector) {
    }

    public void setSelectorEnable(boolean enable) {
    }

    public void setExtendedMultiChoiceEnabled(boolean enable, boolean isAutoScroll) {
    }

    public void setOverScrollListener(HwOnOverScrollListener listener) {
    }

    @Override
    public int computeViewVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    @Override
    public int computeViewHorizontalScrollOffset() {
        return computeHorizontalScrollOffset();
    }

    @Override
    public void scrollViewBy(int x, int y) {
        scrollBy(x, y);
    }

    @Override
    public void setViewOverScrollListener(HnOnOverScrollListener listener) {
    }
}
