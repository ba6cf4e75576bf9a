package com.hihonor.iap.core.ui.inside;

import android.view.View;

/**
 * Told which row of a purchase list was clicked: the view, its holder, the row's item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, ItemViewHolder holder, T data, int position);
}
