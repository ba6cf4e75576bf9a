/*
 * Signs in an account whose email is not yet activated, using a stored inactive token, and then
 * walks the user through any steps the login result says are still pending. userLoginByNoActiveST
 * picks a progress UI from callType, runs the login use case and hands the result to
 * LoginByNoSTCallback. On success the callback stores the result bundle and picks the first
 * pending step in a fixed order: set birthday, update agreements, bind a security phone, show the
 * marketing agreement, or the after-login guide. On failure it maps the server error code to a
 * dialog, a page finish, or the unverified-email flow. The stored login bundle is the shared state
 * that later steps read, so those steps do nothing until a login has succeeded.
 */
package com.huawei.hwid20.AccountCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.framework.network.download.internal.utils.StringUtils;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.sp.MarketAgreementPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.SHA256;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.model.http.request.GetUserAgrsRequest;
import com.huawei.hwid.ui.common.login.LoginByNoSTContract;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.RequestUseCaseCallback;
import com.huawei.hwid20.agreement.AgreementForAdvertActivity;
import com.huawei.hwid20.engine.updateagree.UpdateAgreeEngine;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.GetCloudTime;
import com.huawei.hwid20.usecase.LoginByNoActiveTokenUseCase;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByNoSTPresenter implements LoginByNoSTContract.Presenter {
    private static final String TAG = "LoginByNoSTPresenter";

    private static final int INIT_UPDATE_FLAG = 0;

    /**
     * The value Long.compareTo gives when the current time is before the expiry. Any other result,
     * including 0 for equal times, counts as expired in isAccountExpire.
     */
    private static final int EXPIRE_TIME_COMPARE_RESULT = -1;

    private Context mContext;

    private UseCaseHandler mUseCaseHandler;

    /**
     * Result bundle of the last successful login. loginActiveCallback sets it, and
     * saveBirthdayData, dealWithAgreementUpdate and dealWithBindSecPhone read it; each of those
     * three returns early while it is still null.
     */
    private Bundle mLoginSuccessBundle;

    /**
     * Reused across agreement fetches. getUserAgrs clears it on each success before merging the
     * login data and the server reply into it, so keys from an earlier round are gone before the
     * update screen starts.
     */
    private Bundle mUpdateAgreementBundle;

    private LoginByNoSTContract.View mView;

    /**
     * Callback of the latest login request; each call to userLoginByNoActiveST replaces it.
     */
    private LoginByNoSTCallback loginByNoSTCallback;

    /**
     * Only stores its collaborators; no request starts here.
     */
    public LoginByNoSTPresenter(Context context, UseCaseHandler useCaseHandler, LoginByNoSTContract.View view) {
        mUseCaseHandler = useCaseHandler;
        mView = view;
        mContext = context;
    }

    /**
     * LoginByNoSTCallback
     * Handles the result of the login with an inactive ST
     */
    private class LoginByNoSTCallback extends RequestCallback {

        private static final String TAG = "HwId20_LoginByNoSTCallback";

        /**
         * A non-static inner class, so besides its own presenter and view it also reaches the
         * outer mContext used for the cache. Its own mView shadows the outer field of the same
         * name, but userLoginByNoActiveST passes the same view object to both.
         */
        private LoginByNoSTPresenter mPresenter;

        protected LoginByNoSTContract.View mView;

        private UserLoginData userLoginData;

        /**
         * Login trigger passed through from userLoginByNoActiveST. It picks the report names and
         * is handed back to the view in the unverified-email branch.
         */
        private String callType;

        public LoginByNoSTCallback(Context context, LoginByNoSTPresenter presenter,
                                   LoginByNoSTContract.View view, UserLoginData userLoginData, String callType) {
            super(context);
            mView = view;
            mPresenter = presenter;
            this.userLoginData = userLoginData;
            this.callType = callType;
        }

        /**
         * Sets only the base context; with this constructor the presenter, view, login data and
         * callType stay null.
         */
        public LoginByNoSTCallback(Context context) {
            super(context);
        }

        /**
         * Both progress indicators are cleared first so they go away even when the bundle is null.
         * A non-null result is reported, the unverified-state view is switched off, and the
         * post-login chain begins.
         */
        @Override
        public void onSuccess(Bundle successBundle) {
            LogX.i(TAG, "LoginByNoSTCallback onSuccess()", true);
            mView.showProgressBarLoading(false);
            mView.dismissProgressDialog();
            if (successBundle == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            // Only callType affects the report name. Because equalsIgnoreCase is used,
            // "TURNVERIFY" also matches, and a null callType takes the account-center name.
            if ("turnVerify".equalsIgnoreCase(callType)) {
                mView.startReport("HWID_REGISTER_EMAIL_AUTH_CODE_LOGIN_SUCCESS");
            } else {
                mView.startReport("HWID_UNACTIVE_ACCOUNT_CENTER_LOGIN_SUCCESS");
            }
            mView.dealWithUnVerifiedView(false);
            loginActiveCallback(successBundle);
        }

        /**
         * The progress bar is hidden here only for a null bundle; otherwise
         * dealWithInquireUserStateFromServerFailed decides, and some of its branches leave the bar
         * showing. The report carries the numeric error code, or an empty string when the bundle
         * has no ErrorStatus.
         */
        @Override
        public void onFail(Bundle failBundle) {
            LogX.i(TAG, "LoginByNoSTCallback onFail()", true);
            mView.dismissProgressDialog();
            if (failBundle == null) {
                LogX.i(TAG, "bundle is null", true);
                mView.showProgressBarLoading(false);
                return;
            }

            ErrorStatus errorStatus = failBundle.getParcelable("requestError");
            String errorCode = "";
            if (errorStatus != null) {
                errorCode = String.valueOf(errorStatus.getErrorCode());
            }
            if ("turnVerify".equalsIgnoreCase(callType)) {
                mView.startReport("HWID_REGISTER_EMAIL_AUTH_CODE_LOGIN_FAIL", errorCode);
            } else {
                mView.startReport("HWID_UNACTIVE_ACCOUNT_CENTER_LOGIN_FAIL", errorCode);
            }

            dealWithInquireUserStateFromServerFailed(failBundle);
        }

        /**
         * When isRequestSuccess is false, which is also the default when the key is absent, the
         * generic failure dialog is shown with the bundle unchanged. When it is true, the
         * ErrorStatus code picks the handling.
         */
        private void dealWithInquireUserStateFromServerFailed(Bundle failBundle) {
            LogX.i(TAG, "dealWithInquireUserStateFromServerFailed", true);
            if (failBundle == null) {
                return;
            }

            boolean isRequestSuccess = failBundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "dealWithInquireUserStateFromServerFailed isRequestSuccess = " + isRequestSuccess, true);
            if (isRequestSuccess) {
                mView.dismissProgressDialog();
                ErrorStatus errorStatus = failBundle.getParcelable("requestError");

                if (errorStatus != null) {
                    int errorCode = errorStatus.getErrorCode();
                    // Codes are checked in this order and each matched branch returns. An unlisted
                    // code, or no ErrorStatus at all, falls through to the generic dialog below.
                    // For example, 70002001 shows the dialog, drops the cached inactive-email
                    // bundle and closes the page, while 4050 does the last two without any dialog.
                    if (70002071 == errorCode) {
                        dealWithEmailNoActive(failBundle);
                        return;
                    } else if (70002001 == errorCode) {
                        mView.showProgressBarLoading(false);
                        // The flag is set to false on the bundle before the dialog reads it, the
                        // same as in the fall-through path below.
                        failBundle.putBoolean("isRequestSuccess", false);
                        mView.showRequestFailedDialog(failBundle);
                        HwIDMemCache.getInstance(mContext).safeRemoveInactiveEmailBundle();
                        mView.finish();
                        return;
                    } else if (70001206 == errorCode) {
                        mView.showProgressBarLoading(false);
                        LogX.i(TAG, "dealNotSupportArea", true);
                        mView.processUserNotSupportArea();
                        return;
                    } else if (errorStatus.getErrorCode() == 4050) {
                        LogX.i(TAG, "ST Invalid error", true);
                        HwIDMemCache.getInstance(mContext).safeRemoveInactiveEmailBundle();
                        mView.finish();
                        return;
                    }
                }
                mView.showProgressBarLoading(false);
                // Reached for an unlisted code or a missing ErrorStatus.
                failBundle.putBoolean("isRequestSuccess", false);
                mView.showRequestFailedDialog(failBundle);
            } else {
                mView.showProgressBarLoading(false);
                mView.showRequestFailedDialog(failBundle);
            }
        }

        /**
         * Splits the inactive-account case by acctExpireTime from the otherInfo JSON. A missing
         * field, or otherInfo that is absent or cannot be parsed, leaves accExpireTime null, and
         * isAccountExpire treats null as expired.
         */
        private void dealWithEmailNoActive(Bundle bundle) {
            LogX.i(TAG, "dealWithEmailNoActive", true);
            if (bundle == null) {
                return;
            }

            String otherInfo = bundle.getString("otherInfo");
            Long accExpireTime = null;
            try {
                JSONObject otherInfoObject = new JSONObject(otherInfo);
                accExpireTime = otherInfoObject.getLong("acctExpireTime");
            } catch (JSONException e) {
                LogX.i(TAG, "no acctExpireTime or tmpST", true);
            } catch (Exception e) {
                LogX.i(TAG, "Exception", true);
            }

            // In the expired branch, the cached inactive-email data is removed and the view shows
            // the expired state. In the live branch, the temporary token and its TTL are refreshed
            // in the cache before the view moves to the unverified flow.
            if (isAccountExpire(accExpireTime)) {
                LogX.i(TAG, "account is not activated and expired.", true);
                //Show expired and remove data
                HwIDMemCache.getInstance(mContext).safeRemoveInactiveEmailBundle();
                mView.showProgressBarLoading(false);
                mView.dealWithLoginByNoActiveSTExpired();
            } else {
                LogX.i(TAG, "account is not activated and not expired.", true);
                updateTempTokenTTL(bundle);
                mView.dealWithLoginByNoActiveSTUnVerify(callType, userLoginData);
            }
        }

        /**
         * Copies acctExpireTime into the cached inactive-email bundle as "tgcTTL" and tmpST as
         * "tgc". Each is written only when present and non-empty, so either one can be updated
         * without the other. A JSON parse error is logged, and any write before the failing step
         * stays in place.
         */
        private void updateTempTokenTTL(Bundle bundle) {
            LogX.i(TAG, "enter updateTempTokenTTL", true);
            if (bundle == null) {
                return;
            }
            String otherInfo = bundle.getString("otherInfo");
            if (TextUtils.isEmpty(otherInfo)) {
                LogX.i(TAG, "no otherInfo", true);
                return;
            }

            String accExpireTime = "";
            String tempTokenValue = "";
            try {
                JSONObject otherInfoObject = new JSONObject(otherInfo);
                // One bundle collects both values; each update call passes the key that was just
                // written to it.
                Bundle tgcInfoBundle = new Bundle();
                if (otherInfoObject.has("acctExpireTime")) {
                    accExpireTime = otherInfoObject.getString("acctExpireTime");
                    if (!TextUtils.isEmpty(accExpireTime)) {
                        tgcInfoBundle.putString("tgcTTL", accExpireTime);
                        HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).safeUpdateInactiveEmailBundleByKey(tgcInfoBundle, "tgcTTL");
                    }
                }
                if (otherInfoObject.has("tmpST")) {
                    tempTokenValue = otherInfoObject.getString("tmpST");
                    if (!TextUtils.isEmpty(tempTokenValue)) {
                        tgcInfoBundle.putString("tgc", tempTokenValue);
                        HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).safeUpdateInactiveEmailBundleByKey(tgcInfoBundle, "tgc");
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "no acctExpireTime or tmpST", true);
            } catch (Exception e) {
                LogX.i(TAG, "Exception", true);
            }

            LogX.i(TAG, "user is not activated, acctExpireTime=" + accExpireTime + " has tmpST: " + !TextUtils.isEmpty(tempTokenValue), false);
        }

        /**
         * The order of checks sets the priority. For example, a flag that calls for both a
         * birthday and a security phone goes to the birthday step first. dealWithAgreementUpdate
         * and dealWithBindSecPhone repeat the remaining checks from their own stage, so the chain
         * can be resumed from there.
         */
        private void loginActiveCallback(Bundle bundle) {
            LogX.i(TAG, "loginActiveCallback", true);
            if (bundle == null) {
                return;
            }
            // Stored before branching because the later steps in the chain read the bundle through
            // getLoginSuccessBundle rather than receiving it as an argument.
            setLoginSuccessBundle(bundle);
            String agrFlags = bundle.getString("agrFlags");
            String countryIsoCode = bundle.getString("countryIsoCode");
            String flag = bundle.getString("flag");
            LogX.i(TAG, "loginActiveCallback flag=" + flag, true);
            if (BaseUtil.isNeedSetBirthday(flag)) {
                mPresenter.dealWithSetBirthday(bundle);
            } else if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)) {
                mPresenter.dealWithAgreementUpdate();
            } else if (BaseUtil.isNeedBindSecPhone(flag, false, false)) {
                mView.startBindSecActivity(bundle);
            } else if (mPresenter.needShowMarketAgreement(bundle)) {
                mPresenter.dealAgreementForAdvert(bundle);
            } else {
                mPresenter.dealWithAfterLoginJump(bundle);
            }
        }

        /**
         * Worked example: with now at 1000 and an expiry of 2000, compareTo gives -1 and the
         * account is live. At now 2000 or later it gives 0 or 1, and the account counts as
         * expired. A null expiry is also treated as expired.
         */
        private boolean isAccountExpire(Long accExpireTime) {
            LogX.i(TAG, "isAccountExpire", true);

            if (accExpireTime == null) {
                LogX.i(TAG, "accExpireTime is null.", true);
                return true;
            }

            Comparable<Long> currentTime = System.currentTimeMillis();
            int compareResult = currentTime.compareTo(accExpireTime);

            // expired unless the current time is still before the expire time
            if (EXPIRE_TIME_COMPARE_RESULT != compareResult) {
                return true;
            }

            return false;
        }
    }

    /**
     * callType picks the progress UI. "onCreate" or "clickNotification" show a loading dialog,
     * "onClick" shows the inline progress bar, "turnVerify" shows a logging-in dialog, and
     * anything else, including null, gets the view's default dialog. These matches are
     * case-sensitive, unlike the report choice in the callback.
     */
    @Override
    public void userLoginByNoActiveST(UserLoginData userLoginData, AuthData authData, String accountName,
                                      String inactiveTGT, String callType) {
        LogX.i(TAG, "userLoginByNoActiveST, callType=" + callType, true);
        if ("onCreate".equals(callType) || "clickNotification".equals(callType)) {
            mView.showProgressDialog(mContext.getString(R.string.CloudSetting_loading));
        } else if ("onClick".equals(callType)) {
            mView.showProgressBarLoading(true);
        } else if ("turnVerify".equals(callType)) {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        } else {
            mView.showProgressDialog();
        }
        // The request carries the inactive token, the auth parameters and any extra HTTP
        // parameters the view supplies.
        LoginByNoActiveTokenUseCase.RequestValues.Builder builder =
                new LoginByNoActiveTokenUseCase.RequestValues.Builder(userLoginData, inactiveTGT);
        builder.addAuthParms(authData);
        builder.addHttpRequestExtraParams(mView.getHttpRequestExtraParams());
        LoginByNoActiveTokenUseCase.RequestValues requestValues = builder.build();

        // The result reaches LoginByNoSTCallback wrapped in a RequestUseCaseCallback.
        loginByNoSTCallback = new LoginByNoSTCallback(mContext, this, mView, userLoginData, callType);
        mUseCaseHandler.execute(new LoginByNoActiveTokenUseCase(), requestValues, new RequestUseCaseCallback(loginByNoSTCallback));
    }

    /**
     * Runs GetCloudTime for the login's site, and GetCloudTimeCallBack then opens the birthday
     * screen with the reply. A null bundle does nothing, and a missing siteId defaults to 0.
     */
    @Override
    public void dealWithSetBirthday(Bundle bundle) {
        LogX.i(TAG, "dealWithSetBirthday", true);
        if (bundle == null) {
            return;
        }
        int siteId = bundle.getInt("siteId", 0);
        String siteDomain = bundle.getString("siteDomain");

        GetCloudTimeCallBack getCloudTimeCallBack = new GetCloudTimeCallBack(bundle);
        mUseCaseHandler.execute(new GetCloudTime(),
                new GetCloudTime.RequestValues(1, siteId, siteDomain, false),
                getCloudTimeCallBack);
    }

    /**
     * Saves the cached account only when the login bundle sets setLoginBirthdayNeedSaveAccount;
     * isFromChooseAccount is passed along to the save. Both flags read false when absent, so a
     * bundle without them saves nothing.
     */
    @Override
    public void saveBirthdayData() {
        LogX.i(TAG, "saveBirthdayData", true);
        Bundle bundle = getLoginSuccessBundle();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        boolean isSetBirthdayNeedSaveAccount = bundle.getBoolean("setLoginBirthdayNeedSaveAccount");
        boolean isFromChoosingAccount = bundle.getBoolean("isFromChooseAccount");
        LogX.i(TAG, "isSetBirthdayNeedSaveAccount=" + isSetBirthdayNeedSaveAccount + ","
                + "isFromChoosingAccount=" + isFromChoosingAccount, true);
        if (isSetBirthdayNeedSaveAccount) {
            HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getCachedHwAccount();
            HwIDMemCache.getInstance(mContext.getApplicationContext()).saveHwAccount(hwAccount, isFromChoosingAccount);
        }
    }

    @Override
    public void dealWithAfterLoginJump(Bundle bundle) {
        mView.dealAfterGuideView(bundle);
    }

    /**
     * Keeps the original login bundle so its site domain and id can be copied onto the birthday
     * intent.
     */
    private class GetCloudTimeCallBack implements UseCase.UseCaseCallback {
        private Bundle mBundle;

        public GetCloudTimeCallBack(Bundle bundle) {
            mBundle = bundle;
        }

        /**
         * The dialog and keyboard are dismissed even when the reply is null. Only a non-null reply
         * opens the birthday screen, under code 314.
         */
        @Override
        public void onSuccess(Bundle successBundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onSuccess", true);
            mView.dismissProgressDialog();
            mView.hideSoftKeyboard();
            if (successBundle == null) {
                return;
            }

            Intent stActivity = GetCommonIntent.getSetBirthdayActivityIntent(successBundle.getString("KEY_CLOUDTIME"));
            stActivity.putExtra("siteDomain", mBundle.getString("siteDomain"));
            stActivity.putExtra("siteId", mBundle.getInt("siteId", 0));

            mView.startActivityInView(314, stActivity);
        }

        @Override
        public void onError(Bundle errorBundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onError", true);
            mView.showRequestFailedDialog(errorBundle);
        }
    }

    /**
     * Resumes the post-login chain at the agreement stage using the stored login bundle. It
     * re-checks each remaining condition in the same order as loginActiveCallback.
     */
    @Override
    public void dealWithAgreementUpdate() {
        LogX.i(TAG, "dealWithAgreementUpdate", true);

        Bundle bundle = getLoginSuccessBundle();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        String agrFlags = bundle.getString("agrFlags");
        String countryCode = bundle.getString("countryIsoCode");
        String flag = bundle.getString("flag");
        if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryCode, true)) {
            needUpdateAgreement(agrFlags, bundle);
        } else if (BaseUtil.isNeedBindSecPhone(flag, false, false)) {
            dealWithBindSecPhone();
        } else if (needShowMarketAgreement(bundle)) {
            dealAgreementForAdvert(bundle);
        } else {
            mView.dealAfterGuideView(bundle);
        }
    }

    /**
     * Before fetching agreement state, deletes this user's market-agreement marker, which is
     * stored under the SHA-256 of userId. If isAccountAlreadyLogin reports the userName, that
     * account is removed first and the fetch runs from afterRemoved; otherwise the fetch runs at
     * once. Both paths use the HwAccount built up front from the input bundle.
     */
    public void needUpdateAgreement(final String argFlags, final Bundle inputBundle) {
        LogX.i(TAG, "needUpdateAgreement", true);

        if (inputBundle == null) {
            return;
        }

        final HwAccount account = HwAccount.buildHwAccount(inputBundle);
        IHwAccountManager hwAccountManager = HwAccountManagerBuilder.getInstance(mContext);
        String userName = inputBundle.getString("userName");
        // userName decides whether an account is removed, while userId keys both the marker and
        // the agreement request.
        boolean isSameAccount = hwAccountManager.isAccountAlreadyLogin(mContext, userName);
        LogX.i(TAG, "delete show_market_agreement info", true);
        String userID = inputBundle.getString("userId");
        String userIdEncode = SHA256.getSHA256str(userID);
        if (MarketAgreementPreferences.getInstance(mContext).containsMatketAgreementKey(userIdEncode)) {
            MarketAgreementPreferences.getInstance(mContext).deleteMatketAgreementKey(userIdEncode);
        }

        if (!isSameAccount) {
            getUserAgrs(inputBundle, userID, account, argFlags);
        } else {
            BaseUtil.setSendRemoveAccountBroadcast(mContext, false);
            HwIDAccountRemoveCallback hwIDAccountRemoveCallback = new HwIDAccountRemoveCallback(mContext,
                    true, false) {
                @Override
                public void afterRemoved() {
                    String userID = inputBundle.getString("userId");
                    getUserAgrs(inputBundle, userID, account, argFlags);
                }
            };
            hwAccountManager.removeAccount(mContext, userName, null, hwIDAccountRemoveCallback);
        }
    }

    /**
     * An empty userId or a null bundle stops here silently, and no update screen opens. On
     * success, the input bundle and the reply are merged into mUpdateAgreementBundle. Reply keys
     * win on clashes because they are added second. The update screen then starts under code 315.
     */
    private void getUserAgrs(final Bundle inputBundle, String userId,
                             final HwAccount account, final String argFlags) {
        LogX.w(TAG, "getUserAgrs", true);
        if (StringUtils.isEmpty(userId)) {
            LogX.w(TAG, "userId is null ", true);

            return;
        }

        if (inputBundle == null) {
            LogX.w(TAG, "inputBundle is null ", true);

            return;
        }

        GetUserAgrsRequest getUserAgrsRequest = new GetUserAgrsRequest(userId);
        setRequestDomain(getUserAgrsRequest, inputBundle, account);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, getUserAgrsRequest,
                new RequestCallback(mContext) {
                    // Computed once, when the callback is built, from the same argFlags the
                    // request was started with.
                    boolean isAdvertInclude = UpdateAgreeEngine.isAdvertInclude(argFlags);

                    @Override
                    public void onSuccess(Bundle resultBundle) {
                        LogX.w(TAG, "getUserAgrs onSuccess()", true);
                        mView.dismissProgressDialog();
                        if (mUpdateAgreementBundle != null) {
                            mUpdateAgreementBundle.clear();
                        } else {
                            mUpdateAgreementBundle = new Bundle();
                        }
                        // Read before the argFlags check, but used only when the advert agreement
                        // is part of the update.
                        ArrayList serverAgreeList = resultBundle.getParcelableArrayList("useragrs");

                        // Null flags end here after the dialog is dismissed but before the update
                        // screen starts.
                        if (argFlags == null) {
                            LogX.w(TAG, "argFlags is null ", true);

                            return;
                        }

                        mUpdateAgreementBundle.putAll(inputBundle);
                        mUpdateAgreementBundle.putAll(resultBundle);
                        if (isAdvertInclude) {
                            // The advert status comes from the server list. If that yields an
                            // empty value, the site default for the account's country is used
                            // instead.
                            String advertAgreeStatus = Agreement.getAdvertAgreeStatus(serverAgreeList);
                            if (TextUtils.isEmpty(advertAgreeStatus)) {
                                advertAgreeStatus = SiteCountryDataManager.getInstance().getDefaultAdvertState(account.getIsoCountryCode());
                            }
                            mUpdateAgreementBundle.putString("keyAdvertAgreeStatus", advertAgreeStatus);
                        }

                        mView.startUpdateAgreementActivity(false, mUpdateAgreementBundle,
                                315);
                    }

                    @Override
                    public void onFail(Bundle errBundle) {
                        LogX.i(TAG, "getUserAgrs onFail", true);
                        mView.showRequestFailedDialog(errBundle);
                    }
                }).addHwAccount(account).build());
    }

    /**
     * The request gets the site domain only when one is present and the login did not come from
     * choosing an account. For example, isFromChooseAccount set to true with a domain present
     * still calls setGlobalSiteId with the site id alone.
     */
    private void setRequestDomain(GetUserAgrsRequest getUserAgrsRequest, Bundle preBundle, HwAccount account) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (preBundle == null) {
            return;
        }
        boolean isFromChooseAccount = preBundle.getBoolean("isFromChooseAccount");
        String siteDomain = preBundle.getString("siteDomain");

        if (isFromChooseAccount) {
            getUserAgrsRequest.setFromChooseAccount(true);
        }

        if (!TextUtils.isEmpty(siteDomain) && !isFromChooseAccount) {
            getUserAgrsRequest.setGlobalSiteId(account.getSiteIdByAccount(), siteDomain);
        } else {
            getUserAgrsRequest.setGlobalSiteId(account.getSiteIdByAccount());
        }
    }

    /**
     * Resumes the chain at the security-phone stage with the stored login bundle, then falls
     * through to the market agreement and the guide view.
     */
    @Override
    public void dealWithBindSecPhone() {
        LogX.i(TAG, "dealWithBindSecPhone", true);
        Bundle bundle = getLoginSuccessBundle();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        String flag = bundle.getString("flag");
        if (BaseUtil.isNeedBindSecPhone(flag, false, false)) {
            mView.startBindSecActivity(bundle);
        } else if (needShowMarketAgreement(bundle)) {
            dealAgreementForAdvert(bundle);
        } else {
            mView.dealAfterGuideView(bundle);
        }
    }

    /**
     * Builds GetAuthCode with the site domain only when userLoginData has one; both forms pass the
     * user name twice and the same fixed string argument. On success, the view opens the
     * email-code screen. On error, the progress bar is hidden and the code is reported before
     * dealWithGetEmailAuthCodeFailed chooses the message.
     */
    @Override
    public void getEmailAuthCode(String accountName, final UserLoginData userLoginData) {
        LogX.i(TAG, "enter getEmailAuthCode", true);
        if (userLoginData == null) {
            LogX.e(TAG, "userLoginData is null", true);
            return;
        }

        GetAuthCode getAuthCodeUseCase;

        String siteDomain = userLoginData.getSiteDomain();
        // An empty or null siteDomain takes the shorter constructor.
        if (TextUtils.isEmpty(siteDomain)) {
            getAuthCodeUseCase = new GetAuthCode(userLoginData.getUserName(),
                    userLoginData.getSiteID(),
                    "7",
                    userLoginData.getUserName());
        } else {
            getAuthCodeUseCase = new GetAuthCode(userLoginData.getUserName(),
                    userLoginData.getSiteID(),
                    "7",
                    userLoginData.getUserName(),
                    siteDomain);
        }

        GetAuthCode.RequestValues requestValues = new GetAuthCode.RequestValues(accountName, userLoginData.getUserName(),
                "1", "5", true);
        mUseCaseHandler.execute(getAuthCodeUseCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(final Bundle bundle) {
                LogX.i(TAG, "get Email Auth Code onSuccess", true);
                mView.startReport("HWID_UNACTIVE_ACCOUNT_CENTER_GET_AUTH_CODE_SUCCESS");
                mView.startVerifyEmailCodeActivity(userLoginData);
                mView.showProgressBarLoading(false);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "get Email Auth Code onFailed", true);
                mView.showProgressBarLoading(false);
                if (bundle == null) {
                    LogX.i(TAG, "bundle is null", true);
                    return;
                }

                ErrorStatus errorStatus = bundle.getParcelable("requestError");

                String errorCode = "";
                if (errorStatus != null) {
                    errorCode = String.valueOf(errorStatus.getErrorCode());
                }
                mView.startReport("HWID_UNACTIVE_ACCOUNT_CENTER_GET_AUTH_CODE_ERROR", errorCode);
                dealWithGetEmailAuthCodeFailed(bundle);
            }
        });
    }

    /**
     * A false isRequestSuccess shows the generic dialog with the bundle as is. A true flag without
     * an ErrorStatus flips the flag to false first, then shows the same dialog. With an
     * ErrorStatus, four listed codes pick a specific message with the prompt title. Any other code
     * keeps the unable-to-get-data message and titleRes 0. For example, 70001102 gives
     * CS_verification_email_overload_1h with CS_prompt_dialog_title.
     */
    private void dealWithGetEmailAuthCodeFailed(Bundle bundle) {
        LogX.i(TAG, "enter dealWithGetEmailAuthCodeFailed", true);
        if (bundle == null) {
            return;
        }

        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dealWithGetEmailAuthCodeFailed isRequestSuccess = " + isRequestSuccess, true);
        if (isRequestSuccess) {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");

            if (errorStatus == null) {
                bundle.putBoolean("isRequestSuccess", false);
                mView.showRequestFailedDialog(bundle);
                return;
            }

            int failedRes = R.string.CS_ERR_for_unable_get_data;
            int titleRes = 0;
            if (70002019 == errorStatus.getErrorCode()) {
                failedRes = R.string.CS_email_already_verified;
                titleRes = R.string.CS_prompt_dialog_title;
            } else if (70001104 == errorStatus.getErrorCode()) {
                failedRes = R.string.CS_verification_email_overload_24h;
                titleRes = R.string.CS_prompt_dialog_title;
            } else if (70001102 == errorStatus.getErrorCode()) {
                failedRes = R.string.CS_verification_email_overload_1h;
                titleRes = R.string.CS_prompt_dialog_title;
            } else if (70002018 == errorStatus.getErrorCode()) {
                failedRes = R.string.hwid_send_verify_code_fail;
                titleRes = R.string.CS_prompt_dialog_title;
            }
            mView.showGetEmailAuthCodeFailTip(failedRes, titleRes);
        } else {
            mView.showRequestFailedDialog(bundle);
        }
    }

    /**
     * Uses the given bundle, or the cached inactive-email bundle when the argument is null. It
     * builds login data with a null second builder argument and token type "9". siteId and
     * homeZone read 0 when absent.
     */
    @Override
    public UserLoginData generateUserLoginDataFromSP(Bundle inactiveEmailBundle) {
        LogX.i(TAG, "generateUserLoginDataFromSP", true);
        Bundle bundle = inactiveEmailBundle;
        if (bundle == null) {
            bundle = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getInactiveEmailBundle();
        }
        String loginName = bundle.getString("userName");
        String loginId = bundle.getString("loginID");
        int siteId = bundle.getInt("siteId");
        String siteDomain = bundle.getString("siteDomain");
        String oauthDomain = bundle.getString("oauthDomain");
        int homeZone = bundle.getInt("homeZone", 0);
        UserLoginData.Builder builder = new UserLoginData.Builder(loginName, null)
                .addReqTokenTypeInfo("9")
                .addSiteIDInfo(siteId)
                .addLoginIDInfo(loginId).addSiteDomain(siteDomain).
                        addOauthDomain(oauthDomain)
                .addHomeZone(homeZone);
        return builder.build();
    }

    /**
     * Null until a login succeeds, unless it is set from outside through setLoginSuccessBundle.
     */
    public Bundle getLoginSuccessBundle() {
        return mLoginSuccessBundle;
    }

    public void setLoginSuccessBundle(Bundle loginSuccessBundle) {
        mLoginSuccessBundle = loginSuccessBundle;
    }

    /**
     * Re-checks needShowMarketAgreement; when it holds, the marker key is deleted before the
     * advert agreement screen starts. Because needShowMarketAgreement requires that key to exist,
     * a second call with the same userId goes to the guide view unless the key has been stored
     * again.
     */
    @Override
    public void dealAgreementForAdvert(Bundle bundle) {
        LogX.i(TAG, "dealAgreementForAdvert", true);
        if (bundle == null) {
            return;
        }
        String userID = bundle.getString("userId");
        Context context = ApplicationContext.getInstance().getContext();
        if (needShowMarketAgreement(bundle)) {
            LogX.i(TAG, "delete show_market_agreement info", true);
            String userIDEncode = SHA256.getSHA256str(userID);
            if (MarketAgreementPreferences.getInstance(context).containsMatketAgreementKey(userIDEncode)) {
                MarketAgreementPreferences.getInstance(context).deleteMatketAgreementKey(userIDEncode);
            }
            LogX.i(TAG, "start AgreementForAdvertActivity", true);
            startAgreementForAdvertActivity(bundle);
        } else {
            mView.dealAfterGuideView(bundle);
        }
    }

    /**
     * True only when all of these hold: the country's marketing agreement position is 1, the
     * site's agreement id list contains "10", DataAnalyseUtil.isFromOOBE() is false, and a marker
     * keyed by the SHA-256 of userId exists in MarketAgreementPreferences. A null bundle gives
     * false, and a missing siteId is looked up as 0.
     */
    @Override
    public boolean needShowMarketAgreement(Bundle bundle) {
        LogX.i(TAG, "needShowMarketAgreement", true);
        if (bundle == null) {
            return false;
        }
        String countryISOCode = bundle.getString("countryIsoCode");
        int siteId = bundle.getInt("siteId");
        String userID = bundle.getString("userId");
        Context context = ApplicationContext.getInstance().getContext();
        boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        int marketAgrFlag = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryISOCode);
        if (marketAgrFlag == 1) {
            LogX.i(TAG, "marketAgrFlag:" + marketAgrFlag, true);
            ArrayList<String> autoCheckIDLisrt = SiteCountryDataManager.getInstance()
                    .getAgreementIds(countryISOCode, siteId);
            String userIDEncode = SHA256.getSHA256str(userID);
            boolean isShowed = MarketAgreementPreferences.getInstance(context).containsMatketAgreementKey(userIDEncode);
            return autoCheckIDLisrt.contains("10")
                    && !isFromOOBE && isShowed;
        } else {
            return false;
        }
    }

    /**
     * Writes a fresh transID into the caller's bundle itself, then copies the whole bundle into
     * the intent along with a source marker. The screen starts under code 8002.
     */
    @Override
    public void startAgreementForAdvertActivity(Bundle bundle) {
        LogX.i(TAG, "startAgreementForAdvertActivity", true);
        Intent intent = new Intent();
        Context context = ApplicationContext.getInstance().getContext();
        intent.setClassName(context, AgreementForAdvertActivity.class.getName());
        intent.putExtra("to_agreementAdvertActivity_source",
                "isFromEmailCenter");
        bundle.putString("transID", BaseUtil.createNewTransID(context));
        intent.putExtras(bundle);
        mView.startActivityInView(8002, intent);
    }
}
