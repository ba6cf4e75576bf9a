/*
 * Shows a dialog that asks for the guardian's password of a child account, checks it with the
 * server and returns the outcome to the caller. onCreate reads the intent extras and either builds
 * the dialog at once or first fetches the user info through UserInfoCallback, which finishes early
 * when the account has no guardian. The OK button runs a chain: public key fetch, input check in
 * checkParams, encryption, then UidVerifyPasswordV2Request, whose reply VerifyPasswordCallback
 * turns into a RESULT_OK bundle, an inline error, or a locked dialog. Cancel and back either
 * finish with RESULT_CANCELED in the four child-mode flows or go through removeAccountAndExit. The
 * forgot-password flow, onActivityResult, ForgetPwdNotifier and pwdObserver work together to
 * unlock the dialog once the password has been reset.
 */
package com.hihonor.hnid.europe.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FamilySharePushManager;
import com.hihonor.hnid20.accountsteps.EmptyClickListener;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RequestUseCaseCallback;
import com.ixdario.fido.asmapi.UidVerifyPasswordV2Request;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The activity window is set to a translucent theme with no title, and all interaction takes place
 * in the CustomAlertDialog that it builds. The public fields are shared state between the
 * activity, its inner callbacks and its listeners.
 */
@NBSInstrumented
public class CheckGuarderPwdActivity extends BaseActivity {
    private static final String TAG = "CheckGuarderPwdActivity";

    /**
     * A state code for setViewState: PASS_VISIBLE enables the view at full opacity and
     * PASS_INVISIBLE disables it at 0.2 alpha. Neither code changes whether the text is masked.
     */
    private static final int PASS_VISIBLE = 1;

    private static final int PASS_INVISIBLE = 2;

    /**
     * The tip shown in the locked state. While it is visible, the Magic5 watcher ignores edits,
     * and setPwdErrorVisibility disables the field.
     */
    public HwTextView overtimeTipView;

    public HwTextView displayPassView;

    public FrameLayout displayPassLayout;

    public HwTextView forgetPwdView;

    public HwTextView userNameView;

    /**
     * Created by initDialog, so it stays null until the guardian data is known; the later cleanup
     * paths check it for null before use.
     */
    public CustomAlertDialog dialog;

    public Button okButton;

    public FrameLayout passwordDisplayLayout;

    public HwErrorTipTextLayout passwordErrorLayout;

    /**
     * Set only by dismissDialog. It stops onResume from showing the dialog again in the OOBE scene
     * once the dialog has been closed on purpose.
     */
    public boolean dialogClosed = false;

    /**
     * A class name from the intent. returnToTopActivity restarts it with CLEAR_TOP, or finishes
     * with RESULT_OK when it is empty.
     */
    public String topActivity;

    /**
     * Passed unchanged as the request type argument of UidVerifyPasswordV2Request.
     */
    public int requestType = 7;

    /**
     * The guardian identity comes either from the intent or from the fetched UserInfo; all three
     * guardian fields must be non-null before the dialog is built.
     */
    public String guardianAccount = "";

    public String guardianUserId = "";

    public String guardianAcctAnonymous = "";

    /**
     * Defaults to HNID_APPID, and onCreate restores that default when the extra is missing or
     * empty, so requests always carry a non-empty token type.
     */
    public String tokenType = HnAccountConstants.HNID_APPID;

    /**
     * Forwarded to the verify request and to analytics; getRequestTokenType substitutes the cloud
     * auth token type when it is empty.
     */
    public String requestTokenType = "";

    /**
     * Typed password text carried across activity recreation through the saved state. initDialog
     * puts it back into the field only when it is non-null.
     */
    public String extraUserPassword = "";

    public HwEditText passwordEdit;

    public String userName = "";

    /**
     * The encrypted form of the last submitted password. buildVerifyResultBundle copies it into
     * the success result under the password key.
     */
    public String encryptedPassword = "";

    /**
     * The child account id, which is required: onCreate cancels when it is empty. It is sent as
     * the user id of both the user info request and the verify request.
     */
    public String userId = "";

    /**
     * setRequestDomain uses siteId and siteDomain as a pair, and only when siteDomain is
     * non-empty.
     */
    public int siteId = 0;

    public String siteDomain = "";

    /**
     * A transaction id from the intent, passed with every child-mode analytics event.
     */
    public String transId;

    public boolean fromChooseAccount = false;

    /**
     * Entry flags. The exit, join-group and quit-group flags share one dialog title, each flag
     * picks its own prompt, and any of the four makes cancel and back finish with RESULT_CANCELED
     * instead of running removeAccountAndExit.
     */
    public boolean fromOpenChildMode = false;

    public boolean fromChildModeExit = false;

    public boolean fromChildQuitGroup = false;

    public boolean fromChildJoinGroup = false;

    @Override
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    /**
     * Validates the intent, exits early when required data is missing, then shows the dialog
     * either directly or after fetching the guardian data. Every early return ends the
     * instrumentation span before leaving.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();

        // A window feature only takes effect before content is added, so this request comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        LogX.i(TAG, "CheckGuarderPwdActivity onCreate", true);

        // Portrait is forced only when the device does not support free orientation. Any exception
        // here is logged and creation carries on.
        try {
            if (!BaseUtil.isSupportOrientation(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (RuntimeException runtimeException) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception exception) {
            LogX.i(TAG, "Exception", true);
        }

        Intent intent = getIntent();
        // Without an intent there is nothing to verify, so the activity closes with no result set
        // and no transition animation.
        if (intent == null) {
            LogX.i(TAG, "CheckGuarderPwdActivity intent is null", true);
            finish();
            overridePendingTransition(0, 0);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Brings back a password typed before recreation. onRestoreInstanceState sets the same
        // field again later, which matters when the dialog is built after the user info fetch.
        if (savedInstanceState != null) {
            extraUserPassword = savedInstanceState.getString("extraUserPassword");
        }

        userId = intent.getStringExtra("userId");
        // A missing userId ends the activity through doCancel, with RESULT_CANCELED.
        if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "mUserId is null", true);
            doCancel();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        userName = intent.getStringExtra("userName");
        tokenType = intent.getStringExtra("tokenType");
        if (TextUtils.isEmpty(tokenType)) {
            tokenType = HnAccountConstants.HNID_APPID;
        }

        fromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);

        siteId = intent.getIntExtra("siteId", 0);
        siteDomain = intent.getStringExtra("siteDomain");

        requestTokenType = getIntent().getStringExtra("requestTokenType");

        fromOpenChildMode = intent.getBooleanExtra("isFromOpenChildMode", false);
        fromChildModeExit = intent.getBooleanExtra("isFromOpenChildModeExit", false);
        fromChildQuitGroup = intent.getBooleanExtra("isFromChildQuitGroup", false);
        fromChildJoinGroup = intent.getBooleanExtra("isFromChildJoinGroup", false);

        transId = intent.getStringExtra("transID");
        // When no name is passed, it is looked up from the logged-in account with this userId, and
        // an empty lookup cancels. userName is later used by removeAccountAndExit to find the
        // account to remove.
        if (userName == null) {
            HnAccount hnAcct = BaseUtil.getHnAccountByUserID(this, userId);
            if (hnAcct != null) {
                userName = hnAcct.getAccountName();
            }
            if (TextUtils.isEmpty(userName)) {
                doCancel();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }

        topActivity = intent.getStringExtra("topActivity");

        guardianAccount = intent.getStringExtra("guardianaccount");
        guardianAcctAnonymous = intent.getStringExtra("guardianAcctAnonymous");
        guardianUserId = intent.getStringExtra("guardianUserid");
        // If any one guardian field is missing from the intent, the user info is fetched and
        // UserInfoCallback decides whether this is a child account; otherwise the dialog is built
        // straight away.
        if (guardianAccount == null || guardianUserId == null || guardianAcctAnonymous == null) {
            sendGetUserInfoRequest();
        } else {
            setupVerifyDialog();
        }

        setMAGIC10StatusBarColor();
        setAppBarBackground();
        // Reports the entry event, which reportChildModeEvent sends only for users whose cached
        // national code is cn.
        reportChildModeEvent("HNID_ENTRY_GUARD_PWD_ACTIVITY");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Receives the user info fetch started by sendGetUserInfoRequest. A missing UserInfo, or one
     * that lacks any guardian field, finishes with RESULT_OK and isChildrenAccount=false; a
     * complete set of guardian fields leads to the dialog.
     */
    public class UserInfoCallback extends ForegroundRequestCallback {
        public UserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle result) {
            // The base success handling runs first. A null bundle after it is only logged, and the
            // activity stays open.
            super.onSuccess(result);
            LogX.i(TAG, "onSuccess", true);
            if (result == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }

            UserInfo userInfo = result.getParcelable("userInfo");
            if (userInfo != null) {
                guardianUserId = userInfo.getGuardianUserID();
                guardianAccount = userInfo.getGuardianAccount();
                guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
                if (guardianAccount == null || guardianAcctAnonymous == null || guardianUserId == null) {
                    LogX.i(TAG, "this account is  not child account", true);
                    Intent intent = new Intent();
                    intent.putExtra("isChildrenAccount", false);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(0, 0);
                    return;
                }
                LogX.i(TAG, "this account is child account", true);
                setupVerifyDialog();
            } else {
                LogX.i(TAG, "this account is  not child account", true);
                Intent intent = new Intent();
                intent.putExtra("isChildrenAccount", false);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onFail(Bundle result) {
            dismissRequestProgressDialog();
            LogX.i(TAG, "getUserInfo fail", true);
            // The bundle is marked with finishActivity before it reaches the base onFail. The
            // dialog shown here runs removeAccountAndExit when its button is tapped.
            result.putBoolean("finishActivity", true);
            DialogHelper2.showDialogSafely(createFailFinishDialogBuilder());
            super.onFail(result);
        }
    }


    /**
     * Handles the password verify reply. Success hides the keyboard and returns the result.
     * Failure either shows an inline tip, switches the dialog to the locked state, or passes the
     * bundle to the base handler.
     */
    public class VerifyPasswordCallback extends ForegroundRequestCallback {
        public VerifyPasswordCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "onSuccess", true);
            super.onSuccess(result);
            if (passwordEdit != null) {
                DialogHelper2.hideSoftInput(CheckGuarderPwdActivity.this, passwordEdit.getWindowToken());
            }

            // The raw response first gains the encrypted password and the guardian id, then
            // buildResultBundle reduces it to password, idToken and guardianUserid.
            deliverVerifyResult(buildVerifyResultBundle(result));
        }

        @Override
        public void onFail(Bundle result) {
            if (result == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }

            boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = result.getParcelable("requestError");
            // These fields are added on every failure path that has a bundle, including the
            // handled codes below.
            result.putString("siteDomain", siteDomain);
            result.putBoolean("isFromChooseAccount", fromChooseAccount);
            // Error codes are inspected only when isRequestSuccess is true and an ErrorStatus is
            // present. Any other failure goes straight to the base onFail.
            if (isRequestSuccess && errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                // These three codes keep the dialog open: the wrong-password tip is shown, OK
                // stays disabled until the text changes (the watcher in setupVerifyDialog enables
                // it again), and the text is selected so it can be retyped.
                if (70002003 == errorCode || 70002057 == errorCode || 70001201 == errorCode) {
                    dismissRequestProgressDialog();
                    DialogHelper2.setErrorTip(getString(R.string.CS_error_login_pwd_message), passwordErrorLayout);
                    okButton.setEnabled(false);
                    passwordEdit.selectAll();
                    return;
                } else if (70002058 == errorCode) {
                    dismissRequestProgressDialog();
                    refreshVerifyView();
                    return;
                } else {
                    super.onFail(result);
                    return;
                }
            }

            super.onFail(result);
        }
    }

    /**
     * Copies every key of the response, then sets password to the encrypted password that was
     * sent, replacing any password value from the server, and adds guardianUserid from the field.
     */
    public final Bundle buildVerifyResultBundle(Bundle result) {
        Bundle verifyResultBundle = new Bundle();
        verifyResultBundle.putAll(result);
        verifyResultBundle.putString("password", encryptedPassword);
        verifyResultBundle.putString("guardianUserid", guardianUserId);
        return verifyResultBundle;
    }

    /**
     * Finishes with RESULT_OK and the reduced bundle as intent extras. A null bundle is only
     * logged, and the activity stays open.
     */
    public final void deliverVerifyResult(Bundle result) {
        if (result == null) {
            LogX.i(TAG, "doVerifySuccess bundle is null err", true);
            return;
        }

        Bundle verifyResultBundle = buildResultBundle(result);
        Intent intent = new Intent();
        intent.putExtras(verifyResultBundle);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Keeps only three keys. A missing password or idToken is stored as null, while guardianUserid
     * falls back to the field when it is absent or null. For example, a response with only idToken
     * "t" gives {password: null, idToken: "t", guardianUserid: field value}. A null input gives an
     * empty bundle.
     */
    public final Bundle buildResultBundle(Bundle result) {
        Bundle verifyResultBundle = new Bundle();

        if (result == null) {
            return verifyResultBundle;
        }
        String userPassword = result.getString("password");
        verifyResultBundle.putString("password", userPassword);

        String kid = result.getString("idToken");
        verifyResultBundle.putString("idToken", kid);

        String guardianUserid = result.getString("guardianUserid", guardianUserId);
        verifyResultBundle.putString("guardianUserid", guardianUserid);

        return verifyResultBundle;
    }

    /**
     * Marks choose-account requests and pins the global site. With an empty siteDomain, siteId is
     * ignored even when it is non-zero.
     */
    public final void setRequestDomain(HttpRequest request) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (fromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain)) {
            request.setGlobalSiteId(siteId, siteDomain);
        }
    }

    /**
     * Inflates the layout, binds the views and listeners, restores any saved password and creates
     * the dialog, which is not cancelled by touches outside it. The buttons are added later by
     * showVerifyDialog.
     */
    public final void initDialog() {
        LogX.i(TAG, "init grandInfo dialog.", true);
        View contentView = View.inflate(this, R.layout.europe_check_guardian_pwd, null);
        passwordEdit = contentView.findViewById(R.id.input_password);
        passwordErrorLayout = contentView.findViewById(R.id.password_error);
        passwordDisplayLayout = contentView.findViewById(R.id.password_display_layout);

        userNameView = contentView.findViewById(R.id.user_name);
        if (userNameView != null) {
            userNameView.setTextDirection(6);
        }

        // The field can be null here when the saved state had no password, because
        // Bundle.getString returns null for a missing key.
        if (extraUserPassword != null) {
            passwordEdit.setText(extraUserPassword);
        }

        passwordEdit.setHint(R.string.CS_old_pwd);
        overtimeTipView = contentView.findViewById(R.id.error_overtime_tip_5);
        displayPassView = contentView.findViewById(R.id.display_pass);
        displayPassView.setOnClickListener(displayPassListener);
        displayPassLayout = contentView.findViewById(R.id.display_pass_layout);
        displayPassLayout.setOnClickListener(displayPassListener);
        // The field starts masked. displayPassListener keeps its own flag, which also starts at
        // false, so the first tap reveals the text.
        DialogHelper2.togglePasswordVisibility(this, passwordEdit, displayPassView, false);

        forgetPwdView = contentView.findViewById(R.id.forget_pwd);
        forgetPwdView.setOnClickListener(forgetPwdListener);
        if (!BaseUtil.isMagic5()) {
            forgetPwdView.setTextColor(getResources().getColor(R.color.CS_textview_jump_color));
        }

        // This must run after userNameView and passwordEdit are bound, because setEditTextListener
        // returns early if either one is null.
        setEditTextListener(this);

        dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(contentView);
        // Keeps the soft keyboard open and resizes the window around it, so the dialog stays above
        // the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The same title rule is repeated in resetView and refreshVerifyView; all three must be
        // changed together. Note that the exit, join and quit flags take precedence over
        // fromOpenChildMode here.
        if (fromChildModeExit || fromChildJoinGroup || fromChildQuitGroup) {
            dialog.setTitle(getString(R.string.hnid_verify_parent_or_guardian_account));
        } else if (fromOpenChildMode) {
            dialog.setTitle(getString(R.string.hnid_string_verify_parent_password_title));
        } else {
            dialog.setTitle(getString(R.string.hnid_input_account_password));
        }
    }

    /**
     * Focuses the password field and attaches a PasswordWatcher. Only on Magic5 are its callbacks
     * overridden: edits are ignored while the lock tip is visible, and text with characters that
     * are not allowed shows the special-symbol tip, which is cleared once the text passes the
     * check.
     */
    public final void setEditTextListener(Context context) {
        if (userNameView == null || passwordEdit == null) {
            LogX.i(TAG, "setEditTextListener error, mGuardianAccountName or mPwdEdit is null", true);
            return;
        }
        passwordEdit.requestFocus();
        if (!BaseUtil.isMagic5()) {
            new PasswordWatcher(context, passwordEdit);
        } else {
            new PasswordWatcher(context, passwordEdit) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Input is locked while the too-many-attempts tip is shown.
                    if (overtimeTipView != null && overtimeTipView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    deleteExtraText(editable);
                    if (textView != null) {
                        if (!StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                            DialogHelper2.setErrorTip(getString(R.string.CS_error_have_special_symbol), passwordErrorLayout);
                            return;
                        }
                        DialogHelper2.setErrorTip("", passwordErrorLayout);
                    }
                }

                @Override
                public void onFocusChangeCheck(View view, boolean hasFocus) {
                    // Repeats the character check when focus changes, so the tip also appears for
                    // text that was restored rather than typed.
                    if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                        DialogHelper2.setErrorTip(getString(R.string.CS_error_have_special_symbol), passwordErrorLayout);
                    }
                }
            };
        }
    }

    /**
     * Builds the dialog shown when the user info fetch fails. Only the right option has text, and
     * tapping it runs removeAccountAndExit before the dialog is dismissed.
     */
    public final AlertDialog.Builder createFailFinishDialogBuilder() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeAccountAndExit();
                dialog.dismiss();
                LogX.i(TAG, "createFailFinishDialog", true);
            }
        };
        String message = getResources().getString(R.string.hnid_europe_hnid_logout_tip);
        String rightOption = getResources().getString(R.string.CS_i_known);
        return DialogHelper2.createTwoButtonMessageDialog(this, message, null, rightOption, null, listener, null);
    }

    /**
     * Exit path with three outcomes. A logged-in userName is removed and the activity finishes
     * with RESULT_CANCELED once removal completes. Otherwise, an entry from any login flow
     * finishes with RESULT_CANCELED at once. In all remaining cases the top activity is
     * relaunched.
     */
    public final void removeAccountAndExit() {
        LogX.i(TAG, "child not update, need to quit account", true);
        IHnAccountManager manager = HnAccountManagerBuilder.getInstance(this);
        if (manager.isAccountAlreadyLogin(this, userName)) {
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            manager.removeAccount(this, userName, null, new HnIDAccountRemoveCallback(this, false, false) {
                @Override
                public void afterRemoved() {
                    setResult(RESULT_CANCELED);
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        } else if (isLoginFromOtherEntry()) {
            LogX.i(TAG, "click cancel childUpdateBack", true);
            setResult(RESULT_CANCELED);
            finish();
            overridePendingTransition(0, 0);
        } else {
            returnToTopActivity();
        }
    }

    /**
     * Returns true when any one of the seven login-entry flags in the intent is true. The order of
     * the checks decides only which log line is written.
     */
    public final boolean isLoginFromOtherEntry() {
        Intent intent = getIntent();
        if (intent == null) {
            LogX.i(TAG, "isaFromOtherLogin intent is null", true);
            return false;
        }
        if (intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false)) {
            LogX.i(TAG, "click cancel mIsFromOnekeyLoginOrRegister: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromLoginOrRegister", false)) {
            LogX.i(TAG, "click cancel mIsFromSmsLoginOrRegister: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromSMS", false)) {
            LogX.i(TAG, "click cancel mIsFromLoginBySMS: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromFido", false)) {
            LogX.i(TAG, "click cancel mIsFromLoginByFido: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromQr", false)) {
            LogX.i(TAG, "click cancel mIsFromLoginByQr: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromAgreement", false)) {
            LogX.i(TAG, "click cancel mIsFromLoginAgreement: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromPwd", false)) {
            LogX.i(TAG, "click cancel mIsFromPwd: true", true);
            return true;
        } else {
            LogX.i(TAG, "click cancel other", true);
            return false;
        }
    }

    /**
     * With an empty topActivity, finishes with RESULT_OK. Otherwise it relaunches that class with
     * CLEAR_TOP through the base startActivityForResult and request code -1, which on the platform
     * means no result comes back. This method does not finish the activity itself on that path.
     */
    public final void returnToTopActivity() {
        if (dialog != null && dialog.isShowing()) {
            dismissDialog();
        }
        if (TextUtils.isEmpty(topActivity)) {
            LogX.i(TAG, "EuropeManageAgreementActivity mTopActivity is null", true);
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, topActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LogX.i(TAG, "onLoginComplete :", true);
        super.startActivityForResult(intent, -1);
    }

    /**
     * Returns true only for a non-empty password of at least 8 characters that uses only allowed
     * characters and has no error tip already shown. Empty text returns false silently. For
     * example, "abc" sets the too-short tip, disables OK and returns false. A valid 10-character
     * password returns false without any change while an earlier tip is still displayed.
     */
    public final boolean checkParams() {
        if (passwordEdit != null && passwordEdit.getText() != null && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
            if (!StringCommonUtil.isAllInuptAllowed(passwordEdit.getText().toString())) {
                DialogHelper2.setErrorTip(getString(R.string.CS_password_input_invalid), passwordErrorLayout);
                okButton.setEnabled(false);
            } else if (passwordEdit.getText().toString().length() < 8) {
                DialogHelper2.setErrorTip(getString(R.string.CS_password_too_short_new), passwordErrorLayout);
                okButton.setEnabled(false);
            } else {
                if (!TextUtils.isEmpty(passwordErrorLayout.getError())) {
                    LogX.v(TAG, "the password has error", true);
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the server public key before anything else. The input is checked and encrypted only
     * after the key arrives, and a key failure shows the cannot-connect dialog without validating
     * the input.
     */
    public final void verifyPasswordOnClick() {
        LogX.i(TAG, "enter verifyPasswordOnClick.", true);
        PublicKeyUtils publicKeyUtils = PublicKeyUtils.getInstance(getApplicationContext());
        publicKeyUtils.getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle result) {
                LogX.i(TAG, "get key onSuccess.", true);
                verifyPasswordAfterCheckKey();
            }

            @Override
            public void onFail(Bundle result) {
                LogX.i(TAG, "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }
        });
    }

    /**
     * A failed checkParams returns before the OK event is reported. If encryption gives null, the
     * null is stored, nothing is sent, and the event is still reported.
     */
    public final void verifyPasswordAfterCheckKey() {
        LogX.i(TAG, "enter verifyPasswordOnClickAfterCheckPublicKey.", true);
        if (!checkParams()) {
            return;
        }

        String encrypted = PublicKeyManager.getInstance(getApplicationContext()).encryptPassword(passwordEdit.getText().toString());
        encryptedPassword = encrypted;
        if (encrypted != null) {
            verifyPassword(guardianAccount, guardianUserId, encrypted, requestTokenType);
        } else {
            LogX.w(TAG, "mPasswdEnc is null err", true);
        }
        reportChildModeEvent("HNID_CLICK_GUARD_PWD_ACTIVITY_OK");
    }

    /**
     * Shows a progress dialog, then queues the request on RequestAgent. The request carries the
     * child userId and tokenType from the fields together with the guardian uid, the encrypted
     * password and requestTokenType, and VerifyPasswordCallback receives the reply.
     */
    public final void verifyPassword(String account, String uid, String password, String requestTokenType) {
        LogX.i(TAG, "start verifyPassword.", true);
        showRequestProgressDialog(getString(R.string.CS_verify_waiting_progress_message));
        UidVerifyPasswordV2Request request =
                new UidVerifyPasswordV2Request(this, userId, tokenType, password, requestType, requestTokenType, "1", uid);
        setRequestDomain(request);
        RequestTask task = new RequestTask.Builder(this, request, new VerifyPasswordCallback(this)).build();
        RequestAgent.get(this).addTask(task);
    }

    /**
     * Finishes with RESULT_CANCELED and no transition animation; onCreate uses it when required
     * extras are missing.
     */
    public final void doCancel() {
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The order matters: initDialog creates the dialog and binds the views, the prompt is filled
     * in, the dialog is shown, and only then are okButton and the OK watcher set up, because
     * resetView and the watcher both use that button instance.
     */
    public final void setupVerifyDialog() {
        initDialog();
        // The displayed guardian name is the anonymized account, passed through BaseUtil's
        // reverse-order handling.
        String nickName = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), guardianAcctAnonymous);
        String userNameStr = "";
        // The prompt checks the flags in a different order from the title. With both
        // fromOpenChildMode and fromChildJoinGroup set, the prompt uses the open-child-mode text
        // while the title uses the guardian-account title.
        if (fromChildModeExit) {
            userNameStr = getString(R.string.hnid_exit_child_account_verify_parent_or_guardian_account, nickName);
        } else if (fromOpenChildMode) {
            userNameStr = getString(R.string.hnid_string_child_mode_input_password2_zj, BaseUtil.getBrandString(this), nickName);
        } else if (fromChildJoinGroup) {
            userNameStr = getString(R.string.hnid_familygrp_join_verify_parent_or_guardian_account, nickName);
        } else if (fromChildQuitGroup) {
            userNameStr = getString(R.string.hnid_familygrp_quit_verify_parent_or_guardian_account, nickName);
        } else {
            userNameStr = getString(R.string.hnid_string_input_password_to_verify_parent_indentity_zj, nickName);
        }
        userNameView.setText(userNameStr);
        showVerifyDialog();
        okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Brings the view into its unlocked state. For example, a restored password leaves OK
        // enabled at once.
        resetView();
        // Enables the OK button only while a password is entered.
        new TextEditStyleAdapter(passwordEdit) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (passwordEdit != null && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
                DialogHelper2.setErrorTip("", passwordErrorLayout);
            }
        };
    }

    /**
     * Both buttons get an EmptyClickListener. Their real handlers are attached in onShow as View
     * click listeners on the buttons themselves, so a tap runs okListener or cancelListener
     * instead of the dialog's default button handling.
     */
    public final void showVerifyDialog() {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), new EmptyClickListener());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.ok), new EmptyClickListener());
        // The observer is registered while the dialog is shown and removed by the dismiss listener
        // below, so password reset notifications are received only while the dialog exists.
        ForgetPwdNotifier.getInstance().registerObserver(pwdObserver);
        DialogHelper2.setDialogSecureWindow(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                CheckGuarderPwdActivity.this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(okListener);
                CheckGuarderPwdActivity.this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
            }
        });

        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        // Back closes the dialog, then either finishes with RESULT_CANCELED in the four child-mode
        // flows or goes through removeAccountAndExit. It returns false, so the key event is not
        // consumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    LogX.i(TAG, "mDeviceRenameDialog press the back key, return setting ui", true);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (fromOpenChildMode || fromChildModeExit || fromChildJoinGroup || fromChildQuitGroup) {
                        setResult(RESULT_CANCELED);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        removeAccountAndExit();
                    }
                }
                return false;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ForgetPwdNotifier.getInstance().unRegisterObserver(pwdObserver);
            }
        });
    }

    /**
     * A null-safe visibility setter, because some optional views may be missing from the layout.
     */
    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Saves the typed password only when it is non-empty. onCreate and onRestoreInstanceState read
     * it back into extraUserPassword.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogX.i(TAG, "onSaveInstanceState", true);
        String password = "";
        if (passwordEdit != null) {
            password = passwordEdit.getText().toString();
        }

        if (!TextUtils.isEmpty(password)) {
            outState.putString("extraUserPassword", password);
        }
    }

    /**
     * This runs after onCreate, so the value it sets is used only by a later initDialog, such as
     * one that runs after the user info fetch returns.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogX.i(TAG, "onRestoreInstanceState", true);
        extraUserPassword = savedInstanceState.getString("extraUserPassword");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The push listener for the group flows is cleared here and registered again in onResume, so
     * push interrupts are handled only while the activity is in the foreground.
     */
    @Override
    public void onPause() {
        LogX.i(TAG, "CheckGuarderPwdActivity onPause", true);
        WindowHelper.onWindowPause(getWindow());
        if (fromChildQuitGroup || fromChildJoinGroup) {
            FamilySharePushManager.getInstance().clearPushListener();
        }

        // When the dialog is hidden here in the OOBE scene, onResume shows it again unless
        // dismissDialog has set dialogClosed.
        BaseUtil.hideOverLayDialogInOOBEScene(dialog);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "CheckGuarderPwdActivity onResume", true);
        WindowHelper.onWindowResume(getWindow());
        if (fromChildQuitGroup || fromChildJoinGroup) {
            registerPushInterruptListener();
        }
        super.onResume();

        if (DataAnalyseUtil.isFromOOBE() && !dialogClosed && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The lambda returns handlePushInterrupt's result, which tells the push manager whether the
     * push was handled.
     */
    public final void registerPushInterruptListener() {
        FamilySharePushManager.getInstance().registerPushListener(bundle -> handlePushInterrupt(bundle));
    }

    // Finishes with the push data unless the push is a refused home share application.
    private boolean handlePushInterrupt(Bundle pushInterruptBundle) {
        // A refused home-share application returns false and leaves the dialog open. Any other
        // push, including one without a type, ends the activity with result code 100001 and the
        // push bundle attached.
        if ("HOME_SHARE_REFUSE_APPLICATION".equals(pushInterruptBundle.getString("homeSharePushType"))) {
            return false;
        }

        Intent intent = new Intent();
        intent.putExtra("FLAG_OF_PUSH_INTERRUPT_VERIFICATION", pushInterruptBundle);
        setResult(100001, intent);
        finish();
        overridePendingTransition(0, 0);
        return true;
    }

    /**
     * This lifecycle override, like onStop, onKeyDown, onRestart and dispatchTouchEvent below,
     * only wraps the base call with instrumentation hooks.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * 10001 is the request code that forgetPwdListener passes to startComplain. A successful reset
     * sends notification 1001, which pwdObserver turns into resetView if refreshVerifyView has
     * locked the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "requestCode: " + requestCode + " resultCode: " + resultCode, true);
        if (10001 == requestCode && RESULT_OK == resultCode) {
            ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
        }
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyDown, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyDown);
        return super.onKeyDown(keyDown, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Unlocks the dialog: hides the tip, enables the field and the eye toggle, enables OK only
     * when text is present, and sets the title again. It runs both on first show and after a
     * password reset.
     */
    public final void resetView() {
        setPwdErrorVisibility(View.GONE);
        setButtonsVisibility(View.VISIBLE);
        setViewState(passwordEdit, PASS_VISIBLE);
        displayPassLayout.setClickable(true);
        displayPassView.setAlpha(1.0f);
        if (okButton != null) {
            okButton.setText(android.R.string.ok);
            okButton.setEnabled(!TextUtils.isEmpty(passwordEdit.getText().toString()));
        }
        if (dialog != null) {
            if (fromChildModeExit || fromChildJoinGroup || fromChildQuitGroup) {
                dialog.setTitle(getString(R.string.hnid_verify_parent_or_guardian_account));
            } else if (fromOpenChildMode) {
                dialog.setTitle(getString(R.string.hnid_string_verify_parent_password_title));
            } else {
                dialog.setTitle(getString(R.string.hnid_input_account_password));
            }
        }
    }

    /**
     * Applies the given visibility only to the prompt view. passwordDisplayLayout is set to
     * VISIBLE whatever the argument is.
     */
    public final void setButtonsVisibility(int visibility) {
        setViewVisibility(userNameView, visibility);
        setViewVisibility(passwordDisplayLayout, View.VISIBLE);
    }

    /**
     * VISIBLE locks the input: the field is disabled and dimmed, the eye is dimmed to 0.2 with the
     * closed icon and made unclickable, and the text is cleared. Any other value enables only the
     * field, and resetView restores the eye. The tip text is set again on every call.
     */
    public final void setPwdErrorVisibility(int visibility) {
        setViewVisibility(overtimeTipView, visibility);
        overtimeTipView.setText(getString(R.string.hnid_string_password_error_toomany, 24));
        if (visibility == View.VISIBLE) {
            setViewState(passwordEdit, PASS_INVISIBLE);
            displayPassView.setAlpha(0.2f);
            displayPassView.setBackground(HnIdResUtil.getEyeClosedIcon(this));
            displayPassLayout.setClickable(false);
            // The tip is already visible at this point, so the Magic5 afterTextChanged ignores
            // this clear. The OK watcher still runs, disables OK and clears the error tip.
            passwordEdit.setText(null);
        } else {
            passwordEdit.setEnabled(true);
        }
    }

    /**
     * Only the two PASS_ codes have an effect; any other value leaves the view unchanged.
     */
    private void setViewState(View editText, int viewState) {
        if (viewState == PASS_VISIBLE) {
            editText.setEnabled(true);
            editText.setAlpha(1.0f);
        } else if (viewState == PASS_INVISIBLE) {
            editText.setEnabled(false);
            editText.setAlpha(0.2f);
        }
    }

    /**
     * Shared by the eye icon and its surrounding layout. The visibility state lives in this
     * listener and is not read from the field, so a lock that closes the eye does not reset it.
     */
    public View.OnClickListener displayPassListener = new View.OnClickListener() {
        public boolean passwordVisible = false;

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (displayPassView == null) {
                LogX.i(TAG, "mDisplayPwd is null", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            passwordVisible = !passwordVisible;
            DialogHelper2.togglePasswordVisibility(CheckGuarderPwdActivity.this, passwordEdit, displayPassView, passwordVisible);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Sends the event only when the cached UserInfo has national code cn, compared without case.
     * The parameter is sent as the first argument and the transId field as the second, with a
     * scene derived from the OOBE state and requestTokenType.
     */
    public final void reportChildModeEvent(String transID) {
        LogX.i(TAG, "Report the chileMode event", true);
        UserInfo userInfo = HnIDMemCache.getInstance(this).getUserInfo();
        if (userInfo != null && "cn".equalsIgnoreCase(userInfo.getNationalCode())) {
            LogX.i(TAG, "Report the chileMode event", true);
            HiAnalyticsUtil.getInstance().onEventReport(transID, transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType),
                    new String[] {CheckGuarderPwdActivity.class.getSimpleName()});
        }
    }

    /**
     * Shows a progress dialog and runs GetUserInfo on the thread pool, with UserInfoCallback
     * receiving the result. For example, a choose-account entry builds (userId, "1000", 3, 1,
     * true), and any other entry builds (userId, "1000", 3, 0).
     */
    public final void sendGetUserInfoRequest() {
        showRequestProgressDialog(null);
        int fromAccountChoicePageFlagSign = fromChooseAccount ? 1 : 0;
        UserInfoCallback call = new UserInfoCallback(this);
        GetUserInfo.RequestValues values;
        if (fromChooseAccount) {
            values = new GetUserInfo.RequestValues(userId, "1000", 3, fromAccountChoicePageFlagSign, true);
        } else {
            values = new GetUserInfo.RequestValues(userId, "1000", 3, fromAccountChoicePageFlagSign);
        }
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new GetUserInfo(), values, new RequestUseCaseCallback(call));
        // The progress dialog becomes cancelable only after the request has been submitted.
        setRequestProgressDialogCancelable(true);
    }

    /**
     * Locks the dialog when the verify reply has code 70002058: hides the keyboard, marks the
     * observer, hides the prompt, locks the field, disables OK and sets the title again.
     */
    public final void refreshVerifyView() {
        if (passwordEdit != null) {
            DialogHelper2.hideSoftInput(this, passwordEdit.getWindowToken());
        }

        // pwdObserver checks this flag. Without it, a later reset notification would not unlock
        // the dialog.
        ForgetPwdNotifier.getInstance().setRefreshPwdDialog(pwdObserver, true);
        setButtonsVisibility(View.GONE);

        if (passwordEdit != null) {
            setPwdErrorVisibility(View.VISIBLE);
        }

        if (okButton != null) {
            okButton.setEnabled(false);
        }

        if (dialog != null) {
            if (fromChildModeExit || fromChildJoinGroup || fromChildQuitGroup) {
                dialog.setTitle(getString(R.string.hnid_verify_parent_or_guardian_account));
            } else if (fromOpenChildMode) {
                dialog.setTitle(getString(R.string.hnid_string_verify_parent_password_title));
            } else {
                dialog.setTitle(getString(R.string.hnid_input_account_password));
            }
        }
    }

    /**
     * Scene id: 8000000 in OOBE, the app channel for the token type in choose-account flows, and
     * 7000000 otherwise. It starts the complaint flow with request code 10001, whose success
     * onActivityResult handles.
     */
    public View.OnClickListener forgetPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "onForgetPwd", true);
            // mCallingPackageName is set on the activity before it is copied into the bundle.
            mCallingPackageName = BaseUtil.getBusinessPackageName(CheckGuarderPwdActivity.this);
            String sceneId = String.valueOf(7000000);
            if (DataAnalyseUtil.isFromOOBE()) {
                sceneId = "8000000";
            } else if (fromChooseAccount) {
                sceneId = AppInfoUtil.getAppChannel(CheckGuarderPwdActivity.this, getRequestTokenType());
            }

            Bundle bundle = new Bundle();
            bundle.putString("isForgetGuardianPwd", "1");
            bundle.putString("isForgetPwd", "1");
            bundle.putString("siteDomain", siteDomain);
            bundle.putString("callingpackage", mCallingPackageName);
            bundle.putString("srcscenid", "100002");

            ForgetData forgetData = ForgetData.create(CheckGuarderPwdActivity.this, sceneId,
                    DialogHelper2.getSiteIdByLocale(CheckGuarderPwdActivity.this));
            VerifyCodeUtil.startComplain(CheckGuarderPwdActivity.this, forgetData, fromChooseAccount, 10001, bundle);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Returns requestTokenType, or the cloud auth token type when it is null or empty.
     */
    public final String getRequestTokenType() {
        if (!TextUtils.isEmpty(requestTokenType)) {
            return requestTokenType;
        }
        return HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    /**
     * Attached to the OK button in onShow. Each tap starts a new public key fetch, followed by
     * validation and the request.
     */
    public View.OnClickListener okListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            verifyPasswordOnClick();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Attached to the Cancel button in onShow. If the dialog is null, only the keyboard is hidden.
     * Otherwise the dialog is closed, and child-mode flows finish with RESULT_CANCELED and report
     * the cancel event, while other flows go through removeAccountAndExit.
     */
    public View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (passwordEdit != null) {
                DialogHelper2.hideSoftInput(CheckGuarderPwdActivity.this, passwordEdit.getWindowToken());
            }
            if (dialog != null) {
                dismissDialog();
                if (fromOpenChildMode || fromChildModeExit || fromChildQuitGroup || fromChildJoinGroup) {
                    setResult(RESULT_CANCELED);
                    finish();
                    overridePendingTransition(0, 0);
                    reportChildModeEvent("HNID_CLICK_GUARD_PWD_ACTIVITY_CANCEL");
                } else {
                    removeAccountAndExit();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Runs removeAccountAndExit before the base back handling, whatever the entry flags are. While
     * the dialog has focus, back is handled by the dialog's key listener instead.
     */
    @Override
    public void onBackPressed() {
        removeAccountAndExit();
        super.onBackPressed();
    }

    /**
     * Acts only on data type 1001, and only when refreshVerifyView has set the refresh flag. The
     * flag is cleared before resetView, so repeated notifications unlock the dialog only once.
     */
    public IObserver pwdObserver = new IObserver() {
        @Override
        public void onDataChanged(int dataType) {
            if (1001 == dataType) {
                LogX.i(TAG, "----pwdObserver", true);
                if (ForgetPwdNotifier.getInstance().getRefreshPwdDialog(pwdObserver)) {
                    LogX.i(TAG, "----resetView", true);
                    ForgetPwdNotifier.getInstance().setRefreshPwdDialog(pwdObserver, false);
                    resetView();
                }
            }
        }
    };

    /**
     * Adds no behavior of its own; setEditTextListener uses it either as it is or as an anonymous
     * subclass that overrides its callbacks.
     */
    public static class PasswordWatcher extends PasswordStyleAdapter {
        public PasswordWatcher(Context context, HwEditText textView) {
            super(context, textView);
        }
    }

    /**
     * Sets dialogClosed so that the OOBE check in onResume does not show the dialog again.
     * Dismissing also fires the dismiss listener, which unregisters pwdObserver.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.cleanupDialog(true);
            dialog.dismiss();
            dialogClosed = true;
        }
    }

    /**
     * Closes the dialog together with the activity, which also unregisters pwdObserver through the
     * dismiss listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }
}
