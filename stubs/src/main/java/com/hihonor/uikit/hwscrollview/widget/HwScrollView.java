/*
 * Stand-in for com.hihonor.uikit.hwscrollview.widget.HwScrollView of the outside UI kit (no registry serves it): a
 * scroll view. The kit's over-scroll stretch is not drawn here, so it reports no over-scroll, and content that fits
 * one screen does not scroll, whatever is asked. A view shared with it (such as the blur pattern's scroll bar) is
 * redrawn with each of its scrolls.
 */
package com.hihonor.uikit.hwscrollview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurContentInterface;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnOnOverScrollListener;
import com.ixdario.fido.asmapi.SharedViewHost;

import java.util.ArrayList;
import java.util.List;

public class HwScrollView extends ScrollView implements HnBlurContentInterface, SharedViewHost {
    private final List<View> sharedViews = new ArrayList<>();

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
    public void addSharedView(View view, int type) {
        if (!sharedViews.contains(view)) {
            sharedViews.add(view);
        }
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        for (View view : sharedViews) {
            view.invalidate();
        }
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
