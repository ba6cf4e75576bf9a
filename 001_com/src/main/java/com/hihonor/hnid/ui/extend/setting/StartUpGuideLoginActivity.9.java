package com.hihonor.hnid.ui.extend.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.ContentDescriptionUtil;
import com.ixdario.fido.asmapi.LoginPageCallback;
import com.ixdario.fido.asmapi.LoginUiHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.third.ThirdAccountManager;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.login.LoginActivity;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginPageCallback {

    /**
     * the phone number taken over from SMS login
     */
    private String phoneFromSMSLogin = null;

    private ThirdAccountManager thirdAccountManager;

    /**
     * user id string
     */
    private String userNameString = "";
    private String mCheckAccountString = "";

    /**
     * password string
     */
    private String pwdString = "";
    /**
     * negative listener for dialogs
     */
    protected final DialogInterface.OnClickListener mNegtiveListener;
    boolean isFromOverseaOobePre;

    private LinearLayout mThirdAccountView;

    private LinearLayout mLineReportProblem;

    private RelativeLayout mStepperLayout = null;

    private HwButton mBackBtn = null;

    private HwButton loginBtn = null;

    private String mRegisteredPhoneNumber = "";

    private boolean mIsFromLoginOrRegisterBySms = false;

    /**
     * start Activity way
     */
    private StartActivityWay startActivityWay = StartActivityWay.Default;

    /**
     * whether it is from push login
     */
    private boolean pushLoginType = false;

    /**
     * whether history account is valid
     */
    private boolean isShowHistoryAccount = true;

    /**
     * is change orientation
     */
    private boolean isOnConfig = false;

    /**
     * AGREEMENT CHECKBOX views
     */
    private HwCheckBox mAgreementCheckbox;

    /**
     * AGREEMENT CHECKBOX text view
     */
    private HwTextView mAgreement;

    /**
     * is from one key login
     */
    private boolean mIsFromOneKeyLogin = false;

    /**
     * logo view
     */
    private LottieAnimationView logoView;

    /**
     * get Phone Number view
     */
    private HwButton tvGetPhoneNumber;

    /**
     * is need load history account
     */
    private boolean isLoadHistory = true;

    /**
     * login by sms entry
     */
    private HwTextView mLoginBySmsTxt = null;

    private boolean isShowChinaArg;

    /**
     * cache telCode from LoginBySmsActivity
     */
    private String mCacheTelCodeFromLoginBySms;

    /**
     * cache countryIsoCode from LoginBySmsActivity
     */
    private String mCacheCountryIsonCodeFromLoginBySms;

    private LoginUserNameEditor mCheckAccountEdit;

    private String mCheckAccountIsoCode;

    private int mCheckAccountSiteID;

    /**
     * title bar view
     */
    private HnIdToolbar mHnIdToolbar;

    private Handler mHandler;

    private View.OnClickListener mBackListener;

    /**
     * Sends the exit broadcast only when this screen was not opened by push login or by SMS
     * login/register, and only while no account is logged in. The intent is limited to the account
     * app's package and goes through the local broadcast manager, so it stays inside this process.
     */
    private void sendExitLocalBrd() {
        if (!pushLoginType && !mIsFromLoginOrRegisterBySms) {
            if (!AccountTools.isLoginAccount(this)) {
                Intent intent = new Intent("com.hihonor.id.exitapp");
                intent.setPackage(HnAccountConstants.HNID_APPID);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            return;
        }
        LogX.i("StartUpGuideLoginActivity", "from pushLoginType no need sendBroadcast", true);
    }

    private void setClickListener() {
        // History accounts are loaded on the pool thread. Results come back through mHandler.
        if (HistoryAccount.isNeedShowHistroyChoose(this, getFromAccountMgr(), isShowHistoryAccount)) {
            // getting the history login account(s)
            CoreThreadPool.getInstance().execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    HistoryAccount.initLoginedNames(StartUpGuideLoginActivity.this, mHandler);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), mHandler);

        mPasswordEdit = (HwEditText) findViewById(R.id.input_password);

        // The password editor must be found before its adapter is attached, because setPwdAdapter
        // uses mPasswordEdit.
        setPwdAdapter();
        mForgetPwd = (HwTextView) findViewById(R.id.forget_pwd);
        if (isOOBELogin()) {
            // In the OOBE process, the login-by-SMS entry is hidden
            setLoginBySmsTxtVisibility(View.GONE);
        }

        // forget password
        mForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i("StartUpGuideLoginActivity", "mForgetPwd btn is clicked", true);
                startReport("HNID_CLICK_LOGIN_BY_PASSWORD_ACTIVITY_FORGET_PWD_BUTTON");
                forgetPwdClick();
                loginProcessReport("click " + "forget password");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRegisterHnID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i("StartUpGuideLoginActivity", "register btn is clicked", true);
                registerClick(false, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Rebuilds the layout after a configuration change. The typed user name, password,
     * check-account text, error tip and SMS button state are read from the old views first,
     * because initContentView replaces them.
     */
    private void setConfigChangeView() {
        disMissPop();
        int startWay = StartActivityWay.Default.ordinal();
        // Reading intent extras can throw. If it does, the start way stays at the Default ordinal.
        try {
            startWay = getIntent().getIntExtra("locale_region_type", StartActivityWay.Default.ordinal());
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
        DataAnalyseUtil.setFromWay(startActivityWay, startWay);
        boolean isLoginBySmsEnable = false;
        if (mLoginBySmsTxt != null) {
            isLoginBySmsEnable = mLoginBySmsTxt.isEnabled();
        }
        String ErrorTip = "";
        if (mUserNameEdit != null && mPasswordEdit != null) {
            userNameString = mUserNameEdit.getText().toString().trim();
            pwdString = mPasswordEdit.getText().toString();
            ErrorTip = getErrorTip();
        }
        if (mCheckAccountEdit != null) {
            mCheckAccountString = mCheckAccountEdit.getText().toString().trim();
        }
        initContentView();
        // If the user typed a name rather than picking a history entry, history loading is
        // switched off so the restored text is not overwritten.
        if (!TextUtils.isEmpty(userNameString) && mUserNameEdit != null && !mUserNameEdit.isHistory()) {
            isLoadHistory = false;
        }
        initResourceRefs();
        mUserNameEdit.setText(userNameString);
        mPasswordEdit.setText(pwdString);
        if (mCheckAccountEdit != null) {
            mCheckAccountEdit.setText(mCheckAccountString);
        }
        // When the SMS button was disabled, the restored name is remembered as the SMS phone. The
        // user-name watcher then keeps the button disabled until the text changes.
        if (!isLoginBySmsEnable) {
            phoneFromSMSLogin = userNameString;
        }
        LoginUiHelper.togglePasswordVisibility(this, mPasswordEdit, mDisplayPassWord, isDisplay);
        setLoginBtnEnable();
        // The flag is set after the texts are restored. It makes the next user-name onTextChanged
        // skip clearing the error tips once and reset the flag, so the tip restored below
        // survives.
        isOnConfig = true;
        setErrorTip(ErrorTip);
        LoginUiHelper.setSecureWindow(this);
        enableSmsLoginBtn(isLoginBySmsEnable);
    }

    /**
     * Unlike the rotation path, only non-empty saved values are written back. This leaves hints
     * and history defaults in place.
     */
    private void setContentView() {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            hideNavigationUI();
        }
        initContentView();
        initResourceRefs();
        if (!TextUtils.isEmpty(pwdString)) {
            mPasswordEdit.setText(pwdString);
        }
        if (!TextUtils.isEmpty(userNameString)) {
            mUserNameEdit.setText(userNameString);
        }
        if (!TextUtils.isEmpty(mCheckAccountString) && mCheckAccountEdit != null) {
            mCheckAccountEdit.setText(mCheckAccountString);
        }
        LoginUiHelper.setSecureWindow(this);
    }

    /**
     * set a text of error tip
     *
     * @param ErrorTip a string of error tip
     */
    private void setErrorTip(String ErrorTip) {
        // Throwable is caught so that a failure to show the tip never aborts view restoration.
        try {
            LoginUiHelper.setErrorText(ErrorTip, pwdErrorTip);
        } catch (Throwable e) {
            LogX.i("StartUpGuideLoginActivity", "setErrorTip error", true);
        }
    }

    /**
     * The history flag is turned off while the text is set and turned on again afterwards. This
     * makes the user-name watcher handle the programmatic text as ordinary input. An empty display
     * name returns early, but the data is still stored.
     */
    private void setHistoryAccount(HistoryAccountData data) {
        mHistoryAccount = data;
        String username = StringUtil.formatAccountDisplayName(data.getmAccountName(), true);
        if (TextUtils.isEmpty(username)) {
            return;
        }
        mUserNameEdit.setHistory(false);
        mIsHistoryAccount = false;
        // A phone number that is pending registration takes precedence over the history account
        // name.
        if (!TextUtils.isEmpty(mRegisteredPhoneNumber)) {
            // set the phone number of about to register to mUserNameEdit
            mUserNameEdit.setText(mRegisteredPhoneNumber);
        } else {
            mUserNameEdit.setText(username);
            ContentDescriptionUtil.describeText(mUserNameEdit, username);
        }
        mUserNameEdit.selectAll();
        mUserNameEdit.setHistory(true);
        mIsHistoryAccount = true;
    }

    private void setHornorBarView() {
        mHnIdToolbar = findViewById(R.id.hn_id_toolbar);
        if (mHnIdToolbar != null) {
            mHnIdToolbar.setActionBar(this);
            mHnIdToolbar.setNavigationOnClickListener(mBackListener);
        }
        showBack();
        if (BaseUtil.isHonorBrand() && isOOBELogin()) {
            logoView = findViewById(R.id.hwid_logo_id);
            logoView.setAnimation(HnIdResUtil.getLogoAnimPath());
        }
    }

    private void setListenerToRootView() {}

    /**
     * Login is enabled only when both the name and the password are non-empty. Without a login
     * button this does nothing.
     */
    private void setLoginBtnEnable() {
        if (loginBtn != null) {
            if (mPasswordEdit.getText().length() == 0 || mUserNameEdit.getText().length() == 0) {
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setEnabled(true);
            }
        }
    }

    private void setLoginBySmsTxtVisibility(int visibility) {
        if (mLoginBySmsTxt == null) {
            LogX.i("StartUpGuideLoginActivity", "setLoginBySmsTxtVisibility：mLoginBySmsTxt is null", true);
            return;
        }
        mLoginBySmsTxt.setVisibility(visibility);
        // The parent container is hidden together with the entry so it leaves no empty row.
        ViewParent parent = mLoginBySmsTxt.getParent();
        if (parent instanceof View) {
            ((View) parent).setVisibility(visibility);
        }
    }

    /**
     * The placeholder height is 48dp minus the action bar height. For example, at density 3.0,
     * 48dp is 144px, and with a 126px action bar the placeholder becomes 18px.
     */
    private void setMarginTop() {
        setHornorBarView();
        if (!isOOBELogin() && BaseUtil.isScreenOriatationPortrait(this)) {
            // adjust the height of the top margin placeholder view
            View v = findViewById(R.id.view_marginTop);
            if (v != null) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = dip2px(this, 48.0f) - getActionBarHeight();
                v.setLayoutParams(lp);
            }
        }

        // The empty spacer view is shown only on non-Magic systems.
        if (!MagicUtil.isMagic()) {
            View magicView = findViewById(R.id.start_up_empty_view);
            if (magicView != null) {
                magicView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * set the password editor action adapter
     */
    private void setPwdAdapter() {
        if (mPasswordEdit != null) {
            mPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only Done and IME_NULL (a hardware enter key) are handled. The keyboard is
                    // hidden either way, but a click is simulated only when the login button
                    // exists and is enabled.
                    if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_NULL) {
                        return false;
                    }
                    hideSoftKeyboard();
                    if (loginBtn == null || !loginBtn.isEnabled()) {
                        return false;
                    }
                    loginBtn.performClick();
                    return true;
                }
            });
        }
        new LoginActivity.LoginPasswordStyleAdapter(this, mPasswordEdit) {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit of the password clears the password error tip.
                deleteExtraText(editable);

                if (textView != null) {
                    LoginUiHelper.setErrorText("", pwdErrorTip);
                }
            }

            @Override
            public void onFocusChangeCheck(View view, boolean hasFocus) {
                // intentionally does nothing
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                // The login button state is re-evaluated on every password change.
                setLoginBtnEnable();
            }
        };
    }

    private void setTransInfo() {
        // An existing transaction id and TransInfo are kept. New ones are created only when
        // missing.
        if (TextUtils.isEmpty(mTransID)) {
            mTransID = BaseUtil.createNewTransID(this);
        }
        if (mTransInfo == null) {
            mTransInfo = new TransInfo(mTransID, "loginbyaccount", BaseUtil.getCallAppPackageName(getIntent(), this));
        }
    }

    private void setUserNameTextStyle() {
        new TextEditStyleAdapter(mUserNameEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The SMS entry is re-enabled once no carried-over phone exists, or once the text
                // differs from it. Clearing the field to empty keeps the button disabled.
                if (TextUtils.isEmpty(phoneFromSMSLogin)
                    || (!TextUtils.isEmpty(s) && !phoneFromSMSLogin.equals(s.toString()))) {
                    phoneFromSMSLogin = null;
                    enableSmsLoginBtn(true);
                }
            }

            @Override
            public void onFocusChangeCheck(View v, boolean hasFocus) {
                userFocusChangeCheck(hasFocus);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In OOBE, the get-phone-number button is usable only while the user-name field is
                // empty.
                if (tvGetPhoneNumber != null && isOOBELogin()) {
                    LogX.i("StartUpGuideLoginActivity", "isOOBELogin", true);
                    if (s.length() != 0) {
                        tvGetPhoneNumber.setEnabled(false);
                    } else {
                        tvGetPhoneNumber.setEnabled(true);
                    }
                }
                if (isOnConfig) {
                    LogX.i("StartUpGuideLoginActivity", "isOnConfig", true);
                    isOnConfig = false;
                } else {
                    // if user change username edit text, we should delete username error tip
                    LoginUiHelper.setErrorText("", userErrorTip);

                    // Changing the account invalidates an "incorrect password" tip, so it is
                    // cleared too. Other password tips are kept.
                    if (getString(R.string.CS_password_incorrect).equals(getErrorTip())) {
                        LoginUiHelper.setErrorText("", pwdErrorTip);
                    }
                    // Text taken from a history entry goes through userTextChange. Typed text goes
                    // through the default adapter handling.
                    if (mUserNameEdit == null || !mUserNameEdit.isHistory()) {
                        super.onTextChanged(s, start, before, count);
                    } else {
                        userTextChange(s, start, before, count);
                    }
                    setLoginBtnEnable();
                    // An empty field is announced by its hint, and a filled field by its text.
                    if (s == null || count == 0) {
                        // describe the username edit box by its hint
                        CharSequence hintText = mUserNameEdit.getHint();
                        ContentDescriptionUtil.describeHint(textView, hintText.toString());
                    } else {
                        ContentDescriptionUtil.describeText(textView, s.toString());
                    }
                }
            }
        };
    }

    private void showAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            mUserNameEdit.setText(account);
            ContentDescriptionUtil.describeText(mUserNameEdit, account);
            mUserNameEdit.selectAll();
        }
    }

    private void showAgreement() {
        handlerAgrView(true);
        // get agreement text view
        mAgreement = findViewById(R.id.login_by_one_key_agreement);
        // The China agreement text is used when isShowChinaArg is set. Otherwise the register
        // agreement for the checked account's site and ISO code is shown.
        if (isShowChinaArg) {
            AgreementUtil.setLoginAgreementText(this, mAgreement);
        } else {
            AgreementUtil.setRegisterAgreementText(this, mAgreement, mCheckAccountSiteID, mCheckAccountIsoCode);
        }

        // get checkbox view
        mAgreementCheckbox = findViewById(R.id.agreement_checkbox);
        if (mAgreementCheckbox != null) {
            // The checkbox starts from the stored agreement state rather than unchecked.
            mAgreementCheckbox.setChecked(AgreementUtil.isAgreementChecked(this));
            mAgreementCheckbox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onAgreementCheckedChanged(buttonView, isChecked));
        }
    }

    private void showBack() {
        initQrView();
        mStepperLayout = findViewById(R.id.stepper_layout);
        handlerStepperLayout(false);
        // On the overseas OOBE pre-page, the toolbar navigation icon is hidden. The stepper back
        // button is shown only when the system navigation is not shown.
        if (isFromOverseaOobePre) {
            // oobe prepage add custom-buttons
            if (mHnIdToolbar != null) {
                mHnIdToolbar.setNavigationIconVisibility(View.GONE);
            }
            if (!mIsShowNavigation) {
                if (mStepperLayout != null) {
                    mStepperLayout.setVisibility(View.VISIBLE);
                }
                handlerStepperLayout(true);
                mBackBtn = findViewById(R.id.btn_back);
                if (mBackBtn != null) {
                    mBackBtn.setVisibility(View.VISIBLE);
                    mBackBtn.setText(R.string.CS_webview_goback);
                    mBackBtn.setVisibility(View.VISIBLE);

                    mBackBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            LogX.i("StartUpGuideLoginActivity",
                                "mBackBtn is click and finish StartUpGuideLoginActivity", true);
                            // The extra tells the caller that the user backed out of this screen
                            // rather than failing.
                            Intent mIntent = new Intent();
                            mIntent.putExtra("from_honor_id_back", true);
                            setResult(RESULT_CANCELED, mIntent);
                            finish();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        } else {
            handleBackIcon();
        }
    }

    /**
     * The third-party login row is hidden for one-key login, or when the manager reports no
     * supported third accounts. A null manager leaves it visible.
     */
    private void showBottomView() {
        mThirdAccountView.setVisibility(View.VISIBLE);
        if (!mIsFromOneKeyLogin) {
            if (thirdAccountManager != null && !thirdAccountManager.hasThirdSupportCount()) {
                mThirdAccountView.setVisibility(View.GONE);
            }
        } else {
            mThirdAccountView.setVisibility(View.GONE);
        }
        if (mLineReportProblem != null) {
            mLineReportProblem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show the register-by-phone tip dialog
     *
     * @param phoneNumber register phone number
     * @param message the tip message
     */
    private void showRegisterByPhoneDialog(String phoneNumber, String message) {
        LogX.i("StartUpGuideLoginActivity", "Enter showRegisterByPhoneDialog", true);
        // show a tip dialog
        AlertDialog dialog = LoginUiHelper.createTwoButtonMessageDialog(this, message, phoneNumber,
            getString(R.string.hnid_register_account), getString(android.R.string.cancel),
            // on confirm, go to the SMS login screen
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    goToLoginBySmsActivity(mLoginLevel, true, mCacheCountryIsonCodeFromLoginBySms,
                        mCacheTelCodeFromLoginBySms);
                }
            }, mNegtiveListener).create();
        addManagedDialog(dialog);
        LoginUiHelper.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }
}
