/*
 * Sends a request for a user's real-name information to the server and relays the answer to the
 * use-case callback. executeUseCase delegates to requestRealNameInfo. That method builds the
 * request from the device language code plus the user id and calling package held in
 * RequestValues, then queues it on the RequestAgent for this context. The result arrives later in
 * RealNameInfoCallback, which forwards a failure Bundle to onError and a success Bundle to
 * onSuccess unchanged.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.RealNameInfoRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 获取实名化相关信息的逻辑
 *
 */
public class GetRealNameInfoCase extends UseCase<GetRealNameInfoCase.RequestValues> {

    /**
     * Public and mutable. The inner callback reads it only when a failure arrives, so whatever
     * value it holds at that moment is what gets logged.
     */
    public String failMessage = "GetRealNameInfoCase fail";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        requestRealNameInfo(requestValues);
    }

    /**
     * Returns at once; completion is reported only through RealNameInfoCallback. The two error
     * codes are registered on the request before it is wrapped in a task and queued.
     */
    public final void requestRealNameInfo(RequestValues requestValues) {
        String languageCode = BaseUtil.getLanguageCode(mContext);
        String userId = RequestValues.getUserId(requestValues);
        HttpRequest realNameInfoRequest = new RealNameInfoRequest(userId, languageCode, RequestValues.getCallingPackageName(requestValues));
        realNameInfoRequest.addUIHandlerErrorCode(70007010);
        realNameInfoRequest.addUIHandlerErrorCode(70002107);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, realNameInfoRequest, new RealNameInfoCallback(mContext))
                        .build());
    }

    public static final class RequestValues extends UseCase.RequestValues {

        private String mUserId;
        private String mCallingPackageName;

        /**
         * Leaves mCallingPackageName null, and that null is what requestRealNameInfo passes as the
         * package argument of the request.
         */
        public RequestValues(String userId) {
            mUserId = userId;
        }

        public RequestValues(String userId, String callingPackageName) {
            mUserId = userId;
            mCallingPackageName = callingPackageName;
        }

        public static String getUserId(RequestValues requestValues) {
            return requestValues.mUserId;
        }

        public static String getCallingPackageName(RequestValues requestValues) {
            return requestValues.mCallingPackageName;
        }

        /**
         * Reads nothing from the Parcel, so both fields are null in any instance built by CREATOR.
         */
        public RequestValues(Parcel in) {
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * This is a non-static inner class whose fields are initialised at construction. callback
     * therefore holds the use-case callback that was current when requestRealNameInfo created this
     * object, while the outer failMessage is read only when onFail runs.
     */
    public class RealNameInfoCallback extends RequestCallback {

        public UseCase.UseCaseCallback callback = getUseCaseCallback();

        public RealNameInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetRealNameInfoCase", failMessage, true);
            callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }
    }
}
