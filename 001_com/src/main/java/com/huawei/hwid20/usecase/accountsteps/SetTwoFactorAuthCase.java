/*
 * Turns on two-factor account protection by sending a SetTwoFactorAuthRequest, optionally after
 * checking a server resource flag. When the auto-open flag is set, executeUseCase first fetches
 * the "acctCenter" resource and proceeds only if it holds open-acct-protect equal to 1. When the
 * set request succeeds, the totpKey and timeStep are cached, the push token case runs, a
 * lock-password receiver is registered, settings are notified, and the cached user info is marked
 * and saved. A GetUserInfo refresh then finishes the flow. Request failures go to onError, while a
 * refresh failure saves device trust and account infos locally and still reports onSuccess.
 */
package com.huawei.hwid20.usecase.accountsteps;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.LockPwdChangedReceiver;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDEncrypter;
import com.huawei.hwid.core.model.http.request.SetTwoFactorAuthRequest;
import com.huawei.hwid20.RequestUseCaseCallback;
import com.hihonor.hnid20.push.PushPresenter;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.huawei.hwid20.util.AccountProtectUtil;

import org.json.JSONObject;

public class SetTwoFactorAuthCase extends UseCase<AccountStepsData> {
    private static final int AUTO_OPEN_PROTECT_VALUE = 1;
    private static final String TAG = "SetTwoFactorAuth";
    String mRequestFail = "SetTwoFactorAuth fail";

    class GetResourceRequestCallback extends RequestCallback {
        /**
         * Keeps the original values so a later SetTwoFactorAuthRequest uses the same user,
         * mDeviceSecure and site as the direct path.
         */
        AccountStepsData mAccountStepsData;

        GetResourceRequestCallback(Context context, AccountStepsData accountStepsData) {
            super(context);
            this.mAccountStepsData = accountStepsData;
        }

        public void onSuccess(Bundle result) {
            LogX.i("SetTwoFactorAuth", "executeGetResourceRequest onSuccess", true);
            // extra becomes 1 only when the resource JSON has open-acct-protect equal to 1. A null
            // bundle, empty content, a parse error or a value such as 0 all leave it at 0, which
            // ends in onError.
            int extra = 0;
            if (result != null) {
                String resourceContent = result.getString("ResourceContent");
                if (!TextUtils.isEmpty(resourceContent)) {
                    try {
                        JSONObject resourceObject = new JSONObject(resourceContent);
                        if (resourceObject.has("open-acct-protect") && 1 == resourceObject.getInt("open-acct-protect")) {
                            LogX.i("SetTwoFactorAuth", "executeGetResourceRequest EXTRA_OPEN_ACCT_PROTECT", true);
                            extra = 1;
                        }
                    } catch (Exception e) {
                        // Only the exception's class name is logged; the flag is then treated as
                        // absent.
                        LogX.i("SetTwoFactorAuth", "executeGetResourceRequest e = " + e.getClass().getSimpleName(), true);
                    }
                }
            }
            if (extra != 0) {
                // Builds the same request as the direct path in executeUseCase, taking the user id
                // and site from the stored AccountStepsData.
                String userId = this.mAccountStepsData.mUserId;
                String siteDomain = this.mAccountStepsData.getSiteDomain();
                int siteID = this.mAccountStepsData.getSiteId();
                SetTwoFactorAuthRequest setTwoFactorAuthRequest = new SetTwoFactorAuthRequest(userId, this.mAccountStepsData.mDeviceSecure, SetTwoFactorAuthCase.this.getDeviceInfo(), SetTwoFactorAuthCase.this.getUuid(), SetTwoFactorAuthCase.this.getLanguageCode());
                SetTwoFactorAuthCase.this.setRequestDomain(setTwoFactorAuthRequest, siteID, siteDomain);
                RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, setTwoFactorAuthRequest, new SetTwoFactorAuthCallback(this.mContext, userId)).build());
            } else {
                // Routes through this callback's own onFail with an empty bundle, so the caller
                // gets onError even though the resource call itself succeeded.
                onFail(new Bundle());
                LogX.i("SetTwoFactorAuth", "executeGetResourceRequest onSuccess return null", true);
            }
        }

        public void onFail(Bundle result) {
            LogX.i("SetTwoFactorAuth", "executeGetResourceRequest onFail", true);
            SetTwoFactorAuthCase.this.getUseCaseCallback().onError(result);
        }
    }

    private class GetUserInfoCallback extends RequestCallback {
        GetUserInfoCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle result) {
            SetTwoFactorAuthCase.this.getUseCaseCallback().onSuccess(result);
        }

        public void onFail(Bundle result) {
            // Device trust and local account infos are saved only on this path; a successful
            // refresh reports straight to the caller without saving either.
            SetTwoFactorAuthCase.this.startSaveUserDeviceInfo();
            SetTwoFactorAuthCase.this.saveLocalUserAccountInfo();
            SetTwoFactorAuthCase.this.getUseCaseCallback().onSuccess(result);
        }
    }

    class SetTwoFactorAuthCallback extends RequestCallback {
        private UseCase.UseCaseCallback mCallback = SetTwoFactorAuthCase.this.getUseCaseCallback();
        private String mUserId;

        public SetTwoFactorAuthCallback(Context context, String userId) {
            super(context);
            this.mUserId = userId;
        }

        public void onSuccess(Bundle result) {
            LogX.i("SetTwoFactorAuth", "SetTwoFactorAuthCallback onSuccess.", true);
            // Key caching, the push token case, receiver registration and settings notification
            // all run before the cached user info is updated and the refresh starts.
            SetTwoFactorAuthCase.this.savePushInfo(result);
            PushPresenter.getPushPresenterInstance(this.mContext, null, null).executePushTokenCase();
            SetTwoFactorAuthCase.this.initLockPwdChangedBroadcast();
            AccountProtectUtil.setSettingSuggestionEnableDisable(ApplicationContext.getInstance().getContext());
            BaseUtil.notifyChange(ApplicationContext.getInstance().getContext());
            UserInfo userInfo = HnIDMemCache.getInstance(this.mContext).getUserInfo();
            // If no user info is cached, protection is not marked locally, but the refresh below
            // still runs.
            if (userInfo != null) {
                userInfo.turnOnAccountProtect20();
                LocalRepository.getInstance(this.mContext).saveUserInfo(userInfo);
            }
            SetTwoFactorAuthCase.this.getUserInfo(this.mUserId);
        }

        public void onFail(Bundle result) {
            LogX.i("SetTwoFactorAuth", SetTwoFactorAuthCase.this.mRequestFail, true);
            this.mCallback.onError(result);
        }
    }

    public void executeUseCase(AccountStepsData accountStepsData) {
        String siteDomain = accountStepsData.getSiteDomain();
        int siteID = accountStepsData.getSiteId();
        // With the auto-open flag, the set request is deferred until the resource check completes.
        // The early return means each call takes exactly one of the two paths.
        if (accountStepsData.getAutoOpenProtectFlag()) {
            LogX.i("SetTwoFactorAuth", "SetTwoFactorAuth need getResource", true);
            GetResourceRequest getResourceRequest = new GetResourceRequest(this.mContext, "acctCenter", null);
            setRequestDomain(getResourceRequest, siteID, siteDomain);
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, getResourceRequest, new GetResourceRequestCallback(this.mContext, accountStepsData)).build());
            return;
        }
        LogX.i("SetTwoFactorAuth", "SetTwoFactorAuth open account protect", true);
        String userId = accountStepsData.mUserId;
        SetTwoFactorAuthRequest setTwoFactorAuthRequest = new SetTwoFactorAuthRequest(userId, accountStepsData.mDeviceSecure, getDeviceInfo(), getUuid(), getLanguageCode());
        setRequestDomain(setTwoFactorAuthRequest, siteID, siteDomain);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, setTwoFactorAuthRequest, new SetTwoFactorAuthCallback(this.mContext, userId)).build());
    }

    private void setRequestDomain(HttpRequest request, int siteID, String siteDomain) {
        LogX.i("SetTwoFactorAuth", "setRequestDomain start.", true);
        // A null or empty domain sets only the site id; otherwise both the id and the domain are
        // set.
        if (TextUtils.isEmpty(siteDomain)) {
            request.setGlobalSiteId(siteID);
        } else {
            request.setGlobalSiteId(siteID, siteDomain);
        }
    }

    private void getUserInfo(String userId) {
        LogX.i("SetTwoFactorAuth", "getUserInfo start.", true);
        // Site id and domain come from getRequestValues(), so the refresh targets the same site as
        // the set request.
        AccountStepsData userInfoValue = (AccountStepsData) getRequestValues();
        GetUserInfoCallback callback = new GetUserInfoCallback(this.mContext);
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(userId, "1111", 3, userInfoValue.getSiteDomain(), userInfoValue.getSiteId(), false);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        GetUserInfo getUserInfo = new GetUserInfo();
        useCaseHandler.execute(getUserInfo, requestValues, new RequestUseCaseCallback(callback));
    }

    private DeviceInfo getDeviceInfo() {
        return DeviceInfo.getDeviceInfo(this.mContext);
    }

    private String getUuid() {
        return TerminalInfo.getUUIDEn4Srv(this.mContext);
    }

    private String getLanguageCode() {
        return BaseUtil.getLanguageCode(this.mContext);
    }

    private void savePushInfo(Bundle result) {
        if (result != null) {
            // The "totpK" value is passed through decrypter4Srv. The cache is written only when
            // both the decrypted key and timeStep are non-empty, so a result lacking either leaves
            // it unchanged.
            String totpKey = HwIDEncrypter.decrypter4Srv(result.getString("totpK"));
            String timeStep = result.getString("timeStep");
            if (!(TextUtils.isEmpty(totpKey) || TextUtils.isEmpty(timeStep))) {
                HnIDMemCache.getInstance(this.mContext).setTotpKAndtimeStep(totpKey, timeStep);
            }
        }
    }

    private void saveLocalUserAccountInfo() {
        LocalRepository.getInstance(this.mContext).saveUserAccountInfo(((AccountStepsData) getRequestValues()).getNewAccountInfos());
    }

    private void startSaveUserDeviceInfo() {
        // Updates device trust for the id from getGdprUnitedId, passing "1" for both remaining
        // arguments.
        LocalRepository.getInstance(this.mContext).updateDeviceTrust(TerminalInfo.getGdprUnitedId(this.mContext), "1", "1");
    }

    /**
     * Registers the shared LockPwdChangedReceiver instance for the lock-password-changed action.
     * Only broadcasts from senders holding the named permission are accepted. This runs on every
     * successful set request.
     */
    public void initLockPwdChangedBroadcast() {
        IntentFilter lockPwdChangedfilter = new IntentFilter("com.huawei.locksettingsservice.action.LOCK_PASSWORD_CHANGED");
        LockPwdChangedReceiver lockPwdChangedReceiver = LockPwdChangedReceiver.getInstance();
        this.mContext.registerReceiver(lockPwdChangedReceiver, lockPwdChangedfilter, "com.huawei.permission.GET_LOCK_PASSWORD_CHANGED", null);
    }
}
