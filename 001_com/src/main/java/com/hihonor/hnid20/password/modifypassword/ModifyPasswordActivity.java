/*
 * Screen where a signed-in user changes the account password, either by typing the old and new
 * passwords or, in risk mode, with the old password taken from the launch intent. onCreate reads
 * the intent extras, builds a ModifyPasswordPresenter and lays out the views through a
 * configuration-change callback that it also runs once directly. Each layout run rebuilds the view
 * references from state kept on the activity: the cached old password, the show-password toggle
 * and the risk flags. Submitting runs local checks and then a dialog that chooses a logout flag. A
 * public key is then fetched from the server, and only after that are the passwords encrypted and
 * handed to the presenter. Server results return through handleRequestResult, which turns error
 * codes into field errors, dialogs, a blocking weak-password flag or the end of the screen.
 */
package com.hihonor.hnid20.password.modifypassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AccountTaskBase;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.ModifyPasswordPresenter;
import com.ixdario.fido.asmapi.PasswordInputUtils;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ScreenReaderUtils;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.accountregister.PasswordBaseActivity;
import com.hihonor.hnid20.password.CustomPasswordComplexRateView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Holds the screen's view references, which are replaced on every relayout, and the launch state
 * read once in onCreate. The public static accessors below let the anonymous listeners reach these
 * fields, and several of them return the same field under different names.
 */
@NBSInstrumented
public class ModifyPasswordActivity extends PasswordBaseActivity {
    private static final String TAG = "ModifyPasswordActivity";

    /**
     * Intent extra key read in onCreate; startChangeLoginLevel writes the same key as a literal
     * when it forwards the calling package.
     */
    private static final String CALLING_PACKAGE = "callingpackage";

    public String accountName;

    public HnAccount account;

    public HwColumnLinearLayout okLayout;

    public HwTextView riskWarningView;

    public LinearLayout oldPwdLayout;

    public View oldPwdContainer;

    public HwTextView forgetOldPwdView;

    public HwEditText oldPwdEdit;

    public HwErrorTipTextLayout oldPwdErrorTip;

    public HwButton okButton;

    public HwTextView displayPassView;

    /**
     * Updated by the old-password watcher on every edit and written back into the rebuilt field by
     * initResourceRefs, so typed text survives a relayout.
     */
    public String cachedOldPwd;

    /**
     * Kept so onDestroy can dismiss the dialog when it is still attached.
     */
    public AlertDialog overTimeDialog;

    /**
     * True when the intent asks for risk mode: the old-password field is hidden and riskOldPwd is
     * sent instead of typed text.
     */
    public boolean fromRisk = false;

    /**
     * Sent to the presenter exactly as received, with no encryption step in this class.
     */
    public String riskOldPwd;

    /**
     * Used as a string resource id for the risk warning text; 0 hides the warning view.
     */
    public int warningCode = 0;

    public int siteId = 0;

    /**
     * Current visibility of the old password, reapplied by initResourceRefs after each relayout.
     */
    public boolean showPassword = false;

    /**
     * The new password is checked against each account in this list before submit; a null list
     * skips that check.
     */
    public ArrayList<UserAccountInfo> accountInfoList;

    /**
     * Created fresh in onCreate and passed with the forget-password event.
     */
    public String transId = "";

    public CustomAlertDialog tipDialog;

    /**
     * When true, onCreate shows the already-set dialog, and its confirm button may open the
     * login-level screen.
     */
    public boolean deepLink = false;

    public AccountTaskBase presenter;

    public static CustomAlertDialog getTipDialog(ModifyPasswordActivity activity) {
        return activity.tipDialog;
    }

    public static boolean isDeepLink(ModifyPasswordActivity activity) {
        return activity.deepLink;
    }

    public static HnAccount getAccount(ModifyPasswordActivity activity) {
        return activity.account;
    }

    public static void startChangeLoginLevelFrom(ModifyPasswordActivity activity,
        boolean showExitBtn) {
        activity.startChangeLoginLevel(showExitBtn);
    }

    public static String getTransId(ModifyPasswordActivity activity) {
        return activity.transId;
    }

    public static boolean isFromRisk(ModifyPasswordActivity activity) {
        return activity.fromRisk;
    }

    /**
     * Flips showPassword and applies it to the old-password field. The state lives on the activity
     * so initResourceRefs can restore it after the views are rebuilt.
     */
    private void toggleShowPassword(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        boolean show = !this.showPassword;
        this.showPassword = show;
        DialogHelper2.togglePasswordVisibility(this, this.oldPwdEdit, this.displayPassView, show);
        NBSActionInstrumentation.onClickEventExit();
    }

    public static void callInitResourceRefs(ModifyPasswordActivity activity) {
        activity.initResourceRefs();
    }

    public static HwErrorTipTextLayout getConfirmErrorTip(ModifyPasswordActivity activity) {
        return activity.mConfirmErrorTip;
    }

    public static AccountTaskBase getPresenter(ModifyPasswordActivity activity) {
        return activity.presenter;
    }

    public static HwEditText getOldPwdEdit(ModifyPasswordActivity activity) {
        return activity.oldPwdEdit;
    }

    public static HwEditText getNewPwdEdit(ModifyPasswordActivity activity) {
        return activity.mPwdEdit;
    }

    public static HwErrorTipTextLayout getNewPwdErrorTip(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    public static HwEditText getConfirmPwdEdit(ModifyPasswordActivity activity) {
        return activity.mConfirmPwdEdit;
    }

    public static HwErrorTipTextLayout getConfirmPwdErrorTip(ModifyPasswordActivity activity) {
        return activity.mConfirmErrorTip;
    }

    public static HwEditText getNewPwdEditRef(ModifyPasswordActivity activity) {
        return activity.mPwdEdit;
    }

    public static HwErrorTipTextLayout getNewPwdErrorTipRef(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    public static HwEditText getConfirmPwdEditRef(ModifyPasswordActivity activity) {
        return activity.mConfirmPwdEdit;
    }

    public static HwErrorTipTextLayout getConfirmPwdErrorTipRef(ModifyPasswordActivity activity) {
        return activity.mConfirmErrorTip;
    }

    public static HwErrorTipTextLayout getPwdErrorTipRef(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    public static int getPwdFlag(ModifyPasswordActivity activity) {
        return activity.mPwdFlag;
    }

    /**
     * Stores the old password and returns the same string, so a caller can use it inline.
     */
    public static String setCachedOldPwd(ModifyPasswordActivity activity,
        String oldPwd) {
        activity.cachedOldPwd = oldPwd;
        return oldPwd;
    }

    public static HwEditText getNewPwdEditAlt(ModifyPasswordActivity activity) {
        return activity.mPwdEdit;
    }

    public static HwErrorTipTextLayout getPwdErrorTipAlt(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    public static HwErrorTipTextLayout getPwdErrorTipAltB(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    public static HwErrorTipTextLayout getPwdErrorTipAltC(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    public static HwErrorTipTextLayout getPwdErrorTipAltD(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    public static HwEditText getNewPwdEditAltB(ModifyPasswordActivity activity) {
        return activity.mPwdEdit;
    }

    public static HwEditText getNewPwdEditAltC(ModifyPasswordActivity activity) {
        return activity.mPwdEdit;
    }

    public static HwErrorTipTextLayout getPwdErrorTipAltE(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    public static HwErrorTipTextLayout getOldPwdErrorTip(ModifyPasswordActivity activity) {
        return activity.oldPwdErrorTip;
    }

    public static HwErrorTipTextLayout getPwdErrorTipAltF(ModifyPasswordActivity activity) {
        return activity.mPwdInputErrorTip;
    }

    /**
     * Entry point for the logout dialog's buttons; it starts the public-key fetch that must come
     * before encryption.
     */
    public static void requestUpdateWithLogout(ModifyPasswordActivity activity, boolean needLogout) {
        activity.requestPublicKeyThenUpdate(needLogout);
    }

    public static void updatePasswordWithFlag(ModifyPasswordActivity activity, boolean needLogout) {
        activity.updatePasswordAfterKeyCheck(needLogout);
    }

    /**
     * The lifecycle overrides wrap their super calls in instrumentation begin and end hooks and
     * add no other logic, apart from the log and window calls in onResume and onPause.
     */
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
        LogX.i(TAG, "onResume", true);
        // Paired with WindowHelper.onWindowPause in onPause.
        WindowHelper.onWindowResume(getWindow());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);

        // Read from the app context before the intent; it may be null, and accountName then has no
        // fallback.
        this.account = this.mHnIDContext.getHnAccount();
        Intent intent = getIntent();
        if (intent != null) {
            this.deepLink = getIntent().getBooleanExtra("deepLink", false);
            this.fromRisk = intent.getBooleanExtra("fromRisk", false);
            this.riskOldPwd = intent.getStringExtra("oldPwd");

            // Default 0 means no risk warning text is shown.
            this.warningCode = intent.getIntExtra("warning", 0);
            this.mCallingPackageName = intent.getStringExtra(CALLING_PACKAGE);
            LogX.i(TAG, "mIsFromRisk = " + this.fromRisk + "CallingPackageName = " + this.mCallingPackageName, true);

            this.accountName = intent.getStringExtra("accountName");
            this.siteId = intent.getIntExtra("siteId", 0);
            setSiteDomain(intent.getStringExtra("siteDomain"));
            setOauthDomain(intent.getStringExtra("oauthDomain"));
            setHomeZone(intent.getIntExtra("homeZone", 0));
            setFromChooseAccount(intent.getBooleanExtra("isFromChooseAccount", false));
            // Null when the extra is absent, which makes startNextOrSubmitStep skip the
            // per-account check.
            this.accountInfoList = intent.getParcelableArrayListExtra("user_account_info_list");

            // An empty or missing "accountName" extra falls back to the current account. If both
            // are missing, the presenter's init ends the screen.
            if (TextUtils.isEmpty(this.accountName) && this.account != null) {
                this.accountName = this.account.getAccountName();
            }
            // A new id on every creation; it is later sent with the forget-password event.
            this.transId = BaseUtil.createNewTransID(this);
            ModifyPasswordPresenter modifyPasswordPresenter = new ModifyPasswordPresenter(this, this.accountName, this.account, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.fromRisk);
            this.presenter = modifyPasswordPresenter;

            // Also set as the base class presenter, so the base and this class drive the same
            // instance.
            this.basePresenter = modifyPasswordPresenter;
            // init reads the intent and may finish the activity.
            modifyPasswordPresenter.init(intent);
            // Returns before any layout is built when init has already finished the screen.
            if (isFinishing()) {
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // Each call inflates a fresh layout and applies the column layout to the listed
            // containers. Because setContentView replaces every view, initResourceRefs must then
            // rebind all field references and listeners. After that, the three error-tip layouts
            // get their heights fixed.
            ConfigChangeListener configChangeListener = new ConfigChangeListener() {
                @Override
                public void doConfigurationChange(Activity activity) {
                    final Activity activityRef = ModifyPasswordActivity.this;
                    activityRef.setContentView(R.layout.cloudsetting_setnew_password_activity_layout);
                    ColumnLayoutUtil.layoutColumnsDefault(activityRef, activityRef.findViewById(R.id.hcll_old_pwd_layout), activityRef.findViewById(
                            R.id.hcll_input_old_pwd_string), activityRef.findViewById(R.id.hcll_input_new_pwd_string), activityRef.findViewById(
                            R.id.hn_pwd_base), activityRef.findViewById(R.id.hcll_ok), activityRef.findViewById(
                            R.id.hnid_hcll_pwd_cpmplex_rate), activityRef.findViewById(R.id.hcll_forget_old_pwd));

                    ModifyPasswordActivity.callInitResourceRefs(ModifyPasswordActivity.this);
                    DialogHelper2.fixErrorLayoutHeight(ModifyPasswordActivity.getConfirmErrorTip(ModifyPasswordActivity.this));
                    DialogHelper2.fixErrorLayoutHeight(ModifyPasswordActivity.getPwdErrorTipRef(ModifyPasswordActivity.this));
                    DialogHelper2.fixErrorLayoutHeight(ModifyPasswordActivity.getOldPwdErrorTip(ModifyPasswordActivity.this));
                }
            };

            // Registered so the same layout steps run again when the configuration changes.
            setOnConfigurationChangeCallback(configChangeListener);

            // Runs the callback once now to build the first layout.
            configChangeListener.doConfigurationChange(this);
            // The deep-link dialog is shown over the layout that was just built.
            if (this.deepLink) {
                showAlreadySetDialog();
            }
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // No intent: the screen ends with RESULT_CANCELED and no views are built.
        setResult(RESULT_CANCELED);
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public String getUserName() {
        return this.accountName;
    }

    /**
     * Reacts to an error from the password change. A null status only logs. The code logged as
     * PASSWORD_ERROR_DISABLED shows a tip dialog. In risk mode, three codes end the screen with
     * RESULT_CANCELED and an "oldPwdError" extra, so the caller learns the intent password was
     * refused. Outside risk mode the same three codes mark the old-password field; other codes show
     * nothing here.
     */
    public final void handleChangeError(ErrorStatus errorStatus) {
        if (errorStatus == null) {
            LogX.e(TAG, "error is null.", true);
            return;
        }
        // Only this code value decides the branch below; the three codes listed twice are handled
        // the same way except for the risk flag.
        int errorCode = errorStatus.c();
        if (70002058 == errorCode) {
            LogX.i(TAG, "PASSWORD_ERROR_DISABLED", true);
            AlertDialog dialog = DialogHelper2.createTipsDialog(this, R.string.CS_pwd_disable_show_msg, 0).create();
            // Added to the managed dialogs, as the other dialogs on this screen are.
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        } else if (this.fromRisk && (70002023 == errorCode || 70002003 == errorCode
                || 70002057 == errorCode)) {
            Intent intent = new Intent();
            intent.putExtra("oldPwdError", "oldPwdError");
            setResult(RESULT_CANCELED, intent);
            finish();
        } else if (70002023 == errorCode || 70002003 == errorCode || 70002057 == errorCode) {
            // Focus moves to the old-password field first, so the error text and the screen-reader
            // announcement refer to the field the user must fix.
            this.oldPwdEdit.requestFocus();
            DialogHelper2.setErrorText(getString(R.string.CS_error_old_pwd_message), this.oldPwdErrorTip);
            ScreenReaderUtils.announceIfTalkBack(this.oldPwdErrorTip, getString(R.string.CS_error_old_pwd_message));
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the over-time dialog so no dialog window stays attached after the activity is
        // gone.
        super.onDestroy();
        if (this.overTimeDialog != null) {
            this.overTimeDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The change-login-level request is kept here; every other result goes to the presenter
        if (requestCode != HnAccountConstants.REQUEST_CODE_LOGIN_LEVEL_UP) {
            this.presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tells the base class that the OK button container is the bottom pattern view.
     */
    @Override
    public int getHnBottomPatternId() {
        return R.id.hcll_ok;
    }

    @Override
    public int getSiteId() {
        return this.siteId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after every setContentView and rebinds all view fields, so it must not rely on views
     * from an earlier layout. The old-password edit, error tip and toggle are looked up inside
     * their container, not across the whole window, so those ids resolve within that container.
     */
    public final void initResourceRefs() {
        LogX.i(TAG, "init resource.", true);
        this.okLayout = (HwColumnLinearLayout) findViewById(R.id.hcll_ok);
        this.riskWarningView = (HwTextView) findViewById(R.id.pwd_risk_manager_warning_textview);
        this.oldPwdLayout = (LinearLayout) findViewById(R.id.pwd_old_pwd_layout);
        this.oldPwdContainer = findViewById(R.id.hcll_old_pwd_layout);
        this.forgetOldPwdView = (HwTextView) findViewById(R.id.forget_old_pwd);
        this.oldPwdEdit = (HwEditText) this.oldPwdContainer.findViewById(R.id.input_password);
        this.oldPwdErrorTip = (HwErrorTipTextLayout) this.oldPwdContainer.findViewById(R.id.password_error);
        this.displayPassView = (HwTextView) this.oldPwdContainer.findViewById(R.id.display_pass);
        // In risk mode the old password comes from the intent, so the forget link is hidden.
        if (this.fromRisk) {
            this.forgetOldPwdView.setVisibility(View.GONE);
        }
        // Restores the old password typed before a relayout; an empty cache leaves the field as
        // inflated.
        if (!TextUtils.isEmpty(this.cachedOldPwd)) {
            this.oldPwdEdit.setText(this.cachedOldPwd);
        }
        // Reapplies the show-password state to the new field and toggle views.
        DialogHelper2.togglePasswordVisibility(this, this.oldPwdEdit, this.displayPassView, this.showPassword);
        DialogHelper2.setHintWithSize(this, this.oldPwdEdit, getResources().getString(R.string.hnid_set_old_pwd_tips), 15);
        this.okButton = (HwButton) findViewById(R.id.btn_ok);
        // Runs before mPwdEdit and mConfirmPwdEdit are used below; keep that order when moving
        // these lines.
        initPwdView();
        DialogHelper2.setHintWithSize(this, this.mPwdEdit, getResources().getString(R.string.hnid_set_new_pwd_tips), 15);
        DialogHelper2.setHintWithSize(this, this.mConfirmPwdEdit, getResources().getString(R.string.hnid_set_new_pwd_confirm_tips), 15);
        ((ViewGroup.MarginLayoutParams) ((CustomPasswordComplexRateView) findViewById(R.id.pwd_cpmplex_rate)).getLayoutParams()).topMargin = getResources().getDimensionPixelOffset(
                R.dimen.magic_dimens_element_vertical_large);
        // Risk mode: a warningCode of 0 hides the warning. Any other value is looked up as a
        // string resource, and a missing resource gives empty text rather than an exception. The
        // old-password layout is hidden and focus goes to the new password.
        if (this.fromRisk) {
            if (this.warningCode == 0) {
                this.riskWarningView.setVisibility(View.GONE);
            } else {
                this.riskWarningView.setVisibility(View.VISIBLE);
                String warningText;
                try {
                    warningText = getString(this.warningCode);
                } catch (Resources.NotFoundException e) {
                    LogX.e(TAG, "Risk resources NotFoundException, set empty.", true);
                    warningText = "";
                }
                this.riskWarningView.setText(warningText);
            }
            this.mPwdEdit.requestFocus();
            this.oldPwdLayout.setVisibility(View.GONE);
            focusEditText(this.mPwdEdit);
        } else {
            this.oldPwdLayout.setVisibility(View.VISIBLE);
            this.riskWarningView.setVisibility(View.GONE);
            this.oldPwdLayout.requestFocus();
            focusEditText(this.oldPwdEdit);
        }
        // Runs after the default focus is set, so a field focused before the relayout can take
        // focus back.
        refreshFocus();
        // Without an account name the screen ends here, before any click listener or text watcher
        // is bound.
        if (TextUtils.isEmpty(this.accountName)) {
            setResult(RESULT_CANCELED);
            LogX.e(TAG, "mAccountName is empty", true);
            finish();
            return;
        }
        // Listeners and watchers are bound last, on the views from this layout run.
        bindClickListeners();
        watchOldPwdField();
        watchNewPwdMatch();
    }

    /**
     * mLastFocusedViewId is 0 when no focus was recorded. Focus is moved only when the current
     * focus exists and differs from the saved id, and only to an HwEditText. For example, if the
     * saved id is the confirm field and the old-password field holds focus after a relayout, focus
     * and the keyboard move to the confirm field.
     */
    public final void refreshFocus() {
        View currentFocus = getCurrentFocus();
        if (this.mLastFocusedViewId != 0 && currentFocus != null && this.mLastFocusedViewId != currentFocus.getId()) {
            View lastFocusedView = findViewById(this.mLastFocusedViewId);
            if (lastFocusedView instanceof HwEditText) {
                focusEditText((HwEditText) lastFocusedView);
            }
        }
    }

    /**
     * Binds the toggle, the submit listener and the forget-old-password link. The forget link
     * reports its click and then asks the presenter to dispatch an account event with the account,
     * transId, site domain, choose-account flag and risk flag.
     */
    public final void bindClickListeners() {
        this.displayPassView.setOnClickListener(v -> toggleShowPassword(v));
        this.okButton.setOnClickListener(this.submitClickListener);
        this.forgetOldPwdView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(ModifyPasswordActivity.TAG, "forgetOldPwdText onClick", true);
                ModifyPasswordActivity.this.startReport("HNID_CLICK_CHANGE_PWD_FORGET_PWD");
                ModifyPasswordActivity.getPresenter(ModifyPasswordActivity.this).dispatchAccountEvent(
                        ModifyPasswordActivity.getAccount(ModifyPasswordActivity.this), ModifyPasswordActivity.getTransId(ModifyPasswordActivity.this),
                        ModifyPasswordActivity.this.getSiteDomain(), ModifyPasswordActivity.this.isFromChooseAccount(),
                        ModifyPasswordActivity.isFromRisk(ModifyPasswordActivity.this));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Handles the server's reply to the change request. A successful request can still carry an
     * error: the weak-password codes set mPwdFlag to 1 or 3, and one code marks the new field.
     * Those three paths return before handleChangeError. Every other non-null result, including a
     * failed request, ends in handleChangeError. Example: with fromRisk true and code 70002003,
     * this method only logs "not need other tips", and handleChangeError then finishes the screen
     * with the oldPwdError extra.
     */
    public void handleRequestResult(Bundle result) {
        if (result != null) {
            // A missing key counts as a failed request.
            boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess = " + isRequestSuccess, true);
            if (isRequestSuccess) {
                ErrorStatus errorStatus = result.getParcelable("requestError");
                if (errorStatus != null) {
                    int errorCode = errorStatus.c();
                    // A nonzero mPwdFlag makes the submit listener refuse the next click.
                    if (70008001 == errorCode || 70002070 == errorCode) {
                        reportWeakPwd();
                        this.mPwdFlag = 1;
                        return;
                    } else if (70002120 == errorCode) {
                        reportConsecutiveIdenticalCharsPwd();
                        this.mPwdFlag = 3;
                        return;
                    } else if (70009016 == errorCode) {
                        if (this.mPwdEdit != null) {
                            this.mPwdEdit.requestFocus();
                        }

                        DialogHelper2.setErrorText(getString(R.string.hnid_string_not_same_last), this.mPwdInputErrorTip);
                        ScreenReaderUtils.announceIfTalkBack(this.mPwdInputErrorTip, getString(R.string.hnid_string_not_same_last));
                        return;
                    } else {
                        // Shows a common error dialog and then continues to handleChangeError,
                        // which has no branch for this code.
                        if (70002039 == errorCode) {
                            addManagedDialog(DialogHelper2.showDialogSafely(UIUtil.createCommonErrorDialog(this, getString(R.string.CS_incorrect_verificode), true)));
                        } else if (70002023 != errorCode && 70002003 != errorCode && 70002058 != errorCode
                                && 70002057 != errorCode) {
                            showRequestFailedDialog(result);
                        } else {
                            LogX.e(TAG, "not need other tips.", true);
                        }
                    }
                } else {
                    LogX.e(TAG, "error is null.", true);
                }
            } else {
                // On a failed request the choose-account flag is added to the result before the
                // failure dialog reads it.
                result.putBoolean("isFromChooseAccount", isFromChooseAccount());
                showRequestFailedDialog(result);
            }
        } else {
            LogX.i(TAG, "showPasswordResultError bundle is null", true);
        }
        // Reached by every path above that did not return, including a success with a null error,
        // which handleChangeError only logs.
        if (result != null) {
            ErrorStatus errorStatus = (result.getParcelable("requestError"));
            handleChangeError(errorStatus);
        }
    }

    /**
     * Removes stored data for accountName through the account manager and clears authorization
     * info from the app context.
     */
    public void clearAccountData(Bundle bundle) {
        HnAccountManagerBuilder.getInstance(this).clearDataByAccount(this, this.accountName);
        HnIDApplicationContext.clearAuthorizationInfo(this);
    }

    /**
     * Puts the same-password message on the new-password field, focuses it and announces the
     * message when a screen reader is on.
     */
    public void showSamePwdError() {
        this.mPwdEdit.requestFocus();
        DialogHelper2.setErrorText(getString(R.string.CS_new_pwd_invalid), this.mPwdInputErrorTip);
        ScreenReaderUtils.announceIfTalkBack(this.mPwdInputErrorTip, getString(R.string.CS_new_pwd_invalid));
        LogX.i(TAG, "new password is same as old password", true);
    }

    /**
     * Reports the cancel click before the default back handling, then sets RESULT_CANCELED and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        startReport("HNID_CLICK_CHANGE_PWD_CANCEL");
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Title-only dialog whose single button exits with code 0 and an isOverTime extra, so the
     * caller can tell a timeout from a cancel. It is kept in overTimeDialog for onDestroy and
     * added to the managed dialogs.
     */
    public void showOverTimeDialog() {
        this.overTimeDialog = (new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this)))
                .setTitle(getResources().getString(R.string.hnid_string_account_protect_overtime_msg))
                .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("isOverTime", true);
                        ModifyPasswordActivity.this.exit(0, intent);
                    }
                })
                .show();
        addManagedDialog(this.overTimeDialog);
        DialogHelper2.enableDialogCutoutMode(this.overTimeDialog);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Asks the base class to keep the soft keyboard raised on this screen.
     */
    @Override
    public boolean isNeedSoftKeyboardUp() {
        return true;
    }

    /**
     * Makes the field focusable by touch, focuses it and sets the window's soft input mode to
     * always visible, so the keyboard opens with it.
     */
    public final void focusEditText(HwEditText textEdit) {
        textEdit.setFocusable(true);
        textEdit.setFocusableInTouchMode(true);
        textEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * On each old-password edit, clears the old-password error and caches the text for relayouts.
     * It then compares the text with the new password: a non-empty match puts the same-password
     * error on the new field. Otherwise that error is cleared, but only if the new field's current
     * error is exactly that message; other errors stay. Example: old and new both "abc12345" shows
     * the error; typing "6" into the old field makes them differ and clears it.
     */
    public final void watchOldPwdField() {
        new TextEditStyleAdapter(this.oldPwdEdit) {
            public void afterTextChanged(Editable text) {
                DialogHelper2.setErrorText("", ModifyPasswordActivity.getOldPwdErrorTip(ModifyPasswordActivity.this));
                ModifyPasswordActivity modifyPasswordActivity = ModifyPasswordActivity.this;
                ModifyPasswordActivity.setCachedOldPwd(modifyPasswordActivity, ModifyPasswordActivity.getOldPwdEdit(modifyPasswordActivity).getText().toString());
                String oldPwd = ModifyPasswordActivity.getOldPwdEdit(ModifyPasswordActivity
                        .this).getText().toString();
                String newPwd = ModifyPasswordActivity.getNewPwdEditAlt(ModifyPasswordActivity
                        .this).getText().toString();
                String newPwdError = ModifyPasswordActivity.getPwdErrorTipAlt(ModifyPasswordActivity
                        .this).getError().toString();
                if (!TextUtils.isEmpty(oldPwd) && oldPwd.equals(newPwd)) {
                    DialogHelper2.setErrorText(ModifyPasswordActivity.this.getString(R.string.CS_new_pwd_invalid), ModifyPasswordActivity
                            .getPwdErrorTipAltB(ModifyPasswordActivity
                                    .this));
                    ScreenReaderUtils.announceIfTalkBack(ModifyPasswordActivity.getPwdErrorTipAltC(ModifyPasswordActivity
                            .this), ModifyPasswordActivity.this.getString(R.string.CS_new_pwd_invalid));
                } else if (ModifyPasswordActivity.this.getString(R.string.CS_new_pwd_invalid).equals(newPwdError)) {
                    DialogHelper2.setErrorText("", ModifyPasswordActivity.getPwdErrorTipAltD(ModifyPasswordActivity
                            .this));
                }
            }
        };
    }

    /**
     * On each new-password edit, sets the same-password error only when both fields are non-empty
     * and equal; this watcher never clears an error.
     */
    public final void watchNewPwdMatch() {
        new TextEditStyleAdapter(this.mPwdEdit) {
            public void afterTextChanged(Editable text) {
                String oldPwd = ModifyPasswordActivity.getOldPwdEdit(ModifyPasswordActivity
                        .this).getText().toString();
                String newPwd = ModifyPasswordActivity.getNewPwdEditAltB(ModifyPasswordActivity
                        .this).getText().toString();
                if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && oldPwd.equals(newPwd)) {
                    ModifyPasswordActivity.getNewPwdEditAltC(ModifyPasswordActivity
                            .this).requestFocus();
                    DialogHelper2.setErrorText(ModifyPasswordActivity.this.getString(R.string.CS_new_pwd_invalid), ModifyPasswordActivity
                            .getPwdErrorTipAltE(ModifyPasswordActivity
                                    .this));
                    ScreenReaderUtils.announceIfTalkBack(ModifyPasswordActivity.getPwdErrorTipAltF(ModifyPasswordActivity
                            .this), ModifyPasswordActivity.this.getString(R.string.CS_new_pwd_invalid));
                }
            }
        };
    }

    /**
     * The three analytics hooks from the base class do nothing on this screen.
     */
    @Override
    public void pwdWeakAnalytics() {
    }

    @Override
    public void pwdInvalidAnalytics() {
    }

    @Override
    public void pwdDifferentAnalytics() {
    }

    /**
     * Runs the checks in order and stops at the first that fails. A repeat click is ignored, and
     * the keyboard is hidden. An empty old password is refused unless in risk mode, and empty new
     * or confirm fields are refused. The new password must pass checkPwdAllowed for the user name,
     * mPwdFlag must be 0 and the network must be available. Only then does it call
     * startNextOrSubmitStep.
     */
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Clicks on the same view id within 2000 ms count as one.
            if (ClickUtils.isDoubleClick(view.getId(), 2000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            ModifyPasswordActivity.this.hideSoftKeyboard();
            // In risk mode the old password comes from the intent, so an empty field is allowed.
            if (TextUtils.isEmpty(ModifyPasswordActivity.getOldPwdEdit(ModifyPasswordActivity
                    .this).getText().toString()) && !ModifyPasswordActivity.isFromRisk(ModifyPasswordActivity
                    .this)) {
                DialogHelper2.setErrorText(ModifyPasswordActivity.this.getString(R.string.hnid_set_old_pwd_tips), ModifyPasswordActivity
                        .getOldPwdErrorTip(ModifyPasswordActivity
                                .this));
                ScreenReaderUtils.announceIfTalkBack(ModifyPasswordActivity.getOldPwdErrorTip(ModifyPasswordActivity
                        .this), ModifyPasswordActivity.this.getString(R.string.hnid_set_old_pwd_tips));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!PasswordInputUtils.checkPwdNotEmpty(ModifyPasswordActivity.getNewPwdEdit(
                    ModifyPasswordActivity.this), ModifyPasswordActivity.getNewPwdErrorTip(ModifyPasswordActivity
                    .this), ModifyPasswordActivity
                    .getConfirmPwdEdit(ModifyPasswordActivity
                            .this), ModifyPasswordActivity.getConfirmPwdErrorTip(ModifyPasswordActivity
                    .this), ModifyPasswordActivity.this, true)) {
                LogX.i("ModifyPasswordActivity", "ModifyPasswordActivity the pwd is null", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!PasswordInputUtils.checkPwdAllowed(ModifyPasswordActivity.this.getUserName(), ModifyPasswordActivity.getNewPwdEditRef(ModifyPasswordActivity
                    .this), ModifyPasswordActivity.getNewPwdErrorTipRef(ModifyPasswordActivity
                    .this), ModifyPasswordActivity
                    .getConfirmPwdEditRef(ModifyPasswordActivity
                            .this), ModifyPasswordActivity.getConfirmPwdErrorTipRef(ModifyPasswordActivity
                    .this), ModifyPasswordActivity
                    .this)) {
                LogX.i("ModifyPasswordActivity", "the ***** is not allow", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Set to 1 or 3 by handleRequestResult for the weak-password codes.
            if (0 != ModifyPasswordActivity.getPwdFlag(ModifyPasswordActivity.this)) {
                LogX.i("ModifyPasswordActivity", "the pwd is weak", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!BaseUtil.networkIsAvaiable(ModifyPasswordActivity.this)) {
                LogX.i("ModifyPasswordActivity", "network unavaiable", true);
                AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(ModifyPasswordActivity
                        .this, ModifyPasswordActivity.this
                        .getString(R.string.CS_network_connect_error), false);
                // When no dialog builder comes back, this check does not stop the submit.
                if (builder != null) {
                    ModifyPasswordActivity.this.addManagedDialog(DialogHelper2.showDialogSafely(builder));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            ModifyPasswordActivity.this.startNextOrSubmitStep();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Non-cancelable dialog shown for deep links. Button -1 is the positive button: it closes the
     * dialog and, for a deep link whose account login level is "0", opens the login-level screen
     * without an exit button. Button -2 is the negative button: it closes the dialog and finishes
     * the activity.
     */
    public final void showAlreadySetDialog() {
        this.tipDialog = new CustomAlertDialog(this);
        this.tipDialog.cleanupDialog(false);
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.setCancelable(false);
        this.tipDialog.setIcon(0);
        this.tipDialog.setMessage(getString(R.string.has_set_psw_tip));
        this.tipDialog.setButton(-1, getText(R.string.hnid_account_rebind_third_2acc_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ModifyPasswordActivity.getTipDialog(ModifyPasswordActivity
                        .this).cleanupDialog(true);
                if (ModifyPasswordActivity.isDeepLink(ModifyPasswordActivity
                        .this) && "0".equals(ModifyPasswordActivity
                        .getAccount(ModifyPasswordActivity
                                .this).getLoginLevel())) {
                    ModifyPasswordActivity.startChangeLoginLevelFrom(ModifyPasswordActivity
                            .this, false);
                }
            }
        });
        this.tipDialog.setButton(-2, getText(R.string.hnid_not_allow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ModifyPasswordActivity.getTipDialog(ModifyPasswordActivity
                        .this).cleanupDialog(true);
                ModifyPasswordActivity.this.finish();
            }
        });
        this.tipDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(this.tipDialog);
        DialogHelper2.enableDialogCutoutMode(this.tipDialog);
        // Shown with the navigation bar hidden, after the dialog is registered and set up.
        BaseUtil.showDiaglogWithoutNaviBar(this.tipDialog);
    }

    /**
     * Opens the login-level activity in the same app package with request code
     * REQUEST_CODE_LOGIN_LEVEL_UP.
     * onActivityResult keeps results for that code away from the presenter.
     */
    public final void startChangeLoginLevel(boolean showExitBtn) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.ui.common.login.ChangeLoginLevelActivity");
        intent.putExtra("callingpackage", this.mCallingPackageName);
        // Asks the login-level screen for the cloud auth token type.
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        intent.putExtra("showExitBtn", showExitBtn);
        // Forwards the deep-link flag so the login-level screen knows how it was reached.
        intent.putExtra("deepLink", this.deepLink);
        startActivityForResult(intent, HnAccountConstants.REQUEST_CODE_LOGIN_LEVEL_UP);
    }

    /**
     * First checks the new password against every account in accountInfoList and skips null
     * entries; a null confirm tip is passed, so errors go to the new-password tip. Outside risk
     * mode, a new password equal to the old one is refused only when both new and confirm have at
     * least 8 characters. Example: old and new "pass1234" fail, while "abc" equal to "abc" passes
     * on. It then shows the logout dialog: the negative button passes false and the positive
     * button passes true to the key fetch.
     */
    @Override
    public void startNextOrSubmitStep() {
        if (this.accountInfoList != null) {
            for (UserAccountInfo userAccountInfo : this.accountInfoList) {
                if (userAccountInfo != null && !PasswordInputUtils.checkPwdAllowed(userAccountInfo.getUserAccount(), this.mPwdEdit, this.mPwdInputErrorTip, this.mConfirmPwdEdit, null, this)) {
                    LogX.i("ModifyPasswordActivity", "other the ***** is not allow", true);
                    return;
                }
            }
        }
        LogX.i("ModifyPasswordActivity", "startNextOrSubmitStep start.", true);
        startReport("HNID_CLICK_CHANGE_PWD_OK");
        if (!this.fromRisk) {
            String oldPwd = this.oldPwdEdit.getText().toString();
            String newPwd = this.mPwdEdit.getText().toString();
            if (this.mPwdEdit.getText().length() >= 8
                    && this.mConfirmPwdEdit.getText().length() >= 8 && newPwd.equals(oldPwd)) {
                showSamePwdError();
                return;
            }
        }
        AlertDialog.Builder builder = DialogHelper2.createLogoutDialog(this, R.string.hnid_modify_password_dialog_title_263_zj, getString(
                R.string.hnid_modify_password_dialog_content1_263_zj), getString(R.string.hnid_modify_password_dialog_content2_263_zj), false);
        builder.setNegativeButton(R.string.hnid_modify_password_button_logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogX.i("ModifyPasswordActivity", "onClick negative，other dev need logout", true);
                ModifyPasswordActivity.requestUpdateWithLogout(ModifyPasswordActivity.this, false);
            }
        });
        builder.setPositiveButton(R.string.hnid_modify_password_button_nonlogout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogX.i("ModifyPasswordActivity", "onClick positive, other dev don't need logout.", true);
                ModifyPasswordActivity.requestUpdateWithLogout(ModifyPasswordActivity.this, true);
            }
        });
        AlertDialog dialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    /**
     * Fetches the server public key before anything is encrypted. On failure it shows a retry
     * error dialog and sends nothing. On success it continues to updatePasswordAfterKeyCheck with
     * the same needLogout value.
     */
    public final void requestPublicKeyThenUpdate(final boolean needLogout) {
        LogX.i(TAG, "updateUserPassword", true);
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            public void onFail(Bundle bundle) {
                LogX.i("ModifyPasswordActivity", "get key onFail.", true);
                ModifyPasswordActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }

            public void onSuccess(Bundle bundle) {
                LogX.i("ModifyPasswordActivity", "get key onSuccess.", true);
                ModifyPasswordActivity.updatePasswordWithFlag(ModifyPasswordActivity.this, needLogout);
            }
        });
    }

    /**
     * Encrypts the new password with PublicKeyManager. The old password is riskOldPwd as received
     * in risk mode, or the encrypted text of the old-password field otherwise. Both go to the
     * presenter with "1" when needLogout is true and "0" when it is false; for example, the
     * positive logout-dialog button leads to "1". A null presenter shows a literal error on the
     * new-password tip instead.
     */
    public final void updatePasswordAfterKeyCheck(boolean needLogout) {
        LogX.i(TAG, "updateUserPasswordAfterCheckPublicKey", true);
        if (this.presenter == null) {
            DialogHelper2.setErrorText("param init error. ", this.mPwdInputErrorTip);
            return;
        }

        String encryptedNewPwd = PublicKeyManager.getInstance(getApplicationContext()).encrypt(this.mPwdEdit.getText().toString());
        String encryptedOldPwd;
        if (this.fromRisk) {
            LogX.i(TAG, "is from risk, using pwd in intent", true);
            encryptedOldPwd = this.riskOldPwd;
        } else {
            LogX.i(TAG, "using edit text pwd", true);
            encryptedOldPwd = PublicKeyManager.getInstance(getApplicationContext()).encrypt(this.oldPwdEdit.getText().toString());
        }

        if (needLogout) {
            this.presenter.reportFailure(encryptedNewPwd, encryptedOldPwd, "1");
        } else {
            this.presenter.reportFailure(encryptedNewPwd, encryptedOldPwd, "0");
        }
    }
}
