package com.hihonor.iap.core.ui.inside.widget.rv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * The purchase screens' list: item clicks by position, loading of the next page when the list is
 * scrolled to its end (after loadMoreDelay), and the pull-to-refresh listener and state. The UI
 * kit of this build draws no refresh header, so a refresh starts only from the screen's code.
 */
public class CoreRecyclerView extends HwRecyclerView {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int LOAD_MORE_IDLE = 0;

    private static final int LOAD_MORE_LOADING = 1;

    private static final int LOAD_MORE_END = 2;

    public OnLoadMoreListener loadMoreListener;

    /**
     * Milliseconds between reaching the end of the list and asking for the next page.
     */
    public long loadMoreDelay;

    private OnRefreshListener refreshListener;

    private boolean refreshing;

    private boolean loadMoreEnabled;

    private int loadMoreState = LOAD_MORE_IDLE;

    private boolean stateViewEnabled = true;

    private int footerLayoutId;

    public CoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public CoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    private void startLoadMore() {
        if (!loadMoreEnabled || loadMoreState != LOAD_MORE_IDLE || refreshing || loadMoreListener == null) {
            return;
        }
        loadMoreState = LOAD_MORE_LOADING;
        OnLoadMoreListener listener = loadMoreListener;
        postDelayed(listener::onLoadMore, loadMoreDelay);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener((itemView, position, id) -> {
            if (listener == null || position == NO_POSITION) {
                return false;
            }
            listener.onItemClick(itemView, position);
            return true;
        });
    }

    /**
     * @param blurEnabled whether the refresh header would blur (the screens pass the blur ability)
     */
    public void setRefreshListener(boolean blurEnabled, OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * The page arrived and more may follow.
     */
    public void loadMoreComplete() {
        loadMoreState = LOAD_MORE_IDLE;
    }

    /**
     * The page failed: the next scroll to the end asks again.
     */
    public void loadMoreFail() {
        loadMoreState = LOAD_MORE_IDLE;
    }

    /**
     * The last page arrived: no more are asked for.
     */
    public void loadMoreEnd() {
        loadMoreState = LOAD_MORE_END;
    }

    /**
     * The views placed above the adapter's items (none: this list adds no header), which a screen subtracts from a
     * layout position to get the adapter's index.
     */
    public int getCustomTopItemViewCount() {
        return 0;
    }

    public void setStateViewEnabled(boolean enabled) {
        this.stateViewEnabled = enabled;
    }

    public void setFooterLayout(int layoutId) {
        this.footerLayoutId = layoutId;
    }
}
