/*
 * Hosts an agreement page as an activity that acts as the view for an agreement presenter.
 * onCreate reads the launch extras (transaction id, token type) and registers a receiver for
 * system-dialog-close broadcasts, which onDestroy unregisters. Presenter callbacks start the
 * registration and verification screens with fixed request codes. onActivityResult routes the
 * results back to the presenter or closes the page. Most user actions also send an analytics event
 * built from mTransID, fromOobe and requestTokenType. The agreement type "2" switches cancel and
 * back presses into a quit-confirmation dialog.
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
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.common.ui.dialog.DialogHelper;
import app.core.common.agreement.AgreementManager;
import app.core.account.agreement.AgreementPresenter;
import app.core.account.agreement.AgreementView;
import app.core.account.agreement.CancelButtonListener;
import app.core.account.agreement.PauseDelayRunnable;
import app.core.account.agreement.QuitButtonListener;
import app.core.account.agreement.RemoveAccountCallback;
import app.core.account.ActivityNavigator;
import app.core.account.AgreementIntentFactory;
import com.hihonor.secure.android.common.intent.SafeBundle;

/**
 * Abstract base for agreement pages. Subclasses must assign presenter, accountName, userId,
 * loginLevel and topActivityName, because this class reads them but never sets them.
 */
public abstract class BaseAgreementForAspiegelActivity extends Base20Activity implements AgreementView {
    /**
     * Account checked by isAccountLoggedIn and removed by removeLoginAccount.
     */
    public String accountName;

    /**
     * Holds the quit dialog from showQuitDialog so onDestroy can dismiss it if it is still
     * showing.
     */
    public AlertDialog agreementDialog;
    public String loginLevel;
    /**
     * Copy of the launch extras made in onCreate. It stays null if the activity was started
     * without extras. showVerifyPwdDialog and onRemoveAccountComplete read its bundle.
     */
    public SafeBundle requestParams;
    public String requestTokenType;
    public String userId;
    public String mTransID;
    /**
     * Class name of the page to reopen after account removal. If it is empty,
     * onRemoveAccountComplete just cancels and finishes.
     */
    public String topActivityName;
    public boolean fromOobe;
    /**
     * Request code used by startActivityByWay. Nothing in this class changes it from 0.
     */
    public int requestCode;
    /**
     * Set true in onResume. It gates the home-key and recent-apps analytics in the receiver. Other
     * classes can change it through setPageResumed.
     */
    public boolean isResumed;
    public BaseAgreementForAspiegelActivity.CloseSystemDialogReceiver closeDialogReceiver;
    /**
     * Dereferenced without a null check in onActivityResult (5001) and handleCountryChoice, so it
     * must be set before those results arrive.
     */
    public AgreementPresenter presenter;

    public BaseAgreementForAspiegelActivity() {
        this.closeDialogReceiver = null;
        this.requestParams = null;
        this.presenter = null;
        this.requestCode = 0;
        this.fromOobe = false;
        this.isResumed = false;
    }

    /**
     * Static entry points that let helper classes holding only an activity reference finish
     * account removal or read and write isResumed.
     */
    public static void completeRemoveAccount(BaseAgreementForAspiegelActivity activity) {
        activity.onRemoveAccountComplete();
    }

    public static boolean isPageResumed(BaseAgreementForAspiegelActivity activity) {
        return activity.isResumed;
    }

    /**
     * Returns the value just stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setPageResumed(BaseAgreementForAspiegelActivity activity, boolean isResumed) {
        activity.isResumed = isResumed;
        return isResumed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // With no extras, the page logs and finishes at once, and the close-dialog receiver is
        // never registered. unregisterCloseDialogReceiver handles that case through its null
        // check.
        if(intent != null && intent.getExtras() != null) {
            this.requestParams = new SafeBundle(intent.getExtras());
            this.mTransID = this.requestParams.getString("transID");
            this.requestTokenType = this.requestParams.getString("requestTokenType");
            // fromOobe comes from a global helper, not from the intent.
            this.fromOobe = DataAnalyseUtil.isFromOOBE();
            this.registerCloseDialogReceiver();
        } else {
            LogX.i("BaseAgreementForAspiegelActivity", "bundle is null error", true);
            this.finish();
        }

    }

    public boolean isAccountLoggedIn() {
        return HwAccountManagerBuilder.getInstance(this).isAccountAlreadyLogin(this, this.accountName);
    }

    /**
     * Reads "childAgreementType" as an ordinal of ChildAgrementType and reports whether it names
     * ChildMove.
     */
    public boolean isChildMove() {
        if(this.getIntent() != null && this.getIntent().getExtras() != null) {
            SafeBundle intent = new SafeBundle(this.getIntent().getExtras());
            int index = intent.getInt("childAgreementType");
            // The range check stops an out-of-range ordinal from throwing. For example, with three
            // enum values an index of 3 or -1 returns false instead of indexing the array.
            return index >= 0 && index < BaseActivity.ChildAgrementType.values().length && BaseActivity.ChildAgrementType.ChildMove == BaseActivity.ChildAgrementType.values()[index];
        } else {
            return false;
        }
    }

    /**
     * Removes the logged-in account. When none is logged in, it goes straight to
     * onRemoveAccountComplete, so the page still exits either way.
     */
    public void removeLoginAccount() {
        LogX.i("BaseAgreementForAspiegelActivity", "removeLoginAccount", true);
        IHwAccountManager accountManager = HwAccountManagerBuilder.getInstance(this);
        if(this.isAccountLoggedIn()) {
            LogX.i("BaseAgreementForAspiegelActivity", "isAccountExists", true);
            // The remove-account broadcast flag is turned off before the removal starts, while
            // RemoveAccountCallback receives this activity twice.
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            accountManager.removeAccount(this, this.accountName, (String)null, new RemoveAccountCallback(this, this, false, false));
        } else {
            LogX.i("BaseAgreementForAspiegelActivity", "RemoveAccountComplete", true);
            this.onRemoveAccountComplete();
        }

    }

    /**
     * Agreement type "2" asks for confirmation through the quit dialog. Any other type reports the
     * decline event and closes the page.
     */
    public void onAgreeCancelClick() {
        if("2".equals(AgreementManager.getInstance(this).getAgreementType())) {
            LogX.i("BaseAgreementForAspiegelActivity", "Cancel, show warning dialog.", true);
            this.showQuitDialog(AgreementManager.getInstance(this).isOversea());
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_AGREE_NOT", this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{BaseAgreementForAspiegelActivity.class.getSimpleName()});
            this.finish();
        }
    }

    public void onAdvertCheckboxClick() {
        boolean isUpdateDlg = "2".equals(AgreementManager.getInstance(this).getAgreementType());
        String eventName = isUpdateDlg?"HWID_CLICK_AGREE_UPDATE_CHECKBOX":"HWID_CLICK_AGREEMENT_VIEW_ADVERT_CHECKBOX";
        // The checkbox event needs a transaction id. For the non-update type it also needs a token
        // type, so a page opened without "requestTokenType" reports nothing.
        if(this.mTransID != null && (isUpdateDlg || this.requestTokenType != null)) {
            HiAnalyticsUtil.getInstance().onEventReport(eventName, this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void startActivityByWay(SafeBundle bundle, String tType, boolean hasLoaded) {
        // This value is used directly as an index into StartActivityWay.values().
        int startActivityWay = bundle.getInt("startactivitywayvalue");
        String topActivity = bundle.getString("topActivity");
        LogX.i("BaseAgreementForAspiegelActivity", "start:" + startActivityWay + " Type:" + tType, true);
        Intent intent = ActivityNavigator.buildStartIntent(this, HwAccountConstants.StartActivityWay.values()[startActivityWay], true, tType, topActivity, bundle, hasLoaded, false);
        this.startActivityForResult(intent, this.requestCode);
    }

    @Override
    public void startActivityByTryType(String trytype, int requestcode) {
        Intent intent = AgreementIntentFactory.createIntent(trytype, requestcode, AgreementManager.getInstance(this.getApplicationContext()).getAgreementData());
        this.startActivityInView(-1, intent);
    }

    @Override
    public void startSetPhoneOrBirthday(Bundle bundle) {
        Intent intent = new Intent();
        // Users whose login level allows simple registration get the phone-number screen along
        // with that level. Everyone else gets the birthday screen. Both answer on 5008, which
        // onActivityResult treats as a reason to exit.
        if(LoginLevelUtils.canSimpleRegister(this.loginLevel)) {
            intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.RegisterSetPhoneActivity");
            intent.putExtra("sL", this.loginLevel);
        } else {
            intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.RegisterSetBirthdayActivity");
        }

        intent.putExtra("new_scene", this.getIntent().getBooleanExtra("new_scene", false));
        // The caller's bundle is added last, so any "new_scene" it carries replaces the value
        // copied from this page's intent.
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 5008);
    }

    @Override
    public void startSetUserName(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.RegisterSetUserNameActivity");
        this.startActivityForResult(intent, 5006);
    }

    @Override
    public void startSetPassword(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.RegisterSetPwdActivity");
        this.startActivityForResult(intent, 5009);
    }

    @Override
    public void startSimpleRegister(Bundle bundle) {
        LogX.i("BaseAgreementForAspiegelActivity", "startSimpleRegister subClass do it", true);
    }

    @Override
    public void startSetRegisterBirthday(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // This screen is resolved in this app's own package, while the other registration screens
        // use the fixed account package.
        intent.setClassName(this, "com.huawei.hwid.europe.common.SetRegisterBirthdayActivity");
        this.startActivityForResult(intent, 5004);
    }

    @Override
    public void startChooseRegisterType(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.accountregister.ChooseRegisterTypeActivity");
        this.startActivityForResult(intent, 5007);
    }

    @Override
    public void showVerifyPwdDialog() {
        LogX.i("BaseAgreementForAspiegelActivity", "base showVerifyPwdDialog", true);
        Intent verifyActionIntent = new Intent();
        if(BaseUtil.hasActionInActivitys(this, "com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH", HwAccountConstants.HWID_APPID)) {
            verifyActionIntent.setAction("com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH");
            verifyActionIntent.setPackage(HwAccountConstants.HWID_APPID);
            verifyActionIntent.putExtra("userId", this.userId);
            // Forwards all launch extras. This needs requestParams, which onCreate sets only when
            // extras exist.
            verifyActionIntent.putExtras(this.requestParams.getBundle());
            AgreementManager mAgreementManager = AgreementManager.getInstance(this);
            // The verification is launched only for agreement type "1", and its result comes back
            // as 5001. For other types the intent is built but never started.
            if("1".equals(mAgreementManager.getAgreementType())) {
                this.startActivityForResult(verifyActionIntent, 5001);
            } else {
                LogX.i("BaseAgreementForAspiegelActivity", "base showVerifyPwdDialog ERR", true);
            }

        } else {
            LogX.w("BaseAgreementForAspiegelActivity", "base check pwd activity is null", true);
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.agreementDialog != null && this.agreementDialog.isShowing()) {
            this.agreementDialog.dismiss();
        }

        this.unregisterCloseDialogReceiver();
    }

    /**
     * On pause, a PauseDelayRunnable for this activity is posted to a new Handler with a
     * one-second delay.
     */
    @Override
    public void onPause() {
        super.onPause();
        (new Handler()).postDelayed(new PauseDelayRunnable(this), 1000L);
    }

    @Override
    public void onAgreementDetailClick(String agreementId) {
        LogX.i("BaseAgreementForAspiegelActivity", "agreementId: " + agreementId, true);
        if(!TextUtils.isEmpty(agreementId)) {
            if(!"16".equals(agreementId) && !"2".equals(agreementId)) {
                if("0".equals(agreementId)) {
                    HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL", this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
                } else if("7".equals(agreementId)) {
                    HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_PARENT_CONTENT", this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
                }
            } else {
                HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL", this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
            }

        }
    }

    @Override
    public void updateIntentExtras(Bundle bundle) {
        Intent intent = this.getIntent();
        intent.putExtras(bundle);
    }

    @Override
    public void registerCallBackSuccess(Bundle bundle) {
    }

    @Override
    public void registerCallBackError(Bundle bundle) {
    }

    @Override
    public void onBackPressed() {
        if("2".equals(AgreementManager.getInstance(this).getAgreementType())) {
            this.showQuitDialog(AgreementManager.getInstance(this).isOversea());
        } else {
            super.onBackPressed();
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_BACK_KEY", this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{BaseAgreementForAspiegelActivity.class.getSimpleName()});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK (-1) is routed by request code. Listed finishing codes are passed to the
        // caller. Everything else goes to handleResultCode.
        if(-1 == resultCode) {
            switch(requestCode) {
                // 101 is the code used by logoutForApp. After a successful logout the page reports
                // app exit and closes.
                case 101:
                    HiAnalyticsUtil.getInstance().onAppExitReport();
                    this.finish();
                    break;
                case 5001:
                    // A successful guardian verification returns to the presenter with its result
                    // data.
                    this.presenter.onVerifyResult(true, data);
                    break;
                case 5002:
                    this.handleCountryChoice(data);
                    break;
                case 5003:
                case 5004:
                case 5007:
                case 5008:
                // A successful result from any of these screens ends the agreement page with
                // RESULT_OK and no data. Other request codes with RESULT_OK are ignored.
                case 8999:
                    this.exit(-1, (Intent)null);
            }
        } else if(this.isFinishResultCode(resultCode)) {
            // The result code is passed on without the returned data.
            this.setResult(resultCode);
            this.finish();
        } else {
            this.handleResultCode(resultCode, requestCode, data);
        }

    }

    /**
     * Handles results that are neither OK nor listed as finishing codes. 9999 finishes with both
     * code and data passed on. A cancel (0) from screen 5003 exits with 0. Any other combination
     * is ignored, and the page stays open.
     */
    public final void handleResultCode(int resultCode, int requestCode, Intent data) {
        if(9999 == resultCode) {
            LogX.i("BaseAgreementForAspiegelActivity", "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            this.setResult(resultCode, data);
            this.finish();
        } else if(resultCode == 0 && requestCode == 5003) {
            this.exit(0, (Intent)null);
        }

    }

    // Result codes that close this page and are handed back to the caller unchanged.
    public final boolean isFinishResultCode(int resultCode) {
        return resultCode == 9993 || resultCode == 9992 || resultCode == 9994 || resultCode == 9991 || resultCode == 9989 || resultCode == 9995 || resultCode == 9988 || resultCode == 999;
    }

    /**
     * Handles the country picker result. It marks the country as chosen by the user, turns off
     * automatic country choice and has the presenter switch to the chosen country's ISO code.
     */
    public final void handleCountryChoice(Intent data) {
        if(data != null && data.getExtras() != null) {
            SafeBundle resultBundle = new SafeBundle(data.getExtras());
            if(resultBundle.getParcelable("CHOOSE_COUNTRY") != null) {
                SiteCountryInfo countryInfo = (SiteCountryInfo)resultBundle.getParcelable("CHOOSE_COUNTRY");
                // The user-chosen flag is set once a parcelable is present, before the cast result
                // is checked again.
                SiteCountryUtils.getInstance(this).setChoosedCountry(true);
                if(countryInfo != null) {
                    AgreementManager.getInstance(this).setAutoChooseCountry(false);
                    this.presenter.changeCountry(countryInfo.getISOCode());
                }
            }
        }

    }

    /**
     * Runs after account removal, or at once when no account is logged in. It either reopens
     * topActivityName or cancels back to the caller.
     */
    public final void onRemoveAccountComplete() {
        if(TextUtils.isEmpty(this.topActivityName)) {
            LogX.w("BaseAgreementForAspiegelActivity", "BaseAgreementActivity mTopActivity is null", true);
            this.setResult(0);
            this.finish();
        } else {
            LogX.i("BaseAgreementForAspiegelActivity", "onRemoveAccountComplete :", true);
            // If any of the listed login-origin flags is set, the page only cancels and finishes.
            // Only when all are false does it relaunch topActivityName with the original extras.
            if(!this.getIntent().getBooleanExtra("loginFromOneKeyLoginOrRegister", false) && !this.getIntent().getBooleanExtra("loginFromLoginOrRegister", false) && !this.getIntent().getBooleanExtra("loginFromSMS", false) && !this.getIntent().getBooleanExtra("loginFromQr", false) && !this.getIntent().getBooleanExtra("loginFromFido", false) && !this.getIntent().getBooleanExtra("loginFromAgreement", false)) {
                Intent intent = new Intent();
                intent.setClassName(this, this.topActivityName);
                // Needs requestParams, which exists only when the activity started with extras.
                intent.putExtras(this.requestParams.getBundle());
                intent.setFlags(67108864);
                LogX.i("BaseAgreementForAspiegelActivity", "onRemoveAccountComplete :" + Proguard.getProguard(this.topActivityName), true);
                // Uses the superclass start with request code -1, so no result comes back to this
                // page before it finishes.
                super.startActivityForResult(intent, -1);
                this.finish();
            } else {
                this.setResult(0);
                this.finish();
            }

        }
    }

    /**
     * Asks the account package to log the user out. Its result returns as 101, which
     * onActivityResult turns into an app-exit report and finish.
     */
    public void logoutForApp() {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", this.userId);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("inactive_email_state_valid", this.getIntent().getBooleanExtra("inactive_email_state_valid", false));

        // A failure to start, such as no matching activity, is only logged, and the page stays
        // open.
        try {
            this.startActivityForResult(intent, 101);
        } catch (Exception e) {
            LogX.i("BaseAgreementForAspiegelActivity", e.getClass().getSimpleName(), true);
        }

    }

    /**
     * Reuses an existing receiver instance if there is one, then registers it for the
     * system-dialog-close action.
     */
    public final void registerCloseDialogReceiver() {
        if(this.closeDialogReceiver == null) {
            this.closeDialogReceiver = new BaseAgreementForAspiegelActivity.CloseSystemDialogReceiver();
        }

        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.registerReceiver(this.closeDialogReceiver, filter);
    }

    /**
     * Clearing the field after unregistering makes a repeated call a no-op.
     */
    public final void unregisterCloseDialogReceiver() {
        if(this.closeDialogReceiver != null) {
            this.unregisterReceiver(this.closeDialogReceiver);
            this.closeDialogReceiver = null;
        }

    }

    /**
     * Builds the quit dialog with a quit button and a cancel button, using the listener classes.
     * It is shown and reported only while the activity is not finishing. The field is replaced
     * even when the dialog is not shown.
     */
    public final void showQuitDialog(boolean isOversea) {
        this.agreementDialog = DialogHelper.createQuitDialog(this, isOversea);
        this.agreementDialog.setButton(-1, this.getString(R.string.CS_quit_hwid), new QuitButtonListener(this));
        this.agreementDialog.setButton(-2, this.getString(android.R.string.cancel), new CancelButtonListener(this));
        if(!this.isFinishing()) {
            this.showDialog(this.agreementDialog);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG", this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{BaseAgreementForAspiegelActivity.class.getSimpleName()});
        }

    }

    /**
     * A dialog without a window is neither tracked nor shown, and nothing is logged for it.
     */
    public final void showDialog(AlertDialog dialog) {
        if(dialog == null) {
            LogX.w("BaseAgreementForAspiegelActivity", "dialog is null", true);
        } else {
            LogX.i("BaseAgreementForAspiegelActivity", "dialog show ", true);
            // Adding it to the managed dialogs before showing it lets the base activity keep track
            // of it.
            if(dialog.getWindow() != null) {
                this.addManagedDialog(dialog);
                DialogHelper.prepareDialog(dialog);
                BaseUtil.showDiaglogWithoutNaviBar(dialog);
            }
        }
    }

    // Reports home key and recent apps presses while this page is in the foreground.
    private class CloseSystemDialogReceiver extends SafeBroadcastReceiver {
        private CloseSystemDialogReceiver() {
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if(intent == null) {
                LogX.i("BaseAgreementForAspiegelActivity", "intent is null", true);
            } else {
                String action = intent.getAction();
                LogX.i("BaseAgreementForAspiegelActivity", "onReceive:" + action, true);
                if(action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    String reason = null;

                    // Reading the extra is wrapped so that a malformed intent only logs the
                    // exception. reason then stays null and nothing is reported.
                    try {
                        reason = intent.getStringExtra("reason");
                    } catch (Exception e) {
                        LogX.e("BaseAgreementForAspiegelActivity", e.getClass().getSimpleName(), true);
                    }

                    LogX.i("BaseAgreementForAspiegelActivity", "reason: " + reason, true);
                    if("homekey".equals(reason)) {
                        LogX.i("BaseAgreementForAspiegelActivity", "homekey", true);
                        // Both reports are sent only while isResumed is true, so presses that
                        // arrive while the page is not marked resumed are not counted.
                        if(BaseAgreementForAspiegelActivity.this.isResumed) {
                            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_HOME_KEY", BaseAgreementForAspiegelActivity.this.mTransID, AnaHelper.getScenceDes(BaseAgreementForAspiegelActivity.this.fromOobe, BaseAgreementForAspiegelActivity.this.requestTokenType), true, new String[]{BaseAgreementForAspiegelActivity.class.getSimpleName()});
                        }
                    } else if("recentapps".equals(reason)) {
                        LogX.i("BaseAgreementForAspiegelActivity", "long press home key or activity switch", true);
                        if(BaseAgreementForAspiegelActivity.this.isResumed) {
                            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_MULTIWINDOW_KEY", BaseAgreementForAspiegelActivity.this.mTransID, AnaHelper.getScenceDes(BaseAgreementForAspiegelActivity.this.fromOobe, BaseAgreementForAspiegelActivity.this.requestTokenType), true, new String[]{BaseAgreementForAspiegelActivity.class.getSimpleName()});
                        }
                    }
                }

            }
        }
    }
}
