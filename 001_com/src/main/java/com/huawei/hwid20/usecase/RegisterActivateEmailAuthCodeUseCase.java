/*
 * Sends an email verification code, together with an action type and session token, to the server
 * in a RegisterActivateEmailAuthCodeRequest. executeUseCase reads every field through
 * getRequestValues() rather than from its parameter, queues the request on RequestAgent and hands
 * the result to RegisterActivateEmailCallback. That callback logs the outcome and forwards success
 * or failure to the use case callback.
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
import com.huawei.hwid.common.util.log.LogX;

import shared.core.app.usecase.RegisterActivateEmailRequestValuesCreator;
import shared.core.common.model.http.request.account.RegisterActivateEmailAuthCodeRequest;

public class RegisterActivateEmailAuthCodeUseCase extends UseCase<RegisterActivateEmailAuthCodeUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // getRequestValues() is called and cast once per field, and a new empty Bundle is passed
        // as the request's extra data.
        HttpRequest mRegisterActivateEmailAuthCodeRequest = new RegisterActivateEmailAuthCodeRequest(this.mContext, ((RequestValues) getRequestValues()).email, ((RequestValues) getRequestValues()).verifyCode, new Bundle(), ((RequestValues) getRequestValues()).actionType, ((RequestValues) getRequestValues()).sessionToken);
        // The callback is given the use case callback at queueing time, so it reports to the
        // callback set when execution started.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, mRegisterActivateEmailAuthCodeRequest, new RegisterActivateEmailCallback(this.mContext, getUseCaseCallback())).build());
    }

    /**
     * The parcel order is email, verifyCode, actionType, sessionToken; the Parcel constructor and
     * writeToParcel must keep it the same.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new RegisterActivateEmailRequestValuesCreator();
        public int actionType;
        public String email;
        public String sessionToken;
        public String verifyCode;

        public RequestValues(String email, String verifyCode, int actionType, String sessionToken) {
            this.email = email;
            this.verifyCode = verifyCode;
            this.actionType = actionType;
            this.sessionToken = sessionToken;
        }

        /**
         * Reads the fields in the order writeToParcel writes them; a mismatch would misassign
         * strings, for instance swapping the email with the code.
         */
        public RequestValues(Parcel in) {
            this.email = in.readString();
            this.verifyCode = in.readString();
            this.actionType = in.readInt();
            this.sessionToken = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.email);
            dest.writeString(this.verifyCode);
            dest.writeInt(this.actionType);
            dest.writeString(this.sessionToken);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Private and static, so it keeps no reference to the use case and reports only to the
     * callback it was built with.
     */
    private static final class RegisterActivateEmailCallback extends RequestCallback {
        public UseCaseCallback useCaseCallback;

        public RegisterActivateEmailCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.useCaseCallback = useCaseCallback;
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("RegisterActivateEmailAuthCodeUseCase", "RegisterActivateEmailAuthCodeCallback onSuccess", true);
            this.useCaseCallback.onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i("RegisterActivateEmailAuthCodeUseCase", "RegisterActivateEmailAuthCodeCallback onFail", true);
            // A failure reaches the caller as onError with the server data bundle.
            this.useCaseCallback.onError(data);
        }
    }
}
