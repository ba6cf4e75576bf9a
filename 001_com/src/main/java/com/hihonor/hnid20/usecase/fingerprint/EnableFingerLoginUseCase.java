/*
 * Registers a fingerprint login for an account in two server round trips. When the base use case
 * delivers a challenge, a registration start request with the account and challenge is queued. Its
 * reply's UAF request and challenge go to startFidoProcess in the base class. When the base then
 * calls onAuthResponse with the resulting values, a registration finish request is queued, and its
 * success or failure bundle is passed straight to the use case callback. RequestValues supplies
 * the account plus five optional strings that travel only in the finish request.
 */
package com.hihonor.hnid20.usecase.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AccountRequestData;
import com.ixdario.fido.asmapi.FidoAuthRegFinishRequest;
import com.ixdario.fido.asmapi.FidoAuthRegStartRequest;
import com.ixdario.fido.asmapi.HnAccountInfo;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class EnableFingerLoginUseCase extends
        FingerBaseUseCase<EnableFingerLoginUseCase.RequestValues> {

    public EnableFingerLoginUseCase(Context context) {
        super(context, 2);
    }

    @Override
    public void onChallengeReceived(String challenge) {
        requestFingerLogin(challenge);
    }

    @Override
    public void onAuthResponse(String value, String fidoReinfo) {
        enableFingerLogin(value, fidoReinfo);
    }

    /**
     * Second round trip, run after the FIDO step. value and fidoReinfo go into HnAccountInfo
     * together with the requesting account, and the reply arrives in EnableCallback.
     */
    public final void enableFingerLogin(String value, String fidoReinfo) {
        RequestValues requestValues = getRequestValues();
        HnAccount account = requestValues.getAccount();
        HnAccountInfo hnAccountInfo = new HnAccountInfo(account, value, fidoReinfo);
        // Each extra RequestValues string is stored under the HnAccountInfo setter used on its
        // line, whatever its own name. Changing a pairing therefore changes what the finish
        // request carries, and strings never set are passed as null.
        hnAccountInfo.setNickname(requestValues.getRiskFreeKey());
        hnAccountInfo.setSessionId(requestValues.getIdToken());
        hnAccountInfo.setEmail(requestValues.getVerifyAccount());
        hnAccountInfo.setPhoneNumber(requestValues.getVerifyAccountType());
        hnAccountInfo.setCountryCode(requestValues.getVerifyAuthCode());
        RequestTask requestTask = new RequestTask.Builder(mContext,
                new FidoAuthRegFinishRequest(token, hnAccountInfo),
                new EnableCallback(mContext)).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * First round trip. The start request carries the token inherited from FingerBaseUseCase, plus
     * the account with the challenge, and the reply arrives in LoginCallback.
     */
    public final void requestFingerLogin(String challenge) {
        HnAccount account = getRequestValues().getAccount();
        AccountRequestData accountRequestData = new AccountRequestData(account, challenge);
        RequestTask requestTask = new RequestTask.Builder(mContext,
                new FidoAuthRegStartRequest(token, accountRequestData),
                new LoginCallback(mContext)).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    public class LoginCallback extends RequestCallback {
        public LoginCallback(final Context context) {
            super(context);
        }

        @Override
        public void onSuccess(final Bundle bundle) {
            // Both values come from the start reply and drive the local FIDO step through
            // startFidoProcess. A failure at this stage reaches onError with the server bundle,
            // and the finish request is never sent.
            String uafRequestData = bundle.getString("uafRequest");
            String challenge = bundle.getString("challenge");
            startFidoProcess(uafRequestData, challenge);
        }

        @Override
        public void onFail(final Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }
    }

    public class EnableCallback extends RequestCallback {

        public EnableCallback(final Context context) {
            super(context);
        }

        /**
         * Reports the finish request's own bundle as the use case result.
         */
        @Override
        public void onSuccess(final Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(final Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Only the account is fixed at construction. The five strings below are set through
         * setters and otherwise stay null.
         */
        private final HnAccount mAccount;

        private String riskFreeKey;

        private String idToken;

        private String verifyAccountType;

        private String verifyAccount;

        private String verifyAuthCode;

        public String getVerifyAuthCode() {
            return verifyAuthCode;
        }

        public String getVerifyAccountType() {
            return verifyAccountType;
        }

        public String getVerifyAccount() {
            return verifyAccount;
        }

        public String getRiskFreeKey() {
            return riskFreeKey;
        }

        public String getIdToken() {
            return idToken;
        }

        public RequestValues(final HnAccount account) {
            mAccount = account;
        }

        public HnAccount getAccount() {
            return mAccount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull final Parcel dest, final int flags) {
            // The write order is account, riskFreeKey, idToken, verifyAccountType, verifyAccount,
            // verifyAuthCode. It must match the Parcel constructor, which reads the same six
            // values in the same sequence.
            dest.writeParcelable(mAccount, flags);
            dest.writeString(riskFreeKey);
            dest.writeString(idToken);
            dest.writeString(verifyAccountType);
            dest.writeString(verifyAccount);
            dest.writeString(verifyAuthCode);
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(final Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(final int size) {
                return new RequestValues[size];
            }
        };

        /**
         * The account is unmarshalled with HnAccount's class loader before the five strings are
         * read.
         */
        public RequestValues(final Parcel in) {
            mAccount = in.readParcelable(HnAccount.class.getClassLoader());
            riskFreeKey = in.readString();
            idToken = in.readString();
            verifyAccountType = in.readString();
            verifyAccount = in.readString();
            verifyAuthCode = in.readString();

        }

        public void setRiskFreeKey(String riskFreeKey) {
            this.riskFreeKey = riskFreeKey;
        }

        public void setIdToken(String idToken) {
            this.idToken = idToken;
        }

        public void setVerifyAccountType(String verifyAccountType) {
            this.verifyAccountType = verifyAccountType;
        }

        public void setVerifyAccount(String verifyAccount) {
            this.verifyAccount = verifyAccount;
        }

        public void setVerifyAuthCode(String verifyAuthCode) {
            this.verifyAuthCode = verifyAuthCode;
        }
    }
}
