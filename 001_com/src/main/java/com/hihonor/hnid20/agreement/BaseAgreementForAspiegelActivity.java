/*
 * Serves as an abstract base for agreement screens. It reads the launch extras once in onCreate
 * and keeps the caller and analytics context in public fields that the subclasses and presenter
 * callbacks read. It implements the AgreementView navigation callbacks by starting registration,
 * password and birthday screens with fixed request codes, and those codes come back through
 * onActivityResult. There, a result is either passed back to the caller, handed to the presenter,
 * or ends the page. When the cached agreement mode is "2", back and cancel open a quit dialog
 * whose confirm button logs out or removes the account before returning to topActivityName. A
 * close-system-dialogs receiver lives from onCreate to onDestroy and reports home and recent-apps
 * presses only while the resumed flag is set.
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

import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AgreementPresenter;
import com.ixdario.fido.asmapi.AgreementView;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.CacheAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;

/**
 * The base class never assigns userId, accountName, topActivityName, loginLevel, presenter or
 * requestCode, so they keep their defaults (null, or 0 for requestCode) unless they are set before
 * the flows that read them run.
 */
public abstract class BaseAgreementForAspiegelActivity extends Base20Activity implements
    AgreementView {

    /**
     * 日志标签
     */
    private static final String TAG = "BaseAgreementForAspiegelActivity";

    /**
     * Created lazily by registerCloseReceiver and set back to null on unregister, so a second
     * unregister call is skipped.
     */
    public SystemDialogReceiver closeReceiver = null;

    /**
     * Wraps the launch extras; it stays null when onCreate finishes early, and its bundle is later
     * copied into the relaunch intent and the password-check intent.
     */
    public SafeBundle intentBundle = null;

    public AgreementPresenter presenter = null;

    /**
     * Request code used only by startRegisterByWay; with the default 0 an OK result matches no
     * case in onActivityResult.
     */
    public int requestCode = 0;

    public String userId;

    public String accountName;

    public String topActivityName;

    public String transId;

    public String requestTokenType;

    public String loginLevel;

    /**
     * Activity 创建时调用
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without extras the page finishes before the receiver is registered; onDestroy still
        // runs, but unregisterCloseReceiver skips because closeReceiver is still null.
        if (intent == null || intent.getExtras() == null) {
            LogX.i(TAG, "bundle is null error", true);
            finish();
            return;
        }

        intentBundle = new SafeBundle(intent.getExtras());
        transId = intentBundle.getString("transID");
        requestTokenType = intentBundle.getString("requestTokenType");
        // Captured once here and passed with requestTokenType to AnaHelper.getScenceDes for every
        // analytics report in this class.
        fromOobe = DataAnalyseUtil.isFromOOBE();
        registerCloseReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the quit dialog so it does not stay attached to the window of a destroyed
        // activity.
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        unregisterCloseReceiver();
    }

    /**
     * Treats childAgreementType as an ordinal of ChildAgrementType; a negative or too-large value
     * gives false instead of an index exception. The result is true only when the ordinal maps to
     * ChildMove.
     */
    public boolean isChildMoveAgreement() {

        boolean bRet = false;

        if (getIntent() != null && getIntent().getExtras() != null) {
            SafeBundle bundle = new SafeBundle(getIntent().getExtras());
            int index = bundle.getInt("childAgreementType");
            if (index >= 0 && index < BaseActivity.ChildAgrementType.values().length) {
                BaseActivity.ChildAgrementType childAgrementType =
                    BaseActivity.ChildAgrementType.values()[index];
                if (BaseActivity.ChildAgrementType.ChildMove == childAgrementType) {
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    /**
     * 判断是否为需要回传并关闭页面的错误码
     *
     * @param resultCode 协议签署结果返回码
     * @return 是否为该类错误码
     */
    public final boolean isErrorResultCode(int resultCode) {
        // Membership test over eight fixed codes. onActivityResult runs it for every non-OK
        // result, and a match is passed back with setResult before the page finishes. Example:
        // 9991 matches; 9990 does not and goes on to handleOtherActivityResult.
        return resultCode == 9993
            || resultCode == 9992
            || resultCode == 9994
            || resultCode == 9991
            || resultCode == 9989
            || resultCode == 9995
            || resultCode == 9988
            || resultCode == 999;
    }

    /**
     * Reuses an existing receiver instead of creating a second one; the filter admits only
     * ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    private void registerCloseReceiver() {
        if (closeReceiver == null) {
            closeReceiver = new SystemDialogReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, closeReceiver, intentFilter);
    }

    private void unregisterCloseReceiver() {
        if (closeReceiver != null) {
            // Clearing the field after unregistering keeps a repeated call from unregistering
            // twice, which Android rejects with an IllegalArgumentException.
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }

    /**
     * Receiver for system dialog action
     */
    public class SystemDialogReceiver extends SafeBroadcastReceiver {

        public SystemDialogReceiver() {
        }

        /**
         * A "homekey" or "recentapps" reason each produces one analytics event, but only while
         * resumed is true. Broadcasts that arrive more than a second after onPause, or while
         * another page is in front, are therefore not reported, and any other reason is only
         * logged.
         */
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive:" + action, true);
            if (action != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = null;
                // If reading the extra fails, reason stays null and matches neither branch below.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception ex) {
                    LogX.e(TAG, ex.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    if (resumed) {
                        HiAnalyticsUtil.getInstance()
                            .onEventReport("HNID_CLICK_AGREEMENT_HOME_KEY", transId,
                                AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                                BaseAgreementForAspiegelActivity.class.getSimpleName());
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (resumed) {
                        HiAnalyticsUtil.getInstance()
                            .onEventReport("HNID_CLICK_AGREEMENT_MULTIWINDOW_KEY", transId,
                                AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                                BaseAgreementForAspiegelActivity.class.getSimpleName());
                    }
                }
            }
        }
    }

    /**
     * 取消协议的处理：退出界面或弹窗提醒
     *
     */
    public void onCancelAgreement() {
        // "2".equals is null-safe, so a missing mode takes the else branch. In mode "2" the page
        // stays open and the quit dialog receives whether the cached user agreement is valid. In
        // other modes the decline is reported and the page finishes without calling setResult
        // here.
        if ("2"
            .equals(AgreementMemCache.getInstance(BaseAgreementForAspiegelActivity.this)
                .getAgreementMode())) {
            LogX.i(TAG, "Cancel, show warning dialog." , true);
            showQuitDialog(AgreementMemCache.getInstance(BaseAgreementForAspiegelActivity.this)
                .isUserAgreementValid());
        } else {
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_AGREEMENT_AGREE_NOT", transId,
                    AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                    BaseAgreementForAspiegelActivity.class.getSimpleName());
            finish();
        }
    }

    /**
     * Checks login state for accountName, a field this class never assigns.
     */
    public boolean isAccountLoggedIn() {
        IHnAccountManager accountManager =
            HnAccountManagerBuilder.getInstance(BaseAgreementForAspiegelActivity.this);
        return accountManager.isAccountAlreadyLogin(this, accountName);
    }

    /**
     * Cancel Agreement warning Dialog
     */
    public AlertDialog quitDialog;

    /**
     * Stays false until onCreate reads it.
     */
    public boolean fromOobe = false;

    /**
     * 取消协议弹窗提示框
     *
     * @param is79Old is79Old
     */
    private void showQuitDialog(boolean is79Old) {
        // Each call builds a new dialog and overwrites quitDialog, so onDestroy dismisses only the
        // latest one.
        quitDialog = DialogHelper2.createCancelAgreementDialog(this, is79Old);
        quitDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.CS_quit_hnid),
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With no return target and a logged-in account, a logout request goes to the
                    // account app and its result returns on request 101. Otherwise
                    // removeLoginAccount runs, which ends in onRemoveAccountComplete.
                    if (TextUtils.isEmpty(topActivityName) && isAccountLoggedIn()) {
                        sendLogoutForApp();
                    } else {
                        removeLoginAccount();
                    }

                    // Uploads the log only when this code runs inside the account app's own
                    // package.
                    if (HnAccountConstants.HNID_APPID.equals(BaseAgreementForAspiegelActivity.this.getPackageName())) {
                        LogUpLoadUtil.autoUpLoadLogLocal(TAG, 907114303,
                            BaseAgreementForAspiegelActivity.this, "EuropeManageAgreementActivity",
                            "not agree new terms, remove account");
                    }
                    HiAnalyticsUtil.getInstance()
                        .onEventReport("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_QUIT", transId,
                            AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                            BaseAgreementForAspiegelActivity.class.getSimpleName());

                }
            });
        // The cancel button only reports an event; the user stays on the agreement page after the
        // dialog closes.
        quitDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
            getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL",
                        AgreementForAspiegelNoticeActivity.class.getSimpleName());
                }
            });
        // A finishing activity gets no dialog and no entry event.
        if (!isFinishing()) {
            showDialog(quitDialog);
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG", transId,
                    AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                    BaseAgreementForAspiegelActivity.class.getSimpleName());
        }

    }

    /**
     * A null dialog is only logged. A dialog without a window is neither registered with
     * addManagedDialog nor passed to BaseUtil.showDiaglogWithoutNaviBar, so it does not appear.
     */
    private void showDialog(AlertDialog dialog) {
        if (dialog == null) {
            LogX.w(TAG, "dialog is null", true);
            return;
        }
        LogX.i(TAG, "dialog show ", true);
        if (dialog.getWindow() != null) {
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * 欧版移除账号处理
     */
    public void removeLoginAccount() {
        // Both branches end in onRemoveAccountComplete. For a logged-in account it runs later from
        // the removal callback's afterRemoved, and otherwise it runs right away.
        LogX.i(TAG, "removeLoginAccount", true);
        IHnAccountManager accountMgr =
            HnAccountManagerBuilder.getInstance(BaseAgreementForAspiegelActivity.this);
        if (isAccountLoggedIn()) {
            LogX.i(TAG, "isAccountExists", true);
            // Passes false to this setting before the asynchronous removal starts, so the value is
            // in place while removal runs.
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            accountMgr.removeAccount(BaseAgreementForAspiegelActivity.this, accountName, null,new HnIDAccountRemoveCallback(BaseAgreementForAspiegelActivity.this, false,
                    false){
                @Override
                public void afterRemoved() {
                    onRemoveAccountComplete();
                }
            });
        } else {
            LogX.i(TAG, "RemoveAccountComplete", true);
            onRemoveAccountComplete();
        }
    }

    /**
     * 注销账号成功之后的逻辑
     *
     */
    private void onRemoveAccountComplete() {

        // Without a return target there is nowhere to relaunch, so the page finishes with
        // RESULT_CANCELED.
        if (TextUtils.isEmpty(topActivityName)) {
            LogX.w(TAG, "BaseAgreementActivity mTopActivity is null", true);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LogX.i(TAG, "onRemoveAccountComplete :", true);
        // If any of these six launch flags is set, the page finishes with RESULT_CANCELED and
        // skips the cache clearing and relaunch below.
        if (getIntent().getBooleanExtra("loginFromOneKeyLoginOrRegister", false)
            || getIntent().getBooleanExtra("loginFromLoginOrRegister", false)
            || getIntent().getBooleanExtra("loginFromSMS", false)
            || getIntent().getBooleanExtra("loginFromQr", false)
            || getIntent().getBooleanExtra("loginFromFido", false)
            || getIntent().getBooleanExtra("loginFromAgreement", false)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // On overseas builds the in-memory cache and stored account file are cleared, and the
        // removal is announced before topActivityName is started.
        if (Features.isOverSeaVersion()) {
            // 欧版需要清缓存和SP中的信息
            HnIDMemCache.getInstance(this).clear();
            CacheAccount.deleteAccountXml(this);
            // 通知账号注销;
            DataSyncHelper.notify(this, DataSyncReason.REMOVE_ACCOUNT);
        }
        Intent intent = new Intent();
        // The target class is resolved in this app's own package.
        intent.setClassName(this, topActivityName);
        intent.putExtras(intentBundle.getBundle());
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target to the front and
        // closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LogX.i(TAG, "onRemoveAccountComplete :" + Proguard.getProguard(topActivityName), true);
        // A negative request code makes this a plain start with no result delivered back. Calling
        // super bypasses any subclass override of startActivityForResult.
        super.startActivityForResult(intent, -1);
        finish();
    }

    /**
     * Names the account app package explicitly and sends the userId. An OK result on request 101
     * triggers the exit report and finish in onActivityResult. If no activity takes the intent,
     * the exception is only logged and the page stays open.
     */
    public void sendLogoutForApp() {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", userId);

        intent.setPackage(HnAccountConstants.HNID_APPID);

        intent.putExtra("inactive_email_state_valid",
            getIntent().getBooleanExtra("inactive_email_state_valid", false));
        try {
            startActivityForResult(intent, 101);
        } catch (Exception ex) {
            LogX.i(TAG, ex.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same mode check as onCancelAgreement. In mode "2", back opens the quit dialog
        // instead of leaving. In other modes the default back handling runs first, then the
        // back-key event is reported.
        if ("2".equals(
            AgreementMemCache.getInstance(BaseAgreementForAspiegelActivity.this).getAgreementMode())) {
            showQuitDialog(AgreementMemCache.getInstance(BaseAgreementForAspiegelActivity.this)
                .isUserAgreementValid());
        } else {
            super.onBackPressed();
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_AGREEMENT_BACK_KEY", transId,
                    AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                    BaseAgreementForAspiegelActivity.class.getSimpleName());
        }

    }

    /**
     * True from onResume until one second after onPause, so a close-system-dialogs broadcast
     * delivered within that second still counts as a press on this page.
     */
    public boolean resumed = false;

    /**
     * Created when the activity is constructed, so the reset runs on that thread's looper.
     */
    private final Handler resetResumedHandler = new Handler();

    @Override
    public void onPause() {
        super.onPause();
        // Each pause schedules a reset, and onResume drops it. Example: pause at 0 ms and resume
        // at 400 ms leaves resumed true; with no resume it turns false at 1000 ms.
        resetResumedHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                resumed = false;
            }
        }, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null token removes every pending callback on this handler, which only ever carries the
        // reset.
        resetResumedHandler.removeCallbacksAndMessages(null);
        resumed = true;
    }

    /**
     * 主动上报点击checkbox事件
     */
    public void reportCheckboxClick() {
        // The event name depends on the mode. Nothing is sent without a transId, and outside mode
        // "2" nothing is sent without a requestTokenType either. Example: mode "1", transId set
        // and requestTokenType null sends nothing; mode "2" with the same values sends
        // HNID_CLICK_AGREE_UPDATE_CHECKBOX.
        String event = "HNID_CLICK_AGREEMENT_VIEW_ADVERT_CHECKBOX";
        boolean isAgreeUpdateOperation =
            "2".equals(AgreementMemCache.getInstance(this).getAgreementMode());
        if (isAgreeUpdateOperation) {
            event = "HNID_CLICK_AGREE_UPDATE_CHECKBOX";
        }

        if (transId == null) {
            return;
        }

        if (isAgreeUpdateOperation || requestTokenType != null) {
            HiAnalyticsUtil.getInstance()
                .onEventReport(event, transId, AnaHelper.getScenceDes(fromOobe, requestTokenType),
                    true, AgreementForAspiegelActvity.class.getSimpleName());
        }
    }

    /**
     * 上报用户点击协议事件
     *
     * @param agreementId String
     */
    @Override
    public void reportAgreementClick(String agreementId) {
        // Maps agreement ids to view events: "0" for the user agreement, "16" or "2" for privacy,
        // and "7" for the parent notice. Null or empty ids return early, and any other id is only
        // logged.
        LogX.i(TAG, "agreementId: " + agreementId, true);
        if (TextUtils.isEmpty(agreementId)) {
            return;
        }

        if ("0".equals(agreementId)) {
            // 记录用户点击查看用户协议事件
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL", transId,
                    AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                    AgreementForAspiegelActvity.class.getSimpleName());
        } else if ("16".equals(agreementId)
            || "2".equals(agreementId)) {
            // 记录用户点击查看隐私协议事件
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL", transId,
                    AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                    AgreementForAspiegelActvity.class.getSimpleName());
        } else if ("7".equals(agreementId)) {
            // 记录用户点击查看父母须知事件
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_AGREEMENT_PARENT_CONTENT", transId,
                    AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                    AgreementForAspiegelActvity.class.getSimpleName());
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Turns startactivitywayvalue into a StartActivityWay by ordinal, then builds the register
     * intent and starts it with requestCode. An OK result is acted on only when requestCode is one
     * of the values handled in onActivityResult.
     */
    @Override
    public void startRegisterByWay(SafeBundle safeBundle, String lastLoginType, boolean isQrWay) {
        int startActivityWayValue = safeBundle.getInt("startactivitywayvalue");
        String topActivity = safeBundle.getString("topActivity");
        LogX.i(TAG,
            "start:" + startActivityWayValue + " Type:" + lastLoginType,
            true);
        HnAccountConstants.StartActivityWay start =
            HnAccountConstants.StartActivityWay.values()[startActivityWayValue];
        Intent accountRegisterIntent =
            AccountIntentFactory2.getRegisterIntent(BaseAgreementForAspiegelActivity.this, start,
                true, lastLoginType, topActivity, safeBundle, isQrWay);
        startActivityForResult(accountRegisterIntent, requestCode);
    }

    @Override
    public void startPhoneOrBirthdayRegister(Bundle safeBundle) {
        Intent setPhoneIntent = new Intent();
        // loginLevel selects the phone screen, which also receives it as "sL", or the birthday
        // screen. Both start under request 5008, whose OK result ends the page with RESULT_OK.
        if (LoginLevelUtils.canSimpleRegister(loginLevel)) {
            setPhoneIntent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountregister.RegisterSetPhoneActivity");
            setPhoneIntent.putExtra("sL", loginLevel);
        } else {
            setPhoneIntent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.accountregister.RegisterSetBirthdayActivity");
        }
        boolean isGoogleVerify =
            getIntent().getBooleanExtra("new_scene", false);
        setPhoneIntent.putExtra("new_scene", isGoogleVerify);
        // Caller extras are merged after new_scene, so a new_scene key in safeBundle replaces the
        // value taken from the launch intent.
        setPhoneIntent.putExtras(safeBundle);
        startActivityForResult(setPhoneIntent, 5008);
    }

    /**
     * The success and error register callbacks do nothing in this class.
     */
    @Override
    public void registerCallBackSuccess(Bundle safeBundle) {

    }

    @Override
    public void registerCallBackError(Bundle safeBundle) {

    }

    /**
     * Request 5009 has no case in onActivityResult, so an OK result leaves the page as is; a
     * non-OK result still goes through the error-code check.
     */
    @Override
    public void startSetPwdActivity(Bundle safeBundle) {
        Intent registerSetPwdIntent = new Intent();
        registerSetPwdIntent.putExtras(safeBundle);
        registerSetPwdIntent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid20.accountregister.RegisterSetPwdActivity");
        startActivityForResult(registerSetPwdIntent, 5009);
    }

    /**
     * Unlike the other registration screens, the birthday screen is resolved in this app's
     * package. An OK result on 5004 ends the page with RESULT_OK.
     */
    @Override
    public void startSetBirthdayActivity(Bundle safeBundle) {
        Intent setBirthIntent = new Intent();
        setBirthIntent.putExtras(safeBundle);
        setBirthIntent.setClassName(this,
            "com.hihonor.hnid.europe.common.SetRegisterBirthdayActivity");
        startActivityForResult(setBirthIntent, 5004);

    }

    /**
     * The policy intent uses the country code cached in AgreementMemCache and is started with
     * request -1, so no result is expected.
     */
    @Override
    public void openPrivacyPolicy(String url, int policyType) {
        Intent intent = IntentFactory
            .getPrivacyPolicyIntent(url, policyType, AgreementMemCache.getInstance(getApplicationContext()).getCountryCode());
        startActivityInView(-1, intent);
    }

    /**
     * Merges into the launch intent, so later getIntent reads, such as the login flags, new_scene
     * and childAgreementType, see the new values.
     */
    @Override
    public void updateIntentExtras(Bundle safeBundle) {
        getIntent().putExtras(safeBundle);
    }

    /**
     * Only logs here.
     */
    @Override
    public void startSimpleRegister(Bundle safeBundle) {
        LogX.i(TAG, "startSimpleRegister subClass do it" , true);
    }

    /**
     * An OK result on request 5007 ends the page with RESULT_OK.
     */
    @Override
    public void startChooseRegisterType(Bundle safeBundle) {
        Intent setChooseRegisterTypeIntent = new Intent();
        setChooseRegisterTypeIntent.putExtras(safeBundle);
        setChooseRegisterTypeIntent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid20.accountregister.ChooseRegisterTypeActivity");
        startActivityForResult(setChooseRegisterTypeIntent, 5007);
    }

    /**
     * Request 5006 has no case in onActivityResult, so an OK result does nothing here.
     */
    @Override
    public void startUserNameRegister(Bundle safeBundle) {
        Intent setUserNameIntent = new Intent();
        setUserNameIntent.putExtras(safeBundle);
        setUserNameIntent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid20.accountregister.RegisterSetUserNameActivity");
        startActivityForResult(setUserNameIntent, 5006);

    }

    /**
     * A missing guardian-check activity finishes the page. If the activity exists but the mode is
     * not "1", the call is only logged and nothing starts. An OK result on 5001 goes to
     * presenter.onPasswordResult.
     */
    @Override
    public void showVerifyPwdDialog() {
        LogX.i(TAG, "base showVerifyPwdDialog" , true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid.europe.apk.ui.ChildRegisterCheckGuarderPwdActivity");
        if (!BaseUtil.hasActivityExist(this, intent)) {
            LogX.w(TAG, "base check pwd activity is null" , true);
            finish();
            return;
        }
        intent.putExtra("userId", userId);
        intent.putExtras(intentBundle.getBundle());
        if ("1"
                .equals(AgreementMemCache.getInstance(BaseAgreementForAspiegelActivity.this).getAgreementMode())) {
            startActivityForResult(intent, 5001);
        } else {
            LogX.i(TAG, "base showVerifyPwdDialog ERR" , true);
        }

    }

    /**
     * Handles request 5002. With a CHOOSE_COUNTRY parcelable present, it marks the country as
     * chosen, clears the checked state and passes the ISO code to the presenter. Missing extras
     * change nothing.
     */
    public final void handleChooseCountry(Intent creator) {
        if (creator != null && creator.getExtras() != null) {
            SafeBundle bundle = new SafeBundle(creator.getExtras());
            if (bundle.getParcelable("CHOOSE_COUNTRY") != null) {
                SiteCountryInfo countryInfo =
                    (SiteCountryInfo) bundle.getParcelable("CHOOSE_COUNTRY");
                SiteCountryUtils.getInstance(this).setChoosedCountry(true);
                if (countryInfo != null) {
                    AgreementMemCache.getInstance(BaseAgreementForAspiegelActivity.this).setChecked(false);
                    presenter.onCountryChanged(countryInfo.getISOCode());
                }
            }
        }
    }

    /**
     * Parameter order is resultCode then requestCode, the reverse of onActivityResult. 9999 is
     * passed back with its data before the page finishes. A cancel from request 5003 exits with
     * RESULT_CANCELED, and any other code leaves the page open.
     */
    public final void handleOtherActivityResult(int resultCode, int requestCode,
        Intent creator) {
        if (9999 == resultCode) {
            LogX.i(TAG,
                "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            setResult(resultCode, creator);
            finish();
        } else if (resultCode == RESULT_CANCELED && requestCode == 5003) {
            exit(RESULT_CANCELED,null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are settled here and return early, so the switch only sees RESULT_OK.
        // Example: 9992 from 5008 gives setResult(9992) and finish, while RESULT_CANCELED from
        // 5008 goes to handleOtherActivityResult and the page stays.
        if (RESULT_OK != resultCode) {
            if (isErrorResultCode(resultCode)) {
                // 回传错误码后关闭协议页面
                setResult(resultCode);
                finish();
            } else {
                handleOtherActivityResult(resultCode, requestCode, data);
            }
            return;
        }
        switch (requestCode) {
            // 退出登录请求返回后直接退出
            case 101:
                // The app-exit report is sent before the page closes after a successful logout.
                HiAnalyticsUtil.getInstance().onAppExitReport();
                finish();
                break;
            case 5001:
                presenter.onPasswordResult(true, data);
                break;
            case 5002:
                handleChooseCountry(data);
                break;
            // A successful result from any of these five requests ends the page with RESULT_OK;
            // 5006 and 5009 are not listed and fall to the default.
            case 8999:
            case 5007:
            case 5008:
            case 5003:
            case 5004:
                exit(RESULT_OK, null);
                break;
            default:
                break;
        }
    }
}
