/*
 * A registration screen collects a child's nickname, checks it locally and through a presenter,
 * and then opens the next registration screen. onCreate builds the views first, then reads the
 * launch extras (initResource), then registers a receiver for CLOSE_SYSTEM_DIALOGS broadcasts. The
 * next button runs the local checks and a network check, then hands the trimmed nickname to
 * ChildNicknamePresenter. The presenter's outcome comes back through the ChildNicknameView
 * overrides showNicknameError and goToNextStep. goToNextStep picks the next screen from country
 * data and starts it for result, and onActivityResult closes this screen when a give-up result
 * comes back.
 */
package com.huawei.hwid20.accountregister;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseEditText;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.common.ui.widget.DialogHelper;
import app.core.account.register.NicknameTextWatcher;
import app.core.account.register.HideKeyboardTask;
import app.core.account.register.ChildNicknameView;
import app.core.account.register.ChildNicknamePresenter;
import app.core.account.ActivityNavigator;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.Locale;

public class RegisterChildNicknameActivity extends Base20Activity implements View.OnClickListener, ChildNicknameView {
    public View backButton;
    public String countryIsoCode;
    public HwErrorTipTextLayout errorView;
    public TextView nickNameLayout;
    /**
     * Set true in onResume and written only there and in setPageResumed; the home-key receiver
     * reports events only while it is true.
     */
    public boolean resumed = false;
    /**
     * Created lazily and reset to null after unregistering, so a second unregister call does
     * nothing.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    public View nextButton = null;
    /**
     * Comes from the REGISTER_DATA parcelable extra, or is rebuilt from the extras when that is
     * absent; its transId becomes mTransID.
     */
    public RegisterData registerData;
    public BaseEditText rubyEdit;
    public ChildNicknamePresenter rubyPresenter;
    public TextWatcher textWatcher;
    /**
     * Wraps the launch extras, and goToNextStep reuses it as the fallback source for RegisterData.
     */
    public SafeBundle transferParams;

    public RegisterChildNicknameActivity() {
        // The watcher is built in the constructor so it already exists when initView attaches it
        // to the edit field.
        this.textWatcher = new NicknameTextWatcher(this);
    }

    /**
     * Static accessors let the inner receiver and helper classes reach instance state.
     */
    public static View getNextButton(RegisterChildNicknameActivity activity) {
        return activity.nextButton;
    }

    public static boolean isPageResumed(RegisterChildNicknameActivity activity) {
        return activity.resumed;
    }

    public static boolean setPageResumed(RegisterChildNicknameActivity activity, boolean resumed) {
        activity.resumed = resumed;
        return resumed;
    }

    public static void reportAnalytic(RegisterChildNicknameActivity activity, String str) {
        activity.startReportAnalytic(str);
    }

    /**
     * Returns true only when i is a valid index into StartActivityWay.values() and that entry is
     * FromChildrenMgr; the bundle argument is not read. For example, i = -1 or i = values().length
     * gives false without indexing the array.
     */
    public final boolean isFromChildrenMgr(Bundle bundle, int i) {
        boolean z = true;
        if (i < 0 || i >= HwAccountConstants.StartActivityWay.values().length || HwAccountConstants.StartActivityWay.FromChildrenMgr != HwAccountConstants.StartActivityWay.values()[i]) {
            z = false;
        }
        return z;
    }

    public final void startReportAnalytic(String str) {
        // The scene description is derived from the OOBE flag and mRequestTokenType, so events
        // carry whatever transaction id and token type are set at call time.
        HiAnalyticsUtil.getInstance().onEventReport(str, this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.mRequestTokenType), true, new String[]{RegisterChildNicknameActivity.class.getSimpleName()});
    }

    public static boolean isChineseLanguage() {
        // Only the language part of the default locale is compared, so any locale whose language
        // is "zh" matches, whatever its region.
        String language = Locale.getDefault().getLanguage();
        LogX.i("RegisterChildNicknameActivity", "-----language:" + language, true);
        return "zh".equalsIgnoreCase(language);
    }

    public void registerHomeKeyReceiver() {
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        // Registered in onCreate and unregistered in onDestroy; calling this twice without
        // unregistering registers the same receiver object again.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.homeKeyReceiver, intentFilter);
    }

    public void unregisterHomeKeyReceiver() {
        HomeKeyListenerReceiver homeKeyListenerReceiver = this.homeKeyReceiver;
        if (homeKeyListenerReceiver != null) {
            unregisterReceiver(homeKeyListenerReceiver);
            this.homeKeyReceiver = null;
        }
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (inputMethodManager != null) {
            View currentFocus = getCurrentFocus();
            // The keyboard is hidden only when some view has focus and is attached to a window,
            // because hideSoftInputFromWindow needs that view's window token.
            if (currentFocus != null && currentFocus.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
            }
        }
    }

    public final void initResource() {
        // Without extras the screen finishes at once; registerData and mTransID then stay unset,
        // though initView has already built the views and the presenter.
        if (getIntent() == null || getIntent().getExtras() == null) {
            LogX.w("RegisterChildNicknameActivity", "intent is null err", true);
            finish();
            return;
        }
        this.countryIsoCode = getIntent().getExtras().getString("countryIsoCode");
        this.mRequestTokenType = getIntent().getStringExtra("requestTokenType");
        Bundle extras = getIntent().getExtras();
        this.transferParams = new SafeBundle(extras);
        this.registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        if (this.registerData == null) {
            this.registerData = RegisterData.fromBundle(this.transferParams);
        }
        // mTransID is assigned before the entry event so that the event carries this
        // registration's transaction id.
        this.mTransID = this.registerData.transId;
        startReportAnalytic("HWID_ENTRY_REGISTER_CHILD_NICKNAME_ACTIVITY");
    }

    public final void initView() {
        setContentView(R.layout.hwid_layout_account_child_nickname);
        this.nextButton = findViewById(R.id.btn_next);
        this.backButton = findViewById(R.id.btn_back);
        this.nickNameLayout = (TextView) findViewById(R.id.nickname_tip);
        if (isChineseLanguage()) {
            this.nickNameLayout.setText(getString(R.string.hwid_string_cloudsetting_nickname_child_notice_tip_520_zj));
        } else {
            this.nickNameLayout.setText(getResources().getString(R.string.hwid_string_cloudsetting_nickname_child_notice_tip_520_zj));
        }
        this.rubyEdit = (BaseEditText) findViewById(R.id.child_nickname);
        this.errorView = (HwErrorTipTextLayout) findViewById(R.id.child_nickname_error_tips);
        DialogHelper.setupEditText(this.rubyEdit);
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // The next button starts disabled, so an empty field cannot be submitted from the first
        // frame.
        this.nextButton.setEnabled(false);
        this.rubyEdit.addTextChangedListener(this.textWatcher);
        // Both the context and the view argument are this activity; the use case handler runs work
        // on the shared thread-pool scheduler.
        this.rubyPresenter = new ChildNicknamePresenter(new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, this);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        LogX.i("RegisterChildNicknameActivity", "resultCode = " + i2 + ";requestCode = " + i, true);
        // Only result code 9999, which the log labels a give-up-register result, is passed back to
        // the caller, and this screen then closes; other results keep the screen open.
        if (9999 == i2) {
            LogX.i("RegisterChildNicknameActivity", "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + i2, true);
            setResult(i2, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed only starts finishing, so the back-key event below is still
        // reported.
        super.onBackPressed();
        startReportAnalytic("HWID_CLICK_REGISTER_CHILD_NICKNAME_BACK_KEY");
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, before the id is examined.
        hideSoftKeyboard();
        int id = view.getId();
        if (id == R.id.btn_next) {
            // Trimming means input of only spaces becomes "" and is rejected locally.
            String trim = this.rubyEdit.getText().toString().trim();
            // Local rejection returns early, so neither the presenter call nor the next-step event
            // happens for "" or "NULL".
            if (isInvalidNickname(trim)) {
                DialogHelper.showError(getResources().getString(R.string.CS_nickname_illegal), this.errorView);
                return;
            }
            if (BaseUtil.networkIsAvaiable(this)) {
                LogX.i("RegisterChildNicknameActivity", "checkInvalidNickName", true);
                this.rubyPresenter.checkNickname(trim);
            } else {
                // When offline, the error appears in the same tip layout, and the next-step event
                // is still reported below.
                DialogHelper.showError(getResources().getString(R.string.CS_network_connect_error), this.errorView);
            }
            startReportAnalytic("HWID_CLICK_REGISTER_CHILD_NICKNAME_NEXT_STEP");
            return;
        }
        if (id == R.id.btn_back) {
            LogX.i("RegisterChildNicknameActivity", "go back to previous activity", true);
            startReportAnalytic("HWID_CLICK_REGISTER_CHILD_NICKNAME_BACK_STEP");
            // The back button leaves through the inherited exit with code 0 and no data.
            exit(0, null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setAcctionBarHide();
        getWindow().setSoftInputMode(2);
        // A null intent finishes before the receiver is registered; onDestroy's null check in
        // unregisterHomeKeyReceiver covers that case.
        if (getIntent() == null) {
            finish();
            return;
        }
        initView();
        initResource();
        registerHomeKeyReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterHomeKeyReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden by a task posted one second after pausing, on a Handler bound to
        // the calling thread's looper.
        new Handler().postDelayed(new HideKeyboardTask(this), 1000L);
    }

    @Override
    public void onResume() {
        LogX.i("RegisterChildNicknameActivity", "onResume", true);
        // The flag is set before super.onResume, so the receiver can report as soon as the page
        // resumes.
        this.resumed = true;
        super.onResume();
    }

    @Override
    public void showNicknameError(int i) {
        // Code 70005003 maps to the limited-text message, 70005006 to the administrator message,
        // and every other code to the nickname-exists message; for example, code 0 shows
        // nickname-exists.
        if (i != 70005003) {
            if (i != 70005006) {
                DialogHelper.showError(getResources().getString(R.string.CS_nickname_exist), this.errorView);
                return;
            }
            DialogHelper.showError(getResources().getString(R.string.purchase_sharing_administrator_can_not_perform), this.errorView);
            return;
        }
        DialogHelper.showError(getResources().getString(R.string.hwid_err_contain_limited_text_new), this.errorView);
    }

    @Override
    public void goToNextStep(String str) {
        // Without extras nothing is started, and the user stays on this screen.
        if (getIntent() == null || getIntent().getExtras() == null) {
            LogX.i("RegisterChildNicknameActivity", "intent is null", true);
            return;
        }
        Bundle extras = getIntent().getExtras();
        String string = extras.getString("requestTokenType");
        String string2 = extras.getString("topActivity");
        // This value indexes StartActivityWay.values() directly below, so an out-of-range value
        // throws there, unlike in isFromChildrenMgr.
        int i = extras.getInt("startactivitywayvalue");
        extras.putString("nicknamechoose", str);
        extras.putString("countryIsoCode", this.countryIsoCode);
        // The site id is derived from the country code chosen earlier and travels on to the next
        // screen in the extras.
        int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(this.countryIsoCode);
        extras.putInt("siteId", siteId);
        extras.putBoolean("mIsChildRegisterFromStartUp", true);
        extras.putString("nicknamechoose", str);
        int guideDisplay = SiteCountryDataManager.getInstance().getGuideDisplayByCountryISOCode(this.countryIsoCode);
        boolean hasRegPhoneCountry = !SiteCountryDataManager.getInstance()
                .getRegPhoneNumberCountryListBySiteID(siteId, this.countryIsoCode, false).isEmpty();
        // Phone binding counts as allowed only when the country permits it and the site has at
        // least one country for phone-number registration.
        boolean allowBindPhone = SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(this.countryIsoCode) && hasRegPhoneCountry;
        Intent intent;
        // With guide display above 0 and phone binding allowed, China uses the child-info-or-birth
        // screen and other countries use the presenter's intent; otherwise, for example when guide
        // display is 0, the register-account screen is used.
        if (guideDisplay > 0 && allowBindPhone) {
            if (SiteCountryDataManager.getInstance().isInChina(this.countryIsoCode)) {
                intent = ActivityNavigator.gotoChildInfoOrBirth(this, HwAccountConstants.StartActivityWay.values()[i], true, string, string2, new SafeBundle(extras), isFromChildrenMgr(extras, i));
                // RegisterData is resolved the same way as in initResource: the parcelable extra
                // first, then the launch extras.
                RegisterData registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
                if (registerData == null) {
                    registerData = RegisterData.fromBundle(this.transferParams);
                }
                intent.putExtra("REGISTER_DATA", registerData);
                intent.putExtra("mIsChildRegisterFromStartUp", extras.getBoolean("mIsChildRegisterFromStartUp"));
            } else {
                intent = this.rubyPresenter.buildRegisterIntent(extras);
            }
            LogX.i("RegisterChildNicknameActivity", "gotoChooseRegister", true);
        } else {
            intent = ActivityNavigator.gotoRegisterAccount(this, HwAccountConstants.StartActivityWay.values()[i], true, string, string2, new SafeBundle(extras), false, true);
            intent.putExtras(extras);
        }
        // Request code 1000 is not checked in onActivityResult, which acts only on the result
        // code.
        startActivityForResult(intent, 1000);
    }

    /**
     * Reports home key and recent apps presses while the page is resumed.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i("RegisterChildNicknameActivity", "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i("RegisterChildNicknameActivity", "onReceive: action: " + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                // Any exception while reading the extra is logged by class name only; reason then
                // stays null, so neither branch below reports.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e("RegisterChildNicknameActivity", e.getClass().getSimpleName(), true);
                }
                LogX.i("RegisterChildNicknameActivity", "reason: " + reason, true);
                // "homekey" and "recentapps" map to separate events, and each event is sent only
                // while the page is resumed.
                if ("homekey".equals(reason)) {
                    LogX.i("RegisterChildNicknameActivity", "homekey", true);
                    if (RegisterChildNicknameActivity.isPageResumed(RegisterChildNicknameActivity.this)) {
                        RegisterChildNicknameActivity.reportAnalytic(RegisterChildNicknameActivity.this,
                                "HWID_CLICK_REGISTER_CHILD_NICKNAME_HOME_KEY");
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i("RegisterChildNicknameActivity", "long press home key or activity switch", true);
                    if (RegisterChildNicknameActivity.isPageResumed(RegisterChildNicknameActivity.this)) {
                        RegisterChildNicknameActivity.reportAnalytic(RegisterChildNicknameActivity.this,
                                "HWID_CLICK_REGISTER_CHILD_NICKNAME_MULTIWINDOW_KEY");
                    }
                }
            }
        }
    }

    public final boolean isInvalidNickname(String str) {
        // Rejects null, empty and the literal word "null" in any letter case; the caller has
        // already trimmed whitespace.
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str);
    }
}
