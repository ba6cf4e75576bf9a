/*
 * Binds an account to a third-party identity with one network request. executeUseCase reads six
 * values from a Parcelable RequestValues and builds the bind request from the account ID, access
 * token, user ID and country code. It attaches the account name and site ID to the task, and a
 * static callback passes success or failure back unchanged to the use case callback captured at
 * execution.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;

import app.core.network.model.http.request.account.BindAcct2ThirdRequest;
import app.core.feature.usecase.BindAcct2ThirdRequestValuesCreator;

public class BindAcct2ThirdCase extends UseCase<BindAcct2ThirdCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Only four of the six values go into the request body. The account name and site ID are
        // attached to the task below instead.
        BindAcct2ThirdRequest request = new BindAcct2ThirdRequest(this.mContext, RequestValues.getAccountId(requestValues), RequestValues.getAccessToken(requestValues), RequestValues.getUserId(requestValues), RequestValues.getCountryCode(requestValues));
        Context context = this.mContext;
        // The use case callback is captured now, so the callback reports to whichever callback was
        // set when the case ran.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(context, request, new BindAcct2ThirdCallback(context, getUseCaseCallback())).addHwAccount(RequestValues.getHwAccountName(requestValues), RequestValues.getSiteId(requestValues)).build());
    }

    /**
     * Parcelable input. The Parcel constructor and writeToParcel share the order accountId,
     * accessToken, siteId, userId, countryCode, hwAccountName.
     */
    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new BindAcct2ThirdRequestValuesCreator();
        public String accessToken;
        public String accountId;
        public String countryCode;
        public String hwAccountName;
        public int siteId;
        public String userId;

        /**
         * The parameter order differs from the parcel order only in where hwAccountName falls.
         * Callers must pass siteId third and the account name last.
         */
        public RequestValues(String accountId2, String accessToken2, int siteId2, String userId2, String countryCode2, String hwAccountName2) {
            this.accountId = accountId2;
            this.accessToken = accessToken2;
            this.siteId = siteId2;
            this.userId = userId2;
            this.countryCode = countryCode2;
            this.hwAccountName = hwAccountName2;
        }

        /**
         * Must mirror writeToParcel field for field. Any mismatch corrupts every later value on
         * unparcelling.
         */
        public RequestValues(Parcel in) {
            this.accountId = in.readString();
            this.accessToken = in.readString();
            this.siteId = in.readInt();
            this.userId = in.readString();
            this.countryCode = in.readString();
            this.hwAccountName = in.readString();
        }

        public static String getAccountId(RequestValues requestValues) {
            return requestValues.accountId;
        }

        public static String getAccessToken(RequestValues requestValues) {
            return requestValues.accessToken;
        }

        public static String getUserId(RequestValues requestValues) {
            return requestValues.userId;
        }

        public static String getCountryCode(RequestValues requestValues) {
            return requestValues.countryCode;
        }

        public static String getHwAccountName(RequestValues requestValues) {
            return requestValues.hwAccountName;
        }

        public static int getSiteId(RequestValues requestValues) {
            return requestValues.siteId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.accountId);
            out.writeString(this.accessToken);
            out.writeInt(this.siteId);
            out.writeString(this.userId);
            out.writeString(this.countryCode);
            out.writeString(this.hwAccountName);
        }
    }

    /**
     * Static callback that holds the use case callback passed in and forwards both outcomes'
     * Bundles unchanged.
     */
    static class BindAcct2ThirdCallback extends RequestCallback {
        public UseCaseCallback callback;

        public BindAcct2ThirdCallback(Context context, UseCaseCallback callback2) {
            super(context);
            this.callback = callback2;
        }

        @Override
        public void onFail(Bundle errorInfo) {
            this.callback.onError(errorInfo);
        }

        @Override
        public void onSuccess(Bundle successInfo) {
            this.callback.onSuccess(successInfo);
        }
    }
}
