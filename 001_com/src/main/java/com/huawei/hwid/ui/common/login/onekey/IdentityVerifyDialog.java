/*
 * Shows a dialog that asks for the password of a known account and then logs that account in. The
 * constructor copies the builder's values and sets up a LoginByPasswordEngine. It then runs
 * initView, bindListener and initData in that order, and this creates the AlertDialog. When OK is
 * pressed with a valid password, three steps run in a chain: request a public key, look up the
 * site ID for the user name, then encrypt the password and call the engine's login. Most outcomes
 * end in the IdentityVerifyListener, which shows and hides the progress indicator. An observer on
 * ForgetPwdNotifier is registered in show and removed in dismiss, and it restores the view when a
 * refresh is flagged.
 */
package com.huawei.hwid.ui.common.login.onekey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.PasswordStyleAdapter;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.usecase.welmevia.UpRspCarrierData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.base.util.crypto.PasswordEncryptor;
import app.core.base.util.ui.DialogHelper;
import app.core.account.key.KeyManager;
import app.core.account.login.password.LoginByPasswordCallback;
import app.core.account.login.password.LoginByPasswordEngine;
import app.core.account.login.site.SiteIdInfoEngine;
import app.core.account.login.SiteIdCallback;

public final class IdentityVerifyDialog {
    public static final String TAG = IdentityVerifyDialog.class.getSimpleName();

    public final Activity activity;

    public final TransInfo transInfo;

    public final String userName;

    public final String requestTokenType;

    public final String loginLevel;

    /**
     * Passed to the engine as the "authcode" intent extra and forwarded unchanged to both
     * forgot-password callbacks.
     */
    public String verifyCode;

    public String smsCodeType;

    /**
     * Copied into the engine at construction and also forwarded to the forgot-password callbacks.
     */
    public int siteId;

    public final IdentityVerifyListener verifyListener;

    public final boolean showOthersVerify;

    public final Bundle bundle;

    public final UpRspCarrierData upRspCarrierData;

    /**
     * Created once per dialog with this class's loginByPasswordListener, so every login result
     * comes back through that callback.
     */
    public final LoginByPasswordEngine loginByPasswordEngine;

    public final SiteIdInfoEngine getSiteIdInfoEngine;

    public View dialogView;

    public Button okButton;

    public Button cancelButton;

    public AlertDialog dialog;

    public EditText pwdEdit;

    public TextView forgetPwd;

    public TextView displayPwd;

    public FrameLayout passwordDisplayLayout;

    /**
     * Tip view that, while visible, stops typing from clearing the error and from changing the OK
     * button's enabled state.
     */
    public TextView disableTextView;

    public TextView accountNameEdit;

    /**
     * Holds the current error text, and checkParams reads it: a non-empty error blocks submission.
     */
    public HwErrorTipTextLayout hwErrorTipTextLayout;

    /**
     * Any setter left uncalled keeps its Java default (null, 0 or false). build constructs the
     * dialog at once and inflates its views, so activity must be set before calling it.
     */
    public static final class Builder {
        public Activity activity;

        public TransInfo transInfo;

        public String userName;

        public String requestTokenType;

        public String loginLevel;

        public String verifyCode;

        public String smsCodeType;

        public int siteId;

        public IdentityVerifyListener verifyListener;

        public boolean showOthersVerify;

        public Bundle bundle;

        public UpRspCarrierData upRspCarrierData;

        private Builder() {
        }

        public Builder activity(Activity activity) {
            this.activity = activity;

            return this;
        }

        public Builder transInfo(TransInfo transInfo) {
            this.transInfo = transInfo;

            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;

            return this;
        }

        public Builder requestTokenType(String requestTokenType) {
            this.requestTokenType = requestTokenType;

            return this;
        }

        public Builder loginLevel(String loginLevel) {
            this.loginLevel = loginLevel;

            return this;
        }

        public Builder verifyCode(String verifyCode) {
            this.verifyCode = verifyCode;

            return this;
        }

        public Builder smsCodeType(String smsCodeType) {
            this.smsCodeType = smsCodeType;

            return this;
        }

        public Builder siteId(int siteId) {
            this.siteId = siteId;

            return this;
        }

        public Builder listener(IdentityVerifyListener verifyListener) {
            this.verifyListener = verifyListener;

            return this;
        }

        public Builder showOthersVerify(boolean showOthersVerify) {
            this.showOthersVerify = showOthersVerify;

            return this;
        }

        public Builder bundle(Bundle bundle) {
            this.bundle = bundle;

            return this;
        }

        public Builder upRspCarrierData(UpRspCarrierData upRspCarrierData) {
            this.upRspCarrierData = upRspCarrierData;

            return this;
        }

        public IdentityVerifyDialog build() {
            return new IdentityVerifyDialog(this);
        }
    }

    /**
     * Callbacks to the host. showProgressDialog is called when OK starts the network chain, and
     * most later outcomes call dismissProgressDialog first.
     */
    public interface IdentityVerifyListener {
        void setLoginSuccess(Bundle bundle);

        void setError(Bundle bundle);

        void handleForgetPwd(String userName, String verifyCode, int siteId, String smsCodeType);

        void handleOthersVerify(Bundle bundle, UpRspCarrierData upRspCarrierData, String userName, String verifyCode,
                int siteId, String smsCodeType);

        void showProgressDialog(String msg);

        void dismissProgressDialog();
    }

    /**
     * Adds no behavior of its own; bindListener creates it directly or as an anonymous subclass
     * that overrides the text and focus checks.
     */
    private static class IdentityVerifyDialogStyleAdapter extends PasswordStyleAdapter {
        public IdentityVerifyDialogStyleAdapter(Context context, EditText editText) {
            super(context, editText);
        }
    }

    /**
     * Order matters: bindListener and initData use the views found by initView, and initData
     * creates the dialog that show and dismiss use.
     */
    private void init() {
        initView();
        bindListener();
        initData();
    }

    private IdentityVerifyDialog(Builder builder) {
        activity = builder.activity;
        userName = builder.userName;
        requestTokenType = builder.requestTokenType;
        loginLevel = builder.loginLevel;
        verifyCode = builder.verifyCode;
        smsCodeType = builder.smsCodeType;
        siteId = builder.siteId;
        transInfo = builder.transInfo;
        verifyListener = builder.verifyListener;
        showOthersVerify = builder.showOthersVerify;
        bundle = builder.bundle;
        upRspCarrierData = builder.upRspCarrierData;
        getSiteIdInfoEngine = new SiteIdInfoEngine();
        // The engine callback is a field initializer, and Java runs field initializers before the
        // constructor body, so the callback is already assigned here.
        loginByPasswordEngine = new LoginByPasswordEngine(transInfo, loginByPasswordListener);
        loginByPasswordEngine.setLoginLevel(loginLevel);
        loginByPasswordEngine.setSiteId(siteId);
        loginByPasswordEngine.setRequestTokenType(requestTokenType);
        // Only the engine gets the trimmed name, and null becomes ""; the site lookup and the
        // "authname" extra still use the raw userName.
        loginByPasswordEngine.setUserName(userName == null ? "" : userName.trim());
        // Runs last because the view setup reads showOthersVerify, userName and the listener
        // fields assigned above.
        init();
    }

    /**
     * The buttons live in the inflated layout rather than on the builder, which is why their click
     * handlers are attached in the dialog's show listener.
     */
    private AlertDialog.Builder getAlertDialogBuilder(Context context, View view,
            int okStringId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                DialogHelper.getDialogTheme(context));
        builder.setView(view);

        return builder;
    }

    /**
     * First step of the login chain. Only a successful key request goes on to the site ID lookup;
     * a failure hides progress and reports the callback's bundle as the error.
     */
    private void getPublicKeyFromServer() {
        LogX.i(TAG, "getPublicKeyFromServer start.", true);
        KeyManager.getInstance(ApplicationContext.getInstance().getContext()).requestPublicKey(new RequestCallback(ApplicationContext
                .getInstance().getContext()) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                if (verifyListener != null) {
                    verifyListener.dismissProgressDialog();
                    verifyListener.setError(bundle);
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                getSiteIdForLogin();
            }
        });
    }

    private void getSiteIdForLogin() {
        // On success the returned bundle goes to handleCheckAccountCallbackBack; on failure
        // progress is hidden and the bundle is reported as an error.
        getSiteIdInfoEngine.getSiteIdWithUserInfo(null, userName, userName, "1", false, new SiteIdCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                handleCheckAccountCallbackBack(bundle);
            }

            @Override
            public void onFail(Bundle bundle) {
                if (verifyListener != null) {
                    verifyListener.dismissProgressDialog();
                    verifyListener.setError(bundle);
                }
            }
        });
    }

    /**
     * Returns true only when the field exists, its text is non-empty, every character passes
     * isAllInuptAllowed, and no error is currently shown. For example, "abc" with no visible error
     * passes. An empty field returns false without showing any message.
     */
    private boolean checkParams() {
        boolean ok = false;
        if (pwdEdit != null) {
            if (pwdEdit.getText() != null && !TextUtils.isEmpty(pwdEdit.getText().toString())) {
                if (!StringCommonUtil.isAllInuptAllowed(pwdEdit.getText().toString())) {
                    // Shows the special-symbol message and selects the text, so the next keystroke
                    // replaces it.
                    setInputEditError(activity.getString(R.string.CS_error_have_special_symbol));
                } else if (!TextUtils.isEmpty(hwErrorTipTextLayout.getError())) {
                    LogX.i(TAG, "the password has error", true);
                } else {
                    ok = true;
                }
            }
        }
        return ok;
    }

    private void handleCheckAccountCallbackBack(Bundle bundle) {
        // A null result is treated as a failure, and the listener gets a fresh bundle with only an
        // "errorDesc" entry.
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            if (verifyListener != null) {
                verifyListener.dismissProgressDialog();
                Bundle callbackBundle = new Bundle();
                callbackBundle.putString("errorDesc", "getSiteIdWithUserInfo error");
                verifyListener.setError(callbackBundle);
            }
            return;
        }
        // The password is read from the field now, after two network round trips, not when OK was
        // pressed; only the encrypted form reaches the engine.
        String encryptedPwd = PasswordEncryptor.getInstance(ApplicationContext.getInstance().getContext()).encrypt(
                pwdEdit.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("authcode", verifyCode);
        intent.putExtra("authtype", "2");
        intent.putExtra("authname", userName);
        intent.putExtra("smsCodeType", smsCodeType);
        // The intent carries the verify code, fixed auth type "2", user name and SMS code type
        // alongside the encrypted password.
        loginByPasswordEngine.login(intent, encryptedPwd);
    }

    /**
     * Validates, shows progress, hides the keyboard, then starts the key, site and login chain.
     * Nothing in this class dismisses the dialog on login success; closing is left to dismiss.
     */
    public final View.OnClickListener okButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, " PositiveButton onClick", true);
            if (!checkParams()) {
                LogX.i(TAG, "checkParams failed", true);
                return;
            }
            if (verifyListener != null) {
                verifyListener.showProgressDialog(activity.getString(R.string.CS_verify_waiting_progress_message));
            }
            DialogHelper.hideSoftInput(activity, pwdEdit.getWindowToken());
            getPublicKeyFromServer();
        }
    };

    /**
     * Hides the keyboard before dismissing; dismiss also unregisters the forgot-password observer.
     */
    public final View.OnClickListener cancelButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, " NegativeButton onClick", true);
            DialogHelper.hideSoftInput(activity, pwdEdit.getWindowToken());
            dismiss();
        }
    };

    /**
     * Reacts only to request code 1001, and only when the notifier has flagged a refresh for this
     * observer. The flag is cleared before resetView, so a repeated notification does not reset
     * the view again.
     */
    public IObserver pwdObserver = new IObserver() {
        @Override
        public void onDataChanged(int requestCode) {
            if (1001 == requestCode) {
                LogX.i(TAG, "----pwdObserver", true);
                if (ForgetPwdNotifier
                        .getInstance()
                        .getRefreshPwdDialog(pwdObserver)) {
                    LogX.i(TAG, "----resetView", true);
                    ForgetPwdNotifier.getInstance().setRefreshPwdDialog(
                            pwdObserver, false);
                    resetView();
                }
            }
        }
    };

    /**
     * Engine results. displayHasBoundDialog is ignored, and onLoginSuccess4NonActivated and
     * onPreHandlePhoneNumber only hide progress without reporting success or error.
     */
    public final LoginByPasswordCallback loginByPasswordListener = new LoginByPasswordCallback() {

        @Override
        public void onGetUserInfoFailed(Bundle bundle) {
            if (verifyListener != null) {
                verifyListener.dismissProgressDialog();
                verifyListener.setError(bundle);
            }
        }

        @Override
        public void displayHasBoundDialog(String loginFiled) {
            // do nothing
        }

        @Override
        public void onLoginSuccess4NonActivated(Bundle bundle) {
            LogX.i(TAG, "onLoginSuccess4NonActivated", true);
            if (verifyListener != null) {
                verifyListener.dismissProgressDialog();
            }
        }

        @Override
        public void onPreHandlePhoneNumber(Bundle bundle) {
            if (verifyListener != null) {
                verifyListener.dismissProgressDialog();
            }
        }

        @Override
        public void onLoginSuccess(Bundle bundle) {
            if (verifyListener != null) {
                verifyListener.dismissProgressDialog();
                verifyListener.setLoginSuccess(bundle);
            }
        }

        @Override
        public void onLoginFail(Bundle bundle) {
            if (verifyListener != null) {
                verifyListener.dismissProgressDialog();
                verifyListener.setError(bundle);
            }
        }
    };

    /**
     * The same link serves two actions: with showOthersVerify it hands over the carrier data for
     * another verification method, otherwise it starts forgot-password. This matches the label
     * resetView gives the link.
     */
    public final View.OnClickListener forgetPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, "showOthersVerify:" + showOthersVerify, true);
            if (verifyListener == null) {
                return;
            }
            if (showOthersVerify) {
                verifyListener.handleOthersVerify(bundle, upRspCarrierData, userName, verifyCode, siteId, smsCodeType);
            } else {
                verifyListener.handleForgetPwd(userName, verifyCode, siteId, smsCodeType);
            }
        }
    };

    public final View.OnClickListener displayPasswordListener = new View.OnClickListener() {
        // Toggle state kept inside this listener. It starts false to match initData, which shows
        // the password hidden.
        public boolean isDisplay = false;

        @Override
        public void onClick(View v) {
            if (displayPwd == null) {
                LogX.i(TAG, "mDisplayPwd is null", true);
                return;
            }
            isDisplay = !isDisplay;
            DialogHelper.setPasswordVisible(activity, pwdEdit, displayPwd, isDisplay);
        }
    };

    /**
     * On EMUI 5 the style adapter is subclassed so that input errors are shown on text and focus
     * changes; on other builds the plain adapter is used. A second adapter then clears the error
     * and updates the OK button on each change.
     */
    private void bindListener() {
        forgetPwd.setOnClickListener(forgetPwdListener);
        displayPwd.setOnClickListener(displayPasswordListener);

        if (!BaseUtil.isEmui5()) {
            IdentityVerifyDialogStyleAdapter passwordStyleAdapter = new IdentityVerifyDialogStyleAdapter(activity,
                    pwdEdit);
        } else {
            new IdentityVerifyDialogStyleAdapter(activity, pwdEdit) {
                @Override
                public void afterTextChanged(Editable editable) {
                    // deleteExtraText runs before the check, so the check sees the trimmed text.
                    // The error is cleared only when the text is allowed and the tip view is not
                    // showing.
                    deleteExtraText(editable);
                    if (textView != null) {
                        if (!StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                            setInputEditError(activity.getString(R.string.CS_error_have_special_symbol));
                        } else if ((disableTextView != null) && disableTextView.getVisibility() == View.VISIBLE) {
                            return;
                        } else {
                            setInputEditError(null);
                        }
                    }
                }

                @Override
                public void onFocusChangeCheck(View v, boolean hasFocus) {
                    // On focus change this only adds the special-symbol error; it never clears
                    // one.
                    if (textView != null
                            && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                        setInputEditError(activity.getString(R.string.CS_error_have_special_symbol));
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    super.onTextChanged(charSequence, start, before, count);
                }
            };
        }

        new TextEditStyleAdapter(pwdEdit) {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                super.onTextChanged(charSequence, i, i2, i3);
                // Skipped while the tip view is visible, so that state keeps its error and button
                // state. Otherwise OK is enabled exactly when the field is non-empty.
                if ((disableTextView == null) || disableTextView.getVisibility() != View.VISIBLE) {
                    setInputEditError(null);
                    okButton
                            .setEnabled(pwdEdit != null && !TextUtils.isEmpty(pwdEdit.getText().toString()));
                }
            }
        };
    }

    /**
     * Fills the account label and shows the password hidden with the hint, then builds the dialog
     * so it cannot be closed by an outside touch. OK starts disabled because the field is empty,
     * and resetView applies the label and state again now that okButton exists.
     */
    private void initData() {
        String userNameDisplay = StringUtil.formatAccountDisplayName(
                BaseUtil.getDisplayAccountName(activity, userName), true);
        accountNameEdit.setText(userNameDisplay);
        DialogHelper.setPasswordVisible(activity, pwdEdit, displayPwd, false);

        pwdEdit.setHint(R.string.CS_old_pwd);
        pwdEdit.requestFocus();

        dialog = getAlertDialogBuilder(activity, dialogView, android.R.string.ok).create();
        DialogHelper.setDialogStyle(dialog);
        dialog.setCanceledOnTouchOutside(false);
        DialogHelper.adjustDialogWindow(dialog);

        // The buttons are in the custom layout, not the AlertDialog's own buttons, so their click
        // handlers are attached each time the dialog is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (dialog instanceof AlertDialog) {
                    okButton.setOnClickListener(okButtonClick);
                    cancelButton.setOnClickListener(cancelButtonClick);
                }
            }
        });

        okButton.setEnabled(false);
        resetView();
    }

    private void initView() {
        // Inflated without a parent; the view is handed to the dialog builder in initData.
        dialogView = View.inflate(activity, R.layout.dialog_identity_verify, null);

        forgetPwd = (TextView) dialogView.findViewById(R.id.forget_pwd);
        displayPwd = (TextView) dialogView.findViewById(R.id.display_pass);
        passwordDisplayLayout = (FrameLayout) dialogView.findViewById(R.id.password_display_layout);
        hwErrorTipTextLayout = (HwErrorTipTextLayout) dialogView.findViewById(R.id.password_error);
        disableTextView = (TextView) dialogView.findViewById(R.id.error_overtime_tip_5);
        accountNameEdit = (TextView) dialogView.findViewById(R.id.user_name);
        pwdEdit = (EditText) dialogView.findViewById(R.id.input_password);

        okButton = (Button) dialogView.findViewById(R.id.dialog_ok);
        cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);

        // TEXT_DIRECTION_FIRST_STRONG_LTR only exists from API 23, so older builds keep the
        // default direction for the account name.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (accountNameEdit != null) {
                accountNameEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            }
        }

        // Runs before the dialog exists; resetView null-checks okButton and several other views,
        // and initData calls it again later.
        resetView();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Restores the normal input state: hides the tip view and re-enables the field and the
     * visibility toggle at full opacity. EMUI 5 clears the error with "", and other builds show
     * the display layout. OK is relabelled and enabled from the current text, and the link label
     * follows showOthersVerify.
     */
    private void resetView() {
        setViewVisible(disableTextView, View.GONE);
        pwdEdit.setEnabled(true);
        pwdEdit.setAlpha(1.0F);
        displayPwd.setClickable(true);
        displayPwd.setAlpha(1.0F);

        if (BaseUtil.isEmui5()) {
            setInputEditError("");
        } else {
            setViewVisible(passwordDisplayLayout, View.VISIBLE);
        }
        if (okButton != null) {
            okButton.setText(android.R.string.ok);
            okButton.setEnabled(!TextUtils.isEmpty(pwdEdit.getText().toString()));
        }
        if (showOthersVerify) {
            forgetPwd.setText(R.string.hwid_identity_choose_others);
        } else {
            forgetPwd.setText(R.string.CS_forget_password);
        }
    }

    public void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Null or empty clears the error. Any other text also focuses the field and selects
     * everything, when it is focusable in touch mode, so retyping replaces the bad input.
     */
    @SuppressLint("NewApi")
    private void setInputEditError(String s) {
        if (null == s || s.isEmpty()) {
            hwErrorTipTextLayout.setError(s);
        } else {
            hwErrorTipTextLayout.setError(s);

            if (pwdEdit.isFocusableInTouchMode()) {
                pwdEdit.requestFocus();
                pwdEdit.selectAll();
            }
        }
    }

    /**
     * A second call while showing does nothing, so the observer is not registered twice. The soft
     * keyboard is forced visible after the window exists.
     */
    public void show() {
        if (dialog.isShowing()) {
            return;
        }
        LogX.i(TAG, "show", true);
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ForgetPwdNotifier.getInstance().registerObserver(pwdObserver);
    }

    /**
     * Unregisters the observer before clearing the reference, makes the dialog closable, then
     * dismisses and drops it; a later call returns at the null check.
     */
    public void dismiss() {
        if (dialog == null) {
            return;
        }
        LogX.i(TAG, "dismiss", true);
        ForgetPwdNotifier.getInstance().unRegisterObserver(pwdObserver);
        if (pwdObserver != null) {
            pwdObserver = null;
        }
        DialogHelper.setDialogCanClose(dialog, true);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
