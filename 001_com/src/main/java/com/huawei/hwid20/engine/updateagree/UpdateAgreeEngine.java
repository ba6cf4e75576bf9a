/*
 * Fetches a logged-in user's agreements and opens the screen for updating them, with a guardian
 * check first for child accounts. getUserAgrs gets the agreements through a use case, works out
 * the advertising consent status and passes a merged Bundle to startUpdateAgrs. When the age-group
 * flag is "2", user info is fetched: an account with guardian id, guardian account and anonymised
 * guardian account all set gets a guardian verification screen, and any other account goes
 * straight to the update-agreement screen. For such a child account the Bundle is kept in
 * mUpdateAgreementBundle, which startUpdateChildAgreementActivity reads later. getAgrsForBaseLogin
 * and the public getUserInfo run one request each and forward the result to a caller's listener.
 */
package com.huawei.hwid20.engine.updateagree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.model.http.request.GetUserAgrsRequest;
import com.huawei.hwid20.GetAgreeIntent;
import com.huawei.hwid20.engine.IEngine;
import com.huawei.hwid20.engine.IEngineListener;
import com.huawei.hwid20.usecase.GetUserAgrsCase;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.util.AgreementUIUtil;

import java.util.ArrayList;

public class UpdateAgreeEngine implements IEngine {
    private static final int DEFAULT_CODE = 1003;
    private static final String STR_EMPTY = "";
    private static final String TAG = "UpdateAgreeEngine";
    private Context mContext;
    /**
     * Replaced on each getAgrsForBaseLogin call; the request callback reads this field when the
     * response arrives, so the listener set last is the one notified.
     */
    private IEngineListener mGetUserAgrListener;
    private IEngineListener mGetUserInfoListener;
    /**
     * Shared state: filled by getUseInfoSuccess for child accounts, or replaced by
     * setUpdateAgreementBundle. It supplies the login-source flags for both update screens and
     * every account field for the child screen.
     */
    private Bundle mUpdateAgreementBundle = new Bundle();
    /**
     * Must be set through setUpdateAgreementView before a getUserAgrs or update flow runs, since
     * the callbacks and start methods call it directly.
     */
    private UpdateAgreementView mUpdateAgreementView;
    /**
     * Runs the GetUserAgrsCase and GetUserInfo use cases through the shared thread-pool scheduler;
     * results come back in the UseCaseCallback instances built below.
     */
    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public UpdateAgreeEngine(Context context) {
        this.mContext = context;
    }

    public void setUpdateAgreementView(UpdateAgreementView updateAgreementView) {
        this.mUpdateAgreementView = updateAgreementView;
    }

    /**
     * Returns true only when the flags string is longer than six characters and its sixth
     * character (index 5) is "1". For example "0000010" gives true, "0000000" stops at the
     * contains check, and the six-character "000001" gives false because its length is not above
     * 6.
     */
    public static boolean isAdvertInclude(String agrFlags) {
        LogX.i(TAG, "isAdvertInclude start---", true);
        if (TextUtils.isEmpty(agrFlags)) {
            LogX.i(TAG, "argFlags is empty", true);
            return false;
        } else if (!agrFlags.contains("1")) {
            return false;
        } else {
            if (agrFlags.length() > 6 && "1".equals(agrFlags.substring(5, 6))) {
                LogX.i(TAG, "need update, return true", true);
                return true;
            }
        }
        return false;
    }

    /**
     * A null listener or empty userId just logs and returns, so no request is sent and no listener
     * is called. Without a site domain, or when coming from account selection, only the site id is
     * set on the request; otherwise the domain is passed along with it.
     */
    public void getAgrsForBaseLogin(String userId, boolean isFromChooseAccount, String siteDomain, int siteId, HwAccount hwAccount, IEngineListener listener) {
        LogX.i(TAG, "getAgrsForBaseLogin start---", true);
        this.mGetUserAgrListener = listener;
        if (this.mGetUserAgrListener == null) {
            LogX.i(TAG, "mGetUserAgrListener is null ", true);
        } else if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "userId is null ", true);
        } else {
            GetUserAgrsRequest getUserAgrsRequest = new GetUserAgrsRequest(userId);
            if (isFromChooseAccount) {
                getUserAgrsRequest.setFromChooseAccount(true);
            }
            if (TextUtils.isEmpty(siteDomain) || isFromChooseAccount) {
                getUserAgrsRequest.setGlobalSiteId(siteId);
            } else {
                getUserAgrsRequest.setGlobalSiteId(siteId, siteDomain);
            }
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, getUserAgrsRequest, new RequestCallback(this.mContext) {
                public void onSuccess(Bundle bundle) {
                    LogX.i(UpdateAgreeEngine.TAG, "getUserAgrs onSuccess ", true);
                    UpdateAgreeEngine.this.mGetUserAgrListener.onSuccess(bundle);
                }

                public void onFail(Bundle bundle) {
                    LogX.i(UpdateAgreeEngine.TAG, "getUserAgrs onFail ", true);
                    UpdateAgreeEngine.this.mGetUserAgrListener.onFail(bundle);
                }
            }).addHwAccount(hwAccount).build());
        }
    }

    /**
     * loginBundle must be non-null, as it is read directly. A null cacheAccount or empty userId
     * logs and returns without calling the view. The two flags are copied into final locals here
     * so the asynchronous callback uses the login values, not anything read later.
     */
    public void getUserAgrs(final Bundle loginBundle, String userId, int siteId, String siteDomain, final HwAccount cacheAccount) {
        LogX.i(TAG, "getUserAgrs start---", true);
        if (cacheAccount == null) {
            LogX.i(TAG, "cacheAccount is null ", true);
        } else if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "userId is null ", true);
        } else {
            final String agrFlags = loginBundle.getString("agrFlags");
            final String ageGroupFlag = loginBundle.getString("ageGroupFlag");
            UseCase.UseCaseCallback callback = new UseCase.UseCaseCallback() {
                public void onSuccess(Bundle bundle) {
                    LogX.i(UpdateAgreeEngine.TAG, "getUserAgrs onSuccess()", true);
                    ArrayList userAgrs = bundle.getParcelableArrayList("useragrs");
                    boolean isFirstLoginByPhone = AgreementUIUtil.isFirstLoginByPhone(userAgrs);
                    String advertAgreeStatus;
                    // Advert status stays "" when no agreement list came back or the flags lack
                    // the advert bit. Otherwise it comes from the agreements, falling back to the
                    // default for the account's ISO country code when that value is empty.
                    if (userAgrs == null || !UpdateAgreeEngine.isAdvertInclude(agrFlags)) {
                        advertAgreeStatus = "";
                    } else {
                        LogX.w(UpdateAgreeEngine.TAG, "null != userAgrs", true);
                        advertAgreeStatus = Agreement.getAdvertAgreeStatus(userAgrs);
                        if (TextUtils.isEmpty(advertAgreeStatus)) {
                            advertAgreeStatus = SiteCountryDataManager.getInstance().getDefaultAdvertState(cacheAccount.getIsoCountryCode());
                        }
                    }
                    // Merge order matters: the response bundle is added after the login bundle, so
                    // any key present in both takes the response's value, and the advert status is
                    // written last.
                    Bundle updateBundle = new Bundle();
                    updateBundle.putAll(loginBundle);
                    updateBundle.putAll(bundle);
                    updateBundle.putString("keyAdvertAgreeStatus", advertAgreeStatus);
                    UpdateAgreeEngine.this.startUpdateAgrs(updateBundle, cacheAccount, isFirstLoginByPhone, ageGroupFlag);
                }

                public void onError(Bundle bundle) {
                    LogX.i(UpdateAgreeEngine.TAG, "getUserAgrs onFail", true);
                    UpdateAgreeEngine.this.mUpdateAgreementView.dismissProgressDialog();
                }
            };
            this.mUseCaseHandler.execute(new GetUserAgrsCase(userId, siteId, siteDomain), null, callback);
        }
    }

    /**
     * Saves the bundle's country ISO code as the cached site country first. Age group "2" goes
     * through the user-info lookup, which dismisses the progress dialog itself; any other value
     * dismisses it here and opens the update screen at once.
     */
    private void startUpdateAgrs(Bundle bundle, HwAccount hwAccount, boolean isFirstLoginByPhone, String ageGroupFlag) {
        LogX.i(TAG, "startUpdateAgrs.", true);
        SiteCountryUtils.getInstance(this.mContext).saveCachedSiteCountryInfo(bundle.getString("countryIsoCode"));
        if ("2".equals(ageGroupFlag)) {
            getUserInfo(hwAccount, bundle, isFirstLoginByPhone);
        } else {
            this.mUpdateAgreementView.dismissProgressDialog();
            startUpdateAgreementActivity(bundle, hwAccount);
        }
    }

    /**
     * A null bundle only logs and returns. hwAccount must be non-null because its site domain is
     * read. The false flag and two empty strings mark this as the non-child path, with no password
     * or guardian id.
     */
    public void startUpdateAgreementActivity(Bundle bundle, HwAccount hwAccount) {
        LogX.i(TAG, "startUpdateAgreementActivity enter.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        Bundle buildEuropeUpdateAgreeBundle = GetAgreeIntent.buildEuropeUpdateAgreeBundle(bundle.getString("agrFlags"), bundle.getString("userId"), bundle.getString("userName"), this.mUpdateAgreementView.getTopActivity(), bundle.getParcelableArrayList("useragrs"), bundle.getParcelableArrayList("new_agrs"), hwAccount, bundle.getString("keyAdvertAgreeStatus"), false, "", "", 1003);
        Intent updateAgreementIntent = GetAgreeIntent.getUpdateAgreementIntent(this.mContext, bundle.getInt("siteId"), bundle.getString("countryIsoCode"), buildEuropeUpdateAgreeBundle);
        updateAgreementIntent.putExtra("siteDomain", hwAccount.getSiteDomain());
        // For keys that were never stored, Bundle.getBoolean yields false, so an empty
        // mUpdateAgreementBundle marks every login source as false; a null one skips these extras
        // entirely.
        if (this.mUpdateAgreementBundle != null) {
            updateAgreementIntent.putExtra("loginFromOneKeyLoginOrRegister", this.mUpdateAgreementBundle.getBoolean("loginFromOneKeyLoginOrRegister"));
            updateAgreementIntent.putExtra("loginFromLoginOrRegister", this.mUpdateAgreementBundle.getBoolean("loginFromLoginOrRegister"));
            updateAgreementIntent.putExtra("loginFromSMS", this.mUpdateAgreementBundle.getBoolean("loginFromSMS"));
            updateAgreementIntent.putExtra("loginFromAgreement", this.mUpdateAgreementBundle.getBoolean("loginFromAgreement"));
        }
        this.mUpdateAgreementView.startUpdateActivity(updateAgreementIntent);
    }

    /**
     * Password, guardian id and app brand come from the argument bundle, while all account data
     * comes from mUpdateAgreementBundle. That bundle must therefore already hold the child
     * account's login data, as stored by getUseInfoSuccess or setUpdateAgreementBundle. A null
     * argument or null stored bundle just returns.
     */
    public void startUpdateChildAgreementActivity(Bundle bundle) {
        LogX.i(TAG, "entry startUpdateChildAgreementActivity.", true);
        String topActivity = this.mUpdateAgreementView.getTopActivity();
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String password = bundle.getString("password");
        String guardianUserId = bundle.getString("guardianUserid");
        if (this.mUpdateAgreementBundle == null) {
            LogX.i(TAG, "mUpdateAgreementBundle is empty", true);
            return;
        }
        String appBrand = bundle.getString("appBrand");
        String userId = this.mUpdateAgreementBundle.getString("userId");
        String agrFlags = this.mUpdateAgreementBundle.getString("agrFlags");
        int siteId = this.mUpdateAgreementBundle.getInt("siteId");
        String userName = this.mUpdateAgreementBundle.getString("userName");
        String tokenType = this.mUpdateAgreementBundle.getString("tokenType");
        ArrayList newAgrs = this.mUpdateAgreementBundle.getParcelableArrayList("new_agrs");
        ArrayList userAgrs = this.mUpdateAgreementBundle.getParcelableArrayList("useragrs");
        String token = this.mUpdateAgreementBundle.getString("token");
        String cookie = this.mUpdateAgreementBundle.getString("cookie");
        String deviceId = this.mUpdateAgreementBundle.getString("deviceId");
        String uuid = this.mUpdateAgreementBundle.getString("uuid");
        String udid = this.mUpdateAgreementBundle.getString("udid");
        String homeCountry = this.mUpdateAgreementBundle.getString("homeCountry");
        String totpK = this.mUpdateAgreementBundle.getString("totpK");
        String timeStep = this.mUpdateAgreementBundle.getString("timeStep");
        String loginUserName = this.mUpdateAgreementBundle.getString("loginUserName");
        String fullUserAccount = this.mUpdateAgreementBundle.getString("fullUserAccount");
        String countryIsoCode = this.mUpdateAgreementBundle.getString("countryIsoCode");
        String subDeviceId = this.mUpdateAgreementBundle.getString("subDeviceId");
        String deviceType = this.mUpdateAgreementBundle.getString("deviceType");
        // Rebuilds the account from the stored fields because the child path has no HwAccount
        // argument; a missing homeZone defaults to 0.
        HwAccount buildHwAccount = HwAccount.buildHwAccount(userName, tokenType, token, userId, siteId, cookie, deviceId, subDeviceId, deviceType, this.mUpdateAgreementBundle.getString("accountType"), loginUserName, fullUserAccount, countryIsoCode, uuid, totpK, timeStep, udid, homeCountry, this.mUpdateAgreementBundle.getString("siteDomain"), this.mUpdateAgreementBundle.getString("oauthDomain"), this.mUpdateAgreementBundle.getInt("homeZone", 0), appBrand);
        // Unlike the non-child path, the child flag is true, the password and guardian id are
        // passed on, and the advert status is "".
        Bundle buildEuropeUpdateAgreeBundle = GetAgreeIntent.buildEuropeUpdateAgreeBundle(agrFlags, userId, userName, topActivity, userAgrs, newAgrs, buildHwAccount, "", true, password, guardianUserId, 1003);
        Intent updateAgreementIntent = GetAgreeIntent.getUpdateAgreementIntent(this.mContext, siteId, countryIsoCode, buildEuropeUpdateAgreeBundle);
        updateAgreementIntent.putExtra("loginFromOneKeyLoginOrRegister", this.mUpdateAgreementBundle.getBoolean("loginFromOneKeyLoginOrRegister"));
        updateAgreementIntent.putExtra("loginFromLoginOrRegister", this.mUpdateAgreementBundle.getBoolean("loginFromLoginOrRegister"));
        updateAgreementIntent.putExtra("loginFromSMS", this.mUpdateAgreementBundle.getBoolean("loginFromSMS"));
        updateAgreementIntent.putExtra("loginFromAgreement", this.mUpdateAgreementBundle.getBoolean("loginFromAgreement"));
        this.mUpdateAgreementView.startUpdateActivity(updateAgreementIntent);
    }

    /**
     * Internal lookup on the age-group "2" path. Success dismisses the progress dialog before the
     * null check, so an empty result still closes it, while an error is passed to
     * getUserInfoFailed.
     */
    private void getUserInfo(final HwAccount cacheAccount, final Bundle updateAgreementBundle, final boolean isFirstLoginByPhone) {
        LogX.i(TAG, "getUserInfo start.", true);
        UseCase.UseCaseCallback callback = new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                LogX.i(UpdateAgreeEngine.TAG, "getUserInfo success ", true);
                UpdateAgreeEngine.this.mUpdateAgreementView.dismissProgressDialog();
                if (bundle == null) {
                    LogX.i(UpdateAgreeEngine.TAG, "getUserInfo bundle is empty", true);
                    return;
                }
                UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
                UpdateAgreeEngine.this.getUseInfoSuccess(userInfo, updateAgreementBundle, cacheAccount, isFirstLoginByPhone);
            }

            public void onError(Bundle bundle) {
                LogX.i(UpdateAgreeEngine.TAG, "getUserInfo error ", true);
                UpdateAgreeEngine.this.mUpdateAgreementView.getUserInfoFailed();
            }
        };
        this.mUseCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(cacheAccount.getUserIdByAccount(), 1000000000), callback);
    }

    /**
     * An account counts as a child only if guardian user id, guardian account and anonymised
     * guardian account are all non-null. A null userInfo or any missing field opens the normal
     * update screen instead.
     */
    private void getUseInfoSuccess(UserInfo userInfo, Bundle bundle, HwAccount hwAccount, boolean isFirstLoginByPhone) {
        String guardianAcctAnonymous;
        String guardianAccount;
        String guardianUserId;
        if (userInfo != null) {
            guardianUserId = userInfo.getGuardianUserID();
            guardianAccount = userInfo.getGuardianAccount();
            guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
        } else {
            // The chained assignment sets all three values to null.
            guardianAcctAnonymous = null;
            guardianAccount = guardianAcctAnonymous;
            guardianUserId = guardianAccount;
        }
        if (guardianUserId == null || guardianAccount == null || guardianAcctAnonymous == null) {
            startUpdateAgreementActivity(bundle, hwAccount);
            return;
        }
        LogX.i(TAG, "this account is child account", true);
        // Cleared before copying so no keys from an earlier flow are left behind;
        // startUpdateChildAgreementActivity later reads this copy.
        this.mUpdateAgreementBundle.clear();
        this.mUpdateAgreementBundle.putAll(bundle);
        showVerifyPwdDialog(guardianAccount, guardianAcctAnonymous, guardianUserId, hwAccount, isFirstLoginByPhone, false);
    }

    /**
     * Builds an intent with an explicit package and action, carrying the child's and guardian's
     * identities, and hands it to the view to start. tokenType and the target package use the same
     * app id constant.
     */
    public void showVerifyPwdDialog(String guardianAccount, String guardianAcctAnonymous, String guardianUserId, HwAccount hwAccount, boolean isFirstLoginByPhone, boolean isGuardianInfoFromSns) {
        LogX.i(TAG, "showVerifyPwdDialog", true);
        String topActivity = this.mUpdateAgreementView.getTopActivity();
        Intent intent = new Intent();
        intent.putExtra("tokenType", HwAccountConstants.HWID_APPID);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setAction("com.hihonor.id.EUROPE_GUARDER_UID_AUTH");
        intent.putExtra("userName", hwAccount.getAccountName());
        intent.putExtra("userId", hwAccount.getUserIdByAccount());
        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("guardianUserid", guardianUserId);
        intent.putExtra("guardianInfoFromSns", isGuardianInfoFromSns);
        intent.putExtra("key_first_login_by_phone", isFirstLoginByPhone);
        intent.putExtra("siteDomain", hwAccount.getSiteDomain());
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        this.mUpdateAgreementView.startVerifyActivity(intent);
    }

    /**
     * A null listener logs and returns without a request. Source 0 uses the default GetUserInfo
     * with an int value, while any other source builds GetUserInfo from hwAccount and passes the
     * source with a string value.
     */
    public void getUserInfo(HwAccount hwAccount, int source, String queryParam, int queryFlag, boolean queryOption, IEngineListener listener) {
        LogX.i(TAG, "getUserInfo start---", true);
        this.mGetUserInfoListener = listener;
        if (this.mGetUserInfoListener == null) {
            LogX.i(TAG, "mGetGuardianInfoListener is null ", true);
            return;
        }
        UseCase.UseCaseCallback callback = new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                LogX.i(UpdateAgreeEngine.TAG, "getUserInfo success ", true);
                UpdateAgreeEngine.this.mGetUserInfoListener.onSuccess(bundle);
            }

            public void onError(Bundle bundle) {
                LogX.i(UpdateAgreeEngine.TAG, "getUserInfo error ", true);
                UpdateAgreeEngine.this.mGetUserInfoListener.onFail(bundle);
            }
        };
        if (source == 0) {
            LogX.i(TAG, "From default!", true);
            this.mUseCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1000000000, 3, queryParam, queryFlag, queryOption), callback);
            return;
        }
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), "1000", 3, source, queryParam, queryFlag, queryOption);
        this.mUseCaseHandler.execute(new GetUserInfo(hwAccount), requestValues, callback);
    }

    /**
     * Stores the given Bundle itself, not a copy, so later changes by the caller show through.
     * Passing null makes startUpdateAgreementActivity skip the login-source flags and
     * startUpdateChildAgreementActivity return early.
     */
    public void setUpdateAgreementBundle(Bundle bundle) {
        LogX.i(TAG, "enter setUpdateAgreementBundle", true);
        this.mUpdateAgreementBundle = bundle;
    }

    /**
     * Holds nothing that needs releasing; callbacks already queued can still reach the view and
     * listeners.
     */
    public void destroy() {
    }
}
