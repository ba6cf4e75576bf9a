/*
 * Requests knowledge articles for a product category in one of two modes: the first constructor
 * fills a list shared with the caller using an unpaged request, and the second fills the task's
 * own list with the page it names. Either way, the server's page count is kept next to the
 * content.
 */
package com.hihonor.android.support.task.basic;

import android.app.Activity;

import com.hihonor.android.support.bean.ProblemKnowBean;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.knowledge.BaseResp;
import com.hihonor.android.support.net.knowledge.KnowledgeApiService;
import com.hihonor.android.support.task.AbstractRequestTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Knowledge articles: the hot questions of the home screen (into the shared list), or one page of
 * the articles of a product category (the problem list screen).
 */
public class FindProblemKnowTask extends AbstractRequestTask<ProblemKnowBean> {
    private static final String TAG = "FindProblemKnowTask";

    private final String productCategoryCode;

    private final Integer pageSize;

    private final Boolean paged;

    private final Integer curPage;

    public FindProblemKnowTask(Activity activity, ReadWriteLock lock, List<ProblemKnowBean> content) {
        super(activity, lock, content);
        // Read when the task is built, so a later change to CoreManager.productCategoryCode does
        // not reach this task.
        this.productCategoryCode = CoreManager.productCategoryCode;
        this.pageSize = null;
        // Unpaged: no pageSize or curPage is sent.
        this.paged = Boolean.FALSE;
        this.curPage = null;
    }

    /**
     * Page curPage (from 1) of pageSize articles of the category.
     */
    public FindProblemKnowTask(Activity activity, String productCategoryCode, Integer pageSize, Boolean paged,
            Integer curPage) {
        super(activity, null, null);
        this.productCategoryCode = productCategoryCode;
        this.pageSize = pageSize;
        this.paged = paged;
        this.curPage = curPage;
    }

    @Override
    public Boolean isSameHash(Integer hash) {
        return true;
    }

    @Override
    public void updateHash(Integer hash) {
    }

    @Override
    public void request() {
        // Without a knowledge server URL nothing is requested and the content stays as it was.
        if (CoreManager.getKnowledgeServerUrl() == null) {
            return;
        }
        Map<String, Object> param = KnowledgeRequests.baseParams();
        param.put("productCategoryCode", productCategoryCode);
        if (Boolean.TRUE.equals(paged)) {
            param.put("pageSize", pageSize);
            param.put("curPage", curPage);
        }
        BaseResp<ProblemKnowBean> resp = KnowledgeRequests.execute(TAG,
                KnowledgeApiService.getApiService(CoreManager.getKnowledgeServerUrl()).findProblemKnow(param));
        if (resp != null) {
            // A failed call leaves both totalPage and the list unchanged.
            setTotalPage(resp.getTotalPage());
            setContent(resp.getrList());
        }
    }
}
