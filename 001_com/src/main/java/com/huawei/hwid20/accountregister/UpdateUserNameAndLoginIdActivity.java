/*
 * Lets the user set a nickname and a login ID and submit them through LoginIdPresenter, which
 * onCreate creates and initialises from the launch intent and which reports back through
 * onRegionInfo and onUpdateError. Two inner text watchers store each field's latest text in
 * nickname and loginId, show format errors as the user types, and recompute the confirm button.
 * Showing an error, whether through showErrorTip or onUpdateError, also disables confirm, so it
 * stays off until a later edit passes the checks. The nickname is required only once the presenter
 * reports a Chinese site, while the login ID is always required and must be 6 to 30 characters
 * when submitted.
 */
package com.huawei.hwid20.accountregister;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseEditText;
import com.huawei.hwid20.Base20Activity;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.ui.register.ConfirmClickListener;
import app.core.ui.register.ErrorIconClickListener;
import app.core.ui.register.LoginIdPresenter;
import app.core.ui.register.UpdateNicknameView;
import app.core.ui.util.ThemeUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateUserNameAndLoginIdActivity extends Base20Activity
    implements UpdateNicknameView {
    public LoginIdPresenter presenter;
    public Button confirmButton;
    public HwErrorTipTextLayout nicknameErrorTip;
    public HwErrorTipTextLayout loginIdErrorTip;
    public ImageView nicknameErrorIcon;
    public TextView summaryView;
    public String nickname;
    public String loginId;
    /**
     * Set only by onRegionInfo and never reset, so once true the nickname stays mandatory.
     */
    public boolean isChineseSite;

    public View.OnClickListener confirmClickListener = new ConfirmClickListener(this);
    public View.OnClickListener errorIconClickListener = new ErrorIconClickListener(this);

    /**
     * Explicit intent naming both package and class, so it resolves only to this activity inside
     * the HWID_APPID package.
     */
    public static Intent buildLaunchIntent() {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID,
            UpdateUserNameAndLoginIdActivity.class.getName());
        return intent;
    }

    // Accessors used by the click listener classes.
    public static String getNickname(UpdateUserNameAndLoginIdActivity activity) {
        return activity.nickname;
    }

    public static String getLoginId(UpdateUserNameAndLoginIdActivity activity) {
        return activity.loginId;
    }

    public static TextView getSummaryView(UpdateUserNameAndLoginIdActivity activity) {
        return activity.summaryView;
    }

    public static HwErrorTipTextLayout getNicknameErrorTip(UpdateUserNameAndLoginIdActivity activity) {
        return activity.nicknameErrorTip;
    }

    public static void refreshConfirmButton(UpdateUserNameAndLoginIdActivity activity) {
        activity.updateConfirmButtonState();
    }

    public static HwErrorTipTextLayout getLoginIdErrorTip(UpdateUserNameAndLoginIdActivity activity) {
        return activity.loginIdErrorTip;
    }

    /**
     * Like setLoginId and setSummaryView, returns the stored value so callers can assign and use
     * it in one expression.
     */
    public static String setNickname(UpdateUserNameAndLoginIdActivity activity, String nickname) {
        activity.nickname = nickname;
        return nickname;
    }

    public static String setLoginId(UpdateUserNameAndLoginIdActivity activity, String loginId) {
        activity.loginId = loginId;
        return loginId;
    }

    public static void verifyLoginId(UpdateUserNameAndLoginIdActivity activity, String text, String loginId) {
        activity.checkLoginId(text, loginId);
    }

    public static TextView setSummaryView(UpdateUserNameAndLoginIdActivity activity, TextView summaryView) {
        activity.summaryView = summaryView;
        return summaryView;
    }

    public static void displayErrorTip(UpdateUserNameAndLoginIdActivity activity,
        HwErrorTipTextLayout tipLayout, String errMsg) {
        activity.showErrorTip(tipLayout, errMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        if (getIntent() == null) {
            finish();
            return;
        }
        LogX.i("UpdateUserNameAndLoginIdActivity", "onCreate", true);
        initView();
        // The account comes from the process-wide HwIDMemCache; init reads the intent that was
        // checked for null above.
        presenter = new LoginIdPresenter(this, HwIDMemCache
            .getInstance(ApplicationContext.getInstance().getContext()).getHwAccount());
        presenter.init(getIntent());
        setEMUI10StatusBarColor();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whether or not anything was saved.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    public final void initView() {
        setContentView(R.layout.hwid_layout_update_username_loginid_v1);
        BaseEditText nicknameEditText = findViewById(R.id.update_nickname_edittext);
        // Each watcher writes its field's text into nickname or loginId, which
        // updateConfirmButtonState and the accessors read.
        nicknameEditText.addTextChangedListener(new NicknameTextWatcher());
        nicknameErrorTip = findViewById(R.id.nickname_error_tips);
        BaseEditText LoginIdEditText = findViewById(R.id.update_loginid_edittext_v1);
        LoginIdEditText.addTextChangedListener(new LoginIdTextWatcher());

        TextView textView3 = findViewById(R.id.update_loginid_summary3);
        TextView textView2 = findViewById(R.id.update_loginid_summary2);
        textView3.setText(getString(R.string.hwid_update_nickname_and_loginid_tips3_508_zj,
            getString(R.string.hwid_honor_brand_name)));
        textView2.setText(getString(R.string.hwid_update_nickname_and_loginid_tips2_zj));
        loginIdErrorTip = findViewById(R.id.update_loginid_error_tips_v1);
        nicknameErrorIcon = findViewById(R.id.iv_nickname_error_tips);
        nicknameErrorIcon.setOnClickListener(errorIconClickListener);
        // The dark theme gets the white help drawable; any other theme gets the regular icon.
        Drawable errorDrawable = ThemeUtil.isDarkTheme(this) ? getResources().getDrawable(R.drawable.cloudsetting_help_white) : getResources().getDrawable(R.drawable.cloudsetting_account_protect_icon_drawable_emui5);
        nicknameErrorIcon.setImageDrawable(errorDrawable);
        confirmButton = findViewById(R.id.update_user_info_confirm_btn);
        // Confirm starts disabled until the watchers find the required fields filled.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(confirmClickListener);
    }

    @Override
    public void onRegionInfo(int siteID) {
        // Only turns the flag on; a non-Chinese site leaves an earlier true in place.
        if (PropertyUtils.isChineseSite(siteID)) {
            isChineseSite = true;
        }
    }

    @Override
    public void onUpdateError(int errorCode) {
        // Three codes map to nickname errors and two to a login ID error; any other code shows no
        // message, but confirm is disabled in every case.
        if (70005002 == errorCode) {
            nicknameErrorTip.setError(getString(R.string.CS_nickname_exist));
        } else if (70005003 == errorCode) {
            nicknameErrorTip.setError(getString(R.string.hwid_err_contain_limited_text_new));
        } else if (70005006 == errorCode) {
            nicknameErrorTip.setError(
                getString(R.string.purchase_sharing_administrator_can_not_perform));
        } else if (70002002 == errorCode
            || 70001201 == errorCode) {
            loginIdErrorTip.setError(getString(R.string.hwid_login_id_available_error_hint_508));
        }
        confirmButton.setEnabled(false);
    }

    public final void updateConfirmButtonState() {
        // The login ID is always required, the nickname only on a Chinese site. Example: an empty
        // nickname with loginId "abc123" enables confirm unless isChineseSite is true. Both
        // branches make the button visible.
        if ((TextUtils.isEmpty(nickname) && isChineseSite) || TextUtils.isEmpty(loginId)) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(true);
        }
    }

    public final void checkLoginId(String text, String loginId) {
        // Accepts 6 to 30 characters inclusive before submitting; "abcde" shows the range error
        // with 6 and 30 filled in, while "abcdef" goes to the presenter along with text.
        if (TextUtils.isEmpty(loginId)
            || loginId.length() < 6
            || loginId.length() > 30) {
            showErrorTip(
                loginIdErrorTip,
                getString(R.string.hwid_login_id_setting_error_hint_508,
                    6, 30));
        } else {
            presenter.submitLoginId(text, loginId);
        }
    }

    /**
     * A null message clears the tip yet still disables confirm, so turning it back on needs a
     * later updateConfirmButtonState call.
     */
    public final void showErrorTip(HwErrorTipTextLayout tipLayout, String errMsg) {
        if (tipLayout != null) {
            tipLayout.setError(errMsg);
        }
        confirmButton.setEnabled(false);
    }

    /**
     * Validates the login ID as it is typed and stops at the first failed rule: a non-empty text
     * from StringUtil.getErrorMessage, then a first character that is not a letter, then any
     * character outside letters, digits, underscore and hyphen, or more than 30 characters. The
     * six-character minimum is left to checkLoginId.
     */
    private class LoginIdTextWatcher implements TextWatcher {
        private Pattern firstCharPattern = Pattern.compile("^[a-zA-Z].*");
        private Matcher matcher;
        private Pattern allowedCharsPattern = Pattern.compile("[a-zA-Z0-9_-]*");

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            loginId = editable.toString();
            // The old tip is cleared and confirm recomputed before the checks, so any later failed
            // check turns confirm off again through showErrorTip.
            showErrorTip(loginIdErrorTip, null);
            updateConfirmButtonState();
            // An empty field shows no error; confirm was already turned off by the clear above.
            if (editable.length() == 0) {
                showErrorTip(loginIdErrorTip, null);
                return;
            }

            // A non-empty result is inserted into the message and ends the checks.
            String invalidChar = StringUtil.getErrorMessage(loginId);
            if (!TextUtils.isEmpty(invalidChar)) {
                showErrorTip(
                    loginIdErrorTip,
                    getString(R.string.hwid_login_id_start_with_hw_error_hint_2_508, invalidChar));
                return;
            }

            // matches() needs the whole text to match, so "1abc" fails here because the pattern
            // requires a leading ASCII letter.
            matcher = firstCharPattern.matcher(editable);
            if (!matcher.matches()) {
                showErrorTip(loginIdErrorTip, getString(R.string.hwid_login_id_first_character_error_hint_508));
                return;
            }

            matcher = allowedCharsPattern.matcher(editable);
            // Example: "ab c" fails on the space, and a letter followed by 30 more letters fails
            // on length; both show the 6 to 30 range message.
            if (!matcher.matches() || loginId.length() > 30) {
                showErrorTip(loginIdErrorTip,
                    getString(R.string.hwid_login_id_setting_error_hint_508,
                        6,
                        30));
            }
        }
    }

    private class NicknameTextWatcher implements TextWatcher {
        private NicknameTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Caps the nickname at 20 characters, so 25 typed characters keep the first 20;
            // editing the Editable here fires this callback again with the shortened text.
            if (editable.length() > 20) {
                editable.delete(20, editable.length());
            }
            // Stored trimmed, so a nickname of only spaces counts as empty.
            nickname = editable.toString().trim();
            // Both branches disable confirm through showErrorTip. A non-empty invalid nickname
            // keeps it disabled, otherwise the call below recomputes its state from the stored values.
            if (!StringCommonUtil.isValidNickname(nickname)) {
                showErrorTip(
                    nicknameErrorTip,
                    getString(R.string.hwid_err_contain_limited_text));
                if (!TextUtils.isEmpty(nickname)) {
                    return;
                }
            } else {
                showErrorTip(nicknameErrorTip, null);
            }
            updateConfirmButtonState();
        }
    }
}
