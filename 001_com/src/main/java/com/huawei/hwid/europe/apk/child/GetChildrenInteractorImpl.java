/*
 * Sends the two network requests for the child-account screen. One is a GetUserInfo use case for
 * the user id given to getChildren; the other is a resource request for a named resource, scoped
 * to a global site id. getChildren stores the id in mUserId before sending, so the request uses
 * the latest id. Results come back through the supplied callbacks, and ForegroundRequestHandler
 * forwards message-0 bundles to a RequestCallback.
 */
package com.huawei.hwid.europe.apk.child;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid20.RequestUseCaseCallback;
import com.hihonor.hnid20.usecase.GetUserInfo;

public class GetChildrenInteractorImpl implements GetChildrenInteractor {

	private static final int SEND_REQUEST = 0;

	private String mUserId;

	private Context mContext;

	public GetChildrenInteractorImpl(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void getChildren(String userId, RequestCallback requestCallback) {

		this.mUserId = userId;
		sendGetChildrenRequest(requestCallback);
	}

	@Override
	public void getCloudTime(String resourceName, int globalSiteID,
			GetResourceCallBack callback) {
		GetResourceRequest getResourceRequest = new GetResourceRequest(mContext,
				resourceName, null);
		getResourceRequest.setGlobalSiteId(globalSiteID);
		RequestAgent
				.get(mContext)
				.addTask(
						new RequestTask.Builder(mContext, getResourceRequest,
								callback).build());
	}

	private void sendGetChildrenRequest(RequestCallback requestCallback) {
		UseCaseHandler mUseCaseHandler = new UseCaseHandler(
				UseCaseThreadPoolScheduler.getInstance());
		UseCase mGetUserInfo = new GetUserInfo();
		// The query values other than the user id are fixed constants.
		GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(mUserId, "0000001", 3);

		// Wraps the caller's RequestCallback, so the use case result reaches it through
		// RequestUseCaseCallback.
		UseCase.UseCaseCallback callBack = new RequestUseCaseCallback(requestCallback);
		mUseCaseHandler.execute(mGetUserInfo, requestValues, callBack);

	}


	/**
	 * Each call makes a new handler; Handler's no-argument constructor binds it to the calling
	 * thread's Looper, so this must be called on a thread that has one.
	 */
	public ForegroundRequestHandler getHandler(RequestCallback callback) {
		return new ForegroundRequestHandler(callback);
	}

	static class ForegroundRequestHandler extends Handler {

		private RequestCallback callback;

		public ForegroundRequestHandler(RequestCallback callback) {
			this.callback = callback;

		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only SEND_REQUEST messages are forwarded, and their msg.obj must be a Bundle or the
			// cast throws ClassCastException.
			if (msg != null && msg.what == SEND_REQUEST) {
				callback.disposeRequestMessage((Bundle) msg.obj);
			}
		}
	}

}
