/*
 * Styles each bound row of a grouped list as a single, first, middle or last card of its group,
 * sets the holder's selected state from that style, and applies the matching background and
 * margins. Groups are runs of adjacent rows whose getGroupType keys are equal; rows keyed -1 get
 * style 4, which the helper leaves unstyled. The binding methods are final, so subclasses shape
 * the look only through getGroupType and the data items.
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
public abstract class BillItemAdapter extends BaseRecyclerAdapter2 {
    /**
     * Returns the row's group key; -1 opts the row out of card styling, and equal keys on adjacent
     * rows join them into one card.
     */
    public abstract int getGroupType(int dataPosition);

    @Override
    public final int getItemViewType(int position) {
        // A null list, a position at or past the end, or a null entry yields view type 0 instead
        // of throwing.
        return (items != null && position < items.size() && items.get(position) != null) ?
                ((DataItemBean) items.get(position)).getType() : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the holder with its position for the instrumentation library; the cast requires
        // every holder created for this adapter to be an ItemViewHolder.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItemView((ItemViewHolder) holder, position);
    }

    @Override
    public final void bindItemView(@NonNull ItemViewHolder viewHolder, int position) {
        super.bindItemView(viewHolder, position);

        int style;
        if (getGroupType(position) == -1) {
            style = 4;
        } else {
            // Read only for grouped rows, so items must be non-null whenever getGroupType returns
            // something other than -1.
            int totalDataCount = items.size(); // 获取总数量
            int previousPosition = position - 1;
            int nextPosition = position + 1;

            if (previousPosition >= 0) { // 当前position为组中的N项
                if (nextPosition >= totalDataCount) { // 当前position为最后一组数据中的最后一项
                    // Example with keys [A, B] at position 1: this is the last row and its
                    // previous neighbour differs, so it stands alone as style 0.
                    if (getGroupType(previousPosition) != getGroupType(position)) { // 前一项与当前项分属不同组
                        style = 0; // 单个item
                    } else {
                        style = 3; // 结束item
                    }
                } else {
                    if (getGroupType(previousPosition) != getGroupType(position)) { // 前一项与当前项分属不同组
                        if (getGroupType(position) == getGroupType(nextPosition)) { // 当前项与下一项属于同一组
                            // Example with keys [A, B, B] at position 1: the previous row differs
                            // and the next matches, so this row starts a card.
                            style = 1; // 起始item
                        } else {
                            style = 0; // 单个item
                        }
                    } else { // 前一项与当前项属于同一组
                        if (getGroupType(position) == getGroupType(nextPosition)) { // 当前项与下一项属于同一组
                            // Example with keys [A, A, A] at position 1: both neighbours match, so
                            // the row is in the middle of a card.
                            style = 2; // 中间item
                        } else { // 当前项与下一项分属不同组
                            style = 3; // 结束item
                        }
                    }
                }
            } else { // 当前position为第一组数据中的第一项
                if (nextPosition >= totalDataCount) { // 当前position为最后一组数据中的最后一项
                    // A list holding exactly one grouped row gives that row style 0.
                    style = 0; // 单个item
                } else {
                    if (getGroupType(position) == getGroupType(nextPosition)) { // 当前项与下一项属于同一组
                        style = 1; // 起始item
                    } else {
                        style = 0; // 单个item
                    }
                }
            }
        }
        // Rows that close a card (single or last) are marked selected and all others are cleared,
        // so a recycled holder never keeps the state of its previous row.
        if (style == 0 || style == 3) {
            viewHolder.setSelected(true);
        } else {
            viewHolder.setSelected(false);
        }
        // Applies the style computed above; style 4 leaves the row's current background and
        // margins in place.
        BillItemBackgroundHelper.applyBackground(viewHolder.itemView, style);
    }

    public static final class BillItemBackgroundHelper {
        /**
         * 动态处理单个 item 的背景和 margin 的限定
         */
        public static void applyBackground(View itemView, int style) {
            // Resource id 0 means "set this margin to 0", -1 means "leave margins unchanged";
            // styles 0 and 1 get top padding, styles 0 and 3 get bottom padding.
            Context context = itemView.getContext();

            int topResId = 0;   // 上边距，-1 代表不改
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

            // 处理 margin
            ViewGroup.LayoutParams paramsObj = itemView.getLayoutParams();
            // Only margin-capable layout params are changed; with any other params type the
            // background still changes but the margins stay as they were.
            if (topResId != -1 && paramsObj instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) paramsObj;
                // getDimension returns float pixels and the cast truncates, so 12.75 px becomes
                // 12.
                params.topMargin = (topResId == 0) ? 0 : (int) context.getResources().getDimension(topResId);
                params.bottomMargin = (bottomResId == 0) ? 0 : (int) context.getResources().getDimension(bottomResId);
                itemView.setLayoutParams(params);
            }
        }
    }
}
