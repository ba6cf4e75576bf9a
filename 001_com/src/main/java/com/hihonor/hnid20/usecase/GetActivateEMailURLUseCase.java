/*
 * Requests an email-activation URL for an address and passes the reply to the use-case callback
 * unchanged. executeUseCase builds an ActivateEmailURLRequest and queues it on the RequestAgent
 * with an anonymous RequestCallback. That callback forwards onFail to onError and onSuccess to
 * onSuccess, with the same bundle.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.ActivateEmailURLRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class GetActivateEMailURLUseCase extends
        UseCase<GetActivateEMailURLUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {

        // Reads the email from getRequestValues() rather than from the requestValues argument, and
        // passes it twice. The last two arguments are a new empty Bundle and 0.
        ActivateEmailURLRequest request = new ActivateEmailURLRequest(mContext,
                getRequestValues().email,
                getRequestValues().email, new Bundle(), 0);

        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new RequestCallback(mContext) {
                    @Override
                    public void onFail(Bundle bundle) {
                        getUseCaseCallback().onError(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        getUseCaseCallback().onSuccess(bundle);
                    }
                }).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<GetActivateEMailURLUseCase.RequestValues> CREATOR = new Parcelable.Creator<GetActivateEMailURLUseCase.RequestValues>() {
            @Override
            public GetActivateEMailURLUseCase.RequestValues createFromParcel(Parcel in) {
                return new GetActivateEMailURLUseCase.RequestValues(in);
            }

            @Override
            public GetActivateEMailURLUseCase.RequestValues[] newArray(int size) {
                return new GetActivateEMailURLUseCase.RequestValues[size];
            }
        };
        public String email;

        public RequestValues(String email) {
            this.email = email;
        }

        /**
         * Reads the single email string that writeToParcel writes.
         */
        public RequestValues(Parcel in) {
            email = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.email);
        }
    }
}
