/*
 * Sets spacing between grid items so every column ends up the same width and the first row gets no
 * top gap.
 */
package com.hihonor.android.support.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

//按列均分间距，第一行不留顶部间距
class GridLayoutItemDecoration(
    private val mSpace: Int,
    private val mColumn: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val column: Int = position % mColumn

        // Left and right insets are cut so each item's left+right is the same, e.g. mSpace 12,
        // mColumn 3 gives (0,8), (4,4), (8,0).
        outRect.left = column * mSpace / mColumn
        outRect.right = mSpace - (column + 1) * mSpace / mColumn
        if (position < mColumn) {
            outRect.top = 0
        } else {
            outRect.top = mSpace
        }
    }
}
