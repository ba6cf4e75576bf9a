/*
 * Collects a birthday, plus a nickname or first and last name in the children-management flow,
 * checks the resulting age against a site-specific child age, then forwards the caller's extras
 * and these choices to a registration screen. onCreate wraps the intent extras in safeBundle,
 * derives siteId, childAge and isFromChildrenMgr, inflates a layout, wires the views in
 * initResourceRefs and asks the server for the current date; the reply fills yearNow, monthNow and
 * dayNow, with the device date used when the request fails. Confirming the date picker runs
 * applyDatePickerSelection, which sets isBirthdayValid and the selected date that drive the next
 * button. Next runs startRegisterFlow, and onActivityResult closes this screen with a result. A
 * CLOSE_SYSTEM_DIALOGS receiver and the isForeground flag feed analytics events.
 */
package com.hihonor.hnid.europe.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwdatepicker.widget.HwDatePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@NBSInstrumented
public class SetRegisterBirthdayActivity extends BaseActivity {

    private static final String TAG = "SetRegisterBirthdayActivity";

    /**
     * Result code a child screen may return; onActivityResult turns it into RESULT_OK and finishes
     * this screen.
     */
    public static int RESULT_CODE_DONE = 1001;

    /**
     * Fixed request code for the child-account registration screen; a RESULT_OK under this code is
     * passed back unchanged by onActivityResult.
     */
    public static int REQUEST_CODE_CHILD_REGISTER = 1002;

    /**
     * LEAP_DAY and FEBRUARY are compared with dayNow and monthNow, which are 1-based, when
     * choosing the picker's default date.
     */
    public static int LEAP_DAY = 29;

    public static int FEBRUARY = 2;

    /**
     * LEAP_YEAR_CYCLE, CENTURY and GREGORIAN_CYCLE are the divisors used by isLeapYear.
     */
    public static int LEAP_YEAR_CYCLE = 4;

    public static int GREGORIAN_CYCLE = 400;

    /**
     * Number of years subtracted from today to get the picker's default date outside the children
     * flow.
     */
    public static int DEFAULT_AGE_YEARS = 20;

    public static int CENTURY = 100;

    public HwDatePickerDialog datePickerDialog;

    public HwEditText nicknameEdit;

    public HwDatePicker datePicker;

    public CustomAlertDialog warningDialog;

    /**
     * Derived in onCreate from the countryIsoCode extra; PropertyUtils.isChineseSite(siteId)
     * decides whether the nickname field or the first and last name fields are shown, checked and
     * forwarded.
     */
    public int siteId;

    public HwEditText lastNameEdit;

    public HwEditText firstNameEdit;

    public PadConfigChangeListener configHelper;

    /**
     * transId and requestTokenType come from the extras and are sent with every analytics event
     * this screen reports.
     */
    public String transId;

    public String requestTokenType;

    /**
     * Created lazily by startListen and set back to null by stopListen, so a second stopListen
     * does nothing.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;

    public HwTextView nextButton = null;

    public HwTextView backButton = null;

    public HwTextView birthdayTextView = null;

    public LinearLayout birthdaySelectLayout = null;

    public HwTextView remindContent = null;

    /**
     * Wrapper around the launching intent's extras; startRegisterFlow writes the chosen birthday
     * and names into it before copying it into the next intent.
     */
    public SafeBundle safeBundle = null;

    /**
     * selectedYear, selectedMonth and selectedDay stay 0 until a valid date is confirmed; the
     * month is 1-based, and once set they become the picker's starting date.
     */
    public int selectedYear = 0;

    public int selectedMonth = 0;

    public int selectedDay = 0;

    /**
     * Picker date as formatted by HeadPicUtil.formatDatePicker; forwarded as the "birthdaychoose"
     * extra.
     */
    public String birthday = "";

    public boolean isFromChildrenMgr = false;

    /**
     * Starting value only; onCreate replaces it with the cached child age for the site.
     */
    public int childAge = 13;

    /**
     * Written only by applyDatePickerSelection and read by updateNextButtonState.
     */
    public boolean isBirthdayValid = false;

    public boolean isFromOOBE = false;

    /**
     * Set in onResume and cleared one second after onPause; home-key and recent-apps events are
     * reported only while it is true.
     */
    public boolean isForeground = false;

    /**
     * Created with the activity on the thread that builds it, so the delayed reset of isForeground
     * runs on that thread's looper.
     */
    private final Handler foregroundHandler = new Handler();

    /**
     * Registered in onCreate; on a configuration change it first lets an open date picker re-lay
     * itself out, then has configHelper adjust the activity layout.
     */
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            if (datePickerDialog != null && datePickerDialog.isShowing()) {
                datePickerDialog.handleConfigrationChange();
            }
            configHelper.doConfigurationChange(SetRegisterBirthdayActivity.this);
        }
    };

    /**
     * Also fired by performClick in initResourceRefs outside the children flow, so the picker
     * opens and the click event is reported as soon as the screen is built.
     */
    public View.OnClickListener selectBirthdayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            showDatePickerDialog();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_SET_BIRTHDAY", transId,
                AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true,
                new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Stops silently when checkParams fails. When there is no network and a no-network dialog can
     * be built, it shows that dialog and stops; if the builder is null, the flow goes on to
     * startRegisterFlow anyway. Each return path closes the click instrumentation first.
     */
    public View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (!checkParams()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!BaseUtil.networkIsAvaiable(SetRegisterBirthdayActivity.this)) {
                AlertDialog.Builder dialogBuilder = null;
                LogX.i(TAG, "network unavaiable", true);
                dialogBuilder = DialogHelper2.createNoNetworkDialog(SetRegisterBirthdayActivity.this,
                        getString(R.string.CS_network_connect_error), false);
                if (dialogBuilder != null) {
                    addManagedDialog(DialogHelper2.showDialogSafely(dialogBuilder));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            startRegisterFlow();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_NEXT_STEP", transId,
                AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true,
                new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Reports the back-button event before finish(), while transId and the scene data are still at
     * hand.
     */
    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);

            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_BACK_STEP", transId,
                AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true,
                new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Passes each touch to the gesture instrumentation before normal dispatch; the return value
     * comes only from the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Must run after setContentView, because every reference comes from findViewById on the
     * inflated layout. It wires the listeners, disables next, and sets up the children flow or the
     * normal flow.
     */
    public final void initResourceRefs() {
        this.birthdayTextView = (HwTextView) findViewById(R.id.birthday_textview);
        this.birthdaySelectLayout = (LinearLayout) findViewById(R.id.birthday_select_layout);
        this.nextButton = (HwTextView) findViewById(R.id.btn_next);
        this.backButton = (HwTextView) findViewById(R.id.btn_back);
        this.remindContent = (HwTextView) findViewById(R.id.birthday_remind_content);
        this.lastNameEdit = (HwEditText) findViewById(R.id.hnid_setRegister_user_lastname);
        this.firstNameEdit = (HwEditText) findViewById(R.id.hnid_setRegister_user_firstnamer_name);
        this.nicknameEdit = (HwEditText) findViewById(R.id.hnid_setRegister_user_name);
        this.birthdaySelectLayout.setOnClickListener(this.selectBirthdayListener);
        if (HeadPicUtil.alwaysAllowed())
        {
            // The spinner image is tinted only when HeadPicUtil.alwaysAllowed() returns true;
            // otherwise it keeps the layout's drawable.
            HwImageView spinner = (HwImageView) findViewById(R.id.spinner_img);
            HeadPicUtil.setTintedImage(this, spinner, R.drawable.ic_finger_login_activity_spinner, R.color.magic_color_primary);
        }

        //监听输入框变化
        this.nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Always passes true as the site flag, so editing the nickname needs a
                    // non-blank nickname plus a valid birthday to enable next. The nickname field
                    // is visible only on Chinese sites in the children flow.
                    updateNextButtonState(true, editable.toString(), "", "");
                }
            }
        });

        this.firstNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Passes false as the site flag, so updateNextButtonState ignores the names it
                    // receives and enables next from isBirthdayValid alone; the name text never
                    // changes the button here.
                    updateNextButtonState(false, "", editable.toString(), lastNameEdit.getText().toString());
                }
            }
        });

        this.lastNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Same rule as the first-name watcher: the button follows isBirthdayValid,
                    // whatever the last name holds.
                    updateNextButtonState(false, "", firstNameEdit.getText().toString(), editable.toString());
                }
            }
        });

        this.nextButton.setOnClickListener(this.nextListener);
        this.backButton.setOnClickListener(this.backListener);
        // Next stays disabled until a valid birthday is confirmed or a watcher re-evaluates it.
        this.nextButton.setEnabled(false);
        // The children flow shows name fields by site and waits for the user to open the picker.
        // The normal flow hides all names, seeds today's date from the device and opens the picker
        // at once, before onCreate sends the cloud-time request that may later overwrite that
        // date.
        if (isFromChildrenMgr) {
            updateNameFieldsVisibility();
        } else {
            nicknameEdit.setVisibility(View.GONE);
            lastNameEdit.setVisibility(View.GONE);
            firstNameEdit.setVisibility(View.GONE);
            setTitle(R.string.hnid_string_register_birthday);
            remindContent.setText(R.string.hnid_europe_birthday_remind_content_new);
            Calendar calendarNow = BaseUtil.getCalendarNow();
            yearNow = calendarNow.get(Calendar.YEAR);
            monthNow = calendarNow.get(Calendar.MONTH) + 1;
            dayNow = calendarNow.get(Calendar.DAY_OF_MONTH);
            birthdaySelectLayout.performClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears isForeground only after a one-second delay, so a home-key or recent-apps
        // broadcast that arrives just after the pause is still reported.
        foregroundHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                isForeground = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000L);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Cancels any pending reset from onPause, so a quick pause and resume leaves isForeground
        // true.
        foregroundHandler.removeCallbacksAndMessages(null);
        isForeground = true;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
        super.onStop();
    }

    /**
     * Reacts only to CLOSE_SYSTEM_DIALOGS. It reads the "reason" extra and reports a home-key
     * event for "homekey" or a multi-window event for "recentapps", in both cases only while the
     * activity counts as foreground.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive: action: " + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                // Any exception while reading the extra is logged and leaves reason null, so
                // neither branch below matches.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception exception) {
                    LogX.e(TAG, exception.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    if (isForeground) {
                        //home键值上报数据埋点
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_HOME_KEY",
                            transId, AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true,
                            new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(TAG,"long press home key or activity switch", true);
                    if (isForeground) {
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_MULTIWINDOW_KEY",
                            transId, AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true,
                            new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
                    }
                }
            }
        }
    }

    /**
     * Called from onCreate; reuses an existing receiver and registers it through BroadcastUtils
     * for the single CLOSE_SYSTEM_DIALOGS action.
     */
    public void startListen() {
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        BroadcastUtils.registerReceiver(this, this.homeKeyReceiver, intentFilter);
    }

    /**
     * Called from onDestroy; the null check keeps the receiver from being unregistered twice.
     */
    public void stopListen() {
        if (this.homeKeyReceiver != null) {
            unregisterReceiver(this.homeKeyReceiver);
            this.homeKeyReceiver = null;
        }
    }

    /**
     * Used only in the children flow. A Chinese site shows the nickname alone; any other site
     * shows the first and last name fields and hides the nickname.
     */
    public final void updateNameFieldsVisibility() {
        if (PropertyUtils.isChineseSite(this.siteId)) {
            firstNameEdit.setVisibility(View.GONE);
            lastNameEdit.setVisibility(View.GONE);
            nicknameEdit.setVisibility(View.VISIBLE);
        } else {
            nicknameEdit.setVisibility(View.GONE);
            lastNameEdit.setVisibility(View.VISIBLE);
            firstNameEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gate for the next button's click. At least 8 characters of displayed birthday text are
     * required in every flow; on a Chinese site in the children flow, the trimmed nickname must
     * also be non-empty. First and last names are never checked here.
     */
    public final boolean checkParams() {
        //新增框校验
        if (!isFromChildrenMgr) {
            if (birthdayTextView.getText().length() < 8) {
                LogX.i(TAG, "the phone number is not long enough", true);
                return false;
            }
        } else {
            // 家庭服务流程中校验昵称是否为空
            if (PropertyUtils.isChineseSite(this.siteId)) {
                if (birthdayTextView.getText().length() < 8 || TextUtils.isEmpty(nicknameEdit.getText().toString().trim())) {
                    LogX.i(TAG, "the phone number is not long enough or nickname is empty", true);
                    return false;
                }
            } else {
                if (birthdayTextView.getText().length() < 8) {
                    LogX.i(TAG, "the phone mFirstName and mLastName is empty", true);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows a progress dialog the user cannot cancel and queues a "CloudTime" resource request for
     * this site. CloudTimeCallback then sets yearNow, monthNow and dayNow, which computeAge and
     * the picker defaults use as today.
     */
    public final void requestCloudTime() {
        setProgressDialogAutoCancelable(false);
        showRequestProgressDialog(null);
        HttpRequest requestNetTime = new GetResourceRequest(this, "CloudTime", null);
        requestNetTime.setGlobalSiteId(this.siteId);
        RequestTask requestTask = new RequestTask.Builder(this, requestNetTime,
                new CloudTimeCallback(this)).build();
        RequestAgent.get(this).addTask(requestTask);
    }

    /**
     * Both outcomes dismiss the progress dialog started by requestCloudTime.
     */
    public class CloudTimeCallback extends BaseActivity.ForegroundRequestCallback {
        public CloudTimeCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle resultBundle) {
            super.onSuccess(resultBundle);
            dismissRequestProgressDialog();
            // A null result returns without changing today's values, so whatever yearNow, monthNow
            // and dayNow held before stays in use.
            if (resultBundle == null) {
                return;
            }
            String resourceContentStr = resultBundle.getString("ResourceContent");
            LogX.i(TAG, "GetDateNowCallBack onSuccess", true);
            // If the "ResourceContent" text does not parse to a Date, today's values are likewise
            // left as they were.
            Date dateNowStr = BaseUtil.stringToDate(resourceContentStr);
            if (dateNowStr != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateNowStr);
                yearNow = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so 1 is added to keep monthNow 1-based like the rest
                // of this class.
                monthNow = calendar.get(Calendar.MONTH) + 1;
                dayNow = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }

        @Override
        public void onFail(Bundle resultBundle) {
            super.onFail(resultBundle);
            dismissRequestProgressDialog();
            // On failure the device date from BaseUtil.getCalendarNow becomes today, converted to
            // a 1-based month the same way.
            Calendar calendar = BaseUtil.getCalendarNow();
            yearNow = calendar.get(Calendar.YEAR);
            monthNow = calendar.get(Calendar.MONTH) + 1;
            dayNow = calendar.get(Calendar.DAY_OF_MONTH);
            LogX.e(TAG, "GetDateNowCallBack error", true);
        }
    }

    /**
     * With isChineseSite true, next needs a non-blank trimmed nickname and a valid birthday; with
     * false, only isBirthdayValid counts and the name arguments are unused.
     */
    public final void updateNextButtonState(boolean isChineseSite, String nickname, String firstname, String lastname) {
        if (isChineseSite) {
            //昵称不为空且生日有效
            if (!TextUtils.isEmpty(nickname.trim()) && isBirthdayValid) {
                this.nextButton.setEnabled(true);
            } else {
                this.nextButton.setEnabled(false);
            }
        } else {
            if (isBirthdayValid) {
                this.nextButton.setEnabled(true);
            } else {
                this.nextButton.setEnabled(false);
            }
        }
    }

    public final void updateChildAgeMessage() {
        // Needs warningDialog to exist already; showInvalidBirthdayDialog builds it before calling
        // this. childAge goes into the message as text.
        warningDialog.setMessage(getString(R.string.hnid_create_child_notice_new_zj, String.valueOf(childAge)));
    }

    /**
     * Builds a new non-cancelable warning each time. Type 0 is a date after today, type 1 a child
     * account at or above childAge, type 2 a normal account below childAge; any other type gets
     * only the title and button.
     */
    public final void showInvalidBirthdayDialog(int type) {
        this.warningDialog = new CustomAlertDialog(this);
        this.warningDialog.cleanupDialog(false);
        this.warningDialog.setCanceledOnTouchOutside(false);
        this.warningDialog.setCancelable(false);
        this.warningDialog.setIcon(0);
        this.warningDialog.setTitle(R.string.hnid_europe_register_birthinvalid_title);
        if (type == 0) {
            this.warningDialog.setMessage(getString(R.string.hnid_europe_cloudSetting_choose_birthday_after_now));
        } else if (1 == type) {
            //判断为家庭账号中子账号并且年龄不小于儿童年龄上限
            this.warningDialog.setMessage(getString(R.string.hnid_family_pay_child_warning2_zj, Integer.valueOf(childAge),
                    BaseUtil.getBrandString(this)));
        } else if (2 == type) {
            //判断为普通账号并且年龄小于儿童年龄上限
            updateChildAgeMessage();
        }
        // The only button; pressing it calls cleanupDialog(true) on the dialog and reports the
        // acknowledgement event.
        this.warningDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.hnid_Europe_know_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        warningDialog.cleanupDialog(true);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_WARNING_DIALOG_I_KNOW",
                            transId, AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true,
                            new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
                    }
                });
        this.warningDialog.setCanceledOnTouchOutside(false);
        // Registered with addManagedDialog like the other dialogs this screen shows.
        addManagedDialog(this.warningDialog);
        DialogHelper2.enableDialogCutoutMode(this.warningDialog);
        this.warningDialog.show();
    }

    /**
     * Builds a new picker dialog on every call. It starts on the last confirmed date if there is
     * one; otherwise on the date DEFAULT_AGE_YEARS ago in the normal flow, or on today in the
     * children flow. Months are passed 0-based, hence the minus one.
     */
    public final void showDatePickerDialog() {
        datePickerDialog = new HwDatePickerDialog(this,
                new com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback() {
            @Override
            public void onPositiveButtonClick(HwDatePicker picker) {
                // Only the positive button reads the picker; the negative button just dismisses,
                // leaving the stored date and isBirthdayValid as they were.
                applyDatePickerSelection();
                HiAnalyticsUtil.getInstance().onEventReport(" HNID_CLICK_BIRTHDAY_DIALOG_OK", transId
                        , AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true
                        , new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
            }

            @Override
            public void onNegativeButtonClick(HwDatePicker picker) {
                datePickerDialog.dismiss();
            }
        });

        datePicker = datePickerDialog.getDatePicker();
        if (0 == selectedYear || 0 == selectedMonth || 0 == selectedDay) {
            if (!isFromChildrenMgr) {
                initPickerDefault();
            } else {
                datePickerDialog.getDatePicker().init(yearNow, monthNow - 1, dayNow, DATE_CHANGED_LISTENER);
            }
        } else {
            datePickerDialog.getDatePicker().init(selectedYear, selectedMonth - 1, selectedDay, DATE_CHANGED_LISTENER);
        }
        datePickerDialog.setIcon(0);
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.setLunarSwitch(false);
        addManagedDialog(this.datePickerDialog);
        DialogHelper2.enableDialogCutoutMode(datePickerDialog);
        datePickerDialog.show();
        // The title is set after show() rather than with the other settings.
        datePickerDialog.setDialogTitle(getResources().getString(R.string.hnid_europe_cloudSetting_set_birthday));
    }

    /**
     * Because 20 is a multiple of 4, both years differ in leap status only when the earlier one is
     * a century year not divisible by 400. Example: yearNow 2120, monthNow 2, dayNow 29 gives year
     * 2100, month index 1, day 28.
     */
    public final void initPickerDefault() {
        //默认生日为20年前的今天；若今天是闰年2月29日而20年前不是闰年，则取2月28日
        if (isLeapYear(yearNow) && !isLeapYear(yearNow - DEFAULT_AGE_YEARS) && monthNow == FEBRUARY && dayNow == LEAP_DAY) {
            LogX.i(TAG, "current year is leap year but  20 years ago is not", true);
            datePicker.init(yearNow - DEFAULT_AGE_YEARS, monthNow - 1, dayNow - 1, DATE_CHANGED_LISTENER);
        } else {
            datePicker.init(yearNow - DEFAULT_AGE_YEARS, monthNow - 1, dayNow, DATE_CHANGED_LISTENER);
        }
    }

    /**
     * Validation order matters: a future date is rejected first, then the children rule, then the
     * normal-account rule. Any rejection clears isBirthdayValid but keeps the previously stored
     * date, text and next-button state.
     */
    public final void applyDatePickerSelection() {
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        int age = computeAge(year, month, day);
        int ageStrict = computeAgeStrict(year, month, day);
        // A negative strict age means the chosen day is after today. Choosing today itself gives 0
        // and passes.
        if (ageStrict < 0) {
            isBirthdayValid = false;
            showInvalidBirthdayDialog(0);
            return;
        }
        // computeAge does not count a birthday falling today. With childAge 13, a child born
        // exactly 13 years ago today gets age 12, so the children flow accepts it and the normal
        // flow shows warning type 2.
        if (isFromChildrenMgr && age >= childAge) {
            //判断为家庭账号中子账号并且年龄不小于儿童年龄上限
            isBirthdayValid = false;
            showInvalidBirthdayDialog(1);
            return;
        }
        if (!isFromChildrenMgr && age < childAge) {
            //判断为普通账号并且年龄小于儿童年龄上限
            isBirthdayValid = false;
            showInvalidBirthdayDialog(2);
            return;
        }
        isBirthdayValid = true;
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        // 日期格式化处理
        birthday = HeadPicUtil.formatDatePicker(datePicker);
        birthdayTextView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), birthday));

        // In the children flow the name rules also apply, using the current site's flag. The
        // normal flow has no visible name fields and enables next directly.
        if (isFromChildrenMgr) {
            //家庭账号中子账号还需校验姓名输入
            updateNextButtonState(PropertyUtils.isChineseSite(this.siteId), nicknameEdit.getText().toString().trim(), firstNameEdit.getText().toString().trim(),
                    lastNameEdit.getText().toString().trim());
        } else {
            this.nextButton.setEnabled(true);
        }
    }

    /**
     * Counts a year only once the birthday has passed. Example: today month 5, day 10, birth month
     * 5, day 10, ten years back gives 10 minus 1, so 9.
     */
    public final int computeAge(final int birthYear, final int birthMonth, final int birthDay) {
        int age = yearNow - birthYear;
        if (monthNow > birthMonth || monthNow == birthMonth && dayNow > birthDay) {
            return age;
        }
        return age - 1;
    }

    //与computeAge类似，但生日当天即计为满岁，返回负数表示所选日期晚于当前日期
    public final int computeAgeStrict(final int birthYear, final int birthMonth, final int birthDay) {
        // With the same birth date as above, the >= comparison returns 10. A birth date one day
        // after today in the current year gives 0 minus 1, so -1.
        int age = yearNow - birthYear;
        if (monthNow > birthMonth || monthNow == birthMonth && dayNow >= birthDay) {
            return age;
        }
        return age - 1;
    }

    public final boolean isLeapYear(int year) {
        // && binds tighter than ||, so 1900 is not leap (divisible by 100 but not 400) while 2000
        // is (divisible by 400).
        return year % LEAP_YEAR_CYCLE == 0 && year % CENTURY != 0 || year % GREGORIAN_CYCLE == 0;
    }

    /**
     * A no-op shared by every picker init; the date is read from the picker only when the positive
     * button is pressed.
     */
    public static HwDatePicker.OnDateChangedListener DATE_CHANGED_LISTENER = new HwDatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(HwDatePicker datePicker, int year, int month, int day, GregorianCalendar gregorianCalendar) {
        }
    };

    /**
     * Needs safeBundle from onCreate, and the "startactivitywayvalue" extra must index into
     * StartActivityWay values, otherwise the array access throws. The local requestTokenType hides
     * the field and is read from the bundle again. onlyRegisterPhone is only logged.
     */
    public final void startRegisterFlow() {
        LogX.i(TAG, "enter register isFromChildrenMgr: " + isFromChildrenMgr, true);
        if (safeBundle != null) {
            int startActivityWayValue = safeBundle.getInt("startactivitywayvalue");
            Boolean onlyRegisterPhone = safeBundle.getBoolean("onlyRegisterPhone");
            String requestTokenType = safeBundle.getString("requestTokenType");
            String mTopActivity = safeBundle.getString("topActivity");
            safeBundle.putString("birthdaychoose", birthday);
            safeBundle.putString("enterAgree", "1");
            safeBundle.putBoolean("isEmotionIntroduce", isOOBELogin());

            // On a Chinese site the nickname is sent as "firstnamechoose" and no last name is
            // written; other sites send both trimmed name fields.
            if (PropertyUtils.isChineseSite(this.siteId)) {
                safeBundle.putString("firstnamechoose", nicknameEdit.getText().toString().trim());
            } else {
                safeBundle.putString("firstnamechoose", firstNameEdit.getText().toString().trim());
                safeBundle.putString("lastnamechoose", lastNameEdit.getText().toString().trim());
            }
            // Copies the updated extras into a new Bundle, which is wrapped in a new SafeBundle
            // for the registration intent.
            Bundle mBundle = new Bundle();
            mBundle.putAll(safeBundle.getBundle());
            int requestValue = safeBundle.getInt("requestValue", 0);
            LogX.i(TAG, "startActivityWayValue:" + startActivityWayValue, true);
            LogX.i(TAG, "requestValue:" + requestValue, true);
            LogX.i(TAG,  "onlyRegisterPhone:" + onlyRegisterPhone, true);
            Intent intent = AccountIntentFactory2.getRegisterIntent(this,
                    HnAccountConstants.StartActivityWay.values()[startActivityWayValue], true, requestTokenType, mTopActivity,
                    new SafeBundle(mBundle), isFromChildrenMgr);

            // The children flow always uses REQUEST_CODE_CHILD_REGISTER, which onActivityResult
            // recognises; other flows use the caller's "requestValue", defaulting to 0.
            if (isFromChildrenMgr) {
                //子账号流程使用固定请求码
                startActivityForResult(intent, REQUEST_CODE_CHILD_REGISTER);
            } else {
                //普通账号使用调用方传入的请求码
                startActivityForResult(intent, requestValue);
            }
        } else {
            LogX.e(TAG, "mSafeBundle is null!", true);
        }
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult ==", true);
        // A successful child registration, resultCode 9999 or requestCode 8999 is
        // passed back unchanged and closes this screen. RESULT_CODE_DONE is turned into RESULT_OK.
        if ((RESULT_OK == resultCode && REQUEST_CODE_CHILD_REGISTER == requestCode) || 9999 == resultCode
                || 8999 == requestCode) {
            // Any other result falls through both branches and leaves this screen open, so the
            // user can change the birthday and try again.
            setResult(resultCode);
            finish();
        } else if (RESULT_CODE_DONE == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or extras ends the activity at once; the create instrumentation is
        // still closed on each early return.
        if (intent == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Stored before anything else reads it, because the analytics fields, startRegisterFlow
        // and the child detection below all use it.
        SafeBundle safeBundle = new SafeBundle(bundle);
        this.safeBundle = safeBundle;
        String countryIsoCode = safeBundle.getString("countryIsoCode");
        this.isFromOOBE = DataAnalyseUtil.isFromOOBE();
        this.transId = this.safeBundle.getString("transID");
        this.requestTokenType = this.safeBundle.getString("requestTokenType");
        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(this);
        // The country info is saved to the cache first, and childAge is read from that cache
        // afterwards.
        siteCountryUtils.saveCachedSiteCountryInfo(countryIsoCode);
        this.siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);
        childAge = siteCountryUtils.getCachedChildAge();
        int i = this.safeBundle.getInt("startactivitywayvalue");
        // The range check keeps a bad or missing value from indexing outside StartActivityWay
        // values; out-of-range values just leave the normal flow.
        if (i >= 0 && i < HnAccountConstants.StartActivityWay.values().length
                && HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[i]) {
            isFromChildrenMgr = true;
        }
        if (isOOBELogin() && !BaseUtil.isMagic5()) {
            setContentView(R.layout.europe_oobe_register_birthday);
        } else {
            setContentView(R.layout.europe_cs_register_birthday);
        }
        // Has to follow setContentView; in the normal flow it already opens the date picker, so
        // the cloud-time progress dialog that follows appears along with it.
        initResourceRefs();
        requestCloudTime();
        setConfigChangedCallBack(this.configChangedCallback);
        View rootView = findViewById(R.id.view_content);
        // Created after the config callback is registered but applied straight away, so the first
        // layout pass does not wait for a configuration change.
        this.configHelper = new PadConfigChangeListener(rootView);
        this.configHelper.doConfigurationChange(this);
        startListen();
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_BIRTHDAY_ACTIVITY", this.transId,
            AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true,
            new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first; the back-key event is reported afterwards
        // with the same fields as the other events.
        super.onBackPressed();
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_BACK_KEY", this.transId,
            AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true,
            new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the home-key receiver that startListen registered in onCreate.
        stopListen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code with the instrumentation; handling itself is left to the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
