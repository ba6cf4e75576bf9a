/*
 * Linear layout manager with vertical scrolling switched off, so its list never scrolls vertically
 * itself.
 */
package com.hihonor.it.ips.cashier.api;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollLayoutManager extends LinearLayoutManager {
    public NonScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
