/*
 * Lets the user choose phone or email registration, as an adult or a child, and opens the matching
 * next screen with the RegisterData and site id. `onCreate` reads the launch extras and then
 * builds the views before `initButtonStyle`, `setClickListeners` and `updateRegisterOptions` run,
 * since all three use those views. Some result codes from the next screen are passed back to this
 * activity's caller, and then this screen closes. Analytics events for entry, clicks, back, home
 * key and recent-apps key share one map, and the key events are reported only while the resumed
 * flag, kept by onResume, onPause and a delayed check, is true.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import shared.base.ui.widget.helper.DialogHelper;
import shared.base.ui.widget.helper.ButtonStyler;
import shared.base.account.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.HashMap;
import java.util.Map;

public class ChooseRegisterTypeActivity extends Base20Activity implements ConfigurationChangeCallback {

    private static final String TAG = "ChooseRegisterType";

    /**
     * Used as the request code for both the phone and the email screen; `onActivityResult` tells
     * results apart only by result code, plus the 8999 case.
     */
    public static int requestCode = 1002;

    public boolean isChildRegister = false;

    public TextView titleText;

    public TextView selectRegistTypeTips;

    public Button registerWithPhoneBtn;

    public TextView registerWithPhoneLink;

    public Button registerWithEmailBtn;

    public TextView registerWithEmailLink;

    public TextView btnBack;

    public LinearLayout registerDefaultPhone;

    public LinearLayout registerDefaultEmail;

    public TextView safePhoneTips;

    public boolean fromChildrenMgr;

    public String topActivity;

    public int startActivityWay;

    public String mRequestTokenType;

    /**
     * Set in `onCreate`; the click listeners and `updateRegisterOptions` read it, so they work
     * only after `onCreate` has set it.
     */
    public SafeBundle extrasWrapper;

    public RegisterData registerData;

    /**
     * True while this screen is in the foreground; set false only if one second passes after
     * onPause with no onResume in between.
     */
    public boolean resumed = false;

    /**
     * Counts onResume calls so that a delayed pause check can tell whether the activity resumed
     * again.
     */
    private int resumeCount = 0;

    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * Shared by every event report from this screen: it holds the "Activity" entry and, when
     * needed, an "errcode" entry.
     */
    public HashMap<String, String> mHiAnalyticsMap = new HashMap<>();

    /**
     * A child registration goes to ChildAgeActivity with no site id; an adult one goes to
     * RegisterActivity with the register flag, phone account type and the site id taken from the
     * launch extras.
     */
    public View.OnClickListener phoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HiAnalyticsUtil.getInstance()
                    .onEventReport(
                            "HWID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_MOBILE_REGISTRATION_TEXT_LINK",
                            registerData.transId,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    registerData.requestTokenType), true, getHiAnalyticsMap(0));
            Intent intent = new Intent();
            intent.putExtra(AccountCenterConstants.KEY_IS_CHILD_REGISTER, isChildRegister);
            if (isChildRegister) {
                intent.setClass(ChooseRegisterTypeActivity.this, ChildAgeActivity.class);
            } else {
                intent.setClass(ChooseRegisterTypeActivity.this, RegisterActivity.class);
                intent.putExtra(HwAccountConstants.EXTRA_FLAGS, HwAccountConstants.FLAG_REGISTER);
                intent.putExtra(HwAccountConstants.EXTRA_ACCOUNT_TYPE, AccountType.PHONE_TYPE);
                intent.putExtra(HwAccountConstants.EXTRA_SITE_ID, extrasWrapper.getInt(HwAccountConstants.EXTRA_SITE_ID));
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("REGISTER_DATA", registerData);
            startActivityForResult(intent, requestCode);
        }
    };

    /**
     * A child registration also forwards the birth value and its state flag, with false as the
     * default; the site id is forwarded in both cases.
     */
    public View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HiAnalyticsUtil.getInstance()
                    .onEventReport(
                            "HWID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_EMAIL_REGISTRATION_TEXT_LINK",
                            registerData.transId,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    registerData.requestTokenType), true, getHiAnalyticsMap(0));
            Intent intent = new Intent();
            intent.putExtra(AccountCenterConstants.KEY_IS_CHILD_REGISTER, isChildRegister);
            if (isChildRegister) {
                intent.setClass(ChooseRegisterTypeActivity.this, ChildEmailRegisterActivity.class);
                intent.putExtra(ChildEmailRegisterActivity.EXTRA_BIRTH, extrasWrapper.getString(ChildEmailRegisterActivity.EXTRA_BIRTH));
                intent.putExtra(ChildEmailRegisterActivity.EXTRA_BIRTH_STATE, extrasWrapper.getBoolean(ChildEmailRegisterActivity.EXTRA_BIRTH_STATE, false));
            } else {
                intent.setClass(ChooseRegisterTypeActivity.this, EmailRegisterActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("REGISTER_DATA", registerData);
            intent.putExtra(HwAccountConstants.EXTRA_SITE_ID, extrasWrapper.getInt(HwAccountConstants.EXTRA_SITE_ID));
            startActivityForResult(intent, requestCode);
        }
    };

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, "onClick back bt", true);
            ChooseRegisterTypeActivity.this.onBackPressed();
        }
    };

    /**
     * The phone button and phone link share one listener, as do the email button and email link,
     * so both controls start the same flow.
     */
    public final void setClickListeners() {
        btnBack.setOnClickListener(backClickListener);
        registerWithPhoneBtn.setOnClickListener(phoneClickListener);
        registerWithEmailBtn.setOnClickListener(emailClickListener);
        registerWithPhoneLink.setOnClickListener(phoneClickListener);
        registerWithEmailLink.setOnClickListener(emailClickListener);
    }

    public final void initButtonStyle() {
        ButtonStyler.applyStyle(this, registerWithPhoneBtn);
        ButtonStyler.applyStyle(this, registerWithEmailBtn);
    }

    /**
     * The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra, which the receiver reads
     * to tell a home key press from a recent-apps press.
     */
    public final void registerHomeKeyReceiver() {
        if (null == homeKeyReceiver) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);
    }

    /**
     * Setting the field to null makes a second call do nothing.
     */
    public final void unregisterHomeKeyReceiver() {
        if (null != homeKeyReceiver) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * Button styles are applied again after a configuration change because they may depend on the
     * new configuration.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
        initButtonStyle();
    }

    /**
     * Changes and returns the shared map: 0 removes any "errcode" entry, while for example 5
     * stores "errcode" as "5", which stays until a later call passes 0.
     */
    public Map<String, String> getHiAnalyticsMap(int errorCode) {
        if (0 == errorCode && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (0 != errorCode) {
            mHiAnalyticsMap.put("errcode", "" + errorCode);
        }

        return mHiAnalyticsMap;
    }

    public final void initHiAnalyticMap() {
        mHiAnalyticsMap.put("Activity", ChooseRegisterTypeActivity.class.getSimpleName());
    }

    /**
     * Child registration uses fixed child title and tip strings; otherwise the tip is formatted
     * with the brand-name string and the title comes from BaseUtil.
     */
    public final void initView() {
        setContentView(R.layout.hwid_layout_choose_register_type);
        titleText = (TextView) findViewById(R.id.textView4);
        selectRegistTypeTips = (TextView) findViewById(R.id.select_regist_type_tips);
        registerWithPhoneBtn = (Button) findViewById(R.id.register_with_phone_btn);
        registerWithEmailBtn = (Button) findViewById(R.id.register_with_email_btn);
        registerWithPhoneLink = (TextView) findViewById(R.id.register_with_phone_link);
        registerWithEmailLink = (TextView) findViewById(R.id.register_with_email_link);
        btnBack = (TextView) findViewById(R.id.btn_back);
        registerDefaultPhone = (LinearLayout) findViewById(R.id.register_default_phone);
        registerDefaultEmail = (LinearLayout) findViewById(R.id.register_default_email);
        safePhoneTips = (TextView) findViewById(R.id.safe_phone_tips);

        if (isChildRegister) {
            selectRegistTypeTips.setText(R.string.hwid_string_choose_child_account_type_tips);
            titleText.setText(R.string.hwid_string_choose_child_account_type_title);
        } else {
            String registerTypeTips = getString(R.string.hwid_register_type_tips_zj,
                    getString(R.string.hwid_honor_brand_name));
            selectRegistTypeTips.setText(registerTypeTips);
            titleText.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }
    }

    /**
     * The parameter hides the static requestCode field. The codes 9993, 9989, 9988 and 999, or
     * RESULT_OK for request 8999, are passed on without data, while 9999 is passed on with its
     * data; any other result leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 9993
                || resultCode == 9989
                || resultCode == 9988
                || resultCode == 999
                || (resultCode == RESULT_OK && requestCode == 8999)) {
            setResult(resultCode);
            finish();
        } else if (9999 == resultCode) {
            LogX.i(TAG, "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // registerData can be null here only if back is pressed before onCreate sets it, so the
        // event report is skipped in that case.
        if (null != registerData) {
            HiAnalyticsUtil.getInstance()
                    .onEventReport(
                            "HWID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_BACK_KEY",
                            registerData.transId,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    registerData.requestTokenType), true, getHiAnalyticsMap(0));
        } else {
            LogX.i(TAG, "registerData is null", true);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        Intent intent = this.getIntent();
        // With no intent or no extras the screen returns RESULT_CANCELED and closes before any
        // view is built.
        if (intent == null) {
            LogX.e(TAG, "intent is null", true);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            LogX.e(TAG, "bundle is null", true);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        DialogHelper.prepareActivity(this);
        extrasWrapper = new SafeBundle(bundle);
        // The parcelable extra takes precedence; only when it is missing is RegisterData built
        // from the raw extras.
        registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        if (null == registerData) {
            registerData = RegisterData.fromSafeBundle(extrasWrapper);
        }
        isChildRegister = extrasWrapper.getBoolean("mIsChildRegisterFromStartUp");
        startActivityWay = extrasWrapper.getInt("startactivitywayvalue");
        // The bounds check protects the enum lookup; a missing key reads as 0, which selects the
        // first StartActivityWay constant.
        if (startActivityWay >= 0 && startActivityWay < HwAccountConstants.StartActivityWay.values().length) {
            if (HwAccountConstants.StartActivityWay.FromChildrenMgr == HwAccountConstants.StartActivityWay.values()[startActivityWay]) {
                fromChildrenMgr = true;
            }
        }


        topActivity = extrasWrapper.getString("topActivity");
        mRequestTokenType = extrasWrapper.getString("requestTokenType");
        initHiAnalyticMap();
        initView();
        initButtonStyle();
        setClickListeners();
        // Needs the views from `initView` and the extras from `extrasWrapper`, so it has to come
        // after both.
        updateRegisterOptions(registerData.countryIsoCode, registerData.siteId);
        setOnConfigurationChangeCallback(this);
        setEMUI10StatusBarColor();
        // Registered here and released in onDestroy, so home-key reports are possible for the
        // whole life of this screen.
        registerHomeKeyReceiver();

        HiAnalyticsUtil.getInstance()
                .onEventReport(
                        "HWID_ENTRY_REGISTER_MOBILE_EMAIL_GUIDE_ACTIVITY",
                        registerData.transId,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                registerData.requestTokenType), true, getHiAnalyticsMap(0));
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        // The receiver is released after super.onDestroy, and the shared analytics map is emptied.
        unregisterHomeKeyReceiver();
        mHiAnalyticsMap.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: pausing when the count is 3 and resuming within one second raises it to 4, so
        // the delayed check sees a mismatch and leaves `resumed` true.
        final int pausedAtCount = resumeCount;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 暂停一秒后不再视为前台
                if (pausedAtCount == resumeCount) {
                    resumed = false;
                }
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        resumed = true;
    }

    /**
     * Priority order: a third-party email with status 1 forces email and hides both phone
     * controls; otherwise, if the country supports phone registration, a returned phone number
     * forces "mobile", else the site default is kept; if it does not, email is forced.
     */
    public final void updateRegisterOptions(String countryIsoCode, int siteID) {
        btnBack.setVisibility(View.VISIBLE);

        String thirdEamilAddress = extrasWrapper.getString("third_eamil_address", "");
        int thirdStatus = extrasWrapper.getInt("third_account_status", 0);

        String registType = SiteCountryDataManager.getInstance().getDefaultRegMethod(countryIsoCode, siteID);
        boolean isSupportPhoneRegister = SiteCountryDataManager.getInstance().isSupportPhoneRegisterByCountryISOCode(countryIsoCode);

        String phoneNumber = extrasWrapper.getString("FLAG_RETURN_PHONE_NUMBER");
        if (!TextUtils.isEmpty(thirdEamilAddress) && thirdStatus == 1) {
            registerWithPhoneBtn.setVisibility(View.GONE);
            registerWithPhoneLink.setVisibility(View.GONE);
            registType = "email";
        } else if (isSupportPhoneRegister) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                registType = "mobile";
            }
        } else {
            registType = "email";
        }

        // Any value other than "mobile", compared without case, shows the email block; for
        // example, a phone-capable country with default "email" and no phone number shows email,
        // but the phone controls stay visible.
        if ("mobile".equalsIgnoreCase(registType)) {
            registerDefaultEmail.setVisibility(View.GONE);
            registerDefaultPhone.setVisibility(View.VISIBLE);
        } else {
            registerDefaultPhone.setVisibility(View.GONE);
            registerDefaultEmail.setVisibility(View.VISIBLE);
        }

        // The safe-phone tip is shown only when the site and country data say registration binds a
        // security mobile number.
        if (SiteCountryDataManager.getInstance().registerBindSecurityMobile(countryIsoCode, siteID)) {
            safePhoneTips.setVisibility(View.VISIBLE);
        } else {
            safePhoneTips.setVisibility(View.GONE);
        }
    }

    /**
     * Sends home-key and recent-apps analytics events, but only while `resumed` is true, so
     * broadcasts received when this screen is not in front are ignored.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (null == intent) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive: action: " + action, true);
            if (action == null || !action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                return;
            }
            String reason = null;
            // If reading the extra throws, the exception is logged by class name and reason stays
            // null, so no event is reported.
            try {
                reason = intent.getStringExtra("reason");
            } catch (Exception e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
            LogX.i(TAG, "reason: " + reason, true);
            if ("homekey".equals(reason)) {
                LogX.i(TAG, "homekey", true);
                if (resumed == true) {
                    HiAnalyticsUtil.getInstance()
                            .onEventReport(
                                    "HWID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_HOME_KEY",
                                    registerData.transId,
                                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                            registerData.requestTokenType), true, getHiAnalyticsMap(0));
                }
            } else if ("recentapps".equals(reason)) {
                // 长按Home键 或者 activity切换键
                LogX.i(TAG, "long press home key or activity switch", true);
                if (resumed == true) {
                    HiAnalyticsUtil.getInstance()
                            .onEventReport(
                                    "HWID_CLICK_REGISTER_MOBILE_EMAIL_GUIDE_MULTIWINDOW_KEY",
                                    registerData.transId,
                                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                            registerData.requestTokenType), true, getHiAnalyticsMap(0));
                }
            }
        }
    }
}
