/*
 * Sends an AuthCodeSendRequest built from the caller's account details and hands the server's
 * reply bundle back to the use-case callback. executeUseCase first checks the account name and
 * reports a masked one to analytics. It then builds the request, routes it through
 * setRequestDomain, and queues it on the RequestAgent. The reply comes back through
 * GetAuthCodeSendListCallback. A success bundle is forwarded unchanged. On failure, a generic
 * error code of -1 is first replaced with a network-specific ErrorStatus, and the bundle then goes
 * to onError.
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
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import hwid.core.common.model.http.request.impl.AuthCodeSendRequest;
import hwid.core.usecase.parcel.AuthCodeSendListCreator;

public class GetAuthCodeSendListUseCase extends UseCase<GetAuthCodeSendListUseCase.RequestValues> {
    /**
     * Text added to the success log line; the inner callback reads it through
     * GetAuthCodeSendListUseCase.this, which is why that callback is a non-static inner class.
     */
    public String successTag = "onSuccess";

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new AuthCodeSendListCreator();
        public String accountName;
        public String accountType;
        public String callerPackage;
        public boolean isAnonymize;
        public String serviceToken;
        public int siteId;
        public String siteDomain;

        /**
         * Leaves siteId at 0 and siteDomain null, so setRequestDomain takes the site-id-only path
         * with site 0.
         */
        public RequestValues(String serviceToken, String callerPackage, String accountName, String accountType, boolean isAnonymize) {
            this.serviceToken = serviceToken;
            this.callerPackage = callerPackage;
            this.accountType = accountType;
            this.accountName = accountName;
            this.isAnonymize = isAnonymize;
        }

        public RequestValues(String serviceToken, String callerPackage, String accountName, String accountType, boolean isAnonymize, int siteId, String siteDomain) {
            this.serviceToken = serviceToken;
            this.callerPackage = callerPackage;
            this.accountType = accountType;
            this.accountName = accountName;
            this.isAnonymize = isAnonymize;
            this.siteId = siteId;
            this.siteDomain = siteDomain;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
         * shifts every later field.
         */
        public RequestValues(Parcel in) {
            this.serviceToken = in.readString();
            this.callerPackage = in.readString();
            this.accountType = in.readString();
            this.accountName = in.readString();
            this.siteId = in.readInt();
            this.siteDomain = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.serviceToken);
            parcel.writeString(this.callerPackage);
            parcel.writeString(this.accountType);
            parcel.writeString(this.accountName);
            parcel.writeInt(this.siteId);
            parcel.writeString(this.siteDomain);
        }

        /**
         * Static accessors take the instance as an argument and return its public field as it is;
         * a null argument throws NullPointerException.
         */
        public static String getAccountName(RequestValues values) {
            return values.accountName;
        }

        public static boolean isAnonymized(RequestValues values) {
            return values.isAnonymize;
        }

        public static String getCallerPackage(RequestValues values) {
            return values.callerPackage;
        }

        public static String getAccountType(RequestValues values) {
            return values.accountType;
        }

        public static String getSiteDomain(RequestValues values) {
            return values.siteDomain;
        }

        public static int getSiteId(RequestValues values) {
            return values.siteId;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // TextUtils.isEmpty treats null as empty, so the contains check below never runs on a null
        // name.
        if (!TextUtils.isEmpty(RequestValues.getAccountName(requestValues))) {
            LogX.i("GetAuthCodeSendListUseCase", "check account", true);
            // A masked account name is reported to analytics
            if (RequestValues.getAccountName(requestValues).contains("*")) {
                LogX.i("GetAuthCodeSendListUseCase", "account anonymity", true);
                // Fires once per execution whenever the name has at least one asterisk, such as a
                // name like ab****cd; the event id and the zero value are passed as given.
                HiAnalyticsUtil.getInstance().report(907114622, 0, "account anonymity", HwAccountConstants.HWID_APPID, "");
            }
        }
        // The isAnonymize flag is sent as the string "1" for true and "0" for false.
        AuthCodeSendRequest authCodeSendRequest = new AuthCodeSendRequest(requestValues.serviceToken, this.mContext, RequestValues.getCallerPackage(requestValues), RequestValues.getAccountName(requestValues), RequestValues.getAccountType(requestValues), RequestValues.isAnonymized(requestValues) ? "1" : "0");
        setRequestDomain(authCodeSendRequest, requestValues);
        // Queues the request; its result reaches the use-case callback captured here, through
        // GetAuthCodeSendListCallback.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, authCodeSendRequest, new GetAuthCodeSendListCallback(this.mContext, getUseCaseCallback())).build());
    }

    /**
     * A non-empty siteDomain selects the two-argument setGlobalSiteId overload, and a null or
     * empty one uses the site id alone. For example, siteId 1 with domain "" calls
     * setGlobalSiteId(1).
     */
    public final void setRequestDomain(HttpRequest request, RequestValues requestValues) {
        LogX.i("GetAuthCodeSendListUseCase", "setRequestDomain start.", true);
        String domain = RequestValues.getSiteDomain(requestValues);
        if (TextUtils.isEmpty(domain)) {
            request.setGlobalSiteId(RequestValues.getSiteId(requestValues));
        } else {
            request.setGlobalSiteId(RequestValues.getSiteId(requestValues), domain);
        }
    }

    private class GetAuthCodeSendListCallback extends RequestCallback {
        public UseCaseCallback callback;

        public GetAuthCodeSendListCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.callback = useCaseCallback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetAuthCodeSendListUseCase", "GetAuthCodeSendListCallback " + GetAuthCodeSendListUseCase.this.successTag, true);
            this.callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            ErrorStatus errorStatus;
            LogX.i("GetAuthCodeSendListUseCase", "GetAuthCodeSendListCallback onFail", true);
            // Rewrites the error only when all three hold: the bundle is non-null, it has an
            // ErrorStatus under requestError, and that status has code -1. Any other failure
            // passes through untouched. The assignment inside the condition keeps errorStatus for
            // the code check.
            if (!(bundle == null || (errorStatus = (ErrorStatus) bundle.getParcelable("requestError")) == null || -1 != errorStatus.getErrorCode())) {
                bundle.putBoolean("isRequestSuccess", false);
                // With no network the code becomes 1007, and otherwise 4098. Both use the same
                // connection-error text, and the new ErrorStatus replaces the old one under the
                // same key.
                if (!BaseUtil.networkIsAvaiable(this.mContext)) {
                    bundle.putParcelable("requestError", new ErrorStatus(1007, this.mContext.getString(R.string.CS_network_connect_error)));
                } else {
                    bundle.putParcelable("requestError", new ErrorStatus(4098, this.mContext.getString(R.string.CS_network_connect_error)));
                }
            }
            // Every failure, whether rewritten or not and including a null bundle, reaches onError
            // once.
            this.callback.onError(bundle);
        }
    }
}
