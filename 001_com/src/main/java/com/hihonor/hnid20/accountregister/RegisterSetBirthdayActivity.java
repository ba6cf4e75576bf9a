/*
 * Runs the account-registration screen where the user picks a birthday on a date picker, checks
 * the resulting age and then either forwards to the next register step or, in deep-link mode,
 * uploads the birthday. onCreate copies the launch extras into fields, then initResourceRefs wires
 * the views and may switch to the age-group flow, the presenter is created and initBirthdayPicker
 * seeds the picker, in that order. The today fields (yearNow, monthNow, dayNow) and mBirthday are
 * shared: every picker change rewrites mBirthday, and the next button runs validateBirthday then
 * startNextActivity, while the finish button runs checkBirthdayValid then an update request. A
 * broadcast receiver registered for the activity's lifetime reports home-key and recent-apps
 * presses while the screen is resumed.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdario.fido.asmapi.UpdateBirthdayPresenter;
import com.ixdario.fido.asmapi.RegisterIntents;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.BirthdayView;
import com.ixdario.fido.asmapi.UserInfoRequester;
import com.ixdario.fido.asmapi.BirthdayDialogHelper;
import com.ixdario.fido.asmapi.RegisterBirthdayPresenter;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.AgeUtil;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Implements BirthdayView, so callbacks such as setCurrentDate, onCloudTimeBack and the
 * progress-dialog methods arrive on this activity, and also receives picker changes through
 * onDateChanged.
 */
@NBSInstrumented
public class RegisterSetBirthdayActivity extends BaseActivity implements BirthdayView, HwDatePicker.OnDateChangedListener {
    private static final String TAG = "RegisterSetBirthdayActivity";
    /**
     * Compared with the result code, not a request code, in onActivityResult: a child activity
     * that returns this value makes this screen finish with RESULT_OK.
     */
    public static int REQUEST_CODE_CHILD_FLOW = 1001;
    /**
     * Request code used by startNextActivity in the children-manager flow; a RESULT_OK answer to
     * it makes onActivityResult pass the result on and finish.
     */
    public static int REQUEST_CODE_CHILD_RESULT = 1002;
    /**
     * Request code handed to UpdateBirthdayPresenter.updateUserInfo when the finish button uploads
     * the birthday.
     */
    public static int BIRTHDAY_UPDATE_CODE = 1006;
    /**
     * LEAP_DAY, FEBRUARY and BIRTHDAY_YEARS_BACK are read only by initDefaultDate, which seeds the
     * picker twenty years before today and shifts a February 29 to the 28th when needed.
     */
    public static int LEAP_DAY = 29;
    public static int FEBRUARY = 2;
    public static int BIRTHDAY_YEARS_BACK = 20;
    /**
     * Birthday string from the stored user info, set in initBirthdayPicker or in the fetchUserInfo
     * callback, and passed to BirthdayDialogHelper in the age-group check.
     */
    public String mBirthDateFromUser;

    /**
     * Created lazily the first time checkBirthdayValid runs in the age-group flow, then reused.
     */
    public BirthdayDialogHelper mBirthdayValidator;

    /**
     * Created and registered by startListen, unregistered and reset to null by stopListen from
     * onDestroy.
     */
    public HomeKeyListenerReceiver mHomeKeyReceiver = null;

    public HwTextView mNextButton = null;

    public HwButton mFinishButton = null;

    public HwImageView mBackImage = null;

    public HwTextView mBackButton = null;

    public HwTextView mBirthdayTextView = null;

    /**
     * Set when a deep-link account already carries an age group flag; it makes initBirthdayPicker
     * show the stored birthday and makes checkBirthdayValid defer to BirthdayDialogHelper.
     */
    public boolean mIsAgeGroupFlow = false;

    public HwTextView mRemindTextView = null;

    /**
     * Wraps the launch extras; it stays null only when onCreate finishes early, and
     * startNextActivity writes the chosen birthday into it before forwarding.
     */
    public SafeBundle mExtras = null;

    public TransInfo mTransInfo = null;

    /**
     * mSelectedYear, mSelectedMonth and mSelectedDay are copied from the picker on each accepted
     * validation; the month here is 1-based, unlike the picker's own 0-based month.
     */
    public int mSelectedYear = 0;

    public int mSelectedMonth = 0;

    public int mSelectedDay = 0;

    /**
     * Formatted picker value, rewritten on every picker change and every accepted validation; it
     * is both forwarded as "birthdaychoose" and uploaded by the finish button.
     */
    public String mBirthday = "";

    public boolean mIsDeepLink = false;

    /**
     * Filled from the memory cache in the deep-link path of initResourceRefs, in onActivityResult
     * after a login-level change, or in initBirthdayPicker; the finish button dereferences it.
     */
    public HnAccount mAccount = null;

    /**
     * Set in onCreate when the start-way extra maps to FromChildrenMgr; it reverses the age rule
     * in validateBirthday, so that only ages below the child age pass.
     */
    public boolean mIsFromChildrenMgr = false;

    /**
     * The 13 is replaced in onCreate by the cached site child age; validateBirthday and dialog
     * type 1 read this field.
     */
    public int mChildAge = 13;

    public int mAdultAge = 18;

    /**
     * Outcome of the last validation; both click listeners read it right after calling their
     * check.
     */
    public boolean mIsBirthdayValid = false;

    /**
     * Starts from the "mIsChildRegisterFromStartUp" extra, is recomputed by validateBirthday and
     * is forwarded to the next register step.
     */
    public boolean mIsChildRegister = false;

    /**
     * Copied from isOOBELogin() in onCreate; while true, an age below the child age is always
     * rejected in the normal flow.
     */
    public boolean mIsOobeLogin = false;

    /**
     * True while resumed and cleared one second after onPause unless onResume cancels the reset;
     * the home-key receiver reports only while it is true.
     */
    public boolean mIsResumed = false;

    /**
     * Carries the delayed reset posted in onPause; onResume clears every pending message on it.
     */
    private final Handler resetResumedHandler = new Handler();

    /**
     * Most recent dialog built by showBirthdayDialog; showChildAgeDialog writes into it, so it
     * must already exist when that method runs.
     */
    public CustomAlertDialog mAlertDialog;

    /**
     * Taken from the "isRegisterFromStartUp" extra; it is one of the conditions under which
     * validateBirthday allows a child registration.
     */
    public boolean mIsRegisterFromStartUp = false;

    /**
     * Country code from the extras; it decides the site id, the cached child age and which
     * register screen startNextActivity opens.
     */
    public String mCountryIsoCode;

    /**
     * Must be assigned before initBirthdayPicker, whose age-group branch calls requestCloudTime on
     * it.
     */
    public RegisterBirthdayPresenter mPresenter;

    /**
     * Derived from mCountryIsoCode in onCreate and returned by getSiteId.
     */
    public int mSiteId;

    /**
     * Written by onCloudTimeBack with the value it receives and passed as the last argument to
     * BirthdayDialogHelper.showBirthdayDialog.
     */
    public String mSiteDomain;

    /**
     * Looked up in initBirthdayPicker; until then it is null, which onDateChanged checks for.
     */
    public HwDatePicker mDatePicker;

    public String mTransId;

    public String mRequestTokenType;

    /**
     * Hidden in deep-link mode, where the finish button and back image take the place of the
     * next/back step controls.
     */
    public RelativeLayout mStepperLayout;

    @Override
    public void setCurrentDate(int year, int month, int day) {
        yearNow = year;
        monthNow = month;
        dayNow = day;
    }

    /**
     * The server's time, which the age check in checkBirthdayValid compares the birthday with.
     */
    @Override
    public void onCloudTimeBack(String cloudTime) {
        mSiteDomain = cloudTime;
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissRequestProgressDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public int getSiteId() {
        return mSiteId;
    }

    public final void initResourceRefs() {
        // Looks up the views, then chooses the mode: a deep link may redirect to another activity
        // or switch to the age-group flow before any listener is attached.
        mBirthdayTextView = (HwTextView) findViewById(R.id.birthday_textview);
        mNextButton = (HwTextView) findViewById(R.id.btn_next);
        mBackButton = (HwTextView) findViewById(R.id.btn_back);
        mRemindTextView = (HwTextView) findViewById(R.id.birthday_remind_content);
        mFinishButton = (HwButton) findViewById(R.id.btn_finish);
        mBackImage = (HwImageView) findViewById(R.id.back_iv);
        mStepperLayout = (RelativeLayout) findViewById(R.id.stepper_layout);
        // Deep-link mode shows the finish button and back image instead of the stepper and
        // branches on the cached account's state.
        if (mIsDeepLink) {
            mStepperLayout.setVisibility(View.GONE);
            mFinishButton.setVisibility(View.VISIBLE);
            mBackImage.setVisibility(View.VISIBLE);
            mAccount = HnIDMemCache.getInstance(this).getHnAccount();
            // Login level "0" starts ChangeLoginLevelActivity with request code 8225;
            // onActivityResult repeats the checks below once it returns RESULT_OK.
            if ("0".equals(mAccount.getLoginLevel())) {
                startChangeLoginLevel(false);
            } else if (mAccount.getIsRealName()) {
                Intent intent = new Intent();
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountdetail.RealNameActivity");
                intent.putExtra("deepLink", true);
                intent.putExtra("callingpackage", mCallingPackageName);
                intent.putExtra("requestTokenType", mCallingPackageName);
                startActivity(intent);
                finish();
            } else {
                String ageGroupFlag = mAccount.getAgeGroupFlag();
                // A non-empty flag other than "-1" means a birthday is already stored: dialog type
                // 4 is shown and the age-group flow is enabled, before initBirthdayPicker reads
                // the flag in onCreate.
                if (!TextUtils.isEmpty(ageGroupFlag) && !"-1".equals(ageGroupFlag)) {
                    mFinishButton.setText(getString(R.string.ql_btn_ok));
                    showBirthdayDialog(4);
                    mIsAgeGroupFlow = true;
                }
            }
        }
        mFinishButton.setOnClickListener(finishClickListener);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The spinner image is tinted only when HeadPicUtil.alwaysAllowed() returns true.
        if (HeadPicUtil.alwaysAllowed()) {
            HeadPicUtil.setTintedImage(this, (HwImageView) findViewById(R.id.spinner_img),
                    R.drawable.ic_finger_login_activity_spinner, R.color.magic_color_primary);
        }
        mNextButton.setOnClickListener(nextClickListener);
        mBackButton.setOnClickListener(backClickListener);
        mNextButton.setEnabled(true);
        // The children-manager flow keeps whatever today fields are already set; otherwise today
        // is read here, converting Calendar's 0-based month, so March gives 2 + 1 = 3.
        if (mIsFromChildrenMgr) {
            mRemindTextView.setText(R.string.hnid_family_pay_child_service);
        } else {
            mRemindTextView.setText(R.string.hnid_register_set_birthday_tips);
            final Calendar cal = BaseUtil.getCalendarNow();
            yearNow = cal.get(Calendar.YEAR);
            monthNow = cal.get(Calendar.MONTH) + 1;
            dayNow = cal.get(Calendar.DAY_OF_MONTH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 8999 or any of the listed result codes closes this screen and passes the same
        // result code to the caller.
        if ((RESULT_OK == resultCode && REQUEST_CODE_CHILD_RESULT == requestCode)
                || 8999 == requestCode
                || 9993 == resultCode
                || 9995 == resultCode
                || resultCode == 9989
                || resultCode == 9994
                || resultCode == 9988
                || resultCode == 999
        ) {
            setResult(resultCode);
            finish();
        } else if (requestCode == 8225 && RESULT_OK == resultCode) {
            mAccount = HnIDMemCache.getInstance(this).getHnAccount();
            if (mAccount.getIsRealName()) {
                Intent realNameIntent = new Intent();
                realNameIntent.setPackage(HnAccountConstants.HNID_APPID);
                realNameIntent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountdetail.RealNameActivity");
                realNameIntent.putExtra("deepLink", true);
                realNameIntent.putExtra("callingpackage", mCallingPackageName);
                realNameIntent.putExtra("requestTokenType", mCallingPackageName);
                startActivity(realNameIntent);
                finish();
            } else {
                String ageGroupFlag = mAccount.getAgeGroupFlag();
                if (!TextUtils.isEmpty(ageGroupFlag) && !"-1".equals(ageGroupFlag)) {
                    mFinishButton.setText(getString(R.string.ql_btn_ok));
                    showBirthdayDialog(4);
                    mIsAgeGroupFlow = true;
                    // The picker was seeded with a default date during onCreate, so it is seeded
                    // again now that the age-group flow has been switched on.
                    initBirthdayPicker();
                }
            }
        } else if (REQUEST_CODE_CHILD_FLOW == resultCode) {
            setResult(RESULT_OK);
            finish();
        } else if (9999 == resultCode) {
            LogX.i(TAG, "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode,
                    true);
            setResult(resultCode, intent);
            finish();
        }
    }

    /**
     * Validation used by the finish button. In the age-group flow only the result of the age check
     * decides, and a non-zero result rejects. Otherwise a future date or an age under the site
     * child age rejects with a dialog.
     */
    public final void checkBirthdayValid() {
        // The picker's month is 0-based, so one is added to match the 1-based monthNow; the age
        // helpers receive the year difference together with both month/day pairs.
        int userPickerYear = mDatePicker.getYear();
        int userPickerMonth = mDatePicker.getMonth() + 1;
        int userPickerDay = mDatePicker.getDayOfMonth();
        int age = AgeUtil.getMyAge(yearNow - userPickerYear,
                monthNow, dayNow, userPickerMonth, userPickerDay);
        int ageNow = AgeUtil.getMyAgeNow(yearNow - userPickerYear,
                monthNow, dayNow, userPickerMonth, userPickerDay);
        // Cleared first, so every early return leaves the birthday rejected; the finish button
        // reads this flag after the call.
        mIsBirthdayValid = false;
        if (mIsAgeGroupFlow) {
            if (null == mBirthdayValidator) {
                mBirthdayValidator = new BirthdayDialogHelper();
            }
            // The helper receives the picker, the stored birthday and the value from
            // onCloudTimeBack; a return of 0 accepts the date, and any other value stops here.
            int checkResult = mBirthdayValidator.showBirthdayDialog(this, mDatePicker, mBirthDateFromUser, mSiteDomain);
            if (0 != checkResult) {
                LogX.i(TAG, " checkValid:" + checkResult, true);
                return;
            }
            LogX.i(TAG, " checkValid:" + checkResult, true);
        } else {
            // A negative ageNow is handled as a birthday after today and shows dialog type 0.
            if (ageNow < 0) {
                showBirthdayDialog(0);
                return;
            }
            // This branch reads the child age live from SiteCountryUtils rather than from the
            // cached mChildAge.
            if (age < SiteCountryUtils.getInstance(getApplicationContext()).getChildAge()) {
                LogX.i(TAG, "reject child register", true);
                showBirthdayDialog(2);
                return;
            }
        }
        // Reached only on acceptance: the picked values and the formatted date are stored for the
        // upload.
        mIsBirthdayValid = true;
        mSelectedYear = userPickerYear;
        mSelectedMonth = userPickerMonth;
        mSelectedDay = userPickerDay;
        mBirthday = HeadPicUtil.formatDatePickerValue(mDatePicker);
    }

    /**
     * Asks the cloud for the user info when the memory cache has none. With no account or an empty
     * user id it returns at once, and then nothing seeds the picker or fills mBirthday.
     */
    public final void fetchUserInfo() {
        LogX.i(TAG, "executeGetUserInfo", true);
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        if (null == account || TextUtils.isEmpty(account.getUserIdByAccount())) {
            return;
        }

        // The request is asynchronous. mBirthDateFromUser is stored for the age check in
        // checkBirthdayValid.
        UserInfoRequester.requestUserInfoWithFlag(this, account.getUserIdByAccount(), "1111001000", new CloudRequestHandler() {
            @Override
            public void onFinish(Bundle bundle) {
                LogX.i(TAG, "executeGetUserInfo onFinish", true);
                // A null bundle leaves the picker unseeded; a bundle without "userInfo" is not
                // checked for.
                if (null != bundle) {
                    UserInfo userInfo = bundle.getParcelable("userInfo");
                    String birthDate = userInfo.getBirthDate();
                    mBirthDateFromUser = birthDate;
                    Date date = HeadPicUtil.parseBirthday(birthDate);
                    // Date.getYear() counts from 1900, so a value of 90 becomes 1990, while
                    // getMonth() is already 0-based, as the picker expects.
                    mDatePicker.init(date.getYear() + 1900, date.getMonth(), date.getDate(),
                            RegisterSetBirthdayActivity.this);
                    mBirthday = HeadPicUtil.formatDatePickerValue(mDatePicker);
                    mBirthdayTextView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), mBirthday));
                }
            }

            @Override
            public void onError(ErrorStatus error) {
                LogX.e(TAG, "executeGetUserInfo onError", true);
                // On error the picker falls back to the same defaults used by initBirthdayPicker
                // outside the age-group flow.
                if (!mIsFromChildrenMgr) {
                    initDefaultDate();
                } else {
                    mDatePicker.init(yearNow, monthNow - 1, dayNow, RegisterSetBirthdayActivity.this);
                }
                mBirthday = HeadPicUtil.formatDatePickerValue(mDatePicker);
                mBirthdayTextView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), mBirthday));
            }
        }, true);
    }

    /**
     * Seeds the picker in one of three ways: with the stored birthday in the age-group flow, with
     * today in the children-manager flow, or otherwise with a date twenty years back.
     */
    public final void initBirthdayPicker() {
        mDatePicker = (HwDatePicker) findViewById(R.id.datePicker);
        if (mIsAgeGroupFlow) {
            if (null == mAccount) {
                mAccount = HnIDMemCache.getInstance(this).getHnAccount();
            }
            // An account without a site domain sends an empty string.
            mPresenter.requestCloudTime(mSiteId, mAccount != null ? mAccount.getSiteDomain() : "");

            // The cached user info is preferred; without it the fetch runs asynchronously and this
            // method returns early, so its callback sets mBirthday and the text.
            UserInfo userInfo = HnIDMemCache.getInstance(this).getUserInfo();
            if (null == userInfo) {
                fetchUserInfo();
                return;
            }
            String birthDate = userInfo.getBirthDate();
            mBirthDateFromUser = birthDate;
            Date date = HeadPicUtil.parseBirthday(birthDate);
            mDatePicker.init(date.getYear() + 1900, date.getMonth(), date.getDate(),
                    this);
        } else if (!mIsFromChildrenMgr) {
            initDefaultDate();
        } else {
            // The picker takes a 0-based month, hence monthNow minus one.
            mDatePicker.init(yearNow, monthNow - 1, dayNow, this);
        }
        // Shows the seeded date right away, so the length check in the click listeners can pass
        // without any user change.
        mBirthday = HeadPicUtil.formatDatePickerValue(mDatePicker);
        mBirthdayTextView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), mBirthday));
    }

    /**
     * Builds and starts the next register step from the launch extras, using the birthday stored
     * by validateBirthday.
     */
    public final void startNextActivity() {
        Intent intent;
        int startActivityWayValue;
        int requestValue;
        String thirdEmailAddress;
        int thirdAccountCheckResult;
        LogX.i(TAG, "enter register isFromChildrenMgr: " + mIsFromChildrenMgr, true);
        if (mExtras != null) {
            startActivityWayValue = mExtras.getInt("startactivitywayvalue");
            String signInIntentFlag = mExtras.getString("bundle_register_flag");
            Boolean isFromSignIn = mExtras.getBoolean("bundle_login_flag");
            Boolean isPhoneRegiste = mExtras.getBoolean("onlyRegisterPhone");
            String requestTokenType = mExtras.getString("requestTokenType");
            String topActivity = mExtras.getString("topActivity");
            // These entries are written before either branch below, so the password step and the
            // copied bundle both carry the chosen birthday and the "enterAgree" value of "1".
            mExtras.putString("birthdaychoose", mBirthday);
            mExtras.putString("enterAgree", "1");
            mExtras.putBoolean("isEmotionIntroduce", isOOBELogin());
            // Used as the request code of the next step; it is 0 when the extra is absent.
            requestValue = mExtras.getInt("requestValue", 0);
            // The sign-in flag "2", or a sign-in start on a non-overseas build, hands the extras
            // to the password step and skips the register-type logic.
            if ("2".equalsIgnoreCase(signInIntentFlag) || (!Features.isOverSeaVersion() && isFromSignIn)) {
                BaseUtil.printBundle("Register set birthday", mExtras.getBundle());
                startActivityForResult(RegisterIntents.newSetPasswordIntent(mExtras.getBundle()), requestValue);
                return;
            }
            // The copy is taken after the puts above and becomes the extras of every intent built
            // below.
            final Bundle bundle = new Bundle();
            bundle.putAll(mExtras.getBundle());

            LogX.i(TAG, "startActivityWayValue:" + startActivityWayValue, true);
            LogX.i(TAG, "requestValue:" + requestValue, true);
            LogX.i(TAG, "onlyRegisterPhone:" + isPhoneRegiste, true);
            thirdEmailAddress = mExtras.getString("third_eamil_address", "");
            thirdAccountCheckResult = mExtras.getInt("third_account_status", 0);
            int emailReg = SiteCountryDataManager.getInstance().
                    getGuideDisplayByCountryISOCode(mCountryIsoCode);
            boolean hasRegPhoneCountry = !SiteCountryDataManager.getInstance().
                    getRegPhoneNumberCountryListBySiteID(mSiteId, mCountryIsoCode, mIsFromChildrenMgr).isEmpty();
            // phoneReg is 1 only when the country allows binding a phone and the site has at least
            // one phone-register country; otherwise it is 0.
            final int phoneReg = SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(mCountryIsoCode)
                    && hasRegPhoneCountry ? 1 : 0;
            // Both email and phone registration must be available, and the screen must not be
            // holding a checked third-party email (an address plus status 1). For example emailReg
            // 1, phoneReg 1 and an empty address enter this branch.
            if (emailReg > 0 && 0 != phoneReg
                    && (TextUtils.isEmpty(thirdEmailAddress)
                    || thirdAccountCheckResult != 1)) {
                if (SiteCountryDataManager.getInstance().isInChina(this.mCountryIsoCode)) {
                    // startActivityWayValue indexes StartActivityWay.values() directly, so the
                    // extra must hold a valid ordinal at this point.
                    intent = AccountIntentFactory2.getPhoneRegisterIntent(this, HnAccountConstants.StartActivityWay.values()[startActivityWayValue],
                            true, requestTokenType, topActivity, new SafeBundle(bundle),
                            mIsFromChildrenMgr);
                    // The REGISTER_DATA of the launching intent is reused when present; otherwise
                    // it is rebuilt from the extras.
                    RegisterData registerData = getIntent().getParcelableExtra("REGISTER_DATA");
                    if (registerData == null) {
                        registerData = RegisterData.createFromBundle(mExtras);
                    }
                    intent.putExtra("REGISTER_DATA", registerData);
                    intent.putExtra("mIsChildRegisterFromStartUp", mIsChildRegister);
                } else {
                    // Outside the isInChina case the user chooses the register type on
                    // ChooseRegisterTypeActivity.
                    intent = new Intent();
                    intent.setClass(this, ChooseRegisterTypeActivity.class);
                    intent.setPackage(HnAccountConstants.HNID_APPID);
                    intent.putExtras(bundle);
                    intent.putExtra("mIsChildRegisterFromStartUp", mIsChildRegister);
                }
            } else {
                intent = AccountIntentFactory2.getRegisterIntent(RegisterSetBirthdayActivity.this,
                        HnAccountConstants.StartActivityWay.values()[startActivityWayValue],
                        true, requestTokenType, topActivity, new SafeBundle(bundle), mIsChildRegister);
            }

            // Children-manager starts use REQUEST_CODE_CHILD_RESULT so onActivityResult can
            // recognise the answer; other starts forward the caller's requestValue.
            if (mIsFromChildrenMgr) {
                startActivityForResult(intent, REQUEST_CODE_CHILD_RESULT);
            } else {
                startActivityForResult(intent, requestValue);
            }

        } else {
            LogX.e(TAG, "mSafeBundle is null!", true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is reported after super.onBackPressed() has already started closing the
        // screen.
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_BACK_KEY", mTransId, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType), true, RegisterSetBirthdayActivity.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Stored once so the home-key receiver can pass it without calling isOOBELogin() again.
        if (isOOBELogin()) {
            mIsOobeLogin = true;
        }

        setAcctionBarHide();
        final Intent intent = getIntent();
        // Without an intent or extras the screen has nothing to work with, so it finishes at once
        // while still closing the instrumentation span.
        if (null == intent) {
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle localBundle = intent.getExtras();
        if (null == localBundle) {
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mExtras = new SafeBundle(localBundle);
        mIsDeepLink = mExtras.getBoolean("deepLink", false);
        mCountryIsoCode = mExtras.getString("countryIsoCode");
        mTransId = mExtras.getString("transID");
        mRequestTokenType = mExtras.getString("requestTokenType");
        mCallingPackageName = mExtras.getString("callingpackage");
        // The site-country info is cached before getCachedChildAge reads it.
        SiteCountryUtils siteCoutryUtils = SiteCountryUtils.getInstance(this);
        siteCoutryUtils.saveCachedSiteCountryInfo(mCountryIsoCode);
        mSiteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(mCountryIsoCode);
        mChildAge = siteCoutryUtils.getCachedChildAge();
        mTransInfo = (TransInfo) mExtras.getSerializable("transinfo");
        mIsChildRegister = mExtras.getBoolean("mIsChildRegisterFromStartUp");
        mIsRegisterFromStartUp = mExtras.getBoolean("isRegisterFromStartUp");
        int startwayindex = mExtras.getInt("startactivitywayvalue");
        // The index is range-checked before values() is indexed, so a bad extra only leaves
        // mIsFromChildrenMgr false.
        if (startwayindex >= 0 && startwayindex < HnAccountConstants.StartActivityWay.values().length
                && HnAccountConstants.StartActivityWay.FromChildrenMgr
                == HnAccountConstants.StartActivityWay.values()[startwayindex]) {
            mIsFromChildrenMgr = true;
        }
        // When PropertyUtils.isHwROM() is false and the theme is dark, the device default theme is
        // applied before setContentView so the layout is inflated with it.
        if (!PropertyUtils.isHwROM()) {
            if (ThemeUtils2.isDarkColorTheme(this)) {
                LogX.i(TAG, "It not honor rom , and it is dark theme", true);
                setTheme(android.R.style.Theme_DeviceDefault);
            } else {
                LogX.i(TAG, "It not honor rom , and it is not dark theme", true);
            }
        }
        DialogHelper2.enableActivityCutoutMode(this);
        setContentView(R.layout.hnid_layout_register_set_birthday);
        // Order matters here. initResourceRefs may set mIsAgeGroupFlow and the current-date fields
        // that initBirthdayPicker reads. The presenter must exist before initBirthdayPicker,
        // because the age-group branch calls mPresenter.requestCloudTime.
        initResourceRefs();
        mPresenter = new RegisterBirthdayPresenter(this, this);
        mPresenter.sendCloudTimeRequest();
        initBirthdayPicker();
        // The receiver registered here is released by stopListen in onDestroy.
        startListen();

        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_BIRTHDAY_ACTIVITY", mTransId, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType), true, RegisterSetBirthdayActivity.class.getSimpleName());
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDateChanged(HwDatePicker picker, int year, int monthOfYear, int dayOfMonth, GregorianCalendar calendar) {
        // Picker callbacks can only be served once initBirthdayPicker has assigned the field.
        if (null == mDatePicker) {
            return;
        }
        // Re-initialising with the new values keeps the listener attached, and mBirthday and its
        // label follow every change.
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        mBirthday = HeadPicUtil.formatDatePickerValue(mDatePicker);
        mBirthdayTextView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), mBirthday));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        stopListen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is reset one second after pausing, and onResume removes this runnable, so a
        // pause followed quickly by a resume keeps mIsResumed true, and a home-key broadcast that
        // arrives just after pausing is still reported.
        resetResumedHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                mIsResumed = false;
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Removes any pending reset posted by onPause before marking the screen resumed.
        resetResumedHandler.removeCallbacksAndMessages(null);
        mIsResumed = true;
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
        super.onStop();
    }

    @Override
    public void showProgressDialog() {
        super.showRequestProgressDialog(null);
    }

    /**
     * An existing receiver is reused; it listens for ACTION_CLOSE_SYSTEM_DIALOGS, whose "reason"
     * extra tells home key and recent apps apart.
     */
    public final void startListen() {
        if (mHomeKeyReceiver == null) {
            mHomeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, mHomeKeyReceiver, intentFilter);
    }

    public final void stopListen() {
        // Reset to null so that a second call does nothing.
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. Type 0 is a future birthday, 1 the
     * children-manager age limit, 2 the child-age notice, and 3 and 4 say a birthday is already
     * set; any other type shows no message.
     */
    public final void showBirthdayDialog(int type) {
        mAlertDialog = new CustomAlertDialog(RegisterSetBirthdayActivity.this);
        mAlertDialog.cleanupDialog(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.setIcon(0);
        // Deep-link screens show the message without the invalid-birthday title.
        if (!mIsDeepLink) {
            mAlertDialog.setTitle(R.string.hnid_europe_register_birthinvalid_title);
        }
        if (type == 0) {
            mAlertDialog.setMessage(getString(R.string.hnid_europe_cloudSetting_choose_birthday_after_now));
        } else if (1 == type) {
            mAlertDialog.setMessage(getString(R.string.hnid_family_pay_child_warning2_zj, mChildAge, BaseUtil.getBrandString(RegisterSetBirthdayActivity.this)));
        } else if (2 == type) {
            // showChildAgeDialog writes its message into mAlertDialog, which has already been
            // created above.
            showChildAgeDialog();
        } else if (4 == type) {
            mAlertDialog.setMessage(getString(R.string.has_set_birthday_tip1));
        } else if (3 == type) {
            mAlertDialog.setMessage(getString(R.string.has_set_birthday_tip2));
        }
        mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getText(R.string.hnid_Europe_know_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping the button cleans up the dialog and reports the acknowledgement.
                        mAlertDialog.cleanupDialog(true);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_WARNING_DIALOG_I_KNOW", mTransId, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType), true, RegisterSetBirthdayActivity.class.getSimpleName());
                    }
                });
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Registered with the base activity as a managed dialog, then shown without the navigation
        // bar.
        this.addManagedDialog(mAlertDialog);
        DialogHelper2.enableDialogCutoutMode(mAlertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(mAlertDialog);
    }

    public final void showChildAgeDialog() {
        // The child age is read live from SiteCountryUtils and formatted as a string argument.
        int childAge = SiteCountryUtils.getInstance(getApplicationContext()).getChildAge();
        mAlertDialog.setMessage(getString(R.string.hnid_create_child_notice_new_zj,
                String.valueOf(childAge)));
    }

    /**
     * The next button runs its checks in order: the label length, then validateBirthday (which may
     * show a dialog), then the network, and only then startNextActivity.
     */
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The check reads the label text, not the picker, so it passes only once a birthday
            // has been shown.
            if (!AgeUtil.checkBirthdayLength(mBirthdayTextView.getText())) {
                LogX.i(TAG, "the mBirthdayTextView is not long enough", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            validateBirthday();
            if (!mIsBirthdayValid) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!BaseUtil.networkIsAvaiable(RegisterSetBirthdayActivity.this)) {
                LogX.i(TAG, "network unavaiable", true);
                AlertDialog.Builder dialog = DialogHelper2.createNoNetworkDialog(RegisterSetBirthdayActivity.this, getString(R.string.CS_network_connect_error), false);
                // When createNoNetworkDialog returns null, the click continues to
                // startNextActivity.
                if (null != dialog) {
                    RegisterSetBirthdayActivity.this.addManagedDialog(DialogHelper2.showDialogSafely(dialog));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            startNextActivity();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_NEXT_STEP", mTransId, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType), true, RegisterSetBirthdayActivity.class.getSimpleName());
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * The finish button validates through checkBirthdayValid, then checks the network, then sends
     * a level-"0" account to raise its login level; the upload runs only if the birthday was
     * accepted.
     */
    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (!AgeUtil.checkBirthdayLength(mBirthdayTextView.getText())) {
                LogX.i(TAG, "the mBirthdayTextView is not long enough", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            checkBirthdayValid();
            if (!BaseUtil.networkIsAvaiable(RegisterSetBirthdayActivity.this)) {
                LogX.i(TAG, "network unavaiable", true);
                AlertDialog.Builder dialog = DialogHelper2.createNoNetworkDialog(RegisterSetBirthdayActivity.this, getString(R.string.CS_network_connect_error), false);
                if (null != dialog) {
                    RegisterSetBirthdayActivity.this.addManagedDialog(DialogHelper2.showDialogSafely(dialog));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            // mAccount is expected to be set here, as it is in the deep-link path of
            // initResourceRefs.
            if ("0".equals(mAccount.getLoginLevel())) {
                startChangeLoginLevel(false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (mIsBirthdayValid) {
                UserInfo userInfo = new UserInfo();
                userInfo.setBirthDate(mBirthday);
                // A new presenter is created on each click and sends only the birth date with
                // BIRTHDAY_UPDATE_CODE.
                new UpdateBirthdayPresenter(RegisterSetBirthdayActivity.this).updateUserInfo(userInfo, BIRTHDAY_UPDATE_CODE);
            }
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_NEXT_STEP", mTransId, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType), true, RegisterSetBirthdayActivity.class.getSimpleName());
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Sets mIsBirthdayValid and mIsChildRegister in every branch and stores the picked date only
     * when it is accepted.
     */
    public final void validateBirthday() {
        int userPickerYear = mDatePicker.getYear();
        int userPickerMonth = mDatePicker.getMonth() + 1;
        int userPickerDay = mDatePicker.getDayOfMonth();
        int age = AgeUtil.getMyAge(yearNow - userPickerYear,
                monthNow, dayNow, userPickerMonth, userPickerDay);
        int ageNow = AgeUtil.getMyAgeNow(yearNow - userPickerYear,
                monthNow, dayNow, userPickerMonth, userPickerDay);
        if (ageNow < 0) {
            mIsBirthdayValid = false;
            showBirthdayDialog(0);
            mIsChildRegister = false;
        } else if (mIsFromChildrenMgr && age >= mChildAge) {
            mIsBirthdayValid = false;
            showBirthdayDialog(1);
            mIsChildRegister = false;
        } else if (!mIsFromChildrenMgr && age < mChildAge) {
            // A child may register from the normal flow only outside OOBE, when started from
            // start-up, and when PropertyUtils.isTwRomAndSimcard() is false.
            if (!mIsOobeLogin && mIsRegisterFromStartUp
                    && !PropertyUtils.isTwRomAndSimcard()) {
                LogX.i(TAG, "Allow child register", true);
                mIsChildRegister = true;
                mIsBirthdayValid = true;
                mSelectedYear = userPickerYear;
                mSelectedMonth = userPickerMonth;
                mSelectedDay = userPickerDay;
                mBirthday = HeadPicUtil.formatDatePickerValue(mDatePicker);
            } else {
                LogX.i(TAG, "reject child register", true);
                mIsBirthdayValid = false;
                showBirthdayDialog(2);
                mIsChildRegister = false;
            }
        } else {
            if (age < mChildAge) {
                mIsChildRegister = true;
            } else {
                mIsChildRegister = false;
            }
            mIsBirthdayValid = true;
            mSelectedYear = userPickerYear;
            mSelectedMonth = userPickerMonth;
            mSelectedDay = userPickerDay;
            mBirthday = HeadPicUtil.formatDatePickerValue(mDatePicker);
        }
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Reports the event, then finishes without setting a result.
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_BACK_STEP", mTransId, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType), true, RegisterSetBirthdayActivity.class.getSimpleName());
            RegisterSetBirthdayActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public final void initDefaultDate() {
        // The birthday defaults to twenty years before today; on February 29 it moves to the 28th
        // if that earlier year is not a leap year, which can only happen when the century rule
        // applies.
        if (AgeUtil.isLeapYear(yearNow) && !AgeUtil.isLeapYear(yearNow - BIRTHDAY_YEARS_BACK)
                && monthNow == FEBRUARY && dayNow == LEAP_DAY) {
            LogX.i(TAG, "current year is leap year but  20 years ago is not", true);
            mDatePicker.init(yearNow - BIRTHDAY_YEARS_BACK, monthNow - 1, dayNow - 1, this);
        } else {
            mDatePicker.init(yearNow - BIRTHDAY_YEARS_BACK, monthNow - 1, dayNow, this);
        }
    }

    /**
     * listen for the home key press
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {

            String action;
            String reason = null;
            if (null == intent) {
                LogX.i(TAG, "intent is null", true);
            } else {
                action = intent.getAction();
                LogX.i(TAG, "onReceive: action: " + action, true);
                if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    // A failure while reading the extra is logged by class name only and leaves
                    // reason null, which matches neither branch.
                    try {
                        reason = intent.getStringExtra("reason");
                    } catch (Exception e) {
                        LogX.e(TAG, e.getClass().getSimpleName(), true);
                    }
                    LogX.i(TAG, "reason: " + reason, true);
                    if ("homekey".equals(reason)) {
                        LogX.i(TAG, "homekey", true);
                        // Presses are reported only while the screen is resumed or within a second
                        // of pausing.
                        if (mIsResumed) {
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_HOME_KEY", mTransId, AnaHelper.getScenceDes(mIsOobeLogin, mRequestTokenType), true, RegisterSetBirthdayActivity.class.getSimpleName());
                        }
                    } else if ("recentapps".equals(reason)) {
                        LogX.i(TAG, "long press home key or activity switch", true);
                        if (mIsResumed) {
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_BIRTHDAY_MULTIWINDOW_KEY", mTransId, AnaHelper.getScenceDes(mIsOobeLogin, mRequestTokenType), true, RegisterSetBirthdayActivity.class.getSimpleName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts ChangeLoginLevelActivity with request code 8225, whose RESULT_OK is handled in
     * onActivityResult; both callers pass false for showExitBtn.
     */
    public final void startChangeLoginLevel(boolean showExitBtn) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.ui.common.login.ChangeLoginLevelActivity");
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        intent.putExtra("showExitBtn", showExitBtn);
        intent.putExtra("deepLink", true);
        startActivityForResult(intent, 8225);
    }
}
