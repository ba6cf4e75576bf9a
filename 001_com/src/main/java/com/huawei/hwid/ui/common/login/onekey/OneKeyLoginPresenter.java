/*
 * Drives a one-key phone-number login screen: the constructor reads launch options from the view's
 * intent, onCreate builds or reuses an operator-specific client and fills the view, and
 * oneKeyLogin starts the login chain. The chain calls prefetchNumber on the client, then runs
 * VerifyCarrierTokenCase through the use-case handler, and the returned flag picks either
 * registration through RegisterData and RegisterEngine or SMS login through LoginBySmsEngine.
 * onActivityResult receives the results of screens launched later and decides how the view reports
 * success and closes. Flags such as isFromOobe, isFromSystemSetting and isFromThird are set in the
 * constructor and steer both the layout and the result handling. onCreate must run before
 * oneKeyLogin, because the login chain calls the client that onCreate creates.
 */
package com.huawei.hwid.ui.common.login.onekey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.usecase.model.SupportOperModel;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.Operator;
import com.huawei.hwid.common.util.OperatorUtil;
import com.huawei.hwid.common.util.PhoneUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.onekey.api.ResultApi;
import com.huawei.hwid.ui.common.login.onekey.client.OneKeyLoginSdkFactory;
import com.huawei.hwid.ui.common.login.onekey.client.api.IOneKeyLoginClient;
import com.huawei.hwid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.huawei.hwid.ui.common.login.onekey.entity.Result;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.hwid20.usecase.VerifyCarrierTokenCase;
import com.huawei.hwid20.usecase.welmevia.CarrierData;
import com.huawei.hwid20.usecase.welmevia.UpRspCarrierData;

import shared.modules.account.GetUserAgrsEngine;
import shared.modules.account.base.dialogs.AccountDialogs;
import shared.modules.login.agreement.AgreementTextUtil;
import shared.modules.login.engine.RegisterEngine;
import shared.modules.login.engine.sms.LoginBySmsEngine;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the presenter side of OneKeyLoginContract; every UI change goes through
 * oneKeyLoginView, and the network and account work goes through the engines and the use case held
 * in the fields below.
 */
public class OneKeyLoginPresenter implements OneKeyLoginContract.Presenter {
    /**
     * Milliseconds the agreement tip stays visible after oneKeyLogin is tapped without the
     * agreement accepted.
     */
    public static final int DELAY_MILLIS = 2000;
    /**
     * Passed to oneKeyLoginClient.init when initOneKeyLogin creates the client.
     */
    public static final boolean DEFAULT_DEBUG_MODE = true;
    public static final String TAG = OneKeyLoginPresenter.class.getSimpleName();
    public final OneKeyLoginContract.View oneKeyLoginView;
    /**
     * Extras of the launch intent, captured once; register wraps them in a SafeBundle to build
     * RegisterData.
     */
    public final Bundle oneKeyBundle;
    public final LoginBySmsEngine loginBySMSEngine;
    public String channelId;
    public String clientId;
    public IOneKeyLoginClient oneKeyLoginClient;
    public final UseCaseHandler useCaseHandler;
    public String oauthDomain;
    public String siteDomain;
    public int homeZone;
    /**
     * Starts empty, but the constructor overwrites it with the intent extra, which is null when
     * the extra is absent.
     */
    public String transId = "";
    public TransInfo transInfo = new TransInfo("", "", "");
    public String requestTokenType;
    public String callingPackageName = "";
    public String loginLevel;
    public boolean isGoToAccountCenterLoginSuc;
    public boolean isStartForGoToAccountCenter;
    public boolean isFromSystemSetting;
    public boolean isFromThird;
    public boolean isFromOobe;
    /**
     * Set from the carrier-token flag: true only for flag 2 and false for every other outcome.
     */
    public boolean isExistingUsers;
    public String thirdAccountType;
    /**
     * Maps third-account type codes to drawable ids; it is filled by initThirdLogo during
     * onCreate, so any lookup made before that returns 0.
     */
    public final Map<String, Integer> thirdLogos = new HashMap<String, Integer>();
    public GetUserAgrsEngine mGetUserAgrsEngine;

    public OneKeyLoginPresenter(OneKeyLoginContract.View oneKeyLoginView) {
        this.oneKeyLoginView = oneKeyLoginView;

        // Reads every launch option from the view's intent, so the view must already hold its
        // intent when the presenter is built.
        Intent its = oneKeyLoginView.getIntent();
        oneKeyBundle = its.getExtras();

        clientId = its.getStringExtra("KEY_APP_ID");
        channelId = its.getStringExtra("loginChannel");
        transId = its.getStringExtra("transID");
        // A serialized TransInfo extra takes priority; otherwise one is built from transId, the
        // fixed type "loginbysms" and the calling app's package name.
        if (its.getSerializableExtra("transinfo") != null) {
            transInfo = (TransInfo)its.getSerializableExtra("transinfo");
        } else {
            transInfo = new TransInfo(transId, "loginbysms",
                    BaseUtil.getCallAppPackageName(its, oneKeyLoginView.getActivity()));
        }
        // The token type falls back from FLAG_RQUEST_TOKEN_TYPE to requestTokenType and then to
        // HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE.
        requestTokenType = its.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        if (TextUtils.isEmpty(requestTokenType)) {
            requestTokenType = its.getStringExtra("requestTokenType");
        }
        if (TextUtils.isEmpty(requestTokenType)) {
            requestTokenType = HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
        }
        // "1" is passed as the second argument here; a level equal to "1" later sends registration
        // to the set-password screen.
        loginLevel = LoginLevelUtils.getAccountLoginLevel(its, "1");
        LogX.i(TAG, "onCreate loginLevel:" + loginLevel, true);
        isGoToAccountCenterLoginSuc = its.getBooleanExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", false);
        isStartForGoToAccountCenter = its.getBooleanExtra("START_FOR_GOTO_ACCOUNTCENTER", false);
        isFromSystemSetting = its.getBooleanExtra("fromSystemSetting", false);
        isFromThird = its.getBooleanExtra("isFromThird", false);
        // When the caller supplies no package name, the activity's business package name is used
        // instead; the result decides isFromOobe and can also set isFromSystemSetting.
        callingPackageName = its.getStringExtra("callingpackage");
        if (callingPackageName == null) {
            callingPackageName = BaseUtil.getBusinessPackageName(oneKeyLoginView.getActivity());
        }
        isFromOobe = "oobe".equalsIgnoreCase(callingPackageName);
        // An explicit fromSystemSetting extra wins; otherwise a caller package of
        // com.android.settings also counts as a launch from system settings.
        if (!isFromSystemSetting) {
            isFromSystemSetting = "com.android.settings".equalsIgnoreCase(callingPackageName);
        }
        thirdAccountType = its.getStringExtra("delthirdtype");
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // The SMS engine shares clientId, channelId and the view, and receives the resolved token
        // type before any login runs.
        loginBySMSEngine = new LoginBySmsEngine(clientId,channelId,oneKeyLoginView);
        loginBySMSEngine.setRequestTokenType(requestTokenType);
        mGetUserAgrsEngine = new GetUserAgrsEngine(oneKeyLoginView);
    }

    private Context getContext() {
        return oneKeyLoginView.getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 8226, any result other than a cancel notifies ForgetPwdNotifier with 1001.
        if (requestCode == 8226) {
            if (resultCode != Activity.RESULT_CANCELED) {
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
            }
        } else if (requestCode == 8227) {
            // For 8227, result 9877 skips the OOBE step and closes at once; a cancel whose data
            // carries isSuccess=true also skips OOBE but leaves the screen open, and RESULT_OK
            // passes the data back and closes.
            if (resultCode == 9877) {
                oneKeyLoginView.oobeSkip();
                oneKeyLoginView.finishUi();
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED && data != null &&
                    data.getBooleanExtra("isSuccess", false)) {
                oneKeyLoginView.oobeSkip();
            }
            if (resultCode == Activity.RESULT_OK) {
                oneKeyLoginView.setSuccessResult(resultCode, data);
                oneKeyLoginView.finishUi();
            }
        } else if (requestCode == 8228) {
            if (resultCode == Activity.RESULT_OK) {
                oneKeyLoginView.finishUi();
            }
        } else if (requestCode == 8230) {
            // For 8230, -1 (the value of RESULT_OK) saves the memory cache to the database and
            // hands the returned extras, which may be null, to the SMS engine; any other result
            // clears the cached account.
            if (resultCode == -1) {
                HwIDMemCache.getInstance(getContext()).saveCacheToDB();
                Bundle  bundle = null == data ? null : data.getExtras();
                loginBySMSEngine.handleAgreementResult(bundle, true);
            } else {
                LogX.i(TAG, "processUpdateAgreementRequest refused", true);
                HwIDMemCache.getInstance(getContext()).clearCacheAccount();
            }
        } else if (requestCode == 8229 || requestCode == 8231 || requestCode == 90000) {
            // For 8229, 8231 and 90000, only -1 or 9994 count as success. A system-settings launch
            // that is not a third-party bind jumps to the account center, and every other path
            // returns the data; in each success case the broadcast is sent before the screen
            // closes.
            if (resultCode == -1 || resultCode == 9994) {
                if (isFromOobe) {
                    oneKeyLoginView.setSuccessResult(resultCode, data);
                } else if (isFromSystemSetting) {
                    if (isFromThird) {
                        oneKeyLoginView.setSuccessResult(resultCode, data);
                    } else {
                        oneKeyLoginView.jumpAccountCenter();
                    }
                } else {
                    oneKeyLoginView.setSuccessResult(resultCode, data);
                }
                sendLoginSuccessBroadcast();
                oneKeyLoginView.finishUi();
            }
        }
    }

    @Override
    public void onCreate() {
        initOneKeyLogin();
        // Operator UN closes this screen and hands over to the other login way; the layout is
        // built only when a client exists, and initOneKeyLogin leaves it null on a first run that
        // finds no operator config.
        if(OperatorUtil.getOperator() == Operator.UN) {
            oneKeyLoginView.finishUi();
            otherLoginWay();
        } else if (oneKeyLoginClient != null) {
            initThirdLogo();
            initContentLayout();
        }
    }

    @Override
    public void onDestroy() {
        // Only launches from OOBE need any work when the screen is destroyed.
        if (isFromOobe) {
            // In universal mode the OOBE flow ends the whole process
            if (DataAnalyseUtil.isUniversal()) {
                LogX.i(TAG, "is universal", true);
                Process.killProcess(Process.myPid());
            } else {
                // Outside universal mode the process stays alive, and only the recorded
                // start-activity way is reset to Default with 0.
                LogX.i(TAG, "set StartActivityWay default ", true);
                DataAnalyseUtil.setFromWay(HwAccountConstants.StartActivityWay.Default, 0);
            }
        }
    }

    /**
     * Only type codes "22" and "32" get logos; getThirdLogoResId returns 0 for any other code.
     */
    private void initThirdLogo() {
        thirdLogos.put("22", R.drawable.bind_ic_weixin);
        thirdLogos.put("32", R.drawable.bind_ic_huawei);
    }

    /**
     * Switches from the loading state to the content state and shows the number from
     * PhoneUtil.getAnonymousPhoneNumber(6) inside a formatted string.
     */
    private void initContentLayout() {
        oneKeyLoginView.setLoadingViewState(false);
        oneKeyLoginView.setContentViewState(true);
        oneKeyLoginView.setPhoneNumber(getContext()
                .getString(R.string.hnid_login_by_one_key_phone_number,
                        PhoneUtil.getAnonymousPhoneNumber(6)));
        // The two branches mirror each other, so all four views are set either way: OOBE launches
        // show the OOBE logo and stepper, and other launches show the title bar and the normal
        // logo.
        if(isFromOobe) {
            oneKeyLoginView.setLogoLayoutState(false);
            oneKeyLoginView.setOobeLogoViewState(true);
            oneKeyLoginView.setTitleBarState(false);
            oneKeyLoginView.setStepperLayout(true);
        } else {
            oneKeyLoginView.setLogoLayoutState(true);
            oneKeyLoginView.setOobeLogoViewState(false);
            oneKeyLoginView.setTitleBarState(true);
            oneKeyLoginView.setStepperLayout(false);
        }
        // Third-party bind mode shows a bind title; the bind tips appear only when the type
        // resolves to a name, and the logo appears only for a non-zero id, otherwise those views
        // keep their earlier state.
        if(isFromThird) {
            oneKeyLoginView.setMoreLoginWayViewState(true);
            oneKeyLoginView.setTitleTextViewState(true);
            oneKeyLoginView.setTitleText(getContext().getString(R.string.third_bind_honor_account));
            oneKeyLoginView.setLogoTextState(false);
            String thirdAccountName = AccountDialogs.getThirdAccountName(getContext(), thirdAccountType);
            if(!TextUtils.isEmpty(thirdAccountName)) {
                oneKeyLoginView.setThirdBindViewState(true);
                oneKeyLoginView.setThirdBindTipsTextViewState(true);
                oneKeyLoginView.setThirdBindTipsText(getContext()
                        .getString(R.string.only_once_bind_then_login_by,thirdAccountName));
            }
            int thirdLogoResId = getThirdLogoResId(thirdAccountType);
            if(thirdLogoResId != 0) {
                oneKeyLoginView.setThirdLogoViewState(true);
                oneKeyLoginView.setThirdLogoView(thirdLogoResId);
            }
        } else  {
            // The normal mode shows the brand name and explicitly hides all third-bind views.
            oneKeyLoginView.setMoreLoginWayViewState(true);
            oneKeyLoginView.setTitleTextViewState(false);
            oneKeyLoginView.setLogoTextState(true);
            oneKeyLoginView.setLogoText(BaseUtil.getBrandString(getContext(), R.string.CS_app_name_zj));
            oneKeyLoginView.setThirdBindViewState(false);
            oneKeyLoginView.setThirdBindTipsTextViewState(false);
            oneKeyLoginView.setThirdLogoViewState(false);
        }
        // The agreement text is built last, after the layout states are set.
        initAgreementView();
    }

    /**
     * The operator agreement string stays empty for operators other than CM, CT and CU, but it is
     * still passed into the combined text and to its span setter.
     */
    private void initAgreementView() {
        String operatorAgreement = "";
        if (OperatorUtil.getOperator() == Operator.CM) {
            operatorAgreement = getContext().getString(R.string.chinamobile_agreement);
        } else if (OperatorUtil.getOperator() == Operator.CT) {
            operatorAgreement = getContext().getString(R.string.chinatelecom_agreement);
        } else if (OperatorUtil.getOperator() ==  Operator.CU) {
            operatorAgreement = getContext().getString(R.string.chinaUnicom_agreement);
        }
        String userAgreement = AgreementTextUtil.getUserAgreementText(getContext());
        String noticeAgreement = AgreementTextUtil.getNoticeAgreementText(getContext());
        String privacyNotice = getContext().getString(R.string.hwid_agreement_china_approve_privacy3);
        final String permissions = getContext()
                .getString(R.string.hwid_agreement_china_approve_right_520_zj);
        // One format string joins the five pieces in the order user agreement, privacy notice,
        // operator agreement, notice agreement, permissions; each piece is then passed by its text
        // to its own span setter.
        oneKeyLoginView.setAgreementText(
                getContext().getString(R.string.hnid_login_by_one_key_agreement,
                        userAgreement, privacyNotice, operatorAgreement, noticeAgreement, permissions));
        oneKeyLoginView.setPermissionsTextSpan(permissions);
        oneKeyLoginView.setUserAgreementTextSpan(userAgreement);
        oneKeyLoginView.setNoticeAgreementTextSpan(noticeAgreement);
        oneKeyLoginView.setPermissionsNoticeTextSpan(privacyNotice);
        // The operator span also carries the client's agreement URL, so oneKeyLoginClient must
        // exist when this runs.
        oneKeyLoginView.setOperatorAgreementTextSpan(
                operatorAgreement, oneKeyLoginClient.getAgreementUrl());
    }

    /**
     * Builds the client from the site's one-key login operator config, using its operator name,
     * timeout and supported version code; an existing client is also kept when the current
     * operator is UN.
     */
    private void initOneKeyLogin() {
        // Reuse the existing client when it already matches the current operator
        if(null != oneKeyLoginClient && (OperatorUtil.getOperator() == Operator.UN
            || oneKeyLoginClient.getType() == OperatorUtil.getOperator())) {
            return;
        }
        SupportOperModel supportOperModel = SiteCountryDataManager.getInstance()
                .getOneKeyLoginAppConfig().getOperatorConfig();
        // Without operator config the screen closes and the client stays as it was, possibly null.
        if(supportOperModel == null) {
            oneKeyLoginView.finishUi();
            return;
        }
        oneKeyLoginClient = OneKeyLoginSdkFactory.createClient(OneKeyLoginConfig.newBuilder()
                .operatorName(supportOperModel.getOperName())
                .timeout(supportOperModel.getTimeOut())
                .versionCode(supportOperModel.getSupportVersionCode())
                .build());
        // init receives DEFAULT_DEBUG_MODE, which is true.
        oneKeyLoginClient.init(DEFAULT_DEBUG_MODE);
    }

    @Override
    public void oneKeyLogin() {
        if (!PhoneUtil.isMobileDataEnabled()) {
            oneKeyLoginView.showErrorDialog(R.string.please_open_mobile_data, R.string.CS_i_known);
        } else if (!oneKeyLoginView.getAgreementState()) {
            // The tip shows at once, and each tap posts its own hide after DELAY_MILLIS (2000 ms)
            // on the main looper; agreementClick hides it sooner.
            oneKeyLoginView.setAgreementTipState(true);
            // Hide the agreement tip again after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    oneKeyLoginView.setAgreementTipState(false);
                }
            }, DELAY_MILLIS);
        } else {
            oneKeyLoginView.showProgressDialog(getContext().getString(R.string.CS_logining_message));
            prefetchNumber();
        }
    }

    /**
     * A failed prefetch closes the progress dialog and shows the generic error; a successful one
     * passes its fake mobile, access code and auth code on to token verification.
     */
    private void prefetchNumber() {
        oneKeyLoginClient.prefetchNumber(new ResultApi() {
            @Override
            public void onResult(Result result) {
                if (result.isStatus()) {
                    handlePrefetchNumberSuccess(result);
                } else {
                    oneKeyLoginView.dismissProgressDialog();
                    oneKeyLoginView.showErrorDialog(
                            R.string.hwid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
                }
            }
        });
    }

    private void handlePrefetchNumberSuccess(Result result) {
        // The request values carry channelId and the token type, and CarrierData pairs the
        // operator name with the three values from the prefetch result.
        VerifyCarrierTokenCase.RequestValues requestValues = new VerifyCarrierTokenCase.RequestValues(channelId, requestTokenType);
        CarrierData carrierData = new CarrierData(
                OperatorUtil.getOperatorName(), result.getFakeMobile(), result.getAccessCode(), result.getAuthCode());
        useCaseHandler.execute(new VerifyCarrierTokenCase(carrierData), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle b) {
                LogX.i(TAG, "VerifyCarrierToken:onError ", true);
                oneKeyLoginView.dismissProgressDialog();
                ErrorStatus errorStatus = b.getParcelable("requestError");
                if (errorStatus != null) {
                    int errCode = errorStatus.getErrorCode();
                    if (errCode == 70001102) {
                        oneKeyLoginView.showErrorDialog(R.string.user_request_is_overlimit_in_one_hour, R.string.CS_i_known);
                        return;
                    } else if (errCode == 70001104) {
                        String errMsgDay = getContext().getString(R.string.user_request_is_overlimit_in_one_day, 24);
                        oneKeyLoginView.showErrorDialog(errMsgDay, R.string.CS_i_known);
                        return;
                    }
                }
                oneKeyLoginView.showErrorDialog(R.string.hwid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "VerifyCarrierToken: onSuccess", true);
                String flag = resultBundle.getString("flag");
                // A missing or non-numeric flag stays -1 and ends in the generic error branch, but
                // only after smsCode has been checked.
                int intFlag = -1;
                try {
                    intFlag = Integer.parseInt(flag);
                } catch (NumberFormatException e) {
                    LogX.i(TAG, "VerifyCarrierToken: flag NumberFormatException", true);
                }
                // An empty smsCode stops the chain before the flag is used, because both register
                // and loginBySMS need the code.
                String smsCode = resultBundle.getString("smsCode");
                if (TextUtils.isEmpty(smsCode)) {
                    oneKeyLoginView.dismissProgressDialog();
                    oneKeyLoginView.showErrorDialog(R.string.hwid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
                    LogX.i(TAG, "VerifyCarrierToken: smsCode is Empty", true);
                    return;
                }
                // Flag 0 goes to register, 1 to loginBySMS and 2 to register with isExistingUsers
                // set true; for example, flag "2" with code "x" calls register("x"). Any other
                // value, including -1, dismisses the dialog and shows the generic error; the three
                // handled flags leave the dialog up.
                if (intFlag == 0) {
                    isExistingUsers = false;
                    register(smsCode);
                } else if (intFlag == 1) {
                    isExistingUsers = false;
                    loginBySMS(smsCode);
                } else if (intFlag == 2) {
                    isExistingUsers = true;
                    register(smsCode);
                } else {
                    isExistingUsers = false;
                    oneKeyLoginView.dismissProgressDialog();
                    oneKeyLoginView.showErrorDialog(R.string.hwid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
                    LogX.i(TAG, "VerifyCarrierToken: flag == " + intFlag, true);
                }
            }
        });
    }

    /**
     * Logs in with the default data phone number as the account and the CN site info; the progress
     * dialog is not dismissed here.
     */
    private void loginBySMS(String smsCode) {
        LogX.i(TAG, "loginBySMS", true);
        SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance()
                .getSiteCountryInfoByISOCode("CN");
        loginBySMSEngine.setSiteCountryInfo(siteCountryInfo);
        loginBySMSEngine.setOneKeyLogin(true);
        String account = PhoneUtil.getDefaultDataPhoneNumber();
        // The same number fills both account fields of UpRspCarrierData, alongside the SMS code
        // and the CN site id.
        UpRspCarrierData upRspCarrierData = new UpRspCarrierData(
                account, smsCode, siteCountryInfo.getmSiteID(), account);
        loginBySMSEngine.loginBySms(account, smsCode, true, upRspCarrierData);
    }

    /**
     * Builds RegisterData from a copy of the launch extras, then fills in the login level, the
     * default data phone number and the SMS code as the auth code.
     */
    private void register(String smsCode) {
        LogX.i(TAG, "register", true);
        SafeBundle bundle = new SafeBundle(oneKeyBundle);
        RegisterData registerData = RegisterData.fromBundle(bundle);
        registerData.defaultFlag = loginLevel;
        registerData.userName = PhoneUtil.getDefaultDataPhoneNumber();
        registerData.setAuthCode(smsCode);
        registerData.setDefaultWithSmsCode();
        // Level "1", compared ignoring case, dismisses the dialog and opens the set-password
        // screen; any other level, including null, registers directly through RegisterEngine with
        // the view attached and leaves the dialog up.
        if ("1".equalsIgnoreCase(loginLevel)) {
            LogX.i(TAG, "register:jumpRegisterSetPwd", true);
            oneKeyLoginView.dismissProgressDialog();
            oneKeyLoginView.jumpRegisterSetPwd(registerData);
        } else {
            LogX.i(TAG, "register: direct", true);
            RegisterEngine loginEngine = new RegisterEngine(registerData);
            loginEngine.setView(oneKeyLoginView);
            loginEngine.startRegister(bundle.getBundle(), -1, "", "", true);
        }
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getTransId() {
        return transId;
    }

    @Override
    public TransInfo getTransInfo() {
        return transInfo;
    }

    @Override
    public String getCallingPackageName() {
        return callingPackageName;
    }

    @Override
    public void agreementClick() {
        oneKeyLoginView.setAgreementTipState(false);
    }

    @Override
    public void otherLoginWay() {
        oneKeyLoginView.otherLoginWay();
    }

    @Override
    public String getLoginLevel() {
        return TextUtils.isEmpty(loginLevel) ? "1" : loginLevel;
    }

    @Override
    public void getUserAgrs(Bundle data, String screen, int userId, String cookie,
                            HwAccount account) {
        mGetUserAgrsEngine.getUserAgrs(data, screen, userId, cookie, account);
    }

    @Override
    public boolean isStartForGoToAccountCenter() {
        return isStartForGoToAccountCenter;
    }

    @Override
    public boolean isGoToAccountCenterLoginSuc() {
        return isGoToAccountCenterLoginSuc;
    }

    @Override
    public boolean isFromOobe() {
        return isFromOobe;
    }

    @Override
    public boolean isFromSystemSetting() {
        return isFromSystemSetting;
    }

    @Override
    public boolean isFromThird() {
        return isFromThird;
    }

    /**
     * Returns 0 for unknown or null types; initContentLayout treats 0 as having no logo.
     */
    public int getThirdLogoResId(String thirdAccountType) {
        return thirdLogos.containsKey(thirdAccountType) ?
                thirdLogos.get(thirdAccountType) : 0;
    }

    @Override
    public void sendLoginSuccessBroadcast() {
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(getContext(), true);
        Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
        intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        intent.putExtra("isFromOOBE", isFromOobe());
        c.r.a.b_2.a(getContext()).a(intent);
    }

    @Override
    public boolean isExistingUsers() {
        return isExistingUsers;
    }

    @Override
    public void setHomeZone(int homeZone) {
        this.homeZone = homeZone;
    }

    @Override
    public int getHomeZone() {
        return homeZone;
    }

    @Override
    public void setOauthDomain(String oauthDomain) {
        this.oauthDomain = oauthDomain;
    }

    @Override
    public String getOauthDomain() {
        return oauthDomain;
    }

    @Override
    public void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    @Override
    public String getSiteDomain() {
        return siteDomain;
    }

    @Override
    public String getRequestTokenType() {
        return requestTokenType;
    }

    @Override
    public Intent getIntentFromMemCache() {
        Bundle bundle = null;
        HwAccount hwAccount = HwIDMemCache.getInstance(getContext()).getHwAccount();
        if (hwAccount != null) {
            bundle = hwAccount.getBundleFromAccountCanExport();
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
