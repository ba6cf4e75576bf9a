/*
 * Adds bottom spacing under only the last adapter item of a RecyclerView, so the end of the list
 * clears the bottom edge. The spacing in pixels is fixed once in the constructor, from dp
 * converted with the application's display density, from a dimension resource, or as a raw pixel
 * value.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.common.context.ApplicationContext;

public class BottomSafeSpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * safe bottom insets.
     */
    public static final int SAFE_BOTTOM_INSETS = 24;

    /**
     * Pixel value applied as the last item's bottom offset; set once and never changed.
     */
    private final int bottomSpace;

    /**
     * BottomSafeSpaceDecoration:(构造器)
     *
     * @param spaceDp 底部间距(dp)
     */
    public BottomSafeSpaceDecoration(int spaceDp) {
        this.bottomSpace = dpToPx(spaceDp);
    }

    /**
     * BottomSafeSpaceDecoration:(构造器)
     *
     * @param context 上下文
     * @param dimensionResId 资源id
     */
    public BottomSafeSpaceDecoration(Context context, @DimenRes int dimensionResId) {
        this.bottomSpace = context.getResources().getDimensionPixelSize(dimensionResId);
    }

    /**
     * BottomSafeSpaceDecoration:(构造器)
     *
     * @param isDpConversion 为true时按dp转换，否则距离直接设置
     * @param spaceInt 底部间距
     */
    public BottomSafeSpaceDecoration(boolean isDpConversion, int spaceInt) {
        if (isDpConversion) {
            this.bottomSpace = dpToPx(spaceInt);
        } else {
            this.bottomSpace = spaceInt;
        }
    }

    /**
     * <Description functions in short>(dp转px)
     *
     * @param dpValue dp value
     * @return dp to pix value
     */
    public int dpToPx(int dpValue) {
        Context appContext = ApplicationContext.getInstance().getContext();
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        // Example: 24 dp at density 3.0 gives 72 px; at density 2.625 it gives 63 px.
        return Math.round(dpValue * displayMetrics.density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView.State state) {
        // Views without an adapter position report -1, which only matches the last index when the
        // adapter is empty.
        int childPos = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter, outRect is left as RecyclerView supplied it.
        if (adapter != null) {
            if (childPos == adapter.getItemCount() - 1) {
                outRect.bottom = bottomSpace;
            } else {
                outRect.bottom = 0;
            }
        }
    }
}
