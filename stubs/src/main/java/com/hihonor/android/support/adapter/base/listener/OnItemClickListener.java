/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3's OnItemClickListener (renamed into the support
 * module, source not in the first commit).
 */
package com.hihonor.android.support.adapter.base.listener;

import android.view.View;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
