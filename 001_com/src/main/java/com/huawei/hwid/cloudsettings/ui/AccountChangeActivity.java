/*
 * Shows one bound phone number or email address of the signed-in account, with buttons to release
 * it, change it, check the email and cancel a pending change, or a waiting view when a bind or
 * change has a pending effective time. onCreate reads the launch intent into fields, then
 * loadAccount picks a layout and initResourceRefs wires the views to listener objects that are
 * each handed this activity. The public methods are the steps of the flow: they start background
 * use cases on a thread pool or child activities. Child results come back through onActivityResult
 * by request codes 2003 to 2007, and several of them end with setResult, carrying an accountAction
 * value, and finish. sceneId and hasEffectiveTime are shared state that decide which view, dialog
 * text and result apply.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid20.usecase.CancelPhoneEmailUserCase;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;

import app.shared.core.cloudsettings.listener.CancelDialogClickListener;
import app.shared.core.cloudsettings.listener.AuthCodeSendListCallback;
import app.shared.core.cloudsettings.listener.DeletePhoneEmailCallback;
import app.shared.core.cloudsettings.listener.CancelPhoneEmailCallback;
import app.shared.core.cloudsettings.listener.VerifyCallbackImpl;
import app.shared.core.cloudsettings.listener.ReleaseClickListener;
import app.shared.core.cloudsettings.listener.ChangeBindClickListener;
import app.shared.core.cloudsettings.listener.CheckClickListener;
import app.shared.core.cloudsettings.listener.CancelClickListener;
import app.shared.core.cloudsettings.listener.ConfigChangedListener;
import app.shared.core.cloudsettings.listener.ConfirmReleaseListener;
import app.shared.core.cloudsettings.listener.WarningCancelListener;
import app.shared.core.cloudsettings.listener.DialogCancelListener;
import app.shared.core.common.request.email.activate.ActivateEmailRequest;
import app.shared.core.common.dialog.DialogHelper;
import app.shared.account.time.SentInfoParser;
import app.shared.account.AccountIntentBuilder;
import app.shared.account.AccountIntentFactory;
import app.shared.account.steps.usecase.DeletePhoneEmailUseCase;

import java.util.ArrayList;

public class AccountChangeActivity extends BaseActivity {
    private static final String TAG = "AccountChangeActivity";

    /**
     * Scene ids, held in sceneId and also passed as verify types: 1 and 2 are first bind, 4 and 5
     * verify, 7 and 8 change. isPhoneType groups 1, 4 and 7, and isEmailType groups 2, 5 and 8.
     */
    private static final int FIRST_BIND_PHONE = 1;
    private static final int FIRST_BIND_EMAIL = 2;
    private static final int PHONE_VERIFY = 4;
    private static final int EMAIL_VERIFY = 5;
    private static final int CHANGE_PHONE = 7;
    private static final int CHANGE_EMAIL = 8;

    /**
     * Values of accountType. In most branches only 2 is treated as phone and any other value as
     * email, while setStayLinkText handles only these two values.
     */
    private static final int ACCOUNT_TYPE_EMAIL = 1;
    private static final int ACCOUNT_TYPE_PHONE = 2;

    /**
     * Starts from the launch intent and is recomputed in showBindView from the cached account
     * list. False hides the release button and, in landscape, helps pick the layout.
     */
    public boolean showReleaseFlag = false;
    /**
     * First AccountManager account of the account type, set in loadAccount; its name is the key
     * for reading the userId user data.
     */
    public Account huaweiAccount;
    /**
     * Confirmation dialog built by showWarningDialog; each call replaces it with a new instance.
     */
    public AlertDialog warningDialog = null;
    public Button changeBindButton;
    public Button releaseAccountButton;
    public TextView releaseValueText;
    /**
     * Handed to getDeleteDialogContent when showWarningDialog builds its text.
     */
    public int warningType;
    /**
     * Pending account whose bind or change takes effect later, or null when there is none. In
     * change scenes showDelayChangeView, handleCancelEmailPhone and showCancelDialog read its user
     * account, so it must be set there. handleChangeCodeResult creates or updates it, and
     * finishCancelChange clears it.
     */
    public UserAccountInfo accountEffectiveInfo;
    public int accountType = 0;
    /**
     * Empty until loadAccount reads it from the account's user data; it is sent with the
     * auth-code, cancel and delete use cases.
     */
    public String userId = "";
    /**
     * The bound phone or email from the launch intent. onCreate finishes when it is absent, so
     * later methods read it without a null check.
     */
    public UserAccountInfo accountInfo;

    /**
     * Current scene, one of the ids above; it defaults to 1. getAuthCodeSendList,
     * handleVerifyResult and handleChangeCodeResult overwrite it, which changes later results,
     * dialog texts and what a back press returns.
     */
    public int sceneId;

    /**
     * Time string from the launch intent or from a change result; empty or "0" means nothing is
     * pending.
     */
    public String effectiveTime;

    public Button checkAccountButton = null;
    public String accountName = "";
    public String hwAccountType = "";
    /**
     * Launch-intent extras. handleVerifyResult and handleActivityResult read userInfo and
     * accountsInfo from it without a null check, so they rely on the intent having extras.
     */
    public Bundle extras;
    public String fullUserAccount = "";
    /**
     * True while a pending bind or change is shown. showBindView resets it, and
     * handleChangeCodeResult sets it when a change returns a non-zero time.
     */
    public boolean hasEffectiveTime = false;

    /**
     * Each listener is built with this activity at construction, before onCreate runs, and acts
     * through it on the fields and methods here.
     */
    public DialogHelper.Callback verifyCallback = new VerifyCallbackImpl(this);
    public OnClickListener releaseClickListener = new ReleaseClickListener(this);
    public OnClickListener changeBindClickListener = new ChangeBindClickListener(this);
    public OnClickListener checkClickListener = new CheckClickListener(this);
    public OnClickListener cancelClickListener = new CancelClickListener(this);

    public ScrollView bindReleaseScrollView;
    public ScrollView changeScrollView;
    public ScrollView bindScrollView;
    public Button cancelChangeButton;
    /**
     * Delay from the intent extra delayTime, 0 by default. SentInfoParser formats it into the
     * waiting-view text.
     */
    public long delayTime;
    /**
     * riskfreeKey, frequentlyDev, accountsInfo and accountInfoList are saved by handleVerifyResult
     * before the password check (request 2007) and read back by handleActivityResult when that
     * check succeeds.
     */
    public String riskfreeKey;
    public String frequentlyDev;
    public ArrayList<UserAccountInfo> accountsInfo;
    public ArrayList<UserAccountInfo> accountInfoList;
    /**
     * Password returned by the 2007 result and forwarded to the change activity; it keeps its old
     * value when the result has no data.
     */
    public String password;

    public DoOnConfigChanged configChangedCallback = new ConfigChangedListener(this);

    /**
     * Only RESULT_OK with codes 2003, 2004 or 2005 is handled in the switch. handleActivityResult
     * then runs for every result, including ones already handled here, and itself reacts only to
     * 2006 and 2007.
     */
    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            switch (requestCode) {
                // 2005 comes from the change activity built by AccountIntentBuilder.build; its
                // data decides between finishing and showing the waiting view.
                case 2005:
                    if (data != null) {
                        handleChangeCodeResult(data);
                    }
                    break;
                // 2004 is the risk-verify activity from startRiskVerify. accountAction 0 and the
                // current accountType go back to the caller, and the screen closes.
                case 2004:
                    intent.putExtra("accountAction", 0);
                    intent.putExtra("accountType", String.valueOf(accountType));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                // 2003 is the email-verification screen from enterEmailVerify. Its isVerified flag
                // is passed on as isverified, always with email type 1. Without data nothing is
                // returned and the screen stays open.
                case 2003:
                    if (data != null) {
                        intent.putExtra("accountAction", 2);
                        intent.putExtra("isverified", data.getBooleanExtra("isVerified", false));
                        intent.putExtra("accountType", String.valueOf(ACCOUNT_TYPE_EMAIL));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A result is set before the default back handling only in bind and change scenes (1, 2,
        // 7, 8); in verify scenes 4 and 5 nothing is set here.
        if (sceneId == FIRST_BIND_PHONE || sceneId == FIRST_BIND_EMAIL || sceneId == CHANGE_EMAIL
            || sceneId == CHANGE_PHONE) {
            Intent intent = new Intent();
            intent.putExtra("sceneId", sceneId);
            // EFFECTIVE_TIME and NEW_USER_ACCOUNT are added only when a pending account exists,
            // while accountEffectiveInfo is always put as a Parcelable, possibly null.
            if (accountEffectiveInfo != null) {
                intent.putExtra("EFFECTIVE_TIME", accountEffectiveInfo.getEffectiveTime());
                intent.putExtra("NEW_USER_ACCOUNT", accountEffectiveInfo.getUserAccount());
            }
            intent.putExtra("accountEffectiveInfo", (Parcelable) accountEffectiveInfo);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public View getScrollLayout() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (getIntent() == null) {
            finish();
            return;
        }
        // With no network the screen shows a toast and closes before any layout is set.
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i(TAG, "network unavailable", true);
            DialogHelper.showToast(this, R.string.CS_network_connect_error);
            finish();
            return;
        }
        ActionBar actionBar = getActionBar();
        if (DialogHelper.hasActionBarSupport && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // accountType defaults to phone (2) when the extra is missing. Only 2 gets the phone
        // title; any other value gets the email title.
        accountType = getIntent().getIntExtra("accountType", ACCOUNT_TYPE_PHONE);
        extras = getIntent().getExtras();
        if (accountType == ACCOUNT_TYPE_PHONE) {
            setTitle(R.string.CloudSetting_account_bind_phone, R.drawable.cs_account_icon_honor_id);
        } else {
            setTitle(R.string.CloudSetting_account_bind_email, R.drawable.cs_account_icon_honor_id);
        }
        // accountInfo is required because the layout choice, the view texts and every later
        // request read it.
        accountInfo = (UserAccountInfo)getIntent().getParcelableExtra("accountInfo");
        if (accountInfo == null) {
            LogX.i(TAG, "AccountInfo == null", true);
            finish();
            return;
        }

        // These extras must be read before loadAccount, because setContentViewByOrientation and
        // initResourceRefs decide layout and visibility from them.
        showReleaseFlag = getIntent().getBooleanExtra("showReleaseFlag", false);
        sceneId = getIntent().getIntExtra("sceneId", FIRST_BIND_PHONE);
        accountEffectiveInfo = (UserAccountInfo)getIntent().getParcelableExtra("accountEffectiveInfo");
        effectiveTime = getIntent().getStringExtra("effectiveTime");

        // Example: effectiveTime null, "" or "0" gives false, and any other non-empty string, such
        // as "3600", gives true.
        if (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime)) {
            hasEffectiveTime = false;
        } else {
            hasEffectiveTime = true;
        }

        loadAccount();
        setConfigChangedCallBack(configChangedCallback);
        setEMUI10StatusBarColor();
    }

    /**
     * Needs at least one system account of the account type, or the screen closes. userId is read
     * for the first account, then the layout is set and views are wired before the in-memory
     * account is checked, so the views are already set up even when that check finishes the
     * activity. The cached account supplies the name, type and full account used by later use
     * cases.
     */
    public final void loadAccount() {
        Account[] accounts = AccountManager.get(this).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accounts == null || accounts.length <= 0) {
            LogX.i(TAG, "no account has logined in settings", true);
            finish();
            return;

        }
        huaweiAccount = accounts[0];
        userId = HwAccountManagerBuilder.getInstance(this).getUserData(this, huaweiAccount.name,
            "userId", false, false);
        setContentViewByOrientation();
        initResourceRefs();
        HwAccount huaweiAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (huaweiAccount == null) {
            LogX.i(TAG, "not login", true);
            finish();
            return;
        }
        accountName = huaweiAccount.getAccountName();
        hwAccountType = huaweiAccount.getAccountType();
        fullUserAccount = huaweiAccount.getFullUserAccount();
    }

    /**
     * Uses the regular layout in portrait, and in landscape unless the release button is shown or
     * the account is an email whose state is not "1". Example: landscape, email, state "0" and
     * showReleaseFlag false give the land layout; landscape, phone and showReleaseFlag false give
     * the regular layout.
     */
    public final void setContentViewByOrientation() {
        if (BaseUtil.isScreenOriatationPortrait(this)
            || !(showReleaseFlag || (accountType == ACCOUNT_TYPE_EMAIL && !"1".equals(
                accountInfo.getAccountState())))) {
            LogX.i(TAG, "setContentView cloudsetting_account_change_activity", true);
            setContentView(R.layout.cloudsetting_account_change_activity);
        } else {
            LogX.i(TAG, "setContentView cloudsetting_account_change_land_activity", true);
            setContentView(R.layout.cloudsetting_account_change_land_activity);
        }
    }

    /**
     * Must follow setContentView, since every view is looked up in the current layout and used
     * without a null check.
     */
    public final void initResourceRefs() {
        LogX.i(TAG, "init resource.", true);
        releaseAccountButton = (Button)findViewById(R.id.btn_release_account);
        changeBindButton = (Button)findViewById(R.id.btn_change_bind_account);
        ImageView releaseImage = (ImageView)findViewById(R.id.releaseverify_image);
        checkAccountButton = (Button)findViewById(R.id.btn_check_account);
        releaseValueText = (TextView)findViewById(R.id.releaseverify_value);
        cancelChangeButton = (Button)findViewById(R.id.btn_cancel_change);

        // setTextDirection exists from API 17. First-strong-LTR makes text without strong
        // directional characters, such as the digits of a phone number, resolve left to right.
        if (Build.VERSION.SDK_INT >= 17) {
            releaseValueText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        TextView releaseTxtView = (TextView)findViewById(R.id.releaseverify_textview);
        TextView tvUpdate = (TextView)findViewById(R.id.update_textview);
        bindReleaseScrollView = (ScrollView)findViewById(R.id.bind_release_sv);
        changeScrollView = (ScrollView)findViewById(R.id.scroll_view_high_value_delay_change);
        bindScrollView = (ScrollView)findViewById(R.id.scroll_view_high_value_delay_bind);

        // Phone accounts are shown through formatAccountDisplayName, and email addresses are shown
        // as they are.
        if (accountType == ACCOUNT_TYPE_PHONE) {
            releaseImage.setImageResource(R.drawable.cloudsetting_already_phone_verification);
            releaseTxtView.setText(R.string.CS_can_login_hwid_prompt);
            tvUpdate.setText(R.string.hwid_string_update_if_replacement_is_available);
            releaseValueText.setText(StringUtil.formatAccountDisplayName(accountInfo.getUserAccount(), false));
        } else {
            releaseImage.setImageResource(R.drawable.cloudsetting_already_email_verification);
            releaseTxtView.setText(R.string.CS_can_login_hwid_prompt);
            tvUpdate.setText(R.string.hwid_string_update_if_replacement_is_available);
            releaseValueText.setText(accountInfo.getUserAccount());
        }

        // The release button stays as the layout defines it unless the flag is off, in which case
        // it is hidden.
        if (!showReleaseFlag) {
            releaseAccountButton.setVisibility(View.GONE);
        }
        // The check button appears only for an email account with no pending time whose state is
        // not "1".
        if (!hasEffectiveTime && accountType == ACCOUNT_TYPE_EMAIL && !"1".equals(
            accountInfo.getAccountState())) {
            checkAccountButton.setVisibility(View.VISIBLE);
        }

        if (accountType == ACCOUNT_TYPE_EMAIL) {
            changeBindButton.setText(R.string.hwid_string_accout_change_bind);
        }
        releaseAccountButton.setOnClickListener(releaseClickListener);
        changeBindButton.setOnClickListener(changeBindClickListener);
        checkAccountButton.setOnClickListener(checkClickListener);
        cancelChangeButton.setOnClickListener(cancelClickListener);
        // This hiding can be undone later, because showBindView makes change-bind visible again.
        if (isNoBindableAccount()) {
            changeBindButton.setVisibility(View.GONE);
        }

        // The waiting views run last because they re-hide the buttons configured above. Only one
        // of the two can apply, since sceneId holds a single value.
        if (isBindSceneWithEffective()) {
            delayTime = getIntent().getLongExtra("delayTime", 0);
            showDelayBindView();
        }
        if (isChangeSceneWithEffective()) {
            delayTime = getIntent().getLongExtra("delayTime", 0);
            showDelayChangeView();
        }
    }

    /**
     * Returns true only when the accountsInfo extra exists and none of its non-null entries with
     * type "1", "2", "5" or "6" has state "1". Missing extras or a missing list give false, and an
     * empty list gives true. Example: entries {type "2", state "0"} and {type "1", state "1"}
     * return false at the second entry, while a single {type "3", state "1"} returns true.
     */
    public final boolean isNoBindableAccount() {
        if (extras == null) {
            return false;
        }

        ArrayList<UserAccountInfo> accountsInfo = extras.getParcelableArrayList("accountsInfo");
        if (accountsInfo == null) {
            return false;
        }

        for (UserAccountInfo userAccountInfo : accountsInfo) {
            if (userAccountInfo == null) {
                continue;
            }

            String userAccountType = userAccountInfo.getAccountType();
            if ("1".equals(userAccountType) || "2".equals(userAccountType)
                || "5".equals(userAccountType) || "6".equals(userAccountType)) {
                String accountState = userAccountInfo.getAccountState();
                if (accountState != null && "1".equals(accountState)) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Handles the activate-email request started by sendActivateEmailRequest; both outcomes
     * dismiss the progress dialog that method opened.
     */
    private class EmailUrlCallback extends ForegroundRequestCallback {

        public EmailUrlCallback(Context context, HttpRequest task) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "GetEmailURLCallBack onFail.", true);
            dismissRequestProgressDialog();
            if (bundle == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            // Specific handling applies only when the bundle flags isRequestSuccess and its
            // ErrorStatus passes HttpStatusCodeUtil.dealOnFailedNongeneric. 70002019 hides the
            // check button and shows the already-verified toast, 70001104 and 70001102 still open
            // email verification, and any other code shows an error dialog.
            boolean success = bundle.getBoolean("isRequestSuccess", false);
            if (success) {
                ErrorStatus error = (ErrorStatus)bundle.getParcelable("requestError");
                if (error != null && HttpStatusCodeUtil.dealOnFailedNongeneric(error)) {
                    if (70002019 == error.getErrorCode()) {
                        checkAccountButton.setVisibility(View.GONE);
                        DialogHelper.showToast(AccountChangeActivity.this, R.string.CS_email_already_verified);
                    } else if (70001104 == error.getErrorCode()
                        || 70001102 == error.getErrorCode()) {
                        enterEmailVerify();
                    } else {
                        AlertDialog dialog = DialogHelper.buildErrorDialog(AccountChangeActivity.this,
                            R.string.CS_ERR_for_unable_get_data, 0).create();
                        addManagedDialog(dialog);
                        DialogHelper.setDialogStyle(dialog);
                        dialog.show();
                    }
                }
            }
            // super.onFail runs for every non-null bundle, after the local handling.
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "GetEmailURLCallBack onSuccess.", true);
            // The base class handles the bundle first, and then the flow moves to email
            // verification.
            super.onSuccess(bundle);
            dismissRequestProgressDialog();
            enterEmailVerify();
        }
    }

    /**
     * The email is passed in both address arguments of ActivateEmailRequest along with an empty
     * Bundle. 70001104 is added as a UI handler error code, the same code onFail answers by
     * opening email verification. The progress dialog is shown after the task is queued and is
     * closed by EmailUrlCallback.
     */
    public final void sendActivateEmailRequest(String email) {
        LogX.i(TAG, "sendGetActivateEMailURLRequest start.", true);
        Bundle data = new Bundle();
        HttpRequest request = new ActivateEmailRequest(this, email, email, data, 0);
        request.addUIHandlerErrorCode(70001104);
        RequestTask task = new RequestTask.Builder(this, request, new EmailUrlCallback(this, request)).build();
        RequestAgent.get(this).addTask(task);
        showRequestProgressDialog("");
    }

    /**
     * Starts the verify activity by class name within this app's package. All launch extras are
     * added after the three set here, so a launch extra with the same name replaces one of them.
     * The result arrives as request 2003.
     */
    public final void enterEmailVerify() {
        LogX.i(TAG, "enterEmailVerify start.", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.RegisterResetVerifyEmailActivity");
        intent.putExtra("isFromRegister", false);
        intent.putExtra("isFromOther", true);

        intent.putExtra("emailName", accountInfo.getUserAccount());
        intent.putExtras(getIntent());
        startActivityForResult(intent, 2003);
    }

    /**
     * Chooses the message by scene first and then by type: change scenes (7, 8) give cancel-change
     * text and bind scenes (1, 2) give cancel-bind text. Example: sceneId 8 with type 7 gives the
     * phone cancel-change text, while in scenes 4 or 5 the text stays empty.
     */
    public final void showFailureMessage(int type) {
        String failTip = "";
        if (isChangingScene()) {
            if (isPhoneType(type)) {
                failTip = getString(R.string.hwid_string_cancel_change_phone_failed);
            } else if (isEmailType(type)) {
                failTip = getString(R.string.hwid_string_cancel_change_email_failed);
            }
        } else if (isBindScene()) {
            if (isPhoneType(type)) {
                failTip = getString(R.string.hwid_string_cancel_bind_phone_failed);
            } else if (isEmailType(type)) {
                failTip = getString(R.string.hwid_string_cancel_bind_email_failed);
            }
        }
        showMessageDialog(failTip);
    }

    /**
     * Picks the title by type group under a fixed body; a type in neither group leaves the title
     * empty.
     */
    public final void showCannotUnbindMessage(int type) {
        String title = "";
        if (isPhoneType(type)) {
            title = getString(R.string.hwid_string_can_not_unbind_phone);
        } else if (isEmailType(type)) {
            title = getString(R.string.hwid_string_can_not_unbind_email);
        }
        String tip = getString(R.string.hwid_string_can_not_unbind);
        showTitledMessageDialog(title, tip);
    }

    /**
     * 0 or any value outside 1, 4, 7 and 2, 5, 8 matches neither isPhoneType nor isEmailType.
     */
    public final boolean isPhoneType(int type) {
        return PHONE_VERIFY == type || CHANGE_PHONE == type || FIRST_BIND_PHONE == type;
    }

    public final boolean isEmailType(int type) {
        return EMAIL_VERIFY == type || CHANGE_EMAIL == type || FIRST_BIND_EMAIL == type;
    }

    /**
     * The second argument is the message body. The dialog has one button labelled CS_know and is
     * passed to addManagedDialog only when createDialog returned one and the activity is not
     * finishing.
     */
    public final void showTitledMessageDialog(String title, String email) {
        AlertDialog dialog = DialogHelper.createDialog(
            DialogHelper.buildDialog(this, title, email, getString(R.string.CS_know), null));
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
        }
    }

    /**
     * Same as showTitledMessageDialog, but showText is used as the title and the body is empty.
     */
    public final void showMessageDialog(String showText) {
        AlertDialog dialog = DialogHelper.createDialog(
            DialogHelper.buildDialog(this, showText, "", getString(R.string.CS_know), null));
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
        }
    }

    /**
     * Phone ids 4 and 7 and email ids 5 and 8 pick the message, and other ids leave it empty. This
     * method calls show() on the dialog before registering it.
     */
    public void showModifyRestrictionDialog(int viewId) {
        String dialogMsg = "";

        if (PHONE_VERIFY == viewId || CHANGE_PHONE == viewId) {
            dialogMsg = getString(R.string.hwid_unable_to_modify_phone_message);
        } else if (EMAIL_VERIFY == viewId || CHANGE_EMAIL == viewId) {
            dialogMsg = getString(R.string.hwid_unable_to_modify_email_message);
        }
        AlertDialog.Builder builder = DialogHelper.buildDialog(this, dialogMsg, "", getString(R.string.CS_i_known),
            null);
        AlertDialog dialog = builder.create();
        if (dialog != null && !isFinishing()) {
            DialogHelper.setDialogStyle(dialog);
            dialog.show();
            addManagedDialog(dialog);
        }
    }

    public final void showRiskRefuseDialog() {
        AlertDialog dialog = DialogHelper.createDialog(
            DialogHelper.buildNoticeDialog(this, R.string.hwid_risk_refuse_req, 0, true));
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
        }
    }

    /**
     * Confirms releasing the bound account. The positive button runs ConfirmReleaseListener, the
     * negative button WarningCancelListener and a back press DialogCancelListener, and touching
     * outside does not cancel. The layout variant depends on a BaseUtil version check.
     */
    @SuppressLint("InflateParams")
    public final void showWarningDialog() {
        LogX.i(TAG, "showWarningDialog", true);
        LayoutInflater inflater = getLayoutInflater();
        View warningDialogView = null;
        if (BaseUtil.isEmui3Version(this)) {
            warningDialogView = inflater.inflate(R.layout.cloudsetting_account_warning_dialog_3, null);
        } else {
            warningDialogView = inflater.inflate(R.layout.cloudsetting_account_warning_dialog, null);
        }
        if (warningDialogView != null) {
            TextView warningContent = (TextView)warningDialogView.findViewById(R.id.warning_dialog_contect);
            warningContent.setText(getDeleteDialogContent(warningType));
            Builder warningDialogBuilder = new Builder(this,
                DialogHelper.getDialogTheme((Context)this)).setView(warningDialogView);
            warningDialog = warningDialogBuilder.create();
            warningDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.CloudSetting_account_confirm_release),
                new ConfirmReleaseListener(this));
            warningDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                new WarningCancelListener(this));
            warningDialog.setOnCancelListener(new DialogCancelListener(this));
            warningDialog.setCanceledOnTouchOutside(false);
            if (!warningDialog.isShowing()) {
                addManagedDialog(warningDialog);
                DialogHelper.setDialogStyle(warningDialog);
                warningDialog.show();
            }
            // The positive button is tinted with the error colour after show(); getButton is
            // null-checked because AlertDialog creates its buttons when the dialog is shown.
            if (warningDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                warningDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(getResources().getColor(R.color.color_error));
            }
        }
    }

    /**
     * The text depends on accountType: 2 gets the phone text and any other value the email text,
     * both filled with the all-apps string.
     */
    public final String getDeleteDialogContent(int type) {
        String dialogContent = "";
        if (accountType == ACCOUNT_TYPE_PHONE) {
            dialogContent = getString(R.string.hwid_string_del_phone_dialog_content,
                new String[] {getString(R.string.CloudSetting_account_all_apps_new_zj)});
        } else {
            dialogContent = getString(R.string.hwid_string_del_email_dialog_content,
                new String[] {getString(R.string.CloudSetting_account_all_apps_new_zj)});
        }
        return dialogContent;
    }

    /**
     * Scene groups used for messages and results: bind is 1 or 2 and change is 7 or 8, so verify
     * scenes 4 and 5 are in neither group.
     */
    public final boolean isBindScene() {
        return sceneId == FIRST_BIND_PHONE || sceneId == FIRST_BIND_EMAIL;
    }

    public final boolean isChangingScene() {
        return sceneId == CHANGE_EMAIL || sceneId == CHANGE_PHONE;
    }

    /**
     * Pending-time variants of the bind and change groups; both also need hasEffectiveTime.
     */
    public final boolean isBindSceneWithEffective() {
        return (FIRST_BIND_PHONE == sceneId && hasEffectiveTime)
            || (FIRST_BIND_EMAIL == sceneId && hasEffectiveTime);
    }

    public final boolean isChangeSceneWithEffective() {
        return (CHANGE_PHONE == sceneId && hasEffectiveTime)
            || (CHANGE_EMAIL == sceneId && hasEffectiveTime);
    }

    /**
     * Returns to the plain bound view after a pending change is cancelled. It clears
     * hasEffectiveTime, swaps the scroll views and recomputes showReleaseFlag from the cached
     * account list when that list exists. The release button stays hidden in the change-phone
     * scene even when the flag is set, and change-bind becomes visible even if initResourceRefs
     * hid it.
     */
    public final void showBindView() {
        hasEffectiveTime = false;
        bindReleaseScrollView.setVisibility(View.VISIBLE);
        bindScrollView.setVisibility(View.GONE);
        changeScrollView.setVisibility(View.GONE);

        ArrayList<UserAccountInfo> accountInfoList = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
            .getUserAccountInfo();
        if (accountInfoList != null) {
            showReleaseFlag = UserAccountInfo.isPhoneVerified(accountInfoList);
        }
        if (showReleaseFlag && sceneId != CHANGE_PHONE) {
            releaseAccountButton.setVisibility(View.VISIBLE);
        } else {
            releaseAccountButton.setVisibility(View.GONE);
        }

        releaseValueText.setVisibility(View.VISIBLE);
        changeBindButton.setVisibility(View.VISIBLE);
        cancelChangeButton.setVisibility(View.GONE);
    }

    /**
     * Waiting view for a first bind that shows the account being bound. Its description is the
     * formatted delay followed directly by the cancel-bind tip. In scenes other than 1 and 2 the
     * icon stays as the layout defines it.
     */
    public final void showDelayBindView() {
        ImageView delayIcon = (ImageView)findViewById(R.id.image_high_value_delay_bind);
        TextView accountNameMessage = (TextView)findViewById(R.id.text_high_value_account_name_delay_bind);
        TextView delayDescription = (TextView)findViewById(R.id.text_high_value_delay_bind_description1);
        accountNameMessage.setText(StringUtil.formatAccountDisplayName(accountInfo.getUserAccount(), false));
        String delayTip = getString(R.string.hwid_string_delay_valdated_message_cancel_bind);
        cancelChangeButton.setText(getString(R.string.hwid_string_cancel_bind));
        if (sceneId == FIRST_BIND_PHONE) {
            delayIcon.setImageResource(R.drawable.high_value_ic_wait_phone);
        } else if (sceneId == FIRST_BIND_EMAIL) {
            delayIcon.setImageResource(R.drawable.high_value_ic_wait_email);
        }
        bindReleaseScrollView.setVisibility(View.GONE);
        releaseAccountButton.setVisibility(View.GONE);
        changeBindButton.setVisibility(View.GONE);
        changeScrollView.setVisibility(View.GONE);
        cancelChangeButton.setVisibility(View.VISIBLE);
        bindScrollView.setVisibility(View.VISIBLE);
        delayDescription.setText(SentInfoParser.format(this, delayTime) + delayTip);
    }

    /**
     * Waiting view for a change. In scenes 7 and 8 accountEffectiveInfo must be non-null, since
     * its account fills the after_change text and accountInfo fills the before_change text. Phone
     * values go through getChinaPhoneOverseaNoChange, and email values are shown as they are.
     */
    public final void showDelayChangeView() {
        ImageView delayIconLeft = (ImageView)findViewById(R.id.image_high_value_delay_change_left);
        ImageView delayIconRight = (ImageView)findViewById(R.id.image_high_value_delay_change_right);
        TextView delayAfterChange = (TextView)findViewById(R.id.text_high_value_account_name_before_change);
        TextView delayBeforeChange = (TextView)findViewById(R.id.text_high_value_account_name_after_change);
        TextView delayDescription = (TextView)findViewById(R.id.text_high_value_delay_change_description1);
        cancelChangeButton.setText(getString(R.string.hwid_string_cancel_change));
        if (sceneId == CHANGE_PHONE) {
            delayBeforeChange.setText(BaseUtil.getChinaPhoneOverseaNoChange(accountEffectiveInfo.getUserAccount()));
            delayAfterChange.setText(BaseUtil.getChinaPhoneOverseaNoChange(accountInfo.getUserAccount()));
            delayIconLeft.setImageResource(R.drawable.high_value_phone_verification);
            delayIconRight.setImageResource(R.drawable.high_value_ic_wait_phone);
        } else if (sceneId == CHANGE_EMAIL) {
            delayBeforeChange.setText(accountEffectiveInfo.getUserAccount());
            delayAfterChange.setText(accountInfo.getUserAccount());
            delayIconLeft.setImageResource(R.drawable.high_value_email_verification);
            delayIconRight.setImageResource(R.drawable.high_value_ic_wait_email);
        }

        bindReleaseScrollView.setVisibility(View.GONE);
        releaseAccountButton.setVisibility(View.GONE);
        changeBindButton.setVisibility(View.GONE);
        bindScrollView.setVisibility(View.GONE);
        cancelChangeButton.setVisibility(View.VISIBLE);
        changeScrollView.setVisibility(View.VISIBLE);
        setStayLinkText(delayDescription, delayTime);
    }

    /**
     * Writes the formatted delay, a space and the stay-link string; for accountType values other
     * than 1 and 2 the view keeps its previous text. The effectiveTime parameter holds the long
     * delay and is unrelated to the string field of the same name.
     */
    public final void setStayLinkText(TextView delayDescription, long effectiveTime) {

        String text = SentInfoParser.format(this, effectiveTime);
        if (accountType == ACCOUNT_TYPE_PHONE) {
            delayDescription.setText(
                text + " " + getString(R.string.hwid_string_current_account_stay_link_zj));
        } else if(accountType == ACCOUNT_TYPE_EMAIL) {
            delayDescription.setText(
                text + " " + getString(R.string.hwid_string_current_account_stay_link_zj));
        }
    }

    /**
     * Sets sceneId to the verify type first, so scene checks made after the reply see the
     * requested operation. It runs GetAuthCodeSendListUseCase on the shared thread pool with the
     * user and account identity and the type as a string, and AuthCodeSendListCallback receives
     * the type as well. The progress dialog opened here is dismissed further on, for example in
     * handleVerifyResult.
     */
    public final void getAuthCodeSendList(int verifyType) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        sceneId = verifyType;
        showRequestProgressDialog(null);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetAuthCodeSendListUseCase(),
            new GetAuthCodeSendListUseCase.RequestValues(userId, hwAccountType, accountName,
            String.valueOf(verifyType), true), new AuthCodeSendListCallback(this, verifyType));
    }

    /**
     * Cancels the pending bind or change for the account in accountEffectiveInfo, so that field
     * must be set; CancelPhoneEmailCallback receives the outcome.
     */
    public final void handleCancelEmailPhone() {
        LogX.i(TAG, "handleCancelEmailPhone", true);
        showRequestProgressDialog(null);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new CancelPhoneEmailUserCase(),
            new CancelPhoneEmailUserCase.RequestValues(userId, accountEffectiveInfo.getUserAccount(),
            String.valueOf(accountType)), new CancelPhoneEmailCallback(this));
    }

    /**
     * OK runs CancelDialogClickListener, and cancel only closes the dialog. Change scenes show
     * both the pending and the current account, with phone numbers reformatted, and bind scenes
     * show the current account. In scenes 4 or 5 the dialog has no title or message.
     */
    public final void showCancelDialog() {
        Builder builder = new Builder(this,
            DialogHelper.getDialogTheme((Context)this)).setPositiveButton(
            android.R.string.ok, new CancelDialogClickListener(this)).setNegativeButton(
            android.R.string.cancel, null).setCancelable(true);
        AlertDialog dialog = builder.create();
        if (isChangingScene()) {
            dialog.setTitle(getResources().getString(R.string.hwid_string_cancel_change));
            if (sceneId == CHANGE_PHONE) {
                dialog.setMessage(getResources().getString(R.string.hwid_string_cancel_changing_phone,
                    BaseUtil.getChinaPhoneOverseaNoChange(accountEffectiveInfo.getUserAccount()),
                    BaseUtil.getChinaPhoneOverseaNoChange(accountInfo.getUserAccount())));
            } else if (sceneId == CHANGE_EMAIL) {
                dialog.setMessage(getResources().getString(R.string.hwid_string_cancel_changing_email,
                    accountEffectiveInfo.getUserAccount(), accountInfo.getUserAccount()));
            }
        } else if (isBindScene()) {
            dialog.setTitle(getResources().getString(R.string.hwid_string_cancel_bind));
            dialog.setMessage(
                getResources().getString(R.string.hwid_string_cancel_bind_content, accountInfo.getUserAccount()));
        }
        if (!isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper.setDialogStyle(dialog);
            dialog.show();
        }
    }

    /**
     * Shows a general cancel-failure text by scene group; the text is empty outside bind and
     * change scenes.
     */
    public final void showCancelFailure() {
        String errorTip = "";
        if (isChangingScene()) {
            errorTip = getResources().getString(R.string.hwid_string_cancel_change_failed);
        } else if (isBindScene()) {
            errorTip = getResources().getString(R.string.hwid_string_cancel_bind_failed);
        }
        showMessageDialog(errorTip);
    }

    /**
     * Reports accountAction 3 with the account type and clears the pending account and time. It
     * then either closes (bind with a pending time) or stays open on the plain bound view.
     * Example: sceneId 2 with hasEffectiveTime true finishes, while sceneId 7 calls showBindView,
     * which clears hasEffectiveTime.
     */
    public final void finishCancelChange() {

        Intent unbindData = new Intent();
        unbindData.putExtra("accountAction", 3);
        unbindData.putExtra("accountType", String.valueOf(accountType));
        setResult(Activity.RESULT_OK, unbindData);

        if (isBindSceneWithEffective()) {
            accountEffectiveInfo = null;
            effectiveTime = "";
            unbindData.putExtra("effectiveTime", "");
            unbindData.putExtra("NEW_USER_ACCOUNT", "");
            setResult(Activity.RESULT_OK, unbindData);
            finish();
        } else {
            accountEffectiveInfo = null;
            effectiveTime = "";
            unbindData.putExtra("effectiveTime", "");
            // When the screen stays open, NEW_USER_ACCOUNT carries the current account instead of
            // an empty value.
            unbindData.putExtra("NEW_USER_ACCOUNT", accountInfo.getUserAccount());
            showBindView();
        }
    }

    /**
     * A non-empty userId string in the reply bundle leads to finishCancelChange; a null bundle or
     * a missing value does nothing.
     */
    public final void handleUserIdCheck(Bundle bundle) {
        if (bundle == null) {
            return;
        } else {
            String weaccessFailed = bundle.getString("userId");
            if (!TextUtils.isEmpty(weaccessFailed)) {
                finishCancelChange();
            }
        }
    }


    /**
     * Second stage for request codes that onActivityResult does not finish: 2007 continues the
     * change after a password check, and 2006 repeats getAuthCodeSendList for the current sceneId.
     * Other codes and non-OK results are ignored.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2007) {
                // Password check passed: continue the change with the values saved in handleVerifyResult
                UserInfo userInfo = (UserInfo)extras.getParcelable("userInfo");
                // Nothing is started without userInfo in the launch extras. The password comes
                // from the result data when present.
                if (userInfo != null) {
                    int protectStatus = userInfo.getAccountProtectStatus();
                    if (data != null) {
                        password = data.getStringExtra("password");
                    }
                    boolean needRiskVerify = "1".equals(frequentlyDev);
                    // The intent is built from the fields stored by handleVerifyResult, with the
                    // stored sceneId and password added; the reply comes back as 2005.
                    Intent intent = AccountIntentBuilder.build(protectStatus,
                        String.valueOf(accountType),
                        accountInfo.getUserAccount(), riskfreeKey, needRiskVerify, accountsInfo, accountInfoList,
                        0);
                    intent.putExtra("SceneId", sceneId);
                    intent.putExtra("password", password);
                    startActivityForResult(intent, 2005);
                }
            } else if (requestCode == 2006) {
                getAuthCodeSendList(sceneId);
            }

        }
    }

    /**
     * Continues after a verification step for the given type. Both accountsInfo and userInfo must
     * be in the launch extras; without either, only the progress dialog is dismissed. Change types
     * 7 and 8 start the change activity, verify types 4 and 5 go to startRiskVerify, and other
     * types stop here with the dialog still open.
     */
    public final void handleVerifyResult(int verifyType, Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ArrayList<UserAccountInfo> accountInfoList = UserAccountInfo.getAccountInfo(bundle);
        String riskfreeKey = bundle.getString("riskfreeKey");
        String frequentlyDev = bundle.getString("frequentlyDev");
        boolean needRiskVerify = "1".equals(frequentlyDev);
        ArrayList<UserAccountInfo> accountsInfo = extras.getParcelableArrayList("accountsInfo");
        UserInfo userInfo = (UserInfo)extras.getParcelable("userInfo");
        if (accountsInfo != null && userInfo != null) {
            int protectStatus = userInfo.getAccountProtectStatus();
            if (CHANGE_PHONE == verifyType || CHANGE_EMAIL == verifyType) {
                dismissRequestProgressDialog();
                String flag = bundle.getString("flag");
                // A flag starting with "1" requires the password check (2007) first, while null,
                // empty or any other flag goes straight to the change activity (2005). Example:
                // "10" goes to 2007 and "01" goes to 2005.
                if (TextUtils.isEmpty(flag) || !flag.startsWith("1")) {
                    Intent intent = AccountIntentBuilder.build(protectStatus, String.valueOf(accountType),
                        accountInfo.getUserAccount(), riskfreeKey, needRiskVerify, accountsInfo, accountInfoList,
                        0);
                    intent.putExtra("SceneId", verifyType);
                    startActivityForResult(intent, 2005);
                } else {
                    // A password check comes first; the values are kept for handleActivityResult
                    this.riskfreeKey = riskfreeKey;
                    this.frequentlyDev = frequentlyDev;
                    this.accountsInfo = accountsInfo;
                    this.accountInfoList = accountInfoList;
                    this.sceneId = verifyType;
                    startActivityForResult(AccountIntentFactory.create(), 2007);

                }
            } else if (PHONE_VERIFY == verifyType || EMAIL_VERIFY == verifyType) {
                // startRiskVerify dismisses the progress dialog only on its risk-verify branch, so
                // in the delete branch the dialog stays open.
                startRiskVerify(protectStatus, riskfreeKey, frequentlyDev, accountsInfo, accountInfoList);
            }
        } else {
            dismissRequestProgressDialog();
        }
    }

    /**
     * Reports accountAction 1 with the new account and the effective time. An empty or "0" time
     * means the change is done and the screen closes; otherwise the screen turns into the change
     * waiting view. Example: accountType 2 and EFFECTIVE_TIME "3600" set sceneId 7 and
     * hasEffectiveTime true before showDelayChangeView.
     */
    public final void handleChangeCodeResult(Intent data) {
        {
            Intent intent = new Intent();
            intent.putExtra("accountAction", 1);
            intent.putExtra("accountType", String.valueOf(accountType));
            intent.putExtra("newAccount", data.getStringExtra("NEW_USER_ACCOUNT"));
            // The reported effectiveTime is the one returned by the change flow.
            effectiveTime = data.getStringExtra("EFFECTIVE_TIME");
            intent.putExtra("effectiveTime", effectiveTime);
            setResult(Activity.RESULT_OK, intent);

            if (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime)) {
                LogX.i(TAG, "onResultForChangeCode", true);
                finish();
            } else {
                LogX.i(TAG, "onResultForChangeCode start.", true);
                // A new pending record takes its type from accountType and gets state "1", while
                // an existing record only has its account and time replaced.
                if (accountEffectiveInfo == null) {
                    accountEffectiveInfo = new UserAccountInfo();
                    accountEffectiveInfo.setUserAccount(data.getStringExtra("NEW_USER_ACCOUNT"));
                    accountEffectiveInfo.setEffectiveTime(effectiveTime);
                    accountEffectiveInfo.setAccountType("" + accountType);
                    accountEffectiveInfo.setAccountState("1");
                } else {
                    accountEffectiveInfo.setUserAccount(data.getStringExtra("NEW_USER_ACCOUNT"));
                    accountEffectiveInfo.setEffectiveTime(effectiveTime);
                }
                // sceneId is set before showDelayChangeView because that view branches on it; an
                // accountType outside 1 and 2 keeps the old scene.
                if (ACCOUNT_TYPE_PHONE == accountType) {
                    sceneId = CHANGE_PHONE;
                } else if (ACCOUNT_TYPE_EMAIL == accountType) {
                    sceneId = CHANGE_EMAIL;
                }
                hasEffectiveTime = true;
                showDelayChangeView();
            }
        }
    }

    /**
     * Deletes directly when a risk-free key is already present or there is no account list to
     * verify against. Otherwise it opens the risk-verify activity (2004), whose OK result closes
     * this screen in onActivityResult. Example: an empty key with a two-entry list opens risk
     * verification, and a non-empty key deletes directly.
     */
    public final void startRiskVerify(int protectStatus, String riskfreeKey, String frequentlyDev,
        ArrayList<UserAccountInfo> accountsInfo, ArrayList<UserAccountInfo> accountInfoList) {
        if (!TextUtils.isEmpty(riskfreeKey) || accountInfoList == null || accountInfoList.isEmpty()) {
            deletePhoneEmail(protectStatus, riskfreeKey, frequentlyDev, accountsInfo);
        } else {
            dismissRequestProgressDialog();
            boolean needRiskVerify = "1".equals(frequentlyDev);
            Intent intent = AccountIntentBuilder.buildRiskVerifyIntent(protectStatus, accountInfo.getUserAccount(),
                String.valueOf(accountType), riskfreeKey, needRiskVerify, accountsInfo, accountInfoList);
            startActivityForResult(intent, 2004);
        }
    }

    /**
     * Builds the step data for the current account and runs DeletePhoneEmailUseCase on the thread
     * pool, and DeletePhoneEmailCallback receives the result. accountsInfo is given both to the
     * builder constructor and to setAccountInfos, and the login info uses the cached full account
     * and account type.
     */
    public final void deletePhoneEmail(int protectStatus, String riskfreeKey, String frequentlyDev,
        ArrayList<UserAccountInfo> accountsInfo) {
        LogX.i(TAG, "delPhoneEmail", true);
        String account = accountInfo.getUserAccount();
        AccountStepsData.Builder builder = new AccountStepsData.Builder(protectStatus, 5, accountsInfo);
        builder.setAccount(account, String.valueOf(accountType));
        builder.setUserId(userId);
        builder.setRiskfreeKey(riskfreeKey);
        builder.setAccountInfos(accountsInfo);
        builder.setFrequentlyDev(frequentlyDev);
        AccountStepsData stepsData = builder.build();
        stepsData.setLoginInfo(fullUserAccount, hwAccountType, "");
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new DeletePhoneEmailUseCase(),
            stepsData, new DeletePhoneEmailCallback(this));
    }
}
