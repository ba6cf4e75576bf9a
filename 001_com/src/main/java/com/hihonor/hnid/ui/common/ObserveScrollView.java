/*
 * Scroll view that forwards each scroll change to one optional ScrollViewListener, passing only
 * the new and previous vertical offsets.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

/**
 * ScrollView that reports vertical scroll changes to a listener
 */
public class ObserveScrollView extends HwScrollView {
    private static final String TAG = "ObserveScrollView";

    private ScrollViewListener scrollViewListener;

    public ObserveScrollView(@NonNull Context context) {
        super(context);
    }

    public ObserveScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int i, int t, int oldl, int oldt) {
        // The horizontal offsets i and oldl are not forwarded; with no listener set, the change
        // reaches only the superclass.
        super.onScrollChanged(i, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onChange(t, oldt);
        }
    }

    /**
     * setScrollViewListener
     *
     * @param scrollViewListener ScrollViewListener
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        // Replaces any previous listener; null stops notifications.
        this.scrollViewListener = scrollViewListener;
    }
}
