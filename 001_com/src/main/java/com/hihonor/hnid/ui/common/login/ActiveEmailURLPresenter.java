/*
 * Resends an account activation email and reports progress and failures to the verify-email view.
 * resendEmail checks the network first, then builds an ActivateEmailURLRequest from the view's
 * site data and queues it through RequestAgent. GetEmailURLCallBack dismisses the progress dialog
 * that the send step opened and chooses a failure dialog from the result bundle.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.Context;
import android.os.Bundle;

import com.ixdario.fido.asmapi.ActivateEmailURLRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class ActiveEmailURLPresenter extends VerifyEmailContract.Presenter {
    private static final String TAG = "ActiveEmailURLPresenter";
    private Context mContext;

    private VerifyEmailContract.View mView;


    public ActiveEmailURLPresenter(Context context, VerifyEmailContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void resendEmail(String emailOrPhoneNum) {
        // The countdown is started in both branches; the flag tells the view whether a request
        // actually goes out.
        if (BaseUtil.networkIsAvaiable(mContext)) {
            mView.startCountDown(true);
            sendGetActivateEMailURLRequest(emailOrPhoneNum);
        } else {
            mView.startCountDown(false);
            mView.showNoNetWorkDialog();
        }
    }

    private void sendGetActivateEMailURLRequest(String emailOrPhoneNum) {
        LogX.i(TAG, "enter sendGetActivateEMailURLRequest", true);
        // The site domain and the choose-account flag reach the request through this options
        // bundle.
        Bundle options = new Bundle();
        options.putString("siteDomain", mView.getSiteDomain());
        options.putBoolean("isFromChooseAccount", mView.getIsFromChooseAccount());
        // The same email or phone number fills both identifying arguments.
        ActivateEmailURLRequest request = new ActivateEmailURLRequest(mContext,
                emailOrPhoneNum,
                emailOrPhoneNum,
                options,
                mView.getSiteId()
        );
        // The task is tied to the account given by the same address and the view's site ID.
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new GetEmailURLCallBack(mContext, mView)).
                        addHnAccount(emailOrPhoneNum, mView.getSiteId()).build());
        // Shown after the task is queued; both callback outcomes dismiss it.
        mView.showRequestProgressDialog("");
    }

    /**
     * A static nested callback that holds only the view, so it keeps no reference to the
     * presenter.
     */
    public static class GetEmailURLCallBack extends RequestCallback {

        private static final String TAG = "GetEmailURLCallBack";

        private final VerifyEmailContract.View mView;


        public GetEmailURLCallBack(Context context, final VerifyEmailContract.View view) {
            super(context);
            mView = view;
        }

        @Override
        public void onSuccess(Bundle resultBundle) {
            LogX.i(TAG, "onSuccess", true);
            mView.dismissRequestProgressDialog();
        }

        @Override
        public void onFail(Bundle resultBundle) {

            LogX.i(TAG, "onFail", true);
            mView.dismissRequestProgressDialog();
            // With a null bundle nothing is shown beyond dismissing the dialog.
            if (resultBundle == null) {
                LogX.i(TAG, "bundle is empty", true);
                return;
            }
            boolean isRequestSuccess = resultBundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess=" + isRequestSuccess, true);
            // When the request itself did not succeed, the generic failure dialog handles the
            // bundle.
            if (!isRequestSuccess) {
                mView.showRequestFailedDialog(resultBundle);
                return;
            }
            ErrorStatus errorStatus = resultBundle.getParcelable("requestError");

            // The request completed but carries no error status, so the flag is set to false and
            // the view shows the generic failure dialog instead of the email-specific one.
            if (errorStatus == null) {
                resultBundle.putBoolean("isRequestSuccess", false);
                mView.showRequestFailedDialog(resultBundle);
                return;
            }
            // A server error status gets the activation-email failure dialog.
            mView.getActivateEMailURLFailDialog(errorStatus);
        }

    }
}
