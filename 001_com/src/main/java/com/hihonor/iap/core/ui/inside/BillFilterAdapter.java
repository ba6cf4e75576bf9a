/*
 * Shows bill filter options as a single-choice list of toggle rows. The constructor takes the
 * first bean marked checked as the selection. A user check or selectAllItem moves the checked flag
 * in the shared bean list from the old index to the new one and refreshes both rows.
 * getSelectedType then reports the chosen type.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.BillFilterBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Core Function: 账单筛选的适配器
 */
@NBSInstrumented
public final class BillFilterAdapter extends RecyclerView.Adapter {
    /**
     * The adapter stores this reference and writes checked flags straight into its beans, so the
     * list itself records the current choice.
     */
    public final List<BillFilterBean> filterItems;

    /**
     * Index the adapter treats as checked; it stays 0 when no bean is checked or the list is
     * empty.
     */
    public int selectedPosition;

    public BillFilterAdapter(List<BillFilterBean> filterItems) {
        this.filterItems = filterItems;
        // Only the first checked bean counts: for flags [false, true, true] selectedPosition
        // becomes 1.
        for (int index = 0; index < filterItems.size(); index++) {
            if (filterItems.get(index).isChecked()) {
                selectedPosition = index;
                break;
            }
        }
    }

    @NonNull
    public final FilterItemHolder createFilterHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_filter, parent, false);
        FilterItemHolder holder = new FilterItemHolder(view);
        // Kept on the holder so onBindViewHolder can reattach it; the lambda reads the row
        // position only when the check fires.
        holder.checkedChangeListener = (buttonView, isChecked) -> onItemChecked(holder, buttonView, isChecked);
        return holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFilterHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        FilterItemHolder filterHolder = (FilterItemHolder) holder;
        BillFilterBean item = filterItems.get(position);
        String text = item.getText();
        boolean isChecked = item.isChecked();
        filterHolder.filterItem.setTextOn(text);
        filterHolder.filterItem.setTextOff(text);
        // A checked row is not clickable, so the selection moves only by checking another row.
        filterHolder.filterItem.setClickable(!isChecked);
        // detach the listener so that restoring the state does not count as a user selection
        filterHolder.filterItem.setOnCheckedChangeListener(null);
        filterHolder.filterItem.setChecked(isChecked);
        filterHolder.filterItem.setOnCheckedChangeListener(filterHolder.checkedChangeListener);
    }

    public final void selectAllItem() {
        for (int index = 0; index < filterItems.size(); index++) {
            if (filterItems.get(index).getType().equals("ALL")) {
                // Only an ALL bean other than the current selection is taken: with ALL at 0 and
                // selection 3, row 3 is cleared and row 0 checked.
                if (index != selectedPosition) {
                    filterItems.get(selectedPosition).setChecked(false);
                    notifyItemChanged(selectedPosition);
                    filterItems.get(index).setChecked(true);
                    notifyItemChanged(index);
                    selectedPosition = index;
                    return;
                }
            }
        }
    }

    private void onItemChecked(FilterItemHolder holder, CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored; with selection 2 and a check on row 0, bean 2 is cleared, both
        // rows refresh and selectedPosition becomes 0.
        if (isChecked) {
            filterItems.get(selectedPosition).setChecked(false);
            notifyItemChanged(selectedPosition);
            int position = holder.getLayoutPosition();
            filterItems.get(position).setChecked(true);
            notifyItemChanged(position);
            selectedPosition = position;
        }
    }

    /**
     * Needs a non-empty list, since it reads filterItems at selectedPosition.
     */
    public final String getSelectedType() {
        return filterItems.get(selectedPosition).getType();
    }

    @Override
    public int getItemCount() {
        return filterItems.size();
    }
}
