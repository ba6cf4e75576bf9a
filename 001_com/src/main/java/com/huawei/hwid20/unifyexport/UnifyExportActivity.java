/*
 * Acts as a single entry activity: it reads a path from the launching intent's URI, maps it to one
 * of the inner Path2Actvity handlers and starts the matching account page, then turns that page's
 * result into its own result. onCreate loads the cached account and, unless the path is listed in
 * supportedPaths, sends a caller with no account to login first; handleLoginResult later resumes
 * some paths once login succeeds. Handlers are built by reflection from pathClassMap, and
 * jumpWithSignCheck runs an AuthBySign check of the calling package first for those that ask for
 * it. Most handlers read user info through executeGetUserInfo, trying the cached copy and then the
 * network, and fall back to the account center when that fails. Started pages report back through
 * request codes that onActivityResult and handleActivityResultDispatch route to handlers, and
 * codes with no branch just finish.
 */
package com.huawei.hwid20.unifyexport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.huawei.hms.core.common.CoreApiClient;
import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.HandlePhotoActivity;
import com.huawei.hwid.cloudsettings.ui.servicecountry.RemoteAccessAuthorizeActivity;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.constant.EmergencyConstants;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.CheckDeviceRequest;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.ui.common.AuthBySign;
import com.huawei.hwid.common.ui.common.AuthListener;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.util.update.CheckUpdateVersionTools;
import com.huawei.hwid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.huawei.hwid.core.datatype.selfservice.DeleteAccountData;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.datatype.selfservice.PrivacyCenterData;
import com.huawei.hwid.core.datatype.selfservice.SafeCenterData;
import com.huawei.hwid.core.datatype.selfservice.SelfServiceData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.fingerprint.ui.FingerAuthActivity;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity;
import com.huawei.hwid20.AccountCenter.CenterActivity;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.accountdetail.AccountDetailActivity;
import com.huawei.hwid20.emergencycontact.EmergencyContactActivity;
import com.huawei.hwid20.homecountry.HomeCountryGuideActivity;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.RealNameVerify.GetResourceCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;

import app.modules.base.util.helper.AccountHelper;
import app.modules.base.util.helper.PermissionHelper;
import app.modules.base.ui.widget.DialogHelper;
import app.modules.base.ui.widget.SelfServiceLauncher;
import app.modules.base.ui.widget.ThemeHelper;
import app.modules.account.presenter.ActivityCallback;
import app.modules.account.presenter.AccountPresenter;
import app.modules.account.phone.SecurityPhoneHelper;
import app.modules.account.AccountIntentBuilder;
import app.modules.account.AccountIntentFactory;
import app.modules.account.AgreementIntentFactory;
import app.modules.account.BundleIntentFactory;
import app.modules.account.ResourceUseCaseCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ActivityCallback so that AccountPresenter can call back into this activity for the
 * agreement, guardian and progress-dialog steps, and end it through finishWithError.
 */
public class UnifyExportActivity extends Base20Activity implements ActivityCallback {
    private static final String TAG = "UnifyExportActivity";

    private static final String PATH = "ForgotPassword";

    private static final String SECURITY_CENTER_PATH = "SecurityCenter";

    private static final String EMERGENCY_CONTACT_PATH = "EmergencyContact";

    private static final String ACCOUNT_PATH = "Account";

    private static final String ACCOUNTCENTER = "AccountCenter";

    private static final String APPEAL = "Appeal";

    private static final String AGREESHOW = "AgreeShow";

    private static final String AGREEUPDATE = "AgreeUpdate";

    private static final String PRIVATE_REMOTEACCESSAUTH = "Private/RemoteAccessAuthorize";

    private static final String PRIVATE_SERVICECOUNTRYCHANGE = "Private/ServiceCountryChange";

    private static final String HANDLEPHOTOACTIVITY = "PictureSetting";

    private static final String VERIFY_MOBILEPHONEPROMPT = "VerifyMobilePhonePrompt";

    private static final String MODIFY_PASSWORD = "ModifyPassword";

    private static final String VERIFY_PASSWORD = "VerifyPassword";

    private static final String LOGIN_BY_PASSWORD = "loginbypassword";

    private static final String VIP_AUTHLIST = "AuthAppList";

    private static final String UNREGISTER = "Unregister";

    private static final String BIND_SECURITY_MOBILE = "bindSecurityMobile";

    private static final String BIND_ACCOUNT = "BindAccount";

    private static final String ACCOUNT_SETTING = "AccountSettings";

    private static final String ACCOUNT_DETAIL = "AccountDetail";

    private static final String ACCOUNT_PROTECT = "AccountProtect";

    private static final String VERIFY_LOGIN_SEC_LOGIN = "VerifyLoginSecLogin";

    private static final String VERIFY_PWD_ADD_TCSI = "VerifyPwdAddTCSI";

    private static final String LOGOUT = "logout";

    private static final String QR_CODE_REAL_NAME_VERIFY = "qrCodeRealNameVerify";

    /**
     * Logged-in account read from HwIDMemCache in onCreate, then read again by handleLoginResult,
     * jumpUnregisterAccount and VerifyPwdAddTCSI; it is null when no account is logged in.
     * isNotAccountLogin, executeGetUserInfo and most jump methods dereference it directly, so they
     * must run only after an account is present; the supportedPaths handlers either test it for
     * null or do not use it.
     */
    public HwAccount hwAccount;

    /**
     * Request codes tie each started page to a branch of onActivityResult or
     * handleActivityResultDispatch; CHECK_LOGIN marks the login or register page that
     * jumpLoginOrRegister starts when no account exists.
     */
    private static final int CHECK_LOGIN = 10008;

    private static final int HOME_COUNTRY = 10010;

    private static final int SELF_SERVICE = 10011;

    private static final int VERIFY_PWD = 10013;

    /**
     * Paths allowed to go ahead with no logged-in account. For these, onCreate skips the login
     * redirect, and jumpWithSignCheck leaves siteId at 0 instead of reading the cached account's
     * site.
     */
    public static final String supportedPaths[] = new String[]{PATH, SECURITY_CENTER_PATH, APPEAL, VERIFY_PWD_ADD_TCSI, LOGOUT};

    /**
     * Read-only view used by checkSupportedPath for its contains test.
     */
    public static final List<String> supportedPathList = Collections.unmodifiableList(Arrays.asList(supportedPaths));

    /**
     * Keys are paths as they appear after the leading slash of the URI path. Values are binary
     * class names such as UnifyExportActivity$AccountPath, which Class.forName resolves in
     * startPathActivity. A path missing from the map yields null, and jumpToPath then finishes
     * with RESULT_CANCELED.
     */
    public static final HashMap<String, String> pathClassMap = new HashMap<String, String>();

    public static String savedPath = "";

    public String pendingMessage = "";

    public String pendingTitle = "";

    /**
     * Result of checkSupportedPath, worked out once in onCreate and read again by
     * jumpWithSignCheck to choose the site id.
     */
    public boolean isSupportedPath = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so Runnables posted by showProgressDialog() run there whichever thread
     * calls it.
     */
    public Handler mHandler = new Handler();

    private static final int MODIFYPASSWORD = 10012;

    private static final int ENTER_APPEAL = 10025;

    private static final int FROM_EXTERN = 10021;

    private static final int AUTHAPPLIST = 10019;

    private static final int ACCOUNT_CENTER = 10020;

    private static final int AGREE_UPDATE_REQUEST_CODE = 10032;

    private static final int AGREE_UPDATE_OK_REQUEST_CODE = 10034;

    private static final int UNIFY_TAG_CHECK_LOGIN = 10038;

    private static final int UPDATE_VERIFY_ACCOUNT_REQUEST_CODE = 10039;

    /**
     * Arguments for jumpFingerAuthWithWay: ADD_TCST_FINGER_VERIFY is turned into startway 19, and
     * any other value, LOCK_SCREEN_FINGER_VERIFY included, into 20.
     */
    private static final int LOCK_SCREEN_FINGER_VERIFY = 1;

    private static final int ADD_TCST_FINGER_VERIFY = 0;

    /**
     * Set only in jumpVerifyPassword, true when the VERIFY_PASSWORD_TYPE extra equals 1;
     * handlePasswordVerifyResult passes tempST back only while it is true.
     */
    public boolean verifyPasswordType;

    /**
     * Written as a side effect of each getPathFromIntent call from the channel_id query parameter;
     * getChannelIdOrDefault and jumpForgetPassword prefer it over their defaults.
     */
    public String channelId = null;

    /**
     * Read in onCreate with "1" as the default and handed to the login page as the "sL" extra.
     */
    public String loginLevel;

    public String resultStatus = "success";

    /**
     * Created once per onCreate and attached to every analytics report, so the start event and the
     * result event of one launch share the same id.
     */
    public String mTransID;

    private static final int LOGOUT_REQUEST_CODE = 10040;

    public boolean shouldFinish = true;

    /**
     * Created lazily by showProgressDialog(String) and set back to null by dismissProgressDialog,
     * so the next show builds a fresh dialog.
     */
    public ProgressDialog mProgressDialog;

    /**
     * Every dialog this activity shows is added here; addManagedDialog guards the list with its
     * own monitor.
     */
    public ArrayList<Dialog> mManagedDialogList = new ArrayList<Dialog>();

    /**
     * Holds the latest bind-third-account dialog built in showThirdAccountDialog; the dialog's
     * result comes back under request code 10007.
     */
    public CustomAlertDialog customAlertDialog;

    public boolean needOriginalAppId = true;

    /**
     * Built and initialised in onCreate; the AgreeUpdate and AgreeShow handlers and the guardian
     * result at request 10033 go through it.
     */
    public AccountPresenter accountPresenter;

    /**
     * Filled by adjustOriginalAppId from the business caller package, or "unknown" when that
     * package is empty.
     */
    public String originalAppId;

    /**
     * Built by startAccountSteps and read again when the UNIFY_TAG_CHECK_LOGIN result arrives, so
     * startAccountSteps must run before that password check returns.
     */
    public AccountStepsData accountStepsData;

    // URI path -> handler class, instantiated by reflection in startPathActivity
    static {
        pathClassMap.put(VERIFY_LOGIN_SEC_LOGIN, VerifyWelmeVia.class.getName());
        pathClassMap.put(ACCOUNT_PATH, AccountPath.class.getName());
        pathClassMap.put(LOGIN_BY_PASSWORD, LoginByPasswordPath.class.getName());
        pathClassMap.put(ACCOUNT_SETTING, AccountSettingPath.class.getName());
        pathClassMap.put(ACCOUNT_DETAIL, AccountDetailPath.class.getName());
        pathClassMap.put(ACCOUNT_PROTECT, AccountProtectPath.class.getName());
        pathClassMap.put(MODIFY_PASSWORD, ModifyPWDPath.class.getName());
        pathClassMap.put(PRIVATE_REMOTEACCESSAUTH, RemoteAccessAuthDLG.class.getName());
        pathClassMap.put(PRIVATE_SERVICECOUNTRYCHANGE, ServiceCountryChangePath.class.getName());
        pathClassMap.put(VERIFY_PASSWORD, VerifyPasswordPath.class.getName());
        pathClassMap.put(BIND_ACCOUNT, BindAccount.class.getName());
        pathClassMap.put(BIND_SECURITY_MOBILE, BindSecurityMobile.class.getName());
        pathClassMap.put(VIP_AUTHLIST, AuthAppList.class.getName());
        pathClassMap.put(PATH, ForgotPwd.class.getName());
        pathClassMap.put(HANDLEPHOTOACTIVITY, PictureSetting.class.getName());
        pathClassMap.put(VERIFY_MOBILEPHONEPROMPT, VerifyMobilePhone.class.getName());
        pathClassMap.put(ACCOUNTCENTER, UnifyAccountCenter.class.getName());
        pathClassMap.put(SECURITY_CENTER_PATH, SecurityCenter.class.getName());
        pathClassMap.put(UNREGISTER, DeleteAccount.class.getName());
        pathClassMap.put(APPEAL, ApplyChangeAccount.class.getName());
        pathClassMap.put(EMERGENCY_CONTACT_PATH, EmergencyContact.class.getName());
        pathClassMap.put(AGREEUPDATE, AgreeUpdate.class.getName());
        pathClassMap.put(AGREESHOW, AgreeShow.class.getName());
        // These two keys have no constant; they are matched literally, dot included, against the
        // path taken from the URI.
        pathClassMap.put("VerifyPwd.ChangeLockScreen", VerifyPwdChangeLockScreen.class.getName());
        pathClassMap.put("VerifyPwd.CloseLockScreen", VerifyPwdCloseLockScreen.class.getName());
        pathClassMap.put(VERIFY_PWD_ADD_TCSI, VerifyPwdAddTCSI.class.getName());
        pathClassMap.put(LOGOUT, LogoutWithResetFlag.class.getName());
        pathClassMap.put(QR_CODE_REAL_NAME_VERIFY, QrCodeRealNameVerify.class.getName());
    }

    /**
     * Used as the cancel button of the storage-permission dialog; pressing it ends the activity
     * without setting a result.
     */
    public DialogInterface.OnClickListener finishClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            finish();
        }
    };

    /**
     * Every handler below is a non-static inner class, so its constructor takes the enclosing
     * activity as a hidden first parameter; startPathActivity relies on that when it asks for a
     * constructor with a UnifyExportActivity argument. This handler reports a start event and
     * leaves the binding check to jumpAccount.
     */
    class AccountPath implements Path2Actvity {
        public static final String PATH = "Account";

        public AccountPath() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            jumpAccount();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class BindAccount implements Path2Actvity {
        public static final String PATH = "BindAccount";

        public BindAccount() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            // isNotAccountLogin is true when AccountHelper does not report the account name as
            // bound; such accounts get the bind-third-account dialog instead of the requested
            // page. Most handlers below repeat this pattern.
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpBindAccount();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class BindSecurityMobile implements Path2Actvity {
        public static final String PATH = "bindSecurityMobile";

        public BindSecurityMobile() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpBindSecurityMobile(PATH);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class ModifyPWDPath implements Path2Actvity {
        public static final String PATH = "ModifyPassword";

        public ModifyPWDPath() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpModifyPassword();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class LoginByPasswordPath implements Path2Actvity {
        public static final String PATH = "loginbypassword";

        public LoginByPasswordPath() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            jumpLoginByPasswordActivity(HwAccountConstants.StartActivityWay.Default.ordinal());
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            // The signature check runs only when the business caller is a package other than
            // HWID_APPID; calls made from that package itself skip AuthBySign and jump at once.
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    class PictureSetting implements Path2Actvity {
        public static final String PATH = "PictureSetting";

        public PictureSetting() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpHandlePhoto();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    class ServiceCountryChangePath implements Path2Actvity {
        public static final String PATH = "Private/ServiceCountryChange";

        public ServiceCountryChangePath() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpHomeCountryGuide();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    class AccountSettingPath implements Path2Actvity {
        public static final String PATH = "AccountSettings";

        public AccountSettingPath() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            jumpAccountSettings();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class AccountProtectPath implements Path2Actvity {
        public static final String PATH = "AccountProtect";

        public AccountProtectPath() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            jumpAccountProtect();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class AccountDetailPath implements Path2Actvity {
        public static final String PATH = "AccountDetail";

        public AccountDetailPath() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpAccountDetail();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    class RemoteAccessAuthDLG implements Path2Actvity {
        public static final String PATH = "Private/RemoteAccessAuthorize";

        public RemoteAccessAuthDLG() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            jumpRemoteAccessAuthorize();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    class VerifyPasswordPath implements Path2Actvity {
        public static final String PATH = "VerifyPassword";

        public VerifyPasswordPath() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpVerifyPassword();
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class AuthAppList implements Path2Actvity {
        public static final String PATH = "AuthAppList";

        public AuthAppList() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            // Passes the account name, type and site to the privacy self-service page under
            // request AUTHAPPLIST, which has no branch of its own and so finishes through
            // handleActivityResultDispatch. Any exception is logged and the activity stays open.
            try {
                Bundle readyGoExtras = new Bundle();
                readyGoExtras.putString("userName", hwAccount.getAccountName());
                readyGoExtras.putString("accountType", hwAccount.getAccountType());
                readyGoExtras.putInt("siteId", hwAccount.getSiteIdByAccount());
                SelfServiceLauncher.startSelfServiceWithFlag(false, UnifyExportActivity.this,
                        PrivacyCenterData.create(UnifyExportActivity.this, Integer.toString(7000000)),
                        false, AUTHAPPLIST, readyGoExtras);
            } catch (Exception e) {
                LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class ForgotPwd implements Path2Actvity {
        public static final String PATH = "ForgotPassword";

        public ForgotPwd() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            // With no network the activity finishes before anything starts and sets no result, so
            // the caller receives RESULT_CANCELED with no data.
            if (!BaseUtil.networkIsAvaiable(getApplicationContext())) {
                finish();
                return;
            }
            jumpForgetPassword();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    class VerifyMobilePhone implements Path2Actvity {
        public static final String PATH = "VerifyMobilePhonePrompt";

        public VerifyMobilePhone() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            LogX.i(TAG, "VerifyMobilePhone jumpActivity", true);
            SecurityPhoneHelper.startVerifyMobilePhone(UnifyExportActivity.this, hwAccount.getUserIdByAccount());
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class UnifyAccountCenter implements Path2Actvity {
        public static final String PATH = "AccountCenter";

        public UnifyAccountCenter() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            jumpAccountCenter();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class SecurityCenter implements Path2Actvity {
        public static final String PATH = "SecurityCenter";

        public SecurityCenter() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            // ForgotPassword, SecurityCenter and Appeal are in supportedPaths, so this handler can
            // run with no account; in that case it opens the safe-center self-service page with
            // empty extras, the default or URI channel and site 0, under request 10000.
            if (hwAccount != null) {
                if (isNotAccountLogin()) {
                    LogX.i(TAG, "isThirdAccount SecurityCenter", true);
                    showThirdAccountDialog();
                } else {
                    execGetUserInfo();
                }
            } else {
                LogX.i(TAG, "no login  SecurityCenter", true);
                Bundle readyGoExtras = new Bundle();
                SelfServiceData selfServiceData = SafeCenterData.create(UnifyExportActivity.this,
                        getChannelIdOrDefault(), 0, "");
                SelfServiceLauncher.startSelfService(UnifyExportActivity.this, selfServiceData, false, 10000, readyGoExtras);
            }
        }

        private void execGetUserInfo() {
            executeGetUserInfo(1, new IGetUserInfoCallback() {
                @Override
                public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                    LogX.i(TAG, "getUserinfo SOURCE_LOCAL_FILE onSucces", true);
                    reportAnalytics(-1, PATH, PATH + ": Success");
                    // Any of three checks sends the user to the account center instead: user info
                    // missing, account inactive, or an account of type "1" whose email is
                    // unverified. accountUnactive starts as true, so missing info also counts as
                    // inactive. Example: valid info for an active account of type "2" makes all
                    // three false, and the safe center opens with the name, type and site.
                    boolean userinfoInvalid = userInfo == null || accountsInfo == null;
                    boolean accountUnactive = true;
                    if (!userinfoInvalid) {
                        accountUnactive = UserAccountInfo.isUnActiveAccount(accountsInfo);
                    }
                    boolean emailUnActive = false;
                    if (userinfoInvalid ||
                            ("1".equals(hwAccount.getAccountType()) && !UserAccountInfo.isEmailVerified(accountsInfo))) {
                        emailUnActive = true;
                    }
                    LogX.i(TAG, "getUserinfo userinfoInvalid:" + userinfoInvalid + " accountUnactive:" + accountUnactive + " emailUnActive：" + emailUnActive, true);
                    if (userinfoInvalid || accountUnactive || emailUnActive) {
                        jumpAccountCenter();
                        finish();
                    } else {
                        LogX.i(TAG, "getUserinfo SOURCE_LOCAL_FILE onSucces else", true);
                        Bundle passbundle2 = new Bundle();
                        passbundle2.putString("userName", hwAccount.getAccountName());
                        passbundle2.putString("accountType", hwAccount.getAccountType());
                        passbundle2.putInt("siteId", hwAccount.getSiteIdByAccount());
                        SelfServiceData selfServiceData = SafeCenterData.create(UnifyExportActivity.this,
                                getChannelIdOrDefault(), 0, "");
                        SelfServiceLauncher.startSelfService(UnifyExportActivity.this, selfServiceData, false, 10000, passbundle2);
                    }
                }

                @Override
                public void onError(Bundle bundle) {
                    // Only the cached read runs for this path; on error there is no network retry,
                    // and the account center opens while this activity finishes.
                    LogX.i(TAG, "getUserinfo SOURCE_LOCAL_FILE onSucces jumpAccountCenterActivity", true);
                    reportAnalytics(0, PATH, PATH + ": Failed");
                    jumpAccountCenter();
                    finish();
                }
            });
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class DeleteAccount implements Path2Actvity {
        public static final String PATH = "Unregister";

        public DeleteAccount() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            jumpUnregisterAccount();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class VerifyWelmeVia implements Path2Actvity {
        public static final String PATH = "VerifyLoginSecLogin";

        public VerifyWelmeVia() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            LogX.i(TAG, "Jump to second verify activity", true);
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                // putExtras(Intent) copies every extra of the launching intent onto the new one.
                // Request 4003 has no branch in onActivityResult and therefore ends in the final
                // finish of handleActivityResultDispatch.
                Intent intent = new Intent();
                intent.setAction("com.hihonor.id.CHECK_LOGIN_IDENTITY");
                intent.putExtras(getIntent());
                startActivityForResult(intent, 4003);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class ApplyChangeAccount implements Path2Actvity {
        public static final String PATH = "Appeal";

        public ApplyChangeAccount() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            // Works with or without an account: the site is 0 when hwAccount is null. The
            // ENTER_APPEAL result falls through to the final finish of
            // handleActivityResultDispatch.
            String pkgName = getChannelIdOrDefault();
            SelfServiceData selfServiceData = ApplyChangeAccountCodeData.newInstance(UnifyExportActivity.this, pkgName,
                    hwAccount == null ? 0 : hwAccount.getSiteIdByAccount(), "");
            SelfServiceLauncher.startSelfService(UnifyExportActivity.this, selfServiceData, false, ENTER_APPEAL, null);
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    class EmergencyContact implements Path2Actvity {
        public static final String PATH = "EmergencyContact";

        public EmergencyContact() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            try {
                // When the ROM check passes, the contact page opens with from_account_center set
                // to 1 and a source extra when one is found; otherwise the account center opens.
                // An exception is only logged, which leaves this activity open.
                if (PropertyUtils.isHuaweiROM()) {
                    LogX.i(TAG, "Start jump to EmergencyContactActivity.", true);
                    Intent intent = new Intent();
                    intent.setClass(UnifyExportActivity.this, EmergencyContactActivity.class);
                    intent.setPackage(HwAccountConstants.HWID_APPID);
                    intent.putExtra("from_account_center", 1);
                    String from = getComesFrom();
                    if (!TextUtils.isEmpty(from)) {
                        intent.putExtra("EMERGENCY_CONTACT_SOURCE", from);
                    }
                    startActivityForResult(intent, 10031);
                } else {
                    LogX.i(TAG, "EmergencyContact is not valid, Jump to AccountCenter.", true);
                    jumpAccountCenter();
                }
            } catch (Exception e) {
                LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            }
        }

        private String getComesFrom() {
            // The src query parameter is used only when EmergencyConstants.SAFE_SRC_LIST contains
            // it; otherwise the business caller package is used. Example: a URI with src set to a
            // value not in that list yields the caller's package name.
            String result = getQueryParamFromIntent("src");
            if (!TextUtils.isEmpty(result) && EmergencyConstants.SAFE_SRC_LIST.contains(result)) {
                LogX.i(TAG, "schema PATH: EmergencyContact, query param src is " + result, true);
            } else {
                LogX.i(TAG, "schema PATH: EmergencyContact, query param src is empty", true);
                result = BaseUtil.getBusinessPackageName(UnifyExportActivity.this);
            }
            return result;
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    class AgreeUpdate implements Path2Actvity {
        public static final String PATH = "AgreeUpdate";

        public AgreeUpdate() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            try {
                LogX.i(TAG, "Start jump to " + PATH + ".", true);
                // Only with a logged-in account does the presenter start the agreement flow;
                // without one the activity finishes with ErrorStatus 10001 through
                // finishWithError. An exception is reported as a failure, but the activity is left
                // open.
                if (accountPresenter.hasLoginAccount()) {
                    accountPresenter.startAgreeUpdate();
                } else {
                    reportAnalytics(0, PATH, PATH + ": Failed");
                    finishWithError(10001, "unlogin");
                }
            } catch (Exception e) {
                LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
                reportAnalytics(0, PATH, PATH + ": Failed");
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    class AgreeShow implements Path2Actvity {
        public static final String PATH = "AgreeShow";

        public AgreeShow() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            try {
                LogX.i(TAG, "Start jump to " + PATH + ".", true);
                if (accountPresenter.hasLoginAccount()) {
                    accountPresenter.startAgreeShow();
                } else {
                    reportAnalytics(0, PATH, PATH + ": Failed");
                    finishWithError(10001, "unlogin");
                }
            } catch (Exception e) {
                reportAnalytics(0, PATH, PATH + ": Failed");
                LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return !HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(UnifyExportActivity.this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE; window features have to be requested before any
        // content is set, which is why this runs before super.onCreate.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "UnifyExportActivity onCreate", true);
        // Returning here happens before any field is set, so hwAccount, the presenter and mTransID
        // stay unset and no path is dispatched.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        handleOobeFlag();
        if (BaseUtil.isSupportEmuiFourTheme()) {
            ThemeHelper.applyTheme(this);
        }
        DialogHelper.initWindowStyle(this);
        // The account is read before checkSupportedPath, which calls getPathFromIntent and so also
        // fills channelId as a side effect.
        hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        isSupportedPath = checkSupportedPath();
        mHwIDContext = HwIDContext.getInstance(this);
        accountPresenter = new AccountPresenter(hwAccount, this, mHwIDContext.getUserInfo(),
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        accountPresenter.init();
        // Defaults to "1" when the intent gives no login level.
        loginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        mTransID = BaseUtil.createNewTransID(getApplicationContext());
        // Runs before the path jump, so originalAppId is already filled from the caller when any
        // handler starts.
        adjustOriginalAppId();
        // Login is forced only when both hold: no account and a path outside supportedPaths.
        // Example: with no account, "SecurityCenter" still dispatches, while "AccountCenter" goes
        // to login; handleLoginResult picks AccountCenter up again after a successful login.
        if (hwAccount == null && !isSupportedPath) {
            jumpLoginOrRegister();
        } else {
            jumpByPathOrDefault();
        }
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(TAG, "UnifyExportActivity onDestory", true);
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10002 is the storage permission request. On refusal a dialog explains the need and
        // offers the app settings; it cannot be cancelled, so one of its two buttons must be
        // pressed, and each of them finishes the activity.
        if (requestCode == 10002) {
            if (PermissionHelper.isAllGranted(grantResults)) {
                LogX.i(TAG, "onRequestPermissionsResult write_external_storage ok", true);
            } else {
                LogX.i(TAG, "onRequestPermissionsResult write_external_storage refuse", true);
                AlertDialog.Builder builder = DialogHelper.createPermissionDialogBuilder(this,
                        getResources().getString(R.string.hwid_string_permission_show_520_zj,
                                getResources().getString(R.string.hwid_string_permission_storage)),
                        getResources().getString(R.string.hwid_string_permission_use_feedback), finishClickListener);
                builder.setPositiveButton(R.string.CS_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        DialogHelper.openAppSettings((Context) UnifyExportActivity.this);
                        finish();
                    }
                });
                // The dialog is built and shown only while the activity is not finishing.
                if (!isFinishing()) {
                    AlertDialog permissionDialog = builder.create();
                    permissionDialog.setCancelable(false);
                    addManagedDialog(permissionDialog);
                    DialogHelper.applyDialogStyle(permissionDialog);
                    permissionDialog.show();
                }
            }
        }
    }

    public final boolean checkSupportedPath() {
        String path = getPathFromIntent();
        // True only for a non-empty path found in supportedPathList. Examples: "SecurityCenter"
        // gives true, "AccountCenter" gives false, and a null or empty path gives false.
        return !(TextUtils.isEmpty(path) || !supportedPathList.contains(path));
    }

    public final void handleOobeFlag() {
        if (getIntent() == null) {
            LogX.i(TAG, "intent is null", true);
            return;
        }
        boolean isoobe;
        try {
            // Reading the extra is guarded; if it throws, the start way is left unchanged.
            isoobe = getIntent().getBooleanExtra("isOOBE", false);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
            return;
        }
        if (isoobe) {
            DataAnalyseUtil.setStartFromWay(HwAccountConstants.StartActivityWay.FromOOBE);
        }
    }

    public final void jumpByPathOrDefault() {
        String path = getPathFromIntent();
        LogX.i(TAG, "jumpActivity path:" + path, true);
        String action = null;
        if (getIntent() != null) {
            action = getIntent().getAction();
            // The caller may name itself in the "callingpackage" extra; otherwise the business
            // package name is used. The value is later passed to the password, finger, logout and
            // guardian pages and to every analytics report.
            mCallingPackageName = getIntent().getStringExtra("callingpackage");
        }
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(UnifyExportActivity.this);
        }
        // An intent carrying the agree-update action runs the AgreeUpdate handler whatever its URI
        // path says, even with no URI at all.
        if (!TextUtils.isEmpty(action) && "com.hihonor.id.AgreeUpdate".equals(action)) {
            path = AGREEUPDATE;
        }
        // An empty path finishes with RESULT_CANCELED. A non-empty path missing from pathClassMap
        // gives a null class name, which jumpToPath also treats as a cancel.
        if (!TextUtils.isEmpty(path)) {
            jumpToPath(pathClassMap.get(path));
        } else {
            LogX.i(TAG, "path is empty. finish", true);
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }

    public final String getPathFromIntent() {
        String path = null;
        Intent intent = getIntent();
        if (intent == null) {
            return path;
        }
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                // getEncodedPath keeps percent escapes, so map keys must match the encoded form.
                // Only the leading character is dropped: "/Private/RemoteAccessAuthorize" becomes
                // "Private/RemoteAccessAuthorize", while "/" is too short and is returned
                // unchanged.
                path = uri.getEncodedPath();
                if (path != null && path.length() > 1) {
                    path = path.substring(1);
                }
                // Runs on every call, so channelId is refreshed each time; a URI without
                // channel_id sets it back to null.
                channelId = uri.getQueryParameter("channel_id");
            }
        } catch (Exception e) {
            LogX.i(TAG, "E = " + e.getClass().getSimpleName(), true);
        }
        return path;
    }

    public final void jumpToPath(String className) {
        if (!TextUtils.isEmpty(className)) {
            startPathActivity(className);
        } else {
            LogX.i(TAG, "no correct path finish", true);
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }

    public final void startPathActivity(String className) {
        Class<?> classN;
        Path2Actvity jumpObj;
        try {
            // Only the lookup and construction failures caught below are handled, and each one
            // ends the activity without a result, which the caller sees as RESULT_CANCELED.
            classN = Class.forName(className);
            jumpObj = (Path2Actvity) classN.getDeclaredConstructor(UnifyExportActivity.class)
                    .newInstance(UnifyExportActivity.this);
            jumpWithSignCheck(jumpObj);
        } catch (InstantiationException e) {
            LogX.e(TAG, "InstantiationException", true);
            finish();
        } catch (IllegalAccessException e) {
            LogX.e(TAG, "IllegalAccessException", true);
            finish();
        } catch (ClassNotFoundException e) {
            LogX.e(TAG, "ClassNotFoundException", true);
            finish();
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "NoSuchMethodException", true);
            finish();
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "InvocationTargetException", true);
            finish();
        }
    }

    public final void jumpWithSignCheck(final Path2Actvity jumpObj) {
        // Handlers that need no check jump at once, on the current call stack.
        if (!jumpObj.needCheckCallingAPPSign()) {
            jumpObj.jumpActivity();
            return;
        }
        String callingPackage = BaseUtil.getBusinessPackageName(UnifyExportActivity.this);
        LogX.i(TAG, "callingPackage: " + callingPackage, true);
        // getCallingActivity is non-null only when the caller started this activity for a result,
        // so the fallback can still leave the package empty.
        if (TextUtils.isEmpty(callingPackage)) {
            ComponentName componentName = getCallingActivity();
            if (componentName != null) {
                callingPackage = componentName.getPackageName();
                LogX.i(TAG, "callingPackage is null, try get package from activity: " + callingPackage, true);
            }
        }

        // For paths outside supportedPaths the site of the cached account goes to AuthBySign; for
        // supported paths, which may run with no account, it stays 0.
        int siteId = 0;
        if (!isSupportedPath) {
            HwAccount hwAccountLocal = HwIDMemCache.getInstance(getApplicationContext()).getHwAccount();
            if (hwAccountLocal != null)
                siteId = hwAccountLocal.getSiteIdByAccount();
        }

        (new AuthBySign(
                UnifyExportActivity.this, callingPackage, true, siteId, new AuthListener() {
            @Override
            public void onSignMatched(Bundle result) {
                // AuthBySign reports asynchronously: a match runs the handler, and a mismatch ends
                // the activity through finishOnSignNotMatched.
                jumpObj.jumpActivity();
            }

            @Override
            public void onSignNotMatched(Bundle result) {
                LogX.i(TAG, "onSignNotMatched", true);
                finishOnSignNotMatched(jumpObj);
            }
        })).startCheck(true);
    }

    public final void finishOnSignNotMatched(Path2Actvity jumpObj) {
        Intent data = new Intent();
        // Result extras depend on the handler. LogoutWithResetFlag gets only resultCode 2910 with
        // reason "onSignNotMatched"; VerifyPwdAddTCSI gets that pair plus the "parce" ErrorStatus
        // 12; every other handler gets only the ErrorStatus.
        if (!(jumpObj instanceof LogoutWithResetFlag)) {
            data.putExtra("parce", new ErrorStatus(12,
                    "callingPackage is invalid"));
        }
        if (jumpObj instanceof VerifyPwdAddTCSI || jumpObj instanceof LogoutWithResetFlag) {
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", 2910);
            bundle.putString("reason", "onSignNotMatched");
            data.putExtras(bundle);
        }
        setResult(RESULT_CANCELED, data);
        finish();
    }

    public final String getQueryParamFromIntent(String field) {
        // Returns null when there is no intent, no data URI, or no such parameter.
        return getQueryParam(getUriFromIntent(), field);
    }

    @Override
    public void addManagedDialog(Dialog dialog) {
        // Null dialogs are ignored; the same dialog can be added more than once, as
        // showProgressDialog does each time it shows its dialog.
        if (dialog == null) {
            return;
        }
        synchronized (mManagedDialogList) {
            LogX.i(TAG, "mManagedDialogList.size = " + mManagedDialogList.size(), true);
            mManagedDialogList.add(dialog);
        }
    }

    public final String getQueryParam(Uri uri, String paramName) {
        String queryParam = null;
        try {
            if (uri != null) {
                // Uri.getQueryParameter throws UnsupportedOperationException for an opaque URI;
                // that case is logged and yields null.
                queryParam = uri.getQueryParameter(paramName);
            }
        } catch (UnsupportedOperationException e) {
            LogX.e(TAG, "get queryParam exception: " + e.getMessage(), true);
        }
        return queryParam;
    }

    public final Uri getUriFromIntent() {
        Uri uri = null;
        Intent intent = getIntent();
        if (intent == null) {
            return uri;
        }
        try {
            uri = intent.getData();
        } catch (Exception e) {
            LogX.i(TAG, "E = " + e.getClass().getSimpleName(), true);
        }
        return uri;
    }

    public final String getChannelIdOrDefault() {
        // A non-empty channel_id from the URI wins; otherwise the fixed default channel code is
        // returned as a string.
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        } else {
            return String.valueOf(7000000);
        }
    }

    public final void jumpAccount() {
        if (isNotAccountLogin()) {
            showThirdAccountDialog();
        } else {
            jumpAccountSecurity(ACCOUNT_PATH);
        }
    }

    public final void adjustOriginalAppId() {
        if (getIntent() == null) {
            return;
        }
        // originalAppId is replaced when it is empty or "unknown", and needOriginalAppId is then
        // cleared.
        if (TextUtils.isEmpty(originalAppId) || TextUtils.equals(originalAppId, "unknown")) {
            needOriginalAppId = false;
            setOriginalAppIdFromCaller();
        }
        LogX.i(TAG, "call mOriginalAppId is:" + originalAppId, true);
    }

    public final boolean isNotAccountLogin() {
        // Reads hwAccount's name, so an account must be present; the result is recomputed on every
        // call, which lets handleFinishForPath see a binding made in the dialog.
        return !AccountHelper.isAccountBound(this, hwAccount.getAccountName());
    }

    public final void showThirdAccountDialog() {
        LogX.i(TAG, "isThirdAccount", true);
        // The cached user info is read first; only a cached read that errors leads to a network
        // read. When a third-party account of the current type is found, the bind dialog opens
        // with request 10007, whose result handleFinishForPath handles. When none is found, or the
        // cached data is missing, the account center opens and this activity finishes.
        executeGetUserInfo(1, new IGetUserInfoCallback() {
            @Override
            public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                if (userInfo != null && accountsInfo != null && hwAccount != null) {
                    UserAccountInfo thirdAccountInfo = UserAccountInfo.getThirdAccountInfoByType(accountsInfo,
                            hwAccount.getAccountType());
                    if (thirdAccountInfo != null) {
                        String userAccount = thirdAccountInfo.getUserAccount();
                        String accountType = thirdAccountInfo.getAccountType();
                        customAlertDialog = AccountHelper.createBindThirdAccountDialog(UnifyExportActivity.this,
                                hwAccount.getAccountName(), userAccount, accountType, 10007, true);
                        DialogHelper.applyDialogStyle(customAlertDialog);
                        addManagedDialog(customAlertDialog);
                        customAlertDialog.show();
                    } else {
                        jumpAccountCenter();
                        finish();
                    }
                } else {
                    LogX.i(TAG, "userinfo isnull finish", true);
                    jumpAccountCenter();
                    finish();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                // On the network attempt, null data calls this inner callback's own onError, so
                // missing data and a failed request both end in onSourceNetworkError.
                executeGetUserInfo(3, new IGetUserInfoCallback() {
                    @Override
                    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                        if (userInfo != null && accountsInfo != null && hwAccount != null) {
                            UserAccountInfo thirdAccountInfo = UserAccountInfo.getThirdAccountInfoByType(accountsInfo,
                                    hwAccount.getAccountType());
                            if (thirdAccountInfo != null) {
                                String userAccount = thirdAccountInfo.getUserAccount();
                                String accountType = thirdAccountInfo.getAccountType();
                                customAlertDialog = AccountHelper.createBindThirdAccountDialog(UnifyExportActivity.this,
                                        hwAccount.getAccountName(), userAccount, accountType, 10007, true);
                                DialogHelper.applyDialogStyle(customAlertDialog);
                                addManagedDialog(customAlertDialog);
                                customAlertDialog.show();
                            } else {
                                jumpAccountCenter();
                                finish();
                            }
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        onSourceNetworkError(bundle);
                    }
                });
            }
        });
    }

    public final void jumpAccountSecurity(final String path) {
        // Cache first, network on a cache error; any non-null account list opens the account info
        // page whatever userInfo holds.
        executeGetUserInfo(1, new IGetUserInfoCallback() {

            public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                if (accountsInfo != null) {
                    startAccountInfoPage(userInfo, accountsInfo, userLoginInfo, path);
                } else {
                    LogX.i(TAG, "userAccountInfos is null", true);
                    // No finish here: the account center's ACCOUNT_CENTER result has no branch of
                    // its own, so this activity ends when that page returns, through the final
                    // finish of handleActivityResultDispatch.
                    jumpAccountCenter();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                executeGetUserInfo(3, new IGetUserInfoCallback() {

                    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                        if (accountsInfo != null) {
                            startAccountInfoPage(userInfo, accountsInfo, userLoginInfo, path);
                            return;
                        }
                        jumpAccountCenter();
                    }

                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "jumpAccountSecurityActivity source_network onError", true);
                        reportAnalytics(0, path, path + ": Failed");
                        jumpAccountCenter();
                        finish();
                    }
                });
            }
        });
    }

    public final void startAccountInfoPage(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, UserLoginInfo userLoginInfo, String path) {
        // Packs the user info, account list and login info into a bundle for the account info
        // page; request 10030 finishes through handleActivityResultDispatch when it returns.
        if (accountsInfo == null) {
            LogX.i(TAG, "userAccountInfos is null", true);
            finish();
            return;
        }
        reportAnalytics(-1, path, path + ": Success");
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfo);
        bundle.putParcelableArrayList("accountsInfo", accountsInfo);
        bundle.putParcelable("userLoginInfo", userLoginInfo);
        startActivityForResult(BundleIntentFactory.createAccountInfoIntent(bundle), 10030);
    }

    public final void jumpLoginByPasswordActivity(int startway) {
        LogX.i(TAG, "jumpLoginByPasswordActivity", true);
        // startway is the ordinal of a StartActivityWay value. Request 10001 returns to
        // handleLoginByPwdResult, which on success passes the allowTCISToken back to the caller.
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("account_name", hwAccount.getAccountName());
        intent.putExtra("account_type", hwAccount.getAccountType());
        intent.putExtra("token_type", HwAccountConstants.HWID_APPID);
        intent.putExtra("site_id", hwAccount.getSiteIdByAccount());
        intent.putExtra("startActivityWay", startway);
        startActivityForResult(intent, 10001);
    }

    public final void jumpLoginOrRegister() {
        LogX.i(TAG, "getBusinessPackageName():" + BaseUtil.getBusinessPackageName(this), false);
        Intent intent;
        // The SMS login or register page is chosen only when one-key login is not supported for
        // the caller, the caller is a listed register app and the register method is phone;
        // otherwise the start-up guide login page opens. Both are pinned to HWID_APPID and both
        // return under CHECK_LOGIN.
        if (!TerminalInfo.isSupportOneKeyLogin(this, BaseUtil.getBusinessPackageName(this))
                && SiteCountryDataManager.getInstance().containRegisterApp(BaseUtil.getBusinessPackageName(this))
                && SiteCountryDataManager.getInstance().registerMethodIsPhone(this)) {
            intent = new Intent("com.hihonor.id.LOGIN_OR_REGISTER_BY_SMS");
            intent.putExtra("topActivity", UnifyExportActivity.class.getName());
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        } else {
            intent = new Intent(this, StartUpGuideLoginActivity.class);
            intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        }
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("push_login_type", true);
        intent.putExtra("sL", loginLevel);
        intent.putExtra("KEY_PACKAGE_NAME", BaseUtil.getBusinessPackageName(this));
        intent.putExtra("callingpackage", BaseUtil.getBusinessPackageName(this));
        startActivityForResult(intent, CHECK_LOGIN);
    }

    public final void handleLoginResult(int resultCode) {
        // The account is read again because login has just changed the cache.
        hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (Activity.RESULT_OK == resultCode && hwAccount != null) {
            String path = getPathFromIntent();
            // Only four paths resume after login: AccountCenter and VerifyMobilePhonePrompt open
            // the center and report OK at once, Account and AccountProtect run their jump methods,
            // and Unregister runs the whole path dispatch again, sign check included. Any other
            // path, or a failed login, ends with RESULT_CANCELED.
            if (!TextUtils.isEmpty(path) && (ACCOUNTCENTER.equals(path) || VERIFY_MOBILEPHONEPROMPT.equals(path))) {
                LogX.i(TAG, "onActivityResult jump account center activity", true);
                jumpAccountCenter();
                setResult(Activity.RESULT_OK);
                finish();
                return;
            } else if (!TextUtils.isEmpty(path) && ACCOUNT_PATH.equals(path)) {
                LogX.i(TAG, "onActivityResult handleJumpAccount activity", true);
                jumpAccount();
                return;
            } else if (!TextUtils.isEmpty(path) && ACCOUNT_PROTECT.equals(path)) {
                LogX.i(TAG, "onActivityResult handleJumpAccountProtect activity", true);
                jumpAccountProtect();
                return;
            } else if (!TextUtils.isEmpty(path) && UNREGISTER.equals(path)) {
                LogX.i(TAG, "onActivityResult jump DeleteAccount Activity", true);
                jumpByPathOrDefault();
                return;
            }
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public final void jumpAccountProtect() {
        // Unlike jumpAccount, an unbound account goes straight to the account center here, with no
        // bind dialog.
        if (isNotAccountLogin()) {
            jumpAccountCenter();
        } else {
            jumpAccountSecurity(ACCOUNT_PROTECT);
        }
    }

    public final void jumpAccountDetail() {
        // The activity finishes right after starting the detail page, so request 10004 is not
        // handled by this activity.
        Intent intent = new Intent(this, AccountDetailActivity.class);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        startActivityForResult(intent, 10004);
        finish();
    }

    public final void jumpBindSecurityMobile(final String path) {
        // Same cache-then-network pattern; with complete data the flow continues in
        // handleUserInfo, otherwise the account center opens and this activity finishes.
        executeGetUserInfo(1, new IGetUserInfoCallback() {
            public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                LogX.i(TAG, "getUserinfo SOURCE_LOCAL_FILE onSucces", true);
                if (userInfo != null && accountsInfo != null) {
                    reportAnalytics(-1, path, path + ": Success");
                    handleUserInfo(userInfo, accountsInfo);
                } else {
                    LogX.i(TAG, "getUserinfo SOURCE_LOCAL_FILE onSucces null", true);
                    jumpAccountCenter();
                    finish();
                }
            }

            public void onError(Bundle bundle) {
                LogX.i(TAG, "getUserinfo from local file onError", true);
                executeGetUserInfo(3, new IGetUserInfoCallback() {
                    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                        LogX.i(TAG, "getUserinfo SOURCE_NETWORK onSucces", true);
                        if (userInfo != null && accountsInfo != null) {
                            reportAnalytics(-1, path, path + ": Success");
                            handleUserInfo(userInfo, accountsInfo);
                        } else {
                            LogX.i(TAG, "getUserinfo SOURCE_NETWORK onSucces null", true);
                            jumpAccountCenter();
                            finish();
                        }
                    }

                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "bindSecurityMobileAccount source_network onError", true);
                        reportAnalytics(0, path, path + ": Failed");
                        jumpAccountCenter();
                        finish();
                    }
                });
            }
        });
    }

    public final void handleUserInfo(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo) {
        // Inactive accounts end with RESULT_CANCELED and errorCode 41. Active ones continue with
        // account type "6", which getAccountTypeCode maps to 13 when such an account is already
        // bound and to 9 when it is not.
        if (UserAccountInfo.isUnActiveAccount(accountsInfo)) {
            LogX.i(TAG, "isUnActiveAccount", true);
            Intent intent = new Intent();
            intent.putExtra("errorCode", 41);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } else {
            getAuthCodeSendList(userInfo.getAccountProtectStatus(), "6", accountsInfo);
        }
    }

    public final boolean isPhoneAccountType(String accountType) {
        // Types "1" and "2" count here; getAccountTypeCode gives them their own codes (8/2 and
        // 7/1).
        return "2".equals(accountType)
                || "1".equals(accountType);
    }

    public final void jumpBindAccount() {
        Intent intent = getIntent();
        try {
            // Only types "1", "2", "5" and "6" from the caller's accountType extra go on; any
            // other value, null included, finishes with no result. Any exception in this block is
            // logged, and the activity stays open.
            final String accountType = intent.getStringExtra("accountType");
            final boolean isPhoneAccount = isPhoneAccountType(accountType);
            boolean isThirdAccount = isThirdAccountType(accountType);
            if (isPhoneAccount || isThirdAccount) {
                executeGetUserInfo(1, new IGetUserInfoCallback() {
                    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                        if (userInfo != null && accountsInfo != null) {
                            reportAnalytics(-1, BIND_ACCOUNT, BIND_ACCOUNT + ": Success");
                            getAuthCodeSendList(userInfo.getAccountProtectStatus(), accountType, accountsInfo);
                        } else {
                            jumpAccountCenter();
                            finish();
                        }
                    }

                    public void onError(Bundle bundle) {
                        executeGetUserInfo(3, new IGetUserInfoCallback() {
                            public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                                if (userInfo != null && accountsInfo != null) {
                                    reportAnalytics(-1, BIND_ACCOUNT, BIND_ACCOUNT + ": Success");
                                    getAuthCodeSendList(userInfo.getAccountProtectStatus(), accountType, accountsInfo);
                                } else {
                                    onError(null);
                                }
                            }

                            public void onError(Bundle bundle) {
                                reportAnalytics(0, BIND_ACCOUNT, BIND_ACCOUNT + ": Failed");
                                onSourceNetworkError(bundle);
                            }
                        });
                    }
                });
            } else {
                LogX.i(TAG, "account type invalid", true);
                finish();
            }
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    public final boolean isThirdAccountType(String accountType) {
        return "6".equals(accountType)
                || "5".equals(accountType);
    }

    public final void onSourceNetworkError(Bundle bundle) {
        // The bundle is not read; every network failure routed here opens the account center and
        // finishes.
        LogX.i(TAG, "SOURCE_NETWORK onError", true);
        jumpAccountCenter();
        finish();
    }

    public final void getAuthCodeSendList(final int accountProtectType, String accountType, ArrayList<UserAccountInfo> userAccountInfos) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        // Without an account the activity finishes with no result before any request is sent.
        if (hwAccount == null) {
            LogX.i(TAG, "not login", true);
            finish();
            return;
        }
        int accountTypeid = getAccountTypeCode(accountType, userAccountInfos);
        // The progress dialog covers the request and is dismissed in both callbacks, before
        // anything else runs.
        showProgressDialog();
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(hwAccount.getUserIdByAccount(),
                        hwAccount.getAccountType(), hwAccount.getAccountName(), String.valueOf(accountTypeid), true),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        dismissProgressDialog();
                        LogX.i(TAG, "getAuthCodeSendList success", true);
                        // A null bundle only logs; no page is started and no result is set, so the
                        // activity stays open.
                        if (bundle == null) {
                            LogX.i(TAG, "bundle == null", true);
                            return;
                        }
                        startAccountSteps(accountProtectType, accountType, userAccountInfos, bundle);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getAuthCodeSendList error", true);
                        dismissProgressDialog();
                        jumpAccountCenter();
                        finish();
                    }
                });
    }

    // Type code sent to the server, depending on the account type and whether it is already bound
    public final int getAccountTypeCode(String accountType, ArrayList<UserAccountInfo> userAccountInfos) {
        // Whether the account list already holds an account of this type decides the table. Bound:
        // "6" gives 13, "5" gives 14, "2" gives 7, "1" gives 8. Not bound: "6" gives 9, "5" gives
        // 10, "2" gives 1, "1" gives 2. Any other type gives 9 either way.
        UserAccountInfo userAccountInfo = UserAccountInfo.getAccountByType(userAccountInfos, accountType);
        if (userAccountInfo != null) {
            if ("6".equals(accountType)) {
                return 13;
            }
            if ("5".equals(accountType)) {
                return 14;
            }
            if ("2".equals(accountType)) {
                return 7;
            }
            if ("1".equals(accountType)) {
                return 8;
            }
            return 9;
        } else {
            if ("6".equals(accountType)) {
                return 9;
            }
            if ("5".equals(accountType)) {
                return 10;
            }
            if ("2".equals(accountType)) {
                return 1;
            }
            if ("1".equals(accountType)) {
                return 2;
            }
            return 9;
        }
    }


    public final void startAccountSteps(int accountProtectType, String accountType, ArrayList<UserAccountInfo> userAccountInfos, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The login count starts at 0; device, risk key and account info come from the auth-code
        // response bundle.
        AccountStepsData.Builder builder = new AccountStepsData.Builder(accountProtectType, 0, userAccountInfos);
        builder.setFrequentlyDev(bundle.getString("frequentlyDev"));
        builder.setRiskfreeKey(bundle.getString("riskfreeKey"));
        builder.setAccountNames("", accountType);
        builder.setAccountInfo(UserAccountInfo.getAccountInfo(bundle));
        accountStepsData = builder.build();
        String mLatestLoginFlag = bundle.getString("flag");
        // A "flag" starting with "1" asks for a password check first, under UNIFY_TAG_CHECK_LOGIN;
        // onActivityResult then builds the steps intent from accountStepsData and adds the entered
        // password. Any other flag, or none, opens the steps page at once. Both routes return
        // under 10014.
        if (!TextUtils.isEmpty(mLatestLoginFlag) && mLatestLoginFlag.startsWith("1")) {
            startActivityForResult(AccountIntentFactory.createVerifyPasswordIntent(), UNIFY_TAG_CHECK_LOGIN);
        } else {
            startActivityForResult(AccountIntentBuilder.createAccountStepsIntent(accountProtectType, accountType, accountStepsData.getPageData(),
                    "1".equals(accountStepsData.getPageTag()),
                    userAccountInfos, accountStepsData.getSecondaryAccountInfos()), 10014);
        }
    }

    public final void jumpAccountCenter() {
        // The account center gets the business caller in KEY_PACKAGE_NAME; its ACCOUNT_CENTER
        // result has no branch of its own and finishes through handleActivityResultDispatch.
        Intent startIntent = new Intent(this, CenterActivity.class);
        startIntent.setPackage(HwAccountConstants.HWID_APPID);
        startIntent.putExtra("KEY_PACKAGE_NAME",
                BaseUtil.getBusinessPackageName(this));
        startActivityForResult(startIntent, ACCOUNT_CENTER);
    }

    public final void jumpUnregisterAccount() {
        // The account is read again, so this also works after the login redirect that
        // handleLoginResult resumes.
        hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount != null) {
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
                LogX.i(TAG, "third account not bind", true);
            } else {
                executeGetUserInfo(1, new IGetUserInfoCallback() {
                    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                        boolean userinfoInvalid = userInfo == null || accountsInfo == null;
                        boolean accountUnactive = true;
                        if (!userinfoInvalid) {
                            accountUnactive = UserAccountInfo.isUnActiveAccount(accountsInfo);
                        }
                        boolean emailUnActive = false;
                        // The same three checks as SecurityCenter decide between the account
                        // center and the delete page; example: an active account of type "1" with
                        // a verified email reaches jumpDeleteAccount.
                        if (userinfoInvalid || ("1".equals(hwAccount.getAccountType())
                                && !UserAccountInfo.isEmailVerified(accountsInfo))) {
                            emailUnActive = true;
                        }
                        LogX.i(TAG, "getUserinfo userinfoInvalid:" + userinfoInvalid + " accountUnactive:" + accountUnactive + " emailUnActive：" + emailUnActive, true);
                        if (userinfoInvalid || accountUnactive || emailUnActive) {
                            jumpAccountCenter();
                            finish();
                        } else {
                            LogX.i(TAG, "account active or email verified, jump account center", true);
                            reportAnalytics(-1, UNREGISTER, UNREGISTER + ": Success");
                            jumpDeleteAccount();
                        }
                    }

                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getUserInfo error jump account center", true);
                        reportAnalytics(0, UNREGISTER, UNREGISTER + ": Failed");
                        jumpAccountCenter();
                        finish();
                    }
                });
            }
        } else {
            // Login starts and this activity finishes at once, so the login result is not
            // delivered here.
            jumpLoginOrRegister();
            finish();
        }
    }

    public final void jumpDeleteAccount() {
        // The channel from the URI or the default, and site 0 when there is no account, feed the
        // delete-account self-service page; request 10024 finishes through
        // handleActivityResultDispatch.
        String pkgName = getChannelIdOrDefault();
        SelfServiceData selfServiceData = DeleteAccountData.newInstance(UnifyExportActivity.this, pkgName,
                hwAccount == null ? 0 : hwAccount.getSiteIdByAccount(), "");
        SelfServiceLauncher.startSelfService(UnifyExportActivity.this, selfServiceData, false, 10024, null);
    }

    public final void jumpVerifyPassword() {
        Intent intent = getIntent();
        try {
            // All caller extras are copied to the finger page together with mCallingPackageName;
            // request VERIFY_PWD returns to handlePasswordVerifyResult. Any exception finishes
            // with no result.
            verifyPasswordType = intent.getIntExtra("VERIFY_PASSWORD_TYPE", 0) == 1;
            Intent verifyIntent = new Intent();
            verifyIntent.setClass(this, FingerAuthActivity.class);
            verifyIntent.putExtras(intent.getExtras());
            verifyIntent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(verifyIntent, VERIFY_PWD);
        } catch (Exception e) {
            LogX.i(TAG, "jumpVerifyPassword:" + e.getClass().getSimpleName(), true);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        // Codes are tested in this order and only the first match runs; codes not listed here go
        // on to handleActivityResultDispatch. VERIFY_PWD and 10005 share
        // handlePasswordVerifyResult.
        if (HOME_COUNTRY == requestCode) {
            handleServiceCountryResult(resultCode, data);
        } else if (10009 == requestCode) {
            handleRemoteAccessResult(resultCode);
        } else if (SELF_SERVICE == requestCode) {
            handleSelfServiceResult(resultCode);
        } else if (VERIFY_PWD == requestCode) {
            handlePasswordVerifyResult(resultCode, data);
        } else if (10007 == requestCode) {
            handleFinishForPath();
        } else if (FROM_EXTERN == requestCode) {
            handlePictureSettingResult(resultCode, data);
        } else if (LOGOUT_REQUEST_CODE == requestCode) {
            handleLogoutResult(resultCode);
        } else if (10005 == requestCode) {
            handlePasswordVerifyResult(resultCode, data);
        } else if (10001 == requestCode) {
            handleLoginByPwdResult(resultCode, data);
        } else if (UNIFY_TAG_CHECK_LOGIN == requestCode) {
            // A cancelled password check passes its data back unchanged. On success the steps page
            // opens with the data saved in accountStepsData plus the entered password, which is an
            // empty string when no data came back.
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED, data);
                finish();
            } else {
                Intent intent = AccountIntentBuilder.createAccountStepsIntent(accountStepsData.getLoginCount(), accountStepsData.getAccountTypeFilter(),
                        accountStepsData.getPageData(), "1".equals(accountStepsData.getPageTag()),
                        accountStepsData.getAccountInfos(), accountStepsData.getSecondaryAccountInfos());
                String password = data != null ? data.getStringExtra("password") : "";
                intent.putExtra("password", password);
                startActivityForResult(intent, 10014);
            }
        } else {
            handleActivityResultDispatch(requestCode, resultCode, data);
        }
    }

    public final void handleActivityResultDispatch(int requestCode, int resultCode, Intent data) {
        // Request codes not matched here or in onActivityResult, such as those of the account
        // center, account info, steps, self-service, contact and settings pages, end in the final
        // else with a plain finish.
        if (UPDATE_VERIFY_ACCOUNT_REQUEST_CODE == requestCode) {
            setResult(resultCode, data);
            finish();
        } else if (CHECK_LOGIN == requestCode) {
            handleLoginResult(resultCode);
        } else if (10033 == requestCode) {
            // The presenter receives a success flag and the returned extras, or null when no data
            // came back.
            accountPresenter.onGuardianAuthResult(RESULT_OK == resultCode, data != null ? data.getExtras() : null);
        } else if (AGREE_UPDATE_REQUEST_CODE == requestCode) {
            handleAgreementResult(requestCode, resultCode);
        } else if (AGREE_UPDATE_OK_REQUEST_CODE == requestCode) {
            showAgreementOk();
        } else if (10036 == requestCode) {
            // Request 10036 comes from jumpFingerAuthActivity: on OK the token goes back through
            // returnTcisResult, otherwise the child's result code is returned with reason "user
            // cancel".
            if (resultCode == RESULT_OK) {
                returnTcisResult(data);
            } else {
                returnVerifyFailed(resultCode, "user cancel");
            }
        } else {
            finish();
        }
    }

    public final void showAgreementOk() {
        // Reached from request AGREE_UPDATE_OK_REQUEST_CODE whatever that page's result code was,
        // so the caller always receives RESULT_OK for it.
        reportAgreeShowResult(0, TAG, "showAgreeMentOK", "RESULT_OK finish");
        setResult(RESULT_OK, null);
        finish();
    }

    public final void handlePasswordVerifyResult(int resultCode, Intent intent) {
        Intent backIntent = new Intent();
        // The child's result code is always forwarded; tempST is added only when the check
        // succeeded, the VERIFY_PASSWORD_TYPE extra asked for it, and the business caller is this
        // app's own package.
        if (RESULT_OK == resultCode && verifyPasswordType && getPackageName().equals(BaseUtil.getBusinessPackageName(this))) {
            if (intent != null) {
                String tempST = intent.getStringExtra("tempST");
                if (!TextUtils.isEmpty(tempST)) {
                    backIntent.putExtra("tempST", tempST);
                }
            }
        }
        setResult(resultCode, backIntent);
        finish();
    }

    private void handleLoginByPwdResult(int resultCode, Intent data) {
        // Success reports the token like the finger flow does; failure returns the child's result
        // code inside a RESULT_CANCELED intent.
        if (Activity.RESULT_OK == resultCode) {
            reportAnalytics(-1, LOGIN_BY_PASSWORD, LOGIN_BY_PASSWORD + ": Success");
            returnTcisResult(data);
        } else {
            reportAnalytics(0, LOGIN_BY_PASSWORD, LOGIN_BY_PASSWORD + ": Failed");
            returnVerifyFailed(resultCode, "user cancel");
        }
    }

    public final void handleSelfServiceResult(int resultCode) {
        // On OK a security verify page of type 2 opens for the account's site, and its result
        // returns through request 10005 to handlePasswordVerifyResult; any other code is passed
        // straight back to the caller.
        if (RESULT_OK == resultCode) {
            startActivityForResult(AccountIntentFactory.createSecurityVerifyIntent(2, "", null, null,
                    hwAccount.getSiteIdByAccount()), 10005);
        } else {
            setResult(resultCode, null);
            finish();
        }
    }

    public final void jumpAccountSettings() {
        Intent intent = BundleIntentFactory.createAccountSettingsIntent(false, "");
        // refreshUserInfo is true only when the site of the account's site id supports child
        // management.
        if (SiteCountryDataManager.getInstance().getSiteCountryInfoBySiteID(hwAccount.getSiteIdByAccount())
                .isSupportChildManager(hwAccount.getSiteIdByAccount())) {
            intent.putExtra("refreshUserInfo", true);
        } else {
            intent.putExtra("refreshUserInfo", false);
        }
        intent.setPackage(HwAccountConstants.HWID_APPID);
        startActivityForResult(intent, 10002);
    }

    public final void handleRemoteAccessResult(int resultCode) {
        // Only the result code is passed on; any data from the authorize page is dropped.
        if (RESULT_OK == resultCode) {
            reportAnalytics(-1, PRIVATE_REMOTEACCESSAUTH, PRIVATE_REMOTEACCESSAUTH + ": Success");
            setResult(RESULT_OK);
        } else {
            reportAnalytics(0, PRIVATE_REMOTEACCESSAUTH, PRIVATE_REMOTEACCESSAUTH + ": Failed");
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public final void jumpHandlePhoto() {
        Intent handPhotoIntent = new Intent();
        handPhotoIntent.setPackage(HwAccountConstants.HWID_APPID);
        handPhotoIntent.setClass(this, HandlePhotoActivity.class);
        String pictureUrl;
        try {
            // The picture_url extra is read in a guard; if reading it throws, the activity
            // finishes with no result.
            pictureUrl = getIntent().getStringExtra("picture_url");
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
            finish();
            return;
        }
        handPhotoIntent.putExtra("userId", hwAccount.getUserIdByAccount());
        handPhotoIntent.putExtra("userAccount", hwAccount.getAccountName());
        // fromExternal is true whenever the business caller is not HWID_APPID.
        handPhotoIntent.putExtra("fromExternal", !HwAccountConstants.HWID_APPID
                .equals(BaseUtil.getBusinessPackageName(this)));
        handPhotoIntent.putExtra("picture_url", pictureUrl);
        startActivityForResult(handPhotoIntent, FROM_EXTERN);
    }

    public final void handlePictureSettingResult(int resultCode, Intent data) {
        // OK is passed on only together with data; an OK with no data is reported as a failure and
        // returned as RESULT_OK with null data.
        if (RESULT_OK == resultCode && data != null) {
            setResult(RESULT_OK, data);
            reportAnalytics(-1, HANDLEPHOTOACTIVITY, HANDLEPHOTOACTIVITY + ": Success");
        } else {
            reportAnalytics(0, HANDLEPHOTOACTIVITY, HANDLEPHOTOACTIVITY + ": Failed");
            setResult(resultCode, null);
        }
        finish();
    }

    public final void handleAgreementResult(int requestCode, int resultCode) {
        // A cancelled agreement ends with ErrorStatus 10005 before the report is made; any other
        // code is passed through unchanged.
        if (resultCode == RESULT_CANCELED) {
            finishWithError(10005, "un agree agreemnet requestCode:" + requestCode + " resultCode:" + resultCode);
            reportAgreeUpdateResult(10005, TAG,
                    "delupdateAgreeMentResult", "result un agree agreemnet");
        } else {
            setResult(resultCode, null);
            reportAgreeUpdateResult(0, TAG,
                    "delupdateAgreeMentResult",
                    "setResult" + " requestCode:" + requestCode
                            + " resultCode:" + resultCode);
            finish();
        }
    }

    public final void handleServiceCountryResult(int resultCode, Intent data) {
        // Success needs RESULT_OK, data, and a non-empty extraServiceCountry, and only that
        // country is returned. Any other outcome returns RESULT_CANCELED with the child's data
        // unchanged.
        if (RESULT_OK == resultCode && data != null) {
            String country = data.getStringExtra("extraServiceCountry");
            if (!TextUtils.isEmpty(country)) {
                reportAnalytics(-1, PRIVATE_SERVICECOUNTRYCHANGE, PRIVATE_SERVICECOUNTRYCHANGE + ": Success");
                Intent countryBackIntent = new Intent();
                countryBackIntent.putExtra("extraServiceCountry", country);
                setResult(RESULT_OK, countryBackIntent);
                finish();
                return;
            }
        }
        reportAnalytics(0, PRIVATE_SERVICECOUNTRYCHANGE, PRIVATE_SERVICECOUNTRYCHANGE + ": Failed");
        setResult(RESULT_CANCELED, data);
        finish();
    }

    public final void jumpHomeCountryGuide() {
        Bundle bundle = new Bundle();
        String packageName = BaseUtil.getBusinessPackageName(this);
        try {
            // All caller extras are forwarded to the guide page. An empty country list is only
            // logged; any exception while copying the extras ends the activity through
            // finishWithInvalidCaller.
            bundle.putAll(getIntent().getExtras());
            List<String> serviceCountryCodeList = getIntent().getStringArrayListExtra("serviceCountryCodeList");
            if (serviceCountryCodeList == null || serviceCountryCodeList.size() == 0) {
                LogX.i(TAG, "param is null", true);
            }
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
            finishWithInvalidCaller();
            return;
        }
        bundle.putString("extraCallingPackage", packageName);
        Intent countryChangeIntent = new Intent(this, HomeCountryGuideActivity.class);
        countryChangeIntent.setPackage(HwAccountConstants.HWID_APPID);
        countryChangeIntent.putExtras(bundle);
        startActivityForResult(countryChangeIntent, HOME_COUNTRY);
    }

    public final void jumpRemoteAccessAuthorize() {
        LogX.i(TAG, "jumpRemoteAccessAuthorizeActivity ENTER", true);
        Bundle bundle = new Bundle();
        String packageName = BaseUtil.getBusinessPackageName(this);
        // Only the business caller package goes to the authorize page; request 10009 returns to
        // handleRemoteAccessResult.
        bundle.putString("extraCallingPackage", packageName);
        Intent countryChangeIntent = new Intent(this, RemoteAccessAuthorizeActivity.class);
        countryChangeIntent.setPackage(HwAccountConstants.HWID_APPID);
        countryChangeIntent.putExtras(bundle);
        startActivityForResult(countryChangeIntent, 10009);
        LogX.i(TAG, "jumpRemoteAccessAuthorizeActivity OUT", true);
    }


    public final void startGuardianAuth(final String guradianAccount, final String anonymousAccount,
                                   final String guardianUserid, final String userId, final String userName,
                                   final boolean isFirstLoginByPhone, final boolean isAuthFromSns) {
        // The guardian page is pinned to HWID_APPID and gets the caller package; request 10033 is
        // forwarded to accountPresenter.onGuardianAuthResult.
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("tokenType",
                HwAccountConstants.HWID_APPID);
        intent.setAction("com.hihonor.id.EUROPE_GUARDER_UID_AUTH");
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("guardianaccount",
                guradianAccount);
        intent.putExtra("guardianUserid", guardianUserid);
        intent.putExtra("guardianInfoFromSns",
                isAuthFromSns);
        intent.putExtra("key_first_login_by_phone",
                isFirstLoginByPhone);
        intent.putExtra("guardianAcctAnonymous",
                anonymousAccount);
        intent.putExtra("callingpackage",
                mCallingPackageName);
        intent.putExtra("srcscenid",
                "100002");
        startActivityForResult(intent,
                10033);
    }

    public final void jumpModifyPassword() {
        LogX.i(TAG, "userInfo OR accountinfo is null", true);
        // Cache first, network on a cache error; both successes go to startModifyPassword, which
        // handles missing data itself.
        executeGetUserInfo(1, new IGetUserInfoCallback() {
            @Override
            public void onSucces(UserInfo userInfo,
                                 ArrayList<UserAccountInfo> accountsInfo,
                                 ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                startModifyPassword(userInfo, accountsInfo, devices);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getUserinfo from local file onError", true);
                executeGetUserInfo(3, new IGetUserInfoCallback() {
                    public void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo) {
                        startModifyPassword(userInfo, accountsInfo, devices);
                    }

                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "SOURCE_NETWORK onError", true);
                        reportAnalytics(0, MODIFY_PASSWORD, MODIFY_PASSWORD + ": Failed");
                        jumpAccountCenter();
                        finish();
                    }
                });
            }
        });
    }

    public final void startModifyPassword(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices) {
        LogX.i(TAG, "startModifyPassword", true);
        // The security verify page opens when any of these holds: no account protection, a trusted
        // or fully trusted current device, or no verified email, phone, security email or security
        // phone. Otherwise the account protect page opens with type 7. The verify result returns
        // under 10005; the protect result under MODIFYPASSWORD has no branch and finishes.
        if (userInfo != null && accountsInfo != null) {
            reportAnalytics(-1, MODIFY_PASSWORD, MODIFY_PASSWORD + ": Success");
            int accountProtectStatus = userInfo.getAccountProtectStatus();
            boolean isProtectNone = accountProtectStatus == 0;
            boolean isCurDeviceTrust = DeviceInfo.isCurDeviceTrust(devices, UnifyExportActivity.this);
            boolean isCurDeviceFullyTrust = DeviceInfo.isCurDeviceFullyTrust(devices, UnifyExportActivity.this);
            boolean emailorPhone =
                    !UserAccountInfo.isEmailVerified(accountsInfo) && !UserAccountInfo.isPhoneVerified(accountsInfo)
                            && !UserAccountInfo.isSecurityEmailVerified(accountsInfo)
                            && !UserAccountInfo.isSecurityPhoneVerified(accountsInfo);
            if (isProtectNone || isCurDeviceTrust || isCurDeviceFullyTrust || emailorPhone) {
                int code = computeAccountCode(isProtectNone, isCurDeviceTrust, isCurDeviceFullyTrust, emailorPhone);
                Intent intent = AccountIntentFactory.createSecurityVerifyIntent(code, "", null, null, hwAccount.getSiteIdByAccount());
                intent.putExtra("callingpackage", mCallingPackageName);
                LogX.i(TAG, "startModifyPassword CallingPackageName = " + mCallingPackageName, true);
                startActivityForResult(intent, 10005);
            } else {
                startActivityForResult(AccountIntentFactory.createAccountProtectIntent(accountProtectStatus, accountsInfo, 7), MODIFYPASSWORD);
            }
        } else {
            jumpAccountCenter();
            finish();
        }
    }

    public final int computeAccountCode(boolean isProtectNone, boolean isCurDeviceTrust,
                                   boolean isCurDeviceFullyTrust, boolean emailorPhone) {
        int code;
        // The checks are ordered, so the first true flag wins. Examples: no protection with a
        // trusted device gives 1; protection on with a trusted device gives 6; protection on,
        // untrusted device and nothing verified gives 0.
        if (isProtectNone) {
            code = 1;
        } else if (isCurDeviceTrust || isCurDeviceFullyTrust) {
            code = 6;
        } else {
            code = 0;
        }
        return code;
    }

    // Swallows the back and search keys while the progress dialog is shown
    public final boolean onKeyDownWhenDialog(int keyCode, KeyEvent event) {
        return 4 == keyCode
                || 84 == keyCode;
    }

    @Override
    public void showProgressDialog() {
        // Posting keeps dialog creation on the main thread; a RuntimeException while showing is
        // logged and swallowed.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                String message = getString(R.string.CloudSetting_loading);
                try {
                    showProgressDialog(message);
                } catch (RuntimeException e) {
                    LogX.e(TAG, "show progress dialog exception", true);
                }
            }
        });
    }

    @Override
    public void showProgressDialog(String message) {
        int theme = DialogHelper.getDialogTheme((Context) this);
        // Built only once per show cycle; the themed constructor is used when a non-zero dialog
        // theme exists and DataAnalyseUtil reports a universal build. The key override ignores
        // keys that onKeyDownWhenDialog claims, so the user cannot back out of a running request.
        if (mProgressDialog == null) {
            if (theme != 0 && DataAnalyseUtil.isUniversal()) {
                mProgressDialog = new ProgressDialog(UnifyExportActivity.this, theme) {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        if (onKeyDownWhenDialog(keyCode, event)) {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            } else {
                mProgressDialog = new ProgressDialog(UnifyExportActivity.this) {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        if (onKeyDownWhenDialog(keyCode, event)) {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            }
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
        }
        // Shown only if not already showing and the activity is not finishing; the message is set
        // again so a reused dialog shows the new text.
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.setMessage(message);
            DialogHelper.applyDialogStyle(mProgressDialog);
            addManagedDialog(mProgressDialog);
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Skipped while the activity is finishing; once dismissed the field is cleared so the next
        // show builds a new dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public final void setOriginalAppIdFromCaller() {
        LogX.i(TAG, "received empty originalAppId, get calling package as mOriginalAppId", true);
        // An empty caller package is stored as "unknown", which adjustOriginalAppId treats the
        // same as no value.
        originalAppId = BaseUtil.getBusinessPackageName(this);
        if (TextUtils.isEmpty(originalAppId)) {
            originalAppId = "unknown";
        }
    }

    @Override
    public void reportAgreeShowResult(int returnCode, final String tag, String loadTime, final String sn) {
        // Only returnCode decides: 0 is reported as a success, any other value as a failure.
        if (returnCode == 0) {
            reportAnalytics(-1, AGREESHOW, AGREESHOW + ": Success");
        } else {
            reportAnalytics(0, AGREESHOW, AGREESHOW + ": Failed");
        }
    }

    @Override
    public void reportAgreeUpdateResult(int returnCode, final String tag, String loadTime, final String sn) {
        if (returnCode == 0) {
            reportAnalytics(-1, AGREEUPDATE, AGREEUPDATE + ": Success");
        } else {
            reportAnalytics(0, AGREEUPDATE, AGREEUPDATE + ": Failed");
        }
    }

    // code 1 reports the start of a path, any other code its result
    public final void reportAnalytics(int code, String apiType, String message) {
        // The two message ids split start events from result events; call sites pass -1 for
        // success and 0 for failure.
        int msgId = (code == 1) ?
                907114814 :
                907114815;
        HiAnalyticsUtil.getInstance().report(msgId, code,
                message, mCallingPackageName, mTransID, apiType);
    }

    @Override
    public void startUpdateAgreementActivity(Bundle bundle, final String guardianUserid, final String anonymizedAccount, final String anonymizedUserId
            , final boolean isFirstLoginByPhone, final boolean guardianInfoFromSns) {
        LogX.i(TAG, "startUpdateAgreementActivity", true);
        // A null bundle only logs and returns. Otherwise the user id and name from the bundle are
        // passed on to startGuardianAuth.
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String userId = bundle.getString("userId");
        String userNameStr = bundle.getString("userName");
        startGuardianAuth(anonymizedAccount, anonymizedUserId, guardianUserid, userId, userNameStr, isFirstLoginByPhone, guardianInfoFromSns);
    }

    @Override
    public void startAgreementUpdate(boolean isFirstLoginByPhone, Bundle bundle) {
        // A null bundle is ignored. The agreement page is built from the bundle's site, country,
        // flags, agreement lists and password, and returns under AGREE_UPDATE_REQUEST_CODE to
        // handleAgreementResult.
        if (bundle == null) {
            return;
        }
        String password = bundle.getString("password", "");
        String guardianUserid = bundle.getString("guardianUserid", "");
        String userId = bundle.getString("userId");
        String userNameStr = bundle.getString("userName");
        String agrFlags = bundle.getString("agrFlags");
        String countryIsoCode = bundle.getString("countryIsoCode");
        int siteId = bundle.getInt("siteId");
        String keyAdvertAgreeStatus = bundle.getString("keyAdvertAgreeStatus");
        startActivityForResult(AgreementIntentFactory.createAgreementActivityIntent(this, siteId, countryIsoCode,
                AgreementIntentFactory.buildUpdateAgreementData(agrFlags, userId, userNameStr, "",
                        bundle.getParcelableArrayList("useragrs"),
                        bundle.getParcelableArrayList("new_agrs"),
                        null, keyAdvertAgreeStatus, isFirstLoginByPhone,
                        password, guardianUserid, AGREE_UPDATE_REQUEST_CODE)),
                AGREE_UPDATE_REQUEST_CODE);
    }

    @Override
    public void handleUserAgreements(Bundle bundle, boolean isChildrenAccount) {
        // A null agreement list ends with error 10006. When checkNewAgreement returns false the
        // version dialog is already showing and nothing else happens. Otherwise a notice intent is
        // built; null ends with error 10003, and a non-null intent opens under
        // AGREE_UPDATE_OK_REQUEST_CODE.
        if (bundle == null) {
            return;
        }
        ArrayList<Agreement> userAgrs = bundle.getParcelableArrayList("useragrs");
        if (userAgrs != null) {
            LogX.w(TAG, "null != userAgrs", true);
            if (checkNewAgreement(userAgrs)) {
                bundle.putString("typeEnterAgree", "3");
                bundle.putString("userId", mHwIDContext.getHwAccount().getUserIdByAccount());
                bundle.putString("accountName", mHwIDContext.getHwAccount().getAccountName());
                bundle.putString("countryIsoCode", mHwIDContext.getHwAccount().getIsoCountryCode());
                bundle.putBoolean("isChildrenAccount", isChildrenAccount);
                bundle.putParcelableArrayList("useragrs", userAgrs);
                Intent intent = AgreementIntentFactory.createAgreementNoticeIntent(this, BaseUtil.getGlobalSiteId(this),
                        BaseUtil.getIsoCountryCode(this), bundle);
                if (intent == null) {
                    reportAgreeShowResult(10003, TAG, "delGetUserAg",
                            "intent is null exitApp no need show agreement notice");
                    finishWithError(10003, "No need show agreement notice.");
                    LogX.i(TAG, "No need show agreement notice.", true);
                    return;
                }
                startActivityInView(AGREE_UPDATE_OK_REQUEST_CODE, intent);
            }
        } else {
            reportAgreeShowResult(10006, TAG, "delGetUserAg", "userAgrs is null exitApp error");
            finishWithError(10006, "userAgrs is null error");
            LogX.w(TAG, "userAgrs is null error", true);
        }
    }

    @Override
    public void finishWithError(int errorCode, String errorMessage) {
        // The ErrorStatus travels under the "parce" key with RESULT_CANCELED, the same key
        // finishOnSignNotMatched and finishWithInvalidCaller use.
        Intent intent = new Intent();
        intent.putExtra("parce", new ErrorStatus(errorCode, errorMessage));
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public boolean checkNewAgreement(ArrayList<Agreement> agreementArrayList) {
        // When Agreement.hasApproveNewAgreement is true for the global site and the account's
        // country, the version-update dialog is shown and false is returned, which stops
        // handleUserAgreements.
        if (Agreement.hasApproveNewAgreement(agreementArrayList, BaseUtil.getGlobalSiteId(this),
                mHwIDContext.getHwAccount().getIsoCountryCode())) {
            LogX.i(TAG, "AboutAccountActivity hasNotApproveNewAgreement", true);
            showVersionUpdateDialog();
            return false;
        }

        return true;
    }

    public final void showVersionUpdateDialog() {
        LogX.i(TAG, "AboutAccountActivity showVersionUpdateDialog", true);
        // Update starts the version check; cancel dismisses the dialog and finishes, but only
        // while the activity is not finishing.
        DialogInterface.OnClickListener positiveButton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startCheckUpdateAPK();
            }
        };

        DialogInterface.OnClickListener negativeButton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFinishing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        };
        String message = getString(R.string.hwid_agreement_version_update_dialog_content);
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(this, message, null,
                getString(R.string.CS_update),
                getString(android.R.string.cancel), positiveButton, negativeButton);
        AlertDialog versionUpdateDialog = builder.create();
        // Back dismisses and finishes; returning false still lets the dialog handle the key in its
        // usual way.
        versionUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    finish();
                }
                return false;
            }
        });
        DialogHelper.applyDialogStyle(versionUpdateDialog);
        addManagedDialog(versionUpdateDialog);
        if (!isFinishing()) {
            versionUpdateDialog.show();
        }
    }

    @Override
    public void startCheckUpdateAPK() {
        // Built on the calling thread, which is the main thread when the dialog's update button
        // runs this; message codes 0 to 3 all finish the activity, and other codes are ignored.
        Handler updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        finish();
                        break;
                }
            }
        };

        // Started from OOBE the check is skipped and the activity finishes; otherwise the
        // new-version broadcast is registered before the check begins.
        if (!DataAnalyseUtil.isFromOOBE()) {
            registerNewVersionBrd();
            CheckUpdateVersionTools.getInstance(this, updateHandler).startCheckUpdateAPK(false);
        } else {
            finish();
        }
    }

    public final void finishWithInvalidCaller() {
        // Used when the caller's extras cannot be read; the result is error 12 with
        // RESULT_CANCELED.
        final Intent intent = new Intent();
        intent.putExtra("parce", new ErrorStatus(12,
                "callingPackage is invalid"));
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public final void handleFinishForPath() {
        // Handles the bind-third-account dialog's result (request 10007). For Unregister the
        // account center opens; any other path returns OK if the account is now bound and
        // RESULT_CANCELED if not.
        String path = getPathFromIntent();
        if (!TextUtils.isEmpty(path) && UNREGISTER.equals(path)) {
            jumpAccountCenter();
            finish();
        } else {
            setResult((isNotAccountLogin() ? Activity.RESULT_CANCELED : Activity.RESULT_OK), null);
            finish();
        }
    }

    /**
     * Reaches the finger page with startway 20 through jumpFingerAuthWithWay; unbound accounts get
     * the bind dialog first.
     */
    class VerifyPwdCloseLockScreen implements Path2Actvity {
        public static final String PATH = "VerifyPwd.CloseLockScreen";

        public VerifyPwdCloseLockScreen() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpFingerAuthWithWay(LOCK_SCREEN_FINGER_VERIFY);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    /**
     * Passes ADD_TCST_FINGER_VERIFY, so the finger page receives startway 19.
     */
    class VerifyPwdChangeLockScreen implements Path2Actvity {
        public static final String PATH = "VerifyPwd.ChangeLockScreen";

        public VerifyPwdChangeLockScreen() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                jumpFingerAuthWithWay(ADD_TCST_FINGER_VERIFY);
            }
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    public final void jumpFingerAuthWithWay(int startWay) {
        // Returns with no result when there is no launching intent.
        if (getIntent() == null) {
            return;
        }

        try {
            Intent intent = getIntent();
            // The activity's own launching intent is retargeted and reused, so its data and extras
            // reach the finger page, and later getIntent calls see the changed class and extras.
            // Request VERIFY_PWD returns to handlePasswordVerifyResult.
            intent.putExtra("callingpackage", mCallingPackageName);
            intent.setClass(this, FingerAuthActivity.class);
            intent.putExtra("startway",
                    (startWay == ADD_TCST_FINGER_VERIFY) ? 19 : 20);
            startActivityForResult(intent, VERIFY_PWD);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    class VerifyPwdAddTCSI implements Path2Actvity {
        public static final String PATH = "VerifyPwdAddTCSI";

        public VerifyPwdAddTCSI() {}

        @Override
        public void jumpActivity() {
            // Each failure returns a code with a reason: 2906 for no network, 2907 for a
            // third-party account, 2902 for no account. returnVerifyFailed already sets
            // RESULT_CANCELED and finishes.
            reportAnalytics(1, PATH, PATH + ": Start");
            if (!BaseUtil.networkIsAvaiable(getApplicationContext())) {
                returnVerifyFailed(2906, "network unvailable");
                finish();
                return;
            }
            hwAccount = HwIDMemCache.getInstance(UnifyExportActivity.this).getHwAccount();
            if (hwAccount != null) {
                IHwAccountManager accountManager = HwAccountManagerBuilder.getInstance(UnifyExportActivity.this);
                // The account type is taken from the account manager's stored user data rather
                // than from hwAccount.
                boolean isThirdAccount = BaseUtil.isThirdAccount(accountManager.getUserData(UnifyExportActivity.this,
                        hwAccount.getAccountName(), "accountType", false, false));
                if (isThirdAccount) {
                    LogX.i(TAG, "not support third account.", true);
                    returnVerifyFailed(2907, "unsupport third account");
                    finish();
                    return;
                }

                // A locally valid token goes on to a server check; otherwise the password login
                // page opens, and its success returns the token through handleLoginByPwdResult.
                if (AccountTools.isTokenValidLocal(UnifyExportActivity.this)) {
                    checkServiceToken();
                } else {
                    jumpLoginByPasswordActivity(HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal());
                }
            } else {
                LogX.i(TAG, "unlogin", true);
                reportAnalytics(0, PATH, PATH + ": Failed");
                returnVerifyFailed(2902, "account not login");
            }

        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return true;
        }
    }

    class LogoutWithResetFlag implements Path2Actvity {
        public static final String PATH = "logout";

        public LogoutWithResetFlag() {}

        @Override
        public void jumpActivity() {
            reportAnalytics(1, PATH, PATH + ": Start");
            // Runs only with an account whose user id is non-empty; otherwise it returns code 2902
            // with reason "account not login", without the ErrorStatus extra.
            if (hwAccount == null || hwAccount.getUserIdByAccount().isEmpty()) {
                Intent resultIntent = new Intent();
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("resultCode", 2902);
                resultBundle.putString("reason", "account not login");
                resultIntent.putExtras(resultBundle);
                setResult(RESULT_CANCELED, resultIntent);
                finish();
                LogX.i(TAG, "LogoutWithResetFlag mHwAccount is null.", true);
                return;
            }

            jumpLogoutAccount();
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return true;
        }
    }

    public final void jumpFingerAuthActivity() {
        // startway 21 marks this verification; request 10036 returns the token on success and the
        // child's code otherwise.
        LogX.i(TAG, "jumpFingerAuthActivity", true);
        Intent tempIntent = AccountIntentFactory.createVerifyPasswordIntent();
        tempIntent.putExtra("startway", 21);
        startActivityForResult(tempIntent, 10036);
    }

    public final void jumpLogoutAccount() {
        LogX.i(TAG, "jumpLogoutAccountActivity", true);
        try {
            // RESET_FLAG, VERIFY_HEALTH and VERIFY_PWD are copied from the caller with defaults 0,
            // false and false; any exception while reading them returns 2902 with reason "get
            // intent exception.".
            int resetFlag = getIntent().getIntExtra("RESET_FLAG", 0);
            boolean verifyHealth = getIntent().getBooleanExtra("VERIFY_HEALTH", false);
            boolean verifyPwd = getIntent().getBooleanExtra("VERIFY_PWD", false);
            Intent startIntent = BundleIntentFactory.createLogoutIntent(resetFlag);
            startIntent.putExtra("VERIFY_HEALTH", verifyHealth);
            startIntent.putExtra("VERIFY_PWD", verifyPwd);
            startIntent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(startIntent, LOGOUT_REQUEST_CODE);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
            Intent resultIntent = new Intent();
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("resultCode", 2902);
            resultBundle.putString("reason", "get intent exception.");
            resultIntent.putExtras(resultBundle);
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    public final void handleLogoutResult(int resultCode) {
        // Reported under its own message id, with the child's result code and no calling package.
        HiAnalyticsUtil.getInstance().report(
                907114730,
                resultCode, "UnifyExport LogoutWithResetFlag out, resultCode:" + resultCode,
                null, mTransID);
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK, null);
            finish();
        } else {
            // Any non-OK code is passed back as resultCode inside a RESULT_CANCELED intent;
            // example: a cancelled logout page gives resultCode 0 with reason "user cancel".
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", resultCode);
            bundle.putString("reason", "user cancel");
            Intent resultIntent = new Intent();
            resultIntent.putExtras(bundle);
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    public final void checkServiceToken() {
        LogX.i(TAG, "checkServiceToken", true);
        // Without a cached account the method returns and nothing else happens, which leaves the
        // activity open.
        HwAccount hwAccountTem = HwIDMemCache.getInstance(UnifyExportActivity.this).getHwAccount();
        if (hwAccountTem == null) {
            LogX.e(TAG, "hwAccount is null.", true);
            return;
        }

        final HttpRequest spHttpRequest = new ServiceTokenAuthRequest(UnifyExportActivity.this,
                HwAccountConstants.HWID_APPID, hwAccountTem.getTokenOrST(),
                hwAccountTem.getSiteIdByAccount());

        String reqScene = " VerifyPwdAddTCSI called stauth ClientId: "
                + CoreApiClient.getInstance().getAppID();
        spHttpRequest.setReqSceneMsg(reqScene);

        // The service-token request goes through RequestAgent. Success opens the finger
        // verification; failure first stores token status "1" and then asks the server about this
        // device.
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, spHttpRequest, new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "checkServiceToken onFail.", true);
                AccountTools.saveTokenStatus(UnifyExportActivity.this, "1");
                checkDeviceRequest();
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "checkServiceToken onSuccess.", true);
                jumpFingerAuthActivity();
            }
        }).build());
    }

    public final void returnVerifyFailed(int code, String reason) {
        // Always ends the activity with RESULT_CANCELED, carrying the code and reason in the
        // extras.
        LogX.i(TAG, "returnVerifyPwdAddTCSIFailed code = " + code, true);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", code);
        bundle.putString("reason", reason);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public void checkDeviceRequest() {
        LogX.i(TAG, "checkDeviceRequst", true);
        HwAccount account = mHwIDContext.getHwAccount();
        if (account == null) {
            LogX.e(TAG, "doCheckDeviceRequst hwAccount == null return", true);
            return;
        }

        // Checks the account against the server with the fixed type argument 7 and the account's
        // site.
        HttpRequest spHttpRequest = new CheckDeviceRequest(UnifyExportActivity.this,
                account.getAccountName(), account.getAccountType(), String.valueOf(7));
        spHttpRequest.setGlobalSiteId(account.getSiteIdByAccount());
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, spHttpRequest, new RequestCallback(this) {
            @Override
            public void onFail(Bundle result) {
                // One specific server error code removes the account; any other failure falls back
                // to the password login page.
                ErrorStatus errorStatus = result.getParcelable("requestError");
                LogX.i(TAG, "set checkDeviceRequest onFail:" + errorStatus.getErrorCode(), true);
                if (70002001 == errorStatus.getErrorCode()) {
                    removeAccount();
                } else {
                    jumpLoginByPasswordActivity(HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal());
                }
            }

            @Override
            public void onSuccess(Bundle result) {
                // A missing bindDeviceFlag defaults to "2", so an empty reply takes the removal
                // branch just like an explicit "2"; any other value opens password login.
                String indexCodes = result.getString("bindDeviceFlag", String.valueOf(2));
                LogX.i(TAG, "device bind flag : " + indexCodes, true);
                if (TextUtils.equals(indexCodes, String.valueOf(2))) {
                    removeAccount();
                } else {
                    jumpLoginByPasswordActivity(HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal());
                }
            }
        }).build());
    }

    public final void removeAccount() {
        LogX.i(TAG, "removeAccount need to quit account", true);
        HwAccount account = mHwIDContext.getHwAccount();
        IHwAccountManager manager = HwAccountManagerBuilder.getInstance(UnifyExportActivity.this);
        // Removal runs only when the manager still reports the account as logged in; the removal
        // broadcast is turned off first, and afterRemoved returns code 2902. If the account is not
        // logged in, nothing is done here.
        if (manager.isAccountAlreadyLogin(UnifyExportActivity.this, account.getAccountName())) {
            BaseUtil.setSendRemoveAccountBroadcast(UnifyExportActivity.this, false);
            manager.removeAccount(UnifyExportActivity.this, account.getAccountName(), null,
                    new HwIDAccountRemoveCallback(UnifyExportActivity.this, false, false) {
                        @Override
                        public void afterRemoved() {
                            returnVerifyFailed(2902, "account not login");
                        }
                    });
        }
    }

    public final void jumpForgetPassword() {
        int loginChannel;
        int reqClientType;
        int isOOBE;
        try {
            // Defaults: the default channel code for loginChannel and client type 7.
            loginChannel = getIntent().getIntExtra("loginChannel",
                    7000000);
            reqClientType = getIntent().getIntExtra("reqClientType",
                    7);
            // Because the default is true, an intent with no isOOBE extra counts as OOBE:
            // oobeStatus becomes 1 and the OOBE start way is set below.
            isOOBE = getIntent().getBooleanExtra("isOOBE", true) ? 1 : 0;
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
            finish();
            return;
        }
        String currentTransID = BaseUtil.createNewTransID(getApplicationContext());
        Bundle extra = new Bundle();
        extra.putString("transID", currentTransID);
        extra.putString("requestTokenType",
                BaseUtil.getBusinessPackageName(this));
        extra.putString("isForgetPwd", "1");
        extra.putInt("oobeStatus", isOOBE);
        extra.putString("callingpackage", mCallingPackageName);
        extra.putString("srcscenid",
                "100002");
        if (isOOBE != 0) {
            DataAnalyseUtil.setStartFromWay(HwAccountConstants.StartActivityWay.FromOOBE);
        }
        SelfServiceData selfServiceData;
        // A channel_id from the URI overrides the loginChannel extra.
        if (!TextUtils.isEmpty(channelId)) {
            selfServiceData = ForgetData.create(getApplicationContext(), channelId);
        } else {
            selfServiceData = ForgetData.create(getApplicationContext(), String.valueOf(loginChannel));
        }
        selfServiceData.setReqClientType(reqClientType);
        // Request 70001 has no branch of its own and finishes through
        // handleActivityResultDispatch.
        SelfServiceLauncher.startSelfService(UnifyExportActivity.this, selfServiceData, false,
                70001, extra);
    }

    public final void returnTcisResult(Intent data) {
        LogX.i(TAG, "returnVerifyPwdAddTCSIResult", true);
        // Always returns RESULT_OK. With null data the token is an empty string; when the extras
        // lack allowTCISToken, Bundle.getString yields null and null is sent back.
        String tcsi = "";
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                tcsi = bundle.getString("allowTCISToken");
            }
            if (TextUtils.isEmpty(tcsi)) {
                LogX.i(TAG, "AllowTCISToken is empty ", true);
            }
        }

        Intent tcsiBackIntent = new Intent();
        Bundle newBundle = new Bundle();
        newBundle.putString("allowTCISToken", tcsi);
        tcsiBackIntent.putExtras(newBundle);
        setResult(RESULT_OK, tcsiBackIntent);
        finish();
    }

    /**
     * Unbound accounts get the bind dialog; bound ones request the real-name resource, and only an
     * error finishes the activity.
     */
    class QrCodeRealNameVerify implements Path2Actvity {

        public static final String PATH = "qrCodeRealNameVerify";

        public QrCodeRealNameVerify() {}

        @Override
        public void jumpActivity() {
            if (isNotAccountLogin()) {
                showThirdAccountDialog();
            } else {
                execGetResourceUse();
            }
        }

        private void execGetResourceUse() {
            // Requests the "realName" resource with type 1; ResourceUseCaseCallback forwards the
            // outcome to the listener here.
            executeGetResourceRequest(new ResourceUseCaseCallback.Listener() {

                @Override
                public void onSucces(Bundle data) {
                    LogX.i(TAG, "executeGetResourceRequest onSucces", true);
                }

                @Override
                public void onError(Bundle data) {
                    LogX.i(TAG, "executeGetResourceRequest onError", true);
                    finish();
                }
            });
        }

        private String getUrl() {
            Intent intent = getIntent();
            if (intent == null) {
                return null;
            }
            String value = null;
            try {
                value = getIntent().getStringExtra("qrcode_intent_key");
            } catch (Exception e) {
                LogX.i(TAG, e.getClass().getSimpleName(), true);
            }
            return value;
        }

        @Override
        public boolean needCheckCallingAPPSign() {
            return false;
        }
    }

    // source 1 reads the cached user info, 3 fetches it from the network
    public final void executeGetUserInfo(int source, IGetUserInfoCallback callback) {
        LogX.i(TAG, "executeGetUserInfo:" + source, true);
        // Requires hwAccount, whose user id keys the request; the second value is a fixed query
        // flag for GetUserInfo. Results reach the callback through GetUserInfoUseCaseCallback.
        GetUserInfo.RequestValues value = new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1111000000, source);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), value,
                new GetUserInfoUseCaseCallback(callback));
    }

    public void executeGetResourceRequest(ResourceUseCaseCallback.Listener callback) {
        GetResourceCase.RequestValues requestValue = new GetResourceCase.RequestValues("realName", 1);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetResourceCase(), requestValue, new ResourceUseCaseCallback(callback));
    }

    /**
     * jumpActivity starts a path's flow. needCheckCallingAPPSign decides whether jumpWithSignCheck
     * runs AuthBySign before calling it.
     */
    interface Path2Actvity {
        void jumpActivity();

        boolean needCheckCallingAPPSign();
    }

    /**
     * Callers pair a cached read with a network retry in onError; onSucces may receive nulls for
     * any of its arguments.
     */
    interface IGetUserInfoCallback {
        void onSucces(UserInfo userInfo, ArrayList<UserAccountInfo> accountsInfo, ArrayList<DeviceInfo> devices, UserLoginInfo userLoginInfo);

        void onError(Bundle bundle);
    }

    class GetUserInfoUseCaseCallback implements UseCase.UseCaseCallback {
        public IGetUserInfoCallback callback;

        public GetUserInfoUseCaseCallback(IGetUserInfoCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // The response bundle is unpacked into user, account, device and login info; a null
            // bundle reaches neither callback method, so the waiting flow never continues.
            if (bundle != null) {
                LogX.i(TAG, "GetUserInfoUseCaseCallback " + resultStatus, true);
                ArrayList<UserAccountInfo> accountsInfo = bundle
                        .getParcelableArrayList("accountsInfo");
                ArrayList<DeviceInfo> devices = bundle
                        .getParcelableArrayList("devicesInfo");
                UserInfo userInfo = bundle
                        .getParcelable("userInfo");
                UserLoginInfo userLoginInfo = bundle
                        .getParcelable("userLoginInfo");
                callback.onSucces(userInfo, accountsInfo, devices, userLoginInfo);
            }
        }

        @Override
        public void onError(Bundle bundle) {
            callback.onError(bundle);
        }
    }
}
