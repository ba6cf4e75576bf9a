/*
 * Lets the user edit a nickname and a login ID and submit both through an AccountUpdater. Two text
 * watchers check each field as it is typed and store the values in the shared nickname and loginId
 * fields. They drive the error tips and the confirm button through showErrorAndDisable and
 * updateConfirmButtonState. onCreate must run initView before creating the updater, because the
 * listeners and callbacks touch the views it looks up. submitUpdate checks the login ID length
 * before handing off; the updater then reports back through onStateChanged, which can set
 * chineseSite, and through onResultCode, which puts error text on the matching field and disables
 * the button.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AccountUpdater;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.ixdario.fido.asmapi.AccountUpdateCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements AccountUpdateCallback so the updater can report site state through onStateChanged and
 * failures through onResultCode.
 */
@NBSInstrumented
public class UpdateUserNameAndLoginIdActivity extends Base20Activity implements AccountUpdateCallback {

    private static final String TAG = "UpdateUserNameAndLoginIdActivity";

    /**
     * Inclusive login ID length bounds. While typing, the watcher enforces only the upper bound;
     * submitUpdate enforces both, so "abc12" (5 chars) shows no error until the user taps confirm.
     */
    private static final int LOGIN_MIN_LENGTH = 6;

    private static final int LOGIN_MAX_LENGTH = 30;

    /**
     * 昵称最大长度
     */
    private static final int NICKNAME_RIGHT_LEN = 20;

    /**
     * Assigned in onCreate after initView, so it is still null while initView wires up the confirm
     * listener; that listener must not fire before onCreate finishes.
     */
    public AccountUpdater accountUpdater;

    /**
     * Trimmed nickname written by NicknameWatcher. It is null until the nickname field first
     * changes, and it is passed to isValidNickname and submitUpdate as it stands.
     */
    public String nickname;

    /**
     * Raw, untrimmed login ID text written by LoginIdWatcher, so surrounding spaces count toward
     * length and character checks.
     */
    public String loginId;

    public HwButton confirmButton;

    public HwErrorTipTextLayout nicknameErrorTips;

    public HwErrorTipTextLayout loginIdErrorTips;

    public HwImageView errorTipsIcon;

    public HwTextView noticeTextView;

    /**
     * Only ever set to true by onStateChanged. Once set, an empty nickname keeps the confirm
     * button disabled for the rest of this activity.
     */
    public boolean chineseSite = false;

    /**
     * Tracks whether loginIdErrorTips currently shows an error. showErrorAndDisable keeps it up to
     * date, and NicknameWatcher reads it so a valid nickname cannot re-enable the button over a
     * login ID error.
     */
    private boolean loginIdHasError = false;

    /**
     * 更新按钮的点击处理事件
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Submits the last values the watchers stored, not the edit texts' current contents.
            NBSActionInstrumentation.onClickEventEnter(view);
            hideSoftKeyboard();
            submitUpdate(nickname, loginId);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 错误提示的点击处理事件
     */
    public View.OnClickListener errorIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Inflated with no parent because the dialog, not the activity layout, hosts this
            // view.
            View view = LayoutInflater.from(UpdateUserNameAndLoginIdActivity.this)
                    .inflate(R.layout.simple_dialog_textview, null);
            HwTextView textView = (HwTextView) view.findViewById(R.id.simple_textview);
            noticeTextView = textView;
            noticeTextView.setText(getResources().getString(R.string.hnid_cloudsetting_nickname_notice_tip_520_zj));
            noticeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.magic_text_size_subtitle2));
            noticeTextView.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
            noticeTextView.setTypeface(Typeface.create("HwChinese-regular", Typeface.NORMAL));
            String btnText = getString(R.string.CS_i_known);
            Dialog dialog = DialogHelper2.buildViewDialog(
                    UpdateUserNameAndLoginIdActivity.this, view, "", btnText).create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            // Skips showing when the activity is finishing, since showing a dialog on a finishing
            // activity's window can fail.
            if (!isFinishing()) {
                dialog.show();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Builds an explicit intent that targets this activity class inside the account app's own
     * package.
     */
    public static Intent createIntent() {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, UpdateUserNameAndLoginIdActivity.class.getName());
        return intent;
    }

    @Override
    public void onStateChanged(int newState) {
        // Never resets the flag to false, even if a later state is not a Chinese site.
        if (PropertyUtils.isChineseSite(newState)) {
            chineseSite = true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void initView() {
        // Must run before any watcher or listener fires, because they all use the views looked up
        // here.
        setContentView(R.layout.hnid_layout_update_username_loginid_v1);
        BaseEditText edt = findViewById(R.id.update_nickname_edittext);
        edt.addTextChangedListener(new NicknameWatcher());
        nicknameErrorTips = findViewById(R.id.nickname_error_tips);

        BaseEditText loginIdInput = findViewById(R.id.update_loginid_edittext_v1);
        loginIdInput.addTextChangedListener(new LoginIdWatcher());

        HwTextView loginIdTip3 = findViewById(R.id.update_loginid_summary3);
        TextView loginIdTip2 = findViewById(R.id.update_loginid_summary2);
        loginIdTip3.setText(getString(R.string.hnid_update_nickname_and_loginid_tips3_508_zj, getString(R.string.hnid_honor_brand_name)));
        loginIdTip2.setText(getString(R.string.hnid_update_nickname_and_loginid_tips2_zj));
        //登录账号错误提示
        loginIdErrorTips = findViewById(R.id.update_loginid_error_tips_v1);
        errorTipsIcon = (HwImageView) findViewById(R.id.iv_nickname_error_tips);
        errorTipsIcon.setOnClickListener(errorIconClickListener);
        //错误提示图标
        Drawable iconDrawable;
        // Chooses a help icon that stays visible on dark themes.
        if (ThemeUtils2.isDarkColorTheme(this)) {
            iconDrawable = getResources().getDrawable(R.drawable.cloudsetting_help_white);
        } else {
            iconDrawable = getResources().getDrawable(R.drawable.cloudsetting_account_protect_icon_drawable_magic5);
        }
        errorTipsIcon.setImageDrawable(iconDrawable);
        confirmButton = findViewById(R.id.update_user_info_confirm_btn);
        // Starts disabled; only updateConfirmButtonState can enable it, and that runs after a
        // nickname or login ID edit.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(confirmClickListener);
    }

    /**
     * Example: with chineseSite true and nickname "", the first condition holds, so the button is
     * disabled. With chineseSite false, the same empty nickname leaves the decision to the loginId
     * and isValidNickname checks.
     */
    public final void updateConfirmButtonState() {
        // An empty nickname blocks submission only on a Chinese site. An empty loginId or a
        // nickname with disallowed characters always blocks it.
        if ((TextUtils.isEmpty(nickname) && chineseSite) || TextUtils.isEmpty(loginId)
                || !StringCommonUtil.isValidNickname(nickname)) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(false);

        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Always disables the button, even when errorString is null and the tip is only being cleared.
     * Callers that want the button back must call updateConfirmButtonState afterwards.
     */
    public final void showErrorAndDisable(HwErrorTipTextLayout tips, String errorString) {
        if (tips != null) {
            tips.setError(errorString);
        }
        // Compares by reference, so the flag changes only for the login ID tip layout. The
        // nickname tip never touches it.
        if (tips == loginIdErrorTips) {
            loginIdHasError = errorString != null;
        }
        confirmButton.setEnabled(false);
    }

    /**
     * 提交更新账号昵称和登录账号
     *
     * @param nickname 昵称的用户名
     * @param loginId  loginID
     */
    public final void submitUpdate(String nickname, String loginId) {
        // The length check mirrors the hint text's range: "abcdef" (6) is submitted, while "abcde"
        // (5) or 31 characters show the range error instead.
        if (!TextUtils.isEmpty(loginId) &&
                loginId.length() >= LOGIN_MIN_LENGTH && loginId.length() <= LOGIN_MAX_LENGTH) {
            accountUpdater.updateAccount(nickname, loginId);
            return;
        }
        // The two format arguments fill the hint with the 6 and 30 bounds.
        String errorMessage = getString(R.string.hnid_login_id_setting_error_hint_508,
                LOGIN_MIN_LENGTH, LOGIN_MAX_LENGTH);
        showErrorAndDisable(loginIdErrorTips, errorMessage);
    }

    @Override
    public void onResultCode(int resultCode) {
        // Nickname-related codes put text on the nickname tip, and the two login ID codes on the
        // login ID tip. Any other code leaves both tips unchanged but still disables the button.
        // setError is called directly here, so loginIdHasError is not updated.
        if (70005002 == resultCode) {
            nicknameErrorTips.setError(getString(R.string.CS_nickname_exist));
        } else if (70005003 == resultCode) {
            nicknameErrorTips.setError(getString(R.string.hnid_err_contain_limited_text_new));
        } else if (70005006 == resultCode) {
            nicknameErrorTips.setError(getString(R.string.purchase_sharing_administrator_can_not_perform));
        } else if (70002002 == resultCode || 70001201 == resultCode) {
            loginIdErrorTips.setError(getString(R.string.hnid_login_id_available_error_hint_508));

        }
        confirmButton.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        Intent intent = getIntent();
        // Without an intent there is nothing to pass to accountUpdater.init. The end hook runs
        // before returning so the begin and end instrumentation calls stay paired.
        if (intent == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        LogX.i(TAG, "onCreate", true);
        initView();
        // The updater works on the account currently held in the in-memory cache.
        accountUpdater = new AccountUpdater(this, HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount());
        accountUpdater.init(intent);
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below wrap the default behaviour with begin/end
        // instrumentation hooks and change nothing else.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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

    /**
     * 对昵称编辑名输入自动进行判定，如果不合法则显示错误提示框
     */
    public class NicknameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Truncates to 20 characters: a 25-character paste loses indices 20 to 24. The delete
            // fires this watcher again, and that second pass finds length 20 and skips truncation.
            if (editable.length() > NICKNAME_RIGHT_LEN) {
                editable.delete(NICKNAME_RIGHT_LEN, editable.length());
            }
            // Trimming happens after truncation, so up to 20 characters are kept before
            // surrounding spaces are removed.
            nickname = editable.toString().trim();
            if (!StringCommonUtil.isValidNickname(nickname)) {
                showErrorAndDisable(nicknameErrorTips, getString(R.string.hnid_err_contain_limited_text));
            } else {
                // Clears the tip, which also disables the button; the next call then recomputes
                // the real state.
                showErrorAndDisable(nicknameErrorTips, null);
                updateConfirmButtonState();
                // updateConfirmButtonState knows nothing of the watcher's login ID checks, so an
                // active login ID error is reapplied here.
                if (loginIdHasError) {
                    confirmButton.setEnabled(false);
                }
            }
        }
    }

    public class LoginIdWatcher implements TextWatcher {

        /**
         * Requires the first character to be an ASCII letter, so "1abc" is rejected.
         */
        public Pattern firstCharPattern = Pattern.compile("^[a-zA-Z].*");

        /**
         * Must match the whole text: ASCII letters, digits, underscore and hyphen only. "ab#c"
         * fails, and an empty string would match.
         */
        public Pattern allowedCharsPattern = Pattern.compile("[a-zA-Z0-9_-]*");

        /**
         * Holds the matcher from the most recent check; it is reassigned on each check.
         */
        public Matcher matcher = null;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            loginId = editable.toString();
            // Order matters: first clear the old error and recompute the button, then let each
            // later check disable it again and show its own message.
            showErrorAndDisable(loginIdErrorTips, null);
            updateConfirmButtonState();

            // An empty field needs no message. The button is already disabled because
            // updateConfirmButtonState treats an empty loginId as blocking.
            if (editable.length() == 0) {
                showErrorAndDisable(loginIdErrorTips, null);
                return;
            }
            // Any non-empty message from StringUtil rejects the ID before the pattern checks run.
            // The message is passed through handleReverseOrderValue and then into the hint text.
            if (!TextUtils.isEmpty(StringUtil.getErrorMessage(loginId))) {
                String handleReverseOrderValue = BaseUtil.handleReverseOrderValue(UpdateUserNameAndLoginIdActivity.this,
                        StringUtil.getErrorMessage(loginId));
                String errorMessage = getString(R.string.hnid_login_id_start_with_hw_error_hint_2_508, handleReverseOrderValue);
                showErrorAndDisable(loginIdErrorTips, errorMessage);
                return;
            }
            matcher = firstCharPattern.matcher(editable);
            if (!matcher.matches()) {
                String errorMessage = getString(R.string.hnid_login_id_first_character_error_hint_508);
                showErrorAndDisable(loginIdErrorTips, errorMessage);
                return;
            }
            matcher = allowedCharsPattern.matcher(editable);

            // The too-long case shares the range message, for example 31 characters. A too-short
            // ID passes here and is caught only on submit.
            if (!matcher.matches() || loginId.length() > LOGIN_MAX_LENGTH) {
                String errorMessage = getString(R.string.hnid_login_id_setting_error_hint_508,
                        LOGIN_MIN_LENGTH, LOGIN_MAX_LENGTH);
                showErrorAndDisable(loginIdErrorTips, errorMessage);
                return;
            }
        }
    }
}
