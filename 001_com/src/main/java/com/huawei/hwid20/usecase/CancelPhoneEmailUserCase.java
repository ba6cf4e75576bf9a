/*
 * Sends a request that cancels a phone number or email on an account, then reports the outcome.
 * executeUseCase builds the request from the account, transaction ID and account type in
 * RequestValues and queues it on RequestAgent with a CancelPhoneEmailCallback. It then stores the
 * account type in a field and sends an analytics event. The callback shares that field and the
 * transId field with the outer class. On success it clears the red point that matches the account
 * type; on failure it rewrites a -1 error to a network error code and reports it. Both paths
 * forward the Bundle to the use case callback.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import app.shared.core.ClickStateManager;
import app.shared.core.model.http.request.account.CancelPhoneEmailRequest;
import app.shared.feature.creator.CancelPhoneEmailValuesCreator;

/**
 * Cancel phone and email.
 */
public class CancelPhoneEmailUserCase extends UseCase<CancelPhoneEmailUserCase.RequestValues> {
    private static final String TAG = "CancelPhoneEmailUserCase";

    /**
     * Assigned only in the constructor, so the success log always shows "onSuccess".
     */
    private String status;

    /**
     * Transaction ID used only in analytics reports, separate from RequestValues.transId, which
     * goes into the request. It starts empty and is filled by BaseUtil.createNewTransID on first
     * use; after that, every report reuses the same value.
     */
    private String transId;

    /**
     * Copied from the request values in executeUseCase; resetRedPoint reads it to choose which red
     * point to clear.
     */
    private String accountType;

    public CancelPhoneEmailUserCase() {
        status = "onSuccess";
        transId = "";
        accountType = "";
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // The request gets the transId from RequestValues, not the transId field, which serves
        // analytics only.
        CancelPhoneEmailRequest cancelPhoneEmailRequest = new CancelPhoneEmailRequest(requestValues.account,
            mContext, RequestValues.getTransId(requestValues), RequestValues.getAccountType(requestValues));

        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, cancelPhoneEmailRequest,
                new CancelPhoneEmailCallback(mContext, getUseCaseCallback())).build());
        if (TextUtils.isEmpty(transId)) {
            transId = BaseUtil.createNewTransID(mContext);
        }
        // Set after the task is queued; resetRedPoint in the callback reads this value.
        accountType = RequestValues.getAccountType(requestValues);
        HiAnalyticsUtil.getInstance().report(907114601, 0,
                "CancelPhoneEmail the request,TransID:" + transId, HwAccountConstants.HWID_APPID);
    }

    private class CancelPhoneEmailCallback extends RequestCallback {
        private UseCaseCallback callback;

        public CancelPhoneEmailCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "CancelPhoneEmailCallback " + status, true);
            if (TextUtils.isEmpty(transId)) {
                transId = BaseUtil.createNewTransID(mContext);
            }
            // Cleared before the use case callback fires, so listeners see the updated red point
            // state.
            resetRedPoint();
            HiAnalyticsUtil.getInstance().report(907114601, 0,
                    "The request of CancelPhoneEmail success,TransID:" + transId, HwAccountConstants.HWID_APPID);
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "CancelPhoneEmailCallback onFail", true);
            if (null != bundle) {
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                // Only an error code of -1 is rewritten; any other ErrorStatus, or a Bundle
                // without one, passes through unchanged. For example, -1 with the network up
                // becomes 4098, and with no network it becomes 1007; both carry the same connect
                // error text.
                if (errorStatus != null && -1 == errorStatus.getErrorCode()) {
                    bundle.putBoolean("isRequestSuccess", false);
                    if (!BaseUtil.networkIsAvaiable(mContext)) {
                        errorStatus = new ErrorStatus(
                            1007,
                            mContext.getString(R.string.CS_network_connect_error));
                    } else {
                        errorStatus = new ErrorStatus(
                            4098,
                            mContext.getString(R.string.CS_network_connect_error));
                    }
                    bundle.putParcelable("requestError", errorStatus);
                }
            }
            // Reported after the rewrite, so analytics record the replaced code rather than -1.
            reportError(bundle);
            callback.onError(bundle);
        }

        private void reportError(Bundle bundle) {
            // Stays -1 when the Bundle is null or holds no ErrorStatus under requestError.
            int errorCode = -1;
            ErrorStatus errorStatus = null;
            if (bundle != null && (errorStatus = bundle.getParcelable("requestError")) != null) {
                errorCode = errorStatus.getErrorCode();
            }
            if (TextUtils.isEmpty(transId)) {
                transId = BaseUtil.createNewTransID(mContext);
            }
            HiAnalyticsUtil.getInstance().report(907114601, errorCode,
                    "The request of CancelPhoneEmail error,TransID:" + transId, HwAccountConstants.HWID_APPID);
        }

        private void resetRedPoint() {
            // A null or empty account type clears no red point.
            if (TextUtils.isEmpty(accountType)) {
                LogX.i(TAG, "AccountType is empty!", true);
                return;
            }
            // Maps the account type to the red point that is set to -1: "1" email, "2" phone, "5"
            // security email, "6" security phone. Any other value leaves all red points as they
            // are.
            switch (accountType) {
                case "1":
                    LogX.i(TAG, "ReSet Email Red Point", true);
                    ClickStateManager.getInstance().setEmailRedPoint(-1);
                    break;
                case "2":
                    LogX.i(TAG, "ReSet Phone Red Point", true);
                    ClickStateManager.getInstance().setPhoneRedPoint(-1);
                    break;
                case "5":
                    LogX.i(TAG, "ReSet Security Email Red Point", true);
                    ClickStateManager.getInstance().setSecurityEmailRedPoint(-1);
                    break;
                case "6":
                    LogX.i(TAG, "ReSet Security Phone Red Point", true);
                    ClickStateManager.getInstance().setSecurityPhoneRedPoint(-1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inputs for the cancel request: the account, the transaction ID and the account type.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CancelPhoneEmailValuesCreator();
        private String account;
        private String transId;
        private String accountType;

        public RequestValues(String account, String transId, String accountType) {
            this.account = account;
            this.accountType = accountType;
            this.transId = transId;
        }

        public static String getTransId(RequestValues requestValues) {
            return requestValues.transId;
        }

        public static String getAccountType(RequestValues requestValues) {
            return requestValues.accountType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only account is written; the Parcel constructor reads that one string back.
            dest.writeString(account);
        }

        public RequestValues(Parcel in) {
            account = in.readString();
        }
    }
}
