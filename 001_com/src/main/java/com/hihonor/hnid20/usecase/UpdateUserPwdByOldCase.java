/*
 * Changes an account password by sending the old and new password to the server, then, for one
 * scene, resets device trust when no screen lock is set. executeUseCase builds the request, routes
 * it with the site values from the request bundle through setRequestParams, and queues it with
 * UpdatePwdCallback. That callback reads the scene id from the same bundle. On success the caller
 * is notified first; the screen-lock check then runs as a blocking use case and may lead to the
 * local trust update.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.UpdateUserPwdByOldRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

public class UpdateUserPwdByOldCase extends UseCase<UpdateUserPwdByOldCase.RequestValues> {
    public String accountName;

    public UpdateUserPwdByOldCase(String account) {
        accountName = account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void executeUseCase(RequestValues values) {
        Bundle bundle = values.getBundle();
        // The cached account is passed only when its name matches accountName; for any other
        // account null is passed. accountName must be non-null whenever an account is cached.
        HnAccount hnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (hnAccount != null && !accountName.equals(hnAccount.getAccountName())) {
            hnAccount = null;
        }
        UpdateUserPwdByOldRequest updateUserPwdByOldRequest =
                new UpdateUserPwdByOldRequest(mContext, accountName, hnAccount, values.getOldPwd(),
                        values.getNewPwd(), bundle);
        setRequestParams(updateUserPwdByOldRequest, bundle);
        // setRequestParams returns early on a null bundle, but the bundle is read here for siteId,
        // so callers must supply one; a missing siteId becomes 0.
        RequestTask task = new RequestTask.Builder(mContext, updateUserPwdByOldRequest,
                new UpdatePwdCallback(mContext, bundle)).addHnAccount(accountName,
                bundle.getInt("siteId", 0)).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * With a bundle, exactly one setGlobalSiteId variant is called. It gets the domain when one is
     * present outside the choose-account flow, otherwise siteId alone. Example: siteId 0, domain
     * "D" and isFromChooseAccount true mark the request and call setGlobalSiteId(0).
     */
    public final void setRequestParams(HttpRequest request, Bundle bundle) {
        LogX.i("UpdateUserPwdByOldCase", "setRequestParams start.", true);
        if (bundle == null) {
            return;
        }
        int siteId = bundle.getInt("siteId", 0);
        if (siteId > 0) {
            LogX.i("UpdateUserPwdByOldCase", "UpdateUsersiteID = " + siteId, true);
        }
        String siteDomain = bundle.getString("siteDomain");
        boolean isFromChooseAccount =
                bundle.getBoolean("isFromChooseAccount", false);
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && (!isFromChooseAccount)) {
            request.setGlobalSiteId(siteId, siteDomain);
        } else {
            request.setGlobalSiteId(siteId);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        private String mNewPwd;

        private String mOldPwd;

        private Bundle mBundle;

        public RequestValues(String newPwd, String oldPwd, Bundle bundle) {
            mNewPwd = newPwd;
            mOldPwd = oldPwd;
            mBundle = bundle;
        }

        public Bundle getBundle() {
            return mBundle;
        }

        public String getNewPwd() {
            return mNewPwd;
        }

        public String getOldPwd() {
            return mOldPwd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mNewPwd);
            dest.writeString(mOldPwd);
            dest.writeBundle(mBundle);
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
            mNewPwd = in.readString();
            mOldPwd = in.readString();
            mBundle = in.readBundle();
        }
    }

    /**
     * Inner class reporting through the enclosing use case's callback; without a bundle sceneId
     * stays 0, so the trust step does not run.
     */
    public class UpdatePwdCallback extends RequestCallback {
        public int sceneId;

        public UpdatePwdCallback(Context context, Bundle bundle) {
            super(context);
            if (bundle != null) {
                sceneId = bundle.getInt("senceID", 0);
            }
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("UpdateUserPwdByOldCase", "UpdatePwdCallBack onSuccess", true);
            // Success is reported before the screen-lock check, so the caller is notified even
            // while that check blocks this thread.
            getUseCaseCallback().onSuccess(data);
            // In scene 3 the device trust is reset when no screen lock is set
            if (3 == sceneId && !isScreenLockOn(UpdateUserPwdByOldCase.this)) {
                callUpdateDeviceTrust(UpdateUserPwdByOldCase.this);
            }
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i("UpdateUserPwdByOldCase", "UpdatePwdCallBack fail", true);
            getUseCaseCallback().onError(data);
        }
    }

    public static boolean isScreenLockOn(UpdateUserPwdByOldCase updateUserPwdByOldCase) {
        return updateUserPwdByOldCase.checkScreenLockOn();
    }

    /**
     * Waits synchronously for CheckScreenLockOn and treats a null result or a missing flag as no
     * screen lock.
     */
    public final boolean checkScreenLockOn() {
        BaseBundle bundle = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .await(new CheckScreenLockOn(),
                        new CheckScreenLockOn.RequestValues(0));
        if (bundle != null && bundle.getBoolean("CheckScreenLockOn", false)) {
            return true;
        }
        return false;
    }

    public static void callUpdateDeviceTrust(UpdateUserPwdByOldCase updateUserPwdByOldCase) {
        updateUserPwdByOldCase.updateDeviceTrust3();
    }

    /**
     * Writes the value "0" as device trust for the id from TerminalInfo.getGdprUnitedId in the
     * local repository.
     */
    public final void updateDeviceTrust3() {
        LocalRepository.getInstance(mContext)
                .updateDeviceTrust(TerminalInfo.getGdprUnitedId(mContext), null, "0");
    }
}
