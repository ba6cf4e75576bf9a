/*
 * Builds a password-complexity HTTP request from the values passed in and sets the site routing on
 * it. It then queues the request through RequestAgent and relays the server's reply bundle to the
 * use case callback. setRequestParams chooses between the two setGlobalSiteId overloads, based on
 * the domain and the choose-account flag. RequestValues is the Parcelable carrier for the
 * password, site id, domain and choose-account flag.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.ChkPwdComplexityRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * UseCase to check pwd complexity.
 */
public class ChkPwdComplexityCase extends UseCase<ChkPwdComplexityCase.RequestValues> {

    private static final String TAG = "ChkPwdComplexityCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The request starts with only the password; setRequestParams must run before addTask so
        // the site settings are already on the request when the agent builds the task from it.
        ChkPwdComplexityRequest chkPwdReq = new ChkPwdComplexityRequest(requestValues.getPassword());
        setRequestParams(requestValues, chkPwdReq);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, chkPwdReq, new PwdComplexityCallback(mContext))
                        .build());
    }

    /**
     * Picks the routing overload. Example: domain "" with fromChooseAccount false gives
     * setGlobalSiteId(siteId); domain "x.com" with false gives setGlobalSiteId(siteId, "x.com");
     * fromChooseAccount true gives setGlobalSiteId(siteId) even when a domain is set.
     */
    public final void setRequestParams(RequestValues requestValues, HttpRequest httpRequest) {
        LogX.i(TAG, "setRequestParams start.", true);
        String siteDomain = requestValues.getSiteDomain();
        int siteId = requestValues.getSiteId();
        boolean fromChooseAccount = requestValues.isFromChooseAccount();
        // The flag is only ever pushed as true; a false value leaves the request's own setting
        // untouched.
        if (fromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }
        // TextUtils.isEmpty is true for both null and "", so a null domain from the parcel also
        // falls back to the site-id-only overload.
        if (TextUtils.isEmpty(siteDomain) || fromChooseAccount) {
            httpRequest.setGlobalSiteId(siteId);
        } else {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        }
    }

    /**
     * callback for pwd complexity request
     */
    public class PwdComplexityCallback extends RequestCallback {

        public PwdComplexityCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "PwdComplexityCallBack fail.", true);
            // getUseCaseCallback is read when the reply arrives, because this inner class reaches
            // its use case through the outer instance.
            getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "PwdComplexityCallBack success.", true);
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    /**
     * request value for pwd complexity request
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        private String mPassword;
        private int mSiteID;
        /**
         * The default "" means the two constructors that take no domain always lead to
         * site-id-only routing.
         */
        private String mSiteDomain = "";
        private boolean mFromChooseAccount = false;

        public RequestValues(Parcel in) {
            mPassword = in.readString();
            mSiteID = in.readInt();
            mSiteDomain = in.readString();
            // Any non-zero byte restores true, which matches the 1 or 0 written by writeToParcel.
            mFromChooseAccount = in.readByte() != 0;
        }

        public RequestValues(String password, int siteId) {
            mPassword = password;
            mSiteID = siteId;
        }

        public RequestValues(String password, int siteId, boolean fromChooseAccount) {
            mPassword = password;
            mSiteID = siteId;
            mFromChooseAccount = fromChooseAccount;
        }

        public RequestValues(String password, int siteId, String domain, boolean fromChooseAccount) {
            mPassword = password;
            mSiteID = siteId;
            mSiteDomain = domain;
            mFromChooseAccount = fromChooseAccount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor: password, site id, domain, choose-account flag.
            dest.writeString(mPassword);
            dest.writeInt(mSiteID);
            dest.writeString(mSiteDomain);
            dest.writeByte((byte) (mFromChooseAccount ? 1 : 0));
        }

        public String getPassword() {
            return mPassword;
        }

        public int getSiteId() {
            return mSiteID;
        }

        public String getSiteDomain() {
            return mSiteDomain;
        }

        public boolean isFromChooseAccount() {
            return mFromChooseAccount;
        }
    }
}
