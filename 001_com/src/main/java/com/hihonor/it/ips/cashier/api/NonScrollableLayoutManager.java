package com.hihonor.it.ips.cashier.api;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager that always reports no vertical scrolling, so a list using it lays out
 * rows but never scrolls vertically itself.
 */
public final class NonScrollableLayoutManager extends LinearLayoutManager {
    public NonScrollableLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
