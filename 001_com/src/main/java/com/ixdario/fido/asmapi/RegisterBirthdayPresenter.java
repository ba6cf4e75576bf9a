/*
 * Fetches a server date for a birthday screen and passes it to a BirthdayView. There are two
 * paths. requestCloudTime runs the GetCloudTime use case on a thread-pool handler, and
 * CloudTimeCallback hands the KEY_CLOUDTIME string to view.onCloudTimeBack. sendCloudTimeRequest
 * shows a progress dialog and queues a CloudTime resource request whose DateNowCallback receives
 * this presenter. onDateNowBack hides the dialog and sets the view's date from a Calendar.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetCloudTime;

import java.util.Calendar;

public class RegisterBirthdayPresenter {

    private static final String TAG = "RegisterSetBirthdayPresenter";

    public BirthdayView view;

    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public Context context;

    /**
     * Callback for GetCloudTime. Errors are only logged, so the view gets no date and no signal
     * when the request fails.
     */
    public class CloudTimeCallback implements UseCase.UseCaseCallback {
        @Override
        public void onProcess(Bundle bundle){
            CallbackDefaults.dispatchResult(this, bundle);
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onError", true);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onSuccess", true);
            if (view != null && bundle != null) {
                String cloudTime = bundle.getString("KEY_CLOUDTIME");
                view.onCloudTimeBack(cloudTime);
            }
        }
    }

    public RegisterBirthdayPresenter(Context context, BirthdayView view) {
        super();
        this.view = view;
        this.context = context;
    }

    /**
     * regionId and siteDomain are passed through unchanged, while the leading 1 and the trailing
     * false are fixed request values.
     */
    public void requestCloudTime(int regionId, String siteDomain) {
        // 通过UseCase异步获取服务器时间
        useCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(1,
                regionId, siteDomain, false), new CloudTimeCallback());

    }

    public void onDateNowBack(Calendar calendar) {
        LogX.i(TAG, "getDateNowBack", true);
        view.dismissProgressDialog();

        int year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH counts from zero, so January (0) reaches the view as 1.
        int month = calendar.get(Calendar.MONTH) + 1;

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        view.setCurrentDate(year, month, day);
    }

    // 显示菊花后发起服务器获取时间请求
    public void sendCloudTimeRequest() {
        // The view must be set before this call, because the site id is read from it on the next
        // lines.
        LogX.i(TAG, "sendGetDateNowRequest", true);
        view.showProgressDialog();

        // Unlike requestCloudTime, this path goes through RequestAgent and not the use-case
        // handler.
        HttpRequest req = new GetResourceRequest(this.context, "CloudTime", null);
        req.setGlobalSiteId(view.getSiteId());
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, req,
                new DateNowCallback(context, this)).build());
    }
}
