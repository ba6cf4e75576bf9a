/*
 * Binds a list of row models into RecyclerView card rows. Each row can show a left icon, a title
 * with an optional red dot, an optional subtitle, a detail text or a loading indicator, and a
 * right arrow. Subclasses supply the rows through getItems and can add their own binding in
 * bindItemData. onBindViewHolder sends every row through bindProgressItem, which fills the shared
 * widgets only for view type 0, then calls bindItemData and finally the HnAbsCardAdapter binding.
 * Each model supplies its row's view type and group id.
 */
package com.hihonor.hnid20.AccountCenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid20.util.HnViewHolder;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 最左边是图标，标题和副标题，最右边是状态图
 */
@NBSInstrumented
public abstract class HnIdProgressAndRedHotItemAdapter extends HnAbsCardAdapter {
    /**
     * Used to inflate rows and to resolve drawables and dimensions. It is public, so subclasses
     * can read it.
     */
    public Context mContext;

    /**
     * 创建适配器
     *
     * @param context Context
     */
    public HnIdProgressAndRedHotItemAdapter(Context context) {
        mContext = context;
    }

    /**
     * Hook that does nothing by default. bindProgressItem calls it for every view type, including
     * types whose shared widgets were skipped, and passes a null model when getItems is empty.
     */
    public void bindItemData(@NonNull HnViewHolder hnViewHolder, HnIdProgressAndRedHotItemModel model, int position,
        int viewType) {
    }

    /**
     * onCreateViewHolder inflates this layout for every view type. The shared binding looks up its
     * view ids in this layout, so an override must keep those ids.
     */
    public int getLayoutResId() {
        return R.layout.hnid_progress_and_red_hot_item;
    }

    public void bindProgressItem(@NonNull ProgressViewHolder viewHolder, final int position) {
        HnViewHolder hnViewHolder = viewHolder.hnViewHolder;
        HnIdProgressAndRedHotItemModel model = null;
        // On an empty list, model stays null and only the hook and the base binding run.
        if (getItems().size() > 0) {
            model = getItems().get(position);
            if (viewHolder.getItemViewType() == 0) {
                // While a row is loading, the spinner shows and the detail text is cleared. The
                // detail view keeps whatever visibility an earlier bind gave this recycled holder.
                if (model.isProgress()) {
                    hnViewHolder.setVisibility(R.id.item_loading, View.VISIBLE);
                    hnViewHolder.setText2(R.id.hwlistpattern_detail, "");
                } else {
                    hnViewHolder.setVisibility(R.id.item_loading, View.INVISIBLE);
                    // Detail text needs both a non-empty summary and isSummary set to true. For
                    // example, summary "Verified" with isSummary false is cleared and set to GONE.
                    if (!TextUtils.isEmpty(model.getSummary()) && model.isSummary()) {
                        hnViewHolder.setVisibility(R.id.hwlistpattern_detail, View.VISIBLE);
                        hnViewHolder.setText2(R.id.hwlistpattern_detail, model.getSummary());
                    } else {
                        hnViewHolder.setText2(R.id.hwlistpattern_detail, "");
                        hnViewHolder.setVisibility(R.id.hwlistpattern_detail, View.GONE);
                    }
                }
                // When isShowRed is false, the dot stays null and the padding stays 0, so a
                // recycled row that showed a dot loses it.
                Drawable redDot = null;
                int leftDrawableWidth = 0;
                if (model.isShowRed()) {
                    redDot = ContextCompat.getDrawable(mContext, R.drawable.hnid_red_dot);
                    if (redDot != null) {
                        leftDrawableWidth = (int) mContext.getResources().getDimension(R.dimen.hnid_list_badge_margin);
                        // Bounds are set by hand to the drawable's minimum size, so it has a size
                        // once it is attached to the title.
                        redDot.setBounds(0, 0, redDot.getMinimumWidth(),
                            redDot.getMinimumHeight());
                    }
                }
                hnViewHolder.setTextDrawablePadding(R.id.hwlistpattern_title, leftDrawableWidth);
                hnViewHolder.setTextDrawables(R.id.hwlistpattern_title, null, null, redDot, null);
                hnViewHolder.setText2(R.id.hwlistpattern_title, model.getTitle());
                // Only positive ids load an icon, so the default of -1 and a value of 0 both hide
                // it. A loaded icon is forced to cs_24_dp on both sides.
                if (model.getIcon() > 0) {
                    Drawable icon = ContextCompat.getDrawable(mContext, model.getIcon());
                    if (icon != null) {
                        hnViewHolder.setImageDrawable2(android.R.id.icon, icon);
                        hnViewHolder.setViewSize(android.R.id.icon,
                            (int) mContext.getResources().getDimension(R.dimen.cs_24_dp),
                            (int) mContext.getResources().getDimension(R.dimen.cs_24_dp));
                        hnViewHolder.setVisibility(android.R.id.icon, View.VISIBLE);
                    } else {
                        hnViewHolder.setVisibility(android.R.id.icon, View.GONE);
                    }
                } else {
                    hnViewHolder.setVisibility(android.R.id.icon, View.GONE);
                }
                // A null or empty subtitle hides the summary line.
                if (TextUtils.isEmpty(model.getSubTitle())) {
                    hnViewHolder.setVisibility(R.id.hwlistpattern_summary, View.GONE);
                } else {
                    hnViewHolder.setVisibility(R.id.hwlistpattern_summary, View.VISIBLE);
                    hnViewHolder.setText2(R.id.hwlistpattern_summary, model.getSubTitle());
                }
                // The arrow is shown on every type 0 row and sized from the adapter's fixed arrow
                // dimensions.
                hnViewHolder.setImageResource2(R.id.hwlistpattern_arrow_widget, R.drawable.hwlistpattern_arrow_right);
                hnViewHolder.setVisibility(R.id.hwlistpattern_arrow_widget, View.VISIBLE);
                hnViewHolder.setViewSize(R.id.hwlistpattern_arrow_widget,
                    (int) mContext.getResources().getDimension(R.dimen.hwlistpattern_item_right_arrow_width),
                    (int) mContext.getResources().getDimension(R.dimen.hwlistpattern_item_right_arrow_height));
            }
        }
        // Runs after the shared binding, so a subclass can override any widget the shared code
        // set.
        bindItemData(hnViewHolder, model, position, viewHolder.getItemViewType());
        // Passes the holder to the HnAbsCardAdapter binding last, after the content is in place.
        super.onBindViewHolder(viewHolder, position);
    }

    /**
     * Called again on each use rather than cached. getItemCount and getItemViewType treat a null
     * result as an empty list.
     */
    public abstract List<? extends HnIdProgressAndRedHotItemModel> getItems();

    @Override
    public int getGroupId(int position) {
        // An out-of-range position returns -1, the same value as a model's default group id.
        if (position >= getItems().size()) {
            return -1;
        }
        return getItems().get(position).getGroupId();
    }

    @Override
    public int getItemCount() {
        return getItems() == null ? 0 : getItems().size();
    }

    /**
     * Returns 0 for a null list, an out-of-range position or a null entry. Otherwise it returns
     * the model's layoutType, which also defaults to 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItems() == null || position >= getItems().size()) {
            return 0;
        }
        if (getItems().get(position) == null) {
            return 0;
        }
        return getItems().get(position).getLayoutType();
    }

    @NonNull
    @Override
    public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes are not applied from
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);
        return new ProgressViewHolder(view);
    }

    @Override
    public boolean isCardEffectEnable() {
        // Only defers to the base class.
        return super.isCardEffectEnable();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row with its position for the instrumentation agent before binding.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder creates every holder as a ProgressViewHolder.
        bindProgressItem((ProgressViewHolder) holder, position);
    }

    /**
     * Wraps the item view in an HnViewHolder once, when the holder is created, so that every later
     * bind reuses it.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public HnViewHolder hnViewHolder;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            hnViewHolder = new HnViewHolder(itemView);
        }
    }
}
