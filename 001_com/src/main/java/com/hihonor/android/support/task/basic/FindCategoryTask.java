/*
 * Loads the first page of product categories from the knowledge server into the list the caller
 * passes, under the caller's lock.
 */
package com.hihonor.android.support.task.basic;

import android.app.Activity;

import com.hihonor.android.support.bean.CategoryBean;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.knowledge.BaseResp;
import com.hihonor.android.support.net.knowledge.KnowledgeApiService;
import com.hihonor.android.support.task.AbstractRequestTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * The product categories of the knowledge server, into the home screen's shared list.
 */
public class FindCategoryTask extends AbstractRequestTask<CategoryBean> {
    private static final String TAG = "FindCategoryTask";

    public FindCategoryTask(Activity activity, ReadWriteLock lock, List<CategoryBean> content) {
        super(activity, lock, content);
    }

    /**
     * Every result is shown, and no hash is tracked.
     */
    @Override
    public Boolean isSameHash(Integer hash) {
        return true;
    }

    @Override
    public void updateHash(Integer hash) {
    }

    @Override
    public void request() {
        // Without a knowledge server URL nothing is requested, and the screen gets a copy of the
        // content as it already was.
        if (CoreManager.getKnowledgeServerUrl() == null) {
            return;
        }
        Map<String, Object> param = KnowledgeRequests.baseParams();
        // Only page 1 is requested.
        param.put("pageNumber", 1);
        BaseResp<CategoryBean> resp = KnowledgeRequests.execute(TAG,
                KnowledgeApiService.getApiService(CoreManager.getKnowledgeServerUrl()).findCategory(param));
        // A failed call leaves the shared list unchanged.
        if (resp != null) {
            setContent(resp.getrList());
        }
    }
}
