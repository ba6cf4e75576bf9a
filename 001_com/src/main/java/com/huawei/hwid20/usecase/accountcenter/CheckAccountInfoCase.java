/*
 * Works out which account-security prompts apply to the signed-in account and delivers them in one
 * Bundle. executeUseCase records the protection-status flags, then stops early for third-party
 * accounts or unverified type "1" accounts. Otherwise, when a resource fetch is requested,
 * fetchResourceAndCheck takes the per-site "acctCenter" settings from the static resourceCache or
 * from the server. parseResourceContent stores the settings in the mustBindMobile and
 * openAcctProtect fields, which start at -1 and are shared with the network callback;
 * sendAccountCheckResult then adds the phone-binding keys and calls onSuccess.
 */
package com.huawei.hwid20.usecase.accountcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import hwid.app.account.usecase.accountcenter.CheckAccountInfoRequestValuesCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CheckAccountInfoCase extends UseCase<CheckAccountInfoCase.RequestValues> {
    /**
     * The cache is static, so it is shared by all instances; it maps a site id to raw resource
     * JSON and gains an entry only when parseResourceContent finds both keys.
     */
    public static HashMap<Integer, String> resourceCache = new HashMap<>();
    public int mustBindMobile = -1;//1代表强制绑定
    public int openAcctProtect = -1;//1代表默认开启
    /**
     * This field is set from the account at the start of each execution and is used as the cache
     * key both for lookup and when the callback stores a response.
     */
    public int siteId;

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HwAccount account = requestValues.getAccount();
        siteId = account.getSiteIdByAccount();
        List<UserAccountInfo> accounts = requestValues.getAccounts();
        Bundle bundle = new Bundle();
        // Status 2 and status 1 set separate keys; any other value, for example 0, leaves both
        // keys false.
        if (requestValues.getUserInfo().getAccountProtectStatus() == 2) {
            bundle.putBoolean("KEY_ACCOUNT_PROTECT_20", true);
        } else {
            bundle.putBoolean("KEY_ACCOUNT_PROTECT_20", false);
        }
        if (requestValues.getUserInfo().getAccountProtectStatus() == 1) {
            bundle.putBoolean("KEY_ACCOUNT_PROTECT_10", true);
        } else {
            bundle.putBoolean("KEY_ACCOUNT_PROTECT_10", false);
        }
        // The first two branches report right away, without the resource settings or the phone
        // keys.
        if (account.isThirdAccount()) {
            bundle.putBoolean("KEY_IS_THIRD_ACCOUNT", true);
            getUseCaseCallback().onSuccess(bundle);
        } else if (isEmailUnverified(accounts, account)) {
            bundle.putBoolean("KEY_IS_NOT_VERIFIED", true);
            getUseCaseCallback().onSuccess(bundle);
        } else if (requestValues.isNeedResourceFetch()) {
            fetchResourceAndCheck(requestValues, bundle);
        } else {
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckAccountInfoRequestValuesCreator();
        public HwAccount account;
        public List<UserAccountInfo> accounts;
        public UserInfo userInfo;
        public boolean needResourceFetch = true;

        public RequestValues(HwAccount account, List<UserAccountInfo> accounts, UserInfo userInfo) {
            this.account = account;
            // Null lists or user info are replaced with empty objects so later calls on them do
            // not fail; the account is stored as given.
            this.accounts = accounts != null ? accounts : new ArrayList<UserAccountInfo>();
            this.userInfo = userInfo != null ? userInfo : new UserInfo();
        }

        public HwAccount getAccount() {
            return account;
        }

        public List getAccounts() {
            return accounts;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (account, list, user info) must match the reads in the Parcel
            // constructor.
            dest.writeParcelable(account, flags);
            dest.writeTypedList(accounts);
            dest.writeParcelable(userInfo, flags);
        }

        public RequestValues(Parcel in) {
            account = in.readParcelable(HwAccount.class.getClassLoader());
            // Unlike the main constructor, this path does not substitute defaults for null values.
            accounts = in.createTypedArrayList(UserAccountInfo.CREATOR);
            userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        }

        public boolean isNeedResourceFetch() {
            return needResourceFetch;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    class AccountInfoResourceCallback extends RequestCallback {
        public Bundle resultBundle;
        public RequestValues requestValues;

        public AccountInfoResourceCallback(Context context, RequestValues requestValues, Bundle bundle) {
            super(context);
            this.resultBundle = bundle;
            this.requestValues = requestValues;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("CheckAccountInfoCase", "executeGetResourceRequest onSuccess", true);
            // With a null bundle nothing is parsed, so the fields keep their current values
            // (initially -1), and those values are sent.
            if (bundle != null) {
                String resourceContent = bundle.getString("ResourceContent");
                // Caching only complete responses means an incomplete one is requested again by
                // later instances, but this instance keeps the values just parsed.
                if (parseResourceContent(resourceContent)) {
                    resourceCache.put(siteId, resourceContent);

                }
            }
            sendAccountCheckResult(requestValues, resultBundle, mustBindMobile, openAcctProtect);
        }

        @Override
        public void onFail(Bundle bundle) {
            // The fields are reset to -1 so this instance fetches again next time, while 0 is
            // reported for both settings now.
            openAcctProtect = -1;
            mustBindMobile = -1;
            sendAccountCheckResult(requestValues, resultBundle, 0, 0);
        }
    }

    /**
     * Resets both fields to 0, then sets each one to 1 only when its key holds 1, and returns true
     * only when both keys exist. Example: {"must-bind-mobile":1} gives mustBindMobile 1,
     * openAcctProtect 0 and false. Empty text or invalid JSON leaves both fields at 0. A
     * non-integer value throws inside the try, which stops the parse but keeps what was already
     * set.
     */
    public final boolean parseResourceContent(String extraX) {
        boolean result = false;
        boolean hasMustBindMobile = false;
        boolean hasOpenAcctPro = false;
        openAcctProtect = 0;
        mustBindMobile = 0;
        if (!TextUtils.isEmpty(extraX)) {
            try {
                JSONObject jsonObj = new JSONObject(extraX);
                if (jsonObj.has("must-bind-mobile")) {
                    hasMustBindMobile = true;
                    int isForce = jsonObj
                            .getInt("must-bind-mobile");
                    if (isForce == 1) {
                        LogX.i("CheckAccountInfoCase", "executeGetResourceRequest "
                                + "EXTRA_MUST_BIND_MOBILE", true);
                        mustBindMobile = 1;
                    }
                }
                if (jsonObj.has("open-acct-protect")) {
                    hasOpenAcctPro = true;
                    int isOpen = jsonObj.getInt("open-acct-protect");
                    if (isOpen == 1) {
                        LogX.i("CheckAccountInfoCase", "executeGetResourceRequest "
                                + "EXTRA_OPEN_ACCT_PROTECT", true);
                        openAcctProtect = 1;
                    }
                }
            } catch (Exception e) {
                LogX.i("CheckAccountInfoCase", "executeGetResourceRequest " + "e = " + e.getClass
                        ().getSimpleName(), true);
            }
        }
        if (hasMustBindMobile && hasOpenAcctPro) {
            result = true;
        }
        return result;
    }

    public final boolean isEmailUnverified(List<UserAccountInfo> accounts, HwAccount account) {
        // Only type "1" accounts are checked; putting the constant first makes a null type give
        // false.
        return "1".equals(
                account.getAccountType()) && !UserAccountInfo.isEmailVerified(accounts);
    }

    public final boolean hasPhoneAccount(List<UserAccountInfo> accounts) {
        // Returns true when the filtered list contains any entry of type "2" or "6"; the two
        // boolean arguments are passed as true and false.
        return !UserAccountInfo.getAccountByType(accounts,
                true, false, "2",
                "6")
                .isEmpty();
    }

    public static HashMap getResourceCache() {
        return resourceCache;
    }

    public boolean shouldShowBindPhoneDialog() {
        // Returns false when the preference has never been stored.
        return AccountInfoPreferences.getInstance(mContext).getBoolean(
                "show_bind_phone_dialog", false);
    }

    public void fetchResourceAndCheck(RequestValues requestValues,
                                                      Bundle resultBundle) {
        // On a cache hit the parse sets both fields to 0 or 1, so the check below sends at once.
        // Fields that are not -1 from an earlier run on this instance also skip the fetch, even
        // when there is no cache entry.
        if (resourceCache.size() > 0 && !TextUtils.isEmpty
                (resourceCache.get(siteId))) {
            parseResourceContent(resourceCache.get(siteId));
        }
        if (mustBindMobile != -1 && openAcctProtect != -1) {
            sendAccountCheckResult(requestValues, resultBundle, mustBindMobile, openAcctProtect);
            return;
        }
        String resourceName = "acctCenter";
        HttpRequest request = new GetResourceRequest(mContext,
                resourceName, null);
        // The site id is taken from the account again; it equals the siteId field set in
        // executeUseCase.
        request.setGlobalSiteId(requestValues.getAccount().getSiteIdByAccount());
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new AccountInfoResourceCallback(mContext, requestValues,resultBundle))
                        .build());
    }

    public void sendAccountCheckResult(RequestValues requestValues, Bundle resultBundle, int mustBindMobile, int openAcctProtect) {
        // The auto-open value is always written; the phone keys depend on whether a phone-type
        // account already exists.
        resultBundle.putInt("KEY_IS_AUTO_OPEN", openAcctProtect);
        if (hasPhoneAccount(requestValues.getAccounts())) {
            resultBundle.putBoolean("KEY_IS_AUTO_BIND_PHONE", true);
            resultBundle.putBoolean("KEY_IS_NEEDCHECK_SIM", true);
        } else {
            resultBundle.putBoolean("KEY_IS_NEEDCHECK_SIM", false);
            // Without a phone account, supported countries get the force-bind value and the dialog
            // preference; unsupported countries get auto-bind true and no force-bind key.
            if (isPhoneRegisterSupported(requestValues.getAccount())) {
                resultBundle.putBoolean("KEY_IS_AUTO_BIND_PHONE", false);
                resultBundle.putInt("KEY_IS_FORCE_BIND_PHONE", mustBindMobile);
                resultBundle.putBoolean("KEY_HAS_SHOW_BIND_PHONE_DIALOG", shouldShowBindPhoneDialog());
            } else {
                resultBundle.putBoolean("KEY_IS_AUTO_BIND_PHONE", true);
            }
        }
        getUseCaseCallback().onSuccess(resultBundle);
    }

    /**
     * 获取账号是否支持注册手机功能
     */
    public boolean isPhoneRegisterSupported(HwAccount account) {
        return SiteCountryDataManager.getInstance().isSupportPhoneRegisterByCountryISOCode
                (account.getIsoCountryCode());
    }
}
