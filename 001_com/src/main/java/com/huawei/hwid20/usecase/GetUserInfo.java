/*
 * Loads a user's account information and reconciles the locally stored account with it.
 * executeUseCase picks a path from the request's source: a network request built from the request
 * values and this instance's constructor state, a read of the local repository with a background
 * network refresh when the stored data is over a day old, or a direct read of the in-memory copy.
 * A network success goes through handleGetUserInfoSuccess. That method compares the cached
 * account's type and name with the returned account list and may remove and rewrite the account
 * before success is reported. accountUpdatePending is the shared flag that decides whether success
 * is reported at once or left to the update callbacks.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datasource.LocalDataSource;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.SimChangeUtil;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.common.model.http.request.account.UserInfoHttpRequest;
import hwid.core.usecase.helper.LocalUserInfoCallback;
import hwid.core.usecase.helper.EmailUpdateCallback;
import hwid.core.usecase.helper.PhoneUpdateCallback;
import hwid.core.usecase.helper.SameTypeUpdateCallback;
import hwid.core.usecase.helper.RemoveAccountCallback;
import hwid.core.usecase.helper.GetUserInfoValuesCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Each constructor fills at most one of countryCode, extras or account. handleLoginBaseCase
 * prefers account, then extras, then the request values, and resolveCountryCode fills countryCode
 * only when none was given.
 */
public class GetUserInfo extends UseCase<GetUserInfo.RequestValues> {

    /**
     * Copied from the request in executeUseCase. GetUserInfoCallback reads it later to decide
     * whether a network result skips account reconciliation, which happens for value 5.
     */
    public int fromCase;

    public String countryCode;

    public Bundle extras = null;

    public HwAccount account = null;

    /**
     * Set true when findSameType or handleTypeDeleted starts an account rewrite.
     * handleGetUserInfoSuccess clears it on entry and reports success itself only while it stays
     * false.
     */
    public boolean accountUpdatePending = false;

    public GetUserInfo() {
    }

    public GetUserInfo(String code) {
        this.countryCode = code;
    }

    public GetUserInfo(Bundle bundle) {
        this.extras = bundle;
    }

    public GetUserInfo(HwAccount hwAccount) {
        this.account = hwAccount;
    }

    public static boolean isAccountUpdatePending(GetUserInfo getUserInfo) {
        return getUserInfo.accountUpdatePending;
    }

    public static int getFromCase(GetUserInfo getUserInfo) {
        return getUserInfo.fromCase;
    }

    /**
     * Entry point for the network callback; it runs the full reconciliation instead of forwarding
     * the bundle straight to the use-case callback.
     */
    public static void dispatchSuccess(GetUserInfo getUserInfo, Bundle bundle) {
        getUserInfo.handleGetUserInfoSuccess(bundle);
    }

    /**
     * Parcelable input whose source picks the fetch path and whose fromCase picks extra request
     * setup. The defaults (fromCase 0, empty siteDomain, siteId 0, fromChooseAccount false) send a
     * plain request through applySiteParams.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new GetUserInfoValuesCreator();

        public int fromCase = 0;

        public int source;

        public String userId;

        public String userName;

        public String siteDomain = "";

        public int siteId = 0;

        public boolean fromChooseAccount = false;

        // The numeric id is zero-padded to ten digits.
        public RequestValues(String userName, int userId) {
            this.userName = userName;
            // For example, userId 12345 formats to "0000012345". Locale.ENGLISH keeps the digits
            // ASCII whatever the device locale is.
            this.userId = String.format(Locale.ENGLISH, "%010d", new Object[]{Integer.valueOf(userId)});
            // A constructor with no source argument uses 3, which is the network fetch path in
            // executeUseCase.
            this.source = 3;
        }

        public RequestValues(String userName, int userId, int source) {
            this.userName = userName;
            this.userId = String.format(Locale.ENGLISH, "%010d", new Object[]{Integer.valueOf(userId)});
            this.source = source;
        }

        public RequestValues(String userName, int userId, int source, String siteDomain, int siteId, boolean fromChooseAccount) {
            this(userName, userId, source);
            this.siteDomain = siteDomain;
            this.siteId = siteId;
            this.fromChooseAccount = fromChooseAccount;
        }

        public RequestValues(String userName, int userId, int source, int fromCase) {
            this.userName = userName;
            this.userId = String.format(Locale.ENGLISH, "%010d", new Object[]{Integer.valueOf(userId)});
            this.source = source;
            this.fromCase = fromCase;
        }

        public RequestValues(String userName, String userId, int source) {
            this.userName = userName;
            this.userId = userId;
            this.source = source;
        }

        public RequestValues(String userName, String userId, int source, int fromCase) {
            this.userName = userName;
            this.userId = userId;
            this.source = source;
            this.fromCase = fromCase;
        }

        public RequestValues(String userName, String userId, int source, int fromCase, boolean fromChooseAccount) {
            this(userName, userId, source, fromCase);
            this.fromChooseAccount = fromChooseAccount;
        }

        public RequestValues(String userName, String userId, int source, int fromCase, String siteDomain, int siteId, boolean fromChooseAccount) {
            this(userName, userId, source, fromCase);
            this.siteDomain = siteDomain;
            this.siteId = siteId;
            this.fromChooseAccount = fromChooseAccount;
        }

        public RequestValues(String userName, String userId, int source, String siteDomain, int siteId, boolean fromChooseAccount) {
            this(userName, userId, source);
            this.siteDomain = siteDomain;
            this.siteId = siteId;
            this.fromChooseAccount = fromChooseAccount;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Changing one side
         * without the other misaligns every later field.
         */
        public RequestValues(Parcel parcel) {
            this.userId = parcel.readString();
            this.userName = parcel.readString();
            this.source = parcel.readInt();
            this.fromCase = parcel.readInt();
            this.siteDomain = parcel.readString();
            this.siteId = parcel.readInt();
        }

        public String getSiteDomain() {
            return this.siteDomain;
        }

        public int getSiteId() {
            return this.siteId;
        }

        public int getSource() {
            return this.source;
        }

        public boolean isFromChooseAccount() {
            return this.fromChooseAccount;
        }

        public int getFromCase() {
            return this.fromCase;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.userId);
            parcel.writeString(this.userName);
            parcel.writeInt(this.source);
            parcel.writeInt(this.fromCase);
            parcel.writeString(this.siteDomain);
            parcel.writeInt(this.siteId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static String getUserNameOf(RequestValues requestValues) {
            return requestValues.userName;
        }
    }

    /**
     * Source 3 sends a network request whose result goes to GetUserInfoCallback. Source 1 answers
     * from the local repository and may queue a background refresh, and source 0 returns the
     * in-memory user info under "userInfo". Any other source value queues nothing and calls no
     * callback.
     */
    @Override
    public void executeUseCase(RequestValues requestValues) {
        int source = requestValues.getSource();
        this.fromCase = requestValues.getFromCase();
        LogX.i("GetUserInfo", "executeUseCase source:" + source, true);
        if (3 == source) {
            resolveCountryCode();
            HttpRequest userInfoHttpRequest = new UserInfoHttpRequest(this.mContext, RequestValues.getUserNameOf(requestValues));
            userInfoHttpRequest.setIsUIHandlerAllErrCode(false);
            RequestTask.Builder builder = new RequestTask.Builder(this.mContext, userInfoHttpRequest, new GetUserInfoCallback(this.mContext));
            // A nonzero fromCase routes site and account setup through checkOtherCase, while
            // fromCase 0 uses the request's own site values through applySiteParams, so exactly
            // one of the two runs.
            if (this.fromCase != 0) {
                checkOtherCase(userInfoHttpRequest, requestValues, builder);
            }
            // fromCase 4 also passes through checkOtherCase, which has no branch for it, so
            // registering this error code is its only extra step.
            if (4 == this.fromCase) {
                userInfoHttpRequest.addUIHandlerErrorCode(70002001);
            }
            if (this.fromCase == 0) {
                applySiteParams(userInfoHttpRequest, requestValues);
            }
            RequestAgent requestAgent = RequestAgent.get(this.mContext);
            requestAgent.addTask(builder.build());
        } else if (1 == source) {
            LocalDataSource localDataSource = LocalRepository.getInstance(this.mContext);
            // The local read reports back through LocalUserInfoCallback, which is given this use
            // case.
            localDataSource.getUserInfo(new LocalUserInfoCallback(this));
            LogX.i("GetUserInfo", "source == SOURCE_LOCAL_FILE:", true);
            // When the stored data is over a day old, a second request is queued. Its callback
            // only logs, so the caller's result still comes from the local read.
            if (localDataSource.hasOutOfOneDay()) {
                LogX.i("GetUserInfo", "local info is beyond a day, get user info from net in backend", true);
                HttpRequest backendRequest = new UserInfoHttpRequest(this.mContext, RequestValues.getUserNameOf(requestValues));
                // Unlike the foreground request, this one turns on UI handling for all error
                // codes.
                backendRequest.setIsUIHandlerAllErrCode(true);
                RequestTask.Builder backendBuilder = new RequestTask.Builder(this.mContext, backendRequest, new GetUserInfoBackendCallback(this.mContext));
                if (requestValues.getFromCase() != 0) {
                    checkOtherCase(backendRequest, requestValues, backendBuilder);
                }
                RequestAgent requestAgent = RequestAgent.get(this.mContext);
                requestAgent.addTask(backendBuilder.build());
            }
        } else if (source == 0) {
            LocalDataSource localDataSource = LocalRepository.getInstance(this.mContext);
            Bundle bundle = new Bundle();
            // Answered at once, with no request queued.
            bundle.putParcelable("userInfo", localDataSource.getUserInfoInMemory());
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    /**
     * Chooses site values by priority: the account passed to the constructor, then the extras
     * bundle (siteId defaults to 0 there), then the request values. Only the first two also attach
     * an account to the task builder.
     */
    public final void handleLoginBaseCase(HttpRequest httpRequest, RequestValues requestValues, RequestTask.Builder builder) {
        LogX.i("GetUserInfo", "handleLoginBaseCase start.", true);
        if (this.account != null) {
            applySiteDomainParams(this.account.getSiteDomain(), this.account.getSiteIdByAccount(), httpRequest, requestValues);
            builder.addHwAccount(this.account);
        } else if (this.extras != null) {
            int siteId = this.extras.getInt("siteId", 0);
            String siteDomain = this.extras.getString("siteDomain");
            String userName = this.extras.getString("userName");
            applySiteDomainParams(siteDomain, siteId, httpRequest, requestValues);
            builder.addHwAccount(userName, siteId);
        } else {
            int siteId = requestValues.getSiteId();
            applySiteDomainParams(requestValues.getSiteDomain(), siteId, httpRequest, requestValues);
        }
    }

    /**
     * Sends the site domain only when it is non-empty and the request did not come from account
     * selection. For example, siteId 1 with an empty domain, or with any domain and
     * fromChooseAccount true, calls setGlobalSiteId(1) alone.
     */
    public final void applySiteParams(HttpRequest httpRequest, RequestValues requestValues) {
        int siteId = requestValues.getSiteId();
        String siteDomain = requestValues.getSiteDomain();
        boolean isFromChooseAccount = requestValues.isFromChooseAccount();
        if (isFromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(siteDomain) || isFromChooseAccount) {
            httpRequest.setGlobalSiteId(siteId);
        } else {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        }
    }

    /**
     * Same rule as applySiteParams, but the domain and id come from the caller, so
     * handleLoginBaseCase can take them from the account or the extras.
     */
    public final void applySiteDomainParams(String siteDomain, int siteId, HttpRequest httpRequest, RequestValues requestValues) {
        boolean isFromChooseAccount = requestValues.isFromChooseAccount();
        if (isFromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(siteDomain) || isFromChooseAccount) {
            httpRequest.setGlobalSiteId(siteId);
        } else {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        }
    }

    /**
     * Keeps a caller-supplied countryCode. Otherwise it takes the service country code of the
     * in-memory account, and it stays empty when no account is cached.
     */
    public final void resolveCountryCode() {
        if (TextUtils.isEmpty(this.countryCode)) {
            HwAccount hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
            if (hwAccount != null) {
                this.countryCode = hwAccount.getServiceCountryCode();
                return;
            }
            return;
        }
        LogX.i("GetUserInfo", "directly use input countrycode", true);
    }

    /**
     * fromCase 2 copies the isBackendRequest flag from extras (false when the key is missing,
     * untouched when extras is null). fromCase 1 overrides the site id with the app's cached
     * account, and 3 and 5 go through handleLoginBaseCase. Other values change nothing.
     */
    public final void checkOtherCase(HttpRequest httpRequest, RequestValues requestValues, RequestTask.Builder builder) {
        int requestFromCase = requestValues.getFromCase();
        LogX.i("GetUserInfo", "checkOtherCase getFromCase== " + requestFromCase, true);
        if (2 == requestFromCase) {
            if (this.extras != null) {
                builder.setIsBackendRequest(this.extras.getBoolean("isBackendRequest"));
            }
        } else if (1 == requestFromCase) {
            HwAccount cachedHwAccountForApp = HwIDMemCache.getInstance(this.mContext).getCachedHwAccountForApp();
            if (cachedHwAccountForApp != null) {
                httpRequest.setGlobalSiteId(cachedHwAccountForApp.getSiteIdByAccount());
            }
        } else if (3 == requestFromCase || 5 == requestFromCase) {
            handleLoginBaseCase(httpRequest, requestValues, builder);
        }
    }

    /**
     * A null bundle returns without calling the use-case callback. Reconciliation runs only when
     * both an in-memory account and an accountsInfo list exist; otherwise the bundle is reported
     * at once.
     */
    public final void handleGetUserInfoSuccess(Bundle bundle) {
        LogX.i("GetUserInfo", "handleGetUserInfoSuccess start.", true);
        // Cleared first so that a value left from an earlier run cannot suppress this run's
        // success report.
        this.accountUpdatePending = false;
        if (bundle == null) {
            return;
        }
        UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
        ArrayList<UserAccountInfo> accountInfos = bundle.getParcelableArrayList("accountsInfo");
        HwAccount hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        if (!(hwAccount == null || accountInfos == null)) {
            StringBuilder sb = new StringBuilder();
            sb.append("GetUserInfoCallback onSuccess getAccountType ");
            sb.append(hwAccount.getAccountType());
            sb.append(" userAccountInfos size ");
            sb.append(accountInfos.size());
            LogX.i("GetUserInfo", sb.toString(), true);
            // A matching type may start a name rewrite. With no match, handleTypeDeleted looks for
            // the other type so the stored account can be switched to it.
            boolean findSameType = findSameType(hwAccount, accountInfos, userInfo, bundle);
            StringBuilder resultBuilder = new StringBuilder();
            resultBuilder.append("findSameType:");
            resultBuilder.append(findSameType);
            LogX.i("GetUserInfo", resultBuilder.toString(), true);
            if (!findSameType) {
                handleTypeDeleted(hwAccount, accountInfos, userInfo, bundle);
            }
        }
        // When an update was started, success is not reported here. The update callback objects
        // were given this use case and the bundle instead.
        if (!isAccountUpdatePending(this)) {
            StringBuilder successBuilder = new StringBuilder();
            successBuilder.append("getUseCaseCallback().onSuccess updateDb false ");
            successBuilder.append(Thread.currentThread().getName());
            LogX.i("GetUserInfo", successBuilder.toString(), true);
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    /**
     * Returns true at the first entry whose type equals the cached account's type, ignoring case,
     * and starts a rewrite only if the names differ. A null cached type never matches, so the
     * method then returns false.
     */
    public final boolean findSameType(HwAccount hwAccount, ArrayList<UserAccountInfo> arrayList, UserInfo userInfo, Bundle bundle) {
        Iterator<UserAccountInfo> it = arrayList.iterator();
        while (it.hasNext()) {
            UserAccountInfo next = it.next();
            if (hwAccount.getAccountType() != null && hwAccount.getAccountType().equalsIgnoreCase(next.getAccountType())) {
                StringBuilder sb = new StringBuilder();
                sb.append("findSameType:true hwAccount.getAccountType() ");
                sb.append(hwAccount.getAccountType());
                LogX.i("GetUserInfo", sb.toString(), true);
                if (needUpdateAccountName(hwAccount, next)) {
                    this.accountUpdatePending = true;
                    updateAccountDb(hwAccount, next, userInfo, new SameTypeUpdateCallback(this, bundle));
                }
                return true;
            }
        }
        return false;
    }

    public final boolean needUpdateAccountName(HwAccount hwAccount, UserAccountInfo userAccountInfo) {
        boolean needUpdate = true;
        if ("2".equalsIgnoreCase(hwAccount.getAccountType())) {
            String fullUserAccount = hwAccount.getFullUserAccount();
            String userAccount = userAccountInfo.getUserAccount();
            if (BaseUtil.getChinaPhoneNum(fullUserAccount).equalsIgnoreCase(BaseUtil.getChinaPhoneNum(userAccount))) {
                needUpdate = false;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("needUpdateAccountName:");
            sb.append(needUpdate);
            LogX.i("GetUserInfo", sb.toString(), true);
        } else if (hwAccount.getAccountName().equalsIgnoreCase(userAccountInfo.getUserAccount())) {
            needUpdate = false;
        }
        return needUpdate;
    }

    /**
     * Runs when no returned entry shares the cached type. A type "2" account switches to the first
     * type "1" entry with a non-empty account, and a type "1" account switches to the first such
     * type "2" entry. With no such entry, or any other cached type, nothing is pending and the
     * caller reports success.
     */
    public final void handleTypeDeleted(HwAccount hwAccount, ArrayList<UserAccountInfo> arrayList, UserInfo userInfo, Bundle bundle) {
        LogX.i("GetUserInfo", "handleTypeDeleted start.", true);
        if ("2".equalsIgnoreCase(hwAccount.getAccountType())) {
            Iterator<UserAccountInfo> it = arrayList.iterator();
            while (it.hasNext()) {
                UserAccountInfo next = it.next();
                if ("1".equalsIgnoreCase(next.getAccountType()) && !TextUtils.isEmpty(next.getUserAccount())) {
                    LogX.w("GetUserInfo", "findSameType false updateAccountDb TYPE_EMAIL", true);
                    this.accountUpdatePending = true;
                    updateAccountDb(hwAccount, next, userInfo, new EmailUpdateCallback(this, bundle));
                    return;
                }
            }
        } else if ("1".equalsIgnoreCase(hwAccount.getAccountType())) {
            Iterator<UserAccountInfo> it = arrayList.iterator();
            while (it.hasNext()) {
                UserAccountInfo next = it.next();
                if ("2".equalsIgnoreCase(next.getAccountType()) && !TextUtils.isEmpty(next.getUserAccount())) {
                    LogX.w("GetUserInfo", "findSameType false updateAccountDb TYPE_PHONE", true);
                    this.accountUpdatePending = true;
                    updateAccountDb(hwAccount, next, userInfo, new PhoneUpdateCallback(this, bundle));
                    return;
                }
            }
        } else {
            LogX.e("GetUserInfo", "findSameType false Exception", true);
        }
    }

    /**
     * The account status is read and the remove-account broadcast is turned off before the
     * empty-name check, so both happen even when no removal follows. An empty name completes at
     * once. Otherwise RemoveAccountCallback receives the old account, the new entry, the user
     * info, the status and the completion callback.
     */
    public final void updateAccountDb(HwAccount hwAccount, UserAccountInfo userAccountInfo, UserInfo userInfo, AccountUpdateCallback accountUpdateCallback) {
        LogX.i("GetUserInfo", "updateAccountDb start.", true);
        String accountStatus = SimChangeUtil.getAccountStatus(ApplicationContext.getInstance().getContext());
        BaseUtil.setSendRemoveAccountBroadcast(ApplicationContext.getInstance().getContext(), false);
        IHwAccountManager instance = HwAccountManagerBuilder.getInstance(ApplicationContext.getInstance().getContext());
        if (TextUtils.isEmpty(hwAccount.getAccountName())) {
            accountUpdateCallback.onComplete();
            return;
        }
        LogX.i("GetUserInfo", "updateAccountDb start remove", true);
        instance.removeAccount(ApplicationContext.getInstance().getContext(), hwAccount.getAccountName(), null, new RemoveAccountCallback(this, ApplicationContext.getInstance().getContext(), true, false, hwAccount, userAccountInfo, userInfo, accountStatus, accountUpdateCallback));
    }

    /**
     * Failures go straight to the use-case error callback, and successes skip reconciliation only
     * for fromCase 5.
     */
    private class GetUserInfoCallback extends RequestCallback {
        public GetUserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            GetUserInfo.this.getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            if (GetUserInfo.getFromCase(GetUserInfo.this) == 5) {
                GetUserInfo.this.getUseCaseCallback().onSuccess(bundle);
            } else {
                GetUserInfo.dispatchSuccess(GetUserInfo.this, bundle);
            }
        }
    }

    /**
     * Handles the background refresh started for stale local data; both outcomes are only logged.
     */
    private static class GetUserInfoBackendCallback extends RequestCallback {
        public GetUserInfoBackendCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetUserInfo", "GetUserInfoCallbackBackEnd onFail", true);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetUserInfo", "GetUserInfoCallbackBackEnd onSuccess", true);
        }
    }

    /**
     * Completion hook for updateAccountDb. It is called directly when there is no account name to
     * remove, and otherwise handed to RemoveAccountCallback.
     */
    public interface AccountUpdateCallback {
        void onComplete();
    }
}
