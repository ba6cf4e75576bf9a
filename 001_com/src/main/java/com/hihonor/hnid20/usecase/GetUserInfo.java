/*
 * Fetches a user's profile from the network, a local file or memory, as chosen by the source in
 * RequestValues, and reports it through the use-case callback. A network fetch builds a
 * UserInfoRequest or DeviceInfoRequest, sets site and account parameters by fromCase through
 * checkOtherCase, handleLoginBaseCase or applyRequestSite, and queues it on RequestAgent. Unless
 * fromCase is 5, the reply reaches handleSuccessBundle. It compares the cached account with the
 * returned bound accounts and, if the name changed, removes and re-saves the account before
 * reporting. The fields fromCase and isDbUpdateNeeded carry state between these steps and decide
 * whether success is reported at once or from a FinishListener.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.DeviceInfoRequest;
import com.ixdario.fido.asmapi.UserInfoRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasource.LocalDataSource;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Locale;

public class GetUserInfo extends UseCase<GetUserInfo.RequestValues> {
    private static final String TAG = GetUserInfo.class.getSimpleName();

    /**
     * Bundle key for the user name that handleLoginBaseCase passes to builder.addHnAccount
     * together with the site id, when no HnAccount was given to the constructor.
     */
    private static final String BUNDLE_PHONE_KEY = "userName";

    /**
     * Bundle key read only for fromCase 2. A missing key yields false from Bundle.getBoolean, so
     * the task is then not marked as a backend request.
     */
    private static final String BUNDLE_TERM_KEY = "isBackendRequest";

    /**
     * Site id key. handleLoginBaseCase falls back to 0 when it is absent.
     */
    private static final String BUNDLE_SITE_ID_KEY = "siteId";

    /**
     * Site domain key. A missing or empty value makes applySiteParams set the site id alone.
     */
    private static final String BUNDLE_SITE_DOMAIN_KEY = "siteDomain";

    /**
     * Put as true into the success bundle only after an account update has finished, so the
     * receiver can tell that the stored account name was replaced.
     */
    private static final String BUNDLE_IS_EMAIL_CHANGED = "is_account_name_changed";

    /**
     * Filled by loadCountryCode from the cached account's service country code when no value was
     * passed to the constructor.
     */
    public String countryCode;

    /**
     * Copied from RequestValues on every executeUseCase and read later by GetUserInfoCallback when
     * the reply arrives. A newer execute on the same instance therefore changes how an earlier
     * reply is handled.
     */
    public int fromCase;

    /**
     * Zero selects UserInfoRequest for network fetches, and any other value selects
     * DeviceInfoRequest. The background refresh on the local-file path uses UserInfoRequest
     * whatever this value is.
     */
    public int requestType = 0;

    /**
     * Instantiates a new Get user info.
     */
    public GetUserInfo() {
    }

    /**
     * Instantiates a new Get user info.
     *
     * @param requestType the request type
     */
    public GetUserInfo(int requestType) {
        super();
        this.requestType = requestType;
    }

    /**
     * Instantiates a new Get user info.
     *
     * @param countryCode the country code
     */
    public GetUserInfo(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Instantiates a new Get user info.
     *
     * @param bundle the bundle
     */
    public GetUserInfo(Bundle bundle) {
        // Read only for fromCase 2 and, when account is null, for fromCase 3 and 5.
        this.extraBundle = bundle;
    }

    /**
     * constructor with a hnAccount as param
     */
    public GetUserInfo(HnAccount hnAccount) {
        // An account given here takes precedence over extraBundle and the RequestValues site data
        // in handleLoginBaseCase.
        account = hnAccount;
    }

    /**
     * Java runs field initializers before any constructor body, whatever their textual position,
     * so these null defaults do not undo the assignments made in the constructors above.
     */
    public Bundle extraBundle = null;

    public HnAccount account = null;

    /**
     * Reset by each handleSuccessBundle call and set to true as soon as an account update is
     * started. While it is true, handleSuccessBundle leaves the success callback to the update's
     * FinishListener.
     */
    public boolean isDbUpdateNeeded = false;

    /**
     * Static callback for the background refresh that is started when local data is over a day
     * old. It only logs, so that reply never reaches the use-case callback.
     */
    public static class BackendCallback extends RequestCallback {
        /**
         * Instantiates a new Backend callback.
         *
         * @param context the context
         */
        public BackendCallback(Context context) {
            super(context);
        }

        /**
         * onSuccess of the background request, only logged
         *
         * @param bundle success bundle
         */
        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "GetUserInfoCallbackBackEnd onSuccess", true);
        }

        /**
         * Failure of the background refresh is only logged as well; the caller's answer comes from
         * the local file read alone.
         */
        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "GetUserInfoCallbackBackEnd onFail", true);
        }
    }

    /**
     * Non-static so it can read the outer fromCase and call handleSuccessBundle and
     * getUseCaseCallback on the instance that issued the request.
     */
    public class GetUserInfoCallback extends RequestCallback {
        /**
         * Instantiates a new Get user info callback.
         *
         * @param context the context
         */
        public GetUserInfoCallback(Context context) {
            super(context);
        }

        /**
         * on request success send callback to ui
         *
         * @param bundle the bundle
         */
        @Override
        public void onSuccess(Bundle bundle) {
            // fromCase 5 passes the server bundle straight to the caller, skipping the
            // account-name reconciliation in handleSuccessBundle.
            if (fromCase == 5) {
                getUseCaseCallback().onSuccess(bundle);
            } else {
                handleSuccessBundle(bundle);
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            // Failures go to onError with the request's bundle unchanged, whatever the fromCase.
            getUseCaseCallback().onError(bundle);
        }
    }

    /**
     * The interface Finish listener.
     */
    public interface FinishListener {
        /**
         * on finish
         */
        void onFinish();
    }

    /**
     * Adjusts the request or builder for fromCase 1, 2, 3 and 5, and leaves both untouched for any
     * other value. Case 2 marks the task as a backend request from extraBundle, case 1 takes the
     * site id from the account cached for the app, and cases 3 and 5 go through
     * handleLoginBaseCase. executeUseCase calls it only when fromCase is non-zero.
     */
    public final void checkOtherCase(HttpRequest request, RequestValues requestValues,
        RequestTask.Builder builder) {
        int checkFromCase = requestValues.getFromCase();
        LogX.i(TAG, "checkOtherCase getFromCase== " + checkFromCase, true);
        if (2 == checkFromCase) {
            if (extraBundle != null) {
                builder.setIsBackendRequest(extraBundle.getBoolean(BUNDLE_TERM_KEY));
            }
        } else if (1 == checkFromCase) {
            // A null cached account leaves the request's site id as it was.
            HnAccount localAccount =
                HnIDMemCache.getInstance(mContext).getCachedHnAccountForApp();
            if (localAccount != null) {
                int siteID = localAccount.getSiteIdByAccount();
                request.setGlobalSiteId(siteID);
            }
        } else if ((3 == checkFromCase) || (5 == checkFromCase)) {
            handleLoginBaseCase(request, requestValues, builder);
        }
    }

    /**
     * Dispatches on source: 3 fetches from the network, 1 answers from the local file and may
     * refresh in the background, and 0 answers from memory. Any other value matches no branch, and
     * no callback is invoked. fromCase is stored first so GetUserInfoCallback can see it.
     */
    @Override
    public void executeUseCase(final RequestValues requestValues) {
        int source = requestValues.getSource();
        fromCase = requestValues.getFromCase();
        LogX.i(TAG, "executeUseCase source:" + source, true);
        // source 3: network, 1: local file, 0: memory
        if (3 == source) {
            // Runs before the request is built, so countryCode is taken from the cached account
            // when none was given.
            loadCountryCode();
            HttpRequest request;
            if (requestType != 0) {
                request = new DeviceInfoRequest(RequestValues.getUserId(requestValues));
            } else {
                request = new UserInfoRequest(mContext, RequestValues.getUserId(requestValues));
            }
            // Passes false here, unlike the background refresh below, which passes true.
            request.setIsUIHandlerAllErrCode(false);
            RequestTask.Builder builder =
                new RequestTask.Builder(mContext, request, new GetUserInfoCallback(mContext));
            LogX.i(TAG, "GetUserInfo mFromCase:" + fromCase, true);
            // A non-zero fromCase goes through checkOtherCase, which has no branch for 4. fromCase
            // 0 uses only the site data carried in RequestValues, through applyRequestSite below.
            if (fromCase != 0) {
                checkOtherCase(request, requestValues, builder);
            }
            // fromCase 4 only adds this error code to the request; it gets no site handling from
            // checkOtherCase.
            if (4 == fromCase) {
                request.addUIHandlerErrorCode(70002001);
            }
            if (fromCase == 0) {
                applyRequestSite(request, requestValues);
            }
            // Queued on RequestAgent; the reply arrives later through GetUserInfoCallback.
            RequestAgent.get(mContext).addTask(builder.build());
        } else if (1 == source) {
            // read the user info from the local file
            LocalDataSource localRepository = LocalRepository.getInstance(mContext);
            // The local read answers the caller whether or not the background refresh below is
            // started.
            localRepository.getUserInfo(new LocalDataSource.GetUserInfoCallback() {
                @Override
                public void onUserInfo(Bundle bundle) {
                    getUseCaseCallback().onSuccess(bundle);
                }

                @Override
                public void onError(Bundle bundle) {
                    // A null error bundle is replaced with an empty one, so the caller's onError
                    // never receives null.
                    if (bundle == null) {
                        getUseCaseCallback().onError(new Bundle());
                    } else {
                        getUseCaseCallback().onError(bundle);
                    }
                }
            });
            LogX.i(TAG, "source == SOURCE_LOCAL_FILE:", true);
            // When the stored data is more than a day old, a UserInfoRequest is queued with
            // BackendCallback. Its result is only logged, so this call's answer still comes from
            // the local file.
            if (localRepository.hasOutOfOneDay()) {
                LogX.i(TAG, "local info is beyond a day, get user info from net in backend",
                    true);
                // request the newest info from the network in the background
                HttpRequest request =
                    new UserInfoRequest(mContext, RequestValues.getUserId(requestValues));
                request.setIsUIHandlerAllErrCode(true);
                RequestTask.Builder builder =
                    new RequestTask.Builder(mContext, request, new BackendCallback(mContext));
                // Same site and account handling as the network path, except that fromCase 0 gets
                // no applyRequestSite here.
                if (requestValues.getFromCase() != 0) {
                    checkOtherCase(request, requestValues, builder);
                }
                RequestAgent.get(mContext).addTask(builder.build());
            }
        } else if (0 == source) {
            // Reads the in-memory user info synchronously and always reports success, putting
            // whatever getUserInfoInMemory returns under the userInfo key.
            LocalDataSource localRepository = LocalRepository.getInstance(mContext);
            Bundle bundle = new Bundle();
            UserInfo userInfo = localRepository.getUserInfoInMemory();
            bundle.putParcelable(RequestValues.USER_INFO_KEY, userInfo);
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    /**
     * Equivalent to applySiteParams called with the site domain and site id held in requestValues.
     * Example: siteId 1 with the default siteDomain "" calls setGlobalSiteId(1).
     */
    public final void applyRequestSite(HttpRequest request, RequestValues requestValues) {
        int siteId = requestValues.getSiteId();
        String siteDomain = requestValues.getSiteDomain();
        boolean isFromChooseAccount = requestValues.isFromChooseAccount();
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && !isFromChooseAccount) {
            request.setGlobalSiteId(siteId, siteDomain);
        } else {
            request.setGlobalSiteId(siteId);
        }
    }

    /**
     * Picks site data by precedence: first the HnAccount given to the constructor, then
     * extraBundle, then RequestValues. The first two also attach an account to the builder, either
     * the HnAccount itself or the bundle's user name with its site id. The RequestValues branch
     * attaches none.
     */
    public final void handleLoginBaseCase(HttpRequest request, RequestValues requestValues,
        RequestTask.Builder builder) {
        LogX.i(TAG, "handleLoginBaseCase start.", true);
        if (account != null) {
            String siteDomain  = account.getSiteDomain();
            int siteID  = account.getSiteIdByAccount();
            applySiteParams(siteDomain, siteID, request, requestValues);
            builder.addHnAccount(account);
        } else {
            if (extraBundle != null) {
                // A missing site id key yields 0, and a missing domain or user name yields null;
                // applySiteParams treats a null domain like an empty one.
                int siteID = extraBundle.getInt(BUNDLE_SITE_ID_KEY, 0);
                String siteDomain = extraBundle.getString(BUNDLE_SITE_DOMAIN_KEY);
                String userName = extraBundle.getString(BUNDLE_PHONE_KEY);
                applySiteParams(siteDomain, siteID, request, requestValues);
                builder.addHnAccount(userName, siteID);
            } else {
                int siteId = requestValues.getSiteId();
                String siteDomain = requestValues.getSiteDomain();
                applySiteParams(siteDomain, siteId, request, requestValues);
            }
        }
    }

    /**
     * Keeps a country code passed to the constructor. Otherwise it takes the cached account's
     * service country code, and countryCode stays null when nothing is cached.
     */
    public final void loadCountryCode() {
        if (TextUtils.isEmpty(countryCode)) {
            HnAccount localAccount =
                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                    .getHnAccount();
            if (localAccount != null) {
                countryCode = localAccount.getServiceCountryCode();
            }
        } else {
            LogX.i(TAG, "directly use input countrycode", true);
        }
    }

    /**
     * A choose-account request is flagged and always gets the site id alone, even when a domain is
     * present. Other requests get both id and domain when the domain is non-empty. Example: siteID
     * 5 with a non-empty domain d and isFromChooseAccount false calls setGlobalSiteId(5, d).
     */
    public final void applySiteParams(String siteDomain, int siteID, HttpRequest request,
        RequestValues requestValues) {
        boolean isFromChooseAccount = requestValues.isFromChooseAccount();
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && !isFromChooseAccount) {
            request.setGlobalSiteId(siteID, siteDomain);
        } else {
            request.setGlobalSiteId(siteID);
        }
    }

    /**
     * Reconciles the cached account with the server's list of bound accounts before reporting. A
     * null bundle returns with no callback at all. Without a cached account or an account list, no
     * update starts and success is reported at once. Otherwise a matching type is searched for
     * first, and only when none is found does handleTypeDeleted try the opposite type.
     */
    public final void handleSuccessBundle(Bundle bundle) {
        LogX.i(TAG, "handleGetUserInfoSuccess start.", true);
        // Cleared first, so a value left over from an earlier reply cannot suppress this call's
        // success callback.
        isDbUpdateNeeded = false;
        if (bundle == null) {
            return;
        }
        UserInfo userInfo = bundle.getParcelable(RequestValues.USER_INFO_KEY);
        ArrayList<UserAccountInfo> userAccountInfos =
            bundle.getParcelableArrayList(RequestValues.ACCOUNTS_INFO_KEY);
        HnAccount hnAccount =
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        if ((hnAccount != null) && (userAccountInfos != null)) {
            LogX.i(TAG, "GetUserInfoCallback onSuccess getAccountType " + hnAccount
                .getAccountType() + " userAccountInfos size " + userAccountInfos.size(), true);
            boolean findSameType =
                findSameTypeAccount(hnAccount, userAccountInfos, userInfo, bundle);
            LogX.i(TAG, "findSameType:" + findSameType, true);
            if (!findSameType) {
                handleTypeDeleted(hnAccount, userAccountInfos, userInfo, bundle);
            }
        }

        // When an update has started, its FinishListener reports success with the name-changed
        // flag, and reporting here as well would answer the caller twice.
        if (!isDbUpdateNeeded) {
            LogX.i(TAG,
                "getUseCaseCallback().onSuccess updateDb false " + Thread.currentThread()
                    .getName(), true);
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    /**
     * Looks for a bound account of the current account's type and updates the stored
     * account name if it has changed.
     */
    public final boolean findSameTypeAccount(HnAccount hwAccount,
        ArrayList<UserAccountInfo> userAccountInfos, UserInfo userInfo, final Bundle bundle) {
        // Because of the break, only the first entry whose type equals the cached type (ignoring
        // case) is checked. A null cached type matches nothing, so false is returned, and
        // handleTypeDeleted then only logs an error.
        boolean findSameType = false;
        for (UserAccountInfo userAccount : userAccountInfos) {
            if ((hwAccount.getAccountType() != null) && hwAccount.getAccountType()
                .equalsIgnoreCase(userAccount.getAccountType())) {
                findSameType = true;
                LogX.i(TAG,
                    "findSameType:true hwAccount.getAccountType() " + hwAccount.getAccountType(),
                    true);
                // The flag is set before the update starts, so handleSuccessBundle leaves the
                // success callback to onFinish, even when updateAccountDb calls onFinish
                // synchronously.
                if (needUpdateAccountName(hwAccount, userAccount)) {
                    isDbUpdateNeeded = true;
                    updateAccountDb(hwAccount, userAccount, userInfo, new FinishListener() {
                        @Override
                        public void onFinish() {
                            LogX.i(TAG, "updateAccountDb findSameType true finish " + Thread
                                .currentThread().getName(), true);
                            // The caller receives the server bundle with is_account_name_changed
                            // added as true.
                            bundle.putBoolean(BUNDLE_IS_EMAIL_CHANGED, true);
                            getUseCaseCallback().onSuccess(bundle);
                        }
                    });
                }
                break;
            }
        }
        return findSameType;
    }

    /**
     * When the current account's type is no longer bound, the stored account name
     * switches to the other bound type (phone "2" to email "1", or email to phone).
     */
    public final void handleTypeDeleted(HnAccount hwAccount, ArrayList<UserAccountInfo> userAccountInfos,
        UserInfo userInfo, final Bundle bundle) {
        LogX.i(TAG, "handleTypeDeleted start.", true);
        // Searches for the first entry of the opposite type that has a non-empty account name. If
        // there is none, or the cached type is neither "1" nor "2", isDbUpdateNeeded stays false
        // and handleSuccessBundle reports success without the flag.
        if ("2".equalsIgnoreCase(hwAccount.getAccountType())) {
            for (UserAccountInfo userAccount : userAccountInfos) {
                if ("1".equalsIgnoreCase(userAccount.getAccountType())
                    && !TextUtils.isEmpty(userAccount.getUserAccount())) {
                    LogX.w(TAG, "findSameType false updateAccountDb TYPE_EMAIL", true);
                    isDbUpdateNeeded = true;
                    updateAccountDb(hwAccount, userAccount, userInfo, new FinishListener() {
                        @Override
                        public void onFinish() {
                            LogX.w(TAG, "updateAccountDb findSameType false ,use TYPE_EMAIL "
                                + "finish " + Thread.currentThread().getName(), true);
                            bundle.putBoolean(BUNDLE_IS_EMAIL_CHANGED, true);
                            getUseCaseCallback().onSuccess(bundle);
                        }
                    });
                    // Stops at the first match, so at most one update, and with it one success
                    // callback, is started.
                    break;
                }
            }
        } else if ("1".equalsIgnoreCase(hwAccount.getAccountType())) {
            for (UserAccountInfo userAccount : userAccountInfos) {
                if ("2".equalsIgnoreCase(userAccount.getAccountType())
                    && !TextUtils.isEmpty(userAccount.getUserAccount())) {
                    LogX.w(TAG, "findSameType false updateAccountDb TYPE_PHONE", true);
                    isDbUpdateNeeded = true;
                    updateAccountDb(hwAccount, userAccount, userInfo, new FinishListener() {
                        @Override
                        public void onFinish() {
                            LogX.w(TAG, "updateAccountDb findSameType false ,use TYPE_PHONE "
                                + "finish " + Thread.currentThread().getName(), true);
                            bundle.putBoolean(BUNDLE_IS_EMAIL_CHANGED, true);
                            getUseCaseCallback().onSuccess(bundle);
                        }
                    });
                    break;
                }
            }
        } else {
            LogX.e(TAG, "findSameType false Exception", true);
        }
    }

    /**
     * Replaces the stored account in several steps. It removes the account under its current name
     * and saves it again from the cached account, the new bound account and the server info. It
     * then re-saves the SIM-change status under the new account name, broadcasts the change and
     * calls the listener. An empty current name skips all of this and calls the listener at once.
     */
    public final void updateAccountDb(final HnAccount hwAccount, final UserAccountInfo localAccount,
        final UserInfo serverUserInfo, final FinishListener listener) {
        LogX.i(TAG, "updateAccountDb start.", true);
        Context context = ApplicationContext.getInstance().getContext();
        // Read before the removal so the status can be saved again under the new account name in
        // afterRemoved.
        String accountStatus = SimChangeUtil.getAccountStatus(context);
        // Set to false before the removal is started.
        BaseUtil.setSendRemoveAccountBroadcast(context, false);
        IHnAccountManager manager =
            HnAccountManagerBuilder.getInstance(ApplicationContext.getInstance().getContext());
        if (TextUtils.isEmpty(hwAccount.getAccountName())) {
            // With no name to remove by, nothing is removed or saved and the caller is answered
            // straight away.
            listener.onFinish();
        } else {
            LogX.i(TAG, "updateAccountDb start remove", true);
            manager.removeAccount(ApplicationContext.getInstance().getContext(),
                hwAccount.getAccountName(), null,
                new HnIDAccountRemoveCallback(ApplicationContext.getInstance().getContext(),true,
                false) {
                    @Override
                    public void afterRemoved() {
                        LogX.i(TAG,
                            "updateAccountDb remove finished " + isDbUpdateNeeded, true);
                        // Saving comes before the broadcast and notifyChange, and the listener
                        // runs last, after all of them.
                        HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                            .saveHnAccountcount(hwAccount, localAccount, serverUserInfo);
                        SimChangeUtil.saveAccountStatus(
                            ApplicationContext.getInstance().getContext(),
                            localAccount.getUserAccount(), accountStatus);
                        BroadcastUtil.sendAccountNameChangeBroadcast(
                            ApplicationContext.getInstance().getContext(), new Intent());
                        BaseUtil.notifyChange(ApplicationContext.getInstance().getContext());
                        LogX.i(TAG, "sendAccountNameChangeBroadcast updateAccountDb save "
                            + "finished ", true);
                        listener.onFinish();
                    }
                });
        }
    }

    /**
     * Phone accounts (type "2") pass both the full account name and the server's account through
     * BaseUtil.getChinaPhoneNum, then compare them ignoring case. Other types compare
     * getAccountName with the server account directly. Returns true when the two differ.
     */
    public final boolean needUpdateAccountName(HnAccount hwAccount, UserAccountInfo userAccountInfo) {
        boolean needUpdate;
        if ("2".equalsIgnoreCase(hwAccount.getAccountType())) {
            String curLoginInFullAccountName = hwAccount.getFullUserAccount();
            String userInfoAccount = userAccountInfo.getUserAccount();
            needUpdate = !BaseUtil.getChinaPhoneNum(curLoginInFullAccountName)
                .equalsIgnoreCase(BaseUtil.getChinaPhoneNum(userInfoAccount));
            LogX.i(TAG, "needUpdateAccountName:" + needUpdate, true);
            // Only lengths before and after getChinaPhoneNum are logged, never the numbers
            // themselves, with 0 for an empty value.
            if (needUpdate) {
                LogX.i(TAG, "curLoginInFullAccountName.length ="
                    + (TextUtils.isEmpty(curLoginInFullAccountName) ?
                    0 :
                    curLoginInFullAccountName.length()), true);
                LogX.i(TAG, "userInfoAccount.length ="
                    + (TextUtils.isEmpty(userInfoAccount) ? 0 : userInfoAccount.length()), true);
                LogX.i(TAG, "curLoginInFullAccountName.after.length ="
                    + (TextUtils.isEmpty(curLoginInFullAccountName) ?
                    0 :
                    BaseUtil.getChinaPhoneNum(curLoginInFullAccountName).length()), true);
                LogX.i(TAG, "userInfoAccount.after.length =" +
                    (TextUtils.isEmpty(userInfoAccount) ? 0 : BaseUtil.getChinaPhoneNum(userInfoAccount).length()), true);
            }
        } else {
            needUpdate = !hwAccount.getAccountName()
                .equalsIgnoreCase(userAccountInfo.getUserAccount());
        }
        return needUpdate;
    }

    /**
     * Parcelable input for the use case. It holds the user id, a query flag, the source (3
     * network, 1 local file, 0 memory), fromCase, site domain, site id and the choose-account
     * flag. Constructors without a source argument default it to 3, and those without fromCase
     * leave it at 0.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Private, but the outer class reads it directly to put and get the UserInfo in result
         * bundles.
         */
        private static final String USER_INFO_KEY = "userInfo";

        /**
         * Key of the UserAccountInfo list that handleSuccessBundle reads from a server reply.
         */
        private static final String ACCOUNTS_INFO_KEY = "accountsInfo";

        /**
         * The constant CREATOR.
         */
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

        private String mUserId;

        /**
         * Constructors taking an int type zero-pad it to ten digits, and those taking a String
         * store it as given.
         */
        private String mQueryFlag;

        private int mSource;

        /**
         * Selects site and account handling in executeUseCase and checkOtherCase; 5 also skips the
         * reconciliation in handleSuccessBundle.
         */
        private int mFromCase = 0;

        /**
         * Empty by default, so the site id alone is set unless a constructor supplies a domain.
         */
        private String mSiteDomain = "";

        private int mSiteId = 0;

        /**
         * Not written to the Parcel, so an instance rebuilt from one reports false.
         */
        private boolean mFromChooseAccount = false;

        /**
         * Instantiates a new Request values.
         *
         * @param userID the user id
         * @param type   the type
         */
        public RequestValues(String userID, int type) {
            this.mUserId = userID;
            // Example: type 7 becomes "0000000007".
            mQueryFlag = String.format(Locale.ENGLISH, "%010d", type);
            mSource = 3;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID      the user id
         * @param queryFlag   the query flag
         * @param source      the source
         * @param fromCase    the from case
         * @param siteDomain  the site domain
         * @param siteId      the site id
         * @param fromAccount the from account
         */
        public RequestValues(String userID, String queryFlag, int source, int fromCase,
            String siteDomain, int siteId, boolean fromAccount) {
            // Delegates to the String-flag constructor that takes source and fromCase, then adds
            // the site and choose-account data.
            this(userID, queryFlag, source, fromCase);
            mSiteDomain = siteDomain;
            mSiteId = siteId;
            mFromChooseAccount = fromAccount;
        }

        /**
         * Get site domain string.
         *
         * @return the string
         */
        public String getSiteDomain() {
            return mSiteDomain;
        }

        /**
         * Get site id int.
         *
         * @return the int
         */
        public int getSiteId() {
            return mSiteId;
        }

        /**
         * Is from choose account boolean.
         *
         * @return the boolean
         */
        public boolean isFromChooseAccount() {
            return mFromChooseAccount;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID     the user id
         * @param type       the type
         * @param source     the source
         * @param siteDomain the site domain
         * @param siteId     the site id
         */
        public RequestValues(String userID, int type, int source, String siteDomain, int siteId,
            boolean fromChooseAccount) {
            // Delegates to the three-argument constructor, so fromCase stays 0 and executeUseCase
            // applies these site values through applyRequestSite.
            this(userID, type, source);
            this.mSiteDomain = siteDomain;
            this.mSiteId = siteId;
            this.mFromChooseAccount = fromChooseAccount;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID   the user id
         * @param type     the type
         * @param source   the source
         * @param fromCase the from case
         */
        public RequestValues(String userID, int type, int source, int fromCase) {
            this.mUserId = userID;
            mQueryFlag = String.format(Locale.ENGLISH, "%010d", type);
            mSource = source;
            mFromCase = fromCase;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID the user id
         * @param type   the type
         * @param source the source
         */
        public RequestValues(String userID, int type, int source) {
            this.mUserId = userID;
            mQueryFlag = String.format(Locale.ENGLISH, "%010d", type);
            this.mSource = source;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID   the user id
         * @param typeFlag the type flag
         */
        public RequestValues(String userID, String typeFlag) {
            this.mUserId = userID;
            mQueryFlag = typeFlag;
            mSource = 3;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID   the user id
         * @param typeFlag the type flag
         * @param source   the source
         */
        public RequestValues(String userID, String typeFlag, int source) {
            this.mUserId = userID;
            mQueryFlag = typeFlag;
            this.mSource = source;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID      the user id
         * @param typeFlag    the type flag
         * @param source      the source
         * @param fromCase    the from case
         * @param fromAccount the from account
         */
        public RequestValues(String userID, String typeFlag, int source, int fromCase,
            boolean fromAccount) {
            // Site domain stays "" and site id stays 0 here.
            this(userID, typeFlag, source, fromCase);
            mFromChooseAccount = fromAccount;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID      the user id
         * @param typeFlag    the type flag
         * @param source      the source
         * @param siteDomain  the site domain
         * @param siteId      the site id
         * @param fromAccount the from account
         */
        public RequestValues(String userID, String typeFlag, int source, String siteDomain,
            int siteId, boolean fromAccount) {
            this(userID, typeFlag, source);
            mSiteDomain = siteDomain;
            mSiteId = siteId;
            mFromChooseAccount = fromAccount;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param userID   the user id
         * @param typeFlag the type flag
         * @param source   the source
         * @param fromCase the from case
         */
        public RequestValues(String userID, String typeFlag, int source, int fromCase) {
            this.mUserId = userID;
            mQueryFlag = typeFlag;
            this.mSource = source;
            mFromCase = fromCase;
        }

        /**
         * Instantiates a new Request values from parcel.
         *
         * @param in the in
         */
        public RequestValues(Parcel in) {
            // Reads the fields in the same order writeToParcel writes them; changing one order
            // without the other would assign values to the wrong fields.
            mQueryFlag = in.readString();
            mUserId = in.readString();
            mSource = in.readInt();
            mFromCase = in.readInt();
            mSiteDomain = in.readString();
            mSiteId = in.readInt();
        }

        /**
         * Gets user id.
         *
         * @param requestValues the request values
         * @return the user id
         */
        public static String getUserId(RequestValues requestValues) {
            // Static accessor that takes the instance; a null argument throws
            // NullPointerException.
            return requestValues.mUserId;
        }

        /**
         * Gets source.
         *
         * @return the source
         */
        public int getSource() {
            return mSource;
        }

        /**
         * describe contents
         *
         * @return integer num
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * write object to parcel
         *
         * @param dest  the dest parcel
         * @param flags the write flags
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor above.
            dest.writeString(mQueryFlag);
            dest.writeString(mUserId);
            dest.writeInt(mSource);
            dest.writeInt(mFromCase);
            dest.writeString(mSiteDomain);
            dest.writeInt(mSiteId);
        }

        /**
         * getFrom case
         *
         * @return int mFromCase
         */
        public int getFromCase() {
            return mFromCase;
        }
    }
}
