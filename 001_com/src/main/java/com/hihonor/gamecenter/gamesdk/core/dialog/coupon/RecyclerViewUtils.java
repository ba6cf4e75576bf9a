/*
 * Turns a RecyclerView's first and last visible adapter positions into an int array holding every
 * position between them, inclusive. The positions are read from a StaggeredGridLayoutManager or
 * LinearLayoutManager, and any other manager is treated as unknown. Invalid ranges produce null,
 * with an error log for the odd cases.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * RecyclerView 的工具类
 */
public final class RecyclerViewUtils {

    @NotNull
    private static final String TAG = "RecyclerViewUtils";

    @NotNull
    public static final RecyclerViewUtils INSTANCE = new RecyclerViewUtils();

    private RecyclerViewUtils() {
    }

    /**
     * 获取当前可见的item的position集合。
     *
     * @param recyclerView
     * @param skipFirstVisibleItem 是否跳过当前可见的第一个item。
     * @return 位置集合，无法确定时为 null
     */
    @Nullable
    public final int[] getVisibleItem(@NotNull RecyclerView recyclerView, boolean skipFirstVisibleItem) {
        int lastPosition;
        int firstPosition;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // For a staggered grid, the first position comes from span 0 and the last from the
            // final span, so the range rests on those two spans only.
            firstPosition = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            int[] lastPositionList = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(lastPositionList, "lastPositionList");
            lastPosition = lastPositionList[lastPositionList.length - 1];
        } else {
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            } else {
                firstPosition = -1;
                lastPosition = -1;
            }
        }
        // A negative first position, meaning nothing was found or the manager is unknown, is
        // clamped to 0 and logged.
        if (firstPosition <= -1) {
            firstPosition = 0;
            CoreLog.INSTANCE.e(TAG, "getVisibleItem: firstItemPosition <= -1");
        }
        // A last position of 0 is accepted only when first is also 0, giving {0} even when
        // skipFirstVisibleItem is true; any other last <= 0 returns null.
        if (lastPosition <= 0) {
            if (firstPosition == 0 && lastPosition == 0) {
                return new int[]{0};
            }
            return null;
        }
        if (firstPosition > lastPosition) {
            CoreLog.INSTANCE.e(TAG, "getVisibleItem: firstItemPosition > lastItemPosition, return");
            return null;
        }
        int position = firstPosition;
        if (skipFirstVisibleItem) {
            position = firstPosition + 1;
        }
        // Example: first 2, last 5 and skip true give position 3 and the array {3, 4, 5}. When
        // first equals last and skip is true, the length is 0, so an empty array comes back.
        int[] positions = new int[(lastPosition - position) + 1];
        int length = positions.length;
        int i = 0;
        while (i < length) {
            positions[i] = position;
            i++;
            position++;
        }
        return positions;
    }
}
