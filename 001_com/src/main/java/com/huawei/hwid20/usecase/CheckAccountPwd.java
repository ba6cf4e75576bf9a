/*
 * Checks an account password by queuing a VerifyPasswordRequest built from the user ID, site ID
 * and password in RequestValues, with fixed values for the remaining arguments. The result comes
 * back through CheckAccountPwdCallback. On success it passes the Bundle unchanged to the use case
 * callback; on failure it logs first and then passes it on.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import app.shared.core.model.http.request.account.VerifyPasswordRequest;
import app.shared.feature.creator.CheckAccountPwdValuesCreator;

/**
 * Check password usecase
 */
public class CheckAccountPwd extends UseCase<CheckAccountPwd.RequestValues> {
    private static final String TAG = "CheckAccountPwd";

    private String failMessage = "CheckAccountPwd fail";

    @Override
    public void executeUseCase(final CheckAccountPwd.RequestValues requestValues) {
        // The account type is the Honor constant, and "1", 7 and "" are fixed arguments that
        // callers cannot change through RequestValues.
        VerifyPasswordRequest request = new VerifyPasswordRequest(
                mContext,
                requestValues.getUserId(),
                HnAccountConstants.HONOR_ACCOUNT_TYPE,
                requestValues.getPassword(),
                "1",
                7,
                requestValues.getSiteId(),
                "");
        RequestTask requestTask = new RequestTask.Builder(mContext, request, new CheckAccountPwdCallback(mContext))
                .build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * Check password callback
     */
    private class CheckAccountPwdCallback extends RequestCallback {
        private UseCaseCallback callback;

        public CheckAccountPwdCallback(Context context) {
            super(context);
            // Captures the use case callback once, when executeUseCase builds this object, so the
            // result goes to the callback set at that time.
            callback = getUseCaseCallback();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            // Logs only the fixed failMessage; the error details stay in the Bundle forwarded
            // next.
            LogX.e(TAG, failMessage, true);
            callback.onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckAccountPwdValuesCreator();
        private String userId;
        private int siteId;
        private String password;

        /**
         * Arguments are the user ID, the site ID and the password, in that order.
         */
        public RequestValues(String Id, int siteId, String p) {
            this.userId = Id;
            this.siteId = siteId;
            this.password = p;
        }

        public String getPassword() {
            return password;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order must match the Parcel constructor: userId, siteId, password.
            dest.writeString(userId);
            dest.writeInt(siteId);
            dest.writeString(password);
        }

        public RequestValues(Parcel in) {
            userId = in.readString();
            siteId = in.readInt();
            password = in.readString();
        }
    }

}
