/*
 * Shows a password re-verification dialog for an account that is already signed in, and reports
 * the outcome to the hosting activity. newInstance packs the account and request parameters into
 * fragment arguments, and onCreateDialog reads them back and builds an AlertDialog with a password
 * field and confirm, cancel and logout buttons. Confirm checks the input, fetches a public key
 * from the server, encrypts the password and queues a verify request. A success hands the response
 * bundle to the activity's PasswordDialogListener; a failure maps the error code to an inline
 * error, a locked state, or an ItemInfo event posted on HnEventBus. A ForgetPwdNotifier observer
 * is registered while the dialog exists, so a locked dialog can be unlocked when the notifier
 * reports code 1001.
 */
package com.hihonor.hnid.ui.common.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PasswordDialogListener;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ItemInfo;
import com.ixdario.fido.asmapi.UidVerifyPasswordV2Request;
import com.hihonor.eventbus.HnEventBus;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ThirdPartyAppChecker;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseDialogFragment;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.util.HnCloudHelper;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LoginLevelPwdFragment extends BaseDialogFragment {
    /**
     * Keys of the argument bundle. buildArgsBundle and onCreateDialog also use literal keys that
     * have no constant, so both methods must change together.
     */
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_REQ_CLIENT_TYPE = "reqClientType";
    private static final String KEY_SRC = "src";
    private static final String KEY_START_WAY = "startWay";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_USER_ID = "userId";
    private static final String TAG = "LoginLevelPwdFragment";
    private Button cancelButton;
    private Button exitAccountButton;
    private AlertDialog mDialog;
    private PasswordDialogListener mListener;
    private Button okButton;
    /**
     * Controls whether the logout button is shown. onCreateDialog defaults it to true when the
     * argument is absent, and OTA mode hides the button whatever this holds.
     */
    private boolean showExitBtn;
    private String source;
    /**
     * These field initializers only survive when getArguments() returns null. Otherwise
     * onCreateDialog overwrites every field with the bundle value, and a missing int key reads as
     * 0.
     */
    private String mUserId = "";
    private String mUserName = "";
    private int mSiteId = 0;
    private int mReqClientType = 7;
    private String mAppId = HnAccountConstants.HNID_APPID;
    private int mStartWay = 3;
    private String mCallPackage;
    private String mTransID;
    private String mTokenType;
    /**
     * isDisplay starts false to match the hidden state that createPwdDialog sets, and it flips on
     * each click. The null check guards against clicks arriving before dialogFindView has run.
     */
    private View.OnClickListener mDisplayPasswordListener = new View.OnClickListener() {
        private boolean isDisplay = false;

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (LoginLevelPwdFragment.this.mDisplayPwd == null) {
                LogX.i(LoginLevelPwdFragment.TAG, "mDisplayPwd is null", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            this.isDisplay = !this.isDisplay;
            DialogHelper2.togglePasswordVisibility(LoginLevelPwdFragment.this.getmActivity(), LoginLevelPwdFragment.this.mPwdEdit, LoginLevelPwdFragment.this.mDisplayPwd, this.isDisplay);
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Reacts only to notification 1001, and only while the notifier holds the refresh flag for
     * this observer; updateDisableView sets that flag. The flag is cleared before resetView, so a
     * repeated notification does not reset the view twice.
     */
    private IObserver pwdObserver = new IObserver() {

        @Override
        public void onDataChanged(int num) {
            if (1001 == num) {
                LogX.i(LoginLevelPwdFragment.TAG, "----pwdObserver", true);
                if (ForgetPwdNotifier.getInstance().getRefreshPwdDialog(LoginLevelPwdFragment.this.pwdObserver)) {
                    LogX.i(LoginLevelPwdFragment.TAG, "----resetView", true);
                    ForgetPwdNotifier.getInstance().setRefreshPwdDialog(LoginLevelPwdFragment.this.pwdObserver, false);
                    LoginLevelPwdFragment.this.resetView();
                }
            }
        }
    };
    /**
     * Installed on the positive button after the dialog is shown, replacing AlertDialog's default
     * handler. The dialog therefore stays open while the asynchronous verification runs, and
     * verifyPassword is reached only when checkParams passes.
     */
    private View.OnClickListener mOkButtonClick = new View.OnClickListener() {

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(LoginLevelPwdFragment.TAG, " PositiveButton onClick", true);
            if (!LoginLevelPwdFragment.this.checkParams()) {
                LogX.i(LoginLevelPwdFragment.TAG, "checkParams failed", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LoginLevelPwdFragment.this.verifyPassword();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    private HwTextView mAccountNameEdit;
    private HwTextView mAccountNameTips;
    private HwTextView mContent;
    private HwTextView mDisableTextView;
    private HwTextView mDisplayPwd;
    private HwErrorTipTextLayout mHnErrorTipTextLayout;
    private HwEditText mPwdEdit;
    private HwTextView mSimChangeTips;
    private FrameLayout password_display_layout;
    /**
     * Hides the keyboard and drops focus before leaving the dialog. When child mode is on and a
     * parent-confirmation intent exists, the activity is started for result with request code 8232
     * and logout is left to that result. Otherwise the flow goes straight to extHnCloud.
     */
    private View.OnClickListener mExitButtonClick = new View.OnClickListener() {

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            TextUtils.isEmpty(LoginLevelPwdFragment.this.mUserId);
            LogX.i(LoginLevelPwdFragment.TAG, " ExitAccount HwButton onClick", true);
            DialogHelper2.hideSoftInput(LoginLevelPwdFragment.this.getActivity(), LoginLevelPwdFragment.this.mPwdEdit.getWindowToken());
            LoginLevelPwdFragment.this.mPwdEdit.clearFocus();
            if (ThirdPartyAppChecker.isChildModeEnabled(LoginLevelPwdFragment.this.getmActivity())) {
                Intent parentControlConfirmPasswordIntent = ThirdPartyAppChecker.getParentControlConfirmPasswordIntent(LoginLevelPwdFragment.this.getmActivity());
                if (parentControlConfirmPasswordIntent != null) {
                    LoginLevelPwdFragment.this.getmActivity().startActivityForResult(parentControlConfirmPasswordIntent, 8232);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            LoginLevelPwdFragment.this.extHnCloud();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * The cancel button uses the same listener-or-finish fallback as onCancel, so a host that is
     * not a PasswordDialogListener is simply finished.
     */
    private View.OnClickListener mCancelButtonClick = new View.OnClickListener() {

        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(LoginLevelPwdFragment.TAG, " NegativeButton onClick", true);
            DialogHelper2.hideSoftInput(LoginLevelPwdFragment.this.getActivity(), LoginLevelPwdFragment.this.mPwdEdit.getWindowToken());
            if (LoginLevelPwdFragment.this.mListener != null) {
                LoginLevelPwdFragment.this.mListener.onCancel();
            } else {
                LogX.i(LoginLevelPwdFragment.TAG, " mListener is null", true);
                LoginLevelPwdFragment.this.getmActivity().finish();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Cleared by dismissPermissionTipDialog during onDestroy, so no tip dialog outlives the
     * fragment.
     */
    private AlertDialog permissionTipDialog = null;

    /**
     * Builds and shows the dialog. The order matters: view lookup must come before the listeners
     * and text, and buttons are fetched only after the dialog is shown, because AlertDialog
     * creates them then. The builder is given null button listeners, and custom click listeners
     * are attached afterwards, so a press does not auto-dismiss the dialog.
     */
    private Dialog createPwdDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_verifypwd, null);
        HwTextView forgetPwdView = (HwTextView) dialogView.findViewById(R.id.forget_pwd);
        forgetPwdView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (LoginLevelPwdFragment.this.mListener != null) {
                    LoginLevelPwdFragment.this.mListener.onForgetPwd();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialogFindView(dialogView);
        HwTextView accountNameEdit = this.mAccountNameEdit;
        if (accountNameEdit != null) {
            accountNameEdit.setTextDirection(6);
        }
        // The raw username is passed through the display-name helpers before it is shown, so the
        // visible text is the formatted account name.
        initAccountName(StringUtil.formatAccountDisplayName(BaseUtil.getDisplayAccountName(getmActivity().getApplicationContext(), this.mUserName), true));
        // Forces the hidden-password state, keeping it in step with the display listener's
        // isDisplay starting at false.
        DialogHelper2.togglePasswordVisibility(getmActivity(), this.mPwdEdit, this.mDisplayPwd, false);
        this.mPwdEdit.setHint(R.string.CS_old_pwd);
        setEditTextListener(context);
        AlertDialog.Builder alertDialogBuilder = getAlertDialogBuilder(context, dialogView, 17039370);
        // OTA mode swaps the title; the same check further down changes the body text and buttons.
        if (DataAnalyseUtil.isFromOTA()) {
            alertDialogBuilder.setTitle(getResources().getString(R.string.hnid_account_safety_security_verify));
        } else {
            alertDialogBuilder.setTitle(getResources().getString(R.string.hnid_identity_dialog_title));
        }
        alertDialogBuilder.setPositiveButton(17039370, null);
        alertDialogBuilder.setNeutralButton(17039360, null);
        alertDialogBuilder.setNegativeButton(R.string.CS_logout_account, null);
        AlertDialog dialog = alertDialogBuilder.create();
        this.mDialog = dialog;
        // Must run before getButton, which returns null until the dialog has been created and
        // shown.
        showDiaglogWithoutNaviBar(dialog);
        this.okButton = (Button) this.mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        this.exitAccountButton = (Button) this.mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        this.cancelButton = (Button) this.mDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        this.okButton.setOnClickListener(this.mOkButtonClick);
        this.exitAccountButton.setOnClickListener(this.mExitButtonClick);
        this.cancelButton.setOnClickListener(this.mCancelButtonClick);
        // Window flags are applied after show, once the dialog has a window.
        DialogHelper2.setDialogSecureWindow(this.mDialog);
        this.mDialog.setCanceledOnTouchOutside(false);
        DialogHelper2.enableDialogCutoutMode(this.mDialog);
        this.mDialog.getWindow().setSoftInputMode(5);
        // The adapter enables confirm only when the field is non-empty, so the button starts
        // disabled here.
        initPwdEditStyleAdapter();
        this.okButton.setEnabled(false);
        Button button = this.exitAccountButton;
        // The exit button is gone by default and visible only when showExitBtn is true.
        int exitButtonVisibility = 8;
        if (this.showExitBtn) {
            exitButtonVisibility = 0;
        }
        button.setVisibility(exitButtonVisibility);
        // Puts the views into the unlocked state and re-evaluates the confirm button against the
        // current text.
        resetView();
        // OTA mode overrides the earlier setup: the exit button is hidden even when showExitBtn is
        // true, the forget-password link gets new text and its own layout, and cancel is
        // relabelled.
        if (DataAnalyseUtil.isFromOTA()) {
            this.mContent.setText(R.string.hnid_finddevice_ota_safety_security_verify);
            this.exitAccountButton.setVisibility(View.GONE);
            forgetPwdView.setText(R.string.hnid_forget_password_new);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 5;
            forgetPwdView.setLayoutParams(layoutParams);
            TextView textView = this.cancelButton;
            if (textView != null) {
                textView.setText(getResources().getString(R.string.pf_tips_start_not_now));
            }
        }
        return this.mDialog;
    }

    /**
     * Assigns every view field that the rest of the class dereferences without null checks, so it
     * must run before setEditTextListener, initPwdEditStyleAdapter and resetView.
     */
    private void dialogFindView(View view) {
        this.mContent = (HwTextView) view.findViewById(R.id.hnid_identity_content);
        this.mDisplayPwd = (HwTextView) view.findViewById(R.id.display_pass);
        this.password_display_layout = (FrameLayout) view.findViewById(R.id.password_display_layout);
        this.mHnErrorTipTextLayout = (HwErrorTipTextLayout) view.findViewById(R.id.password_error);
        this.mDisableTextView = (HwTextView) view.findViewById(R.id.error_overtime_tip_5);
        this.mDisplayPwd.setOnClickListener(this.mDisplayPasswordListener);
        this.mAccountNameEdit = (HwTextView) view.findViewById(R.id.user_name);
        this.mAccountNameTips = (HwTextView) view.findViewById(R.id.account_tips);
        this.mSimChangeTips = (HwTextView) view.findViewById(R.id.sim_change_tips);
        this.mPwdEdit = (HwEditText) view.findViewById(R.id.input_password);
    }

    private void dismissPermissionTipDialog() {
        Dialog dialog = this.permissionTipDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.permissionTipDialog = null;
        }
    }

    /**
     * Gates confirm. It returns false for a missing or empty password, and for text with
     * disallowed characters (after showing that error). It also returns false while any error is
     * still displayed: after a wrong-password error, for example, it blocks until a text change
     * clears the error through the adapter.
     */
    private boolean checkParams() {
        HwEditText hwEditText = this.mPwdEdit;
        if (hwEditText == null || hwEditText.getText() == null || TextUtils.isEmpty(this.mPwdEdit.getText().toString())) {
            return false;
        }
        if (!StringCommonUtil.isAllInuptAllowed(this.mPwdEdit.getText().toString())) {
            setInputEditError(getString(R.string.CS_error_have_special_symbol));
            return false;
        } else if (TextUtils.isEmpty(this.mHnErrorTipTextLayout.getError())) {
            return true;
        } else {
            LogX.i(TAG, "the password has error", true);
            return false;
        }
    }

    /**
     * Locks the dialog after too many attempts. It hides the keyboard, disables and dims the field
     * and the show-password toggle, clears the text, and shows a tip formatted with the count 3.
     * Setting the refresh flag lets pwdObserver call resetView later.
     */
    private void updateDisableView() {
        HwTextView hwTextView = this.mAccountNameEdit;
        if (hwTextView != null) {
            DialogHelper2.hideSoftInput(getmActivity(), hwTextView.getWindowToken());
        }
        ForgetPwdNotifier.getInstance().setRefreshPwdDialog(this.pwdObserver, true);
        setViewVisible(this.mDisableTextView, 0);
        this.mPwdEdit.setEnabled(false);
        this.mPwdEdit.setAlpha(0.2f);
        this.mPwdEdit.setText((CharSequence) null);
        this.mDisplayPwd.setClickable(false);
        this.mDisplayPwd.setAlpha(0.2f);
        this.mDisableTextView.setText(getString(R.string.hnid_string_password_error_toomany, new Object[]{3}));
        Button button = this.okButton;
        if (button != null) {
            button.setEnabled(false);
        }
    }

    /**
     * Verification is two-step: first a public key is fetched from the server, and only on success
     * is the password encrypted and sent. A key failure goes through the same pwdVerifyFailed path
     * as a rejected password.
     */
    private void verifyPassword() {
        LogX.i(TAG, "verifyPassword", true);
        PublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext()).getPublicKeyFromServer(new RequestCallback(this.mActivity) {

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(LoginLevelPwdFragment.TAG, "get key onSuccess.", true);
                LoginLevelPwdFragment.this.verifyPasswordAfterCheckPublicKey();
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(LoginLevelPwdFragment.TAG, "get key onFail.", true);
                LoginLevelPwdFragment.this.pwdVerifyFailed(bundle);
            }
        });
    }

    /**
     * The password is encrypted and an event with code 2 is posted before the detached check. A
     * detached fragment therefore still emits that event but sends no request.
     */
    private void verifyPasswordAfterCheckPublicKey() {
        LogX.i(TAG, "verifyPasswordAfterCheckPublicKey", true);
        String encryptPassword = PublicKeyManager.getInstance(ApplicationContext.getInstance().getContext()).encryptPassword(this.mPwdEdit.getText().toString());
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setCode(2);
        HnEventBus.getDefault().post(itemInfo);
        if (isDetached()) {
            LogX.i(TAG, "verifyPasswordAfterCheckPublicKey activity finish return", true);
            return;
        }
        LogX.i(TAG, "need checkPassword：UIDVerifyPasswordRequest", true);
        // A start way of 21 sends scene "3" instead of "1".
        UidVerifyPasswordV2Request request = new UidVerifyPasswordV2Request(getmActivity(), this.mUserId, getmActivity().getPackageName(), encryptPassword, this.mReqClientType, this.mTokenType, this.mStartWay == 21 ? "3" : "1", null);
        // The site id travels on the request itself, not in the constructor.
        request.setGlobalSiteId(this.mSiteId);
        // Passes the encrypted password to the callback so a success can forward it without
        // re-encrypting.
        RequestAgent.get(getmActivity()).addTask(new RequestTask.Builder(getmActivity(), request, new UIDVerifyPasswordCallback(getmActivity(), encryptPassword)).build());
    }

    /**
     * Keeps the encrypted password for the success path. Both outcomes post an event with code 3
     * before handling, so listeners see code 2 when the request starts and code 3 when it ends.
     */
    public class UIDVerifyPasswordCallback extends RequestCallback {
        private String mPwd;

        public UIDVerifyPasswordCallback(Context context, String encryptedPassword) {
            super(context);
            this.mPwd = encryptedPassword;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(LoginLevelPwdFragment.TAG, "UIDVerifyPasswordCallback -- onSuccess", true);
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setCode(3);
            HnEventBus.getDefault().post(itemInfo);
            LoginLevelPwdFragment.this.pwdVerifySuccessed(bundle, this.mPwd);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.e(LoginLevelPwdFragment.TAG, "UIDVerifyPasswordCallback -- onFail", true);
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setCode(3);
            HnEventBus.getDefault().post(itemInfo);
            LoginLevelPwdFragment.this.pwdVerifyFailed(bundle);
        }
    }

    /**
     * Dismisses the dialog, then notifies the listener. The encrypted password is added to the
     * bundle under "password" only when the bundle is non-null. It is always stored in
     * ApplicationContext when a listener exists. With no listener, the dialog closes and nothing
     * else happens.
     */
    private void pwdVerifySuccessed(Bundle bundle, String encryptedPassword) {
        LogX.i(TAG, "pwdVerifySuccessed", true);
        AlertDialog alertDialog = this.mDialog;
        if (alertDialog != null) {
            DialogHelper2.resetDialogShowing(alertDialog, true);
            this.mDialog.dismiss();
        }
        if (this.mListener != null) {
            if (bundle != null) {
                bundle.putString("password", encryptedPassword);
            }
            ApplicationContext.getInstance().setmPasswordForSim(encryptedPassword);
            this.mListener.onPwdSuccess(bundle);
        }
    }

    /**
     * Needs both the account name view and the password field, and logs and returns otherwise. The
     * adapter instances are never stored, so they take effect only through what their constructors
     * do. Only the isMagic5 branch overrides the validation callbacks.
     */
    private void setEditTextListener(Context context) {
        HwEditText hwEditText;
        if (this.mAccountNameEdit == null || (hwEditText = this.mPwdEdit) == null) {
            LogX.i(TAG, "setEditTextListener error, editText is null", true);
            return;
        }
        hwEditText.requestFocus();
        if (!BaseUtil.isMagic5()) {
            new LoginLevelPwdDialogStyleAdapter(context, this.mPwdEdit) {
            };
        } else {
            new LoginLevelPwdDialogStyleAdapter(context, this.mPwdEdit) {

                @Override
                public void onFocusChangeCheck(View view, boolean hasFocus) {
                    EditText editText = this.textView;
                    if (editText != null && !StringCommonUtil.isAllInuptAllowed(editText.getText().toString())) {
                        LoginLevelPwdFragment.this.setInputEditError(LoginLevelPwdFragment.this.getString(R.string.CS_error_have_special_symbol));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Trims the text first, then validates. The error is cleared only when the
                    // lockout tip is not visible, so the too-many-attempts state is not hidden by
                    // typing.
                    deleteExtraText(editable);
                    if (this.textView != null) {
                        if (!StringCommonUtil.isAllInuptAllowed(this.textView.getText().toString())) {
                            LoginLevelPwdFragment.this.setInputEditError(LoginLevelPwdFragment.this.getString(R.string.CS_error_have_special_symbol));
                        } else if (LoginLevelPwdFragment.this.mDisableTextView == null || LoginLevelPwdFragment.this.mDisableTextView.getVisibility() != View.VISIBLE) {
                            LoginLevelPwdFragment.this.setInputEditError(null);
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }
            };
        }
    }

    private void initAccountName(String accountName) {
        this.mAccountNameEdit.setText(accountName);
    }

    /**
     * On each text change while the lockout tip is hidden, clears the error and enables confirm
     * only for non-empty text. During lockout it does nothing, so confirm stays disabled.
     */
    private void initPwdEditStyleAdapter() {
        new TextEditStyleAdapter(this.mPwdEdit) {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (LoginLevelPwdFragment.this.mDisableTextView == null || LoginLevelPwdFragment.this.mDisableTextView.getVisibility() != View.VISIBLE) {
                    LoginLevelPwdFragment.this.setInputEditError(null);
                    if (LoginLevelPwdFragment.this.mPwdEdit == null || TextUtils.isEmpty(LoginLevelPwdFragment.this.mPwdEdit.getText().toString())) {
                        LoginLevelPwdFragment.this.okButton.setEnabled(false);
                    } else {
                        LoginLevelPwdFragment.this.okButton.setEnabled(true);
                    }
                }
            }
        };
    }

    /**
     * Adds no behavior of its own; it gives setEditTextListener a named type to subclass
     * anonymously.
     */
    public class LoginLevelPwdDialogStyleAdapter extends PasswordStyleAdapter {
        public LoginLevelPwdDialogStyleAdapter(Context context, HwEditText hwEditText) {
            super(context, hwEditText);
        }
    }

    /**
     * Factory; all dialog parameters travel in the arguments so they are read again when the
     * dialog is created.
     */
    public static DialogFragment newInstance(String userName, String userId, String appId, int reqClientType, int siteId, String transID, String callingPackage, boolean isShowExitBtn, String tokenType) {
        LoginLevelPwdFragment loginLevelPwdFragment = new LoginLevelPwdFragment();
        loginLevelPwdFragment.setArguments(buildArgsBundle(userName, userId, appId, reqClientType, siteId, transID, callingPackage, isShowExitBtn, tokenType));
        return loginLevelPwdFragment;
    }

    /**
     * An empty or null appId is replaced by the default app id. No start-way value is written, so
     * onCreateDialog reads 0 for it.
     */
    private static Bundle buildArgsBundle(String userName, String userId, String appId, int reqClientType, int siteId, String transID, String callingPackage, boolean isShowExitBtn, String tokenType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERNAME, userName);
        bundle.putString(KEY_USER_ID, userId);
        bundle.putInt("reqClientType", reqClientType);
        if (TextUtils.isEmpty(appId)) {
            bundle.putString("appId", HnAccountConstants.HNID_APPID);
        } else {
            bundle.putString("appId", appId);
        }
        bundle.putInt("siteId", siteId);
        bundle.putString("transID", transID);
        bundle.putString("extraCallingPackage", callingPackage);
        bundle.putBoolean("showExitBtn", isShowExitBtn);
        bundle.putString("FLAG_RQUEST_TOKEN_TYPE", tokenType);
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        LogX.i(TAG, "onActivityCreated", true);
        super.onActivityCreated(bundle);
    }

    /**
     * Casts the host activity to the listener. A failed cast is only logged, which leaves
     * mListener null, so cancel then finishes the activity and success only dismisses.
     */
    @Override
    public void onAttach(Activity activity) {
        LogX.i(TAG, "onAttach", true);
        try {
            this.mListener = (PasswordDialogListener) activity;
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        super.onAttach(activity);
    }

    /**
     * Tells the listener or finishes the host, then unregisters the observer so the notifier stops
     * calling into a closed dialog.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        LogX.i(TAG, "onCancel", true);
        if (this.mListener != null) {
            this.mListener.onCancel();
        } else {
            getmActivity().finish();
        }
        ForgetPwdNotifier.getInstance().unRegisterObserver(this.pwdObserver);
        if (this.pwdObserver != null) {
            this.pwdObserver = null;
        }
        super.onCancel(dialogInterface);
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(bundle);
        // Runs before the dialog is built, so the activity window is already marked before the
        // password view appears.
        DialogHelper2.markWindowPrivate(getActivity());
    }

    /**
     * Reads the arguments, registers the forget-password observer, then builds the dialog. The
     * observer must be registered before createPwdDialog, because updateDisableView sets the
     * notifier flag against it.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mUserName = arguments.getString(KEY_USERNAME);
            this.mUserId = arguments.getString(KEY_USER_ID);
            this.mAppId = arguments.getString("appId");
            this.mReqClientType = arguments.getInt("reqClientType");
            this.mStartWay = arguments.getInt(KEY_START_WAY);
            this.mSiteId = arguments.getInt("siteId");
            this.mTransID = arguments.getString("transID");
            this.mCallPackage = arguments.getString("extraCallingPackage");
            this.source = arguments.getString(KEY_SRC);
            // Defaults to true when the key is missing, so the logout button shows unless a caller
            // asks otherwise.
            this.showExitBtn = arguments.getBoolean("showExitBtn", true);
            this.mTokenType = arguments.getString("FLAG_RQUEST_TOKEN_TYPE");
        }
        checkReadPhoneStatePermission();
        ForgetPwdNotifier.getInstance().registerObserver(this.pwdObserver);
        return createPwdDialog(getmActivity());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, viewGroup);
        LogX.i(TAG, "onCreateView", true);
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return onCreateView;
    }

    /**
     * Releases the tip dialog and drops the listener references, so late callbacks find a null
     * listener.
     */
    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        dismissPermissionTipDialog();
        if (this.mDisplayPasswordListener != null) {
            this.mDisplayPasswordListener = null;
        }
        this.mListener = null;
        super.onDestroy();
    }

    /**
     * Unregisters the observer here as well, because the view can be destroyed without onCancel
     * ever running. The dialog is dismissed and cleared so a later call does not reuse it.
     */
    @Override
    public void onDestroyView() {
        LogX.i(TAG, "onDestroyView", true);
        ForgetPwdNotifier.getInstance().unRegisterObserver(this.pwdObserver);
        if (this.pwdObserver != null) {
            this.pwdObserver = null;
        }
        DialogHelper2.resetDialogShowing(this.mDialog, true);
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.mDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        LogX.i(TAG, "onDetach", true);
        super.onDetach();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        LogX.i(TAG, "onStop", true);
        super.onStop();
    }

    /**
     * Maps the server error to UI. A null bundle becomes an empty one with no error status, so
     * nothing changes. Wrong-password codes keep the dialog open with an inline error, 70002058
     * locks it, and every other code posts an event and dismisses. "isPwdFlag" is set only when an
     * error status was present.
     */
    private Bundle pwdVerifyFailed(Bundle bundle) {
        LogX.i(TAG, "pwdVerifyFailed start.", true);
        DialogHelper2.resetDialogShowing(this.mDialog, true);
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            bundle = new Bundle();
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (errorStatus != null) {
            int errorCode = errorStatus.getErrorCode();
            String errorReason = errorStatus.getErrorReason();
            if (errorCode == 70002003 || 70002057 == errorCode || errorCode == 70001201) {
                setInputEditError(getString(R.string.CS_error_login_pwd_message));
                // setInputEditError has just selected all the text; this moves the cursor to the
                // end instead. Confirm stays disabled until the text changes.
                this.mPwdEdit.setSelection(this.mPwdEdit.getText().length());
                this.okButton.setEnabled(false);
            } else if (errorCode == 70002058) {
                updateDisableView();
            } else if (errorCode == 70002076) {
                accountFreezeError();
                dismiss();
            } else if (errorCode == 1007) {
                networkError(errorReason);
                dismiss();
            } else {
                otherFailed(errorStatus.getErrorCode());
                dismiss();
            }
            bundle.putBoolean("isPwdFlag", true);
        }
        return bundle;
    }

    /**
     * Posts event code 5 together with the server's error reason, so the receiver can show the
     * message.
     */
    private void networkError(String message) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setCode(5);
        itemInfo.setMessage(message);
        HnEventBus.getDefault().post(itemInfo);
    }

    /**
     * Hides the keyboard and posts one event: code 4 for 70002004, 7 for 70002083, and 1 for any
     * other error.
     */
    public void otherFailed(int errorCode) {
        LogX.i(TAG, "common entry, otherFailed", true);
        DialogHelper2.hideSoftInput(getmActivity().getApplicationContext(), this.mPwdEdit.getWindowToken());
        ItemInfo itemInfo = new ItemInfo();
        if (errorCode == 70002004) {
            LogX.i(TAG, "key error", true);
            itemInfo.setCode(4);
        } else if (errorCode == 70002083) {
            LogX.i(TAG, "risk refuse login", true);
            itemInfo.setCode(7);
        } else {
            LogX.i(TAG, "server error", true);
            itemInfo.setCode(1);
        }
        HnEventBus.getDefault().post(itemInfo);
    }

    /**
     * Clears the password and disables confirm before posting event code 6; pwdVerifyFailed then
     * dismisses the dialog.
     */
    private void accountFreezeError() {
        this.mPwdEdit.setText((CharSequence) null);
        this.okButton.setEnabled(false);
        DialogHelper2.hideSoftInput(getmActivity().getApplicationContext(), this.mPwdEdit.getWindowToken());
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setCode(6);
        HnEventBus.getDefault().post(itemInfo);
    }

    /**
     * A null or empty error only clears the tip. A real error also focuses the field and selects
     * all of it, but only when the field is focusable in touch mode.
     */
    @SuppressLint("NewApi")
    private void setInputEditError(String error) {
        if (error == null || error.isEmpty()) {
            this.mHnErrorTipTextLayout.setError(error);
            return;
        }
        this.mHnErrorTipTextLayout.setError(error);
        if (this.mPwdEdit.isFocusableInTouchMode()) {
            this.mPwdEdit.requestFocus();
            this.mPwdEdit.selectAll();
        }
    }

    /**
     * Undoes updateDisableView. On isMagic5 it clears any error through an empty string; otherwise
     * it shows the password display layout. The confirm text is restored and the button is enabled
     * only if the field already has text.
     */
    private void resetView() {
        setViewVisible(this.mDisableTextView, 8);
        this.mPwdEdit.setEnabled(true);
        this.mPwdEdit.setAlpha(1.0f);
        this.mDisplayPwd.setClickable(true);
        this.mDisplayPwd.setAlpha(1.0f);
        if (BaseUtil.isMagic5()) {
            setInputEditError("");
        } else {
            setViewVisible(this.password_display_layout, 0);
        }
        TextView textView = this.okButton;
        if (textView != null) {
            textView.setText(17039370);
            this.okButton.setEnabled(!TextUtils.isEmpty(this.mPwdEdit.getText().toString()));
        }
    }

    /**
     * The dialog theme comes from DialogHelper2; the int argument is not used.
     */
    private AlertDialog.Builder getAlertDialogBuilder(Context context, View view, int i) {
        return new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context)).setView(view);
    }

    /**
     * Both the handle and otherWay outcomes lead to the same logout; cancel only logs and leaves
     * the dialog as it is.
     */
    public void extHnCloud() {
        HnCloudHelper.exitHnCloud(getActivity(), new HnCloudHelper.HnCloudListener() {

            @Override
            public void handle() {
                LoginLevelPwdFragment.this.onClickLogout();
            }

            @Override
            public void cancel() {
                LogX.i(LoginLevelPwdFragment.TAG, " ExitAccount HwButton onClick cancel", true);
            }

            @Override
            public void otherWay() {
                LoginLevelPwdFragment.this.onClickLogout();
            }
        });
    }

    /**
     * Skipped when the fragment is no longer added, because getmActivity could then have no usable
     * activity. The logout intent uses FLAG_ACTIVITY_CLEAR_TOP and request code 101.
     */
    public void onClickLogout() {
        if (isAdded()) {
            Intent logoutForAppUserIdIntent = AccountIntentFactory.getLogoutForAppUserIdIntent(this.mUserId);
            logoutForAppUserIdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getmActivity().startActivityForResult(logoutForAppUserIdIntent, 101);
        }
    }

    /**
     * Null-safe, so callers can pass views that dialogFindView did not find.
     */
    public void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
