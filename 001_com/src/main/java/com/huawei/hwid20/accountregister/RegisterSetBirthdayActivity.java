/*
 * Shows a date picker for choosing a birth date during account registration, checks the chosen
 * date against the child age limit and the launch context, and then routes to the next
 * registration screen. onCreate reads the launch extras into safeBundle and derives the site, the
 * child age and whether the flow came from the children manager. It then wires the views, the
 * presenter and the picker in that order and starts a receiver for system dialog closes. Static
 * accessors expose the screen's state and steps, such as checkBirthday and startRegister, to
 * outside callers. checkBirthday sets birthdayValid, the birth fields and
 * childRegisterFromStartUp, which startRegister reads to choose between a child confirmation
 * dialog and a target intent, while onActivityResult passes results of the launched screens back
 * up.
 */
package com.huawei.hwid20.accountregister;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.AgeUtil;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import core.hwid.account.ActivityNavigator;
import core.hwid.account.register.ActivityIntentFactory;
import core.hwid.account.register.BackClickListener;
import core.hwid.account.register.BirthInvalidListener;
import core.hwid.account.register.BirthdayPresenter;
import core.hwid.account.register.BirthdayView;
import core.hwid.account.register.CancelChildListener;
import core.hwid.account.register.ConfirmChildListener;
import core.hwid.account.register.NextClickListener;
import core.hwid.account.register.ResetResumedRunnable;
import core.hwid.account.theme.ThemeUtil;
import core.hwid.common.ui.util.AccountDialogs;
import core.hwid.common.view.dialog.DialogHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.Calendar;

public class RegisterSetBirthdayActivity extends BaseActivity implements BirthdayView, DatePicker.OnDateChangedListener {
    /**
     * How many years before today the adult picker opens. leapMonth and leapDay describe February
     * 29 with a one-based month, matching monthNow.
     */
    public static int adultAgeYears = 20;
    /**
     * Request codes for startActivityForResult: registerRequestCode for ordinary registration and
     * childMgrRequestCode for the children manager flow. onActivityResult also compares
     * registerRequestCode against the result code.
     */
    public static int registerRequestCode = 1001;
    public static int leapDay = 29;
    public static int leapMonth = 2;
    public static int childMgrRequestCode = 1002;
    public String countryIsoCode;
    /**
     * Created in onCreate with this activity as both context and BirthdayView, and initialised
     * before the picker is set up.
     */
    public BirthdayPresenter birthdayPresenter;
    public String mTransID;
    public CustomAlertDialog birthInvalidDialog;
    public DatePicker datePicker;
    public int siteId;
    public String requestTokenType;
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    public TextView nextButton = null;
    public TextView backButton = null;
    public TextView birthdayTextView = null;
    public TextView remindContentView = null;
    public SafeBundle safeBundle = null;
    public TransInfo transInfo = null;
    /**
     * Written only by checkBirthday when a date is accepted; a rejected date leaves the previous
     * values in place.
     */
    public int birthYear = 0;
    public int birthMonth = 0;
    public int birthDay = 0;
    /**
     * Text form of the picker date from AccountDialogs.getDateString, refreshed on every picker
     * change and passed on as "birthdaychoose" by startRegister.
     */
    public String birthdayString = "";
    public boolean fromChildrenMgr = false;
    /**
     * Default only; onCreate replaces it with the child age cached for the launch country.
     */
    public int childAge = 13;
    public boolean birthdayValid = false;
    /**
     * True when the accepted birth date belongs to a child; in the children manager flow it is
     * true for every accepted date. It also selects the child confirmation dialog in
     * startRegister.
     */
    public boolean childRegisterFromStartUp = false;
    public boolean oobe = false;
    /**
     * Set true in onResume; the receiver reports home and recent-apps events only while it is
     * true.
     */
    public boolean activityResumed = false;
    private final Handler resetResumedHandler = new Handler();
    public boolean registerFromStartUp = false;
    public CustomAlertDialog childConfirmDialog;
    /**
     * Built at field initialisation, before onCreate runs, and attached to the buttons in
     * initResourceRefs.
     */
    public View.OnClickListener nextClickListener = new NextClickListener(this);
    public View.OnClickListener backClickListener = new BackClickListener(this);

    // Accessors used by the listener classes of this screen.
    public static TextView getBirthdayTextView(RegisterSetBirthdayActivity activity) {
        return activity.birthdayTextView;
    }

    public static void callCheckBirthday(RegisterSetBirthdayActivity activity) {
        activity.checkBirthday();
    }

    /**
     * checkOobeLogin, queryOobeLogin and readOobeLogin each call isOOBELogin on every call, while
     * isOobe returns the flag cached once in onCreate.
     */
    public static boolean checkOobeLogin(RegisterSetBirthdayActivity activity) {
        return activity.isOOBELogin();
    }

    public static CustomAlertDialog getChildConfirmDialog(RegisterSetBirthdayActivity activity) {
        return activity.childConfirmDialog;
    }

    public static SafeBundle getSafeBundle(RegisterSetBirthdayActivity activity) {
        return activity.safeBundle;
    }

    public static boolean isFromChildrenMgr(RegisterSetBirthdayActivity activity) {
        return activity.fromChildrenMgr;
    }

    public static boolean isOobe(RegisterSetBirthdayActivity activity) {
        return activity.oobe;
    }

    public static boolean isBirthdayValid(RegisterSetBirthdayActivity activity) {
        return activity.birthdayValid;
    }

    public static void callStartRegister(RegisterSetBirthdayActivity activity) {
        activity.startRegister();
    }

    public static String getTransId(RegisterSetBirthdayActivity activity) {
        return activity.mTransID;
    }

    public static boolean queryOobeLogin(RegisterSetBirthdayActivity activity) {
        return activity.isOOBELogin();
    }

    public static String getRequestTokenType(RegisterSetBirthdayActivity activity) {
        return activity.requestTokenType;
    }

    public static boolean readOobeLogin(RegisterSetBirthdayActivity activity) {
        return activity.isOOBELogin();
    }

    public static boolean isActivityResumed(RegisterSetBirthdayActivity activity) {
        return activity.activityResumed;
    }

    public static CustomAlertDialog getBirthInvalidDialog(RegisterSetBirthdayActivity activity) {
        return activity.birthInvalidDialog;
    }

    public static int getChildMgrRequestCode() {
        return childMgrRequestCode;
    }

    /**
     * Returns the dialog it stores so a caller can assign and use it in one expression.
     */
    public static CustomAlertDialog setChildConfirmDialog(RegisterSetBirthdayActivity activity, CustomAlertDialog dialog) {
        activity.childConfirmDialog = dialog;
        return dialog;
    }

    public static Intent buildParentLoginIntent(RegisterSetBirthdayActivity activity, Bundle bundle) {
        return activity.createParentLoginIntent(bundle);
    }

    /**
     * Returns the value just written, in the same pattern as setChildConfirmDialog.
     */
    public static boolean setActivityResumed(RegisterSetBirthdayActivity activity, boolean resumed) {
        activity.activityResumed = resumed;
        return resumed;
    }

    /**
     * Inner receiver that reads the outer activity's fields directly, so it must only be
     * registered while this activity exists (startListen and stopListen).
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // A null intent is only logged, so the receiver never throws on it.
            if (intent == null) {
                LogX.i("RegisterSetBirthdayActivity", "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i("RegisterSetBirthdayActivity", "onReceive: action: " + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                // Reading the extra is wrapped so a failure while reading it only logs the
                // exception type and leaves reason null, which matches neither branch below.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e("RegisterSetBirthdayActivity", e.getClass().getSimpleName(), true);
                }
                LogX.i("RegisterSetBirthdayActivity", "reason: " + reason, true);
                // A home press sends an analytics event only when the screen counts as resumed;
                // both paths return, so nothing further happens for this reason.
                if ("homekey".equals(reason)) {
                    LogX.i("RegisterSetBirthdayActivity", "homekey", true);
                    if (RegisterSetBirthdayActivity.this.activityResumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_BIRTHDAY_HOME_KEY", RegisterSetBirthdayActivity.this.mTransID, AnaHelper.getScenceDes(RegisterSetBirthdayActivity.this.oobe, RegisterSetBirthdayActivity.this.requestTokenType), true, new String[]{RegisterSetBirthdayActivity.class.getSimpleName()});
                        return;
                    }
                    return;
                }
                // Any reason other than "homekey" or "recentapps" falls through without any
                // report.
                if ("recentapps".equals(reason)) {
                    LogX.i("RegisterSetBirthdayActivity", "long press home key or activity switch", true);
                    if (RegisterSetBirthdayActivity.this.activityResumed) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_BIRTHDAY_MULTIWINDOW_KEY", RegisterSetBirthdayActivity.this.mTransID, AnaHelper.getScenceDes(RegisterSetBirthdayActivity.this.oobe, RegisterSetBirthdayActivity.this.requestTokenType), true, new String[]{RegisterSetBirthdayActivity.class.getSimpleName()});
                    }
                }
            }
        }
    }

    /**
     * Looks up the views and binds the click listeners. Outside the children manager flow it also
     * stores today's date, using Calendar field 1 (YEAR), 2 (MONTH, zero-based, hence +1) and 5
     * (DAY_OF_MONTH). It must run before initDatePicker, which writes into birthdayTextView.
     */
    public final void initResourceRefs() {
        this.birthdayTextView = (TextView) findViewById(R.id.birthday_textview);
        this.nextButton = (TextView) findViewById(R.id.btn_next);
        this.backButton = (TextView) findViewById(R.id.btn_back);
        this.remindContentView = (TextView) findViewById(R.id.birthday_remind_content);
        if (AccountDialogs.isSpinnerTintEnabled()) {
            AccountDialogs.tintSpinnerImage(this, (ImageView) findViewById(R.id.spinner_img), R.drawable.cs_spinner_normal, R.color.emui_color_primary);
        }
        this.nextButton.setOnClickListener(this.nextClickListener);
        this.backButton.setOnClickListener(this.backClickListener);
        this.nextButton.setEnabled(true);
        // The children manager flow returns here without writing yearNow, monthNow or dayNow;
        // setCurrentDate is the only other writer of those fields in this class.
        if (this.fromChildrenMgr) {
            this.remindContentView.setText(R.string.hwid_family_pay_child_service);
            return;
        }
        this.remindContentView.setText(R.string.hwid_register_set_birthday_tips);
        Calendar calendarNow = BaseUtil.getCalendarNow();
        this.yearNow = calendarNow.get(1);
        this.monthNow = calendarNow.get(2) + 1;
        this.dayNow = calendarNow.get(5);
    }

    /**
     * Creates the receiver lazily and registers it for CLOSE_SYSTEM_DIALOGS broadcasts; called
     * once from onCreate and undone by stopListen in onDestroy.
     */
    public final void startListen() {
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.homeKeyReceiver, intentFilter);
    }

    /**
     * Clearing the field after unregistering makes a second call do nothing instead of
     * unregistering the same receiver twice.
     */
    public final void stopListen() {
        HomeKeyListenerReceiver homeKeyListenerReceiver = this.homeKeyReceiver;
        if (homeKeyListenerReceiver != null) {
            unregisterReceiver(homeKeyListenerReceiver);
            this.homeKeyReceiver = null;
        }
    }

    /**
     * Opens the picker adultAgeYears before today. DatePicker takes a zero-based month, so
     * monthNow - 1 is passed.
     */
    public final void initAdultDefaultDate() {
        // Today is Feb 29 but the year twenty years back has no such day, so step back one day.
        if (AgeUtil.isLeapYear(this.yearNow) && !AgeUtil.isLeapYear(this.yearNow - adultAgeYears) && this.monthNow == leapMonth && this.dayNow == leapDay) {
            LogX.i("RegisterSetBirthdayActivity", "current year is leap year but  20 years ago is not", true);
            // For example, with a leap yearNow, a non-leap yearNow - 20, monthNow 2 and dayNow 29,
            // the picker opens at month index 1, day 28 of yearNow - 20.
            this.datePicker.init(this.yearNow - adultAgeYears, this.monthNow - 1, this.dayNow - 1, this);
        } else {
            this.datePicker.init(this.yearNow - adultAgeYears, this.monthNow - 1, this.dayNow, this);
        }
    }

    /**
     * Validates the picker date and records it. The picker month is made one-based to match
     * monthNow, and both AgeUtil calls receive the year difference plus the current and chosen
     * month and day.
     */
    public final void checkBirthday() {
        int year = this.datePicker.getYear();
        int month = this.datePicker.getMonth() + 1;
        int dayOfMonth = this.datePicker.getDayOfMonth();
        int myAge = AgeUtil.getMyAge(this.yearNow - year, this.monthNow, this.dayNow, month, dayOfMonth);
        // A negative result from getMyAgeNow rejects the date with dialog type 0. Every rejecting
        // branch also clears childRegisterFromStartUp and leaves the stored birth fields
        // untouched.
        if (AgeUtil.getMyAgeNow(this.yearNow - year, this.monthNow, this.dayNow, month, dayOfMonth) < 0) {
            this.birthdayValid = false;
            showBirthInvalidDialog(0);
            this.childRegisterFromStartUp = false;
            return;
        }
        // The children manager accepts only ages below childAge; with childAge 13 and myAge 13,
        // the date is rejected with dialog type 1.
        if (this.fromChildrenMgr && myAge >= this.childAge) {
            this.birthdayValid = false;
            showBirthInvalidDialog(1);
            this.childRegisterFromStartUp = false;
            return;
        }
        // Outside the children manager, a child age is accepted only when all three hold: not
        // OOBE, registerFromStartUp is true, and isTwRomAndSimcard is false. In every other case
        // it is rejected with dialog type 2.
        if (!this.fromChildrenMgr && myAge < this.childAge) {
            if (!this.oobe && this.registerFromStartUp && !PropertyUtils.isTwRomAndSimcard()) {
                LogX.i("RegisterSetBirthdayActivity", "Allow child register", true);
                this.childRegisterFromStartUp = true;
                this.birthdayValid = true;
                this.birthYear = year;
                this.birthMonth = month;
                this.birthDay = dayOfMonth;
                this.birthdayString = AccountDialogs.getDateString(this.datePicker);
                return;
            }
            LogX.i("RegisterSetBirthdayActivity", "reject child register", true);
            this.birthdayValid = false;
            showBirthInvalidDialog(2);
            this.childRegisterFromStartUp = false;
            return;
        }
        // This point is reached with myAge below childAge only in the children manager flow, since
        // the other child case returned above. With childAge 13, a children manager age of 5 sets
        // the flag true, and a normal-flow age of 25 sets it false.
        if (myAge < this.childAge) {
            this.childRegisterFromStartUp = true;
        } else {
            this.childRegisterFromStartUp = false;
        }
        this.birthdayValid = true;
        this.birthYear = year;
        this.birthMonth = month;
        this.birthDay = dayOfMonth;
        this.birthdayString = AccountDialogs.getDateString(this.datePicker);
    }

    /**
     * The children manager flow opens the picker at today, while the normal flow opens it
     * adultAgeYears back. The shown text is then filled from the picker so it matches before any
     * change.
     */
    public final void initDatePicker() {
        this.datePicker = (DatePicker) findViewById(R.id.datePicker);
        if (this.fromChildrenMgr) {
            this.datePicker.init(this.yearNow, this.monthNow - 1, this.dayNow, this);
        } else {
            initAdultDefaultDate();
        }
        this.birthdayString = AccountDialogs.getDateString(this.datePicker);
        this.birthdayTextView.setText(AccountDialogs.formatDisplayDate(getApplicationContext(), this.birthdayString));
    }

    /**
     * Builds the next screen's intent from the launch extras and the chosen birthday. It stops
     * with only a log when safeBundle is null, which happens when onCreate finished early.
     */
    public final void startRegister() {
        LogX.i("RegisterSetBirthdayActivity", "enter register isFromChildrenMgr: " + this.fromChildrenMgr, true);
        if (this.safeBundle == null) {
            LogX.e("RegisterSetBirthdayActivity", "mSafeBundle is null!", true);
            return;
        }
        int startActivityWayValue = this.safeBundle.getInt("startactivitywayvalue");
        String registerFlag = this.safeBundle.getString("bundle_register_flag");
        Boolean loginFlag = this.safeBundle.getBoolean("bundle_login_flag");
        Boolean onlyRegisterPhone = this.safeBundle.getBoolean("onlyRegisterPhone");
        String tokenType = this.safeBundle.getString("requestTokenType");
        String topActivity = this.safeBundle.getString("topActivity");
        // These three entries are written into safeBundle before branching, so the direct register
        // entry path and the copied bundle below both carry them.
        this.safeBundle.putString("birthdaychoose", this.birthdayString);
        this.safeBundle.putString("typeEnterAgree", "1");
        this.safeBundle.putBoolean("isEmotionIntroduce", isOOBELogin());
        // requestValue defaults to 0 and is used only as the request code of the direct register
        // entry path.
        int requestValue = this.safeBundle.getIntOrDefault("requestValue", 0);
        // registerFlag "2", compared case-insensitively, or a true login flag skips every routing
        // decision below and opens the register entry screen directly.
        if ("2".equalsIgnoreCase(registerFlag) || loginFlag) {
            BaseUtil.printBundle("Register set birthday", this.safeBundle.getBundle());
            startActivityForResult(ActivityIntentFactory.createRegisterEntryIntent(this.safeBundle.getBundle()), requestValue);
            return;
        }
        // A copy of the launch extras, so later intents and the child confirmation dialog get
        // their own bundle and do not share safeBundle.
        Bundle bundle = new Bundle();
        bundle.putAll(this.safeBundle.getBundle());
        LogX.i("RegisterSetBirthdayActivity", "startActivityWayValue:" + startActivityWayValue, true);
        LogX.i("RegisterSetBirthdayActivity", "requestValue:" + requestValue, true);
        LogX.i("RegisterSetBirthdayActivity", "onlyRegisterPhone:" + onlyRegisterPhone, true);
        String thirdEmailAddress = this.safeBundle.getStringOrDefault("third_eamil_address", "");
        int thirdAccountStatus = this.safeBundle.getIntOrDefault("third_account_status", 0);
        int guideDisplayByCountryISOCode = SiteCountryDataManager.getInstance().getGuideDisplayByCountryISOCode(this.countryIsoCode);
        // Phone registration counts as available only when the site and country give a non-empty
        // country list and the country allows binding a phone.
        boolean hasRegPhoneCountries = !SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(this.siteId, this.countryIsoCode, this.fromChildrenMgr).isEmpty();
        boolean allowBindPhone = SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(this.countryIsoCode) && hasRegPhoneCountries;
        // A child registration outside OOBE first shows the confirmation dialog and returns; the
        // dialog's confirm listener receives the copied bundle.
        if (this.childRegisterFromStartUp && !DataAnalyseUtil.isFromOOBE()) {
            showChildConfirmDialog(bundle);
            return;
        }
        Intent intent;
        // The phone-first path needs a positive guide display value, phone binding, and either no
        // third-party email or a third-party status other than 1. For example, a non-empty email
        // with status 1 falls to the generic register intent in the else branch.
        if (guideDisplayByCountryISOCode > 0 && allowBindPhone && (TextUtils.isEmpty(thirdEmailAddress) || thirdAccountStatus != 1)) {
            if (SiteCountryDataManager.getInstance().isInChina(this.countryIsoCode)) {
                intent = ActivityNavigator.createChinaRegisterIntent(this, HwAccountConstants.StartActivityWay.values()[startActivityWayValue], true, tokenType, topActivity, new SafeBundle(bundle), this.fromChildrenMgr);
                RegisterData registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
                // Prefers the REGISTER_DATA parcelable from the launching intent and builds one
                // from safeBundle only when it is absent.
                intent.putExtra("REGISTER_DATA", registerData == null ? RegisterData.fromSafeBundle(this.safeBundle) : registerData);
                intent.putExtra("mIsChildRegisterFromStartUp", this.childRegisterFromStartUp);
            } else {
                intent = new Intent();
                intent.setClass(this, ChooseRegisterTypeActivity.class);
                intent.setPackage(HwAccountConstants.HWID_APPID);
                intent.putExtras(bundle);
                intent.putExtra("mIsChildRegisterFromStartUp", this.childRegisterFromStartUp);
            }
        } else {
            intent = ActivityNavigator.createRegisterIntent(this, HwAccountConstants.StartActivityWay.values()[startActivityWayValue], true, tokenType, topActivity, new SafeBundle(bundle), this.fromChildrenMgr, this.childRegisterFromStartUp);
        }
        // The request code chosen here decides which branch of onActivityResult handles the
        // result.
        if (this.fromChildrenMgr) {
            startActivityForResult(intent, childMgrRequestCode);
        } else {
            startActivityForResult(intent, registerRequestCode);
        }
    }

    /**
     * BirthdayView callbacks delegate to the base activity's request progress dialog.
     */
    @Override
    public void dismissProgressDialog() {
        super.dismissRequestProgressDialog();
    }

    @Override
    public int getSiteId() {
        return this.siteId;
    }

    /**
     * RESULT_OK (-1) from the children manager request passes the result up and finishes.
     * Otherwise, request code 8999 or one of the listed result codes is passed up as is, a result
     * code equal to registerRequestCode becomes RESULT_OK, and 9999 is passed up together with its
     * data intent. Any other result keeps this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (-1 != resultCode || childMgrRequestCode != requestCode) {
            if (8999 == requestCode || 9993 == resultCode || 9995 == resultCode || 9989 == resultCode || 9994 == resultCode || 9988 == resultCode || 999 == resultCode) {
                setResult(resultCode);
                finish();
                return;
            } else if (registerRequestCode == resultCode) {
                setResult(-1);
                finish();
                return;
            } else {
                if (9999 == resultCode) {
                    LogX.i("RegisterSetBirthdayActivity", "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
                    setResult(resultCode, intent);
                    finish();
                    return;
                }
                return;
            }
        }
        setResult(resultCode);
        finish();
    }

    /**
     * The analytics event is sent after the default back handling has started closing the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_BIRTHDAY_BACK_KEY", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), this.requestTokenType), true, new String[]{RegisterSetBirthdayActivity.class.getSimpleName()});
    }

    /**
     * Setup order matters: the theme is chosen before setContentView so the inflated layout uses
     * it, and views are bound before the presenter and the picker that write into them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isOOBELogin()) {
            this.oobe = true;
        }
        setAcctionBarHide();
        Intent intent = getIntent();
        // Without an intent or extras there is nothing to route with, so the screen closes at once
        // and safeBundle stays null.
        if (intent == null) {
            finish();
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        this.safeBundle = new SafeBundle(extras);
        this.countryIsoCode = this.safeBundle.getString("countryIsoCode");
        this.mTransID = this.safeBundle.getString("transID");
        this.requestTokenType = this.safeBundle.getString("requestTokenType");
        SiteCountryUtils siteCountryUtilsInstance = SiteCountryUtils.getInstance(this);
        // The country is cached first, so the child age read back two lines later belongs to this
        // launch country.
        siteCountryUtilsInstance.saveCachedSiteCountryInfo(this.countryIsoCode);
        this.siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(this.countryIsoCode);
        this.childAge = siteCountryUtilsInstance.getCachedChildAge();
        this.transInfo = (TransInfo) this.safeBundle.getParcelable("transinfo");
        this.childRegisterFromStartUp = this.safeBundle.getBoolean("mIsChildRegisterFromStartUp");
        this.registerFromStartUp = this.safeBundle.getBoolean("isRegisterFromStartUp");
        int startActivityWayValue = this.safeBundle.getInt("startactivitywayvalue");
        // The index is range-checked before values() is indexed, so an out-of-range or missing
        // value simply leaves fromChildrenMgr false.
        if (startActivityWayValue >= 0 && startActivityWayValue < HwAccountConstants.StartActivityWay.values().length && HwAccountConstants.StartActivityWay.FromChildrenMgr == HwAccountConstants.StartActivityWay.values()[startActivityWayValue]) {
            this.fromChildrenMgr = true;
        }
        // Only non-native ROMs switch to the platform default theme, and only when a dark theme is
        // active.
        if (!PropertyUtils.isHuaweiROM()) {
            if (ThemeUtil.isDarkTheme(this)) {
                LogX.i("RegisterSetBirthdayActivity", "It not huawei rom , and it is dark theme", true);
                setTheme(android.R.style.Theme_DeviceDefault);
            } else {
                LogX.i("RegisterSetBirthdayActivity", "It not huawei rom , and it is not dark theme", true);
            }
        }
        setContentView(R.layout.hwid_layout_register_set_birthday);
        initResourceRefs();
        this.birthdayPresenter = new BirthdayPresenter(this, this);
        this.birthdayPresenter.init();
        initDatePicker();
        startListen();
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_BIRTHDAY_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(isOOBELogin(), this.requestTokenType), true, new String[]{RegisterSetBirthdayActivity.class.getSimpleName()});
        setEMUI10StatusBarColor();
    }

    /**
     * Re-initialises the picker with the new date and this listener, then refreshes birthdayString
     * and the shown text, so both always follow the picker.
     */
    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        if (this.datePicker == null) {
            return;
        }
        this.datePicker.init(year, monthOfYear, dayOfMonth, this);
        this.birthdayString = AccountDialogs.getDateString(this.datePicker);
        this.birthdayTextView.setText(AccountDialogs.formatDisplayDate(getApplicationContext(), this.birthdayString));
    }

    /**
     * Unregisters the receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopListen();
    }

    /**
     * Posts the reset runnable one second later; a resume within that second removes it before it
     * runs, because onResume clears every pending callback on this handler.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.resetResumedHandler.postDelayed(new ResetResumedRunnable(this), 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resetResumedHandler.removeCallbacksAndMessages(null);
        this.activityResumed = true;
    }

    @Override
    public void showProgressDialog() {
        super.showRequestProgressDialog(null);
    }

    /**
     * Builds a new confirmation dialog on each call and replaces the stored one. The plural
     * message is selected and filled with childAge. Button -1 is the positive button, which
     * carries the bundle to ConfirmChildListener, and -2 is the negative button, which uses
     * CancelChildListener.
     */
    public final void showChildConfirmDialog(Bundle bundle) {
        this.childConfirmDialog = new CustomAlertDialog(this);
        String quantityString = getResources().getQuantityString(R.plurals.hwid_string_confirm_create_child_account, this.childAge, Integer.valueOf(this.childAge));
        this.childConfirmDialog.setCanceledOnTouchOutside(false);
        this.childConfirmDialog.setTitle(R.string.hwid_string_new_child_title);
        this.childConfirmDialog.setMessage(quantityString);
        this.childConfirmDialog.setButton(-1, getText(R.string.hwid_are_create_account_sure), new ConfirmChildListener(this, bundle));
        this.childConfirmDialog.setButton(-2, getText(R.string.hwid_are_create_account_cancel), new CancelChildListener(this));
        addManagedDialog(this.childConfirmDialog);
        DialogHelper.applyDialogStyle(this.childConfirmDialog);
        BaseUtil.showDiaglogWithoutNaviBar(this.childConfirmDialog);
    }

    /**
     * BirthdayView callback that supplies today's date; the month is expected to be one-based,
     * like the value initResourceRefs stores.
     */
    @Override
    public void setCurrentDate(int yearNow, int monthNow, int dayNow) {
        this.yearNow = yearNow;
        this.monthNow = monthNow;
        this.dayNow = dayNow;
    }

    /**
     * Builds a new non-cancelable dialog on each call, so neither the back key nor an outside
     * touch dismisses it; only the positive BirthInvalidListener button remains. Type 0 is a
     * future date, type 1 is an over-age child in the children manager, and type 2 is a rejected
     * child registration; any other type leaves the message unset.
     */
    public final void showBirthInvalidDialog(int type) {
        this.birthInvalidDialog = new CustomAlertDialog(this);
        this.birthInvalidDialog.cleanupDialog(false);
        this.birthInvalidDialog.setCanceledOnTouchOutside(false);
        this.birthInvalidDialog.setCancelable(false);
        this.birthInvalidDialog.setIcon(0);
        this.birthInvalidDialog.setTitle(R.string.hwid_europe_register_birthinvalid_title);
        if (type == 0) {
            this.birthInvalidDialog.setMessage(getString(R.string.hwid_europe_cloudSetting_choose_birthday_after_now));
        } else if (1 == type) {
            this.birthInvalidDialog.setMessage(getString(R.string.hwid_family_pay_child_warning2_zj, new Object[]{Integer.valueOf(this.childAge), BaseUtil.getBrandString(this)}));
        } else if (2 == type) {
            setChildNoticeMessage();
        }
        this.birthInvalidDialog.setButton(-1, getText(R.string.hwid_Europe_know_btn), new BirthInvalidListener(this));
        this.birthInvalidDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(this.birthInvalidDialog);
        DialogHelper.applyDialogStyle(this.birthInvalidDialog);
        BaseUtil.showDiaglogWithoutNaviBar(this.birthInvalidDialog);
    }

    /**
     * Relies on birthInvalidDialog already being created, which holds because
     * showBirthInvalidDialog is its only caller here. Unlike type 1, childAge is passed here as a
     * String.
     */
    public final void setChildNoticeMessage() {
        this.birthInvalidDialog.setMessage(getString(R.string.hwid_create_child_notice_new_zj, new Object[]{String.valueOf(this.childAge)}));
    }

    /**
     * Explicit intent to the parent login screen inside this application's package, carrying a
     * copy of the given extras plus the current child registration flag.
     */
    public final Intent createParentLoginIntent(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid.ui.common.login.ParentLoginActivity");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtras(bundle);
        intent.putExtra("mIsChildRegisterFromStartUp", this.childRegisterFromStartUp);
        return intent;
    }
}
