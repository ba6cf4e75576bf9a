/*
 * Drives the account settings screen: it picks list items from site, age and fingerprint flags,
 * handles each item click, and runs background cases whose callbacks report back to the view. Most
 * flows go through getUserInfo, which tags each request with a GetUserInfoCode so onGetUserinfoSuc
 * can send the result to the right handler. Account deletion runs in stages: a child-list check
 * decides whether the delete screen opens, and its return in onActivityResult starts a
 * service-token check that asks the view to remove the account. The public key from
 * executeGetResourceCase is cached in mPublicKey so later child-list clicks skip the fetch.
 */
package com.huawei.hwid20.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.CheckServiceTokenCase;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.homecountry.HomeCountryGuideActivity;
import com.huawei.hwid20.usecase.GetUserAgrsCase;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.RealNameVerify.GetResourceCase;

import java.util.ArrayList;

import org.json.JSONObject;

public class AccountSettingPresenter extends AccountSettingContract.Presenter {
    private static final String TAG = "AccountSettingPresenter";

    private AccountSettingContract.View mView;
    private UseCaseHandler mUseCaseHandler;
    /**
     * Rebuilt on each data-request result; only its emptiness is checked, to choose between the
     * tip dialog and identity verification.
     */
    private ArrayList<String> mEmailList;
    /**
     * Set only when a bind request code returns while ApplicationContext holds an account; nothing
     * here resets it to false.
     */
    private boolean isBindHwAccount = false;
    /**
     * Starts from the constructor flag and is recomputed on refresh; it chooses the delete path
     * and is passed to the about page and the agreements view.
     */
    private boolean mIsChildAccount = false;
    private boolean mIsChinaSite = false;
    private boolean mIsAdultAccount;
    private boolean mIsSuportFingerPrint = false;
    private boolean mIsNeedRefresh = false;
    private int mSiteId;
    /**
     * Empty until a resource fetch finds a public-key field; while empty, a child-list click
     * fetches it first.
     */
    private String mPublicKey = "";

    /**
     * Tags carried through getUserInfo; a value with no case in onGetUserinfoSuc, such as NONE,
     * would be dropped after the dialog closes.
     */
    private interface GetUserInfoCode {
        int NONE = 0;
        int REFRESH_LIST = 1;
        int GET_USER_ACCOUNT = 2;
        int GET_CHILD_LIST = 3;
        int GET_BIND_DATA = 4;
    }

    /**
     * Codes for screens launched through the view; onActivityResult acts only on the three bind
     * codes and DEL_REQUEST_ID.
     */
    private interface RequestCode {
        int DEL_REQUEST_ID = 2002;

        int REQCODE_CHECK_IDENTITY = 1004;
        int REQUEST_BIND_ACCOUNT_NOTICE = 1001 ;
        int REQUEST_BIND_ACCOUNT_PRIV = 1002 ;
        int REQUEST_BIND_ACCOUNT_MESSAGE_SETTING = 1003 ;
        int REQ_CODE_SELF_SERVICE = 2003;
        int REQ_SERVICE_COUNTRY_CHANGE = 2004;
    }

    /**
     * The handler is created before the null check, and a null account makes the view exit with
     * -1, leaving every flag at its default. The China-site flag comes from the account's own site
     * id, while mSiteId is the caller's value used for resources and country lists.
     */
    protected AccountSettingPresenter(AccountSettingContract.View userAccountView,
                                      HwAccount account, boolean isAdultAccount,
                                      boolean isNeedRefresh,
                                      boolean isChildAccount, boolean isSuportFingerPrint,
                                      int siteId) {
        super(account);
        mUseCaseHandler = new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance());
        mView = userAccountView;
        if (account == null) {
            mView.exit(-1, null);
            return;
        }
        mIsChinaSite = PropertyUtils.isChineseSite(account.getSiteIdByAccount());
        mIsSuportFingerPrint = isSuportFingerPrint;
        mIsChildAccount = isChildAccount;
        mIsAdultAccount = isAdultAccount;
        mIsNeedRefresh = isNeedRefresh;
        mSiteId = siteId;
    }

    /**
     * Exits when the intent or account is missing. Otherwise it builds the list from the
     * constructor flags first; the optional refresh rebuilds it again when it returns. For adults
     * the public key is prefetched with isClick false, so failures show nothing.
     */
    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        if (intent == null || hwAccount == null) {
            mView.exit(-1, null);
            return;
        }
        mView.initListViewItem(mIsChinaSite,mIsSuportFingerPrint,mIsAdultAccount);
        if (mIsNeedRefresh) {
            refershUserInfo();
        }

        if(mIsAdultAccount) {
            executeGetResourceCase(false);
        }
        mView.startReport("HWID_ACTIVITY_ENTRY_SETTING");
    }

    public boolean isBindHwAccount() {
        return isBindHwAccount;
    }

    /**
     * resultCode is not read. For a bind code, the flag depends only on whether ApplicationContext
     * now holds an account. After the delete screen returns, the service-token check decides
     * whether the account is gone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult = " + requestCode, true);
        if(requestCode == RequestCode.REQUEST_BIND_ACCOUNT_NOTICE
                || requestCode == RequestCode.REQUEST_BIND_ACCOUNT_PRIV
                || requestCode == RequestCode.REQUEST_BIND_ACCOUNT_MESSAGE_SETTING) {
            HwAccount account = ApplicationContext
                    .getInstance()
                    .getIntentOfHwAccount();
            if(account != null) {
                isBindHwAccount = true;
            }
        } else if (RequestCode.DEL_REQUEST_ID == requestCode) {
            LogX.i(TAG, "delete account back", true);
            doCheckST();
        }
    }

    /**
     * Shows no progress dialog, unlike the click-driven requests; if it fails, the error bundle is
     * marked with finishActivity.
     */
    private void refershUserInfo() {
        getUserInfo(1010000000, 3, GetUserInfoCode.REFRESH_LIST);
    }

    private void getUserAccount() {
        mView.showProgressDialog();
        getUserInfo(1011000000, 3, GetUserInfoCode.GET_USER_ACCOUNT);
    }

    /**
     * Any exception while building or starting the verification intent is logged by class name and
     * dropped, so the user sees nothing.
     */
    private void startCheckIdentity(ArrayList<UserAccountInfo> accountsInfo) {
        try {
            Intent intent = GetActivityIntent.getCheckIdentityIntent(
                    hwAccount.getUserIdByAccount(),
                    accountsInfo, true);
            mView.startActivityInView(RequestCode.REQCODE_CHECK_IDENTITY, intent);
        } catch (Exception e) {
            LogX.e(TAG, "CheckIdentity e = " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Adds the ISO codes of the site's registration-phone countries to the extras only when the
     * cached account exists and the lookup succeeds. With no cached account it returns without
     * launching. An exception only drops the code list, and the screen still opens.
     */
    public void jumpHomeCountryGuideActivity() {
        LogX.i(TAG, "jumpHomeCountryGuideActivity ==", true);
        Bundle bundle = new Bundle();
        Context context = ApplicationContext.getInstance().getContext();
        try {
            HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
            if (null == account) {
                return;
            }
            ArrayList<SiteCountryInfo> serviceCountryList = SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(mSiteId, account.getIsoCountryCode(), false);
            ArrayList<String> serviceCountryCodeList = new ArrayList<>();
            for (SiteCountryInfo info : serviceCountryList) {
                serviceCountryCodeList.add(info.getISOCode());
            }
            bundle.putStringArrayList("serviceCountryCodeList", serviceCountryCodeList);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        bundle.putString("extraCallingPackage", "com.hihonor.id");
        Intent intent = new Intent(context, HomeCountryGuideActivity.class);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtras(bundle);
        mView.startActivityInView(RequestCode.REQ_SERVICE_COUNTRY_CHANGE, intent);
    }

    /**
     * All user-info requests go through here. getFlag and type are passed unchanged, and
     * requestType is captured by the callback to pick the handler. Both callbacks dismiss the
     * progress dialog even when none was shown, as in the silent refresh. A failed REFRESH_LIST
     * sets finishActivity in the error bundle before the failure dialog.
     */
    private void getUserInfo(int getFlag, int type, int requestType) {
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(
                hwAccount.getUserIdByAccount(),
                getFlag, type);
        mUseCaseHandler.execute(new GetUserInfo(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "GetUserInfo succ", true);
                        mView.dismissProgressDialog();
                        onGetUserinfoSuc(requestType, data);
                    }

                    @Override
                    public void onError(Bundle data) {
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "GetUserInfo onError", true);
                        if (GetUserInfoCode.REFRESH_LIST == requestType) {
                            data.putBoolean("finishActivity", true);
                        }
                        mView.showRequestFailedDialog(data);
                    }
                });
    }

    private void onGetUserinfoSuc(int requestType, Bundle data) {
        LogX.i(TAG, "onGetUserinfoSuc type = " + requestType, true);
        switch (requestType) {
            case GetUserInfoCode.REFRESH_LIST:
                doRefershData(data);
                break;
            case GetUserInfoCode.GET_USER_ACCOUNT:
                dealRefreshUserAccount(data);
                break;
            case GetUserInfoCode.GET_BIND_DATA:
                dealThirdAccountBack(data);
                break;
            case GetUserInfoCode.GET_CHILD_LIST:
                dealGetChildListBack(data);
                break;
        }
    }

    /**
     * Returns quietly on a null bundle or a missing userInfo. The child flag is true only when the
     * age group is "2"; "1" or null gives false. The adult flag is checked against the site's
     * youth age, then the list and adapter are rebuilt so the items follow the new flags.
     */
    private void doRefershData(Bundle data) {
        if(data == null) {
            return;
        }
        UserInfo userInfo = (UserInfo) data.getParcelable("userInfo");
        if(userInfo == null) {
            return;
        }
        String ageGroupFlag = userInfo.getAgeGroupFlag();
        mIsChildAccount = ageGroupFlag != null && ageGroupFlag.equals("2");
        mIsAdultAccount = userInfo.isAdultAccount(SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getYouthAge());
        mView.initListViewItem(mIsChinaSite, mIsSuportFingerPrint, mIsAdultAccount);
        mView.updateAdapter();
    }

    /**
     * Runs initUserAccountInfo twice. The true pass gives the list for identity verification, and
     * the false pass over that result gives the strings in mEmailList. An empty mEmailList shows
     * the tip dialog instead of opening verification.
     */
    private void dealRefreshUserAccount(Bundle data) {
        ArrayList<Parcelable> parcelableList = data.getParcelableArrayList(
                "accountsInfo");
        ArrayList<UserAccountInfo> accountsInfo = UserAccountInfo.initUserAccountInfo(parcelableList, true);
        mEmailList = new ArrayList<>();
        for (UserAccountInfo uinfo : UserAccountInfo.initUserAccountInfo(accountsInfo, false)) {
            mEmailList.add(uinfo.getUserAccount());
        }
        if (mEmailList.isEmpty()) {
            mView.showCommonDialog(R.string.CS_no_email_tips);
        } else {
            startCheckIdentity(accountsInfo);
        }
    }

    /**
     * A missing or empty child list lets the delete screen open; any child entry blocks it with a
     * dialog.
     */
    private void dealGetChildListBack(Bundle data) {
        ArrayList<Parcelable> childList = data.getParcelableArrayList(
                "childrenInfo");
        if (childList == null || childList.isEmpty()) {
            mView.deleteUserAccount(RequestCode.DEL_REQUEST_ID);
        }else{
            mView.showCommonDialog(R.string.hwid_europe_hwid_cannot_logoff_agreement);
        }
    }

    /**
     * With a bound third-party account the notice page opens at once. Otherwise bind data is
     * fetched first, which may end in the bind dialog. Request code 0 has no branch in
     * onActivityResult.
     */
    @Override
    protected void onNoticeClick() {
        if (mView.hasThirdBoundHwAccount()) {
            Intent intent = GetCommonIntent.getNoticeActivity();
            try {
                mView.startActivityInView(0, intent);
            } catch (Exception e) {
                LogX.e(TAG, "fingerprint e = " + e.getClass().getSimpleName(), true);
            }
        } else {
            handleThirdAccount();
        }
    }

    /**
     * Opens the system fingerprint settings action in the settings package; if starting it throws,
     * the click only logs.
     */
    @Override
    protected void onBindFingerPrintClick() {
        Intent intent = new Intent("com.android.settings.fingerprint.FingerprintSettings");
        intent.setPackage("com.android.settings");
        try {
            mView.startActivityInView(0, intent);
        } catch (Exception e) {
            LogX.e(TAG, "fingerprint e = " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Uses the cached key if there is one. Otherwise it fetches it with isClick true, so when the
     * fetch finishes either the web view opens or an error dialog shows.
     */
    @Override
    protected void onChildListClick() {
        LogX.i(TAG, "onChildListClick start.", true);
        if (!TextUtils.isEmpty(mPublicKey)) {
            LogX.i(TAG, "mPublicKey is not empty", true);
            startChildListWebView();
        } else {
            LogX.i(TAG, "onChildListClick need getResouce", true);
            executeGetResourceCase(true);
        }
    }

    @Override
    protected void onDataRequestClick() {
        getUserAccount();
    }

    @Override
    protected void onUserAgreementClick() {
        getUserAgrs(mIsChildAccount);
    }

    /**
     * The child flag is captured at click time and handed to the view with the agreement data. The
     * case gets the user and site ids in its constructor, so its request values are null.
     */
    private void getUserAgrs(final boolean isChildAccount) {
        LogX.i(TAG, "getUserAgrs start.", true);
        mView.showProgressDialog();
        mUseCaseHandler.execute(new GetUserAgrsCase(hwAccount.getUserIdByAccount(), hwAccount.getSiteIdByAccount()), null,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, "GetUserAgrsCase onSuccess.", true);
                        mView.dismissProgressDialog();
                        mView.delGetUserAg(data, isChildAccount);
                    }

                    @Override
                    public void onError(Bundle data) {
                        LogX.i(TAG, "GetUserAgrsCase onError.", true);
                        mView.dismissProgressDialog();
                        mView.showRequestFailedDialog(data);
                    }
                });
    }

    private void delByGetChildList() {
        LogX.i(TAG, "delByGetChildList start.", true);
        mView.showProgressDialog();
        getUserInfo(10001000, 3, GetUserInfoCode.GET_CHILD_LIST);
    }

    /**
     * A child account goes straight to the delete screen; any other account must pass the
     * child-list check first. The click event is reported in both cases, before that async check
     * finishes.
     */
    @Override
    protected void onDeleteAccountClick() {
        if (mIsChildAccount) {
            mView.deleteUserAccount(RequestCode.DEL_REQUEST_ID);
        } else {
            delByGetChildList();
        }
        HiAnalyticsUtil.getInstance()
                .onEventReport("HWID_CLICK_UNREGISTER", "",
                        AnaHelper.getScenceDes(false,
                                "normal"));
    }

    @Override
    protected void onCheckUpdateClick() {
        mView.startCheckUpdateAPK();
    }

    @Override
    protected void onAccountAboutClick() {
        LogX.i(TAG, "enter onAccountAboutClick", true);

        Intent intent = GetCommonIntent.getAboutActivity(hwAccount.getUserIdByAccount(),
                hwAccount.getAccountName(), mIsChildAccount);
        mView.startActivityInView(0, intent);
    }

    /**
     * Runs after the delete screen returns; success only logs, since the account still exists. On
     * error the view removes the account only when the request succeeded and the code is one of
     * the two listed. A missing ErrorStatus or any other code shows the failure dialog.
     */
    private void doCheckST() {
        LogX.i(TAG, "doCheckST", true);
        CheckServiceTokenCase cstc =
                new CheckServiceTokenCase(hwAccount.getTokenOrST(), hwAccount.getSiteIdByAccount());
        CheckServiceTokenCase.RequestValues requestValues =
                new CheckServiceTokenCase.RequestValues(null);
        mUseCaseHandler.execute(cstc, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "checkServiceTokenCase onSuccess", true);
            }

            @Override
            public void onError(Bundle data) {
                LogX.i(TAG, "checkServiceTokenCase onError", true);
                boolean isRequestSuccess =
                        data.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus =
                        (ErrorStatus) data.getParcelable("requestError");
                if (errorStatus != null) {
                    // These error codes mean the token is gone, i.e. the account was deleted
                    if (isRequestSuccess && (70002015
                            == errorStatus.getErrorCode() || 70002016 == errorStatus.getErrorCode())) {
                        HiAnalyticsUtil.getInstance().onEventReport(
                                "HWID_CLICK_UNREGISTER_SUCCESS", "",
                                AnaHelper.getScenceDes(false, "normal"));
                        mView.removeAccount();
                        return;
                    }
                }
                mView.showRequestFailedDialog(data);
            }
        });
    }

    /**
     * Asks for bind data with type 1 instead of the 3 used elsewhere; the callback dismisses the
     * progress shown here.
     */
    private void handleThirdAccount() {
        LogX.i(TAG, "handleThirdAccount ==", true);
        mView.showProgressDialog();
        getUserInfo(1000000, 1, GetUserInfoCode.GET_BIND_DATA);
    }

    /**
     * Looks for an entry that matches the current account type. With a null list or no match,
     * nothing is shown. A match opens the bind dialog with REQUEST_BIND_ACCOUNT_MESSAGE_SETTING,
     * one of the codes onActivityResult treats as a bind result.
     */
    private void dealThirdAccountBack(Bundle data) {
        LogX.i(TAG, "dealThirdAccountBack ==", true);
        ArrayList<Parcelable> parcelableList = data.getParcelableArrayList("accountsInfo");
        if (parcelableList != null && hwAccount != null) {
            UserAccountInfo userAccountInfo = UserAccountInfo.getThirdAccountInfoByType(parcelableList, hwAccount.getAccountType());
            if (userAccountInfo == null) {
                return;
            } else {
                String userName = userAccountInfo.getUserAccount();
                String accountType= userAccountInfo.getAccountType();
                mView.showBindDialog(userName, accountType, RequestCode.REQUEST_BIND_ACCOUNT_MESSAGE_SETTING);
            }
        }
    }

    /**
     * Callers reach this only with a non-empty mPublicKey, which goes into the web view bundle
     * along with account name, type and site id.
     */
    private void startChildListWebView() {
        LogX.i(TAG, "startChildListWebView ==", true);
        Bundle cscBundle = new Bundle();
        cscBundle.putString("userName", hwAccount.getAccountName());
        cscBundle.putString("accountType", hwAccount.getAccountType());
        cscBundle.putInt("siteId", hwAccount.getSiteIdByAccount());
        cscBundle.putString("public-key", mPublicKey);
        mView.startCalreToWebView(cscBundle);
    }

    /**
     * Fetches the casLogin resource for mSiteId through its own handler. isClick decides whether
     * failures show a dialog and whether success opens the web view; the init prefetch passes
     * false, so it only caches the key.
     */
    private void executeGetResourceCase(boolean isClick) {
        LogX.i(TAG, "executeGetResourceCase start.", true);
        GetResourceCase.RequestValues requestValues = new GetResourceCase.RequestValues("casLogin", mSiteId);
        UseCaseHandler useCaseHandler = new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance());
        final boolean finalIsClick = isClick;
        useCaseHandler.execute(new GetResourceCase(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i(TAG, " GetResourceCase  Success", true);
                        String resourceContent = data.getString("ResourceContent");
                        // An empty resource ends the flow, and only a click reports it.
                        if (TextUtils.isEmpty(resourceContent)) {
                            LogX.i(TAG, "resourceContent  is empty!", true);
                            if (finalIsClick) {
                                mView.showCommonDialog(R.string.CS_ERR_for_unable_get_data);
                            }
                            return;
                        }
                        // publicKey stays empty if the JSON fails to parse or lacks the field.
                        // mPublicKey changes only when the field exists, so a failed fetch keeps
                        // any earlier key.
                        String publicKey = "";
                        try {
                            JSONObject resourceJsonObject = new JSONObject(resourceContent);
                            if (resourceJsonObject.has("public-key")) {
                                publicKey = resourceJsonObject.getString(
                                        "public-key");
                                mPublicKey = publicKey;
                            }
                        } catch (Exception e) {
                            LogX.i(TAG, " e = " + e.getClass().getSimpleName(), true);
                        }

                        // For a click, an empty key, whether missing or unparsable, shows the
                        // error dialog instead of the web view.
                        if (finalIsClick) {
                            if (TextUtils.isEmpty(publicKey)) {
                                mView.showCommonDialog(R.string.CS_ERR_for_unable_get_data);
                            } else {
                                startChildListWebView();
                            }
                        }
                    }

                    @Override
                    public void onError(Bundle data) {
                        LogX.i(TAG, " GetResourceCase  Fail", true);
                        // Errors stay silent for the init prefetch and show a dialog only for a
                        // click.
                        if (finalIsClick) {
                            mView.showCommonDialog(R.string.CS_ERR_for_unable_get_data);
                        }
                    }
                });
    }
}
