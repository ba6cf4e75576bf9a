/*
 * Collects a first name, a last name and a login id on one form and submits them through an
 * AccountUpdater, which reports back through onStateChanged and onResultCode. Three text watchers
 * store each value in the shared fields firstName, lastName and loginId, set or clear the matching
 * error tip, and call updateButtonState to decide whether the next and confirm buttons may be
 * pressed. showError records in isLoginIdError whether the login id shows an error, and it always
 * disables both buttons, so the button state is settled by whichever of the two runs last.
 * onCreate builds the views in initView before it creates and initializes the updater, whose
 * callbacks write to those views. Skip, cancel and back all end the screen with RESULT_OK.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdario.fido.asmapi.AccountUpdateCallback;
import com.ixdario.fido.asmapi.AccountUpdater;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaRightTextView;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaTextView;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class UpdateUserNameAndLoginIdOobeActivity extends Base20Activity implements AccountUpdateCallback {
    private static final String TAG = "UpdateUserNameAndLoginIdActivity";

    /**
     * This screen, in the account app (the OOBE form of UpdateUserNameAndLoginIdActivity).
     */
    public static Intent createIntent() {
        // Setting both the package and the class name makes the intent explicit, so it resolves
        // only to this activity.
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, UpdateUserNameAndLoginIdOobeActivity.class.getName());
        return intent;
    }
    /**
     * Inclusive bounds on login id length. submit enforces both bounds, while the login id watcher
     * flags only lengths above OWN_MAX_SIZE.
     */
    private static final int OWN_MIN_SIZE = 6;
    private static final int OWN_MAX_SIZE = 30;
    /**
     * Cap applied to both the first and the last name; longer input is cut back to this many
     * characters as it is typed.
     */
    private static final int FIRST_NAME_MAX_LENGTH = 20;

    public HwEditText firstNameEdit;
    public HwEditText lastNameEdit;
    public HwErrorTipTextLayout loginIdErrorTips;
    public HwErrorTipTextLayout firstNameErrorTips;
    public HwErrorTipTextLayout lastNameErrorTips;
    public MyChangeAlphaRightTextView nextButton;
    public HwButton confirmButton;
    /**
     * Latest values written by the text watchers and read by updateButtonState and submit; each
     * stays null until its field is first edited.
     */
    public String firstName;
    public String lastName;
    public String loginId;
    public AccountUpdater updater;
    /**
     * Set only by onStateChanged and never reset to false in this instance; when true,
     * updateButtonState requires a first name.
     */
    public boolean isChineseSite;
    /**
     * True while the login id error tip holds a message; showError keeps it in step, but the
     * direct setError call in onResultCode does not.
     */
    private boolean isLoginIdError;

    /**
     * Builds the same explicit intent as createIntent.
     */
    public static Intent getStartIntent() {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, UpdateUserNameAndLoginIdOobeActivity.class.getName());
        return intent;
    }

    @Override
    public void onStateChanged(int state) {
        // On a Chinese site the last name error tip is hidden; otherwise it is shown and the first
        // name hint switches to the overseas wording.
        if(PropertyUtils.isChineseSite(state)){
            isChineseSite = true;
            lastNameErrorTips.setVisibility(View.GONE);
        }else{
            lastNameErrorTips.setVisibility(View.VISIBLE);
            firstNameEdit.setHint(getResources().getText(R.string.hnid_shipping_address_detail_overseas_firstname));
        }
    }

    /**
     * Cuts the first name to FIRST_NAME_MAX_LENGTH, stores it trimmed of surrounding whitespace,
     * validates it as a nickname and refreshes the buttons.
     */
    public class FirstNameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable mEditable) {
            if (mEditable.length() > FIRST_NAME_MAX_LENGTH) {
                // Deleting inside afterTextChanged makes the EditText call this watcher again; the
                // nested call sees at most 20 characters and skips this deletion, so the recursion
                // stops after one level.
                mEditable.delete(FIRST_NAME_MAX_LENGTH, mEditable.length());
            }
            firstName = mEditable.toString().trim();
            if (!StringCommonUtil.isValidNickname(firstName)) {
                showError(firstNameErrorTips, getString(R.string.hnid_err_contain_limited_text));
            } else {
                showError(firstNameErrorTips, null);
            }
            // Must follow showError, which always disables both buttons; this call re-enables them
            // when every rule holds.
            updateButtonState();
        }
    }

    /**
     * Applies the same rules as the first name watcher, using the last name field and its error
     * tip.
     */
    public class LastNameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable mEditable) {
            if (mEditable.length() > FIRST_NAME_MAX_LENGTH) {
                mEditable.delete(FIRST_NAME_MAX_LENGTH, mEditable.length());
            }
            lastName = mEditable.toString().trim();
            if (!StringCommonUtil.isValidNickname(lastName)) {
                showError(lastNameErrorTips, getString(R.string.hnid_err_contain_limited_text));
            } else {
                showError(lastNameErrorTips, null);
            }
            updateButtonState();
        }
    }

    /**
     * Checks the untrimmed login id in a fixed order and shows only the first rule that fails: the
     * StringUtil message, then a leading letter, then only letters, digits, underscore and hyphen
     * with at most OWN_MAX_SIZE characters.
     */
    public class LoginIdTextWatcher implements TextWatcher {

        /**
         * firstCharPattern needs a leading ASCII letter; used with matches(), allowedCharsPattern
         * requires every character of the text to come from the listed set.
         */
        public Pattern firstCharPattern = Pattern.compile("^[a-zA-Z].*");
        public Pattern allowedCharsPattern = Pattern.compile("[a-zA-Z0-9_-]*");
        public Matcher matcher;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable mEditable) {
            loginId = mEditable.toString();
            // Clears the tip and the flag first, so updateButtonState judges the new text; any
            // rule that fails afterwards calls showError again, which disables the buttons.
            showError(loginIdErrorTips, null);
            updateButtonState();
            // For empty text the tip stays clear; updateButtonState has already disabled the
            // buttons because loginId is empty.
            if (mEditable.length() == 0) {
                showError(loginIdErrorTips, null);
                return;
            }
            if (!TextUtils.isEmpty(StringUtil.getErrorMessage(loginId))) {
                String loginIdError = BaseUtil.handleReverseOrderValue(UpdateUserNameAndLoginIdOobeActivity.this,
                        StringUtil.getErrorMessage(loginId));
                showError(loginIdErrorTips, getString(
                        R.string.hnid_login_id_start_with_hw_error_hint_2_508, loginIdError));
            } else {
                matcher = firstCharPattern.matcher(mEditable);
                if (!matcher.matches()) {
                    showError(loginIdErrorTips, getString(R.string.hnid_login_id_first_character_error_hint_508));
                } else {
                    matcher = allowedCharsPattern.matcher(mEditable);
                    // Example: "ab" passes all three watcher checks, so no tip appears and the
                    // buttons may enable, but submit rejects it because 2 is below OWN_MIN_SIZE.
                    // "a b" fails on the space, and a 31-character id fails on length.
                    if (!matcher.matches() || loginId.length() > OWN_MAX_SIZE) {
                        showError(loginIdErrorTips,
                                getString(R.string.hnid_login_id_setting_error_hint_508,
                                        OWN_MIN_SIZE,
                                        OWN_MAX_SIZE));
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void initView() {
        initActionBar();
        // The content view must be set before any findViewById call, both here and in
        // initTopLayout.
        setContentView(R.layout.hnid_layout_update_username_loginid);
        initTopLayout();
        HwTextView updateView = findViewById(R.id.update_view);
        if (updateView != null) {
            LogX.i(TAG, "updateView is not null.", true);
            String hwText = getResources().getString(R.string.hnid_honor_brand_name);
            // The tip string takes the brand name in three format positions.
            String updateText = getResources()
                    .getString(R.string.hnid_update_name_and_loginid_tips2_zj, hwText, hwText, hwText);
            updateView.setText(updateText);
        }
        firstNameEdit = findViewById(R.id.update_first_name_edittext);
        firstNameEdit.addTextChangedListener(new FirstNameTextWatcher());
        lastNameEdit = findViewById(R.id.update_last_name_edittext);
        lastNameEdit.addTextChangedListener(new LastNameTextWatcher());
        HwEditText loginIdEdit = findViewById(R.id.update_loginid_edittext);
        loginIdEdit.addTextChangedListener(new LoginIdTextWatcher());
        loginIdErrorTips = findViewById(R.id.loginid_error_tips);
        firstNameErrorTips = findViewById(R.id.first_name_error_tips);
        lastNameErrorTips = findViewById(R.id.last_name_error_tips);
        confirmButton = findViewById(R.id.update_user_info_confirm_btn);
        // Both buttons start disabled; only updateButtonState turns them on after an edit.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(submitClickListener);

        nextButton = findViewById(R.id.update_user_info_next);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(submitClickListener);

        MyChangeAlphaTextView skipTextView = findViewById(R.id.update_user_info_skip);
        // Skipping reports RESULT_OK without submitting, the same result that cancel and back
        // give.
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                setResult(Activity.RESULT_OK);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        RelativeLayout updateUserInfoRelativelayout = findViewById(R.id.update_user_info_relativelayout);
        // In the OOBE flow this layout is shown and the confirm button is hidden; nextButton uses
        // the same submit listener.
        if (DataAnalyseUtil.isFromOOBE()){
            updateUserInfoRelativelayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        }
    }

    public final void initTopLayout() {
        HwButton cancelBut = findViewById(R.id.cancel_but);
        HwTextView topTitle = findViewById(R.id.top_title);
        RelativeLayout topLayout = findViewById(R.id.topLayout);
        // mActionBar is inherited and is checked after initActionBar has run in initView; without
        // an action bar, the screen's own top layout is made visible.
        if (mActionBar == null) {
            LogX.i(TAG, "use self top layout.", true);
            topLayout.setVisibility(View.VISIBLE);
        }
        cancelBut.setOnClickListener(cancelClickListener);
        topTitle.setText(R.string.hnid_family_group_update_userinfo_title);
    }

    public final void updateButtonState() {
        // On a Chinese site, the first name is required along with the login id. Otherwise only
        // the login id must be non-empty. The login id and both names must also show no error.
        if (((!TextUtils.isEmpty(firstName) && isChineseSite)
                || !isChineseSite) && !TextUtils.isEmpty(loginId) && !isLoginIdError
                && StringCommonUtil.isValidNickname(firstName) && StringCommonUtil.isValidNickname(lastName)) {
            nextButton.setEnabled(true);
            confirmButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Sets a field's error, or clears it when errorStr is null, and tracks the flag only for the
     * login id tip. Both buttons are disabled even when clearing, so callers rely on
     * updateButtonState to re-enable them.
     */
    public final void showError(HwErrorTipTextLayout errorTipsTextView, String errorStr) {
        if (errorTipsTextView != null) {
            errorTipsTextView.setError(errorStr);
            if (errorTipsTextView == loginIdErrorTips) {
                isLoginIdError = errorStr != null;
            }
        }
        confirmButton.setEnabled(false);
        nextButton.setEnabled(false);
    }

    /**
     * Last check before the update call: the login id length must lie in 6..30 inclusive. Example:
     * a length of 5 shows the range hint and sends nothing, while a length of 6 goes to
     * updater.updateUserNameAndLoginId. The names are passed as stored and may be null if never
     * edited.
     */
    public final void submit(String firstName, String lastName, String loginId) {
        if (!TextUtils.isEmpty(loginId)) {
            int loginIdSize = loginId.length();
            if (loginIdSize >= OWN_MIN_SIZE && loginIdSize <= OWN_MAX_SIZE) {
                updater.updateUserNameAndLoginId(firstName, lastName, loginId);
            } else {
                int nameResId = R.string.hnid_login_id_setting_error_hint_508;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = OWN_MIN_SIZE;
                formatArgs[1] = OWN_MAX_SIZE;
                showError(loginIdErrorTips, getString(nameResId, formatArgs));
            }
        } else {
            // An empty or null login id gets the same range hint.
            showError(loginIdErrorTips, getString(R.string.hnid_login_id_setting_error_hint_508, OWN_MIN_SIZE, OWN_MAX_SIZE));
        }
    }

    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Submits the shared fields rather than reading the EditTexts, so the names arrive
            // trimmed as the watchers stored them.
            hideSoftKeyboard();
            submit(firstName, lastName, loginId);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            hideSoftKeyboard();
            setResult(Activity.RESULT_OK);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK, the same as cancel and skip.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Without an intent the updater has nothing to initialize from; the create instrumentation
        // is closed before returning.
        if (getIntent() == null){
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        LogX.i(TAG, "onCreate", true);
        initView();
        // Created after initView so the views its callbacks use already exist. It is built with
        // the account from the in-memory cache and then initialized from the launching intent.
        updater = new AccountUpdater(this, HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount());
        updater.init(getIntent());
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResultCode(int code) {
        // Known codes put their message on the matching tip through setError directly, which
        // leaves isLoginIdError unchanged.
        switch (code) {
            // login id is not available
            case 70002002:
            case 70001201:
                loginIdErrorTips.setError(getString(R.string.hnid_login_id_available_error_hint_508));
                break;
            // real name can no longer be modified
            case 70009017:
                firstNameErrorTips.setError(getString(R.string.hnid_err_cannot_modify_realname));
                break;
            default:
                break;
        }
        // Every result code, known or not, disables both buttons; editing any field re-runs its
        // watcher and updateButtonState.
        nextButton.setEnabled(false);
        confirmButton.setEnabled(false);
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides wrap the framework call in begin and end instrumentation hooks;
        // onStop reports once before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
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
        super.onStop();
    }

}
