/*
 * Linear layout manager that refuses vertical scrolling, so a RecyclerView using it will not
 * scroll vertically by itself.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollLayoutManager extends LinearLayoutManager {
    public NonScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        // Returning false makes RecyclerView ignore vertical drags and flings.
        return false;
    }
}
