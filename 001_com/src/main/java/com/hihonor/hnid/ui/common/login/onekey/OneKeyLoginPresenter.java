/*
 * Drives a carrier one-key phone login screen: it reads the launching intent into caller, channel
 * and login-level state, then builds the screen through the view and configures a carrier SDK
 * client from the site operator config. When the user taps login, it checks mobile data, agreement
 * consent, the SIM number and the config, and has the client prefetch the number on a network
 * thread. It posts the result back to the main looper and sends it to VerifyCarrierTokenCase. The
 * returned flag picks SMS login, registration or a number-portability dialog, and the returned sms
 * code and next step are kept for the dialog's button handler. onActivityResult finishes or
 * continues the flow after child screens, and onDestroy releases the client.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.AgreementHelper;
import com.ixdario.fido.asmapi.AgreementTextUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.LoginBySmsEngine;
import com.ixdario.fido.asmapi.RegisterAccountEngine;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.threadpool.network.NetworkThreadPool;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.usecase.model.SupportOperModel;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.OperatorUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.login.onekey.api.ResultApi;
import com.hihonor.hnid.ui.common.login.onekey.client.OneKeyLoginSdkFactory;
import com.hihonor.hnid.ui.common.login.onekey.client.api.IOneKeyLoginClient;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.hihonor.hnid.ui.common.login.onekey.entity.Result;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.VerifyCarrierTokenCase;
import com.hihonor.hnid20.usecase.welmevia.CarrierData;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter behind OneKeyLoginContract.View. All state is set in the constructor or by callbacks
 * on the main thread; only the number prefetch call itself runs off the main thread.
 */
public class OneKeyLoginPresenter implements OneKeyLoginContract.Presenter {
    private static final String TAG = "OneKeyLoginPresenter";

    /**
     * Passed to the SDK client's init each time a client is built in initOneKeyLogin.
     */
    private static final boolean DEFAULT_DEBUG_MODE = true;

    private final OneKeyLoginContract.View oneKeyLoginView;

    private final LoginBySmsEngine loginBySMSEngine;

    private AgreementHelper mGetUserAgrsEngine;

    /**
     * Extras of the launching intent, kept so register can build RegisterData from them and hand
     * them to RegisterAccountEngine.
     */
    private final Bundle oneKeyBundle;

    private final UseCaseHandler useCaseHandler;

    /**
     * Carrier SDK client; it is rebuilt by initOneKeyLogin when it is null or its type no longer
     * matches the current operator.
     */
    private IOneKeyLoginClient oneKeyLoginClient;

    private int homeZone;

    private String callingPackageName = "";

    private String clientId;

    private String channelId;

    private String requestTokenType;

    private boolean isFromThird;

    private boolean mIsFormFidoFingerprintLogin;

    private boolean mIsFidoFingerprintClearAccount;

    private boolean isFromOobe;

    /**
     * Maps third-party account type codes to drawable ids; filled by initThirdLogo and read by
     * getThirdLogoResId.
     */
    private final Map<String, Integer> thirdLogos = new HashMap<String, Integer>();

    private String loginLevel;

    private boolean isFromSystemSetting;

    private String thirdAccountType;

    private String mSecurityPhone;

    /**
     * True after register starts and false after loginBySMS starts, so isRegister reports which
     * path ran last.
     */
    private boolean mIsRegister;

    /**
     * Saved by getUserAgrs and read once by the 8230 result branch, which clears it before dealing
     * with a third-party agreement update.
     */
    private boolean mIsThirdLoginNeedUpdate;

    /**
     * Config that built the current client; oneKeyLogin compares its appId and appKey with the
     * latest operator config to decide whether to rebuild.
     */
    private OneKeyLoginConfig oneKeyLoginConfig;

    private String oauthDomain;

    /**
     * Set from the verify flag: true only for flag 2, false for every other handled flag.
     */
    private boolean isExistingUsers;

    /**
     * Sms code returned by carrier token verification; dealNumPortabilityClick reuses it when the
     * user picks login or register in the portability dialog.
     */
    private String mSmsCode;

    private String transId = "";

    private TransInfo transInfo = new TransInfo("", "", "");

    private String siteDomain;

    boolean isFromStartUpGuideOobePre = false;

    private boolean isStartForGoToAccountCenter;

    private boolean isGoToAccountCenterLoginSuc;

    private long mEnterOneKeyLoginTime = 0L;

    /**
     * Next step returned with the verify result; a value of 2 makes the portability dialog's login
     * button show the keep-verify dialog instead of logging in.
     */
    private Integer mNextStep = 0;

    /**
     * Reads all intent parameters once. The id argument is the fallback transaction id when the
     * intent carries no "transID". initParamsData must run before the system-settings check below,
     * because it may already set isFromSystemSetting from the "fromSystemSetting" extra.
     */
    public OneKeyLoginPresenter(@NonNull OneKeyLoginContract.View view, String id) {
        this.oneKeyLoginView = view;
        mEnterOneKeyLoginTime = System.currentTimeMillis();
        Intent intent = view.getIntent();
        oneKeyBundle = intent.getExtras();
        clientId = intent.getStringExtra("KEY_APP_ID");
        channelId = intent.getStringExtra("loginChannel");
        // A missing or empty "transID" extra falls back to the id argument, so transId is never
        // empty unless the argument is too.
        transId = intent.getStringExtra("transID");
        if (TextUtils.isEmpty(transId)) {
            transId = id;
        }
        // Callers may send "loginChannel" as an int rather than a string; in that case the int is
        // stringified, and an absent int defaults to 0, giving "0".
        if (TextUtils.isEmpty(channelId)) {
            channelId = String.valueOf(intent.getIntExtra("loginChannel", 0));
        }
        // A serialized TransInfo from the caller wins; otherwise a new one is built from transId,
        // the "loginbysms" tag and the calling app's package name.
        if (intent.getSerializableExtra("transinfo") != null) {
            transInfo = (TransInfo) intent.getSerializableExtra("transinfo");
        } else {
            transInfo = new TransInfo(transId, "loginbysms",
                    BaseUtil.getCallAppPackageName(intent, view.getActivity()));
        }
        // Token type falls back in order: "FLAG_RQUEST_TOKEN_TYPE", then "requestTokenType", then
        // the default auth token type constant.
        requestTokenType = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        if (TextUtils.isEmpty(requestTokenType)) {
            requestTokenType =
                    intent.getStringExtra("requestTokenType");
        }
        if (TextUtils.isEmpty(requestTokenType)) {
            requestTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }
        // The login level comes from the intent, with "1" as the default.
        loginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        LogX.i(TAG, "onCreate loginLevel:" + loginLevel, true);
        initParamsData(intent);
        isFromThird = intent.getBooleanExtra("isFromThird", false);
        mIsFormFidoFingerprintLogin =
                intent.getBooleanExtra("fromFidoFingerprintLogin", false);
        mIsFidoFingerprintClearAccount =
                intent.getBooleanExtra("fromFidoFingerprintClearLogin",
                        false);
        // With no "callingpackage" extra, the business package name of the activity is used; an
        // explicit extra is replaced by "ota" when the flow comes from OTA.
        callingPackageName = intent.getStringExtra("callingpackage");
        if (callingPackageName == null) {
            callingPackageName = BaseUtil.getBusinessPackageName(view.getActivity());
        } else if (DataAnalyseUtil.isFromOTA()) {
            callingPackageName = "ota";
        }
        isFromOobe = DataAnalyseUtil.isFromOOBE();
        mSecurityPhone = intent.getStringExtra("showPhoneNum");
        // Only fills the flag when initParamsData left it false; a caller package equal to
        // "com.android.settings", compared case-insensitively, also counts as coming from system
        // settings.
        if (!isFromSystemSetting) {
            isFromSystemSetting =
                    "com.android.settings".equalsIgnoreCase(
                            callingPackageName);
        }
        thirdAccountType =
                intent.getStringExtra("delthirdtype");

        // Use cases such as VerifyCarrierTokenCase run on the shared use-case thread pool
        // scheduler and report back through UseCaseCallback.
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        loginBySMSEngine = new LoginBySmsEngine(clientId, channelId, view);
        loginBySMSEngine.setChannelId(requestTokenType);
        mGetUserAgrsEngine = new AgreementHelper(view);
        isFromStartUpGuideOobePre =
                intent.getBooleanExtra("is_from_start_up_guide_oobepre", false);
    }

    private Context getContext() {
        return oneKeyLoginView.getActivity();
    }

    /**
     * Runs on the main thread after a successful prefetch. It wraps the operator name and the
     * prefetch result's masked number, access code and auth code in CarrierData, then asks the
     * server to verify them. The returned flag chooses the next step.
     */
    private void handlePrefetchNumberSuccess(Result preResultBean) {
        VerifyCarrierTokenCase.RequestValues requestValue =
                new VerifyCarrierTokenCase.RequestValues(channelId, requestTokenType, loginLevel);
        CarrierData carrierData =
                new CarrierData(OperatorUtil.getOperatorName(), preResultBean.getFakeMobile(),
                        preResultBean.getAccessCode(), preResultBean.getAuthCode());
        // Extra HTTP parameters come from the view, so the verify request carries the same extras
        // as the screen's other requests.
        requestValue.setExtraParams(oneKeyLoginView.getHttpRequestExtraParams());
        useCaseHandler.execute(new VerifyCarrierTokenCase(carrierData), requestValue,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "VerifyCarrierToken:onError ", true);
                        oneKeyLoginView.dismissProgressDialog();
                        // Without an ErrorStatus parcel under "requestError", the generic SDK
                        // error dialog below is shown.
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        if (null != errorStatus) {
                            int errorCode = errorStatus.getErrorCode();
                            // Each error is reported as result code "0005" along with the numeric
                            // error code before any dialog is shown.
                            HiAnalyticsUtil.getInstance()
                                    .reportUserLoginResult(transId, callingPackageName, "0005",
                                            "VerifyCarrierToken:onError errorCode ==" + errorCode,
                                            "oneKeyLoginOrRegister", "0", "",
                                            oneKeyLoginView.getClass().getSimpleName());
                            if (errorCode == 70001102) {
                                oneKeyLoginView.showErrorDialog(R.string.user_request_is_overlimit_in_one_hour,
                                        R.string.CS_i_known);
                            } else if (errorCode == 70001104) {
                                // The one-day limit message is a format string, filled here with
                                // the number 24.
                                String format = getContext().getString(
                                        R.string.user_request_is_overlimit_in_one_day, 24);
                                oneKeyLoginView.showErrorDialog(format, R.string.CS_i_known);
                            } else if (errorCode == 70002106) {
                                // With the global login switch open, a blank title for the
                                // third-party account type shows the not-supported-area dialog,
                                // while a known title shows the no-bound-overseas-account message.
                                if (BaseUtil.isGlobalLoginSwitchOpen()) {
                                    if (TextUtils.isEmpty(HeadPicUtil.getThirdAccountTitle(getContext(),
                                            thirdAccountType))) {
                                        oneKeyLoginView.showNotSupportAreaDialog();
                                    } else {
                                        oneKeyLoginView.showErrorDialog(
                                                R.string.hnid_id_no_bind_overseas_accounts,
                                                R.string.CS_i_known);
                                    }
                                } else {
                                    oneKeyLoginView.showErrorDialog(
                                            R.string.hnid_please_login_by_pwd_unlocal,
                                            R.string.CS_i_known);
                                }
                            } else if (errorCode == 70002111) {
                                // The phone-number-used message is loaded as a plain string and
                                // shown like the other format cases.
                                String format = getContext().getString(
                                        R.string.hnid_string_phone_number_used);
                                oneKeyLoginView.showErrorDialog(format, R.string.CS_i_known);
                            } else {
                                // Any other error code falls back to the generic SDK error dialog.
                                oneKeyLoginView.showErrorDialog(
                                        R.string.hnid_fido_login_fido_sdk_error_tips,
                                        R.string.CS_i_known);
                            }
                        } else {
                            oneKeyLoginView.showErrorDialog(R.string.hnid_fido_login_fido_sdk_error_tips,
                                    R.string.CS_i_known);
                        }
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        UseCase.UseCaseCallback.super.onProcess(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "VerifyCarrierToken: onSuccess", true);
                        // A missing or non-numeric "flag" leaves flag at -1, which lands in the
                        // default branch and shows the generic error. For example, "abc" fails to
                        // parse, so flag stays -1.
                        String flagStr = bundle.getString("flag");
                        int flag = -1;
                        try {
                            flag = Integer.parseInt(flagStr);
                        } catch (NumberFormatException exception) {
                            LogX.i(TAG, "VerifyCarrierToken: flag NumberFormatException", true);
                        }
                        // Both the sms code and the next step are saved to fields so the
                        // portability dialog buttons can resume the flow later.
                        mSmsCode = bundle.getString("smsCode");
                        String createTime = bundle.getString("createTime");
                        String nickName = bundle.getString("nickName");
                        String avatar = bundle.getString("avatar");
                        String loginID = bundle.getString("loginID");
                        mNextStep = bundle.getInt("nextStep");
                        // Every flag branch needs the sms code; an empty code is reported and
                        // shown as a generic error whatever the flag says.
                        if (!TextUtils.isEmpty(mSmsCode)) {
                            switch (flag) {
                                // Flag 0 registers a new account, 1 logs in by SMS, 2 registers
                                // with isExistingUsers set, and 3 asks the user through the
                                // portability dialog.
                                case 0:
                                    isExistingUsers = false;
                                    register(mSmsCode);
                                    break;
                                case 1:
                                    isExistingUsers = false;
                                    loginBySMS(mSmsCode);
                                    break;
                                case 2:
                                    isExistingUsers = true;
                                    register(mSmsCode);
                                    break;
                                // The progress dialog is dismissed here only; for flags 0 to 2 it
                                // stays up while login or registration goes on.
                                case 3:
                                    oneKeyLoginView.dismissProgressDialog();
                                    // The dialog shows the nickname, or the login id when no
                                    // nickname came back.
                                    String user = nickName == null ? loginID : nickName;
                                    oneKeyLoginView.showNumPortabilityDialog(user, createTime, avatar,
                                            mNextStep);
                                    break;
                                default:
                                    HiAnalyticsUtil.getInstance()
                                            .reportUserLoginResult(transId, callingPackageName, "0005",
                                                    "VerifyCarrierToken:onError flag ==" + flag,
                                                    "oneKeyLoginOrRegister", "0",
                                                    "", oneKeyLoginView.getClass().getSimpleName());
                                    isExistingUsers = false;
                                    oneKeyLoginView.dismissProgressDialog();
                                    oneKeyLoginView.showErrorDialog(
                                            R.string.hnid_fido_login_fido_sdk_error_tips,
                                            R.string.CS_i_known);
                                    LogX.i(TAG,
                                            "VerifyCarrierToken: flag == " + flag,
                                            true);
                                    break;
                            }
                        } else {
                            HiAnalyticsUtil.getInstance()
                                    .reportUserLoginResult(transId, callingPackageName, "0005",
                                            "VerifyCarrierToken:onError sms == empty",
                                            "oneKeyLoginOrRegister", "0", "",
                                            oneKeyLoginView.getClass().getSimpleName());
                            oneKeyLoginView.dismissProgressDialog();
                            oneKeyLoginView.showErrorDialog(R.string.hnid_fido_login_fido_sdk_error_tips,
                                    R.string.CS_i_known);
                            LogX.i(TAG, "VerifyCarrierToken: smsCode is Empty", true);
                        }
                    }
                });
    }

    /**
     * Builds the combined consent text from twelve strings: user agreement, notice, privacy
     * approval, the carrier agreement and eight permission labels. It then asks the view to make
     * each named part tappable.
     */
    private void initAgreementView() {
        String operatorAgreement = "";
        // The carrier agreement text is picked for the CM, CT or CU operator values; any other
        // operator leaves it as an empty string.
        if (OperatorUtil.getOperator() == Operator.CM) {
            operatorAgreement = getContext().getString(R.string.chinamobile_agreement);
        } else if (OperatorUtil.getOperator() == Operator.CT) {
            operatorAgreement = getContext().getString(R.string.chinatelecom_agreement);
        } else if (OperatorUtil.getOperator() == Operator.CU) {
            operatorAgreement = getContext().getString(R.string.chinaUnicom_agreement);
        }

        String userAgreement = AgreementTextUtil.getUserAgreementText(getContext());
        String noticeAgreement = AgreementTextUtil.getNoticeStatement(getContext());
        String permissionsNoticeAgreement = getContext().getString(R.string.hnid_agreement_china_approve_privacy3);
        String internetPermissions = getContext().getString(R.string.hnid_connect_internet_permission);
        String takePicturePermissions = getContext().getString(R.string.hnid_take_picture_permission);
        String getPositionInfoPermissions = getContext().getString(R.string.hnid_get_position_info_permission);
        String readImageCode = getContext().getString(R.string.hnid_read_image);
        String localNumbersPermission = getContext().getString(R.string.hnid_local_numbers);
        String readDeviceInfo = getContext().getString(R.string.hnid_uid_infor_device);
        String iccidPermissionString = getContext().getString(R.string.hnid_europe_agreement_page2_1_3);
        String readContactsString = getContext().getString(R.string.hnid_contacts);
        String OneKeyLoginAgreement = getContext().getString(
                R.string.hnid_login_by_user_agreement_china_tip_new, userAgreement, noticeAgreement,
                permissionsNoticeAgreement, operatorAgreement, internetPermissions, takePicturePermissions,
                getPositionInfoPermissions, readImageCode, localNumbersPermission, readDeviceInfo,
                iccidPermissionString, readContactsString);

        oneKeyLoginView.setAgreementText(OneKeyLoginAgreement);
        // Each permission label is passed as both the text to find and the span key, so every
        // label links to its own entry.
        oneKeyLoginView.setPermissionsTextSpan(internetPermissions, internetPermissions);
        oneKeyLoginView.setPermissionsTextSpan(takePicturePermissions, takePicturePermissions);
        oneKeyLoginView.setPermissionsTextSpan(getPositionInfoPermissions, getPositionInfoPermissions);
        oneKeyLoginView.setPermissionsTextSpan(readImageCode, readImageCode);
        oneKeyLoginView.setPermissionsTextSpan(localNumbersPermission, localNumbersPermission);
        oneKeyLoginView.setPermissionsTextSpan(readDeviceInfo, readDeviceInfo);
        oneKeyLoginView.setPermissionsTextSpan(iccidPermissionString, iccidPermissionString);
        oneKeyLoginView.setPermissionsTextSpan(readContactsString, readContactsString);
        oneKeyLoginView.setUserAgreementTextSpan(userAgreement);
        oneKeyLoginView.setNoticeAgreementTextSpan(noticeAgreement);
        oneKeyLoginView.setPermissionsNoticeTextSpan(permissionsNoticeAgreement);
        // The carrier agreement span links to the client's URL, which getAgreementUrl returns as
        // empty when no client exists.
        oneKeyLoginView.setOperatorAgreementTextSpan(operatorAgreement, getAgreementUrl());
    }

    /**
     * Switches from the loading view to the content view and lays out the logo, title and tips for
     * the OOBE or OTA case, the third-party binding case or the normal case. It ends by building
     * the agreement text.
     */
    private void initContentLayout() {
        oneKeyLoginView.setLoadingViewState(false);
        oneKeyLoginView.setContentViewState(true);
        oneKeyLoginView.setPhoneNumber(getContext().getString(R.string.hnid_login_by_one_key_phone_number,
                mSecurityPhone));

        // OOBE and OTA both use the OOBE logo layout; only OOBE also shows the phone number
        // through handleReverseOrderValue, which replaces the plain version set just above.
        if (isFromOobe || DataAnalyseUtil.isFromOTA()) {
            oneKeyLoginView.setLogoLayoutState(false);
            oneKeyLoginView.setOobeLogoViewState(true);
            oneKeyLoginView.setTitleBarState(true);
            oneKeyLoginView.setStepperLayout(false);
            if (isFromOobe) {
                oneKeyLoginView.setPhoneNumber(
                        BaseUtil.handleReverseOrderValue(getContext(), mSecurityPhone));
            }
        } else {
            oneKeyLoginView.setLogoLayoutState(true);
            oneKeyLoginView.setOobeLogoViewState(false);
            oneKeyLoginView.setTitleBarState(true);
            oneKeyLoginView.setStepperLayout(false);
        }

        // In the third-party case the bind tips show only when the account type has a title, and
        // the third logo shows only when getThirdLogoResId finds a drawable, meaning a non-zero
        // id.
        if (isFromThird) {
            oneKeyLoginView.setMoreLoginWayViewState(true);
            oneKeyLoginView.setTitleTextViewState(true);
            oneKeyLoginView.setTitleText(getContext().getString(R.string.third_bind_honor_account));
            oneKeyLoginView.setThirdOneKeyLoginTipsViewState(true);
            oneKeyLoginView.setOneKeyLoginTipsViewState(false);
            oneKeyLoginView.setLogoTextState(false);
            oneKeyLoginView.setOobeLogoTextState(false);
            String thirdName = HeadPicUtil.getThirdAccountTitle(getContext(), thirdAccountType);
            if (!TextUtils.isEmpty(thirdName)) {
                oneKeyLoginView.setThirdBindViewState(true);
                oneKeyLoginView.setThirdBindTipsTextViewState(true);
                oneKeyLoginView.setThirdBindTipsText(
                        getContext().getString(R.string.only_once_bind_then_login_by, thirdName));
            }
            int thirdLogoResId = getThirdLogoResId(thirdAccountType);
            if (thirdLogoResId != 0) {
                oneKeyLoginView.setThirdLogoViewState(true);
                oneKeyLoginView.setThirdLogoView(thirdLogoResId);
            }
        } else {
            oneKeyLoginView.setMoreLoginWayViewState(true);
            oneKeyLoginView.setTitleTextViewState(false);
            oneKeyLoginView.setThirdOneKeyLoginTipsViewState(false);
            oneKeyLoginView.setOneKeyLoginTipsViewState(true);
            if (isFromOobe) {
                oneKeyLoginView.setLogoTextState(false);
                oneKeyLoginView.setOobeLogoTextState(true);
                oneKeyLoginView.setSettingBottomSpace(false);
            } else {
                oneKeyLoginView.setLogoTextState(true);
                oneKeyLoginView.setOobeLogoTextState(false);
                // Bottom spacing is on in portrait or on a pad, and off on a landscape phone.
                if (!BaseUtil.isScreenOrientationLandScape(getContext())
                || DeviceUtils3.isPad(getContext())) {
                    oneKeyLoginView.setSettingBottomSpace(true);
                } else {
                    oneKeyLoginView.setSettingBottomSpace(false);
                }
            }
            oneKeyLoginView.setLogoText(
                    BaseUtil.getBrandString(getContext(), R.string.CS_app_name_zj));
            oneKeyLoginView.setThirdBindViewState(false);
            oneKeyLoginView.setThirdBindTipsTextViewState(false);
            oneKeyLoginView.setThirdLogoViewState(false);
        }
        initAgreementView();
    }

    /**
     * Shows the loading view; the stepper layout replaces the title bar only in OOBE.
     */
    private void initLoadingLayout() {
        oneKeyLoginView.setLoadingViewState(true);
        oneKeyLoginView.setContentViewState(false);
        oneKeyLoginView.setTitleBarState(!isFromOobe);
        oneKeyLoginView.setStepperLayout(isFromOobe);
    }

    /**
     * Builds the carrier client when none exists, or when a known operator differs from the
     * client's type. With operator UN, an existing client is kept. A missing operator config
     * closes the screen instead.
     */
    private void initOneKeyLogin() {
        // 初始化sdk
        if (oneKeyLoginClient == null || OperatorUtil.getOperator() != Operator.UN
                && oneKeyLoginClient.getType() != OperatorUtil.getOperator()) {

            // The operator config supplies the operator name, timeout, supported version, appId
            // and appKey that go into OneKeyLoginConfig.
            SupportOperModel operatorItem = SiteCountryDataManager.getInstance().getOneKeyLoginAppConfig().getOperatorConfig();
            if (operatorItem == null) {
                oneKeyLoginView.finishUi();
                return;
            }
            oneKeyLoginConfig = OneKeyLoginConfig.newBuilder()
                    .operatorName(operatorItem.getOperName())
                    .timeout(operatorItem.getTimeOut())
                    .versionCode(operatorItem.getSupportVersionCode())
                    .appId(operatorItem.getAppId())
                    .appKey(operatorItem.getAppKey())
                    .build();

            oneKeyLoginClient = OneKeyLoginSdkFactory.createClient(oneKeyLoginConfig);
            // init runs right after the client is created, so later calls such as prefetchNumber
            // and getAgreementUrl use an initialized client.
            oneKeyLoginClient.init(DEFAULT_DEBUG_MODE);
        }
    }

    /**
     * Reads the account-center and system-settings flags. Any exception is logged, and the flags
     * not yet set keep their false defaults.
     */
    private void initParamsData(Intent intent) {
        LogX.i(TAG, "initParamsData start.", true);
        try {
            String intentAction = intent.getAction();
            // The screen counts as started for the account center when the intent action is
            // ACTION_VIEW or the "START_FOR_GOTO_ACCOUNTCENTER" extra is true.
            isStartForGoToAccountCenter =
                    Intent.ACTION_VIEW.equals(intentAction) || intent.getBooleanExtra("START_FOR_GOTO_ACCOUNTCENTER", false);
            LogX.i(TAG, "isStartForGoToAccountCenter=" + isStartForGoToAccountCenter, true);
            isFromSystemSetting = intent.getBooleanExtra("fromSystemSetting", false);
            isGoToAccountCenterLoginSuc = intent.getBooleanExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", false);
            LogX.i(TAG, "isGoToAccountCenterLoginSuc=" + isGoToAccountCenterLoginSuc, true);
        } catch (Exception e) {
            LogX.e(TAG, "initParamsData error", true);
        }
    }

    /**
     * Registers drawables for two third-party account type codes; other codes resolve to 0 in
     * getThirdLogoResId.
     */
    private void initThirdLogo() {
        thirdLogos.put("22",
                R.drawable.bind_ic_weixin);
        thirdLogos.put("32",
                R.drawable.bind_ic_honor);
    }

    /**
     * The SDK prefetch call runs on the network thread pool. Its callback is posted to the main
     * looper because both branches touch the view.
     */
    private void prefetchNumber() {
        NetworkThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                oneKeyLoginClient.prefetchNumber(new ResultApi() {
                    @Override
                    public void onResult(@NonNull Result result) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.isStatus()) {
                                    handlePrefetchNumberSuccess(result);
                                } else {
                                    // A failed prefetch is reported as result code "0004" and
                                    // shown as the generic SDK error.
                                    HiAnalyticsUtil.getInstance()
                                            .reportUserLoginResult(transId, callingPackageName, "0004",
                                                    "PREFETCH_NUMBER_FAIL",
                                                    "oneKeyLoginOrRegister", "0", "",
                                                    oneKeyLoginView.getClass().getSimpleName());
                                    oneKeyLoginView.dismissProgressDialog();
                                    oneKeyLoginView.showErrorDialog(R.string.hnid_fido_login_fido_sdk_error_tips,
                                            R.string.CS_i_known);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sends the user on to registration with the carrier-verified sms code. Level "1" or an OTA
     * start goes to the set-password screen, and any other level registers straight away through
     * RegisterAccountEngine.
     */
    private void register(String smsCode) {
        mIsRegister = true;
        LogX.i(TAG, "register:smsCode received", true);
        // RegisterData is built from the launching extras wrapped in a SafeBundle; the user name
        // is then set to the default data SIM number and the auth code to the sms code.
        SafeBundle processData = new SafeBundle(oneKeyBundle);
        RegisterData registerData = RegisterData.createFromBundle(processData);
        registerData.mLoginLevel = loginLevel;
        registerData.mUserName = PhoneUtil.getDefaultDataPhoneNumber();
        registerData.setPhoneAuthCode(smsCode);
        registerData.resetToZeroWithSmsType();

        // Level "1" or an OTA start forces the level to "1" and opens the set-password screen, and
        // the progress dialog is dismissed first.
        if ("1".equalsIgnoreCase(loginLevel)
                || DataAnalyseUtil.isFromOTA()) {
            registerData.mLoginLevel = "1";
            LogX.i(TAG, "register:jumpRegisterSetPwd", true);
            HiAnalyticsUtil.getInstance()
                    .reportUserLoginResult(transId, callingPackageName, "0006",
                            "JUMP_REGISTER_SET_PWD",
                            "oneKeyLoginOrRegister", "0",
                            "REGISTER:oneKeyRegister",
                            oneKeyLoginView.getClass().getSimpleName());
            oneKeyLoginView.dismissProgressDialog();
            oneKeyLoginView.jumpRegisterSetPwd(registerData);
        } else {
            LogX.i(TAG, "register: direct", true);
            HiAnalyticsUtil.getInstance()
                    .reportReq("REQUEST:ONE_KEY_REGISTER_START", "1",
                            "register: direct", "0000",
                            oneKeyLoginView.getClass().getSimpleName(), callingPackageName, transId,
                            "REGISTER:oneKeyRegister:registerAccount");
            // Direct registration reports the start event, then lets the engine drive the view
            // through setView.
            RegisterAccountEngine registerAccountEngine = new RegisterAccountEngine(registerData);
            registerAccountEngine.setView(oneKeyLoginView);
            registerAccountEngine.startRegister(processData.getBundle(), -1, "", "", true);
        }
    }

    /**
     * Handles the portability dialog buttons: "0" logs in, "1" registers, "2" skips OOBE. Empty or
     * other values do nothing. Login and register reuse the saved mSmsCode.
     */
    @Override
    public void dealNumPortabilityClick(String btnNum) {
        if (TextUtils.isEmpty(btnNum)) {
            return;
        }
        if (btnNum.equals("0")) { // 登录
            // When the verify result asked for next step 2, login is held back and the keep-verify
            // dialog is shown instead.
            if (mNextStep == 2) {
                oneKeyLoginView.showKeepVerifyDialog();
            } else {
                oneKeyLoginView.showProgressDialog(
                        getContext().getString(R.string.CS_logining_message));
                loginBySMS(mSmsCode);
            }
        } else if (btnNum.equals("1")) { // 注册
            oneKeyLoginView.showProgressDialog(getContext().getString(R.string.CS_logining_message));
            register(mSmsCode);
        } else if (btnNum.equals("2")) { // 稍后再说
            oneKeyLoginView.oobeSkip();
        }
    }

    @Override
    public String getAgreementUrl() {
        return oneKeyLoginClient == null ? "" : oneKeyLoginClient.getAgreementUrl();
    }

    @Override
    public String getCallingPackageName() {
        return callingPackageName;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public long getEnterOneKeyTime() {
        return mEnterOneKeyLoginTime;
    }

    @Override
    public int getHomeZone() {
        return homeZone;
    }

    /**
     * Builds an intent from the exportable bundle of the cached account; with no cached account or
     * no bundle, an empty intent is returned.
     */
    @Override
    public Intent getIntentFromMemCache() {
        Bundle originDataBundle = null;
        HnAccount hnAccount = HnIDMemCache.getInstance(getContext()).getHnAccount();
        if (hnAccount != null) {
            originDataBundle = hnAccount.getBundleFromAccountCanExport();
        }
        Intent intent = new Intent();
        if (originDataBundle != null) {
            intent.putExtras(originDataBundle);
        }
        return intent;
    }

    /**
     * An empty or null level reads as "1", matching the constructor's default.
     */
    @Override
    public String getLoginLevel() {
        return TextUtils.isEmpty(loginLevel) ? "1" : loginLevel;
    }

    @Override
    public String getOauthDomain() {
        return oauthDomain;
    }

    @Override
    public String getRequestTokenType() {
        return requestTokenType;
    }

    @Override
    public String getSecurityPhone() {
        return mSecurityPhone;
    }

    @Override
    public String getSiteDomain() {
        return siteDomain;
    }

    /**
     * Returns the drawable id mapped for the account type, or 0 when the type is not mapped, a
     * null type included.
     */
    public int getThirdLogoResId(String mThirdAccountType) {
        int thirdIconResId = 0;

        if (thirdLogos.containsKey(mThirdAccountType)) {
            thirdIconResId = thirdLogos.get(mThirdAccountType);
        }

        return thirdIconResId;

    }

    @Override
    public String getTransId() {
        return transId;
    }

    @Override
    public TransInfo getTransInfo() {
        return transInfo;
    }

    /**
     * Remembers whether a third-party agreement update is needed, hands the cached login data to
     * the SMS login engine, then starts the agreement update check. The 8230 result branch uses
     * both stored values.
     */
    @Override
    public void getUserAgrs(Bundle oneKeyCache, String agreementPackageName, int agrsType, String siteDomain, HnAccount hnAccount, boolean isThirdLoginNeedUpdate) {
        mIsThirdLoginNeedUpdate = isThirdLoginNeedUpdate;
        loginBySMSEngine.putLoginData(oneKeyCache);
        mGetUserAgrsEngine.checkAgreementUpdate(oneKeyCache, agreementPackageName, agrsType, siteDomain, hnAccount);
    }

    @Override
    public boolean isExistingUsers() {
        return isExistingUsers;
    }

    @Override
    public boolean isFidoFingerprintClearAccount() {
        return mIsFidoFingerprintClearAccount;
    }

    @Override
    public boolean isFormFidoFingerprintLogin() {
        return mIsFormFidoFingerprintLogin;
    }

    @Override
    public boolean isFromOobe() {
        return isFromOobe;
    }

    @Override
    public boolean isFromStartUpGuideOobePre() {
        return isFromStartUpGuideOobePre;
    }

    @Override
    public boolean isFromSystemSetting() {
        return isFromSystemSetting;
    }

    @Override
    public boolean isFromThird() {
        return isFromThird;
    }

    @Override
    public boolean isGoToAccountCenterLoginSuc() {
        return isGoToAccountCenterLoginSuc;
    }

    @Override
    public boolean isRegister() {
        return mIsRegister;
    }

    @Override
    public boolean isStartForGoToAccountCenter() {
        return isStartForGoToAccountCenter;
    }

    /**
     * Logs in with the carrier-issued sms code. The user country is always the site info for ISO
     * code "CN", and the default data SIM number is used as both the account and the phone field
     * of UpRspCarrierData.
     */
    @Override
    public void loginBySMS(String smsCode) {
        LogX.i(TAG, "loginBySMS:smsCode received", true);
        mIsRegister = false;
        SiteCountryInfo siteCountryInfo =
                SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
        loginBySMSEngine.setUserCountry(siteCountryInfo);
        loginBySMSEngine.setOneKeyLogin(true);
        String phoneNumber = PhoneUtil.getDefaultDataPhoneNumber();
        UpRspCarrierData carrierData = new UpRspCarrierData(phoneNumber, smsCode, siteCountryInfo.getmSiteID(), phoneNumber);
        loginBySMSEngine.submitLogin(phoneNumber, smsCode, true, carrierData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel only skips OOBE when the
        // returned intent reports success, while 9877 skips and also closes.
        if (requestCode == 8227) {
            // Result code 9877 skips OOBE and closes the screen.
            if (resultCode == 9877) {
                oneKeyLoginView.oobeSkip();
                oneKeyLoginView.finishUi();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel skips OOBE only when the returned intent has isSuccess set to true; a
                // null intent does nothing.
                if (data != null) {
                    if (data.getBooleanExtra("isSuccess", false)) {
                        oneKeyLoginView.oobeSkip();
                    }
                }
            }
            // RESULT_OK passes the result back to the caller and closes the screen.
            if (resultCode == Activity.RESULT_OK) {
                oneKeyLoginView.setSuccessResult(resultCode, data);
                oneKeyLoginView.finishUi();
            }
        } else if (requestCode == 8228) {
            // The screen also closes when the result was not OK but an account is now logged in
            // and present on the device.
            if (resultCode == Activity.RESULT_OK) {
                oneKeyLoginView.finishUi();
            } else if (AccountTools.isLoginAccount(getContext())
                    && BaseUtil.checkHasAccount(getContext())) {
                oneKeyLoginView.finishUi();
            }
        } else if (requestCode == 8230) {
            // Success means result code 200 or 201 when started from OTA, and RESULT_OK otherwise.
            // For example, an OTA start returning RESULT_OK (-1) counts as refused.
            boolean handleResult = DataAnalyseUtil.isFromOTA() ? (resultCode == 200 || resultCode == 201) : resultCode == Activity.RESULT_OK;
            if (handleResult) {
                // On acceptance the cached account is saved to the database and the agreement
                // bundle is given to the login engine before any login callback runs.
                HnIDMemCache.getInstance(getContext()).saveCacheToDB();
                loginBySMSEngine.putLoginData(mGetUserAgrsEngine.getAgreementBundle());
                // The flag is cleared before the view handles the third-party agreement result, so
                // a repeated result goes down the normal login path.
                if (mIsThirdLoginNeedUpdate) {
                    mIsThirdLoginNeedUpdate = false;
                    oneKeyLoginView.dealThirdUpdateAgreementResult();
                    return;
                }
                // Completes the SMS login with the returned extras, or null when no intent came
                // back.
                loginBySMSEngine.loginSuccessCallback(data == null ? null : data.getExtras(), true);
                return;
            }
            LogX.i(TAG, "processUpdateAgreementRequest refused", true);
            // A refused agreement update drops the cached account so no half-finished login stays
            // in memory.
            HnIDMemCache.getInstance(getContext()).clearCacheAccount();
        } else if (requestCode == 2026) {
            // Any result other than a cancel is passed back to the caller and the screen closes.
            if (resultCode != Activity.RESULT_CANCELED) {
                oneKeyLoginView.setSuccessResult(resultCode, data);
                oneKeyLoginView.finishUi();
            }
        } else if (requestCode == 8233) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned extras carry the password and the guardian user id, which go with
                // the agreement bundle into the child agreement update.
                BaseBundle bundleData = data.getExtras();
                String password = bundleData.getString("password");
                String guardianUserId = bundleData.getString("guardianUserid");
                oneKeyLoginView.startUpdateChildAgreementActivity(mGetUserAgrsEngine.getAgreementBundle(), password, guardianUserId);
            }
        }
    }

    /**
     * Sets up the client first; an unknown operator (UN) closes this screen and opens the other
     * login way instead of building the content.
     */
    @Override
    public void onCreate() {
        initOneKeyLogin();
        if (OperatorUtil.getOperator() == Operator.UN) {
            oneKeyLoginView.finishUi();
            otherLoginWay();
            return;
        }
        initThirdLogo();
        initContentLayout();
    }

    /**
     * Releases the SDK client if one exists. In OOBE on a universal build it also kills the app's
     * own process through Process.killProcess.
     */
    @Override
    public void onDestroy() {
        if (null != oneKeyLoginClient) {
            oneKeyLoginClient.onDestroy();
        }
        if (isFromOobe) {
            if (DataAnalyseUtil.isUniversal()) {
                LogX.i(TAG, "is universal", true);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                LogX.i(TAG, "set StartActivityWay default ", true);
            }
        }
    }

    /**
     * Runs the one-key login after checks in this order: mobile data, agreement consent, a default
     * data SIM number, then the operator config. Each failed check returns early, and most of them
     * report a result code.
     */
    @Override
    public void oneKeyLogin() {
        // Result codes follow the order of the checks: "0001" for no mobile data and "0002" for
        // missing consent; a missing SIM number shows a dialog without a report.
        if (!PhoneUtil.isMobileDataEnabled()) {
            oneKeyLoginView.showErrorDialog(R.string.please_open_mobile_data, R.string.CS_i_known);
            HiAnalyticsUtil.getInstance()
                    .reportUserLoginResult(transId, callingPackageName, "0001", "NOT_OPEN_MOBILE_DATA",
                            "oneKeyLoginOrRegister", "0", "",
                            oneKeyLoginView.getClass().getSimpleName());
            return;
        }
        if (!oneKeyLoginView.getAgreementState()) {
            oneKeyLoginView.showAgreementTip();
            HiAnalyticsUtil.getInstance()
                    .reportUserLoginResult(transId, callingPackageName, "0002",
                            "NEED_SHOW_AGREEMENT_TIP",
                            "oneKeyLoginOrRegister", "0", "",
                            oneKeyLoginView.getClass().getSimpleName());
            return;
        }

        if (TextUtils.isEmpty(PhoneUtil.getDefaultDataPhoneNumber())) {
            oneKeyLoginView.showNotSupportSimDialog();
            return;
        }

        // The network agreement flag is set only after consent and the SIM number are confirmed.
        oneKeyLoginView.setNetworkAgreeFlag();
        // The operator config is read again here, because it may have changed since the client was
        // built in onCreate.
        SupportOperModel operatorItem = SiteCountryDataManager.getInstance().getOneKeyLoginAppConfig().getOperatorConfig();
        if (operatorItem == null) {
            // 读取配置失败
            HiAnalyticsUtil.getInstance()
                    .reportUserLoginResult(transId, callingPackageName, "0003",
                            "CONFIG_NOT_SUPPORT_ONE_KEY_LOGIN",
                            "oneKeyLoginOrRegister", "0", "",
                            oneKeyLoginView.getClass().getSimpleName());
            otherLoginWay();
            return;
        }
        oneKeyLoginView.showProgressDialog(getContext().getString(R.string.CS_logining_message));
        // A null config means no client was built. The progress dialog was already shown before
        // this check, and the flow falls back to the other login way.
        if (oneKeyLoginConfig == null) {
            LogX.i(TAG, "oneKeyLogin: oneKeyLoginConfig is null", true);
            HiAnalyticsUtil.getInstance()
                    .reportUserLoginResult(transId, callingPackageName, "0003",
                            "CONFIG_NOT_SUPPORT_ONE_KEY_LOGIN",
                            "oneKeyLoginOrRegister", "0", "",
                            oneKeyLoginView.getClass().getSimpleName());
            otherLoginWay();
            return;
        }
        // A blank appId or appKey in the current config is reported as "0003", the same as a
        // missing config.
        if (TextUtils.isEmpty(operatorItem.getAppId())
                || TextUtils.isEmpty(operatorItem.getAppKey())) {
            LogX.i(TAG, "oneKeyLogin: oneKeyLoginConfig is null", true);
            HiAnalyticsUtil.getInstance()
                    .reportUserLoginResult(transId, callingPackageName, "0003",
                            "CONFIG_NOT_SUPPORT_ONE_KEY_LOGIN",
                            "oneKeyLoginOrRegister", "0", "",
                            oneKeyLoginView.getClass().getSimpleName());
            otherLoginWay();
            return;
        }

        // appId与appKey均与当前配置相同时直接取号，否则重新初始化sdk后延迟取号
        if (operatorItem.getAppId().equalsIgnoreCase(oneKeyLoginConfig.getAppId())
                && operatorItem.getAppKey().equalsIgnoreCase(oneKeyLoginConfig.getAppKey())) {
            prefetchNumber();
        } else {
            // The old client is released and cleared, so initOneKeyLogin always builds a new one
            // from the current operator config.
            oneKeyLoginClient.onDestroy();
            oneKeyLoginClient = null;
            initOneKeyLogin();
            // The prefetch starts 1000 ms later, after initOneKeyLogin has rebuilt the client
            // with the current appId and appKey.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    prefetchNumber();
                }
            }, 1000);
        }
    }

    @Override
    public void otherLoginWay() {
        oneKeyLoginView.otherLoginWay();
    }

    /**
     * Sends two broadcasts: the anonymous login-success broadcast for the calling package, and a
     * local "com.hihonor.id.innerLoginSuccess" broadcast carrying the real-login marker and the
     * OOBE flag.
     */
    @Override
    public void sendLoginSuccessBroadcast() {
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(getContext(), true, callingPackageName);
        Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
        intent.putExtra("login.broadcast.real.login",
                "login.broadcast.real.login");
        intent.putExtra("isFromOOBE", isFromOobe());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void setHomeZone(int homeZone) {
        this.homeZone = homeZone;
    }

    /**
     * Replaces the level read from the intent; later register calls and getLoginLevel use the new
     * value.
     */
    @Override
    public void setLoginLeve(String level) {
        loginLevel = level;
    }

    /**
     * Stored as given and returned unchanged by getOauthDomain.
     */
    @Override
    public void setOauthDomain(String oauthDomain) {
        this.oauthDomain = oauthDomain;
    }

    /**
     * Stored as given and returned unchanged by getSiteDomain.
     */
    @Override
    public void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }
}
