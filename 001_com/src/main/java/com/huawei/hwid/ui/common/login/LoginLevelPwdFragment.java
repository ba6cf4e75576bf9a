/*
 * Shows a modal dialog that asks the current account to re-enter its password before continuing.
 * On OK the input is checked locally, a public key is ensured through KeyManager, and the text is
 * encrypted and sent as a VerifyPasswordRequest through RequestAgent. The result goes either to
 * pwdVerifySuccessed, which hands the bundle to the attached LoginCallback, or to pwdVerifyFailed,
 * which branches on the server error code. Progress and outcomes are also posted as LoginEvent
 * instances on EventBus. Arguments built by newInstance are read back in onCreateDialog, which
 * also registers pwdObserver with ForgetPwdNotifier. The lockout view set by updateDisableView is
 * undone by resetView once that observer receives mode 1001 while its refresh flag is set.
 */
package com.huawei.hwid.ui.common.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseDialogFragment;
import com.huawei.hwid.ui.common.PasswordStyleAdapter;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.support.widget.HwErrorTipTextLayout;

import internal.core.event.EventBus;
import internal.core.event.data.login.LoginEvent;
import internal.core.account.base.crypto.PasswordEncryptor;
import internal.core.account.base.request.http.uid.VerifyPasswordRequest;
import internal.core.account.base.ui.DialogHelper;
import internal.core.account.login.callback.LoginCallback;
import internal.core.app.BundleIntentFactory;
import internal.core.app.helper.KeyManager;
import internal.core.app.helper.LogoutDialogHelper;

/**
 * The view references and request parameters are fields because the click listeners, the text
 * adapters and the network callbacks all read and change them.
 */
public class LoginLevelPwdFragment extends BaseDialogFragment {

    public static final String TAG = "LoginLevelPwdFragment";

    public static final String KEY_USERNAME = "username";

    public static final String KEY_USER_ID = "userId";

    public static final String KEY_APP_ID = "appId";

    public static final String KEY_REQ_CLIENT_TYPE = "reqClientType";

    public static final String KEY_START_WAY = "startWay";

    public static final String KEY_SRC = "src";

    /**
     * This value and the defaults below apply only when no arguments are supplied; onCreateDialog
     * overwrites them from the argument bundle.
     */
    public String mUserId = "";

    public String mUserName = "";

    public String mTransID;

    public String mCallPackage;

    public int mSiteId = 0;

    public int mReqClientType = 7;

    public String mAppId = HwAccountConstants.HWID_APPID;

    /**
     * Read by verifyPasswordAfterCheckPublicKey, where 21 and 4 change two request parameters.
     */
    public int mStartWay = 3;

    // 禁用时候跳转登录页面提示框控件
    public TextView mDisableTextView;

    public AlertDialog permissionTipDialog = null;

    public EditText mPwdEdit;

    public String source;

    /**
     * The visibility state lives in this listener instance and starts false, matching the hidden
     * state set in createPwdDialog, so the first click shows the password and the second hides it
     * again.
     */
    public View.OnClickListener mDisplayPasswordListener = new View.OnClickListener() {
        public boolean isDisplay = false;

        @Override
        public void onClick(View view) {
            if (mDisplayPwd == null) {
                LogX.i(TAG, "mDisplayPwd is null", true);
                return;
            }
            isDisplay = !isDisplay;
            DialogHelper.setPasswordVisible(getmActivity(), mPwdEdit, mDisplayPwd, isDisplay);
        }
    };

    public TextView mAccountNameTips;

    public LoginCallback mListener;

    public TextView mDisplayPwd;

    public TextView mSimChangeTips;

    public FrameLayout password_display_layout;

    public TextView mAccountNameEdit;

    public HwErrorTipTextLayout mHwErrorTipTextLayout;

    public AlertDialog mDialog;

    /**
     * Reacts only to mode 1001, and only when the notifier's refresh flag for this observer is
     * true, which updateDisableView sets. The flag is cleared before resetView so a repeated 1001
     * does not reset the view again.
     */
    public IObserver pwdObserver = new IObserver() {
        @Override
        public void onDataChanged(int mode) {
            if (1001 == mode) {
                LogX.i(TAG, "----pwdObserver", true);
                boolean flag = ForgetPwdNotifier.getInstance().getRefreshPwdDialog(pwdObserver);
                if (flag) {
                    LogX.i(TAG, "----resetView", true);
                    ForgetPwdNotifier.getInstance().setRefreshPwdDialog(pwdObserver, false);
                    resetView();
                }
            }
        }
    };

    public Button okButton;

    public Button cancelButton;

    public Button exitAccountButton;

    /**
     * Nothing is sent to the server unless checkParams accepts the current input.
     */
    public View.OnClickListener mOkButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, " PositiveButton onClick", true);
            if (!checkParams()) {
                LogX.i(TAG, "checkParams failed", true);
                return;
            }
            verifyPassword();
        }
    };

    /**
     * Hides the keyboard and shows the logout confirmation; choosing the other way in that dialog
     * leads to onClickLogout.
     */
    public View.OnClickListener mExitButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(mUserId)) {
            }
            LogX.i(TAG, " ExitAccount Button onClick", true);
            DialogHelper.hideSoftInput(getActivity(), mPwdEdit.getWindowToken());
            LogoutDialogHelper.showLogoutDialog(getActivity(), new LogoutDialogHelper.OtherWayListener() {
                @Override
                public void otherWay() {
                    onClickLogout();
                }
            });
        }
    };

    /**
     * If onAttach could not take the activity as a LoginCallback, cancelling finishes the activity
     * instead.
     */
    public View.OnClickListener mCancelButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, " NegativeButton onClick", true);
            DialogHelper.hideSoftInput(getActivity(), mPwdEdit.getWindowToken());
            if (mListener != null) {
                mListener.onCancel();
            } else {
                LogX.i(TAG, " mListener is null", true);
                getmActivity().finish();
            }
        }
    };

    /**
     * The keys written here must match the ones onCreateDialog reads. An empty or null appID is
     * replaced by HWID_APPID, so the fragment never receives an empty app id from this builder;
     * timeToGetServieCenter is stored as "transID".
     */
    public static Bundle buildArgsBundle(String userName, String userId, String appID,
                                         int ReqClientType, int siteID, String timeToGetServieCenter,
                                         String apkcallpackage) {
        Bundle args = new Bundle();
        args.putString(KEY_USERNAME, userName);
        args.putString(KEY_USER_ID, userId);
        args.putInt(KEY_REQ_CLIENT_TYPE, ReqClientType);
        if (TextUtils.isEmpty(appID)) {
            args.putString(KEY_APP_ID, HwAccountConstants.HWID_APPID);
        } else {
            args.putString(KEY_APP_ID, appID);
        }
        args.putInt("siteId", siteID);
        args.putString("transID", timeToGetServieCenter);
        args.putString("extraCallingPackage", apkcallpackage);
        return args;
    }

    /**
     * Handles the frozen-account error: the field is cleared, OK is disabled, the keyboard is
     * hidden and event type 6 is posted. The caller dismisses the dialog afterwards.
     */
    private void accountFreezeError() {
        mPwdEdit.setText(null);
        okButton.setEnabled(false);
        DialogHelper.hideSoftInput(getmActivity().getApplicationContext(), mPwdEdit.getWindowToken());
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setType(6);
        EventBus.getInstance().post(loginEvent);
    }

    /**
     * Returns true only when the field has text, every character passes isAllInuptAllowed, and no
     * error tip is showing. For example, non-empty text with an error tip already shown gives
     * false without changing the tip. A disallowed character gives false and sets the
     * special-symbol error.
     */
    private boolean checkParams() {
        boolean flag = false;
        if ((mPwdEdit != null) && (mPwdEdit.getText() != null) && !TextUtils.isEmpty(
                mPwdEdit.getText().toString())) {
            if (!StringCommonUtil.isAllInuptAllowed(mPwdEdit.getText().toString())) {
                setInputEditError(getString(R.string.CS_error_have_special_symbol));
                flag = false;
            } else if (!TextUtils.isEmpty(mHwErrorTipTextLayout.getError())) {
                LogX.i(TAG, "the password has error", true);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Builds and shows the dialog from the inflated layout. dialogFindView must run first because
     * every later step uses the fields it fills. The OK, cancel and logout buttons come from the
     * layout, not from the builder.
     */
    private Dialog createPwdDialog(final Context ctx) {
        View view = View.inflate(ctx, R.layout.dialog_verifypwd, null);
        TextView tv = (TextView) view.findViewById(R.id.forget_pwd);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onForgetPwd();
                }
            }
        });
        dialogFindView(view);
        // The first-strong-LTR direction is applied only on M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mAccountNameEdit != null) {
                mAccountNameEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            }
        }
        initAccountName(StringUtil.formatAccountDisplayName(
                BaseUtil.getDisplayAccountName(getmActivity().getApplicationContext(), mUserName), true));
        // The password starts hidden, which matches the initial state of mDisplayPasswordListener.
        DialogHelper.setPasswordVisible(getmActivity(), mPwdEdit, mDisplayPwd, false);
        mPwdEdit.setHint(R.string.CS_old_pwd);
        setEditTextListener(ctx);
        mDialog =
                getAlertDialogBuilder(ctx, view, android.R.string.ok).create();
        DialogHelper.initDialog(mDialog);
        // Tapping outside the dialog does not cancel it.
        mDialog.setCanceledOnTouchOutside(false);
        DialogHelper.initDialogWindow(mDialog);
        // Button listeners are bound only once the dialog has been shown.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (dialogInterface instanceof AlertDialog) {
                    okButton.setOnClickListener(mOkButtonClick);
                    cancelButton.setOnClickListener(mCancelButtonClick);
                    exitAccountButton.setOnClickListener(mExitButtonClick);
                }
            }
        });
        mDialog.show();
        // Keeps the keyboard visible for the password field, which setEditTextListener gave focus.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // OK starts disabled; resetView then enables it only if the field already holds text.
        initPwdEditStyleAdapter();
        okButton.setEnabled(false);
        resetView();
        return mDialog;
    }

    /**
     * Until this runs, every view field is null, so it has to come before any method that touches
     * them.
     */
    private void dialogFindView(View view) {
        mAccountNameTips = (TextView) view.findViewById(R.id.account_tips);
        mSimChangeTips = (TextView) view.findViewById(R.id.sim_change_tips);
        mPwdEdit = (EditText) view.findViewById(R.id.input_password);
        mDisplayPwd = (TextView) view.findViewById(R.id.display_pass);
        password_display_layout = (FrameLayout) view.findViewById(R.id.password_display_layout);
        mHwErrorTipTextLayout = (HwErrorTipTextLayout) view.findViewById(R.id.password_error);
        mDisableTextView = (TextView) view.findViewById(R.id.error_overtime_tip_5);
        mDisplayPwd.setOnClickListener(mDisplayPasswordListener);
        mAccountNameEdit = (TextView) view.findViewById(R.id.user_name);
        okButton = (Button) view.findViewById(R.id.dialog_ok);
        cancelButton = (Button) view.findViewById(R.id.dialog_cancel);
        exitAccountButton = (Button) view.findViewById(R.id.dialog_logout);
    }

    /**
     * Does nothing when no tip dialog is held. Clearing the reference stops a second call from
     * dismissing the same dialog again.
     */
    private void dismissPermissionTipDialog() {
        if (permissionTipDialog != null) {
            permissionTipDialog.dismiss();
            permissionTipDialog = null;
        }
    }

    private AlertDialog.Builder getAlertDialogBuilder(Context ctx, View view, int okbtn) {
        AlertDialog.Builder mAltDialogBuilder =
                new AlertDialog.Builder(ctx, DialogHelper.getDialogTheme(ctx)).setView(view);
        return mAltDialogBuilder;
    }

    private void initAccountName(String uiAccount) {
        mAccountNameEdit.setText(uiAccount);
    }

    /**
     * Edits made while the lockout tip is visible are ignored, so OK stays disabled during
     * lockout. Otherwise any error is cleared and OK follows the content: typing "a" enables it,
     * and deleting back to empty disables it.
     */
    private void initPwdEditStyleAdapter() {
        new TextEditStyleAdapter(mPwdEdit) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                super.onTextChanged(charSequence, start, before, after);
                if ((mDisableTextView != null) && (mDisableTextView.getVisibility() == View.VISIBLE)) {
                    return;
                }
                setInputEditError(null);
                // 原密码，输入为空，确定不可用
                if ((mPwdEdit == null) || TextUtils.isEmpty(mPwdEdit.getText().toString())) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        };
    }

    /**
     * Adds nothing to PasswordStyleAdapter; setEditTextListener uses it as the base for its
     * anonymous subclasses.
     */
    private class LoginLevelPwdDialogStyleAdapter extends PasswordStyleAdapter {

        public LoginLevelPwdDialogStyleAdapter(Context ctx, EditText emailEdit) {
            super(ctx, emailEdit);
        }
    }

    /**
     * Posts event type 5 with the server's error reason; the caller dismisses the dialog.
     */
    private void networkError(String msg) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setType(5);
        loginEvent.setMessage(msg);
        EventBus.getInstance().post(loginEvent);
    }

    /**
     * Create the fragment through this factory so the values travel in the arguments bundle, which
     * DialogFragment keeps when it is recreated.
     */
    public static DialogFragment newInstance(String userName, String userId, String appID,
                                             int reqClientType, int siteID, String timeToGetServieCenter,
                                             String apkcallpackage) {
        DialogFragment newFragment = new LoginLevelPwdFragment();
        newFragment.setArguments(
                buildArgsBundle(userName, userId, appID, reqClientType, siteID, timeToGetServieCenter, apkcallpackage));
        return newFragment;
    }

    /**
     * Called both when the public-key check fails and when verification fails. The dialog is made
     * dismissible first. A null bundle is replaced by an empty one, which carries no error, so
     * nothing else happens. Only the wrong-password codes and the lockout code keep the dialog
     * open; every other code dismisses it. "isPwdFlag" is set only when an error was present. For
     * example, code 70002058 calls updateDisableView and leaves the dialog shown.
     */
    private Bundle pwdVerifyFailed(Bundle bundle) {
        LogX.i(TAG, "pwdVerifyFailed start.", true);
        DialogHelper.setDialogDismissible(mDialog, true);
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            bundle = new Bundle();
        }
        ErrorStatus error = bundle.getParcelable("requestError");
        if (error != null) {
            int errorCode = error.getErrorCode();
            String msg = error.getErrorReason();
            if ((70002003 == errorCode) || (70002057 == errorCode) || (70001201 == errorCode)) {
                setInputEditError(getString(R.string.CS_error_login_pwd_message));
                // setInputEditError has just selected all the text, so this moves the cursor to
                // the end instead. OK stays disabled until the next edit re-enables it.
                mPwdEdit.setSelection(mPwdEdit.getText().length());
                okButton.setEnabled(false);
            } else if (70002058 == errorCode) {
                updateDisableView();
            } else if (70002076 == errorCode) {
                accountFreezeError();
                dismiss();
            } else if (1007 == errorCode) {
                networkError(msg);
                dismiss();
            } else {
                otherFailed(error.getErrorCode());
                dismiss();
            }
            bundle.putBoolean("isPwdFlag", true);
        }
        return bundle;
    }

    /**
     * The password passed in is the encrypted string from verifyPasswordAfterCheckPublicKey, so
     * that is what goes into "password" and setmPasswordForSim. Without a listener the dialog is
     * only dismissed. A null bundle is still passed to onPwdSuccess.
     */
    private void pwdVerifySuccessed(Bundle bundle, String password) {
        LogX.i(TAG, "pwdVerifySuccessed", true);
        if (mDialog != null) {
            DialogHelper.setDialogDismissible(mDialog, true);
            mDialog.dismiss();
        }
        if (mListener != null) {
            if (bundle != null) {
                bundle.putString("password", password);
            }
            ApplicationContext.getInstance().setmPasswordForSim(password);
            mListener.onPwdSuccess(bundle);
        }
    }

    /**
     * Undoes updateDisableView by hiding the tip and restoring the field and the toggle to full
     * opacity. On isEmui5 the error is cleared with an empty string; otherwise the display layout
     * is shown. Runs at dialog creation and from pwdObserver.
     */
    private void resetView() {
        setViewVisible(mDisableTextView, View.GONE);
        mPwdEdit.setEnabled(true);
        mPwdEdit.setAlpha(1.0f);
        mDisplayPwd.setClickable(true);
        mDisplayPwd.setAlpha(1.0f);
        if (BaseUtil.isEmui5()) {
            setInputEditError("");
        } else {
            setViewVisible(password_display_layout, View.VISIBLE);
        }
        if (okButton != null) {
            okButton.setText(android.R.string.ok);
            // OK is enabled only if the field still holds text.
            okButton.setEnabled(!TextUtils.isEmpty(mPwdEdit.getText().toString()));
        }
    }

    // 输入框监听
    private void setEditTextListener(final Context ctx) {
        // Both views must exist; otherwise no adapter is attached and only a log line is written.
        if ((mAccountNameEdit != null) && (mPwdEdit != null)) {
            mPwdEdit.requestFocus();
            if (!BaseUtil.isEmui5()) {
                // Outside isEmui5 the base adapter is used unchanged.
                new LoginLevelPwdDialogStyleAdapter(ctx, mPwdEdit) {
                };
            } else {
                new LoginLevelPwdDialogStyleAdapter(ctx, mPwdEdit) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        deleteExtraText(s);
                        if (textView != null) {
                            if (!StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                                setInputEditError(getString(R.string.CS_error_have_special_symbol));
                                return;
                            } else if ((mDisableTextView != null)
                                    && (mDisableTextView.getVisibility() == View.VISIBLE)) {
                                return;
                            }
                            setInputEditError(null);
                        }
                    }

                    @Override
                    public void onFocusChangeCheck(View v, boolean hasFocus) {
                        if ((textView != null) && !StringCommonUtil.isAllInuptAllowed(
                                textView.getText().toString())) {
                            setInputEditError(getString(R.string.CS_error_have_special_symbol));
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                        super.onTextChanged(charSequence, start, before, after);
                    }
                };
            }
        } else {
            LogX.i(TAG, "setEditTextListener error, editText is null", true);
        }
    }

    /**
     * <密码输入框错误提示>
     */
    @SuppressLint("NewApi")
    private void setInputEditError(String error) {
        // Both branches set the same error. A null or empty string clears the tip. A non-empty
        // message also focuses the field and selects all its text so the next keystroke replaces
        // it.
        if ((error == null) || error.isEmpty()) {
            mHwErrorTipTextLayout.setError(error);
        } else {
            mHwErrorTipTextLayout.setError(error);
            if (mPwdEdit.isFocusableInTouchMode()) {
                mPwdEdit.requestFocus();
                mPwdEdit.selectAll();
            }
        }
    }

    /**
     * Puts the dialog into lockout. The notifier flag is set so that pwdObserver restores the view
     * on mode 1001. The tip is made visible before the text is cleared, so the text-change
     * handlers, which return early while it is visible, leave the error state untouched. The tip
     * text is formatted with 24.
     */
    private void updateDisableView() {
        if (mAccountNameEdit != null) {
            DialogHelper.hideSoftInput(getmActivity(), mAccountNameEdit.getWindowToken());
        }
        ForgetPwdNotifier.getInstance().setRefreshPwdDialog(pwdObserver, true);
        setViewVisible(mDisableTextView, View.VISIBLE);
        mPwdEdit.setEnabled(false);
        mPwdEdit.setAlpha(0.2f);
        mPwdEdit.setText(null);
        mDisplayPwd.setClickable(false);
        mDisplayPwd.setAlpha(0.2f);
        mDisableTextView.setText(getString(R.string.hwid_string_password_error_toomany, 24));
        if (okButton != null) {
            okButton.setEnabled(false);
        }
    }

    /**
     * Verification goes ahead only after KeyManager confirms a public key. A key failure goes to
     * pwdVerifyFailed with the key request's bundle. mActivity is inherited from
     * BaseDialogFragment.
     */
    private void verifyPassword() {
        LogX.i(TAG, "verifyPassword", true);
        KeyManager.getInstance(ApplicationContext.getInstance().getContext()).checkPublicKey(
                new RequestCallback(mActivity) {
                    @Override
                    public void onFail(Bundle arg0) {
                        LogX.i(TAG, "get key onFail.", true);
                        pwdVerifyFailed(arg0);
                    }

                    @Override
                    public void onSuccess(Bundle arg0) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        verifyPasswordAfterCheckPublicKey();
                    }
                });
    }

    /**
     * Event type 2 is posted before the request is queued. A start way of 21 sends "3" instead of
     * "1", and a start way of 4 sends "1" instead of an empty string. With mStartWay 21 the two
     * values are "3" and "". The callback keeps the encrypted password for pwdVerifySuccessed.
     */
    private void verifyPasswordAfterCheckPublicKey() {
        LogX.i(TAG, "verifyPasswordAfterCheckPublicKey", true);
        String pwd =
                PasswordEncryptor.getInstance(ApplicationContext.getInstance().getContext())
                        .encrypt(mPwdEdit.getText().toString());
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setType(2);
        EventBus.getInstance().post(loginEvent);
        LogX.i(TAG, "need checkPassword：UIDVerifyPasswordRequest", true);
        VerifyPasswordRequest verifyRequest = new VerifyPasswordRequest(getmActivity(), mUserId, mAppId, pwd,
                mStartWay == 21 ? "3" : "1", mReqClientType, mSiteId,
                mStartWay == 4 ? "1" : "");
        RequestAgent.get(getmActivity()).addTask(new RequestTask.Builder(getmActivity(), verifyRequest,
                new UIDVerifyPasswordCallback(getmActivity(), pwd)).build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.i(TAG, "onActivityCreated", true);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * An activity that does not implement LoginCallback makes the cast throw. The exception is
     * caught and logged, and mListener stays null, so the cancel paths finish the activity
     * instead.
     */
    @Override
    public void onAttach(Activity activity) {
        LogX.i(TAG, "onAttach", true);
        try {
            mListener = (LoginCallback) activity;
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        super.onAttach(activity);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogX.i(TAG, "onCancel", true);
        if (mListener != null) {
            mListener.onCancel();
        } else {
            getmActivity().finish();
        }
        ForgetPwdNotifier.getInstance().unRegisterObserver(pwdObserver);
        if (pwdObserver != null) {
            pwdObserver = null;
        }
        super.onCancel(dialog);
    }

    /**
     * Starts the logout screen for mUserId with CLEAR_TOP under request code 101.
     */
    public void onClickLogout() {
        Intent intent = BundleIntentFactory.createLogoutIntent(mUserId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        DialogHelper.initActivityWindow(getActivity());
    }

    /**
     * Int values missing from the arguments come back as 0 from Bundle. The permission check runs
     * only above LOLLIPOP_MR1. The observer is registered before the dialog is built so
     * lockout-reset notifications can reach it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mUserName = args.getString(KEY_USERNAME);
            mUserId = args.getString(KEY_USER_ID);
            mAppId = args.getString(KEY_APP_ID);
            mReqClientType = args.getInt(KEY_REQ_CLIENT_TYPE);
            mStartWay = args.getInt(KEY_START_WAY);
            mSiteId = args.getInt("siteId");
            mTransID = args.getString("transID");
            mCallPackage = args.getString("extraCallingPackage");
            source = args.getString(args.getString(KEY_SRC));
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkReadPhoneStatePermission();
        }
        ForgetPwdNotifier.getInstance().registerObserver(pwdObserver);
        return createPwdDialog(getmActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.i(TAG, "onCreateView", true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        dismissPermissionTipDialog();
        if (mDisplayPasswordListener != null) {
            mDisplayPasswordListener = null;
        }
        mListener = null;
        super.onDestroy();
    }

    /**
     * Unregisters the observer, then marks the dialog dismissible before dismissing it, as the
     * verification handlers do, and clears mDialog.
     */
    @Override
    public void onDestroyView() {
        LogX.i(TAG, "onDestroyView", true);
        ForgetPwdNotifier.getInstance().unRegisterObserver(pwdObserver);
        if (pwdObserver != null) {
            pwdObserver = null;
        }
        DialogHelper.setDialogDismissible(mDialog, true);
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        LogX.i(TAG, "onDetach", true);
        super.onDetach();
    }

    @Override
    public void onStop() {
        LogX.i(TAG, "onStop", true);
        super.onStop();
    }

    /**
     * Error code 70002004 posts event type 4; any other code posts type 1. The keyboard is hidden
     * in both cases.
     */
    public void otherFailed(int errorCode) {
        LogX.i(TAG, "common entry, otherFailed", true);
        DialogHelper.hideSoftInput(getmActivity().getApplicationContext(), mPwdEdit.getWindowToken());
        LoginEvent loginEvent = new LoginEvent();
        if (errorCode == 70002004) {
            LogX.i(TAG, "key error", true);
            loginEvent.setType(4);
        } else {
            LogX.i(TAG, "server error", true);
            loginEvent.setType(1);
        }
        EventBus.getInstance().post(loginEvent);
    }

    /**
     * Null-safe, so views missing from the layout are skipped.
     */
    public void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Holds the encrypted password for the success path. Both outcomes post event type 3 before
     * passing control to the fragment's handlers.
     */
    private class UIDVerifyPasswordCallback extends RequestCallback {

        public String mPwd;

        public UIDVerifyPasswordCallback(Context context, String str) {
            super(context);
            mPwd = str;
        }

        @Override
        public void onFail(Bundle arg0) {
            LogX.e(TAG, "UIDVerifyPasswordCallback -- onFail", true);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setType(3);
            EventBus.getInstance().post(loginEvent);
            pwdVerifyFailed(arg0);
        }

        @Override
        public void onSuccess(Bundle arg0) {
            LogX.i(TAG, "UIDVerifyPasswordCallback -- onSuccess", true);
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setType(3);
            EventBus.getInstance().post(loginEvent);
            pwdVerifySuccessed(arg0, mPwd);
        }
    }
}
