/*
 * Runs fingerprint login over the shared flow in FingerBaseUseCase. RequestValues supply the user
 * login data and user ID. getLoginData exposes that login data, so the base class applies its site
 * ID before the token fetch and sends it with the challenge request. onChallengeReceived sends a
 * login-start request; LoginProcessCallback passes the returned uafRequest and challenge to
 * startFidoProcess. The fingerprint response comes back through onAuthResponse and is sent as a
 * login-finish request, and LoginCallback forwards that result to the use-case callback.
 */
package com.hihonor.hnid20.usecase.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixdario.asm.fp.port.UserInterfaceParams;
import com.ixdario.fido.asmapi.FidoAuthLoginFinishRequest;
import com.ixdario.fido.asmapi.FidoAuthLoginStartRequest;
import com.ixdario.fido.asmapi.LoginRequestContext;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.util.FidoFingerprintUtil;

/**
 * FingerLoginUseCase
 *
 */
public class FingerLoginUseCase extends FingerBaseUseCase<FingerLoginUseCase.RequestValues> {

    /**
     * construct
     *
     * @param context context
     */
    public FingerLoginUseCase(Context context) {
        // Same request type 3 as FingerAuthUseCase; it is passed to WelmeViaRequester.send when the challenge is
        // requested.
        super(context, 3);
    }

    /**
     * The base class calls this only after the SDK reports success with a non-empty response;
     * session is the challenge from the start response.
     */
    @Override
    public void onAuthResponse(String uafResponse, String session) {
        sendLoginRequest(uafResponse, session);
    }

    /**
     * Replaces the base null, so executeUseCase applies this data's site ID and requestChallenge
     * sends it; it reads the request values, so those must be set before the use case executes.
     */
    @Override
    public UserLoginData getLoginData() {
        return getRequestValues().getUserLoginData();
    }

    /**
     * Ignores the scene and always sets the login title, for both the custom dialog and the system
     * biometric prompt.
     */
    @Override
    public void setTitleForScene(int scene) {
        if (FidoFingerprintUtil.getFingerprintHardwareType() <= 0) {
            UserInterfaceParams.setAlertDialogStringIdTitle(
                    R.string.hnid_title_side_fingerprint_login);
        } else {
            UserInterfaceParams.setSysBiometricTitle(R.string.hnid_title_side_fingerprint_login);
        }
    }

    @Override
    public void onChallengeReceived(String challenge) {
        sendChallengeLogin(challenge);
    }

    /**
     * fidoMsg receives the fingerprint response from onAuthResponse; unlike the start request, the
     * finish request is also given mContext.
     */
    public final void sendLoginRequest(String fidoMsg, String sessionId) {
        // 将获取的fidoMsg\session组包，发送到业务端
        UserLoginData userLoginData = getRequestValues().getUserLoginData();
        String userId = getRequestValues().getUserId();
        LoginRequestContext request =
                new LoginRequestContext(userLoginData, userId, sessionId, fidoMsg);
        FidoAuthLoginFinishRequest httpRequest =
                new FidoAuthLoginFinishRequest(mContext, this.token, request);
        LoginCallback callback = new LoginCallback(mContext);
        RequestTask task = new RequestTask.Builder(mContext, httpRequest, callback).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Unlike the auth use case, there is no account-less branch: login data and user ID are always
     * sent with the challenge.
     */
    public final void sendChallengeLogin(String fidoMsg) {
        UserLoginData userLoginData = getRequestValues().getUserLoginData();
        String userId = getRequestValues().getUserId();
        LoginRequestContext request = new LoginRequestContext(userLoginData, userId, fidoMsg);
        FidoAuthLoginStartRequest httpRequest =
                new FidoAuthLoginStartRequest(this.token, request);
        LoginProcessCallback callback = new LoginProcessCallback(mContext);
        RequestTask task = new RequestTask.Builder(mContext, httpRequest, callback).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Parcelable holder for the login data and user ID; both fields are final and set only by the
     * constructors.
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
        private final UserLoginData mUserLoginData;
        private final String mUserID;

        /**
         * all param construct
         *
         */
        public RequestValues(UserLoginData userLoginDate, String userId) {
            this.mUserLoginData = userLoginDate;
            this.mUserID = userId;
        }

        /**
         * Must read in the same order writeToParcel writes: login data, then user ID.
         */
        public RequestValues(Parcel in) {
            mUserLoginData = in.readParcelable(UserLoginData.class.getClassLoader());
            mUserID = in.readString();
        }

        public String getUserId() {
            return mUserID;
        }

        public UserLoginData getUserLoginData() {
            return mUserLoginData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeParcelable(mUserLoginData, flags);
            dest.writeString(mUserID);
        }
    }

    public class LoginCallback extends RequestCallback {
        public LoginCallback(Context context) {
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

    public class LoginProcessCallback extends RequestCallback {
        public LoginProcessCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }

        /**
         * This checks only isFinishing and logs it first; a finishing activity stops the flow
         * without any success or error being reported.
         */
        @Override
        public void onSuccess(Bundle bundle) {
            // 判断当前的页面是否已经销毁
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                LogX.i("FingerLoginUseCase",
                        "activity.isFinishing = " + activity.isFinishing(), true);
                if (activity.isFinishing()) {
                    return;
                }
            }
            // uafRequest is the message for the SDK, and challenge is the session that later
            // returns to onAuthResponse and is sent as sessionId.
            String fidoMsg = bundle.getString("uafRequest");
            String session = bundle.getString("challenge");
            startFidoProcess(fidoMsg, session);
        }
    }
}
