/*
 * Acts as an invisible relay that turns an incoming deep-link intent into one account flow, then
 * hands the outcome back to the caller through setResult and finishes. onCreate gathers the caller
 * package, the cached account, the allow-list flag and the report data. The first window focus
 * either sends a caller with no account to login or looks up the URI path in PATH_CLASS_MAP,
 * builds the matching Path2Actvity inner class by reflection and runs it, behind a signature check
 * when that class asks for one. Returning request codes are routed by onActivityResult and
 * handleOtherActivityResult. Fields such as sceneId, password and accountSteps must be set before
 * the screen that reads them returns.
 */
package com.hihonor.hnid20.unifyexport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.AccountProtectIntents;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.ixdario.fido.asmapi.ProgressView;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.ResourceUseCaseCallback;
import com.ixdario.fido.asmapi.UserAgreementPresenter;
import com.ixdario.fido.asmapi.VerifyPhoneHelper;
import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.HandlePhotoActivity;
import com.hihonor.hnid.cloudsettings.ui.servicecountry.RemoteAccessAuthorizeActivity;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.constant.EmergencyConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.data.ReportBean;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.CheckDeviceRequest;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.datatype.selfservice.DeleteAccountData;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.datatype.selfservice.PrivacyCenterData;
import com.hihonor.hnid.core.datatype.selfservice.SafeCenterData;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.fingerprint.ui.FingerAuthActivity;
import com.hihonor.hnid.simchange.utils.SimNotificationUtil;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.AddPasswordActivity;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyLoginActivity;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountdetail.AccountDetailActivity;
import com.hihonor.hnid20.emergencycontact.EmergencyContactActivity;
import com.hihonor.hnid20.homecountry.HomeCountryGuideActivity;
import com.hihonor.hnid20.password.modifypassword.ModifyPasswordActivity;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.RealNameVerify.GetResourceCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 帐号对外接口跳转的中转activity
 */
@NBSInstrumented
public class UnifyExportActivity extends Base20Activity implements ProgressView {
    /**
     * Paths that may run with no cached account. onWindowFocusChanged skips the login detour for
     * them, and jumpWithSignCheck passes site ID 0 to the signature check instead of the cached
     * account's site.
     */
    public static final String[] ALLOWED_PATHS =
        {"ForgotPassword", "SecurityCenter", "Appeal", "VerifyPwdAddTCSI", "logout"};
    /**
     * Read-only list view of ALLOWED_PATHS, filled in the static block. isAllowedPath matches with
     * exact, case-sensitive equality, so "logout" is allowed but "Logout" is not.
     */
    public static final List<String> ALLOWED_PATH_LIST;
    /**
     * Maps a URI path, with its leading slash removed by getPath, to the binary name of an inner
     * Path2Actvity class. jumpByPath looks the path up here and instantiatePath builds the class
     * by reflection, so a path missing from the map ends with RESULT_CANCELED. Each value is read
     * from a class literal, so renaming an inner class keeps its entry valid.
     */
    public static final HashMap<String, String> PATH_CLASS_MAP = new HashMap<String, String>();
    public static String lastPath = "";
    /**
     * Scene of the latest getAuthCodeSendList call. It is read back when the password check for
     * request 111 returns, so it must keep its value until then.
     */
    public int sceneId;
    /**
     * Password returned by the verification screen for request 111, copied into the bind and
     * add-account intents; null when that screen was skipped.
     */
    public String password;
    public UserInfo userInfo;
    public UserLoginInfo userLoginInfo;
    /**
     * Kept from the auth-code send-list response, so the request 111 branch can call
     * handleCheckRiskSuccess with the same data the direct branch uses.
     */
    public String riskfreeKey;
    /**
     * Compared with "1" to produce the boolean frequent-device argument for the bind intents.
     */
    public String frequentlyDev;
    /**
     * Built in handleAuthCodeSendListForBind before the password check for request 10038 starts.
     * The 10038 branch rebuilds the bind intent from it, so it must be non-null when that result
     * arrives.
     */
    public AccountStepsData accountSteps;
    /**
     * Account list from the latest send-list response; startModifyPwdAfterVerify also reads it.
     */
    public ArrayList<UserAccountInfo> accountsInfo;
    public ArrayList<DeviceInfo> devicesInfo;
    public CustomAlertDialog alertDialog;
    public HnAccount hnAccount;
    /**
     * Set by jumpVerifyPassword when the VERIFY_PASSWORD_TYPE extra is 1.
     * handleVerifyPasswordResult forwards tempST only while this is true, so the lock-screen flows
     * that share request 10013 never forward it.
     */
    public boolean isVerifyPasswordType;
    public UserAgreementPresenter agreePresenter;
    /**
     * Set at the top of handleOtherActivityResult from the isFromRegisterSetPsw extra or result
     * code 9989, before the request code is dispatched. A login that returns this way therefore
     * reaches SetPassword with the flag already true, and SetPassword finishes without opening the
     * modify screen.
     */
    public boolean isFromRegister = false;
    /**
     * Makes onWindowFocusChanged dispatch only on the first focus gain. Refocusing after a child
     * screen returns does not restart the flow.
     */
    public boolean isWindowFocusHandled = false;
    public String pendingPath = "";
    public String pendingParam = "";
    /**
     * Cached once in onCreate. A path swapped later by the AgreeUpdate action in jumpByPath does
     * not change it.
     */
    public boolean isPathAllowed = false;
    /**
     * Bound to the main looper so showProgressDialog() can be called from use-case callbacks that
     * may run off the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * channelId and source are both overwritten by every getPath call from the channel_id and
     * source query parameters. The first such call is isAllowedPath in onCreate, which runs before
     * any path object reads them.
     */
    public String channelId = null;
    public String source = "";
    /**
     * Only printed in a log line of GetUserInfoUseCaseCallback.
     */
    public String lastResult = "success";
    /**
     * Created lazily by showProgressDialog(String). dismissProgressDialog resets it to null after
     * a dismiss, so the next show builds a new dialog.
     */
    public ProgressDialog progressDialog;
    public boolean isEnabled = true;
    /**
     * One transaction ID per activity instance. Every reportResult call sends it, so all events of
     * one run share it.
     */
    public String transId;
    /**
     * Login level requested by the intent, "1" when none is named. It is forwarded to the login
     * screen as the sL extra.
     */
    public String loginLevel;
    /**
     * Dialogs registered through addManagedDialog. Access is synchronized on the list itself, so
     * registration from any thread is serialized.
     */
    public ArrayList<Dialog> managedDialogs = new ArrayList<Dialog>();
    /**
     * Filled by useCallingPackageAsAppId when checkOriginalAppId finds it empty or "unknown". It
     * becomes "unknown" when no business package name is available either.
     */
    public String originalAppId;
    public boolean isOriginalAppIdValid = true;
    /**
     * True when the activity was opened from the SIM-loaded notification. onCreate then clears
     * that notification, and jumpLogin sends "sim_change_notification" in place of the caller
     * package in two extras.
     */
    public boolean sendSimLoadedNotification = false;

    static {
        // The wrapper rejects changes made through the list; ALLOWED_PATH_LIST is a view over the
        // ALLOWED_PATHS array.
        ALLOWED_PATH_LIST = Collections.unmodifiableList(Arrays.asList(ALLOWED_PATHS));

        // Keys are compared with the path that getPath returns. Values are binary class names that
        // instantiatePath loads with Class.forName.
        PATH_CLASS_MAP.put("VerifyLoginSecLogin", VerifyWelmeVia.class.getName());
        PATH_CLASS_MAP.put("Account", AccountPath.class.getName());
        PATH_CLASS_MAP.put("loginbypassword", LoginByPasswordPath.class.getName());
        PATH_CLASS_MAP.put("AccountSettings", AccountSettingPath.class.getName());
        PATH_CLASS_MAP.put("AccountDetail", AccountDetailPath.class.getName());
        PATH_CLASS_MAP.put("AccountProtect", AccountProtectPath.class.getName());
        PATH_CLASS_MAP.put("ModifyPassword", ModifyPWDPath.class.getName());
        // The inner slash survives getPath's stripping: the encoded path
        // "/Private/RemoteAccessAuthorize" becomes exactly this key.
        PATH_CLASS_MAP.put("Private/RemoteAccessAuthorize", RemoteAccessAuthDLG.class.getName());
        PATH_CLASS_MAP.put("Private/ServiceCountryChange", ServiceCountryChangePath.class.getName());
        PATH_CLASS_MAP.put("VerifyPassword", VerifyPasswordPath.class.getName());
        PATH_CLASS_MAP.put("BindAccount", BindAccount.class.getName());
        PATH_CLASS_MAP.put("bindSecurityMobile", BindSecurityMobile.class.getName());
        PATH_CLASS_MAP.put("AuthAppList", AuthAppList.class.getName());
        // ForgotPassword, SecurityCenter, Appeal, VerifyPwdAddTCSI and logout are also in
        // ALLOWED_PATHS. Their classes can run with no cached account, so each checks or re-reads
        // hnAccount before using it.
        PATH_CLASS_MAP.put("ForgotPassword", ForgotPwd.class.getName());
        PATH_CLASS_MAP.put("PictureSetting", PictureSetting.class.getName());
        PATH_CLASS_MAP.put("VerifyMobilePhonePrompt", VerifyMobilePhone.class.getName());
        PATH_CLASS_MAP.put("AccountCenter", UnifyAccountCenter.class.getName());
        PATH_CLASS_MAP.put("SecurityCenter", SecurityCenter.class.getName());
        PATH_CLASS_MAP.put("Unregister", DeleteAccount.class.getName());
        PATH_CLASS_MAP.put("Appeal", ApplyChangeAccount.class.getName());
        PATH_CLASS_MAP.put("EmergencyContact", EmergencyContact.class.getName());
        // This entry is also reached without a matching path: jumpByPath switches to this key when
        // the intent carries the AgreeUpdate action.
        PATH_CLASS_MAP.put("AgreeUpdate", AgreeUpdate.class.getName());
        PATH_CLASS_MAP.put("AgreeShow", AgreeShow.class.getName());
        PATH_CLASS_MAP.put("VerifyPwd.ChangeLockScreen", VerifyPwdChangeLockScreen.class.getName());
        PATH_CLASS_MAP.put("VerifyPwd.CloseLockScreen", VerifyPwdCloseLockScreen.class.getName());
        PATH_CLASS_MAP.put("VerifyPwdAddTCSI", VerifyPwdAddTCSI.class.getName());
        PATH_CLASS_MAP.put("logout", LogoutWithResetFlag.class.getName());
        PATH_CLASS_MAP.put("qrCodeRealNameVerify", QrCodeRealNameVerify.class.getName());
        PATH_CLASS_MAP.put("RealNameVerify", RealNameVerify.class.getName());
        PATH_CLASS_MAP.put("SetBirthday", SetBirthday.class.getName());
        PATH_CLASS_MAP.put("SetPassword", SetPassword.class.getName());
        PATH_CLASS_MAP.put("BindMobilePhone", BindMobilePhone.class.getName());
        PATH_CLASS_MAP.put("BindEmail", BindEmail.class.getName());
        PATH_CLASS_MAP.put("BindSecurityEmail", BindSecurityEmail.class.getName());
        PATH_CLASS_MAP.put("openFidoFingerprint", AccountOpenFingerprintPath.class.getName());
        PATH_CLASS_MAP.put("familyInvitation", FamilyInvitationPath.class.getName());
        PATH_CLASS_MAP.put("familyApplication", FamilyApplicationPath.class.getName());
    }

    /**
     * Buttons of the notice shown for request 109 when the current country does not support phone
     * binding. Confirming still starts scene 1 of getAuthCodeSendList. Cancelling finishes the
     * activity without setting a result.
     */
    public final DialogHelper2.DialogCallback2 dialogButtonListener =
        new DialogHelper2.DialogCallback2() {
            @Override
            public void performClick(DialogInterface dialog) {
                getAuthCodeSendList(1);
            }

            @Override
            public void performCancel(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        };

    /**
     * Finishes on any click; used as the negative action of the storage-permission dialog.
     */
    public DialogInterface.OnClickListener finishOnClickListener =
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };

    /**
     * Passes every touch to the instrumentation hook before normal dispatch; the superclass result
     * is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Collects what the later dispatch needs: the caller package, the cached account, the
     * allow-list flag, the agreement presenter, the login level, a transaction ID and the report
     * data. No screen is opened here, because dispatch waits for onWindowFocusChanged. Each exit
     * is paired with the instrumentation end call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // 隐藏系统标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Theme choices are set before super.onCreate so they are in place when the superclass's
        // onCreate runs.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        LogX.i("UnifyExportActivity", "UnifyExportActivity onCreate", true);
        DialogHelper2.enableActivityCutoutMode(this);
        // A still-locked phone stops setup here. hnAccount, agreePresenter, transId and the report
        // data then stay unset for this instance.
        boolean isPhoneLocked = PropertyUtils.isPhoneStillInLockMode(this);
        if (isPhoneLocked) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        checkFromOOBE();

        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        setMagic10StatusBarColor();
        try {
            // Extras are read inside try because unpacking them can throw. On failure
            // mCallingPackageName stays null and is filled in below.
            mCallingPackageName = getIntent().getStringExtra("callingpackage");
            sendSimLoadedNotification =
                getIntent().getBooleanExtra("send_sim_loaded_notification", false);
        } catch (Exception e) {
            LogX.i("UnifyExportActivity", "onCreate Exception : " + e.getMessage(), true);
        }

        // Falls back to the business package name when the caller sent no callingpackage extra or
        // the read failed.
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        }

        // Coming from the SIM-loaded notification: the notification with ID 10015 is cancelled,
        // its receivers are unregistered and the click is reported, then setup continues normally.
        if (sendSimLoadedNotification) {
            // cancel notification
            BaseUtil.cancelNotification(this, 10015);
            SimNotificationUtil.unregisterReceivers();
            HiAnalyticsUtil.getInstance()
                .onEventReport("CLICK_SIM_LOADED_NOTIFICATION",
                    SimNotificationUtil.putActivityParam(UnifyExportActivity.class.getSimpleName()),
                    "sim_change_notification");
        }

        // 获取帐号
        hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        // Evaluated once here; getPath also fills channelId and source at this point.
        isPathAllowed = isAllowedPath();

        mHnIDContext = HnIDContext.getInstance(this);
        // The presenter captures the account as cached now and runs its use cases on the shared
        // thread pool. AgreeShow and AgreeUpdate start their flows through it.
        agreePresenter = new UserAgreementPresenter(hnAccount, this,
            mHnIDContext.getUserInfo(), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        agreePresenter.saveUserInfo();
        // The second argument is the level used when the intent names none.
        loginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        // 交易流水号
        transId = BaseUtil.createNewTransID(getApplicationContext());
        // originalAppId has not been set yet here, so this marks it invalid and substitutes the
        // business package name, or "unknown" when that is empty.
        checkOriginalAppId();
        // Runs after the caller package is resolved because the report info is keyed by
        // mCallingPackageName.
        initReport();

        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Marks OOBE as the analytics start source when the isOOBE extra is true. A null intent, or an
     * exception while reading the extra, leaves the start source unchanged.
     */
    public final void checkFromOOBE() {
        if (getIntent() == null) {
            LogX.i("UnifyExportActivity", "intent is null", true);
            return;
        }

        boolean isFromOOBE;
        try {
            isFromOOBE = getIntent().getBooleanExtra("isOOBE", false);
        } catch (Exception ex) {
            LogX.i("UnifyExportActivity", ex.getClass().getSimpleName(), true);
            return;
        }

        if (isFromOOBE) {
            DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
        }
    }

    public final boolean isAllowedPath() {
        String path = getPath();
        return !TextUtils.isEmpty(path) && ALLOWED_PATH_LIST.contains(path);
    }

    public final void checkOriginalAppId() {
        if (getIntent() == null) {
            return;
        }
        // The "unknown" value written by useCallingPackageAsAppId is treated as still empty, so
        // calling this again recomputes the ID.
        if (TextUtils.isEmpty(originalAppId) || TextUtils.equals(originalAppId, "unknown")) {
            isOriginalAppIdValid = false;
            useCallingPackageAsAppId();
        }
        LogX.i("UnifyExportActivity", "call mOriginalAppId is:" + originalAppId, true);
    }

    /**
     * Each of cid, wi and sdkVersion is taken from the URI query when present and non-empty,
     * otherwise from the extra of the same name. Each key is chosen on its own: a URI with only
     * cid=5 plus an extra wi=3 reports cid 5 and wi 3. Any exception is logged and no report info
     * is stored.
     */
    public final void initReport() {
        Intent intent = getIntent();
        if (intent == null) {
            LogX.i("UnifyExportActivity", "getIntent is null", true);
            return;
        }
        try {
            Uri data = intent.getData();
            String cid;
            String wi;
            String sdkVersion;
            if (data != null) {
                cid = data.getQueryParameter("cid");
                wi = data.getQueryParameter("wi");
                sdkVersion = data.getQueryParameter("sdkVersion");
            } else {
                cid = null;
                sdkVersion = null;
                wi = null;
            }
            String reportCid = TextUtils.isEmpty(cid) ? intent.getStringExtra("cid") : cid;
            String reportWi = TextUtils.isEmpty(wi) ? intent.getStringExtra("wi") : wi;
            String reportSdkVersion =
                TextUtils.isEmpty(sdkVersion) ? intent.getStringExtra("sdkVersion") : sdkVersion;
            HnIDReportContext.getInstance().setReportInfo(mCallingPackageName,
                new ReportBean(reportCid, reportWi, reportSdkVersion));
        } catch (Exception e) {
            LogX.i("UnifyExportActivity", "initReport error = " + e.getMessage(), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i("UnifyExportActivity", "UnifyExportActivity onDestory", true);
        PropertyUtils.isPhoneStillInLockMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for instrumentation; handling is left to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 对话框显示时拦截返回键和搜索键
     *
     * @param keyCode 键盘码
     * @param event 事件
     * @return 返回键或搜索键时返回true
     */
    public final boolean onKeyDownWhenDialog(int keyCode, KeyEvent event) {
        // Reports only back and search as handled. The progress dialogs return true for these keys
        // so a pending operation cannot be dismissed, and pass every other key to the default
        // handling.
        boolean flag = false;
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode) {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // Only request 10002 is handled. If any permission is refused, a non-cancelable dialog
        // offers the app settings screen or closing. Both buttons finish the activity without
        // setting a result.
        if (requestCode == 10002) {
            if (PermissionUtils2.isAllGranted(grantResults)) {
                LogX.i("UnifyExportActivity",
                    "onRequestPermissionsResult write_external_storage ok", true);
            } else {
                LogX.i("UnifyExportActivity",
                    "onRequestPermissionsResult write_external_storage refuse", true);
                AlertDialog.Builder builder = DialogHelper2.createGoSettingsDialog(UnifyExportActivity.this,
                    getResources().getString(R.string.hnid_string_permission_show_520_zj,
                        getResources().getString(R.string.hnid_string_permission_storage)),
                    getResources().getString(R.string.hnid_string_permission_use_feedback),
                    finishOnClickListener, null);
                builder.setPositiveButton(R.string.CS_go_settings,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogHelper2.gotoAppDetail(UnifyExportActivity.this);
                            finish();
                        }
                    });
                // Checked before create so no dialog is built or shown on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // The dialog is registered in managedDialogs before it is shown, like every other
                // dialog in this class.
                Dialog mCameraDeniedDialog = builder.create();
                mCameraDeniedDialog.setCancelable(false);
                addManagedDialog(mCameraDeniedDialog);
                DialogHelper2.enableDialogCutoutMode(mCameraDeniedDialog);
                mCameraDeniedDialog.show();
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once per instance, on the first focus gain. With no cached account and a path
        // outside the allow list, login starts first. Its result, request 10008, later resumes the
        // path through handleLoginResult.
        if (hasFocus && !isWindowFocusHandled) {
            if (hnAccount == null && !isPathAllowed) {
                jumpLogin();
            } else {
                jumpByPath();
            }
            isWindowFocusHandled = true;
        }
    }

    /**
     * 根据路径跳转对应的处理类
     */
    public final void jumpByPath() {
        // Also re-entered from handleLoginResult and after a successful level-up (8225). Each call
        // re-reads the path and builds a new path object, so repeated calls are expected.
        String path = getPath();
        LogX.i("UnifyExportActivity", "jumpActivity path:" + path, true);

        String action = null;
        if (getIntent() != null) {
            action = getIntent().getAction();
        }

        // An intent with the AgreeUpdate action is routed to AgreeUpdate whatever its URI path
        // says.
        if (!TextUtils.isEmpty(action) && "com.hihonor.id.AgreeUpdate".equals(action)) {
            path = "AgreeUpdate";
        }

        // An empty path cancels here. A non-empty path with no entry in PATH_CLASS_MAP reaches
        // jumpToPathClass as null and cancels there.
        if (!TextUtils.isEmpty(path)) {
            jumpToPathClass(PATH_CLASS_MAP.get(path));
        } else {
            LogX.i("UnifyExportActivity", "path is empty. finish", true);
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        }
    }

    /**
     * 执行类处理实例
     *
     * @param fullClassName 类名
     */
    public final void jumpToPathClass(String fullClassName) {
        // An empty name means the path had no mapping; the caller then gets RESULT_CANCELED.
        if (!TextUtils.isEmpty(fullClassName)) {
            instantiatePath(fullClassName);
        } else {
            LogX.i("UnifyExportActivity", "no correct path finish", true);
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        }
    }

    public final void bindBySceneId(final String path, final int sceneId) {
        // Loads user info from source 1 and retries with source 3 when that fails. Either success
        // stores userLoginInfo, devicesInfo and userInfo before calling dealBindSuccess, which
        // reads them for the change-account extras. Null data at either stage opens the account
        // center without a report; only the final error reports failure.
        executeGetUserInfo(1,
            new IGetUserInfoCallback() {
                @Override
                public void onError(Bundle bundle) {
                    LogX.i("UnifyExportActivity", "bindBySceneId getUserinfo from local file onError", true);
                    executeGetUserInfo(3,
                        new IGetUserInfoCallback() {
                            @Override
                            public void onError(Bundle bundle) {
                                LogX.i("UnifyExportActivity", "bindBySceneId source_network onError", true);
                                reportResult(0, path, path + ": Failed");
                                jumpAccountCenter();
                                finish();
                            }

                            @Override
                            public void onSucces(UserInfo info,
                                                 ArrayList<UserAccountInfo> accountsInfos, ArrayList<DeviceInfo> devicesInfos,
                                                 UserLoginInfo loginInfo) {
                                LogX.i("UnifyExportActivity", "bindBySceneId getUserinfo SOURCE_NETWORK onSucces", true);
                                if (info == null || accountsInfos == null) {
                                    LogX.i("UnifyExportActivity", "bindMobilePhone getUserinfo SOURCE_NETWORK onSucces null", true);
                                    jumpAccountCenter();
                                    finish();
                                    return;
                                }
                                // Success is reported before dealBindSuccess runs, so an inactive
                                // account rejected there still counts as a success event.
                                reportResult(-1, path, path + ": Success");
                                userLoginInfo = loginInfo;
                                devicesInfo = devicesInfos;
                                userInfo = info;
                                dealBindSuccess(accountsInfos, sceneId);
                            }
                        });
                }

                @Override
                public void onSucces(UserInfo info,
                                     ArrayList<UserAccountInfo> accountsInfos, ArrayList<DeviceInfo> devicesInfos,
                                     UserLoginInfo loginInfo) {
                    LogX.i("UnifyExportActivity", "bindBySceneId getUserinfo SOURCE_LOCAL_FILE onSucces", true);
                    if (info == null || accountsInfos == null) {
                        LogX.i("UnifyExportActivity", "bindBySceneId getUserinfo SOURCE_LOCAL_FILE onSucces null", true);
                        jumpAccountCenter();
                        finish();
                        return;
                    }
                    reportResult(-1, path, path + ": Success");
                    userLoginInfo = loginInfo;
                    devicesInfo = devicesInfos;
                    userInfo = info;
                    dealBindSuccess(accountsInfos, sceneId);
                }
            });
    }

    public final void handleThirdAccount() {
        // Handles accounts that HeadPicUtil classes as third-party. User info is loaded from
        // source 1, or source 3 after an error, and the entry of the cached account's type is
        // looked up. A bind dialog is then shown with request code 10007, whose result reaches
        // handleThirdAccountBindResult. No matching entry, or missing data, ends at the account
        // center.
        LogX.i("UnifyExportActivity", "isThirdAccount", true);
        // 拉取userinfo信息
        executeGetUserInfo(1,
            new IGetUserInfoCallback() {
                @Override
                public void onError(Bundle bundle) {
                    executeGetUserInfo(3,
                        new IGetUserInfoCallback() {
                            @Override
                            public void onError(Bundle bundle) {
                                onGetUserInfoNetworkError(bundle);
                            }

                            @Override
                            public void onSucces(UserInfo userInfo,
                                                 ArrayList<UserAccountInfo> accountsInfos, ArrayList<DeviceInfo> devicesInfos,
                                                 UserLoginInfo loginInfo) {
                                if (userInfo == null || accountsInfos == null
                                    || hnAccount == null) {
                                    // Null data on the second attempt is treated like its error,
                                    // so the account center opens and the activity finishes.
                                    onError(null);
                                } else {
                                    UserAccountInfo headPicture = UserAccountInfo
                                        .getThirdAccountInfoByType(accountsInfos, hnAccount.getAccountType());
                                    // A null match means the list holds no entry of the logged-in
                                    // account's type, so the account center opens instead of the
                                    // dialog.
                                    if (headPicture != null) {
                                        String thirdLoginName = headPicture.getUserAccount();
                                        String accountType = headPicture.getAccountType();
                                        alertDialog = HeadPicUtil
                                            .createBindDialog(UnifyExportActivity.this, hnAccount
                                                .getAccountName(), thirdLoginName, accountType,
                                                10007, true);
                                        DialogHelper2.enableDialogCutoutMode(alertDialog);
                                        addManagedDialog(alertDialog);
                                        alertDialog.show();
                                    } else {
                                        jumpAccountCenter();
                                        finish();
                                    }
                                }
                            }
                        });
                }

                @Override
                public void onSucces(UserInfo userInfo,
                                     ArrayList<UserAccountInfo> accountsInfos, ArrayList<DeviceInfo> devicesInfos,
                                     UserLoginInfo loginInfo) {
                    if (userInfo == null || accountsInfos == null || hnAccount == null) {
                        LogX.i("UnifyExportActivity", "userinfo is null finish", true);
                        jumpAccountCenter();
                        finish();
                    } else {
                        UserAccountInfo headPicture = UserAccountInfo
                            .getThirdAccountInfoByType(accountsInfos, hnAccount.getAccountType());
                        // Same lookup as the fallback branch; here missing data goes straight to
                        // the account center.
                        if (headPicture != null) {
                            String thirdLoginName = headPicture.getUserAccount();
                            String accountType = headPicture.getAccountType();
                            alertDialog = HeadPicUtil.createBindDialog(UnifyExportActivity.this, hnAccount
                                .getAccountName(), thirdLoginName, accountType, 10007, true);
                            DialogHelper2.enableDialogCutoutMode(alertDialog);
                            addManagedDialog(alertDialog);
                            alertDialog.show();
                        } else {
                            jumpAccountCenter();
                            finish();
                        }
                    }
                }
            });
    }

    public final void jumpAccountSecurityActivity(final String path) {
        // Opens the account security screen (request 10030) with user info from source 1, or
        // source 3 after an error. path is used only for reporting. A null account list opens the
        // account center; unlike the error branch, it does not finish this activity.
        executeGetUserInfo(1,
            new IGetUserInfoCallback() {
                @Override
                public void onError(Bundle bundle) {
                    executeGetUserInfo(3,
                        new IGetUserInfoCallback() {
                            @Override
                            public void onError(Bundle bundle) {
                                LogX.i("UnifyExportActivity", "jumpAccountSecurityActivity source_network onError", true);
                                reportResult(0, path, path + ": Failed");
                                jumpAccountCenter();
                                finish();
                            }

                            @Override
                            public void onSucces(UserInfo userInfo,
                                                 ArrayList<UserAccountInfo> userAccountInfo, ArrayList<DeviceInfo> devicesInfos,
                                                 UserLoginInfo loginInfo) {
                                // userInfo and loginInfo may still be null here; only the account
                                // list is checked before they are bundled.
                                if (userAccountInfo == null) {
                                    jumpAccountCenter();
                                } else {
                                    jumpAccountSecurity(userInfo, userAccountInfo,
                                        loginInfo, path);
                                }
                            }
                        });
                }

                @Override
                public void onSucces(UserInfo userInfo,
                                     ArrayList<UserAccountInfo> userAccountInfo, ArrayList<DeviceInfo> devicesInfos,
                                     UserLoginInfo loginInfo) {
                    if (userAccountInfo == null) {
                        LogX.i("UnifyExportActivity", "userAccountInfos is null", true);
                        jumpAccountCenter();
                    } else {
                        jumpAccountSecurity(userInfo, userAccountInfo, loginInfo, path);
                    }
                }
            });
    }

    public final void jumpAccountSettings() {
        // Needs a non-null hnAccount, because its site ID is read directly. refreshUserInfo is
        // true only when the site info for that site reports support for child management. The
        // result, request 10002, falls to the final else branch of handleOtherActivityResult and
        // finishes.
        Intent intent = AccountIntentFactory.getAccountCenterSettingIntent(false, "");

        if (SiteCountryDataManager.getInstance()
            .getSiteCountryInfoBySiteID(hnAccount.getSiteIdByAccount())
            .isSupportChildManager(hnAccount.getSiteIdByAccount())) {
            intent.putExtra("refreshUserInfo", true);
        } else {
            intent.putExtra("refreshUserInfo", false);
        }
        intent.setPackage(HnAccountConstants.HNID_APPID);
        startActivityForResult(intent, 10002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // Routes each request code to its handler, and passes unlisted codes to
        // handleOtherActivityResult. Requests 10005 and 10013 share handleVerifyPasswordResult.
        // Request 10001, the password login, serves both the loginbypassword path and the
        // VerifyPwdAddTCSI fallback, and returns allowTCISToken on success.
        LogX.i("UnifyExportActivity", "onActivityResult: requestCode=" + requestCode
            + ",resultCode=" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, mIntent);

        // Request 70000 just relays the child's result code.
        if (requestCode == 70000) {
            setResult(resultCode);
            finish();
        } else if (10010 == requestCode) {
            handleServiceCountryResult(resultCode, mIntent);
        } else if (10009 == requestCode) {
            handleRemoteAuthorizeResult(resultCode);
        } else if (10011 == requestCode) {
            startModifyPwdAfterVerify(resultCode);
        } else if (10013 == requestCode) {
            handleVerifyPasswordResult(resultCode, mIntent);
        } else if (10007 == requestCode) {
            handleThirdAccountBindResult();
        } else if (10021 == requestCode) {
            handlePictureSettingResult(resultCode, mIntent);
        } else if (10001 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                reportResult(-1, "loginbypassword", "loginbypassword: Success");
                returnVerifyPwdAddTCSIResult(mIntent);
            } else {
                reportResult(0, "loginbypassword", "loginbypassword: Failed");
                returnVerifyPwdAddTCSIFailed(resultCode, "user cancel");
            }
        } else if (10040 == requestCode) {
            handleLogoutResult(resultCode);
        } else if (10038 == requestCode) {
            if (Activity.RESULT_CANCELED == resultCode) {
                setResult(Activity.RESULT_CANCELED, mIntent);
                finish();
            } else {
                Intent intent = AccountIntents
                    .createBindAccountIntent(accountSteps.getOperation(), accountSteps.getAccountType(),
                        accountSteps.getRedirectUrl(),
                        "1".equals(accountSteps.getDeviceToken()), accountSteps.getAccountList(),
                        accountSteps.getNewAccountList());
                intent.putExtra("password",
                    mIntent != null ? mIntent.getStringExtra("password") : "");
                intent.putExtra("deepLink", true);
                startActivityForResult(intent, 10014);
            }
        } else if (10005 == requestCode) {
            handleVerifyPasswordResult(resultCode, mIntent);
        } else {
            handleOtherActivityResult(requestCode, resultCode, mIntent);
        }
    }

    /**
     * isFromRegister is updated before the request code is dispatched. The isFromRegisterSetPsw
     * extra sets it from any returned data, and result code 9989 then forces it true even when
     * that extra was false. The 10008 branch therefore already sees the new value when it resumes
     * a path.
     */
    public final void handleOtherActivityResult(final int requestCode, int resultCode, Intent data) {
        if (data != null) {
            isFromRegister = data.getBooleanExtra("isFromRegisterSetPsw", false);
            LogX.i("UnifyExportActivity", "IS_FROM_REGISTER + " + isFromRegister, true);
        }
        if (resultCode == 9989) {
            isFromRegister = true;
        }

        // 10039 relays the child's code and data unchanged.
        if (10039 == requestCode) {
            setResult(resultCode, data);
            finish();
        } else if (10008 == requestCode) {
            handleLoginResult(resultCode);
        } else if (10033 == requestCode) {
            // The guardian check started by startCheckGuarderPwd returns here. The success flag
            // and the returned extras, or null when there is no data, go back to the presenter.
            agreePresenter.onGuardianVerified(
                Activity.RESULT_OK == resultCode,
                data != null ? data.getExtras() : null);
        } else if (10032 == requestCode) {
            handleUpdateAgreementResult(requestCode, resultCode);
        } else if (10034 == requestCode) {
            showAgreementOk();
        } else if (10036 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // 10036 is the password check opened by jumpFingerAuthActivity after a successful
                // service-token check.
                returnVerifyPwdAddTCSIResult(data);
            } else {
                returnVerifyPwdAddTCSIFailed(resultCode, "user cancel");
            }
        } else if (100015 == requestCode
            || 110015 == requestCode
            || 110016 == requestCode) {
            setResult(resultCode);
            finish();
        } else if (8225 == requestCode) {
            // Level-up started by startLoginLevelUp: success runs the same URI path again, now at
            // the raised level; failure returns the child's code.
            LogX.i("UnifyExportActivity", "onActivityResult jump REQUEST_CODE_LOGIN_LEVEL_UP Activity", true);
            if (Activity.RESULT_OK == resultCode) {
                jumpByPath();
            } else {
                setResult(resultCode);
                finish();
            }
        } else if (111 == requestCode) {
            // Follows the password check started by GetAuthCodeSendListCallback. The sceneId,
            // riskfreeKey, frequentlyDev and accountsInfo stored from that response are reused,
            // and the returned password is added to the next intent.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    password = data.getStringExtra("password");
                }
                handleCheckRiskSuccess(sceneId, riskfreeKey, "1".equals(frequentlyDev),
                    accountsInfo);
            } else {
                finish();
            }
        } else if (109 == requestCode) {
            // 109, 110 and 112 return from the security-detect screen opened by dealBindSuccess
            // and restart the auth-code flow for scenes 1, 2 and 10. For 109, a country without
            // phone binding first sees a notice whose confirm button still starts scene 1.
            if (BaseUtil.isCurCountrySupBindPhone(this)) {
                getAuthCodeSendList(1);
            } else {
                DialogHelper2.createCustomDialog(
                    this,
                    getString(R.string.CS_title_tips),
                    getString(R.string.CS_bind_phone_message),
                    R.string.CS_check_identity_btn_cancel,
                    R.string.CS_next,
                    dialogButtonListener);
            }
        } else if (110 == requestCode) {
            getAuthCodeSendList(2);
        } else if (112 == requestCode) {
            getAuthCodeSendList(10);
        } else if (2001 == requestCode) {
            // 2001 ends the scene 1 bind. User info is reloaded in the background, and the
            // activity finishes without waiting for it.
            refreshUserInfo();
            finish();
        } else {
            // Any other code finishes without setting a result, including 10014, 10020, 10024,
            // 2002, 1007 and 197409.
            finish();
        }
    }

    public void checkDeviceRequest() {
        // Reached when the service-token check fails. The device check is sent with "7" as its
        // last argument. A bindDeviceFlag of "2", which is also the default when the key is
        // missing, or error code 70002001 removes the local account. Any other answer opens the
        // password login (request 10001). Nothing happens when the context holds no account.
        LogX.i("UnifyExportActivity", "checkDeviceRequst", true);
        final HnAccount hwAccount = mHnIDContext.getHnAccount();
        if (hwAccount == null) {
            LogX.e("UnifyExportActivity", "doCheckDeviceRequst hwAccount == null return", true);
            return;
        }
        HttpRequest request = new CheckDeviceRequest(
            this, hwAccount.getAccountName(), hwAccount.getAccountType(),
            String.valueOf(7));
        request.setGlobalSiteId(hwAccount.getSiteIdByAccount());
        RequestAgent.get(this).addTask(new RequestTask
            .Builder(this, request, new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle bundle) {
                String bindFlag = bundle.getString("bindDeviceFlag",
                    String.valueOf(2));
                LogX.i("UnifyExportActivity", "device bind flag : " + bindFlag, true);
                if (TextUtils.equals(bindFlag,
                    String.valueOf(2))) {
                    removeLocalAccount();
                } else {
                    jumpLoginByPasswordActivity(
                        HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface
                            .ordinal());
                }
            }

            @Override
            public void onFail(Bundle bundle) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                LogX.i("UnifyExportActivity", "set checkDeviceRequest onFail:" + errorStatus
                    .getErrorCode(), true);
                if (errorStatus.getErrorCode() == 70002001) {
                    removeLocalAccount();
                } else {
                    jumpLoginByPasswordActivity(
                        HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface
                            .ordinal());
                }
            }
        }).build());
    }

    /**
     * The error bundle is not read; every failure leads to the account center.
     */
    public final void onGetUserInfoNetworkError(Bundle bundle) {
        LogX.i("UnifyExportActivity", "SOURCE_NETWORK onError", true);
        // 跳转帐号中心
        jumpAccountCenter();
        finish();
    }

    public void getAuthCodeSendList(int sceneId) {
        // Stores sceneId, which the request 111 result reads later, then shows the progress dialog
        // and asks for the verification-code send list of that scene. GetAuthCodeSendListCallback
        // handles the response. With no account, the activity finishes without setting a result.
        LogX.i("UnifyExportActivity", "getAuthCodeSendList", true);
        if (hnAccount == null) {
            LogX.i("UnifyExportActivity", "not login", true);
            finish();
            return;
        }

        this.sceneId = sceneId;
        showProgressDialog();

        GetAuthCodeSendListUseCase.RequestValues requestValues =
            new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(),
                hnAccount.getAccountType(), hnAccount.getAccountName(), String.valueOf(sceneId),
                true);
        UseCase listUseCase = new GetAuthCodeSendListUseCase();

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(listUseCase, requestValues, new GetAuthCodeSendListCallback(sceneId));
    }

    /**
     * Captures the scene at request time, so a later change to the sceneId field does not affect
     * this response. The request 111 branch, however, reads the field.
     */
    public class GetAuthCodeSendListCallback implements UseCase.UseCaseCallback {
        private int mSceneId;

        public GetAuthCodeSendListCallback(int sceneId) {
            mSceneId = sceneId;
        }

        @Override
        public void onProcess(Bundle value) {
            // Intermediate results go through CallbackDefaults.dispatchResult, as in every
            // use-case callback in this class.
            CallbackDefaults.dispatchResult(this, value);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            dismissProgressDialog();
            // A null response closes the activity with no result; accountsInfo, frequentlyDev and
            // riskfreeKey keep their old values.
            if (bundle == null) {
                finish();
                LogX.i("UnifyExportActivity", "bundle is null", true);
                return;
            }
            // 获取账号列表
            accountsInfo = UserAccountInfo.getAccountInfo(bundle);
            frequentlyDev = bundle.getString("frequentlyDev");
            riskfreeKey = bundle.getString("riskfreeKey");
            String flag = bundle.getString("flag");
            // A flag starting with "1" asks for a password check first, as request 111. Example:
            // flag "10" opens the password screen, while "0" or a missing flag goes straight to
            // handleCheckRiskSuccess.
            if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
                Intent intent = IntentFactory.createPasswordVerifyIntent();
                startActivityForResult(intent, 111);
            } else {
                handleCheckRiskSuccess(mSceneId, riskfreeKey, "1".equals(frequentlyDev),
                    accountsInfo);
            }
        }

        @Override
        public void onError(Bundle value) {
            LogX.i("UnifyExportActivity", "getAuthCodeSendList error", true);
            // On error the progress dialog is not dismissed here; the result is shown through
            // showRequestFailedDialog with the error bundle.
            showRequestFailedDialog(value);
        }
    }

    public final void handleCheckRiskSuccess(int sceneId, String riskfreeKey, boolean isFrequentlyDev,
                                             ArrayList<UserAccountInfo> accountsInfo) {
        // Scene 1 binds account type "2" with request 2001, scene 2 binds type "1" with request
        // 2002, and scene 10 opens the add-security-account screen for type "5" with request 1007.
        // Other scenes do nothing. Scene 10 reads userInfo, which bindBySceneId stored earlier.
        if (1 == sceneId) {
            startBindAccount("2", riskfreeKey, isFrequentlyDev, accountsInfo, 2001, accountsInfo);
        } else if (2 == sceneId) {
            startBindAccount("1", riskfreeKey, isFrequentlyDev, accountsInfo, 2002, accountsInfo);
        } else if (10 == sceneId) {
            Intent intent = AccountIntents.createAddSecAccountIntent(userInfo.getAccountProtectStatus(), "5",
                riskfreeKey, isFrequentlyDev, accountsInfo, false);
            intent.putExtra("SceneId", sceneId);
            intent.putExtra("password", password);
            intent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(intent, 1007);
        }
    }

    public final void startBindAccount(String accountType, String riskfreeKey, boolean isFrequentlyDev,
                                       ArrayList<UserAccountInfo> accountsInfo, int requestCode,
                                       ArrayList<UserAccountInfo> newAccountsInfo) {
        // Nothing starts when userInfo has not been loaded. The same list is passed as both the
        // current and the new account list.
        UserInfo info = this.userInfo;
        if (info != null) {
            Intent intent = AccountIntents.createBindAccountIntent(info.getAccountProtectStatus(), accountType,
                riskfreeKey, isFrequentlyDev, accountsInfo, newAccountsInfo);
            intent.putExtra("password", password);
            startActivityForResult(intent, requestCode);
        }
    }

    public final void jumpAccountSecurity(UserInfo userInfo, ArrayList<UserAccountInfo> userAccountInfo,
                                          UserLoginInfo loginInfo, String path) {
        // The account list is required; userInfo and loginInfo are bundled even when null.
        if (null == userAccountInfo) {
            LogX.i("UnifyExportActivity", "userAccountInfos is null", true);
            finish();
            return;
        }
        reportResult(-1, path, path + ": Success");
        Bundle extras = new Bundle();
        extras.putParcelable("userInfo", userInfo);
        extras.putParcelableArrayList("accountsInfo", userAccountInfo);
        extras.putParcelable("userLoginInfo", loginInfo);
        Intent intent = AccountIntentFactory.getAccountSecurityIntent(extras);
        startActivityForResult(intent, 10030);
    }

    public final void jumpLoginByPasswordActivity(int startWay) {
        // Needs hnAccount, whose name, type and site ID fill in the login screen. startWay tells
        // that screen which flow opened it. Its result, request 10001, becomes the outcome
        // returned to the caller.
        LogX.i("UnifyExportActivity", "jumpLoginByPasswordActivity", true);
        // 启动登录界面
        final Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("account_name", hnAccount.getAccountName());
        intent.putExtra("account_type", hnAccount.getAccountType());
        intent.putExtra("token_type", HnAccountConstants.HNID_APPID);
        intent.putExtra("site_id", hnAccount.getSiteIdByAccount());
        intent.putExtra("startActivityWay", startWay);
        startActivityForResult(intent, 10001);
    }

    public final void returnVerifyPwdAddTCSIFailed(int code, String reason) {
        // Cancels with a resultCode and reason bundle, for example 2902 with "account not login".
        // Used for the VerifyPwdAddTCSI failures and for a cancelled password login.
        LogX.i("UnifyExportActivity", "returnVerifyPwdAddTCSIFailed code = " + code, true);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", code);
        bundle.putString("reason", reason);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * 结果上报
     *
     * @param result 结果
     * @param path 路径，也为场景
     * @param des 行为内容
     */
    public final void reportResult(int result, String path, String des) {
        // Callers here pass 1 at start, -1 on success and 0 on failure. Only 1 selects the first
        // event ID; success and failure share the second and differ by result value and
        // description. Example: reportResult(0, "BindEmail", "BindEmail: Failed") sends the second
        // ID with result 0.
        int eventID;
        if (result == 1) {
            eventID = 907114814;
        } else {
            eventID = 907114815;
        }
        HiAnalyticsUtil.getInstance().report(eventID, result, des, mCallingPackageName,
            transId, path);
    }

    @Override
    public void showError(int errcode, String errMsg) {
        // Cancels with an ErrorStatus under the parce key, as the agreement flows do, for example
        // 10001 "unlogin".
        Intent data = new Intent();
        ErrorStatus errorStatus = new ErrorStatus(errcode, errMsg);
        data.putExtra("parce", errorStatus);
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void showProgressDialog() {
        // Posted to the main looper because callers include use-case callbacks. A RuntimeException
        // while showing is logged instead of propagated.
        mainHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                String tipsString = getString(R.string.CloudSetting_loading);
                try {
                    showProgressDialog(tipsString);
                } catch (RuntimeException e) {
                    LogX.e("UnifyExportActivity", "show progress dialog exception", true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void showProgressDialog(String tipsString) {
        // Builds the dialog once. The themed constructor is used only when a theme ID exists and
        // the build is universal. Both variants block back and search through onKeyDownWhenDialog
        // and ignore outside touches.
        int style = DialogHelper2.getDialogThemeId(this);
        if (progressDialog == null) {
            if (style == 0 || !DataAnalyseUtil.isUniversal()) {
                progressDialog = new ProgressDialog(this) {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        boolean handled = UnifyExportActivity.this
                            .onKeyDownWhenDialog(keyCode, event);
                        if (handled) {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            } else {
                progressDialog = new ProgressDialog(this, style) {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        boolean handled = UnifyExportActivity.this
                            .onKeyDownWhenDialog(keyCode, event);
                        if (handled) {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            }
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(tipsString);
        }

        // An already-visible dialog only keeps showing, and a finishing activity shows nothing.
        if (progressDialog.isShowing() || isFinishing()) {
            return;
        }

        progressDialog.setMessage(tipsString);
        DialogHelper2.enableDialogCutoutMode(progressDialog);
        addManagedDialog(progressDialog);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The field is cleared only after a real dismiss. On a finishing activity the dialog is
        // left untouched.
        if (null != progressDialog && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void addManagedDialog(Dialog dialog) {
        // Null is ignored. The same dialog may be registered again each time it is shown.
        if (dialog == null) {
            return;
        }
        synchronized (managedDialogs) {
            LogX.i("UnifyExportActivity",
                "mManagedDialogList.size = " + managedDialogs.size(),
                true);
            managedDialogs.add(dialog);
        }
    }

    public final void startCheckGuarderPwd(String guardianAccount, String guardianAccountAnonymous,
                                           String guarderUserId, String userId, String userName, boolean isPhoneNum,
                                           boolean isFromSns) {
        // 跳转监护人密码校验界面
        Intent gotoIntent = new Intent();
        gotoIntent.setClassName(
            HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        gotoIntent.putExtra("tokenType",
            HnAccountConstants.HNID_APPID);
        gotoIntent.putExtra("userId", userId);
        gotoIntent.putExtra("userName", userName);
        gotoIntent.putExtra("guardianaccount", guardianAccount);
        gotoIntent.putExtra("guardianUserid", guarderUserId);
        gotoIntent.putExtra("guardianInfoFromSns", isFromSns);
        gotoIntent.putExtra("key_first_login_by_phone", isPhoneNum);
        gotoIntent.putExtra("guardianAcctAnonymous",
            guardianAccountAnonymous);
        gotoIntent.putExtra("callingpackage", mCallingPackageName);
        gotoIntent.putExtra("srcscenid", "100002");
        startActivityForResult(gotoIntent, 10033);
    }

    public final void handleUpdateAgreementResult(int requestCode, int resultCode) {
        // A cancel becomes error 10005 through showError, which sets the result and finishes,
        // followed by a failure report through showMessage. Any other code is passed through and
        // reported as success.
        if (resultCode == Activity.RESULT_CANCELED) {
            showError(10005, "un agree agreemnet requestCode:"
                + requestCode + " resultCode:" + resultCode);
            showMessage(10005,
                "UnifyExportActivity", "delupdateAgreeMentResult", "result un agree agreemnet");
        } else {
            setResult(resultCode, null);
            showMessage(0,
                "UnifyExportActivity", "delupdateAgreeMentResult",
                "setResult requestCode:" + requestCode + " resultCode:" + resultCode);
            finish();
        }
    }

    public final void returnCallingPackageInvalid() {
        Intent intent = new Intent();
        // Returns ErrorStatus 12, the same error returnSignNotMatched uses.
        ErrorStatus errorStatus = new ErrorStatus(12, "callingPackage is invalid");
        intent.putExtra("parce", errorStatus);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    public final void handlePictureSettingResult(int resultCode, Intent mIntent) {
        // Only RESULT_OK with data forwards the child's data. OK without data is reported as a
        // failure and still returns OK, with no data.
        if (Activity.RESULT_OK == resultCode && mIntent != null) {
            setResult(Activity.RESULT_OK, mIntent);
            reportResult(-1, "PictureSetting", "PictureSetting: Success");
        } else {
            reportResult(0, "PictureSetting", "PictureSetting: Failed");
            setResult(resultCode, null);
        }

        finish();
    }

    public final void handleRemoteAuthorizeResult(int resultCode) {
        // Any code other than RESULT_OK, including custom codes, becomes RESULT_CANCELED.
        if (Activity.RESULT_OK == resultCode) {
            reportResult(-1, "Private/RemoteAccessAuthorize",
                "Private/RemoteAccessAuthorize: Success");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            reportResult(0, "Private/RemoteAccessAuthorize",
                "Private/RemoteAccessAuthorize: Failed");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    public final void startModifyPwdAfterVerify(int resultCode) {
        // On success, opens the modify-password step with scene 2 and the stored accountsInfo. The
        // result, request 10005, passes through handleVerifyPasswordResult. Needs hnAccount for
        // its site ID.
        if (Activity.RESULT_OK == resultCode) {
            Intent intent = IntentFactory
                .getModifyPwdStepIntent(2, "", null, null,
                    hnAccount.getSiteIdByAccount(), accountsInfo);
            intent.putExtra("callingpackage", mCallingPackageName);
            intent.putExtra("requestTokenType",
                mCallingPackageName);
            startActivityForResult(intent, 10005);
        } else {
            setResult(resultCode, null);
            finish();
        }
    }

    public final void handleLogoutResult(int resultCode) {
        // Reports the logout outcome under its own event ID with the child's result code. Then it
        // returns OK with no data, or a cancel carrying the original code and "user cancel".
        HiAnalyticsUtil.getInstance().report(907114730,
            resultCode, "UnifyExport LogoutWithResetFlag out, resultCode:" + resultCode,
            null, transId);
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, null);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", resultCode);
            bundle.putString("reason", "user cancel");

            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    public final void handleVerifyPasswordResult(int resultCode, Intent mIntent) {
        Intent data = new Intent();

        // The child's code is always passed on, but tempST is copied only when all four conditions
        // hold: RESULT_OK, isVerifyPasswordType, this package equal to the business package name,
        // and data present. Example: jumpFingerAuthForLockScreen never sets isVerifyPasswordType,
        // so those flows return an empty intent even on success.
        if (Activity.RESULT_OK == resultCode && isVerifyPasswordType
            && getPackageName().equals(BaseUtil.getBusinessPackageName(this)) &&
            mIntent != null) {
            String tempST = mIntent.getStringExtra("tempST");
            if (!TextUtils.isEmpty(tempST)) {
                data.putExtra("tempST", tempST);
            }
        }

        setResult(resultCode, data);
        finish();
    }

    public final void handleThirdAccountBindResult() {
        // The bind dialog's own result code is not used. For Unregister the account center opens.
        // Otherwise OK is returned when isThirdAccount() is now false, and a cancel when it is
        // still true.
        String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            if ("Unregister".equals(path)) {
                jumpAccountCenter();
                finish();
                return;
            }
        }

        setResult(isThirdAccount() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
        finish();
    }

    public final void showAgreementOk() {
        // Reports AgreeShow success through showAlert(0, ...) and returns OK.
        showAlert(0, "UnifyExportActivity", "showAgreeMentOK", "RESULT_OK finish");
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    public final void handleServiceCountryResult(int resultCode, Intent mIntent) {
        // Success needs RESULT_OK and a non-empty extraServiceCountry, and only that value is
        // forwarded. Otherwise the child's data goes back with a cancel.
        if (Activity.RESULT_OK == resultCode && mIntent != null) {
            String countryCode = mIntent
                .getStringExtra("extraServiceCountry");
            if (!TextUtils.isEmpty(countryCode)) {
                reportResult(-1, "Private/ServiceCountryChange",
                    "Private/ServiceCountryChange: Success");
                Intent data = new Intent();
                data.putExtra("extraServiceCountry", countryCode);
                setResult(Activity.RESULT_OK, data);
                finish();
                return;
            }
        }

        reportResult(0, "Private/ServiceCountryChange",
            "Private/ServiceCountryChange: Failed");
        setResult(Activity.RESULT_CANCELED, mIntent);
        finish();
    }

    public final void returnVerifyPwdAddTCSIResult(Intent mIntent) {
        LogX.i("UnifyExportActivity", "returnVerifyPwdAddTCSIResult", true);
        // Always returns OK with an allowTCISToken entry. The value is "" when no data came back,
        // and null when data has extras without that key, because only the missing-extras case
        // keeps the initial empty string.
        String allowTCISToken = "";
        if (mIntent != null) {
            BaseBundle extra = mIntent.getExtras();
            if (extra != null) {
                allowTCISToken = extra.getString("allowTCISToken");
            }
            if (TextUtils.isEmpty(allowTCISToken)) {
                LogX.i("UnifyExportActivity", "AllowTCISToken is empty ", true);
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("allowTCISToken", allowTCISToken);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void refreshUserInfo() {
        // Reloads user info in the background with the fixed flag string. Results are only logged,
        // and no reload happens without an account.
        if (hnAccount == null) {
            LogX.e("UnifyExportActivity", "account is null", true);
            return;
        }

        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(), "11110010001");
        UseCase getUserInfo = new GetUserInfo();

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(getUserInfo, requestValues, new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle value) {
                    CallbackDefaults.dispatchResult(this, value);
                }

                @Override
                public void onSuccess(Bundle value) {
                    LogX.i("UnifyExportActivity", "GetUserInfo onSuccess.", true);
                }

                @Override
                public void onError(Bundle value) {
                    LogX.i("UnifyExportActivity", "GetUserInfo onError.", true);
                }
            });
    }

    @Override
    public void showMessage(int resultcode, String message, String des, String sceneName) {
        // Only resultcode is used: 0 reports AgreeUpdate success, and any other value reports
        // failure.
        if (resultcode == 0) {
            reportResult(-1, "AgreeUpdate", "AgreeUpdate: Success");
        } else {
            reportResult(0, "AgreeUpdate", "AgreeUpdate: Failed");
        }
    }

    @Override
    public void showAlert(int resultcode, String message, String des, String sceneName) {
        // Same rule as showMessage, reported under AgreeShow: 0 is success, anything else failure.
        if (resultcode == 0) {
            reportResult(-1, "AgreeShow", "AgreeShow: Success");
        } else {
            reportResult(0, "AgreeShow", "AgreeShow: Failed");
        }
    }

    @Override
    public void handleBundle(Bundle bundle, boolean retNeedAgree) {
        // With a present useragrs list that checkNewAgreement lets through, the bundle gains the
        // account's ID, name and country and retNeedAgree as the children flag. The agreement
        // screen then starts as request 10034, whose return reports success and finishes. A
        // missing list ends with error 10006, and a null intent with 10003.
        if (bundle == null) {
            return;
        }
        ArrayList<Agreement> userAgrsTemp = bundle.getParcelableArrayList("useragrs");
        if (userAgrsTemp != null) {
            // 存在用户待同意的声明
            LogX.w("UnifyExportActivity", "null != userAgrs", true);
            // false means the version-update dialog is now up, so the agreement screen is not
            // opened.
            boolean result = checkNewAgreement(userAgrsTemp);
            if (!result) {
                return;
            }
            bundle.putString("enterAgree", "3");
            bundle.putString("userId",
                mHnIDContext.getHnAccount().getUserIdByAccount());
            bundle.putString("accountName",
                mHnIDContext.getHnAccount().getAccountName());
            bundle.putString("countryIsoCode",
                mHnIDContext.getHnAccount().getIsoCountryCode());
            bundle.putBoolean("isChildrenAccount", retNeedAgree);
            bundle.putParcelableArrayList("useragrs", userAgrsTemp);
            Intent intent = IntentFactory
                .getStartShowAgreementIntent(this, BaseUtil.getGlobalSiteId(this), BaseUtil.getIsoCountryCode(this), bundle);
            if (intent == null) {
                showAlert(10003, "UnifyExportActivity",
                    "delGetUserAg", "intent is null exitApp no need show agreement notice");
                showError(10003,
                    "No need show agreement notice.");
                LogX.i("UnifyExportActivity", "No need show agreement notice.", true);
                return;
            }
            startActivityInView(10034, intent);
        } else {
            showAlert(10006, "UnifyExportActivity",
                "delGetUserAg", "userAgrs is null exitApp error");
            showError(10006, "userAgrs is null error");
            LogX.w("UnifyExportActivity", "userAgrs is null error", true);
        }
    }

    @Override
    public void onResultReceived(boolean isChildrenAccount, Bundle bundle) {
        // Builds the update-agreement intent from the presenter's bundle, with password and
        // guardian user ID defaulting to "". It starts as request 10032, and
        // handleUpdateAgreementResult turns the answer into this activity's result.
        if (bundle == null) {
            return;
        }
        String userPassword = bundle.getString("password", "");
        String guardianUserId = bundle.getString("guardianUserid", "");
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        String agrFlags = bundle.getString("agrFlags");
        String countryIsoCode = bundle.getString("countryIsoCode");
        int siteId = bundle.getInt("siteId");
        String advertAgreeStatus = bundle.getString("keyAdvertAgreeStatus");
        Intent intent = IntentFactory.getUpdateAgreementIntent(this, siteId, countryIsoCode,
            IntentFactory.buildUpdateAgreeBundle(agrFlags, userId, userName, "",
                bundle.getParcelableArrayList("useragrs"), bundle.getParcelableArrayList("new_agrs"), null,
                advertAgreeStatus, isChildrenAccount, userPassword, guardianUserId, 10032));
        intent.putExtra("requestTokenType", mCallingPackageName);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(intent, 10032);
    }

    @Override
    public void launchPage(Bundle result, String guarderUserId, String guardianAccount,
                           String guardianAccountAnonymous, boolean isPhoneNum, boolean isFromSns) {
        LogX.i("UnifyExportActivity", "startUpdateAgreementActivity", true);
        // A null bundle stops here. Otherwise the child's ID and name go with the guardian details
        // to startCheckGuarderPwd.
        if (result == null) {
            LogX.i("UnifyExportActivity", "bundle is empty", true);
            return;
        }

        startCheckGuarderPwd(guardianAccount, guardianAccountAnonymous, guarderUserId,
            result.getString("userId"),
            result.getString("userName"), isPhoneNum,
            isFromSns);
    }

    public final void handleBindSecurityPhone(UserInfo info, ArrayList<UserAccountInfo> accountsInfo) {
        // An inactive account ends with errorCode 41 and a cancel. Otherwise binding starts for
        // account type "6".
        if (UserAccountInfo.isUnActiveAccount(accountsInfo)) {
            LogX.i("UnifyExportActivity", "isUnActiveAccount", true);
            Intent intent = new Intent();
            intent.putExtra("errorCode", 41);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } else {
            getAuthCodeSendListForBind(info.getAccountProtectStatus(), "6", accountsInfo);
        }
    }

    public final void getAuthCodeSendListForBind(final int accountProtectStatus, final String userAccountType,
                                                 final ArrayList<UserAccountInfo> accountsInfo) {
        LogX.i("UnifyExportActivity", "getAuthCodeSendList", true);
        // Picks the scene with getBindSceneId, fetches the send list and hands the response to
        // handleAuthCodeSendListForBind. Unlike getAuthCodeSendList, it does not store sceneId. A
        // null response only dismisses the progress dialog, while an error opens the account
        // center and finishes.
        if (hnAccount == null) {
            LogX.i("UnifyExportActivity", "not login", true);
            finish();
            return;
        }

        int sceneId = getBindSceneId(userAccountType, accountsInfo);

        showProgressDialog();

        GetAuthCodeSendListUseCase.RequestValues requestValues =
            new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(),
                hnAccount.getAccountType(), hnAccount.getAccountName(), String.valueOf(sceneId),
                true);
        UseCase listUseCase = new GetAuthCodeSendListUseCase();

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(listUseCase, requestValues, new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle value) {
                    CallbackDefaults.dispatchResult(this, value);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    dismissProgressDialog();
                    LogX.i("UnifyExportActivity", "getAuthCodeSendList success", true);
                    if (bundle == null) {
                        LogX.i("UnifyExportActivity", "bundle == null", true);
                        return;
                    }
                    handleAuthCodeSendListForBind(accountProtectStatus, userAccountType, accountsInfo, bundle);
                }

                @Override
                public void onError(Bundle value) {
                    LogX.i("UnifyExportActivity", "getAuthCodeSendList error", true);
                    dismissProgressDialog();
                    // 跳转帐号中心
                    jumpAccountCenter();
                    finish();
                }
            });
    }

    public final int getBindSceneId(String userAccountType, ArrayList<UserAccountInfo> accountsInfo) {
        // The scene depends on the type and on whether the list already holds an account of it.
        // Existing: "6" gives 13, "5" 14, "2" 7, "1" 8. Missing: "5" gives 10, "2" 1, "1" 2. A
        // missing "6", or any other type, stays 9. Example: binding type "2" with no such entry
        // returns 1, the same scene that dealBindSuccess pairs with type "2".
        UserAccountInfo accountInfo = UserAccountInfo.getAccountByType(accountsInfo, userAccountType);
        int sceneId = 9;
        if (accountInfo != null) {
            if ("6".equals(userAccountType)) {
                sceneId = 13;
            } else if ("5".equals(userAccountType)) {
                sceneId = 14;
            } else if ("2".equals(userAccountType)) {
                sceneId = 7;
            } else if ("1".equals(userAccountType)) {
                sceneId = 8;
            }
        } else if (!"6".equals(userAccountType)) {
            if ("5".equals(userAccountType)) {
                sceneId = 10;
            } else if ("2".equals(userAccountType)) {
                sceneId = 1;
            } else if ("1".equals(userAccountType)) {
                sceneId = 2;
            }
        }
        return sceneId;
    }

    public final void handleAuthCodeSendListForBind(int accountProtectStatus, final String userAccountType,
                                                    final ArrayList<UserAccountInfo> accountsInfo, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // accountSteps stores frequentlyDev as the device token and riskfreeKey as the redirect
        // URL. It is built before either start below because the 10038 branch of onActivityResult
        // reads it back.
        accountSteps = new AccountStepsData.Builder(accountProtectStatus, 0, accountsInfo)
            .withDeviceToken(bundle.getString("frequentlyDev"))
            .withRedirectUrl(bundle.getString("riskfreeKey"))
            .withUserAccount("", userAccountType)
            .withNewAccounts(UserAccountInfo.getAccountInfo(bundle))
            .build();

        String flag = bundle.getString("flag");
        // As in GetAuthCodeSendListCallback, a flag starting with "1" asks for a password first
        // (10038); otherwise the bind screen opens directly (10014).
        if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
            Intent intent = IntentFactory.createPasswordVerifyIntent();
            startActivityForResult(intent, 10038);
        } else {
            Intent intent = AccountIntents.createBindAccountIntent(
                accountProtectStatus, userAccountType, accountSteps.getRedirectUrl(),
                "1".equals(accountSteps.getDeviceToken()), accountsInfo, accountSteps.getNewAccountList());
            intent.putExtra("deepLink", true);
            startActivityForResult(intent, 10014);
        }
    }

    public final void jumpFingerAuthForLockScreen(final int starActivityWay) {
        // Reuses the incoming intent itself, retargeted to FingerAuthActivity, so all caller
        // extras and the URI go along. startway is 19 for argument 0 and 20 for any other value.
        // The result, request 10013, is relayed by handleVerifyPasswordResult.
        if (getIntent() == null) {
            return;
        }

        try {
            Intent intent = getIntent();
            intent.putExtra("callingpackage", mCallingPackageName);
            intent.setClass(this, FingerAuthActivity.class);
            intent.putExtra("startway", starActivityWay == 0 ? 19 : 20);
            startActivityForResult(intent, 10013);
        } catch (Exception ex) {
            LogX.i("UnifyExportActivity", ex.getClass().getSimpleName(), true);
        }
    }

    public final void jumpVerifyPassword() {
        // Copies the caller's extras into a new intent for FingerAuthActivity and records whether
        // VERIFY_PASSWORD_TYPE was 1, which later decides if tempST is returned. Any exception
        // finishes the activity without setting a result.
        Intent intent = getIntent();
        try {
            int passwordType = intent.getIntExtra("VERIFY_PASSWORD_TYPE", 0);
            isVerifyPasswordType = (passwordType == 1);
            Intent verifyPasswordIntent = new Intent();
            verifyPasswordIntent.setClass(this, FingerAuthActivity.class);
            verifyPasswordIntent.putExtras(intent.getExtras());
            verifyPasswordIntent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(verifyPasswordIntent, 10013);
        } catch (Exception ex) {
            LogX.i("UnifyExportActivity", "jumpVerifyPassword:"
                + ex.getClass().getSimpleName(), true);
            finish();
        }
    }

    public final void jumpLogin() {
        // Chooses the login entry. One-key login is used when it is supported for the business
        // package. Otherwise a non-overseas build whose caller is a registering app with phone as
        // register method gets SMS login. Every other case gets the startup guide action. All
        // variants share the extras below and return through request 10008 to handleLoginResult.
        LogX.i("UnifyExportActivity", "getBusinessPackageName():"
            + BaseUtil.getBusinessPackageName(this), false);
        Intent exportIntent;
        if (TerminalInfo.isSupportOneKeyLogin(this,
            BaseUtil.getBusinessPackageName(this))) {
            exportIntent = new Intent(this, OneKeyLoginActivity.class);
            SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
            // One-key login is seeded from the site info for ISO code "CN". A site ID of 0 becomes
            // 1, and an empty ISO code stays "CN". Without site info for that code, neither extra
            // is added.
            String isoCode = "CN";
            SiteCountryInfo siteCountryInfo =
                siteCountryDataManager.getSiteCountryInfoByISOCode(isoCode);
            if (siteCountryInfo != null) {
                int siteId = 1;
                if (siteCountryInfo.getmSiteID() != 0) {
                    siteId = siteCountryInfo.getmSiteID();
                }
                exportIntent.putExtra("siteId", siteId);
                exportIntent.putExtra("countryIsoCode",
                    TextUtils.isEmpty(siteCountryInfo.getISOCode()) ? isoCode
                        : siteCountryInfo.getISOCode());
            }
        } else {
            exportIntent = new Intent();
            if (!Features.isOverSeaVersion() && SiteCountryDataManager.getInstance()
                .containRegisterApp(mCallingPackageName)
                && SiteCountryDataManager.getInstance().registerMethodIsPhone(this)) {
                exportIntent.setClassName(HnAccountConstants.HNID_APPID,
                    "com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity");
                exportIntent.putExtra("topActivity",
                    UnifyExportActivity.class.getName());
            } else {
                exportIntent.putExtra("isSupportCommon", true);
                exportIntent.setAction("com.hihonor.id.STARTUP_GUIDE");
            }
        }

        exportIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mCallingPackageName);
        // When opened from the SIM notification, requestTokenType and callingpackage carry
        // "sim_change_notification", while FLAG_RQUEST_TOKEN_TYPE keeps mCallingPackageName.
        exportIntent.putExtra("requestTokenType",
            sendSimLoadedNotification ? "sim_change_notification"
                : mCallingPackageName);
        exportIntent.putExtra("businessPackageName",
            BaseUtil.getBusinessPackageName(this));
        exportIntent.setPackage(HnAccountConstants.HNID_APPID);
        exportIntent.putExtra("push_login_type", true);
        exportIntent.putExtra("sL", loginLevel);
        exportIntent.putExtra("KEY_PACKAGE_NAME",
            BaseUtil.getBusinessPackageName(this));
        exportIntent.putExtra("callingpackage",
            !sendSimLoadedNotification ? BaseUtil.getBusinessPackageName(this)
                : "sim_change_notification");
        startActivityForResult(exportIntent, 10008);
    }

    public final void dealBindSuccess(ArrayList<UserAccountInfo> userAccountInfos, int sceneId) {
        // An inactive account ends with errorCode 41 and a cancel, before any scene logic runs.
        if (UserAccountInfo.isUnActiveAccount(userAccountInfos)) {
            LogX.i("UnifyExportActivity", "dealBindSucces isUnActiveAccount", true);
            Intent intent = new Intent();
            intent.putExtra("errorCode", 41);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
            return;
        }
        UserAccountInfo accountInfo;
        // Scene 1 looks for type "2", scene 2 for type "1", and scene 10 for type "5".
        if (sceneId == 1) {
            accountInfo = UserAccountInfo.getAccountByType(userAccountInfos, "2");
        } else if (sceneId == 2) {
            accountInfo = UserAccountInfo.getAccountByType(userAccountInfos, "1");
        } else if (sceneId == 10) {
            accountInfo = UserAccountInfo.getAccountByType(userAccountInfos, "5");
        } else {
            accountInfo = null;
        }

        // An existing non-empty account opens a change screen with the stored userInfo,
        // userLoginInfo and devicesInfo. Scene 1 opens the phone change with the type "1" entry as
        // companion, scene 2 the email change with the type "2" entry, and scene 10 the chooser
        // for request 1007.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUserAccount())) {
            LogX.i("UnifyExportActivity", "SecurityDetectActivity startActivityInView", true);
            Bundle extras = new Bundle();
            extras.putParcelable("userInfo", userInfo);
            extras.putParcelableArrayList("accountsInfo", userAccountInfos);
            extras.putParcelable("userLoginInfo", userLoginInfo);
            extras.putParcelableArrayList("devicesInfo", devicesInfo);
            if (sceneId == 1) {
                Intent intent = AccountIntents.createPhoneAccountChangeIntent(
                    accountInfo,
                    UserAccountInfo.getAccountByType(userAccountInfos, "1"),
                    extras);
                startActivityForResult(intent, 10014);
            } else if (sceneId == 2) {
                Intent intent = AccountIntents.createEmailAccountChangeIntent(
                    accountInfo,
                    UserAccountInfo.getAccountByType(userAccountInfos, "2"),
                    extras);
                startActivityForResult(intent, 10014);
            } else if (sceneId == 10) {
                Intent intent = AccountProtectIntents.createAccountChooseIntentByType(
                    userInfo, "5",
                    userAccountInfos);
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(intent, 1007);
            }
        } else {
            // With no existing account the security-detect screen opens. Its request code (109,
            // 110 or 112) brings the same scene back into getAuthCodeSendList; any other scene
            // gets -1.
            int requstCode = sceneId == 1 ? 109 : sceneId == 2 ? 110 : sceneId == 10 ? 112 : -1;
            Intent intent = AccountProtectIntents.createSecurityDetectIntent();
            startActivityForResult(intent, requstCode);
        }
    }

    public final void instantiatePath(String classname) {
        // Every mapped class is a non-static inner class. Its constructor therefore takes the
        // enclosing activity as its only parameter, which
        // getDeclaredConstructor(UnifyExportActivity.class) matches. Each reflection failure is
        // logged by type and finishes without a result.
        try {
            Path2Actvity path2Actvity = (Path2Actvity) Class.forName(classname)
                .getDeclaredConstructor(UnifyExportActivity.class)
                .newInstance(UnifyExportActivity.this);
            jumpWithSignCheck(path2Actvity);
        } catch (InstantiationException e) {
            LogX.e("UnifyExportActivity", "InstantiationException", true);
            finish();
        } catch (IllegalAccessException e) {
            LogX.e("UnifyExportActivity", "IllegalAccessException", true);
            finish();
        } catch (ClassNotFoundException e) {
            LogX.e("UnifyExportActivity", "ClassNotFoundException", true);
            finish();
        } catch (NoSuchMethodException e) {
            LogX.e("UnifyExportActivity", "NoSuchMethodException", true);
            finish();
        } catch (InvocationTargetException e) {
            LogX.e("UnifyExportActivity", "InvocationTargetException", true);
            finish();
        }
    }

    public final void useCallingPackageAsAppId() {
        LogX.i("UnifyExportActivity",
            "received empty originalAppId, get calling package as mOriginalAppId", true);
        // The business package name becomes the app ID; if it is empty, the value is "unknown".
        originalAppId = BaseUtil.getBusinessPackageName(this);
        if (TextUtils.isEmpty(originalAppId)) {
            originalAppId = "unknown";
        }
    }

    public final void returnAccountNotLogin() {
        // Cancels with resultCode 2902 and reason "account not login", the same pair that
        // removeLocalAccount returns after removal.
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putInt("resultCode", 2902);
        extras.putString("reason", "account not login");
        data.putExtras(extras);
        setResult(Activity.RESULT_CANCELED, data);
        finish();
        LogX.i("UnifyExportActivity", "LogoutWithResetFlag mHwAccount is null.", true);
    }

    public void executeGetResource(ResourceUseCaseCallback.ResourceListener resourceListener) {
        // 获取实名认证资源
        GetResourceCase.RequestValues requestValues =
            new GetResourceCase.RequestValues("realName", 1);
        UseCase resourceUseCase = new GetResourceCase();
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(resourceUseCase,
            requestValues, new ResourceUseCaseCallback(resourceListener));
    }

    public final void removeLocalAccount() {
        // Removes the context account only while the account manager still reports it logged in,
        // after turning off the removal broadcast. After removal the caller gets 2902. When the
        // account is not logged in, nothing more happens here.
        LogX.i("UnifyExportActivity", "removeAccount need to quit account", true);
        HnAccount hwAccount = mHnIDContext.getHnAccount();
        IHnAccountManager accountManager = HnAccountManagerBuilder.getInstance(this);
        if (accountManager.isAccountAlreadyLogin(this, hwAccount.getAccountName())) {
            // 不需要发送广播
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            accountManager.removeAccount(this, hwAccount.getAccountName(), null,
                new HnIDAccountRemoveCallback(this, false, false) {
                @Override
                public void afterRemoved() {
                    returnVerifyPwdAddTCSIFailed(2902, "account not login");
                }
            });
        }
    }

    public class RemoteAccessAuthDLG implements Path2Actvity {
        static final String PATH = "Private/RemoteAccessAuthorize";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            jumpRemoteAccessAuthorizeActivity();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            // The signature check is skipped only when the business package is HNID_APPID itself;
            // every other caller must pass AuthBySign.
            boolean isOpenCloud = HnAccountConstants.HNID_APPID
                .equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
            if (isOpenCloud) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final void jumpRemoteAccessAuthorizeActivity() {
        LogX.i("UnifyExportActivity", "jumpRemoteAccessAuthorizeActivity ENTER", true);

        // The business package name travels as extraCallingPackage. The result, request 10009,
        // goes to handleRemoteAuthorizeResult.
        Bundle bd = new Bundle();
        bd.putString("extraCallingPackage",
            BaseUtil.getBusinessPackageName(this));

        Intent intent = new Intent(this,
            RemoteAccessAuthorizeActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtras(bd);
        startActivityForResult(intent, 10009);
        LogX.i("UnifyExportActivity", "jumpRemoteAccessAuthorizeActivity OUT", true);
    }

    public final void jumpWithSignCheck(final Path2Actvity jumpObj) {
        // Without a signature check, the fingerprint state is reset and the path runs at once.
        // With one, logout first requires an account. The caller package comes from the business
        // package name, or from getCallingActivity when that is empty. AuthBySign then decides: a
        // match runs the path, and a mismatch goes to returnSignNotMatched.
        if (!jumpObj.needCheckCallingAPPSign()) {
            FidoFingerprintUtil.resetFingerprintState(UnifyExportActivity.this);
            jumpObj.jumpActivity();
        } else {
            if ((jumpObj instanceof LogoutWithResetFlag)) {
                if (!hasAccount()) {
                    returnAccountNotLogin();
                    return;
                }
            }
            String callingPackage = BaseUtil.getBusinessPackageName(UnifyExportActivity.this);
            LogX.i("UnifyExportActivity", "callingPackage: " + callingPackage, true);
            if (TextUtils.isEmpty(callingPackage)) {
                ComponentName componentName = getCallingActivity();
                if (componentName != null) {
                    callingPackage = componentName.getPackageName();
                    LogX.i("UnifyExportActivity",
                        "callingPackage is null, try get package from activity: " + callingPackage,
                        true);
                }
            }
            int siteID = 0;
            HnAccount account;
            // The site ID is the cached account's only for paths outside the allow list.
            // Allow-listed paths, or a missing account, use 0.
            if (!isPathAllowed &&
                (account = HnIDMemCache.getInstance(this.getApplicationContext()).getHnAccount())
                != null) {
                siteID = account.getSiteIdByAccount();
            }
            AuthBySign auth = new AuthBySign(UnifyExportActivity.this, callingPackage, true, siteID,
                new AuthListener() {
                @Override
                public void onSignMatched(Bundle result) {
                    jumpObj.jumpActivity();
                }

                @Override
                public void onSignNotMatched(Bundle result) {
                    LogX.i("UnifyExportActivity", "onSignNotMatched", true);
                    returnSignNotMatched(jumpObj);
                }
            });
            auth.startCheck(true);
        }
    }

    public final boolean hasAccount() {
        // False for a null account or an empty user ID.
        return !(hnAccount == null || hnAccount.getUserIdByAccount().isEmpty());
    }

    public final boolean isThirdAccount() {
        // Needs a non-null hnAccount; the decision is made by HeadPicUtil from the account name.
        return !HeadPicUtil.isNonThirdPartyAccount(this, hnAccount.getAccountName());
    }

    public final void returnSignNotMatched(final Path2Actvity jumpObj) {
        Intent errorIntent = new Intent();
        // Logout gets only resultCode 2910 and its reason. VerifyPwdAddTCSI gets both ErrorStatus
        // 12 and the 2910 bundle. Every other path gets only ErrorStatus 12.
        if (!(jumpObj instanceof LogoutWithResetFlag)) {
            ErrorStatus errorStatus = new ErrorStatus(12, "callingPackage is invalid");
            errorIntent.putExtra("parce", errorStatus);
        }

        if ((jumpObj instanceof VerifyPwdAddTCSI) || (jumpObj instanceof LogoutWithResetFlag)) {
            Bundle extras = new Bundle();
            extras.putInt("resultCode", 2910);
            extras.putString("reason", "onSignNotMatched");
            errorIntent.putExtras(extras);
        }
        setResult(Activity.RESULT_CANCELED, errorIntent);
        finish();
    }

    /**
     * jumpWithSignCheck asks needCheckCallingAPPSign first and calls jumpActivity only once that
     * gate is passed.
     */
    public interface Path2Actvity {
        void jumpActivity();

        /**
         * 是否需要检查调用者的签名
         *
         * @return 结果
         */
        boolean needCheckCallingAPPSign();
    }

    public class RealNameVerify implements Path2Actvity {
        static final String PATH = "RealNameVerify";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Re-reads the cached account, because a login before this may have changed it. At
            // level "1", real-name verification starts with request 100015. When the caller sent
            // requestTokenType, the business variant is used, with verifyType defaulting to -1 and
            // isCloseActivity to true. Below level "1" a level-up runs first, and its success
            // dispatches here again.
            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            Intent intent = getIntent();
            if (hnAccount == null || intent == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                LogX.i("UnifyExportActivity", "NewRealNameVerify mHwAccount is null.", true);
            } else {
                if ("1".equals(hnAccount.getLoginLevel())) {
                    if (intent.hasExtra("requestTokenType")) {
                        int verifyType = intent.getIntExtra("verifyType", -1);
                        boolean isNeedCloseActivity =
                            intent.getBooleanExtra("isCloseActivity", true);
                        RealNameHelper2.startBusinessRealName(UnifyExportActivity.this,
                            100015,
                            verifyType, isNeedCloseActivity, mCallingPackageName, 1);
                    } else {
                        RealNameHelper2.startRealNameActivity(
                            UnifyExportActivity.this,
                            100015, mCallingPackageName, 2);
                    }
                } else {
                    startLoginLevelUp(intent, false);
                }
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void startLoginLevelUp(Intent intent, boolean showExitBtn) {
        // The level-up screen is built from the incoming intent and returns through request 8225.
        // Success re-runs jumpByPath.
        Intent levelUpIntent = AccountIntentFactory.getChangeLoginLevelIntent(intent);
        levelUpIntent.putExtra("callingpackage", mCallingPackageName);
        levelUpIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        levelUpIntent.putExtra("showExitBtn", showExitBtn);
        startActivityForResult(levelUpIntent, 8225);
    }

    public class AccountOpenFingerprintPath implements Path2Actvity {
        static final String PATH = "openFidoFingerprint";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            handleJumpOpenFingerprint();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void handleJumpOpenFingerprint() {
        // A third-party account goes to the account center, any other to the security screen.
        if (isThirdAccount()) {
            jumpAccountCenter();
        } else {
            jumpAccountSecurityActivity("openFidoFingerprint");
        }
    }

    public final void jumpPendingMembers(Intent intent) {
        // 跳转待审成员界面
        Intent exportIntent = new Intent();
        // Copies transinfo and callingpackage as serializable extras and adds the apply_join query
        // parameter. The pending-members screen starts without waiting for a result, and this
        // activity finishes.
        exportIntent.setPackage(HnAccountConstants.HNID_APPID);
        exportIntent.putExtra("transinfo",
             intent.getSerializableExtra("transinfo"));
        exportIntent.putExtra("callingpackage",
            intent.getSerializableExtra("callingpackage"));
        exportIntent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.id.family.ui.activity.PendingMembersActivity");
        String applyJoin = getQueryParamFromIntent("apply_join");
        exportIntent.putExtra("apply_join", applyJoin);
        startActivity(exportIntent);
        finish();
    }

    public final String getQueryParamFromIntent(String param) {
        // Null when the intent has no URI or the parameter is absent.
        return getQueryParam(getIntentData(), param);
    }

    public final String getQueryParam(Uri uri, String param) {
        String queryParam = null;
        // Null for a null URI. Uri.getQueryParameter throws UnsupportedOperationException on an
        // opaque URI; that case is logged and also yields null.
        if (uri != null) {
            try {
                queryParam = uri.getQueryParameter(param);
            } catch (UnsupportedOperationException e) {
                LogX.e("UnifyExportActivity", "get queryParam exception: " + e.getMessage(), true);
            }
        }
        return queryParam;
    }

    public final Uri getIntentData() {
        Intent intent = getIntent();
        Uri uri = null;
        // Any exception while reading the data is logged and gives null.
        if (intent != null) {
            try {
                uri = intent.getData();
            } catch (Exception e) {
                LogX.i("UnifyExportActivity", "E = " + e.getClass().getSimpleName(), true);
            }
        }
        return uri;
    }

    public final String getPath() {
        Intent intent = getIntent();
        String path = null;
        // Returns the encoded path minus its first character when longer than one. Example:
        // "/Private/RemoteAccessAuthorize" becomes "Private/RemoteAccessAuthorize", while "/"
        // stays "/" and matches no key. Each call also overwrites channelId and source, with null
        // when the query lacks them. Percent-escapes stay encoded.
        if (intent != null) {
            try {
                Uri data = intent.getData();
                if (data != null) {
                    path = data.getEncodedPath();
                    if (path != null && path.length() > 1) {
                        path = path.substring(1);
                    }
                    channelId = data.getQueryParameter("channel_id");
                    source = data.getQueryParameter("source");
                }
            } catch (Exception e) {
                LogX.i("UnifyExportActivity", "E = " + e.getClass().getSimpleName(), true);
            }
        }
        return path;
    }

    public final String getChannelId() {
        // Example: channel_id=42 gives "42"; without the parameter the result is "7000000".
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        return String.valueOf(7000000);
    }

    public class FamilyApplicationPath implements Path2Actvity {
        static final String PATH = "familyApplication";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Re-reads the cached account; without it or an intent, cancels. Otherwise it hands
            // off to jumpPendingMembers.
            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            Intent intent = getIntent();
            if (hnAccount == null || intent == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                LogX.i("UnifyExportActivity", "FamilyApplicationPath-> mHnAccount is null.", true);
            } else {
                jumpPendingMembers(intent);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void jumpFamilyInvitation(Intent intent) {
        // 家庭成员邀请
        Intent exportIntent = AccountIntentFactory.getFamilyInvitationIntent(intent);
        exportIntent.putExtra("FLAG_RQUEST_TOKEN_TYPE",
            HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        String inviteCode = getQueryParamFromIntent("inviteCode");
        exportIntent.putExtra("inviteCode", inviteCode);
        String type = getQueryParamFromIntent("type");
        if (!TextUtils.isEmpty(type) && type.equals("qrcode")) {
            exportIntent.putExtra("fromQrCode", "fromOutSideQrCode");
        }
        startActivityForResult(exportIntent, 197409);
    }

    public class FamilyInvitationPath implements Path2Actvity {
        static final String PATH = "familyInvitation";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Re-reads the cached account and cancels without it; otherwise it calls
            // jumpFamilyInvitation with the incoming intent.
            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            Intent intent = getIntent();
            if (hnAccount == null || intent == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                LogX.i("UnifyExportActivity", "BindMobilePhone mHwAccount is null.", true);
            } else {
                jumpFamilyInvitation(intent);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class BindMobilePhone implements Path2Actvity {
        static final String PATH = "BindMobilePhone";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // At level "1" it binds through scene 1, which pairs with account type "2". A lower
            // level raises the login level first and comes back through request 8225.
            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            Intent intent = getIntent();
            if (hnAccount == null || intent == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                LogX.i("UnifyExportActivity", "BindMobilePhone mHwAccount is null.", true);
            } else {
                if ("1".equals(hnAccount.getLoginLevel())) {
                    bindBySceneId(PATH, 1);
                } else {
                    startLoginLevelUp(intent, false);
                }
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class BindEmail implements Path2Actvity {
        static final String PATH = "BindEmail";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // At level "1" it binds through scene 2, which pairs with account type "1". A lower
            // level raises the login level first.
            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            Intent intent = getIntent();
            if (hnAccount == null || intent == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                LogX.i("UnifyExportActivity", "BindEmail mHwAccount is null.", true);
            } else {
                if ("1".equals(hnAccount.getLoginLevel())) {
                    bindBySceneId(PATH, 2);
                } else {
                    startLoginLevelUp(intent, false);
                }
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class BindSecurityEmail implements Path2Actvity {
        static final String PATH = "BindSecurityEmail";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            Intent intent = getIntent();
            if (hnAccount == null || intent == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                LogX.i("UnifyExportActivity", "BindSecurityEmail mHwAccount is null.", true);
            } else {
                // Only callers that sent requestTokenType get the scene 10 bind flow. Others open
                // the account center with the deepLink_security_email flag, without waiting for a
                // result.
                if (intent.hasExtra("requestTokenType")) {
                    if ("1".equals(hnAccount.getLoginLevel())) {
                        bindBySceneId(PATH, 10);
                    } else {
                        startLoginLevelUp(intent, false);
                    }
                } else {
                    Intent intent1 = new Intent(UnifyExportActivity.this,
                        CenterActivity.class);
                    intent1.putExtra("deepLink_security_email", true);
                    intent1.putExtra("callingpackage", mCallingPackageName);
                    startActivity(intent1);
                    finish();
                }
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class SetBirthday implements Path2Actvity {
        static final String PATH = "SetBirthday";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            Intent intent = getIntent();
            if (hnAccount == null || intent == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                LogX.i("UnifyExportActivity", "SetBirthday mHwAccount is null.", true);
            } else {
                // With a password set, the birthday screen opens. Without one, the add-password
                // screen opens with the deepLink_birthday flag. Both return through request
                // 110016, whose code is passed straight through.
                if (hnAccount.hasPassword()) {
                    Intent birthdayIntent = new Intent();
                    birthdayIntent.setPackage(HnAccountConstants.HNID_APPID);
                    birthdayIntent.setClassName(HnAccountConstants.HNID_APPID,
                        "com.hihonor.hnid20.accountregister.RegisterSetBirthdayActivity");
                    birthdayIntent.putExtra("callingpackage", mCallingPackageName);
                    birthdayIntent.putExtra("requestTokenType", mCallingPackageName);
                    birthdayIntent.putExtra("deepLink", true);
                    startActivityForResult(birthdayIntent, 110016);
                } else {
                    Intent addPasswordIntent = new Intent(UnifyExportActivity.this, AddPasswordActivity.class);
                    addPasswordIntent.putExtra("deepLink_birthday", true);
                    addPasswordIntent.putExtra("callingpackage", mCallingPackageName);
                    addPasswordIntent.putExtra("requestTokenType", mCallingPackageName);
                    startActivityForResult(addPasswordIntent, 110016);
                }
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class SetPassword implements Path2Actvity {
        static final String PATH = "SetPassword";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            Intent intent = getIntent();
            if (hnAccount == null || intent == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                LogX.i("UnifyExportActivity", "SetBirthday mHwAccount is null.", true);
            } else {
                // With a password and isFromRegister set, the activity finishes without setting a
                // result. Otherwise the modify or add-password screen opens, and both return
                // through request 110015.
                if (hnAccount.hasPassword()) {
                    if (isFromRegister) {
                        finish();
                        return;
                    }
                    Intent modifyIntent = new Intent(UnifyExportActivity.this, ModifyPasswordActivity.class);
                    modifyIntent.putExtra("deepLink", true);
                    modifyIntent.putExtra("callingpackage", mCallingPackageName);
                    modifyIntent.putExtra("requestTokenType", mCallingPackageName);
                    startActivityForResult(modifyIntent, 110015);
                } else {
                    Intent addPasswordIntent = new Intent(UnifyExportActivity.this, AddPasswordActivity.class);
                    addPasswordIntent.putExtra("deepLink", true);
                    addPasswordIntent.putExtra("callingpackage", mCallingPackageName);
                    addPasswordIntent.putExtra("requestTokenType", mCallingPackageName);
                    startActivityForResult(addPasswordIntent, 110015);
                }
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void jumpForgotPassword() {
        // Missing extras default to channel 7000000, client type 7 and isOOBE true, so a caller
        // without extras counts as OOBE. Example: no extras and no query give oobeStatus 1 and
        // channel "7000000". Any exception while reading them finishes the activity.
        int loginChannelId;
        int reqClientType;
        int oobeStatus;
        try {
            loginChannelId = getIntent().getIntExtra("loginChannel", 7000000);
            reqClientType = getIntent().getIntExtra("reqClientType", 7);
            boolean isOOBE = getIntent().getBooleanExtra("isOOBE", true);
            oobeStatus = isOOBE ? 1 : 0;
        } catch (Exception ex) {
            LogX.i("UnifyExportActivity", ex.getClass().getSimpleName(), true);
            finish();
            return;
        }

        String transid = BaseUtil.createNewTransID(getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putString("transID", transid);
        bundle.putString("requestTokenType", BaseUtil.getBusinessPackageName(this));
        bundle.putString("isForgetPwd", "1");
        bundle.putInt("oobeStatus", oobeStatus);

        bundle.putString("callingpackage", mCallingPackageName);
        bundle.putString("srcscenid", "100002");
        // OOBE is recorded as the start source unless the source query parameter is "CustomerSvc".
        if (oobeStatus != 0 && !TextUtils.equals(source, "CustomerSvc")) {
            DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
        }

        SelfServiceData postParameters;
        // A channel_id query parameter takes priority over the loginChannel extra. The flow starts
        // as request 70001, which ends in the default finish.
        if (!TextUtils.isEmpty(channelId)) {
            postParameters = ForgetData
                .create(
                    getApplicationContext(), channelId,
                    DialogHelper2.getSiteIdByLocale(getApplicationContext()));
        } else {
            postParameters = ForgetData
                .create(
                    getApplicationContext(), String.valueOf(loginChannelId),
                    DialogHelper2.getSiteIdByLocale(getApplicationContext()));
        }
        postParameters.setReqClientType(reqClientType);
        VerifyCodeUtil.startComplain(this, postParameters, false, 70001, bundle);
    }

    public class ForgotPwd implements Path2Actvity {
        static final String PATH = "ForgotPassword";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Without a network connection, the activity finishes without setting a result.
            if (!BaseUtil.networkIsAvaiable(getApplicationContext())) {
                finish();
            } else {
                jumpForgotPassword();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            boolean isOpenCloud = !HnAccountConstants.HNID_APPID
                .equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
            if (isOpenCloud) {
                return true;
            } else {
                return false;
            }
        }
    }

    public class ApplyChangeAccount implements Path2Actvity {
        static final String PATH = "Appeal";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Works without an account, using site ID 0 and the channel from getChannelId. The
            // flow starts as request 10025.
            String channelID = getChannelId();
            int siteId = hnAccount == null ? 0 : hnAccount.getSiteIdByAccount();
            SelfServiceData complainData = ApplyChangeAccountCodeData.create(UnifyExportActivity
                .this, channelID, siteId, "");
            VerifyCodeUtil.startComplain(UnifyExportActivity.this, complainData,
                false, 10025, null);
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class DeleteAccount implements Path2Actvity {
        static final String PATH = "Unregister";

        @Override
        public void jumpActivity() {
            // Starts the delete-account checks in jumpDeleteAccount.
            reportResult(1, PATH, PATH + ": Start");
            jumpDeleteAccount();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void jumpDeleteAccount() {
        // Re-reads the cached account. Without one, login starts and this activity finishes right
        // away. A third-party account goes to the bind dialog. Otherwise user info comes from
        // source 1 only, with no source 3 retry.
        if ((hnAccount = HnIDMemCache.getInstance(this).getHnAccount()) != null) {
            if (isThirdAccount()) {
                handleThirdAccount();
                LogX.i("UnifyExportActivity", "third account not bind", true);
            } else {
                executeGetUserInfo(1,
                    new IGetUserInfoCallback() {
                        @Override
                        public void onError(Bundle bundle) {
                            LogX.i("UnifyExportActivity", "getUserInfo error jump account center", true);
                            reportResult(0, "Unregister", "Unregister: Failed");
                            jumpAccountCenter();
                            finish();
                        }

                        @Override
                        public void onSucces(UserInfo userInfo,
                                             ArrayList<UserAccountInfo> accountsInfos,
                                             ArrayList<DeviceInfo> devicesInfos,
                                             UserLoginInfo loginInfo) {
                            // The flags start true, so missing data counts as invalid. For account
                            // types other than "1", the email flag becomes false whatever the list
                            // says.
                            boolean isUserinfoInvalid = true;
                            boolean isAccountUnactive = true;
                            boolean isEmailUnActive = true;
                            if (userInfo != null && accountsInfos != null) {
                                isUserinfoInvalid = false;
                                isAccountUnactive = UserAccountInfo.isUnActiveAccount(accountsInfos);
                                isEmailUnActive = "1".equals(hnAccount.getAccountType())
                                    && !UserAccountInfo.isEmailVerified(accountsInfos);
                            }
                            LogX.i("UnifyExportActivity", "getUserinfo userinfoInvalid:" + isUserinfoInvalid
                                + " accountUnactive:" + isAccountUnactive
                                + " emailUnActive：" + isEmailUnActive, true);
                            // Example: an active account of type "1" with an unverified email
                            // opens the account center instead of the delete flow.
                            if (isUserinfoInvalid || isAccountUnactive || isEmailUnActive) {
                                // 用户信息为空，无效帐号， 邮箱未验证, 跳帐号中心
                                jumpAccountCenter();
                                finish();
                            } else {
                                LogX.i("UnifyExportActivity", "account active or email verified, jump account center", true);
                                reportResult(-1, "Unregister", "Unregister: Success");
                                startDeleteAccount();
                            }
                        }
                    });
            }
        } else {
            jumpLogin();
            finish();
        }
    }

    public final void startDeleteAccount() {
        // Deletion runs as request 10024, with site ID 0 when no account is cached.
        String channelID = getChannelId();
        int siteId = hnAccount == null ? 0 : hnAccount.getSiteIdByAccount();
        SelfServiceData complainData = DeleteAccountData.create(UnifyExportActivity.this, channelID,
            siteId, "");
        VerifyCodeUtil.startComplain(UnifyExportActivity.this, complainData,
            false, 10024, null);
    }

    public class UnifyAccountCenter implements Path2Actvity {
        static final String PATH = "AccountCenter";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Its result, request 10020, ends the activity through the default branch.
            jumpAccountCenter();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class VerifyMobilePhone implements Path2Actvity {
        static final String PATH = "VerifyMobilePhonePrompt";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            LogX.i("UnifyExportActivity", "VerifyMobilePhone jumpActivity", true);
            // Needs hnAccount. VerifyMobilePhonePrompt is not in the allow list, so a missing
            // account goes through login before this runs.
            VerifyPhoneHelper.startVerifyPhone(UnifyExportActivity.this, hnAccount.getUserIdByAccount());
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class SecurityCenter implements Path2Actvity {
        static final String PATH = "SecurityCenter";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Without an account, the SafeCenterData page opens with an empty bundle, as request
            // 10000. Third-party accounts go to the bind dialog, and others load user info first.
            if (hnAccount != null) {
                if (isThirdAccount()) {
                    LogX.i("UnifyExportActivity", "isThirdAccount SecurityCenter", true);
                    handleThirdAccount();
                } else {
                    execGetUserInfo();
                }
            } else {
                LogX.i("UnifyExportActivity", "no login  SecurityCenter", true);
                Bundle bundle = new Bundle();
                SelfServiceData safeData = SafeCenterData.createInstance(UnifyExportActivity.this, getChannelId(), 0, "");
                VerifyCodeUtil.startComplain(UnifyExportActivity.this, safeData, false,
                    10000, bundle);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }

        /**
         * 获取用户信息
         */
        private void execGetUserInfo() {
            // Applies the same checks as jumpDeleteAccount, but success is reported before they
            // run. A user sent to the account center for an unverified email therefore still
            // counts as a success event.
            executeGetUserInfo(1,
                new IGetUserInfoCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i("UnifyExportActivity", "getUserinfo SOURCE_LOCAL_FILE onSucces jumpAccountCenterActivity", true);
                        reportResult(0, PATH, PATH + ": Failed");
                        jumpAccountCenter();
                        finish();
                    }

                    @Override
                    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfos,
                                         ArrayList<DeviceInfo> devicesInfos, UserLoginInfo loginInfo) {
                        LogX.i("UnifyExportActivity", "getUserinfo SOURCE_LOCAL_FILE onSucces", true);
                        reportResult(-1, PATH, PATH + ": Success");
                        boolean isUserinfoInvalid = true;
                        boolean isAccountUnactive = true;
                        boolean isEmailUnActive = true;
                        if (userInfo != null && accountsInfos != null) {
                            isUserinfoInvalid = false;
                            isAccountUnactive = UserAccountInfo.isUnActiveAccount(accountsInfos);
                            isEmailUnActive = "1".equals(hnAccount.getAccountType())
                                && !UserAccountInfo.isEmailVerified(accountsInfos);
                        }
                        LogX.i("UnifyExportActivity", "getUserinfo userinfoInvalid:" + isUserinfoInvalid + " accountUnactive:" + isAccountUnactive + " emailUnActive：" + isEmailUnActive, true);
                        if (isUserinfoInvalid || isAccountUnactive || isEmailUnActive) {
                            // 用户信息为空，无效帐号， 邮箱未验证, 跳帐号中心
                            jumpAccountCenter();
                            finish();
                        } else {
                            LogX.i("UnifyExportActivity", "getUserinfo SOURCE_LOCAL_FILE onSucces else", true);
                            // Passing the checks opens the SafeCenterData page with the account's
                            // name, type and site ID.
                            Bundle bundle = new Bundle();
                            bundle.putString("userName",
                                hnAccount.getAccountName());
                            bundle.putString("accountType",
                                hnAccount.getAccountType());
                            bundle.putInt("siteId",
                                hnAccount.getSiteIdByAccount());
                            SelfServiceData complainData = SafeCenterData.createInstance(
                                UnifyExportActivity.this, getChannelId(), 0, "");
                            VerifyCodeUtil.startComplain(UnifyExportActivity.this, complainData,
                                false, 10000, bundle);
                        }
                    }
                });
        }
    }

    /**
     * 跳转账号中心
     */
    public final void jumpAccountCenter() {
        // Opens the account center in this package as request 10020, which ends in the default
        // finish. Most callers finish right after starting it.
        Intent intent = new Intent(this, CenterActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("KEY_PACKAGE_NAME",
            BaseUtil.getBusinessPackageName(this));
        startActivityForResult(intent, 10020);
    }

    public class EmergencyContact implements Path2Actvity {
        static final String PATH = "EmergencyContact";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            try {
                // The emergency-contact screen opens only when PropertyUtils.isHwROM() is true;
                // otherwise the account center opens. Exceptions are logged and leave the activity
                // as it is.
                if (PropertyUtils.isHwROM()) {
                    // 紧急联系人逻辑
                    LogX.i("UnifyExportActivity", "Start jump to EmergencyContactActivity.", true);
                    Intent intent = new Intent();
                    intent.setClass(UnifyExportActivity.this,
                        EmergencyContactActivity.class);
                    intent.setPackage(HnAccountConstants.HNID_APPID);
                    intent.putExtra("from_account_center", 1);
                    intent.putExtra("emergency_is_local", false);
                    intent.putExtra("callingpackage", mCallingPackageName);
                    String comeFrom = getComesFrom();
                    if (!TextUtils.isEmpty(comeFrom)) {
                        intent.putExtra("EMERGENCY_CONTACT_SOURCE", comeFrom);
                    }
                    startActivityForResult(intent, 10031);
                } else {
                    LogX.i("UnifyExportActivity", "EmergencyContact is not valid, Jump to AccountCenter.", true);
                    jumpAccountCenter();
                }
            } catch (Exception ex) {
                LogX.i("UnifyExportActivity", "e = " + ex.getClass().getSimpleName(), true);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }

        private String getComesFrom() {
            // The src query parameter is used only when EmergencyConstants.SAFE_SRC_LIST contains
            // it. Any other value, or none, is replaced by the business package name.
            String deepLinkSrc = getQueryParamFromIntent("src");
            if (!TextUtils.isEmpty(deepLinkSrc) && EmergencyConstants.SAFE_SRC_LIST
                .contains(deepLinkSrc)) {
                LogX.i("UnifyExportActivity",
                    "schema PATH: EmergencyContact, query param src is " + deepLinkSrc, true);
            } else {
                LogX.i("UnifyExportActivity",
                    "schema PATH: EmergencyContact, query param src is empty", true);
                deepLinkSrc = BaseUtil.getBusinessPackageName(UnifyExportActivity.this);
            }
            return deepLinkSrc;
        }
    }

    public class AgreeShow implements Path2Actvity {
        static final String PATH = "AgreeShow";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            try {
                LogX.i("UnifyExportActivity", "Start jump to AgreeShow.", true);
                // When loadAgeGroupFlag is false, the caller gets error 10001 "unlogin". An
                // exception is reported as a failure but sets no result.
                if (agreePresenter.loadAgeGroupFlag()) {
                    agreePresenter.getUserAgreementList();
                } else {
                    reportResult(0, PATH,
                        PATH + ": Failed");
                    showError(10001, "unlogin");
                }
            } catch (Exception ex) {
                reportResult(0, PATH,
                    PATH + ": Failed");
                LogX.i("UnifyExportActivity", "e = " + ex.getClass().getSimpleName(), true);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            boolean isOpenCloud = !HnAccountConstants.HNID_APPID
                .equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
            if (isOpenCloud) {
                return true;
            } else {
                return false;
            }
        }
    }

    public class AgreeUpdate implements Path2Actvity {
        static final String PATH = "AgreeUpdate";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            try {
                LogX.i("UnifyExportActivity", "Start jump to AgreeUpdate.", true);
                // As in AgreeShow, but the presenter runs checkAgreement; a false flag returns
                // error 10001.
                if (agreePresenter.loadAgeGroupFlag()) {
                    agreePresenter.checkAgreement();
                } else {
                    reportResult(0, PATH,
                        PATH + ": Failed");
                    showError(10001, "unlogin");
                }
            } catch (Exception ex) {
                LogX.i("UnifyExportActivity", "e = " + ex.getClass().getSimpleName(), true);
                reportResult(0, PATH,
                    PATH + ": Failed");
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            boolean isOpenCloud = !HnAccountConstants.HNID_APPID
                .equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
            if (isOpenCloud) {
                return true;
            } else {
                return false;
            }
        }
    }

    public class VerifyPwdChangeLockScreen implements Path2Actvity {
        static final String PATH = "VerifyPwd.ChangeLockScreen";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // Third-party accounts go to the bind dialog. Others open the change variant, startway
            // 19.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                jumpFingerAuthForLockScreen(0);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class VerifyPwdCloseLockScreen implements Path2Actvity {
        static final String PATH = "VerifyPwd.CloseLockScreen";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // Third-party accounts go to the bind dialog. Others open the close variant, startway
            // 20.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                jumpFingerAuthForLockScreen(1);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class QrCodeRealNameVerify implements Path2Actvity {
        static final String PATH = "qrCodeRealNameVerify";

        @Override
        public void jumpActivity() {
            // Sends no start report, unlike the other paths. Resource success is only logged, and
            // an error finishes without setting a result.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                execGetResourceUse();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }

        /**
         * 获取实名认证地址
         */
        private void execGetResourceUse() {
            executeGetResource(new ResourceUseCaseCallback.ResourceListener() {
                @Override
                public void onSucces(Bundle resourceBundle) {
                    LogX.i("UnifyExportActivity", "executeGetResourceRequest onSucces", true);
                }

                @Override
                public void onError(Bundle resultBundle) {
                    LogX.i("UnifyExportActivity", "executeGetResourceRequest onError", true);
                    finish();
                }
            });
        }

        private String getUrl() {
            Intent intent = getIntent();
            String url = null;
            if (intent == null) {
                return null;
            }
            try {
                url = getIntent().getStringExtra("qrcode_intent_key");
            } catch (Exception ex) {
                LogX.i("UnifyExportActivity", ex.getClass().getSimpleName(), true);
            }
            return url;
        }
    }

    public class VerifyPwdAddTCSI implements Path2Actvity {
        static final String PATH = "VerifyPwdAddTCSI";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // The checks run in order: network (2906), cached account (2902), third-party type
            // from stored user data (2907). Then the local token decides: a valid one is verified
            // with the server by checkServiceToken, and an invalid one opens the password login
            // (10001).
            boolean isNetWorkAvailable = BaseUtil.networkIsAvaiable(getApplicationContext());
            if (!isNetWorkAvailable) {
                returnVerifyPwdAddTCSIFailed(2906, "network unvailable");
                finish();
                return;
            }

            hnAccount = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
            if (hnAccount != null) {
                IHnAccountManager hnAccountManager = HnAccountManagerBuilder
                    .getInstance(UnifyExportActivity.this);
                String accountType = hnAccountManager.getUserData(
                    UnifyExportActivity.this,
                    hnAccount.getAccountName(), "accountType", false, false);
                boolean isThirdAccount = BaseUtil.isThirdAccount(accountType);
                if (isThirdAccount) {
                    // 第三方帐号不支持
                    LogX.i("UnifyExportActivity", "not support third account.", true);
                    returnVerifyPwdAddTCSIFailed(2907, "unsupport third account");
                    finish();
                } else {
                    boolean isTokenValid =
                        AccountTools.isTokenValidLocal(UnifyExportActivity.this);
                    if (isTokenValid) {
                        checkServiceToken();
                    } else {
                        jumpLoginByPasswordActivity(HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface
                            .ordinal());
                    }
                }
            } else {
                LogX.i("UnifyExportActivity", "unlogin", true);
                reportResult(0, PATH,
                    PATH + ": Failed");
                returnVerifyPwdAddTCSIFailed(2902, "account not login");
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void checkServiceToken() {
        LogX.i("UnifyExportActivity", "checkServiceToken", true);
        // Checks the account's service token for HNID_APPID at its site. Success opens the
        // password check for request 10036. Failure stores token status "1" and falls back to
        // checkDeviceRequest, which removes the account or asks for a password login. A missing
        // account stops without setting a result.
        final HnAccount account = HnIDMemCache.getInstance(UnifyExportActivity.this)
            .getHnAccount();
        if (account == null) {
            LogX.e("UnifyExportActivity", "hwAccount is null.", true);
            return;
        }

        HttpRequest request = new ServiceTokenAuthRequest(this,
            HnAccountConstants.HNID_APPID, account.getTokenOrST(),
            account.getSiteIdByAccount());
        request.setReqSceneMsg(" VerifyPwdAddTCSI called stauth ClientId: "
            + CoreApiClient.getInstance().getAppID());
        request.setCallingPackageName(getCallingPackageName());
        RequestAgent.get(this).addTask(new RequestTask
            .Builder(this, request, new RequestCallback(this)
        {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i("UnifyExportActivity", "checkServiceToken onSuccess.", true);
                jumpFingerAuthActivity();
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i("UnifyExportActivity", "checkServiceToken onFail.", true);
                // 标记ST校验失败
                AccountTools.saveTokenStatus(UnifyExportActivity.this, "1");
                checkDeviceRequest();
            }
        }).build());
    }

    public final void jumpFingerAuthActivity() {
        LogX.i("UnifyExportActivity", "jumpFingerAuthActivity", true);
        // startway 21 marks this password check; its result, request 10036, returns the
        // allowTCISToken on success.
        Intent intent = IntentFactory.createPasswordVerifyIntent();
        intent.putExtra("startway", 21);
        startActivityForResult(intent, 10036);
    }

    public class LogoutWithResetFlag implements Path2Actvity {
        static final String PATH = "logout";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // jumpWithSignCheck has already rejected a caller without an account; this repeats
            // that test before opening the logout screen.
            if (!hasAccount()) {
                returnAccountNotLogin();
            } else {
                jumpLogoutAccountActivity();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            // The only path that always requires the signature check.
            return true;
        }
    }

    public final void jumpLogoutAccountActivity() {
        LogX.i("UnifyExportActivity", "jumpLogoutAccountActivity", true);
        try {
            // Copies RESET_FLAG, VERIFY_HEALTH and VERIFY_PWD from the caller and starts the
            // logout screen as request 10040. Any exception returns 2902 with reason "get intent
            // exception.".
            int resetFlag = getIntent().getIntExtra("RESET_FLAG", 0);
            boolean isHealth = getIntent().getBooleanExtra("VERIFY_HEALTH", false);
            boolean isVerifyPwd = getIntent().getBooleanExtra("VERIFY_PWD",
                false);
            Intent logoutIntent = AccountIntentFactory.getLogoutIntent(resetFlag);
            logoutIntent.putExtra("VERIFY_HEALTH", isHealth);
            logoutIntent.putExtra("VERIFY_PWD", isVerifyPwd);
            logoutIntent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(logoutIntent, 10040);
        } catch (Exception ex) {
            LogX.i("UnifyExportActivity", ex.getClass().getSimpleName(), true);
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putInt("resultCode", 2902);
            extras.putString("reason", "get intent exception.");
            intent.putExtras(extras);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    public class PictureSetting implements Path2Actvity {
        static final String PATH = "PictureSetting";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // Third-party accounts go to the bind dialog; others open the photo screen.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                jumpPictureSetting();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            boolean isOpenCloud = !HnAccountConstants.HNID_APPID
                .equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
            if (isOpenCloud) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final void jumpPictureSetting() {
        // Needs hnAccount. fromExternal is true when the business package is not HNID_APPID.
        // picture_url may be null. An exception while reading it finishes without setting a
        // result.
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClass(this, HandlePhotoActivity.class);

        String pictureUrl;
        try {
            pictureUrl = getIntent().getStringExtra("picture_url");
        } catch (Exception ex) {
            LogX.i("UnifyExportActivity", ex.getClass().getSimpleName(), true);
            finish();
            return;
        }

        intent.putExtra("userId",
            hnAccount.getUserIdByAccount());
        intent.putExtra("userAccount",
            hnAccount.getAccountName());
        intent.putExtra("fromExternal",
            !HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this)));
        intent.putExtra("picture_url", pictureUrl);

        startActivityForResult(intent, 10021);
    }

    public class AccountPath implements Path2Actvity {
        static final String PATH = "Account";

        @Override
        public void jumpActivity() {
            // Its helper, handleJumpAccount, is also called directly from handleLoginResult.
            reportResult(1, PATH, PATH + ": Start");
            handleJumpAccount();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    /**
     * 根据账号类型，跳转不同页面
     */
    public final void handleJumpAccount() {
        // Third-party accounts get the bind dialog, and all others the account security screen.
        if (isThirdAccount()) {
            handleThirdAccount();
        } else {
            jumpAccountSecurityActivity("Account");
        }
    }

    public class BindSecurityMobile implements Path2Actvity {
        static final String PATH = "bindSecurityMobile";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // Third-party accounts go to the bind dialog. Others open the account center with the
            // deepLink_security_phone flag, and this activity finishes.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                Intent intent = new Intent(UnifyExportActivity.this, CenterActivity.class);
                intent.putExtra("deepLink_security_phone", true);
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class AccountProtectPath implements Path2Actvity {
        static final String PATH = "AccountProtect";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            handleJumpAccountProtect();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    /**
     * 根据账号类型，跳转不同页面
     */
    public final void handleJumpAccountProtect() {
        // Unlike handleJumpAccount, a third-party account goes straight to the account center,
        // with no bind dialog.
        if (isThirdAccount()) {
            jumpAccountCenter();
        } else {
            jumpAccountSecurityActivity("AccountProtect");
        }
    }

    public class AccountDetailPath implements Path2Actvity {
        static final String PATH = "AccountDetail";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Third-party accounts go to the bind dialog; others open the detail screen.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                jumpAccountDetail();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            boolean isOpenCloud = !HnAccountConstants.HNID_APPID
                .equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
            if (isOpenCloud) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final void jumpAccountDetail() {
        // Finishes right after starting the detail screen, without setting a result.
        Intent intent = new Intent(this, AccountDetailActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        startActivityForResult(intent, 10004);
        finish();
    }

    public final void handleLoginResult(int resultCode) {
        // Refreshes hnAccount from the cache. On RESULT_OK with an account, the original path
        // resumes. AccountCenter and VerifyMobilePhonePrompt open the account center and return
        // OK. Account and AccountProtect run their helpers directly. The listed paths go back
        // through jumpByPath, and so through the signature check. Any other case returns
        // RESULT_CANCELED.
        HnAccount account = HnIDMemCache.getInstance(UnifyExportActivity.this).getHnAccount();
        hnAccount = account;
        if (Activity.RESULT_OK == resultCode && account != null) {
            String path = getPath();
            if (!TextUtils.isEmpty(path) && ("AccountCenter".equals(path) ||
                "VerifyMobilePhonePrompt".equals(path))) {
                LogX.i("UnifyExportActivity", "onActivityResult jump account center activity", true);
                // 账号中心流程
                jumpAccountCenter();
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
            if (!TextUtils.isEmpty(path) && "Account".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult handleJumpAccount activity", true);
                handleJumpAccount();
                return;
            }
            if (!TextUtils.isEmpty(path) && "AccountProtect".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult handleJumpAccountProtect activity", true);
                handleJumpAccountProtect();
                return;
            }
            if (!TextUtils.isEmpty(path) && "Unregister".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump DeleteAccount Activity", true);
                jumpByPath();
                return;
            }
            if (!TextUtils.isEmpty(path) && "RealNameVerify".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump RealNameVerify Activity", true);
                jumpByPath();
                return;
            }
            if (!TextUtils.isEmpty(path) && "BindMobilePhone".equals(path)
                || "BindEmail".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump BindMobilePhone Activity", true);
                jumpByPath();
                return;
            }
            if (!TextUtils.isEmpty(path) && "EmergencyContact".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump EmergencyContact Activity", true);
                jumpByPath();
                return;
            }
            if (!TextUtils.isEmpty(path) && "SetBirthday".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump SetBirthday Activity", true);
                jumpByPath();
                return;
            }
            if (!TextUtils.isEmpty(path) && "SetPassword".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump SetPassword Activity", true);
                jumpByPath();
                return;
            }
            if (!TextUtils.isEmpty(path) && "bindSecurityMobile".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump BindSecurityMobile Activity", true);
                jumpByPath();
                return;
            }
            if (!TextUtils.isEmpty(path) && "BindSecurityEmail".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump BindSecurityEmail Activity", true);
                jumpByPath();
                return;
            }
            if (!TextUtils.isEmpty(path) && "familyInvitation".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump FamilyInvitation Activity", true);
                jumpByPath();
                return;
            }
            if ("familyApplication".equals(path)) {
                LogX.i("UnifyExportActivity", "onActivityResult jump FamilyApplication Activity", true);
                jumpByPath();
                return;
            }
        }

        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public class LoginByPasswordPath implements Path2Actvity {
        static final String PATH = "loginbypassword";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // Opens the password login with the default start way; its result, request 10001,
            // returns allowTCISToken on success.
            jumpLoginByPasswordActivity(HnAccountConstants.StartActivityWay.Default.ordinal());
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class AccountSettingPath implements Path2Actvity {
        static final String PATH = "AccountSettings";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Opens the account settings screen built by jumpAccountSettings, which needs a cached
            // account.
            jumpAccountSettings();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class ModifyPWDPath implements Path2Actvity {
        static final String PATH = "ModifyPassword";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            // Third-party accounts go to the bind dialog; others load user info and pick a
            // password route.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                handleModifyPassword();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void handleModifyPassword() {
        LogX.i("UnifyExportActivity", "userInfo OR accountinfo is null", true);
        // Loads user info from source 1, or source 3 after an error, and passes it to
        // startModifyPassword. Only the fallback's error reports a failure.
        executeGetUserInfo(1,
            new IGetUserInfoCallback() {
                @Override
                public void onError(Bundle bundle) {
                    LogX.i("UnifyExportActivity", "getUserinfo from local file onError", true);
                    executeGetUserInfo(3,
                        new IGetUserInfoCallback() {
                            @Override
                            public void onError(Bundle bundle) {
                                LogX.i("UnifyExportActivity", "SOURCE_NETWORK onError", true);
                                reportResult(0, "ModifyPassword",
                                    "ModifyPassword: Failed");
                                jumpAccountCenter();
                                finish();
                            }

                            @Override
                            public void onSucces(UserInfo userInfo,
                                                 ArrayList<UserAccountInfo> userAccountInfo, ArrayList<DeviceInfo> devicesInfos,
                                                 UserLoginInfo loginInfo) {
                                startModifyPassword(userInfo, userAccountInfo,
                                    devicesInfos);
                            }
                        });
                }

                @Override
                public void onSucces(UserInfo userInfo,
                                     ArrayList<UserAccountInfo> userAccountInfo, ArrayList<DeviceInfo> devicesInfos,
                                     UserLoginInfo loginInfo) {
                    startModifyPassword(userInfo, userAccountInfo, devicesInfos);
                }
            });
    }

    public final void startModifyPassword(UserInfo userInfo,
                                          ArrayList<UserAccountInfo> userAccountInfo, ArrayList<DeviceInfo> devicesInfo) {
        LogX.i("UnifyExportActivity", "startModifyPassword", true);
        // Missing user info or account list opens the account center without a report.
        if (userInfo == null || userAccountInfo == null) {
            jumpAccountCenter();
            finish();
        } else {
            reportResult(-1, "ModifyPassword",
                "ModifyPassword: Success");
            int accountProtectStatus = userInfo.getAccountProtectStatus();
            boolean needCheckAccount = accountProtectStatus == 0;
            boolean isDeviceTrusted = DeviceInfo
                .isCurDeviceTrust(devicesInfo, this);
            boolean isDeviceFullytrusted = DeviceInfo.isCurDeviceFullyTrust(devicesInfo,
                this);
            boolean notVerifySafeInfo =
                !UserAccountInfo.isEmailVerified(userAccountInfo) &&
                    !UserAccountInfo.isPhoneVerified(userAccountInfo) &&
                    !UserAccountInfo.isSecurityEmailVerified(userAccountInfo) &&
                    !UserAccountInfo.isSecurityPhoneVerified(userAccountInfo);
            // The step screen (request 10005) opens when protection status is 0, when
            // isCurDeviceTrust or isCurDeviceFullyTrust is true, or when none of email, phone,
            // security email and security phone is verified. Otherwise the modify screen opens
            // directly (10012). Example: status 1, isCurDeviceTrust and isCurDeviceFullyTrust both
            // false, and a verified email take the direct route.
            boolean needCheckLogin = needCheckAccount || isDeviceTrusted ||
                isDeviceFullytrusted || notVerifySafeInfo;
            if (needCheckLogin) {
                int sceneId = getModifyPwdSceneId(needCheckAccount, isDeviceTrusted, isDeviceFullytrusted,
                    notVerifySafeInfo);
                Intent intent = IntentFactory.getModifyPwdStepIntent(sceneId, "", null, null, hnAccount
                    .getSiteIdByAccount(), userAccountInfo);
                intent.putExtra("callingpackage", mCallingPackageName);
                intent.putExtra("requestTokenType",
                    mCallingPackageName);
                LogX.i("UnifyExportActivity", "startModifyPassword CallingPackageName = "
                    + mCallingPackageName, true);
                startActivityForResult(intent, 10005);
            } else {
                Intent intent = IntentFactory.getModifyPasswordIntent(
                    accountProtectStatus, userAccountInfo, 7);
                startActivityForResult(intent, 10012);
            }
        }
    }

    public final int getModifyPwdSceneId(boolean needCheckAccount, boolean isDeviceTrusted,
                                         boolean isDeviceFullyTrusted, boolean notVerifySafeInfo) {
        // Order decides the value: status 0 gives 1; otherwise either device check gives 6;
        // otherwise 0, which is reached only through the unverified-info case.
        int sceneId;
        if (needCheckAccount) {
            sceneId = 1;
        } else if (isDeviceTrusted || isDeviceFullyTrusted) {
            sceneId = 6;
        } else {
            sceneId = 0;
        }
        return sceneId;
    }

    public class AuthAppList implements Path2Actvity {
        static final String PATH = "AuthAppList";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            try {
                // Opens the privacy center with the account's name, type and site and the fixed
                // channel 7000000, through startComplainClearTop as request 10019. Any exception,
                // including one from reading hnAccount, is only logged.
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("userName", hnAccount.getAccountName());
                privacyBundle.putString("accountType", hnAccount
                    .getAccountType());
                privacyBundle.putInt("siteId", hnAccount.getSiteIdByAccount());
                SelfServiceData selfServiceData = PrivacyCenterData
                    .createInstance(UnifyExportActivity.this,
                        Integer.toString(7000000));
                VerifyCodeUtil.startComplainClearTop(false,
                    UnifyExportActivity.this, selfServiceData, false,
                    10019, privacyBundle);
            } catch (Exception ex) {
                LogX.i("UnifyExportActivity", "e = " + ex.getClass().getSimpleName(), true);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class BindAccount implements Path2Actvity {
        static final String PATH = "BindAccount";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // Third-party accounts go to the bind dialog; others check the requested type in
            // handleBindAccount.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                handleBindAccount();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void handleBindAccount() {
        Intent intent = getIntent();
        try {
            // The accountType extra must be "1", "2", "5" or "6"; any other value finishes without
            // a result. User info comes from source 1, or source 3 after an error. Its protection
            // status then starts getAuthCodeSendListForBind. Exceptions while reading the intent
            // are only logged.
            final String accountType = intent.getStringExtra("accountType");
            boolean isPhoneAccount = isPhoneOrEmailType(accountType);
            boolean isEmailAccount = isSecurityAccountType(accountType);
            if (isPhoneAccount || isEmailAccount) {
                executeGetUserInfo(1,
                    new IGetUserInfoCallback() {
                        @Override
                        public void onError(Bundle bundle) {
                            executeGetUserInfo(3,
                                new IGetUserInfoCallback() {
                                    @Override
                                    public void onError(Bundle bundle) {
                                        reportResult(0, "BindAccount",
                                            "BindAccount: Failed");
                                        onGetUserInfoNetworkError(bundle);
                                    }

                                    @Override
                                    public void onSucces(UserInfo userInfo,
                                                         ArrayList<UserAccountInfo> accountsInfo,
                                                         ArrayList<DeviceInfo> devicesInfo, UserLoginInfo loginInfo) {
                                        if (userInfo == null
                                            || accountsInfo == null) {
                                            onError(null);
                                        } else {
                                            reportResult(-1, "BindAccount",
                                                "BindAccount: Success");
                                            getAuthCodeSendListForBind(userInfo.getAccountProtectStatus(),
                                                accountType, accountsInfo);
                                        }
                                    }
                                });
                        }

                        @Override
                        public void onSucces(UserInfo userInfo,
                                             ArrayList<UserAccountInfo> accountInfos, ArrayList<DeviceInfo> devicesInfos,
                                             UserLoginInfo loginInfo) {
                            if (userInfo == null
                                || accountInfos == null) {
                                jumpAccountCenter();
                                finish();
                            } else {
                                reportResult(-1, "BindAccount",
                                    "BindAccount: Success");
                                getAuthCodeSendListForBind(
                                    userInfo.getAccountProtectStatus(),
                                    accountType, accountInfos);
                            }
                        }
                    });
            } else {
                LogX.i("UnifyExportActivity", "account type invalid", true);
                finish();
            }
        } catch (Exception ex) {
            LogX.i("UnifyExportActivity", ex.getClass().getSimpleName(), true);
        }
    }

    public class VerifyPasswordPath implements Path2Actvity {
        static final String PATH = "VerifyPassword";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // Third-party accounts go to the bind dialog; others open the password check through
            // jumpVerifyPassword.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                jumpVerifyPassword();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public class ServiceCountryChangePath implements Path2Actvity {
        static final String PATH = "Private/ServiceCountryChange";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH,
                PATH + ": Start");
            // Third-party accounts go to the bind dialog; others open the home-country guide as
            // request 10010.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                jumpHomeCountryGuide();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            boolean isOpenCloud = !HnAccountConstants.HNID_APPID
                .equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
            if (isOpenCloud) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final void jumpHomeCountryGuide() {
        Bundle bd = new Bundle();
        String businessPackageName = BaseUtil.getBusinessPackageName(this);
        try {
            // Copies every caller extra. extraCallingPackage is written after the copy, so the
            // business package name replaces any value the caller sent. An empty country list is
            // only logged. An exception while copying returns the invalid-caller error.
            bd.putAll(getIntent().getExtras());
            ArrayList<String> serviceCountryCodeList = getIntent()
                .getStringArrayListExtra("serviceCountryCodeList");
            if (serviceCountryCodeList == null || serviceCountryCodeList.size() == 0) {
                LogX.i("UnifyExportActivity", "param is null", true);
            }
        } catch (Exception exception) {
            LogX.i("UnifyExportActivity", exception.getClass().getSimpleName(), true);
            returnCallingPackageInvalid();
            return;
        }
        bd.putString("extraCallingPackage", businessPackageName);
        Intent intent = new Intent(this,
            HomeCountryGuideActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtras(bd);
        startActivityForResult(intent, 10010);
    }

    /**
     * Unpacks user, account, device and login info from the success bundle; any of them may be
     * null, and each caller checks. A null success bundle calls neither callback method.
     */
    public class GetUserInfoUseCaseCallback implements UseCase.UseCaseCallback {
        IGetUserInfoCallback callback;

        public GetUserInfoUseCaseCallback(IGetUserInfoCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onProcess(Bundle value) {
            CallbackDefaults.dispatchResult(this, value);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            if (bundle != null) {
                LogX.i("UnifyExportActivity", "GetUserInfoUseCaseCallback " + lastResult, true);
                ArrayList<UserAccountInfo> accountsInfo = bundle.getParcelableArrayList("accountsInfo");
                ArrayList<DeviceInfo> devicesInfo = bundle.getParcelableArrayList("devicesInfo");
                UserInfo userInfo = bundle.getParcelable("userInfo");
                UserLoginInfo userLoginInfo = bundle.getParcelable("userLoginInfo");
                callback.onSucces(userInfo, accountsInfo, devicesInfo, userLoginInfo);
            }
        }

        @Override
        public void onError(Bundle results) {
            callback.onError(results);
        }
    }

    /**
     * 获取用户信息回调
     */
    public interface IGetUserInfoCallback {
        void onSucces(
            UserInfo userInfo,
            ArrayList<UserAccountInfo> userAccountInfo, ArrayList<DeviceInfo> devicesInfo,
            UserLoginInfo userLoginInfo);

        void onError(Bundle results);
    }

    public final void executeGetUserInfo(int source, final IGetUserInfoCallback callback) {
        // Needs hnAccount, whose user ID is read directly. source chooses where the use case reads
        // from; callers here pass 1 and retry with 3 after an error. The numeric flag is passed
        // unchanged.
        LogX.i("UnifyExportActivity", "executeGetUserInfo:" + source, true);
        GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(), 1111000000, source);
        UseCase getUserInfo = new GetUserInfo();

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(getUserInfo, requestValues, new GetUserInfoUseCaseCallback(callback));
    }

    public class VerifyWelmeVia implements Path2Actvity {
        static final String PATH = "VerifyLoginSecLogin";

        @Override
        public void jumpActivity() {
            reportResult(1, PATH, PATH + ": Start");
            LogX.i("UnifyExportActivity", "Jump to second verify activity", true);
            // Third-party accounts go to the bind dialog. Others open the second verification
            // screen with all caller extras, as request 4003, which ends in the default finish.
            if (isThirdAccount()) {
                handleThirdAccount();
            } else {
                Intent intent = new Intent();
                intent.setClassName(
                    HnAccountConstants.HNID_APPID,
                    "com.hihonor.hnid20.welmevia.verify.VerifyWelmeViaActivity");
                intent.putExtras(getIntent());
                startActivityForResult(intent, 4003);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final boolean isPhoneOrEmailType(String userAccountType) {
        // True only for account types "2" and "1".
        return "2".equals(userAccountType) ||
            "1".equals(userAccountType);
    }

    public final boolean isSecurityAccountType(String userAccountType) {
        // True only for account types "6" and "5".
        return "6".equals(userAccountType) ||
            "5".equals(userAccountType);
    }

    /**
     * 检查是否存在未同意的新协议，存在时弹出版本升级提示
     *
     * @param userAgrsTemp 协议
     * @return 结果
     */
    public boolean checkNewAgreement(ArrayList<Agreement> userAgrsTemp) {
        boolean retNeedAgree = false;
        // Returns false after showing the update dialog when Agreement.hasApproveNewAgreement
        // reports true for the global site and the account's country. True lets handleBundle
        // continue to the agreement screen.
        retNeedAgree = Agreement.hasApproveNewAgreement(userAgrsTemp,
            BaseUtil.getGlobalSiteId(this),
            mHnIDContext.getHnAccount()
            .getIsoCountryCode());
        if (retNeedAgree) {
            LogX.i("UnifyExportActivity", "AboutAccountActivity hasNotApproveNewAgreement", true);
            showVersionUpdateDialog();
            return false;
        }
        return true;
    }

    public final void showVersionUpdateDialog() {
        LogX.i("UnifyExportActivity", "AboutAccountActivity showVersionUpdateDialog", true);
        // Confirm starts the update check. Cancel, or the back key, dismisses the dialog and
        // finishes.
        DialogInterface.OnClickListener posbtnlistener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startCheckUpdateAPK();
            }
        };

        DialogInterface.OnClickListener nagbtnlistener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFinishing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        };

        AlertDialog.Builder builder = DialogHelper2.createTwoButtonMessageDialog(UnifyExportActivity.this,
            getString(R.string.hnid_agreement_version_update_dialog_content), null,
            getString(R.string.CS_update), getString(android.R.string.cancel), posbtnlistener,
            nagbtnlistener);
        Dialog newVersionDialog = builder.create();
        newVersionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns false, so the back event is not consumed after the dismiss and finish.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    UnifyExportActivity.this.finish();
                }
                return false;
            }
        });
        DialogHelper2.enableDialogCutoutMode(newVersionDialog);
        addManagedDialog(newVersionDialog);
        // The dialog is registered in managedDialogs even when the activity is finishing, but it
        // is shown only when the activity is not finishing.
        if (!isFinishing()) {
            newVersionDialog.show();
        }
    }

    @Override
    public void startCheckUpdateAPK() {
        FinishHandler versionUpdateListener = new FinishHandler(
            UnifyExportActivity.this);
        // From OOBE the update check is skipped and the activity finishes. Otherwise the
        // new-version receiver is registered first, so it is in place when the check reports back
        // to versionUpdateListener.
        if (!DataAnalyseUtil.isFromOOBE()) {
            // 注册检测新版本广播接收者
            registerNewVersionBrd();
            CheckUpdateVersionTools.getInstance(versionUpdateListener)
                .startCheckUpdateAPK(UnifyExportActivity.this, false);
        } else {
            finish();
        }
    }
}
