/*
 * Drives the set-password step of account registration. It holds the activity, view, use case
 * handler and RegisterData it is given, and it turns view actions into registration or binding
 * work. Email registration goes through RegisterPresenterHelper, and phone registration goes
 * through a RegisterAccountEngine built from the same RegisterData. Third-party binding and the
 * child mode check run as use cases whose callbacks report back to the view. The market agreement
 * helpers decide, per country and site, whether to store a hashed user id or show an agreement
 * prompt. init should run first so that extras holds the intent's extras.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.accountregister.RegisterSetPwdActivity;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;
import com.hihonor.hnid20.usecase.OpenChildModeCase;

import java.util.ArrayList;
import java.util.List;

public class RegisterSetPwdPresenter extends BaseAccountTask {
    public Base20Activity activity;

    public RegisterSetPwdView view;

    public UseCaseHandler useCaseHandler;

    /**
     * Null until init sees a non-null intent and registerData; registerPhone replaces null with an
     * empty Bundle and adds an entry that stays for later calls.
     */
    public Bundle extras;

    public RegisterData registerData;

    /**
     * Handles phone registration; its view is supplied through setRegisterAccountView.
     */
    public RegisterAccountEngine registerFlow;


    /**
     * RegisterSetPwdPresenter
     *
     * @param activity Base20Activity
     * @param handler UseCaseHandler
     * @param view RegisterSetPwdView
     * @param registerData RegisterData
     */
    public RegisterSetPwdPresenter(Base20Activity activity, UseCaseHandler handler, RegisterSetPwdView view,
                                   RegisterData registerData) {
        super(null);
        this.useCaseHandler = handler;
        this.view = view;
        this.registerData = registerData;
        this.activity = activity;
        this.registerFlow = new RegisterAccountEngine(registerData);
    }

    @Override
    public void init(Intent intent) {
        LogX.i("RegisterSetPwdPresenter", "init pwd pre", true);

        // If either the intent or registerData is null, the view exits with RESULT_CANCELED and
        // extras keeps its earlier value.
        if (intent != null && registerData != null) {
            extras = intent.getExtras();
        } else {
            view.exit(Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * Stores the current time in seconds under the SHA-256 of userId in
     * MarketAgreementPreferences. This happens only when the country's position flag is 1, the
     * country and site agreement ids contain "10", entry is not from OOBE, and userId is
     * non-empty; a missing countryIsoCode is looked up as "".
     */
    public void dealMarketAgreement(Bundle bundle) {
        LogX.i("RegisterSetPwdPresenter", "dealMarketAgr", true);
        if (bundle == null) {
            LogX.i("RegisterSetPwdPresenter", "bundle is null", true);
            return;
        }
        String countryCode = bundle.getString("countryIsoCode", "");
        int siteId = view.getSiteId();
        Context context = ApplicationContext.getInstance().getContext();
        int marketAgrFlag =
                SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryCode);
        if (marketAgrFlag == 1) {
            LogX.i("RegisterSetPwdPresenter", "marketAgrFlag:" + marketAgrFlag, true);
            ArrayList<String> agrIds = SiteCountryDataManager.getInstance().getAgreementIds(countryCode,
                    siteId);
            String userId = bundle.getString("userId");
            boolean isOOBEEntry = DataAnalyseUtil.isFromOOBE();
            // Integer division drops milliseconds, e.g. 12,345 ms becomes 12 s.
            long marketRightsTime = System.currentTimeMillis() / 1000;
            if (agrIds.contains("10") && !isOOBEEntry) {
                if (userId != null && !"".equals(userId)) {
                    MarketAgreementPreferences.getInstance(context)
                            .saveMarketString(Sha256Utils.sha256(userId), String.valueOf(marketRightsTime));
                }
            }
        }
    }

    /**
     * Returns true only when all of these hold: the country flag is 1, the agreement ids contain
     * "10", entry is neither from OOBE nor a child registration, a key exists for the hashed
     * userId (the kind dealMarketAgreement writes), and "useragrs" holds no agreed "10" entry.
     */
    public boolean needShowMarketAgreement(Bundle bundle, int startActivityWay) {
        LogX.i("RegisterSetPwdPresenter", "needShowMarketAgreement", true);
        if (bundle == null) {
            LogX.i("RegisterSetPwdPresenter", "bundle is null", true);
            return false;
        }
        boolean isTipsDialogExits = false;
        boolean isChildRegister = false;
        String countryCode = bundle.getString("countryIsoCode", "");
        int siteId = view.getSiteId();
        boolean isOOBEEntry = DataAnalyseUtil.isFromOOBE();
        int marketAgrFlag =
                SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryCode);

        // startActivityWay is read as an ordinal of StartActivityWay; for example, -1 is out of
        // range and counts as not a child registration.
        if (isChildRegisterMatched(startActivityWay)) {
            LogX.i("RegisterSetPwdPresenter", "is child register", true);
            isChildRegister = true;
        }

        if (marketAgrFlag == 1) {
            LogX.i("RegisterSetPwdPresenter", "marketAgrFlag:" + marketAgrFlag, true);
            ArrayList<String> agrIds = SiteCountryDataManager.getInstance().getAgreementIds(countryCode,
                    siteId);
            String userId = bundle.getString("userId");
            String userIdHash = Sha256Utils.sha256(userId);
            MarketAgreementPreferences marketAgreementPreferences = MarketAgreementPreferences
                    .getInstance(ApplicationContext.getInstance().getContext());
            isTipsDialogExits = marketAgreementPreferences.containsMatketAgreementKey(userIdHash);
            if (agrIds.contains("10") && !isOOBEEntry && !isChildRegister) {
                if (isTipsDialogExits && !hasAgreedMarketAgreement(bundle)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isChildRegisterMatched(int startWay) {
        // The bounds checks run before indexing, so a negative or too-large value gives false
        // instead of ArrayIndexOutOfBoundsException.
        return startWay >= 0
                && startWay < HnAccountConstants.StartActivityWay.values().length
                && HnAccountConstants.StartActivityWay.FromChildrenMgr
                == HnAccountConstants.StartActivityWay.values()[startWay];
    }

    public final boolean hasAgreedMarketAgreement(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        // A missing or empty "useragrs" list becomes an empty list, giving false; null entries are
        // skipped, and the first agreement with id "10" and status "agree" gives true.
        ArrayList<Agreement> agreements = bundle.getParcelableArrayList("useragrs");
        List<Agreement> agreementList = CollectionUtil.isEmpty(agreements) ? new ArrayList<>() : agreements;
        for (Agreement agreement : agreementList) {
            if (agreement != null && "10".equals(agreement.getId())
                    && "agree".equals(agreement.getAgreeStatus())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void resume() {
        // Only logs; nothing is refreshed on resume.
        LogX.i("RegisterSetPwdPresenter", "resume pwd pre", true);

    }

    public void registerEmailAccount() {
        LogX.i("RegisterSetPwdPresenter", "Enter onSetLaterClicked, begin register email account",
                true);

        // The progress dialog is shown before the request is handed to the helper.
        view.showProgressDialog();

        // Type 3 is written into the shared registerData before the helper reads it;
        // registerEmailAccountDirect leaves the type as is and calls executeRegisterEmail instead.
        registerData.setType(3);
        RegisterPresenterHelper.executeRegisterEmailSimple(activity, view, useCaseHandler, registerData, extras);
    }

    public void registerEmailAccountDirect() {
        LogX.i("RegisterSetPwdPresenter", "Enter onSetLaterClicked, begin register email account",
                true);

        view.showProgressDialog();
        RegisterPresenterHelper.executeRegisterEmail(activity, view, useCaseHandler, registerData, extras);
    }

    /**
     * bindAccount
     *
     * @param activity Activity
     * @param accountName String
     * @param userID ThirdAccountType
     * @param openId String
     * @param accessToken String
     * @param accessTokenSecret String
     * @param loginChannel String
     * @param loginChannelName String
     * @param bundle Bundle
     * @param requestCode int
     * @param encryUserInfo String
     * @param isThird boolean
     * @param deviceId String
     */
    public void bindThirdAccount(final Activity activity, final String accountName,
                                 final HnAccountConstants.ThirdAccountType userID, final String openId,
                                 final String accessToken, final String accessTokenSecret, final String loginChannel,
                                 final String loginChannelName, final Bundle bundle, final int requestCode,
                                 final String encryUserInfo, boolean isThird, String deviceId) {
        // A null bundle returns without calling the view or starting the use case.
        if (bundle == null) {
            return;
        }
        LogX.i("RegisterSetPwdPresenter", "bindThirdAcc start.", true);
        // The site domain and id come from the bundle, defaulting to "" and 0.
        String domain = bundle.getString("siteDomain", "");
        int siteId = bundle.getInt("siteId", 0);
        useCaseHandler.execute(new BindThird2AcctCase(accountName, loginChannel),
                new BindThird2AcctCase.RequestValues(openId, accessToken, accessTokenSecret, encryUserInfo,
                        "", siteId, domain, deviceId),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle responseValue) {
                        // On success the view is told first, then the bind success screen is
                        // started for requestCode on the activity parameter, not the activity
                        // field.
                        view.bindThird2Suc(responseValue);
                        Intent intent =
                                AccountIntentFactory.getBindThirdAccountSuccessIntent(userID, accessToken,
                                        loginChannelName, accessTokenSecret, false, bundle);
                        activity.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onError(Bundle respValue) {
                        // If the error bundle has no "requestError", status is null and only the
                        // failure branch can run.
                        ErrorStatus status = (ErrorStatus) respValue.getParcelable("requestError");
                        boolean isSendSMSSuccess =
                                respValue.getBoolean("isRequestSuccess", false);

                        // When isThird is true, isRequestSuccess is true and the code is 70005004,
                        // the error is handled like success. Code 70005006 is handled like success
                        // whatever isThird is. Other cases fail, e.g. 70005004 with isThird false
                        // reaches bindThird2Fail with accountName.
                        if (isThird && null != status && isSendSMSSuccess
                                && 70005004 == status.getErrorCode()) {
                            view.bindThird2Suc(respValue);
                            Intent intent =
                                    AccountIntentFactory.getBindThirdAccountSuccessIntent(userID, accessToken,
                                            loginChannelName, accessTokenSecret, false, bundle);
                            activity.startActivityForResult(intent, requestCode);
                            return;
                        }

                        if (null != status && status.getErrorCode() == 70005006) {
                            LogX.i("RegisterSetPwdPresenter", "bindThirdAcc onSuccess", true);
                            view.bindThird2Suc(respValue);
                            Intent intent =
                                    AccountIntentFactory.getBindThirdAccountSuccessIntent(userID, accessToken,
                                            loginChannelName, accessTokenSecret, false, bundle);
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            view.bindThird2Fail(respValue, accountName);
                        }
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        UseCase.UseCaseCallback.super.onProcess(bundle);
                    }
                });
    }

    public void checkOpenChildMode(boolean isLogin, Bundle bundle) {
        // The request takes the account cached in HnIDMemCache, isLogin, two true flags and the
        // guardian account from registerData.
        OpenChildModeCase.RequestValues requestValues = new OpenChildModeCase.RequestValues(
                HnIDMemCache.getInstance(activity.getApplicationContext()).getHnAccount(), isLogin, true,
                true, registerData.mGuardianAccount);
        useCaseHandler.execute(new OpenChildModeCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle respValue) {
                LogX.i("RegisterSetPwdPresenter",
                        "ShowOpenChildModeDialogTask onError, not need show OpenChildModeDialog", true);
                // Any error ends the flow through finishPhoneRegLogin with the error bundle.
                view.finishPhoneRegLogin(respValue);
            }

            @Override
            public void onProcess(Bundle bundle) {
                UseCase.UseCaseCallback.super.onProcess(bundle);
            }

            @Override
            public void onSuccess(Bundle responseValue) {
                // The account is read again from the cache when the callback runs, not taken from
                // the request values.
                view.startOpenChildMode(
                        HnIDMemCache.getInstance(activity.getApplicationContext()).getHnAccount(),
                        registerData.mGuardianAccount);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs; results are not acted on here.
        LogX.i("RegisterSetPwdPresenter", "onActivityResult", true);
    }

    public String getTopActivity(Intent intent) {
        // intent must be non-null; a missing or empty "topActivity" extra falls back to the
        // AccountManagerActivity class name, and a present value is logged only through
        // Proguard.getProguard.
        String back = intent.getStringExtra("topActivity");
        if (TextUtils.isEmpty(back)) {
            LogX.v("RegisterSetPwdPresenter", "mTopActivity isEmpty AccountManagerActivity", true);
            back = "com.hihonor.hnid.manager.AccountManagerActivity";
        } else {
            LogX.v("RegisterSetPwdPresenter", "mTopActivity:" + Proguard.getProguard(back), true);
        }
        return back;
    }

    public void registerPhone() {
        view.showProgressDialog();
        // Registration counts as "with Pha" for the types checked by isTypeZero, isTypeTwo and
        // isTypeFour; any other type passes false.
        boolean isRegWithPha = registerData.isTypeZero() || registerData.isTypeTwo()
                || registerData.isTypeFour();

        if (extras == null) {
            extras = new Bundle();
        }

        // Overwrites any earlier "Activity" value with the simple name of RegisterSetPwdActivity,
        // and the change stays in extras.
        extras.putString("Activity", RegisterSetPwdActivity.class.getSimpleName());

        registerFlow.startRegister(extras, -1, "", "", isRegWithPha);
    }

    public void setRegisterAccountView(RegisterAccountView registePopuptView) {
        // Should be called before registerPhone so the engine has a view to report to.
        registerFlow.setView(registePopuptView);
    }
}
