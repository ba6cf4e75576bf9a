/*
 * Classifies each row of a grouped list by where it sits in its group, and sets the row's selected
 * state from that position. getPositionStyle compares a row's group key with its neighbours' keys,
 * which come from the subclass's getGroupType. bindItemView combines that style with the view type
 * of the next row. The nested helper maps the same style codes to a card background drawable and
 * top and bottom margins: 0 single, 1 start, 2 middle, 3 end, and any other code leaves the view
 * alone.
 */
package com.hihonor.iap.core.ui.inside;

import com.hihonor.iap.core.bean.DataItemBean;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class BillBaseAdapter extends BaseRecyclerAdapter2 {

    /**
     * Returns the group key of the data row at the given position; adjacent rows with equal keys
     * count as one group, and -1 marks a row outside any group.
     */
    public abstract int getGroupType(int dataPosition);

    /**
     * Style codes are 0 single, 1 first of a group, 2 middle, 3 last and 4 ungrouped. Example with
     * keys [A, A, A]: position 0 gives 1, position 1 gives 2, position 2 gives 3; with keys [A, B]
     * both rows give 0.
     */
    public final int getPositionStyle(int dataPosition) {
        if (getGroupType(dataPosition) == -1) {
            return 4;
        }

        // Unlike getItemViewType, this reads items without a null check, so items must be set
        // before a grouped row is styled.
        int totalDataCount = items.size();
        int previousPosition = dataPosition - 1;
        int nextPosition = dataPosition + 1;

        // 起始 item
        if (previousPosition < 0) {
            if (nextPosition >= totalDataCount) {
                return 0;
            } else {
                // For the first row, the style is start (1) if the next row shares its key,
                // otherwise single (0); a one-row list also gives 0.
                return (getGroupType(dataPosition) == getGroupType(nextPosition)) ? 1 : 0;
            }
        }

        // 结束item
        if (nextPosition >= totalDataCount) {
            // For the last row, the style is end (3) if the previous row shares its key, otherwise
            // single (0).
            return (getGroupType(previousPosition) == getGroupType(dataPosition)) ? 3 : 0;
        }

        // 中间item
        if ((getGroupType(previousPosition) != getGroupType(dataPosition))
                && ((getGroupType(previousPosition) != -1) || (getItemViewType(dataPosition) != 4))) {
            // Reached when the previous row is in another group, unless that row is ungrouped (-1)
            // and this row's view type is 4. This row then opens a group (1) if the next row
            // matches, or stands alone (0).
            return (getGroupType(dataPosition) == getGroupType(nextPosition)) ? 1 : 0;
        }
        // The previous row shares the key, or the -1/type-4 exception applied: the style is middle
        // (2) if the next row also matches, otherwise end (3). Example with keys [A, A, B]:
        // position 1 gives 3.
        return (getGroupType(dataPosition) == getGroupType(nextPosition)) ? 2 : 3;
    }

    @Override
    public final int getItemViewType(int position) {
        // Takes the type from the DataItemBean at the position. A null list, a position at or past
        // the end, or a null entry yields 0, so bindItemView can query position + 1 on the last
        // row without an index error.
        return (items != null && position < items.size() && items.get(position) != null) ?
                ((DataItemBean) items.get(position)).getType() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the holder with its row position for the instrumentation library before binding.
        // The cast means every holder this adapter creates must be an ItemViewHolder.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItemView((ItemViewHolder) holder, position);
    }

    @Override
    public void bindItemView(@NonNull ItemViewHolder viewHolder, int position) {
        super.bindItemView(viewHolder, position);

        int style = getPositionStyle(position);
        // Rows that close a group (3), stand alone (0) or sit just before a type-4 row are marked
        // selected, and all others are cleared. Clearing matters because recycled holders keep the
        // state of their last row.
        if ((style == 3) || (getItemViewType(position + 1) == 4) || (style == 0)) {
            viewHolder.setSelected(true);
        } else {
            viewHolder.setSelected(false);
        }
    }

    public static final class BillBackgroundHelper {
        /**
         * Sets the background for a style and rewrites both vertical margins. A side with no card
         * padding dimension gets margin 0, so style 2 ends with both margins 0 and style 1 with
         * only a top margin. Codes outside 0 to 3 change neither the background nor the margins.
         */
        public static void applyBackground(View itemView, int style) {
            Context context = itemView.getContext();

            int topResId = 0;   // 上边距，-1表示不修改
            int bottomResId = 0; // 下边距

            switch (style) {
                case 0: // 单个 item
                    topResId = R.dimen.magic_dimens_listcard_padding_top;
                    bottomResId = R.dimen.magic_dimens_listcard_padding_bottom;
                    itemView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_normal);
                    break;

                case 1: // 起始item
                    topResId = R.dimen.magic_dimens_listcard_padding_top;
                    itemView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_top);
                    break;

                case 2: // 中间 item
                    itemView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_center);
                    break;

                case 3: // 结束 item
                    bottomResId = R.dimen.magic_dimens_listcard_padding_bottom;
                    itemView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_bottom);
                    break;

                default:
                    topResId = -1;
                    bottomResId = -1;
                    break;
            }

            ViewGroup.LayoutParams paramsObj = itemView.getLayoutParams();
            // Margins are written only when the layout params support them; any other params type
            // keeps its margins while the background still changes.
            if (topResId != -1 && paramsObj instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) paramsObj;
                // getDimension returns pixels as a float, and the cast truncates, so 12.75 px
                // becomes 12.
                params.topMargin = (topResId == 0) ? 0 : (int) context.getResources().getDimension(topResId);
                params.bottomMargin = (bottomResId == 0) ? 0 : (int) context.getResources().getDimension(bottomResId);
                itemView.setLayoutParams(params);
            }
        }
    }
}
