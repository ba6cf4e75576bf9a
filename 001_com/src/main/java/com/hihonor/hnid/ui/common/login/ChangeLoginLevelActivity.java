/*
 * Verifies the signed-in account again, by password or by SMS code, and then re-runs login through
 * ChangeLoginLevelPresenter using the result. onCreate loads the cached account and reads the
 * launch extras, registers for bus events and builds the presenter. It then calls
 * checkAccountStatus, which asks the server whether the account has a password and shows the
 * password or code dialog fragment to match. The fragments and the presenter call back into this
 * activity through its listener and view interfaces: a password success fetches a server public
 * key before the presenter continues, while a code success may lead to an add-password screen
 * instead. Agreement, guardian-check and bind-phone screens report back through onActivityResult,
 * and most failure paths end in onCancel or exit.
 */
package com.hihonor.hnid.ui.common.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.FingerDialogCallback;
import com.ixdario.fido.asmapi.PasswordDialogListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ItemInfo;
import com.ixdario.fido.asmapi.LoginLevelListener;
import com.ixdario.fido.asmapi.LoginView;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ResultHandler;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SelfServiceIntents;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.eventbus.HnEventBus;
import com.hihonor.eventbus.HnSubscribe;
import com.hihonor.eventbus.HnThreadMode;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.datatype.selfservice.UnfreezeAccountData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyLoginInnerActivity;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.CheckPhoneCase;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Serves as the view for ChangeLoginLevelPresenter and as the callback target of the password and
 * code dialog fragments. Many of the interface methods below are empty or only cancel, because
 * this screen uses just part of the shared login contracts.
 */
@NBSInstrumented
public class ChangeLoginLevelActivity extends Base20Activity implements LoginLevelListener, PasswordDialogListener,
        FingerDialogCallback, ChangeLoginLevelContract.View, LoginView {
    /**
     * Request code of the forget-password flow, checked in onActivityResult.
     */
    private static final int FIND_SECRET = 100;
    /**
     * Request code of the add-password screen.
     */
    private static final int REQUEST_CODE_ADD_PWD = 9;
    /**
     * On RESULT_OK for this request code, an exit report is sent and the activity exits with
     * ifDevLogout set to "1"; any other result code is ignored.
     */
    public static final int REQUEST_CODE_LOGOUT = 101;
    private static final String TAG = "ChangeLoginLevelActivity";
    /**
     * Used both as the fragment-manager tag and as the value written to state, so state records
     * which verifier was shown last.
     */
    private static final String TAG_PWD = "tagPwd";
    private static final String TAG_SMS_CODE = "tagSmsCode";
    /**
     * Read from the launch extras, default false, and passed on to BindPhoneFactory,
     * CommonFailedUtil and the force-bind check in initBindPhone.
     */
    private boolean isFromChooseAccount;
    /**
     * Created lazily, and only when initBindPhone finds that binding is needed. While it is null,
     * dealForceBindPhone does nothing and onActivityResult gives unmatched request codes to no
     * one.
     */
    private BindPhoneFactory mBindPhoneFactory;
    private String mCallPackage;
    /**
     * Login channel from the extras, 7000000 when the extra is absent; handed to the password
     * fragment.
     */
    private int mChannel;
    private CommonFailedUtil mCommonFailedUtil;
    private HnAccount mHnAccount;
    private HnIDContext mHnIDContext;
    /**
     * Set only in initBindPhone. It decides whether a login success or an accepted agreement first
     * goes through phone binding.
     */
    private boolean mIsNeedBindPhone;
    /**
     * Read in initData with "1" passed to LoginLevelUtils as the fallback; setLoginLevel can
     * replace it later.
     */
    private String mLoginLevel;
    /**
     * Created fresh on every startCodeVerify; null if only the password verifier was ever shown.
     */
    private DialogFragment mLoginLevelCodeFragment;
    private DialogFragment mLoginLevelFragment;
    /**
     * Success bundle kept by initBindPhone. requestBindPhone and the agreement branch of
     * onActivityResult later edit it in place.
     */
    private Bundle mLoginSucceedBundle;
    private ChangeLoginLevelPresenter mPresenter;
    /**
     * Password taken from the password verifier's bundle (empty string when missing) and returned
     * to the presenter through getAccountPwd.
     */
    private String mPwd;
    private String mReqClientType;
    private int mSiteIdNotLogin;
    private String mUserId;
    /**
     * Guarded by the synchronized accessor pair below. It is true while the forget-password flow
     * started by onForgetPwd is open.
     */
    private boolean mVerifySuccess = false;
    private boolean showExitBtn;
    private String siteDomain;
    private int siteID;
    private String state;
    private boolean isFromDeepLink = false;
    /**
     * With the value 3, onForgetPwd passes true as startComplain's boolean argument.
     */
    protected int mStartWay = 3;
    /**
     * Set when an agreement result comes back while binding is still pending. It makes
     * requestBindPhone finish through onBackUpdateAgreement instead of building a login account.
     */
    private boolean isFromAgrs = false;

    /**
     * Chooses which verifier to show. An empty account name shows an error dialog and stops here;
     * otherwise CheckPhoneCase runs on the use-case thread pool and its callback picks the dialog.
     */
    private void checkAccountStatus() {
        String accountName = this.mHnAccount.getAccountName();
        if (TextUtils.isEmpty(accountName)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }
        // The account type is derived from the format of the name and sent along with the name and
        // device info.
        String checkAccountType = BaseUtil.checkAccountType(accountName);
        final CheckPhoneCase.RequestValues requestValues = new CheckPhoneCase.RequestValues(DeviceInfo.getDeviceInfo(this), checkAccountType, accountName);
        requestValues.setUserID(this.mHnAccount.getUserIdByAccount());
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new CheckPhoneCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The password dialog appears only when the account has not already passed
                // password verification and the server reports that a password exists; in every
                // other case the SMS code dialog is used.
                boolean hasPassword = bundle.getBoolean("passwordStatus");
                if (!ChangeLoginLevelActivity.this.mHnAccount.isPasswordVerified() && hasPassword) {
                    ChangeLoginLevelActivity.this.startPwdVerify();
                } else {
                    ChangeLoginLevelActivity.this.startCodeVerify();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                // On error the locally cached hasPassword takes the place of the server flag, so
                // the user still gets one of the two verifiers.
                if (!ChangeLoginLevelActivity.this.mHnAccount.isPasswordVerified() && ChangeLoginLevelActivity.this.mHnAccount.hasPassword()) {
                    ChangeLoginLevelActivity.this.startPwdVerify();
                } else {
                    ChangeLoginLevelActivity.this.startCodeVerify();
                }
            }

            @Override
            public void onProcess(Bundle bundle) {
                // Progress bundles are forwarded unchanged to CallbackDefaults.
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });
    }

    /**
     * Builds the no-network dialog but does not show it; it returns null only for a null context.
     * Outside OOBE, both buttons finish the host activity and broadcast a finger-cancel intent
     * limited to the mRequestTokenType package. Inside OOBE, cancel only dismisses, and the
     * settings button opens Wi-Fi setup without finishing.
     */
    private AlertDialog.Builder createNoNetDialog(Context context, String message) {
        if (context == null) {
            LogX.w("ChangeLoginLevelActivity", "createNoNetDialog context is null", true);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context));
        builder.setMessage(message);
        // Captured once, so both listeners act on the OOBE state as it was when the dialog was
        // built.
        boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        if (!isFromOOBE) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    ((Activity) context).finish();
                    Intent intent = new Intent();
                    intent.setPackage(ChangeLoginLevelActivity.this.mRequestTokenType);
                    BroadcastUtil.sendFingerCancelBroadcast(context, intent);
                }
            });
        } else {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.setPositiveButton(R.string.hnid_CloudSetting_btn_network_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (isFromOOBE) {
                    BaseUtil.intentToWifiSetupActivity(context);
                    return;
                }
                BaseUtil.gotoNetSettings(context);
                // The activity is finished only when the context really is an Activity; a plain
                // context just opens the network settings.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                    Intent intent = new Intent();
                    intent.setPackage(ChangeLoginLevelActivity.this.mRequestTokenType);
                    BroadcastUtil.sendFingerCancelBroadcast(context, intent);
                }
            }
        });
        return builder;
    }

    /**
     * Two-button frozen-account dialog. Confirm first checks the network: if it is down, the
     * no-network dialog is shown and confirm stops there. Otherwise it starts the self-service
     * unfreeze screen with channel 7000000 and the global site id, then broadcasts finger-cancel.
     * Cancel dismisses and broadcasts the same cancel intent.
     */
    private AlertDialog.Builder createUnfreezeAccountDialog(final Context context) {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (!BaseUtil.networkIsAvaiable(context)) {
                    AlertDialog.Builder noNetDialog = ChangeLoginLevelActivity.this.createNoNetDialog(context, context.getString(R.string.CS_network_connect_error));
                    if (noNetDialog != null) {
                        DialogHelper2.showDialogSafely(noNetDialog);
                        return;
                    }
                }
                try {
                    context.startActivity(SelfServiceIntents.createSelfServiceIntent(UnfreezeAccountData.createInstance(context, String.valueOf(7000000), BaseUtil.getGlobalSiteId(context), ""), null));
                    Intent intent = new Intent();
                    intent.setPackage(ChangeLoginLevelActivity.this.mRequestTokenType);
                    BroadcastUtil.sendFingerCancelBroadcast(context, intent);
                } catch (Exception e) {
                    LogX.i("ChangeLoginLevelActivity", "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setPackage(ChangeLoginLevelActivity.this.mRequestTokenType);
                BroadcastUtil.sendFingerCancelBroadcast(context, intent);
            }
        };
        return DialogHelper2.createTwoButtonMessageDialog(context, context.getResources().getString(R.string.hnid_string_account_frozen), null, context.getResources().getString(R.string.hnid_string_ok), context.getResources().getString(android.R.string.cancel), confirmListener, cancelListener);
    }

    /**
     * Keeps the verified password for getAccountPwd and moves on to the key fetch, which must
     * finish before the presenter can continue.
     */
    private void doVerifySuccess(Bundle bundle) {
        this.mPwd = bundle.getString("password", "");
        getPublicKeyFromServer();
    }

    /**
     * Shows progress, then fetches the server public key. On success the presenter resolves the
     * site id for login. A failure whose ErrorStatus code is 1007 goes to setError(Bundle); since
     * 1007 is not 70002083, that call ends in onCancel. Any other failure, including a null
     * bundle, shows the retry error dialog.
     */
    private void getPublicKeyFromServer() {
        showProgressDialog();
        LogX.i(TAG, "getPublicKeyFromServer start.", true);
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(ChangeLoginLevelActivity.TAG, "get key onSuccess.", true);
                ChangeLoginLevelActivity.this.mPresenter.getSiteIdForLogin();
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(ChangeLoginLevelActivity.TAG, "get key onFail.", true);
                if (bundle != null && bundle.getParcelable("requestError") != null && 1007 == ((ErrorStatus) bundle.getParcelable("requestError")).getCode()) {
                    ChangeLoginLevelActivity.this.setError(bundle);
                } else {
                    ChangeLoginLevelActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                }
            }
        });
    }

    /**
     * Builds the factory once; later calls keep the first instance along with the site id, domain
     * and choose-account flag it captured from initData. The contract sends progress and dialog
     * handling to the base-class implementations, turns a refused binding into onCancel and
     * failures into handleCommonFailed, while success only dismisses progress.
     */
    private void initBindPhoneFactory() {
        if (this.mBindPhoneFactory != null) {
            return;
        }
        this.mBindPhoneFactory = new BindPhoneFactory(this.siteID, this.siteDomain, this.isFromChooseAccount, true, new BindPhoneFactory.BindPhoneContract() {
            @Override
            public void showProgressDialog() {
                ChangeLoginLevelActivity.super.showProgressDialog();
            }

            @Override
            public void dismissProgressDialog() {
                ChangeLoginLevelActivity.super.dismissProgressDialog();
            }

            @Override
            public void addManagedDialog(Dialog dialog) {
                ChangeLoginLevelActivity.super.addManagedDialog(dialog);
            }

            @Override
            public void notBindAllow() {
                ChangeLoginLevelActivity.this.onCancel();
            }

            @Override
            public void handleBaseCommonFailed(Bundle bundle) {
                ChangeLoginLevelActivity changeLoginLevelActivity = ChangeLoginLevelActivity.this;
                changeLoginLevelActivity.handleCommonFailed(changeLoginLevelActivity, bundle);
            }

            @Override
            public void handleCommonSuccess(Bundle bundle) {
                ChangeLoginLevelActivity.super.dismissProgressDialog();
            }
        });
    }

    /**
     * Must run after mHnAccount is set, as onCreate ensures. Extras fall back to defaults: channel
     * 7000000, showExitBtn true, deepLink and isFromChooseAccount false.
     */
    private void initData() {
        this.mUserId = this.mHnAccount.getUserIdByAccount();
        Intent intent = getIntent();
        // mTransInfo is replaced only when the extras carry a transinfo object; otherwise it keeps
        // the inherited value.
        if (!(intent.getExtras() == null || intent.getExtras().getSerializable("transinfo") == null)) {
            this.mTransInfo = (TransInfo) getIntent().getExtras().getSerializable("transinfo");
        }
        this.mCallPackage = getIntent().getStringExtra("callingpackage");
        this.mReqClientType = getIntent().getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        this.mLoginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        this.mChannel = getIntent().getIntExtra("loginChannel", 7000000);
        this.showExitBtn = getIntent().getBooleanExtra("showExitBtn", true);
        this.isFromDeepLink = getIntent().getBooleanExtra("deepLink", false);
        this.isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
        this.siteDomain = this.mHnAccount.getSiteDomain();
        this.siteID = this.mHnAccount.getSiteIdByAccount();
    }

    /**
     * The activity fills three of the four constructor arguments, then the presenter reads the
     * launch intent itself.
     */
    private void initPresent() {
        ChangeLoginLevelPresenter changeLoginLevelPresenter = new ChangeLoginLevelPresenter(this, this.mHnAccount, this, this);
        this.mPresenter = changeLoginLevelPresenter;
        changeLoginLevelPresenter.init(getIntent());
    }

    /**
     * Paired with setDummyVerifyFlag; both lock on the activity so onPwdSuccess sees the flag set
     * by onForgetPwd and cleared by the FIND_SECRET result.
     */
    private synchronized boolean isVerifySuccess() {
        return this.mVerifySuccess;
    }

    private void onBackUpdateAgreement(boolean isSuccess, Bundle bundle) {
        LogX.i(TAG, "Enter onBackUpdateAgreement", true);
        this.mPresenter.onBackUpdateAgreement(isSuccess, bundle);
    }

    /**
     * Runs when the bind-phone screen returns OK and does nothing if no success bundle was stored.
     * The returned account replaces userName, with the full account preferred and also stored as
     * fullUserAccount: an empty NEW_FULL_USER_ACCOUNT with NEW_USER_ACCOUNT "x" sets only userName
     * to "x".
     */
    private void requestBindPhone(Intent intent) {
        Bundle bundle = this.mLoginSucceedBundle;
        if (bundle == null) {
            LogX.i(TAG, "mLoginSucceedBundle is null", true);
            return;
        }
        // Empties the flag that initBindPhone passed to isNeedForceBindPhone, so the stored bundle
        // no longer asks for binding.
        bundle.putString("flag", "");
        if (intent != null) {
            String newUserAccount = intent.getStringExtra("NEW_USER_ACCOUNT");
            String newFullUserAccount = intent.getStringExtra("NEW_FULL_USER_ACCOUNT");
            if (!TextUtils.isEmpty(newFullUserAccount)) {
                this.mLoginSucceedBundle.putString("userName", newFullUserAccount);
                this.mLoginSucceedBundle.putString("fullUserAccount", newFullUserAccount);
            } else if (!TextUtils.isEmpty(newUserAccount)) {
                this.mLoginSucceedBundle.putString("userName", newUserAccount);
            }
        }
        // On the agreement path the memory cache is written to the database and the agreement
        // result is finished instead of the login.
        if (this.isFromAgrs) {
            HnIDMemCache.getInstance(this).saveCacheToDB();
            onBackUpdateAgreement(true, intent == null ? null : intent.getExtras());
            return;
        }
        HnIDMemCache.getInstance(this).getCachedHnAccount();
        // Builds the account from the edited bundle and caches it. Login finishes through the
        // presenter only if the account is valid and the device holds an account; otherwise the
        // flow cancels through loginBySmsFail.
        HnAccount loginAccount = HnAccount.buildHnAccount(this.mLoginSucceedBundle);
        dismissProgressDialog();
        HnIDMemCache.getInstance(this).saveHnAccount(loginAccount, false);
        if (loginAccount.isValidHnAccount() && BaseUtil.checkHasAccount(ApplicationContext.getInstance().getContext())) {
            this.mPresenter.loginFinish(loginAccount, this.mLoginSucceedBundle);
        } else {
            loginBySmsFail();
        }
    }

    private synchronized void setDummyVerifyFlag(boolean isVerifySuccess) {
        this.mVerifySuccess = isVerifySuccess;
    }

    /**
     * Returns RESULT_OK with the bundle as extras and closes the activity.
     */
    private void setResultData(Bundle bundle) {
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * An empty message falls back to the generic network error text. Every dismissal, including
     * one after a button has already finished the activity, calls onCancel so a result is set. The
     * dialog is managed by the base class and shown only while the activity is not finishing.
     */
    private void showNetWorkErrorDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.CS_network_connect_error);
        }
        AlertDialog.Builder noNetDialog = createNoNetDialog(this, message);
        // The context passed is this activity, never null, so createNoNetDialog returns a builder
        // here.
        noNetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ChangeLoginLevelActivity.this.onCancel();
            }
        });
        Dialog dialog = noNetDialog.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Marks the code verifier as current and shows a new code fragment. On a fresh instance the
     * added, visible and removing checks are all false, so it is shown unless the activity is
     * finishing; an exception from show cancels the activity.
     */
    private void startCodeVerify() {
        this.state = TAG_SMS_CODE;
        this.mLoginLevelCodeFragment = LoginLevelCodeFragment.newInstance(this.mReqClientType, this.showExitBtn);
        if (!this.mLoginLevelCodeFragment.isAdded() && !this.mLoginLevelCodeFragment.isVisible() && !this.mLoginLevelCodeFragment.isRemoving()) {
            if (isFinishing()) {
                LogX.w(TAG, "activity is finishing", true);
                return;
            }
            try {
                this.mLoginLevelCodeFragment.show(getFragmentManager(), TAG_SMS_CODE);
            } catch (Exception unused) {
                LogX.e(TAG, "show code dialog failed", true);
                onCancel();
            }
        }
    }

    /**
     * Any password fragment already under TAG_PWD is removed in the same transaction that shows
     * the new one, so calling this again replaces the dialog instead of stacking a second one. The
     * fragment receives account, user id, calling package, channel, site id, trans ID and
     * exit-button settings.
     */
    private void startPwdVerify() {
        this.state = TAG_PWD;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment shownPwdFragment = getFragmentManager().findFragmentByTag(TAG_PWD);
        if (shownPwdFragment != null) {
            transaction.remove(shownPwdFragment);
        }
        this.mLoginLevelFragment = LoginLevelPwdFragment.newInstance(this.mHnAccount.getAccountName(), this.mHnAccount.getUserIdByAccount(), this.mCallPackage, this.mChannel, getSiteIdNotLoginIn(), this.mTransID, this.mCallPackage, this.showExitBtn, this.mReqClientType);
        if (!this.mLoginLevelFragment.isAdded() && !this.mLoginLevelFragment.isVisible() && !this.mLoginLevelFragment.isRemoving()) {
            if (isFinishing()) {
                LogX.w(TAG, "activity is finishing", true);
                return;
            }
            try {
                this.mLoginLevelFragment.show(transaction, TAG_PWD);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Only logs; adding a password is handled through onAuthCodeSuccess and REQUEST_CODE_ADD_PWD
     * instead.
     */
    @Override
    public void addPassword(String phone, String acc, int siteId) {
        LogX.i(TAG, "addPassword", true);
    }

    /**
     * Left empty; the shared view contract requires it but this activity has nothing to reset.
     */
    @Override
    public void cancelTimeAndResetView() {
    }

    @Override
    public void dealAreaNotSupportLogin(Bundle bundle) {
        showErrorDialog(R.string.hnid_please_login_by_pwd_unlocal, R.string.CS_i_known);
    }

    /**
     * Does nothing unless initBindPhone created the factory. The factory starts the bind flow,
     * whose result returns through onActivityResult when isCheckRequestCode matches.
     */
    public void dealForceBindPhone(Bundle bundle) {
        BindPhoneFactory bindPhoneFactory = this.mBindPhoneFactory;
        if (bindPhoneFactory != null) {
            bindPhoneFactory.dealForceBindPhone(this, bundle, this.mHnAccount.getAccountName());
        }
    }

    /**
     * Hands the bundle and the server's error reason to the presenter's figure verification step.
     */
    @Override
    public void dealRiskTwoStepVerifyStrategy(ErrorStatus errorStatus, Bundle bundle) {
        LogX.i(TAG, "RISK_TWO_STEP_VERIFY", true);
        this.mPresenter.startFigureVerifyCode(bundle, errorStatus.getErrorReason());
    }

    /**
     * Instrumentation hook runs first, then normal dispatch decides the return value.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Empty string or null until a password verification succeeds, because only doVerifySuccess
     * writes mPwd.
     */
    @Override
    public String getAccountPwd() {
        return this.mPwd;
    }

    @Override
    public void getCloudTimeSuccess(String num, Bundle bundle) {
    }

    @Override
    public int getHomeZone() {
        return this.mHnAccount.getHomeZone();
    }

    /**
     * No extra request parameters are supplied for this screen.
     */
    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        return null;
    }

    @Override
    public String getLoginLevel() {
        return this.mLoginLevel;
    }

    @Override
    public String getOauthDomain() {
        return this.mHnAccount.getOauthDomain();
    }

    @Override
    public String getSiteDomain() {
        return this.mHnAccount.getSiteDomain();
    }

    /**
     * Read from the account on every call.
     */
    @Override
    public int getSiteIdNotLoginIn() {
        return this.mHnAccount.getSiteIdByAccount();
    }

    @Override
    public TransInfo getTransInfo() {
        return this.mTransInfo;
    }

    /**
     * A null bundle is logged and ignored. CommonFailedUtil is built once and reused. Its report
     * callbacks go to loginReportRequestFail and loginReportRequestException, which are empty in
     * this class.
     */
    public void handleCommonFailed(Context context, Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
            return;
        }
        if (this.mCommonFailedUtil == null) {
            this.mCommonFailedUtil = new CommonFailedUtil(false, new CommonFailedUtil.CommonFailedContract() {
                @Override
                public void showOverTimeMsg(boolean isFinish) {
                    ChangeLoginLevelActivity.super.showOverTimeMsg(isFinish);
                }

                @Override
                public void commonLoginReportRequestFail(Bundle failBundle, int errorCode, String errorDesc) {
                    ChangeLoginLevelActivity.this.loginReportRequestFail(failBundle, errorCode, errorDesc);
                }

                @Override
                public void commonLoginReportRequestException(Bundle failBundle, int errorCode, String errorDesc) {
                    ChangeLoginLevelActivity.this.loginReportRequestException(failBundle, errorCode, errorDesc);
                }

                @Override
                public void showProgressDialog() {
                    ChangeLoginLevelActivity.super.showProgressDialog();
                }

                @Override
                public void dismissProgressDialog() {
                    ChangeLoginLevelActivity.super.dismissProgressDialog();
                }

                @Override
                public void cleanUpAllDialogs() {
                    ChangeLoginLevelActivity.super.cleanUpAllDialogs();
                }

                @Override
                public void addManagedDialog(Dialog dialog) {
                    ChangeLoginLevelActivity.super.addManagedDialog(dialog);
                }
            });
        }
        this.mCommonFailedUtil.handleCommonFailed(context, bundle, false, this.siteDomain, this.isFromChooseAccount);
    }

    /**
     * Stores the success bundle for requestBindPhone and the agreement branch, then creates the
     * bind factory only when binding is required. A null bundle leaves the earlier state
     * unchanged.
     */
    @Override
    public void initBindPhone(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        this.mLoginSucceedBundle = bundle;
        boolean isNeedForceBindPhone = BaseUtil.isNeedForceBindPhone(bundle.getString("flag"), false, this.isFromChooseAccount);
        this.mIsNeedBindPhone = isNeedForceBindPhone;
        if (isNeedForceBindPhone) {
            initBindPhoneFactory();
        }
    }

    @Override
    public boolean isFromChooseAccount() {
        return this.isFromChooseAccount;
    }

    /**
     * Fixed answers: the shared login code always sees this screen as not third-party, not a new
     * scene and not a simple login.
     */
    @Override
    public boolean isFromThird(int startWay) {
        return false;
    }

    @Override
    public boolean isNewScene() {
        return false;
    }

    @Override
    public boolean isSimpleLogin() {
        return false;
    }

    /**
     * Lets the presenter start screens whose results come back through onActivityResult below.
     */
    @Override
    public void jumpActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void jumpSetPasswordActivity(Bundle bundle, int loginType, String userId) {
    }

    /**
     * Login outcomes this screen does not handle, including the password and recheck calls below,
     * log and cancel.
     */
    @Override
    public void loginByFingerFail() {
        LogX.i(TAG, "loginByFingerFail", true);
        onCancel();
    }

    @Override
    public void loginByPassword(String phone, String pwd, int siteId, String loginToken, UpRspCarrierData tokenStruct) {
        LogX.i(TAG, "loginByPassword", true);
        onCancel();
    }

    @Override
    public void loginByRecheck(Bundle recheckInfo, String userId, String phoneNumber, int accountType, UpRspCarrierData tokenStruct, String pwd) {
        LogX.i(TAG, "loginByRecheck", true);
        onCancel();
    }

    @Override
    public void loginBySmsFail() {
        LogX.i(TAG, "loginBySmsFail", true);
        onCancel();
    }

    /**
     * The null check covers calls that arrive before initPresent has run.
     */
    @Override
    public void loginGetUserAgrs(Bundle bundle, String str, int i, String str2, HnAccount hnAccount) {
        ChangeLoginLevelPresenter changeLoginLevelPresenter = this.mPresenter;
        if (changeLoginLevelPresenter != null) {
            changeLoginLevelPresenter.loginGetUserAgrs(bundle, str, i, str2, hnAccount);
        }
    }

    @Override
    public void loginReportRequestException(Bundle data, int resultCode, String errorReason) {
    }

    @Override
    public void loginReportRequestFail(Bundle data, int resultCode, String errorReason) {
    }

    @Override
    public void loginReportRequestSuccess(String respEncrypt, RequestInfo requestInfo, String path) {
    }

    @Override
    public void loginReportSendRequest(String path, String siteCode) {
    }

    /**
     * Dispatches on request code. The branch order matters: codes not matched by any earlier
     * branch fall through to the bind-phone factory at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The forget-password flag is cleared whatever the result, so a later password success
        // goes on normally; only RESULT_OK notifies listeners with 1001.
        if (FIND_SECRET == requestCode) {
            setDummyVerifyFlag(false);
            if (resultCode == RESULT_OK) {
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
            }
        } else if (REQUEST_CODE_LOGOUT == requestCode) {
            if (RESULT_OK == resultCode) {
                HiAnalyticsUtil.getInstance().onAppExitReport();
                Intent logoutIntent = new Intent();
                logoutIntent.putExtra("ifDevLogout", "1");
                exit(0, logoutIntent);
            }
        } else if (REQUEST_CODE_ADD_PWD == requestCode) {
            // RESULT_OK or 200 with data returns the add-password screen's extras to the caller;
            // any other result exits with an empty intent.
            if ((RESULT_OK == resultCode || 200 == resultCode) && intent != null) {
                setResultData(intent.getExtras());
            } else {
                exit(0, new Intent());
            }
        } else if (8232 == requestCode) {
            if (RESULT_OK == resultCode) {
                DialogFragment codeFragment = this.mLoginLevelCodeFragment;
                if (codeFragment != null && (codeFragment instanceof LoginLevelCodeFragment)) {
                    ((LoginLevelCodeFragment) codeFragment).extHnCloud();
                }
                DialogFragment pwdFragment = this.mLoginLevelFragment;
                if (pwdFragment != null && (pwdFragment instanceof LoginLevelPwdFragment)) {
                    ((LoginLevelPwdFragment) pwdFragment).extHnCloud();
                }
            }
        } else if (8233 == requestCode) {
            // Result of the guardian check started in onChildGetGuardianSuccessHandle. It needs
            // RESULT_OK, extras and a presenter; if the presenter declines to start the child
            // agreement screen, the flow cancels.
            if (intent == null || intent.getExtras() == null || this.mPresenter == null || RESULT_OK != resultCode) {
                LogX.i(TAG, "data == null || mPresenter == null || data.getExtras() == null,resultCode：" + resultCode, true);
                onCancel();
                return;
            }
            Bundle extras = intent.getExtras();
            if (!this.mPresenter.startUpdateChildAgreementActivity(extras)) {
                LogX.i(TAG, "isStartUpdate == false", true);
                onCancel();
            }
        } else if (8230 != requestCode && 2026 != requestCode) {
            // RESULT_OK re-runs user login through the presenter with the returned intent; any
            // other result exits.
            if (306 == requestCode) {
                if (RESULT_OK == resultCode) {
                    this.mPresenter.reUserLogin(resultCode, intent);
                } else {
                    exit(0, new Intent());
                }
            } else {
                // Codes the factory does not claim, or any code when no factory exists, are
                // ignored.
                BindPhoneFactory bindPhoneFactory = this.mBindPhoneFactory;
                if (bindPhoneFactory != null && bindPhoneFactory.isCheckRequestCode(requestCode)) {
                    if (resultCode == RESULT_OK) {
                        requestBindPhone(intent);
                    } else {
                        onCancel();
                    }
                }
            }
        } else if (RESULT_OK == resultCode || resultCode == 201 || resultCode == 200) {
            // Agreement accepted with OK, 201 or 200. If binding is pending, isFromAgrs is set and
            // agrFlags cleared so binding runs first and requestBindPhone finishes the agreement
            // later. The stored bundle is non-null here because mIsNeedBindPhone only becomes true
            // after initBindPhone stores it.
            if (this.mIsNeedBindPhone) {
                this.isFromAgrs = true;
                this.mLoginSucceedBundle.putString("agrFlags", "");
                dealForceBindPhone(this.mLoginSucceedBundle);
                return;
            }
            onBackUpdateAgreement(true, intent == null ? null : intent.getExtras());
        } else {
            // Any other agreement result cancels.
            onCancel();
        }
    }

    /**
     * Handles a successful code verification. Accounts with a password re-login through the
     * presenter using the auth code. Without a password, deep-link launches hand account, device,
     * site, auth code and trans ID back to the caller as RESULT_OK and finish. Other launches open
     * the add-password screen, whose result the REQUEST_CODE_ADD_PWD branch handles.
     */
    @Override
    public void onAuthCodeSuccess(String authCode) {
        if (!this.mHnAccount.hasPassword()) {
            if (this.isFromDeepLink) {
                Intent intent = new Intent();
                intent.putExtra("callingpackage", this.mCallPackage);
                intent.putExtra("reqClientType", this.mReqClientType);
                intent.putExtra("account_name", this.mHnAccount.getAccountName());
                intent.putExtra("site_id", this.mHnAccount.getSiteIdByAccount());
                intent.putExtra("deviceID", this.mHnAccount.getDeviceIdByAccount());
                intent.putExtra("deviceType", this.mHnAccount.getDeviceType());
                intent.putExtra("authcode", authCode);
                intent.putExtra("transID", this.mTransID);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            Intent addPasswordIntent = AccountIntentFactory.getAddPasswordIntent(this.mHnAccount.getAccountName(), this.mCallPackage, this.mReqClientType, this.mHnAccount.getDeviceIdByAccount(), this.mHnAccount.getDeviceType(), this.mHnAccount.getSiteIdByAccount(), authCode);
            addPasswordIntent.putExtra("transID", this.mTransID);
            startActivityForResult(addPasswordIntent, REQUEST_CODE_ADD_PWD);
            return;
        }
        this.mPresenter.reLogin(authCode);
    }

    /**
     * onCancel sets the result before super finishes, so the caller sees the cancel code; an
     * exception from super is only logged.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        onCancel();
        try {
            super.onBackPressed();
        } catch (Exception unused) {
            LogX.e(TAG, "catch Exception!", true);
        }
    }

    @Override
    public void onCancel() {
        // Result is 402 when started from OTA and RESULT_CANCELED otherwise. Every cancel path
        // in this class goes through here.
        setResult(DataAnalyseUtil.isFromOTA() ? 402 : RESULT_CANCELED);
        finish();
    }

    /**
     * A failed guardian lookup goes on as if the account were not a child's, through the agreement
     * update screen.
     */
    @Override
    public void onChildGetGuardianFailedHandle(Bundle bundle, HnAccount hnAccount) {
        LogX.i(TAG, "start onChildGetGuardianFailedHandle", true);
        onNonChildAccountHandle(bundle, hnAccount);
    }

    /**
     * Starts the guardian password check by explicit class name with request code 8233. Guardian
     * ids come from userInfo and topActivity is copied from the launch intent; the login-source
     * flags match those in onNonChildAccountHandle.
     */
    @Override
    public void onChildGetGuardianSuccessHandle(Bundle bundle, HnAccount hnAccount, UserInfo userInfo, boolean isFirstLoginByPhone, boolean isGuardianInfoFromSns) {
        LogX.i(TAG, "start onChildGetGuardianSuccessHandle", true);
        String topActivity = getIntent().getStringExtra("topActivity");
        String guardianUserID = userInfo.getGuardianUserID();
        String guardianAccount = userInfo.getGuardianAccount();
        String guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
        Intent intent = new Intent();
        intent.putExtra("tokenType", HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        intent.putExtra("userName", hnAccount.getAccountName());
        intent.putExtra("userId", hnAccount.getUserIdByAccount());
        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("guardianUserid", guardianUserID);
        intent.putExtra("guardianInfoFromSns", isGuardianInfoFromSns);
        intent.putExtra("key_first_login_by_phone", isFirstLoginByPhone);
        intent.putExtra("siteDomain", hnAccount.getSiteDomain());
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        intent.putExtra("loginFromOneKeyLoginOrRegister", true);
        intent.putExtra("loginFromSMS", false);
        intent.putExtra("loginFromLoginOrRegister", false);
        intent.putExtra("callingpackage", BaseUtil.getBusinessPackageName(this));
        startActivityForResult(intent, 8233);
        LogX.i(TAG, "finish onChildGetGuardianSuccessHandle", true);
    }

    /**
     * The failure bundle and account are passed on to ResultHandler.
     */
    @Override
    public void onChildGetUserInfoFailedHandle(Bundle bundle, HnAccount hnAccount) {
        ResultHandler.handle(this, bundle, hnAccount);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // These fields are set before super.onCreate so that they are in place while the base
        // class's onCreate runs.
        this.isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        setAcctionBarHide();
        Intent intent = getIntent();
        // isRegisterExitBroadcast defaults to true when the extra is missing.
        if (!(getIntent() == null || intent.getExtras() == null)) {
            this.isRegisterExitBroadcast = getIntent().getExtras().getBoolean("isRegisterExitBroadcast", true);
        }
        super.onCreate(bundle);
        LogX.i(TAG, "onCreate", true);
        // Each early return closes the instrumentation span opened at the top of onCreate.
        if (getIntent() == null) {
            LogX.e(TAG, "intent is null.", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        HnIDContext instance = HnIDContext.getInstance(this);
        this.mHnIDContext = instance;
        this.mHnAccount = instance.getHnAccount();
        // This must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper2.setSecureWindow(this);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        DialogHelper2.markWindowPrivate(this);
        // With no cached account the caller gets RESULT_CANCELED, and no bus registration or
        // presenter is created.
        if (this.mHnAccount == null) {
            setResult(RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // initData needs mHnAccount. The bus is registered, and the presenter built, before
        // checkAccountStatus, because the verifier it shows sends progress events and success
        // callbacks that rely on both.
        initData();
        HnEventBus.getDefault().register(this);
        initPresent();
        checkAccountStatus();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * An account that is not in effect ends the flow with the cancel result.
     */
    @Override
    public void onExistUneffectAccount(int siteId) {
        LogX.i(TAG, "onExistUneffectAccount", true);
        onCancel();
    }

    /**
     * Sets the verify flag so that a password success arriving during the forget-password flow
     * only finishes; the FIND_SECRET result clears it again. The channel is "8000000" in OOBE,
     * otherwise the app's channel. isSystemForgetPwd is added only when the cached account's user
     * id equals the one from initData: cached "a" and mUserId "a" add it, while a missing cached
     * account gives "" and leaves it out.
     */
    @Override
    public void onForgetPwd() {
        LogX.i(TAG, "onForgetPwd", true);
        setDummyVerifyFlag(true);
        String channel = DataAnalyseUtil.isFromOOBE() ? "8000000" : String.valueOf(AppInfoUtil.getAppChannel(this, this.mRequestTokenType));
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        String userIdByAccount = hnAccount != null ? hnAccount.getUserIdByAccount() : "";
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(userIdByAccount) && userIdByAccount.equals(this.mUserId)) {
            bundle.putBoolean("isSystemForgetPwd", true);
        }
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", this.mCallingPackageName);
        bundle.putString("srcscenid", "100002");
        VerifyCodeUtil.startComplain(this, ForgetData.create(this, channel, DialogHelper2.getSiteIdByLocale(this)), this.mStartWay == 3, FIND_SECRET, bundle);
    }

    /**
     * Instrumentation hook only; key handling is left to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Marks the phone as verified on the cached account, then returns the bundle with RESULT_OK.
     */
    @Override
    public void onLoginFinish(Bundle bundle) {
        this.mHnAccount.setPhoneVerified();
        setResultData(bundle);
    }

    /**
     * Main-thread bus handler keyed by the ItemInfo code. Code 3 dismisses progress and 2 shows
     * the waiting progress. Code 4 removes the stored public key and shows a retry error, and 1
     * shows a data error; both cancel on click. Code 6 shows the freeze dialog, 5 the network
     * dialog with the event's message and 7 a risk refusal; other codes are ignored.
     */
    @HnSubscribe(sticky = false, threadMode = HnThreadMode.MAIN)
    public void onMessageEvent(ItemInfo itemInfo) {
        LogX.i(TAG, "onMessageEvent flag:" + itemInfo.getCode(), false);
        if (3 == itemInfo.getCode()) {
            dismissProgressDialog();
            LogX.i(TAG, "UIDVerifyPasswordV2Callback -- onSuccess:进度条消失结束", true);
        } else if (2 == itemInfo.getCode()) {
            showProgressDialog(getString(R.string.CS_verify_waiting_progress_message));
        } else if (4 == itemInfo.getCode()) {
            LogX.i(TAG, "key error, show retry dialog.", true);
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known, true);
        } else if (1 == itemInfo.getCode()) {
            showErrorDialog(R.string.CS_ERR_for_unable_get_data, R.string.CS_i_known, true);
        } else if (6 == itemInfo.getCode()) {
            showAccountFreezeDialog();
        } else if (5 == itemInfo.getCode()) {
            showNetWorkErrorDialog(itemInfo.getMessage());
        } else if (7 == itemInfo.getCode()) {
            showErrorDialog(R.string.hnid_risk_refuse_req, R.string.CS_i_known, true);
        }
    }

    /**
     * The new intent is not passed to setIntent, so getIntent still returns the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogX.i(TAG, "onNewIntent", true);
    }

    /**
     * Opens the agreement update screen built from the bundle's agreement, user and country
     * fields; a null bundle does nothing, and hnAccount must be non-null because its site domain
     * is read. The extra named requestCode is always 8230, even though the screen is started with
     * 2026 from OTA; both codes reach the agreement branch of onActivityResult.
     */
    @Override
    public void onNonChildAccountHandle(Bundle bundle, HnAccount hnAccount) {
        LogX.i(TAG, "start onNonChildAccountHandle", true);
        if (bundle == null) {
            return;
        }
        String agrFlags = bundle.getString("agrFlags");
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        int siteId = bundle.getInt("siteId");
        String countryIsoCode = bundle.getString("countryIsoCode");
        String advertAgreeStatus = bundle.getString("keyAdvertAgreeStatus");
        ArrayList userAgrs = bundle.getParcelableArrayList("useragrs");
        ArrayList newAgrs = bundle.getParcelableArrayList("new_agrs");
        Intent updateAgreementIntent = IntentFactory.getUpdateAgreementIntent(this, siteId, countryIsoCode, IntentFactory.buildUpdateAgreeBundle(agrFlags, userId, userName, OneKeyLoginInnerActivity.class.getName(), userAgrs, newAgrs, hnAccount, advertAgreeStatus, false, "", "", 0));
        updateAgreementIntent.putExtra("siteDomain", hnAccount.getSiteDomain());
        updateAgreementIntent.putExtra("requestCode", 8230);
        updateAgreementIntent.putExtra("loginFromOneKeyLoginOrRegister", true);
        updateAgreementIntent.putExtra("loginFromSMS", false);
        updateAgreementIntent.putExtra("loginFromLoginOrRegister", false);
        updateAgreementIntent.putExtra("requestTokenType", this.mRequestTokenType);
        updateAgreementIntent.putExtra("callingpackage", this.mCallPackage);
        updateAgreementIntent.putExtra("isHandleBindPhone", this.mIsNeedBindPhone);
        startActivityForResult(updateAgreementIntent, DataAnalyseUtil.isFromOTA() ? 2026 : 8230);
        LogX.i(TAG, "finish onNonChildAccountHandle", true);
    }

    /**
     * While the forget-password flag is set, the activity just finishes without setting a result,
     * so the caller gets the last result set, RESULT_CANCELED by default. Otherwise the password
     * is kept and the key fetch starts.
     */
    @Override
    public void onPwdSuccess(Bundle bundle) {
        LogX.i(TAG, "onPwdSuccess start.", true);
        if (isVerifySuccess()) {
            LogX.i(TAG, "verify success.", true);
            finish();
            return;
        }
        doVerifySuccess(bundle);
    }

    @Override
    public void onReport(String reqPath) {
    }

    /**
     * Permission results are forwarded to the code fragment after the base class handles them.
     */
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.mLoginLevelCodeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Like onResume, onStart and onStop below, this wraps the base lifecycle call in
     * instrumentation markers.
     */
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

    /**
     * The body is empty and super is not called, so neither the activity nor its fragments write
     * any saved instance state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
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
    public void onDestroy() {
        // Registration in onCreate happens only when an account exists.
        if (this.mHnAccount != null) {
            HnEventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * retriesLeft is not used; the code fragment always shows the fixed incorrect-code message.
     */
    @Override
    public void onVerifyCodeError(int retriesLeft) {
        LogX.i(TAG, "onVerifyCodeError", true);
        DialogFragment dialogFragment = this.mLoginLevelCodeFragment;
        if (dialogFragment != null && (dialogFragment instanceof LoginLevelCodeFragment)) {
            ((LoginLevelCodeFragment) dialogFragment).setVerifyCodeError(getResources().getString(R.string.CS_incorrect_verificode));
        }
    }

    /**
     * A missing user or an unsupported area both end the flow with the cancel result.
     */
    @Override
    public void processUserNotExist(String userName) {
        LogX.i(TAG, "processUserNotExist", true);
        onCancel();
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i(TAG, "processUserNotSupportArea", true);
        onCancel();
    }

    @Override
    public void requestPhoneAuthCodeStart(String phone) {
    }

    /**
     * Cancels whatever alias is passed.
     */
    @Override
    public void setError(String aliasAccount) {
        LogX.i(TAG, "setError errorMsg", true);
        onCancel();
    }

    /**
     * Replaces the level read in initData; getLoginLevel returns the new value from then on.
     */
    public void setLoginLevel(String loginLevel) {
        this.mLoginLevel = loginLevel;
    }

    /**
     * Marks the password as verified, then either starts phone binding, whose result later reaches
     * requestBindPhone, or returns the bundle to the caller at once.
     */
    @Override
    public void setLoginSuccess(Bundle bundle) {
        this.mHnAccount.setPasswordVerified();
        if (this.mIsNeedBindPhone) {
            dealForceBindPhone(bundle);
        } else {
            setResultData(bundle);
        }
    }

    /**
     * ErrorStatus code 70002083 shows the refuse dialog and keeps the activity open; a null
     * bundle, a missing status or any other code cancels.
     */
    @Override
    public void setError(Bundle bundle) {
        LogX.i(TAG, "setError bundle", true);
        if (bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null && 70002083 == errorStatus.getCode()) {
                showRefuseChangeDlg();
                return;
            }
        }
        onCancel();
    }

    @Override
    public void setHomeZone(int homeZone) {
    }

    @Override
    public void setIsOverseaSiteLogin(boolean isOversea) {
    }

    @Override
    public void setOauthDomain(String domain) {
    }

    @Override
    public void setSiteDomain(String domain) {
    }

    /**
     * Only stores the value; the getter above reads the account instead.
     */
    @Override
    public void setSiteIdNotLoginIn(int siteId) {
        this.mSiteIdNotLogin = siteId;
    }

    /**
     * Skipped while finishing. Any dismissal cancels the activity, including the automatic
     * dismissal after confirm has launched the unfreeze screen.
     */
    public void showAccountFreezeDialog() {
        if (!isFinishing()) {
            AlertDialog.Builder builder = createUnfreezeAccountDialog(this);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ChangeLoginLevelActivity.this.onCancel();
                }
            });
            Dialog dialog = builder.create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * The bundle and error code are ignored; RiskHelper shows its refusal dialog.
     */
    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle bundle, int errorCode) {
        RiskHelper.showRiskRefuseDialog(this);
    }

    /**
     * Shows the same refuse dialog used for error 70002083; the arguments are not used.
     */
    @Override
    public void showAuthCodeRefuseDialog(Bundle bundle, int errorCode) {
        showRefuseChangeDlg();
    }

    @Override
    public void showBehaviorVarifyFail() {
        showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
    }

    @Override
    public void showErrorDialog(int msgResId, int buttonResId, boolean isFinishAfterClick) {
        // All managed dialogs are cleared first, so only one error dialog is ever visible.
        // isFinishAfterClick decides whether pressing the button also ends the activity.
        cleanUpAllDialogs();
        // The dialog is added to the managed list even when the activity is finishing, in which
        // case it is never shown.
        AlertDialog.Builder builder = DialogHelper2.createTipsDialog(this, msgResId, 0);
        builder.setPositiveButton(buttonResId, (dialogInterface, which) -> {
            if (isFinishAfterClick) {
                onCancel();
            }
        });
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * SMS send and phone number events from the shared contract have no effect on this screen.
     */
    @Override
    public void showFragmentDialog() {
    }

    @Override
    public void showGetSmsErrorDialog(int errorCode) {
    }

    @Override
    public void showGetSmsSuc(String phone) {
    }

    @Override
    public void showPhoneNumberInValid(int errorCode) {
    }

    /**
     * Too many attempts ends the flow with the cancel result.
     */
    @Override
    public void showTooManyAttempts(Bundle bundle) {
        LogX.i(TAG, "showTooManyAttempts", true);
        onCancel();
    }

    /**
     * Builds the agreement intent from the bundle, adding topActivity from the launch intent, the
     * trans ID and the bind flag. It uses the same OTA rule for the request code as
     * onNonChildAccountHandle, so the result reaches the same branch.
     */
    @Override
    public void startUpdateChildAgreementActivity(Bundle bundle, String userName, String token) {
        LogX.i(TAG, "entry startUpdateChildAgreementActivity.", true);
        Intent agreementIntent = IntentFactory.buildAgreementIntentFromBundle(this, getIntent().getStringExtra("topActivity"), bundle, userName, token);
        agreementIntent.putExtra("transID", this.mTransID);
        agreementIntent.putExtra("isHandleBindPhone", this.mIsNeedBindPhone);
        startActivityForResult(agreementIntent, DataAnalyseUtil.isFromOTA() ? 2026 : 8230);
    }

    /**
     * Country, phone-number and report callbacks from the shared contracts are left empty here.
     */
    @Override
    public void updateCountry(SiteCountryInfo siteCountryInfo, String countryCode) {
    }

    @Override
    public void updateCountryCode(SiteCountryInfo siteCountryInfo, String accountName, boolean needSessionID) {
    }

    @Override
    public void updatePhoneNumber(String phoneNumber) {
    }

    @Override
    public void onReport(String errCode, String message) {
    }

    @Override
    public void onReport(String errCode, String siteCode, String nextstep, String e) {
    }
}
