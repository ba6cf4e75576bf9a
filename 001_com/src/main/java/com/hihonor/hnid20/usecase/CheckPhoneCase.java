/*
 * Checks a phone account with the server: checkPhone turns the request values into a phone
 * request, adds an optional global site id and extra parameters, then queues it with a callback
 * that forwards the reply. executeUseCase only delegates to checkPhone, so both entry points
 * behave the same. The user ID is not part of either constructor and reaches the request only when
 * setUserID was called beforehand or the values came from a Parcel.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.CheckPhoneRequest;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class CheckPhoneCase extends UseCase<CheckPhoneCase.RequestValues> {

    public final void checkPhone(RequestValues values) {
        LogX.i("CheckPhoneCase", "enter checkPhone", true);
        // Null values are reported as an error with an empty Bundle instead of throwing, and
        // nothing is queued.
        if (values == null) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        CheckPhoneRequest request = new CheckPhoneRequest(values.mUserAccount, values.mAccountType,
                values.mDeviceInfo);
        request.setUserID(values.mUserID);

        // The default site id is added only when global login is supported for China and the
        // caller asked for the default site; if either condition is false, the site id is not set
        // here.
        if (BaseUtil.isChinaSupportGlobalLogin() && values.mIsDefaultSiteId) {
            request.setGlobalSiteId(BaseUtil.getGlobalDefaultSiteInfo(
                    ApplicationContext.getInstance().getContext()).getmSiteID());
        }

        // Extra parameters come from the base request values; when none are set, setExtraParams is
        // skipped.
        HttpRequestExtraParams params = values.getExtraParams();
        if (params != null) {
            request.setExtraParams(params);
        }

        // The callback is fixed at this point, so the result goes to the use case callback set
        // when checkPhone ran.
        RequestCallback phoneCallback = new PhoneCallback(mContext, getUseCaseCallback());
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request, phoneCallback).build());
    }

    @Override
    public void executeUseCase(RequestValues values) {
        checkPhone(values);
    }

    public static final class PhoneCallback extends RequestCallback {

        public UseCaseCallback callback;

        public PhoneCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            callback = useCaseCallback;
        }

        @Override
        public void onFail(Bundle errInfo) {
            LogX.i("CheckPhoneCase", "checkPhone onFail.", true);
            callback.onError(errInfo);
        }

        @Override
        public void onSuccess(Bundle result) {
            LogX.i("CheckPhoneCase", "checkPhone onSuccess", true);
            callback.onSuccess(result);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {

        private DeviceInfo mDeviceInfo;

        private boolean mIsDefaultSiteId = false;

        private String mAccountType;

        private String mUserAccount;

        private String mUserID;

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

        /**
         * Leaves the default-site flag false and the user ID null.
         */
        public RequestValues(DeviceInfo deviceInfo, String accountType, String userAccount) {
            mDeviceInfo = deviceInfo;
            mAccountType = accountType;
            mUserAccount = userAccount;
        }
        public RequestValues(DeviceInfo deviceInfo, String accountType, String userAccount, boolean isDefaultSiteId) {
            mDeviceInfo = deviceInfo;
            mAccountType = accountType;
            mUserAccount = userAccount;
            mIsDefaultSiteId = isDefaultSiteId;
        }

        /**
         * Order is account type, user account, device info, the default-site flag as an int,
         * 1 meaning true, then the user ID. It must match writeToParcel field for field.
         */
        public RequestValues(Parcel in) {
            mAccountType = in.readString();
            mUserAccount = in.readString();
            mDeviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
            mIsDefaultSiteId = in.readInt() == 1;
            mUserID = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mAccountType);
            dest.writeString(mUserAccount);
            dest.writeParcelable(mDeviceInfo, flags);
            dest.writeInt(mIsDefaultSiteId ? 1 : 0);
            dest.writeString(mUserID);
        }

        /**
         * Must be called before the values reach checkPhone, because the user ID is copied into
         * the request there.
         */
        public void setUserID(String userID) {
            mUserID = userID;
        }
    }
}
