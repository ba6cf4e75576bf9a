/*
 * Drives a sign-in screen that can run during device setup or from other entry points. It lays out
 * the screen, adapts the title bar, status bar and header to the launch mode, and decides the
 * launch mode from the start index, the calling component and the calling package. Text watchers
 * on the user-name and password fields share state: the history flag, the one-shot isOnConfig
 * flag, phoneFromSMSLogin and the login button's alpha, which doubles as its enabled marker. It
 * also shows a blocking warning dialog on rooted devices, switches between the welcome and
 * account-entry panes, and opens the account center with the caller's extras.
 */
package com.huawei.hwid.ui.extend.setting;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.IpCountryUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.login.LoginActivity;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import com.huawei.hwid20.AccountCenter.CenterActivity;

import hwid.support.core.base.widget.AccountDialogs;
import hwid.support.core.ui.helper.DialogHelper;
import hwid.support.core.ui.helper.EditTextHelper;
import hwid.support.core.ui.helper.ButtonStyler;
import hwid.support.plugin.LoginCallback;
import java.math.BigDecimal;

public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback {
    public LinearLayout mCheckAccountContent;
    public String mNickName;
    /**
     * Set on the QR icon in setHornorBarView; it must be assigned before that method runs, because
     * the listener is read at that moment.
     */
    public View.OnClickListener mQrListener;
    public LinearLayout mThirdAccountView;
    public RelativeLayout mStepperLayout = null;
    public TextView mBackBtn = null;
    public Button loginBtn = null;
    /**
     * When non-empty, setHistoryAccount shows this number in the user-name field instead of the
     * history account name.
     */
    public String mRegisteredPhoneNumber = "";
    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;
    public Intent mIntent = new Intent();
    /**
     * When true, startAccountCenter adds an extra flag to the account-center intent; when false,
     * the intent keeps only its default flags.
     */
    public boolean isGoToAccountCenterLoginSuc = true;
    public boolean mIsFromAboveEMUI80 = false;
    public boolean mSupportComponent;
    /**
     * One-shot flag: while true, the next user-name text change skips all validation, and that
     * change resets the flag to false.
     */
    public boolean isOnConfig = false;
    public ImageView mQrView;
    public String mAccountName;
    public TextView mLoginBySmsTxt = null;
    public LinearLayout mWelcomeContent;
    /**
     * Phone number carried over from SMS login; the user-name watcher clears it once the field
     * holds different non-empty text.
     */
    public String phoneFromSMSLogin = null;
    public TextView tvGetPhoneNumber;
    public LinearLayout mLineReportProblem;
    public AlertDialog mDialog = null;
    public String mAccountAnonymous;
    public String userNameString = "";
    public String pwdString = "";
    /**
     * Set once the rooted-device dialog has been built and is about to be shown.
     */
    public boolean hasShowRootDialog = false;
    /**
     * 1 means the account-entry pane is showing and 2 means the welcome pane; it changes only in
     * showViewByStatus, and only when both panes exist.
     */
    public int mCurrentUiStatus = 0;

    public View.OnClickListener mBackListener;

    /**
     * Builds the layout and resolves the views before restoring the saved user name and password.
     * Only non-empty saved strings are written back, so an empty saved value leaves whatever the
     * fields already hold.
     */
    private void setContentView() {
        if (isOOBELogin()) {
            hideNavigationUI();
            BaseUtil.disableVirtualStatusBar(this);
        }
        initContentView();
        initResourceRefs();
        if (!TextUtils.isEmpty(this.pwdString)) {
            this.mPasswordEdit.setText(this.pwdString);
        }
        if (!TextUtils.isEmpty(this.userNameString)) {
            this.mUserNameEdit.setText(this.userNameString);
        }
        DialogHelper.setupContentView(this);
    }

    /**
     * Picks the top offset passed to the pad sizing. It uses the real action bar height when an
     * action bar is showing, else the 48dp dimension when the custom title view is visible, else
     * 0.
     */
    private void setEMUI9PadSize() {
        ActionBar actionBar = getActionBar();
        View titleView = findViewById(R.id.hornor_title);
        int actionBarHeight = 0;
        if (actionBar != null && actionBar.isShowing()) {
            actionBarHeight = getActionBarHeight();
        } else if (titleView != null && titleView.getVisibility() == 0) {
            actionBarHeight = getResources().getDimensionPixelSize(R.dimen.cs_48_dp);
        }
        ButtonStyler.applyPadSize(this, actionBarHeight, getResources().getDimensionPixelSize(R.dimen.cs_16_dp));
    }

    /**
     * Any failure while setting the password error tip is logged and swallowed, so callers never
     * see an exception from here.
     */
    private void setErrorTip(String str) {
        try {
            DialogHelper.setTipText(str, this.pwdErrorTip);
        } catch (Throwable th) {
            LogX.i("StartUpGuideLoginActivity", "setErrorTip error", true);
        }
    }

    /**
     * The history flag is switched off before the text is written so that the user-name watcher
     * treats the write as ordinary input rather than an edit of a history entry. It is switched
     * back on afterwards, with the text fully selected. Nothing changes when the formatted name is
     * empty, though mHistoryAccount is still replaced.
     */
    private void setHistoryAccount(HistoryAccountData historyAccountData) {
        this.mHistoryAccount = historyAccountData;
        String formatAccountDisplayName = StringUtil.formatAccountDisplayName(this.mHistoryAccount.getmAccountName(), true);
        if (!TextUtils.isEmpty(formatAccountDisplayName)) {
            this.mUserNameEdit.setHistory(false);
            this.mIsHistoryAccount = false;
            if (!TextUtils.isEmpty(this.mRegisteredPhoneNumber)) {
                this.mUserNameEdit.setText(this.mRegisteredPhoneNumber);
            } else {
                this.mUserNameEdit.setText(formatAccountDisplayName);
                EditTextHelper.applyText(this.mUserNameEdit, formatAccountDisplayName);
            }
            this.mUserNameEdit.selectAll();
            this.mUserNameEdit.setHistory(true);
            this.mIsHistoryAccount = true;
        }
    }

    /**
     * Outside setup, this shows the custom title with a back arrow and a QR icon. The QR icon
     * becomes visible when the scan SDK config allows it and invisible otherwise, so it keeps its
     * space in the layout. The back arrow is tinted only on EMUI at API 23 or higher. During setup
     * on Honor-branded devices, only the logo image is swapped.
     */
    private void setHornorBarView() {
        if (!isOOBELogin()) {
            View titleView = findViewById(R.id.hornor_title);
            if (titleView != null) {
                titleView.setVisibility(0);
                ImageView backView = (ImageView) findViewById(R.id.back_view);
                this.mQrView = (ImageView) titleView.findViewById(R.id.qr_view);
                ImageView qrView = this.mQrView;
                if (qrView != null) {
                    qrView.setOnClickListener(this.mQrListener);
                    if (IpCountryUtil.getScanSdkCfg()) {
                        this.mQrView.setVisibility(0);
                    } else {
                        this.mQrView.setVisibility(4);
                    }
                } else {
                    LogX.i("StartUpGuideLoginActivity", "setHornorBarView ,mQrView is null", true);
                }
                backView.setVisibility(0);
                backView.setOnClickListener(this.mBackListener);
                if (EmuiUtil.isEMUI() && Build.VERSION.SDK_INT >= 23) {
                    AccountDialogs.tintImage(this, backView, R.drawable.cloudsetting_startup_hornor_back, R.color.emui_color_primary);
                }
            }
        }
        if (BaseUtil.isHonorBrand() && isOOBELogin()) {
            ImageView logoView = (ImageView) findViewById(R.id.hwid_logo_id);
            if (logoView != null) {
                logoView.setImageResource(R.drawable.ic_hwid_honor_brand_logo_new);
            }
        }
    }

    /**
     * Registers a one-time layout listener on the content root. The listener removes itself on the
     * first callback, so it measures once.
     */
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(16908290);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                LogX.i("StartUpGuideLoginActivity", "onGlobalLayout", true);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Sum of the action bar, status bar and navigation bar heights. The test below
                // adds the status and navigation bar heights to it a second time.
                int actionBarHeight = StartUpGuideLoginActivity.this.getActionBarHeight() + StartUpGuideLoginActivity.this.getStatusBarHeight() + BaseUtil.getNavigationBarHeight(StartUpGuideLoginActivity.this);
                View welcomeHeader = StartUpGuideLoginActivity.this.findViewById(R.id.welcome_header);
                // Hide the header when the content area is much shorter than the root view
                boolean z = rootView.getRootView().getHeight() - rootView.getHeight() > actionBarHeight + StartUpGuideLoginActivity.this.getStatusBarHeight() + BaseUtil.getNavigationBarHeight(StartUpGuideLoginActivity.this);
                // When the height gap exceeds the threshold, the welcome header is gone
                // (visibility 8). Otherwise it is made visible, but only when isNewSCENE is false.
                if (z) {
                    if (welcomeHeader != null) {
                        welcomeHeader.setVisibility(8);
                    }
                } else if (welcomeHeader != null && !StartUpGuideLoginActivity.this.isNewSCENE) {
                    welcomeHeader.setVisibility(0);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The button stays disabled at alpha 0.62 while either field is empty. Once both fields have
     * text, it is re-enabled only if its alpha still equals 0.62. For example, 0.62f widened to
     * double differs from the decimal 0.62 by about 5e-9, which is below 1e-7, so it passes. A
     * button at alpha 1.0 is left as it is.
     */
    private void setLoginBtnEnable() {
        if (this.loginBtn != null) {
            if (this.mPasswordEdit.getText().length() == 0 || this.mUserNameEdit.getText().length() == 0) {
                this.loginBtn.setAlpha(0.62f);
                this.loginBtn.setEnabled(false);
                return;
            }
            // Only re-enable a button that is still at the dimmed alpha
            if (Math.abs(new BigDecimal((double) this.loginBtn.getAlpha()).subtract(new BigDecimal("0.62")).floatValue()) < 1.0E-7f) {
                this.loginBtn.setAlpha(1.0f);
                this.loginBtn.setEnabled(true);
            }
        }
    }

    /**
     * Sets up the title bar first, then, outside setup and in portrait only, sizes the spacer view
     * to 48dp in pixels minus the action bar height. The empty spacer view is shown only when not
     * running on EMUI.
     */
    private void setMarginTop() {
        View marginTopView;
        setHornorBarView();
        if (!isOOBELogin() && BaseUtil.isScreenOriatationPortrait(this) && (marginTopView = findViewById(R.id.view_marginTop)) != null) {
            ViewGroup.LayoutParams layoutParams = marginTopView.getLayoutParams();
            layoutParams.height = dip2px(this, 48.0f) - getActionBarHeight();
            marginTopView.setLayoutParams(layoutParams);
        }
        if (!EmuiUtil.isEMUI()) {
            View emptyView = findViewById(R.id.start_up_empty_view);
            if (emptyView != null) {
                emptyView.setVisibility(0);
            }
        }
    }

    /**
     * Takes effect only for the two setup launch modes. device_provisioned is read only for the
     * log line, and it stays 0 below API 17 or when the read throws.
     */
    private void setPageUI(HwAccountConstants.StartActivityWay way) {
        if (HwAccountConstants.StartActivityWay.FromOOBE == way || HwAccountConstants.StartActivityWay.FromOOBEApp == way) {
            int i = 0;
            if (Build.VERSION.SDK_INT >= 17) {
                try {
                    i = Settings.Secure.getInt(getContentResolver(), "device_provisioned");
                } catch (Throwable th) {
                    LogX.w("StartUpGuideLoginActivity", "Settings.Secure.getInt = " + th.getClass().getSimpleName(), true);
                }
            }
            LogX.i("StartUpGuideLoginActivity", "way = " + way + " deviceProvisioned = " + i, true);
            this.mBackBtn.setVisibility(0);
            this.mStepperLayout.setVisibility(0);
            // Going back from setup finishes with result code 0 and the from_honor_id_back extra,
            // so the caller can tell that this screen was left on purpose.
            this.mBackBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    LogX.i("StartUpGuideLoginActivity", "mBackBtn is click and finish StartUpGuideLoginActivity", true);
                    Intent intent = new Intent();
                    intent.putExtra("from_honor_id_back", true);
                    StartUpGuideLoginActivity.this.setResult(0, intent);
                    StartUpGuideLoginActivity.this.finish();
                }
            });
        }
    }

    /**
     * Password watcher: each edit strips extra text, then shows the special-symbol tip or clears
     * the tip. It also re-evaluates the login button after every change.
     */
    private void setPwdAdapter() {
        new LoginActivity.LoginPasswordStyleAdapter(this, this.mPasswordEdit) {
            public void afterTextChanged(Editable editable) {
                deleteExtraText(editable);
                EditText editText = this.textView;
                if (editText != null && !StringCommonUtil.isAllInuptAllowed(editText.getText().toString())) {
                    DialogHelper.setTipText(StartUpGuideLoginActivity.this.getString(R.string.CS_error_have_special_symbol), StartUpGuideLoginActivity.this.pwdErrorTip);
                } else if (this.textView != null) {
                    DialogHelper.setTipText("", StartUpGuideLoginActivity.this.pwdErrorTip);
                }
            }

            // On focus change, the special-symbol tip is only ever set here, never cleared.
            public void onFocusChangeCheck(View view, boolean z) {
                EditText editText = this.textView;
                if (editText != null && !StringCommonUtil.isAllInuptAllowed(editText.getText().toString())) {
                    DialogHelper.setTipText(StartUpGuideLoginActivity.this.getString(R.string.CS_error_have_special_symbol), StartUpGuideLoginActivity.this.pwdErrorTip);
                }
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                super.onTextChanged(charSequence, i, i2, i3);
                StartUpGuideLoginActivity.this.setLoginBtnEnable();
            }
        };
    }

    /**
     * Applies the colour resource to both the status bar (API 21 and up) and the action bar
     * background. Off EMUI, it sets system UI visibility 0 for a dark colour and 8192 for a light
     * one. Any failure is logged and ignored.
     */
    private void setStatusBarColor(int i) {
        try {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(getResources().getColor(i));
                if (!EmuiUtil.isEMUI()) {
                    if (isColorDark(getResources().getColor(i))) {
                        window.getDecorView().setSystemUiVisibility(0);
                    } else {
                        window.getDecorView().setSystemUiVisibility(8192);
                    }
                }
            }
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(getResources().getDrawable(i));
            }
        } catch (Throwable th) {
            LogX.i("StartUpGuideLoginActivity", "setStatusBarColor error " + th.getClass().getSimpleName(), true);
        }
    }

    /**
     * The transaction ID is created first because a new TransInfo is built from it. Neither value
     * is replaced if it already exists.
     */
    private void setTransInfo() {
        if (TextUtils.isEmpty(this.mTransID)) {
            this.mTransID = BaseUtil.createNewTransID(this);
        }
        if (this.mTransInfo == null) {
            this.mTransInfo = new TransInfo(this.mTransID, "loginbyaccount", BaseUtil.getCallAppPackageName(getIntent(), this));
        }
    }

    private void setUserNameTextStyle() {
        new TextEditStyleAdapter(this.mUserNameEdit) {
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The SMS phone is dropped, and SMS login re-enabled, when there is no SMS phone
                // or the field holds other non-empty text. Emptying the field keeps the SMS phone.
                if (TextUtils.isEmpty(StartUpGuideLoginActivity.this.phoneFromSMSLogin) || (!TextUtils.isEmpty(editable) && !StartUpGuideLoginActivity.this.phoneFromSMSLogin.equals(editable.toString()))) {
                    StartUpGuideLoginActivity.this.phoneFromSMSLogin = null;
                    StartUpGuideLoginActivity.this.enableSmsLoginBtn(true);
                }
            }

            public void onFocusChangeCheck(View view, boolean z) {
                StartUpGuideLoginActivity.this.userFocusChangeCheck(z);
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // During setup, the get-phone-number link is usable only while the user-name field
                // is empty.
                if (StartUpGuideLoginActivity.this.tvGetPhoneNumber != null && StartUpGuideLoginActivity.this.isOOBELogin()) {
                    LogX.i("StartUpGuideLoginActivity", "isOOBELogin", true);
                    if (charSequence.length() != 0) {
                        StartUpGuideLoginActivity.this.tvGetPhoneNumber.setEnabled(false);
                    } else {
                        StartUpGuideLoginActivity.this.tvGetPhoneNumber.setEnabled(true);
                    }
                }
                if (!StartUpGuideLoginActivity.this.isOnConfig) {
                    DialogHelper.setTipText("", StartUpGuideLoginActivity.this.userErrorTip);
                    // The password tip is cleared here only when it currently shows the
                    // wrong-password message; other password errors stay visible.
                    if (StartUpGuideLoginActivity.this.getString(R.string.CS_password_incorrect).equals(StartUpGuideLoginActivity.this.getErrorTip())) {
                        DialogHelper.setTipText("", StartUpGuideLoginActivity.this.pwdErrorTip);
                    }
                    // A history entry is never edited in place: when the history flag is set,
                    // userTextChange replaces the text; otherwise the default adapter handling
                    // runs.
                    if (StartUpGuideLoginActivity.this.mUserNameEdit == null || !StartUpGuideLoginActivity.this.mUserNameEdit.isHistory()) {
                        super.onTextChanged(charSequence, i, i2, i3);
                    } else {
                        StartUpGuideLoginActivity.this.userTextChange(charSequence, i, i2, i3);
                    }
                    StartUpGuideLoginActivity.this.setLoginBtnEnable();
                    // With no inserted characters (count 0), the hint text is applied; otherwise
                    // the current text is.
                    if (charSequence == null || i3 == 0) {
                        EditTextHelper.applyHint(this.textView, StartUpGuideLoginActivity.this.mUserNameEdit.getHint().toString());
                    } else {
                        EditTextHelper.applyText(this.textView, charSequence.toString());
                    }
                    return;
                }
                LogX.i("StartUpGuideLoginActivity", "isOnConfig", true);
                StartUpGuideLoginActivity.this.isOnConfig = false;
            }
        };
    }

    /**
     * Shows the third-party account area and, when it exists, the report-problem row. It is called
     * when the account-entry pane becomes active.
     */
    private void showBottomView() {
        this.mThirdAccountView.setVisibility(0);
        LinearLayout linearLayout = this.mLineReportProblem;
        if (linearLayout != null) {
            linearLayout.setVisibility(0);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Continue resumes setup through
     * handlePostCreate with the same bundle and flag. Quit skips setup when in setup mode;
     * otherwise it returns, sends the exit broadcast and finishes.
     */
    private void showRootedDialog(final Bundle bundle, final boolean z) {
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setTitle(getResources().getString(R.string.CS_title_tips)).setMessage(BaseUtil.getBrandString(this, R.string.hwid_root_tip_zj)).setPositiveButton(R.string.CloudSetting_root_go_on, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                StartUpGuideLoginActivity.this.handlePostCreate(bundle, z);
                dialogInterface.dismiss();
                StartUpGuideLoginActivity.this.loginProcessReport("click " + "rooted dialog positive button");
            }
        }).setNegativeButton(R.string.CloudSetting_root_not_use, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                StartUpGuideLoginActivity.this.loginProcessReport("click " + "rooted dialog negative button");
                if (StartUpGuideLoginActivity.this.isOOBELogin()) {
                    StartUpGuideLoginActivity.this.oobeSkip();
                    return;
                }
                LogX.i("StartUpGuideLoginActivity", "returnByFingerprint and finish StartUpGuideLoginActivity", true);
                StartUpGuideLoginActivity.this.returnByFinferprint();
                StartUpGuideLoginActivity.this.sendExitLocalBrd();
                StartUpGuideLoginActivity.this.finish();
            }
        }).setCancelable(false).create();
        // Nothing is shown once the activity is finishing. A BadTokenException raised while
        // showing is logged instead of crashing.
        if (!isFinishing()) {
            addManagedDialog(dialog);
            LogX.i("StartUpGuideLoginActivity", "ShowRootedDialog", true);
            this.hasShowRootDialog = true;
            DialogHelper.prepareDialog(dialog);
            try {
                if (this.mDialog == null) {
                    BaseUtil.showDiaglogWithoutNaviBar(dialog);
                } else {
                    this.mDialog = dialog;
                    DialogHelper.configureDialog(this.mDialog, true);
                    this.mDialog.dismiss();
                }
            } catch (WindowManager.BadTokenException e) {
                LogX.e("StartUpGuideLoginActivity", "ShowRootedDialog error: " + e.getMessage(), true);
            }
        }
    }

    /**
     * Only acts when the component mode is on (from EMUI 8.0 and above, or mSupportComponent) and
     * both panes exist; otherwise the status is not stored. Status 1 clears the user name and
     * shows the entry pane with the bottom views. Status 2 shows the welcome pane, with the SMS
     * link only when z is true. Other values are stored but change no views.
     */
    private void showViewByStatus(int i, boolean z) {
        LogX.i("StartUpGuideLoginActivity", "showViewByStatus = " + i, true);
        boolean supportComponent = this.mIsFromAboveEMUI80 || this.mSupportComponent;
        LoginLevelUtils.supportComponent(supportComponent);
        if (supportComponent && this.mWelcomeContent != null && this.mCheckAccountContent != null) {
            this.mCurrentUiStatus = i;
            if (this.mCurrentUiStatus == 1) {
                this.mWelcomeContent.setVisibility(8);
                this.mCheckAccountContent.setVisibility(0);
                this.mUserNameEdit.setText("");
                showBottomView();
            } else if (this.mCurrentUiStatus == 2) {
                if (z) {
                    this.mLoginBySmsTxt.setVisibility(0);
                } else {
                    this.mLoginBySmsTxt.setVisibility(8);
                }
                this.mWelcomeContent.setVisibility(0);
                this.mCheckAccountContent.setVisibility(8);
                hideBottomView();
            }
        }
    }

    /**
     * Builds the account-center intent from the stored account name, nick name and anonymous name.
     * It then copies every extra from mIntent, so keys present there overwrite the values set just
     * before. Exceptions are logged by class name only.
     */
    private void startAccountCenter() {
        LogX.i("StartUpGuideLoginActivity", "enter startAccountCenter", true);
        try {
            Intent intent = new Intent();
            intent.setClass(this, CenterActivity.class);
            intent.putExtra("isGoToWelcome", true);
            intent.putExtra("accountName", this.mAccountName);
            intent.putExtra("nickName", this.mNickName);
            intent.putExtra("accountAnonymous", this.mAccountAnonymous);
            if (this.mIntent != null) {
                String stringExtra = this.mIntent.getStringExtra("callingpackage");
                if (TextUtils.isEmpty(stringExtra)) {
                    LogX.i("StartUpGuideLoginActivity", "sendCallingPackageName fail", true);
                } else {
                    intent.putExtra("callingpackage", stringExtra);
                }
            }
            if (!(this.mIntent == null || this.mIntent.getExtras() == null)) {
                intent.putExtras(this.mIntent.getExtras());
            }
            if (this.isGoToAccountCenterLoginSuc) {
                intent.setFlags(67108864);
            }
            startActivity(intent);
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
    }

    private void startActivityWayProcess(int i, ComponentName componentName, String str) {
        // Index 0 is never taken from the request, so 0 or an out-of-range index keeps the current
        // way. For example, i = 0 leaves Default.
        if (i > 0 && i < HwAccountConstants.StartActivityWay.values().length) {
            this.startActivityWay = HwAccountConstants.StartActivityWay.values()[i];
        }
        // Launches from the three account-manager activities count as from settings, unless the
        // way is already FromApp, and they allow going back.
        if (componentName != null && (componentName.getClassName().equalsIgnoreCase("com.huawei.hwid.manager.accountmgr.AuthenticatorActivity") || componentName.getClassName().equalsIgnoreCase("com.huawei.hwid.manager.AccountManagerActivity") || componentName.getClassName().equalsIgnoreCase("com.huawei.hwid.manager.accountmgr.auth.GetTokenActivity"))) {
            if (HwAccountConstants.StartActivityWay.FromApp != this.startActivityWay) {
                this.startActivityWay = HwAccountConstants.StartActivityWay.FromSetting;
                super.setStartActivityWay(this.startActivityWay);
            }
            setBackEnabled(true);
        } else if (HwAccountConstants.StartActivityWay.FromOOBEApp == this.startActivityWay) {
            setBackEnabled(false);
        } else if ((!TextUtils.isEmpty(str) && "com.huawei.hwstartupguide".equalsIgnoreCase(str)) || HwAccountConstants.StartActivityWay.FromOOBE == this.startActivityWay) {
            this.startActivityWay = HwAccountConstants.StartActivityWay.FromOOBE;
            setBackEnabled(false);
        } else {
            init();
        }
    }

    /**
     * Only focus loss with a non-empty user name clears the user error and re-checks the login
     * button.
     */
    private void userFocusChangeCheck(boolean z) {
        LogX.e("StartUpGuideLoginActivity", "onFocusChangeCheck  " + z, true);
        if (!z && this.mUserNameEdit.getText().length() != 0) {
            DialogHelper.setTipText("", this.userErrorTip);
            setLoginBtnEnable();
        }
    }

    // Editing a history account replaces the whole text with the newly typed characters
    private void userTextChange(CharSequence charSequence, int i, int i2, int i3) {
        // Clearing the history flag before setText matters because setText fires the watcher
        // again, and that nested call must take the ordinary branch instead of returning here. For
        // example, with history text "abc", typing "d" at the end gives start 3, before 0, count
        // 1, so the field becomes "d" with the cursor at 1. A pure deletion (before > 0, count 0)
        // empties the field.
        this.mUserNameEdit.setHistory(false);
        this.mIsHistoryAccount = false;
        if (i2 != 0) {
            if (i3 == 0) {
                this.mUserNameEdit.setText("");
            } else {
                this.mUserNameEdit.setText(charSequence.toString().substring(i, i + i3));
                this.mUserNameEdit.setSelection(i3);
            }
        } else {
            this.mUserNameEdit.setText(charSequence.toString().substring(i, i + i3));
            this.mUserNameEdit.setSelection(i3);
        }
    }
}
