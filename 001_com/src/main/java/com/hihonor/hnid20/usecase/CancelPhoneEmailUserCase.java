/*
 * Builds a cancel request from the user id, account and account type in the values and queues it.
 * It reports three analytics events under one transaction id: the send, then success or failure.
 * The callback receives the use case callback at send time, so it reports to that one even if
 * another is set later. On failure the error bundle may be rewritten before it goes on, so callers
 * see a network code in place of -1.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.ixdario.fido.asmapi.CancelPhoneEmailRequest;

/**
 * Cancels a pending change of the account's phone number or e-mail address (the one in its
 * waiting period). A transport failure comes back as a network error (1007 without a network,
 * else 4098); each outcome is reported.
 */
public class CancelPhoneEmailUserCase extends UseCase<CancelPhoneEmailUserCase.RequestValues> {
    private static final String TAG = "CancelPhoneEmailUserCase";

    /**
     * Created on the first report and then reused, so the send and its outcome share one
     * transaction id. A second request through the same instance keeps that same id.
     */
    private String transId = "";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        CancelPhoneEmailRequest request = new CancelPhoneEmailRequest(requestValues.userId, mContext,
                requestValues.userAccount, requestValues.accountType);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new CancelPhoneEmailCallback(mContext, getUseCaseCallback())).build());
        // Reported after the task is queued, with code 0 for the send itself.
        report(0, "CancelPhoneEmail the request");
    }

    private void report(int code, String message) {
        if (TextUtils.isEmpty(transId)) {
            transId = BaseUtil.createNewTransID(mContext);
        }
        // Each report carries the same event id, the given code, and the message with the
        // transaction id appended.
        HiAnalyticsUtil.getInstance().report(907114601, code, message + ",TransID:" + transId,
                HnAccountConstants.HNID_APPID);
    }

    private class CancelPhoneEmailCallback extends RequestCallback {
        private final UseCaseCallback callback;

        CancelPhoneEmailCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "CancelPhoneEmailCallback onSuccess", true);
            report(0, "The request of CancelPhoneEmail success");
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "CancelPhoneEmailCallback onFail", true);
            // Stays -1 when the bundle or its "requestError" is missing, and is reported as such.
            int errorCode = -1;
            if (bundle != null) {
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                // A code of -1 in the error status is swapped for a network error with the
                // network-connect message. For example, with no network it becomes 1007, otherwise
                // 4098, and "isRequestSuccess" is set false as well. The same bundle object is
                // changed and then passed to the caller.
                if (errorStatus != null && errorStatus.getErrorCode() == -1) {
                    bundle.putBoolean("isRequestSuccess", false);
                    int code = BaseUtil.networkIsAvaiable(mContext) ? 4098 : 1007;
                    errorStatus = new ErrorStatus(code, mContext.getString(R.string.CS_network_connect_error));
                    bundle.putParcelable("requestError", errorStatus);
                }
                if (errorStatus != null) {
                    errorCode = errorStatus.getErrorCode();
                }
            }
            report(errorCode, "The request of CancelPhoneEmail error");
            // A null bundle is passed on as null.
            callback.onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        private final String userId;

        private final String userAccount;

        private final String accountType;

        public RequestValues(String userId, String userAccount, String accountType) {
            this.userId = userId;
            this.userAccount = userAccount;
            this.accountType = accountType;
        }

        public RequestValues(Parcel in) {
            userId = in.readString();
            userAccount = in.readString();
            accountType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads the three strings in this same order, so changing one
            // side alone swaps the fields.
            dest.writeString(userId);
            dest.writeString(userAccount);
            dest.writeString(accountType);
        }
    }
}
