/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3's BaseLoadMoreModule (renamed into the support
 * module, source not in the first commit), without the footer view: when the last item is bound
 * while loading more is enabled and the last load is complete (or failed), the listener is asked
 * for the next page; loadMoreEnd stops it.
 */
package com.hihonor.android.support.adapter.base.module;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {
    private enum State { COMPLETE, LOADING, FAIL, END }

    private final BaseQuickAdapter<?, ?> adapter;

    private OnLoadMoreListener listener;

    private boolean enableLoadMore;

    private boolean autoLoadMore = true;

    private State state = State.COMPLETE;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        this.enableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void loadMoreComplete() {
        state = State.COMPLETE;
    }

    public void loadMoreEnd() {
        state = State.END;
    }

    public void loadMoreFail() {
        state = State.FAIL;
    }

    /**
     * Called by the adapter when it binds the item at position.
     */
    public void autoLoadMore(int position) {
        if (!autoLoadMore || !enableLoadMore || listener == null || position < adapter.getData().size() - 1) {
            return;
        }
        if (state == State.COMPLETE || state == State.FAIL) {
            state = State.LOADING;
            listener.onLoadMore();
        }
    }
}
