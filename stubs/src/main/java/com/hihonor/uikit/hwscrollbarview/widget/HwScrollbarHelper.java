/*
 * Stand-in for com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarHelper of the outside UI kit (no registry serves
 * it): binds a scroll bar view to the view whose scroll it shows, and redraws it as that view scrolls.
 */
package com.hihonor.uikit.hwscrollbarview.widget;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

public class HwScrollbarHelper {
    public static void bindRecyclerView(HwRecyclerView recyclerView, HwScrollbarView scrollbarView) {
        scrollbarView.setScrollableView(recyclerView, true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrollbarView.onScrollChanged(view, 0, 0, 0, 0);
            }
        });
    }

    public static void bindScrollView(ScrollView scrollView, HwScrollbarView scrollbarView) {
        scrollbarView.setScrollableView(scrollView, true);
        scrollView.setOnScrollChangeListener(scrollbarView::onScrollChanged);
    }
}
