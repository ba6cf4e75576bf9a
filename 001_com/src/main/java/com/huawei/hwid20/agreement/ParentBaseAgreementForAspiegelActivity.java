/*
 * Abstract base for an agreement-consent page that serves as the view for an
 * AgreementPageController. onCreate reads the launch extras into mSafeBundle, mTransID and
 * mRequestTokenType, and every analytics event the page reports carries these values. The page
 * launches sub-pages (birthday, user name, password, register type, guardian verification,
 * agreement detail, logout), each with its own request code, and onActivityResult routes their
 * results back by request and result code. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy. When the agreement type is "2", cancel and back open a quit dialog
 * instead of leaving.
 */
package com.huawei.hwid20.agreement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.modules.account.ActivityNavigator;
import app.modules.account.AgreementIntentFactory;
import app.modules.account.agreement.PauseDelayedTask;
import app.modules.account.agreement.QuitDialogCancelListener;
import app.modules.account.agreement.QuitDialogConfirmListener;
import app.modules.account.agreement.RemoveAccountCallback;
import app.modules.account.page.AgreementPageController;
import app.modules.account.page.AgreementPageView;
import app.modules.common.agreement.AgreementManager;
import app.modules.common.ui.helper.DialogHelper;
import d.c.n.a.a.c.b_2;

public abstract class ParentBaseAgreementForAspiegelActivity extends Base20Activity implements AgreementPageView {
    private static final String TAG = "BaseAgreementForAspiegelActivity";

    public String loginAccount;
    /**
     * The last quit dialog built by showQuitDialog, kept so that onDestroy can dismiss it if it is
     * still showing.
     */
    public AlertDialog mDialog = null;
    public String mTopActivity;
    public SystemDialogReceiver mSystemDialogReceiver = null;
    public b_2 mSafeBundle = null;
    /**
     * Not assigned in this class, yet the country-choice and verification result paths call it, so
     * it must be set before those results arrive.
     */
    public AgreementPageController mPageController = null;
    /**
     * Request code for startAccountActivity; it stays 0 unless changed elsewhere.
     */
    public int mRequestCode = 0;
    public boolean mIsOobeTrue = false;
    public String mTransID;
    public String mRequestTokenType;
    public String mUserId;
    /**
     * Set to true in onResume. The receiver reports home and recent-apps events only while it is
     * true.
     */
    public boolean mResumed = false;

    /**
     * Handles close-system-dialogs broadcasts by their "reason" extra. Only "homekey" and
     * "recentapps" lead to an analytics event, and any other reason or action is only logged.
     */
    private class SystemDialogReceiver extends SafeBroadcastReceiver {
        public SystemDialogReceiver() {
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive:" + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String str;
                // Any exception while reading the extra is logged and treated as a missing reason,
                // so that broadcast produces no event.
                try {
                    str = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                    str = null;
                }
                LogX.i(TAG, "reason: " + str, true);
                if ("homekey".equals(str)) {
                    LogX.i(TAG, "homekey", true);
                    if (ParentBaseAgreementForAspiegelActivity.this.mResumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_HOME_KEY", ParentBaseAgreementForAspiegelActivity.this.mTransID, AnaHelper.getScenceDes(ParentBaseAgreementForAspiegelActivity.this.mIsOobeTrue, ParentBaseAgreementForAspiegelActivity.this.mRequestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
                    }
                } else if ("recentapps".equals(str)) {
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (ParentBaseAgreementForAspiegelActivity.this.mResumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_MULTIWINDOW_KEY", ParentBaseAgreementForAspiegelActivity.this.mTransID, AnaHelper.getScenceDes(ParentBaseAgreementForAspiegelActivity.this.mIsOobeTrue, ParentBaseAgreementForAspiegelActivity.this.mRequestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
                    }
                }
            }
        }
    }

    /**
     * The dialog is registered as managed and its window is set up before show(). A dialog whose
     * getWindow() returns null is silently not shown.
     */
    public final void showDialogWindow(AlertDialog alertDialog) {
        if (alertDialog == null) {
            LogX.w(TAG, "dialog is null", true);
            return;
        }
        LogX.i(TAG, "dialog show ", true);
        if (alertDialog.getWindow() != null) {
            addManagedDialog(alertDialog);
            DialogHelper.setupDialogWindow(alertDialog);
            alertDialog.show();
        }
    }

    /**
     * With no top-activity name, the page finishes with result -1. Otherwise it launches the named
     * class in this package with the original launch extras. A negative request code means no
     * result comes back to onActivityResult.
     */
    public final void startTopActivity() {
        if (TextUtils.isEmpty(this.mTopActivity)) {
            LogX.w(TAG, "BaseAgreementActivity mTopActivity is null", true);
            setResult(-1);
            finish();
            return;
        }
        LogX.i(TAG, "onRemoveAccountComplete :", true);
        Intent intent = new Intent();
        intent.setClassName(this, this.mTopActivity);
        intent.putExtras(this.mSafeBundle.a());
        intent.setFlags(67108864);
        LogX.i(TAG, "onRemoveAccountComplete :" + Proguard.getProguard(this.mTopActivity), true);
        super.startActivityForResult(intent, -1);
    }

    public final void registerSystemDialogReceiver() {
        if (this.mSystemDialogReceiver == null) {
            this.mSystemDialogReceiver = new SystemDialogReceiver();
        }
        // The existing receiver object is reused. unregisterSystemDialogReceiver clears the field,
        // so the next call after it creates a new one.
        registerReceiver(this.mSystemDialogReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    // Result codes that are handed back to the caller before this page finishes.
    public final boolean isExitResultCode(int resultCode) {
        return resultCode == 9993 || resultCode == 9992 || resultCode == 9994 || resultCode == 9991 || resultCode == 9989 || resultCode == 9995 || resultCode == 9988 || resultCode == 999;
    }

    public final void handleErrorCode(int requestCode, int errorCode) {
        // The first parameter is compared. onActivityResult passes the result code here, so a
        // result of 9999 exits passing 9999 along, and a result of 0 for request 5003 exits with
        // 0. Any other pair is ignored and the page stays open.
        if (9999 == requestCode) {
            exit(requestCode, null);
        } else if (requestCode == 0 && errorCode == 5003) {
            exit(0, null);
        }
    }

    public final void unregisterSystemDialogReceiver() {
        SystemDialogReceiver systemDialogReceiver = this.mSystemDialogReceiver;
        if (systemDialogReceiver != null) {
            unregisterReceiver(systemDialogReceiver);
            this.mSystemDialogReceiver = null;
        }
    }

    public b_2 getSafeBundle() {
        return this.mSafeBundle;
    }

    /**
     * Sends an explicit-package intent carrying the user id and the inactive-email flag taken from
     * this page's launch intent. A -1 result for request 101 reports app exit and finishes the
     * page. A failure to launch is only logged.
     */
    public void logoutForApp() {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", this.mUserId);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("inactive_email_state_valid", getIntent().getBooleanExtra("inactive_email_state_valid", false));
        try {
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    /**
     * For agreement type "2", cancelling asks for confirmation through the quit dialog. Any other
     * type reports the decline and finishes without setting a result here.
     */
    public void onAgreeCancel() {
        if ("2".equals(AgreementManager.getInstance(this).getAgreementType())) {
            LogX.i(TAG, "Cancel, show warning dialog.", true);
            showQuitDialog(AgreementManager.getInstance(this).isEuropeFinanceService());
            return;
        }
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_AGREE_NOT", this.mTransID, AnaHelper.getScenceDes(this.mIsOobeTrue, this.mRequestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
        finish();
    }

    public void onCheckboxClicked() {
        HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
        String scenceDes = AnaHelper.getScenceDes(this.mIsOobeTrue, this.mRequestTokenType);
        String[] strArr = new String[1];
        strArr[0] = ParentAgreementForAspiegelActvity.class.getSimpleName();
        // The event name depends on the agreement type: "2" reports the update checkbox, and any
        // other type reports the advert checkbox.
        instance.onEventReport("2".equals(AgreementManager.getInstance(this).getAgreementType()) ? "HWID_CLICK_AGREE_UPDATE_CHECKBOX" : "HWID_CLICK_AGREEMENT_VIEW_ADVERT_CHECKBOX", this.mTransID, scenceDes, true, strArr);
    }

    /**
     * If the account is still logged in, the remove-account broadcast is switched off and removal
     * runs asynchronously through RemoveAccountCallback. Otherwise the page goes straight to
     * startTopActivity.
     */
    public void removeLoginAccount() {
        LogX.i(TAG, "removeLoginAccount", true);
        IHwAccountManager hwAccountManager = HwAccountManagerBuilder.getInstance(this);
        if (hwAccountManager.isAccountAlreadyLogin(this, this.loginAccount)) {
            LogX.i(TAG, "isAccountExists", true);
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            hwAccountManager.removeAccount(this, this.loginAccount, null, new RemoveAccountCallback(this, this, false, false));
            return;
        }
        LogX.i(TAG, "RemoveAccountComplete", true);
        startTopActivity();
    }

    @Override
    public void updateIntentExtras(Bundle bundle) {
        // Merges the extras into this page's own intent, so later getIntent() reads see them, for
        // example the inactive-email flag in logoutForApp.
        getIntent().putExtras(bundle);
    }

    @Override
    public void gotoSetBirthday(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.RegisterSetBirthdayActivity");
        intent.putExtras(bundle);
        // A -1 result for 5008 ends the page through exit(-1). By contrast, -1 results for 5006,
        // 5009 and 5007 match no branch in onActivityResult and change nothing.
        startActivityForResult(intent, 5008);
    }

    @Override
    public void gotoEuropeSetBirthday(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(this, "com.huawei.hwid.europe.common.SetRegisterBirthdayActivity");
        // Request 5004 shares the exit(-1) path with 5003, 5008 and 8999 when it returns -1.
        startActivityForResult(intent, 5004);
    }

    @Override
    public void gotoSetUserName(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.RegisterSetUserNameActivity");
        startActivityForResult(intent, 5006);
    }

    @Override
    public void gotoSetPassword(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.RegisterSetPwdActivity");
        startActivityForResult(intent, 5009);
    }

    @Override
    public void gotoChooseRegisterType(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.ChooseRegisterTypeActivity");
        startActivityForResult(intent, 5007);
    }

    @Override
    public void showAgreementDetail(String str, int i) {
        // Uses the country code held by AgreementManager, whereas ShowAgreementActivity passes its
        // own copy from the launch bundle.
        startActivityInView(-1, AgreementIntentFactory.createAgreementIntent(str, i, AgreementManager.getInstance(getApplicationContext()).getCountryIsoCode()));
    }

    @Override
    public void showVerifyPwdDialog() {
        LogX.i(TAG, "base showVerifyPwdDialog", true);
        Intent intent = new Intent();
        // The guardian-auth action is used only if it resolves within the account package;
        // otherwise the page finishes. Even when it resolves, the intent is sent only for
        // agreement type "1", and for other types the call only logs. A -1 result for 5001 reaches
        // mPageController.onVerifyResult.
        if (BaseUtil.hasActionInActivitys(this, "com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH", HwAccountConstants.HWID_APPID)) {
            intent.setAction("com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH");
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.putExtra("userId", this.mUserId);
            intent.putExtras(this.mSafeBundle.a());
            if ("1".equals(AgreementManager.getInstance(this).getAgreementType())) {
                startActivityForResult(intent, 5001);
            } else {
                LogX.i(TAG, "base showVerifyPwdDialog ERR", true);
            }
        } else {
            LogX.w(TAG, "base check pwd activity is null", true);
            finish();
        }
    }

    @Override
    public void startAccountActivity(b_2 safeBundle, String str, boolean z) {
        // The stored integer is used as an index into StartActivityWay.values(), so it must be a
        // valid ordinal, or the array access throws. The result comes back under mRequestCode.
        int startWay = safeBundle.b("startactivitywayvalue");
        String topActivity = safeBundle.g("topActivity");
        LogX.i(TAG, "start:" + startWay + " Type:" + str, true);
        startActivityForResult(ActivityNavigator.createStartIntent(this, HwAccountConstants.StartActivityWay.values()[startWay], true, str, topActivity, safeBundle, z, false), this.mRequestCode);
    }

    public final void handleCountryChoice(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            b_2 safeBundle = new b_2(intent.getExtras());
            // The country is marked as chosen whenever CHOOSE_COUNTRY is present. Only a non-null
            // value then turns off the default country and passes its ISO code to the controller.
            if (safeBundle.d("CHOOSE_COUNTRY") != null) {
                SiteCountryInfo siteCountryInfo = (SiteCountryInfo) safeBundle.d("CHOOSE_COUNTRY");
                SiteCountryUtils.getInstance(this).setChoosedCountry(true);
                if (siteCountryInfo != null) {
                    AgreementManager.getInstance(this).setUseDefaultCountry(false);
                    this.mPageController.onCountryChosen(siteCountryInfo.getISOCode());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (-1 == resultCode) {
            if (requestCode != 5003 && requestCode != 5004 && requestCode != 8999 && requestCode != 5008) {
                if (requestCode != 5001) {
                    if (requestCode != 5002) {
                        if (requestCode == 101) {
                            HiAnalyticsUtil.getInstance().onAppExitReport();
                            finish();
                            return;
                        }
                        return;
                    }
                    handleCountryChoice(data);
                    return;
                }
                this.mPageController.onVerifyResult(true, data);
                return;
            }
            exit(-1, null);
        } else if (isExitResultCode(resultCode)) {
            setResult(resultCode);
            finish();
        } else {
            handleErrorCode(resultCode, requestCode);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onAgreementClicked(String str) {
        LogX.i(TAG, "agreementId: " + str, true);
        // An empty id reports nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Ids "16" and "2" both report the privacy-detail event, "0" reports user agreement and
        // "7" reports parent content. Any other id is logged without an event.
        if ("16".equals(str) || "2".equals(str)) {
            HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
            String scenceDes = AnaHelper.getScenceDes(this.mIsOobeTrue, this.mRequestTokenType);
            String[] strArr = new String[1];
            strArr[0] = ParentAgreementForAspiegelActvity.class.getSimpleName();
            instance.onEventReport("HWID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL", this.mTransID, scenceDes, true, strArr);
        } else if ("0".equals(str)) {
            HiAnalyticsUtil instance2 = HiAnalyticsUtil.getInstance();
            String scenceDes2 = AnaHelper.getScenceDes(this.mIsOobeTrue, this.mRequestTokenType);
            String[] strArr2 = new String[1];
            strArr2[0] = ParentAgreementForAspiegelActvity.class.getSimpleName();
            instance2.onEventReport("HWID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL", this.mTransID, scenceDes2, true, strArr2);
        } else if ("7".equals(str)) {
            HiAnalyticsUtil instance3 = HiAnalyticsUtil.getInstance();
            String scenceDes3 = AnaHelper.getScenceDes(this.mIsOobeTrue, this.mRequestTokenType);
            String[] strArr3 = new String[1];
            strArr3[0] = ParentAgreementForAspiegelActvity.class.getSimpleName();
            instance3.onEventReport("HWID_CLICK_AGREEMENT_PARENT_CONTENT", this.mTransID, scenceDes3, true, strArr3);
        }
    }

    /**
     * The dialog is built and stored even while finishing, but it is shown, and its event
     * reported, only if the page is not finishing.
     */
    public final void showQuitDialog(boolean isEuropeFinanceService) {
        this.mDialog = DialogHelper.createQuitDialog(this, isEuropeFinanceService);
        this.mDialog.setButton(-1, getString(R.string.CS_quit_hwid), new QuitDialogConfirmListener(this));
        this.mDialog.setButton(-2, getString(17039360), new QuitDialogCancelListener(this));
        if (!isFinishing()) {
            showDialogWindow(this.mDialog);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG", this.mTransID, AnaHelper.getScenceDes(this.mIsOobeTrue, this.mRequestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
        }
    }

    @Override
    public void onBackPressed() {
        // Agreement type "2" blocks leaving through back and shows the quit dialog instead. Only
        // the normal back path reports the back-key event, and it does so after
        // super.onBackPressed().
        if ("2".equals(AgreementManager.getInstance(this).getAgreementType())) {
            showQuitDialog(AgreementManager.getInstance(this).isEuropeFinanceService());
            return;
        }
        super.onBackPressed();
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_BACK_KEY", this.mTransID, AnaHelper.getScenceDes(this.mIsOobeTrue, this.mRequestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Finishing here happens before any field is set or the receiver is registered, so
        // onDestroy's unregister finds a null receiver and does nothing.
        if (intent == null || intent.getExtras() == null) {
            LogX.i(TAG, "bundle is null error", true);
            finish();
            return;
        }
        this.mSafeBundle = new b_2(intent.getExtras());
        this.mTransID = this.mSafeBundle.g("transID");
        this.mRequestTokenType = this.mSafeBundle.g("requestTokenType");
        this.mIsOobeTrue = DataAnalyseUtil.isFromOOBE();
        registerSystemDialogReceiver();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed only if it is showing, and the receiver is always released so it
        // stops getting broadcasts after destruction.
        super.onDestroy();
        AlertDialog alertDialog = this.mDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.mDialog.dismiss();
        }
        unregisterSystemDialogReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // PauseDelayedTask runs one second after the pause, on a Handler bound to the looper of
        // the calling thread.
        new Handler().postDelayed(new PauseDelayedTask(this), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mResumed = true;
    }
}
