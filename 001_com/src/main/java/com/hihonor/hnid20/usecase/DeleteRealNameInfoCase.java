/*
 * Sends a request to delete a user's real-name record and reports how it went. executeUseCase
 * reads each value out of RequestValues through its static getters and hands them to
 * sendDeleteRequest. sendDeleteRequest adds the current language code, builds a
 * DeleteRealNameInfoRequest and queues it on the RequestAgent for mContext. The reply comes back
 * through DeleteRealNameCallback. On success it broadcasts a real-name status change with value 0
 * and then passes the bundle on. On failure it logs failMessage and passes the bundle on as an
 * error.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.DeleteRealNameInfoRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class DeleteRealNameInfoCase extends UseCase<DeleteRealNameInfoCase.RequestValues> {

    /**
     * Logged by DeleteRealNameCallback.onFail. Because it is a public, non-final field, changing
     * it on an instance changes that log line for every later failure of that instance.
     */
    public String failMessage = "DeleteRealNameInfoCase fail";

    /**
     * Every value arrives as a separate string. The language code is not a parameter: it is read
     * from mContext at the moment of sending, so the request follows the locale current at that
     * time. The request constructor takes its arguments in its own order, with languageCode placed
     * after photo, so reordering either list needs care.
     */
    public final void sendDeleteRequest(String userid, String deleteUser, String operationType, String idCardType,
                                   String idCardCode, String realName, String sourceApp, String clientID, String ocrChannel,
                                   String idVerifyType, String idCardExpiryDate, String photo,
                                   String callingPackageName, String idToken, String authCode, String userAccount, String accountType) {
        String languageCode = BaseUtil.getLanguageCode(mContext);
        HttpRequest request = new DeleteRealNameInfoRequest(userid, deleteUser, idCardType, idCardCode,
                realName, sourceApp, clientID, ocrChannel, idVerifyType, photo, languageCode, callingPackageName,
                idToken, authCode, userAccount, accountType);
        // Both error codes are added to the request before the task is built from it and queued,
        // so they are part of the request the task carries.
        request.addUIHandlerErrorCode(70007010);
        request.addUIHandlerErrorCode(70002107);
        // A new DeleteRealNameCallback is made for each request. That callback captures the
        // use-case callback in its constructor, so it uses whichever one is set when this line
        // runs.
        RequestAgent.get(mContext)
                .addTask(new RequestTask.Builder(mContext, request, new DeleteRealNameCallback(mContext)).build());
    }

    /**
     * Unpacks all seventeen values and forwards them in sendDeleteRequest's parameter order.
     * requestValues must not be null, because every getter dereferences it directly. The
     * constructor never assigns photo or idCardExpiryDate, so for an instance built that way both
     * arrive here as null.
     */
    @Override
    public void executeUseCase(RequestValues requestValues) {
        String userId = RequestValues.getUserId(requestValues);
        String deleteUser = RequestValues.getDeleteUser(requestValues);
        String operationType = RequestValues.getOperationType(requestValues);
        String idCardType = RequestValues.getIdCardType(requestValues);
        String idCardCode = RequestValues.getIdCardCode(requestValues);
        String realName = RequestValues.getRealName(requestValues);
        String sourceApp = RequestValues.getSourceApp(requestValues);
        String clientID = RequestValues.getClientID(requestValues);
        String ocrChannel = RequestValues.getOcrChannel(requestValues);
        String idVerifyType = RequestValues.getIdVerifyType(requestValues);
        String idCardExpiryDate = RequestValues.getIdCardExpiryDate(requestValues);
        String photo = RequestValues.getPhoto(requestValues);
        String callingPackageName = RequestValues.getCallingPackageName(requestValues);
        String idToken = RequestValues.getIdToken(requestValues);
        String authCode = RequestValues.getAuthCode(requestValues);
        String userAccount = RequestValues.getUserAccount(requestValues);
        String accountType = RequestValues.getAccountType(requestValues);
        sendDeleteRequest(userId, deleteUser, operationType, idCardType, idCardCode,
                realName, sourceApp, clientID,  ocrChannel, idVerifyType, idCardExpiryDate,
                photo, callingPackageName, idToken, authCode, userAccount, accountType);
    }

    public static final class RequestValues extends UseCase.RequestValues {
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
        private String mUserId;
        private String mDeleteUser;
        private String mIdCardExpiryDate;
        private String mSourceApp;
        private String mCallingPackageName;
        private String mPhoto;
        private String mIdToken;
        private String mAuthCode;

        private String mOcrChannel;
        private String mIdVerifyType;
        private String mOperationType;
        private String mIdCardType;
        private String mIdCardCode;
        private String mRealName;
        private String mClientID;
        private String mUserAccount;
        private String mAccountType;
        private String mLanguageCode;

        /**
         * Takes no card-type argument: mIdCardType is always set to "1". operationType is the
         * third parameter, ahead of idCardCode, which differs from the order in which the fields
         * are declared.
         */
        public RequestValues(String userId, String deleteUser,
                             String operationType, String idCardCode, String realName, String sourceApp, String clientID,
                             String ocrChannel, String idVerifyType,
                             String callingPackageName, String idToken, String authCode, String userAccount,  String accountType) {
            mUserId = userId;
            mOperationType = operationType;
            mIdCardType = "1";
            mIdCardCode = idCardCode;
            mRealName = realName;
            mDeleteUser = deleteUser;
            mSourceApp = sourceApp;
            mClientID = clientID;
            mOcrChannel = ocrChannel;
            mIdVerifyType = idVerifyType;
            mCallingPackageName = callingPackageName;
            mIdToken = idToken;
            mAuthCode = authCode;
            mUserAccount = userAccount;
            mAccountType = accountType;
        }

        public RequestValues(android.os.Parcel in) {
        }

        public static String getUserId(RequestValues requestValues){
            return requestValues.mUserId;
        }

        public static String getDeleteUser(RequestValues requestValues){
            return requestValues.mDeleteUser;
        }

        public static String getIdCardExpiryDate(RequestValues requestValues){
            return requestValues.mIdCardExpiryDate;
        }

        public static String getPhoto(RequestValues requestValues){
            return requestValues.mPhoto;
        }

        public static String getCallingPackageName(RequestValues requestValues){
            return requestValues.mCallingPackageName;
        }

        public static String getIdToken(RequestValues requestValues){
            return requestValues.mIdToken;
        }

        public static String getAuthCode(RequestValues requestValues){
            return requestValues.mAuthCode;
        }

        public static String getUserAccount(RequestValues requestValues){
            return requestValues.mUserAccount;
        }

        public static String getAccountType(RequestValues requestValues){
            return requestValues.mAccountType;
        }

        public static String getOperationType(RequestValues requestValues){
            return requestValues.mOperationType;
        }

        public static String getIdCardType(RequestValues requestValues){
            return requestValues.mIdCardType;
        }

        public static String getIdCardCode(RequestValues requestValues){
            return requestValues.mIdCardCode;
        }

        public static String getRealName(RequestValues requestValues){
            return requestValues.mRealName;
        }

        public static String getSourceApp(RequestValues requestValues){
            return requestValues.mSourceApp;
        }

        public static String getClientID(RequestValues requestValues){
            return requestValues.mClientID;
        }

        public static String getOcrChannel(RequestValues requestValues){
            return requestValues.mOcrChannel;
        }

        public static String getIdVerifyType(RequestValues requestValues){
            return requestValues.mIdVerifyType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    /**
     * A non-static inner class, so it can read the outer failMessage. The use-case callback is
     * read once in the constructor. A callback set on the use case after this object is created is
     * not seen by it.
     */
    public class DeleteRealNameCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public DeleteRealNameCallback(Context context) {
            super(context);
            callback = getUseCaseCallback();
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("DeleteRealNameInfoCase", failMessage, true);
            callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // The status broadcast with value 0 is sent before the caller's onSuccess runs.
            BroadcastUtil.sendRealNameStatusChangeBroadcast(mContext, 0);
            callback.onSuccess(bundle);
        }
    }
}
