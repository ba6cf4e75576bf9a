/*
 * Lets the user release, rebind or re-check one security phone or email passed in by the launching
 * intent, and while a delayed change is pending it shows a countdown with a cancel button instead.
 * onCreate checks the extras, then the config-change callback inflates the layout, and
 * initResourceRefs wires the buttons, which set opType before any request starts. Each action
 * first runs GetAuthCodeSendListUseCase; handleCheckRiskSuccess then branches on opType to a
 * fingerprint, password or verification page, or to the delete use case. Results from those pages
 * come back through executeActivityResult, which either chains the next step or hands data to the
 * caller and finishes. State passes between steps through public fields (opType, authOpType,
 * authToken, password), so each must be set before the step that reads it.
 */
package com.hihonor.hnid.cloudsettings.ui.accoutprotect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.AccountProtectIntents;
import com.ixdario.fido.asmapi.AccountStepsNavigator;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DelPhoneEmailUseCase;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.usecase.CancelPhoneEmailUserCase;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 安全手机/安全邮箱的解绑、换绑操作选择页面
 *
 */
@NBSInstrumented

public class AccountOprChoose extends BaseActivity {
    /**
     * CLASS NAME
     */
    public static final String CLASS_NAME = "AccountOprChoose";

    /**
     * Request code of the account-setting page opened by startSetSecurePhoneOrEmail; its OK result
     * falls to the last branch of executeActivityResult, which hands the data back and finishes.
     */
    private static final int SECURITY_ACCOUNT_CHANGE = 2002;

    /**
     * Request code of the security-detect page opened by the rebind button; an OK result starts
     * the auth-code list request with scene 13, or 14 for an account of type "5".
     */
    private static final int INSPECT_CARD = 2006;

    /**
     * Re-resolved in initResourceRefs after every layout inflation, because setContentView
     * replaces the previous view tree.
     */
    public HnIdToolbar toolbar;

    /**
     * Default request code for the rebind verification step and for the set-phone/set-email page
     * opened after fingerprint success; it is also the code handed to startTokenVerify when
     * REQUEST_AUTH_BY_FP returns OK.
     */
    private static final int FP_SET_PHONEEMAIL = 2003;

    /**
     * Request code of the verification page opened by handleDelSecAccount when a release needs
     * extra verification and fingerprint is not used; its OK result is passed back to the caller.
     */
    private static final int SECONDARY_EMAIL = 2004;

    /**
     * Request code of the update flow opened for the check button (opType 2); it is also handed to
     * startTokenVerify when REQUEST_AUTH_BY_FP_UPDATE returns OK.
     */
    public static final int SECURITY_ACCOUNT_CHANGE_UPDATE = 2005;

    /**
     * Password-verify page; an OK result calls retryAuthCodeSendList, which repeats the request
     * with the entered password and without a second password step.
     */
    private final static int REQUEST_SECVerify_V2    = 2007;

    // 跳转账号资格认证V2页面（指纹认证可用）
    private final static int REQUEST_AUTH_BY_FP    = 2008;

    // 跳转账号资格认证V2页面（指纹认证可用）
    private final static int REQUEST_AUTH_BY_FP_UPDATE    = 2009;

    /**
     * currentAccountInfo 当前操作的安全帐号
     */
    public UserAccountInfo currentAccountInfo = null;

    /**
     * Holds the release warning dialog. showWarningDialog reuses it while it is non-null, and its
     * buttons, its cancel listener and onDestroy all reset it to null so the next call builds a
     * fresh dialog.
     */
    public HnIDDialogBuilder.Builder dialogBuilder = null;

    /**
     * Last text computed by getReminderText.
     */
    public String reminderText = "";

    /**
     * Type of currentAccountInfo, set in onCreate. "6" is treated as phone and "5" as email; in
     * the title and view setup, any value other than "6" takes the email branch.
     */
    public String accountType = null;

    /**
     * First read from the launching intent, then replaced by loadLoginAccount with the logged-in
     * account's user id; every request sends it.
     */
    public String userId = "";

    public UserInfo userInfo;

    /**
     * Extras of the launching intent; the page finishes in onCreate when they are missing.
     */
    public Bundle intentExtras;

    public View bindReleaseScrollView;  // 帐号解绑或换绑顶部按钮滚动界面

    public View bindReleaseLandView;  // 帐号解绑或换绑滚动界面（横屏）

    /**
     * Placed between the formatted delay time and the stay-link text in setDelayTimeText.
     */
    public String separator = " ";

    /**
     * Token from a successful fingerprint check. It goes onto the next page's intent or into the
     * delete request, and startTokenVerify copies it into the result as "idToken".
     */
    public String authToken;

    /**
     * Security accounts from the launching intent under "accountsInfo". Button visibility and the
     * hasSecure checks read it, and it is passed on next to the list that the auth-code request
     * returns; it may be null.
     */
    public ArrayList<UserAccountInfo> accountList = null;

    /**
     * Action chosen by the last button: 0 release, 1 rebind, 2 check. handleCheckRiskSuccess and
     * the 2001 branch of executeActivityResult branch on it, so it must be set before the request
     * starts.
     */
    public int opType;

    /**
     * On tablets the verification request code switches to the REQUEST_AUTH_BY_FP variants when
     * the risk-free key is empty or the server returned accounts.
     */
    public boolean isTablet = false;
    // 账号名称
    public String accountName = "";
    // 登录帐号的账号类型
    public String loginAccountType = "";
    // 登录帐号（分为手机和邮箱）
    public String fullUserAccount = "";
    // 延时生效时间（高值帐号延时生效）
    public long delayTime;
    // 是否处于延时换绑状态
    public boolean isDelayChangeMode;
    // 高值帐号延时生效倒计时
    public View highValueDelayChangeScrollView;
    public View highValueDelayChangeLandView; // 高值帐号延时生效倒计时（横屏）
    // 生效的帐号
    public UserAccountInfo effectiveAccountInfo;
    /**
     * Shown only in delay-change mode: initResourceRefs hides it and showDelayChangeLayout shows
     * it again.
     */
    public HwButton btnCancelChange;
    /**
     * Made visible only when the account state is not "1"; the delay and reset layouts both hide
     * it.
     */
    public HwButton btnCheckAccount;
    public HwButton btnReleaseAccount;
    public HwButton btnChangeBindAccount;
    // 高值帐号有延时需要展示修改过程图
    public View highValueDelayBindScrollView;
    // 生效时间
    public String effectiveTime;
    //查询结果传过来的密码
    public String password;

    /**
     * Drops a second tap on the same view within 2000 ms, then sets opType 0 and shows the
     * warning; the release request itself starts only from the dialog's positive button.
     */
    public View.OnClickListener releaseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (ClickUtils.isDoubleClick(view.getId(), 2000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            opType = 0;
            showWarningDialog();
            NBSActionInstrumentation.onClickEventExit();

        }
    };

    /**
     * Sets opType 1 before the 3000 ms repeat-tap check, so the value changes even when the tap is
     * dropped. It then opens the security-detect page, and the auth-code request waits for its OK
     * result under INSPECT_CARD.
     */
    public View.OnClickListener changeBindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            opType = 1;
            if (ClickUtils.isDoubleClick(view.getId(), 3000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Intent intent = AccountProtectIntents.createSecurityDetectIntent();
            startActivityForResult(intent, INSPECT_CARD);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Sets opType 2 and requests the auth-code list at once, with scene 13 (or 14 for an email)
     * and a password step required; this listener has no repeat-tap guard.
     */
    public View.OnClickListener checkAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            opType = 2;
            int sceneId = 13;
            if ("5".equals(accountType)) {
                sceneId = 14;
            }
            //需要密码确认入口
            getAuthCodeSendList(sceneId, true, "");
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Inflates the layout for the current orientation, lays out the column blocks, then
     * re-resolves every view reference, because setContentView discards the old views and any
     * stored reference would point into the old tree. onCreate calls it once to build the first
     * layout.
     */
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {

        @Override
        public void doOnConfigChanged() {
            // Large screens get the portrait layout even in landscape.
            if (BaseUtil.isScreenOriatationPortrait(AccountOprChoose.this) || DeviceUtils3.isLargeScreen(AccountOprChoose.this)) {
                AccountOprChoose.this.setContentView(R.layout.cloudsetting_protect_opr_choose);
            } else {
                AccountOprChoose.this.setContentView(R.layout.cloudsetting_protect_opr_choose_land);
            }
            // The blocks are centered unless column layout is usable, the page comes from OTA, or
            // the column layout is landscape; in those cases the same blocks are aligned instead.
            if(!ColumnLayoutUtil.canUseColumnLayout(AccountOprChoose.this, DataAnalyseUtil.isFromOOBE())
                && !DataAnalyseUtil.isFromOTA() && !ColumnLayoutUtil.isColumnLandscape(AccountOprChoose.this)){
                ColumnLayoutUtil.layoutColumnsCentered(AccountOprChoose.this, true, findViewById(R.id.hnid_right),
                    findViewById(R.id.hcll_check_account), findViewById(R.id.hcll_change_bind_account),
                    findViewById(R.id.hcll_release_account), findViewById(R.id.hcll_cancel_change),
                    findViewById(R.id.hcll_high_value_delay_bind_layout),
                    findViewById(R.id.hcll_cloudsetting_bind_release_auto));
            }else {
                ColumnLayoutUtil.layoutColumnsAligned(AccountOprChoose.this, true, findViewById(R.id.hnid_right),
                    findViewById(R.id.hcll_check_account), findViewById(R.id.hcll_change_bind_account),
                    findViewById(R.id.hcll_release_account), findViewById(R.id.hcll_cancel_change),
                    findViewById(R.id.hcll_high_value_delay_bind_layout),
                    findViewById(R.id.hcll_cloudsetting_bind_release_auto));
            }
            // Must run before updateScrollViewPadding, which reads the visibility of the views
            // resolved here.
            initResourceRefs();
            updateScrollViewPadding();
        }
    };

    /**
     * Wired only in delay-change mode by initCancelChangeButton; it opens the confirm dialog,
     * whose OK button calls cancelEmailPhone.
     */
    public View.OnClickListener cancelChangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            showCancelChangeDialog();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Each early exit calls finish and closes the instrumentation scope before returning. The page
     * stays open only with network, an intent, "accountInfo", an extras bundle and "userInfo".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        isDelayShowDialogOnActivityResult = true;
        super.onCreate(savedInstanceState);
        LogX.i(CLASS_NAME, "onCreate", true);

        // Closes the page with a toast before reading anything, because every action needs a
        // network request.
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i(CLASS_NAME, "network unavaiable", true);
            DialogHelper2.showToastByResource(AccountOprChoose.this, R.string.CS_network_connect_error);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        if (getIntent() == null) {
            LogX.e(CLASS_NAME, "intent is null.", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Devices that don't support rotation are locked to portrait before any layout is
        // inflated.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // An exception while reading the extras is only logged; currentAccountInfo then stays null
        // and the next check closes the page.
        try {
            currentAccountInfo = getIntent().getParcelableExtra("accountInfo");
            mCallingPackageName = getIntent().getStringExtra("callingpackage");
            isTablet = DeviceUtils3.isTablet(this);
        } catch (Exception e) {
            LogX.i(CLASS_NAME, "onCreate Exception : " + e.getMessage(), true);
        }
        Bundle intentBundle = getIntent().getExtras();
        intentExtras = intentBundle;
        if (currentAccountInfo == null || intentBundle == null) {
            LogX.e(CLASS_NAME, "AccountInfo == null or mSafeBundle== null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        SafeBundle safeBundle = new SafeBundle(intentBundle);
        // The list may be absent; the hasSecure checks return false for a null list.
        this.accountList = safeBundle.getParcelableArrayList("accountsInfo");
        userInfo = (UserInfo) safeBundle.getParcelable("userInfo");

        if (userInfo == null) {
            LogX.e(CLASS_NAME, "userInfo is null.", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Must be set before updateTitle, which picks the phone or email title from it.
        accountType = currentAccountInfo.getAccountType();
        updateTitle();

        // Registering the callback makes later configuration changes rebuild the layout through
        // the same code used below.
        setConfigChangedCallBack(configChangedCallback);
        userId = getIntent().getStringExtra("userId");
        // 生效时间
        effectiveAccountInfo = getIntent().getParcelableExtra("accountEffectiveInfo");
        if (effectiveAccountInfo != null) {
            effectiveTime = effectiveAccountInfo.getEffectiveTime();
        }
        // 延时时间
        delayTime = getIntent().getLongExtra("delayTime", 0L);
        // 是否处于延时换绑状态
        if (effectiveAccountInfo != null && effectiveAccountInfo.getEffectiveTime() != null
                && !"0".equals(effectiveAccountInfo.getEffectiveTime()) && delayTime > 0) {
            // Delay mode needs all four: effective info present, its effective time non-null and
            // not "0", and delayTime above 0. For example, effectiveTime "0" with delayTime 3600
            // keeps the normal layout.
            isDelayChangeMode = true;
        }
        // 获取登录帐号的信息
        loadLoginAccount();
        // Called directly because no configuration change has happened yet. It builds the layout
        // and, in delay mode, the countdown view through initCancelChangeButton. The layout is
        // built even if loadLoginAccount just called finish, since that does not return from
        // onCreate.
        if (configChangedCallback != null) {
            configChangedCallback.doOnConfigChanged();
        }

        setAppBarBackground();
        getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 获取记录登录账号信息
     */
    public final void loadLoginAccount() {
        // Reads the logged-in account from the in-memory cache. With no account the page finishes;
        // otherwise userId is overwritten and the account name, type and full account are filled
        // in for use as identity in later requests.
        HnAccount mHnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (mHnAccount == null) {
            LogX.i(CLASS_NAME, "not login", true);
            finish();
            return;
        }
        this.userId = mHnAccount.getUserIdByAccount();
        this.accountName = mHnAccount.getAccountName();
        this.loginAccountType = mHnAccount.getAccountType();
        this.fullUserAccount = mHnAccount.getFullUserAccount();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any warning dialog still held so it does not outlive the activity.
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
            dialogBuilder = null;
        }
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    /**
     * A null intent starts nothing. Otherwise it copies the returned extras, adds the current
     * account's user account, type, state and the op type, and opens the account-setting action
     * for SECURITY_ACCOUNT_CHANGE. It is called from the 2001 branch with -2 for release and 3 for
     * rebind or check.
     */
    public final void startSetSecurePhoneOrEmail(Intent intent, int optype) {
        LogX.i(CLASS_NAME, "setSecurePhoneOrEmail:optype=" + optype, true);
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            bundle.putString("OPRUSERACCOUNT", currentAccountInfo.getUserAccount());
            bundle.putString("OPRACCOUNTTYPE", currentAccountInfo.getAccountType());
            bundle.putString("OPRUSERACCOUNTSTATE",
                currentAccountInfo.getAccountState());
            bundle.putInt("ACCOUNT_OP_TYPE", optype);

            Intent newIntet = new Intent();
            newIntet.setAction("com.hihonor.hwid.ACTION_ACCOUNT_SETTING");
            // setPackage limits resolution of the action to the HNID package.
            newIntet.setPackage(HnAccountConstants.HNID_APPID);
            newIntet.putExtra("userId", userId);
            newIntet.putExtras(bundle);
            startActivityForResult(newIntet, SECURITY_ACCOUNT_CHANGE);
        }
    }

    /**
     * 处理绑定/换绑/解绑帐号页面的返回结果
     *
     * @param requestCode 返回 RequestCode
     * @param resultCode 返回 result
     * @param data 返回 Intent
     */
    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch acts only on RESULT_OK; any other result leaves the page unchanged. For
        // request 2001, opType picks the op type passed on: 0 gives -2, and 1 or 2 give 3.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            if (opType == 0) {
                startSetSecurePhoneOrEmail(data, -2);
            } else if (opType == 1) {
                startSetSecurePhoneOrEmail(data, 3);
            } else if (opType == 2) {
                startSetSecurePhoneOrEmail(data, 3);
            }
        } else if (resultCode == RESULT_OK && requestCode == INSPECT_CARD) {
            // The scene is also stored in authOpType so that a later password retry repeats the
            // same scene.
            int sceneId = 13;
            boolean isNeedPassword = true;
            if ("5".equals(accountType)) {
                sceneId = 14;
            }
            authOpType = sceneId;
            getAuthCodeSendList(sceneId, isNeedPassword, "");
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SECVerify_V2) { // 验证密码V2页面
            retryAuthCodeSendList(data);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_AUTH_BY_FP) {
            // Fingerprint-path results carry on through startTokenVerify with the matching
            // follow-up request code.
            startTokenVerify(FP_SET_PHONEEMAIL, data);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_AUTH_BY_FP_UPDATE) {
            startTokenVerify(SECURITY_ACCOUNT_CHANGE_UPDATE, data);
        } else if (resultCode == RESULT_OK) {
            // handleEffectiveTimeResult either finishes with the returned data, or shows the delay
            // layout and keeps the page open.
            if (requestCode == 1006
                || requestCode == 1007) {
                handleEffectiveTimeResult(data);
                return;
            }
            // Any other OK result, such as SECURITY_ACCOUNT_CHANGE, SECONDARY_EMAIL or
            // FP_SET_PHONEEMAIL, is handed back unchanged and the page closes.
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Null data does nothing. Otherwise it adds the fingerprint token as "idToken" and lets
     * AccountStepsNavigator continue, passing the same request code in both code parameters;
     * mTransID comes from the base class.
     */
    public final void startTokenVerify(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        data.putExtra("idToken", authToken);
        AccountStepsNavigator.handleAuthCodeResult(this, mTransID, data, requestCode, requestCode);
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs here; request-specific handling is in executeActivityResult.
        super.onActivityResult(requestCode , resultCode, data);
        LogX.i(CLASS_NAME,
            "onActivityResult requestCode" + requestCode + "resultCode " + resultCode, true);
    }

    /**
     * Returns RESULT_OK with the effective time and effective info so the caller can refresh. The
     * current account goes under "SECURITY_EMAIL" for type "5" or "SECURITY_PHONE" for "6", and
     * under neither for other types. After a cancelled change, effectiveTime is "0" and the
     * effective info is null.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("EFFECTIVE_TIME", effectiveTime);
        data.putExtra("accountEffectiveInfo", (Parcelable) effectiveAccountInfo);
        if ("5".equals(accountType)) {
            data.putExtra("SECURITY_EMAIL", (Parcelable) currentAccountInfo);
        }
        if ("6".equals(accountType)) {
            data.putExtra("SECURITY_PHONE", (Parcelable) currentAccountInfo);
        }
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public View getScrollLayout() {
        return null;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    public final void showErrorDialog2(String message, String title) {
        // The dialog is shown through showDialogSafely first, then registered with
        // addManagedDialog only if it exists and the activity is not finishing.
        AlertDialog dialog = DialogHelper2.showDialogSafely(DialogHelper2.createMessageButtonDialog(this, message,
            title, this.getString(R.string.CS_know), null)); //删除手机邮箱错误提示框
        if (dialog == null || isFinishing()) {
            return;
        }
        addManagedDialog(dialog);
    }

    public void showUnableToModifyDialog(int opType) {
        Dialog dialog;
        String message = "";
        // Scenes 11 and 13 give the phone message and 12 and 14 the email one; any other value
        // leaves the message empty.
        if (opType == 13 || opType == 11) {
            message = getString(R.string.hnid_unable_to_modify_sec_phone_message);
        } else if (opType == 14 || opType == 12) {
            message = getString(R.string.hnid_unable_to_modify_sec_email_message);
        }
        dialog = DialogHelper2.createMessageButtonDialog(this, message,
            "", getString(R.string.CS_i_known), null).create();
        // Shown and registered only while the activity is not finishing.
        if (dialog != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
            addManagedDialog(dialog);
        }
    }

    public final boolean isEmailAccountType() {
        // Calls equals on accountType, so it relies on onCreate having set it from
        // currentAccountInfo.
        return accountType.equals("5");
    }

    public final boolean isPhoneAccountType() {
        return accountType.equals("6");
    }

    public final boolean isEmailOpType(int opType) {
        // Release scenes are 11 for a phone and 12 for an email, as chosen in showWarningDialog
        // and again in the delete error handler.
        return 12 == opType;
    }

    public final boolean isPhoneOpType(int opType) {
        return 11 == opType;
    }

    // 不能删除安全手机或安全邮箱时弹出提示框
    public final void showCannotDeleteDialog(int opType) {
        // Any op type other than 11 or 12 gives an empty message under the can't-delete title.
        String displayType = "";
        if (isPhoneOpType(opType)) {
            displayType = getString(R.string.hnid_string_can_not_delete_security_phone);
        } else if (isEmailOpType(opType)) {
            displayType = getString(R.string.hnid_string_can_not_delete_security_email);
        }
        showErrorDialog2(displayType, getString(R.string.hnid_string_can_not_delete));
    }

    public final void updateTitle() {
        LogX.i(CLASS_NAME, "setTitle", true);
        // Only type "6" gets the phone title; every other type shows the email title.
        if (isPhoneAccountType()) {
            setTitle(R.string.CloudSetting_account_protect_security_phonenumber,
                R.drawable.cs_account_icon_honor_id);
        } else {
            setTitle(R.string.CloudSetting_account_protect_security_emailaddr,
                R.drawable.cs_account_icon_honor_id);
        }
    }

    /** 初始化 控件引用
     *
     */
    public final void initResourceRefs() {
        // Resolves every view from the current layout, so it must run after each setContentView.
        // The landscape-only views may be missing from a layout, hence the null checks on them.
        btnReleaseAccount = findViewById(R.id.btn_release_account);
        btnChangeBindAccount = findViewById(R.id.btn_change_bind_account);
        btnCheckAccount = findViewById(R.id.btn_check_account);
        btnCancelChange = findViewById(R.id.btn_cancel_change);
        toolbar = findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setActionBar(this);
            toolbar.setTitle(getActivityTitle());
        }
        bindReleaseScrollView = (HwScrollView) findViewById(R.id.bind_release_sv); // 帐号解绑或换绑顶部按钮滚动界面获取引用
        bindReleaseLandView = findViewById(R.id.bind_release_sv_land); // 帐号解绑或换绑滚动界面（横屏）获取引用
        // 高值帐号延时倒计时滚动界面
        highValueDelayChangeScrollView = (HwScrollView) findViewById(R.id.scroll_view_high_value_delay_change);
        highValueDelayChangeLandView = findViewById(R.id.scroll_view_high_value_delay_change_land); // 横屏
        // 高值帐号延时换绑过程图滚动界面
        highValueDelayBindScrollView = (HwScrollView) findViewById(R.id.scroll_view_high_value_delay_bind);
        // 安全校验通过图片
        HwImageView iconTokenPass = findViewById(R.id.releaseverify_image);
        HwImageView iconTokenPassLand = findViewById(R.id.releaseverify_image_land);
        // The plain image shows in portrait or on large screens; the landscape image is used only
        // for landscape on other devices.
        if (!BaseUtil.isScreenOrientationLandScape(this) || DeviceUtils3.isLargeScreen(this)) {
            iconTokenPass.setVisibility(View.VISIBLE);
            if (iconTokenPassLand != null) {
                iconTokenPassLand.setVisibility(View.GONE);
            }
        } else {
            iconTokenPass.setVisibility(View.GONE);
            if (iconTokenPassLand != null) {
                iconTokenPassLand.setVisibility(View.VISIBLE);
            }
        }
        HwTextView releaseVerifacationText = findViewById(R.id.releaseverify_value);

        // Direction follows the first strong character and defaults to left to right, so the
        // account string keeps its order whatever the UI direction.
        releaseVerifacationText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        TextView releasetokenTextview = findViewById(R.id.releaseverify_textview);
        TextView updateTextview = findViewById(R.id.update_textview);
        // 安全帐号的类型
        if (isPhoneAccountType()) {
            iconTokenPass.setImageResource(R.drawable.cloudsetting_already_phone_verification);
            if (iconTokenPassLand != null) {
                iconTokenPassLand.setImageResource(R.drawable.cloudsetting_already_phone_verification);
            }
            // Phone numbers go through StringUtil.formatAccountDisplayName; emails are shown
            // unchanged.
            releaseVerifacationText.setText(
                StringUtil.formatAccountDisplayName(currentAccountInfo.getUserAccount(), false));
            // 不满足解绑条件时隐藏解绑按钮
            if (canReleaseAccount()) {
                // canReleaseAccount returns true when release is not allowed, so the release
                // button is hidden and the rebind button takes the highlighted text color.
                btnReleaseAccount.setVisibility(View.GONE);
                btnChangeBindAccount.setTextColor(ContextCompat
                    .getColor(AccountOprChoose.this, R.color.hwbutton_selector_text_normal_magic));
            }
        } else {
            iconTokenPass.setImageResource(R.drawable.cloudsetting_already_email_verification);
            if (iconTokenPassLand != null) {
                iconTokenPassLand.setImageResource(R.drawable.cloudsetting_already_email_verification);
            }
            releaseVerifacationText.setText(currentAccountInfo.getUserAccount());

            // 不满足解绑条件时隐藏解绑按钮
            if (isAccountProtectEnabled()
                && UserAccountInfo.getAccountByType(accountList, "6") == null) {
                // For an email, release is hidden when protection is enabled and accountList holds
                // no entry of type "6".
                btnReleaseAccount.setVisibility(View.GONE);
                btnChangeBindAccount.setTextColor(ContextCompat
                    .getColor(AccountOprChoose.this, R.color.hwbutton_selector_text_normal_magic));
            }
        }
        releasetokenTextview.setText(R.string.hnid_string_reset_vertify);
        updateTextview.setText(R.string.hnid_string_update_if_replacement_is_available);

        // Only account states other than "1" make the check button visible; otherwise it keeps the
        // layout's visibility.
        if (!"1".equals(currentAccountInfo.getAccountState())) {
            btnCheckAccount.setVisibility(View.VISIBLE);
        }
        // initCancelChangeButton, run next, makes it visible again in delay mode.
        btnCancelChange.setVisibility(View.GONE);

        btnReleaseAccount.setOnClickListener(releaseClickListener);
        btnChangeBindAccount.setOnClickListener(changeBindClickListener);
        btnCheckAccount.setOnClickListener(checkAccountClickListener);
        // Must come last, because showDelayChangeLayout hides the buttons that the lines above
        // have just configured.
        initCancelChangeButton();
    }

    public final void initCancelChangeButton() {
        // 处于等待修改的界面展
        if (isDelayChangeMode) {
            // Looks up the same view as btnCancelChange by its id.
            HwButton cancelChangeButton = findViewById(R.id.btn_cancel_change);
            cancelChangeButton.setText(R.string.hnid_string_cancel_change);
            cancelChangeButton.setOnClickListener(cancelChangeClickListener);
            showDelayChangeLayout();
        }
    }

    /**
     * Null data keeps the previous password. The request repeats the scene stored in authOpType
     * with isNeedPassword false, so handleCheckRiskSuccess skips the password step and goes
     * straight to verification.
     */
    public final void retryAuthCodeSendList(Intent data) {
        if(data != null){
            password = data.getStringExtra("password");
        }

        getAuthCodeSendList(authOpType, false, password);
    }

    public final void showWarningDialog() {
        LogX.i(CLASS_NAME, "showWarningDialog", true);
        // The content view is inflated on every call, but it is attached only when a new builder
        // is created.
        View layoutDialog =
            getLayoutInflater().inflate(R.layout.cloudsetting_account_warning_dialog, null);
        HwTextView mWarningDialogContect = layoutDialog.findViewById(R.id.warning_dialog_contect);
        mWarningDialogContect.setText(getReminderText(opType));

        if (dialogBuilder == null) {
            dialogBuilder =
                new HnIDDialogBuilder.WarnBuilder(AccountOprChoose.this).setView(layoutDialog)
                    .setPositiveButton(R.string.CS_delete_account, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ClickUtils.isDoubleClick(2000L);
                            if (null != dialogBuilder) {
                                dialogBuilder.dismiss();
                                dialogBuilder = null;
                            }

                            // Scene 11 for a phone release, 12 when the account type is "5".
                            int sceneId = 11;
                            boolean isNeedPassword = true;
                            if ("5".equals(accountType)) {
                                sceneId = 12;
                            }
                            getAuthCodeSendList(sceneId, isNeedPassword, "");
                        }
                    }).setNegativeButton(android.R.string.cancel, null)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                      public void onCancel(DialogInterface dialog) {
                          if (null != dialogBuilder) {
                              dialogBuilder.dismiss();
                              dialogBuilder = null;
                          }
                      }
                    }).setCanceledOnTouchOutside(false).setAddManagedDialog(true);
        }
        dialogBuilder.show();
    }

    public final String getReminderText(int opType) {
        // opType 0 gives the delete reminder; any other value (rebind or check) gives the change
        // reminder. The result is also stored in reminderText.
        if(opType == 0) {
            if (isPhoneAccountType()) {
                reminderText = getString(R.string.cs_del_security_phone_reminder_info);
            } else {
                reminderText = getString(R.string.cs_del_security_email_reminder_info);
            }
        }else {
            if (isPhoneAccountType()) {
                reminderText = getString(R.string.cs_change_security_phone_reminder_info_new);
            } else {
                reminderText = getString(R.string.cs_change_security_email_reminder_info_new);
            }
        }
        return reminderText;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    //验证指纹
    public final void startFingerprintVerify(final String flag, final int sceneId, final int requestCode, final int uniteProtectSiteId,
                                        final String accountType, final String riskfreeKey, final boolean isFrequentlyDev,
                                        final ArrayList<UserAccountInfo> accountList, final ArrayList<UserAccountInfo> accountsInfo,
                                        final boolean isTablet, final String password) {
        // Runs fingerprint auth for the scene and continues from its callbacks. The progress
        // dialog shown by getAuthCodeSendList stays up until one of the callbacks dismisses it.
        HnAccount account = HnIDMemCache.getInstance(AccountOprChoose.this).getHnAccount();
        FingerAuthHelper.FingerAuthCallback fingerAuthCallback = new FingerAuthHelper.FingerAuthCallback(this) {
            // A non-empty token is required. A flag starting with "1" opens the account-change
            // page under requestCode with the token; otherwise the set-phone or set-email page
            // opens under FP_SET_PHONEEMAIL. An empty token or bundle shows the failed dialog.
            @Override
            public void fingerAuthSuccess(Bundle bundle) {
                dismissRequestProgressDialog();
                if (bundle != null) {
                    authToken = bundle.getString("token");
                    if (!TextUtils.isEmpty(authToken)) {
                        if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
                            // 更换绑定
                            Intent intent = AccountIntents.createSecAccountChangeIntent(uniteProtectSiteId, accountType, riskfreeKey,
                                isFrequentlyDev, AccountOprChoose.this.accountList, accountsInfo, 0, isTablet);
                            intent.putExtra("SceneId", sceneId);
                            intent.putExtra("token", authToken);
                            intent.putExtra("callingpackage", mCallingPackageName);
                            startActivityForResult(intent, requestCode);
                        } else {
                            Intent mIntent;
                            // Type "6" gets the set-phone page and any other type the set-email
                            // page; both intents carry the fingerprint token.
                            if ("6".equals(accountType)) {
                                mIntent = AccountIntents.createSetPhoneNumberIntentSimple(uniteProtectSiteId, 7, "", accountType,
                                    accountList, isFrequentlyDev, riskfreeKey, 0, 0);
                            } else {
                                mIntent = AccountIntents.createSetEmailIntentDefault(uniteProtectSiteId, 7, "", accountType,
                                    accountList, isFrequentlyDev, riskfreeKey);
                            }
                            mIntent.putExtra("token", authToken);
                            startActivityForResult(mIntent, FP_SET_PHONEEMAIL);
                        }
                    }else{
                        LogX.e(CLASS_NAME, "verifyByFingerprint -- token is empty", true);
                        showRequestFailedDialog(bundle);
                    }
                }else{
                    LogX.e(CLASS_NAME, "verifyByFingerprint -- bundle is empty", true);
                    showRequestFailedDialog(null);
                }
            }

            // A failed fingerprint check falls back to the verification page with the same
            // arguments, passing the password instead of a token.
            @Override
            public void fingerAuthError(Bundle bundle) {
                dismissRequestProgressDialog();
                startVerifyActivity(sceneId, requestCode, uniteProtectSiteId, accountType, riskfreeKey,
                    isFrequentlyDev, accountList, accountsInfo, isTablet, password);
            }
        };
        FingerAuthHelper mFingerAuth = new FingerAuthHelper(account, fingerAuthCallback);
        mFingerAuth.startFingerAuth(AccountOprChoose.this, sceneId);
    }

    //启动验证
    public final void startVerifyActivity(int sceneIdVerify, int requestCode, int uniteProtectSiteId,
        String accountType, String riskfreeKey, boolean isFrequentlyDev,
        ArrayList<UserAccountInfo> accountList, ArrayList<UserAccountInfo> accountsInfo, boolean isTablet,
        String password) {
        // Opens the account-change verification page with the scene, password and calling package.
        // Its result arrives under requestCode; for example REQUEST_AUTH_BY_FP on a tablet is
        // routed to startTokenVerify.
        Intent intent = AccountIntents
            .createSecAccountChangeIntent(uniteProtectSiteId, accountType, riskfreeKey, isFrequentlyDev,
                accountList, accountsInfo, 0, isTablet);
        intent.putExtra("SceneId", sceneIdVerify);
        intent.putExtra("password", password);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Scene to repeat after password verification. The INSPECT_CARD branch sets it to 13 or 14,
     * and the delete error handler to 11 or 12.
     */
    public int authOpType;

    /**
     * Shows the progress dialog and runs the use case on the thread-pool scheduler. sceneId,
     * isNeedPassword and password reach handleCheckRiskSuccess unchanged, and the progress dialog
     * stays up on success until a later step dismisses it.
     */
    public final void getAuthCodeSendList(final int sceneId, final boolean isNeedPassword, String password) {
        LogX.i(CLASS_NAME, "getAuthCodeSendList start.", true);
        showRequestProgressDialog(null);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetAuthCodeSendListUseCase(),
            new GetAuthCodeSendListUseCase.RequestValues(userId, loginAccountType, accountName, String.valueOf(sceneId), true),
            new UseCase.UseCaseCallback() {
                @Override
                public void onError(Bundle errBundle) {
                    dismissRequestProgressDialog();
                    // When the bundle marks the request as having reached the server, the error
                    // code chooses the dialog: 70002088 shows the unable-to-modify message for
                    // this scene, 70008800 the refuse dialog, and any other code the generic
                    // failure.
                    if (errBundle.getBoolean("isRequestSuccess", false)) {
                        ErrorStatus errorStatus =
                            (ErrorStatus) errBundle.getParcelable("requestError");
                        if (errorStatus != null && errorStatus.getErrorCode() == 70002088){
                            LogX.i(CLASS_NAME, "Maximum  reached.", true);
                            showUnableToModifyDialog(sceneId);
                        } else if (errorStatus != null && errorStatus.getErrorCode() == 70008800) {
                            showRefuseChangeDlg();
                        } else {
                            showRequestFailedDialog(errBundle);
                        }
                    } else {
                        showRequestFailedDialog(errBundle);
                    }
                }

                // 执行过程中的回调
                @Override
                public void onProcess(Bundle processBundle) {
                    // Progress updates are forwarded to CallbackDefaults.
                    CallbackDefaults.dispatchResult(this , processBundle) ;
                }

                /**
                 * 成功的回调
                 */
                @Override
                public void onSuccess(Bundle resultData) {
                    // A null result closes the progress dialog and stops the flow with no message.
                    if (resultData == null) {
                        LogX.e(CLASS_NAME, "mSafeBundle == null", true);
                        dismissRequestProgressDialog();
                        return;
                    }
                    handleCheckRiskSuccess(resultData,sceneId,isNeedPassword,password);
                }
            });
    }

    public final void handleCheckRiskSuccess(Bundle bundle,int sceneId,boolean isNeedPassword,String password) {
        LogX.i(CLASS_NAME, "handleCheckRiskSuccess ==", true);
        if (bundle == null) {
            LogX.i(CLASS_NAME, "bundle is null", true);
            return;
        }
        // This local list is the one the server returned; this.accountList is the list from the
        // launching intent, and both are passed on.
        ArrayList<UserAccountInfo> accountList = UserAccountInfo.getAccountInfo(bundle);
        String riskfreeKey = bundle.getString("riskfreeKey");
        String isFrequentlyDev = bundle.getString("frequentlyDev");
        // Only "1" counts as a frequent device; any other value or a missing value gives false.
        boolean deviceTokenTag = "1".equals(isFrequentlyDev);
        int uniteProtectSiteId = userInfo.getAccountProtectStatus();
        boolean isFromFP = bundle.getBoolean("useFIDOFingerAuth");
        LogX.i(CLASS_NAME, "handleCheckRiskSuccess -- isUseFidoFingerAuth:" + isFromFP, true);
        if (1 == opType) {
            String flag = bundle.getString("flag");
            int requestCode = FP_SET_PHONEEMAIL;
            // The password step happens only on the first pass and only when the flag starts with
            // "1"; the retry passes isNeedPassword false and lands in the else branch.
            if (isNeedPassword
                && !TextUtils.isEmpty(flag) && flag.startsWith("1")) {
                if (isFromFP){
                    // On a tablet with an empty risk-free key or a non-empty server list, the
                    // result comes back as REQUEST_AUTH_BY_FP; otherwise it comes back as
                    // FP_SET_PHONEEMAIL.
                    startFingerprintVerify(flag,sceneId, isTablet && (TextUtils.isEmpty(riskfreeKey) || accountList.size()>0) ? REQUEST_AUTH_BY_FP : requestCode, uniteProtectSiteId, accountType, riskfreeKey,
                            deviceTokenTag, this.accountList,accountList, isTablet ,password);
                }else {
                    this.dismissRequestProgressDialog();
                    Intent intent = IntentFactory.createPasswordVerifyIntent();
                    startActivityForResult(intent, REQUEST_SECVerify_V2);
                }
            } else {
                // Example: tablet with an empty risk-free key gives REQUEST_AUTH_BY_FP; tablet
                // with key "k" and zero accounts keeps FP_SET_PHONEEMAIL; a phone always keeps
                // FP_SET_PHONEEMAIL.
                if (isTablet && (TextUtils.isEmpty(riskfreeKey) || accountList.size()>0)) {
                    requestCode = REQUEST_AUTH_BY_FP;
                }
                if (isFromFP){
                    startFingerprintVerify(flag,sceneId, requestCode, uniteProtectSiteId, accountType, riskfreeKey,
                            deviceTokenTag, this.accountList,accountList, isTablet, password);
                }else {
                    this.dismissRequestProgressDialog();
                    startVerifyActivity(sceneId, requestCode, uniteProtectSiteId, accountType,
                            riskfreeKey, deviceTokenTag, this.accountList, accountList, isTablet, password);
                }
            }
        } else if (0 == opType) {
            // Release passes the raw frequentlyDev string, not the boolean, and leaves the
            // progress dialog to the next step.
            handleDelSecAccount(uniteProtectSiteId, riskfreeKey, isFrequentlyDev, this.accountList, accountList, sceneId, isFromFP);
        } else if (2 == opType) {
            this.dismissRequestProgressDialog();
            int requestCode = SECURITY_ACCOUNT_CHANGE_UPDATE;
            // Same tablet rule as for rebind, but it picks the update variant of the request code.
            if (isTablet && (TextUtils.isEmpty(riskfreeKey) || accountList.size()>0)) {
                requestCode = REQUEST_AUTH_BY_FP_UPDATE;
            }
            Intent intent = AccountIntents.createUpdateFlowIntent(uniteProtectSiteId, currentAccountInfo.getUserAccount(),
                    accountType, riskfreeKey, deviceTokenTag, this.accountList, accountList, isTablet);
            intent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Success with a token deletes with riskfreeKey null and the token as service token. On error
     * it calls handleDelSecAccount with isFromFP false; on this path the key is empty and the
     * server list is non-empty, so the SECONDARY_EMAIL page opens.
     */
    public final void deleteSecurePhoneEmailByFingerprint(final int uniteProtectSiteId, final String riskfreeKey,final String deviceToken,
                                                     final ArrayList<UserAccountInfo> accountList,final ArrayList<UserAccountInfo> accountsInfo, final int sceneId) {

        HnAccount account = HnIDMemCache.getInstance(AccountOprChoose.this).getHnAccount();
        FingerAuthHelper.FingerAuthCallback fingerAuthCallback = new FingerAuthHelper.FingerAuthCallback(this) {
            @Override
            public void fingerAuthSuccess(Bundle bundle) {
                dismissRequestProgressDialog();
                if (bundle != null) {
                    authToken = bundle.getString("token");
                    if (!TextUtils.isEmpty(authToken)) {
                        deleteSecurePhoneEmail(uniteProtectSiteId, null, deviceToken, accountList, authToken);
                    }else{
                        LogX.e(CLASS_NAME, "delSecurePhoneEmailVerifyByFingerprint -- token is empty", true);
                        showRequestFailedDialog(bundle);
                    }
                }else{
                    LogX.e(CLASS_NAME, "delSecurePhoneEmailVerifyByFingerprint -- bundle is empty", true);
                    showRequestFailedDialog(null);
                }
            }

            @Override
            public void fingerAuthError(Bundle bundle) {
                dismissRequestProgressDialog();
                handleDelSecAccount(uniteProtectSiteId, riskfreeKey, deviceToken, accountList, accountsInfo, sceneId, false);
            }
        };
        FingerAuthHelper fingerAuth = new FingerAuthHelper(account, fingerAuthCallback);
        fingerAuth.startFingerAuth(AccountOprChoose.this, sceneId);
    }

    public final void handleDelSecAccount(int uniteProtectSiteId,String riskfreeKey,String isFrequentlyDev,ArrayList<UserAccountInfo> accountList,ArrayList<UserAccountInfo> accountsInfo, int sceneId, boolean isFromFP) {
        LogX.i(CLASS_NAME, "handleDelSecAccount ==", true);
        // Extra verification is needed when the risk-free key is empty and the server returned
        // accounts; otherwise the delete request goes straight out with the key.
        if(TextUtils.isEmpty(riskfreeKey) && (accountsInfo != null && !accountsInfo.isEmpty())) {
            if (isFromFP){
                LogX.i(CLASS_NAME, "handleDelSecAccount -- deleteSecurePhoneEmailVerifyByFingerprint", true);
                deleteSecurePhoneEmailByFingerprint(uniteProtectSiteId, riskfreeKey, isFrequentlyDev,accountList,accountsInfo,sceneId);
            }else {
                this.dismissRequestProgressDialog();
                // Only "1" becomes true here, as in handleCheckRiskSuccess.
                boolean deviceToken = "1".equals(isFrequentlyDev);
                Intent intent = AccountIntents.createSecondaryEmailIntent(uniteProtectSiteId, String.valueOf(accountType), riskfreeKey,
                        deviceToken, accountList, accountsInfo);
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(intent, SECONDARY_EMAIL);
            }
        }else {
            // The progress dialog stays up here; the delete callbacks dismiss it.
            deleteSecurePhoneEmail(uniteProtectSiteId, riskfreeKey,isFrequentlyDev, accountList,null);
        }
    }

    public final void deleteSecurePhoneEmail(final int uniteProtectSiteId, String riskfreeKey,
        final String deviceToken,
        final ArrayList<UserAccountInfo> accountList, String serviceToken) {
        LogX.i(CLASS_NAME, "delPhoneEmail", true);
        // The risk-free key becomes the redirect URL and serviceToken the service id; callers pass
        // one of them as null depending on the verification path.
        String userAccount = currentAccountInfo.getUserAccount();
        AccountStepsData accountStepsData = new AccountStepsData.Builder(
                uniteProtectSiteId, 5, accountList)
                .withUserAccount(userAccount, String.valueOf(accountType))
                .withSessionId(userId)
                .withRedirectUrl(riskfreeKey)
                .withNewAccounts(accountList)
                .withDeviceToken(deviceToken)
                .withServiceId(serviceToken)
                .build();
        // Identity defaults to fullUserAccount. When the base class's system account has type "2"
        // and a site id other than 1, the full name is recomputed from accountList.
        String userAcount    = fullUserAccount;
        // 判断手机账号匹配
        if((mSysHnAccount != null) && "2".equals(mSysHnAccount.getAccountType())){
            if(1 != mSysHnAccount.getSiteIdByAccount()) {
                userAcount = PhoneUtil.getFullAccNameFromAccountInfos(accountList,userAcount);
            }
        }

        accountStepsData.setIdentity(userAcount, loginAccountType, "");

        // 开始删除安全邮箱/手机
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new DelPhoneEmailUseCase(), accountStepsData,
            new UseCase.UseCaseCallback() {

                @Override
                // 执行过程中的回调
                public void onProcess(Bundle processBundle) {
                    CallbackDefaults.dispatchResult(this , processBundle) ;
                }

                @Override
                // 失败的回调
                public void onError(Bundle reqBundle) {
                    // When the request reached the server: code 70006006, or a code not handled by
                    // dealOnFailedNongeneric, is only logged and then falls through to the failed
                    // dialog below; 70002111 stores 11 or 12 in authOpType and shows the
                    // can't-delete dialog.
                    LogX.i(CLASS_NAME, "DelPhoneEmailRequest onError", true);
                    AccountOprChoose.this.dismissRequestProgressDialog();
                    if (reqBundle.getBoolean("isRequestSuccess", false)) {
                        ErrorStatus errorStatus =
                            (ErrorStatus) reqBundle.getParcelable("requestError");
                        String succCode = "";
                        if (errorStatus != null) {
                            succCode = String.valueOf(errorStatus.getErrorCode());
                        }
                        // 查看错误码，是否特殊错误码
                        if (errorStatus != null && ("70006006".equals(succCode) || !HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus))) {
                            LogX.i(CLASS_NAME, "derror code " + succCode, true);
                        } else if (errorStatus != null && 70002111 == errorStatus.getErrorCode()) {
                            LogX.i(CLASS_NAME,
                                "delPhoneEmail error code " + errorStatus.getErrorCode(), true);
                            if ("5".equals(accountType)) {
                                authOpType = 12;
                            } else {
                                authOpType = 11;
                            }
                            showCannotDeleteDialog(authOpType);
                            return;
                        } else {
                            // This branch returns early, so any other server error status
                            // shows a toast and no failed dialog.
                            DialogHelper2.showToastByResource(AccountOprChoose.this, R.string.cs_unbind_error);
                            return;
                        }
                    }
                    // Reached when the request did not reach the server, or after the logging-only
                    // branch above.
                    showRequestFailedDialog(reqBundle);
                }

                @Override
                // 成功的回调
                public void onSuccess(Bundle resBudle) {
                    // Success hands back RESULT_OK with an empty intent and closes the page.
                    LogX.i(CLASS_NAME, "DelPhoneEmailRequest onSuccess", true);
                    AccountOprChoose.this.dismissRequestProgressDialog();

                    Intent intent = new Intent();
                    AccountOprChoose.this.setResult(RESULT_OK, intent);
                    AccountOprChoose.this.finish();
                }
            });
    }

    /**
     * 是否开启帐号保护
     *
     * @return
     */
    public final boolean isAccountProtectEnabled() {
        // True only with non-null user info whose protect status equals 2.
        return userInfo != null && userInfo.getAccountProtectStatus() == 2;
    }

    // 高值帐号取消的dialog
    public final void showCancelChangeDialog() {
        // 取消修改提示框
        HnIDDialogBuilder.Builder builder =
            new HnIDDialogBuilder.DefaultBuilder(this).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming sends the cancel request; the negative button only closes the
                    // dialog.
                    cancelEmailPhone();
                }
            }).setNegativeButton(android.R.string.cancel, null).setCancelable(true);
        builder.setTitle(getResources().getString(R.string.hnid_string_cancel_change));
        // The message names the effective account first and the current one second, with phone
        // numbers formatted by getChinaPhoneOverseaNoChange; it reads effectiveAccountInfo, which
        // onCreate's delay check requires to be non-null.
        if (isPhoneAccountType()) {
            builder.setMessage(getResources().getString(
                R.string.hnid_string_cancel_changing_security_phone,
                BaseUtil.getChinaPhoneOverseaNoChange(effectiveAccountInfo.getUserAccount()),
                BaseUtil.getChinaPhoneOverseaNoChange(currentAccountInfo.getUserAccount())));
        } else {//邮箱
            builder.setMessage(getResources().getString(
                R.string.hnid_string_cancel_changing_security_email,
                effectiveAccountInfo.getUserAccount(), currentAccountInfo.getUserAccount()));
        }
        builder.show();
    }

    // 取消修改所处的界面
    public final void showDelayChangeLayout() {
        // Layouts that contain the image variant hide the plain block, show the image block and
        // redirect the view references to its ids; otherwise the plain block is shown.
        View tsView =
            findViewById(R.id.linear_layout_high_value_delay_change);
        View tsImgView =
            findViewById(R.id.linear_layout_high_value_delay_change_img);
        HwTextView tsDelayTextView = findViewById(
            R.id.text_high_value_delay_change_description1);
        HwImageView tsImageViewLeft =
            findViewById(R.id.image_high_value_delay_change_left);
        HwImageView tsImageViewRight =
            findViewById(R.id.image_high_value_delay_change_right);
        TextView tsTextViewLeft =
            findViewById(R.id.text_high_value_account_name_before_change);
        TextView tsTextViewRight =
            findViewById(R.id.text_high_value_account_name_after_change);
        if(tsImgView != null){
            tsView.setVisibility(View.GONE);
            tsImgView.setVisibility(View.VISIBLE);
            tsImageViewLeft = findViewById(R.id.image_high_value_delay_change_left_img);
            tsImageViewRight = findViewById(R.id.image_high_value_delay_change_right_img);
            tsTextViewLeft = findViewById(R.id.text_high_value_account_name_before_change_img);
            tsTextViewRight = findViewById(R.id.text_high_value_account_name_after_change_img);
        }else{
            tsView.setVisibility(View.VISIBLE);
        }
        // Left shows the current account with the verified icon, right the effective account with
        // the waiting icon; types other than phone or email leave the views unchanged.
        if (isPhoneAccountType()) {
            if(tsTextViewRight!= null){
                tsTextViewRight.setText(
                        BaseUtil.getChinaPhoneOverseaNoChange(effectiveAccountInfo.getUserAccount()));
            }
            if(tsTextViewLeft!= null){
                tsTextViewLeft.setText(
                    BaseUtil.getChinaPhoneOverseaNoChange(currentAccountInfo.getUserAccount()));
            }
            if(tsImageViewLeft != null){
                tsImageViewLeft.setImageResource(R.drawable.high_value_phone_verification);
            }
            if(tsImageViewRight != null){
                tsImageViewRight.setImageResource(R.drawable.high_value_ic_wait_phone);
            }
        } else if (isEmailAccountType()) {
            if(tsTextViewRight!= null){
                tsTextViewRight.setText(effectiveAccountInfo.getUserAccount());
            }
            if(tsTextViewLeft!= null){
                tsTextViewLeft.setText(currentAccountInfo.getUserAccount());
            }
            if(tsImageViewLeft != null){
                tsImageViewLeft.setImageResource(R.drawable.high_value_email_verification);
            }
            if(tsImageViewRight != null){
                tsImageViewRight.setImageResource(R.drawable.high_value_ic_wait_email);
            }
        }

        bindReleaseScrollView.setVisibility(View.GONE); // 隐藏帐号解绑或换绑顶部按钮滚动界面
        if(bindReleaseLandView != null){
            bindReleaseLandView.setVisibility(View.GONE); // 隐藏帐号解绑或换绑滚动界面（横屏）
        }
        // 显示高值帐号延时倒计时滚动界面
        highValueDelayChangeScrollView.setVisibility(View.VISIBLE);
        // Padding is updated after each visibility change because updateScrollViewPadding binds
        // the first visible scroll view.
        updateScrollViewPadding();
        if (highValueDelayChangeLandView != null) { // 显示高值帐号延时倒计时滚动界面（横屏）
            highValueDelayChangeLandView.setVisibility(View.VISIBLE);
            updateScrollViewPadding();
        }
        highValueDelayBindScrollView.setVisibility(View.GONE); // 高值帐号延时换绑过程图界面隐藏
        if (highValueDelayBindScrollView.getVisibility() == View.VISIBLE) {
            updateScrollViewPadding();
        }
        // All action buttons are hidden so only the cancel button can be used while the change is
        // pending.
        btnReleaseAccount.setVisibility(View.GONE);
        btnChangeBindAccount.setVisibility(View.GONE);
        btnCheckAccount.setVisibility(View.GONE);
        btnCancelChange.setVisibility(View.VISIBLE);
        setDelayTimeText(tsDelayTextView, delayTime);
    }

    /**
     * Formats the delay with SentInfoParser and appends the stay-link text. Phone and email give
     * the same text, and any other type leaves the view unchanged.
     */
    public final void setDelayTimeText(HwTextView textView, long time) {
        String delayTime = SentInfoParser.formatDelayTime(this, time);
        if (isPhoneAccountType()) {
            textView.setText(delayTime + separator
                + getString(R.string.hnid_string_current_account_stay_link_zj));
        } else if (isEmailAccountType()) {
            textView.setText(delayTime + separator
                + getString(R.string.hnid_string_current_account_stay_link_zj));
        }
    }

    public final void showCancelFailedDialog() {
        // Pressing OK returns EFFECTIVE_TIME "0" with RESULT_OK and closes the page.
        AlertDialog dialog = new AlertDialog.Builder(this,DialogHelper2.getDialogThemeId(this)).setPositiveButton(R.string.CS_know,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("EFFECTIVE_TIME", "0");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }).create();
        if (dialog != null) {
            // 请求后台取消流程失败弹窗
            if (isPhoneAccountType()) {
                dialog.setMessage(
                        getResources().getString(R.string.hnid_string_cancel_change_security_phone_failed));
            } else {
                dialog.setMessage(
                        getResources().getString(R.string.hnid_string_cancel_change_security_email_failed));
            }
        }

        // Not shown again if it is already showing or the activity is finishing.
        if (dialog == null || dialog.isShowing() || isFinishing()) {
            return;
        }
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    public final void cancelEmailPhone() {
        LogX.i(CLASS_NAME, "handleCancelEmailPhone", true);
        showRequestProgressDialog(null);
        // The request names the pending (effective) account and its type, not the current one.
        String userAccount = effectiveAccountInfo.getUserAccount();
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new CancelPhoneEmailUserCase(),
            new CancelPhoneEmailUserCase.RequestValues(userId, userAccount,
                effectiveAccountInfo.getAccountType()),
            new UseCase.UseCaseCallback() {

                @Override
                // 执行过程中的回调
                public void onProcess(Bundle processBundle) {
                    CallbackDefaults.dispatchResult(this , processBundle) ;
                }

                @Override
                public void onError(Bundle bundle) {
                    LogX.i(CLASS_NAME, "cancelEmailPhone error", true);
                    AccountOprChoose.this.dismissRequestProgressDialog();
                    // Runs before the error dialogs, so an error bundle that carries a user id
                    // still restores the normal layout.
                    resetAccountState(bundle);
                    if (bundle.getBoolean("isRequestSuccess", false)) {
                        ErrorStatus errorStatus =
                            (ErrorStatus) bundle.getParcelable("requestError");
                        // 70002109 shows the cancel-change-failed dialog, and 70002108 the dialog
                        // that returns EFFECTIVE_TIME "0" and closes the page.
                        if (errorStatus != null && errorStatus.getErrorCode() == 70002109) {
                            showCancelChangeFailedDialog();
                        } else if (errorStatus != null && errorStatus.getErrorCode() == 70002108) {
                            showCancelFailedDialog();
                        } else {
                            showRequestFailedDialog(bundle);
                        }
                    } else {
                        showRequestFailedDialog(bundle);
                    }
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(CLASS_NAME, "cancelEmailPhone success", true);
                    AccountOprChoose.this.dismissRequestProgressDialog();
                    // A null bundle leaves the countdown layout as it is.
                    if (bundle == null) {
                        LogX.e(CLASS_NAME, "bundle is null.", true);
                        return;
                    }
                    resetAccountState(bundle);
                }
            });
    }

    public final void resetAccountState(Bundle bundle) {
        // The layout is reset only when the bundle carries a non-empty "userId". effectiveTime
        // then becomes "0", which onBackPressed returns to the caller.
        if (bundle == null) {
            return;
        }
        String userId = bundle.getString("userId");
        if (!TextUtils.isEmpty(userId)) {
            resetLayoutState();
            effectiveAccountInfo = null;
            effectiveTime = "0";
        }
    }

    public final void resetLayoutState() {
        // Reverses showDelayChangeLayout and recomputes release visibility with the same rules as
        // initResourceRefs; unlike there, the check button is always hidden.
        isDelayChangeMode = false;
        // 帐号解绑或换绑顶部按钮滚动界面显示
        bindReleaseScrollView.setVisibility(View.VISIBLE);
        updateScrollViewPadding();
        if (bindReleaseLandView != null) {
            // 显示帐号解绑或换绑滚动界面（横屏）
            bindReleaseLandView.setVisibility(View.VISIBLE);
            updateScrollViewPadding();
        }
        // 高值帐号延时倒计时滚动界面隐藏
        highValueDelayChangeScrollView.setVisibility(View.GONE);
        if (highValueDelayChangeLandView != null) { // 高值帐号延时倒计时滚动界面隐藏（横屏）
            highValueDelayChangeLandView.setVisibility(View.GONE);
        }
        highValueDelayBindScrollView.setVisibility(View.GONE); // 隐藏帐号延时换绑过程图
        btnReleaseAccount.setVisibility(View.VISIBLE);
        btnChangeBindAccount.setVisibility(View.VISIBLE);
        btnCheckAccount.setVisibility(View.GONE);
        // 取消按钮设置为隐藏
        btnCancelChange.setVisibility(View.GONE);
        // The text color is reset first, so the highlighted color below appears only when release
        // is hidden.
        btnChangeBindAccount.setTextColor(ContextCompat.getColor(AccountOprChoose.this, R.color.magic_color_text_primary));
        if (isPhoneAccountType()) {
            // 不满足解绑条件时隐藏解绑按钮
            if (canReleaseAccount()) {
                btnReleaseAccount.setVisibility(View.GONE);
                btnChangeBindAccount.setTextColor(ContextCompat
                    .getColor(AccountOprChoose.this, R.color.hwbutton_selector_text_normal_magic));
            }
        } else {
            // 不满足解绑条件时隐藏解绑按钮
            if (isAccountProtectEnabled()
                && UserAccountInfo.getAccountByType(accountList, "6") == null) {
                btnReleaseAccount.setVisibility(View.GONE);
                btnChangeBindAccount.setTextColor(ContextCompat
                    .getColor(AccountOprChoose.this, R.color.hwbutton_selector_text_normal_magic));
            }
        }
    }

    public final boolean canReleaseAccount() {
        // Returns true when release must be blocked. Example: protection on, email present, no
        // phone gives false inside, so true comes back and the button is hidden. Protection off
        // with a phone present gives true inside, so false comes back and the button stays.
        boolean canReleaseAccount = false;
        if (isAccountProtectEnabled()) { //功能开启时，必须保留安全手机和安全邮箱中的一种
            canReleaseAccount = hasSecureEmail() && hasSecurePhone();
        } else { //功能未开启时，必须保证安全手机存在
            canReleaseAccount = hasSecurePhone();
        }
        return !canReleaseAccount;
    }

    /**
     * 是否存在安全邮箱
     * @return
     */
    public final boolean hasSecureEmail() {
        if (accountList != null) {
            // Needs an entry of type "5" with a non-empty user account; a null list gives false.
            UserAccountInfo emailInfo = UserAccountInfo.getAccountByType(accountList, "5");
            if (emailInfo != null && !TextUtils.isEmpty(emailInfo.getUserAccount())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在安全手机
     * @return
     */
    public final boolean hasSecurePhone() {
        if (accountList != null) {
            // Looks for an entry of type "2" with a non-empty user account; a null list gives
            // false.
            UserAccountInfo phoneInfo = UserAccountInfo.getAccountByType(accountList, "2");
            if (phoneInfo != null && !TextUtils.isEmpty(phoneInfo.getUserAccount())) {
                return true;
            }
        }
        return false;
    }

    public final void showCancelChangeFailedDialog() {
        // 请求后台取消流程，提示“取消修改失败”
        Dialog dialog = DialogHelper2.createMessageButtonDialog(this,
                getResources().getString(R.string.hnid_string_cancel_change_failed), "",
                this.getString(R.string.CS_know), null).create();
        // Skipped when creation failed or the activity is finishing.
        if (dialog == null || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }

    // 显示倒计时，计算最新时间
    public final void handleEffectiveTimeResult(Intent data) {
        // The decision reads "effectiveTime" from the launching intent, not from the result. An
        // empty or "0" value passes the result back and closes; any other value switches to the
        // countdown layout.
        String effect = getIntent().getStringExtra("effectiveTime");
        if (TextUtils.isEmpty(effect) || "0".equals(effect)) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            // A phone reads "SECURITY_PHONE" and any other type "SECURITY_EMAIL" from the result.
            if (isPhoneAccountType()) {
                if (data != null) {
                    effectiveAccountInfo =
                        data.getParcelableExtra("SECURITY_PHONE");
                }

            } else {
                if (data != null) {
                    effectiveAccountInfo =
                        data.getParcelableExtra("SECURITY_EMAIL");
                }
            }
            // If the result carries no account, the previous effective info and time are kept.
            if (effectiveAccountInfo != null) {
                effectiveTime = effectiveAccountInfo.getEffectiveTime();
            }
            if (data != null) {
                // delayTime falls back to 0 when the result has no such extra.
                delayTime = data.getLongExtra("delayTime", 0L);
            }
            isDelayChangeMode = true;
            showDelayChangeLayout();
        }
    }

    @Override
    public void showRefuseChangeDlg() {
        // Registered only when the dialog exists and the activity is not finishing.
        AlertDialog alertDialog = DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(this, R.string.hnid_risk_refuse_req, 0, true));
        if (alertDialog == null || isFinishing()) {
            return;
        }
        addManagedDialog(alertDialog);
    }

    public final void updateScrollViewPadding() {
        // In landscape on a non-large screen, the first visible view in the order bind/release,
        // delay change, delay bind is bound with zero top padding. Portrait or large screens also
        // pad the content by the navigation bar height. With none of the three visible, nothing
        // changes.
        if (!BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isLargeScreen(this)) { // 横屏
            if (bindReleaseScrollView != null && bindReleaseScrollView.getVisibility() == View.VISIBLE) {
                ScrollView scrollView =  findViewById(R.id.bind_release_sv);
                bindScrollView(scrollView);
                setScrollableViewPaddingTop(0);
            } else if (highValueDelayChangeScrollView != null && highValueDelayChangeScrollView.getVisibility() == View.VISIBLE) {
                ScrollView scrollViewDelayChange =  findViewById(R.id.scroll_view_high_value_delay_change);
                bindScrollView(scrollViewDelayChange);
                setScrollableViewPaddingTop(0);
            } else if (highValueDelayBindScrollView != null && highValueDelayBindScrollView.getVisibility() == View.VISIBLE) {
                ScrollView scrollViewDelayBind =  findViewById(R.id.scroll_view_high_value_delay_bind);
                bindScrollView(scrollViewDelayBind);
                setScrollableViewPaddingTop(0);
            }
        } else { // 竖屏或其他屏幕
            if (bindReleaseScrollView != null && bindReleaseScrollView.getVisibility() == View.VISIBLE) {
                setScrollableViewPaddingTop(0);
                ScrollView scrollView =  findViewById(R.id.bind_release_sv);
                bindScrollView(scrollView);
                setContentViewPadding(findViewById(R.id.opr_choose_ll), BaseUtil.getNavigationBarHeight(this) , 0);

            } else if (highValueDelayChangeScrollView != null && highValueDelayChangeScrollView.getVisibility() == View.VISIBLE) {
                setScrollableViewPaddingTop(0);
                ScrollView scrollViewDelayChange =  findViewById(R.id.scroll_view_high_value_delay_change);
                bindScrollView(scrollViewDelayChange);
                setContentViewPadding(findViewById(R.id.opr_choose_ll), BaseUtil.getNavigationBarHeight(this) , 0);

            } else if (highValueDelayBindScrollView  != null && highValueDelayBindScrollView.getVisibility() == View.VISIBLE) {
                setScrollableViewPaddingTop(0);
                ScrollView scrollViewDelayBind =  findViewById(R.id.scroll_view_high_value_delay_bind);
                bindScrollView(scrollViewDelayBind);
                setContentViewPadding(findViewById(R.id.opr_choose_ll), BaseUtil.getNavigationBarHeight(this) , 0);
            }
        }
    }
}
