/*
 * Fetches a captcha from the server for a site and passes the reply bundle back unchanged.
 * executeUseCase builds a CaptchaRequest and lets applyRequestDomain set its routing by site id,
 * and by account name where that applies. It then queues the request on the RequestAgent.
 * CaptchaCallback forwards onSuccess to the use-case callback's onSuccess and onFail to its
 * onError.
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

import hwid.core.common.model.http.request.impl.CaptchaRequest;
import hwid.core.usecase.parcel.CaptchaCreator;

public class GetCaptchaCase extends UseCase<GetCaptchaCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CaptchaCreator();
        public String accountName;
        public boolean fromChooseAccount;
        public int siteId;
        public String userId;

        public RequestValues(String userAccount, int siteId2, String accountName2, boolean fromChooseAccount2) {
            this.userId = userAccount;
            this.siteId = siteId2;
            this.accountName = accountName2;
            this.fromChooseAccount = fromChooseAccount2;
        }

        /**
         * Reads userId, siteId and accountName in the same order writeToParcel writes them; both
         * sides must change together.
         */
        public RequestValues(Parcel in) {
            this.userId = in.readString();
            this.siteId = in.readInt();
            this.accountName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.userId);
            parcel.writeInt(this.siteId);
            parcel.writeString(this.accountName);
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
        CaptchaRequest request = new CaptchaRequest(this.mContext);
        applyRequestDomain(requestValues, request);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new CaptchaCallback(this.mContext, getUseCaseCallback())).build());
    }

    /**
     * Sets the choose-account mark on the request only when the flag is true. The account name
     * reaches setGlobalSiteId only when it is non-empty and the flag is false. For example, siteId
     * 5 with name "abc" and the flag false calls setGlobalSiteId(5, "abc"). The same values with
     * the flag true call setGlobalSiteId(5).
     */
    public final void applyRequestDomain(RequestValues requestValues, HttpRequest request) {
        LogX.i("GetCaptchaCase", "setRequestDomain start.", true);
        int siteId = requestValues.getSiteId();
        String accountName = requestValues.getAccountName();
        boolean isFromChooseAccount = requestValues.isFromChooseAccount();
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(accountName) || isFromChooseAccount) {
            request.setGlobalSiteId(siteId);
        } else {
            request.setGlobalSiteId(siteId, accountName);
        }
    }

    /**
     * Static nested class, so it keeps the use-case callback captured at execute time rather than
     * reaching the enclosing instance.
     */
    static class CaptchaCallback extends RequestCallback {
        public UseCaseCallback callback;

        public CaptchaCallback(Context context, UseCaseCallback callback2) {
            super(context);
            this.callback = callback2;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetCaptchaCase", "GetCaptchaCaseCallBack onSuccess.", true);
            this.callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetCaptchaCase", "GetCaptchaCaseCallBack onFail.", true);
            this.callback.onError(bundle);
        }
    }
}
