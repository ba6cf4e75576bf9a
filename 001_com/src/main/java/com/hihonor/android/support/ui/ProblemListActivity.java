/*
 * Shows a paged list of knowledge items for one product category or device and opens a tapped item
 * in WebViewActivity. The category code, name and type come from the launching intent.
 * sendFindProblemKnowRequest starts a background task for page curPage, and the result comes back
 * through viewUpdate, which either replaces the list (page 1) or appends to it. Pull-to-refresh
 * and load-more both work by changing curPage and then calling the same request method. At most
 * one task runs at a time. When the search component is enabled, searches open
 * SearchResultActivity scoped to this category or device.
 */
package com.hihonor.android.support.ui;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.LoadMoreAdapter;
import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.listener.OnLoadMoreListener;
import com.hihonor.android.support.bean.Function;
import com.hihonor.android.support.bean.ProblemKnowBean;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.task.AbstractRequestTask;
import com.hihonor.android.support.task.basic.FindDeviceKnowTask;
import com.hihonor.android.support.task.basic.FindProblemKnowTask;
import com.hihonor.android.support.ui.fragment.SearchFragment;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.android.support.view.CustomDecoration;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ProblemListActivity extends BaseActivity {
    private static final String TAG = "ProblemListActivity";

    /**
     * Type value that selects the device variant: the device task in place of the problem task,
     * and the offering-codes search parameter in place of the category parameter.
     */
    public static final String TYPE_DEVICE = "d";

    public NBSTraceUnit _nbs_trace;

    /**
     * Cleared on refresh and in onDestroy.
     */
    private List<ProblemKnowBean> mProblemKnowList = new LinkedList<>();

    /**
     * Holds every item received since the last page-1 load. viewUpdate resets it on page 1 and
     * appends each page after that.
     */
    private List<ProblemKnowBean> sourceData = new ArrayList<>();
    private RecyclerView mProblemListView;
    private LoadMoreAdapter mProblemAdapter = null;

    private LinearLayout noRltTips;
    private HwProgressBar mProgressBar;
    private AbstractRequestTask task;
    private String productCategoryCode;
    private String productCategoryName;
    private String type;

    private HwSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set by pull-to-refresh so the next viewUpdate ends the refresh animation and turns load-more
     * back on.
     */
    private boolean isRefresh = false;

    /**
     * One-based page the next or latest request asks for. It is raised before a load-more request
     * and lowered again if that request fails.
     */
    private int curPage = 1;
    private int totalPage = 0;
    private SearchFragment searchFragment = null;

    /**
     * Checks the position against the adapter's data size before reading the item, so a stale
     * click position cannot read past the list.
     */
    private void openItemDetail(BaseQuickAdapter adapter, View view, final int position) {
        if (position < adapter.getData().size()) {
            ProblemKnowBean problem = mProblemAdapter.getItem(position);

            if (problem != null) {
                Intent intent = new Intent(ProblemListActivity.this, WebViewActivity.class);
                intent.putExtra("url", problem.getUrl());
                String textString = problem.getKnowledgeTitle();
                // The title may contain HTML markup, so it is parsed and flattened to plain text
                // for the detail screen's title.
                intent.putExtra("titleName", Html.fromHtml(textString).toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Must run after mProblemListView is assigned, because it attaches the new adapter to that
     * view.
     */
    private void initLoadMore() {
        mProblemAdapter = new LoadMoreAdapter();

        mProblemAdapter.setOnItemClickListener(
                (adapter, view, position) -> openItemDetail(adapter, view, position));

        mProblemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request so viewUpdate appends the result. For
                // example, curPage 2 becomes 3, and if the result is null viewUpdate sets it back
                // to 2.
                curPage = curPage + 1;
                mProblemAdapter.getLoadMoreModule().setEnableLoadMore(true);
                sendFindProblemKnowRequest();
            }
        });

        // Lets the adapter's load-more module call onLoadMore by itself, instead of waiting for an
        // explicit request.
        mProblemAdapter.getLoadMoreModule().setAutoLoadMore(true);

        mProblemListView.setAdapter(mProblemAdapter);
    }

    private void initProblemListView() {
        mSwipeRefreshLayout.setCallback(new HwSwipeRefreshLayout.Callback() {
            @Override
            public void onRefreshStart() {
                // Load-more is turned off during a refresh so scrolling cannot start a request for
                // a later page while page 1 is being reloaded.
                mProblemAdapter.getLoadMoreModule().setEnableLoadMore(false);
                isRefresh = true;
                // A running task is cancelled and dropped. Otherwise the guard in
                // sendFindProblemKnowRequest would skip the fresh page-1 request.
                if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                    task.cancel(true);
                    task = null;
                }
                // Going back to page 1 makes viewUpdate replace the list instead of appending to
                // it.
                ProblemListActivity.this.curPage = 1;
                mProblemKnowList.clear();
                sourceData.clear();
                mProblemAdapter.notifyDataSetChanged();
                sendFindProblemKnowRequest();
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public boolean needToWait() {
                return true;
            }
        });

        // The refresh callback above refers to the adapter only when it fires, so wiring it before
        // the list view exists is fine.
        mProblemListView = (RecyclerView) findViewById(R.id.rv_problem_list);
        LinearLayoutManager layoutmanger = new LinearLayoutManager(this);
        mProblemListView.setLayoutManager(layoutmanger);
        CustomDecoration customDecoration = new CustomDecoration(this,
                DividerItemDecoration.VERTICAL, false);
        Drawable drawable = ContextCompat.getDrawable(this, R.color.magic_support_color_divider_horizontal);
        customDecoration.setDrawable(drawable);
        mProblemListView.addItemDecoration(customDecoration);

        initLoadMore();

    }

    /**
     * The host-view callbacks hide the list while the search history panel is showing, and restore
     * it when the panel closes.
     */
    private SearchFragment initSearchViewFragment() {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setHostViewOperator(new SearchFragment.HostViewOperator() {
            @Override
            public void hideHostViewOnHistPanelShow() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
                // INVISIBLE marks a no-result tip that was visible before the panel opened. That
                // way only such a tip is restored later, and a tip that was GONE stays GONE.
                if (noRltTips.getVisibility() == View.VISIBLE) {
                    noRltTips.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void showHostViewOnHistPanelGone() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                if (noRltTips.getVisibility() == View.INVISIBLE) {
                    noRltTips.setVisibility(View.VISIBLE);
                }
            }
        });

        searchFragment.setSearchSubmitListener(new SearchFragment.SearchSubmitListener() {
            @Override
            public boolean doSearch(String query) {
                Intent searchIntent = new Intent(ProblemListActivity.this,
                        SearchResultActivity.class);
                searchIntent.putExtra(SearchResultActivity.QUERY_PARAM_KEY_Q, query);
                // Device lists scope the search by offering codes, and category lists scope it by
                // category, both using the same productCategoryCode.
                if (TYPE_DEVICE.equals(ProblemListActivity.this.type)) {
                    searchIntent.putExtra(SearchResultActivity.QUERY_PARAM_KEY_OFFERING_CODES, ProblemListActivity.this.productCategoryCode);
                } else {
                    searchIntent.putExtra(SearchResultActivity.QUERY_PARAM_KEY_CATEGORY, ProblemListActivity.this.productCategoryCode);
                }
                startActivity(searchIntent);
                // The query text is cleared after the results screen starts, so returning here
                // shows an empty search box.
                searchFragment.clearQueryText();
                return true;
            }
        });
        return searchFragment;

    }

    private void initView() {
        noRltTips = (LinearLayout) findViewById(R.id.no_result_found);
        setTitle(productCategoryName);
        mProgressBar = (HwProgressBar) findViewById(R.id.ota_progressbar);
        mSwipeRefreshLayout = (HwSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // The progress bar stays visible until the first viewUpdate hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        Map<String, Function> config = CoreManager.getComponentsConfig();
        // The search fragment is added only when the components config has a "search" entry whose
        // isEnable() returns true.
        if (config.containsKey("search")
                && config.get("search").isEnable()) {
            searchFragment = initSearchViewFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.ll_search_area_local, searchFragment, "search");
            fragmentTransaction.commit();
        }

        // Runs after mSwipeRefreshLayout is found, because initProblemListView installs its
        // callback on that view.
        initProblemListView();
    }

    private void sendFindProblemKnowRequest() {
        // A new request starts only when there is no task or the last one has finished. While a
        // task is pending, calls are ignored.
        if (task == null || task.getStatus().equals(AsyncTask.Status.FINISHED)) {
            if (TYPE_DEVICE.equals(type)) {
                // Each request asks for a page of 20 items at page curPage.
                task = new FindDeviceKnowTask(this, productCategoryCode, Integer.valueOf(20),
                        Boolean.valueOf(true), Integer.valueOf(curPage));
            } else {
                task = new FindProblemKnowTask(this, productCategoryCode, Integer.valueOf(20),
                        Boolean.valueOf(true), Integer.valueOf(curPage));
            }
            task.execute();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies ScreenUtil's layout adjustment to the main content view whenever the
        // configuration changes.
        ScreenUtil.updateView(newConfig, findViewById(R.id.main_content_view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        // If reading the extras throws, the three fields stay null and the screen still loads,
        // with a null title and code.
        try {
            Intent intent = getIntent();
            this.productCategoryCode = intent.getStringExtra("productCategoryCode");
            this.productCategoryName = intent.getStringExtra("productCategoryName");
            this.type = intent.getStringExtra("type");
        } catch (Exception e) {
            Log.e("ProblemActivity", "onCreate() Exception : get params from intent error");
        }
        // initView must run before the first request, because viewUpdate uses the adapter and
        // views it creates.
        initView();

        ScreenUtil.updateView(this, findViewById(R.id.main_content_view));
        curPage = 1;
        totalPage = 0;
        sendFindProblemKnowRequest();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the adapter and the list, and resets paging.
        mProblemAdapter.setList(null);
        mProblemKnowList.clear();
        curPage = 1;
        totalPage = 0;

        // Only a task that is still running and not already cancelled is cancelled here.
        if ((task != null) && (!task.isCancelled()) && (task.getStatus() == AsyncTask.Status.RUNNING)) {
            task.cancel(true);
        }

    }

    /**
     * Overrides the BaseActivity hook by toggling the problems container.
     */
    @Override
    public void setChildVisibility(int visibility) {
        findViewById(R.id.problems).setVisibility(visibility);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void viewUpdate(@Nullable List resultList, @Nullable Class searchActivityClass) {

        // Unchecked cast of the raw list: the items are assumed to be ProblemKnowBean.
        List<ProblemKnowBean> problemKnowInfoList = resultList;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        // Ends a pull-to-refresh on any result, success or failure, and turns load-more back on.
        if (isRefresh) {
            isRefresh = false;
            mSwipeRefreshLayout.notifyRefreshStatusEnd();
            mProblemAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        if (problemKnowInfoList == null) {
            // Undoes the increment done by onLoadMore. Page 1 is never lowered below 1.
            if (curPage > 1) {
                curPage = curPage - 1;
            }
            mProblemAdapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        // Page 1 replaces the adapter's list and restarts sourceData. Later pages append to both.
        if (curPage == 1) {
            mProblemAdapter.setList(problemKnowInfoList);
            sourceData.clear();
        } else {
            mProblemAdapter.addData(problemKnowInfoList);
        }
        sourceData.addAll(problemKnowInfoList);
        // Loading ends once a page comes back empty or the current page equals the task's total
        // page count. For example, with 3 total pages, page 3 ends it and pages 1–2 allow more.
        if (problemKnowInfoList.size() == 0 || curPage == task.getTotalPage()) {
            mProblemAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mProblemAdapter.getLoadMoreModule().loadMoreComplete();
        }

        // The no-result tip changes only on page 1. An empty later page leaves it as it is.
        if (curPage == 1 && (problemKnowInfoList == null || problemKnowInfoList.size() == 0)) {
            if (noRltTips != null) {
                noRltTips.setVisibility(View.VISIBLE);
            }
        } else if (curPage == 1 && noRltTips != null) {
            noRltTips.setVisibility(View.GONE);
        }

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
