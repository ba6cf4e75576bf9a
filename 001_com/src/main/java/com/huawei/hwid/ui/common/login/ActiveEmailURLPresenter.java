/*
 * Asks the server again for an email activation link and shows the outcome through
 * VerifyEmailContract.View. resendEmail checks the network first. If there is no network, it stops
 * the countdown and shows the no-network dialog. If there is, it starts the countdown and queues a
 * request on RequestAgent, with a progress dialog shown. The static GetEmailURLCallBack always
 * dismisses that dialog first. On failure, it chooses between a general failure dialog and an
 * activation-link error dialog based on the response bundle.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import hwid.core.support.net.http.request.email.GetActivateEmailUrlRequest;

public class ActiveEmailURLPresenter extends VerifyEmailContract.Presenter{
    public static final String TAG = "ActiveEmailURLPresenter";

    public Context mContext;
    public VerifyEmailContract.View mView;

    public ActiveEmailURLPresenter(Context mContext, VerifyEmailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Passes the account name twice to the request and ties the task to that account and the
     * view's site ID. The progress dialog is shown only after the task is queued.
     */
    private void sendGetActivateEMailURLRequest(String accountName) {
        LogX.i(TAG, "enter sendGetActivateEMailURLRequest", true);
        Bundle bundle = new Bundle();
        bundle.putString("siteDomain", mView.getSiteDomain());
        bundle.putBoolean("isFromChooseAccount", mView.getIsFromChooseAccount());
        GetActivateEmailUrlRequest getActivateEmailURLReq = new GetActivateEmailUrlRequest(mContext, accountName, accountName, bundle, mView.getSiteId());
        RequestTask task = new RequestTask.Builder(mContext, getActivateEmailURLReq,
                new GetEmailURLCallBack(mContext, mView))
                .addHwAccount(accountName, mView.getSiteId()).build();
        RequestAgent.get(mContext).addTask(task);
        mView.showRequestProgressDialog("");
    }

    /**
     * The countdown flag follows the network state. The request is sent only when the network is
     * available.
     */
    @Override
    public void resendEmail(String accountName) {
        if(BaseUtil.networkIsAvaiable(mContext)){
            mView.startCountDown(true);
            sendGetActivateEMailURLRequest(accountName);
        }else{
            mView.startCountDown(false);
            mView.showNoNetWorkDialog();
        }
    }

    /**
     * It is a static nested class and holds only the view, so it keeps no reference to the
     * presenter.
     */
    private static class GetEmailURLCallBack extends RequestCallback {

        public static final String TAG = "GetEmailURLCallBack";
        public final VerifyEmailContract.View mView;

        public GetEmailURLCallBack(Context context, VerifyEmailContract.View view) {
            super(context);
            this.mView = view;
        }

        @Override
        public void onFail(Bundle bundle) {
            // Dismisses the progress dialog first so that every path ends with it closed,
            // including a null bundle, which shows nothing else.
            LogX.i(TAG, "onFail", true);
            mView.dismissRequestProgressDialog();
            if(bundle == null){
                LogX.i(TAG,"bundle is empty", true);
                return;
            }else{
                boolean isSuccess = bundle.getBoolean("isRequestSuccess",false);
                LogX.i(TAG,"isRequestSuccess=" + isSuccess, true);
                // If the request itself did not succeed, a general failure dialog is shown.
                if(!isSuccess){
                    mView.showRequestFailedDialog(bundle);
                }else{
                    ErrorStatus errorStatus = bundle.getParcelable("requestError");
                    if(errorStatus == null){
                        // A successful request with no error status is marked as failed, so the
                        // general failure dialog handles it.
                        bundle.putBoolean("isRequestSuccess",false);
                        mView.showRequestFailedDialog( bundle);
                    }else{
                        mView.getActivateEMailURLFailDialog(errorStatus);
                    }
                }
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // On success, the only step is to close the progress dialog. The countdown started in
            // resendEmail keeps running.
            LogX.i(TAG, "onSuccess", true);
            mView.dismissRequestProgressDialog();
        }
    }
}
