/*
 * Requests one page of knowledge articles for a device's offering code from the knowledge server
 * and keeps the server's page count. The task works on its own list, so its result replaces
 * nothing shared.
 */
package com.hihonor.android.support.task.basic;

import android.app.Activity;

import com.hihonor.android.support.bean.ProblemKnowBean;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.knowledge.BaseResp;
import com.hihonor.android.support.net.knowledge.KnowledgeApiService;
import com.hihonor.android.support.task.AbstractRequestTask;

import java.util.Map;

/**
 * One page of the knowledge articles for a device type (the problem list screen opened from a
 * device).
 */
public class FindDeviceKnowTask extends AbstractRequestTask<ProblemKnowBean> {
    private static final String TAG = "FindDeviceKnowTask";

    private final String offeringCode;

    private final Integer pageSize;

    private final Boolean paged;

    private final Integer curPage;

    /**
     * Page curPage (from 1) of pageSize articles for the device type.
     */
    public FindDeviceKnowTask(Activity activity, String offeringCode, Integer pageSize, Boolean paged,
            Integer curPage) {
        // With a null lock and null content, the base class makes a fresh lock and list for this
        // task.
        super(activity, null, null);
        this.offeringCode = offeringCode;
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
        if (CoreManager.getKnowledgeServerUrl() == null) {
            return;
        }
        Map<String, Object> param = KnowledgeRequests.baseParams();
        param.put("offeringCode", offeringCode);
        // When paged is null or false, the paging values are not sent.
        if (Boolean.TRUE.equals(paged)) {
            param.put("pageSize", pageSize);
            param.put("curPage", curPage);
        }
        BaseResp<ProblemKnowBean> resp = KnowledgeRequests.execute(TAG,
                KnowledgeApiService.getApiService(CoreManager.getKnowledgeServerUrl()).findDeviceKnow(param));
        if (resp != null) {
            // The page count is set before the content. A failed call leaves it at 0 and the list
            // empty, so the screen gets an empty list.
            setTotalPage(resp.getTotalPage());
            setContent(resp.getrList());
        }
    }
}
