/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3's OnLoadMoreListener (renamed into the support
 * module, source not in the first commit).
 */
package com.hihonor.android.support.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
