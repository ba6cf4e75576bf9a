/*
 * Holds one filter row for a RecyclerView adapter, finding its ToggleButton once by id when the
 * holder is built.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FilterItemHolder extends RecyclerView.ViewHolder {
    /**
     * Starts null; the holder never attaches it to filterItem, so whoever sets it must register it
     * too.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public final ToggleButton filterItem;

    public FilterItemHolder(@NonNull View view) {
        super(view);
        this.filterItem = (ToggleButton) view.findViewById(R.id.filter_item);
    }
}
