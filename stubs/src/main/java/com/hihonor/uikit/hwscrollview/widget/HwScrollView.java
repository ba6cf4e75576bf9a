/*
 * Stand-in for com.hihonor.uikit.hwscrollview.widget.HwScrollView of the outside UI kit (no registry serves it): a
 * scroll view. The kit's over-scroll stretch is not drawn here, so it reports no over-scroll, and content that fits
 * one screen does not scroll, whatever is asked.
 */
package com.hihonor.uikit.hwscrollview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurContentInterface;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnOnOverScrollListener;

public class HwScrollView extends ScrollView implements HnBlurContentInterface {
    public HwScrollView(Context context) {
        super(context);
    }

    public HwScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSupportOneScreenScroll(boolean support) {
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
