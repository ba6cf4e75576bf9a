/*
 * Sends a password change request that includes the old password for accountName and reports the
 * response to the use case callback. executeUseCase builds the request from the request values and
 * the cached account, setRequestParams applies site id and domain from the extras bundle, and the
 * task is queued with UpdatePwdCallback. On success, that callback reports first. Then, for scene
 * id 3 with no screen lock on, it runs a blocking screen-lock check and writes the local device
 * trust record.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;

import app.base.net.data.remote.request.impl.UpdateUserPwdByOldRequest;
import app.base.usecase.creator.UpdatePwdRequestValuesCreator;

/**
 * use case of updating the password by the old password.
 *
 */

public class UpdateUserPwdByOldCase extends UseCase<UpdateUserPwdByOldCase.RequestValues> {

    /**
     * Account the change is for; it is also used to pick the cached account and to tie the task to
     * an account.
     */
    public String accountName;

    public UpdateUserPwdByOldCase(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Input made of an account name, the password text and an extras bundle, which is read for
     * siteId, siteDomain, isFromChooseAccount and senceID.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public String accountName;

        public String password;

        public Bundle extras;

        public RequestValues(String accountName, String password, Bundle extras) {
            this.accountName = accountName;
            this.password = password;
            this.extras = extras;
        }

        public Bundle getExtras() {
            return extras;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Writes accountName, password and extras in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountName);
            dest.writeString(password);
            dest.writeBundle(extras);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new UpdatePwdRequestValuesCreator();

        public RequestValues(Parcel in) {
            accountName = in.readString();
            password = in.readString();
            extras = in.readBundle();
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle extras = requestValues.getExtras();
        // The cached account is passed on only when its name equals accountName exactly; any other
        // cached account is replaced by null.
        HwAccount account = HwIDMemCache.getInstance(mContext).getHwAccount();
        if (account != null && !accountName.equals(account.getAccountName())) {
            account = null;
        }
        // Both this use case's accountName and the request values' account name go into the
        // request as separate arguments.
        HttpRequest updatePwdRequest = new UpdateUserPwdByOldRequest(mContext, accountName, account,
                requestValues.getPassword(), requestValues.getAccountName(), extras);
        setRequestParams(updatePwdRequest, extras);
        // The task is also tied to accountName and to the extras' siteId, which defaults to 0 when
        // absent.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, updatePwdRequest,
                new UpdatePwdCallback(mContext, extras))
                .addHwAccount(accountName, extras.getInt("siteId", 0))
                .build());
    }

    class UpdatePwdCallback extends RequestCallback {
        /**
         * Stays 0 when extras is null or has no senceID key.
         */
        public int senceId;

        public UpdatePwdCallback(Context context, Bundle extras) {
            super(context);
            if (extras != null) {
                senceId = extras.getInt("senceID", 0);
            }
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("UpdateUserPwdByOldCase", "UpdatePwdCallBack onSuccess", true);
            // Success is reported before the device trust step, so the caller does not wait on it.
            getUseCaseCallback().onSuccess(data);
            // Only scene id 3 triggers the trust update, and only when checkScreenLockOn returns
            // false.
            if ((3 == senceId) && !isScreenLockOn(UpdateUserPwdByOldCase.this)) {
                callUpdateDeviceTrust(UpdateUserPwdByOldCase.this);
            }
        }

        @Override
        public void onFail(Bundle error) {
            LogX.i("UpdateUserPwdByOldCase", "UpdatePwdCallBack fail", true);
            getUseCaseCallback().onError(error);
        }
    }

    /**
     * With null extras, nothing is set, and a siteId above 0 is only logged. For example,
     * siteDomain "x" with isFromChooseAccount false sets siteId together with "x"; an empty
     * domain, or account choice, sets only siteId, which is 0 when the key is absent.
     */
    public final void setRequestParams(HttpRequest request, Bundle extras) {
        LogX.i("UpdateUserPwdByOldCase", "setRequestParams start.", true);
        if (extras == null) {
            return;
        }
        int siteId = extras.getInt("siteId", 0);
        if (siteId > 0) {
            LogX.i("UpdateUserPwdByOldCase", "UpdateUsersiteID = " + siteId, true);
        }
        String mSiteDomain = extras.getString("siteDomain");
        boolean fromChooseAccount = extras.getBoolean("isFromChooseAccount", false);
        if (fromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(mSiteDomain) || fromChooseAccount) {
            request.setGlobalSiteId(siteId);
        } else {
            request.setGlobalSiteId(siteId, mSiteDomain);
        }
    }

    public static boolean isScreenLockOn(UpdateUserPwdByOldCase useCase) {
        return useCase.checkScreenLockOn();
    }

    /**
     * Blocks on CheckScreenLockOn through await and returns false when the result is null or lacks
     * the boolean.
     */
    public final boolean checkScreenLockOn() {
        Bundle result = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).await(
                new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        return result != null && result.getBoolean("CheckScreenLockOn", false);
    }

    public static void callUpdateDeviceTrust(UpdateUserPwdByOldCase updateUserPwdByOldCase) {
        updateUserPwdByOldCase.updateDeviceTrust3();
    }

    /**
     * Writes the device trust record for the device's united id, with a null second argument and
     * the value "0".
     */
    public final void updateDeviceTrust3() {
        String gdprUnitedId = TerminalInfo.getGdprUnitedId(mContext);
        LocalRepository.getInstance(mContext).updateDeviceTrust(gdprUnitedId, null, "0");
    }
}
