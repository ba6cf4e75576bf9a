/*
 * Fetches the current date from the server to fill the birthday picker. sendGetDateNowRequest
 * shows progress and queues a "CloudTime" GetResourceRequest for the view's site id on
 * RequestAgent. The request carries a GetDateNowCallBack built with this presenter. getDateNowBack
 * then dismisses progress and passes the year, 1-based month and day to the view.
 */
package com.huawei.hwid20.accountregister;

import android.content.Context;

import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Calendar;

public class RegisterSetBirthdayPresenter implements RegisterSetBirthdayContract.Presenter {
    private static final String TAG = "RegisterSetBirthdayPresenter";

    private RegisterSetBirthdayContract.View mView;

    private Context mContext;

    public RegisterSetBirthdayPresenter(Context context, RegisterSetBirthdayContract.View view) {
        mView = view;
        this.mContext = context;
    }

    /**
     * The progress shown here is dismissed in getDateNowBack.
     */
    public void sendGetDateNowRequest() {
        LogX.i(TAG, "sendGetDateNowRequest", true);
        mView.showProgressDialog();
        GetResourceRequest request = new GetResourceRequest(mContext,
                "CloudTime", null);
        request.setGlobalSiteId(mView.getSiteId());
        RequestTask.Builder builder = new RequestTask.Builder(mContext, request,
                new GetDateNowCallBack(mContext, RegisterSetBirthdayPresenter.this));
        RequestAgent.get(mContext).addTask(builder.build());
    }

    @Override
    public void getDateNowBack(Calendar dateNow) {
        LogX.i(TAG, "getDateNowBack", true);
        mView.dismissProgressDialog();

        int year = dateNow.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so for March the value 2 becomes 3.
        int month = dateNow.get(Calendar.MONTH) + 1;
        int dayOfMonth = dateNow.get(Calendar.DAY_OF_MONTH);
        mView.setYearMonthDay(year, month, dayOfMonth);
    }
}
