/*
 * Sends a DeleteThirdRequest for a user account and, when it succeeds, deletes the locally cached
 * head picture for that account before reporting success. executeUseCase builds the request from
 * the four RequestValues fields and queues it on the RequestAgent. DeleteThirdCallback keeps the
 * user account so that, on success, it can hash the account with SHA-256 to get the cached
 * picture's name. Failures are forwarded unchanged as errors.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.DeleteThirdRequest;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class DeleteThirdCase extends UseCase<DeleteThirdCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // A null argument returns without any callback, so the caller gets no reply at all in that
        // case.
        if (requestValues == null) {
            return;
        }
        DeleteThirdRequest request = new DeleteThirdRequest(mContext, requestValues.getThirdType(),
                requestValues.getUserAccount(), requestValues.getFingerSTOrPwd(),
                requestValues.getUserID());
        // The user account is given to the callback separately because the success step needs it
        // to name the cached picture file.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new DeleteThirdCallback(requestValues.getUserAccount(), mContext)).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private String mThirdType;
        private String mUserAccount;
        private String mFingerSTOrPwd;
        private String mUserID;

        public RequestValues(String thirdType, String userAccount, String fingerSTOrPwd, String userID) {
            mThirdType = thirdType;
            mUserAccount = userAccount;
            mFingerSTOrPwd = fingerSTOrPwd;
            mUserID = userID;
        }

        /**
         * Reads the four strings in the order writeToParcel writes them: thirdType, userAccount,
         * fingerSTOrPwd, userID. Changing one order without the other would shift values between
         * fields.
         */
        public RequestValues(Parcel in) {
            mThirdType = in.readString();
            mUserAccount = in.readString();
            mFingerSTOrPwd = in.readString();
            mUserID = in.readString();
        }

        public String getFingerSTOrPwd() {
            return mFingerSTOrPwd;
        }

        public String getThirdType() {
            return mThirdType;
        }

        public String getUserAccount() {
            return mUserAccount;
        }

        public String getUserID() {
            return mUserID;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mThirdType);
            dest.writeString(mUserAccount);
            dest.writeString(mFingerSTOrPwd);
            dest.writeString(mUserID);
        }
    }

    public class DeleteThirdCallback extends RequestCallback {
        public String userAccount;

        public DeleteThirdCallback(String userAccount, Context context) {
            super(context);
            this.userAccount = userAccount;
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // 本地头像名
            String headPicName = Sha256Utils.sha256(userAccount);
            // 删除本地缓存头像
            HeadPicUtil.deleteThirdHeadPic(mContext, headPicName);
            // The cached picture is deleted before the caller is told of success.
            getUseCaseCallback().onSuccess(bundle);
        }
    }
}
