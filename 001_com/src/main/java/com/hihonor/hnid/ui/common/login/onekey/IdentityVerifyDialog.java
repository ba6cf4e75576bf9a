/*
 * Shows a password-confirmation dialog for a known account and, on confirm, runs a three-step
 * asynchronous chain: fetch a public key, look up the site for the user name, then encrypt the
 * typed password and submit it through LoginByPasswordEngine. The Builder collects the caller's
 * values, and the constructor configures the engine and calls init, which inflates the views,
 * attaches input watchers and creates the AlertDialog. show must run before the buttons exist,
 * because okButton and cancelButton are only fetched from the shown dialog. Progress, errors,
 * results and analytics events all go to the IdentityVerifyListener, which also receives the
 * cancel, forget-password and other-verification choices. While shown, the dialog is registered
 * with ForgetPwdNotifier so that a 1001 notice can restore the input views through resetView.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.BundleDispatcher;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.GetSiteIdEngine;
import com.ixdario.fido.asmapi.LoginByPasswordView;
import com.ixdario.fido.asmapi.LoginByPasswordEngine;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ResultCallback9;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Dialog that verifies the user's identity with the account password.
 */
public final class IdentityVerifyDialog {
    private static final String TAG = IdentityVerifyDialog.class.getSimpleName();

    private final Activity activity;

    private final String loginLevel;

    private final String requestTokenType;

    private final String userName;

    /**
     * Set only by the constructor from the builder; it is given to the engine as the account type
     * and to the listener on the forget-password paths.
     */
    private int siteId;

    private String smsCodeType;

    /**
     * Verification code from the builder; it goes into the login Intent as "authcode" and is
     * handed to the listener on cancel and forget-password.
     */
    private String verifyCode;

    private final TransInfo transInfo;

    private final boolean showOthersVerify;

    private final Bundle bundle;

    private final UpRspCarrierData upRspCarrierData;

    private final GetSiteIdEngine getSiteIdInfoEngine;

    private final LoginByPasswordEngine loginByPasswordEngine;

    private final IdentityVerifyListener verifyListener;

    /**
     * Inflated by initView and later given to the AlertDialog builder in initData, so the views
     * found in it are the ones the dialog displays.
     */
    private View dialogView;

    /**
     * Null until initData runs; show and dismiss use it without a null check, so they rely on
     * construction having finished.
     */
    private AlertDialog dialog;

    private HwTextView accountNameEdit;

    private HwEditText pwdEdit;

    private HwTextView forgetPwd;

    private HwTextView displayPwd;

    private FrameLayout passwordDisplayLayout;

    private HwErrorTipTextLayout hwErrorTipTextLayout;

    private HwTextView disableTextView;

    private HwTextView verifyTip;

    /**
     * Null until show fetches it from the shown dialog; resetView and the text watcher check for
     * null because they can run before that.
     */
    private Button okButton;

    private Button cancelButton;

    /**
     * Toggles the password between hidden and visible. The flag lives inside this listener and
     * starts false, matching the hidden state set by initData. Every exit path, including the
     * early return, pairs onClickEventEnter with exactly one onClickEventExit.
     */
    private final View.OnClickListener displayPasswordListener = new View.OnClickListener() {
        private boolean isDisplay = false;

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (displayPwd == null) {
                LogX.i(TAG, "mDisplayPwd is null", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            isDisplay = !isDisplay;
            DialogHelper2.togglePasswordVisibility(activity, pwdEdit, displayPwd, isDisplay);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Reacts only to code 1001, and only when ForgetPwdNotifier reports that a refresh is pending
     * for this observer. The pending flag is cleared before resetView, so the same notice cannot
     * reset the views twice.
     */
    private IObserver pwdObserver = new IObserver() {
        @Override
        public void onDataChanged(int code) {
            if (1001 == code) {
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
     * Confirm handler. Input is validated first; if the listener is missing, the key, site and
     * login chain still starts, but no progress or report is shown.
     */
    private final View.OnClickListener okButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, " PositiveButton onClick", true);
            if (!checkParams()) {
                LogX.i(TAG, "checkParams failed", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (verifyListener != null) {
                verifyListener.showProgressDialog(activity.getString(R.string.CS_verify_waiting_progress_message));
                verifyListener.onVerifyReport("HNID_CLICK_QUICK_LOGIN_VERIFY_DIALOG_CONFIRM_BUTTON");
            }
            // The keyboard is hidden before the asynchronous chain starts, so the progress dialog
            // the listener shows is not covered by the input method.
            DialogHelper2.hideSoftInput(activity, pwdEdit.getWindowToken());
            getPublicKeyFromServer();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Closes the dialog first. Only in the OTA flow does the listener then get handleCancel with
     * the verification code; in other flows, cancel just closes.
     */
    private final View.OnClickListener cancelButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, " NegativeButton onClick", true);
            if (verifyListener != null) {
                verifyListener.onVerifyReport("HNID_CLICK_QUICK_LOGIN_VERIFY_DIALOG_CANCEL_BUTTON");
            }
            DialogHelper2.hideSoftInput(activity, pwdEdit.getWindowToken());
            dismiss();
            if (DataAnalyseUtil.isFromOTA() && verifyListener != null) {
                verifyListener.handleCancel(verifyCode);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Hands off to one of two listener paths chosen by showOthersVerify, then closes the dialog.
     * With no listener, the click does nothing and the dialog stays open.
     */
    private final View.OnClickListener forgetPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "showOthersVerify:" + showOthersVerify, true);
            if (verifyListener == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            verifyListener.onVerifyReport("HNID_CLICK_QUICK_LOGIN_VERIFY_DIALOG_FORGET_PWD_BUTTON");
            // The other-verification path also passes the builder's bundle and carrier data; the
            // forget-password path passes only the account values.
            if (showOthersVerify) {
                verifyListener.handleOthersVerify(bundle,
                    upRspCarrierData,
                    userName,
                    verifyCode,
                    siteId,
                    smsCodeType);
            } else {
                verifyListener.handleForgetPwd(userName,
                    verifyCode,
                    siteId,
                    smsCodeType);
            }
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Receives the engine's results. onProcess forwards each bundle, together with this listener,
     * to BundleDispatcher.dispatch.
     */
    private final LoginByPasswordView loginByPasswordListener = new LoginByPasswordView() {
        @Override
        public void onLoginFail(Bundle bundle) {
            if (verifyListener == null) {
                return;
            }
            verifyListener.dismissProgressDialog();
            // The error code is reported only when the bundle carries a requestError. setError
            // runs in every case while the dialog stays open, so the user can correct the password
            // and confirm again.
            ErrorStatus requestError = bundle.getParcelable("requestError");
            if (requestError != null) {
                verifyListener.onVerifyReport("HNID_QUICK_LOGIN_VERIFY_FAILED",
                    requestError.getErrorCode() + "");
            }
            verifyListener.setError(bundle, dialog, hwErrorTipTextLayout);
        }

        @Override
        public void onLoginSuccess(Bundle bundle) {
            if (verifyListener == null) {
                return;
            }
            // On success the dialog is closed before the progress dialog is dismissed and the
            // success event is reported.
            dismiss();
            verifyListener.dismissProgressDialog();
            verifyListener.onVerifyReport("HNID_QUICK_LOGIN_VERIFY_SUCCESS");
            String userId = bundle.getString("userId");
            String agrFlags = bundle.getString("agrFlags");
            String countryIsoCode = bundle.getString("countryIsoCode");
            HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
            // When the agreement needs updating, user agreements are fetched with the account's
            // site id and domain, falling back to 1 and "" if no HnAccount could be built from the
            // bundle. Otherwise the login is completed directly through setLoginSuccess.
            if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)) {
                int siteId = 1;
                if (hnAccount != null) {
                    siteId = hnAccount.getSiteIdByAccount();
                }
                String siteDomain = "";
                if (hnAccount != null) {
                    siteDomain = hnAccount.getSiteDomain();
                }
                verifyListener.loginGetUserAgrs(bundle, userId, siteId, siteDomain, hnAccount);
            } else {
                verifyListener.setLoginSuccess(bundle);
            }
        }

        @Override
        public void onLoginSuccess4NonActivated(Bundle bundle) {
            LogX.i(TAG, "onLoginSuccess4NonActivated", true);
            if (verifyListener == null) {
                return;
            }
            // Only the progress dialog is dismissed here; the verify dialog stays open and no
            // event is reported.
            verifyListener.dismissProgressDialog();
        }

        public void onGetUserInfoFailed(Bundle bundle) {
            if (verifyListener == null) {
                return;
            }
            verifyListener.dismissProgressDialog();
            // Same error handling as onLoginFail, but without the analytics report.
            verifyListener.setError(bundle, dialog, hwErrorTipTextLayout);
        }

        public void displayHasBoundDialog(String recommentAccount) {
        }

        public void onPreHandlePhoneNumber(Bundle bundle) {
            if (verifyListener == null) {
                return;
            }
            verifyListener.dismissProgressDialog();
        }

        @Override
        public void onProcess(Bundle bundle) {
            BundleDispatcher.dispatch(this, bundle);
        }
    };

    /**
     * IdentityVerifyListener
     *
     */
    public interface IdentityVerifyListener {
        /**
         * handleForgetPwd
         *
         * @param userName userName
         * @param verifyCode verifyCode
         * @param smsCodeType smsCodeType
         */
        void handleForgetPwd(String userName, String verifyCode, int siteId, String smsCodeType);

        /**
         * handleCancel
         *
         * @param verifyCode verifyCode
         */
        void handleCancel(String verifyCode);

        /**
         * handleOthersVerify
         *
         * @param upRspCarrierData upRspCarrierData
         * @param userName userName
         * @param verifyCode verifyCode
         * @param siteId siteId
         * @param smsCodeType smsCodeType
         */
        void handleOthersVerify(Bundle bundle, UpRspCarrierData upRspCarrierData, String userName, String verifyCode, int siteId,
            String smsCodeType);

        /**
         * dismissProgressDialog
         */
        void dismissProgressDialog();

        /**
         * showProgressDialog
         *
         * @param message message
         */
        void showProgressDialog(String message);

        /**
         * onVerifyReport
         *
         * @param event event
         */
        void onVerifyReport(String event);

        /**
         * onVerifyReport
         *
         * @param event event
         * @param value value
         */
        void onVerifyReport(String event, String value);

        /**
         * setError
         *
         * @param bundle bundle
         */
        void setError(Bundle bundle, AlertDialog alertDialog, HwErrorTipTextLayout errorTextLayout);

        /**
         * setLoginSuccess
         *
         * @param bundle bundle
         */
        void setLoginSuccess(Bundle bundle);

        /**
         * loginGetUserAgrs
         *
         * @param bundle     bundle
         * @param userId     user id
         * @param siteId     site id
         * @param siteDomain site domain
         * @param hnAccount  hnAccount
         */
        void loginGetUserAgrs(Bundle bundle, String userId, int siteId, String siteDomain, HnAccount hnAccount);
    }

    /**
     * 构造方法
     * 
     * @param builder Builder 对象
     */
    private IdentityVerifyDialog(Builder builder) {
        // Copies every builder value, then configures the login engine before init. init runs last
        // because resetView reads fields such as showOthersVerify, which must already be set.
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
        getSiteIdInfoEngine = new GetSiteIdEngine();
        // The engine is bound to loginByPasswordListener here, so every login result reaches the
        // anonymous listener defined above.
        loginByPasswordEngine = new LoginByPasswordEngine(transInfo, loginByPasswordListener);
        loginByPasswordEngine.setSmsCode(loginLevel);
        loginByPasswordEngine.setAccountType(siteId);
        loginByPasswordEngine.setDeviceId(requestTokenType);
        // The engine receives a trimmed account name: " name " becomes "name", and null becomes
        // "". The unmodified userName is still used for display, site lookup and the login Intent.
        loginByPasswordEngine.setAccountName(userName == null ? "" : userName.trim());
        init();
    }

    /**
     * 内部类 IdentityVerifyDialogStyleAdapter
     * 
     */
    public static class IdentityVerifyDialogStyleAdapter extends PasswordStyleAdapter {
        /**
         * 构造函数
         * 
         * @param activity  上下文
         * @param textView  当前textView
         */
        public IdentityVerifyDialogStyleAdapter(Context activity, HwEditText textView) {
            // Subclasses PasswordStyleAdapter with the same constructor so that bindListener can
            // create anonymous subclasses that override its hooks.
            super(activity, textView);
        }
    }

    /**
     * 内部类 Builder
     * 
     */
    public static final class Builder {
        /**
         * Builder fields that are never set stay null, 0 or false; build does not check them, and
         * activity is used right away during construction.
         */
        private Activity activity;

        private String loginLevel;

        private String requestTokenType;

        private String userName;

        private String verifyCode;

        private int siteId;

        private String smsCodeType;

        private TransInfo transInfo;

        private IdentityVerifyListener verifyListener;

        private boolean showOthersVerify;

        private Bundle bundle;

        private UpRspCarrierData upRspCarrierData;

        /**
         * Private, so a Builder can only be obtained through newBuilder.
         */
        private Builder() {}

        /**
         * activity
         *
         * @param activity activity
         * @return Builder
         */
        public Builder activity(@NonNull Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * loginLevel
         *
         * @param loginLevel loginLevel
         * @return Builder
         */
        public Builder loginLevel(String loginLevel) {
            this.loginLevel = loginLevel;
            return this;
        }

        /**
         * requestTokenType
         *
         * @param requestTokenType requestTokenType
         * @return Builder
         */
        public Builder requestTokenType(String requestTokenType) {
            this.requestTokenType = requestTokenType;
            return this;
        }

        /**
         * userName
         *
         * @param userName userName
         * @return Builder
         */
        public Builder userName(@NonNull String userName) {
            this.userName = userName;
            return this;
        }

        /**
         * verifyCode
         *
         * @param verifyCode verifyCode
         * @return Builder
         */
        public Builder verifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        /**
         * siteId
         *
         * @param siteId siteId
         * @return Builder
         */
        public Builder siteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        /**
         * showOthersVerify
         *
         * @param showOthersVerify showOthersVerify
         * @return Builder
         */
        public Builder showOthersVerify(boolean showOthersVerify) {
            this.showOthersVerify = showOthersVerify;
            return this;
        }

        /**
         * smsCodeType
         *
         * @param smsCodeType smsCodeType
         * @return Builder
         */
        public Builder smsCodeType(String smsCodeType) {
            this.smsCodeType = smsCodeType;
            return this;
        }

        /**
         * transInfo
         *
         * @param transInfo transInfo
         * @return Builder
         */
        public Builder transInfo(TransInfo transInfo) {
            this.transInfo = transInfo;
            return this;
        }

        /**
         * listener
         *
         * @param verifyListener verifyListener
         * @return Builder
         */
        public Builder listener(IdentityVerifyListener verifyListener) {
            this.verifyListener = verifyListener;
            return this;
        }

        /**
         * bundle
         *
         * @param bundle bundle
         * @return Builder
         */
        public Builder bundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        /**
         * upRspCarrierData
         *
         * @param upRspCarrierData
         * @return Builder
         */
        public Builder upRspCarrierData(UpRspCarrierData upRspCarrierData) {
            this.upRspCarrierData = upRspCarrierData;
            return this;
        }

        /**
         * build
         *
         * @return IdentityVerifyDialog
         */
        public IdentityVerifyDialog build() {
            // Construction already inflates the views and creates the AlertDialog, so the returned
            // dialog is ready but not shown until show is called.
            return new IdentityVerifyDialog(this);
        }
    }

    /**
     * Returns true only when the password is non-empty, contains only allowed characters and no
     * error is currently displayed. Disallowed characters also put the special-symbol error on the
     * field; an empty field returns false without any message.
     */
    private boolean checkParams() {
        boolean pwdIsOk = false;
        if (pwdEdit != null && pwdEdit.getText() != null && !TextUtils.isEmpty(pwdEdit.getText().toString())) {
            if (!StringCommonUtil.isAllInuptAllowed(pwdEdit.getText().toString())) {
                setInputEditError(activity.getString(R.string.CS_error_have_special_symbol));
            } else if (!TextUtils.isEmpty(hwErrorTipTextLayout.getError())) {
                LogX.i(TAG, "the password has error", true);
            } else {
                pwdIsOk = true;
            }
        }
        return pwdIsOk;
    }

    /**
     * The adapter objects are not kept in fields; each one receives pwdEdit in its constructor.
     */
    private void bindListener() {
        forgetPwd.setOnClickListener(forgetPwdListener);
        displayPwd.setOnClickListener(displayPasswordListener);
        // The default adapter behaviour is used unless isMagic5 is true. In that case the hooks
        // are overridden to set or clear the special-symbol error while the user types or changes
        // focus.
        if (!BaseUtil.isMagic5()) {
            // 新增输入框监听
            new IdentityVerifyDialogStyleAdapter(activity, pwdEdit) {};
        } else {
            new IdentityVerifyDialogStyleAdapter(activity, pwdEdit) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable text) {
                    // After deleteExtraText runs, the error is cleared only when every character
                    // is allowed and the disable tip is hidden; otherwise the symbol error is set
                    // or the existing text is kept.
                    deleteExtraText(text);
                    if (textView == null) {
                        return;
                    }
                    if (!StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                        setInputEditError(activity.getString(R.string.CS_error_have_special_symbol));
                        return;
                    }
                    if (disableTextView != null && disableTextView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    setInputEditError(null);
                }

                @Override
                public void onFocusChangeCheck(View view, boolean hasFocus) {
                    if (textView == null) {
                        return;
                    }
                    if (!StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                        setInputEditError(activity.getString(R.string.CS_error_have_special_symbol));
                    }
                }
            };
        }
        // Second watcher on the same field. Each change clears the error and enables OK only for
        // non-empty text. While the disable tip is visible it returns early, leaving both the
        // error and the OK state unchanged.
        new TextEditStyleAdapter(pwdEdit) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (disableTextView != null && disableTextView.getVisibility() == View.VISIBLE) {
                    return;
                }
                setInputEditError(null);
                if (okButton != null) {
                    okButton.setEnabled(pwdEdit != null && !TextUtils.isEmpty(pwdEdit.getText().toString()));
                }
            }
        };
    }

    /**
     * Only in RTL mode is the displayed account name replaced by
     * BaseUtil.handleReverseOrderValue's result with RTL direction; it must run after initData has
     * set the text.
     */
    private void changAccountNameDirection() {
        if (activity == null) {
            return;
        }
        if (BaseUtil.isRTLModel()) {
            String value = accountNameEdit.getText().toString();
            String temp = BaseUtil.handleReverseOrderValue(activity, value);
            accountNameEdit.setTextDirection(View.TEXT_DIRECTION_RTL);
            accountNameEdit.setText(temp);
        }
    }

    /**
     * Applies the theme from DialogHelper2 and uses the inflated view as the whole dialog content.
     */
    private AlertDialog.Builder getAlertDialogBuilder(Context context, View dialogView) {
        return new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context)).setView(dialogView);
    }

    /**
     * The negative button reads "not now" in the OTA flow and the system cancel label otherwise;
     * resetView applies the same OTA label again once the button exists.
     */
    private String getButtonString() {
        if (DataAnalyseUtil.isFromOTA()) {
            return activity.getString(R.string.pf_tips_start_not_now);
        } else {
            return activity.getString(android.R.string.cancel);
        }
    }

    /**
     * First step of the confirm chain, using the application context rather than the activity.
     * Failure hides progress and shows the error; success moves on to the site lookup.
     */
    private void getPublicKeyFromServer() {
        LogX.i(TAG, "getPublicKeyFromServer start.", true);
        PublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext()).getPublicKeyFromServer(
            new RequestCallback(ApplicationContext.getInstance().getContext()) {
                @Override
                public void onFail(Bundle errorInfo) {
                    LogX.i(TAG, "get key onFail.", true);
                    if (verifyListener != null) {
                        verifyListener.dismissProgressDialog();
                        verifyListener.setError(errorInfo, dialog, hwErrorTipTextLayout);
                    }
                }

                @Override
                public void onSuccess(Bundle successInfo) {
                    LogX.i(TAG, "get key onSuccess.", true);
                    getSiteIdForLogin();
                }
            });
    }

    private void getSiteIdForLogin() {
        // Second step: userName is passed as both name arguments along with the fixed "1" and
        // false. A result goes to handleCheckAccountCallbackBack, and a failure is handled the
        // same way as a key failure.
        getSiteIdInfoEngine.getSiteIdWithUserInfo(null, userName, userName, "1", false,
            new ResultCallback9() {
                @Override
                public void onSuccess(Bundle bundle) {
                    handleCheckAccountCallbackBack(bundle);
                }

                @Override
                public void onFail(Bundle bundle) {
                    if (verifyListener != null) {
                        verifyListener.dismissProgressDialog();
                        verifyListener.setError(bundle, dialog, hwErrorTipTextLayout);
                    }
                }
            });
    }

    /**
     * Final step. A null result is turned into an error bundle with an "errorDesc" entry so that
     * setError still gets a bundle; apart from being non-null, the result's contents are not read
     * here.
     */
    private void handleCheckAccountCallbackBack(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            if (verifyListener != null) {
                verifyListener.dismissProgressDialog();
                Bundle errorBundle = new Bundle();
                errorBundle.putString("errorDesc", "getSiteIdWithUserInfo error");
                verifyListener.setError(errorBundle, dialog, hwErrorTipTextLayout);
            }
            return;
        }

        // The password is read at this moment, so text edited while the earlier requests were
        // running is what gets encrypted.
        String encryptData = pwdEdit.getText().toString();
        String digest = PublicKeyManager.getInstance(ApplicationContext.getInstance().getContext())
            .encryptPassword(encryptData);
        // The login Intent carries the verification code, the fixed auth type "2", the user name
        // and smsCodeType; reUserLogin receives it with the digest, and results come back through
        // loginByPasswordListener.
        Intent intent = new Intent();
        intent.putExtra("authcode", verifyCode);
        intent.putExtra("authtype", "2");
        intent.putExtra("authname", userName);
        intent.putExtra("smsCodeType", smsCodeType);
        loginByPasswordEngine.reUserLogin(intent, digest);
    }

    /**
     * The order matters: initView must come first because bindListener and initData use the views
     * it finds, and initData creates the dialog.
     */
    private void init() {
        initView();
        bindListener();
        initData();

    }

    private void initData() {
        String accountName = StringUtil.formatAccountDisplayName(
            BaseUtil.getDisplayAccountName(activity, userName), true);
        accountNameEdit.setText(accountName);
        // Starts with the password hidden, matching the false initial flag in
        // displayPasswordListener.
        DialogHelper2.togglePasswordVisibility(activity, pwdEdit, displayPwd, false);
        pwdEdit.setHint(R.string.CS_old_pwd);
        pwdEdit.requestFocus();
        AlertDialog.Builder builder = getAlertDialogBuilder(activity, dialogView);
        // The buttons are created without listeners; show attaches the real ones from getButton.
        // This avoids AlertDialog's automatic dismiss on click, so a failed verification keeps the
        // dialog open.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(getButtonString(), null);
        builder.setTitle(R.string.hnid_identity_dialog_title);
        dialog = builder.create();
        // The second resetView call runs now that the dialog exists, so the OTA title override can
        // take effect; the call in initView ran while dialog was still null.
        resetView();
        changAccountNameDirection();
    }

    private void initView() {
        dialogView = View.inflate(activity, R.layout.dialog_identity_verify, null);
        forgetPwd = dialogView.findViewById(R.id.forget_pwd);
        displayPwd = dialogView.findViewById(R.id.display_pass);
        passwordDisplayLayout = dialogView.findViewById(R.id.password_display_layout);
        hwErrorTipTextLayout = dialogView.findViewById(R.id.password_error);
        disableTextView = dialogView.findViewById(R.id.error_overtime_tip_5);
        accountNameEdit = dialogView.findViewById(R.id.user_name);
        pwdEdit = dialogView.findViewById(R.id.input_password);
        verifyTip = dialogView.findViewById(R.id.verify_tip);
        // At this point dialog, okButton and cancelButton are null, so only the input and label
        // states are applied.
        resetView();
    }

    /**
     * newBuilder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Restores the enabled input state and hides the disable tip. When isMagic5 is true the error
     * is cleared with ""; otherwise the password display layout is shown. OK is enabled only if
     * text is already present.
     */
    private void resetView() {
        setViewVisible(disableTextView, View.GONE);
        pwdEdit.setEnabled(true);
        pwdEdit.setAlpha(1f);
        displayPwd.setClickable(true);
        displayPwd.setAlpha(1f);
        if (BaseUtil.isMagic5()) {
            setInputEditError("");
        } else {
            setViewVisible(passwordDisplayLayout, View.VISIBLE);
        }
        if (okButton != null) {
            okButton.setEnabled(!TextUtils.isEmpty(pwdEdit.getText().toString()));
        }
        if (showOthersVerify) {
            forgetPwd.setText(R.string.hnid_identity_choose_others);
        } else {
            forgetPwd.setText(R.string.CS_forget_password);
        }
        // The OTA flow overrides the forget-password text set just above, right-aligns that link
        // and replaces the tip, the title and the cancel label; title and label change only once
        // the dialog and button exist.
        if (DataAnalyseUtil.isFromOTA()) {
            verifyTip.setText(R.string.hnid_finddevice_ota_safety_security_verify);
            forgetPwd.setText(R.string.hnid_forget_password_new);
            if (dialog != null) {
                dialog.setTitle(R.string.hnid_account_safety_security_verify);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT;
            forgetPwd.setLayoutParams(layoutParams);
            if (cancelButton != null) {
                cancelButton.setText(activity.getString(R.string.pf_tips_start_not_now));
            }
        }
    }

    /**
     * setViewVisible
     *
     * @param view       view
     * @param visibility visibility
     */
    public void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * setInputEditError
     *
     * @param errorStr errorStr
     */
    @SuppressLint("NewApi")
    private void setInputEditError(String errorStr) {
        // A non-empty message is shown, and the field is focused with its text selected so the
        // user can retype it; null or "" is passed to setError as given to clear the error.
        if (errorStr != null && !errorStr.isEmpty()) {
            hwErrorTipTextLayout.setError(errorStr);
            if (pwdEdit.isFocusableInTouchMode()) {
                pwdEdit.requestFocus();
                pwdEdit.selectAll();
            }
        } else {
            hwErrorTipTextLayout.setError(errorStr);
        }
    }

    /**
     * show
     */
    public void show() {
        // Does nothing if the activity is finishing or the dialog is already showing. Buttons
        // exist only after dialog.show, so their listeners and the window settings are applied
        // afterwards.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            LogX.i(TAG, "show", true);
            dialog.show();
            DialogHelper2.setDialogSecureWindow(dialog);
            dialog.setCanceledOnTouchOutside(false);
            DialogHelper2.enableDialogCutoutMode(dialog);
            okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            okButton.setOnClickListener(okButtonClick);
            cancelButton.setOnClickListener(cancelButtonClick);
            // OK always starts disabled, even if text is present; the text watcher or a later
            // resetView enables it.
            okButton.setEnabled(false);
            dialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // Registration happens only on an actual show, and dismiss is where it is removed.
            ForgetPwdNotifier.getInstance().registerObserver(pwdObserver);
        }
    }

    /**
     * dismiss
     */
    public void dismiss() {
        // Does nothing if the dialog is not showing. Otherwise it unregisters the notifier
        // observer and drops the field's reference to it, then calls
        // DialogHelper2.resetDialogShowing. The AlertDialog itself is dismissed only if the
        // activity is not finishing.
        if (!dialog.isShowing()) {
            return;
        }
        LogX.i(TAG, "dismiss", true);
        ForgetPwdNotifier.getInstance().unRegisterObserver(pwdObserver);
        if (pwdObserver != null) {
            pwdObserver = null;
        }
        DialogHelper2.resetDialogShowing(dialog, true);
        if (dialog != null) {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }
}
