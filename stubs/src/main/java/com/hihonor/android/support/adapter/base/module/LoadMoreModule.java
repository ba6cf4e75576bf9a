/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3's LoadMoreModule (renamed into the support module,
 * source not in the first commit): an adapter that implements it has a load-more module.
 */
package com.hihonor.android.support.adapter.base.module;

public interface LoadMoreModule {
}
