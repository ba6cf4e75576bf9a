/*
 * Runs a dialog that asks for the guardian's password before an action on a child account goes
 * ahead, and reports the outcome through a ResultCallback2. The constructor calls onCreate, which
 * reads the intent extras. If all three guardian values came in the intent, the dialog opens at
 * once. Otherwise a GetUserInfo request fetches them, and an account with no guardian ends with
 * RESULT_OK and isChildrenAccount=false. Confirming fetches a public key, checks and encrypts the
 * input, then sends a verify request that the PwdDialogHost builds. Every outcome that ends the
 * check goes through finishWithResult, which dismisses the dialog, calls back once and releases.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.api.INotifier;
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
import com.hihonor.hnid.ui.common.ManagedInterface;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountsteps.EmptyClickListener;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;

import java.lang.ref.WeakReference;

/**
 * Keeps all its state in public fields that the listeners and inner callbacks read and change
 * directly. The activity is held weakly, so almost every entry point first checks getActivity()
 * for null and returns early when the activity is gone.
 */
public class GuardianPwdChecker {
    /**
     * Log tag passed to every LogX call in this class.
     */
    private static final String TAG = "CheckGuarderPwdImpl";

    /**
     * Intent extra key for the open-child-mode flow. Its flag changes the dialog title, the prompt
     * text and what cancel does.
     */
    private static final String CHILD_MODE_FROM_RESULT = "isFromOpenChildMode";

    /**
     * Intent extra key for the child-mode-exit flow, one of the four flows where cancel returns
     * RESULT_CANCELED instead of removing the account.
     */
    private static final String CHILD_MODE_EXIT_FROM_RESULT = "isFromOpenChildModeExit";

    /**
     * Intent extra key for the child-quits-group flow. It shares the guardian title with the exit
     * and join flows.
     */
    private static final String CHILD_QUIT_GROUP = "isFromChildQuitGroup";

    /**
     * Intent extra key for the child-joins-group flow. It is read in onCreate together with the
     * other three child flags.
     */
    private static final String CHILD_JOIN_GROUP = "isFromChildJoinGroup";

    /**
     * Intent extra key, read in onCreate and written back into password-verify failure bundles so
     * the failure handler sees the same flag.
     */
    private static final String FROM_CHOOSEACCOUNT_TAG = "isFromChooseAccount";
    /**
     * Request code used to start the forgot-password flow. onActivityResult consumes only this
     * code.
     */
    private static final int REQUEST_CODE_KILLER = 3000;
    /**
     * Notification type passed to the host after a successful forgot-password return. pwdObserver
     * ignores every other type.
     */
    private static final int BREAK_CHAIN_FAILED_DIALOG = 1001;

    /**
     * Weak so that this helper does not keep a finished activity alive. Read it only through
     * getActivity().
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Application context captured at construction. reportEvent and the closed-eye icon use it, so
     * they still work after the activity is gone.
     */
    public Context context;
    /**
     * Set only when the activity is a Base20Activity. Otherwise it stays null and every
     * progress-dialog call is skipped.
     */
    public BaseView progressHost;
    /**
     * Same rule as progressHost: without a Base20Activity the dialog is never registered as a
     * managed dialog.
     */
    public ManagedInterface managedDialogHost;
    /**
     * Must be non-null when the object is built, because onCreate reads it without a check.
     * release() clears it, and after that isFromOtherLogin returns false.
     */
    public SafeIntent intent;

    public PwdDialogHost pwdHost;
    /**
     * Account name used for login checks and removal. When the extra is missing it is looked up
     * from userId.
     */
    public String userName = "";
    /**
     * Required. If it is empty, onCreate cancels straight away.
     */
    public String userId = "";
    /**
     * Transaction id taken from the transID extra and sent with every analytics event.
     */
    public String transId;
    public ResultCallback2 resultCallback;
    /**
     * Result of encrypting the typed password. buildVerifyExtras copies it into the success
     * result.
     */
    public String encryptedPassword = "";
    /**
     * Token type for the verify request. It falls back to this default when the extra is empty.
     */
    public String tokenType = HnAccountConstants.HNID_APPID;
    /**
     * Class name of the activity to relaunch after account removal. When it is empty, removal ends
     * with RESULT_OK.
     */
    public String topActivity;
    public String activityName;
    public HwTextView overtimeTipView;
    public HwEditText passwordEdit;
    public HwErrorTipTextLayout passwordErrorLayout;
    public FrameLayout passwordDisplayLayout;
    public HwTextView displayPwdView;
    public HwTextView forgetPwdView;
    public HwTextView guardianNameView;
    public CustomAlertDialog dialog;
    public FrameLayout displayPwdLayout;
    public Button confirmButton;
    /**
     * Passed unchanged to buildVerifyRequest.
     */
    public int authType = 7;
    /**
     * The guardian account, anonymous account and user id below must all be non-null (empty is
     * allowed) for the dialog to open without a user-info request.
     */
    public String guardianAccount = "";
    public String guardianUserId = "";
    public String guardianAnonymousAccount = "";
    public boolean fromChooseAccount = false;
    /**
     * May be null after onCreate. getRequestTokenType supplies a default for the forgot-password
     * channel, but the raw value is passed to the verify request and analytics.
     */
    public String requestTokenType = "";
    /**
     * Used only together with siteDomain: setRequestDomain applies both only when the domain is
     * non-empty.
     */
    public int siteId = 0;
    public String siteDomain = "";
    public boolean fromOpenChildMode = false;
    public boolean fromChildModeExit = false;
    public boolean fromChildQuitGroup = false;
    public boolean fromChildJoinGroup = false;
    /**
     * Initial text for the password field. It is written in initDialog only when non-null.
     */
    public String prefilledPassword = "";

    /**
     * Shared by the eye icon and the layout around it, so a click on either flips the same
     * passwordVisible flag. The flag starts false, matching the hidden state initDialog sets.
     */
    public View.OnClickListener displayPwdListener = new View.OnClickListener() {
        private boolean passwordVisible = false;

        @Override
        public void onClick(View view) {
            if (displayPwdView == null) {
                LogX.i(TAG, "mDisplayPwd is null", true);
                return;
            }

            passwordVisible = !passwordVisible;
            if (getActivity() == null) {
                LogX.i(TAG, "Activity==null", true);
                return;
            }

            DialogHelper2.togglePasswordVisibility(getActivity(), passwordEdit, displayPwdView, passwordVisible);
        }
    };
    /**
     * Opens the forgot-password flow for the guardian password, started with REQUEST_CODE_KILLER
     * so that its return comes back through onActivityResult.
     */
    public View.OnClickListener forgetPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogX.i(TAG, "onForgetPwd", true);
            if (getActivity() == null) {
                LogX.i(TAG, "Activity==null", true);
                return;
            }
            String callingPackageName = BaseUtil.getBusinessPackageName(getActivity());
            // Channel choice: during OOBE a fixed value is used; otherwise, from choose-account,
            // the app channel for the request token type; otherwise a second fixed value.
            String channelId = DataAnalyseUtil.isFromOOBE() ? "8000000" : (fromChooseAccount ? AppInfoUtil.getAppChannel(getActivity(), getRequestTokenType()) : (String.valueOf(7000000)));
            // The bundle marks this as a guardian-password reset and carries the calling package
            // and site domain to the started flow.
            Bundle bundle = new Bundle();
            bundle.putString("isForgetGuardianPwd", "1");
            bundle.putString("isForgetPwd", "1");
            bundle.putString("siteDomain", siteDomain);
            bundle.putString("callingpackage", callingPackageName);
            bundle.putString("srcscenid",  "100002");
            VerifyCodeUtil.startComplainWithExtra(getActivity(), ForgetData.create(getActivity(), channelId, DialogHelper2.getSiteIdByLocale(getActivity())), fromChooseAccount, REQUEST_CODE_KILLER, bundle,true);

        }
    };

    /**
     * Attached to the positive button in onShow instead of through setButton. That replaces
     * AlertDialog's own handler, so a click does not dismiss the dialog and error tips can appear
     * in place.
     */
    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            verifyPasswordOnClick();
        }
    };

    /**
     * Hides the keyboard and acts only if the dialog still exists. In ordinary flows it removes or
     * leaves the account through quitAccount; in the four child flows it returns RESULT_CANCELED
     * and reports the cancel event.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogX.i(TAG, "mCancelButtonClick", true);
            if (getActivity() == null) {
                LogX.i(TAG, "Activity==null", true);
                return;
            }

            if (passwordEdit != null) {
                DialogHelper2.hideSoftInput(getActivity(), passwordEdit.getWindowToken());
            }

            if (dialog != null) {
                dialog.dismiss();
                if (!fromOpenChildMode && !fromChildModeExit && !fromChildQuitGroup && !fromChildJoinGroup) {
                    quitAccount();
                } else {
                    finishWithResult(Activity.RESULT_CANCELED, null);
                    reportEvent("HNID_CLICK_GUARD_PWD_ACTIVITY_CANCEL");
                }
            }
        }
    };

    /**
     * Lets a forgot-password success re-enable a locked dialog. It acts only for
     * BREAK_CHAIN_FAILED_DIALOG and only while the host's refresh flag is set, which
     * updateDisableView turns on. It clears the flag before resetView, so a repeated notification
     * does nothing.
     */
    public IObserver pwdObserver = new IObserver() {


        @Override
        public void onDataChanged(int type) {
            if (BREAK_CHAIN_FAILED_DIALOG == type) {
                LogX.i(TAG, "----pwdObserver", true);
                if (pwdHost != null && pwdHost.getRefreshPwdDialog(pwdObserver)) {
                    LogX.i(TAG, "----resetView", true);
                    pwdHost.setRefreshPwdDialog(pwdObserver, false);
                    resetView();
                }
            }
        }
    };

    /**
     * Does all setup at once: onCreate runs inside the constructor, so the result callback can
     * already fire, or the dialog or user-info request can already start, before the constructor
     * returns.
     */
    public GuardianPwdChecker(Activity activity,
                              SafeIntent intent, ResultCallback2 callback,
                              PwdDialogHost pwdHost) {
        this.activityRef = new WeakReference<>(activity);
        this.context = activity.getApplicationContext();
        if (activity instanceof Base20Activity) {
            Base20Activity base20Activity = (Base20Activity) activity;
            progressHost = base20Activity;
            managedDialogHost = base20Activity;
        }

        this.intent = intent;
        this.pwdHost = pwdHost;
        this.activityName = activity.getClass().getSimpleName();
        this.resultCallback = callback;
        onCreate();
    }

    /**
     * Checks run in order and the first failure wins. Empty text fails silently. Disallowed
     * characters, then a length below 8, show a tip and disable the button. Any error tip still
     * showing also fails. Example: an allowed 5-character input gets past the character check and
     * stops at the length check with the too-short tip.
     */
    public final boolean checkParams() {

        LogX.i(TAG, "checkParams", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return false;
        }

        if (passwordEdit == null || passwordEdit.getText() == null || TextUtils.isEmpty(passwordEdit.getText().toString())) {
            return false;
        } else if (!StringCommonUtil.isAllInuptAllowed(passwordEdit.getText().toString())) {
            DialogHelper2.setErrorTip(getActivity().getString(com.hihonor.hnid.R.string.CS_password_input_invalid), passwordErrorLayout);
            confirmButton.setEnabled(false);
            return false;
        } else if (passwordEdit.getText().toString().length() < 8) {
            DialogHelper2.setErrorTip(getActivity().getString(com.hihonor.hnid.R.string.CS_password_too_short_new), passwordErrorLayout);
            confirmButton.setEnabled(false);
            return false;
        } else if (!TextUtils.isEmpty(passwordErrorLayout.getError())) {
            LogX.v(TAG, "the password has error", true);
            return false;
        }

        return true;
    }

    /**
     * If the account is logged in on the device, it is removed and the flow ends with
     * RESULT_CANCELED only after removal completes. If not, and the intent shows a login source,
     * it cancels. Otherwise onRemoveAccountComplete decides between RESULT_OK and relaunching
     * topActivity.
     */
    public final void quitAccount() {
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        LogX.i(TAG, "child not update, need to quit account", true);
        IHnAccountManager hnAccountManager = HnAccountManagerBuilder.getInstance(getActivity());
        if (hnAccountManager.isAccountAlreadyLogin(getActivity(), userName)) {
            BaseUtil.setSendRemoveAccountBroadcast(getActivity(), false);
            hnAccountManager.removeAccount(getActivity(), userName, null, new HnIDAccountRemoveCallback(getActivity(), false, false) {
                @Override
                public void afterRemoved() {
                    finishWithCancel();
                }
            });
            return;
        }

        if (isFromOtherLogin()) {
            LogX.i(TAG, "click cancel childUpdateBack", true);
            finishWithCancel();
        } else {
            onRemoveAccountComplete();
        }
    }

    /**
     * Clearing resultCallback means finishWithResult delivers at most one result. Any later call
     * dismisses the dialog but reports nothing.
     */
    public final void release() {
        onPause();
        intent = null;
        resultCallback = null;
    }

    /**
     * Returns null when the activity is gone. The positive button removes or leaves the account
     * through quitAccount, then dismisses.
     */
    public final AlertDialog.Builder buildFailFinishDialog() {
        LogX.i(TAG, "createFailFinishDialog", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return null;
        }

        DialogInterface.OnClickListener posBtnListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBtn, int position) {
                quitAccount();
                dialogBtn.dismiss();
                LogX.i(TAG, "createFailFinishDialog", true);
            }
        };
        return DialogHelper2.createTwoButtonMessageDialog(getActivity(), getActivity().getResources()
                .getString(com.hihonor.hnid.R.string.hnid_europe_hnid_logout_tip), null, getActivity().getResources()
                .getString(R.string.CS_i_known), null, posBtnListener, null);
    }

    //销毁dialog活动
    public final void dismissDialog() {
        // Runs the helper's cleanup first, then dismisses only if showing. Nulling the field makes
        // the later null checks in listeners and resetView skip the dialog.
        DialogHelper2.cleanupDialogShowing(dialog, true);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public final void finishWithCancel() {
        finishWithResult(Activity.RESULT_CANCELED, null);
    }

    /*
    成功校验
     */
    public final void onVerifySuccess(Bundle bundle) {
        // A null bundle only logs, which leaves the dialog and the progress state as they are.
        // Otherwise the result carries just the keys buildSuccessExtras picks.
        if (bundle == null) {
            LogX.i(TAG, "doVerifySuccess bundle is null err", true);
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(buildSuccessExtras(bundle));
        finishWithResult(Activity.RESULT_OK, intent);
    }

    /**
     * The order matters: dismiss first, then report, then release. release nulls the callback, so
     * swapping the last two steps would lose the result.
     */
    public final void finishWithResult(int resultCode, Intent data) {
        dismissDialog();
        if (resultCallback != null) {
            resultCallback.onResult(resultCode, data);
        }
        release();
    }

    /**
     * Copies the whole response first, then writes the encrypted password and guardian id over any
     * response values that use the same keys.
     */
    public final Bundle buildVerifyExtras(Bundle bundle) {
        Bundle extras = new Bundle();
        extras.putAll(bundle);
        extras.putString("password", encryptedPassword);
        extras.putString("guardianUserid", guardianUserId);
        return extras;
    }

    /**
     * Returns null once the activity has been collected, which is the condition every caller
     * checks.
     */
    public final Activity getActivity() {
        if (activityRef == null || activityRef.get() == null) {
            return null;
        }

        return activityRef.get();
    }

    /**
     * Example: a null or empty requestTokenType returns the cloud auth token constant; any other
     * value is returned as is.
     */
    public final String getRequestTokenType() {
        if (!TextUtils.isEmpty(requestTokenType)) {
            return requestTokenType;

        }
        return HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    /**
     * Keeps only two keys. guardianUserid falls back to the field when the bundle lacks it, and a
     * missing password becomes null.
     */
    public final Bundle buildSuccessExtras(Bundle bundle) {
        Bundle extras = new Bundle();
        if (bundle == null) {
            return extras;
        }

        extras.putString("password", bundle.getString("password"));
        extras.putString("guardianUserid", bundle.getString("guardianUserid", guardianUserId));

        return extras;
    }


    /*
     初始化对话框
      */
    public final void initDialog() {
        // The layout must hold the password, eye and forget views, because they are used below
        // without null checks. Only the name view is optional.
        LogX.i(TAG, "init grandInfo dialog.", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        View inflate = View.inflate(getActivity(),R.layout.europe_check_guardian_pwd ,null);

        passwordEdit = inflate.findViewById(com.hihonor.hnid.R.id.input_password);
        passwordErrorLayout =inflate.findViewById(com.hihonor.hnid.R.id.password_error);
        passwordDisplayLayout = inflate.findViewById(R.id.password_display_layout);
        guardianNameView = inflate.findViewById(R.id.user_name);
        if (guardianNameView != null) {
            guardianNameView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        if (prefilledPassword != null) {
            passwordEdit.setText(prefilledPassword);

        }
        passwordEdit.setHint(com.hihonor.hnid.R.string.CS_old_pwd);
        overtimeTipView =inflate.findViewById(R.id.error_overtime_tip_5);

        displayPwdView =inflate.findViewById(com.hihonor.hnid.R.id.display_pass);
        displayPwdView.setOnClickListener(displayPwdListener);
        displayPwdLayout =inflate.findViewById(com.hihonor.hnid.R.id.display_pass_layout);
        displayPwdLayout.setOnClickListener(displayPwdListener);
        // Starts with the password hidden, in step with displayPwdListener's initial false state.
        DialogHelper2.togglePasswordVisibility(getActivity(), passwordEdit, displayPwdView, false);

        forgetPwdView = inflate.findViewById(com.hihonor.hnid.R.id.forget_pwd);
        forgetPwdView.setOnClickListener(forgetPwdListener);
        // The jump colour is applied only when BaseUtil.isMagic5() is false.
        if (!BaseUtil.isMagic5()) {
            forgetPwdView.setTextColor(getActivity().getResources().getColor(com.hihonor.hnid.R.color.CS_textview_jump_color));
        }
        // Must run after the views above are found, because setEditTextListener does nothing
        // unless both the name view and the password field exist.
        setEditTextListener(getActivity());
        dialog = new CustomAlertDialog(getActivity());
        // Touching outside the dialog does not close it, so the only ways out are the two buttons
        // and the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(inflate);
        // Here exit, join and quit all share the guardian title, as in resetView and
        // updateDisableView.
        if (fromChildModeExit || fromChildJoinGroup || fromChildQuitGroup) {
            dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_verify_parent_or_guardian_account));
        } else if (fromOpenChildMode) {
            dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_string_verify_parent_password_title));
        } else {
            dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_input_account_password));
        }
    }

    /*
     isaFromOtherLogin 参数
     */
    public final boolean isFromOtherLogin() {
        // Checks the login-source extras in a fixed order and returns true for the first one set.
        // With every extra absent, or after release has cleared the intent, it returns false.
        if (intent == null) {
            LogX.i(TAG, "isaFromOtherLogin intent is null", true);
            return false;
        }

        if (intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false)) {
            LogX.i(TAG, "click cancel mIsFromOnekeyLoginOrRegister: true", true);
            return true;
        }
        if (intent.getBooleanExtra("loginFromLoginOrRegister", false)) {
            LogX.i(TAG, "click cancel mIsFromSmsLoginOrRegister: true", true);
            return true;
        }
        if (intent.getBooleanExtra("loginFromSMS", false)) {
            LogX.i(TAG, "click cancel mIsFromLoginBySMS: true", true);
            return true;
        }
        if (intent.getBooleanExtra("loginFromFido", false)) {
            LogX.i(TAG, "click cancel mIsFromLoginByFido: true", true);
            return true;
        }
        if (intent.getBooleanExtra("loginFromQr", false)) {
            LogX.i(TAG, "click cancel mIsFromLoginByQr: true", true);
            return true;
        }
        if (intent.getBooleanExtra("loginFromAgreement", false)) {
            LogX.i(TAG, "click cancel mIsFromLoginAgreement: true", true);
            return true;
        }

        LogX.i(TAG, "click cancel other", true);
        return false;
    }

    /**
     * Returns true for the forgot-password request code whatever the result, so the caller treats
     * it as handled. Only RESULT_OK notifies the host, which leads to pwdObserver resetting the
     * locked dialog.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "requestCode: " + requestCode + " resultCode: " + resultCode, true);
        if (REQUEST_CODE_KILLER == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (pwdHost != null) {
                    pwdHost.notifyDataChanged(BREAK_CHAIN_FAILED_DIALOG);
                }

            }
            return true;
        }

        return false;
    }


    /**
     * Reads every extra before choosing a path. A missing userId, or a name that cannot be found,
     * cancels early. With the complete guardian triple it shows the dialog directly; otherwise it
     * requests user info first. The entry event and window resume run only on the paths that do
     * not cancel.
     */
    public final void onCreate() {
        LogX.i(TAG, "onCreate", true);

        //获取用户ID
        userId = intent.getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "mUserId is null", true);
            finishWithCancel();
            return;
        }

        userName = intent.getStringExtra("userName");
        // An empty or missing tokenType falls back to the default app id.
        tokenType = intent.getStringExtra("tokenType");
        if (TextUtils.isEmpty(tokenType)) {
            tokenType = HnAccountConstants.HNID_APPID;
        }

        //获取ISFROMCHOOSEACCOUNT标识
        fromChooseAccount = intent.getBooleanExtra(FROM_CHOOSEACCOUNT_TAG, false);
        siteId = intent.getIntExtra("siteId", 0);
        siteDomain = intent.getStringExtra("siteDomain");
        requestTokenType = intent.getStringExtra("requestTokenType");
        fromOpenChildMode = intent.getBooleanExtra(CHILD_MODE_FROM_RESULT, false);
        fromChildModeExit = intent.getBooleanExtra(CHILD_MODE_EXIT_FROM_RESULT, false);
        fromChildQuitGroup = intent.getBooleanExtra(CHILD_QUIT_GROUP, false);
        fromChildJoinGroup = intent.getBooleanExtra(CHILD_JOIN_GROUP, false);
        transId = intent.getStringExtra("transID");
        // The lookup happens only when the extra is absent; an empty userName from the intent is
        // kept as it is.
        if (userName == null) {
            HnAccount hnAccount = BaseUtil.getHnAccountByUserID(this.getActivity(), userId);
            if (hnAccount != null) {
                userName = hnAccount.getAccountName();
            }

            if (TextUtils.isEmpty(userName)) {
                finishWithCancel();
                return;
            }
        }

        topActivity = intent.getStringExtra("topActivity");

        guardianAccount = intent.getStringExtra("guardianaccount");
        guardianAnonymousAccount = intent.getStringExtra("guardianAcctAnonymous");
        guardianUserId = intent.getStringExtra("guardianUserid");
        // All three values must be non-null. Empty strings still count as present and skip the
        // user-info request.
        if ((guardianAccount != null) && (guardianUserId != null) && (guardianAnonymousAccount != null)) {
            showGuardianInfoDialog();
        } else {
            sendGetUserInfoRequest();
        }

        reportEvent("HNID_ENTRY_GUARD_PWD_ACTIVITY");
        onResume();
    }

    /**
     * release also runs onPause, so the window state set in onResume is undone here as well.
     */
    public void onDestroy() {
        dismissDialog();
        release();
    }

    public void onPause() {
        // Window state change for the activity's window, paired with onResume through
        // WindowHelper.
        LogX.i(TAG, "onPause", true);
        if (getActivity() != null) {
            WindowHelper.onWindowPause(getActivity().getWindow());
        }

    }

    /**
     * With no topActivity it ends with RESULT_OK and null data. Otherwise it relaunches that class
     * with FLAG_ACTIVITY_CLEAR_TOP and does not call finishWithResult, so no result is delivered
     * on this path.
     */
    public final void onRemoveAccountComplete() {
        LogX.i(TAG, "onRemoveAccountComplete", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        if (TextUtils.isEmpty(topActivity)) {
            LogX.i(TAG, "EuropeManageAgreementActivity mTopActivity is null", true);
            finishWithResult(Activity.RESULT_OK, null);
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(getActivity(), topActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LogX.i(TAG, "onLoginComplete :", true);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().startActivityForResult(intent, Activity.RESULT_OK);
        }
    }

    public void onResume() {
        // Called once at the end of onCreate; release calls the matching onPause.
        LogX.i(TAG, "onResume", true);
        if (getActivity() != null) {
            WindowHelper.onWindowResume(getActivity().getWindow());
        }

    }

    /**
     * Sends the event only when the cached user info has national code cn (case-insensitive);
     * otherwise it does nothing. It uses the application context, so it still works after the
     * activity is gone.
     */
    public final void reportEvent(String eventName) {
        LogX.i(TAG, "Report the chileMode event",true);
        UserInfo userInfo = HnIDMemCache.getInstance(context).getUserInfo();
        if (userInfo != null && "cn".equalsIgnoreCase(userInfo.getNationalCode())) {
            LogX.i(TAG, "Report the chileMode event",true);
            boolean isFromOobe = DataAnalyseUtil.isFromOOBE();
            String scene = AnaHelper.getScenceDes(isFromOobe, requestTokenType);
            HiAnalyticsUtil.getInstance().onEventReport(eventName, transId, scene, new String[]{activityName});
        }
    }

    /**
     * Undoes updateDisableView: hides the lock tip, shows the name, restores full alpha and
     * clickability, and enables the button only if text is present. Needs the views that
     * initDialog created.
     */
    public final void resetView() {
        LogX.i(TAG, "resetView", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        setDisabledState(View.GONE);
        setPwdSectionVisibility(View.VISIBLE);
        passwordEdit.setEnabled(true);
        passwordEdit.setAlpha(1F);
        displayPwdLayout.setClickable(true);
        displayPwdView.setAlpha(1F);
        if (confirmButton != null) {
            confirmButton.setText(android.R.string.ok);
            confirmButton.setEnabled(!TextUtils.isEmpty(passwordEdit.getText().toString()));// 修改主监护按钮置灰
        }
        if (dialog != null) {
            if (fromChildModeExit || fromChildJoinGroup || fromChildQuitGroup) {
                dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_verify_parent_or_guardian_account));
            } else if (fromOpenChildMode) {
                dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_string_verify_parent_password_title));
            } else {
                dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_input_account_password));
            }
        }
    }

    /**
     * Shows progress and runs GetUserInfo on the thread-pool scheduler. The answer comes back in
     * UserInfoRequestCallback, which either opens the dialog or finishes.
     */
    public final void sendGetUserInfoRequest() {
        LogX.i(TAG, "sendGetUserInfoRequest", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        if (progressHost != null) {
            progressHost.showProgressDialog(); //显示正在请求信息
        }

        int fromChoose = 0;
        if (fromChooseAccount) {
            fromChoose = 1;
        }
        UserInfoRequestCallback requestCallback = new UserInfoRequestCallback(getActivity());
        GetUserInfo.RequestValues requestValues;
        // From choose-account, the request gets the extra true argument; fromChoose is also 1 in
        // that case and 0 otherwise.
        if (fromChooseAccount) {
            //表明了当前请求是选择通道过来的
            requestValues = new GetUserInfo.RequestValues(userId, "1000",
                    3, fromChoose, true);
        } else {
            requestValues = new GetUserInfo.RequestValues(userId, "1000",
                    3, fromChoose);
        }
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(),
                requestValues, new RequestUseCaseCallback(requestCallback));
    }

    /**
     * Only the name view follows the argument; the password display layout is set visible in both
     * cases.
     */
    public final void setPwdSectionVisibility(int visible) {
        setViewVisibility(guardianNameView, visible);
        setViewVisibility(passwordDisplayLayout, View.VISIBLE);
    }

    /**
     * Adds both buttons with empty listeners so they exist, then replaces their click handling in
     * onShow. The observer stays registered from here until the dialog is dismissed. The back key
     * is routed like cancel, without the cancel analytics event.
     */
    public final void setDialogListeners() {
        LogX.i(TAG, "setDialogOnClickAndKeyListener", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getActivity().getText(android.R.string.cancel),
                new EmptyClickListener());
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getActivity().getText(android.R.string.ok),
                new EmptyClickListener());
        if (pwdHost != null) {
            pwdHost.registerObserver(pwdObserver);
        }

        // Applies the helper's secure-window and cutout settings before the dialog is shown.
        DialogHelper2.setDialogSecureWindow(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        if (managedDialogHost != null) {
            managedDialogHost.addManagedDialog(dialog);
        }

        // getButton returns real buttons only once the dialog exists, which is why the click
        // listeners are set when it is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                GuardianPwdChecker.this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(okClickListener);
                GuardianPwdChecker.this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(cancelClickListener);
            }
        });
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The dialog parameter hides the field, so this null check and dismiss act on the
                // dialog that received the key.
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    LogX.i(TAG, "mDeviceRenameDialog press the back key, return setting ui", true);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    //监听到返回键的监听的时候
                    if (!fromOpenChildMode && !fromChildModeExit && !fromChildJoinGroup && !fromChildQuitGroup) {
                        quitAccount();
                    } else {
                        finishWithResult(Activity.RESULT_CANCELED, null);
                    }
                }
                // Returning false lets the dialog's default key handling continue after this code
                // runs.
                return false;
            }
        });
        // Unregisters on every dismissal, whether from cancel, back or dismissDialog, so the host
        // never keeps a stale observer.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (pwdHost != null) {
                    pwdHost.unRegisterObserver(pwdObserver);
                }

            }
        });
    }

    /**
     * VISIBLE shows the lock tip, disables and dims the field and eye to 0.2, forces the
     * closed-eye icon and clears the text. GONE only re-enables the field, and resetView restores
     * the rest.
     */
    public final void setDisabledState(int status) {
        LogX.i(TAG, "setDisableVisible", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        // The tip becomes visible before the text is cleared. The Magic5 watcher's
        // afterTextChanged checks this visibility and returns early, so clearing does not trigger
        // a validation tip.
        setViewVisibility(overtimeTipView, status);
        overtimeTipView.setText(getActivity().getString(com.hihonor.hnid.R.string.hnid_string_password_error_toomany,
                24));
        if (status == View.VISIBLE) {
            passwordEdit.setEnabled(false);
            passwordEdit.setAlpha(0.2f);
            displayPwdView.setAlpha(0.2f);
            displayPwdView.setBackground(HnIdResUtil.getEyeClosedIcon(context));
            displayPwdLayout.setClickable(false);
            passwordEdit.setText(null);
        } else {
            passwordEdit.setEnabled(true);
        }
    }

    /**
     * The watcher is not kept in a field; any connection to the field happens in the
     * PasswordStyleAdapter constructor. Only the BaseUtil.isMagic5() branch adds the live
     * special-symbol checks.
     */
    public final void setEditTextListener(Context context) {
        if (guardianNameView != null && passwordEdit != null) {
            passwordEdit.requestFocus();
            if (!BaseUtil.isMagic5()) {
                new PasswordEditWatcher(context, passwordEdit) {
                };
            } else {
                new PasswordEditWatcher(context, passwordEdit) {

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (getActivity() == null) {
                            LogX.i(TAG, "Activity==null", true);
                            return;
                        }

                        // 冻结提示可见时不再校验
                        if (overtimeTipView != null && overtimeTipView.getVisibility() == View.VISIBLE) {
                            return;
                        }

                        // The superclass trims the text before the character check runs on the
                        // result.
                        deleteExtraText(s);

                        if (textView != null) {
                            if (!StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                                DialogHelper2.setErrorTip(getActivity().getString(com.hihonor.hnid.R.string.CS_error_have_special_symbol), passwordErrorLayout);
                            } else {
                                // An allowed text clears the tip, so a later checkParams is not
                                // blocked by an old symbol error.
                                DialogHelper2.setErrorTip("", passwordErrorLayout);
                            }
                        }
                    }

                    @Override
                    public void onFocusChangeCheck(View view, boolean b) {
                        // On focus change a tip is only added, never cleared, so it stays until
                        // the next text change.
                        if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString()) && getActivity() != null) { // 密码有误，显示相应Tip
                            DialogHelper2.setErrorTip(getActivity().getString(com.hihonor.hnid.R.string.CS_error_have_special_symbol), passwordErrorLayout);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        super.onTextChanged(s, start, before, count);
                    }
                };
            }
        } else {
            LogX.i(TAG, "setEditTextListener error, mGuardianAccountName or mPwdEdit is null", true);
        }
    }

    /**
     * siteId 0 from a missing extra is never sent on its own, because the site is set only when
     * siteDomain is non-empty.
     */
    public final void setRequestDomain(HttpRequest request) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (fromChooseAccount) {
            request.setFromChooseAccount(true);
        }

        // 若SiteDomain为空，则不设置站点信息
        if (!TextUtils.isEmpty(siteDomain)) {
            request.setGlobalSiteId(siteId, siteDomain);
        }
    }

    public final void setViewVisibility(View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }


    /**
     * Order matters: initDialog creates the views, setDialogListeners must come before reading the
     * positive button, and resetView then needs confirmButton to set its first enabled state. The
     * text watcher is attached last.
     */
    public final void showGuardianInfoDialog() {
        LogX.i(TAG, "showGrandInfoDialog", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        initDialog();
        // The anonymous guardian account is passed through BaseUtil.handleReverseOrderValue before
        // it goes into the prompt.
        String strGuardianAcct = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), guardianAnonymousAccount);
        String guardianStr = "";
        // The prompt checks exit, then open, join and quit, and the first flag set wins. The title
        // in initDialog groups exit, join and quit ahead of open, so with exit and open both set
        // the title and the prompt both follow exit.
        if (fromChildModeExit) {
            guardianStr = getActivity().getString(com.hihonor.hnid.R.string.hnid_exit_child_account_verify_parent_or_guardian_account, strGuardianAcct);
        } else if (fromOpenChildMode) {
            guardianStr = getActivity().getString(com.hihonor.hnid.R.string.hnid_string_child_mode_input_password2_zj,
                    BaseUtil.getBrandString(getActivity()), strGuardianAcct);
        } else if (fromChildJoinGroup) {
            guardianStr = getActivity().getString(com.hihonor.hnid.R.string.hnid_familygrp_join_verify_parent_or_guardian_account, strGuardianAcct);
        } else if (fromChildQuitGroup) {
            guardianStr = getActivity().getString(com.hihonor.hnid.R.string.hnid_familygrp_quit_verify_parent_or_guardian_account, strGuardianAcct);
        } else {
            guardianStr = getActivity().getString(com.hihonor.hnid.R.string.hnid_string_input_password_to_verify_parent_indentity_zj, strGuardianAcct);
        }

        guardianNameView.setText(guardianStr);
        setDialogListeners();
        // AlertDialog.getButton returns null until the dialog has been created, so this read must
        // follow setDialogListeners.
        confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        resetView();

        // On each edit the button is enabled exactly when the text is non-empty, and the tip is
        // cleared. After a wrong-password tip, typing re-enables confirm.
        new TextEditStyleAdapter(passwordEdit){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (passwordEdit != null && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                //清空错误信息，否则之前错误的提示信息无法离开
                DialogHelper2.setErrorTip("", passwordErrorLayout);
            }
        };
    }

    /**
     * Locks the dialog after a verify failure. Setting the host's refresh flag is what lets
     * pwdObserver call resetView once the forgot-password flow returns OK. The keyboard is hidden
     * first because the field is about to be disabled.
     */
    public final void updateDisableView() {
        LogX.i(TAG, "updateDisableView", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        if (passwordEdit != null) {
            DialogHelper2.hideSoftInput(getActivity(), passwordEdit.getWindowToken());
        }

        if (pwdHost != null) {
            pwdHost.setRefreshPwdDialog(pwdObserver, true);
        }

        setPwdSectionVisibility(View.GONE);
        if (passwordEdit != null) {
            setDisabledState(View.VISIBLE);
        }

        //修改主监护按钮置灰
        if (confirmButton != null) {
            confirmButton.setEnabled(false);
        }

        if (dialog != null) {
            if (fromChildModeExit || fromChildJoinGroup || fromChildQuitGroup) {
                dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_verify_parent_or_guardian_account));
            } else if (fromOpenChildMode) {
                dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_string_verify_parent_password_title));
            } else {
                dialog.setTitle(getActivity().getString(com.hihonor.hnid.R.string.hnid_input_account_password));
            }
        }
    }

    /**
     * Shows progress, has the host build the request from the guardian user id and encrypted
     * password, applies site and choose-account settings, and queues it on RequestAgent. The
     * result comes back in PasswordVerifyCallback.
     */
    public final void verifyPassword(String account, String guardianUserId, String passwd) {
        LogX.i(TAG, "verifyPassword", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }
        LogX.i(TAG, "start verifyPassword.", true);
        String kType = "1";

        if (progressHost != null) {
            progressHost.showProgressDialog(getActivity().getString(com.hihonor.hnid.R.string.CS_verify_waiting_progress_message));
        }
        if (pwdHost != null) {
            PasswordVerifyCallback requestCallback = new PasswordVerifyCallback(getActivity());
            HttpRequest request = pwdHost.buildVerifyRequest(getActivity(), guardianUserId, tokenType, passwd, kType, authType, siteId, "", requestTokenType);
            setRequestDomain(request);

            RequestTask task = new RequestTask.Builder(getActivity(), request,
                    requestCallback).build();
            RequestAgent.get(getActivity()).addTask(task);
        }
    }

    /**
     * A public key is fetched before each verification attempt. If the fetch fails, only an error
     * dialog is shown through the callback, so the password dialog stays open for a retry.
     */
    public final void verifyPasswordOnClick() {
        LogX.i(TAG, "enter verifyPasswordOnClick.", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        PublicKeyUtils publicKeyUtils = PublicKeyUtils.getInstance(getActivity().getApplicationContext());
        publicKeyUtils.getPublicKeyFromServer(new RequestCallback(getActivity()) {
            @Override
            public void onSuccess(Bundle param) {
                //请求成功后响应响应的请求
                LogX.i(TAG, "get key onSuccess.", true);
                verifyPasswordAfterCheckPublicKey();
            }


            @Override
            public void onFail(Bundle param) {
                LogX.i(TAG, "get key onFail.", true);
                if (resultCallback != null) {
                    resultCallback.showErrorDialog(
                            com.hihonor.hnid.R.string.CS_ERR_for_cannot_conn_service_retry, com.hihonor.hnid.R.string.CS_i_known);
                }
            }

        });
    }

    /**
     * Runs after the key fetch succeeds. A failed checkParams stops here with no event. The OK
     * event is reported once validation passes, even when encryption returns null and no request
     * is sent.
     */
    public final void verifyPasswordAfterCheckPublicKey() {
        LogX.i(TAG, "enter verifyPasswordOnClickAfterCheckPublicKey.", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null", true);
            return;
        }

        if (!checkParams()) {
            return;
        }

        PublicKeyManager publicKeyManager = PublicKeyManager.getInstance(getActivity().getApplicationContext());
        encryptedPassword = publicKeyManager.encryptPassword(passwordEdit.getText().toString());
        if (encryptedPassword != null) {
            verifyPassword(guardianAccount, guardianUserId, encryptedPassword);

        } else {
            LogX.w(TAG, "mPasswdEnc is null err", true);
        }
        reportEvent("HNID_CLICK_GUARD_PWD_ACTIVITY_OK");
    }


    /**
     * Base for the two request callbacks. Success with a non-null bundle dismisses progress.
     * Failure with a non-null bundle goes to showRequestFailedDialog but does not dismiss
     * progress, which the subclasses do themselves.
     */
    public class ForegroundRequestCallback extends RequestCallback {
        public ForegroundRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle param) {
            if (param == null) {
                return;
            }
            LogX.i(TAG, "dispose Success msg ", true);
            if (progressHost != null) {
                progressHost.dismissProgressDialog();
            }

        }

        @Override
        public void onFail(Bundle param) {
            if (param == null) {
                LogX.i(TAG, "ForegroundRequestCallback onFail bundle is null", true);
                return;
            }

            if (resultCallback != null) {
                resultCallback.showRequestFailedDialog(param);
            }

        }
    }

    /**
     * Host for the dialog. Besides the INotifier registration and notification used here, it
     * builds the verify request and keeps a refresh flag for each observer.
     */
    public interface PwdDialogHost extends INotifier {
        HttpRequest buildVerifyRequest(Context context, String userId, String tokenType, String password, String kType,
                                       int authType, int siteId, String extraParam, String requestTokenType);

        boolean getRefreshPwdDialog(IObserver observer);

        void setRefreshPwdDialog(IObserver observer, boolean refresh);
    }

    /**
     * Receives the one final result from finishWithResult, plus resource-id and failure-bundle
     * requests for dialogs.
     */
    public interface ResultCallback2 {
        void onResult(int resultCode, Intent data);

        void showErrorDialog(int messageId, int buttonTextId);

        void showRequestFailedDialog(Bundle bundle);
    }

    /**
     * Handles the password-verify response. Success goes through buildVerifyExtras and
     * onVerifySuccess. A failure may first update the dialog inline, then is normally forwarded.
     */
    public class PasswordVerifyCallback extends ForegroundRequestCallback {

        public PasswordVerifyCallback(Context context) {
            super(context);
        }

        /**
         * The superclass dismisses progress before the keyboard is hidden and the result is built
         * from the response bundle.
         */
        @Override
        public void onSuccess(Bundle param) {
            LogX.i(TAG, "onSuccess", true);
            super.onSuccess(param);
            if (passwordEdit != null) {
                DialogHelper2.hideSoftInput(getActivity(), passwordEdit.getWindowToken());
            }

            onVerifySuccess(buildVerifyExtras(param));
        }

        @Override
        public void onFail(Bundle param) {
            if (progressHost != null) {
                progressHost.dismissProgressDialog();
            }
            if (param == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }

            // The codes are checked only when the server answered with an error status. A
            // transport failure skips straight to adding site information.
            boolean isRequestSuccess = param.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = param.getParcelable("requestError");
            if (isRequestSuccess && errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                // These three codes show the inline login-password tip, disable confirm and select
                // the text for retyping. They then still reach the forwarding below, so a failure
                // dialog is requested as well.
                if (70002003 == errorCode || 70002057 == errorCode || 70001201 == errorCode) {
                    if (getActivity() == null) {
                        LogX.i(TAG, "Activity==null", true);
                        return;
                    }

                    String errorMsg = getActivity().getString(com.hihonor.hnid.R.string.CS_error_login_pwd_message);
                    DialogHelper2.setErrorTip(errorMsg, passwordErrorLayout);
                    confirmButton.setEnabled(false);
                    passwordEdit.selectAll();
                } else if (70002058 == errorCode) {
                    // This code locks the dialog through updateDisableView, then also falls
                    // through to forwarding.
                    updateDisableView();
                } else { // 其他错误信息
                    // Any other server code is forwarded without the site domain or choose-account
                    // flag added.
                    super.onFail(param);
                    return;
                }
            }

            // Added so the failure dialog can take the site and choose-account context into
            // account.
            param.putString("siteDomain", siteDomain);
            param.putBoolean(FROM_CHOOSEACCOUNT_TAG, fromChooseAccount);
            super.onFail(param);
        }
    }

    /**
     * Decides from the fetched user info whether a guardian check is needed at all.
     */
    public class UserInfoRequestCallback extends ForegroundRequestCallback {

        public UserInfoRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle params) {
            super.onSuccess(params);
            LogX.i(TAG, "onSuccess", true);
            if (params == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            //将数据转换为userInfo格式定义的信息

            UserInfo userInfo = params.getParcelable("userInfo");
            // All three guardian values must be non-null; any null one is treated as a non-child
            // account.
            if (userInfo != null) {
                guardianUserId = userInfo.getGuardianUserID();
                guardianAccount = userInfo.getGuardianAccount();
                guardianAnonymousAccount = userInfo.getGuardianAcctAnonymous();
                if ((guardianAccount != null) && (guardianAnonymousAccount != null) && (guardianUserId != null)) {
                    LogX.i(TAG, "this account is child account", true);
                    showGuardianInfoDialog();
                    return;
                }

            }

            //父母账号,返回一个信息
            LogX.i(TAG, "this account is  not child account", true);
            // No guardian means nothing to check: the flow ends with RESULT_OK and
            // isChildrenAccount=false.
            Intent intent = new Intent();
            intent.putExtra("isChildrenAccount", false);
            finishWithResult(Activity.RESULT_OK, intent);
        }

        @Override
        public void onFail(Bundle params) {
            if (progressHost != null) {
                progressHost.dismissProgressDialog();
            }

            LogX.i(TAG, "getUserInfo fail", true);
            // Flags the forwarded bundle with finishActivity, and separately shows the dialog
            // whose confirm leads to quitAccount.
            params.putBoolean("finishActivity", true);
            DialogHelper2.showDialogSafely(buildFailFinishDialog());
            super.onFail(params);
        }
    }

    /**
     * Thin subclass that makes PasswordStyleAdapter available here. When BaseUtil.isMagic5() is
     * false, setEditTextListener uses it without overrides; otherwise it uses it with extra
     * checks.
     */
    public static class PasswordEditWatcher extends PasswordStyleAdapter {
        public PasswordEditWatcher(Context context, HwEditText hwEditText) {
            super(context, hwEditText);
        }
    }

}
