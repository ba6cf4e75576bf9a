/*
 * Shows the account's security phone and security email rows, each with a title, a status text and
 * a tip icon, and passes clicks, resume, back and activity results to a presenter. onCreate reads
 * the user info and the valid and invalid account lists from the intent. It then decides whether
 * the phone row exists, builds the presenter, inflates the views and attaches a configuration
 * callback that keeps the title widths right. The view callbacks updatePhoneStatus and
 * updateEmailStatus take the bound security account and a pending other account. A pending account
 * with a set effective time turns the status red and can show the tip icon.
 */
package com.huawei.hwid20.accountprotect;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R$color;
import com.huawei.hwid.R$drawable;
import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import shared.core.common.TipStateManager;
import shared.core.common.graphics.tint.ImageTintUtil;
import shared.core.common.view.util.DialogUtil;
import shared.core.feature.AccountSettingIntentFactory;
import shared.core.feature.ConfigurationActionListener;
import shared.core.feature.ViewConfigurationCallback;
import shared.core.feature.accountprotect.EmailLayoutClickListener;
import shared.core.feature.accountprotect.PhoneLayoutClickListener;
import shared.core.feature.accountprotect.SafeAccountPresenter;
import shared.core.feature.accountprotect.SafeAccountPresenterImpl;
import shared.core.feature.accountprotect.SafeAccountView;

import java.util.ArrayList;

public class SafeAccountActivity extends Base20Activity implements SafeAccountView, ConfigurationActionListener {
    private static final String TAG = "SafeAccountActivity";
    public SafeAccountPresenter presenter;
    public ViewConfigurationCallback safeAccountConfigurationCallback;
    public View safeAccountView;
    public RelativeLayout mPhoneSafeLayout;
    public RelativeLayout mEmailSafeLayout;
    public TextView mPhoneStatusTv;
    public TextView mPhoneTitleTv;
    public ImageView mPhoneTipIv;
    public ImageView mEmailTipIv;
    public TextView mEmailStatusTv;
    public TextView mEmailTitleTv;
    /**
     * True when phone binding is allowed or the account list holds a type "6" account. When false,
     * the phone row is hidden and updatePhoneStatus does nothing.
     */
    public boolean bindPhoneEnabled;

    /**
     * Only the user info and the valid list are added, so onCreate reads null for the
     * invalid-account list when launched through this intent.
     */
    public static Intent createIntent(UserInfo userinfo, ArrayList<UserAccountInfo> userAccountsList) {
        Intent intent = new Intent();
        intent.setClassName(HwAccountConstants.HWID_APPID, SafeAccountActivity.class.getName());
        intent.putExtra("userinfo", (Parcelable) userinfo);
        intent.putExtra("user_account_info_list", userAccountsList);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(bundle);
        UserInfo userinfo = (UserInfo) getIntent().getParcelableExtra("userinfo");
        ArrayList<UserAccountInfo> userAccountsList = getIntent().getParcelableArrayListExtra("user_account_info_list");
        ArrayList<UserAccountInfo> userInvalidAccountsList = getIntent().getParcelableArrayListExtra("user_uneffective_account_info_list");
        // An account of type "6" enables the phone row even when the context does not allow
        // binding.
        UserAccountInfo otherUser = UserAccountInfo.getAccountByType(userAccountsList, "6");
        this.bindPhoneEnabled = this.mHwIDContext.isAllowBindPhone() || otherUser != null;
        this.presenter = new SafeAccountPresenterImpl(this.mHwIDContext.getHwAccount(), userinfo, this, userAccountsList, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.bindPhoneEnabled);
        // The invalid-account list is passed separately and may be null.
        this.presenter.setUneffectiveAccountList(userInvalidAccountsList);
        this.basePresenter = this.presenter;
        // Views must exist before the callback, which wraps safeAccountView.
        initViews();
        this.safeAccountConfigurationCallback = new ViewConfigurationCallback(this.safeAccountView, this);
        setOnConfigurationChangeCallback(this.safeAccountConfigurationCallback);
        // The callback is applied once right away so the first layout matches the current
        // configuration.
        this.safeAccountConfigurationCallback.doConfigurationChange(this);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        // The presenter refreshes on every resume, including the return from a child screen.
        this.presenter.resume();
    }

    public final String buildStatusText(String accountName, UserAccountInfo otherUser) {
        if (otherUser != null && isEffectiveTime(otherUser.getEffectiveTime())) {
            String pendingText = getString(R$string.hwid_string_to_be_validated);
            // The "%s" placeholder is filled with String.replace, not a format call, so other
            // characters in the text stay as they are.
            accountName = ("<font color=" + DialogUtil.getColorString(getApplicationContext(), R$color.CS_red_color) + ">%s</font>").replace("%s", pendingText);
        }
        return accountName;
    }

    @Override
    public void updatePhoneStatus(UserAccountInfo securityUser, boolean showSecurityPhone, UserAccountInfo otherUser) {
        LogX.i(TAG, "showSecurityPhone:" + showSecurityPhone, true);
        // When phone binding is off, nothing is updated, because initViews has already hidden the
        // row.
        if (this.bindPhoneEnabled) {
            String accountTitle = getString(R$string.CloudSetting_account_protect_security_phonenumber);
            String accountName = securityUser == null ? "" : securityUser.getUserAccount();
            String accountDisplayName = "";
            // No bound phone: "not set", unless a pending account with an effective time exists,
            // in which case the red pending text is shown.
            if (TextUtils.isEmpty(accountName)) {
                if (otherUser == null) {
                    accountDisplayName = getString(R$string.CloudSetting_not_set);
                } else if (isEffectiveTime(otherUser.getEffectiveTime())) {
                    String pendingText = getString(R$string.hwid_string_to_be_validated);
                    accountDisplayName = ("<font color=" + DialogUtil.getColorString(getApplicationContext(), R$color.CS_red_color) + ">%s</font>").replace("%s", pendingText);
                } else {
                    accountDisplayName = getString(R$string.CloudSetting_not_set);
                }
            } else {
                String title_tip = "";
                // An account state of "1" counts as verified. Any other state adds a red "not
                // verified" marker to the title.
                if (!(securityUser == null || "1".equals(securityUser.getAccountState()))) {
                    String notVerifiedText = getString(R$string.CloudSetting_not_verified_bracket);
                    title_tip = ("<font color=" + DialogUtil.getColorString(getApplicationContext(), R$color.CS_red_color) + ">%s</font>").replace("%s", notVerifiedText);
                }
                accountTitle = accountTitle + title_tip;
                // The phone number goes through formatAccountDisplayName, while the email path
                // shows the raw address.
                accountDisplayName = StringUtil.formatAccountDisplayName(accountName, false);
                accountDisplayName = buildStatusText(accountDisplayName, otherUser);
            }
            updatePhoneTipVisibility(otherUser);
            this.mPhoneTitleTv.setText(Html.fromHtml(accountTitle));
            // Caps the title at two thirds of the width left after 48 dp. For example, 1080 px
            // with 48 dp equal to 144 px gives 936 / 3 = 312, times 2 = 624 px.
            this.mPhoneTitleTv.setMaxWidth(((BaseUtil.getScreenWidth(this) - BaseUtil.dip2px(this, 48.0f)) / 3) * 2);
            this.mPhoneStatusTv.setText(Html.fromHtml(accountDisplayName));
            // The row stays clickable only if the presenter allows changes. Otherwise it is dimmed
            // to 0.2 alpha and disabled.
            if (this.presenter.isAccountModifiable()) {
                this.mPhoneSafeLayout.setAlpha(1.0f);
                this.mPhoneSafeLayout.setEnabled(true);
                return;
            }
            this.mPhoneSafeLayout.setAlpha(0.2f);
            this.mPhoneSafeLayout.setEnabled(false);
        }
    }

    @Override
    public void setPhoneTipVisible(boolean isShowTip) {
        int i = 0;
        ImageView imageView = this.mPhoneTipIv;
        if (!isShowTip) {
            // 8 is the platform's GONE visibility and 0 is VISIBLE.
            i = 8;
        }
        imageView.setVisibility(i);
    }

    @Override
    public void startAccountSettingForResult(int resultCode) {
        // The argument is used as the request code, which comes back through onActivityResult.
        startActivityForResult(AccountSettingIntentFactory.createIntent(), resultCode);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told before super finishes the activity.
        this.presenter.onBack();
        super.onBackPressed();
    }

    public final boolean isEffectiveTime(String effectiveTime) {
        // An empty or "0" time means no pending change. Any other text, e.g. "12345", counts as
        // effective.
        return (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime)) ? false : true;
    }

    @Override
    public void updateEmailStatus(UserAccountInfo securityUser, boolean showSecurityEmail, UserAccountInfo otherUser) {
        String strTitle = getString(R$string.CloudSetting_account_protect_security_emailaddr);
        String accountName = securityUser == null ? "" : securityUser.getUserAccount();
        String accountTitle = "";
        // Same three cases as the phone row: "not set", red pending text, or the bound address.
        if (TextUtils.isEmpty(accountName)) {
            if (otherUser == null) {
                accountTitle = getString(R$string.CloudSetting_not_set);
            } else if (isEffectiveTime(otherUser.getEffectiveTime())) {
                String pendingText = getString(R$string.hwid_string_to_be_validated);
                accountTitle = ("<font color=" + DialogUtil.getColorString(getApplicationContext(), R$color.CS_red_color) + ">%s</font>").replace("%s", pendingText);
            } else {
                accountTitle = getString(R$string.CloudSetting_not_set);
            }
        } else {
            String title_tip = "";
            if (!(securityUser == null || "1".equals(securityUser.getAccountState()))) {
                String notVerifiedText = getString(R$string.CloudSetting_not_verified_bracket);
                title_tip = ("<font color=" + DialogUtil.getColorString(getApplicationContext(), R$color.CS_red_color) + ">%s</font>").replace("%s", notVerifiedText);
            }
            strTitle = strTitle + title_tip;
            // The raw address is passed through buildStatusText, so a pending change replaces it.
            accountTitle = buildStatusText(accountName, otherUser);
        }
        updateEmailTipVisibility(otherUser);
        this.mEmailTitleTv.setText(Html.fromHtml(strTitle));
        this.mEmailTitleTv.setMaxWidth(((BaseUtil.getScreenWidth(this) - BaseUtil.dip2px(this, 48.0f)) / 3) * 2);
        this.mEmailStatusTv.setText(Html.fromHtml(accountTitle));
        if (this.presenter.isAccountModifiable()) {
            this.mEmailSafeLayout.setAlpha(1.0f);
            this.mEmailSafeLayout.setEnabled(true);
            return;
        }
        this.mEmailSafeLayout.setAlpha(0.2f);
        this.mEmailSafeLayout.setEnabled(false);
    }

    public final void updatePhoneTipVisibility(UserAccountInfo otherUser) {
        // The flag means the user hid the tip. The icon shows only for a pending account with an
        // effective time that has not been hidden.
        boolean isAllowChange = TipStateManager.getInstance().isPhoneTipHidden();
        if (otherUser == null || !isEffectiveTime(otherUser.getEffectiveTime()) || isAllowChange) {
            this.mPhoneTipIv.setVisibility(8);
        } else {
            this.mPhoneTipIv.setVisibility(0);
        }
    }

    public final void updateEmailTipVisibility(UserAccountInfo otherUser) {
        boolean isAllowChange = TipStateManager.getInstance().isEmailTipHidden();
        if (otherUser == null || !isEffectiveTime(otherUser.getEffectiveTime()) || isAllowChange) {
            this.mEmailTipIv.setVisibility(8);
        } else {
            this.mEmailTipIv.setVisibility(0);
        }
    }

    public final void initViews() {
        LogX.i(TAG, "init view", true);
        setContentView(R$layout.cloudsetting_safe_account_activity);
        this.safeAccountView = findViewById(R$id.safe_account_view);
        this.mPhoneSafeLayout = (RelativeLayout) findViewById(R$id.account_phone_safe_layout);
        this.mEmailSafeLayout = (RelativeLayout) findViewById(R$id.account_email_safe_layout);
        // Arrow icons are tinted only where tinting is supported and otherwise keep the drawable's
        // own color.
        if (ImageTintUtil.isTintSupported()) {
            ImageTintUtil.tintImage(this, (ImageView) findViewById(R$id.account_phone_arrow_img), R$drawable.cs_arrow_right, R$color.emui_color_tertiary);
            ImageTintUtil.tintImage(this, (ImageView) findViewById(R$id.account_email_arrow_img), R$drawable.cs_arrow_right, R$color.emui_color_tertiary);
        }
        this.mPhoneStatusTv = (TextView) findViewById(R$id.account_phone_safe_status);
        // setTextDirection exists from API 17, which is why the version is checked. The null check
        // covers layouts without this view.
        if (Build.VERSION.SDK_INT >= 17 && this.mPhoneStatusTv != null) {
            this.mPhoneStatusTv.setTextDirection(6);
        }
        this.mPhoneTitleTv = (TextView) findViewById(R$id.account_phone_safe_title);
        this.mPhoneTipIv = (ImageView) findViewById(R$id.account_phone_safe_tip_img);
        this.mEmailTipIv = (ImageView) findViewById(R$id.account_email_safe_tip_img);
        this.mEmailStatusTv = (TextView) findViewById(R$id.account_email_status);
        if (Build.VERSION.SDK_INT >= 17 && this.mEmailStatusTv != null) {
            this.mEmailStatusTv.setTextDirection(6);
        }
        this.mEmailTitleTv = (TextView) findViewById(R$id.account_email_safe_title);
        this.mEmailSafeLayout.setOnClickListener(new EmailLayoutClickListener(this));
        this.mPhoneSafeLayout.setOnClickListener(new PhoneLayoutClickListener(this));
        // Without phone binding, the row and its divider are removed and the screen title becomes
        // the email title.
        if (!this.bindPhoneEnabled) {
            this.mPhoneSafeLayout.setVisibility(8);
            setTitle(getString(R$string.CloudSetting_account_protect_security_emailaddr));
            findViewById(R$id.phone_line).setVisibility(8);
        }
    }

    @Override
    public void setEmailTipVisible(boolean isShowTip) {
        int i = 0;
        ImageView imageView = this.mEmailTipIv;
        if (!isShowTip) {
            i = 8;
        }
        imageView.setVisibility(i);
    }

    @Override
    public void updateTitleWidths() {
        LogX.i(TAG, "configurationAction", true);
        // The null checks let this run even if the views have not been looked up yet. The width
        // uses the same formula as the status updates.
        if (this.mPhoneTitleTv != null) {
            LogX.i(TAG, "refresh mPhoneTitleText max_width", true);
            this.mPhoneTitleTv.setMaxWidth(((BaseUtil.getScreenWidth(this) - BaseUtil.dip2px(this, 48.0f)) / 3) * 2);
        }
        if (this.mEmailTitleTv != null) {
            LogX.i(TAG, "refresh mEmailTitleText max_width", true);
            this.mEmailTitleTv.setMaxWidth(((BaseUtil.getScreenWidth(this) - BaseUtil.dip2px(this, 48.0f)) / 3) * 2);
        }
    }
}
