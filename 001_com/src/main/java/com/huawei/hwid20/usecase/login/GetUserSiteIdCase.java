/*
 * Looks up the site an account belongs to by queuing a UserSiteIdRequest and passing the reply to
 * the use-case callback. Callers assemble RequestValues through its Builder, where account name,
 * type and country code are required and the other values are optional. executeUseCase builds the
 * request from those values. setRequestDomain then decides whether the global site id and the
 * choose-account flag are applied before the task is queued. GetUserSiteIdCallback forwards
 * success and failure Bundles unchanged.
 */
package com.huawei.hwid20.usecase.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import shared.internal.core.model.http.request.login.UserSiteIdRequest;
import shared.internal.app.usecase.login.GetUserSiteIdRequestValuesCreator;

public class GetUserSiteIdCase extends UseCase<GetUserSiteIdCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new GetUserSiteIdRequestValuesCreator();
        public String accountName;
        public String accountType;
        public boolean fromChooseAccount = false;
        public String serviceToken;
        public int siteId;
        public String userAccount;
        public String countryCode;

        public static final class Builder {
            public String accountName;
            public String accountType;
            public boolean fromChooseAccount = false;
            public String serviceToken;
            /**
             * Defaults to 0, which setRequestDomain treats as no site to set unless the brand
             * check replaces it.
             */
            public int siteId;
            public String userAccount;
            public String countryCode;

            public Builder(String accountName, String accountType, String countryCode) {
                this.accountName = accountName;
                this.accountType = accountType;
                this.countryCode = countryCode;
            }

            public Builder setUserAccount(String userAccount) {
                this.userAccount = userAccount;
                return this;
            }

            public Builder setServiceToken(String serviceToken) {
                this.serviceToken = serviceToken;
                return this;
            }

            public Builder setSiteId(int siteId) {
                this.siteId = siteId;
                return this;
            }

            public Builder setFromChooseAccount(boolean fromChooseAccount) {
                this.fromChooseAccount = fromChooseAccount;
                return this;
            }

            public RequestValues build() {
                return new RequestValues(this);
            }
        }

        /**
         * Copies each builder field, so later changes to the builder do not affect values already
         * built.
         */
        public RequestValues(Builder builder) {
            this.accountName = builder.accountName;
            this.accountType = builder.accountType;
            this.countryCode = builder.countryCode;
            this.userAccount = builder.userAccount;
            this.siteId = builder.siteId;
            this.fromChooseAccount = builder.fromChooseAccount;
            this.serviceToken = builder.serviceToken;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAccountType() {
            return this.accountType;
        }

        public String getUserAccount() {
            return this.userAccount;
        }

        public String getCountryCode() {
            return this.countryCode;
        }

        public int getSiteId() {
            return this.siteId;
        }

        public String getServiceToken() {
            return this.serviceToken;
        }

        public String getAccountName() {
            return this.accountName;
        }

        public boolean isFromChooseAccount() {
            return this.fromChooseAccount;
        }

        /**
         * Writes account name, type, user account, country code, site id and service token; the
         * Parcel constructor below reads them back in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountName);
            dest.writeString(this.accountType);
            dest.writeString(this.userAccount);
            dest.writeString(this.countryCode);
            dest.writeInt(this.siteId);
            dest.writeString(this.serviceToken);
        }

        public RequestValues(Parcel in) {
            this.accountName = in.readString();
            this.accountType = in.readString();
            this.userAccount = in.readString();
            this.countryCode = in.readString();
            this.siteId = in.readInt();
            this.serviceToken = in.readString();
        }
    }

    /**
     * Logs only on success; both outcomes pass the Bundle straight on to the use-case callback.
     */
    static class GetUserSiteIdCallback extends RequestCallback {
        public UseCaseCallback callback;

        public GetUserSiteIdCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle bundle) {
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetUserSiteIdCase", "GetUserSiteIDCallback onSuccess", true);
            this.callback.onSuccess(bundle);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // A null input is reported as an error with an empty Bundle, and no request is sent.
        if (requestValues == null) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        // The third argument is derived from the account name by BaseUtil.checkAccountType and is
        // separate from the caller-supplied accountType. The user account and service token are
        // passed as null when those builder setters were skipped.
        UserSiteIdRequest request = new UserSiteIdRequest(requestValues.getAccountName(), requestValues.getAccountType(), BaseUtil.checkAccountType(requestValues.getAccountName()), requestValues.getCountryCode(), requestValues.getUserAccount(), requestValues.getServiceToken());
        // Runs before the task is built, so the site id and the flag are on the request when it is
        // queued.
        setRequestDomain(requestValues, request);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new GetUserSiteIdCallback(this.mContext, getUseCaseCallback())).build());
    }

    /**
     * Takes the site id from the values and replaces it with 1 when BaseUtil's brand check returns
     * true. It sets the choose-account flag only when the flag is true and applies the site id
     * only when it is positive. Example: a builder without setSiteId gives 0, so no global site id
     * is set unless the brand check makes it 1.
     */
    public final void setRequestDomain(RequestValues requestValues, HttpRequest request) {
        LogX.i("GetUserSiteIdCase", "setRequestDomain start.", true);
        int siteId = requestValues.getSiteId();
        if (BaseUtil.isHonorBrand()) {
            LogX.i("GetUserSiteIdCase", "setRequestDomain is x device", true);
            siteId = 1;
        }
        boolean isFromChooseAccount = requestValues.isFromChooseAccount();
        // A false flag is never pushed, so in that case the request keeps its own default.
        if (isFromChooseAccount) {
            request.setFromChooseAccount(isFromChooseAccount);
        }
        // A site id of zero or less leaves the request's global site id unset here.
        if (siteId > 0) {
            request.setGlobalSiteId(siteId);
        }
    }
}
