/*
 * A linear layout manager for a RecyclerView that reports it cannot scroll vertically, so vertical
 * scrolling is left to an enclosing scroll container.
 */
package com.hihonor.it.ips.cashier.payment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 禁用Rv的垂直滚动，由外层ScrollView处理滚动
 */
public final class NoVerticalScrollLinearLayoutManager extends LinearLayoutManager {
    public NoVerticalScrollLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Scroll已经禁用
     *
     * @return boolean 是否启用滚动
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
