/*
 * Syncs a user's push tokens to the server only when they differ from what is stored for that
 * user. executeUseCase rejects a missing token list, user name or account id with an empty error
 * bundle. It reports success with an empty bundle when the stored value equals the list, and
 * otherwise sends a backend PushTokenSyncRequest. On success, PushTokenCallback stores the token
 * from the response under "push_token", the same key executeUseCase compares against.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.APKAccountManager;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;

import internal.shared.core.data.model.PushTokenItem;
import internal.shared.core.data.remote.http.request.PushTokenSyncRequest;
import internal.shared.app.usecase.PushTokenRequestValuesCreator;

import java.util.ArrayList;

public class PushTokenReceiveCase extends UseCase<PushTokenReceiveCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new PushTokenRequestValuesCreator();
        public String accountId;
        public String userName;
        public ArrayList<PushTokenItem> pushTokens;

        /**
         * The "" defaults are overwritten right away, so null arguments leave the fields null,
         * which executeUseCase treats as invalid.
         */
        public RequestValues(ArrayList<PushTokenItem> pushTokens, String accountId, String userName) {
            this.accountId = "";
            this.userName = "";
            this.pushTokens = pushTokens;
            this.accountId = accountId;
            this.userName = userName;
        }

        /**
         * writeList here pairs with readArrayList in the Parcel constructor; the field order must
         * stay tokens, then account id, then user name in both.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.pushTokens);
            dest.writeString(this.accountId);
            dest.writeString(this.userName);
        }

        public RequestValues(Parcel in) {
            this.accountId = "";
            this.userName = "";
            this.pushTokens = in.readArrayList(PushTokenItem.class.getClassLoader());
            this.accountId = in.readString();
            this.userName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    static class PushTokenCallback extends RequestCallback {
        public UseCaseCallback callback;

        public PushTokenCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        public void onSuccess(Bundle bundle) {
            LogX.i("PushTokenReciveCase", "PushTokenReciveCaseCallBack onSuccess", true);
            // A null bundle ends here without calling the use case callback, so the caller gets
            // neither success nor error.
            if (bundle == null) {
                LogX.i("PushTokenReciveCase", "bundle is empty", true);
                return;
            }
            // Missing keys read as "", so an empty user name or token is still passed to
            // savePushToken.
            String userName = bundle.getString("userName", "");
            String token = bundle.getString("pushToken", "");
            APKAccountManager.getInstance(this.mContext).savePushToken(this.mContext, userName, "push_token", token);
            this.callback.onSuccess(bundle);
        }

        public void onFail(Bundle errBundle) {
            LogX.i("PushTokenReciveCase", "PushTokenReciveCaseCallBack onFail", true);
            this.callback.onError(errBundle);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        if (requestValues.pushTokens == null || TextUtils.isEmpty(requestValues.userName) || TextUtils.isEmpty(requestValues.accountId)) {
            LogX.i("PushTokenReciveCase", "no pushToken", true);
            notifySyncFailure();
            return;
        }
        // ArrayList.equals is true only when the stored value is a List with equal elements in the
        // same order; anything else, including null, triggers a sync.
        if (!requestValues.pushTokens.equals(APKAccountManager.getInstance(this.mContext).getPushToken(this.mContext, requestValues.userName, "push_token"))) {
            LogX.i("PushTokenReciveCase", "syncPushToken", true);
            syncPushToken(requestValues);
        } else {
            LogX.i("PushTokenReciveCase", "syncPushToken executed", true);
            notifySyncSuccess();
        }
    }

    public final void syncPushToken(RequestValues requestValues) {
        PushTokenSyncRequest request = new PushTokenSyncRequest(requestValues.accountId, requestValues.pushTokens, requestValues.userName, TerminalInfo.getUUIDEn4Srv(this.mContext), DeviceInfo.getDeviceInfo(this.mContext));
        // Queued as a backend task and also flagged as a backend request; the device UUID and
        // device info are sent along with the tokens.
        RequestAgent.get(this.mContext).addBackendTask(new RequestTask.Builder(this.mContext, request, new PushTokenCallback(this.mContext, getUseCaseCallback())).setIsBackendRequest(true).build());
    }

    /**
     * Both notify methods pass an empty Bundle, never null, so callers can read it without a null
     * check.
     */
    public final void notifySyncSuccess() {
        getUseCaseCallback().onSuccess(new Bundle());
    }

    public final void notifySyncFailure() {
        getUseCaseCallback().onError(new Bundle());
    }
}
