/*
 * Sends an extended profile update (nickname, avatar URL and signature for an account name) as an
 * UpdateUserExtInfoRequest queued on RequestAgent. executeUseCase delegates to updateUserInfo. The
 * inner callback passes the result bundle unchanged to the use case callback's onError or
 * onSuccess.
 */
package com.hihonor.hnid20.accountsteps;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.UpdateUserExtInfoRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class AuthUpdateUserInfoUseCase extends UseCase<AuthUpdateUserInfoUseCase.RequestValues> {

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        updateUserInfo(requestValues);
    }

    /**
     * 更新用户信息
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public String nickName;
        public String accountName;
        public String avatarUrl;
        public String signature;

        /**
         * Parameters come account name first, then nickname, the same order that writeToParcel and
         * the parcel constructor use.
         */
        public RequestValues(String accountName, String nickName, String avatarUrl, String signature) {
            this.accountName = accountName;
            this.nickName = nickName;
            this.avatarUrl = avatarUrl;
            this.signature = signature;
        }

        /**
         * Must read the four strings in exactly the order writeToParcel writes them; a swap would
         * silently exchange values such as the account name and nickname.
         */
        public RequestValues(Parcel in) {
            accountName = in.readString();
            nickName = in.readString();
            avatarUrl = in.readString();
            signature = in.readString();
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
            dest.writeString(accountName);
            dest.writeString(nickName);
            dest.writeString(avatarUrl);
            dest.writeString(signature);
        }
    }

    public final void updateUserInfo(final RequestValues requestValues) {
        // The request receives account name, nickname, avatar URL and signature in that order.
        // Unlike AuthCheckAuthCodeUseCase, no account is attached to the task through
        // addHnAccount.
        UpdateUserExtInfoRequest updateUserInfoRequest = new UpdateUserExtInfoRequest(mContext,
                requestValues.accountName, requestValues.nickName, requestValues.avatarUrl,requestValues.signature);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext,
                updateUserInfoRequest, new AuthUpdateRequestCallback(mContext)).build());
    }

    public class AuthUpdateRequestCallback extends RequestCallback {
        public AuthUpdateRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle data) {
            // Failure bundles are forwarded as they are; callers read any error details from them.
            getUseCaseCallback().onError(data);
        }

        @Override
        public void onSuccess(Bundle data) {
            getUseCaseCallback().onSuccess(data);
        }
    }

}
