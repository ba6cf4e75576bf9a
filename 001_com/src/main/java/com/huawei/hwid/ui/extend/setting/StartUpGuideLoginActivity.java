/*
 * Drives a login screen used during device setup and from settings. Click listeners, a message
 * Handler and a configuration callback read and write the activity's public fields through
 * StartUpGuideLoginActivity.this. From there they start the password, SMS, QR, self-service and
 * account-introduction flows, and the opened screens report back under the request codes declared
 * here. A back press first steps back through the SMS and account-check views and only then
 * finishes. Helper methods validate the typed account, check for an existing system account,
 * choose between the personal center and the account center, and let the user pick between two
 * phone numbers.
 */
package com.huawei.hwid.ui.extend.setting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.IpCountryUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.EncounterProblemData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.third.ThirdAccountLogin;
import com.huawei.hwid.third.ThirdAccountManager;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import com.huawei.hwid.ui.common.login.LoginUserNameEditor;
import support.core.base.ui.helper.DialogHelper;
import support.core.base.ui.helper.AccountDeleter;
import support.core.base.ui.helper.ChildModeHelper;
import support.core.login.center.MyCenterJumpUtil;
import support.core.login.AccountIntentFactory;
import support.core.login.ConfigurationChangeCallback;
import support.core.callback.LoginCallback;
import java.util.ArrayList;

public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback {
    /**
     * Matches the numbers mBackListener compares mCurrentUiStatus with: a back press in status 2
     * returns to status 1 instead of finishing the activity.
     */
    public static final int CHECK_ACCOUNT = 1;

    public static final int LOGIN_BY_PASSWORD = 2;

    /**
     * Request codes for startActivityForResult: REQ_CODE_SELF_SERVICE goes with the self-service
     * page opened by mReportProblemListener, and REUEST_CODE_NO_OR_FORGET_HONOR_ID with the
     * introduction page opened by noOrForgetHonorIDListener.
     */
    public static final int REQ_CODE_FORGET_OR_REGISTER = 2003;

    public static final int REQ_CODE_SELF_SERVICE = 2002;

    public static final int REQ_WEI_XIN_FAST_LOGIN = 2004;

    public static final int REUEST_CODE_NO_OR_FORGET_HONOR_ID = 9876;

    public static final int SDK_TYPE = 0;

    public static final String TAG = "StartUpGuideLoginActivity";

    public TextView changeEnv;

    public ErrorStatus errorStatus;

    public ArrayList<HistoryAccountData> historyAccounts;

    public boolean isFinishToLoginBySms;

    public boolean isFromFidoLogin;

    public LinearLayout llBtnLogin;

    public String mAccountAnonymous;

    public String mAccountName;

    public Bundle mBundle;

    public LinearLayout mCheckAccountContent;

    public LoginUserNameEditor mCheckAccountEdit;

    public String mCheckAccountType;

    public String mCurrentHc;

    public String mDeviceUsedStatus;

    public LinearLayout mLineReportProblem;

    public int mLoginSiteId;

    public String mNickName;

    public String mOperateDes;

    public TextView mOtherLoginView;

    public boolean mPasswordExit;

    public boolean mPhoneExit;

    public ImageView mQrView;

    public LinearLayout mRegisterLayout;

    /**
     * Created on the first call to addKeyBoardChangeListener and reused on later calls.
     */
    public SoftKeyBoardListener mSoftKeyBoardListener;

    public boolean mSupportComponent;

    public LinearLayout mThirdAccountView;

    public TextView mTvNoOrForgetHonorId;

    public UseCaseHandler mUseCaseHandler;

    public String mUserAccountExit;

    public LinearLayout mWelcomeContent;

    /**
     * The two numbers offered by createPhoneNumberSelectDialog; phoneNumber1 is the preselected
     * choice.
     */
    public String phoneNumber1;

    public String phoneNumber2;

    public boolean shouledChangeToCheckAccount;

    public ThirdAccountLogin thirdAccountLogin;

    public ThirdAccountManager thirdAccountManager;

    public TextView tvGetPhoneNumber;

    public TextView tvNoOrForgetHonorId;

    public HwAccount mHwAccount = null;

    public TextView mSkipBtn = null;

    public RelativeLayout mStepperLayout = null;

    public TextView mBackBtn = null;

    public Button loginBtn = null;

    public Button nextBtn = null;

    public String mRegisteredPhoneNumber = "";

    public boolean mIsFromLoginOrRegisterBySms = false;

    public TextView mReportProblem = null;

    public String mUserId = "";

    public String mRequestTokenType = "";

    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;

    public BaseActivity.RequestType requestType = BaseActivity.RequestType.Default;

    public Intent mIntent = new Intent();

    public boolean onlyRegisterPhone = false;

    public boolean pushLoginType = false;

    public AlertDialog permissionTipDialog = null;

    public boolean goToSettings = false;

    public boolean isStartForGoToAccountCenter = true;

    public boolean isGoToAccountCenterLoginSuc = true;

    public boolean mIsFromAboveEMUI80 = false;

    public boolean isShowHistoryAccount = true;

    public boolean mIsSupportGoogle = true;

    public boolean mIsSupportOneKey = false;

    public boolean mIsFromOneKeyLoadingError = false;

    public boolean isOnConfig = false;

    public boolean mIsFromQrLogin = false;

    public boolean mIsFromOneKeyLogin = false;

    public int loginScene = -1;

    public boolean isLoadHistory = true;

    public TextView mLoginBySmsTxt = null;

    public String phoneFromSMSLogin = null;

    public boolean isLoginBySMS = false;

    public boolean isReturnFromOnekey = false;

    public boolean isLoginByPWD = false;

    public int joinCircleSuccess = 0;

    public boolean isVerifyPwdFinish = false;

    public boolean isLoginBySmsUserNameNotExist = false;

    public boolean mLoginFromSetting = false;

    public AlertDialog mDialog = null;

    /**
     * Passed to AccountIntentFactory.getLoginBySmsIntent when checkNeedJumpOnekeyLogin opens the
     * SMS login screen.
     */
    public int which = 0;

    public boolean isFromOOBELogin = false;

    public String userNameString = "";

    public String pwdString = "";

    public boolean hasShowRootDialog = false;

    /**
     * Starts at 0; mBackListener treats 2 specially and moves back to 1.
     */
    public int mCurrentUiStatus = 0;

    public final int REQUEST_ADD_PSW = 6363;

    /**
     * Default account type, replaced in checkAccountStatus by BaseUtil.checkAccountType for the
     * trimmed input before it goes to the presenter.
     */
    public String mAccountType = "2";

    // 100: history accounts loaded; 10001: global files downloaded, refresh QR entry visibility
    public Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            // Any what other than 100 or 10001 skips both branches and only reaches
            // super.handleMessage.
            int i = message.what;
            if (i != 100) {
                if (i == 10001) {
                    LogX.i("StartUpGuideLoginActivity", "handleMessage -- DOWNLOAD_GLOBAL_FILES", true);
                    if (StartUpGuideLoginActivity.this.mQrView != null) {
                        // The QR entry shows only when the scan SDK config is on and isNewSCENE is
                        // false. INVISIBLE rather than GONE keeps its layout space, so the
                        // surrounding views do not shift.
                        if (IpCountryUtil.getScanSdkCfg()) {
                            StartUpGuideLoginActivity.this.mQrView.setVisibility(View.VISIBLE);
                            StartUpGuideLoginActivity startUpGuideLoginActivity = StartUpGuideLoginActivity.this;
                            if (startUpGuideLoginActivity.isNewSCENE) {
                                // In the new scene the QR entry is hidden again right after being
                                // made visible, so the scene flag overrides the config result.
                                startUpGuideLoginActivity.mQrView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            StartUpGuideLoginActivity.this.mQrView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        LogX.i("StartUpGuideLoginActivity", "handleMessage -- DOWNLOAD_GLOBAL_FILES  mQrView is null", true);
                    }
                }
            } else {
                // The sender must put an ArrayList in message.obj; any other type fails this cast
                // before initHistoryUI rebuilds the history view.
                StartUpGuideLoginActivity.this.mLoginedNames = (ArrayList) message.obj;
                StartUpGuideLoginActivity.this.initHistoryUI();
            }
            // Runs for every message, whichever branch was taken.
            super.handleMessage(message);
        }
    };

    public View.OnClickListener noOrForgetHonorIDListener = new View.OnClickListener() {
        // Forwards the login level and token type to the introduction page. code_login is added
        // only in the new scene, and the result returns under request code 9876.
        public void onClick(View view) {
            Intent intent = new Intent(StartUpGuideLoginActivity.this, StartUpGuideOobeHonorIntroductionActivity.class);
            intent.putExtra("sL", StartUpGuideLoginActivity.this.mLoginLevel);
            intent.putExtra("requestTokenType", StartUpGuideLoginActivity.this.getRequestTokenType());
            if (StartUpGuideLoginActivity.this.isNewSCENE) {
                intent.putExtra("code_login", true);
            }
            StartUpGuideLoginActivity.this.startActivityForResult(intent, StartUpGuideLoginActivity.REUEST_CODE_NO_OR_FORGET_HONOR_ID);
        }
    };

    public View.OnClickListener mBackListener = new View.OnClickListener() {
        public void onClick(View view) {
            // While isFinishToLoginBySms is set, back reopens SMS login and flags the switch to
            // the account-check view instead of finishing.
            if (StartUpGuideLoginActivity.this.isFinishToLoginBySms) {
                StartUpGuideLoginActivity.this.shouledChangeToCheckAccount = true;
                StartUpGuideLoginActivity startUpGuideLoginActivity = StartUpGuideLoginActivity.this;
                startUpGuideLoginActivity.goToLoginBySmsActivity(startUpGuideLoginActivity.mLoginLevel);
                return;
            }
            // From the password step (status 2), back returns to the account-check step (status 1)
            // and keeps the activity open.
            if (StartUpGuideLoginActivity.this.mCurrentUiStatus == 2) {
                StartUpGuideLoginActivity.this.showViewByStatus(1, false);
                return;
            }
            LogX.i("StartUpGuideLoginActivity", "mBackListener click and finish StartUpGuideLoginActivity", true);
            StartUpGuideLoginActivity startUpGuideLoginActivity2 = StartUpGuideLoginActivity.this;
            // A fresh TransInfo with the caller's package is built before the exit event is
            // reported, so the report carries this page's transaction id.
            startUpGuideLoginActivity2.mTransInfo = new TransInfo(startUpGuideLoginActivity2.mTransID, "loginbyaccount", BaseUtil.getCallAppPackageName(startUpGuideLoginActivity2.getIntent(), StartUpGuideLoginActivity.this));
            StartUpGuideLoginActivity startUpGuideLoginActivity3 = StartUpGuideLoginActivity.this;
            StartUpGuideLoginActivity.this.mOperateDes = "out page StartUpGuideLoginActivity";
            HiAnalyticsUtil.getInstance().report(907114721, startUpGuideLoginActivity3.mTransInfo, StartUpGuideLoginActivity.this.mOperateDes);
            StartUpGuideLoginActivity.this.finish();
        }
    };

    public View.OnClickListener mReportProblemListener = new View.OnClickListener() {
        public void onClick(View view) {
            LogX.i("StartUpGuideLoginActivity", "mReportProblemListener", true);
            StartUpGuideLoginActivity.this.startReport("HWID_CLICK_LOGIN_REPORT_ISSUES");
            // The self-service page gets the user account bundle plus the calling package, and its
            // result comes back under REQ_CODE_SELF_SERVICE (2002).
            Bundle createUserAccountBundle = StartUpGuideLoginActivity.this.createUserAccountBundle();
            createUserAccountBundle.putString("callingpackage", StartUpGuideLoginActivity.this.getCallingPackageName());
            StartUpGuideLoginActivity startUpGuideLoginActivity = StartUpGuideLoginActivity.this;
            AccountDeleter.startSelfServicePage(startUpGuideLoginActivity, EncounterProblemData.newInstance(startUpGuideLoginActivity, "7000800", 0, ""), StartUpGuideLoginActivity.this.isFromChooseAccount, StartUpGuideLoginActivity.REQ_CODE_SELF_SERVICE, createUserAccountBundle);
            StartUpGuideLoginActivity.this.loginProcessReport("click " + "report problem");
        }
    };

    public View.OnClickListener loginBtnListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Above API 22 the read-phone-state permission is checked with request code 10016.
            // When the check returns false, this click stops here and does not log in.
            if (Build.VERSION.SDK_INT > 22 && !StartUpGuideLoginActivity.this.checkReadPhoneStatePermission(10016)) {
                return;
            }
            StartUpGuideLoginActivity startUpGuideLoginActivity = StartUpGuideLoginActivity.this;
            startUpGuideLoginActivity.mOperateDes = "click login button";
            HiAnalyticsUtil.getInstance().report(907114720, startUpGuideLoginActivity.mTransInfo, StartUpGuideLoginActivity.this.mOperateDes);
            // Both flags are set before doLoginClick so the login path it starts sees a password
            // login. ChildModeHelper.loginByPassword is static and shared beyond this instance.
            StartUpGuideLoginActivity.this.mIsLoginByPWD = true;
            ChildModeHelper.loginByPassword = true;
            StartUpGuideLoginActivity.this.doLoginClick();
        }
    };

    public View.OnClickListener mOtherLoginListener = new View.OnClickListener() {
        public void onClick(View view) {
            LogX.i("StartUpGuideLoginActivity", "mOtherLoginListener otherWayLoginDialog", true);
            StartUpGuideLoginActivity.this.otherWayLoginDialog();
        }
    };

    public View.OnClickListener mLoginBySmsTxtListener = new View.OnClickListener() {
        public void onClick(View view) {
            StartUpGuideLoginActivity startUpGuideLoginActivity = StartUpGuideLoginActivity.this;
            startUpGuideLoginActivity.goToLoginBySmsActivity(startUpGuideLoginActivity.mLoginLevel);
        }
    };

    public View.OnClickListener mCheckAccountStatusListener = new View.OnClickListener() {
        public void onClick(View view) {
            StartUpGuideLoginActivity.this.checkAccountStatus();
        }
    };

    public ConfigurationChangeCallback configChangedCallBack = new ConfigurationChangeCallback() {
        public void doConfigurationChange(Activity activity) {
            // Any Throwable from rebuilding the views after a configuration change is caught and
            // logged by class name only, so the activity keeps running with its current views.
            try {
                StartUpGuideLoginActivity.this.setConfigChangeView();
            } catch (Throwable th) {
                StringBuilder sb = new StringBuilder();
                sb.append("doOnConfigChanged error ");
                sb.append(th.getClass().getSimpleName());
                LogX.i("StartUpGuideLoginActivity", sb.toString(), true);
            }
        }
    };

    public View.OnClickListener mQrListener = new View.OnClickListener() {
        public void onClick(View view) {
            LogX.i("StartUpGuideLoginActivity", "mQrListener", true);
            StartUpGuideLoginActivity.this.jumpQrLogin(false);
        }
    };

    public View.OnClickListener mSkipBtnListener = new View.OnClickListener() {
        public void onClick(View view) {
            LogX.i("StartUpGuideLoginActivity", "mSkipBtnListener click", true);
            // After a one-key login, skip just closes this screen; otherwise the setup skip flow
            // runs.
            if (StartUpGuideLoginActivity.this.mIsFromOneKeyLogin) {
                StartUpGuideLoginActivity.this.finish();
            } else {
                StartUpGuideLoginActivity.this.oobeSkip();
            }
        }
    };

    public View.OnClickListener mGetPhoneNumberListener = new View.OnClickListener() {
        public void onClick(View view) {
            // The keyboard is hidden before the phone number dialog is filled and shown.
            StartUpGuideLoginActivity.this.hideSoftInput();
            StartUpGuideLoginActivity.this.fillPhoneNumber();
        }
    };

    /**
     * Only dismisses, so choosing the negative button leaves errorStatus and mBundle untouched.
     */
    public final DialogInterface.OnClickListener mNegtiveListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        }
    };

    public final DialogInterface.OnClickListener mPositiveListener = new DialogInterface.OnClickListener() {
        // Uses errorStatus and mBundle as they are when the button is pressed, so both must be set
        // before the dialog using this listener is shown.
        public void onClick(DialogInterface dialogInterface, int i) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            StartUpGuideLoginActivity startUpGuideLoginActivity = StartUpGuideLoginActivity.this;
            startUpGuideLoginActivity.verifyCode(startUpGuideLoginActivity.errorStatus, startUpGuideLoginActivity.mBundle);
        }
    };

    private void addKeyBoardChangeListener() {
        // On repeat calls the existing listener is kept, its rootViewVisibleHeight is reset to 0,
        // and its callback is replaced below.
        if (this.mSoftKeyBoardListener == null) {
            this.mSoftKeyBoardListener = new SoftKeyBoardListener(this);
        } else {
            LogX.i("StartUpGuideLoginActivity", "keyBoardChangeListener is exists", true);
            this.mSoftKeyBoardListener.rootViewVisibleHeight = 0;
        }
        // While the soft keyboard is up the stepper layout is GONE so the input area gets its
        // space, and it comes back when the keyboard hides. mStepperLayout must be set before a
        // keyboard event arrives.
        this.mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            public void keyBoardHide(int i) {
                StartUpGuideLoginActivity.this.mStepperLayout.setVisibility(View.VISIBLE);
                LogX.i("StartUpGuideLoginActivity", "SoftKeyBoardListener is hide", true);
            }

            public void keyBoardShow(int i) {
                LogX.i("StartUpGuideLoginActivity", "SoftKeyBoardListener is show", true);
                StartUpGuideLoginActivity.this.mStepperLayout.setVisibility(View.GONE);
            }
        });
    }

    private void checkAccountStatus() {
        // Surrounding spaces are dropped, so "  abc " is checked as "abc". Input of only spaces
        // trims to empty and gets the error dialog instead of a presenter call.
        String trim = this.mCheckAccountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }
        this.mAccountType = BaseUtil.checkAccountType(trim);
        this.mLoginBasePresenter.checkAccountStatus(trim, this.mAccountType);
    }

    private boolean checkHasAccountFromFinger() {
        // Returns false only when the screen was opened from the fingerprint flow and the
        // AccountManager already holds an account of this type. It calls returnByFinferprint first
        // in that case. Every other case returns true.
        if (HwAccountConstants.StartActivityWay.FromFingerprint == this.startActivityWay) {
            Account[] accountsByType = AccountManager.get(this).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
            if (!(accountsByType == null || accountsByType.length <= 0)) {
                LogX.i("StartUpGuideLoginActivity", "there has hwid account already, please check bind finger type again", true);
                returnByFinferprint();
                return false;
            }
        }
        return true;
    }

    private void checkJumpMyCenter(int i, Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("mCurrentHc ");
        sb.append(this.mCurrentHc);
        LogX.i("StartUpGuideLoginActivity", sb.toString(), false);
        // The account comes from the memory cache. If none is cached, the method returns without
        // jumping, setting a result or finishing.
        this.mHwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (this.mHwAccount == null) {
            LogX.i("StartUpGuideLoginActivity", "mHwAccount is mull", true);
            return;
        }
        // isJumpMyCenter decides between opening the personal center and the account center. In
        // both branches the activity then finishes.
        if (!MyCenterJumpUtil.isJumpMyCenter(this, this.mCurrentHc, this.mHwAccount, true, "com.android.settings")) {
            LogX.i("StartUpGuideLoginActivity", "mHwAccount is mull and finish StartUpGuideLoginActivity", true);
            startAccountCenter();
        } else {
            LogX.i("StartUpGuideLoginActivity", "jump my center and finish StartUpGuideLoginActivity", true);
            jumpMyCenter();
        }
        // The caller's result code and intent are passed on only when this screen was opened by
        // one-key login.
        if (this.mIsFromOneKeyLogin) {
            setResult(i, intent);
        }
        finish();
    }

    private void checkNeedJumpOnekeyLogin() {
        LogX.i("StartUpGuideLoginActivity", "enter checkNeedJumpOnekeyLogin", true);
        // Nothing happens unless simple login is supported.
        if (isSupportSimpleLogin()) {
            LogX.i("StartUpGuideLoginActivity", "isSupportSimpleLogin jump Login Or Register By SMS", true);
            Intent intent = AccountIntentFactory.getLoginBySmsIntent(this.which, getRequestTokenType());
            // All extras of the incoming intent are copied onto the SMS login intent. The request
            // code is the ordinal of the RequestCode_JUMP_SMS_LOGIN constant.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivityForResult(intent, HwAccountConstants.RequestActivity.RequestCode_JUMP_SMS_LOGIN.ordinal());
        }
    }

    private void createPhoneNumberSelectDialog() {
        final String title = getString(R.string.hwid_string_oobe_select_phone_number_dialog_title);
        // A one-element array lets the anonymous listeners change the chosen number from inside
        // their callbacks. It starts as phoneNumber1, matching the preselected first radio button.
        final String[] strArr = {this.phoneNumber1};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this));
        View inflate = LayoutInflater.from(this).inflate(R.layout.hwid_oobe_get_phone_number_dialog, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_phone_number1);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_phone_number2);
        final RadioButton radioButton = (RadioButton) inflate.findViewById(R.id.rb_1);
        final RadioButton radioButton2 = (RadioButton) inflate.findViewById(R.id.rb_2);
        radioButton.setChecked(true);
        // Each listener checks its own button and unchecks the other explicitly, then records that
        // button's number in strArr[0].
        final View.OnClickListener firstNumberListener = new View.OnClickListener() {
            public void onClick(View view) {
                LogX.i("StartUpGuideLoginActivity", "radioButtonClickListener1", true);
                radioButton.setChecked(true);
                radioButton2.setChecked(false);
                strArr[0] = StartUpGuideLoginActivity.this.phoneNumber1;
            }
        };
        final View.OnClickListener secondNumberListener = new View.OnClickListener() {
            public void onClick(View view) {
                LogX.i("StartUpGuideLoginActivity", "radioButtonClickListener2", true);
                radioButton.setChecked(false);
                radioButton2.setChecked(true);
                strArr[0] = StartUpGuideLoginActivity.this.phoneNumber2;
            }
        };
        // Row layouts and radio buttons share listeners, so tapping a row or its button selects
        // the same number.
        linearLayout.setOnClickListener(firstNumberListener);
        linearLayout2.setOnClickListener(secondNumberListener);
        radioButton.setOnClickListener(firstNumberListener);
        radioButton2.setOnClickListener(secondNumberListener);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_phone_number_1);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_phone_number_2);
        textView.setText(this.phoneNumber1);
        textView2.setText(this.phoneNumber2);
        builder.setView(inflate);
        builder.setTitle(title);
        // OK writes the selected number into the user name field, disables the get-number link so
        // the dialog is not offered again, and moves focus to the password field.
        builder.setPositiveButton(getString(R.string.hwid_string_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                LogX.i("StartUpGuideLoginActivity", "select dialog ok button click", true);
                StartUpGuideLoginActivity.this.mUserNameEdit.setText(strArr[0]);
                StartUpGuideLoginActivity.this.tvGetPhoneNumber.setEnabled(false);
                StartUpGuideLoginActivity.this.mPasswordEdit.requestFocus();
                dialogInterface.dismiss();
            }
        }).setNegativeButton(getString(R.string.hwid_not_allow), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog create = builder.create();
        // Touching outside does not cancel the dialog, so it closes only through one of its two
        // buttons.
        create.setCanceledOnTouchOutside(false);
        // The dialog is registered with the activity before it is prepared and shown without the
        // navigation bar.
        addManagedDialog(create);
        DialogHelper.prepareDialog(create);
        BaseUtil.showDiaglogWithoutNaviBar(create);
    }

    private void dealOneKeyLoginFlag(Intent intent) {
        LogX.i("StartUpGuideLoginActivity", "dealOneKeyLoginFlag", true);
        // A null intent leaves both flags as they were.
        if (intent == null) {
            LogX.i("StartUpGuideLoginActivity", "intent is null", true);
            return;
        }
        boolean isFromOneKey = intent.getBooleanExtra("isfromonekey", false);
        // Overwritten on every call, and set to false when the extra is missing.
        this.isVerifyPwdFinish = intent.getBooleanExtra("isVerifyPwdFinish", false);
        // isReturnFromOnekey is only ever set to true here. A later intent without isfromonekey
        // does not clear it.
        if (isFromOneKey) {
            LogX.i("StartUpGuideLoginActivity", "check login isReturnFromOnekey", true);
            this.isReturnFromOnekey = true;
        }
    }

}
