/*
 * A screen for setting a first name, last name and login ID. Three text watchers check each field
 * as it is typed and copy the text into shared fields. Errors go through showError, which also
 * turns off both action buttons; refreshButtonState then turns them back on once the required
 * fields are filled in. onCreate builds the views and then a LoginIdPresenter for the cached
 * account, and that presenter reports back through the UpdateNicknameView callbacks onSiteResult
 * and showErrorTips. checkAndSubmit does a last length check on the login ID before it hands all
 * three values to the presenter.
 */
package com.huawei.hwid20.accountregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaRightTextView;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaTextView;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.support.widget.HwErrorTipTextLayout;

import account.register.userinfo.update.UpdateNicknameView;
import account.register.userinfo.update.ConfirmClickListener;
import account.register.userinfo.update.CancelClickListener;
import account.register.userinfo.update.SkipClickListener;
import account.register.userinfo.update.LoginIdPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateUserNameAndLoginIdOobeActivity extends Base20Activity implements UpdateNicknameView {
    public String firstName;
    public TextView firstNameEditText;
    public HwErrorTipTextLayout firstNameErrorTips;
    public String lastName;
    public TextView lastNameEditText;
    public HwErrorTipTextLayout lastNameErrorTips;
    public String loginId;
    public HwErrorTipTextLayout loginIdErrorTips;
    public boolean isChineseSite;
    public MyChangeAlphaRightTextView nextButton;
    public Button confirmButton;
    public LoginIdPresenter presenter;

    /**
     * Builds an explicit intent that names this activity class inside the HWID_APPID package, so
     * only that package can resolve it.
     */
    public static Intent createIntent() {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID,
                UpdateUserNameAndLoginIdOobeActivity.class.getName());
        return intent;
    }

    /**
     * Checks the login ID as it is typed. It stores the raw text in loginId and shows at most one
     * error at a time. The minimum of 6 characters is not checked here; only checkAndSubmit
     * enforces it.
     */
    private class LoginIdWatcher implements TextWatcher {
        public Pattern loginIdPattern;
        public Matcher matcher;
        public Pattern firstChartPattern;

        public LoginIdWatcher() {
            // firstChartPattern needs a leading ASCII letter. loginIdPattern allows only letters,
            // digits, underscore and hyphen, and it also matches an empty string.
            this.firstChartPattern = Pattern.compile("^[a-zA-Z].*");
            this.loginIdPattern = Pattern.compile("[a-zA-Z0-9_-]*");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            loginId = s.toString();
            // Clearing the tip goes through showError, so it turns off both buttons;
            // refreshButtonState right after turns them back on if the required fields are
            // present. The later checks can turn them off again.
            showError(loginIdErrorTips, null);
            refreshButtonState();
            // Empty input shows no error, but the buttons stay off because showError turns them
            // off again.
            if (s.length() == 0) {
                showError(loginIdErrorTips, null);
                return;
            }
            // A non-empty message from StringUtil is put into the error text and wins over the
            // pattern checks below.
            String loginIdError = StringUtil.getErrorMessage(loginId);
            if (!TextUtils.isEmpty(loginIdError)) {
                showError(loginIdErrorTips, getString(R.string.hwid_login_id_start_with_hw_error_hint_2_508, new Object[]{loginIdError}));
                return;
            }
            this.matcher = this.firstChartPattern.matcher(s);
            if (this.matcher.matches()) {
                this.matcher = this.loginIdPattern.matcher(s);
                // Example: "a_b-c" passes both patterns and shows no error. A letter-first ID of
                // 31 characters shows the 6–30 hint, and so does "ab$c".
                if (!this.matcher.matches() || loginId.length() > 30) {
                    showError(loginIdErrorTips, getString(R.string.hwid_login_id_setting_error_hint_508, new Object[]{Integer.valueOf(6), Integer.valueOf(30)}));
                    return;
                }
                return;
            }
            // Reached only when the first character is not an ASCII letter, for example "1abc".
            showError(loginIdErrorTips, getString(R.string.hwid_login_id_first_character_error_hint_508));
        }
    }

    private class FirstNameWatcher implements TextWatcher {
        public FirstNameWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cuts the field to 20 characters. Editing the Editable inside afterTextChanged calls
            // this watcher again, and that second call sees the shortened text.
            if (s.length() > 20) {
                s.delete(20, s.length());
            }
            // The stored name is trimmed, so a name made only of spaces is empty for
            // refreshButtonState.
            firstName = s.toString().trim();
            if (StringCommonUtil.isValidNickname(firstName)) {
                showError(firstNameErrorTips, null);
            } else {
                showError(firstNameErrorTips, getString(R.string.hwid_err_contain_limited_text));
                // An invalid name returns before refreshButtonState, so both buttons stay off
                // until the name is valid again.
                return;
            }
            refreshButtonState();
        }
    }

    private class LastNameWatcher implements TextWatcher {
        public LastNameWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 20) {
                s.delete(20, s.length());
            }
            lastName = s.toString().trim();
            if (StringCommonUtil.isValidNickname(lastName)) {
                showError(lastNameErrorTips, null);
            } else {
                showError(lastNameErrorTips, getString(R.string.hwid_err_contain_limited_text));
                return;
            }
            refreshButtonState();
        }
    }

    public final void initTitleBar() {
        Button cancelBut = (Button) findViewById(R.id.cancel_but);
        TextView titleText = (TextView) findViewById(R.id.top_title);
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        // When there is no action bar, the layout's own top bar is shown so that the cancel button
        // and the title stay visible.
        if (this.mActionBar == null) {
            LogX.i("UpdateUserNameAndLoginIdActivity", "use self top layout.", true);
            topLayout.setVisibility(View.VISIBLE);
        }
        cancelBut.setOnClickListener(this.onCancelClickListener);
        titleText.setText(R.string.hwid_family_group_update_userinfo_title);
    }

    // A first name is only required on Chinese sites; a login ID is always required.
    public final void refreshButtonState() {
        // Reduces to: turn the buttons off when loginId is empty, or when the site is Chinese and
        // firstName is empty. Example: on a non-Chinese site with firstName "" and loginId "abc",
        // the buttons turn on.
        if (((TextUtils.isEmpty(this.firstName) || !this.isChineseSite) && this.isChineseSite) || TextUtils.isEmpty(this.loginId)) {
            this.nextButton.setEnabled(false);
            this.confirmButton.setEnabled(false);
            return;
        }
        this.nextButton.setEnabled(true);
        this.confirmButton.setEnabled(true);
    }

    public final void initView() {
        initActionBar();
        // initActionBar runs before setContentView, and initTitleBar needs the inflated layout, so
        // this order must stay.
        setContentView(R.layout.hwid_layout_update_username_loginid);
        initTitleBar();
        TextView updateView = (TextView) findViewById(R.id.update_view);
        if (updateView != null) {
            LogX.i("UpdateUserNameAndLoginIdActivity", "updateView is not null.", true);
            String honorName = getResources().getString(R.string.hwid_honor_brand_name);
            updateView.setText(getResources().getString(R.string.hwid_update_name_and_loginid_tips2_zj, new Object[]{honorName, honorName, honorName}));
        }
        this.firstNameEditText = (TextView) findViewById(R.id.update_first_name_edittext);
        this.firstNameEditText.addTextChangedListener(new FirstNameWatcher());
        this.lastNameEditText = (TextView) findViewById(R.id.update_last_name_edittext);
        this.lastNameEditText.addTextChangedListener(new LastNameWatcher());
        ((TextView) findViewById(R.id.update_loginid_edittext)).addTextChangedListener(new LoginIdWatcher());
        this.loginIdErrorTips = (HwErrorTipTextLayout) findViewById(R.id.loginid_error_tips);
        this.firstNameErrorTips = (HwErrorTipTextLayout) findViewById(R.id.first_name_error_tips);
        this.lastNameErrorTips = (HwErrorTipTextLayout) findViewById(R.id.last_name_error_tips);
        this.confirmButton = (Button) findViewById(R.id.update_user_info_confirm_btn);
        this.confirmButton.setEnabled(false);
        this.confirmButton.setOnClickListener(this.confirmClickListener);
        this.nextButton = (MyChangeAlphaRightTextView) findViewById(R.id.update_user_info_next);
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(this.confirmClickListener);
        ((MyChangeAlphaTextView) findViewById(R.id.update_user_info_skip)).setOnClickListener(new SkipClickListener(this));
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.update_user_info_relativelayout);
        // In this mode the bottom layout holds the next and skip controls, and the confirm button
        // is hidden. Both next and confirm use the same confirmClickListener.
        if (DataAnalyseUtil.isFromOOBE()) {
            relativeLayout.setVisibility(View.VISIBLE);
            this.confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run when the object is built, before onCreate, so both listeners exist by
     * the time initView and initTitleBar attach them.
     */
    public View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    public View.OnClickListener onCancelClickListener = new CancelClickListener(this);

    @Override
    public void onBackPressed() {
        // -1 is Activity.RESULT_OK, so going back still reports success to the caller.
        setResult(-1);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a launch intent the presenter has nothing to start from, so the activity closes
        // before it builds any views.
        if (getIntent() == null) {
            finish();
            return;
        }
        LogX.i("UpdateUserNameAndLoginIdActivity", "onCreate", true);
        initView();
        // The presenter is made after initView, so any callback it triggers from init can already
        // use the error tips and the buttons.
        this.presenter = new LoginIdPresenter(this, HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount());
        this.presenter.init(getIntent());
        setEMUI10StatusBarColor();
    }

    @Override
    public void showErrorTips(int errorCode) {
        // Two codes put the availability hint under the login ID and one puts a message under the
        // first name. Any other code shows no text but still turns off both buttons.
        if (70002002 == errorCode || 70001201 == errorCode) {
            this.loginIdErrorTips.setError(getString(R.string.hwid_login_id_available_error_hint_508));
        } else if (70009017 == errorCode) {
            this.firstNameErrorTips.setError(getString(R.string.hwid_err_cannot_modify_realname));
        }
        this.nextButton.setEnabled(false);
        this.confirmButton.setEnabled(false);
    }

    @Override
    public void onSiteResult(int siteID) {
        // isChineseSite starts false and is only ever set to true here. A Chinese site hides the
        // last-name error tip; other sites show it and switch the first-name hint to the overseas
        // text.
        if (PropertyUtils.isChineseSite(siteID)) {
            this.isChineseSite = true;
            this.lastNameErrorTips.setVisibility(View.GONE);
            return;
        }
        this.lastNameErrorTips.setVisibility(View.VISIBLE);
        this.firstNameEditText.setHint(getResources().getText(R.string.hwid_shipping_address_detail_overseas_firstname));
    }

    // Login IDs must be 6 to 30 characters long before they are submitted.
    public final void checkAndSubmit(String firstName, String lastName, String loginId) {
        // Example: "abcde" has 5 characters, so it shows the 6–30 hint and turns off the buttons
        // instead of calling the presenter.
        if (TextUtils.isEmpty(loginId) || loginId.length() < 6 || loginId.length() > 30) {
            showError(this.loginIdErrorTips, getString(R.string.hwid_login_id_setting_error_hint_508, new Object[]{Integer.valueOf(6), Integer.valueOf(30)}));
        } else {
            this.presenter.updateUserInfo(firstName, lastName, loginId);
        }
    }

    public final void showError(HwErrorTipTextLayout errorTips, String errorMsg) {
        if (errorTips != null) {
            errorTips.setError(errorMsg);
        }
        // The buttons turn off even when errorMsg is null, so callers must call refreshButtonState
        // afterwards to turn them back on.
        this.confirmButton.setEnabled(false);
        this.nextButton.setEnabled(false);
    }
}
