/*
 * Binds a third-party account to a user account in one server request. The constructor fixes the
 * user account, timestamp and bind type; executeUseCase adds the third-party name and id from its
 * request values, builds a BindThird2AcctRequest and queues it on RequestAgent.
 * ReBindThird2AcctCallback passes the server result to the use case callback unchanged, turning a
 * failure into onError.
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
import com.huawei.hwid.common.util.log.LogX;

import shared.core.app.usecase.ReBindRequestValuesCreator;
import shared.core.common.model.http.request.account.BindThird2AcctRequest;

public class ReBindThird2AcctCase extends UseCase<ReBindThird2AcctCase.RequestValues> {
    /**
     * These three fields are set only by the constructor and are reused unchanged on every
     * execution.
     */
    public String userAccount;
    public long timestamp;
    public int bindType;

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ReBindRequestValuesCreator();
        public String thirdAccountName;
        public String thirdAccountId;

        public RequestValues(String thirdAccountName, String thirdAccountId) {
            this.thirdAccountName = thirdAccountName;
            this.thirdAccountId = thirdAccountId;
        }

        /**
         * Reads the name and then the id, the same order in which writeToParcel writes them;
         * changing either side alone swaps the two values.
         */
        public RequestValues(Parcel in) {
            this.thirdAccountName = in.readString();
            this.thirdAccountId = in.readString();
        }

        /**
         * These static helpers delegate to the instance getters, so a null argument throws
         * NullPointerException.
         */
        public static String extractThirdAccountName(RequestValues requestValues) {
            return requestValues.getThirdAccountName();
        }

        public static String extractThirdAccountId(RequestValues requestValues) {
            return requestValues.getThirdAccountId();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.thirdAccountName);
            dest.writeString(this.thirdAccountId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final String getThirdAccountId() {
            return this.thirdAccountId;
        }

        public final String getThirdAccountName() {
            return this.thirdAccountName;
        }
    }

    public ReBindThird2AcctCase(String userAccount, long timestamp, int bindType) {
        this.userAccount = userAccount;
        this.timestamp = timestamp;
        this.bindType = bindType;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("ReBindThird2AcctCase", "BindThird2AcctCase", true);
        String thirdAccountName = RequestValues.extractThirdAccountName(requestValues);
        // The request takes values from two sources: the user account, timestamp and bind type
        // come from the constructor, while the third-party name and id come from requestValues;
        // addHwAccount is called with an empty name and type 0.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, new BindThird2AcctRequest(this.userAccount, thirdAccountName, RequestValues.extractThirdAccountId(requestValues), this.timestamp, this.bindType), new ReBindThird2AcctCallback(this.mContext, getUseCaseCallback())).addHwAccount("", 0).build());
    }

    /**
     * Static nested, so it keeps no reference to the use case and gets the callback it reports to
     * when it is built.
     */
    static class ReBindThird2AcctCallback extends RequestCallback {
        public UseCaseCallback useCaseCallback;

        public ReBindThird2AcctCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.useCaseCallback = useCaseCallback;
        }

        @Override
        public void onSuccess(Bundle data) {
            this.useCaseCallback.onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            this.useCaseCallback.onError(data);
        }
    }
}
