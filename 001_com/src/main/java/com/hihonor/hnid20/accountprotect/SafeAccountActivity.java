/*
 * Shows the account's security phone and security email rows. Each row has a status line, a red
 * tip image for a pending account, and a click handler passed to a ProtectPresenter. onCreate
 * reads the user info, the current account list and the pending ("uneffective") account list from
 * the Intent. It then decides whether the phone row appears, builds the presenter with the pending
 * list, inflates the views and installs a configuration-change callback. The AccountActionListener
 * callbacks onAccountSwitch and onAccountChanged fill the phone and email rows as HTML text.
 * Activity results and error codes are routed back through the presenter and a
 * password-verification screen.
 */
package com.hihonor.hnid20.accountprotect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.AccountActionListener;
import com.ixdario.fido.asmapi.AccountStepsNavigator;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.CompletionCallback;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.ProtectPresenter;
import com.ixdario.fido.asmapi.SafeAccountBasePresenter;
import com.ixdario.fido.asmapi.ViewConfigChangeCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class SafeAccountActivity extends Base20Activity implements AccountActionListener, CompletionCallback {

    public SafeAccountBasePresenter presenter;

    /**
     * True when phone binding is allowed or a type "6" account already exists. When false, the
     * phone row is hidden and onAccountSwitch does nothing.
     */
    public boolean showPhone;

    public HwColumnLinearLayout phoneLayout;

    public HwColumnLinearLayout emailLayout;

    public HwTextView phoneStatusText;

    public HwTextView phoneTitleText;

    public HwTextView emailStatusText;

    public HwTextView emailTitleText;

    public View safeAccountView;

    /**
     * Red tip beside the email row; set by updateEmailTipVisibility and onFlagChanged.
     */
    public HwImageView emailTipImage;

    /**
     * Red tip beside the phone row; set by updatePhoneTipVisibility and onSendResult.
     */
    public HwImageView phoneTipImage;

    /**
     * Wraps safeAccountView; created after initViews, because that view must exist first.
     */
    public ViewConfigChangeCallback configChangeCallback;

    /**
     * Despite the name, this replaces rather than appends. When the pending account has a set
     * effective time, the result is only the red "to be validated" text and valueText is dropped.
     * A null info, or an empty or "0" time, returns valueText unchanged. String.replace is used,
     * so the tip text goes in literally.
     */
    public final String appendValidationStatus(String valueText, UserAccountInfo info) {
        if (info != null && isEffectiveTimeValid(info.getEffectiveTime())) {
            String toBeTips = getString(R.string.hnid_string_to_be_validated);
            String colorUnvaildTips = "<font color=" + DialogHelper2.getColorHex(getApplicationContext(), R.color.CS_red_color) + ">%s</font>";
            return colorUnvaildTips.replace("%s", toBeTips);
        }
        return valueText;
    }

    /**
     * The pending-account list that onCreate reads is not put here, so an intent from this factory
     * gives the presenter a null pending list.
     */
    public static Intent createIntent(UserInfo userInfo, ArrayList<UserAccountInfo> accountInfos) {
        Intent mIntent = new Intent();
        mIntent.setClassName(HnAccountConstants.HNID_APPID, SafeAccountActivity.class.getName());
        mIntent.putExtra("userinfo", (Parcelable) userInfo);
        mIntent.putExtra("user_account_info_list", accountInfos);
        return mIntent;
    }

    public final void initViews() {
        LogX.i("SafeAccountActivity", "init view", true);
        setContentView(R.layout.cloudsetting_safe_account_activity);
        this.safeAccountView = findViewById(R.id.safe_account_view);
        this.phoneLayout = (HwColumnLinearLayout) findViewById(R.id.account_phone_safe_layout);
        this.emailLayout = (HwColumnLinearLayout) findViewById(R.id.account_email_safe_layout);
        this.phoneStatusText = (HwTextView) findViewById(R.id.account_phone_safe_status);
        HwTextView hwTextView = this.phoneStatusText;
        if (hwTextView != null) {
            // Direction 6 is the platform's first-strong-LTR mode, so digits-only or neutral text
            // such as a phone number still reads left to right in RTL locales.
            hwTextView.setTextDirection(6);
        }
        this.phoneTitleText = (HwTextView) findViewById(R.id.account_phone_safe_title);
        this.phoneTipImage = (HwImageView) findViewById(R.id.account_phone_safe_tip_img);
        this.emailTipImage = (HwImageView) findViewById(R.id.account_email_safe_tip_img);
        this.emailStatusText = (HwTextView) findViewById(R.id.account_email_status);
        View temp = this.emailStatusText;
        if (temp != null) {
            temp.setTextDirection(6);
        }
        this.emailTitleText = (HwTextView) findViewById(R.id.account_email_safe_title);
        // Each click is handed to the presenter first, and the analytics event is reported after.
        this.emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                SafeAccountActivity.this.presenter.onEmailClick();
                SafeAccountActivity.this.startReport("HNID_CLICK_ACCOUNT_SECURITY_SECURITY_EMAIL");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                SafeAccountActivity.this.presenter.onPhoneClick();
                SafeAccountActivity.this.startReport("HNID_CLICK_ACCOUNT_SECURITY_SECURITY_PHONE");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // With the phone row hidden, its divider is hidden too and the page title becomes the
        // email label.
        if (!this.showPhone) {
            this.phoneLayout.setVisibility(View.GONE);
            setTitle(getString(R.string.CloudSetting_account_protect_security_emailaddr));
            findViewById(R.id.phone_line).setVisibility(View.GONE);
        }
        // Runs after the phone row may have been hidden, so the app bar is set on the final
        // layout.
        setAppBarBackground();
    }

    /**
     * The tip shows only when the pending account has a set effective time and the phone tip has
     * not been clicked.
     */
    public final void updatePhoneTipVisibility(UserAccountInfo info) {
        boolean isPhoneClick = SettingRedTipManager.getInstance().isAccountSecurityPhoneClicked();
        if (info == null || !isEffectiveTimeValid(info.getEffectiveTime())) {
            this.phoneTipImage.setVisibility(View.GONE);
        } else if (isPhoneClick) {
            this.phoneTipImage.setVisibility(View.GONE);
        } else {
            this.phoneTipImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like the phone tip, but uses the email-clicked flag from the red-tip manager.
     */
    public final void updateEmailTipVisibility(UserAccountInfo info) {
        boolean isEmailClick = SettingRedTipManager.getInstance().isAccountSecurityEmailClicked();
        if (info == null || !isEffectiveTimeValid(info.getEffectiveTime())) {
            this.emailTipImage.setVisibility(View.GONE);
        } else if (isEmailClick) {
            this.emailTipImage.setVisibility(View.GONE);
        } else {
            this.emailTipImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No date parsing is done: null, "" and "0" count as unset, and any other string, even "abc",
     * counts as set.
     */
    public final boolean isEffectiveTimeValid(String effectiveTime) {
        if (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent intent) {
        // The presenter gets activity results only through this callback; onActivityResult below
        // just logs and calls the base class.
        this.presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogX.i("SafeAccountActivity", " requestCode :" + requestCode + ", resultCode is :" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAccountChanged(UserAccountInfo userAccountInfo, boolean showSecurity, UserAccountInfo uneffectiveAccount) {
        String emailTitle = getString(R.string.CloudSetting_account_protect_security_emailaddr);
        String accountName = "";
        String status = "";
        if (userAccountInfo != null && !TextUtils.isEmpty(userAccountInfo.getUserAccount())) {
            accountName = userAccountInfo.getUserAccount();
        }
        if (TextUtils.isEmpty(accountName)) {
            if (uneffectiveAccount == null) {
                status = getString(R.string.CloudSetting_not_set);
            } else if (isEffectiveTimeValid(uneffectiveAccount.getEffectiveTime())) {
                String toBeTips = getString(R.string.hnid_string_to_be_validated);
                String colorUnvaildTips = "<font color=" + DialogHelper2.getColorHex(getApplicationContext(), R.color.CS_red_color) + ">%s</font>";
                status = colorUnvaildTips.replace("%s", toBeTips);
            } else {
                status = getString(R.string.CloudSetting_not_set);
            }
        } else {
            if (userAccountInfo != null && !"1".equals(userAccountInfo.getAccountState())) {
                String notActivatedTips = getString(R.string.CloudSetting_not_verified_bracket);
                String colorNoActiveTips = "<font color=" + DialogHelper2.getColorHex(getApplicationContext(), R.color.CS_red_color) + ">%s</font>";
                status = colorNoActiveTips.replace("%s", notActivatedTips);
            }
            // When the state is "1", status is still "" here, so the title stays unchanged.
            emailTitle = emailTitle + status;
            String emailAddress = accountName;
            status = appendValidationStatus(emailAddress, uneffectiveAccount);
        }
        updateEmailTipVisibility(uneffectiveAccount);
        // Html.fromHtml is needed because title and status may carry the red font markup.
        this.emailTitleText.setText(Html.fromHtml(emailTitle));
        this.emailStatusText.setText(Html.fromHtml(status));
        // A non-editable row is dimmed to 20% opacity and disabled, so clicks never reach the
        // presenter.
        if (this.presenter.isSecurityAccountEditable()) {
            this.emailLayout.setAlpha(1.0f);
            this.emailLayout.setEnabled(true);
        } else {
            this.emailLayout.setAlpha(0.2f);
            this.emailLayout.setEnabled(false);
        }
    }

    @Override
    public void onAccountSwitch(UserAccountInfo userAccountInfo, boolean showSecurity, UserAccountInfo uneffectiveAccount) {
        LogX.i("SafeAccountActivity", "showSecurityPhone:" + showSecurity, true);
        if (!this.showPhone) {
            return;
        }
        String phoneTitle = getString(R.string.CloudSetting_account_protect_security_phonenumber);
        // A non-null account with a null name still falls into the empty branch, because
        // TextUtils.isEmpty treats null as empty.
        String accountName = userAccountInfo == null ? "" : userAccountInfo.getUserAccount();
        String status = "";
        if (TextUtils.isEmpty(accountName)) {
            boolean isUneffective = uneffectiveAccount != null;
            if (!isUneffective) {
                status = getString(R.string.CloudSetting_not_set);
            } else if (isEffectiveTimeValid(uneffectiveAccount.getEffectiveTime())) {
                String toBeTips = getString(R.string.hnid_string_to_be_validated);
                String colorUnvaildTips = "<font color=" + DialogHelper2.getColorHex(getApplicationContext(), R.color.CS_red_color) + ">%s</font>";
                status = colorUnvaildTips.replace("%s", toBeTips);
            } else {
                status = getString(R.string.CloudSetting_not_set);
            }
        } else {
            String notActivatedTips = "";
            if (userAccountInfo != null && !"1".equals(userAccountInfo.getAccountState())) {
                String notActivatedTips2 = getString(R.string.CloudSetting_not_verified_bracket);
                String colorNoActiveTips = "<font color=" + DialogHelper2.getColorHex(getApplicationContext(), R.color.CS_red_color) + ">%s</font>";
                notActivatedTips = colorNoActiveTips.replace("%s", notActivatedTips2);
            }
            phoneTitle = phoneTitle + notActivatedTips;
            String tempPhoneNumber = StringUtil.formatAccountDisplayName(accountName, false);
            status = appendValidationStatus(tempPhoneNumber, uneffectiveAccount);
        }
        updatePhoneTipVisibility(uneffectiveAccount);
        this.phoneTitleText.setText(Html.fromHtml(phoneTitle));
        this.phoneStatusText.setText(Html.fromHtml(status));
        if (this.presenter.isSecurityAccountEditable()) {
            this.phoneLayout.setAlpha(1.0f);
            this.phoneLayout.setEnabled(true);
        } else {
            this.phoneLayout.setAlpha(0.2f);
            this.phoneLayout.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter is told to close before the base class handles Back and finishes.
        this.presenter.onClose();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("SafeAccountActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        UserInfo userInfo = (UserInfo) getIntent().getParcelableExtra("userinfo");
        ArrayList<UserAccountInfo> userAccountInfos = getIntent().getParcelableArrayListExtra("user_account_info_list");
        ArrayList<UserAccountInfo> accountInfoArrayList = getIntent().getParcelableArrayListExtra("user_uneffective_account_info_list");
        // A missing account list reaches getAccountByType as null; the row then depends on the
        // bind-phone permission alone.
        this.showPhone = this.mHnIDContext.isAllowBindPhone() || UserAccountInfo.getAccountByType(userAccountInfos, "6") != null;
        this.presenter = new ProtectPresenter(this.mHnIDContext.getHnAccount(), userInfo, this, userAccountInfos, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.showPhone, FidoFingerprintUtil.isFidoFingerprintOpen());
        // Set before initViews and before any resume, so the first presenter pass already knows
        // the pending accounts.
        this.presenter.setUneffectiveAccounts(accountInfoArrayList);
        this.basePresenter = this.presenter;
        initViews();
        this.configChangeCallback = new ViewConfigChangeCallback(this.safeAccountView, this);
        setOnConfigurationChangeCallback(this.configChangeCallback);
        // Applied once at once, so the first layout matches the current configuration without
        // waiting for a change.
        this.configChangeCallback.doConfigurationChange(this);
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        LogX.i("SafeAccountActivity", "onResume", true);
        super.onResume();
        // Each resume, including returns from screens this activity started, hands control back to
        // the presenter.
        this.presenter.resume();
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
    public void onErrorCode(int requestCode) {
        // Reuses the caller's request code, so the verification result comes back under the same
        // code and reaches the presenter through executeActivityResult.
        startActivityForResult(IntentFactory.createPasswordVerifyIntent(), requestCode);
    }

    @Override
    public void onFinished() {
        LogX.i("SafeAccountActivity", "configurationAction", true);
    }

    @Override
    public void onFlagChanged(boolean isFlagTrue) {
        // A true flag shows the email tip; false hides it (GONE, not INVISIBLE), so it takes no
        // space.
        this.emailTipImage.setVisibility(isFlagTrue ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSendResult(boolean isFlagTrue) {
        // Same rule as onFlagChanged, applied to the phone tip.
        this.phoneTipImage.setVisibility(isFlagTrue ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startActivityForResult3(Intent intent, int requestCode, int tag) {
        // Passes the base class transaction id along, so the auth-code flow is tied to this
        // screen's session.
        AccountStepsNavigator.handleAuthCodeResult(this, this.mTransID, intent, requestCode, tag);
    }
}
