/*
 * Runs a keyword search and lists the hits, each showing its title or content with the matched
 * words colored, and opens a tapped hit in WebViewActivity. The query and an optional category or
 * offering-code filter come from the launching intent, which ProblemListActivity builds with the
 * QUERY_PARAM_KEY constants. doSearch clears the list, cancels any earlier SearchTask and starts a
 * new one. The results arrive in viewUpdate, which fills the adapter, toggles the no-result layout
 * and reports the search time measured from startTime. Submitting a new query in the search
 * fragment replaces q and calls doSearch again.
 */
package com.hihonor.android.support.ui;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.viewholder.BaseViewHolder;
import com.hihonor.android.support.bean.HitItem;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.report.HiAnalytics;
import com.hihonor.android.support.task.search.SearchTask;
import com.hihonor.android.support.ui.fragment.SearchFragment;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.android.support.view.CustomDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SearchResultActivity extends BaseActivity {
    /***
     * 按照产品分类搜索的参数
     */
    public static final String QUERY_PARAM_KEY_CATEGORY = "c";
    /***
     * 按照机型代码搜索的参数
     */
    public static final String QUERY_PARAM_KEY_OFFERING_CODES = "o";
    /***
     * 查询关键字q值
     */
    public static final String QUERY_PARAM_KEY_Q = "q";
    /***
     * logcat日志输出TAG
     */
    private static final String TAG = "SearchResultActivity";
    /***
     * 空字符串
     */
    private static final String EMPTY_STRING = "";

    public NBSTraceUnit _nbs_trace;

    private BaseQuickAdapter<HitItem, BaseViewHolder> searchResultAdapter;
    private RecyclerView searchResultRecyclerView;

    private SearchTask searchTask;

    /***
     * 本次搜索的开始时间
     */
    private long startTime;

    private SearchFragment searchFragment = null;
    private LinearLayout noResultLayout;

    /***
     * 待查询关键字
     */
    private String q;
    /**
     * 查询的分类
     */
    private String category;
    /**
     * 查询的机型
     */
    private String offerings;

    /**
     * Old results are cleared first, so they are not shown while the new search is running.
     */
    private void doSearch() {
        searchResultAdapter.setList(new ArrayList<HitItem>());
        searchResultAdapter.notifyDataSetChanged();


        // Only one search task is kept. A previous task is cancelled before the field is
        // overwritten.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        startTime = System.currentTimeMillis();
        searchTask = new SearchTask(this, q, category, offerings);
        searchTask.execute();
    }

    private void openItemDetail(BaseQuickAdapter adapter, View view, int position) {
        // Checks the position against the adapter's item count before reading the item, and
        // ignores a null item.
        if (position < searchResultAdapter.getItemCount()) {
            HitItem product = searchResultAdapter.getItem(position);

            if (product == null) {
                return;
            }
            Intent intent = new Intent(SearchResultActivity.this, WebViewActivity.class);
            // The detail URL is the base URL string resource with the hit's id appended.
            intent.putExtra("url", getString(R.string.support_knowledge_details_base_url) + product.get_id());
            String textString = product.getHighlightTitle();
            // The highlighted title can contain markup such as em tags, so it is flattened to
            // plain text for the detail title.
            intent.putExtra("titleName", Html.fromHtml(textString).toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Returns early if the fragment already exists, so at most one search fragment is created and
     * added.
     */
    private void initSearchViewFragment() {
        if (searchFragment != null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The fragment starts with the current query already filled in.
        searchFragment = SearchFragment.newInstance(q, true);
        searchFragment.setHostViewOperator(new SearchFragment.HostViewOperator() {
            @Override
            public void hideHostViewOnHistPanelShow() {
                // These callbacks use views that initView assigns, so they work only once initView
                // has run. In onCreate it runs immediately after this method.
                searchResultRecyclerView.setVisibility(View.GONE);
                // INVISIBLE marks a no-result layout that was showing before the history panel
                // opened, so only that one is restored. A GONE layout stays hidden.
                if (noResultLayout.getVisibility() == View.VISIBLE) {
                    noResultLayout.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void showHostViewOnHistPanelGone() {
                searchResultRecyclerView.setVisibility(View.VISIBLE);
                if (noResultLayout.getVisibility() == View.INVISIBLE) {
                    noResultLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        searchFragment.setCustomCancelOperator(new SearchFragment.CustomCancelOperator() {
            @Override
            public void onSearchCancel() {
                // Cancelling the search closes this screen instead of just clearing the box.
                finish();
            }
        });
        searchFragment.setSearchSubmitListener(new SearchFragment.SearchSubmitListener() {
            @Override
            public boolean doSearch(String query) {
                q = query;
                if (searchFragment != null) {
                    searchFragment.setQuery(q);
                }
                // 重新执行搜索
                SearchResultActivity.this.doSearch();
                return true;
            }
        });
        // Added under the tag "search_view" in the search area container.
        fragmentTransaction.replace(R.id.ll_search_area, searchFragment, "search_view");
        fragmentTransaction.commit();
    }

    private void initView() {
        noResultLayout = (LinearLayout) findViewById(R.id.no_result_found);
        setTitle(getString(R.string.support_search_res_title));
        searchResultRecyclerView = (RecyclerView) findViewById(R.id.rv_search_result_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        searchResultRecyclerView.setLayoutManager(layoutManager);
        CustomDecoration customDecoration = new CustomDecoration(this, DividerItemDecoration.VERTICAL, false);
        customDecoration.setDrawable(ContextCompat.getDrawable(this, R.color.magic_support_color_divider_horizontal));
        searchResultRecyclerView.addItemDecoration(customDecoration);

        searchResultAdapter = new BaseQuickAdapter<HitItem, BaseViewHolder>(R.layout.activity_problem_item_list) {
            // Context.getColor(int) needs API level 23, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void convert(@NonNull BaseViewHolder holder, HitItem item) {

                String textString;

                // 高亮关键字：标题含匹配时用标题，否则用内容
                if (item.getHighlightTitle().contains("<em>")) {
                    // Each em pair becomes a font tag colored with the functional blue color
                    // value. For example, "<em>wifi</em> setup" becomes "<font
                    // color='…'>wifi</font> setup", which Html.fromHtml then renders as colored
                    // text.
                    textString = item.getHighlightTitle().replace(
                            "<em>",
                            "<font color='"
                                    + SearchResultActivity.this.getColor(
                                    R.color.magic_functional_blue)
                                    + "'>").replace("</em>",
                            "</font>");
                } else {
                    textString = item.getHighlightContent().replace(
                            "<em>",
                            "<font color='"
                                    + SearchResultActivity.this.getColor(
                                    R.color.magic_functional_blue)
                                    + "'>").replace("</em>",
                            "</font>");
                }

                holder.setText(R.id.tv_title, Html.fromHtml(textString));
            }
        };

        // Taps go through openItemDetail, which bounds-checks the position.
        searchResultAdapter
                .setOnItemClickListener((adapter, view, position) -> openItemDetail(adapter, view, position));

        searchResultRecyclerView.setAdapter(searchResultAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies ScreenUtil's layout adjustment to the main content view after a configuration
        // change.
        ScreenUtil.updateView(SearchResultActivity.this, findViewById(R.id.main_content_view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        Log.i(TAG, "SEARCH_RESULT_VIEW_ON_CREATE");
        // Taken before setup; doSearch takes it again when each search starts, so the reported
        // search time covers only the search itself.
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        try {
            Intent intent = getIntent();

            q = intent.getStringExtra(QUERY_PARAM_KEY_Q);
            category = intent.getStringExtra(QUERY_PARAM_KEY_CATEGORY);
            offerings = intent.getStringExtra(QUERY_PARAM_KEY_OFFERING_CODES);
        } catch (Exception e) {
            Log.e(TAG, "获取待查询参数失败 " + e.getMessage());
            q = EMPTY_STRING;
        }

        // Falls back to the bundled search base URL only when none has been set yet, and does so
        // before the first search is started.
        if (CoreManager.searchApiBaseUrl == null) {
            CoreManager.searchApiBaseUrl = getString(R.string.support_search_base_url);
        }

        // The fragment is set up before initView, but its callbacks only run after onCreate
        // finishes.
        initSearchViewFragment();

        initView();

        ScreenUtil.updateView(this, findViewById(R.id.main_content_view));

        Log.i(TAG, "SEARCH_START");
        // The first search runs right away with the query from the intent.
        doSearch();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Cancels an outstanding search so it does not keep running after the screen is gone.
        super.onDestroy();
        if (searchTask != null) {
            searchTask.cancel(true);
        }
    }

    /**
     * Overrides the BaseActivity hook by toggling the search-result container.
     */
    @Override
    public void setChildVisibility(int visibility) {
        findViewById(R.id.fl_search_result).setVisibility(visibility);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void viewUpdate(@Nullable List resultList, @Nullable Class searchActivityClass) {
        // Unchecked cast of the raw list: the items are assumed to be HitItem.
        List<HitItem> mResullLists = resultList;
        searchResultAdapter.setList(mResullLists);
        searchResultAdapter.notifyDataSetChanged();

        if (mResullLists == null || mResullLists.isEmpty()) {
            noResultLayout.setVisibility(View.VISIBLE);
        } else {
            noResultLayout.setVisibility(View.GONE);
        }

        // Reports the event with startTime, which doSearch set when this search started.
        HiAnalytics.onSearchEvent(startTime);

        Log.i(TAG, "SEARCH_FINISH");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes each touch to gesture tracing before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps the super call in begin/end tracing calls for this class.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                getClass().getName());
        super.onStop();
    }

}
