/*
 * Fragment that lists hot questions in a non-scrolling RecyclerView and opens the chosen one in
 * WebViewActivity. The question list and its read-write lock are static, so the fragment,
 * preLoadData and other code reached through the two static getters all work on the same data.
 * FindProblemKnowTask instances receive that lock and list; onCreate builds one,
 * initProblemListView runs it, and refresh and preLoadData start fresh ones. viewUpdate then shows
 * the title only when the shared list has entries and hands the list to the adapter.
 */
package com.hihonor.android.support.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.viewholder.BaseViewHolder;
import com.hihonor.android.support.bean.ProblemKnowBean;
import com.hihonor.android.support.task.basic.FindProblemKnowTask;
import com.hihonor.android.support.ui.WebViewActivity;
import com.hihonor.android.support.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HotAskFragment extends UpdatableFragment<ProblemKnowBean> {

    /**
     * 热门问题 列表
     */
    private RecyclerView mProblemListView;

    /**
     * 热门问题 Adapter
     */
    private BaseQuickAdapter<ProblemKnowBean, BaseViewHolder> mProblemAdapter = null;

    /**
     * 热门问题 数据集合
     */
    private static List<ProblemKnowBean> mProblemKnowList = new ArrayList<>();

    /**
     * 热门问题 数据读写锁
     */
    private static ReadWriteLock problemKnownReadWriteLock = new ReentrantReadWriteLock(true);
    /**
     * 热门问题标题
     */
    private View problemsTitle;

    /**
     * Built in onCreate and executed in initProblemListView; replaced when it has already left the
     * PENDING state.
     */
    private AsyncTask problemKnowRequesTask;
    private AsyncTask refreshProblemKnowTask;

    public static ReadWriteLock getProblemKnownReadWriteLock() {
        return problemKnownReadWriteLock;
    }

    public static List<ProblemKnowBean> getmProblemKnowList() {
        return mProblemKnowList;
    }

    /**
     * 打开知识页面
     */
    private void openKnowledgeItem(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Guards against a position past the adapter's current data, for example after the list
        // shrank.
        if (position < adapter.getData().size()) {
            ProblemKnowBean data = mProblemAdapter.getItem(position);
            if (data != null) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", data.getUrl());
                // Html.fromHtml turns the stored HTML title into plain text for the page title.
                intent.putExtra("titleName", Html.fromHtml(data.getKnowledgeTitle()).toString());
                // SINGLE_TOP reuses a WebViewActivity already on top of the stack instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * 初始化热门问题列表
     */
    private void initProblemListView(View rootView) {
        problemsTitle = rootView.findViewById(R.id.problems_title);
        mProblemListView = rootView.findViewById(R.id.rv_problem_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // The list itself never scrolls vertically; with nested scrolling also off below,
                // scroll handling is left to the surrounding layout.
                return false;
            }
        };
        mProblemListView.setLayoutManager(linearLayoutManager);
        CustomDecoration decorItem = new CustomDecoration(getActivity(), DividerItemDecoration.VERTICAL, false);
        decorItem.setDrawable(ContextCompat.getDrawable(getActivity(), R.color.magic_support_color_divider_horizontal));
        mProblemListView.addItemDecoration(decorItem);
        mProblemAdapter = new BaseQuickAdapter<ProblemKnowBean, BaseViewHolder>(R.layout.activity_problem_item_list) {
            @Override
            public void convert(BaseViewHolder helper, ProblemKnowBean item) {
                helper.setText(R.id.tv_title, Html.fromHtml(item.getKnowledgeTitle()).toString());
            }

        };

        mProblemAdapter.setOnItemClickListener((adapter, view, position) -> openKnowledgeItem(adapter, view, position));

        mProblemListView.setAdapter(this.mProblemAdapter);
        mProblemListView.setNestedScrollingEnabled(false);
        // An AsyncTask runs only once, so a task that has started or finished, for example when
        // the view is recreated, is swapped for a new one before execute.
        if (problemKnowRequesTask.getStatus() != AsyncTask.Status.PENDING) {
            problemKnowRequesTask = new FindProblemKnowTask(getActivity(), problemKnownReadWriteLock, mProblemKnowList);
        }
        problemKnowRequesTask.execute();
    }

    public static void preLoadData() {
        // Passes a null context, so it can fill the shared list before any fragment instance
        // exists.
        AsyncTask requestTask = new FindProblemKnowTask(null, problemKnownReadWriteLock, mProblemKnowList);
        requestTask.execute();
    }

    @Override
    public void preload() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        problemKnowRequesTask = new FindProblemKnowTask(getActivity(), problemKnownReadWriteLock, mProblemKnowList);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_ask, container, false);
        initProblemListView(rootView);
        return rootView;
    }

    @Override
    public void refresh() {
        refreshProblemKnowTask = new FindProblemKnowTask(getActivity(), problemKnownReadWriteLock, mProblemKnowList);
        ((FindProblemKnowTask) refreshProblemKnowTask).execute();
    }

    @Override
    public void viewUpdate(List<ProblemKnowBean> data) {
        // Reads the static list rather than the argument; the title is shown only when it holds at
        // least one entry.
        if (mProblemKnowList != null && mProblemKnowList.size() != 0) {
            problemsTitle.setVisibility(View.VISIBLE);
        } else {
            problemsTitle.setVisibility(View.GONE);
        }
        this.mProblemAdapter.setList(HotAskFragment.mProblemKnowList);
        this.mProblemAdapter.notifyDataSetChanged();
    }
}
