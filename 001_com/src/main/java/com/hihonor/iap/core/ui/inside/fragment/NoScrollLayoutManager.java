/*
 * Linear layout manager for the fragment's payment-entry list that reports it cannot scroll
 * vertically.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLayoutManager extends LinearLayoutManager {
    public NoScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        // 这里的返回false，否则这个RecyclerView将随手指滑动
        return false;
    }
}
