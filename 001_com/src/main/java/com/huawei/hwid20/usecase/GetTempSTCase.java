/*
 * Sends a GetTempSTRequest for the given site ID and service token through RequestAgent and
 * forwards the response bundle unchanged to the use-case callback. TempSTCallback captures the
 * callback at the moment the task is queued and maps onFail to onError and onSuccess to onSuccess.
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

import app.core.data.model.http.request.account.GetTempSTRequest;
import app.core.logic.usecase.TempSTValuesCreator;

public class GetTempSTCase extends UseCase<GetTempSTCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        GetTempSTRequest h = new GetTempSTRequest(this.mContext);
        // requestValues must be non-null, because its fields are read directly.
        h.setGlobalSiteId(requestValues.siteId);
        h.setServiceToken(requestValues.serviceToken);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, h, new TempSTCallback(this.mContext, getUseCaseCallback())).build());
    }

    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new TempSTValuesCreator();

        public int siteId;

        public String serviceToken;

        /**
         * The Parcel constructor reads siteId and then serviceToken, the same order writeToParcel
         * uses. Reordering one without the other would mix up the fields.
         */
        public RequestValues(Parcel parcel) {
            this.siteId = parcel.readInt();
            this.serviceToken = parcel.readString();
        }

        public RequestValues(int i, String str) {
            this.siteId = i;
            this.serviceToken = str;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.siteId);
            parcel.writeString(this.serviceToken);
        }
    }

    /**
     * This class is static and holds the use-case callback as a field, so it reports to the
     * callback that was current when the request was queued.
     */
    static class TempSTCallback extends RequestCallback {

        public UseCaseCallback callback;

        public TempSTCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.callback = useCaseCallback;
        }

        @Override
        public void onFail(Bundle bundle) {
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            this.callback.onSuccess(bundle);
        }
    }
}
