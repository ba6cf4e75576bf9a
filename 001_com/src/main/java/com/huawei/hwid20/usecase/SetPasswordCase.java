/*
 * Sets an account password through a server request and, after success in one scene, may reset
 * device trust locally. executeUseCase needs an extras Bundle and takes the site id from it. It
 * builds the request from this use case's accountName, the cached HwAccount and the request's own
 * account name. SetPasswordCallback relays the outcome to the use-case callback. When the bundle's
 * scene id is 3 and no screen lock is on, success also triggers the trust update, with the lock
 * state checked synchronously through a nested use case.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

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

import hwid.core.app.usecase.SetPasswordValuesCreator;
import hwid.core.common.network.request.account.impl.SetPasswordRequest;

public class SetPasswordCase extends UseCase<SetPasswordCase.RequestValues> {
    /**
     * Set by the constructor or setAccountName and passed to SetPasswordRequest next to
     * RequestValues.accountName. The two are separate values.
     */
    public String accountName;

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new SetPasswordValuesCreator();
        public String accountName;
        public Bundle extras;

        /**
         * Reads the account name and then the extras, in the same order writeToParcel writes them.
         */
        public RequestValues(Parcel parcel) {
            accountName = parcel.readString();
            extras = parcel.readBundle();
        }

        public RequestValues(String accountName, Bundle extras) {
            this.accountName = accountName;
            this.extras = extras;
        }

        public Bundle getExtras() {
            return this.extras;
        }

        public String getAccountName() {
            return this.accountName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(accountName);
            parcel.writeBundle(extras);
        }
    }

    public SetPasswordCase(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Static bridges that let other classes run the lock check or the trust update on a given
     * instance.
     */
    public static boolean callIsScreenLockOn(SetPasswordCase setPasswordCase) {
        return setPasswordCase.isScreenLockOn();
    }

    public static void callUpdateDeviceTrust2(SetPasswordCase setPasswordCase) {
        setPasswordCase.updateDeviceTrust2();
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = requestValues.getExtras();
        // Without extras, no request is sent and no callback fires.
        if (bundle == null) {
            return;
        }
        // A bundle without "siteId" gives site id 0.
        int siteId = bundle.getInt("siteId", 0);
        HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
        HttpRequest setPasswordRequest = new SetPasswordRequest(mContext, accountName, hwAccount, requestValues.getAccountName(), bundle);
        setPasswordRequest.setGlobalSiteId(siteId);
        RequestTask requestTask = new RequestTask.Builder(mContext, setPasswordRequest, new SetPasswordCallback(mContext, bundle)).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    class SetPasswordCallback extends RequestCallback {
        public int sceneId;

        /**
         * A null bundle or a missing "senceID" key leaves sceneId at 0, so the trust update never
         * runs.
         */
        public SetPasswordCallback(Context context, Bundle bundle) {
            super(context);
            if (bundle != null) {
                sceneId = bundle.getInt("senceID", 0);
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // The success callback runs first. The blocking lock check and the trust update happen
            // only after it returns.
            SetPasswordCase.this.getUseCaseCallback().onSuccess(bundle);
            if (sceneId == 3 && !isScreenLockOn()) {
                updateDeviceTrust2();
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            SetPasswordCase.this.getUseCaseCallback().onError(bundle);
        }
    }

    public final void updateDeviceTrust2() {
        // Passes the device's GDPR united id, null and "0" to updateDeviceTrust in the local
        // repository.
        LocalRepository.getInstance(mContext).updateDeviceTrust(TerminalInfo.getGdprUnitedId(mContext), null, "0");
    }

    public final boolean isScreenLockOn() {
        // Runs CheckScreenLockOn on the thread-pool scheduler and blocks in await until a response
        // arrives. A null response or a missing flag counts as lock off, which in scene 3 leads to
        // the trust update.
        UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        Bundle response = handler.await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        return response != null && response.getBoolean("CheckScreenLockOn", false);
    }
}
