/*
 * Collects a nickname for a child account during registration and, once the presenter accepts it,
 * opens the next registration screen. onCreate builds the views, then reads the country code,
 * token type and RegisterData from the launching intent. A text watcher keeps the next button
 * enabled only while the field holds text. A next click checks the text locally, checks the
 * network, and hands the trimmed nickname to RegisterChildNicknamePresenter, which answers through
 * showMessage when it accepts and showRetryCount when it rejects. The resumed flag is set in
 * onResume and cleared one second after onPause; it gates the home and recent-apps analytics
 * reported by the inner broadcast receiver, which is registered in onCreate and removed in
 * onDestroy.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.content.Context;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ErrorView;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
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

import java.util.Locale;

/**
 * Serves as the ErrorView the presenter reports back to, and as the click listener for both the
 * back and next buttons.
 */
@NBSInstrumented
@Deprecated
public class RegisterChildNicknameActivity extends Base20Activity implements View.OnClickListener, ErrorView {

    /**
     * Drives the next button's enabled state from the field contents and clears the error tip on
     * each edit, so a message about a rejected nickname disappears as soon as the user types.
     */
    public TextWatcher nicknameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Enabled provisionally here; afterTextChanged runs after this and makes the final
            // decision, disabling the button again if the field became empty.
            nextButton.setEnabled(true);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            errorTipLayout.setError("");
            // Deleting the last character leaves an empty Editable and disables the button; typing
            // "a" enables it. Text made only of spaces still enables it, and onClick trims and
            // rejects that case.
            if (editable == null || TextUtils.isEmpty(editable.toString())) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    };
    public View nextButton;
    public View backButton;
    public BaseEditText nicknameEditText;
    public HwTextView nicknameTipView;
    public RegisterChildNicknamePresenter presenter;
    /**
     * ISO country code from the launch extras; showMessage uses it for the site id, guide and
     * phone-binding lookups.
     */
    public String countryCode;
    public HwErrorTipTextLayout errorTipLayout;
    /**
     * True while the screen is in the foreground; stays true for up to one second after onPause,
     * so a home or recent-apps broadcast that arrives just after pausing still counts.
     */
    public boolean resumed = false;
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    /**
     * Posts the delayed reset of resumed; onResume removes pending callbacks, so a quick pause and
     * resume does not clear the flag.
     */
    private final Handler pauseHandler = new Handler();
    public RegisterData registerData;
    public SafeBundle safeBundle;

    /**
     * Compares only the language part of the default locale, so both zh-CN and zh-TW return true.
     */
    public static boolean isChineseLocale() {
        String localeLanguage = Locale.getDefault().getLanguage();
        LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "-----language:" + localeLanguage, true);
        return "zh".equalsIgnoreCase(localeLanguage);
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
        LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "onResume", true);
        // Cancels any reset still pending from a pause less than a second ago.
        pauseHandler.removeCallbacksAndMessages(null);
        resumed = true;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Waits 1000 ms before marking the screen as not resumed; see the resumed field.
        pauseHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                resumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerHomeKeyReceiver in onCreate; the null check inside makes a second
        // call harmless.
        unregisterHomeKeyReceiver();
    }

    /**
     * Runs after initView in onCreate. The parcelable RegisterData extra wins; otherwise one is
     * rebuilt from the extras, and its transaction id becomes mTransID for every later analytics
     * event. Without extras the activity finishes.
     */
    public final void initResource() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            countryCode = getIntent().getExtras().getString("countryIsoCode");
            mRequestTokenType = getIntent().getStringExtra("requestTokenType");
            Bundle bundle = getIntent().getExtras();
            safeBundle = new SafeBundle(bundle);
            registerData = getIntent().getParcelableExtra("REGISTER_DATA");
            if (registerData == null) {
                registerData = RegisterData.createFromBundle(safeBundle);
            }
            mTransID = registerData.mTransID;
            // Reported after mTransID is set, so the entry event carries the transaction id.
            reportEvent("HNID_ENTRY_REGISTER_CHILD_NICKNAME_ACTIVITY");
        } else {
            LogX.w(RegisterChildNicknameActivity.class.getSimpleName(), "intent is null err", true);
            finish();
        }
    }

    public final void initView() {
        setContentView(R.layout.hnid_layout_account_child_nickname);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        nicknameTipView = findViewById(R.id.nickname_tip);

        if (isChineseLocale()) {
            nicknameTipView.setText(getString(R.string.hnid_string_cloudsetting_nickname_child_notice_tip_520_zj));
        } else {
            nicknameTipView.setText(getResources().getString(R.string.hnid_string_cloudsetting_nickname_child_notice_tip_520_zj));
        }

        nicknameEditText = findViewById(R.id.child_nickname);
        errorTipLayout = findViewById(R.id.child_nickname_error_tips);
        DialogHelper2.requestEditFocus(nicknameEditText);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Starts disabled because the field starts empty; from here on the text watcher controls
        // it.
        nextButton.setEnabled(false);
        nicknameEditText.addTextChangedListener(nicknameTextWatcher);
        // The presenter runs its use cases on the shared thread-pool scheduler and calls back into
        // this activity as its view.
        presenter = new RegisterChildNicknamePresenter(new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        super.setAcctionBarHide();
        // Keeps the soft keyboard hidden when the window first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Returns before initView, so in this case none of the views or the presenter are created.
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initView();
        initResource();
        registerHomeKeyReceiver();
        NBSAppInstrumentation.activityCreateEndIns();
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
     * Called by the presenter when the nickname is accepted. Adds the nickname, country code,
     * derived site id and a child-from-startup flag to the launch extras, then picks the next
     * screen. If the country shows the guide, allows phone binding and is in China, it opens phone
     * registration. If guide and binding apply elsewhere, it uses the presenter's choose-register
     * intent. Otherwise it opens the generic register screen.
     */
    @Override
    public void showMessage(String nickName) {
        if (getIntent() == null || getIntent().getExtras() == null) {
            LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "intent is null", true);
            return;
        }
        // Intent.getExtras returns a copy, so the puts below change only this local bundle, which
        // is then forwarded to the next screen.
        Bundle bundle = getIntent().getExtras();
        String requestTokenType = bundle.getString("requestTokenType");
        String topActivity = bundle.getString("topActivity");
        // Defaults to 0 when absent; it is used directly as an index into
        // StartActivityWay.values() below, so it must be in range.
        int startActivityWayValue = bundle.getInt("startactivitywayvalue");
        bundle.putString("nicknamechoose", nickName);
        bundle.putString("countryIsoCode", countryCode);
        int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode);
        bundle.putInt("siteId", siteId);
        bundle.putBoolean("mIsChildRegisterFromStartUp", true);
        bundle.putString("nicknamechoose", nickName);
        int guideDisplayStatus = SiteCountryDataManager.getInstance().getGuideDisplayByCountryISOCode(countryCode);
        // Phone registration counts as available when the site's phone-number country list for
        // this code is not empty.
        boolean regByPhone = !SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(siteId, countryCode, false).isEmpty();
        // Requires both the country's bind-phone permission and phone registration to be
        // available.
        boolean isAllowBindPhone = SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(countryCode) && regByPhone ? true : false;
        Intent intent;
        // For example, guide status 1 with binding allowed and a Chinese country code leads to the
        // phone register intent. Guide status 0 always falls through to the generic register
        // intent, whatever the binding setting.
        if (guideDisplayStatus > 0 && isAllowBindPhone) {
            if (SiteCountryDataManager.getInstance().isInChina(countryCode)) {
                intent = AccountIntentFactory2.getPhoneRegisterIntent(this, HnAccountConstants.StartActivityWay.values()[startActivityWayValue], true,
                        requestTokenType, topActivity, new SafeBundle(bundle),
                        isFromChildrenMgr(bundle, startActivityWayValue));
                // The phone register screen also receives RegisterData, taken from the launch
                // intent or rebuilt from the saved SafeBundle, as in initResource.
                RegisterData mRegisterData = getIntent().getParcelableExtra("REGISTER_DATA");
                if (mRegisterData == null) {
                    mRegisterData = RegisterData.createFromBundle(safeBundle);
                }
                intent.putExtra("REGISTER_DATA", mRegisterData);
                intent.putExtra("mIsChildRegisterFromStartUp",
                        bundle.getBoolean("mIsChildRegisterFromStartUp"));
            } else {
                intent = presenter.createChooseRegisterIntent(bundle);
            }

            LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "gotoChooseRegister", true);

        } else {
            intent = AccountIntentFactory2.getRegisterIntent(this,
                    HnAccountConstants.StartActivityWay.values()[startActivityWayValue], true, requestTokenType,
                    topActivity,
                    new SafeBundle(bundle), false);
            // Also copies the updated extras directly onto the intent.
            intent.putExtras(bundle);
        }
        // Request code 1000; onActivityResult inspects only the result code.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void showRetryCount(int errorCode) {
        switch (errorCode) {
            case 70005003:
                DialogHelper2.setErrorText(getResources().getString(R.string.hnid_err_contain_limited_text_new), errorTipLayout);
                break;
            case 70005006:
                DialogHelper2.setErrorText(getResources().getString(R.string.purchase_sharing_administrator_can_not_perform),
                        errorTipLayout);
                break;
            default:
                DialogHelper2.setErrorText(getResources().getString(R.string.CS_nickname_exist), errorTipLayout);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportEvent("HNID_CLICK_REGISTER_CHILD_NICKNAME_BACK_KEY");
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Hides the keyboard first, whichever button was clicked.
        hideSoftKeyboard();
        int id = v.getId();
        if (id == R.id.btn_next) {
            // Trimmed, so a nickname made only of spaces is treated as empty.
            String newNickname = nicknameEditText.getText().toString().trim();
            //若输入昵称为空或无内容，则显示提示
            if (isNicknameEmpty(newNickname)) {
                DialogHelper2.setErrorText(getResources().getString(R.string.CS_nickname_illegal), errorTipLayout);
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                // Without a network the check is not sent and the tip reports the connection
                // error. The next-step event is still reported for both the online and offline
                // outcomes.
                if (BaseUtil.networkIsAvaiable(this)) {
                    LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "checkInvalidNickName", true);
                    presenter.checkNickname(newNickname);
                } else {
                    DialogHelper2.setErrorText(getResources().getString(R.string.CS_network_connect_error), errorTipLayout);
                }
            }
            reportEvent("HNID_CLICK_REGISTER_CHILD_NICKNAME_NEXT_STEP");
            NBSActionInstrumentation.onClickEventExit();

            return;
        } else if (id == R.id.btn_back) {
            LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "go back to previous activity", true);
            reportEvent("HNID_CLICK_REGISTER_CHILD_NICKNAME_BACK_STEP");
            // Leaves with RESULT_CANCELED and no data.
            exit(Activity.RESULT_CANCELED, null);
        }
        // Reached for the back button and any other view; the next branch calls onClickEventExit
        // itself before returning.
        NBSActionInstrumentation.onClickEventExit();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Also treats the literal text null, in any letter case, as empty, so "NULL" is rejected the
     * same way as an empty string.
     */
    public final boolean isNicknameEmpty(String nickName) {
        if (TextUtils.isEmpty(nickName) || "null".equalsIgnoreCase(nickName)) {
            return true;
        }
        return false;
    }

    /**
     * Out-of-range values leave startActivityWay null, so the comparison returns false instead of
     * throwing; for example, -1 or values().length both give false.
     */
    public final boolean isFromChildrenMgr(Bundle bundle, int startActivityWayValue) {
        HnAccountConstants.StartActivityWay startActivityWay = null;
        if (startActivityWayValue >= 0 && startActivityWayValue < HnAccountConstants.StartActivityWay.values().length) {
            startActivityWay = HnAccountConstants.StartActivityWay.values()[startActivityWayValue];
        }
        return startActivityWay == HnAccountConstants.StartActivityWay.FromChildrenMgr;
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        // Any other result code is ignored and the user stays on this screen. This one is passed
        // up unchanged and the screen closes, so the result reaches the previous screen as well.
        if (9999 == resultCode) {
            // 放弃注册的情况
            LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Reuses an existing receiver instance; the registration in onCreate pairs with the removal in
     * onDestroy.
     */
    public void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        // Home presses and recent-apps switches arrive as close-system-dialogs broadcasts that
        // carry a reason extra.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, homeFilter);
    }

    public void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            // Set to null after unregistering, so a repeated call does nothing.
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * Tags each event with mTransID and a scene description built from DataAnalyseUtil.isFromOOBE
     * and mRequestTokenType.
     */
    public final void reportEvent(String event) {
        String scenceDes = AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRequestTokenType);
        HiAnalyticsUtil.getInstance().onEventReport(event, mTransID, scenceDes, true, RegisterChildNicknameActivity.class.getSimpleName());
    }

    /**
     * An inner, non-static class, so it can read resumed and call reportEvent on the enclosing
     * activity.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        private static final String SYSTEM_REASON = "reason";
        private static final String SYSTEM_HOME_KEY = "homekey";
        private static final String SYSTEM_RECENT_APPS = "recentapps"; // 多任务

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "intent is null", true);
                return;
            }

            String action = intent.getAction();
            LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "onReceive: action: " + action, true);
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                // Reading the extra is wrapped, so a malformed intent only logs the exception
                // class and leaves reason null, which matches neither branch.
                try {
                    reason = intent.getStringExtra(SYSTEM_REASON);
                } catch (Exception e) {
                    LogX.e(RegisterChildNicknameActivity.class.getSimpleName(), e.getClass().getSimpleName(), true);
                }
                LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "reason: " + reason, true);

                if (SYSTEM_HOME_KEY.equals(reason)) {
                    LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "homekey", true);
                    // Reports only while the screen is in the foreground or was paused less than a
                    // second ago.
                    if (resumed) {
                        reportEvent("HNID_CLICK_REGISTER_CHILD_NICKNAME_HOME_KEY");
                    }
                } else if (SYSTEM_RECENT_APPS.equals(reason)) {
                    LogX.i(RegisterChildNicknameActivity.class.getSimpleName(), "long press home key or activity switch", true);
                    // Uses the same resumed check as the home branch, so recent-apps switches made
                    // from another screen are not counted here.
                    if (resumed) {
                        reportEvent("HNID_CLICK_REGISTER_CHILD_NICKNAME_MULTIWINDOW_KEY");
                    }
                }
            }
        }
    }
}
