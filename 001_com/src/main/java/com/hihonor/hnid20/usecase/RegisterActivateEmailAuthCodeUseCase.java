/*
 * Activates an email by sending its verification code. executeUseCase builds an
 * ActivateEmailRequest from the email, code, code type and union id and queues it on the context's
 * RequestAgent. ActivateEmailAuthCodeCallback logs the outcome and passes the response Bundle on
 * to the use-case callback, a failure as onError and a success as onSuccess. RequestValues is
 * Parcelable, and its four fields are written and read in one fixed order.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.ActivateEmailRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class RegisterActivateEmailAuthCodeUseCase extends UseCase<RegisterActivateEmailAuthCodeUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValue) {
        // The four values come from getRequestValues(), not from the requestValue argument. A new
        // empty Bundle is passed into the request each time.
        ActivateEmailRequest activateEmailRequest = new ActivateEmailRequest(mContext, getRequestValues().email, getRequestValues().authCode
            , new Bundle(), getRequestValues().codeType, getRequestValues().unionId);
        // No account is attached to this task through addHnAccount, so the task carries only the
        // context, the request and the callback.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(
            mContext, activateEmailRequest, new ActivateEmailAuthCodeCallback(mContext, getUseCaseCallback())).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public String email;

        public String authCode;

        public int codeType;

        public String unionId;

        public RequestValues(String email, String authCode, int codeType, String unionId) {
            this.email = email;
            this.authCode = authCode;
            this.codeType = codeType;
            this.unionId = unionId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order is email, authCode, codeType as an int, then unionId. The Parcel
            // constructor must read in exactly this order, or later strings land in the wrong
            // fields and readInt reads the wrong slot.
            parcel.writeString(this.email);
            parcel.writeString(this.authCode);
            parcel.writeInt(this.codeType);
            parcel.writeString(this.unionId);
        }

        public RequestValues(Parcel parcel) {
            this.email = parcel.readString();
            this.authCode = parcel.readString();
            this.codeType = parcel.readInt();
            this.unionId = parcel.readString();
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
    }

    /**
     * The callback given to the constructor is kept in a public field, and both results are sent
     * to that object.
     */
    public static final class ActivateEmailAuthCodeCallback extends RequestCallback {
        public UseCaseCallback useCaseCallback;

        public ActivateEmailAuthCodeCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.useCaseCallback = useCaseCallback;
        }

        @Override
        public void onFail(Bundle bundle) {
            // Only a fixed message is logged, not the Bundle contents. The Bundle is then handed
            // on unchanged.
            LogX.i("RegisterActivateEmailAuthCodeUseCase", "RegisterActivateEmailAuthCodeCallback onFail", true);
            useCaseCallback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("RegisterActivateEmailAuthCodeUseCase", "RegisterActivateEmailAuthCodeCallback onSuccess", true);
            useCaseCallback.onSuccess(bundle);
        }
    }
}
