/*
 * Sends a candidate password to the server for a complexity check, scoped to a site and optionally
 * to an account. executeUseCase builds a ChkPwdComplexityRequest from the password and lets
 * setRequestParams decide how the site id and account context are attached. It then queues the
 * task on RequestAgent. PwdComplexityCallback is an inner class that forwards the reply to the
 * enclosing use case's callback. RequestValues holds the password, account name, site id and a
 * choose-account flag, and is Parcelable through ChkPwdComplexityValuesCreator.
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

import lib.hwid.common.model.http.request.account.ChkPwdComplexityRequest;
import lib.hwid.app.creator.ChkPwdComplexityValuesCreator;

public class ChkPwdComplexityCase extends UseCase<ChkPwdComplexityCase.RequestValues> {

    @Override
    public void executeUseCase(RequestValues values) {
        HttpRequest request = new ChkPwdComplexityRequest(values.getPassword());
        setRequestParams(values, request);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new PwdComplexityCallback(mContext)).build());
    }

    public final void setRequestParams(RequestValues values, HttpRequest request) {
        LogX.i("ChkPwdComplexityCase", "setRequestParams start.", true);
        String accountName = values.getAccountName();
        int globalSiteId = values.getGlobalSiteId();
        boolean isFromChooseAccount = values.isFromChooseAccount();
        // The flag is only ever set to true on the request; when it is false, setFromChooseAccount
        // is not called at all.
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        // The account name is attached only when it is non-empty and the call is outside the
        // choose-account flow. TextUtils.isEmpty treats null as empty, so a null name takes the
        // site-id-only branch. Example: name "a" with the flag false calls setGlobalSiteId(id,
        // "a"); name "a" with the flag true calls setGlobalSiteId(id).
        if (!TextUtils.isEmpty(accountName) && !isFromChooseAccount) {
            request.setGlobalSiteId(globalSiteId, accountName);
        } else {
            request.setGlobalSiteId(globalSiteId);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<RequestValues> CREATOR = new ChkPwdComplexityValuesCreator();
        public String password;                          //password
        /**
         * Defaults to "" so the two constructors that take no name send the request through the
         * site-id-only branch of setRequestParams.
         */
        public String accountName = "";
        public int globalSiteId;                          //siteId
        public boolean fromChooseAccount = false;

        public RequestValues(String password, int globalSiteId) {
            this.password = password;
            this.globalSiteId = globalSiteId;
        }

        public RequestValues(String password, int globalSiteId,
                                boolean isFromChooseAccount) {
            this.password = password;
            this.globalSiteId = globalSiteId;
            fromChooseAccount = isFromChooseAccount;
        }

        public RequestValues(String password, int globalSiteId, String accountName,
                                boolean isFromChooseAccount) {
            this.password = password;
            this.globalSiteId = globalSiteId;
            this.accountName = accountName;
            fromChooseAccount = isFromChooseAccount;
        }

        /**
         * Reads password, site id, account name and the choose-account flag in the same order
         * writeToParcel writes them.
         */
        public RequestValues(Parcel in) {
            password = in.readString();
            globalSiteId = in.readInt();
            accountName = in.readString();
            fromChooseAccount = in.readInt() != 0;
        }

        public String getPassword() {
            return password;
        }

        public String getAccountName() {
            return accountName;
        }

        public int getGlobalSiteId() {
            return globalSiteId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isFromChooseAccount() {
            return fromChooseAccount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(password);
            dest.writeInt(globalSiteId);
            dest.writeString(accountName);
            // The boolean is parcelled as an int, 1 or 0, and the Parcel constructor turns any
            // non-zero value back into true.
            dest.writeInt(fromChooseAccount ? 1 : 0);
        }
    }

    /**
     * Non-static, so it calls getUseCaseCallback on the enclosing case when the reply arrives,
     * instead of storing a callback when it is created.
     */
    class PwdComplexityCallback extends RequestCallback {

        public PwdComplexityCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("ChkPwdComplexityCase", "PwdComplexityCallBack success.", true);
            ChkPwdComplexityCase.this.getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("ChkPwdComplexityCase", "PwdComplexityCallBack fail.", true);
            ChkPwdComplexityCase.this.getUseCaseCallback().onError(bundle);
        }
    }
}
