/*
 * An abstract activity base for agreement screens that implements AgreementView, so a presenter
 * can drive it through the view methods below. onCreate copies the launch extras into
 * requestParams, transId and requestTokenType, then registers a receiver for CLOSE_SYSTEM_DIALOGS.
 * While resumed is true, that receiver reports home-key and recent-apps presses. The view methods
 * start the registration, country, privacy and password screens under fixed request codes, and
 * onActivityResult routes their results back to the presenter or ends the activity. In agreement
 * mode "2", back and cancel open a quit dialog. That dialog either starts the logout screen or
 * removes the logged-in account and relaunches the top activity.
 */
package com.hihonor.hnid20.agreement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

import com.hihonor.secure.android.common.intent.SafeBundle;
import com.ixdario.fido.asmapi.AgreementPresenter;
import com.ixdario.fido.asmapi.AgreementView;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.BroadcastUtils;

public abstract class ParentBaseAgreementForAspiegelActivity extends Base20Activity implements AgreementView {
    /**
     * Holds the last dialog built by showQuitDialog, so onDestroy can dismiss it if it is still
     * showing.
     */
    public AlertDialog alertDialog;
    public String requestTokenType;
    /**
     * Chooses the quit path. When it is empty, quitting starts the logout screen. When it is set,
     * the account is removed and this class is relaunched with requestParams.
     */
    public String topActivityClassName;
    public String transId;
    public String userId;
    /**
     * Created lazily by registerCloseReceiver and set back to null on unregister, so a second
     * unregisterCloseReceiver call does nothing.
     */
    public CloseSystemDialogsReceiver closeSystemDialogsReceiver = null;
    public String accountName = null;
    /**
     * Request code for the intent built in startRegisterByWay. It defaults to 0.
     */
    public int requestCode = 0;
    public boolean isFromOobe = false;
    /**
     * Set in onResume and cleared one second after onPause. The close-dialogs receiver reports key
     * events only while it is true.
     */
    public boolean resumed = false;
    /**
     * Stays null unless onCreate finds launch extras. startTopActivity and showVerifyPwdDialog
     * call getBundle on it, so both need onCreate to have found extras.
     */
    public SafeBundle requestParams = null;
    /**
     * Null until it is assigned. startChooseCountry, handleChooseCountryResult, the quit dialog's
     * cancel button and the 5001 result all call into it, so it must be set before any of them
     * run.
     */
    public AgreementPresenter presenter = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. onPause
     * posts to it and onResume clears it.
     */
    private final Handler pauseHandler = new Handler();

    public SafeBundle getRequestParams() {
        return this.requestParams;
    }

    /**
     * Sends an explicit intent to the HNID package under request 101. A RESULT_OK for 101 later
     * reports app exit and finishes this activity. The inactive_email_state_valid flag is copied
     * from the launch intent and defaults to false. If the start throws, it is only logged and the
     * activity stays open.
     */
    public void sendLogoutAction() {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", this.userId);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("inactive_email_state_valid", getIntent().getBooleanExtra("inactive_email_state_valid", false));
        try {
            startActivityForResult(intent, 101);
        } catch (Exception exception) {
            LogX.i("BaseAgreementForAspiegelActivity", exception.getClass().getSimpleName(), true);
        }
    }

    /**
     * In mode "2" the quit dialog opens, told whether the user agreement is still valid. In any
     * other mode the refusal is reported and the activity finishes without setting a result.
     */
    public void handleCancelAgreement() {
        if ("2".equals(AgreementMemCache.getInstance(this).getAgreementMode())) {
            LogX.i("BaseAgreementForAspiegelActivity", "Cancel, show warning dialog.", true);
            showQuitDialog(AgreementMemCache.getInstance(this).isUserAgreementValid());
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_AGREE_NOT", this.transId, AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
            finish();
        }
    }

    public void reportAdvertCheckboxClick() {
        // The event id depends on the agreement mode: "2" reports the update checkbox event, and
        // every other mode reports the advert checkbox event.
        String eventId = "2".equals(AgreementMemCache.getInstance(this).getAgreementMode()) ? "HNID_CLICK_AGREE_UPDATE_CHECKBOX" : "HNID_CLICK_AGREEMENT_VIEW_ADVERT_CHECKBOX";
        HiAnalyticsUtil.getInstance().onEventReport(eventId, this.transId, AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true, ParentAgreementForAspiegelActvity.class.getSimpleName());
    }

    public final void startTopActivity() {
        // With no top activity to return to, the caller gets RESULT_OK and this activity closes.
        if (TextUtils.isEmpty(this.topActivityClassName)) {
            LogX.w("BaseAgreementForAspiegelActivity", "BaseAgreementActivity mTopActivity is null", true);
            setResult(RESULT_OK);
            finish();
            return;
        }
        LogX.i("BaseAgreementForAspiegelActivity", "onRemoveAccountComplete :", true);
        Intent intent = new Intent();
        intent.setClassName(this, this.topActivityClassName);
        // The relaunched activity receives the same extras this activity was started with.
        intent.putExtras(this.requestParams.getBundle());
        // Activities above an existing instance of the target are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LogX.i("BaseAgreementForAspiegelActivity", "onRemoveAccountComplete :" + Proguard.getProguard(this.topActivityClassName), true);
        // A negative request code means no result is delivered back to this activity.
        super.startActivityForResult(intent, -1);
    }

    /**
     * Both branches end in startTopActivity. When the account is logged in, it runs only from
     * afterRemoved, after the removal callback fires. Otherwise it runs at once.
     */
    public void removeAccountIfLoggedIn() {
        LogX.i("BaseAgreementForAspiegelActivity", "removeLoginAccount", true);
        final IHnAccountManager instance = HnAccountManagerBuilder.getInstance(this);
        if (instance.isAccountAlreadyLogin(this, this.accountName)) {
            LogX.i("BaseAgreementForAspiegelActivity", "isAccountExists", true);
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            instance.removeAccount(this, this.accountName, null, new HnIDAccountRemoveCallback(this, false, false) {
                @Override // com.hihonor.hnid.common.account.HnIDAccountRemoveCallback
                public void afterRemoved() {
                    ParentBaseAgreementForAspiegelActivity.this.startTopActivity();
                }
            });
            return;
        }
        LogX.i("BaseAgreementForAspiegelActivity", "RemoveAccountComplete", true);
        startTopActivity();
    }

    /**
     * Listens for CLOSE_SYSTEM_DIALOGS only. It reads the reason extra and reports "homekey" or
     * "recentapps" while the activity is resumed. It ignores every other reason, including a null
     * one.
     */
    public class CloseSystemDialogsReceiver extends SafeBroadcastReceiver {
        public CloseSystemDialogsReceiver() {
        }

        @Override // com.hihonor.secure.android.common.intent.SafeBroadcastReceiver
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i("BaseAgreementForAspiegelActivity", "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i("BaseAgreementForAspiegelActivity", "onReceive:" + action, true);
            String reason = null;
            if (action == null || !action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                return;
            }
            // Reading extras can throw when the bundle cannot be unparcelled. reason then stays null
            // and nothing is reported.
            try {
                reason = intent.getStringExtra("reason");
            } catch (Exception exception) {
                LogX.e("BaseAgreementForAspiegelActivity", exception.getClass().getSimpleName(), true);
            }
            LogX.i("BaseAgreementForAspiegelActivity", "reason: " + reason, true);
            if ("homekey".equals(reason)) {
                LogX.i("BaseAgreementForAspiegelActivity", "homekey", true);
                if (ParentBaseAgreementForAspiegelActivity.this.resumed) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_HOME_KEY", ParentBaseAgreementForAspiegelActivity.this.transId, AnaHelper.getScenceDes(ParentBaseAgreementForAspiegelActivity.this.isFromOobe, ParentBaseAgreementForAspiegelActivity.this.requestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
                    return;
                }
                return;
            }
            if ("recentapps".equals(reason)) {
                LogX.i("BaseAgreementForAspiegelActivity", "long press home key or activity switch", true);
                if (ParentBaseAgreementForAspiegelActivity.this.resumed) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_MULTIWINDOW_KEY", ParentBaseAgreementForAspiegelActivity.this.transId, AnaHelper.getScenceDes(ParentBaseAgreementForAspiegelActivity.this.isFromOobe, ParentBaseAgreementForAspiegelActivity.this.requestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
                }
            }
        }
    }

    /**
     * A null dialog only logs a warning. A dialog whose getWindow() returns null is silently not
     * shown. Otherwise the dialog is registered through addManagedDialog and given cutout mode
     * before show().
     */
    public final void showDialog(AlertDialog alertDialog) {
        if (alertDialog == null) {
            LogX.w("BaseAgreementForAspiegelActivity", "dialog is null", true);
            return;
        }
        LogX.i("BaseAgreementForAspiegelActivity", "dialog show ", true);
        if (alertDialog.getWindow() != null) {
            addManagedDialog(alertDialog);
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();
        }
    }

    // Result codes that finish this activity and are passed back to the caller.
    public final boolean isExitRequestCode(int i) {
        return i == 9993 || i == 9992 || i == 9994 || i == 9991 || i == 9989 || i == 9995 || i == 9988 || i == 999;
    }

    @Override 
    public void updateIntentExtras(Bundle bundle) {
        getIntent().putExtras(bundle);
    }

    @Override 
    public void startRegisterByWay(SafeBundle agreementInfo, String requestTokenType, boolean isChildrenRegister) {
        int wayValue = agreementInfo.getInt("startactivitywayvalue");
        String topActivity = agreementInfo.getString("topActivity");
        LogX.i("BaseAgreementForAspiegelActivity", "start:" + wayValue + " Type:" + requestTokenType, true);
        startActivityForResult(AccountIntentFactory2.getRegisterIntent(this, HnAccountConstants.StartActivityWay.values()[wayValue], true, requestTokenType, topActivity, agreementInfo, isChildrenRegister), this.requestCode);
    }

    /**
     * Request 5007. onActivityResult takes no action for a RESULT_OK on this code; only the non-OK
     * exit checks apply.
     */
    @Override 
    public void startChooseRegisterType(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.ChooseRegisterTypeActivity");
        startActivityForResult(intent, 5007);
    }

    /**
     * Request 5008. A RESULT_OK for it ends the activity through exit(-1, null).
     */
    @Override 
    public void startSetBirthdayActivity(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterSetBirthdayActivity");
        intent.putExtras(bundle);
        startActivityForResult(intent, 5008);
    }

    @Override 
    public void startPhoneOrBirthdayRegister(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(this, "com.hihonor.hnid.europe.common.SetRegisterBirthdayActivity");
        startActivityForResult(intent, 5004);
    }

    /**
     * Request 5006. A RESULT_OK is ignored; any other result goes through the exit-code checks.
     */
    @Override 
    public void startUserNameRegister(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterSetUserNameActivity");
        startActivityForResult(intent, 5006);
    }

    /**
     * Request 5009. This is handled the same way as 5006 in onActivityResult.
     */
    @Override 
    public void startSetPwdActivity(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterSetPwdActivity");
        startActivityForResult(intent, 5009);
    }

    @Override 
    public void reportAgreementClick(String agreementId) {
        LogX.i("BaseAgreementForAspiegelActivity", "agreementId: " + agreementId, true);
        if (TextUtils.isEmpty(agreementId)) {
            return;
        }
        if ("16".equals(agreementId) || "2".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL", this.transId, AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true, ParentAgreementForAspiegelActvity.class.getSimpleName());
        } else {
            if ("0".equals(agreementId)) {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL", this.transId, AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true, ParentAgreementForAspiegelActvity.class.getSimpleName());
                return;
            }
            if ("7".equals(agreementId)) {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_PARENT_CONTENT", this.transId, AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true, ParentAgreementForAspiegelActvity.class.getSimpleName());
            }
        }
    }

    @Override 
    public void openPrivacyPolicy(String privacyType, int siteId) {
        // The country code comes from the agreement memory cache through the application context.
        // Request -1 asks for no result.
        startActivityInView(-1, IntentFactory.getPrivacyPolicyIntent(privacyType, siteId, AgreementMemCache.getInstance(getApplicationContext()).getCountryCode()));
    }

    @Override
    public void startChooseCountry(String countryIsoCode, boolean isForResult, boolean isFromLayout) {
        // The click is reported before the picker opens. Calls from the layout pass an empty
        // current-country string instead of the presenter's ISO code.
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_CHOOSE_COUNTRY", this.transId,
            AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true,
            ParentAgreementForAspiegelActvity.class.getSimpleName());
        // The chosen country comes back as request 5002 (handleChooseCountryResult).
        startActivityInView(5002, AccountIntentFactory.getChooseCountryIntent(isForResult, "REGISTER",
            isFromLayout ? "" : this.presenter.getCountryIsoCode()));
    }

    @Override
    public void onCountrySelected(Bundle bundle) {
        // The guardian's screens ask no IP country (they never call requestIpCountry): the country stays as chosen.
        LogX.i("BaseAgreementForAspiegelActivity", "onCountrySelected: country kept", true);
    }

    @Override
    public void startSimpleRegister(Bundle bundle) {
        // Only logs here. Subclasses supply the real flow.
        LogX.i("BaseAgreementForAspiegelActivity", "startSimpleRegister subClass do it", true);
    }

    /**
     * No-op in this class.
     */
    @Override
    public void registerCallBackSuccess(Bundle bundle) {
    }

    /**
     * No-op in this class.
     */
    @Override
    public void registerCallBackError(Bundle bundle) {
    }

    @Override 
    public void showVerifyPwdDialog() {
        LogX.i("BaseAgreementForAspiegelActivity", "base showVerifyPwdDialog", true);
        Intent intent = new Intent();
        String hnidPackage = HnAccountConstants.HNID_APPID;
        if (BaseUtil.hasActionInActivity(this, "com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH", hnidPackage)) {
            intent.setAction("com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH");
            intent.setPackage(hnidPackage);
            intent.putExtra("userId", this.userId);
            intent.putExtras(this.requestParams.getBundle());
            if ("1".equals(AgreementMemCache.getInstance(this).getAgreementMode())) {
                startActivityForResult(intent, 5001);
                return;
            } else {
                LogX.i("BaseAgreementForAspiegelActivity", "base showVerifyPwdDialog ERR", true);
                return;
            }
        }
        LogX.w("BaseAgreementForAspiegelActivity", "base check pwd activity is null", true);
        finish();
    }

    @Override 
    public Context getContext() {
        return this;
    }

    /**
     * Does nothing for a null intent, empty extras or a missing CHOOSE_COUNTRY parcelable.
     * Otherwise it marks the country as chosen and clears the checked state in AgreementMemCache.
     * Only then does it pass the new ISO code to the presenter.
     */
    public final void handleChooseCountryResult(Intent intent) {
        SiteCountryInfo siteCountryInfo;
        if (intent != null && intent.getExtras() != null) {
            SafeBundle agreementInfo = new SafeBundle(intent.getExtras());
            if (agreementInfo.getParcelable("CHOOSE_COUNTRY") != null) {
                siteCountryInfo = (SiteCountryInfo) agreementInfo.getParcelable("CHOOSE_COUNTRY");
                SiteCountryUtils.getInstance(this).setChoosedCountry(true);
                if (siteCountryInfo != null) {
                    AgreementMemCache.getInstance(this).setChecked(false);
                    this.presenter.onCountryChanged(siteCountryInfo.getISOCode());
                }
            }
        }
    }

    /**
     * A result code of 9999 exits with 9999. A RESULT_CANCELED result from request 5003 exits with 0.
     * Anything else is ignored.
     */
    public final void handleExitResult(int resultCode, int requestCode) {
        if (9999 == resultCode) {
            exit(resultCode, null);
        } else if (resultCode == RESULT_CANCELED && requestCode == 5003) {
            exit(0, null);
        }
    }

    public final void showQuitDialog(boolean isNewAgreement) {
        // The dialog is kept in alertDialog, so onDestroy can dismiss it and both button setups
        // act on the same instance.
        AlertDialog dialog = DialogHelper2.createCancelAgreementDialog(this, isNewAgreement);
        this.alertDialog = dialog;
        // Without a top activity, the app-level logout screen is
        // used. Otherwise the logged-in account is removed and the top activity relaunched.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.CS_quit_hnid), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                if (TextUtils.isEmpty(ParentBaseAgreementForAspiegelActivity.this.topActivityClassName)) {
                    ParentBaseAgreementForAspiegelActivity.this.sendLogoutAction();
                } else {
                    ParentBaseAgreementForAspiegelActivity.this.removeAccountIfLoggedIn();
                }
                // The local log upload runs only when this code runs inside the HNID package
                // itself.
                if (HnAccountConstants.HNID_APPID.equals(ParentBaseAgreementForAspiegelActivity.this.getPackageName())) {
                    LogUpLoadUtil.autoUpLoadLogLocal("BaseAgreementForAspiegelActivity", 907114303, ParentBaseAgreementForAspiegelActivity.this, "EuropeManageAgreementActivity", "not agree new terms, remove account");
                }
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_QUIT", ParentBaseAgreementForAspiegelActivity.this.transId, AnaHelper.getScenceDes(ParentBaseAgreementForAspiegelActivity.this.isFromOobe, ParentBaseAgreementForAspiegelActivity.this.requestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
            }
        });
        // The cancel button only reports an event through the presenter. AlertDialog buttons
        // dismiss the dialog on click, so the user returns to the agreement screen.
        this.alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                ParentBaseAgreementForAspiegelActivity.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
            }
        });
        // While the activity is finishing, the dialog is neither shown nor its entry event
        // reported, though both buttons are already configured.
        if (!isFinishing()) {
            showDialog(this.alertDialog);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG", this.transId, AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
        }
    }

    /**
     * Reuses an existing receiver instance. Because onCreate calls this only when extras are
     * present, an early-finishing activity never registers one.
     */
    public final void registerCloseReceiver() {
        if (this.closeSystemDialogsReceiver == null) {
            this.closeSystemDialogsReceiver = new CloseSystemDialogsReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        BroadcastUtils.registerReceiver(this, this.closeSystemDialogsReceiver, intentFilter);
    }

    public final void unregisterCloseReceiver() {
        // The null check keeps onDestroy from unregistering a receiver that was never registered.
        if (this.closeSystemDialogsReceiver != null) {
            unregisterReceiver(this.closeSystemDialogsReceiver);
            this.closeSystemDialogsReceiver = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    // Request 101 is the logout screen started by sendLogoutAction, so success
                    // ends this flow.
                    HiAnalyticsUtil.getInstance().onAppExitReport();
                    finish();
                    return;
                case 5001:
                    this.presenter.onPasswordResult(true, intent);
                    return;
                case 5002:
                    handleChooseCountryResult(intent);
                    return;
                case 5003:
                case 5004:
                case 8999:
                case 5008:
                    // These four requests share one path: success ends this activity through exit
                    // with -1.
                    exit(-1, null);
                    return;
                default:
                    return;
            }
        }
        if (isExitRequestCode(resultCode)) {
            setResult(resultCode);
            finish();
        } else {
            handleExitResult(resultCode, requestCode);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // In mode "2" back is intercepted: the quit dialog opens and the activity stays. In other
        // modes the default back handling runs first, and the back-key event is reported after it.
        if ("2".equals(AgreementMemCache.getInstance(this).getAgreementMode())) {
            showQuitDialog(AgreementMemCache.getInstance(this).isUserAgreementValid());
        } else {
            super.onBackPressed();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_BACK_KEY", this.transId, AnaHelper.getScenceDes(this.isFromOobe, this.requestTokenType), true, ParentBaseAgreementForAspiegelActivity.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            this.requestParams = new SafeBundle(intent.getExtras());
            this.transId = this.requestParams.getString("transID");
            this.requestTokenType = this.requestParams.getString("requestTokenType");
            this.isFromOobe = DataAnalyseUtil.isFromOOBE();
            registerCloseReceiver();
            return;
        }
        LogX.i("BaseAgreementForAspiegelActivity", "bundle is null error", true);
        finish();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed, and the close-dialogs receiver is unregistered if
        // one was registered.
        super.onDestroy();
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        unregisterCloseReceiver();
    }

    @Override
    public void onPause() {
        // The flag is cleared a second late so that a home-key or recent-apps broadcast arriving
        // just after the pause still sees resumed as true and gets reported. A later onResume
        // inside that second cancels the pending runnable.
        super.onPause();
        // Clear the resumed flag one second after pausing.
        this.pauseHandler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ParentBaseAgreementForAspiegelActivity.this.resumed = false;
            }
        }, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.pauseHandler.removeCallbacksAndMessages(null);
        this.resumed = true;
    }
}
