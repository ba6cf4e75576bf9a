/*
 * Collects a birthday during account registration, checks it against a minimum age, and then hands
 * the registration data to a presenter or a follow-up screen. onCreate reads intent extras,
 * inflates the layout, binds buttons and creates a ThirdQuickRegisterPresenter. The presenter
 * reports back through the RegisterAccountView callbacks: registerCallBackSuccess saves the
 * account and opens a bind-success screen, and registerCallBackError routes error codes to
 * dialogs. The birthday defaults to childYearsOffset years before the date passed in the intent.
 * The picker dialog, validateSelectedBirthday and checkBirthdayAge share the selected* fields,
 * birthdayDate and datePicker as their common state.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.ixdario.fido.asmapi.RegisterCallbackBase;
import com.ixdario.fido.asmapi.SiteViewCallback;
import com.ixdario.fido.asmapi.ThirdQuickRegisterPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AgeUtil;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwdatepicker.widget.HwDatePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

@NBSInstrumented
public class RegisterAddBirthDayActivity extends Base20Activity implements RegisterAccountView, SiteViewCallback {
    /**
     * Log tag passed to every LogX call in this class.
     */
    private static final String TAG = "RegisterAddBirthDayActivity";

    /**
     * Intent extra key read in readIntentExtras and forwarded again by goToSecurityPhone, so the
     * next screen sees the same quick-register flag.
     */
    public static final String THIRD_QUICK_REGISTER = "thirdQuickRegister";

    /**
     * Intent extra key whose Serializable value is cast to ThirdAccountType and later used to
     * build the bind-success intent and the already-bound message.
     */
    public static final String THIRD_ACCOUNT_TYPE = "third_account_type";

    private static final String REGISTER_ADD_BIRTHEDAY_SHOW_REPORT_ID =
            "881802010031";

    private static final String REGISTER_ADD_BIRTHDAY_SHOW_SCENE =
            "ENTER_ADD_BIRTHDAY_PAGE";

    private static final String REGISTER_ADD_BIRTHDAY_THIRD_NEXT_REPORT_ID =
            "881802010029";

    private static final String REGISTER_ADD_BIRTHDAY_CLICK_NEXT_SCENE =
            "CLICK_NEXT_STEP_BY_ADD_BIRTHDAY";

    private static final String REGISTER_ADD_BIRTHDAY_CLICK_CANCEL_SCENE =
            "CANCEL_NEXT_STEP_BY_ADD_BIRTHDAY";

    /**
     * Shared no-op listener that every datePicker.init call needs. The chosen date is read back
     * from the picker only when the positive button is pressed, not on each change.
     */
    public static HwDatePicker.OnDateChangedListener dateChangedListener =
            (hwDatePicker, year, month, day, gregorianCalendar) -> {
                // do nothing
            };

    public HwColumnLinearLayout finishLayout;

    public HwTextView agreementTipText;

    public HwButton finishButton;

    /**
     * Day number that, together with leapMonth, marks the leap day that cannot be carried over to
     * a non-leap default year.
     */
    public static int leapDay = 29;

    /**
     * One-based month number compared with monthNow, which is also one-based.
     */
    public static int leapMonth = 2;

    /**
     * How many years before the intent's current date the default birthday is placed. It is also
     * the year difference used to age-check an untouched default.
     */
    public static int childYearsOffset = 20;

    public LinearLayout birthdaySelectLayout;

    public HwTextView birthdayTextView;

    public HwButton registerButton;

    public HwButton backButton;

    public HwColumnLinearLayout agreementCenterLayout;

    public HwColumnLinearLayout agreementBottomLayout;

    public HwCheckBox minorAgreementCheckBox;

    /**
     * Name of the screen that started the flow. It falls back to a fixed login-guide class name
     * when the extra is absent or empty.
     */
    public String topActivityName;

    /**
     * All extras of the launching intent. They are copied unchanged into the security-phone and
     * login intents.
     */
    public Bundle extras;

    /**
     * Registration data from the "REGISTER_DATA" extra. The activity finishes during onCreate when
     * it is missing, so later code reads it without null checks, except for startReportAnalytic
     * and getSiteId.
     */
    public RegisterData registerData;

    /**
     * Today's year, month (1-based) and day as supplied by the caller. Each defaults to 0 when the
     * extra is absent.
     */
    public int yearNow;

    public int monthNow;

    public int dayNow;

    /**
     * The last date confirmed in the picker, with a 1-based month. While any of the three is 0,
     * the picker opens on the computed default instead.
     */
    public int selectedYear = 0;

    public int selectedMonth = 0;

    public int selectedDay = 0;

    public HwDatePicker datePicker;

    public HwDatePickerDialog datePickerDialog;

    public CustomAlertDialog alertDialog;

    public RegisterCallbackBase presenter;

    public boolean thirdQuickRegister;

    /**
     * Birthday text produced by HeadPicUtil and stored into registerData before submission.
     * Because initBirthdayText keeps a non-empty value, a chosen date survives re-inflation on
     * configuration change.
     */
    public String birthdayDate;

    /**
     * Minimum accepted age. It defaults to 18 when the intent does not carry "childAge".
     */
    public int childAge;

    public boolean emailRiskRegister;

    /**
     * Set once a valid account has been saved to the memory cache. It decides between the
     * bind-success screen and the login screen.
     */
    public boolean accountSaved;

    public HnAccountConstants.ThirdAccountType thirdAccountType;

    /**
     * Shared dialog listener for error dialogs whose only action is to close this screen.
     */
    public DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            RegisterAddBirthDayActivity.this.finish();
        }
    };

    /**
     * The NBS begin and end hooks must be paired on both exits. That is why the early-return path
     * also calls activityCreateEndIns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // readIntentExtras may call finish() when the intent or the registration data is missing.
        // The isFinishing check then skips view setup, which would otherwise dereference the null
        // registerData.
        readIntentExtras();
        if (isFinishing()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Order matters: initViews assigns the button fields that bindClickListeners dereferences,
        // and the presenter is built only after registerData is known.
        initViews();
        bindClickListeners();
        initPresent();
        HiAnalyticsUtil.getInstance().onEvent(REGISTER_ADD_BIRTHEDAY_SHOW_REPORT_ID,
            new HiAnalyticsUtil.BuildParams().addTransId(mTransID)
                .addActivity(RegisterAddBirthDayActivity.class.getSimpleName())
                .addAppId(mCallingPackageName).addPublicParam().addAgreementChecked(true)
                .addDetail("THIRD_ACCOUNT:GOOGLE").addScene(REGISTER_ADD_BIRTHDAY_SHOW_SCENE)
                .build(), false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The whole layout is inflated again for the new orientation, so all view fields are
        // reassigned and the listeners must be attached again. The presenter is kept as it is.
        super.onConfigurationChanged(configuration);
        initViews();
        bindClickListeners();
    }

    /**
     * Inflates the side-by-side layout only when the screen is landscape and not large. Otherwise
     * it inflates the single-scroll layout. Both branches then look up the same view IDs, so the
     * fields below are filled the same way for either layout.
     */
    public final void initViews() {
        if (!BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isLargeScreen(this)) {
            setContentView(R.layout.activity_quick_register_add_birthday_horizontal);
            if (getActionBar() != null) {
                getActionBar().setTitle("");
            }
            bindScrollableViews(findViewById(R.id.scrollview_third_quick_set_birthday_left),
                findViewById(R.id.scrollview_third_quick_set_birthday_right));
            ColumnLayoutUtil.layoutColumnsCentered(this, true, findViewById(R.id.ll_layout_left),
                findViewById(R.id.ll_btn_register), findViewById(R.id.ll_btn_cancle),
                findViewById(R.id.hwid_agreement_center_layout),findViewById(R.id.agreement_bottom_layout),
                findViewById(R.id.btn_finish_layout));

        } else {
            setContentView(R.layout.activity_quick_register_add_birthday);
            if (getActionBar() != null) {
                getActionBar().setTitle("");
            }
            bindScrollView((ScrollView) findViewById(R.id.scrollview_third_quick_set_birthday));
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.ll_add_birthday_title),
                findViewById(R.id.hccl_birthday_remind_content), findViewById(R.id.ll_btn_register),
                findViewById(R.id.ll_btn_cancle), findViewById(R.id.hwid_agreement_center_layout),
                findViewById(R.id.agreement_bottom_layout),
                findViewById(R.id.btn_finish_layout));
        }

        birthdayTextView = findViewById(R.id.birthday_textview);
        birthdaySelectLayout = findViewById(R.id.birthday_select_layout);
        registerButton = findViewById(R.id.btn_register);
        backButton = findViewById(R.id.btn_back);
        agreementCenterLayout = findViewById(R.id.hwid_agreement_center_layout);
        agreementBottomLayout = findViewById(R.id.agreement_bottom_layout);
        agreementTipText = findViewById(R.id.hwid_agreement_center2_tip);
        finishLayout = findViewById(R.id.btn_finish_layout);
        finishButton = findViewById(R.id.btn_finish);
        // In the overseas build without quick registration, the register and cancel rows are
        // hidden. The agreement text and the single finish button replace them, and the finish
        // button's label depends on the email-risk flag.
        if (!thirdQuickRegister && Features.isOverSeaVersion()) {
            findViewById(R.id.ll_btn_register).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_cancle).setVisibility(View.GONE);
            agreementBottomLayout.setVisibility(View.VISIBLE);
            agreementCenterLayout.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.VISIBLE);
            if (emailRiskRegister) {
                finishButton.setText(R.string.hnid_third_agree_and_next);
            } else {
                finishButton.setText(R.string.agree_and_complete);
            }
            // initAgreementText embeds the finish button's current label in the sentence, so it
            // must run after the label is set just above.
            initAgreementText(agreementTipText);
            initMinorAgreementCheckBox();
        }
        // Runs on every inflation, so the new birthdayTextView shows either the default or the
        // previously chosen date.
        initBirthdayText();
    }

    /**
     * Wires the register, finish, back and birthday views of the current layout. Each call
     * replaces the listeners, so calling it again after initViews is safe for the fresh view
     * objects.
     */
    public final void bindClickListeners() {
        registerButton.setOnClickListener(this::onNextClick);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Ignores a second click on the same view within 2000 ms, so only one registration
                // request is sent.
                if (ClickUtils.isDoubleClick(view.getId(), 2000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                HiAnalyticsUtil.getInstance().onEvent(REGISTER_ADD_BIRTHDAY_THIRD_NEXT_REPORT_ID,
                    new HiAnalyticsUtil.BuildParams().addTransId(mTransID)
                        .addActivity(RegisterAddBirthDayActivity.class.getSimpleName())
                        .addAppId(mCallingPackageName).addPublicParam()
                        .addDetail("REQUEST:SMS_REGISTER_START")
                        .addScene(REGISTER_ADD_BIRTHDAY_CLICK_NEXT_SCENE).build(), true);
                // Invalid birthdays stop here. checkBirthdayAge has already shown the explanation
                // dialog, so only a log line is added.
                if (!checkBirthdayAge()) {
                    LogX.i(TAG, "birthday is invalidate", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                registerData.setBirthday(birthdayDate);
                // The finish button always submits directly through the presenter. Unlike
                // onNextClick, it has no quick-register or email-risk branching.
                presenter.onRegisterResult(registerData, -1, "", "", true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        backButton.setOnClickListener(this::onCancelClick);
        birthdaySelectLayout.setOnClickListener(this::onBirthdayClick);
    }

    /**
     * Copies the launch parameters into fields. On a missing intent or missing REGISTER_DATA it
     * calls finish() and leaves the other fields at their defaults, which onCreate detects through
     * isFinishing.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            topActivityName = intent.getStringExtra("topActivity");
            if (TextUtils.isEmpty(topActivityName)) {
                topActivityName = "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity";
            }
            extras = intent.getExtras();
            registerData = intent.getParcelableExtra("REGISTER_DATA");
            if (registerData == null) {
                LogX.i(TAG, "mRegisterData is null", true);
                finish();
            }
            thirdQuickRegister = intent.getBooleanExtra(THIRD_QUICK_REGISTER, false);
            yearNow = intent.getIntExtra("yearNow", 0);
            monthNow = intent.getIntExtra("monthNow", 0);
            dayNow = intent.getIntExtra("dayNow", 0);
            childAge = intent.getIntExtra("childAge", 18);
            emailRiskRegister =
                intent.getBooleanExtra("registereEmailRisk", false);
            thirdAccountType =
                (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra(THIRD_ACCOUNT_TYPE);
        } else {
            LogX.i(TAG, "intent is null", true);
            finish();
        }
    }

    /**
     * The activity is passed to the presenter in several roles, as context, view and site
     * callback, so presenter results come back through the overridden callbacks below.
     */
    public final void initPresent() {
        presenter = new ThirdQuickRegisterPresenter(
            this,new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
            registerData, this,this);
        presenter.init(getIntent());
    }

    /**
     * Returns the given bundle to the caller as a RESULT_OK result and closes this screen.
     */
    @Override
    public void saveState(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A null bundle is only logged. Otherwise the error inside it is shown through
     * handleRequestFailed.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
        } else {
            handleRequestFailed(this, bundle);
        }
    }

    @Override
    public void onCreateChildSuccess(Bundle bundle) {

    }

    @Override
    public void setLoading(boolean is) {

    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public void showMessage(int first, int second, int third, boolean flag) {

    }

    /**
     * Request code 3 is the one used when starting the bind-success screen in
     * registerCallBackSuccess. Success continues to onLoginComplete, and any other result is
     * forwarded unchanged to this activity's caller before finishing. Other request codes are
     * ignored here.
     */
    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {

        if (3 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                onLoginComplete(data);
            } else {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(paramInt);
        boolean bool = super.onKeyDown(paramInt, event);
        return bool;
    }

    /**
     * Shows a non-cancelable-flag common dialog with the invalid-email message and registers it as
     * a managed dialog.
     */
    @Override
    public void hideLoading() {
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this,
            getString(R.string.hnid_register_set_ueevalid_email), 0, false);
        AlertDialog alertDialog = builder.create();
        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    /**
     * Builds a one-button dialog with the risk-refusal text and shows it only when it is not
     * already showing and the activity is not finishing.
     */
    @Override
    public void refresh() {
        Dialog descMessageebox = DialogHelper2.createMessageButtonDialog(
            this, getString(R.string.hnid_risk_refuse_req),
            "", getString(R.string.hnid_string_ok), null).create();
        if (descMessageebox != null && !descMessageebox.isShowing() && !isFinishing()) {
            addManagedDialog(descMessageebox);
            DialogHelper2.enableDialogCutoutMode(descMessageebox);
            BaseUtil.showDiaglogWithoutNaviBar(descMessageebox);
        }
    }

    /**
     * Error routing, in this order: login errors go to dealLoginError. Other errors with a status
     * are offered to handleErrorValid, and only unhandled cases fall through to the generic
     * request-failed dialog. A null bundle shows nothing.
     */
    @Override
    public void registerCallBackError(Bundle bundle) {
        dismissProgressDialog();
        LogX.i(TAG, "registerCallBackError", true);
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            boolean isLoginError = bundle.getBoolean("isLoginError", false);
            LogX.i(TAG, "isLoginError " + isLoginError, true);
            if (isLoginError) {
                dealLoginError(bundle);
                return;
            }
            if (errorStatus != null) {
                boolean handled = handleErrorValid(isRequestSuccess, errorStatus);
                if (handled) {
                    return;
                }
            }
            showRequestFailedDialog(bundle);
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    /**
     * Login failures are always reported to analytics with their code. If the request itself
     * succeeded, the generic failure dialog is shown. If it did not, only code 70002083 gives the
     * user feedback, as a toast; other codes show nothing.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus =
            bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);

        if (errorStatus != null) {
            startReportAnalytic("HNID_REGISTER_LOGIN_FAIL", errorStatus.getErrorCode());
            if (isRequestSuccess) {
                LogX.e(TAG, "isRequestSuccess, but showRequestFailedDialog ", true);
                showRequestFailedDialog(bundle);
            } else {
                if (70002083 == errorStatus.getErrorCode()) {
                    DialogHelper2.showToast(this,
                        this.getString(R.string.hnid_risk_refuse_req));
                }
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    /**
     * Builds the account from the bundle and marks its password verified unless it is a
     * low-login-level account. It then reports success with a migrate flag set only when
     * "migrated" equals "1". Only a valid account is saved, and that decides whether the
     * bind-success screen (request code 3, answered in executeActivityResult) or the login screen
     * comes next.
     */
    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        dismissProgressDialog();
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        if (!hnAccount.isLowLoginLevel()) {
            hnAccount.setPasswordVerified();
        }
        HiAnalyticsUtil.BuildParams params = new HiAnalyticsUtil.BuildParams();
        String migrated = bundle.getString("migrated");
        if (!TextUtils.isEmpty(migrated) && migrated.equals("1")) {
            DialogHelper2.showToastByResource(this,
                R.string.welcome_back_and_start_your_journey_to_new_glory);
            params.addMigrateFlag(true);
            LogX.i(TAG, "registerCallBackSuccess migrated:" + migrated, true);
        } else {
            params.addMigrateFlag(false);
        }
        startReport("HNID_SET_PASSWORD_SUCCESS_REGISTER_USER", params.build());
        if (hnAccount.isValidHnAccount()) {
            accountSaved = true;
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(hnAccount, false);
        }
        LogX.i(TAG, "dealLoginSuccess, isSaveAccountSuccess=" + accountSaved, true);

        if (accountSaved) {
            Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(thirdAccountType,
                registerData.mThirdopenid, mTransID, registerData.mThirdAccountToken,
                false, bundle);
            startActivityForResult(intent, 3);
        } else {
            startLoginActivity();
        }
    }

    /**
     * Maps known error codes to a specific dialog and returns true when it shows one. If the
     * request succeeded at transport level, any unmapped code gets a generic unable-to-get-data
     * dialog. So false is returned only for an unmapped code on a failed request, which lets the
     * caller show its own fallback.
     */
    public final boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus) {
        int errorCode = errorStatus.getErrorCode();
        LogX.i(TAG, "errorCode:" + errorCode + " ;errorReason:" + errorStatus.getErrorReason(), true);
        if (errorStatus.getErrorCode() == 70002002) {
            showErrorDialog(
                    getString(R.string.CS_email_register_already_exist_520_zj),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            return true;
        } else if (70002039 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.hnid_input_right_verifycode_error_dialog), exitListener);
            return true;
        } else if (70007001 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                getString(R.string.hnid_child_account_over_max), getResources().getString(R.string.CS_i_known))));
            return true;
        } else if (70001106 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.hnid_string_account_protect_overtime_msg), exitListener);
            return true;
        } else if (70008002 == errorStatus.getErrorCode()
                || 70002067 == errorStatus.getErrorCode()
                || 70002068 == errorStatus.getErrorCode()
                || 70002069 == errorStatus.getErrorCode()) {
            // For the area-not-supported codes, the country-site list is refreshed in the
            // background. Pressing the dialog button then finishes with the error code as the
            // activity result.
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showErrorDialog(getString(R.string.CS_area_not_support_service_newest), (dialogInterface, i) -> {
                finishWithStatus(errorStatus, dialogInterface, i);
            });
            return true;
        } else if (70008001 == errorStatus.getErrorCode()
                        || 70002070 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid PASSWORD_WEAK", true);
            showErrorDialog(getString(R.string.hnid_string_pwd_weak_tip), exitListener);
            return true;
        } else if (70002120 == errorStatus.getErrorCode()) {
            showErrorDialog(getString(R.string.hnid_string_pwd_weak_tip), exitListener);
            return true;
        } else if (70002004 == errorStatus.getErrorCode()) {
            // On this code the cached public key is removed, so a later request presumably fetches
            // a fresh one, and the user is asked to retry.
            LogX.e(TAG, "deal key error.", true);
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        } else if (70002123 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "registration timeout.", true);
            hideSoftKeyboard();
            showOverTimeMsg(true);
            return true;
        } else if (70005004 == errorCode) {
            addManagedDialog(DialogHelper2.showDialogSafely(
                    UIUtil.createCommonDialog(this, 0,
                            String.format(getString(R.string.honor_account_has_bind_other_third_account),
                                    HeadPicUtil.getThirdAccountTitle(this,
                                            PropertyUtils.revertThirdAccountType(thirdAccountType))), false)));
            return true;
        } else if (isRequestSuccess) {
            addManagedDialog(DialogHelper2.showDialogSafely(
                    DialogHelper2.createMessageDialogWithCancel(this, R.string.CS_ERR_for_unable_get_data,
                            0, false)));
            return true;
        }
        return false;
    }

    /**
     * Existing dialogs are cleared first, so the failure dialog is the only one left. When the
     * bundle holds no ErrorStatus, the builder stays null and nothing new is shown, though the old
     * dialogs are still cleared.
     */
    public final void handleRequestFailed(final Context activity, Bundle bundle) {
        LogX.i(TAG, "handleRequestFailed start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        AlertDialog.Builder builder = null;
        ErrorStatus errorStatus =
                (ErrorStatus) bundle.getParcelable("requestError");
        if (errorStatus != null) {
            builder =
                    handleRequestFailedMore(activity, errorStatus.getErrorCode(),
                            errorStatus.getErrorReason(), bundle.getBoolean("finishActivity", false),
                            bundle, errorStatus);
        }

        cleanUpAllDialogs();
        if (builder != null) {
            Dialog requestFailedDialog = DialogHelper2.showDialogSafely(builder);
            addManagedDialog(requestFailedDialog);
            requestFailedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Picks one message per error code for a plain common dialog. Any code not listed, for example
     * 1, falls to the unable-to-get-data text. It returns null only for a null bundle.
     */
    public final AlertDialog.Builder handleRequestFailedMore(Context activity,
            int errorCode, String errorReason, boolean isFinish, Bundle bundle,
            final ErrorStatus errorStatus) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        AlertDialog.Builder builder;
        String errorMessage = "";
        if (70002002 == errorCode) {
            errorMessage = getString(R.string.hnid_user_exist);
        } else if (70002039 == errorCode
                || 70002057 == errorCode
                || 70002058 == errorCode
                || 70002039 == errorCode) {
            errorMessage = getString(R.string.CS_incorrect_verificode);
        } else if (70008800 == errorCode) {
            errorMessage = getString(R.string.hnid_risk_refuse_req);
        } else {
            errorMessage = getString(R.string.CS_ERR_for_unable_get_data);
        }

        builder = UIUtil.createCommonDialog(activity,
                errorMessage, 0, false);

        return builder;
    }

    /**
     * A null result intent is replaced with an empty one. When the presenter finds no
     * register-extra class name, the intent is returned as RESULT_OK. Otherwise the intent is
     * redirected to that class in this package, carrying login info built from its "bundle" extra.
     * In both cases this screen finishes, and any exception is logged by class name only.
     */
    public void onLoginComplete(Intent intent) {
        LogX.i(TAG, "onLoginComplete start", true);

        try {
            if (intent == null) {
                intent = new Intent();
            }
            String registerExtra = presenter.getRegisterExtra(getIntent());
            if (TextUtils.isEmpty(registerExtra)) {
                setResult(RESULT_OK, intent);
            } else {
                intent.setClassName(this, registerExtra);
                Bundle bundlelogin = intent.getBundleExtra("bundle");
                if (bundlelogin != null) {
                    String st = bundlelogin.getString("token");
                    String addr = bundlelogin.getString("userName");
                    LogInRegRetInfo logInfo = new LogInRegRetInfo(true, addr,
                            HnAccountConstants.HONOR_ACCOUNT_TYPE, st);
                    Bundle bundle = logInfo.toBundle();
                    bundle.putString("loginUserName", bundlelogin.getString("loginUserName", ""));
                    bundle.putString("countryIsoCode", bundlelogin.getString("countryIsoCode", ""));
                    intent.putExtras(bundle);
                }

                intent.putExtra("isFromRegisterSetPsw", true);
                intent.putExtra("ignoreFrequentlyCalledForSplit", true);
                intent.putExtra("isFromRegister", true);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target class,
                // closing whatever is stacked above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LogX.i(TAG, "onLoginComplete startActivityForResult", true);

                // A negative request code means no result is delivered back to this activity,
                // which finishes right after.
                super.startActivityForResult(intent, -1);
            }
            finish();
        } catch (Exception ex) {
            LogX.i(TAG, "onLoginedComplete error " + ex.getClass().getSimpleName(), true);
        }
    }

    /**
     * Computes a default birthday exactly childYearsOffset years before the intent's date, but
     * only when no date has been chosen yet. Calendar.MONTH is zero-based, hence monthNow - 1.
     */
    public final void initBirthdayText() {
        if (TextUtils.isEmpty(birthdayDate)) {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            // If the current year is leap under AgeUtil but the target year is not, month 2 day 29
            // does not exist there. With monthNow 2 and dayNow 29, DATE becomes 28 instead of
            // letting Calendar roll forward to the next month.
            if (AgeUtil.isLeapYear(yearNow)
                    && !AgeUtil.isLeapYear(yearNow - childYearsOffset)
                    && monthNow == leapMonth) {
                if (dayNow == leapDay) {
                    calendar.set(Calendar.YEAR, yearNow - childYearsOffset);
                    calendar.set(Calendar.MONTH, monthNow - 1);
                    calendar.set(Calendar.DATE, dayNow - 1);
                } else {
                    calendar.set(Calendar.YEAR, yearNow - childYearsOffset);
                    calendar.set(Calendar.MONTH, monthNow - 1);
                    calendar.set(Calendar.DATE, dayNow);
                }
            } else {
                calendar.set(Calendar.YEAR, yearNow - childYearsOffset);
                calendar.set(Calendar.MONTH, monthNow - 1);
                calendar.set(Calendar.DATE, dayNow);
            }
            birthdayDate = HeadPicUtil.formatDate(calendar.getTime());
        }
        birthdayTextView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), birthdayDate));
    }

    /**
     * Builds the consent sentence in one of two wordings, chosen by whether the site ID counts as
     * sensitive. It then bolds three permission phrases and makes the two agreement titles
     * clickable, with type "0" for the first and "16" for the second.
     */
    public final void initAgreementText(HwTextView v) {
        String strsubmit = finishButton != null ? finishButton.getText().toString() : "";
        if (PropertyUtils.isSensitiveSite(registerData.mSiteID)) {
            String userAgreement = getString(R.string.hnid_user_agreement_zj);
            String privacyAgreement = getString(R.string.hnid_europe_agreement_page1_2_here);
            String msgfirst =
                    getString(R.string.hnid_agreement_center2_approve_content_europe_2, getString(R.string.hnid_agreement_china_approve_right_network), getString(R.string.hnid_agreement_center2_permission_1), getString(R.string.hnid_agreement_center2_permission_2),
                            userAgreement, privacyAgreement, strsubmit);
            v.setText(msgfirst);
            DialogHelper2.setBoldText(v, getString(R.string.hnid_agreement_china_approve_right_network));
            DialogHelper2.setBoldText(v, getString(R.string.hnid_agreement_center2_permission_1));
            DialogHelper2.setBoldText(v, getString(R.string.hnid_agreement_center2_permission_2));
            linkAgreementSpan(v, userAgreement, "0");
            linkAgreementSpan(v, privacyAgreement, "16");
        } else {
            LogX.i(TAG, "initRegisterAgreementApproveTip not china rom", true);
            String firststr =
                    getString(R.string.hnid_agreement_center2_approve_content_1, getString(R.string.hnid_agreement_china_approve_right_network), getString(R.string.hnid_agreement_center2_permission_1), getString(R.string.hnid_agreement_center2_permission_2));
            String userAgreement = getString(R.string.hnid_user_agreement_zj);
            String noticestatement = getString(R.string.hnid_notice_stagement_zj);
            String secondstr = getString(R.string.hnid_agreement_center2_approve_content_3, userAgreement, noticestatement, strsubmit);
            // The non-sensitive wording is made of two formatted strings joined by a space. The
            // submit label is embedded only in the second one.
            String msgfirst = firststr + " " + secondstr;
            v.setText(msgfirst);
            DialogHelper2.setBoldText(v, getString(R.string.hnid_agreement_china_approve_right_network));
            DialogHelper2.setBoldText(v, getString(R.string.hnid_agreement_center2_permission_1));
            DialogHelper2.setBoldText(v, getString(R.string.hnid_agreement_center2_permission_2));
            linkAgreementSpan(v, userAgreement, "0");
            linkAgreementSpan(v, noticestatement, "16");
        }
    }

    /**
     * Makes textContent clickable inside the text view. A click opens the agreement page for
     * agreementType.
     */
    public final void linkAgreementSpan(HwTextView edtAgreementTips, String textContent, final String agreementType) {
        DialogHelper2.setClickableSpan(edtAgreementTips, textContent, new ClickSpan(this) {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                openAgreement(agreementType);
                NBSActionInstrumentation.onClickEventExit();
            }

        }, false);
    }

    /**
     * Reads the checked state from the previous checkbox before the lookup replaces it with the
     * view from the new layout. That keeps the user's choice across configuration changes, and the
     * state is written to AgreementMemCache straight away.
     */
    public final void initMinorAgreementCheckBox() {
        boolean checked = false;
        if (minorAgreementCheckBox != null) {
            checked = minorAgreementCheckBox.isChecked();
        }
        minorAgreementCheckBox = (HwCheckBox) findViewById(R.id.agreement_page1_3_for_minor);
        AgreementMemCache.getInstance(this).setAgreed(checked);
        minorAgreementCheckBox.setChecked(checked);
        minorAgreementCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        AgreementMemCache.getInstance(RegisterAddBirthDayActivity.this).setAgreed(isChecked);
                        LogX.i(TAG, "Advert Checked status:" + isChecked, true);
                    }
                });
    }

    /**
     * Opens the privacy-policy page of the given type for the registration's site ID and country
     * code.
     */
    public final void openAgreement(String type) {
        startActivityInView(-1, IntentFactory.getPrivacyPolicyIntent(type,
                registerData.mSiteID, registerData.mISOCountrycode));
    }

    /**
     * Register-button handler. It is debounced for 2000 ms and reported to analytics. After the
     * birthday is validated and stored: quick registration with email risk moves to the
     * security-phone screen, quick registration without it calls onRegisterCancel on the
     * presenter, and normal registration submits the result.
     */
    private void onNextClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickUtils.isDoubleClick(view.getId(), 2000L)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        HiAnalyticsUtil.getInstance().onEvent(REGISTER_ADD_BIRTHDAY_THIRD_NEXT_REPORT_ID,
            new HiAnalyticsUtil.BuildParams().addTransId(mTransID)
                .addActivity(RegisterAddBirthDayActivity.class.getSimpleName())
                .addAppId(mCallingPackageName).addPublicParam()
                .addDetail("THIRD_ACCOUNT:GOOGLE")
                .addScene(REGISTER_ADD_BIRTHDAY_CLICK_NEXT_SCENE).build(), true);
        if (!checkBirthdayAge()) {
            LogX.i(TAG, "birthday is invalidate", true);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        registerData.setBirthday(birthdayDate);
        if (thirdQuickRegister) {
            if (emailRiskRegister) {
                goToSecurityPhone();
            } else {
                presenter.onRegisterCancel();
            }
        } else {
            presenter.onRegisterResult(registerData, -1, "", "", true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Starts the security-phone step with all original extras plus the updated registration data
     * and the email-risk flag forced to true. This activity stays open underneath.
     */
    public final void goToSecurityPhone() {
        LogX.i(TAG, "goToSecurityPhoneActivity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, RegisterSetSecurityPhoneActivity.class.getName());
        intent.putExtras(extras);
        intent.putExtra("REGISTER_DATA", registerData);
        intent.putExtra("registereEmailRisk", true);
        intent.putExtra(RegisterAddBirthDayActivity.THIRD_QUICK_REGISTER, thirdQuickRegister);
        startActivity(intent);
    }

    /**
     * Reports the cancel to analytics and closes the screen without saving the birthday.
     */
    private void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        HiAnalyticsUtil.getInstance().onEvent(REGISTER_ADD_BIRTHDAY_THIRD_NEXT_REPORT_ID,
            new HiAnalyticsUtil.BuildParams().addTransId(mTransID)
                .addActivity(RegisterAddBirthDayActivity.class.getSimpleName())
                .addAppId(mCallingPackageName).addPublicParam()
                .addDetail("THIRD_ACCOUNT:GOOGLE")
                .addScene(REGISTER_ADD_BIRTHDAY_CLICK_CANCEL_SCENE).build(), true);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBirthdayClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showDatePickerDialog();
        startReportAnalytic("HNID_CLICK_REGISTER_PWD_SET_BIRTHDAY", 0);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing while a picker is already showing. Otherwise it builds a new dialog each time,
     * opens it on the last confirmed date or, if none, on the computed default, and shows it as a
     * managed dialog without the navigation bar.
     */
    public final void showDatePickerDialog() {
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            LogX.i(TAG, "hwDatePickerDialog is showing", true);
            return;
        }

        datePickerDialog =
                new HwDatePickerDialog(this,
                        new com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback() {
                    @Override
                    public void onNegativeButtonClick(HwDatePicker picker) {
                        // cancel
                        datePickerDialog.dismiss();
                    }

                    @Override
                    public void onPositiveButtonClick(HwDatePicker picker) {
                        // confirm
                        validateSelectedBirthday();

                        startReportAnalytic(" HNID_CLICK_REGISTER_PWD_DIALOG_OK", 0);
                    }
                });
        datePicker = datePickerDialog.getDatePicker();

        if (selectedYear == 0 || selectedMonth == 0 || selectedDay == 0) {
            initDatePicker();
        } else {
            // The picker takes a zero-based month, while selectedMonth is stored one-based. For
            // example, a stored 3 is passed as 2.
            datePickerDialog.getDatePicker().init(selectedYear, selectedMonth - 1, selectedDay,
                    dateChangedListener);
        }

        datePickerDialog.setIcon(0);
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.setLunarSwitch(false);
        addManagedDialog(datePickerDialog);
        DialogHelper2.enableDialogCutoutMode(datePickerDialog);
        BaseUtil.showDiaglogWithoutNaviBar(datePickerDialog);
        datePickerDialog.setDialogTitle(getResources().getString(R.string.hnid_europe_cloudSetting_set_birthday));
    }

    /**
     * Places the picker on the same default date that initBirthdayText computes, including the
     * 29-to-28 adjustment when the target year has no leap day.
     */
    public final void initDatePicker() {
        if (AgeUtil.isLeapYear(yearNow)
                && !AgeUtil.isLeapYear(yearNow - childYearsOffset)
                && monthNow == leapMonth) {
            if (dayNow == leapDay) {
                LogX.i(TAG, "current year is leap year but  child years ago is not", true);
                datePicker.init(yearNow - childYearsOffset, monthNow - 1, dayNow - 1,
                        dateChangedListener);
            } else {
                datePicker.init(yearNow - childYearsOffset, monthNow - 1, dayNow,
                        dateChangedListener);
            }
        } else {
            datePicker.init(yearNow - childYearsOffset, monthNow - 1, dayNow, dateChangedListener);
        }
    }

    /**
     * Reads the picker's date and converts its zero-based month to one-based. It stores the date
     * as the selection and shows it before validating, so an invalid date stays displayed. A
     * negative getMyAgeNow result gets the future-date message (index 0), and an age below
     * childAge gets the too-young message (index 2).
     */
    public final boolean validateSelectedBirthday() {
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int dayOfMonth = datePicker.getDayOfMonth();

        int myAge = AgeUtil.getMyAge(yearNow - year, monthNow, dayNow, month, dayOfMonth);
        int age = AgeUtil.getMyAgeNow(yearNow - year, monthNow, dayNow, month, dayOfMonth);
        selectedYear = year;
        selectedMonth = month;
        selectedDay = dayOfMonth;
        birthdayDate = HeadPicUtil.formatDatePicker(datePicker);
        birthdayTextView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), birthdayDate));
        if (age < 0) {
            showBirthdayInvalidDialog(0);
            return false;
        } else {
            if (myAge < childAge) {
                showBirthdayInvalidDialog(2);
                return false;
            }
        }
        return true;
    }

    /**
     * If the picker was never opened, the untouched default is checked, using childYearsOffset as
     * the year difference and the same leap-day adjustment. Otherwise the current picker values
     * are validated again, which also stores them. It returns false after showing the matching
     * dialog.
     */
    public final boolean checkBirthdayAge() {
        boolean isValidDate = true;
        int age;
        int agenow;
        if (datePickerDialog == null) {
            if (AgeUtil.isLeapYear(yearNow)
                    && !AgeUtil.isLeapYear(yearNow - childYearsOffset)
                    && monthNow == leapMonth) {
                if (dayNow == leapDay) {
                    age = AgeUtil.getMyAge(childYearsOffset, monthNow, dayNow, monthNow,
                            dayNow - 1);
                    agenow = AgeUtil.getMyAgeNow(childYearsOffset, monthNow, dayNow,
                            monthNow, dayNow - 1);
                } else {
                    age = AgeUtil.getMyAge(childYearsOffset, monthNow, dayNow, monthNow,
                            dayNow);
                    agenow = AgeUtil.getMyAgeNow(childYearsOffset, monthNow, dayNow,
                            monthNow, dayNow);
                }
            } else {
                age = AgeUtil.getMyAge(childYearsOffset, monthNow, dayNow, monthNow, dayNow);
                agenow = AgeUtil.getMyAgeNow(childYearsOffset, monthNow, dayNow,
                        monthNow, dayNow);
            }
            if (agenow < 0) {
                showBirthdayInvalidDialog(0);
                return false;
            } else {
                if (age < childAge) {
                    showBirthdayInvalidDialog(2);
                    return false;
                }
            }
        } else {
            isValidDate = validateSelectedBirthday();
        }
        return isValidDate;
    }

    /**
     * Shows a non-cancelable dialog explaining why the birthday was rejected. Index 0 means a date
     * in the future, and index 2 means younger than childAge, using the plural string with
     * childAge as both count and argument. Any other index leaves only the title.
     */
    public final void showBirthdayInvalidDialog(int index) {
        alertDialog = new CustomAlertDialog(this);
        alertDialog.cleanupDialog(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(0);
        alertDialog.setTitle(R.string.hnid_europe_register_birthinvalid_title);
        if (index == 0) {
            alertDialog.setMessage(getString(R.string.hnid_europe_cloudSetting_choose_birthday_after_now));
        } else if (2 == index) {
            // childAge picks the plural form and is also inserted into the text. For example, 18
            // gives the "other" form with 18 in the message.
            alertDialog.setMessage(getResources().getQuantityString(R.plurals.hnid_string_confirm_create_child_account_sea, childAge, childAge));
        }

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(R.string.hnid_Europe_know_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cleanupDialog(true);
                startReportAnalytic("HNID_CLICK_REGISTER_PWD_WARNING_DIALOG_I_KNOW", 0);
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    /**
     * Shows the account-already-exists message in a common dialog managed by this activity.
     */
    @Override
    public void dismissDialog() {
        AlertDialog.Builder builder = UIUtil.createCommonDialog(
                this, getString(R.string.CS_email_register_already_exist_520_zj), 0, false);
        AlertDialog alertDialog = builder.create();
        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    /**
     * Uses the error code itself as the activity result code before closing.
     */
    private void finishWithStatus(ErrorStatus error, DialogInterface dialog, int id) {
        setResult(error.getErrorCode());
        finish();
    }

    /**
     * Opens the login screen with the original extras. The request code is the ordinal of the
     * login entry in the RequestActivity enum.
     */
    public void startLoginActivity() {
        Intent resultIntent = new Intent();
        resultIntent.putExtras(extras);
        resultIntent.setPackage("com.hihonor.id");
        resultIntent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        this.startActivityForResult(resultIntent,
                HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());
    }

    /**
     * Reports an event with the registration's transaction ID and a scene description derived from
     * the setup-flow state and the token type. Nothing is reported while registerData is null.
     */
    public void startReportAnalytic(String action, int errcode) {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(action, registerData.mTransID,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType),
                    true, getHiAnalyticsMap(errcode));
        }
    }

    /**
     * Updates the shared analytics map in place. An errcode of 0 removes any leftover "errcode"
     * entry from an earlier report, and a non-zero value such as 5 is stored as the string "5".
     */
    public final Map<String, String> getHiAnalyticsMap(int errcode) {
        if (errcode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errcode != 0) {
            mHiAnalyticsMap.put("errcode", "" + errcode);
        }
        return mHiAnalyticsMap;
    }

    /**
     * Site ID used by site callbacks. It is 0 when no registration data was read.
     */
    @Override
    public int getSiteId() {
        return registerData == null ? 0 : registerData.mSiteID;
    }
}
