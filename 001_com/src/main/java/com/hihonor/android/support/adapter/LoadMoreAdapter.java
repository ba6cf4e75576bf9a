/*
 * Shows each ProblemKnowBean as one row of the activity_problem_item_list layout, with paging
 * behaviour supplied by LoadMoreModule.
 */
package com.hihonor.android.support.adapter;

import android.text.Html;

import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.module.LoadMoreModule;
import com.hihonor.android.support.adapter.base.viewholder.BaseViewHolder;
import com.hihonor.android.support.bean.ProblemKnowBean;

import org.jetbrains.annotations.NotNull;

/**
 * 上拉加载adapter
 */
public class LoadMoreAdapter extends BaseQuickAdapter<ProblemKnowBean, BaseViewHolder> implements LoadMoreModule {
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ProblemKnowBean knowledgeBaseBean) {
        // The title is parsed as HTML and turned back into plain text, so tags are dropped and
        // entities such as &amp; become their characters before display.
        baseViewHolder.setText(R.id.tv_title, Html.fromHtml(knowledgeBaseBean.getKnowledgeTitle()).toString());
    }

    /**
     * 构造方法
     */
    public LoadMoreAdapter() {
        super(R.layout.activity_problem_item_list);
    }
}
