/*
 * Sends a password reset request for the stored user id and reports the server's answer to the
 * use-case callback. executeUseCase builds a ResetPwdByTrustDevRequest from the input bundle, the
 * account held in HnIDMemCache and the new password, then queues it on RequestAgent with a
 * SceneCallback. That callback forwards success or failure. On success in scene 3 only, it checks
 * the screen lock through CheckScreenLockOn and may then write a device trust value of "0" to
 * LocalRepository.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.ResetPwdByTrustDevRequest;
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

public class SetPasswordCase extends UseCase<SetPasswordCase.RequestValues> {
    /**
     * Read only when executeUseCase builds the request, so setUserId must be called before
     * execution to take effect.
     */
    public String userId;

    public SetPasswordCase(String userId) {
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = requestValues.getBundle();
        // With no bundle nothing is sent and no use-case callback method fires, so the caller gets
        // no result.
        if (bundle == null) {
            return;
        }
        // A missing "siteId" key yields 0, which is then passed on as the global site id.
        int siteId = bundle.getInt("siteId", 0);
        HnAccount account = HnIDMemCache.getInstance(mContext).getHnAccount();
        HttpRequest mRequest = new ResetPwdByTrustDevRequest(mContext, userId, account,
                requestValues.getNewPwd(), bundle);
        mRequest.setGlobalSiteId(siteId);
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, mRequest, new SceneCallback(mContext, bundle)).build());
    }

    public class SceneCallback extends RequestCallback {
        public int sceneId = 0;

        public SceneCallback(Context context, Bundle bundle) {
            super(context);
            if (bundle != null) {
                // Read under the key "senceID" as spelled. Without that key or without the bundle
                // the scene stays 0, so the trust step in onSuccess is skipped.
                sceneId = bundle.getInt("senceID", 0);
            }
        }

        @Override
        public void onSuccess(Bundle result) {
            // The caller hears of success before the screen lock check and trust update run, so it
            // cannot see their outcome.
            getUseCaseCallback().onSuccess(result);
            // In scene 3 the device trust is reset when no screen lock is set
            if (sceneId == 3) {
                if (!isScreenLocked(SetPasswordCase.this)) {
                    resetTrust(SetPasswordCase.this);
                }
            }
        }

        @Override
        public void onFail(Bundle result) {
            getUseCaseCallback().onError(result);
        }
    }

    public static boolean isScreenLocked(SetPasswordCase setPasswordCase) {
        return setPasswordCase.checkScreenLock();
    }

    /**
     * Runs CheckScreenLockOn through a UseCaseHandler on the shared thread pool scheduler and
     * reads the "CheckScreenLockOn" boolean from the bundle await returns. A null bundle or a
     * missing key counts as not locked, which makes onSuccess reset trust.
     */
    public final boolean checkScreenLock() {
        UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        BaseBundle bundle = handler.await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        if (bundle != null) {
            return bundle.getBoolean("CheckScreenLockOn", false);
        } else {
            return false;
        }
    }

    public static void resetTrust(SetPasswordCase setPasswordCase) {
        setPasswordCase.resetDeviceTrust();
    }

    /**
     * Writes "0" as the trust value for the entry keyed by TerminalInfo.getGdprUnitedId, passing
     * null as the middle argument.
     */
    public final void resetDeviceTrust() {
        LocalRepository.getInstance(mContext).updateDeviceTrust(TerminalInfo.getGdprUnitedId(mContext),
                null, "0");
    }

    public static final class RequestValues extends UseCase.RequestValues {
        private String mNewPwd;

        private Bundle mBundle;

        public RequestValues(String newPwd, Bundle bundle) {
            mNewPwd = newPwd;
            mBundle = bundle;
        }

        public Bundle getBundle() {
            return mBundle;
        }

        public String getNewPwd() {
            return mNewPwd;
        }

        public static final Parcelable.Creator<RequestValues> CREATOR =
                new Parcelable.Creator<RequestValues>() {
                    public RequestValues createFromParcel(Parcel in) {
                        return new RequestValues(in);
                    }

                    public RequestValues[] newArray(int size) {
                        return new RequestValues[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Written as password then bundle; the Parcel constructor must read them in that same
         * order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(mNewPwd);
            out.writeBundle(mBundle);
        }

        public RequestValues(Parcel in) {
            mNewPwd = in.readString();
            mBundle = in.readBundle();
        }

    }
}
