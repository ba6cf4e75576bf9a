/*
 * Turns on account protection for an account through a chain of queued requests, each with a
 * callback that starts the next step. When isAgreed() is true, it first fetches the "acctCenter"
 * resource and sends SetTwoFactorAuthRequest only if that resource has "open-acct-protect" equal
 * to 1. Otherwise it sends the request at once. On success, ProtectOpenCallback stores TOTP
 * values, refreshes the push token, registers the lock-password receiver, marks the cached user
 * info and then fetches user info. UserInfoCallback reports success to the use-case callback
 * whether that fetch succeeds or fails.
 */
package com.ixdario.fido.asmapi;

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
import com.hihonor.hnid20.push.PushPresenter;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import org.json.JSONObject;

public class SetTwoFactorAuthUseCase extends UseCase<AccountStepsData> {
    private static final String TAG = "SetTwoFactorAuth";

    /**
     * This message is logged when the protection request fails.
     */
    public String errorMessage = "SetTwoFactorAuth fail";

    @Override
    public void executeUseCase(AccountStepsData requestValues) {
        // getOpenId is used as the site domain. setRequestDomain falls back to the site id alone
        // when it is empty.
        String siteDomain = requestValues.getOpenId();
        int siteId = requestValues.getSiteId();
        if (requestValues.isAgreed()) {
            LogX.i(TAG, "SetTwoFactorAuth need getResource", true);
            // The resource response is read in ResourceCallback.onSuccess, which decides whether
            // to go on with the protection request.
            GetResourceRequest getResourceRequest = new GetResourceRequest(mContext, "acctCenter", null);
            setRequestDomain(getResourceRequest, siteId, siteDomain);
            RequestTask task = new RequestTask.Builder(mContext, getResourceRequest, new ResourceCallback(mContext, requestValues)).build();
            RequestAgent.get(mContext).addTask(task);
        } else {
            LogX.i(TAG, "SetTwoFactorAuth open account protect", true);
            String sessionId = requestValues.sessionId;
            // This is the same request that ResourceCallback builds after a positive resource
            // check, built from the session id and extraInfo of the request values.
            SetTwoFactorAuthRequest request = new SetTwoFactorAuthRequest(sessionId, requestValues.extraInfo,
                getDeviceInfo(),getUuid(), getLanguageCode());
            setRequestDomain(request, siteId, siteDomain);
            RequestTask task = new RequestTask.Builder(mContext, request, new ProtectOpenCallback(mContext, sessionId)).build();
            RequestAgent.get(mContext).addTask(task);
        }
    }
    public final DeviceInfo getDeviceInfo() {
        return DeviceInfo.getDeviceInfo(mContext);
    }

    public final String getLanguageCode() {
        return BaseUtil.getLanguageCode(mContext);
    }

    /**
     * The name passed in is the session id that ProtectOpenCallback stored. GetUserInfo runs on
     * the shared thread-pool scheduler, and its outcome reaches UserInfoCallback through
     * RequestUseCaseCallback.
     */
    public final void fetchUserInfo(String accountName) {
        LogX.i(TAG, "getUserInfo start.", true);
        AccountStepsData requestValues = getRequestValues();
        UserInfoCallback callback = new UserInfoCallback(mContext);
        GetUserInfo.RequestValues values = new GetUserInfo.RequestValues(accountName, "1111",
            3, requestValues.getOpenId(), requestValues.getSiteId(), false);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), values,
                new RequestUseCaseCallback(callback));
    }
    public final String getUuid() {
        return TerminalInfo.getUUIDEn4Srv(mContext);
    }

    /**
     * Handles the "acctCenter" resource response and either sends the protection request or ends
     * the use case with an error.
     */
    public class ResourceCallback extends RequestCallback {
        public AccountStepsData stepsData;

        public ResourceCallback(Context context, AccountStepsData requestValues) {
            super(context);
            stepsData = requestValues;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "executeGetResourceRequest onFail", true);
            // The use-case callback is read at failure time and receives the request's error
            // bundle.
            getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "executeGetResourceRequest onSuccess", true);
            // openAcctProtect stays 0 when the bundle is null, the content is empty, the key is
            // missing, the value is not 1, or parsing fails. For example, {"open-acct-protect":1}
            // sets it to 1, while {"open-acct-protect":0} leads to onFail.
            int openAcctProtect = 0;
            if (bundle != null) {
                String resourceContent = bundle.getString("ResourceContent");
                if (!TextUtils.isEmpty(resourceContent)) {
                    try {
                        JSONObject json = new JSONObject(resourceContent);
                        if (json.has("open-acct-protect") && json.getInt("open-acct-protect") == 1) {
                            LogX.i(TAG, "executeGetResourceRequest EXTRA_OPEN_ACCT_PROTECT",
                                    true);
                            openAcctProtect = 1;
                        }
                    } catch (Exception e) {
                        // Only the exception class name is logged, not its message.
                        LogX.i(TAG, "executeGetResourceRequest e = " + e.getClass().getSimpleName(),
                                true);
                    }
                }
            }
            if (openAcctProtect != 0) {
                String sessionId = stepsData.sessionId;
                String siteDomain = stepsData.getOpenId();
                int siteId = stepsData.getSiteId();
                SetTwoFactorAuthRequest request =
                    new SetTwoFactorAuthRequest(sessionId, stepsData.extraInfo, getDeviceInfo(),
                        getUuid(), getLanguageCode());
                setRequestDomain(request, siteId, siteDomain);
                RequestTask task =
                    new RequestTask.Builder(mContext, request, new ProtectOpenCallback(mContext, sessionId)).build();
                RequestAgent.get(mContext).addTask(task);
            } else {
                // A result that does not allow protection is reported through onFail, so the
                // use-case callback gets onError with an empty bundle. The log line follows the
                // report.
                onFail(new Bundle());
                LogX.i(TAG, "executeGetResourceRequest onSuccess return null", true);
            }
        }
    }
    /**
     * Handles the response to the protection request. Its success path runs the local follow-up
     * steps and then starts the user-info fetch.
     */
    public class ProtectOpenCallback extends RequestCallback {
        /**
         * The use-case callback is captured when this object is created, unlike ResourceCallback,
         * which reads it when the failure happens.
         */
        public UseCaseCallback useCaseCallback = getUseCaseCallback();
        public String accountName;

        public ProtectOpenCallback(Context context, String sessionId) {
            super(context);
            // The session id is stored under the name accountName and later passed to
            // fetchUserInfo.
            accountName = sessionId;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, errorMessage, true);
            useCaseCallback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "SetTwoFactorAuthCallback onSuccess.", true);
            // A null bundle skips the TOTP save, but the other steps still run.
            saveTotpParams(bundle);
            PushPresenter.getInstance(mContext, null, null).refreshPushToken();
            registerLockPwdReceiver();
            AccountProtectSuggestionUtil.disableSuggestion(ApplicationContext.getInstance().getContext());
            BaseUtil.notifyChange(ApplicationContext.getInstance().getContext());
            UserInfo userInfo = HnIDMemCache.getInstance(mContext).getUserInfo();
            // Protection is marked only on user info that is already cached in memory. When
            // nothing is cached, this step is skipped and no new record is created.
            if (userInfo != null) {
                userInfo.turnOnAccountProtect20();
                LocalRepository.getInstance(mContext).saveUserInfo(userInfo);
            }
            // The user-info fetch comes last, so the use-case callback is only told of success
            // after all the local updates above.
            fetchUserInfo(accountName);
        }
    }

    /**
     * Ends the use case with onSuccess in both branches, and either way passes along the bundle it
     * received.
     */
    public class UserInfoCallback extends RequestCallback {
        public UserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // These two local saves run only when the user-info fetch fails; onSuccess skips them.
            updateDeviceTrust2();
            saveAccountInfo();
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    /**
     * Marks device trust in the local repository for the device's GDPR united id, passing "1" for
     * both flags.
     */
    public final void updateDeviceTrust2() {
        LocalRepository.getInstance(mContext).updateDeviceTrust(TerminalInfo.getGdprUnitedId(mContext), "1", "1");
    }

    /**
     * Listens for lock-password-changed broadcasts and only accepts senders holding the
     * lock-password permission.
     */
    public void registerLockPwdReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.hihonor.locksettingsservice.action.LOCK_PASSWORD_CHANGED");
        LockPwdChangedReceiver receiver = LockPwdChangedReceiver.getInstance();
        BroadcastUtils.registerReceiverWithPermission(mContext, receiver, intentFilter,
            "com.hihonor.permission.GET_LOCK_PASSWORD_CHANGED", null);
    }

    public final void saveAccountInfo() {
        LocalRepository localRepository = LocalRepository.getInstance(mContext);
        // Saves the filtered accounts from the current request values.
        localRepository.saveUserAccountInfo(((AccountStepsData)getRequestValues()).getFilteredAccounts());
    }

    /**
     * Stores the TOTP key and time step in the memory cache only when both are non-empty. The key
     * is passed through HnIdEncrypter.keepPlain before the check.
     */
    public final void saveTotpParams(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String totpK = HnIdEncrypter.keepPlain(bundle.getString("totpK"));
        String currentTimeStep = bundle.getString("timeStep");
        if (!TextUtils.isEmpty(totpK) && !TextUtils.isEmpty(currentTimeStep)) {
            HnIDMemCache.getInstance(mContext).setTotpKAndtimeStep(totpK, currentTimeStep);
        }
    }
    /**
     * Applies the site to a request. A non-empty domain is passed with the site id, otherwise the
     * site id alone is used.
     */
    public final void setRequestDomain(HttpRequest getResourceRequest, int siteId, String domain) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (!TextUtils.isEmpty(domain)) {
            getResourceRequest.setGlobalSiteId(siteId, domain);
        } else {
            getResourceRequest.setGlobalSiteId(siteId);
        }
    }
}
