/*
 * Shows a list of AboutIapItemBean rows in a card-style RecyclerView, each drawn as a preference
 * row with a title, a right arrow and a hidden detail text. onCreateViewHolder inflates the row
 * through createItemViewHolder, which also keeps the inflated view in currentItemView.
 * onBindViewHolder tags the row for instrumentation and then calls bindItemView to fill it. Row
 * clicks reach itemClickListener with the position and the bean's item type, but only for rows
 * bound while the listener was set. The items list is read on every count and bind, so a change to
 * it shows only after the adapter is told to refresh.
 */
package com.hihonor.iap.core.ui.inside;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.about.AboutIapItemBean;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public final class AboutIapAdapter extends HnAbsCardAdapter {
    /**
     * Holds the view from the latest createItemViewHolder call; each newly inflated row replaces
     * it.
     */
    public View currentItemView;
    public HwRecyclerView.OnItemClickListener itemClickListener;
    /**
     * Row data indexed by adapter position; getItemCount reports 0 when this is null.
     */
    public List<AboutIapItemBean> items = new ArrayList();

    /**
     * Looks up the title, arrow and detail views once per inflated row; each lookup can return
     * null if the layout lacks that id, and bindItemView checks for that.
     */
    public final class PreferenceViewHolder extends RecyclerView.ViewHolder {
        public HwImageView arrowView;
        public HwTextView detailView;
        public HwTextView titleView;

        public PreferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = (HwTextView) itemView.findViewById(R.id.hwlistpattern_title);
            this.arrowView = (HwImageView) itemView.findViewById(R.id.hwlistpattern_arrow_widget);
            this.detailView = (HwTextView) itemView.findViewById(R.id.hwlistpattern_detail);
        }
    }

    @NonNull
    public final PreferenceViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself, and a view that
        // already has a parent cannot be added again.
        this.currentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwlistpattern_preference, parent, false);
        return new PreferenceViewHolder(this.currentItemView);
    }

    /**
     * Passes the row's item type as the third argument to the listener, then closes the
     * instrumentation event for the click.
     */
    private void onItemClicked(int position, AboutIapItemBean itemBean, View view) {
        this.itemClickListener.onItemClick(view, position, itemBean.getItemType());
        NBSActionInstrumentation.onClickEventExit();
    }

    @SuppressLint({"NewApi"})
    public final void bindItemView(@NonNull PreferenceViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        // There is no bounds check, so position must be below items.size().
        final AboutIapItemBean itemBean = this.items.get(position);
        if (holder.titleView == null) {
            // Falls back to the most recently inflated row
            holder.titleView = (HwTextView) this.currentItemView.findViewById(R.id.hwlistpattern_title);
        }
        holder.titleView.setText(itemBean.getLeftContent());
        if (holder.arrowView != null) {
            holder.arrowView.setImageResource(R.drawable.hwlistpattern_arrow_right);
            holder.arrowView.setVisibility(View.VISIBLE);
        }
        if (holder.detailView != null) {
            // GONE hides the detail text and takes no space.
            holder.detailView.setVisibility(View.GONE);
        }
        // The listener is read at bind time, so rows bound while it is null get no click handler,
        // and a recycled row keeps whatever handler an earlier bind gave it.
        if (this.itemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClicked(position, itemBean, view));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    @Override
    public final int getItemCount() {
        List<AboutIapItemBean> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only ever returns a PreferenceViewHolder.
        bindItemView((PreferenceViewHolder) holder, position);
    }

    @Override
    public final int getGroupId(int position) {
        // Every position returns 0, so all rows report the same group.
        return 0;
    }
}
