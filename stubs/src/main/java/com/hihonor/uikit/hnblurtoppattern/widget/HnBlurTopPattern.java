/*
 * Stand-in for com.hihonor.uikit.hnblurtoppattern.widget.HnBlurTopPattern of the outside UI kit (no registry serves
 * it): the top bar of a blur pattern, a frame for the bar's views and an optional search view inflated into it. The
 * kit's mask and search-ceiling animation are not rebuilt.
 */
package com.hihonor.uikit.hnblurtoppattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurTopPatternInterface;

public class HnBlurTopPattern extends FrameLayout implements HnBlurTopPatternInterface {
    private View searchView;

    public HnBlurTopPattern(Context context) {
        super(context);
    }

    public HnBlurTopPattern(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnBlurTopPattern(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getSearchViewHeight() {
        return searchView == null ? 0 : searchView.getHeight();
    }

    @Override
    public void setSearchView(int resId) {
        if (searchView != null) {
            removeView(searchView);
        }
        searchView = LayoutInflater.from(getContext()).inflate(resId, this, false);
        addView(searchView);
    }

    @Override
    public void setMaskLayout(View maskView) {
    }

    @Override
    public void setSearchCeilingAnim(boolean canDrag, View scrollableView) {
    }
}
