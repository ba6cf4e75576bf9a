package com.hihonor.hnid20.AccountCenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.LoginByNoSTPresenter;
import com.ixdario.fido.asmapi.UpdateAgreementViewImpl;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.CustomVerifyEmailView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.sp.IapPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.hnid.core.constants.AccountCenterConstants;
import com.hihonor.hnid.core.datatype.selfservice.PrivacyCenterData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.util.AgreementManager;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.id.family.ui.viewmodel.FamilyShareBizViewModel;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CenterActivity extends BaseComponentActivity implements AccountView2, LoginByNoSTContract.View,
                                                                    ConfigChangeListener,
                                                                    CenterActionListener {
    public String accountName;
    public boolean hasPendingAgreementUpdate;
    public CenterPresenter centerPresenter;
    public LoginByNoSTPresenter authManager;
    public int actionBarHeight;
    public FamilyShareBizViewModel familyShareViewModel;
    public MagicAvatarUtil.CenterPageStatus pageStatus;
    public HnIdToolbar toolbar;
    public long createdTimeMillis;
    public Bundle extras;
    public CustomVerifyEmailView verifyEmailView = null;
    public AlertDialog dialog = null;
    public OpenCountReceiver openCountReceiver = null;
    public CustomAlertDialog customDialog = null;
    public int mTaskStatus = -1;
    public boolean isCheckVersionUpdate = false;
    public List<String> displayedItems = new ArrayList<String>();
    public String currentListIndex = "";
    public boolean isDialogShowing = false;
    public boolean isEmailInactive = false;
    public String accessToken = "";
    public boolean isCheckingSt = false;
    public boolean isLoginPending = false;
    public String currentTag = "";
    public long lastClickTime;
    public boolean isBackgroundReady;
    public int cachedColumnCount;
    public Handler checkUpdateHandler;
    public Handler mainHandler;
    public boolean isAccountCancellation;

    /**
     * no st dialog.
     */
    public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int witch) {
            setDialogShowing(CenterActivity.this, false);
            if (witch == DialogInterface.BUTTON_POSITIVE) {
                getPresenter(CenterActivity.this).sendActivateEmailRequest();
            } else if (witch == DialogInterface.BUTTON_NEGATIVE) {
                getPresenter(CenterActivity.this).finishActivity();
            }
        }
    }

    /**
     * Handles the dialog shown for the real-name / cancel choice. If the service token has
     * expired, it only dismisses the dialog, sets the expired flag and returns. The dialog-showing
     * flag and the button are then left untouched.
     */
    public final class ServiceTokenExpiredListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int witch) {
            if (isServiceTokenExpired(CenterActivity.this)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                setServiceTokenExpired(CenterActivity.this, true);
                LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                return;
            }
            // Clears the showing flag before any button is acted on.
            setDialogShowing(CenterActivity.this, false);
            if (witch == DialogInterface.BUTTON_POSITIVE) {
                getPresenter(CenterActivity.this).onRealNameClick();
            } else if (witch == DialogInterface.BUTTON_NEGATIVE) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }

    /**
     * Go to Settings Dialog OnClick Listener.
     */
    public final class GoToSettingsDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogHelper2.gotoAppDetail(CenterActivity.this);
        }
    }

    /**
     * Reject Permission Listener.
     */
    public final class RejectPermissionListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.this.onPermissionRejected();
            LogUpLoadUtil.autoUpLoadLogLocal("CenterActivity", 907114301,
                    CenterActivity.this, "3500",
                    "CenterActivity  reject read phone state permission");
        }
    }

    /**
     * The instrumentation begin and end calls bracket super.onStart so that only its duration is
     * measured.
     */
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
    public void showErrorCode(int statusCode) {
        LogX.i("CenterActivity", "TaskStatus status == " + statusCode, true);
        LogX.i("CenterActivity", "mIsCheckVersionUpdate == " + isCheckVersionUpdate, true);
        mTaskStatus = statusCode;
        if (statusCode == -1 && !isCheckVersionUpdate) {
            LogX.i("CenterActivity", "setTaskStatus", true);
            loadCenterData();
            setSwitchVisible(true);
        }
        if (statusCode != 0 && isBackgroundReady) {
            long time = System.currentTimeMillis();
            HiAnalyticsUtil.getInstance().OMReport("881802010034", mCallingPackageName,
                    "1", "0000", "no error",
                    "0", "setTaskStatus", String.valueOf(statusCode),
                    String.valueOf(time - createdTimeMillis), null);
            createdTimeMillis = time;
            // A -1 status clears isBackgroundReady, so later non-zero statuses are not reported
            // until the flag is set again.
            if (statusCode == -1) {
                isBackgroundReady = false;
            }
        }
    }

    @Override
    public void setDescription(String description) {
        accountName = description;
    }

    /**
     * Only indices missing from listIndexMap update lastClickTime.
     */
    public final void recordPageTime(String index) {
        if (!AccountCenterConstants.listIndexMap.containsKey(index)) {
            lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i("CenterActivity", "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    /**
     * Setting isCheckVersionUpdate here stops showErrorCode from loading center data. It also
     * sends onClickLogout down its second path. The receiver is registered before the check starts
     * so that its broadcast can be received.
     */
    @Override
    public void finishLoading() {
        LogX.i("CenterActivity", "mIsCheckVersionUpdate == true", true);
        isCheckVersionUpdate = true;
        registerNewVersionBrd();
        CheckUpdateVersionTools.getInstance(checkUpdateHandler).startCheckUpdateAPK(this, false);
    }

    /**
     * Request code 1123 routes the privacy-center result to the account-cancellation branch of
     * handleOtherResult.
     */
    @Override
    public void onActivityReturn(Bundle data) {
        PrivacyCenterData privacyCenterData =
                PrivacyCenterData.createInstance(this, Integer.toString(7000000));
        VerifyCodeUtil.startComplainClearTop(true, this, privacyCenterData, false,
                1123, new Bundle());
    }

    @Override
    public void refreshView() {
    }

    /**
     * While a task status other than -1 is set, the family-share entry is only remembered.
     * currentListIndex points at it, and displayedItems holds it at most once. With status -1 the
     * list is refreshed directly.
     */
    public final void queueFamilyShareTask() {
        if (checkServiceTokenExpired()) {
            LogX.i("CenterActivity", "check local service token is expired", true);
            return;
        }
        LogX.i("CenterActivity", "mTaskStatus == " + mTaskStatus, true);
        if (mTaskStatus != -1) {
            currentListIndex = "LIST_FAMILY_SHARE";
            if (!displayedItems.contains("LIST_FAMILY_SHARE")) {
                displayedItems.add("LIST_FAMILY_SHARE");
            }
        } else {
            centerPresenter.refreshList();
        }
    }

    /**
     * The receiver is registered before the service is started so that its broadcasts are not
     * missed. The payment country is saved only when the country is open and the environment is
     * ready.
     */
    @Override
    public void startIAPServiceAndShow() {
        registerIapReceiver();
        Intent intent = new Intent();
        intent.setClassName(CenterActivity.this, "com.hihonor.iap.core.service.CheckEnvService");
        intent.setPackage(CenterActivity.this.getPackageName());
        boolean isEnvReady = IapPreferences.getInstance(CenterActivity.this)
                .getBoolean("envReadyKey", false);
        LogX.i("CenterActivity", "startIAPServiceAndShow, isEnvReady: " + isEnvReady, true);
        if (IapPreferences.getInstance(CenterActivity.this).isOpenPaymentCountry() && isEnvReady) {
            saveOpenPaymentsCountry(null);
        }
        // startService can throw IllegalStateException when a background start is not allowed. It
        // is logged and the page carries on.
        try {
            CenterActivity.this.startService(intent);
        } catch (RuntimeException e) {
            LogX.e("CenterActivity", "startIAPService RuntimeException: " + e, true);
        }
    }

    /**
     * Display the dialogue box of email verification.
     */
    @Override
    public void showVerifyEmailDialog() {
        LogX.i("CenterActivity", "showVerifyEmailDialog.", true);
        AlertDialog alertDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this)).setTitle(
                getResources().getString(R.string.CS_register_email_not_verified_title2_zj,
                        BaseUtil.getBrandString(this))).setPositiveButton(R.string.CS_register_email_verified_now,
                new AccountDialogClickListener()).setNegativeButton(android.R.string.cancel,
                new AccountDialogClickListener()).create();

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setDialogShowing(CenterActivity.this, false);
                getPresenter(CenterActivity.this).finishActivity();
            }
        });

        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();

            isDialogShowing = true;

            currentListIndex = "";
            setSwitchVisible(false);
        }
    }

    /**
     * Falls back to the Default ordinal when there is no intent or when reading the extra throws.
     */
    public final int getStartActivityWay() {
        Intent intent = getIntent();
        HnAccountConstants.StartActivityWay defaultWay = HnAccountConstants.StartActivityWay.Default;
        int startActivityWay = defaultWay.ordinal();
        if (intent == null) {
            LogX.e("CenterActivity", "get intent return null", true);
            return startActivityWay;
        }
        try {
            startActivityWay = intent.getIntExtra("startActivityWay", defaultWay.ordinal());
        } catch (Exception e) {
            LogX.i("CenterActivity", "goBackToOriginPlace error", true);
        }
        return startActivityWay;
    }

    /**
     * On RESULT_OK each code continues its own flow. On RESULT_CANCELED, code 333 keeps the page
     * open (going to login only when the account no longer exists). Every other cancelled code
     * finishes with RESULT_CANCELED. Other result codes are ignored.
     */
    public final void handleActivityResult3(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 314:
                    authManager.saveBirthdayData();
                    authManager.dealWithAgreementUpdate();
                    break;
                case 315:
                    authManager.dealWithBindSecPhone();
                    break;
                case 316:
                    Bundle bundle = authManager.getCurrentBundle();
                    authManager.dealAgreementForAdvert(bundle);
                    break;
                case 8002:
                    String emailAccount = data.getStringExtra("NEW_USER_ACCOUNT");
                    Bundle mBundle = authManager.getCurrentBundle();
                    mBundle.putString("NEW_USER_ACCOUNT", emailAccount);
                    authManager.dealWithAfterLoginJump(mBundle);
                    break;
                case 333:
                    hideSoftKeyboard();
                    dealWithUnVerifiedView(false);
                    checkServerVerifyEmailStatus("turnVerify");
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 333:
                    hideSoftKeyboard();
                    // If the account is not existed, do not finish the current activity.
                    if (data != null && data.getBooleanExtra("inactive_email_account_not_exist", false)) {
                        gotoLoginPage();
                    }
                    break;
                default:
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
            }
        }
    }

    /**
     * The account is removed through the manager only when it is still logged in and this is not
     * an account cancellation. The remove broadcast is suppressed first, and the relogin helper is
     * told whether the device is non-foldable.
     */
    @Override
    public void removeAccount() {
        LogX.i("CenterActivity", "removeAccount need to quit account", true);
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        IHnAccountManager manager = HnAccountManagerBuilder.getInstance(this);
        boolean isHonorAccount =
                manager.isAccountAlreadyLogin(this, hnAccount != null ? hnAccount.getAccountName() : null);
        LogX.i("CenterActivity", "isAccountAlreadyLogin = " + isHonorAccount, true);
        LogX.i("CenterActivity", "isAccountCancellation = " + isAccountCancellation, true);
        if (isHonorAccount && !isAccountCancellation) {
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            boolean isPhone = !DeviceUtils3.isFoldableDevice(this);
            manager.removeAccount(this, hnAccount != null ? hnAccount.getAccountName() : null, null,
                    new RemovedAccountRelogin(this, true, isPhone));
            onRemoveAccountComplete();
        } else {
            onRemoveAccountComplete();
            if (DeviceUtils3.isFoldableDevice(this)) {
                toEntranceForFoldableView();
            } else {
                sendLocalExitBroadCast();
            }
        }
    }

    /**
     * The computed height is used until the toolbar has been laid out. After that, its measured
     * height wins whenever it differs.
     */
    public final void updateActionBarHeight() {
        if (actionBarHeight == 0) {
            actionBarHeight = getActionBarHeight();
        }
        if (toolbar != null && toolbar.getHeight() > 0 && actionBarHeight != toolbar.getHeight()) {
            actionBarHeight = toolbar.getHeight();
        }
    }

    /**
     * RESULT_OK is -1, so "-1 == resultCode" means success. The result variable doubles as the
     * "not handled here" flag. Only the default branch leaves it true and passes the call on to
     * handleOtherResult.
     */
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        switch (requestCode) {
            case 101: {
                // Returns without any logout callback only when the agreement manager consumed the
                // result and the user cancelled. A consumed result with another code still goes on
                // to onLogoutResult.
                if (AgreementManager.getInstance()
                        .onAgreementActivityResult(requestCode, resultCode, data)) {
                    if (RESULT_CANCELED == resultCode) {
                        return;
                    }
                }
                result = -1 == resultCode;
                if (!result) {
                    isLoginPending = false;
                }
                centerPresenter.onLogoutResult(result);
                // Reset so that request 101 is never also passed to handleOtherResult.
                result = false;
            }
            break;
            case 105:
                centerPresenter.onVerifiedResult(-1 == resultCode, data);
                break;
            case 111:
                centerPresenter.onSettingActivityResult(-1 == resultCode, data);
                break;
            case 1120:
                centerPresenter.onAccountBindResult(-1 == resultCode, data, true);
                break;
            case 1124:
            case 1130:
                centerPresenter.onCancelAccountCenterDisplay();
                break;
            case 11201:
                centerPresenter.onNewAccountTypeResult(-1 == resultCode, data);
                break;
            case 107:
                centerPresenter.onEmptyActivityResult(-1 == resultCode, data);
                break;
            case 108:
                centerPresenter.handleBackFinish(-1 == resultCode, data);
                break;
            case 119:
                centerPresenter.onAccountBindResult(-1 == resultCode, data, false);
                break;
            case 120:
                centerPresenter.onPrivacyResult(-1 == resultCode);
                break;
            default:
                result = true;
                break;
        }
        if (result) {
            handleOtherResult(requestCode, resultCode, data);
        }
    }

    /**
     * Magic-four themed builds wrap the layout differently; other builds use the plain layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (BaseUtil.isSupportMagicFourTheme()) {
            setMagicFourContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void showGetEmailAuthCodeFailTip(int titleResId, int msgResId) {
        addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2.createTipsDialog(this, titleResId, msgResId)));
    }

    /**
     * Not cancelable, so the dialog ends only through one of its two buttons. Dismissal clears the
     * stored dialog reference.
     */
    public final void showPermissionTipDialog() {
        dialog = AccountUiUtil.createPermissionDialog(this)
                .setNegativeButton(android.R.string.cancel, new RejectPermissionListener())
                .setPositiveButton(R.string.CS_go_settings, new GoToSettingsDialogListener())
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        addManagedDialog(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDialog(CenterActivity.this, null);
            }
        });
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    @Override
    public void showProgressBarLoading(boolean isLoading) {
        if (verifyEmailView != null) {
            verifyEmailView.setProgressBarVisible(isLoading);
        }
    }

    /**
     * The progress dialog is dismissed even when the bundle is null. Error 4097 together with
     * agreement flag 60000001 shows the tips dialog; every other error uses the base handling.
     */
    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        LogX.i("CenterActivity", "showRequestFailedDialog start.", true);
        dismissProgressDialog();
        if (bundle == null) {
            LogX.e("CenterActivity", "bundle is null.", true);
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        int updateFlag = bundle.getInt("agreement_update_flag", 0);
        if (errorStatus.getErrorCode() == 4097
                && updateFlag == 60000001) {
            showDialogTips(bundle, false);
        } else {
            super.showRequestFailedDialog(bundle);
        }
    }

    /**
     * The start is posted to mHandler, so it runs after the current message is handled. setFlags
     * replaces any flags the caller set with CLEAR_TOP only. The version broadcast is unregistered
     * only if the start did not throw.
     */
    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        mHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CenterActivity.this.startActivityForResult(intent, requestCode);
                    invokeUnregisterNewVersionBrd(CenterActivity.this);
                } catch (RuntimeException e) {
                    LogX.e("CenterActivity", "RuntimeException cannot start activity", true);
                } catch (Exception ex) {
                    LogX.e("CenterActivity", "cannot start activity", true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Request 316 returns to handleActivityResult3, which continues with the advert agreement.
     * siteId defaults to 0 when it is absent.
     */
    @Override
    public void startBindSecActivity(Bundle bundle) {
        LogX.i("CenterActivity", "enter startBindSecActivity.", true);
        Intent intent = AccountIntentFactory.getBindSecPhoneIntent(0, "6", "", true, null, true);
        intent.putExtra("siteDomain", bundle.getString("siteDomain"));
        intent.putExtra("siteId", bundle.getInt("siteId", 0));
        startActivityForResult(intent, 316);
    }

    @Override
    public void startScanActivity() {
        Intent intent = AccountIntents.getScanIntent();
        intent.putExtra("transID", mTransID);
        startActivity(intent);
    }

    /**
     * While updates must be deferred, only the pending flag is set and nothing is started. For
     * request 315 the bundle is also kept so the bind step can resume later. The pending flag is
     * cleared only once the activity is really started.
     */
    @Override
    public void startUpdateAgreementActivity(boolean agreementFlag, Bundle bundle, int requestCode) {
        LogX.i("CenterActivity", "startUpdateAgreementActivity", true);
        if (shouldDeferAgreementUpdate()) {
            hasPendingAgreementUpdate = true;
            if (requestCode == 315) {
                centerPresenter.setPendingBindSecBundle(bundle);
            }
            return;
        }
        hasPendingAgreementUpdate = false;
        Intent intent = buildUpdateAgreementIntent(agreementFlag, bundle);
        if (requestCode == 315) {
            LogX.i("CenterActivity", "startUpdateAgreementActivity,unverifiedFlag=" + isEmailInactive, true);
            intent.putExtra("inactive_email_state_valid", isEmailInactive);
        }
        // Request code 101 ties this start to the agreement branch of dispatchActivityResult. The
        // callback routes by the caller's code: 8230 reports back-finish, 315 continues phone
        // binding, and other codes get no callback action.
        AgreementManager.getInstance().startAgreementActivity(this, intent, mHnIDContext,
                new UpdateAgreementViewImpl.AgreementResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent resultData) {
                        if (8230 == requestCode) {
                            if (getPresenter(CenterActivity.this) != null) {
                                LogX.i("CenterActivity", "onUpdateAgreement,resultCode:" + resultCode, true);
                                getPresenter(CenterActivity.this).onBackFinish(-1 == resultCode);
                            }
                        } else if (requestCode == 315 && getAuthManager(CenterActivity.this) != null) {
                            LogX.i("CenterActivity",
                                    "dealWithBindSecPhone,unverifiedFlag:" + getEmailInactiveFlag(CenterActivity.this),
                                    true);
                            getAuthManager(CenterActivity.this).dealWithBindSecPhone();
                        }
                    }
                }, 101);
    }

    /**
     * Request 333 returns to handleActivityResult3, both on success and on cancel.
     */
    @Override
    public void startVerifyEmailCodeActivity(UserLoginData data) {
        LogX.i("CenterActivity", "startVerifyEmailCodeActivity start.", true);
        int siteId = data.getSiteId();
        String userAccount = data.getUserAccount();
        String countryIsoCode = data.getCountryIsoCode();
        startActivityInView(333, AccountIntents.getVerifyEmailCodeIntent(userAccount, siteId, accessToken,
                countryIsoCode));
    }

    /**
     * The parameter shadows the field of the same name. Only "0" and "1" give text; anything else
     * gives "". Under "0", a negative invitation count gives "". Under "1", an owner with pending
     * applications sees the applications text. An owner alone in the group (1 member) gets "",
     * while a non-owner sees the count even at 1. For example, an owner with 3 members and no
     * applications gets the count text with 3.
     */
    public String getFamilyGroupEntranceText(String accountName) {
        if (accountName.equals("0")) {
            int invitationCount = centerPresenter.getGroupInviteCount();
            if (invitationCount > 0) {
                return getString(R.string.hnid_familygrp_title_awaiting_invitation);
            } else if (invitationCount < 0) {
                return "";
            }
            return getString(R.string.hnid_familygrp_entrance_enable);
        } else if (accountName.equals("1")) {
            int groupMemberNum = centerPresenter.getGroupMemberCount();
            if (groupMemberNum <= 0) {
                return "";
            }
            if (centerPresenter.isGroupOwner()) {
                if (centerPresenter.getApplyGroupMemberCount() > 0) {
                    return getString(R.string.hnid_familygrp_title_pending_processing_applications);
                }
                return groupMemberNum > 1
                        ? getString(R.string.hnid_familygrp_entrance_number_of_families, groupMemberNum) : "";
            }
            return getString(R.string.hnid_familygrp_entrance_number_of_families, groupMemberNum);
        }
        return "";
    }

    public final void handleOtherResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 118:
                centerPresenter.doCheckST();
                break;
            case 1128:
                isCheckingSt = true;
                break;
            case 123:
            case 124:
                // Nothing to do for these request codes.
                break;
            case 1122:
                centerPresenter.reloadAccountInfo();
                break;
            // Result of the privacy-center start made in onActivityReturn. Only an OK result with
            // delUserResult "ok" ends the page, through the entrance view when in split second
            // mode on a foldable. Every other outcome marks the privacy center invalid.
            case 1123:
                if (resultCode == RESULT_OK && data != null && data.getStringExtra("delUserResult") != null) {
                    String flag = data.getStringExtra("delUserResult");
                    // Close page directly when account cancellation succeeds.
                    if (flag != null && flag.equals("ok")) {
                        LogX.i("CenterActivity", "Account cancellation", true);
                        setEnvReady(true);
                        if (DeviceUtils3.isFoldableDevice(this) && IntentSplitUtil.isSplitSecondMode(getIntent())) {
                            toEntranceForFoldableView();
                            return;
                        }
                        finish();
                        return;
                    }
                }
                centerPresenter.onPrivacyCenterInvalid();
                break;
            case 1125:
                centerPresenter.showPayCardView();
                break;
            case 1126:
                isCheckingSt = true;
                break;
            default:
                LogX.i("CenterActivity", "UnHandle requestCode:" + requestCode, true);
                break;
        }
    }

    /**
     * A non-positive cache falls back to the larger of the two getScreenDimension values. The
     * fallback is not stored back into cachedColumnCount.
     */
    public final int getCachedColumnCount() {
        int columnNum = cachedColumnCount;
        if (columnNum <= 0) {
            columnNum = Math.max(DialogHelper2.getScreenDimension(this, 1),
                    DialogHelper2.getScreenDimension(this, 2));
        }
        return columnNum;
    }

    /**
     * Callback function when user click the logout button.
     */
    public final void onClickLogout() {
        LogX.i("CenterActivity", "mTaskStatus == " + mTaskStatus, true);
        LogX.i("CenterActivity", "IsCheckVersionUpdate = " + isCheckVersionUpdate, true);
        if (isEmailInactive) {
            LogX.i("CenterActivity", "onClickLogout situation 1 ", true);
            String fullUserAccount = extras.getString("fullUserAccount");
            String countryCode = extras.getString("countryIsoCode");
            centerPresenter.onLogoutConfirm(accessToken, fullUserAccount, countryCode);
        } else if (mTaskStatus != -1 || isCheckVersionUpdate) {
            LogX.i("CenterActivity", "onClickLogout situation 2 ", true);
            showFieldError("LIST_INDEX_LOGIN_OUT", 0);
            currentListIndex = "INDEX_LOGOUT_BUTTON";
            if (!displayedItems.contains("INDEX_LOGOUT_BUTTON")) {
                displayedItems.add("INDEX_LOGOUT_BUTTON");
            }
        } else {
            LogX.i("CenterActivity", "onClickLogout situation 3 ", true);
            centerPresenter.onLogoutClick();
        }
    }

    /**
     * Request 1130 is answered in dispatchActivityResult by cancelling the account-center display.
     */
    @Override
    public void startForResult(Intent intent) {
        startActivityInView(1130, intent);
    }
}
