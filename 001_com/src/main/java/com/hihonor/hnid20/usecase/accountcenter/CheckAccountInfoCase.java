/*
 * Works out which account-protection and phone-binding hints to report for an account.
 * executeUseCase fills a bundle from the user's protection status. It returns early for accounts
 * where isThirdAccount is true, for unverified email accounts, or when bind-phone parameters are
 * not wanted. Otherwise it gets the acctCenter resource, either from a per-site cache or over the
 * network, parses two flags from it into fields, and lets dispatchResult add the binding keys
 * before calling onSuccess.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CheckAccountInfoCase extends UseCase<CheckAccountInfoCase.RequestValues> {
    public static final class RequestValues extends UseCase.RequestValues {

        private HnAccount mHnAccount;
        private List<UserAccountInfo> mUserAccountInfoList;

        /**
         * 是否需要获取绑定手机相关资源参数
         */
        private boolean needGetBindPhoneParams = true;

        /**
         * 用户信息
         */
        private UserInfo userInfo;

        public RequestValues(HnAccount hnAccount, List<UserAccountInfo> userAccountInfoList, UserInfo userInfo) {
            mHnAccount = hnAccount;
            // A null list and a null user info are replaced with empty ones, so the getters on an
            // instance built here never return null for those two values.
            if (userAccountInfoList == null) {
                userAccountInfoList = new ArrayList<>();
            }
            mUserAccountInfoList = userAccountInfoList;
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
            this.userInfo = userInfo;
        }

        public static HnAccount getAccount(RequestValues object) {
            return object.mHnAccount;
        }

        public static List getAccountList(RequestValues object) {
            return object.mUserAccountInfoList;
        }

        public static UserInfo getUserInfo(RequestValues object) {
            return object.userInfo;
        }

        public static boolean needsBindPhoneParams(RequestValues object) {
            return object.needGetBindPhoneParams;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // needGetBindPhoneParams is not written, so an instance rebuilt from a Parcel always
            // has it true. The three fields must be read back in this same order.
            dest.writeParcelable(this.mHnAccount, flags);
            dest.writeTypedList(this.mUserAccountInfoList);
            dest.writeParcelable(this.userInfo, flags);
        }

        public RequestValues(Parcel in) {
            this.mHnAccount = in.readParcelable(HnAccount.class.getClassLoader());
            this.mUserAccountInfoList = in.createTypedArrayList(UserAccountInfo.CREATOR);
            this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        }

        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
    }

    /**
     * Static, so it is shared by all instances. It is keyed by site id and holds raw resource JSON
     * that parsed with both flag keys present.
     */
    public static HashMap<Integer, String> resourceCache = new HashMap<>();
    /**
     * Stays -1 until parseResource runs, which sets both fields to 0 or 1; only onFail puts them
     * back to -1.
     */
    public int mustBindMobile = -1;
    public int openAcctProtect = -1;
    public int siteId;

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HnAccount hnAccount = RequestValues.getAccount(requestValues);
        siteId = hnAccount.getSiteIdByAccount();
        List<UserAccountInfo> userAccountInfoList = RequestValues.getAccountList(requestValues);
        Bundle bundle = new Bundle();
        // Status 2 sets only KEY_ACCOUNT_PROTECT_20 and status 1 sets only KEY_ACCOUNT_PROTECT_10;
        // any other status leaves both false.
        if (RequestValues.getUserInfo(requestValues).getAccountProtectStatus() == 2) {
            bundle.putBoolean("KEY_ACCOUNT_PROTECT_20", true);
        } else {
            bundle.putBoolean("KEY_ACCOUNT_PROTECT_20", false);
        }
        if (RequestValues.getUserInfo(requestValues).getAccountProtectStatus() == 1) {
            bundle.putBoolean("KEY_ACCOUNT_PROTECT_10", true);
        } else {
            bundle.putBoolean("KEY_ACCOUNT_PROTECT_10", false);
        }
        // The early exits are checked in this order, so a third account with an unverified email
        // reports only KEY_IS_THIRD_ACCOUNT.
        if (hnAccount.isThirdAccount()) {
            bundle.putBoolean("KEY_IS_THIRD_ACCOUNT", true);
            getUseCaseCallback().onSuccess(bundle);
            return;
        }
        if (isEmailUnverified(userAccountInfoList, hnAccount)) {
            bundle.putBoolean("KEY_IS_NOT_VERIFIED", true);
            getUseCaseCallback().onSuccess(bundle);
            return;
        }
        if (!RequestValues.needsBindPhoneParams(requestValues)) {
            getUseCaseCallback().onSuccess(bundle);
            return;
        }
        requestAccountResource(requestValues, bundle);
    }

    public void requestAccountResource(RequestValues requestValues, Bundle bundle) {
        // A cached entry for this site is parsed again into the fields, which then skips the
        // network request below.
        if (resourceCache.size() > 0 && !TextUtils.isEmpty(resourceCache.get(siteId))) {
            parseResource(resourceCache.get(siteId));
        }

        // The fields persist between runs. After any parse, a second run on the same instance also
        // dispatches at once without asking the server.
        if (mustBindMobile != -1 && openAcctProtect != -1) {
            dispatchResult(requestValues, bundle, mustBindMobile, openAcctProtect);
            return;
        }

        HttpRequest httpRequest = new GetResourceRequest(
                mContext, "acctCenter", null);
        httpRequest.setGlobalSiteId(RequestValues.getAccount(requestValues).getSiteIdByAccount());
        RequestAgent.get(mContext)
                .addTask(
                        new RequestTask.Builder(
                                mContext,
                                httpRequest,
                                new AccountInfoCallback(mContext, requestValues, bundle))
                                .build());
    }

    public boolean shouldShowBindPhoneDialog() {
        return AccountInfoPreferences.getInstance(mContext).getBoolean(
                "show_bind_phone_dialog", false);
    }

    public final boolean hasBoundAccount(List<UserAccountInfo> accountInfoList) {
        return !UserAccountInfo.getAccountByType(accountInfoList, true, false,
                        "2", "6")
                .isEmpty();
    }

    public final boolean isEmailUnverified(List<UserAccountInfo> accountInfoList, HnAccount a) {
        // Only accounts of type "1" can count as unverified here; every other type returns false.
        if ("1"
                .equals(a.getAccountType())) {
            return !UserAccountInfo.isEmailVerified(accountInfoList);
        }
        return false;
    }

    public boolean isPhoneRegisterSupported(HnAccount a) {
        return SiteCountryDataManager.getInstance()
                .isSupportPhoneRegisterByCountryISOCode(a.getIsoCountryCode());
    }

    /**
     * Callers pass the must-bind value as flag and the auto-protect value as capacity. Example:
     * with no type "2" or "6" entry, a country that supports phone registration, and flag 1, the
     * bundle gets KEY_IS_NEEDCHECK_SIM false, KEY_IS_AUTO_BIND_PHONE false and
     * KEY_IS_FORCE_BIND_PHONE 1.
     */
    public void dispatchResult(RequestValues requestValues, Bundle extras, int flag, int capacity) {
        extras.putInt("KEY_IS_AUTO_OPEN", capacity);
        if (hasBoundAccount(RequestValues.getAccountList(requestValues))) {
            extras.putBoolean("KEY_IS_AUTO_BIND_PHONE", true);
            extras.putBoolean("KEY_IS_NEEDCHECK_SIM", true);
        } else {
            extras.putBoolean("KEY_IS_NEEDCHECK_SIM", false);
            if (isPhoneRegisterSupported(RequestValues.getAccount(requestValues))) {
                extras.putBoolean("KEY_IS_AUTO_BIND_PHONE", false);
                extras.putInt("KEY_IS_FORCE_BIND_PHONE", flag);
                extras.putBoolean("KEY_HAS_SHOW_BIND_PHONE_DIALOG",
                        shouldShowBindPhoneDialog());
            } else {
                extras.putBoolean("KEY_IS_AUTO_BIND_PHONE", true);
            }
        }

        getUseCaseCallback().onSuccess(extras);
    }

    /**
     * Because this is an inner class, it reads and writes the case's flag fields and siteId, and
     * it uses the bundle built before the request.
     */
    public class AccountInfoCallback extends RequestCallback {

        public Bundle extras;
        public RequestValues requestValues;

        public AccountInfoCallback(Context context, RequestValues values, Bundle extras) {
            super(context);
            this.extras = extras;
            this.requestValues = values;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("CheckAccountInfoCase", "executeGetResourceRequest onSuccess", true);

            // A null reply bundle skips parsing, so the dispatch uses whatever the fields already
            // hold, which may still be -1.
            if (bundle != null) {
                String resourceContent = bundle.getString("ResourceContent");
                // Only content containing both flag keys is cached; partial content still sets the
                // fields for this dispatch.
                if (parseResource(resourceContent)) {
                    resourceCache.put(siteId, resourceContent);
                }
            }
            dispatchResult(requestValues, extras, mustBindMobile, openAcctProtect);
        }

        @Override
        public void onFail(Bundle bundle) {
            // Resetting to -1 makes the next run ask the server again; this run reports 0 for both
            // flags.
            mustBindMobile = -1;
            openAcctProtect = -1;
            dispatchResult(requestValues, extras, 0, 0);
        }
    }

    /**
     * Both fields are reset to 0 first, and each becomes 1 only when its key holds the integer 1.
     * The method returns true only when both keys are present, whatever their values. For example,
     * {"must-bind-mobile":1} gives mustBindMobile 1, openAcctProtect 0 and a return of false.
     */
    public final boolean parseResource(String resourceContent) {
        boolean mustBind = false;
        boolean autoProtect = false;
        mustBindMobile = 0;
        openAcctProtect = 0;
        try {
            // Empty or null content leaves both fields at 0 and returns false.
            if (!TextUtils.isEmpty(resourceContent)) {
                JSONObject resource = new JSONObject(resourceContent);
                if (resource.has("must-bind-mobile")) {
                    mustBind = true;
                    if (resource.getInt("must-bind-mobile")
                            == 1) {
                        LogX.i("CheckAccountInfoCase",
                                "executeGetResourceRequest EXTRA_MUST_BIND_MOBILE", true);
                        mustBindMobile = 1;
                    }
                }

                if (resource.has("open-acct-protect")) {
                    autoProtect = true;
                    if (resource.getInt("open-acct-protect")
                            == 1) {
                        LogX.i("CheckAccountInfoCase",
                                "executeGetResourceRequest EXTRA_OPEN_ACCT_PROTECT", true);
                        openAcctProtect = 1;
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON, or a value that getInt cannot read, is logged. Fields and key flags
            // set before the failure are kept and still decide the return value.
            LogX.i("CheckAccountInfoCase",
                    "executeGetResourceRequest e = " + e.getClass().getSimpleName(), true);
        }
        return mustBind && autoProtect;
    }

}
