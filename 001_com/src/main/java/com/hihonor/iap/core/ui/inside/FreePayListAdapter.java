/*
 * RecyclerView adapter that shows a list of free-pay configs. onCreateViewHolder inflates a row
 * whose views FreePayViewHolder looks up once. onBindViewHolder tags the row for instrumentation
 * and then hands off to onBindItem. onBindItem chooses which views are visible from the config's
 * status and attaches two click handlers. Those handlers report back through the static listener
 * field, which is shared by every adapter instance.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.freepay.FreePayConfig;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 免密自动续费列表适配器
 *
 */
@NBSInstrumented
public final class FreePayListAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one listener serves all adapters; the click handlers read it at click time, so
     * assigning a new one affects rows that are already bound.
     */
    public static OnFreePayActionListener listener;
    /**
     * Raw list; onBindItem casts each element to FreePayConfig, so an element of any other type
     * fails when its row is bound.
     */
    public ArrayList items = new ArrayList();

    public final void onBindItem(@NonNull FreePayViewHolder holder, int position) {
        final FreePayConfig freePayConfig = (FreePayConfig) this.items.get(position);

        holder.descText.setText(freePayConfig.getMerchantDesc());
        // A null status hides the state views and clears both click listeners.
        if (freePayConfig.getFreePayStatus() != null) {
            // Status 1 shows the opened text with the arrow, and status 2 shows the closing text
            // with a progress bar. Any other non-null value, for example 0, shows only the open
            // button.
            if (freePayConfig.getFreePayStatus().intValue() == 1) {
                holder.statusText.setText(com.hihonor.iap.core.res.R.string.password_free_pay_opened);
                holder.openButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);
            } else if (freePayConfig.getFreePayStatus().intValue() == 2) {
                holder.statusText.setText(com.hihonor.iap.core.res.R.string.password_free_pay_closing);
                holder.openButton.setVisibility(View.GONE);
                holder.arrowIcon.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.openButton.setText(com.hihonor.iap.core.res.R.string.password_free_pay_not_opened);
                holder.openButton.setVisibility(View.VISIBLE);
                holder.arrowIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
            }
            // A new handler is made on every bind and captures the current position and config, so
            // a recycled holder reports the item it now shows, not an earlier one.
            holder.openButton.setOnClickListener(new FreePayButtonClickListener(position, freePayConfig));
            holder.itemView.setOnClickListener(new FreePayItemClickListener(position, freePayConfig));
        } else {
            holder.openButton.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.openButton.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
        // Only the row at position 1 hides its divider; in a three-row list, rows 0 and 2 keep
        // theirs.
        if (position == 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The head icon is made visible on every bind, whatever the status.
        holder.headIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row is tagged for the instrumentation agent before it is bound.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        this.onBindItem((FreePayViewHolder) holder, position);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_free_pay, parent, false);
        return new FreePayViewHolder(view);
    }

    /**
     * 免密自动续费数据载体
     *
     */
    public static final class FreePayViewHolder extends RecyclerView.ViewHolder {

        public HwImageView arrowIcon;
        public HwTextView descText;
        public View divider;
        public HwImageView headIcon;
        public HwButton openButton;
        public HwProgressBar progressBar;
        public HwTextView statusText;

        public FreePayViewHolder(@NonNull View view) {
            super(view);
            // Each view is looked up once, when the holder is created, and then reused across
            // binds.
            this.headIcon = view.findViewById(R.id.view_head1);
            this.descText = view.findViewById(R.id.tvDesc);
            this.openButton = view.findViewById(R.id.but_isopen);
            this.statusText = view.findViewById(R.id.tv_isopen);
            this.progressBar = view.findViewById(R.id.iv_progress);
            this.arrowIcon = view.findViewById(R.id.iv_forget_arrow);
            this.divider = view.findViewById(R.id.line);
        }
    }

    public interface OnFreePayActionListener {

        /**
         * statusCode receives the config's status as an int: 1 for opened, 2 for closing, other
         * values otherwise.
         */
        void onFreePayAction(View view, int position, int statusCode);
    }
}
