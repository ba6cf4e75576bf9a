/*
 * Checks an auth code with the server through a CheckAuthCodeRequest, taking one of two paths
 * according to isNoAccount. With an account, the request carries the auth type and confirm flag
 * from the request values, and the task is tied to the account name and type. Without one, it uses
 * fixed values and attaches no account. Both paths report through RegisterCheckAuthCodeCallback,
 * which forwards success as onSuccess and failure as onError.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;

import shared.core.app.usecase.RegisterCheckRequestValuesCreator;
import shared.core.common.model.http.request.account.CheckAuthCodeRequest;

public class RegisterCheckAuthCodeUseCase extends UseCase<RegisterCheckAuthCodeUseCase.RequestValues> {
    /**
     * Inner class that looks up the enclosing use case callback only when the result arrives.
     */
    private class RegisterCheckAuthCodeCallback extends RequestCallback {
        public RegisterCheckAuthCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle data) {
            RegisterCheckAuthCodeUseCase.this.getUseCaseCallback().onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            RegisterCheckAuthCodeUseCase.this.getUseCaseCallback().onError(data);
        }
    }

    /**
     * Parcel order is accountName, authCode, accountType, extraData, isNoAccount, transactionId,
     * authType. The Parcel constructor and
     * writeToParcel must keep this order.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new RegisterCheckRequestValuesCreator();
        public String accountName;
        public int accountType;
        public String authCode;
        public String authType;
        public String extraData;
        public boolean isNoAccount;
        public boolean needConfirm;
        public String transactionId;

        /**
         * Both public constructors set isNoAccount to true and leave authType, extraData and
         * needConfirm at their defaults, null or false.
         */
        public RequestValues(String accountName, String authCode, int accountType) {
            this.isNoAccount = true;
            this.accountName = accountName;
            this.authCode = authCode;
            this.accountType = accountType;
        }

        /**
         * Sets the same fields as the constructor above, plus transactionId.
         */
        public RequestValues(String accountName, String authCode, int accountType, String transactionId, boolean isBuilt) {
            this.isNoAccount = true;
            this.accountName = accountName;
            this.authCode = authCode;
            this.accountType = accountType;
            this.transactionId = transactionId;
        }

        public RequestValues(Parcel in) {
            this.accountName = in.readString();
            this.authCode = in.readString();
            this.accountType = in.readInt();
            this.extraData = in.readString();
            // The flag travels as a byte; any non-zero byte reads back as true, matching the 1 or
            // 0 that writeToParcel writes.
            this.isNoAccount = in.readByte() != 0;
            this.transactionId = in.readString();
            this.authType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountName);
            dest.writeString(this.authCode);
            dest.writeInt(this.accountType);
            dest.writeString(this.extraData);
            dest.writeByte((byte) (this.isNoAccount ? 1 : 0));
            dest.writeString(this.transactionId);
            dest.writeString(this.authType);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Values built with either constructor have isNoAccount true and take the first branch;
        // only values that were changed afterwards or restored from a parcel with the flag false
        // reach checkAuthCodeWithAccount.
        if (requestValues.isNoAccount) {
            checkAuthCodeWithoutAccount(requestValues);
        } else {
            checkAuthCodeWithAccount(requestValues);
        }
    }

    public final void checkAuthCodeWithAccount(RequestValues requestValues) {
        // Passes authType and needConfirm from the request values, and addHwAccount ties the task
        // to the given account name and type.
        HttpRequest request = new CheckAuthCodeRequest(this.mContext, requestValues.accountName, requestValues.authType, requestValues.authCode, requestValues.accountType, requestValues.transactionId, requestValues.needConfirm);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new RegisterCheckAuthCodeCallback(this.mContext)).addHwAccount(requestValues.accountName, requestValues.accountType).build());
    }

    public final void checkAuthCodeWithoutAccount(RequestValues requestValues) {
        // Uses a fixed auth type of "1" and needConfirm false, ignoring those request values, and
        // builds the task without addHwAccount.
        HttpRequest request = new CheckAuthCodeRequest(this.mContext, requestValues.accountName, "1", requestValues.authCode, requestValues.accountType, requestValues.transactionId, false);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new RegisterCheckAuthCodeCallback(this.mContext)).build());
    }
}
