/*
 * Binds a third-party identity to an account through one network request. The instance fixes the
 * account and third-party token for each run, and RequestValues supplies the remaining fields
 * through static extract helpers. These helpers and the getters behind them map to fields that
 * differ from their names. applyGlobalSiteId picks the two-argument site call when the country
 * field is non-empty. The result goes back through a static callback that captures the use case
 * callback at execution.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import app.core.network.model.http.request.account.BindThird2AcctRequest;
import app.core.feature.usecase.BindThird2AcctRequestValuesCreator;

public class BindThird2AcctCase extends UseCase<BindThird2AcctCase.RequestValues> {
    public String hwAccount;
    public String thirdToken;

    /**
     * These two values are fixed per instance and reused on every execution. The account is also
     * attached to the task with a site of 0.
     */
    public BindThird2AcctCase(String hwAccount2, String thirdToken2) {
        this.hwAccount = hwAccount2;
        this.thirdToken = thirdToken2;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        String str = "CheckServiceTokenCase";
        // Logs under the "CheckServiceTokenCase" tag, not under this class's name.
        LogX.i(str, "BindThird2AcctCase", true);
        // extractAccount returns the openId field, so the request's first value comes from openId.
        String account = RequestValues.extractAccount(requestValues);
        // Falls back to the cached application password when none was supplied
        BindThird2AcctRequest request = new BindThird2AcctRequest(this.mContext, account, this.hwAccount, TextUtils.isEmpty(RequestValues.extractSiteIdText(requestValues)) ? ApplicationContext.getInstance().getPassword() : RequestValues.extractSiteIdText(requestValues), RequestValues.extractOpenId(requestValues), RequestValues.extractPassword(requestValues), this.thirdToken, RequestValues.extractCountry(requestValues));
        // Must run after the request is built and before it is queued, because it sets the site on
        // the request object.
        applyGlobalSiteId(requestValues, request);
        Context context = this.mContext;
        // The site passed with the account here is the literal 0, not the siteId used in
        // applyGlobalSiteId.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(context, request, new BindThird2AcctCallback(context, getUseCaseCallback())).addHwAccount(this.hwAccount, 0).build());
    }

    /**
     * token is the country field and siteId the int siteId field. For example, country null (the
     * five-argument constructor) leads to the one-argument setGlobalSiteId(siteId), with siteId 0.
     */
    public final void applyGlobalSiteId(RequestValues requestValues, HttpRequest request) {
        String token = RequestValues.extractServiceToken(requestValues);
        int siteId = RequestValues.extractAccessToken(requestValues);
        if (!TextUtils.isEmpty(token)) {
            request.setGlobalSiteId(siteId, token);
        } else {
            request.setGlobalSiteId(siteId);
        }
    }

    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new BindThird2AcctRequestValuesCreator();
        public String accessToken;
        public String account;
        public String country;
        public String openId;
        public String password;
        public int siteId;
        public String siteIdText;

        /**
         * Delegates the first five fields, then sets siteId and country. The five-argument form
         * leaves siteId 0 and country null.
         */
        public RequestValues(String openId2, String accessToken2, String password2, String account2, String siteIdText2, int siteId2, String country2) {
            this(openId2, accessToken2, password2, account2, siteIdText2);
            this.siteId = siteId2;
            this.country = country2;
        }

        public RequestValues(String openId2, String accessToken2, String password2, String account2, String siteIdText2) {
            this.openId = openId2;
            this.accessToken = accessToken2;
            this.password = password2;
            this.account = account2;
            this.siteIdText = siteIdText2;
        }

        /**
         * Reads in writeToParcel's order: openId, accessToken, password, account, siteIdText,
         * siteId, country.
         */
        public RequestValues(Parcel in) {
            this.openId = in.readString();
            this.accessToken = in.readString();
            this.password = in.readString();
            this.account = in.readString();
            this.siteIdText = in.readString();
            this.siteId = in.readInt();
            this.country = in.readString();
        }

        public static String extractAccount(RequestValues requestValues) {
            return requestValues.getOpenId();
        }

        /**
         * Returns the accessToken field.
         */
        public static String extractOpenId(RequestValues requestValues) {
            return requestValues.getAccessTokenValue();
        }

        /**
         * Returns the password field.
         */
        public static String extractPassword(RequestValues requestValues) {
            return requestValues.getServiceToken();
        }

        /**
         * Returns the account field.
         */
        public static String extractCountry(RequestValues requestValues) {
            return requestValues.getAccount();
        }

        /**
         * Returns siteIdText. When it is empty, executeUseCase substitutes the application
         * password.
         */
        public static String extractSiteIdText(RequestValues requestValues) {
            return requestValues.getPassword2();
        }

        /**
         * Returns the country field, which applyGlobalSiteId uses as its token.
         */
        public static String extractServiceToken(RequestValues requestValues) {
            return requestValues.getCountry();
        }

        /**
         * Returns the int siteId field.
         */
        public static int extractAccessToken(RequestValues requestValues) {
            return requestValues.getSiteIdText();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.openId);
            dest.writeString(this.accessToken);
            dest.writeString(this.password);
            dest.writeString(this.account);
            dest.writeString(this.siteIdText);
            dest.writeInt(this.siteId);
            dest.writeString(this.country);
        }

        public final String getAccount() {
            return this.account;
        }

        public final String getOpenId() {
            return this.openId;
        }

        /**
         * Returns siteIdText.
         */
        public final String getPassword2() {
            return this.siteIdText;
        }

        public final String getCountry() {
            return this.country;
        }

        /**
         * Returns the int siteId.
         */
        public final int getSiteIdText() {
            return this.siteId;
        }

        /**
         * Returns the password field.
         */
        public final String getServiceToken() {
            return this.password;
        }

        public final String getAccessTokenValue() {
            return this.accessToken;
        }
    }

    /**
     * Static callback holding the use case callback given at construction. It forwards both
     * outcomes unchanged and logs success under the same tag as executeUseCase.
     */
    static class BindThird2AcctCallback extends RequestCallback {
        public UseCaseCallback callback;

        public BindThird2AcctCallback(Context context, UseCaseCallback callback2) {
            super(context);
            this.callback = callback2;
        }

        @Override
        public void onFail(Bundle errorInfo) {
            this.callback.onError(errorInfo);
        }

        @Override
        public void onSuccess(Bundle successInfo) {
            LogX.i("CheckServiceTokenCase", "BindThird2AccCallback onSuccess", true);
            this.callback.onSuccess(successInfo);
        }
    }
}
