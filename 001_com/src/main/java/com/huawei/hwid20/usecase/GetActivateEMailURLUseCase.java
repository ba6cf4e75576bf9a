/*
 * Queues an ActivateEmailUrlRequest for a single email address and hands its result to
 * ActivateEmailUrlCallback, which receives both this use case and the context. The request values
 * hold only the email, which is written to and read from a Parcel as a single string.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;

import core.account.app.usecase.ActivateEmailUrlCallback;
import core.account.app.usecase.ActivateEmailUrlRequestValuesCreator;
import core.account.common.data.net.request.account.ActivateEmailUrlRequest;

public class GetActivateEMailURLUseCase extends UseCase<GetActivateEMailURLUseCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ActivateEmailUrlRequestValuesCreator();
        public String email;

        public RequestValues(String email) {
            this.email = email;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.email);
        }

        public RequestValues(Parcel in) {
            this.email = in.readString();
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The email is read through getRequestValues() rather than from the parameter. It fills
        // both of the request's string arguments, followed by a new empty Bundle and 0.
        ActivateEmailUrlRequest task = new ActivateEmailUrlRequest(this.mContext, ((RequestValues) getRequestValues()).email, ((RequestValues) getRequestValues()).email, new Bundle(), 0);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, task, new ActivateEmailUrlCallback(this, this.mContext)).build());
    }
}
