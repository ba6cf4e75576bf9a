/*
 * Collects a birthday, and in child-account mode a nickname or first and last name, before handing
 * the user on to a registration screen. onCreate reads the launch extras, works out the site and
 * child age limit, picks a layout, wires the views and asks the server for the current date, which
 * lands in yearNow, monthNow and dayNow. validateSelectedDate checks a picked date against those
 * fields and childAge; only an accepted date sets birthdaySelected and the chosen fields.
 * startRegisterActivity writes the choices into the launch bundle and starts the next screen, and
 * onActivityResult passes its outcome back and finishes.
 */
package com.huawei.hwid.europe.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import lib.core.account.base.util.AccountDialogs;
import lib.core.account.ui.dialog.DialogHelper;
import lib.core.account.europe.common.BirthdayPickerListener;
import lib.core.account.europe.common.DatePickerValueListener;
import lib.core.account.europe.common.ConfigChangeHandler;
import lib.core.account.europe.common.OpenPickerClickListener;
import lib.core.account.europe.common.NextClickListener;
import lib.core.account.europe.common.BackClickListener;
import lib.core.account.europe.common.PauseDelayTask;
import lib.core.account.europe.common.NickNameWatcher;
import lib.core.account.europe.common.FirstNameWatcher;
import lib.core.account.europe.common.LastNameWatcher;
import lib.core.account.europe.common.KnowButtonListener;
import lib.core.helper.AccountCenterConfigHelper;
import lib.core.helper.ActivityNavigator;
import com.hihonor.secure.android.common.intent.SafeBundle;

import widget.picker.DatePickerDialog;

import huawei.widget.HwDatePicker;

import java.util.Calendar;
import java.util.Date;

public class SetRegisterBirthdayActivity extends BaseActivity {
    /**
     * Gregorian leap-year divisors used by isLeapYear, plus minAgeYears, the number of years
     * before today that the picker opens on for an adult registration.
     */
    public static int leapYearDivisor = 4, centuryLeapDivisor = 400, minAgeYears = 20, nonLeapCentury = 100;
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    public static int februaryMonth = 2;
    public static int leapDay = 29;
    public TextView nickNameView;
    public TextView firstNameView;
    public TextView lastNameView;
    /**
     * Request code used only when launched from children management, so onActivityResult can
     * recognise the child registration returning RESULT_OK.
     */
    public static int requestCodeChildren = 1002;
    public TextView nextButton = null;
    /**
     * Result code that onActivityResult turns into RESULT_OK for this activity's own caller.
     */
    public static int resultCodeDone = 1001;
    public TextView backButton = null;
    public SafeBundle safeBundle = null;
    public DatePickerDialog datePickerDialog;
    public TextView birthdayTextView = null;
    public String requestTokenType;
    public HwDatePicker datePicker;
    public LinearLayout birthdaySelectLayout = null;
    public TextView birthdayRemindView = null;
    public int siteId;
    /**
     * Zero in all three means no date has been accepted yet, which showBirthdayPicker uses to
     * choose between restoring the last choice and a default.
     */
    public int chosenYear = 0;
    public int chosenMonth = 0;
    public int chosenDay = 0;
    public String chosenBirthday = "";
    public boolean fromChildrenMgr = false;
    /**
     * Starting value only; onCreate replaces it with the cached child age for the site.
     */
    public int childAge = 13;
    /**
     * Set only by validateSelectedDate; updateNextButtonState requires it before enabling the next
     * button.
     */
    public boolean birthdaySelected = false;
    public boolean fromOobe = false;
    /**
     * Set in onResume and read by the home-key receiver so key presses are reported only after the
     * screen has resumed.
     */
    public boolean resumed = false;

    public DoOnConfigChanged configChangedCallback = new ConfigChangeHandler(this);

    public AccountCenterConfigHelper contentViewHelper;
    /**
     * Static, so one listener instance is shared by every picker this class sets up.
     */
    public static HwDatePicker.a_2 datePickerListener = new DatePickerValueListener();
    public CustomAlertDialog alertDialog;

    public String mTransID;
    public View.OnClickListener openPickerClickListener = new OpenPickerClickListener(this);

    public View.OnClickListener nextClickListener = new NextClickListener(this);

    public View.OnClickListener backClickListener = new BackClickListener(this);

    /**
     * Used for error code 2: an adult registration with an age under childAge, with the limit
     * inserted into the message.
     */
    public final void refreshChildAgeMessage() {
        alertDialog.setMessage(getString(R.string.hwid_create_child_notice_new_zj, String.valueOf(childAge)));
    }

    /**
     * Chinese sites ask only for a nickname; other sites ask for first and last name, so exactly
     * one of the two layouts is visible.
     */
    public final void updateNameFieldVisibility() {
        if (PropertyUtils.isChineseSite(siteId)) {
            firstNameView.setVisibility(View.GONE);
            lastNameView.setVisibility(View.GONE);
            nickNameView.setVisibility(View.VISIBLE);
        } else {
            nickNameView.setVisibility(View.GONE);
            lastNameView.setVisibility(View.VISIBLE);
            firstNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The birthday text is treated as filled in once it has at least 8 characters. In child mode
     * on a Chinese site the trimmed nickname must also be non-empty; on other sites only the
     * birthday length is checked.
     */
    public final boolean checkParams() {
        if (!this.fromChildrenMgr) {
            if (this.birthdayTextView.getText().length() < 8) {
                LogX.i("SetRegisterBirthdayActivity", "the phone number is not long enough", true);
                return false;
            }
            return true;
        }

        if (PropertyUtils.isChineseSite(siteId)) {
            if ((this.birthdayTextView.getText().length() < 8) || TextUtils.isEmpty(this.nickNameView.getText().toString().trim())) {
                LogX.i("SetRegisterBirthdayActivity", "the phone number is not long enough or nickname is empty", true);
                return false;
            }
        } else if (this.birthdayTextView.getText().length() < 8) {
            LogX.i("SetRegisterBirthdayActivity", "the phone mFirstName and mLastName is empty", true);
            return false;
        }
        return true;
    }

    /**
     * Needs setContentView to have run first, since every view is looked up by id in the current
     * layout.
     */
    public final void initResourceRefs() {
        birthdayTextView = (TextView) findViewById(R.id.birthday_textview);
        birthdaySelectLayout = (LinearLayout) findViewById(R.id.birthday_select_layout);
        this.nextButton = (TextView) findViewById(R.id.btn_next);
        this.backButton = (TextView) findViewById(R.id.btn_back);
        birthdayRemindView = (TextView) findViewById(R.id.birthday_remind_content);
        this.lastNameView = (TextView) findViewById(R.id.hwid_setRegister_user_lastname);
        this.firstNameView = (TextView) findViewById(R.id.hwid_setRegister_user_firstname);
        this.nickNameView = (TextView) findViewById(R.id.hwid_setRegister_user_name);
        // Tapping the birthday row is what opens the picker, both for the user and for the
        // simulated tap below.
        birthdaySelectLayout.setOnClickListener(openPickerClickListener);
        if(AccountDialogs.shouldTintSpinner()){
            AccountDialogs.tintImageView(this, (ImageView)findViewById(R.id.spinner_img),R.drawable.cs_spinner_normal, R.color.emui_color_primary);
        }
        // Each name field gets its own watcher so the next button can be re-evaluated as the user
        // types.
        this.nickNameView.addTextChangedListener(new NickNameWatcher(this));
        this.firstNameView.addTextChangedListener(new FirstNameWatcher(this));
        this.lastNameView.addTextChangedListener(new LastNameWatcher(this));
        this.nextButton.setOnClickListener(nextClickListener);
        this.backButton.setOnClickListener(backClickListener);
        // Disabled until a valid birthday (and, in child mode, a name) has been accepted.
        this.nextButton.setEnabled(false);
        // Child mode shows name fields chosen by site; adult mode hides all three and shows only
        // the birthday prompt.
        if (fromChildrenMgr) {
            updateNameFieldVisibility();
        } else {
            this.nickNameView.setVisibility(View.GONE);
            this.lastNameView.setVisibility(View.GONE);
            this.firstNameView.setVisibility(View.GONE);
            setTitle(R.string.hwid_string_register_birthday);
            birthdayRemindView.setText(R.string.hwid_europe_birthday_remind_content_new);
            // Seeds today's date from the device so the picker default below has values before the
            // server date arrives; CloudTimeCallback overwrites them later.
            Calendar calendarNow = BaseUtil.getCalendarNow();
            yearNow = calendarNow.get(Calendar.YEAR);
            monthNow = calendarNow.get(Calendar.MONTH) + 1;
            dayNow = calendarNow.get(Calendar.DAY_OF_MONTH);
            // Fires the row's click listener straight away, so an adult registration opens on the
            // birthday picker without a tap.
            birthdaySelectLayout.performClick();
        }
    }

    /**
     * A child registration returning RESULT_OK, result code 9999 or request code 8999 is relayed
     * unchanged; result code 1001 becomes RESULT_OK. Any other combination leaves this screen
     * open.
     */
    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("SetRegisterBirthdayActivity", "onActivityResult ==", true);
        if ((Activity.RESULT_OK == resultCode && requestCodeChildren == requestCode)
                || 9999 == resultCode
                || 8999 == requestCode) {
            setResult(resultCode);
            finish();
        } else if (resultCodeDone == resultCode) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The back press is handled by the base class first, then reported to analytics with the
     * transaction id and scene.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_BIRTHDAY_BACK_KEY", mTransID, AnaHelper.getScenceDes(isOOBELogin(), requestTokenType),
                true,
                new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
    }

    /**
     * Without an intent or extras there is nothing to register with, so the activity finishes at
     * once and skips all setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }

        // Every later read of the launch extras goes through this wrapper, and
        // startRegisterActivity adds its results to the same object.
        safeBundle = new SafeBundle(extras);
        String countryIsoCode = safeBundle.getString("countryIsoCode");
        fromOobe = DataAnalyseUtil.isFromOOBE();
        mTransID = safeBundle.getString("transID");
        requestTokenType = safeBundle.getString("requestTokenType");
        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(this);
        // The country is cached before the site id and child age are read, so the cached child age
        // below reflects this country.
        siteCountryUtils.saveCachedSiteCountryInfo(countryIsoCode);
        siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);
        childAge = siteCountryUtils.getCachedChildAge();
        // The value indexes the StartActivityWay enum; the bounds check keeps an out-of-range or
        // missing value from throwing, leaving fromChildrenMgr false.
        int startActivityWayValue = safeBundle.getInt("startactivitywayvalue");
        if (startActivityWayValue >= 0 && startActivityWayValue < HwAccountConstants.StartActivityWay.values().length) {
            if (HwAccountConstants.StartActivityWay.FromChildrenMgr == HwAccountConstants.StartActivityWay.values()[startActivityWayValue]) {
                fromChildrenMgr = true;
            }
        }

        // OOBE login on anything other than EMUI 5 gets its own layout; every other case uses the
        // common layout with the same view ids.
        if (isOOBELogin() && !BaseUtil.isEmui5()) {
            setContentView(R.layout.europe_oobe_register_birthday);
        } else {
            setContentView(R.layout.europe_cs_register_birthday);
        }
        // Runs before requestCloudTime, so in adult mode the picker is already open on device time
        // when the server date comes back.
        initResourceRefs();
        requestCloudTime();
        setConfigChangedCallBack(configChangedCallback);
        contentViewHelper = new AccountCenterConfigHelper(findViewById(R.id.view_content));
        contentViewHelper.doConfigurationChange(this);
        // Matched by stopListen in onDestroy; the receiver stays registered for the whole life of
        // the activity.
        startListen();
        HiAnalyticsUtil.getInstance().onEventReport(
            "HWID_ENTRY_BIRTHDAY_ACTIVITY", mTransID, AnaHelper.getScenceDes(isOOBELogin(), requestTokenType),
                true, new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopListen();
    }

    @Override
    public void onPause() {
        super.onPause();
        // PauseDelayTask runs one second after the pause, on the main thread.
        new Handler().postDelayed(new PauseDelayTask(this), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Reports Home and recent-apps presses to analytics. Both come as ACTION_CLOSE_SYSTEM_DIALOGS
     * and are told apart by the "reason" extra.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null){
                LogX.i("SetRegisterBirthdayActivity", "intent is null", true);
                return;
            }

            String action = intent.getAction();
            LogX.i("SetRegisterBirthdayActivity", "onReceive: action: " + action, true);
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                // Reading the extra is guarded so a failure only logs and leaves reason null,
                // which matches neither branch below.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception exception) {
                    LogX.e("SetRegisterBirthdayActivity", exception.getClass().getSimpleName(), true);
                }
                LogX.i("SetRegisterBirthdayActivity", "reason: " + reason, true);
                String homekey = "homekey";
                String recentapps = "recentapps";

                // A short Home press arrives with reason "homekey"; a long press or app switch
                // arrives with "recentapps".
                if (homekey.equals(reason)) {
                    LogX.i("SetRegisterBirthdayActivity", homekey, true);
                    if (resumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_BIRTHDAY_HOME_KEY", mTransID,
                                AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true, new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
                    }
                    // 短按Home键
                } else if (recentapps.equals(reason)) {
                    // Reported only if the activity has resumed, like the Home case above.
                    LogX.i("SetRegisterBirthdayActivity", "long press home key or activity switch", true);
                    if (resumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_BIRTHDAY_MULTIWINDOW_KEY", mTransID,
                                AnaHelper.getScenceDes(isOOBELogin(), requestTokenType), true, new String[]{SetRegisterBirthdayActivity.class.getSimpleName()});
                    }
                }
            }
        }
    }

    /**
     * 开始监听Home键
     */
    public void startListen() {
        // Reuses an existing receiver, so calling this again does not create a second instance.
        if (homeKeyReceiver == null){
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        final String closeAction = Intent.ACTION_CLOSE_SYSTEM_DIALOGS;
        IntentFilter intentFilter = new IntentFilter(closeAction);
        // The filter holds only the close-system-dialogs action, so the receiver sees nothing
        // else.
        registerReceiver(homeKeyReceiver, intentFilter);
    }

    /**
     * 停止监听
     */
    public void stopListen() {
        // Clearing the field after unregistering makes a second call do nothing, instead of
        // unregistering a receiver that is no longer registered.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * Opens the picker minAgeYears before today. If today is 29 February of a leap year and that
     * earlier year has no 29 February, day 28 is used instead. Example: in year 320 the default
     * would be year 300, which is divisible by 100 but not 400, so it falls back to the 28th.
     */
    public final void initDatePickerDefault() {
        //change leap year && february && 29 for not leap year --20year , the last year of february = 28
        if (isLeapYear(yearNow)
                && !isLeapYear(yearNow - minAgeYears)
                && monthNow == februaryMonth
                && dayNow == leapDay) {
            LogX.i("SetRegisterBirthdayActivity", "current year is leap year but  20 years ago is not", true);
            // Month is passed minus one to match the picker's zero-based month, which
            // validateSelectedDate adds one back to.
            datePicker.a(yearNow - minAgeYears, monthNow - 1, dayNow - 1, datePickerListener);
        } else {
            datePicker.a(yearNow - minAgeYears, monthNow - 1, dayNow, datePickerListener);
        }
    }

    /**
     * Divisible by 4 and not by 100, or divisible by 400. && binds tighter than ||, so 300 fails
     * the first part and is not a leap year, while 400 passes the second.
     */
    public final boolean isLeapYear(int year) {
        return year % leapYearDivisor == 0 && year % nonLeapCentury != 0
            || year % centuryLeapDivisor == 0;
    }

    /**
     * Reads the picker's date and either shows an error dialog or accepts it. Month is shifted to
     * 1-12 to match monthNow.
     */
    public final void validateSelectedDate() {
        int pickerYear = datePicker.getYear();
        int pickerMonth = datePicker.getMonth() + 1;
        int pickerDay = datePicker.getDayOfMonth();
        // The two ages differ only on the birthday itself: with month and day equal to today and
        // 13 years between them, computeAge gives 12 and computeAgeAdjusted gives 13.
        int age = computeAge(pickerYear, pickerMonth, pickerDay);
        int ageWithDelay = computeAgeAdjusted(pickerYear, pickerMonth, pickerDay);
        // A negative adjusted age means a date after today. Example: the current year with a later
        // month gives 0 - 1 = -1. Today's own date gives 0 and passes.
        if (ageWithDelay < 0) {
            birthdaySelected = false;
            showBirthdayErrorDialog(0);
        } else if (fromChildrenMgr && age >= childAge) {
            birthdaySelected = false;
            showBirthdayErrorDialog(1);
        } else if (!fromChildrenMgr && age < childAge) {
            // An adult registration must be at least childAge old.
            birthdaySelected = false;
            showBirthdayErrorDialog(2);
        } else {
            // Only this branch records the date; a rejected date leaves the previous choice in
            // place.
            birthdaySelected = true;
            chosenYear = pickerYear;
            chosenMonth = pickerMonth;
            chosenDay = pickerDay;
            // The raw picker string is kept for the next screen; the text view gets a formatted
            // version, whose length checkParams looks at.
            chosenBirthday = AccountDialogs.getPickerDateString(datePicker);
            birthdayTextView.setText(AccountDialogs.formatBirthday(getApplicationContext(), chosenBirthday));
            // 生日只有满足条件后在可以点击下一步
            if (fromChildrenMgr) {
                // In child mode the button also depends on the name fields, so the rule is shared
                // with the text watchers.
                updateNextButtonState(PropertyUtils.isChineseSite(siteId), this.nickNameView.getText().toString().trim(),
                        this.firstNameView.getText().toString().trim(), this.lastNameView.getText().toString().trim());
            } else {
                // Adult registration needs nothing but a valid birthday.
                this.nextButton.setEnabled(true);
            }
        }
    }

    /**
     * 请求服务器时间
     */
    public final void requestCloudTime() {
        // The progress dialog cannot be cancelled, so the user waits until CloudTimeCallback
        // dismisses it on success or failure.
        setProgressDialogAutoCancelable(false);
        showRequestProgressDialog(null);
        // Asks for the "CloudTime" resource, routed to this activity's site.
        HttpRequest request = new GetResourceRequest(this, "CloudTime", null);
        request.setGlobalSiteId(siteId);
        RequestTask task = new RequestTask.Builder(
            this, request, new CloudTimeCallback(this)).build();
        // The task runs asynchronously; the result reaches CloudTimeCallback, which sets yearNow,
        // monthNow and dayNow.
        RequestAgent.get(this).addTask(task);
    }

    /**
     * Writes the chosen birthday and names into the launch extras, builds the registration intent
     * from a copy of them and starts it for a result.
     */
    public final void startRegisterActivity() {
        LogX.i("SetRegisterBirthdayActivity", "enter register isFromChildrenMgr: " + fromChildrenMgr, true);
        // safeBundle is null only when onCreate finished early, in which case nothing is started.
        if (null != safeBundle) {
            int startActivityWayValue = safeBundle.getInt("startactivitywayvalue");
            Boolean onlyRegisterPhone = safeBundle.getBoolean("onlyRegisterPhone");
            String requestTokenType = safeBundle.getString("requestTokenType");
            String topActivity = safeBundle.getString("topActivity");

            // These keys are added to the same object onCreate read from, so the next screen gets
            // the original extras plus the choices.
            safeBundle.putString("birthdaychoose", this.chosenBirthday);
            safeBundle.putString("typeEnterAgree", "1");
            safeBundle.putBoolean("isEmotionIntroduce", isOOBELogin());

            // Chinese sites send the nickname under the first-name key and no last name; other
            // sites send both trimmed name fields.
            if (PropertyUtils.isChineseSite(siteId)) {
                safeBundle.putString("firstnamechoose", this.nickNameView.getText().toString().trim());
            } else {
                safeBundle.putString("firstnamechoose", this.firstNameView.getText().toString().trim());
                safeBundle.putString("lastnamechoose", this.lastNameView.getText().toString().trim());
            }

            // The bundle is copied into a fresh Bundle before building the intent.
            Bundle bundleTmp = new Bundle();
            bundleTmp.putAll(safeBundle.getBundle());
            // Falls back to request code 0 when the extras carry no "requestValue".
            int requestValue = safeBundle.getIntOrDefault("requestValue", 0);
            LogX.i("SetRegisterBirthdayActivity", "startActivityWayValue:" + startActivityWayValue, true);
            LogX.i("SetRegisterBirthdayActivity", "requestValue:" + requestValue, true);
            LogX.i("SetRegisterBirthdayActivity", "onlyRegisterPhone:" + onlyRegisterPhone, true);
            Intent intent = null;
            intent = ActivityNavigator.buildRegisterIntent(this,
                HwAccountConstants.StartActivityWay.values()[startActivityWayValue],
                true, requestTokenType,
                topActivity, new SafeBundle(bundleTmp), fromChildrenMgr, false);

            // 获取Intent中的bundle传递到下一个activity
            if (fromChildrenMgr) {
                // Child mode uses requestCodeChildren so a RESULT_OK from that screen is relayed
                // by onActivityResult.
                this.startActivityForResult(intent, requestCodeChildren);
            } else {
                this.startActivityForResult(intent, requestValue);
            }

        } else {
            LogX.e("SetRegisterBirthdayActivity", "mSafeBundle is null!", true);
        }
    }

    /**
     * A new dialog is made on every call; the picker reference is refreshed so
     * validateSelectedDate reads the date from this dialog.
     */
    public final void showBirthdayPicker() {
        datePickerDialog = new DatePickerDialog(this, new BirthdayPickerListener(this));
        datePicker = datePickerDialog.getDatePicker();
        // A previously accepted date is restored only if all three parts are non-zero.
        if (chosenYear != 0 && chosenMonth != 0 && chosenDay != 0) {
            datePickerDialog.getDatePicker().a(chosenYear, chosenMonth - 1, chosenDay, datePickerListener);
        } else {
            // Adult mode opens minAgeYears back; child mode opens on today.
            if (!fromChildrenMgr) {
                initDatePickerDefault();
            } else {
                datePickerDialog.getDatePicker().a(yearNow, monthNow - 1, dayNow, datePickerListener);
            }
        }
        datePickerDialog.setIconResource(0);
        datePickerDialog.setCanceledOnTouchOutside(false);
        // The dialog does not close by itself on a button press, so BirthdayPickerListener decides
        // when it goes away.
        datePickerDialog.setAutoDismiss(false);
        // Registering the dialog with the activity lets the base class manage it along with the
        // activity.
        addManagedDialog(datePickerDialog);
        DialogHelper.applyDialogStyle(datePickerDialog);
        datePickerDialog.show();
        // The title is set after show().
        datePickerDialog.setTitleText(getResources().getString(R.string.hwid_europe_cloudSetting_set_birthday));
    }

    /**
     * @param errorcode 错误
     */
    public final void showBirthdayErrorDialog(int errorcode) {
        // Error codes: 0 is a date after today, 1 is a child account at or over childAge, 2 is an
        // adult registration under childAge. Any other code shows the title with no message.
        alertDialog = new CustomAlertDialog(this);
        alertDialog.cleanupDialog(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled or closed by touching outside, so only the button handled
        // by KnowButtonListener closes it.
        alertDialog.setCancelable(false);
        alertDialog.setIcon(0);
        alertDialog.setTitle(R.string.hwid_europe_register_birthinvalid_title);
        if (errorcode == 0) {
            alertDialog.setMessage(getString(R.string.hwid_europe_cloudSetting_choose_birthday_after_now));
        } else if (1 ==  errorcode) {
            alertDialog.setMessage(
                    getString(R.string.hwid_family_pay_child_warning2_zj, childAge, BaseUtil.getBrandString(this)));
        } else if (2 == errorcode) {
            // Code 2 sets the message through refreshChildAgeMessage, which puts childAge into the
            // text.
            refreshChildAgeMessage();
        }

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
            getText(R.string.hwid_Europe_know_btn), new KnowButtonListener(this));
        alertDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(alertDialog);
        DialogHelper.applyDialogStyle(alertDialog);
        alertDialog.show();
    }

    /**
     * @return 计算年龄（延期24小时）
     */
    public final int computeAgeAdjusted(int chosenYear, int chosenMonth, int chooseDay) {
        // Age in whole years, counted as reached on the birthday itself. A later month always
        // takes one year off; the same month takes one off only if today's day is still before the
        // birth day.
        int age = yearNow - chosenYear;
        if (monthNow <= chosenMonth) {
            if (monthNow == chosenMonth) {
                if (dayNow < chooseDay) {
                    age--;
                }
            } else {
                age--;
            }
        }

        // Negative only for a date after today, which validateSelectedDate checks for.
        return age;
    }

    /**
     * 更新下一步按钮状态
     */

    public final void updateNextButtonState(boolean isChineseSite,
                                       String nickName, String firstName, String lastName) {
        // Other sites only need an accepted birthday; the first and last name do not affect the
        // button.
        if (!isChineseSite) {
            if (birthdaySelected) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            // Chinese sites also need a nickname that is not blank after trimming.
            if (!TextUtils.isEmpty(nickName.trim()) && birthdaySelected) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    public final int computeAge(int chosenYear, int chosenMonth, int chooseDay) {
        // Like computeAgeAdjusted except that <= is used for the day, so a year is not counted
        // until the day after the birthday. Example: exactly 13 years to the day gives 12.
        int age = yearNow - chosenYear;
        if (monthNow <= chosenMonth) {
            if (monthNow == chosenMonth) {
                if (dayNow <= chooseDay) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * Receives the result of the cloud time request. Either way it dismisses the progress dialog
     * and, when it has a date, stores it in yearNow, monthNow and dayNow.
     */
    class CloudTimeCallback extends ForegroundRequestCallback {

        public CloudTimeCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle errBundle) {
            super.onFail(errBundle);
            SetRegisterBirthdayActivity.this.dismissRequestProgressDialog();
            // On failure the device date is used, so age checks still have values.
            Calendar calendarNow = BaseUtil.getCalendarNow();
            yearNow = calendarNow.get(Calendar.YEAR);
            monthNow = calendarNow.get(Calendar.MONTH) + 1;
            dayNow = calendarNow.get(Calendar.DAY_OF_MONTH);

            LogX.e("SetRegisterBirthdayActivity", "GetDateNowCallBack error", true);
        }

        @Override
        public void onSuccess(Bundle errBundle) {
            super.onSuccess(errBundle);
            SetRegisterBirthdayActivity.this.dismissRequestProgressDialog();
            // A null result or an unparsable date keeps whatever date was already set, which in
            // adult mode is the device date from initResourceRefs.
            if (null == errBundle) {
                return;
            }
            // The server time arrives as text under "ResourceContent" and is parsed by
            // BaseUtil.stringToDate.
            String cloudTime = errBundle.getString("ResourceContent");
            LogX.i("SetRegisterBirthdayActivity", "GetDateNowCallBack onSuccess", true);
            Date date = BaseUtil.stringToDate(cloudTime);
            if (null != date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                yearNow = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based; one is added to match the 1-12 months used by
                // the age checks.
                monthNow = calendar.get(Calendar.MONTH) + 1;
                dayNow = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }
    }
}
