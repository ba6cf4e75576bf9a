/*
 * Implements ChildrenModel by starting two kinds of background request. getUserInfo stores the
 * user ID in a field and runs the GetUserInfo use case on the shared thread-pool scheduler,
 * wrapping the caller's callback in a RequestUseCaseCallback. getResource builds a
 * GetResourceRequest for the given site and queues it on the RequestAgent for this context.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid20.usecase.GetUserInfo;

public class UserInfoFetcher implements ChildrenModel {
    public Context context;
    public String userId;

    public UserInfoFetcher(Context context) {
        this.context = context;
    }

    public final void fetchUserInfo(RequestCallback requestCallback) {
        // Reads the userId field, so that field must be set first, as getUserInfo does. The fixed
        // values "0000001" and 3 are passed unchanged to GetUserInfo.RequestValues.
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(this.userId, "0000001", 3);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), requestValues, new RequestUseCaseCallback(requestCallback));
    }

    @Override
    public void getUserInfo(String userId, RequestCallback requestCallback) {
        // The ID stays in the field after the call and is reused by any later direct call to
        // fetchUserInfo.
        this.userId = userId;
        fetchUserInfo(requestCallback);
    }

    @Override
    public void getResource(String resourceId, int siteId, ResourceRequestCallback resourceRequestCallback) {
        HttpRequest getResourceRequest = new GetResourceRequest(this.context, resourceId, null);
        // The site ID is set on the request before it is wrapped in a task, so the queued task
        // carries it.
        getResourceRequest.setGlobalSiteId(siteId);
        RequestAgent.get(this.context).addTask(new RequestTask.Builder(this.context, getResourceRequest, resourceRequestCallback).build());
    }
}
