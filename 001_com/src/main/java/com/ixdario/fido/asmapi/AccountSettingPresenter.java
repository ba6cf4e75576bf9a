/*
 * Drives an account settings screen by holding the flags given at construction, telling the view
 * what to draw or open, and running background use cases whose callbacks update its fields and the
 * view. init draws the list, then optionally loads user info and a site public key. getUserInfo
 * results are routed by a resultType number to one of four handlers. The public key, minor flag,
 * agreements and account list are written by callbacks and read later by click handlers. Request
 * codes given to startActivityInView come back through onActivityResult, where 2002 starts a
 * service token check and 1001 to 1003 mark the screen for refresh.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.CheckServiceTokenCase;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.homecountry.HomeCountryGuideActivity;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.RealNameVerify.GetResourceCase;
import com.hihonor.hnid20.AccountPresenter;

import java.util.ArrayList;

import org.json.JSONObject;

public class AccountSettingPresenter extends AccountPresenter implements BundleListener {

    /**
     * Set only in onActivityResult for request codes 1001 to 1003, and only when
     * ApplicationContext holds an account intent; nothing here resets it, and callers read it
     * through isNeedRefresh.
     */
    public boolean needRefresh = false;

    /**
     * Passed unchanged to initListViewItem each time the list is drawn, in init and again in
     * onUserInfo.
     */
    public boolean needReport = false;

    /**
     * 是否需要获取网站公钥
     */
    public boolean needResource;

    /**
     * Read only by init, where true starts fetchUserInfo.
     */
    public boolean needUserInfo = false;

    /**
     * 是否为未成年账号
     */
    public boolean isMinor = false;

    /**
     * siteId
     */
    public int siteId;

    /**
     * 协议查询帮助类
     */
    public AgreementHelper accountHelper;

    /**
     * 用户协议列表
     */
    public ArrayList<Agreement> agreements;

    /**
     * Computed once in the constructor from the account's own site id, not from the siteId
     * argument, and passed to initListViewItem.
     */
    public boolean isChineseSite = false;

    public AccountSettingView mView;

    /**
     * Empty until fetchResource finds a "public-key" entry; onChildListClick treats a non-empty
     * value as a cached key and skips the network request.
     */
    public String publicKey = "";

    /**
     * Replaced with a new list on every onAccountsInfo call, so it holds only the latest result.
     */
    public ArrayList<String> userAccounts;

    /**
     * Shared by getUserInfo and doCheckST; fetchResource creates its own handler instead.
     */
    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public AccountSettingPresenter(AccountSettingView accountSettingView, HnAccount account,
                                    boolean needResource, boolean needUserInfo, boolean isMinor, boolean needReport, int siteId) {
        super(account);
        mView = accountSettingView;
        // With no account the view is told to exit and the remaining fields keep their defaults,
        // so accountHelper stays null and loadAgreements does nothing.
        if (account == null) {
            mView.exit(-1, null);
            return;
        }

        isChineseSite = PropertyUtils.isChineseSite(account.getSiteIdByAccount());
        this.needReport = needReport;
        this.isMinor = isMinor;
        this.needResource = needResource;
        this.needUserInfo = needUserInfo;
        this.siteId = siteId;
        // The helper is given this presenter, and agreement results arrive through the onSuccess
        // and onFailure callbacks below.
        this.accountHelper = new AgreementHelper(this);
    }

    /**
     * Requests the "casLogin" resource for siteId and extracts its public key. With showErrMsg
     * false, as init uses it, the key is only stored. With true, as onChildListClick uses it, any
     * failure shows a tip dialog and a found key opens the child list web view at once.
     */
    public final void fetchResource(final boolean showErrMsg) {
        LogX.i("AccountSettingPresenter", "executeGetResourceCase start.", true);

        GetResourceCase.RequestValues requestValues = new GetResourceCase.RequestValues("casLogin", siteId);

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetResourceCase(), requestValues,
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle result) {
                    LogX.i("AccountSettingPresenter", " GetResourceCase  Success", true);
                    String resourceContent = result.getString("ResourceContent");
                    // An empty or missing content string returns early and leaves any earlier
                    // publicKey in place.
                    if (TextUtils.isEmpty(resourceContent)) {
                        LogX.i("AccountSettingPresenter", "resourceContent  is empty!", true);
                        if (showErrMsg) {
                            mView.showTipDialog(R.string.CS_ERR_for_unable_get_data);
                        }
                        return;
                    }
                    String pubKey = "";
                    // Invalid JSON or a missing "public-key" entry leaves pubKey empty and
                    // publicKey unchanged; the exception is only logged by class name.
                    try {
                        JSONObject json = new JSONObject(resourceContent);
                        if (json.has("public-key")) {
                            pubKey = json.getString("public-key");
                            publicKey = pubKey;
                        }
                    } catch (Exception e) {
                        LogX.i("AccountSettingPresenter", " e = " + e.getClass().getSimpleName(), true);
                    }
                    // The error dialog depends on the key from this response only, so an older
                    // cached publicKey does not suppress it.
                    if (showErrMsg) {
                        if (TextUtils.isEmpty(pubKey)) {
                            mView.showTipDialog(R.string.CS_ERR_for_unable_get_data);
                        } else {
                            startChildListWebView();
                        }
                    }
                }

                @Override
                public void onError(Bundle bundle) {
                    LogX.i("AccountSettingPresenter", " GetResourceCase  Fail", true);
                    if (showErrMsg) {
                        mView.showTipDialog(R.string.CS_ERR_for_unable_get_data);
                    }
                }

                @Override
                public void onProcess(Bundle process) {
                    CallbackDefaults.dispatchResult(this, process);
                }
            });

    }

    /**
     * Queries at most while agreements is still null; onSuccess sets it, so a later call is
     * skipped unless the result lacked the "useragrs" list, which leaves it null and allows a
     * retry.
     */
    public void loadAgreements() {
        if (agreements == null && accountHelper != null) {
            accountHelper.queryAgreements(hnAccount);
        }

    }

    /**
     * deviceType and syncMode go to the GetUserInfo request; resultType is used only afterwards,
     * to pick the handler in onGetUserInfoSuccess on success or to shape the error bundle. The
     * progress dialog is dismissed on both paths.
     */
    public final void getUserInfo(final int deviceType, final int syncMode, final int resultType) {

        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(
                hnAccount.getUserIdByAccount(), deviceType, syncMode);

        useCaseHandler.execute(new GetUserInfo(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        LogX.i("AccountSettingPresenter", "GetUserInfo succ",
                                true);
                        mView.dismissProgressDialog();
                        onGetUserInfoSuccess(resultType, result);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        mView.dismissProgressDialog();
                        LogX.i("AccountSettingPresenter", "GetUserInfo onError", true);
                        // For result type 1 the failure bundle is marked so the view can finish
                        // the activity after the dialog; other types only show the dialog.
                        if (1 == resultType) {
                            bundle.putBoolean(
                                    "finishActivity", true);
                        }
                        mView.showRequestFailedDialog(bundle);

                    }

                    @Override
                    public void onProcess(Bundle process) {
                        CallbackDefaults.dispatchResult(this, process);
                    }
                });
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /**
     * 跳转到的国家
     */
    public void jumpHomeCountryGuide() {
        // Builds the list of ISO country codes for siteId and the account's country and opens the
        // home country guide. If building the list throws, the exception is logged and the
        // activity still starts without the list.
        LogX.i("AccountSettingPresenter", "jumpHomeCountryGuideActivity ==", true);
        Bundle mBundle = new Bundle();
        Context context = ApplicationContext.getInstance().getContext();
        try {
            // Uses the account from the in-memory cache rather than the presenter's hnAccount; a
            // missing cached account returns without starting anything.
            HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
            if (hnAccount == null) {
                return;
            }

            ArrayList<SiteCountryInfo> infoList = SiteCountryDataManager.getInstance().
                    getRegPhoneNumberCountryListBySiteID(siteId, hnAccount.getIsoCountryCode(), false);
            ArrayList<String> arrayList = new ArrayList<String>();

            for (SiteCountryInfo siteCountryInfo : infoList) {
                arrayList.add(siteCountryInfo.getISOCode());
            }
            mBundle.putStringArrayList("serviceCountryCodeList", arrayList);
        } catch (Exception e) {
            LogX.i("AccountSettingPresenter", e.getClass().getSimpleName(), true);
        }
        String callPackage = "com.hihonor.id";
        mBundle.putString("extraCallingPackage", callPackage);
        Intent intent = new Intent(context, HomeCountryGuideActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtras(mBundle);
        // Request code 2004 has no case in onActivityResult, so the returned result is ignored
        // there.
        mView.startActivityInView(2004, intent);
    }

    /**
     * toPrivacyPolicy
     */
    public void toPrivacyPolicy(String _policyType) {
        // Opens the privacy policy page chosen by _policyType for siteId and the cached account's
        // country. A null context or cached account only logs and returns, and a null view skips
        // the start.
        LogX.i("AccountSettingPresenter", "toPrivacyPolicyActivity", true);
        Context mContext = ApplicationContext.getInstance().getContext();
        if (mContext == null) {
            LogX.i("AccountSettingPresenter", "mContext == null", true);
            return;
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (hnAccount == null) {
            LogX.i("AccountSettingPresenter", "hnAccount == null", true);
            return;
        }


        Intent intent = IntentFactory.getPrivacyPolicyIntent(_policyType, siteId,
                hnAccount.getIsoCountryCode());
        intent.putExtra("callingpackage", "com.hihonor.id");

        LogX.i("AccountSettingPresenter", "mView == null is " + (mView == null), true);
        if (mView != null) {
            mView.startActivityInView(-1, intent);
        }
    }

    /**
     * 打开关于账号页面.
     */
    public void onAccountAboutClick() {
        LogX.i("AccountSettingPresenter", "enter onAccountAboutClick", true);
        // agreements may still be null here if loadAgreements was not called or its query has not
        // returned yet.
        Intent intent = AccountIntentFactory.getAboutAccountIntent(hnAccount.getUserIdByAccount(),
                hnAccount.getAccountName(), isMinor, agreements);
        mView.startActivityInView(0, intent);
    }

    public void checkUpdate() {
        mView.startCheckUpdateAPK();
    }

    public void onChildListClick() {
        // Uses the cached publicKey when present; otherwise fetchResource(true) fetches it and
        // opens the web view itself once a key is found.
        LogX.i("AccountSettingPresenter", "onChildListClick start.", true);
        /**
         * 本地有公钥走H5
         */

        if (!TextUtils.isEmpty(publicKey)) {
            LogX.i("AccountSettingPresenter", "mPublicKey is not empty", true);
            startChildListWebView();
        } else {
            /**
             * 本地无公钥再请求服务器
             */

            LogX.i("AccountSettingPresenter", "onChildListClick need getResouce", true);

            fetchResource(true);
        }

    }

    public final void onGetUserInfoSuccess(int resultType, Bundle result) {
        LogX.i("AccountSettingPresenter", "onGetUserinfoSuc type = " + resultType, true);

        // Type 1 updates user flags, 2 checks bound accounts, 3 checks children before deletion
        // and 4 shows the third-party account; any other value is ignored.
        switch (resultType) {
            case 1:
                onUserInfo(result);
                break;
            case 2:
                onAccountsInfo(result);
                break;
            case 3:
                onChildrenInfo(result);
                break;
            case 4:
                onThirdAccountBack(result);
                break;
            default:
                break;
        }
    }

    public final void onChildrenInfo(Bundle result) {
        ArrayList<?> childrenList = result.getParcelableArrayList("childrenInfo");
        // Any children in the list block account deletion with a tip; a missing or empty list
        // starts the delete flow with code 2002, whose result triggers doCheckST.
        if (childrenList != null && !childrenList.isEmpty()) {
            mView.showTipDialog(R.string.hnid_europe_hnid_cannot_logoff_agreement);
        } else {
            mView.startDeleteAccount(2002);
        }
    }

    /**
     * getUserInfo 查询用户信息
     */
    public final void fetchUserInfo() {
        // Result type 1 routes the response to onUserInfo; the other two values are passed through
        // to GetUserInfo as they stand.
        getUserInfo(1010000000, 3, 1);
    }

    public final void onAccountsInfo(Bundle result) {
        ArrayList<UserAccountInfo> userAccountInfoList = result.getParcelableArrayList("accountsInfo");
        // The list built with true is what goes to checkIdentity; the list built from it with
        // false only supplies the account strings stored in userAccounts.
        ArrayList<UserAccountInfo> tempUserInfoList = UserAccountInfo.initUserAccountInfo(userAccountInfoList, true);
        userAccounts = new ArrayList<String>();
        ArrayList<UserAccountInfo> filteredUserInfoList = UserAccountInfo.initUserAccountInfo(tempUserInfoList, false);
        for (UserAccountInfo user : filteredUserInfoList) {
            userAccounts.add(user.getUserAccount());
        }
        // When no account string remains after the second pass, a tip dialog replaces the identity
        // check.
        if (userAccounts.isEmpty()) {
            mView.showTipDialog(R.string.CS_no_email_tips);
        } else {
            checkIdentity(tempUserInfoList);
        }
    }

    public final void checkIdentity(ArrayList<UserAccountInfo> tempUserAccountList) {
        try {
            Intent intent = IntentFactory.createIntent(
                    hnAccount.getUserIdByAccount(), tempUserAccountList, true);
            // Code 1004 has no case in onActivityResult. Any exception from building or starting
            // the intent is logged and no dialog is shown.
            mView.startActivityInView(1004, intent);
        } catch (Exception e) {
            LogX.e("AccountSettingPresenter", "CheckIdentity e = " + e.getClass().getSimpleName(), true);
        }
    }

    public final void onThirdAccountBack(Bundle result) {
        LogX.i("AccountSettingPresenter", "dealThirdAccountBack ==", true);
        ArrayList<UserAccountInfo> userAccountList = result.getParcelableArrayList("accountsInfo");
        // A missing list or account returns silently, and no dialog is shown when no account of
        // the current account type is found.
        if (userAccountList == null || hnAccount == null) {
            return;
        }
        UserAccountInfo userAccountInfo = UserAccountInfo.getThirdAccountInfoByType(userAccountList,
                hnAccount.getAccountType());
        if (null != userAccountInfo) {
            String accountName = userAccountInfo.getUserAccount();
            String accountType = userAccountInfo.getAccountType();
            // Code 1003 returns through onActivityResult, where it can set needRefresh.
            mView.showAccountDialog(accountName, accountType, 1003);
        }
    }

    public final void startChildListWebView() {
        LogX.i("AccountSettingPresenter", "startChildListWebView ==", true);
        Bundle bundle = new Bundle();
        bundle.putString("userName", hnAccount.getAccountName());
        bundle.putString("accountType", hnAccount.getAccountType());
        // The site id here comes from the account itself, not from the siteId field used for the
        // resource request.
        bundle.putInt("siteId", hnAccount.getSiteIdByAccount());
        bundle.putString("public-key", publicKey);
        mView.startCalreToWebView(bundle);
    }

    @Override
    public void onSuccess(Bundle result) {
        // Result of the AgreementHelper query started in loadAgreements; a null result bundle
        // leaves the earlier list in place.
        if (result != null) {
            agreements = result.getParcelableArrayList("useragrs");
        }
    }

    @Override
    public void onFailure(Bundle errorBundle) {
        BundleListenerDefaults.onFailure(this, errorBundle);
    }

    public final void doCheckST() {
        LogX.i("AccountSettingPresenter", "doCheckST", true);
        // Checks the account's service token after the delete flow returns. Success only logs; on
        // error, the account is removed locally only when the request reached the server and the
        // error code is one of the two values below, and any other error shows the failure dialog.
        CheckServiceTokenCase checkServiceTokenCase = new CheckServiceTokenCase(hnAccount.getTokenOrST(),
                hnAccount.getSiteIdByAccount());
        CheckServiceTokenCase.RequestValues requestValues = new CheckServiceTokenCase.RequestValues((String) null);
        useCaseHandler.execute(checkServiceTokenCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle result) {
                LogX.i("AccountSettingPresenter", "checkServiceTokenCase onSuccess", true);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i("AccountSettingPresenter", "checkServiceTokenCase onError", true);
                // Defaults to false when the flag is absent, so a bundle without it always takes
                // the failure-dialog branch.
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                /**
                 * 错误码70002015 或 70002016 时直接移除账号
                 */
                if (null != errorStatus && isRequestSuccess &&
                        (70002015 == errorStatus.getErrorCode()
                                || 70002016 == errorStatus.getErrorCode())) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_UNREGISTER_SUCCESS"
                            , "", AnaHelper.getScenceDes(false, "normal"));
                    mView.removeAccount();
                } else {
                    mView.showRequestFailedDialog(bundle);
                }
            }

            @Override
            public void onProcess(Bundle process) {
                CallbackDefaults.dispatchResult(this, process);
            }
        });
    }

    public final void onUserInfo(Bundle result) {
        if (result == null) {
            return;
        }

        UserInfo userInfo = result.getParcelable("userInfo");

        if (userInfo == null) {
            return;
        }
        String ageGroupFlag = userInfo.getAgeGroupFlag();
        // Only the exact flag "2" marks a minor; a null or any other flag clears isMinor.
        isMinor = ageGroupFlag != null && ageGroupFlag.equals("2");

        // The age threshold depends on the build: the oversea version passes the child age and
        // other builds the youth age to isAdultAccount.
        boolean isAdult = userInfo.isAdultAccount(Features.isOverSeaVersion() ?
                SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChildAge() :
                SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getYouthAge());
        // Nothing here starts a new resource fetch; init read needResource before this response
        // arrived.
        needResource = isAdult;
        mView.initListViewItem(isChineseSite, needReport, isMinor);
        mView.refreshAdapter();
    }

    @Override
    public void init(Intent intent) {
        LogX.i("AccountSettingPresenter", "init", true);
        if (intent == null || hnAccount == null) {
            mView.exit(-1, null);
            return;
        }
        // The list is drawn first with the constructor flags so the screen is usable at once;
        // onUserInfo redraws it when user info arrives.
        mView.initListViewItem(isChineseSite, needReport, isMinor);
        if (needUserInfo) {
            fetchUserInfo();
        }
        if (needResource) {
            fetchResource(false);
        }
        mView.startReport("HNID_ACTIVITY_ENTRY_SETTING");
    }

    @Override
    public void resume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        LogX.i("AccountSettingPresenter", "onActivityResult = " + requestCode, true);
        switch (requestCode) {
            // The delete account screen returns here, and doCheckST runs whatever the resultCode
            // is.
            case 2002:
                LogX.i("AccountSettingPresenter", "delete account back", true);
                doCheckST();
                break;
            case 1001:
            case 1002:
            case 1003:
                ApplicationContext applicationContext = ApplicationContext.getInstance();
                // Refresh is flagged only when an account intent is held; every other request
                // code, including 1004 and 2004, falls to the default branch.
                if (applicationContext.getIntentOfHnAccount() != null) {
                    needRefresh = true;
                }
                break;
            default:
                break;
        }
    }

}
