/*
 * Drives the set-password step of account registration. It wraps the shared RegisterData in a
 * RegisterAccountEngine for phone sign-ups and hands email sign-ups to RegisterPresenterHelper. It
 * also runs child-mode and third-party-bind use cases through UseCaseHandler and sends their
 * callback results to the view. init must run first: it captures the intent extras into mBundle,
 * which registerPhone and registerEmail later pass on. Market-agreement handling is split in two:
 * dealMarketAgr saves a timestamp under the hashed user id, and needShowMarketAgreement later
 * requires that key to exist.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.sp.MarketAgreementPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.SHA256;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.engine.RegisterAccountEngine;
import com.huawei.hwid20.engine.RegisterAccountView;
import com.huawei.hwid20.usecase.BindThird2AcctCase;
import com.huawei.hwid20.usecase.OpenChildModeCase;

import java.util.ArrayList;

public class RegisterSetPwdPresenter extends RegisterSetPwdContract.Presenter {
    private static final String TAG = "RegisterSetPwdPresenter";

    /**
     * Built in the constructor over the same RegisterData this presenter holds, so both see the
     * same registration state; it is given the view passed to setRegisterAccountView.
     */
    private RegisterAccountEngine mRegisterAccountEngine;

    private UseCaseHandler mUseCaseHandler;

    private RegisterSetPwdContract.View view;

    private RegisterData mRegisterData;

    /**
     * Holds the extras captured by init, and is still null if init never stored them;
     * registerPhone creates an empty bundle in that case, and registerEmail passes the field on as
     * it is.
     */
    private Bundle mBundle;

    /**
     * Used both as the context for the in-memory account cache and as the activity passed to
     * RegisterPresenterHelper for email registration.
     */
    private Base20Activity mContext;

    public RegisterSetPwdPresenter(Base20Activity context, UseCaseHandler useCaseHandler,
                                   RegisterSetPwdContract.View view, RegisterData mRegisterData) {
        super(null);
        this.mUseCaseHandler = useCaseHandler;
        this.view = view;
        this.mRegisterData = mRegisterData;
        this.mContext = context;
        mRegisterAccountEngine = new RegisterAccountEngine(mRegisterData);
    }

    @Override
    public void setRegisterAccountView(RegisterAccountView registerAccountView) {
        mRegisterAccountEngine.setRegisterAccountView(registerAccountView);
    }

    @Override
    public void openChildMode(boolean isOpen, final Bundle bundle) {
        // The request takes the currently cached account, the isOpen flag, two fixed true flags
        // and the guardian account from RegisterData.
        mUseCaseHandler.execute(new OpenChildModeCase(),
                new OpenChildModeCase.RequestValues(
                        HwIDMemCache.getInstance(
                                mContext.getApplicationContext()).getHwAccount(),
                        isOpen, true, true, mRegisterData.mGuardianAccount), new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // The account is read from the cache again when the callback fires, rather
                        // than reusing the instance read when the request was built.
                        view.startOpenChildMode(HwIDMemCache.getInstance(
                                mContext.getApplicationContext()).getHwAccount(),
                                mRegisterData.mGuardianAccount);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "ShowOpenChildModeDialogTask onError, not need show OpenChildModeDialog", true);
                        // On failure the child-mode step is dropped, and the phone
                        // registration/login flow is finished with the error bundle.
                        view.finishPhoneRegLogin(bundle);
                    }
                });
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init pwd pre", true);
        // A missing intent or RegisterData exits with result code 0 and no data, and mBundle is
        // left untouched.
        if (intent == null || mRegisterData == null) {
            view.exit(0, null);
        } else {
            mBundle = intent.getExtras();
        }
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume pwd pre", true);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    void registerPhone() {
        view.showProgressDialog();
        // Normal, third-party and bind-phone registrations all count as the normal path; any other
        // registration mode passes false to the engine.
        boolean isNormalRegister = mRegisterData.isNormalPhoneRegister() || mRegisterData.isThirdPhoneRegister() || mRegisterData.isBindPhoneRegister();
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // Because mBundle is reused across calls, this "Activity" entry is overwritten each time
        // rather than added again.
        mBundle.putString("Activity", RegisterSetPwdActivity.class.getSimpleName());
        mRegisterAccountEngine.registerAccount(mBundle, -1, "", "", isNormalRegister);

    }

    @Override
    void bindThirdAcc(final Activity context, final String userName, final HwAccountConstants.ThirdAccountType loginAccountType, final String accountId, final String thirdOpenID, final String thirdAccessToken,
                      final String secondaryName, final String transId, final Bundle loginBundle, final int result, final String agrRefVer, final boolean isFromRegister) {
        // Without a login bundle nothing runs, and the view gets no success or failure callback.
        if (loginBundle == null) {
            return;
        }
        LogX.i(TAG, "bindThirdAcc start.", true);
        // The site domain defaults to an empty string and the site id to 0 when the login bundle
        // lacks them.
        String siteDomain = loginBundle.getString("siteDomain", "");
        int siteId = loginBundle.getInt("siteId", 0);
        mUseCaseHandler.execute(new BindThird2AcctCase(userName, secondaryName), new BindThird2AcctCase.RequestValues(accountId,
                        thirdOpenID, thirdAccessToken, agrRefVer, "", siteId, siteDomain),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.bindThird2Suc(bundle);
                        // On success the view is told first, then the bind-third-account activity
                        // is started for a result using the caller's request code.
                        Intent intent = GetCommonIntent.getStartBindThirdActivity(loginAccountType, thirdOpenID,
                                transId, thirdAccessToken, false, loginBundle);
                        context.startActivityForResult(intent, result);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                        // An error is treated like success only when all of these hold: the call
                        // came from registration, the server responded, and the error code is
                        // 70005004. Any other error, including 70005004 outside registration,
                        // reports failure with the user name.
                        if (isFromRegister && errorStatus != null && isRequestSuccess && 70005004 == errorStatus.getErrorCode()) {
                            view.bindThird2Suc(bundle);
                            Intent intent = GetCommonIntent.getStartBindThirdActivity(loginAccountType, thirdOpenID,
                                    transId, thirdAccessToken, false, loginBundle);
                            context.startActivityForResult(intent, result);
                        } else {
                            view.bindThird2Fail(bundle, userName);
                        }
                    }
                });
    }

    @Override
    void registerEmail() {
        LogX.i(TAG, "Enter onSetLaterClicked, begin register email account", true);
        view.showProgressDialog();
        RegisterPresenterHelper.executeRegisterEmail(mContext, view, mUseCaseHandler, mRegisterData, mBundle);
    }

    /**
     * With no cached account the country code stays empty, and SiteCountryDataManager decides the
     * result for that empty code.
     */
    public boolean isGuideOpenCloud() {
        HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
        String iSOCountryCode = "";
        if (hwAccount != null) {
            iSOCountryCode = hwAccount.getIsoCountryCode();
        }
        return SiteCountryDataManager.getInstance().isGuidOpenHiCloud(iSOCountryCode);
    }

    /**
     * Falls back to a fixed account-manager class name when the "topActivity" extra is null or
     * empty. For example, an intent without that extra returns the default, while one holding
     * "a.B" returns "a.B".
     */
    protected String getReLoginClassName(Intent myIntent) {
        String topActivity = myIntent.getStringExtra("topActivity");
        if (TextUtils.isEmpty(topActivity)) {
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.huawei.hwid.manager.AccountManagerActivity";
        } else {
            LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(topActivity), true);
            return topActivity;
        }
    }

    /**
     * Returns true only when every condition passes: the bundle is non-null, the country's
     * marketing position flag is 1, and the agreement ids for that country and the view's site id
     * contain "10". The start must also be outside OOBE and not a child start, and a saved key
     * must exist for the SHA-256 of "userId".
     */
    public boolean needShowMarketAgreement(Bundle result, int startWay) {
        LogX.i(TAG, "needShowMarketAgreement", true);
        if (result == null) {
            LogX.i(TAG, "bundle is null", true);
            return false;
        }
        String countryCode = result.getString("countryIsoCode", "");
        int restype = view.getSiteId();
        boolean isOOBE = DataAnalyseUtil.isFromOOBE();
        int marketAgrFlag = SiteCountryDataManager.getInstance()
                .getMarketingAgrPositionByCountryISOCode(countryCode);
        boolean isChild = false;
        // The range check runs before indexing values(), so an out-of-range startWay such as -1
        // counts as a non-child start instead of throwing.
        if (startWay >= 0 && startWay < HwAccountConstants.StartActivityWay
                .values().length
                && HwAccountConstants.StartActivityWay.FromChildrenMgr == HwAccountConstants.StartActivityWay
                .values()[startWay]) {
            LogX.i(TAG, "is child register", true);
            isChild = true;
        }
        if (marketAgrFlag == 1) {
            LogX.i(TAG, "marketAgrFlag:" + marketAgrFlag, true);
            ArrayList<String> agrArrayList = SiteCountryDataManager
                    .getInstance().getAgreementIds(countryCode, restype);
            // The user id is hashed the same way dealMarketAgr hashes it when saving, so the
            // lookup finds entries that method wrote.
            String userName = SHA256.getSHA256str(result.getString("userId"));
            boolean isKeyExist = MarketAgreementPreferences.getInstance(ApplicationContext.getInstance().getContext()).containsMatketAgreementKey(userName);
            if (agrArrayList.contains("10") && !isOOBE
                    && !isChild && isKeyExist) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the current time under the SHA-256 of the user id. This happens only when the country
     * flag is 1, the agreement ids contain "10", the start is outside OOBE and "userId" is
     * non-empty. Unlike needShowMarketAgreement, this method does not check for a child start.
     */
    public void dealMarketAgr(Bundle result) {
        LogX.i(TAG, "dealMarketAgr", true);
        if (result == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        String countryCode = result.getString("countryIsoCode", "");
        int restype = view.getSiteId();
        Context context = ApplicationContext.getInstance().getContext();
        int marketAgrFlag = SiteCountryDataManager.getInstance()
                .getMarketingAgrPositionByCountryISOCode(countryCode);
        if (marketAgrFlag == 1) {
            LogX.i(TAG, "marketAgrFlag:" + marketAgrFlag, true);
            ArrayList<String> agrArrayList = SiteCountryDataManager
                    .getInstance().getAgreementIds(countryCode, restype);
            String userName = result.getString("userId");
            boolean isOOBE = DataAnalyseUtil.isFromOOBE();
            // Stored in whole seconds: a clock reading of 1700000000123 ms is saved as
            // "1700000000".
            long currentTime = System.currentTimeMillis() / 1000;
            if (agrArrayList.contains("10") && !isOOBE
                    && userName != null && !"".equals(userName)) {
                MarketAgreementPreferences.getInstance(context).saveMarketString(SHA256.getSHA256str(userName),
                        String.valueOf(currentTime));
            }
        }
    }
}
