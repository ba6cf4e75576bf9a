/*
 * Stand-in for com.hihonor.uikit.hwrecyclerview.widget.HwDividerItemDecoration of the outside UI kit (no registry
 * serves it): draws the theme's list divider between the items of a recycler view.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class HwDividerItemDecoration extends DividerItemDecoration {
    public HwDividerItemDecoration(Context context, int orientation, HwRecyclerView recyclerView) {
        super(context, orientation);
    }
}
