/*
 * Queues a JyCaptchaRequest, routed by site and, where it applies, by account name, and hands the
 * server's reply bundle to the use-case callback. executeUseCase builds the request,
 * applyRequestDomain sets its routing, and the task goes on the RequestAgent. JyCaptchaCallback
 * holds the callback captured at execute time and forwards success to onSuccess and failure to
 * onError, without changing the bundle.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.common.model.http.request.impl.JyCaptchaRequest;
import hwid.core.usecase.parcel.JyCaptchaCreator;

public class GetJyCaptchaCase extends UseCase<GetJyCaptchaCase.RequestValues> {
    private static final String TAG = "GetJyCaptchaCase";

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new JyCaptchaCreator();
        /**
         * Defaults to the empty string, so an instance built with the site id alone routes by site
         * id only.
         */
        public String accountName = "";
        public boolean fromChooseAccount = false;
        public int siteId;

        /**
         * Leaves accountName as "" and fromChooseAccount false.
         */
        public RequestValues(int siteId2) {
            this.siteId = siteId2;
        }

        public RequestValues(int siteId2, String accountName2, boolean fromChooseAccount2) {
            this.siteId = siteId2;
            this.accountName = accountName2;
            this.fromChooseAccount = fromChooseAccount2;
        }

        /**
         * Reads siteId, accountName and then fromChooseAccount, matching the order writeToParcel writes them.
         */
        public RequestValues(Parcel in) {
            this.siteId = in.readInt();
            this.accountName = in.readString();
            // The boolean travels as a single byte, with any nonzero value meaning true, matching
            // writeToParcel.
            this.fromChooseAccount = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.siteId);
            parcel.writeString(this.accountName);
            parcel.writeByte((byte) (this.fromChooseAccount ? 1 : 0));
        }

        public String getAccountName() {
            return this.accountName;
        }

        public int getSiteId() {
            return this.siteId;
        }

        public boolean isFromChooseAccount() {
            return this.fromChooseAccount;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "getJyCaptchaRequest", true);
        JyCaptchaRequest request = new JyCaptchaRequest();
        applyRequestDomain(requestValues, request);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new JyCaptchaCallback(this.mContext, getUseCaseCallback())).build());
    }

    /**
     * For example, siteId 3 with name "" calls setGlobalSiteId(3), and name "abc" with the flag
     * false calls setGlobalSiteId(3, "abc"). The flag set to true always gives setGlobalSiteId(3)
     * and also marks the request. A null name read from a parcel counts as empty.
     */
    public final void applyRequestDomain(RequestValues requestValues, HttpRequest request) {
        LogX.i(TAG, "setRequestDomain start.", true);
        boolean isFromChooseAccount = requestValues.isFromChooseAccount();
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        int siteId = requestValues.getSiteId();
        String accountName = requestValues.getAccountName();
        if (TextUtils.isEmpty(accountName) || isFromChooseAccount) {
            request.setGlobalSiteId(siteId);
        } else {
            request.setGlobalSiteId(siteId, accountName);
        }
    }

    /**
     * Private static nested class: it reads the outer TAG statically and keeps its own reference
     * to the use-case callback.
     */
    private static class JyCaptchaCallback extends RequestCallback {
        public UseCaseCallback callback;

        public JyCaptchaCallback(Context context, UseCaseCallback callback2) {
            super(context);
            this.callback = callback2;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(GetJyCaptchaCase.TAG, "onSuccess", true);
            this.callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(GetJyCaptchaCase.TAG, "onFail", true);
            this.callback.onError(bundle);
        }
    }
}
