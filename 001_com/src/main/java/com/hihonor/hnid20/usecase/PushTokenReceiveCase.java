/*
 * executeUseCase checks the request values, builds a SetPushTokenRequest from the account, the
 * tokens, this device's UUID and its device info, and queues it as a backend task. On success,
 * PushTokenCallback saves the returned token under the returned user name through
 * APKAccountManager and then passes the bundle on to the caller's callback. A failure goes
 * straight to the caller's onError. RequestValues crosses processes through its own Parcel layout,
 * in which a token count of -1 stands for a null list.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.SetPushTokenRequest;
import com.ixdario.fido.asmapi.StringPair2;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * Sends the account's push tokens (token, token type pairs) to the server as a backend request.
 */
public class PushTokenReceiveCase extends UseCase<PushTokenReceiveCase.RequestValues> {
    private static final String TAG = "PushTokenReciveCase";

    /**
     * request values for sending push tokens
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public String accountId;
        public String userName;
        public ArrayList<StringPair2> pushTokens;

        public RequestValues(ArrayList<StringPair2> pushTokens, String accountId, String userName) {
            this.pushTokens = pushTokens;
            this.accountId = accountId;
            this.userName = userName;
        }

        /**
         * The count written first decides the list: -1 leaves pushTokens null, 0 gives an empty
         * list, and n reads n pairs of strings, first then second. For example, a count of 2 reads
         * four strings before accountId.
         */
        public RequestValues(Parcel in) {
            int size = in.readInt();
            if (size >= 0) {
                pushTokens = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    StringPair2 pair = new StringPair2();
                    pair.setFirst(in.readString());
                    pair.setSecond(in.readString());
                    pushTokens.add(pair);
                }
            }
            // accountId and userName follow the pairs, so they can only be read after the loop has
            // consumed every pair.
            this.accountId = in.readString();
            this.userName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null list is written as -1 with no pairs, and the Parcel constructor turns that
            // back into null rather than an empty list.
            dest.writeInt(pushTokens == null ? -1 : pushTokens.size());
            if (pushTokens != null) {
                for (StringPair2 pair : pushTokens) {
                    dest.writeString(pair.getFirst());
                    dest.writeString(pair.getSecond());
                }
            }
            dest.writeString(accountId);
            dest.writeString(userName);
        }
    }

    /**
     * Static, so it holds only the caller's callback and no reference to the use case.
     */
    static class PushTokenCallback extends RequestCallback {
        public UseCaseCallback callback;

        public PushTokenCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "PushTokenReciveCaseCallBack onSuccess", true);
            // A null bundle returns here without calling the caller's callback, so in that case
            // the caller gets neither onSuccess nor onError.
            if (bundle == null) {
                LogX.i(TAG, "bundle is empty", true);
                return;
            }
            // Missing keys default to empty strings, and those empty strings are what get passed
            // to savePushToken.
            String userName = bundle.getString("userName", "");
            String token = bundle.getString("pushToken", "");
            // The save is made under the key push_token and is called before the caller's
            // onSuccess.
            APKAccountManager.getInstance(mContext).savePushToken(mContext, userName, "push_token", token);
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle errBundle) {
            LogX.i(TAG, "PushTokenReciveCaseCallBack onFail", true);
            // The error bundle is passed on unchanged, and nothing is saved.
            callback.onError(errBundle);
        }
    }

    /**
     * A null token list, or an empty user name or account id, reports an error and sends nothing.
     */
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // An empty but non-null token list passes this check and is still sent.
        if (requestValues.pushTokens == null || TextUtils.isEmpty(requestValues.userName)
                || TextUtils.isEmpty(requestValues.accountId)) {
            LogX.i(TAG, "no pushToken", true);
            // The caller receives an empty bundle, with no error details in it.
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        LogX.i(TAG, "syncPushToken", true);
        SetPushTokenRequest request = new SetPushTokenRequest(requestValues.accountId, requestValues.pushTokens,
                requestValues.userName, TerminalInfo.getUUIDEn4Srv(mContext), DeviceInfo.getDeviceInfo(mContext));
        // Queued with addBackendTask and flagged as a backend request, unlike the addTask calls of
        // the other use cases here.
        RequestAgent.get(mContext).addBackendTask(new RequestTask.Builder(mContext, request,
                new PushTokenCallback(mContext, getUseCaseCallback())).setIsBackendRequest(true).build());
    }
}
