/*
 * Runs fingerprint authentication as two server rounds on top of the shared flow in
 * FingerBaseUseCase. Once the base class has a token and a challenge, onChallengeReceived sends an
 * auth-start request. Its AuthProcessCallback passes the returned uafRequest and challenge to
 * startFidoProcess. The fingerprint response comes back through onAuthResponse and is sent as an
 * auth-finish request, whose result AuthCallback forwards to the use-case callback. Both requests
 * use either an account-bound form or an account-less form that carries user ID, user name,
 * account type and site ID, chosen from RequestValues.
 */
package com.hihonor.hnid20.usecase.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AccountRequestInfo;
import com.ixdario.fido.asmapi.FidoAuthFinishParams;
import com.ixdario.fido.asmapi.FidoAuthFinishRequest;
import com.ixdario.fido.asmapi.FidoAuthStartRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class FingerAuthUseCase extends FingerBaseUseCase<FingerAuthUseCase.RequestValues> {
    public FingerAuthUseCase(Context context) {
        // Request type 3 is kept by the base class and passed to WelmeViaRequester.send when the challenge is
        // requested.
        super(context, 3);
    }

    /**
     * The base class calls this only after the fingerprint step reports success with a non-empty
     * response; session is the challenge string from the start response.
     */
    @Override
    public void onAuthResponse(String uafResponse, String session) {
        sendUafRequest(uafResponse, session);
    }

    @Override
    public void onChallengeReceived(String challenge) {
        sendChallengeRequest(challenge);
    }

    public final void sendUafRequest(String uafResponse, String session) {
        HnAccount account = getRequestValues().getAccount();
        int sceneId = getRequestValues().getSceneId();
        String userId = getRequestValues().getUserId();
        AuthCallback callback = new AuthCallback(mContext);
        RequestTask task;
        // The account-less form needs both a null account and scene 15. Values from the
        // five-argument constructor have a null account, so with scene 15 they come here, while
        // any other scene takes the account-bound form with a null account.
        if (null == account && sceneId == 15) {
            FidoAuthFinishParams request =
                    new FidoAuthFinishParams(uafResponse, session, sceneId, userId);
            HttpRequest httpRequest = new FidoAuthFinishRequest(this.token, request);
            // Only in this form is the global site ID set on the request, and build receives user
            // ID, name, account type and site ID in place of an account.
            httpRequest.setGlobalSiteId(getRequestValues().getSiteId());
            task = new RequestTask.Builder(
                    mContext, httpRequest, callback)
                    .build(userId, getRequestValues().getUserName(),
                            getRequestValues().getAccountType(), getRequestValues().getSiteId());
        } else {
            FidoAuthFinishParams request =
                    new FidoAuthFinishParams(account, uafResponse, session, sceneId, userId);
            FidoAuthFinishRequest httpRequest = new FidoAuthFinishRequest(this.token, request);
            task = new RequestTask.Builder(mContext, httpRequest, callback).build();
        }
        // Queued asynchronously; the server's answer arrives in AuthCallback, which ends the use
        // case.
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Sends the challenge received by the base class to the server; the branch test is the exact
     * negation of the one in sendUafRequest, so start and finish always use the same form for the
     * same values.
     */
    public final void sendChallengeRequest(String fidoMsg) {
        HnAccount account = getRequestValues().getAccount();
        int sceneId = getRequestValues().getSceneId();
        String userId = getRequestValues().getUserId();
        // Unlike AuthCallback, this callback does not end the use case; on success it moves on to
        // the local fingerprint step.
        AuthProcessCallback callback = new AuthProcessCallback(mContext);
        RequestTask task;
        if (null != account || sceneId != 15) {
            AccountRequestInfo request =
                    new AccountRequestInfo(account, fidoMsg, sceneId, userId);
            FidoAuthStartRequest httpRequest = new FidoAuthStartRequest(this.token, request);
            task = new RequestTask.Builder(mContext, httpRequest, callback).build();
        } else {
            AccountRequestInfo request = new AccountRequestInfo(fidoMsg, sceneId, userId);
            HttpRequest httpRequest = new FidoAuthStartRequest(this.token, request);
            httpRequest.setGlobalSiteId(getRequestValues().getSiteId());
            task = new RequestTask.Builder(mContext, httpRequest, callback)
                    .build(userId, getRequestValues().getUserName(),
                            getRequestValues().getAccountType(), getRequestValues().getSiteId());
        }
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * The two constructors fill different fields: the account form sets only account and scene, so
     * site ID stays 0 and the strings stay null, while the user form leaves the account null.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR =
                new Parcelable.Creator<RequestValues>() {
                    @Override
                    public RequestValues createFromParcel(Parcel parcel) {
                        return new RequestValues(parcel);
                    }

                    @Override
                    public RequestValues[] newArray(int size) {
                        return new RequestValues[size];
                    }
                };
        private final HnAccount mAccount;

        private final int mSceneID;

        private int msiteID;

        private String mUserID;

        private String mUserName;

        private String mAccountType;

        public RequestValues(String userName, String userId, int sceneId, int siteId, String accountType) {
            this.mUserName = userName;
            this.mUserID = userId;
            this.mSceneID = sceneId;
            this.msiteID = siteId;
            this.mAccountType = accountType;
            mAccount = null;
        }

        public RequestValues(HnAccount hnAccount, int scene) {
            mAccount = hnAccount;
            mSceneID = scene;
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them: account, scene, site
         * ID, user ID, user name, account type.
         */
        public RequestValues(Parcel in) {
            mAccount = in.readParcelable(HnAccount.class.getClassLoader());
            mSceneID = in.readInt();
            msiteID = in.readInt();
            mUserID = in.readString();
            mUserName = in.readString();
            mAccountType = in.readString();
        }

        public HnAccount getAccount() {
            return mAccount;
        }

        public int getSceneId() {
            return mSceneID;
        }

        public int getSiteId() {
            return msiteID;
        }

        public String getUserId() {
            return mUserID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUserName() {
            return mUserName;
        }

        public String getAccountType() {
            return mAccountType;
        }

        /**
         * Order must match the Parcel constructor; adding a field means changing both in the same
         * place in the sequence.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeParcelable(mAccount, flags);
            dest.writeInt(mSceneID);
            dest.writeInt(msiteID);
            dest.writeString(mUserID);
            dest.writeString(mUserName);
            dest.writeString(mAccountType);
        }
    }

    public class AuthCallback extends RequestCallback {
        public AuthCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    public class AuthProcessCallback extends RequestCallback {
        public AuthProcessCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }

        /**
         * When the activity is finishing or destroyed, it returns without calling the use-case
         * callback, so no success or error is reported at all.
         */
        @Override
        public void onSuccess(Bundle bundle) {
            // 判断当前的页面是否已经销毁
            if (isActivityUnavailable(mContext)) {
                return;
            }
            // uafRequest becomes the message for the fingerprint SDK, and challenge becomes the
            // session that handleFidoResult later passes back into onAuthResponse.
            String fidoMsg = bundle.getString("uafRequest");
            String session = bundle.getString("challenge");
            startFidoProcess(fidoMsg, session);
        }
    }
}
