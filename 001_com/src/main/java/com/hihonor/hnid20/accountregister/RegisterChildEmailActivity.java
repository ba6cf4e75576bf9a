/*
 * Runs an email registration step: the user enters an address, asks for a code, types it and moves
 * on to the password screen. A text watcher keeps the retrieve and next buttons in step with the
 * two inputs, and checkParams guards both clicks before RegisterChildEmailPresenter is called. The
 * presenter answers through the RegisterChildEmailView callbacks, such as onCodeSent,
 * startCountDown, showBlackListDialog or goToSetPassword. A main-looper CountDownHandler runs the
 * 60-second retrieve countdown and shares the countingDown flag with setRetrieveEnabled. A
 * broadcast receiver and the resumed flag report home-key and recent-apps presses, and each
 * analytics event carries registerData and params.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Dialog;
import com.ixdario.fido.asmapi.DialogHelper2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.LayoutDirectionUtil;
import com.ixdario.fido.asmapi.RegisterChildEmailPresenter;
import com.ixdario.fido.asmapi.RegisterChildEmailView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

@NBSInstrumented
public class RegisterChildEmailActivity extends Base20Activity
    implements View.OnClickListener, RegisterChildEmailView {
  private static final String TAG = "RegisterChildEmailActivity";

  private static final String REGISTER_MODE_EMAIL = "email";
  private static final String HNID_CLICK_REGISTER_CHILD_EMAIL_HOME_KEY =
      "HNID_CLICK_REGISTER_CHILD_EMAIL_HOME_KEY";
  private static final String HNID_CLICK_REGISTER_CHILD_EMAIL_MULTIWINDOW_KEY =
      "HNID_CLICK_REGISTER_CHILD_EMAIL_MULTIWINDOW_KEY";
  private static final String HNID_ENTRY_REGISTER_CHILD_EMAIL_ACTIVITY =
      "HNID_ENTRY_REGISTER_CHILD_EMAIL_ACTIVITY";
  private static final String HNID_CLICK_REGISTER_CHILD_EMAIL_BACK_KEY =
      "HNID_CLICK_REGISTER_CHILD_EMAIL_BACK_KEY";
  private static final String HNID_CLICK_REGISTER_CHILD_EMAIL_NEXT_STEP =
      "HNID_CLICK_REGISTER_CHILD_EMAIL_NEXT_STEP";
  private static final String HNID_CLICK_REGISTER_CHILD_EMAIL_BACK_STEP =
      "HNID_CLICK_REGISTER_CHILD_EMAIL_BACK_STEP";
  private static final String ACTIVITY = "Activity";
  private static final String REGISTER_BY_EMAIL = "registermethod";

  public HwErrorTipTextLayout emailErrorTip;
  public HwErrorTipTextLayout verifyCodeErrorTip;

  public BaseEditText emailInput;
  public BaseEditText verifyCodeInput;

  public HwTextView retrieveView;
  public View backButton;
  public View nextButton;

  /**
   * Comes from the launching intent in initResource and is handed on to the password screen, so
   * reportAnalytics and goToSetPassword both need initResource to have run first.
   */
  public RegisterData registerData;
  /**
   * While true, setRetrieveEnabled keeps the retrieve button disabled whatever it is asked, so
   * typing cannot re-enable it mid-countdown.
   */
  public boolean countingDown = false;
  /**
   * Starts at construction time; startCountDown resets it, and MSG_COUNTDOWN measures the
   * remaining seconds from it.
   */
  public long countDownStartTime = System.currentTimeMillis();

  /**
   * True between onResume and about one second after onPause, so a home-key broadcast that arrives
   * just after pausing is still reported.
   */
  public boolean resumed = false;

  /**
   * Only carries the delayed runnable that clears resumed; onResume empties it so a quick pause
   * and resume does not clear the flag.
   */
  private final Handler resumedHandler = new Handler(Looper.getMainLooper());

  public RegisterChildEmailPresenter presenter;
  /**
   * Set from MSG_VERIFYCODE messages and only when the READ_SMS permission is granted.
   */
  public String smsCode;

  public HomeKeyListenerReceiver homeKeyReceiver = null;

  /**
   * Extra analytics fields sent with every reportAnalytics call; filled once by initRegisterParams
   * and emptied in onDestroy.
   */
  public HashMap<String, String> params = new HashMap<>();

  public TextWatcher emailWatcher;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);
    setAcctionBarHide();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // With no launching intent there is nothing to read registerData from, so the screen closes;
    // the instrumentation end call still runs before returning.
    if (getIntent() == null) {
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }

    // initView must come first because initResource attaches listeners to the views it finds.
    initView();

    initResource();

    registerHomeKeyReceiver();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * Binds the layout views and routes clicks on back, next and retrieve to onClick.
   */
  public final void initView() {
    setContentView(R.layout.hnid_layout_account_child_email_register);

    nextButton = findViewById(R.id.btn_next);
    backButton = findViewById(R.id.btn_back);

    emailErrorTip = findViewById(R.id.error_tip_view);
    verifyCodeErrorTip = findViewById(R.id.verifycode_error_tip);
    retrieveView = findViewById(R.id.child_email_retrieve);

    emailInput = findViewById(R.id.child_register_email_addr);
    verifyCodeInput = findViewById(R.id.verifycode_edittext);

    backButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    retrieveView.setOnClickListener(this);
    setMagic10StatusBarColor();
  }

  public final void initResource() {
    // One watcher serves both inputs; after any edit updateButtonStates clears the error tips and
    // re-evaluates the buttons.
    emailWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        updateButtonStates();
      }
    };

    // Both buttons start disabled until the watcher sees text, since the fields are empty at this
    // point.
    nextButton.setEnabled(false);
    retrieveView.setEnabled(false);
    emailInput.addTextChangedListener(emailWatcher);
    if (LayoutDirectionUtil.isRtlLayout(this)) {
      // In right-to-left layouts the address field is still shown left to right, as email
      // addresses are.
      emailInput.setTextDirection(View.TEXT_DIRECTION_LTR);
    }
    verifyCodeInput.addTextChangedListener(emailWatcher);
    DialogHelper2.requestEditFocus(emailInput);

    // Prefers a parcelled RegisterData extra and falls back to building one from the plain extras,
    // so either way of launching works.
    registerData = getIntent().getParcelableExtra("REGISTER_DATA");
    if (registerData == null) {
      registerData =
          RegisterData.createFromBundle(new SafeBundle(getIntent().getExtras()));
    }
    // The activity is passed twice, as Context and as the view the presenter calls back.
    presenter =
        new RegisterChildEmailPresenter(
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
            this,
            this,
            registerData);
    registerData.setTypeOne();
    // Starts with no countdown running and no queued countdown or code messages.
    resetCountDown();
    setVerifyCodePaddings(verifyCodeInput, retrieveView);

    // params must be filled before the entry event is reported so that event carries them too.
    initRegisterParams();
    reportAnalytics(HNID_ENTRY_REGISTER_CHILD_EMAIL_ACTIVITY);
  }

  /**
   * Sets countingDown to false and drops queued MSG_COUNTDOWN and MSG_VERIFYCODE messages; a
   * MSG_RESTORE_RETRIEVE_TEXT already queued is left in place.
   */
  public void resetCountDown() {
    countingDown = false;
    handler.removeMessages(MSG_COUNTDOWN);
    handler.removeMessages(MSG_VERIFYCODE);
  }

  public final void clearParams() {
    if (params != null) {
      params.clear();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogX.i(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode, true);
    // Result code 9991 from the started password screen (logged as account exists) clears the
    // typed code so a new one must be entered.
    if (9991 == resultCode) {
      LogX.i(TAG, "onActivityResult REGISTER_ACCOUNT_EXIST", true);
      verifyCodeInput.setText("");
    }
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view);
    hideSoftKeyboard();
    int id = view.getId();
    if (id == R.id.btn_next) {
      LogX.i(TAG, "go next to new activity", true);
      // checkParams returns true when the address fails, so both the next and retrieve paths stop
      // here after it has shown any error.
      if (checkParams()) {
        NBSActionInstrumentation.onClickEventExit();
        return;
      }

      // Both values are trimmed before the presenter checks the code, so surrounding spaces do not
      // count.
      presenter.checkEmailAuthCode(emailInput.getText().toString().trim(),
          verifyCodeInput.getText().toString().trim());
      reportAnalytics(HNID_CLICK_REGISTER_CHILD_EMAIL_NEXT_STEP);
    } else if (id == R.id.btn_back) {
      LogX.i(TAG, "go back to previous activity", true);
      reportAnalytics(HNID_CLICK_REGISTER_CHILD_EMAIL_BACK_STEP);
      // Backs out through the base activity's exit with result 0 and no data.
      exit(0, null);
    } else if (id == R.id.child_email_retrieve) {
      if (checkParams()) {
        NBSActionInstrumentation.onClickEventExit();
        return;
      }

      LogX.i(TAG, "check email risk is valid", true);
      onRetrieveClick();
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    reportAnalytics(HNID_CLICK_REGISTER_CHILD_EMAIL_BACK_KEY);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes every pending countdown, code and restore message so the handler does not touch
    // views after destroy.
    handler.removeCallbacksAndMessages(null);
    unregisterHomeKeyReceiver();
    clearParams();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The flag is cleared one second later rather than at once, and onResume cancels this if the
    // user comes back in time.
    resumedHandler
        .postDelayed(
            new Runnable() {
              public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

              @Override
              public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                resumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
              }
            },
            1000L);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this);
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this);
    LogX.i(TAG, "onResume", true);
    // Cancels a pending flag-clearing runnable from a previous onPause before setting the flag.
    resumedHandler.removeCallbacksAndMessages(null);
    resumed = true;
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this);
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSAppInstrumentation.activityStop(this);
    LogX.i(TAG, "onStop", true);
    super.onStop();
  }

  /**
   * Without a network the countdown is stopped and the button text reset instead of calling the
   * presenter; with one, the presenter checks the trimmed address.
   */
  public final void onRetrieveClick() {
    if (BaseUtil.networkIsAvaiable(RegisterChildEmailActivity.this)) {
      String mail = emailInput.getText().toString().trim();
      presenter.checkEmailRisk(mail);
    } else {
      setRetrieveTextView(getString(R.string.CS_retrieve));
      stopCountDown();
    }
  }

  @Override
  public void showRiskDialog() {
    // Shown only if created, not already showing and the activity is not finishing;
    // addManagedDialog lets the base activity keep track of it.
    Dialog dialog =
        DialogHelper2.createMessageButtonDialog(
                this, getString(R.string.hnid_risk_refuse_req), "", getString(R.string.hnid_string_ok), null)
            .create();
    if (dialog != null && !dialog.isShowing() && !isFinishing()) {
      addManagedDialog(dialog);
      DialogHelper2.enableDialogCutoutMode(dialog);
      dialog.show();
    }
  }

  @Override
  public void goToSetPassword(String account, String verifyCode, boolean isRisk) {
    Intent intent;
    Bundle bundle = getIntent().getExtras();

    registerData.mUserName = account;
    registerData.mPhoneAuthCode = verifyCode;
    LogX.i(TAG, "finish verify ,jump to setPasswordActivity", true);
    intent = presenter.buildSetPwdIntent(bundle);
    intent.putExtra("registereEmailRisk", isRisk);
    intent.putExtra("REGISTER_DATA", registerData);
    intent.putExtra("registerVerifyCodeFromType", 1);
    startActivityForResult(intent, 0);
  }

  @Override
  public void showAccountExistDialog() {
    // A brand check picks an alternative text; either way it goes under the address field, which
    // is focused and fully selected so it can be retyped.
    String errorMsg = getString(R.string.CS_email_already_exist);
    if (BaseUtil.isHonorBrand()) {
      errorMsg = getString(R.string.CS_email_already_exist_520_zj);
    }
    DialogHelper2.setErrorText(errorMsg, emailErrorTip);
    emailInput.requestFocus();
    emailInput.selectAll();
  }

  @Override
  public void showErrorTip(String errorTip) {
    DialogHelper2.setErrorText(errorTip, verifyCodeErrorTip);
  }

  @Override
  public String getAccountName() {
    if (emailInput != null && emailInput.getText() != null) {
      return emailInput.getText().toString().trim();
    } else {
      return "";
    }
  }

  @Override
  public void onCodeSent(String address) {
    DialogHelper2.showDialogSafely(
        DialogHelper2.createSingleButtonDialog(
            this,
            getString(
                R.string.CS_verification_code_email_send_tips,
                StringUtil.formatAccountDisplayName(address, false),
                Integer.valueOf(30)),
            getResources().getString(R.string.CS_i_known)));
    // The address is locked once a code has been sent. It is unlocked again when the countdown
    // ends, on restore, or in showBlackListDialog().
    emailInput.setEnabled(false);
  }

  @Override
  public void showBlackListDialog() {
    DialogHelper2.setErrorText(
        getString(R.string.hnid_register_set_ueevalid_email), emailErrorTip);
    emailInput.requestFocus();
    emailInput.selectAll();
    setRetrieveTextView(getString(R.string.CS_retrieve));
    stopCountDown();
    countingDown = false;
    setRetrieveEnabled(true);
    emailInput.setEnabled(true);
    verifyCodeInput.setEnabled(true);
  }

  @Override
  public void showRequestFailedDialog(Bundle resultData, boolean isEmailAccountVerify) {
    dismissProgressDialog();
    if (resultData == null) {
      return;
    }
    boolean isRequestSuccess =
        resultData.getBoolean("isRequestSuccess", false);
    ErrorStatus errorStatus = resultData.getParcelable("requestError");
    // A local tips dialog is built only when the request succeeded and carried an ErrorStatus;
    // every other case goes to the base class.
    if (isRequestSuccess) {
      if (errorStatus != null) {
        int tipsStringResId = R.string.CS_ERR_for_unable_get_data;
        int titleStringResId = R.string.CS_title_tips;
        int errorCode = errorStatus.getErrorCode();
        // Codes 70001102 and 70001104 pick an SMS or email text by isEmailAccountVerify, 70002030
        // also changes the title, and any other code keeps the default tips and title.
        if (70001102 == errorCode) {
          tipsStringResId =
              !isEmailAccountVerify
                  ? R.string.CS_verification_code_sms_overload_1h
                  : R.string.CS_verification_code_email_overload_1h;
        } else if (70001104 == errorCode) {
          tipsStringResId =
              !isEmailAccountVerify
                  ? R.string.CS_verification_code_sms_overload_24h
                  : R.string.CS_verification_code_email_overload_24h;
        } else if (70002030 == errorCode) {
          tipsStringResId = R.string.CS_send_verification_error;
          titleStringResId = R.string.CS_prompt_dialog_title;
        }
        Dialog dialog =
            DialogHelper2.createTipsDialog(this, tipsStringResId, titleStringResId)
                .create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
      } else {
        super.showRequestFailedDialog(resultData);
      }
    } else {
      super.showRequestFailedDialog(resultData);
    }
  }

  @Override
  public void onGetCodeFailed() {
    // 取消读取验证码的后台任务
    handler.removeMessages(MSG_COUNTDOWN);
    handler.removeMessages(MSG_VERIFYCODE);
    // The restore is delayed 200 ms and sent after the removals, so it is not cancelled by them
    // and leaves retrieve and the inputs enabled.
    handler.sendEmptyMessageDelayed(MSG_RESTORE_RETRIEVE_TEXT, 200);
  }

  @Override
  public void prepareVerifyCode() {
    // Starts the countdown loop 10 ms later without resetting countDownStartTime, so the seconds
    // left are measured from its current value.
    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 10L);
  }

  @Override
  public void startCountDown() {
    // Resets the start so MSG_COUNTDOWN counts the full 60 seconds from now.
    countDownStartTime = System.currentTimeMillis();
    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 0);
  }

  /**
   * Removing the message ends the loop, but countingDown is left as it is; callers that need the
   * button back set it themselves.
   */
  public void stopCountDown() {
    handler.removeMessages(MSG_COUNTDOWN);
  }

  /**
   * Returns true when the address is missing or invalid; an empty address fails silently, while an
   * invalid username or email shows an error and disables next.
   */
  public final boolean checkParams() {
    boolean returnValue = true;

    if (emailInput == null
        || emailInput.getText() == null
        || TextUtils.isEmpty(emailInput.getText().toString())) {
      LogX.i(TAG, "checkParams false1", true);
    } else if (!StringUtil.isValidUsername(emailInput.getText().toString())) {
      DialogHelper2.setErrorText(
          getResources().getString(R.string.CS_login_username_error), emailErrorTip);
      setNextEnabled(false);
      LogX.i(TAG, "checkParams false2", true);
    } else if (!StringUtil.isValidEmail(emailInput.getText().toString())) {
      DialogHelper2.setErrorText(
          getResources().getString(R.string.CS_email_address_error), emailErrorTip);
      setNextEnabled(false);
      LogX.i(TAG, "checkParams false3", true);
    } else {
      returnValue = false;
    }

    return returnValue;
  }

  @Override
  public void cleanErrorTip() {
    if (null != verifyCodeErrorTip) {
      verifyCodeErrorTip.setError("");
    }

    if (null != emailErrorTip) {
      emailErrorTip.setError("");
    }
  }

  public void setNextEnabled(boolean enable) {
    if (nextButton != null) {
      nextButton.setEnabled(enable);
    }
  }

  public void updateButtonStates() {
    // Every edit in either field clears both error tips, so stale errors disappear as soon as the
    // user types.
    cleanErrorTip();

    String emailAddr = emailInput.getText().toString();
    // Retrieve only needs an address; next needs both an address and a code, untrimmed here, so
    // spaces alone count as text.
    if (TextUtils.isEmpty(emailAddr)) {
      setRetrieveEnabled(false);
    } else {
      setRetrieveEnabled(true);
    }

    String smsCode = verifyCodeInput.getText().toString();
    if (!TextUtils.isEmpty(emailAddr) && !TextUtils.isEmpty(smsCode)) {
      setNextEnabled(true);
    } else {
      setNextEnabled(false);
    }
  }

  public final void initRegisterParams() {
    params.put(ACTIVITY, RegisterChildEmailActivity.class.getSimpleName());
    params.put(REGISTER_BY_EMAIL, REGISTER_MODE_EMAIL);
  }

  /**
   * During a countdown the argument is ignored and the button stays disabled.
   */
  public void setRetrieveEnabled(boolean enable) {
    if (retrieveView != null) {
      if (countingDown) {
        retrieveView.setEnabled(false);
      } else {
        retrieveView.setEnabled(enable);
      }
    }
  }

  public final void clearVerifyCodeErrorTip() {
    // Unlike cleanErrorTip this does no null check, so it relies on initView having bound the
    // view.
    verifyCodeErrorTip.setError("");
  }

  /**
   * Initialised at construction, before onCreate, so resetCountDown in initResource can use it.
   */
  public Handler handler = new CountDownHandler(Looper.getMainLooper());

  /**
   * MSG_COUNTDOWN ticks the countdown, MSG_VERIFYCODE carries a read code in obj, and
   * MSG_RESTORE_RETRIEVE_TEXT re-enables retrieve and both inputs.
   */
  private static final int MSG_COUNTDOWN = 0;
  private static final int MSG_VERIFYCODE = 1;
  private static final int MSG_RESTORE_RETRIEVE_TEXT = 99;

  // Drives the retrieve countdown, takes in the read SMS code and restores the retrieve button.
  @NBSInstrumented
  public class CountDownHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public CountDownHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      NBSRunnableInstrumentation.preRunMethod(this);
      switch (msg.what) {
        case MSG_COUNTDOWN:
          // Remaining seconds are 60 minus whole seconds elapsed; for example 12.5 s after the
          // start this gives 60 - 12 = 48, and from 60 s on it is 0 or less.
          final int left =
              60
                  - (int) ((System.currentTimeMillis() - countDownStartTime) / 1000L);
          if (left > 0) {
            countingDown = true;
            // Re-posts itself every 200 ms while time is left, so the text updates at least once
            // per second even if a tick is late.
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 200L);
            setRetrieveTextView(
                getResources()
                    .getString(R.string.CS_retry_count_down_modify, Integer.valueOf(left)));

            setRetrieveEnabled(false);
          } else {
            // At zero the countdown ends, retrieve becomes usable again and the address field,
            // locked in onCodeSent, is unlocked.
            countingDown = false;
            setRetrieveEnabled(true);
            emailInput.setEnabled(true);
            setRetrieveTextView(getString(R.string.CS_retrieve_again));
          }

          setVerifyCodePaddings(verifyCodeInput, retrieveView);
          break;

        case MSG_VERIFYCODE:
          if (BaseUtil.isPermissionGranted(
              getPackageManager(),
              "android.permission.READ_SMS",
              getPackageName())) {
            // The code is stored only when READ_SMS is granted; a non-empty code also clears the
            // code error tip.
            RegisterChildEmailActivity.this.smsCode = (String) msg.obj;
            if (!TextUtils.isEmpty(smsCode)) {
              clearVerifyCodeErrorTip();
            }
          }
          break;

        case MSG_RESTORE_RETRIEVE_TEXT:
          retrieveView.setText(getString(R.string.CS_retrieve_again));
          setVerifyCodePaddings(verifyCodeInput, retrieveView);
          countingDown = false;
          setRetrieveEnabled(true);
          emailInput.setEnabled(true);
          verifyCodeInput.setEnabled(true);
          break;
        default:
          break;
      }
      super.handleMessage(msg);
      NBSRunnableInstrumentation.sufRunMethod(this);
    }
  }

  /**
   * Changing the text also recalculates the code field's padding, as the button's width may change
   * with it.
   */
  public final void setRetrieveTextView(String text) {
    if (retrieveView != null) {
      retrieveView.setText(text);
      setVerifyCodePaddingNew(verifyCodeInput, retrieveView);
    }
  }

  public void registerHomeKeyReceiver() {
    // Reuses an existing receiver instance, and listens for the system dialog-closing broadcast
    // sent on home and recent-apps presses.
    if (null == homeKeyReceiver) {
      homeKeyReceiver = new HomeKeyListenerReceiver();
    }
    final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    BroadcastUtils.registerReceiver(this, homeKeyReceiver, homeFilter);
  }

  public void unregisterHomeKeyReceiver() {
    // The reference is nulled after unregistering, so a second call does nothing.
    if (null != homeKeyReceiver) {
      unregisterReceiver(homeKeyReceiver);
      homeKeyReceiver = null;
    }
  }

  public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
      if (intent == null) {
        LogX.i(TAG, "intent is null", true);
        return;
      }

      String action = intent.getAction();
      LogX.i(TAG, "onReceive: action: " + action, true);
      if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        String reason = null;
        // Any exception while reading the extra is logged by class name only, leaving reason null
        // so neither branch below matches.
        try {
          reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        } catch (Exception e) {
          LogX.e(TAG, e.getClass().getSimpleName(), true);
        }

        LogX.i(TAG, SYSTEM_DIALOG_REASON_KEY + ": " + reason, true);

        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
          LogX.i(TAG, SYSTEM_DIALOG_REASON_HOME_KEY, true);
          // Reported only while resumed, so presses while another screen covers this one for over
          // a second are not counted.
          if (resumed) {
            RegisterChildEmailActivity.this.reportAnalytics(
                HNID_CLICK_REGISTER_CHILD_EMAIL_HOME_KEY);
          }
          return;
        }

        if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
          LogX.i(TAG, "long press home key or activity switch", true);
          if (resumed) {
            RegisterChildEmailActivity.this.reportAnalytics(
                HNID_CLICK_REGISTER_CHILD_EMAIL_MULTIWINDOW_KEY);
          }
          return;
        }
      }
    }
  }

  /**
   * Sends the event with registerData's transaction id and a scene text built from the OOBE flag
   * and token type, so registerData must not be null when it is called.
   */
  public final void reportAnalytics(String event) {
    HiAnalyticsUtil.getInstance().onEventReport(
        event,
        registerData.mTransID,
        AnaHelper.getScenceDes(
            DataAnalyseUtil.isFromOOBE(), registerData.mReqeustTokenType),
        true,
        params);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    NBSGestureInstrument.dispatchTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }
}
