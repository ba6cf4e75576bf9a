/*
 * Binds a third-party account by sending one request built from a single BindThirdAccInfo carried
 * in a Parcelable RequestValues. An inner callback looks up the use case callback only when the
 * request completes, and forwards the success or failure Bundle unchanged.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.core.datatype.BindThirdAccInfo;

import app.core.network.model.http.request.account.BindThirdRequest;
import app.core.feature.usecase.BindThirdRequestValuesCreator;

public class BindThirdCase extends UseCase<BindThirdCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The whole BindThirdAccInfo goes to the request as is. This case reads none of its
        // fields.
        BindThirdRequest request = new BindThirdRequest(this.mContext, requestValues.getThirdAccInfo());
        Context context = this.mContext;
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(context, request, new BindThirdCallback(context)).build());
    }

    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new BindThirdRequestValuesCreator();
        public BindThirdAccInfo thirdAccInfo;

        public RequestValues(BindThirdAccInfo thirdAccInfo2) {
            this.thirdAccInfo = thirdAccInfo2;
        }

        public RequestValues(Parcel in) {
            // Uses BindThirdAccInfo's class loader so the nested Parcelable can be found when
            // unparcelling. It must match the writeParcelable call below.
            this.thirdAccInfo = (BindThirdAccInfo) in.readParcelable(BindThirdAccInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public BindThirdAccInfo getThirdAccInfo() {
            return this.thirdAccInfo;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes the nested object with the caller's flags. The Parcel constructor reads it
            // back as the only field.
            out.writeParcelable(this.thirdAccInfo, flags);
        }
    }

    /**
     * Inner (non-static) class, so it fetches the use case callback when the request finishes
     * rather than capturing it at execution.
     */
    class BindThirdCallback extends RequestCallback {
        public BindThirdCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle errorInfo) {
            BindThirdCase.this.getUseCaseCallback().onError(errorInfo);
        }

        @Override
        public void onSuccess(Bundle successInfo) {
            BindThirdCase.this.getUseCaseCallback().onSuccess(successInfo);
        }
    }
}
