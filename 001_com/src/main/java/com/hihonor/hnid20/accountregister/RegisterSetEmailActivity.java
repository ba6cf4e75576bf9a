/*
 * Drives the email step of account registration. It picks one of three layouts, checks the typed
 * address, and in overseas mode also requests and checks a six-digit email code before opening the
 * password page. onCreate resolves the incoming RegisterData and the globalAccount flag.
 * initLayout then builds the views, and does so again on every configuration change, carrying
 * typed text and button states over to the new views. Submitting hands the address to
 * RegisterSetEmailPresenter, which answers through the VerifyCodeView3 methods. Those lead to
 * setCaptchaVisible and goToSetPassword, while RegisterSetEmailCountDownHandler drives the resend
 * button through the shared countingDown and countDownStartTime fields.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.AgreementPrefs;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.RegisterSetEmailPresenter;
import com.ixdario.fido.asmapi.ResultCallback10;
import com.ixdario.fido.asmapi.ScreenReaderUtils;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.VerifyCodeView3;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.RegisterCheckAuthCodeUseCase;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class RegisterSetEmailActivity extends Base20Activity implements VerifyCodeView3 {
    private static final String TAG = "RegisterSetEmailActivit";

    /**
     * Request code for the country chooser opened from the country header; its result is handled
     * in onActivityResult.
     */
    private static final int DETAIL_REQUEST_CODE = 12001;

    /**
     * The only message id the countdown handler acts on; it shares this constant with the
     * activity.
     */
    static final int COUNT_DOWN_MESSAGE = 0;

    /**
     * Delay before a TalkBack announcement of an email error, so it comes after the error tip has
     * been set on screen.
     */
    private static final int TALKBACK_ANNOUNCE_DELAY_MS = 50;

    /**
     * Interval in milliseconds between countdown ticks; RegisterSetEmailCountDownHandler reposts
     * itself with this delay.
     */
    static final int ANIMATION_DELAY = 200;

    /**
     * Request code shared by the password page (goToSetPassword) and the SMS login page
     * (useMobileClickListener).
     */
    private static final int REGISTERE_REQUEST_CODE = 1001;

    /**
     * Request code for the OOBE password login page started by loginPsw.
     */
    private static final int REQUEST_CODE_START_UP_GUIDE_LOGIN = 9866;

    public HwEditText emailInput = null;

    public HwErrorTipTextLayout emailErrorTip = null;

    public HwErrorTipTextLayout verifyErrorTip = null;

    /**
     * Wraps the launch intent's extras; read by several init methods and also written to before
     * being forwarded to the SMS login page.
     */
    public SafeBundle bundle;

    public String sendTips;

    public RegisterData registerData;

    public RegisterSetEmailPresenter presenter;

    /**
     * Created lazily in registerHomeKeyReceiver and set back to null when unregistered, so it is
     * registered at most once at a time.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * True while the activity is in the foreground, and for up to one second after onPause; gates
     * the home-key analytics events.
     */
    public boolean resumed = false;

    private final Handler resetResumedHandler = new Handler();

    /**
     * Set in onCreate when the launch extra maps to StartActivityWay.FromChildrenMgr; it narrows
     * the phone-country lookup in initOtherRegisterButton.
     */
    public boolean childrenMgrFlow = false;

    public boolean fromOverseaOobe;

    // 海外注册
    public boolean globalAccount;

    public SiteCountryInfo siteCountryInfo = null;
    public String telCode;
    public String isoCode;

    /**
     * Wall-clock time in milliseconds when the last countdown started; the handler derives the
     * remaining seconds from it.
     */
    public long countDownStartTime = 0L;
    /**
     * While true, setRetrieveEnabled always disables the resend button, whatever value it is asked
     * for.
     */
    public boolean countingDown = false;
    /**
     * One shared map reused for every analytics event; getHiAnalyticsMap adds or removes its
     * errcode entry in place.
     */
    public HashMap<String, String> analyticsParams = new HashMap<>();

    /**
     * Listens for CLOSE_SYSTEM_DIALOGS and turns the broadcast's reason extra into analytics
     * events while the page counts as resumed.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive:" + action, true);
            if ((null != action) && (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS"))) {
                String reason = null;
                try {
                    // Reading the extra is wrapped because a malformed intent can throw here; on
                    // failure, reason stays null and no event is sent.
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                // "homekey" is reported as a home-key event, and "recentapps" as a multi-window
                // event; any other reason is only logged.
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    if (resumed && registerData != null) {
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_HOME_KEY",
                            registerData.mTransID, AnaHelper.getScenceDes(
                                DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType),
                            true, getHiAnalyticsMap(0));
                    }
                } else {
                    if ("recentapps".equals(reason)) {
                        LogX.i(TAG, "long press home key or activity switch", true);
                        if (resumed && registerData != null) {
                            HiAnalyticsUtil.getInstance().onEventReport(
                                "HNID_CLICK_REGISTER_EMAIL_MULTIWINDOW_KEY",
                                registerData.mTransID, AnaHelper.getScenceDes(
                                    DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType),
                                true, getHiAnalyticsMap(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Taken from the CheckUpdateAPK extra, defaulting to true; when set, onCreate starts the
     * update check.
     */
    public boolean checkUpdateApk = true;


    /**
     * The value 8 is View.GONE and 0 is View.VISIBLE, so the toolbar's back icon is hidden
     * whenever the system navigation is shown.
     */
    @Override
    public void navigationValueChange(final boolean isShowNavigation) {
        super.navigationValueChange(isShowNavigation);
        if (toolbar != null) {
            toolbar.setNavigationIconVisibility(this.mIsShowNavigation ? 8 : 0);
        }
    }

    /**
     * Handles the register button: it throttles repeat taps, checks the address, checks the code
     * in global mode, checks the agreement, and only then submits.
     */
    public View.OnClickListener registerClickListener = new View.OnClickListener() {
        public void onClick(View param1View) {
            NBSActionInstrumentation.onClickEventEnter(param1View);
            // Taps within 2000 ms of the previous one are dropped; every early return calls
            // onClickEventExit so the instrumentation enter/exit calls stay paired.
            if (ClickUtils.isDoubleClick(2000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // validateEmail returns true for an invalid or empty address, so the button is
            // disabled until the text watcher enables it again.
            if (validateEmail()) {
                setRegisterEnabled(false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (RegisterSetEmailActivity.this.globalAccount) {
                String verifyCode = RegisterSetEmailActivity.this.verifyCodeInput.getText()
                    .toString().trim();
                // The code must be exactly six characters after trimming; for example, "12345" or
                // "1234567" shows the error under the code field and stops here.
                if (TextUtils.isEmpty(verifyCode) || (verifyCode.length() != 6)) {
                    DialogHelper2.setErrorText(RegisterSetEmailActivity.this.getString(
                        R.string.CS_input_right_verifycode), verifyErrorTip);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }


            // 没勾选协议弹bubble提示
            HnBubbleView bubble = DialogHelper2
                .checkAgreementBubble(RegisterSetEmailActivity.this,
                    RegisterSetEmailActivity.this.agreementLayout,
                    RegisterSetEmailActivity.this.agreementCheckBox, popupBubble);
            if (bubble != null) {
                popupBubble = bubble;
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            submitEmail();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Back arrow on the toolbar: it reports the event, hides the keyboard and closes the page
     * without setting a result.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View param1View) {
            NBSActionInstrumentation.onClickEventEnter(param1View);
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_REGISTER_EMAIL_BACK_STEP",
                    RegisterSetEmailActivity.this.registerData.mTransID,
                    AnaHelper.getScenceDes(
                        DataAnalyseUtil.isFromOOBE(), RegisterSetEmailActivity.this
                            .registerData.mReqeustTokenType), true,
                    getHiAnalyticsMap(0));
            // 收起键盘
            hideSoftKeyboard();
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Resend button: it reports the event with an empty transaction id and asks for a new email
     * code through startGetAuthCode.
     */
    public View.OnClickListener resendClickListener = new View.OnClickListener() {
        public void onClick(View param1View) {
            NBSActionInstrumentation.onClickEventEnter(param1View);
            HiAnalyticsUtil.getInstance().onEventReport(
                "HNID_CLICK_EMAIL_AUTH_CODE_NOT_RECEIVED_SEND_AGAIN", "",
                AnaHelper.getScenceDes(false, "accountRegister"), true, getHiAnalyticsMap(0));
            startGetAuthCode();
            NBSActionInstrumentation.onClickEventExit();
        }


    };


    /**
     * Opens the country chooser with the current ISO code preselected; the chosen SiteCountryInfo
     * comes back under DETAIL_REQUEST_CODE.
     */
    public View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View param1View) {
            NBSActionInstrumentation.onClickEventEnter(param1View);
            LogX.i(TAG, "mCountryNameListener onClick", true);
            Intent intent = getChooseCountryIntent(true, "REGISTER", isoCode);
            intent.putExtra(
                "isShowCountryName", true);
            startActivityForResult(intent, DETAIL_REQUEST_CODE);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public HwImageView arrowImage;


    public RelativeLayout countryHeaderLayout;

    public HwTextView headerSubTitle;

    /**
     * True only for the landscape phone layout; updateTitleGravity does nothing unless it is set.
     */
    public boolean horizontalLayout = false;

    public LinearLayout useOtherLayout;

    public HwTextView registerTypeTip;

    public View verifyInputLayout;

    public HwButton registerButton;

    public HwColumnLinearLayout emailRegisterLayout;

    public HwTextView tipsView;

    public LinearLayout agreementLayout;

    public HwCheckBox agreementCheckBox;

    public HwTextView agreementTextView;

    /**
     * The agreement reminder bubble currently on screen, if any; replaced on each failed agreement
     * check.
     */
    public HnBubbleView popupBubble;

    public HnIdToolbar toolbar;

    /**
     * Built once and reused; only its message is refreshed each time it is shown.
     */
    public AlertDialog knowDialog;

    public HwEditText verifyCodeInput;

    public HwTextView countryNameView;

    public HwButton retrieveButton;

    public HwButton useOtherButton;

    /**
     * Bound to the main looper, so countdown ticks update views on the UI thread.
     */
    public Handler countDownHandler = new RegisterSetEmailCountDownHandler(this, Looper.getMainLooper());

    /**
     * Builds an explicit intent for the country list screen inside the account app's own package;
     * the extras tell that screen which flow called it and which country to preselect.
     */
    public static Intent getChooseCountryIntent(boolean isOverSeaThirdType, String extraKey, String countryIsoCode) {
        Intent intent = new Intent();
        String appId = HnAccountConstants.HNID_APPID;
        intent.setPackage(appId);
        intent.setClassName(appId, "com.hihonor.hnid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", isOverSeaThirdType);
        intent.putExtra("EXTRA_KEY", extraKey);
        intent.putExtra("countryIsoCode", countryIsoCode);
        return intent;
    }

    public final void initAnalyticsParams() {
        analyticsParams.put("Activity", RegisterSetEmailActivity.class.getSimpleName());
        analyticsParams.put("registermethod", "email");
    }

    /**
     * Works on the shared map: errcode 0 removes any stale errcode entry, and a nonzero code
     * stores it as text, for example 5 becomes "5". The same map instance is returned each time.
     */
    public final Map<String, String> getHiAnalyticsMap(int errcode) {
        if (errcode == 0 && analyticsParams.containsKey("errcode")) {
            analyticsParams.remove("errcode");
        } else if (errcode != 0) {
            analyticsParams.put("errcode", "" + errcode);
        }
        return analyticsParams;
    }

    private void announceEmailTip(String emailAddress) {
        emailInput.announceForAccessibility(emailAddress);
    }

    private void announceEmailHint(String emailAddress) {
        emailInput.announceForAccessibility(emailAddress);
    }

    /**
     * In landscape, the title is pinned to the top when the agreement block is visible, so the two
     * columns line up; otherwise it is centred.
     */
    public final void updateTitleGravity() {
        if (!horizontalLayout) {
            return;
        }
        LinearLayout titleLayout = findViewById(R.id.ll_email_title);
        if (titleLayout != null) {
            if (agreementLayout != null && agreementLayout.getVisibility() == View.VISIBLE) {
                titleLayout.setGravity(Gravity.TOP);
            } else {
                titleLayout.setGravity(Gravity.CENTER);
            }
        }
    }

    public final void focusEmailInput() {
        if (emailInput != null) {
            emailInput.requestFocus();
        }
    }

    /**
     * Called after initOtherRegisterButton, because it checks whether useOtherButton already has a
     * listener before showing it.
     */
    public final void initRegisterViews() {
        toolbar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.initActionBarTitleOnly(this, true);
            toolbar.setNavigationOnClickListener(backClickListener);
            toolbar.setNavigationIconVisibility(mIsShowNavigation ? 8 : 0);
        }

        // The enabled state is read from the old button before the view is looked up again, so a
        // configuration change keeps it.
        boolean isRegisterButtonEnabled = registerButton != null ? registerButton.isEnabled() : false;
        registerButton = (HwButton) findViewById(R.id.btn_register);
        registerButton.setEnabled(isRegisterButtonEnabled);
        registerButton.setOnClickListener(registerClickListener);

        emailRegisterLayout = findViewById(R.id.hcll_email_regiest);
        emailRegisterLayout.setVisibility(View.VISIBLE);

        tipsView = findViewById(R.id.tv_china_email_register_tips);
        tipsView.setVisibility(View.VISIBLE);

        // Only the domestic build shows the agreement block and bottom bar here; the overseas
        // build leaves agreementLayout as it was.
        if (!Features.isOverSeaVersion()) {
            if (useOtherButton.hasOnClickListeners()) {
                useOtherButton.setVisibility(View.VISIBLE);
            }
            agreementLayout = (LinearLayout) findViewById(R.id.agreement_layout);
            agreementCheckBox = (HwCheckBox) findViewById(R.id.agreement_checkbox);
            agreementTextView = (HwTextView) findViewById(R.id.login_by_one_key_agreement);
            agreementLayout.setVisibility(View.VISIBLE);

            View vBottomLeft = findViewById(R.id.v_bottom_left);
            if (vBottomLeft != null) {
                vBottomLeft.setVisibility(View.GONE);
            }
            View bottomView = findViewById(R.id.ll_bottom);
            if (bottomView != null) {
                bottomView.setVisibility(View.VISIBLE);
            }


            // Keeps the soft keyboard hidden when the page opens on the domestic build.
            DialogHelper2.setSoftInputMode(this, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Only global accounts get the tappable country header; countryNameView stays null otherwise,
     * and updateCountryCode depends on it being set.
     */
    public final void initCountryHeader() {
        if (!globalAccount) {
            return;
        }

        countryHeaderLayout = (RelativeLayout) findViewById(R.id.phone_country_header_layout);
        countryHeaderLayout.setOnClickListener(countryClickListener);

        arrowImage = (HwImageView) findViewById(R.id.arrow_img);
        countryNameView = (HwTextView) findViewById(R.id.country_name);

        countryHeaderLayout.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(View.VISIBLE);

        headerSubTitle = (HwTextView) findViewById(R.id.header_sub_title);
        headerSubTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Rebinds the email field after a layout inflation and installs its watchers; must run after
     * initVerifyCodeInput, because the watchers read verifyCodeInput in global mode.
     */
    public final void initEmailInput() {
        String emailText = "";
        boolean enabled = true;
        // Text and enabled state are read from the old view before findViewById replaces it, so
        // they survive a rotation.
        if (emailInput != null) {
            emailText = emailInput.getText().toString();
            enabled = emailInput.isEnabled();
        }
        emailInput = (HwEditText) findViewById(R.id.eMail_name);
        emailErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_tips);
        if (emailInput != null) {
            emailInput.setTypeface(Typeface.SANS_SERIF);
            emailInput.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            if (!TextUtils.isEmpty(emailText)) {
                emailInput.setText(emailText);
                emailInput.setEnabled(enabled);
            }
        }

        String emailFromThird = emailText;
        if (TextUtils.isEmpty(emailText)) {
            emailFromThird = bundle.getString("third_eamil_address", "");
        }

        int accountStatus = bundle.getInt("third_account_status", 0);
        // The address is prefilled and the buttons enabled only when a third-party address exists
        // and third_account_status is 1; anything else uses the type-one path.
        if (TextUtils.isEmpty(emailFromThird) || (accountStatus != 1)) {
            registerData.setTypeOne();
        } else {
            registerData.setTypeThree();
            emailInput.setText(emailFromThird);
            setRegisterEnabled(true);
            setRetrieveEnabled(true);
        }

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears the previous email error; an empty field disables both buttons,
                // while a non-empty one enables only resend, which setRetrieveEnabled still holds
                // off during a countdown.
                DialogHelper2.setErrorText(null, emailErrorTip);
                if ((emailInput.getText() != null)
                        && !TextUtils.isEmpty(emailInput.getText())) {
                    setRetrieveEnabled(true);
                } else {
                    setRegisterEnabled(false);
                    setRetrieveEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString() != null && editable.toString()
                        .startsWith(" ")) {
                    if (editable.toString().trim() != null && (editable.toString().trim().length()
                        > 0) && emailInput != null) {
                        emailInput.setText(editable.toString().trim());
                        emailInput.setSelection(editable.toString().trim().length());
                    }
                }

                // In global mode, register is enabled only when both the code and the address are
                // non-empty; otherwise it simply follows whether the address is empty.
                if (globalAccount) {
                    if ((verifyCodeInput.getText() != null) && !TextUtils
                        .isEmpty(verifyCodeInput.getText().toString())) {
                        if ((emailInput.getText() != null) && !TextUtils
                            .isEmpty(emailInput.getText())) {
                            setRegisterEnabled(true);
                        }
                    }
                } else {
                    setRegisterEnabled(!TextUtils.isEmpty(emailInput.getText()));
                }
            }
        });


        // The verify-code watcher mirrors the email watcher: it clears the code error, disables
        // register when the code is emptied, and enables it once both fields have text.
        if (globalAccount) {
            emailInput.setHint(getString(R.string.CloudSetting_account_email));
            verifyCodeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (verifyErrorTip != null) {
                        verifyErrorTip.setError("");
                    }

                    if ((verifyCodeInput.getText() == null) || TextUtils
                        .isEmpty(verifyCodeInput.getText())) {
                        setRegisterEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if ((verifyCodeInput.getText() != null) && !TextUtils
                        .isEmpty(verifyCodeInput.getText().toString())) {
                        if ((emailInput.getText() != null) && !TextUtils
                            .isEmpty(emailInput.getText())) {
                            setRegisterEnabled(true);
                        }
                    }
                }
            });

            // For an overseas-registered account not coming from the phone page, an empty field is
            // prefilled from the fillRegisteredAccount extra.
            if (registerData.isRegisteredOverseas() && !bundle
                .getBoolean("isFromRegisteredPhone", false)) {
                if (TextUtils.isEmpty(emailText)) {
                    emailText = bundle.getString("fillRegisteredAccount");
                }
                if (!TextUtils.isEmpty(emailText) && (emailInput != null)) {
                    emailInput.setText(emailText);
                }
            }
        }

        // The field is focused only when TalkBack is off (state 0), so a screen reader is not
        // pulled to the field on entry.
        if (ScreenReaderUtils.getTalkBackState(this) == 0) {
            focusEmailInput();
        }
        // Called for both error tips; verifyErrorTip is null outside global mode, because only
        // initVerifyCodeInput looks it up.
        DialogHelper2.fixErrorLayoutHeight(emailErrorTip);
        DialogHelper2.fixErrorLayoutHeight(verifyErrorTip);
    }

    /**
     * Decides whether the "use phone instead" button shows. It always shows in global mode.
     * Otherwise it hides when the country allows no phone registration, when the caller is the
     * phone page or the type chooser, or when a third-party address with status 1 was given.
     */
    public final void initOtherRegisterButton() {
        useOtherButton = findViewById(R.id.hwid_register_use_other);
        // Phone registration counts as allowed only if the site has at least one phone country and
        // the current ISO country may bind a phone.
        boolean isNotEmpty = !SiteCountryDataManager.getInstance()
            .getRegPhoneNumberCountryListBySiteID(registerData.mSiteID, registerData.mISOCountrycode,
                childrenMgrFlow).isEmpty();
        boolean isAllowPhoneRegister = SiteCountryDataManager.getInstance()
                .isAllowBindPhoneByCountryISOCode(registerData.mISOCountrycode) && isNotEmpty;
        String emailAddressFromThird = bundle.getString("third_eamil_address", "");
        int accountStatus = bundle.getInt("third_account_status", 0);

        String acity = "";
        if (getCallingActivity() != null) {
            acity = getCallingActivity().getClassName();
        }

        if (globalAccount) {
            useOtherButton.setVisibility(View.VISIBLE);
            useOtherButton.setOnClickListener(useMobileClickListener);
        } else if (!isAllowPhoneRegister || acity
                .equalsIgnoreCase(RegisterSetPhoneActivity.class.getName()) || acity
                .equalsIgnoreCase(ChooseRegisterTypeActivity.class.getName()) || (!TextUtils
            .isEmpty(emailAddressFromThird) && (accountStatus == 1))) {
            useOtherButton.setVisibility(View.GONE);
        } else {
            useOtherButton.setVisibility(View.VISIBLE);
            useOtherButton.setOnClickListener(useMobileClickListener);
        }
    }

    /**
     * Called only for type-three or type-two registrations; on the domestic build, the other
     * button is also relabelled to the bind-phone text.
     */
    public final void initTitle() {
        setTitle(R.string.CS_bind_new_email);

        if (Features.isOverSeaVersion()) {
            return;
        }

        if (useOtherButton != null) {
            useOtherButton.setText(R.string.CS_bind_new_phone);
        }
    }


    /**
     * 获取验证码
     */
    public final void startGetAuthCode() {
        LogX.i(TAG, "startGetAuthCode", true);
        // Stops when the address fails validateEmail, which returns true on error.
        if (validateEmail()) {
            return;
        }
        String emailStr = emailInput.getText().toString();
        String mEmailNew;
        if ((emailStr != null) && emailStr.contains(" ")) {
            mEmailNew = emailStr.replaceAll(" ", "");
        } else {
            mEmailNew = emailStr;
        }
        // The field is locked during the request. On failure, onResult unlocks it; on success it
        // stays locked until the countdown handler reaches zero.
        emailInput.setEnabled(false);
        showProgressDialog();
        // The code type "3" is also used when the code is checked in verifyAuthCode.
        presenter.requestAuthCode(mEmailNew, registerData.mSiteID, "3", "",
            new ResultCallback10() {
                @Override
                public void onResult(Bundle bundle) {
                    dismissProgressDialog();
                    emailInput.setEnabled(true);
                    boolean isSuccess = bundle.getBoolean("isRequestSuccess", false);
                    // Only a response flagged isRequestSuccess that carries an ErrorStatus
                    // accepted by dealOnFailedNongeneric goes to handleErrorStatus; every other
                    // result shows the generic failure dialog.
                    if (isSuccess) {
                        ErrorStatus callError = (ErrorStatus) bundle.getParcelable("requestError");
                        if ((null != callError) && HttpStatusCodeUtil.dealOnFailedNongeneric(callError)) {
                            handleErrorStatus(callError);
                            return;
                        }
                    }

                    showRequestFailedDialog(bundle);
                }

                @Override
                public void success() {
                    dismissProgressDialog();
                    String tempEmailStr = mEmailNew;
                    // The address may be reordered for display by handleReverseOrderValue before
                    // it goes into the sent-code message.
                    tempEmailStr = BaseUtil
                        .handleReverseOrderValue(RegisterSetEmailActivity.this, tempEmailStr);
                    RegisterSetEmailActivity.this.sendTips = getString(
                        R.string.CS_verification_code_email_send_tips, tempEmailStr, 30);
                    showKnowDialog();
                    startCountDown();
                }
            });
    }

    /**
     * Two error codes only re-enable resending, two others end the flow through the overtime
     * dialog, and any other code shows a message dialog.
     */
    public final void handleErrorStatus(ErrorStatus errorStatus) {
        int errorCode = errorStatus.getErrorCode();
        if (70002001 != errorCode && 70002030 != errorCode) {
            if (70008804 != errorCode && 70001101 != errorCode) {
                showRegisterErrorDialog(errorStatus.getErrorCode());
            } else {
                showOverTimeDialog();
            }
        } else {
            resetRetrieveState();
        }
    }

    /**
     * Reports which agreement was opened: ids "16" and "2" share the privacy event, "0" is the
     * user agreement and "7" the parent content. Unknown or empty ids report nothing.
     */
    public final void showAgreementDetail(String agreementId) {
        LogX.i(TAG, "agreementId: " + agreementId, true);
        if (TextUtils.isEmpty(agreementId)) {
            return;
        }
        if ("16".equals(agreementId) || "2".equals(agreementId)) {
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL",
                    mTransID, AnaHelper.getScenceDes(false,
                        registerData.mReqeustTokenType), true, new String[] {RegisterSetPwdActivity.class
                        .getSimpleName()});
        } else if ("0".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport(
                "HNID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL", mTransID,
                AnaHelper.getScenceDes(false, registerData.mReqeustTokenType), true,
                new String[] {RegisterSetPwdActivity.class.getSimpleName()});
        }
        else if ("7".equals(agreementId)) {
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_AGREEMENT_PARENT_CONTENT",
                    mTransID, AnaHelper.getScenceDes(false,
                        registerData.mReqeustTokenType), true, new String[] {RegisterSetPwdActivity.class
                        .getSimpleName()});
        }
    }

    public final void openAgreementPage(String agreementId) {
        Intent intent =
            IntentFactory.getPrivacyPolicyIntent(agreementId, registerData.mSiteID, registerData.mISOCountrycode);
        startActivityInView(-1, intent);
    }

    /**
     * The only button closes the page with result code 0 and an isOverTime extra set to true.
     */
    public void showOverTimeDialog() {
        if (isFinishing()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
            .setTitle(getResources().getString(R.string.hnid_string_account_protect_overtime_msg))
            .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                    Intent intent = new Intent();
                    intent.putExtra("isOverTime", true);
                    exit(0, intent);
                }
            }).show();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);


    }

    /**
     * The two overload codes get their own message under the tips title; any other code gets the
     * generic unable-to-get-data text with title id 0.
     */
    public void showRegisterErrorDialog(int errorCode) {
        int resId = R.string.CS_ERR_for_unable_get_data;
        int titleId = R.string.CS_title_tips;
        if (70001104 == errorCode) {
            resId = R.string.CS_verification_code_email_overload_24h;

        } else if (70001102 == errorCode) {
            resId = R.string.CS_verification_code_email_overload_1h;

        } else {
            titleId = 0;
        }

        Dialog dialog = DialogHelper2.createTipsDialog(this, resId, titleId).create();

        if ((dialog != null) && !this.isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * 返回错误提示
     */
    @Override
    public void showEmailExistError() {
        // The error stays visible in emailErrorTip, and validateEmail treats any visible error as
        // invalid until the text changes.
        if (BaseUtil.isHonorBrand()) {
            DialogHelper2.setErrorText(getString(R.string.CS_email_already_exist_520_zj),
                this.emailErrorTip);
        } else {
            DialogHelper2.setErrorText(getString(R.string.CS_email_already_exist),
                this.emailErrorTip);
        }

        emailInput.requestFocus();
        emailInput.selectAll();
    }

    @Override
    public void setLoginEnabled(boolean mRiskFlag) {
        // 弹框提示
        if (countryNameView == null) {
            LogX.i(TAG, "showOverSeaRegisterTipsDialog mCountryName is null", true);
            return;
        }
        // Both format slots of the message take the trimmed country name shown in the header.
        String countryName = countryNameView.getText().toString().trim();
        // The dialog is rebuilt on each call, so it carries the current country and mRiskFlag. Both
        // format slots take the same country name.
        if (overseaTipDialog != null) {
            overseaTipDialog.dismiss();
        }
        overseaTipDialog = new HnIDDialogBuilder.DefaultBuilder(this)
            .setMessage(getResources().getString(R.string.hnid_id_cn_register_account_to_oversea_tip_new, countryName, countryName))
            .setPositiveButton(R.string.CloudSetting_two_release_account_continue_register_404, (dialog, which) -> this.onOverseaDialogPositive(mRiskFlag, dialog, which))
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> this.onOverseaDialogNegative(dialog, which))
            .setCanceledOnTouchOutside(false)
            .setAddManagedDialog(true);

        overseaTipDialog.show();
    }

    private void onOverseaDialogPositive(boolean mRiskFlag, DialogInterface dialog, int which) {
        setCaptchaVisible(mRiskFlag);
        if (overseaTipDialog != null) {
            overseaTipDialog.dismiss();
        }
    }

    private void onOverseaDialogNegative(DialogInterface dialog, int which) {
        if (overseaTipDialog != null) {
            overseaTipDialog.dismiss();
        }
    }

    public HnIDDialogBuilder.Builder overseaTipDialog;

    /**
     * Shows an "already registered" dialog. The log-in button goes to loginPsw on a domestic OOBE
     * device; elsewhere it finishes with result 10023, the same code onActivityResult treats as
     * done for the password page.
     */
    @Override
    public void showCaptcha() {
        hideSoftKeyboard();

        Dialog dialog = DialogHelper2.createTwoButtonMessageDialog(RegisterSetEmailActivity.this, getString(
            R.string.CS_email_register_already_exist_520_zj), "", getString(R.string.CS_log_in),
            getString(R.string.hnid_comeback), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                    if (param1DialogInterface != null) {
                        param1DialogInterface.dismiss();
                        param1DialogInterface = null;
                    }

                    if (DataAnalyseUtil.isFromOOBE() && !Features.isOverSeaVersion()) {
                        loginPsw();
                    } else {
                        setResult(10023);
                        finish();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                    if (param1DialogInterface != null) {
                        param1DialogInterface.dismiss();
                        param1DialogInterface = null;
                    }
                }
            }).create();


        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);

        // The dialog is shown only if it exists, is not already up and the activity is not
        // finishing; it is registered as a managed dialog either way.
        if ((dialog != null) && !dialog.isShowing() && !this.isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * The presenter's answer for an address that is already registered and is the one typed here: the same
     * "already registered, log in?" dialog.
     */
    @Override
    public void clearVerifyCode() {
        showCaptcha();
    }

    /**
     * Shows the risk-refusal message with a single OK button.
     */
    @Override
    public void dismissDialog() {
        Dialog dialog = DialogHelper2.createMessageButtonDialog(RegisterSetEmailActivity.this,
            getString(R.string.hnid_risk_refuse_req), "", getString(R.string.hnid_string_ok),
            null).create();

        if ((dialog != null) && !dialog.isShowing() && !this.isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Returns the trimmed address, or an empty string when the field or its text is missing.
     */
    @Override
    public String getAccountName() {
        String mEmailStr = "";
        if ((emailInput != null) && (emailInput.getText() != null)) {
            mEmailStr = emailInput.getText().toString().trim();
        }

        return mEmailStr;
    }

    /**
     * Opens the OOBE password login page; a RESULT_OK from it, while in OOBE, finishes this page
     * with result 9899.
     */
    public final void loginPsw() {
        Intent intent = new Intent();
        intent.setClassName(this,
            "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity");
        intent.putExtra("is_from_start_up_guide_oobepre", true);
        intent.putExtra("isfromonekey", false);
        intent.putExtra("isOOBE", true);
        intent.putExtra("transID", mTransID);
        intent.putExtra("KEY_PACKAGE_NAME", "oobe");
        intent.putExtra("is_from_start_up_oobe_introduction", true);
        intent.putExtra("loginChannel",
            getIntent().getStringExtra("loginChannel"));
        startActivityForResult(intent, REQUEST_CODE_START_UP_GUIDE_LOGIN);
    }

    /**
     * Stores the space-free address as the user name with login level "1". Global accounts must
     * first pass verifyAuthCode, which reads that user name, so the two assignments have to come
     * first.
     */
    @Override
    public void setCaptchaVisible(boolean mRiskFlag) {
        hideSoftKeyboard();
        String email = emailInput.getText().toString();
        String mEmail;

        if (emailInput.getText().toString().contains(" ")) {
            mEmail = email.replaceAll(" ", "");
        } else {
            mEmail = email;
        }

        registerData.mLoginLevel = "1";
        registerData.setUserName(mEmail);

        if (globalAccount) {
            verifyAuthCode(mRiskFlag);
        }
        else {
            dismissProgressDialog();
            goToSetPassword(mRiskFlag);
        }

    }

    /**
     * Switches to phone registration. If phone is already the default method this page simply
     * finishes; otherwise it opens the SMS login page with the current extras and register data.
     */
    public View.OnClickListener useMobileClickListener = new View.OnClickListener() {
        public void onClick(View param1View) {
            NBSActionInstrumentation.onClickEventEnter(param1View);
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_REGISTER_EMAIL_USE_MOBILE",
                    registerData.mTransID, AnaHelper.getScenceDes(
                        DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType),
                    true, getHiAnalyticsMap(0));
            hideSoftKeyboard();
            if ((registerData != null) && "mobile"
                .equalsIgnoreCase(registerData.getDefaultRegMethod())) {
                finish();
            } else {
                Intent intent = new Intent();
                intent
                    .putExtra("third_from_type", "24");
                // This writes into the activity's own bundle, so the false value also stays in
                // later intents built from it.
                bundle.putBoolean("third_is_account_login", false);
                intent.putExtras(bundle.getBundle());
                intent.putExtra("REGISTER_DATA", registerData);
                intent.putExtra("telCode", "");

                intent.setClassName(RegisterSetEmailActivity.this,
                    "com.hihonor.hnid20.login.loginbysms.ThirdLoginBySmsActivity");

                if (registerData != null) {
                    intent.putExtra("isFromRegisteredEmail", true);
                }

                startActivityForResult(intent, REGISTERE_REQUEST_CODE);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Global accounts only: it looks up the site info for the current ISO code, copies it into the
     * header and register data, and rebuilds the agreement text. Nothing happens if the code has
     * no entry.
     */
    public final void initSiteCountryInfo() {
        if (!globalAccount) {
            return;
        }

        if (registerData == null) {
            return;
        }
        siteCountryInfo = SiteCountryDataManager.getInstance()
            .getSiteCountryInfoByISOCode(registerData.mISOCountrycode);
        if (siteCountryInfo != null) {
            LogX.i(TAG,
                "mCurSiteCountryInfo country name: " + siteCountryInfo.getCountryName(),
                false);
            updateCountryCode();

            initAgreementCheckBox(agreementTextView);
        }
    }


    /**
     * Dialog callback that brings back the address-exists error under the email field.
     */
    public DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface param1DialogInterface, int param1Int) {
            showEmailExistError();
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shown bubbles are dismissed when the agreement is checked and on a configuration change.
     */
    public final void dismissPopupWindow() {
        if ((popupBubble != null) && popupBubble.isShowing()) {
            popupBubble.dismiss();
        }
    }

    /**
     * Forwards the launch extras plus risk and origin flags to the password page; its result
     * arrives under REGISTERE_REQUEST_CODE.
     */
    public final void goToSetPassword(boolean mRiskFlag) {
        Intent intent = new Intent();

        intent.setClassName(HnAccountConstants.HNID_APPID, RegisterSetPwdActivity.class.getName());
        intent.putExtras(bundle.getBundle());
        intent.putExtra("registerVerifyCodeFromType", 1);
        intent.putExtra("registereEmailRisk", mRiskFlag);
        intent.putExtra("is_from_oversea_oobepre", fromOverseaOobe);

        HiAnalyticsUtil.getInstance()
            .onEventReport("HNID_CLICK_REGISTER_EMAIL_NEXT_STEP",
                RegisterSetEmailActivity.this.registerData.mTransID,
                AnaHelper.getScenceDes(
                    DataAnalyseUtil.isFromOOBE(), RegisterSetEmailActivity.this
                        .registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));

        intent.putExtra("is_use_topactivity_callback", true);

        // Global accounts are marked type 5 with the Google+ third-account type, flag "1" and the
        // typed code, before registerData is put into the intent.
        if (globalAccount) {
            registerData.setType(5);
            intent.putExtra("third_account_type",
                HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
            registerData.mFlag = "1";
            registerData.mPhoneAuthCode = verifyCodeInput.getText().toString();
        }

        intent.putExtra("REGISTER_DATA", registerData);
        startActivityForResult(intent, REGISTERE_REQUEST_CODE);
    }

    /**
     * Returns the text of the email error only while the tip is visible and has an error,
     * otherwise null.
     */
    public final String getEmailError() {
        if ((emailErrorTip != null) && (emailErrorTip.getVisibility() == View.VISIBLE)
            && (emailErrorTip.getError() != null)) {
            return emailErrorTip.getError().toString();
        }

        return null;
    }

    /**
     * Checks the code against registerData.mUserName, so setCaptchaVisible must have set it; the
     * use-case handler is created on first use and then reused.
     */
    public final void verifyAuthCode(final boolean mRiskFlag) {
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        mUseCaseHandler.execute(new RegisterCheckAuthCodeUseCase(),
            new RegisterCheckAuthCodeUseCase.RequestValues(registerData.mUserName,
                verifyCodeInput.getText().toString(), registerData.mSiteID, "3"),
            new UseCase.UseCaseCallback() {

                @Override
                public void onSuccess(Bundle extras) {
                    // Both outcomes dismiss the progress dialog: success moves on to the password
                    // page, and failure shows the wrong-code error under the code field.
                    dismissProgressDialog();
                    goToSetPassword(mRiskFlag);
                }

                @Override
                public void onError(Bundle errcode) {
                    dismissProgressDialog();
                    DialogHelper2.setErrorText(getString(R.string.CS_input_right_verifycode),
                        verifyErrorTip);
                }

                @Override
                public void onProcess(Bundle process) {
                    // Intermediate results are forwarded to this same callback by
                    // CallbackDefaults.
                    CallbackDefaults.dispatchResult(this, process);
                }
            });
    }


    /**
     * Returns true for an invalid address, not false. An empty field returns true without showing
     * an error. Otherwise the address must be a valid user name, then a valid email, and must have
     * no visible error already.
     */
    public boolean validateEmail() {
        boolean isError = true;

        if ((emailInput != null) && (emailInput.getText() != null) &&
            emailInput.getText().length() != 0) {
            String input = emailInput.getText().toString();

            if (!StringUtil.isValidUsername(input)) {
                String errorMsg = getString(R.string.CS_login_username_error);
                DialogHelper2.setErrorText(errorMsg, emailErrorTip);
                // TalkBack state 1 means a screen reader is on; the message is announced after a
                // short delay.
                if (ScreenReaderUtils.getTalkBackState(this) == 1) {
                    emailInput
                        .postDelayed(() -> announceEmailTip(errorMsg), TALKBACK_ANNOUNCE_DELAY_MS);
                }
            } else if (!StringUtil.isValidEmail(input)) {

                String errorMsg = getString(R.string.CS_email_address_error);
                DialogHelper2.setErrorText(errorMsg, emailErrorTip);
                if (ScreenReaderUtils.getTalkBackState(this) == 1) {
                    emailInput
                        .postDelayed(() -> announceEmailHint(errorMsg), TALKBACK_ANNOUNCE_DELAY_MS);
                }
            } else if (!TextUtils.isEmpty(getEmailError())) {
                LogX.v(TAG, "the email has error", true);
            } else {
                isError = false;
            }
        }

        return isError;
    }

    /**
     * Checks the network first; with the network down, the submit stops only when a no-network
     * dialog could be built.
     */
    public final void submitEmail() {
        // checkNetWork
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i(TAG, "network unavaiable", true);
            AlertDialog.Builder dialog = DialogHelper2
                .createNoNetworkDialog(this, getString(R.string.CS_network_connect_error), false);
            if (dialog != null) {
                addManagedDialog(DialogHelper2.showDialogSafely(dialog));
                return;
            }
        }

        String inputStr = emailInput.getText().toString().trim();

        if (inputStr != null && inputStr.contains(" ")) {
            inputStr = inputStr.replaceAll(" ", "");
        }

        // Trimmed and stripped of inner spaces before the risk check, the same form that
        // setCaptchaVisible stores later.
        presenter.checkEmailRisk(inputStr);
    }

    /**
     * Stops the countdown and re-enables resending. countingDown is cleared before
     * setRetrieveEnabled, which would otherwise still force the button off.
     */
    public void resetRetrieveState() {
        if ((retrieveButton != null) && (emailInput != null)) {
            countingDown = false;
            countDownHandler.removeMessages(0);
            countDownHandler.removeMessages(1);
            setRetrieveEnabled(true);
            setRetrieveText(getString(R.string.CS_retrieve));
            emailInput.requestFocus();
            emailInput.selectAll(); // 全选
        }
    }


    /**
     * The dialog is created once; later calls only swap in the current sendTips, and it is shown
     * if not already up.
     */
    public final void showKnowDialog() {
        if (knowDialog == null) {
            knowDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).create();
        }

        if (knowDialog != null) {
            knowDialog.setMessage(sendTips);
        }
        if ((knowDialog != null) && !knowDialog.isShowing() && !this.isFinishing()) {
            addManagedDialog(knowDialog);
            DialogHelper2.enableDialogCutoutMode(knowDialog);
            knowDialog.show();
        }
    }

    /**
     * The first tick is posted with no delay, so the resend button switches to the countdown text
     * at once.
     */
    public final void startCountDown() {
        countDownStartTime = System.currentTimeMillis();
        countDownHandler.sendEmptyMessageDelayed(COUNT_DOWN_MESSAGE, 0);

    }

    /**
     * Puts the invalid-email message under the address and selects the text for retyping.
     */
    @Override
    public void finishView() {
        DialogHelper2.setErrorText(getString(R.string.hnid_register_set_ueevalid_email),
            emailErrorTip);
        emailInput.requestFocus();
        emailInput.selectAll();
    }

    /**
     * Copies the chosen site id and ISO code into registerData, so later requests use the selected
     * country. It needs siteCountryInfo and countryNameView, which are set only in global mode.
     */
    public final void updateCountryCode() {
        telCode = siteCountryInfo.getmTelCode();
        isoCode = siteCountryInfo.getISOCode();
        registerData.mSiteID = siteCountryInfo.getmSiteID();
        registerData.mISOCountrycode = isoCode;

        // On a Taiwan ROM with a SIM, the header shows the telephone code instead of the country
        // name.
        if (PropertyUtils.isTwRomAndSimcard()) {
            countryNameView.setText(siteCountryInfo.getmTelCode());
        } else {
            countryNameView.setText(siteCountryInfo.getCountryName());
        }
        setAgreementText(agreementTextView);
    }

    public final void setAgreementText(HwTextView agreementView) {
        if ((agreementView == null) || (agreementView.getVisibility() != View.VISIBLE)) {
            return;
        }
        // Site 7 uses the single Europe template with its own user-agreement and page links; every
        // other site joins two templates. In both cases, link id "0" opens the user agreement and
        // "16" the second document.
        if (registerData.mSiteID == 7) {
            String europeUserAgreementStr = getString(R.string.hnid_user_agreement_zj);
            String europePage = getString(R.string.hnid_europe_agreement_page1_2_here);
            agreementView.setText(getString(R.string.hnid_agreement_center2_approve_content_europe,
                getString(R.string.hnid_agreement_china_approve_right_network),
                getString(R.string.hnid_agreement_center2_permission_1),
                getString(R.string.hnid_agreement_center2_permission_2), europeUserAgreementStr,
                europePage));

            setBoldClickableText(agreementView,
                getString(R.string.hnid_agreement_china_approve_right_network));
            setBoldClickableText(agreementView,
                getString(R.string.hnid_agreement_center2_permission_1));
            setBoldClickableText(agreementView,
                getString(R.string.hnid_agreement_center2_permission_2));
            setAgreementLink(agreementView, europeUserAgreementStr, "0");
            setAgreementLink(agreementView, europePage, "16");

        } else {
            LogX.i(TAG, "initRegisterAgreementApproveTip not china rom", true);
            String approveText = getString(R.string.hnid_agreement_center2_approve_content_1,
                getString(R.string.hnid_agreement_china_approve_right_network),
                getString(R.string.hnid_agreement_center2_permission_1),
                getString(R.string.hnid_agreement_center2_permission_2));
            String userAgreement = getString(R.string.hnid_user_agreement_zj);
            String noticeStagement = getString(R.string.hnid_notice_stagement_zj);
            approveText = approveText + getString(R.string.hnid_agreement_center2_approve_content_2,
                userAgreement, noticeStagement);
            agreementView.setText(approveText);
            setBoldClickableText(agreementView,
                getString(R.string.hnid_agreement_china_approve_right_network));
            setBoldClickableText(agreementView,
                getString(R.string.hnid_agreement_center2_permission_1));
            setBoldClickableText(agreementView,
                getString(R.string.hnid_agreement_center2_permission_2));
            setAgreementLink(agreementView, userAgreement, "0");
            setAgreementLink(agreementView, noticeStagement, "16");
        }
    }

    /**
     * Marks the first match of text as a bold, black, non-underlined span; the SpannableString
     * copies the view's existing spans, so repeated calls add up.
     */
    public final void setBoldClickableText(HwTextView agreementView, String text) {
        try {
            String tips = agreementView.getText().toString();
            SpannableString builder = new SpannableString(agreementView.getText());
            int subStart = tips.indexOf(text);
            // When the phrase is not in the text, the view is reset to plain text and no span is
            // added.
            if (subStart < 0) {
                agreementView.setText(tips);
                return;
            }
            int subEnd = subStart + text.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);

                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setFakeBoldText(true);
                    ds.setColor(getResources().getColor(R.color.CS_black_100_percent));
                    ds.setUnderlineText(false);
                }
            }, subStart, subEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementView.setText(builder);
        } catch (RuntimeException e) {
            LogX.e(TAG, "setBoldTextNew RuntimeException ", true);
        } catch (Exception e) {
            LogX.e(TAG, "setBoldTextNew Exception ", true);
        }

    }

    public final void setAgreementLink(HwTextView agreementView, String agreementName,
        String agreementId) {
        // Tapping the link first reports the analytics event and then opens the agreement page for
        // the same id.
        ClickSpan clickSpan = new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                showAgreementDetail(agreementId);
                openAgreementPage(agreementId);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        DialogHelper2.setClickableSpan(agreementView, agreementName, clickSpan, false);
    }

    public final void initAgreementCheckBox(final HwTextView agreementView) {
        setAgreementText(agreementView);

        // Returns early unless the checkbox is already bound and visible. On a rebind, the old
        // checked state is read before the view is looked up again.
        if ((agreementCheckBox == null) || (agreementCheckBox.getVisibility() != View.VISIBLE)) {
            return;
        }
        boolean isChecked = agreementCheckBox != null ? agreementCheckBox.isChecked() : false;
        this.agreementCheckBox = (HwCheckBox) findViewById(R.id.agreement_checkbox);
        // Starts checked if it was checked before the re-inflation or if the saved preference says
        // so.
        this.agreementCheckBox.setChecked(isChecked || AgreementPrefs.isAgeChecked(this));
        this.agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dismissPopupWindow();
                }
                // The choice is saved twice: as 1 or 0 in the memory cache and as a boolean in
                // AgreementPrefs.
                int saveValue = isChecked ? 1 : 0;
                HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(saveValue);

                AgreementPrefs.setAgeChecked(RegisterSetEmailActivity.this, isChecked);
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult  requestCode==" + requestCode + "   resultCode==" + resultCode, true);
        // These result codes are passed straight up to this page's caller, and the page finishes,
        // whatever request produced them.
        if ((resultCode == 9999) || (resultCode
            == 9993) || (resultCode
            == 9989) || (resultCode
            == 9988) || (resultCode
            == 999)) {
            setResult(resultCode);
            finish();
        } else if (requestCode == DETAIL_REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();

                if ((bundle != null) && (bundle.getParcelable("CHOOSE_COUNTRY") != null)) {
                    siteCountryInfo = (SiteCountryInfo) bundle
                        .getParcelable("CHOOSE_COUNTRY");
                    updateCountryCode();
                }
            }
        } else if (requestCode == REGISTERE_REQUEST_CODE) {
            // In the OTA flow, any nonzero result from the password or SMS page is passed up;
            // otherwise only 10023 closes this page.
            if (DataAnalyseUtil.isFromOTA() && (resultCode != 0)) {
                setResult(resultCode);
                finish();
                return;
            }
            if (resultCode == 10023) {
                finish();
            }
        } else if ((requestCode == REQUEST_CODE_START_UP_GUIDE_LOGIN) && DataAnalyseUtil
            .isFromOOBE() && (resultCode == RESULT_OK)) {
            setResult(9899);
            finish();
        }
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
        LogX.i(TAG, "Enter onResume", true);
        WindowHelper.onWindowResume(getWindow());

        // A pending reset from onPause is cancelled, so a quick pause and resume never clears
        // resumed.
        resetResumedHandler.removeCallbacksAndMessages(null);
        resumed = true;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onPause() {
        LogX.i(TAG, "Enter onPause", true);
        WindowHelper.onWindowPause(getWindow());

        super.onPause();
        // resumed is cleared only one second after pausing, so a home-key or recent-apps broadcast
        // that arrives just after onPause is still reported.
        resetResumedHandler.postDelayed(
            new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    resumed = false;
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 1000L);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        // The shared analytics map is emptied, the home-key receiver unregistered and the oversea
        // dialog dropped.
        analyticsParams.clear();
        unregisterHomeKeyReceiver();

        if (overseaTipDialog != null) {
            overseaTipDialog.dismiss();
            overseaTipDialog = null;
        }

    }

    /**
     * Picks the OOBE, tablet, portrait or landscape layout and then rebinds every view. It runs on
     * create and after each configuration change, so each init step must carry over state from the
     * views it replaces.
     */
    public final void initLayout() {
        horizontalLayout = false;
        if (DataAnalyseUtil.isFromOOBE()) {
            setContentView(R.layout.hnid_layout_register_set_email_oobe);
            adjustBottomLayout();
            View oobeViewCn = findViewById(R.id.v_china);
            View oobeViewOversea = findViewById(R.id.v_oversea);
            if (Features.isOverSeaVersion()) {
                if (oobeViewCn != null) {
                    oobeViewCn.setVisibility(View.GONE);
                }
                if (oobeViewOversea != null) {
                    oobeViewOversea.setVisibility(View.VISIBLE);
                }
            } else {
                if (oobeViewCn != null) {
                    oobeViewCn.setVisibility(View.VISIBLE);
                }
                if (oobeViewOversea != null) {
                    oobeViewOversea.setVisibility(View.GONE);
                }
            }
        } else if (DeviceUtils3.isPadDevice(this)) {
            setContentView(R.layout.hnid_layout_register_set_email);
            adjustBottomLayout();
            bindScrollView((ScrollView) findViewById(R.id.hw_scrollview));
        } else {
            if (BaseUtil.isScreenOriatationPortrait(this)) {
                setContentView(R.layout.hnid_layout_register_set_email);
                bindScrollView((ScrollView) findViewById(R.id.hw_scrollview));
            } else {
                setContentView(R.layout.hnid_layout_register_set_email_horizontal);
                horizontalLayout = true;
                bindScrollableViews(findViewById(R.id.hw_scrollview_left),
                    findViewById(R.id.hw_scrollview_right));
                setScrollableViewPaddingBottom(0);
            }
            // Phone layouts use the column grid when the width allows, and otherwise a centred
            // column.
            if (ColumnLayoutUtil.canUseColumnLayout(this, true)) {
                ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.right_layout),
                    findViewById(R.id.hcll_email_regiest), findViewById(R.id.agreement_layout));
            } else {
                ColumnLayoutUtil
                    .layoutColumnsCenteredDefault(this, findViewById(R.id.right_layout),
                        findViewById(R.id.hcll_email_regiest),
                        findViewById(R.id.agreement_layout));
            }
        }
        registerTypeTip = (HwTextView) findViewById(R.id.select_register_type_tip);
        useOtherButton = (HwButton) findViewById(R.id.hwid_register_use_other);
        useOtherLayout = (LinearLayout) findViewById(R.id.hwid_register_use_other_layout);
        verifyInputLayout = findViewById(R.id.verify_input);
        String emailTip = getString(R.string.hnid_register_set_email_zj);
        registerTypeTip.setText(emailTip);
        // The verify-code row is hidden outside global mode, so verifyCodeInput, retrieveButton
        // and verifyErrorTip stay unbound there.
        if (!globalAccount) {
            verifyInputLayout.setVisibility(View.GONE);
        }

        // The order matters: the code field is bound before the email watchers that read it, and
        // the other button before initRegisterViews checks its listener.
        initVerifyCodeInput();
        initEmailInput();
        initOtherRegisterButton();
        initCountryHeader();

        // email layout & phone use other button & agreement layout
        initRegisterViews();
        updateTitleGravity();
    }

    public void setRegisterEnabled(boolean enabled) {
        if (registerButton != null) {
            registerButton.setEnabled(enabled);
        }
    }

    /**
     * While a countdown runs, the button stays disabled whatever value is passed in.
     */
    public void setRetrieveEnabled(boolean enabled) {
        if (retrieveButton != null) {
            if (countingDown) {
                retrieveButton.setEnabled(false);
            } else {
                retrieveButton.setEnabled(enabled);
            }
        }
    }

    public void setRetrieveText(String text) {
        if (retrieveButton != null) {
            retrieveButton.setText(text);
        }
    }

    /**
     * Centred columns are used when the column layout does not fit and the page is not in the OTA
     * flow; otherwise the default column layout is used.
     */
    public final void adjustBottomLayout() {
        if (!ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())
            && !DataAnalyseUtil.isFromOTA()) {
            ColumnLayoutUtil
                .layoutColumnsCenteredDefault(this, findViewById(R.id.hnid_id_layout_email_register),
                    findViewById(R.id.hcll_email_regiest), findViewById(R.id.agreement_layout));
        } else {
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.hnid_id_layout_email_register),
                findViewById(R.id.hcll_email_regiest), findViewById(R.id.agreement_layout));
        }
    }

    /**
     * Global mode only: it rebinds the code field and resend button, keeping the typed code and
     * the button's enabled state from the old views.
     */
    public final void initVerifyCodeInput() {
        if (!globalAccount) {
            return;
        }
        String verifyCodeText = "";
        if (verifyCodeInput != null) {
            verifyCodeText = verifyCodeInput.getText().toString();
        }

        boolean isRetrieveButtonEnabled = retrieveButton != null ? retrieveButton.isEnabled() : false;

        verifyCodeInput = (HwEditText) findViewById(R.id.verifycode_edittext);
        if (verifyCodeInput != null) {
            verifyCodeInput.setTypeface(Typeface.SANS_SERIF);
            verifyCodeInput.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            if (!TextUtils.isEmpty(verifyCodeText)) {
                verifyCodeInput.setText(verifyCodeText);
            }

            if (verifyCodeInput != null) {
                verifyCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Done on the keyboard hides it and presses register, but only if register
                        // is enabled; otherwise the key event is not consumed.
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                            hideSoftKeyboard();
                            if ((registerButton != null) && registerButton.isEnabled()) {
                                registerButton.performClick();
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }
        retrieveButton = (HwButton) findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(resendClickListener);
        verifyErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        retrieveButton.setEnabled(isRetrieveButtonEnabled);
    }

    /**
     * Rebuilds theme, background, status bar and layout for the new configuration, then re-applies
     * the site country, because the fresh views start empty.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        dismissPopupWindow();
        setTheme();
        getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
        setStatusBar();
        initLayout();

        initSiteCountryInfo();
        // A visible code-sent dialog is dropped and recreated so it takes the new configuration;
        // its message comes from the saved sendTips.
        if ((knowDialog != null) && knowDialog.isShowing()) {
            knowDialog.dismiss();
            knowDialog = null;
            showKnowDialog();
        }
        if (overseaTipDialog != null) {
            overseaTipDialog.onConfigurationChanged();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Without an intent, or without extras, the page closes at once; the second case sets
        // result 0.
        if (null == getIntent()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        DialogHelper2.markWindowPrivate(this);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            LogX.e(TAG, "bundle is null", true);
            setResult(0);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        bundle = new SafeBundle(extras);
        int tag = bundle.getInt("startactivitywayvalue");
        // The launch value is bounds-checked before it is used as an index into the enum values,
        // so a bad extra cannot throw.
        if ((tag >= 0) && (tag < HnAccountConstants.StartActivityWay.values().length) &&
            (HnAccountConstants.StartActivityWay.FromChildrenMgr
                == HnAccountConstants.StartActivityWay.values()[tag])) {
            childrenMgrFlow = true;
        }

        // A parcelled RegisterData from the caller wins; otherwise one is rebuilt from the extras.
        registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            registerData = RegisterData.createFromBundle(bundle);
        }

        // When the china-global-login condition is false, or the GRS default is China with site id
        // 1 or less, globalAccount needs the overseas build plus a third-party open id or an
        // overseas registration. In every other case it is true; for example, a supported device
        // with site id 5 is global.
        globalAccount =
            ((!BaseUtil.isChinaSupportGlobalLogin()) || (BaseUtil.isGrsDefaultChina(this)
                && (registerData.mSiteID <= 1))) ? (Features.isOverSeaVersion()
                && (!TextUtils.isEmpty(registerData.mThirdopenid)
                || registerData.isRegisteredOverseas())) : true;

        presenter = new RegisterSetEmailPresenter(new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
            this, registerData);
        checkUpdateApk = bundle.getBoolean("CheckUpdateAPK", true);
        fromOverseaOobe = bundle.getBoolean("is_from_oversea_oobepre", false);

        Log.i(TAG, "initSdk");
        NetworkAgreementManager.getInstance().init(this);
        initAnalyticsParams();
        initLayout();
        initSiteCountryInfo();

        // The title and other-button text change only for type-three or type-two registrations, as
        // set by initEmailInput during initLayout.
        if (registerData.isTypeThreeOrTwo()) {
            initTitle();
        }

        if (checkUpdateApk) {
            startCheckUpdateAPK();
        }

        this.setMagic10StatusBarColor();
        registerHomeKeyReceiver();
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_EMAIL_ACTIVITY",
            registerData.mTransID, AnaHelper.getScenceDes(
                DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType), true, getHiAnalyticsMap(0));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    /**
     * Landscape phones in blur mode pin the three bottom views; tablets, portrait screens and
     * non-blur mode use the base behaviour.
     */
    @Override
    public int[] bottomFixedView() {
        // 平板/竖屏不进行底部中心研究
        if (DeviceUtils3.isPadDevice(this) || BaseUtil.isScreenOriatationPortrait(this)
            || !isBlurMode()) {
            return super.bottomFixedView();
        }

        return new int[] {R.id.ll_bottom, R.id.v_bottom_left, R.id.ll_bottom_right};
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    /**
     * On tablets or portrait screens in blur mode, the agreement block becomes the bottom pattern
     * view.
     */
    @Override
    public int getHnBottomPatternId() {
        if ((DeviceUtils3.isPadDevice(this) || BaseUtil.isScreenOriatationPortrait(this))
            && isBlurMode()) {
            return R.id.agreement_layout;
        }

        return super.getHnBottomPatternId();
    }

    @Override
    public boolean isOpenHnBlur() {
        // OOBE场景，不开启模糊
        return !DataAnalyseUtil.isFromOOBE();
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    public final void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * Reuses an existing receiver object and listens only for CLOSE_SYSTEM_DIALOGS.
     */
    public final void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }

        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance()
                .onEventReport("HNID_CLICK_REGISTER_EMAIL_BACK_KEY",
                    registerData.mTransID, AnaHelper.getScenceDes(
                        DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType),
                    true, getHiAnalyticsMap(0));
        }
        super.onBackPressed();
    }
}
