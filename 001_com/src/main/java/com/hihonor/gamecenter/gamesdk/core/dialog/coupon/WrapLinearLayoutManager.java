/*
 * Extends LinearLayoutManager so that layout and scrolling never throw out of the manager. Each
 * override runs the superclass method, catches any Throwable and logs it at error level through
 * CoreLog. A failed layout pass simply ends, and a failed scroll reports 0 pixels consumed, which
 * RecyclerView reads as no movement in that direction.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    /**
     * The arguments pass unchanged to LinearLayoutManager.
     */
    public WrapLinearLayoutManager(@Nullable Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(@NotNull RecyclerView.Recycler recycler, @NotNull RecyclerView.State state) {
        Object result;
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        try {
            // Whatever the superclass laid out before throwing stays as it is; the error is only
            // logged.
            super.onLayoutChildren(recycler, state);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = th;
        }
        Throwable failure = (result instanceof Throwable ? (Throwable) result : null);
        if (failure != null) {
            CoreLog.INSTANCE.e("onLayoutChildren onFailure:" + failure);
        }
    }

    @Override
    public int scrollHorizontallyBy(int i, @Nullable RecyclerView.Recycler recycler, @Nullable RecyclerView.State state) {
        Object result;
        try {
            result = Integer.valueOf(super.scrollHorizontallyBy(i, recycler, state));
        } catch (Throwable th) {
            result = th;
        }
        Throwable failure = (result instanceof Throwable ? (Throwable) result : null);
        if (failure != null) {
            CoreLog.INSTANCE.e("scrollHorizontallyBy onFailure:" + failure);
            // Returning 0 reports that no distance was scrolled; for example, a request of 30 that
            // throws yields 0 instead of a crash.
            result = 0;
        }
        return ((Number) result).intValue();
    }

    @Override
    public int scrollVerticallyBy(int i, @NotNull RecyclerView.Recycler recycler, @NotNull RecyclerView.State state) {
        Object result;
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        try {
            result = Integer.valueOf(super.scrollVerticallyBy(i, recycler, state));
        } catch (Throwable th) {
            result = th;
        }
        Throwable failure = (result instanceof Throwable ? (Throwable) result : null);
        if (failure != null) {
            CoreLog.INSTANCE.e("scrollVerticallyBy onFailure:" + failure);
            result = 0;
        }
        return ((Number) result).intValue();
    }
}
