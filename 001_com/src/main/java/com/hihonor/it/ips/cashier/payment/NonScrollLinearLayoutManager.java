/*
 * Vertical list layout manager that reports it cannot scroll vertically, so the RecyclerView never
 * scrolls itself.
 */
package com.hihonor.it.ips.cashier.payment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollLinearLayoutManager extends LinearLayoutManager {
    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean canScrollVertically() {
        // Returning false means vertical drag gestures are left for an enclosing container to
        // handle.
        return false;
    }

    public NonScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
