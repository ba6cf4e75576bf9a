/*
 * Removes an account's fingerprint authenticator in two steps. When the base use case supplies a
 * challenge, a delete request carrying the account and that challenge is queued. The server's
 * reply holds a UAF request, which the FIDO SDK then processes. Success is reported only when both
 * the server call and the FIDO processing succeed, and it forwards the server's bundle. A server
 * failure forwards its bundle to onError, while a FIDO failure calls onError with null.
 * RequestValues parcels only the account.
 */
package com.hihonor.hnid20.usecase.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixdario.appsdk.FidoAppSDK;
import com.ixdario.appsdk.FidoIn;
import com.ixdario.appsdk.FidoReInfo;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.fido.asmapi.FidoAuthDeleteRequest;
import com.ixdario.fido.asmapi.FidoAuthParams;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.util.TaskSchedule;

public class DisableFingerAuthUseCase extends
        FingerBaseUseCase<DisableFingerAuthUseCase.RequestValues> {

    public DisableFingerAuthUseCase(Context context) {
        super(context, 2);
    }

    @Override
    public void onChallengeReceived(String challenge) {
        deleteFingerprint(challenge);
    }

    /**
     * Builds the delete request from the requesting account, the challenge and the token inherited
     * from FingerBaseUseCase, then hands it to RequestAgent. The outcome arrives later in
     * AuthDelCallback, not as a return value.
     */
    public final void deleteFingerprint(final String challenge) {
        HnAccount account = getRequestValues().getAccount();
        FidoAuthParams fidoAuthDeleteData = new FidoAuthParams(account, challenge);
        RequestTask requestTask = new RequestTask.Builder(mContext,
                new FidoAuthDeleteRequest(token, fidoAuthDeleteData), new AuthDelCallback(mContext))
                .build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    public class AuthDelCallback extends RequestCallback {
        public AuthDelCallback(final Context context) {
            super(context);
        }

        @Override
        public void onSuccess(final Bundle bundle) {
            // The server's bundle carries the UAF request under "uafRequest". TaskSchedule
            // receives processUafRequest as the work and handleFidoResult as the consumer of the
            // FidoReInfo it returns, and the original bundle is kept for reporting success.
            String uafRequest = bundle.getString("uafRequest");
            TaskSchedule.getInstance().submitTask(() -> processUafRequest(uafRequest),
                    (FidoReInfo uafResponse) -> handleFidoResult(bundle, uafResponse), true);
        }

        /**
         * Wraps the server's UAF request string in FidoIn and passes it to the FIDO SDK together
         * with the use case's context. Any exception from the SDK propagates out to TaskSchedule.
         */
        private FidoReInfo processUafRequest(String uafRequest) throws Exception {
            FidoIn fidoIn = FidoIn.Builder().setFidoIn(uafRequest);
            LogX.i("DisableFingerAuthUseCase", "AuthDelCallback onSuccess call process start", true);
            FidoReInfo uafResponse = FidoAppSDK.getInstance().process(mContext, fidoIn);
            LogX.i("DisableFingerAuthUseCase", "AuthDelCallback onSuccess call process end", true);
            return uafResponse;
        }

        private void handleFidoResult(final Bundle bundle, final FidoReInfo uafResponse) {
            LogX.i("DisableFingerAuthUseCase", "AuthDelCallback onSuccess callBack start", true);
            // uafResponse is dereferenced directly, so the task must deliver a non-null response.
            // Success forwards the server bundle, not the FIDO response, and any other status
            // reports an error with a null bundle.
            if (uafResponse.getStatus() == FidoStatus.SUCCESS) {
                getUseCaseCallback().onSuccess(bundle);
            } else {
                LogX.i("DisableFingerAuthUseCase", "AuthDelCallback onSuccess callBack onError", true);
                getUseCaseCallback().onError(null);
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        private final HnAccount mAccount;

        public RequestValues(HnAccount account) {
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
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Only the account is parcelled. The Parcel constructor reads it back with HnAccount's
            // class loader.
            dest.writeParcelable(mAccount, flags);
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

        public RequestValues(Parcel in) {
            mAccount = in.readParcelable(HnAccount.class.getClassLoader());
        }
    }
}
