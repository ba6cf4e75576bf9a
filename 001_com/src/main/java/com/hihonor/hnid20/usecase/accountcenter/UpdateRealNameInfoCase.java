/*
 * Submits a user's real-name verification data to the server and reports the result through the
 * use-case callback. executeUseCase unpacks every value from RequestValues and passes them to
 * submitRealNameInfo. That method adds the device language code, builds a RealNameUpdateRequest
 * and queues it on RequestAgent with a RealNameCallback. The verify type is kept on the case
 * instance, so the callback, which runs after the request ends, can choose which broadcast and
 * report to send. Types "3" and "4" get extra handling; any other value only forwards the server
 * Bundle.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.RealNameUpdateRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Update real name info case.
 */
public class UpdateRealNameInfoCase extends UseCase<UpdateRealNameInfoCase.RequestValues> {
    /**
     * Log text used by RealNameCallback.onFail.
     */
    public String failMessage = "UpdateRealNameInfoCase fail";
    /**
     * Written by submitRealNameInfo and read when a callback fires, so a second submission before
     * the first reply changes the value the first callback sees.
     */
    public String idVerifyType;

    @Override
    public void executeUseCase(RequestValues requestValues) {
        submitRealNameInfo(RequestValues.getUserId(requestValues), RequestValues.getOperationType(requestValues),
                RequestValues.getIdCardType(requestValues), RequestValues.getIdCardCode(requestValues),
                RequestValues.getRealName(requestValues), RequestValues.getSourceApp(requestValues),
                RequestValues.getClientId(requestValues), RequestValues.getOcrChannel(requestValues),
                RequestValues.getIdVerifyType(requestValues), RequestValues.getIdCardExpiryDate(requestValues),
                RequestValues.getPhoto(requestValues), RequestValues.getCallingPackageName(requestValues));
    }

    public final void submitRealNameInfo(String userId, String operationType, String idCardType,
                                    String idCardCode, String realName, String sourceApp, String clientId,
                                    String ocrChannel, String idVerifyType, String idCardExpiryDate, String photo,
                                    String callingPackageName) {
        // Stored before the request is queued, so it is in place whenever the callback runs.
        this.idVerifyType = idVerifyType;
        // The language code is computed here from the context and is not taken from RequestValues.
        String languageCode = BaseUtil.getLanguageCode(this.mContext);
        RealNameUpdateRequest realNameUpdateRequest =
                new RealNameUpdateRequest(userId, operationType, idCardType, idCardCode,
                        realName, sourceApp, clientId, ocrChannel, idVerifyType, idCardExpiryDate,
                        photo, languageCode, callingPackageName);
        // The task is only queued: this method returns before any callback runs, and the outcome
        // arrives through RealNameCallback.
        RequestAgent.get(this.mContext).addTask(
                (new RequestTask.Builder(this.mContext, realNameUpdateRequest,
                        new RealNameCallback(this.mContext))).build());
    }

    /**
     * RealName Callback.
     */
    public class RealNameCallback extends RequestCallback {
        /**
         * Captured when the callback object is built, so replies go to the use-case callback that
         * was current at submission.
         */
        public UseCaseCallback useCaseCallback = getUseCaseCallback();

        public RealNameCallback(Context context) {
            super(context);
        }

        public void onFail(Bundle extra) {
            LogX.i("UpdateRealNameInfoCase", failMessage, true);
            // Calling equalsIgnoreCase on the literal means a null idVerifyType matches neither
            // branch, and the error is only forwarded; resultCode reads as 0 through Bundle.getInt
            // when the key is absent.
            if ("3".equalsIgnoreCase(idVerifyType)) {
                RealNameHelper2.reportIdCardFailure(extra.getInt("resultCode"));
            } else if ("4".equalsIgnoreCase(idVerifyType)) {
                RealNameHelper2.reportFaceFailure(extra.getInt("resultCode"));
            }

            useCaseCallback.onError(extra);
        }

        public void onSuccess(Bundle extra) {
            // Type "3" sends status 1 and type "4" sends status 2 in the real-name broadcast, each
            // followed by its success report, before the Bundle is forwarded; other types send
            // nothing.
            if ("3".equalsIgnoreCase(idVerifyType)) {
                BroadcastUtil.sendRealNameStatusChangeBroadcast(mContext, 1);
                RealNameHelper2.reportIdCardSuccess();
            } else if ("4".equalsIgnoreCase(idVerifyType)) {
                BroadcastUtil.sendRealNameStatusChangeBroadcast(mContext, 2);
                RealNameHelper2.reportFaceSuccess();
            }

            useCaseCallback.onSuccess(extra);
        }
    }

    /**
     * RequestValues.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR
                = new Creator<RequestValues>() {
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private String mUserId;
        private String mOperationType;
        private String mIdCardType;
        private String mIdCardCode;
        private String mRealName;
        private String mSourceApp;
        private String mClientID;
        private String mOcrChannel;
        private String mIdVerifyType;
        private String mIdCardExpiryDate;
        private String mPhoto;
        private String mLanguageCode;
        private String mCallingPackageName;

        public RequestValues(Parcel in) {
        }

        /**
         * Stores the twelve values passed in; the language code is not among them, because
         * submitRealNameInfo derives it from the context.
         */
        public RequestValues(String mUserId,
                             String mOperationType, String mIdCardType, String mIdCardCode,
                             String mRealName, String mSourceApp, String mClientID,
                             String mOcrChannel, String mIdVerifyType, String mIdCardExpiryDate,
                             String mPhoto, String callingPackageName) {
            this.mUserId = mUserId;
            this.mOperationType = mOperationType;
            this.mIdCardType = mIdCardType;
            this.mIdCardCode = mIdCardCode;
            this.mRealName = mRealName;
            this.mSourceApp = mSourceApp;
            this.mClientID = mClientID;
            this.mOcrChannel = mOcrChannel;
            this.mIdVerifyType = mIdVerifyType;
            this.mIdCardExpiryDate = mIdCardExpiryDate;
            this.mPhoto = mPhoto;
            this.mCallingPackageName = callingPackageName;
        }

        /**
         * The static accessors take the request as an argument and read its private fields;
         * executeUseCase calls them without a null check, so a null request throws
         * NullPointerException.
         */
        public static String getUserId(RequestValues requestValues) {
            return requestValues.mUserId;
        }

        public static String getOperationType(RequestValues requestValues) {
            return requestValues.mOperationType;
        }

        public static String getPhoto(RequestValues requestValues) {
            return requestValues.mPhoto;
        }

        public static String getCallingPackageName(RequestValues requestValues) {
            return requestValues.mCallingPackageName;
        }

        public static String getIdCardType(RequestValues requestValues) {
            return requestValues.mIdCardType;
        }

        public static String getIdCardCode(RequestValues requestValues) {
            return requestValues.mIdCardCode;
        }

        public static String getRealName(RequestValues requestValues) {
            return requestValues.mRealName;
        }

        public static String getSourceApp(RequestValues requestValues) {
            return requestValues.mSourceApp;
        }

        public static String getClientId(RequestValues requestValues) {
            return requestValues.mClientID;
        }

        public static String getOcrChannel(RequestValues requestValues) {
            return requestValues.mOcrChannel;
        }

        public static String getIdVerifyType(RequestValues requestValues) {
            return requestValues.mIdVerifyType;
        }

        public static String getIdCardExpiryDate(RequestValues requestValues) {
            return requestValues.mIdCardExpiryDate;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
