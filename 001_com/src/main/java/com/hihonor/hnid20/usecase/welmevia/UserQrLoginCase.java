/*
 * Runs a QR code login for the account held in the in-memory cache. executeUseCase checks the
 * request values, reads the account and its token, builds a QrLoginRequest through createRequest,
 * and queues it with the request agent. The task callback passes the result bundle unchanged to
 * the use-case callback, with no account type added and no analytics report, unlike UserLoginCase.
 * RequestValues carries optional auth data and the QR login data and is built through
 * QrLoginRequestBuilder.
 */
package com.hihonor.hnid20.usecase.welmevia;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.QrLoginRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 二维码登录
 */

public class UserQrLoginCase extends UseCase<UserQrLoginCase.RequestValues> {

    /**
     * 构造函数
     */
    public UserQrLoginCase() {
    }

    @Override
    public void executeUseCase(UserQrLoginCase.RequestValues requestValues) {
        // A null request or null QR data only logs and returns; the use-case callback is not
        // invoked on this path.
        if (requestValues == null || requestValues.getUserQrLoginData() == null) {
            LogX.e("QrCodeLoginCase", "UserLoginCase executeUseCase requestValues  null", true);
            return;
        }
        final HnAccount hnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        // With no cached account there is no token to send, so the method returns without logging
        // or calling back.
        if(hnAccount==null){
            return;
        }
        String tokenOrST = hnAccount.getTokenOrST();
        final UserQrLoginData userQrLoginData = requestValues.getUserQrLoginData();
        final HttpRequest request = createRequest(requestValues,userQrLoginData,hnAccount,tokenOrST);
        RequestAgent.get(mContext).addTask(new RequestTask
                .Builder(mContext, request, new RequestCallback(mContext) {

            // Captured when the task is built, so this request reports to the callback set at that
            // moment.
            public UseCaseCallback callback = getUseCaseCallback();

            @Override
            public void onFail(Bundle bundle) {

                LogX.i("QrCodeLoginCase", "UserQrLoginCase onFail", true);
                callback.onError(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {

                LogX.i("QrCodeLoginCase", "UserQrLoginCase onSuccess", true);
                callback.onSuccess(bundle);
            }
        }).build());
    }

    /**
     * The auth data chooses the branch. When it is present, its code, type and account fill three
     * request arguments; when it is absent, those three are null. Every other argument, including
     * the empty first string and the trailing null, is the same in both branches.
     */
    private HttpRequest createRequest(RequestValues requestValues, UserQrLoginData userQrLoginData, HnAccount hnAccount, String tokenOrST) {
        HttpRequest request = null;
        AuthData authData = requestValues.getAuthData();
        if (authData != null) {
            request = new QrLoginRequest(mContext, "",tokenOrST,hnAccount.getSiteIdByAccount(), userQrLoginData.getReqClientType(),
                userQrLoginData.getQrCode(),userQrLoginData.getLoginChannel(),userQrLoginData.getQrSiteID(),
                userQrLoginData.getTvAppId(),authData.getAuthCode(),authData.getAuthType(), authData.getAuthAccount(),null);
        } else {
            request = new QrLoginRequest(mContext, "",tokenOrST, hnAccount.getSiteIdByAccount(),
                userQrLoginData.getReqClientType(), userQrLoginData.getQrCode(), userQrLoginData.getLoginChannel(),
                userQrLoginData.getQrSiteID(), userQrLoginData.getTvAppId(), null, null, null, null);
        }
        return request;
    }

    public static final class RequestValues extends UseCase.RequestValues {

        private  AuthData mAuthData;
        private UserQrLoginData mUserQrLoginData;

        public RequestValues(AuthData authData, UserQrLoginData qrLoginData) {
            this.mAuthData = authData;
            this.mUserQrLoginData = qrLoginData;
        }

        public AuthData getAuthData() {
            return mAuthData;
        }


        public UserQrLoginData getUserQrLoginData() {
            return mUserQrLoginData;
        }

        /**
         * Unlike the plain login builder, auth data starts as null and stays so unless setAuthData
         * is called, which sends createRequest down its branch without auth values.
         */
        public static final class QrLoginRequestBuilder {

            public AuthData authData;
            public UserQrLoginData userQrLoginData;

            public QrLoginRequestBuilder(UserQrLoginData uLoginData) {
                if (uLoginData == null){
                throw  new NullPointerException("params is error");
            }
                this.userQrLoginData = uLoginData;
            }

            public QrLoginRequestBuilder setAuthData(AuthData aData){
                if (aData == null){
                    throw  new NullPointerException("params is error");
                }
                this.authData = aData;
                return this;
            }


            public RequestValues build() {
                return new RequestValues(authData,userQrLoginData);
            }
        }

        public static final Parcelable.Creator<RequestValues> CREATOR =
                new Parcelable.Creator<RequestValues>() {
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
            // Writes only the auth data and the QR data, in the order the Parcel constructor reads
            // them back. Base-class extra params are not part of this Parcel.
            dest.writeParcelable(this.mAuthData, 0);
            dest.writeParcelable(this.mUserQrLoginData, 0);
        }

        public RequestValues(Parcel in) {
            this.mAuthData  = (AuthData) in.readParcelable(AuthData.class.getClassLoader());
            this.mUserQrLoginData = in.readParcelable(UserQrLoginData.class.getClassLoader());
        }
    }
}
