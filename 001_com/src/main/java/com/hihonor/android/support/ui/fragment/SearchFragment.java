/*
 * Fragment that hosts a search bar, a cancel button and a wrapping panel of past queries.
 * Arguments from newInstance give the first query and whether the cancel button always shows;
 * onCreateView builds the views and onResume loads a fresh history cache into the adapter. Focus
 * drives the rest: gaining focus shows the history panel when it has entries and lets the host
 * hide its own views, and losing focus reverses this. A submitted query or a tapped history item
 * goes through startSearch, which records it in history and hands it to the SearchSubmitListener.
 * Host behaviour is plugged in through the three listener interfaces at the end.
 */
package com.hihonor.android.support.ui.fragment;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.viewholder.BaseViewHolder;
import com.hihonor.android.support.search.SearchHistoryCache;
import com.hihonor.android.support.search.SearchHistoryCacheMemory;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwsearchview.widget.HwSearchView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SearchFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_Q = "query";

    private static final String ARG_CNL_BTN_ALW_SHOW = "cancel";

    private static final String EMPTY_STRING = "";

    /**
     * Created anew in each onResume; null until the first onResume.
     */
    private SearchHistoryCache searchHistoryCache;

    private HostViewOperator hostViewOperator;

    private CustomCancelOperator customCancelOperator;

    private SearchSubmitListener searchSubmitListener;

    private View histPanel;

    private HwButton clearHistBtn;

    private RecyclerView histListRecView;

    private BaseQuickAdapter<String, BaseViewHolder> histAdapter;

    private HwSearchView searchView;

    private HwButton searchCancelButton;

    private View view;

    private boolean alwaysShowCancelBtn;

    /**
     * Current query text; set from arguments or setQuery and written into the search view when it
     * is set up.
     */
    private String q;

    /**
     * Stores the query and cancel-button flag in the arguments bundle, which onCreate reads back.
     */
    public static SearchFragment newInstance(
            String q, boolean alwaysShowCancelBtn) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_Q, q);
        args.putBoolean(ARG_CNL_BTN_ALW_SHOW, alwaysShowCancelBtn);
        fragment.setArguments(args);
        return fragment;
    }

    public void setHostViewOperator(HostViewOperator hostViewOperator) {
        this.hostViewOperator = hostViewOperator;
    }

    public void setCustomCancelOperator(CustomCancelOperator customCancelOperator) {
        this.customCancelOperator = customCancelOperator;
    }

    public void setSearchSubmitListener(SearchSubmitListener searchSubmitListener) {
        this.searchSubmitListener = searchSubmitListener;
    }

    public void setQuery(String newQuery) {
        this.q = newQuery;
        // Before the view exists only the field is updated; initSearchView applies it later.
        if (this.searchView != null) {
            this.searchView.setQuery(newQuery, false);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        if (id == R.id.btn_search_cancel) {
            searchCancel(view);
        } else if (id == R.id.btn_hist_clear) {
            clearHist(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dropping focus fires onQueryFocusChange with false, which hides the history panel and
        // gives the host back its views.
        this.searchView.clearFocus();
    }

    private void clearHist(View view) {
        // Removal is announced with the size read before clearCache, since the size drops to zero
        // once the cache is emptied.
        histAdapter.notifyItemRangeRemoved(0, searchHistoryCache.getCacheSize());
        searchHistoryCache.clearCache();
        this.view.findViewById(R.id.hist_panel).setVisibility(View.GONE);
    }

    private void searchCancel(View view) {
        this.searchView.clearFocus();
        clearQueryText();
        if (this.customCancelOperator != null) {
            this.customCancelOperator.onSearchCancel();
        }
    }

    private void initView() {
        histPanel = this.view.findViewById(R.id.hist_panel);
        this.clearHistBtn = this.view.findViewById(R.id.btn_hist_clear);
        this.clearHistBtn.setOnClickListener(this);
        histListRecView = this.view.findViewById(R.id.rv_hist);
        // Lays history entries out in rows that wrap onto new lines, like tags.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity().getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        this.histListRecView.setLayoutManager(flexboxLayoutManager);
        this.histListRecView.setItemViewCacheSize(8);
        initHistoryAdapter();
        this.searchCancelButton = this.view.findViewById(R.id.btn_search_cancel);
        this.searchCancelButton.setOnClickListener(this);

        this.searchView = this.view.findViewById(R.id.support_search_bar);
        this.searchView.setFocusMode(1);
        initSearchView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.q = getArguments().getString(ARG_Q);
            this.alwaysShowCancelBtn = getArguments().getBoolean(ARG_CNL_BTN_ALW_SHOW);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_search, container, false);
        initView();
        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.searchHistoryCache = new SearchHistoryCacheMemory(getActivity().getApplicationContext());
        histAdapter.setNewInstance(this.searchHistoryCache.getCache());
    }

    private void onQueryFocusChange(View v, boolean hasFocus) {
        showHistPanel(hasFocus);
        // The cancel button shows while the field has focus, or always when the fragment was
        // created with that flag.
        if (hasFocus || this.alwaysShowCancelBtn) {
            this.searchCancelButton.setVisibility(View.VISIBLE);
        } else {
            this.searchCancelButton.setVisibility(View.GONE);
        }
    }

    private void initSearchView() {
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Making the field unfocusable before the search stops it from taking focus again
                // and reopening the history panel.
                searchView.setFocusable(false);
                return startSearch(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to the search view's default handling.
                return false;
            }
        });

        this.searchView.setOnQueryTextFocusChangeListener((View v, boolean hasFocus) -> onQueryFocusChange(v, hasFocus));
        this.searchView.setSubmitButtonEnabled(false);
        // Opens the search field expanded, then clears focus so the history panel and keyboard
        // stay closed until the user taps in.
        this.searchView.setIconified(false);
        this.searchView.clearFocus();
        this.searchView.setVisibility(View.VISIBLE);
        // Passing false fills in the query without submitting it.
        this.searchView.setQuery(this.q, false);
    }

    private void showHistPanel(Boolean isShow) {
        if (isShow) {
            if (this.searchHistoryCache != null) {
                // Even on focus the panel stays hidden while the history is empty or the cache has
                // not been created yet.
                this.histPanel.setVisibility(this.searchHistoryCache.getCacheSize() != 0 ? View.VISIBLE : View.GONE);
            }
            if (this.hostViewOperator != null) {
                this.hostViewOperator.hideHostViewOnHistPanelShow();
            }
            histAdapter.notifyDataSetChanged();
        } else {
            this.histPanel.setVisibility(View.GONE);
            if (this.hostViewOperator != null) {
                this.hostViewOperator.showHostViewOnHistPanelGone();
            }
        }
    }

    /**
     * Records the query in history before searching, so repeated or tapped queries are added
     * again; with no listener it reports the query as handled by returning true.
     */
    private boolean startSearch(String query) {
        this.searchHistoryCache.addNewItem(query);
        searchView.clearFocus();
        if (this.searchSubmitListener != null) {
            return this.searchSubmitListener.doSearch(query);
        } else {
            return true;
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reruns the tapped past query through the same path as a typed submission.
        String q = histAdapter.getItem(position);
        startSearch(q);
    }

    private void initHistoryAdapter() {
        histAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.hist_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_hist, item);
            }
        };
        histAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        histAdapter.setHasStableIds(true);
        this.histListRecView.setAdapter(histAdapter);
    }

    public void clearQueryText() {
        if (searchView != null) {
            searchView.setQuery(EMPTY_STRING, false);
        }
    }

    /**
     * Lets the host hide its own views while the history panel is shown and restore them when it
     * goes away.
     */
    public interface HostViewOperator {
        void hideHostViewOnHistPanelShow();

        void showHostViewOnHistPanelGone();
    }

    public interface CustomCancelOperator {
        void onSearchCancel();
    }

    /**
     * The boolean returned by doSearch becomes the result of the search view's submit handling.
     */
    public interface SearchSubmitListener {
        boolean doSearch(String query);
    }
}
