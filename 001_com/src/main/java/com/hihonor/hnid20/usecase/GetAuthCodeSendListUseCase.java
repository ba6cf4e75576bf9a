/*
 * Asks the server which channels an auth code can be sent to, then passes the answer on to the
 * use-case callback. executeUseCase reports an analytics event when the account looks masked, and
 * encodes the fingerprint and frequent-device flags as "1"/"0". It builds the request, applies the
 * site domain and queues it. SendListCallback forwards success or failure. On failure it first
 * turns a generic -1 error into a network error code. It then reports the outcome to the BaseView
 * if one was set on the request values.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.GetAuthCodeSendListRequest;
import com.ixdario.fido.asmapi.BaseView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.util.FidoFingerprintUtil;

/**
 * Fetches the channels an auth code can be sent to for one account and scene. The result reaches
 * the use-case callback through SendListCallback, which also reports the outcome to the optional
 * BaseView.
 */
public class GetAuthCodeSendListUseCase extends UseCase<GetAuthCodeSendListUseCase.RequestValues> {
    /**
     * Only appended to the success log line. Because SendListCallback is an inner class, it reads
     * this field when the response arrives.
     */
    public String tag = "onSuccess";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Skips the check for null or empty accounts. A '*' anywhere in a non-empty account
        // triggers one analytics report, and the request is still sent.
        if (!TextUtils.isEmpty(RequestValues.getUserAccount(requestValues))) {
            LogX.i("GetAuthCodeSendListUseCase", "check account", true);
            if (RequestValues.getUserAccount(requestValues).contains("*")) {
                LogX.i("GetAuthCodeSendListUseCase", "account anonymity", true);
                HiAnalyticsUtil.getInstance().report(907114622,
                        0,
                        "account anonymity",
                        HnAccountConstants.HNID_APPID,
                        "");
            }
        }

        // The request takes the flags as strings: "1" when FIDO fingerprint is open or the
        // frequent-device check is wanted, and "0" otherwise.
        String isProStr = FidoFingerprintUtil.isFidoFingerprintOpen() ? "1" : "0";
        String isChkStr = RequestValues.isChkFrequentlyDev(requestValues) ? "1" : "0";
        GetAuthCodeSendListRequest getAuthCodeSendListRequest =
                new GetAuthCodeSendListRequest(requestValues.userId,
                        mContext,
                        RequestValues.getAccountTypeOf(requestValues),
                        RequestValues.getUserAccount(requestValues),
                        RequestValues.getSceneIdOf(requestValues),
                        isChkStr,
                        isProStr);

        setRequestDomain(getAuthCodeSendListRequest, requestValues);

        // Unlike GetAuthCode, no hnAccount is attached to the task. The BaseView is read from the
        // request values now, so setBaseView must be called before execution.
        RequestTask task = new RequestTask.Builder(mContext,
                getAuthCodeSendListRequest,
                new SendListCallback(mContext, RequestValues.getBaseViewOf(requestValues), getUseCaseCallback())).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Uses the two-argument form only when a domain is present. Example: values built with the
     * five-argument constructor have site 0 and a null domain, so this calls setGlobalSiteId(0).
     */
    public final void setRequestDomain(HttpRequest httpRequest, RequestValues requestValues) {
        LogX.i("GetAuthCodeSendListUseCase", "setRequestDomain start.", true);
        if (!TextUtils.isEmpty(RequestValues.getSiteDomainOf(requestValues))) {
            httpRequest.setGlobalSiteId(RequestValues.getSiteIdOf(requestValues),
                    RequestValues.getSiteDomainOf(requestValues));
        } else {
            httpRequest.setGlobalSiteId(RequestValues.getSiteIdOf(requestValues));
        }
    }

    /**
     * Wraps the use-case callback and an optional BaseView. Either argument may be null for the
     * reporter, but callback is called unconditionally.
     */
    public class SendListCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public BaseView eventReporter;

        /**
         * constructor
         *
         * @param context       context
         * @param eventReporter BaseView
         * @param callback      callback
         */
        public SendListCallback(Context context,
                                BaseView eventReporter,
                                UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
            this.eventReporter = eventReporter;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetAuthCodeSendListUseCase", "GetAuthCodeSendListCallback " + tag, true);
            // The use-case callback runs before the event report, so a BaseView failure cannot
            // stop the result from being delivered.
            callback.onSuccess(bundle);
            if (eventReporter != null) {
                eventReporter.onReqResEventReport("GET_AUTH_CODE_SEND_LIST",
                        "1",
                        "",
                        "",
                        "/IUserInfoMng/getAuthCodeSendList");
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetAuthCodeSendListUseCase", "GetAuthCodeSendListCallback onFail", true);
            String desc = "";
            String status = "";
            if (bundle != null) {
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                // Only error code -1 is rewritten. The replacement is 1007 when the device has no
                // network, and 4098 otherwise. Both use the network-connect error text, and the
                // bundle is marked isRequestSuccess false. Example: -1 while offline reports
                // status "1007".
                if ((errorStatus != null) && (-1 == errorStatus.getErrorCode())) {
                    bundle.putBoolean("isRequestSuccess", false);
                    if (!BaseUtil.networkIsAvaiable(mContext)) {
                        errorStatus = new ErrorStatus(1007,
                                mContext.getString(R.string.CS_network_connect_error));
                    } else {
                        errorStatus = new ErrorStatus(4098,
                                mContext.getString(R.string.CS_network_connect_error));
                    }
                    bundle.putParcelable("requestError", errorStatus);
                }
                // Reads from the possibly rewritten errorStatus. A bundle with no requestError, or
                // a null bundle, leaves desc and status empty, and callback.onError still gets the
                // bundle as is.
                if (errorStatus != null) {
                    desc = errorStatus.getErrorReason();
                    status = String.valueOf(errorStatus.getErrorCode());
                }
            }
            callback.onError(bundle);
            if (eventReporter != null) {
                eventReporter.onReqResEventReport("GET_AUTH_CODE_SEND_LIST",
                        "0",
                        desc, status, "/IUserInfoMng/getAuthCodeSendList");
            }
        }
    }

    /**
     * Inputs for one send-list query. The BaseView and the frequent-device flag are held only in
     * memory, and the parcel carries the other six fields.
     */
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

        /**
         * userID
         */
        public String userId;

        /**
         * BaseView
         */
        private BaseView mBaseView;

        /**
         * AccountType
         */
        private String mAccountType;

        /**
         * UserAccount
         */
        private String mUserAccount;

        /**
         * SceneID
         */
        private String mSceneID;

        /**
         * SiteId
         */
        private int mSiteId;

        /**
         * SiteDomain
         */
        private String mSiteDomain;

        /**
         * whether to check frequently used devices (not parcelled)
         */
        private boolean mChkFrequentlyDev;

        /**
         * Leaves mSiteId 0 and mSiteDomain null, so setRequestDomain routes by site 0 without a
         * domain.
         */
        public RequestValues(String userId, String accountType, String userAccount, String sceneID, boolean chkFrequentlyDev) {
            this.userId = userId;
            mAccountType = accountType;
            mSceneID = sceneID;
            mUserAccount = userAccount;
            mChkFrequentlyDev = chkFrequentlyDev;
        }

        public RequestValues(String userId, String accountType, String userAccount, String sceneID, boolean chkFrequentlyDev, int siteId, String siteDomain) {
            this.userId = userId;
            mAccountType = accountType;
            mSceneID = sceneID;
            mUserAccount = userAccount;
            mChkFrequentlyDev = chkFrequentlyDev;
            mSiteId = siteId;
            mSiteDomain = siteDomain;
        }

        /**
         * Must read in writeToParcel's order: userId, account type, scene id, user account, site
         * id, site domain. mChkFrequentlyDev and mBaseView are not in the parcel, so here they
         * take their defaults, false and null.
         */
        public RequestValues(Parcel in) {
            userId = in.readString();
            mAccountType = in.readString();
            mSceneID = in.readString();
            mUserAccount = in.readString();
            mSiteId = in.readInt();
            mSiteDomain = in.readString();
        }

        public static String getUserAccount(RequestValues requestValues) {
            return requestValues.mUserAccount;
        }

        public static boolean isChkFrequentlyDev(RequestValues requestValues) {
            return requestValues.mChkFrequentlyDev;
        }

        public static String getAccountTypeOf(RequestValues requestValues) {
            return requestValues.mAccountType;
        }

        public static String getSceneIdOf(RequestValues requestValues) {
            return requestValues.mSceneID;
        }

        public static BaseView getBaseViewOf(RequestValues requestValues) {
            return requestValues.mBaseView;
        }

        public static String getSiteDomainOf(RequestValues requestValues) {
            return requestValues.mSiteDomain;
        }

        public static int getSiteIdOf(RequestValues requestValues) {
            return requestValues.mSiteId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(mAccountType);
            dest.writeString(mSceneID);
            dest.writeString(mUserAccount);
            dest.writeInt(mSiteId);
            dest.writeString(mSiteDomain);
        }

        /**
         * Set after construction. executeUseCase reads it when it builds the callback, so a change
         * made later does not reach a request already sent.
         */
        public void setBaseView(BaseView baseView) {
            mBaseView = baseView;
        }
    }
}
