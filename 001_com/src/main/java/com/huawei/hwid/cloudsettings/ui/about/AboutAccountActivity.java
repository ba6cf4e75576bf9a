/*
 * Builds an account "about" screen showing the app version, the registration country, a hotline
 * entry, an open-source licence link and agreement or policy text with clickable parts. onCreate
 * requires an intent with a non-empty "userId" and a non-null "userAccount", or it finishes. It
 * then fills the view fields in initViews and creates an AboutAccountPresenter that is given this
 * activity as its AgreementCallback. After that it runs the agreement check and the country,
 * policy and licence setters, in that order. Which text and views appear depends on the
 * SiteCountryDataManager layout chosen from the cached account's ISO country code and site ID.
 */
package com.huawei.hwid.cloudsettings.ui.about;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.ClickSpan;
import com.huawei.hwid20.Base20Activity;

import app.core.account.cloud.settings.about.AboutAccountPresenter;
import app.core.account.cloud.settings.about.AgreementCallback;
import app.core.account.cloud.settings.about.HotLineClickListener;
import app.core.account.cloud.settings.about.NotificationClickListener;
import app.core.account.cloud.settings.about.UpdateDialogListener;
import app.core.account.widget.util.ButtonStyler;
import app.core.account.widget.util.DialogHelper;
import app.core.ui.AgreementIntentFactory;
import app.core.ui.ConfigurationChangeCallback;
import app.core.ui.ConfigurationChangeHandler;
import app.core.ui.agreement.AgreementTextUtil;

import java.util.ArrayList;

/**
 * Implements AgreementCallback so the presenter can hand agreement bundles back through
 * openAgreementPage and handleAgreementData; the view fields below are filled once in initViews
 * and reused by the setters.
 */
public class AboutAccountActivity extends Base20Activity implements AgreementCallback {
    private static final String TAG = "AboutAccountActivity";

    /**
     * Read from the "isChildrenAccount" extra in onCreate, defaulting to false; it steers the
     * agreement query, the register-country wording and whether the child version of the policy
     * text is shown.
     */
    public boolean isChildAccount;

    public TextView agentText;

    /**
     * Stays null when onCreate finishes early, so getPresenter can return null in that case.
     */
    public AboutAccountPresenter presenter = null;

    public String userId;

    public String userAccount;

    public Intent intent = null;

    public TextView openSourceText = null;

    public TextView registerCountryText;

    public TextView hotLineView;

    public TextView hotLineTextView;

    public ImageView arrowImage;

    public TextView notificationText;

    public TextView versionText;

    public TextView agentNewText;

    public TextView huaweiLtdText;

    /**
     * Created with this activity when the field is initialised and attached to notificationText in
     * initViews.
     */
    public View.OnClickListener clickListener = new NotificationClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "enter " + TAG + " onCreate", true);
        // Locks the screen to portrait only when BaseUtil reports that this activity does not
        // support orientation changes.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        intent = getIntent();
        setBackEnabled(true);
        if (intent == null) {
            LogX.i(TAG, "in " + TAG + ", intent is null", true);
            finish();
        } else {
            userId = intent.getStringExtra("userId");
            userAccount = intent.getStringExtra("userAccount");

            // An empty userAccount ("") still passes here, because only userId is checked for
            // emptiness; userAccount is only checked for null.
            if (!TextUtils.isEmpty(userId) && userAccount != null) {
                initViews();
                // Read after initViews but before the presenter and the setters below, all of
                // which depend on the child flag.
                isChildAccount = intent.getBooleanExtra("isChildrenAccount", false);
                presenter = new AboutAccountPresenter(
                        new UseCaseHandler(
                                UseCaseThreadPoolScheduler.getInstance()), this, mHwIDContext.getHwAccount(), isChildAccount);
                presenter.init(intent);
                basePresenter = presenter;
                // The handler is registered for later configuration changes and also applied once
                // now, so the first layout already matches the current configuration.
                ConfigurationChangeCallback configurationChangeCallback = new ConfigurationChangeHandler();
                setOnConfigurationChangeCallback(configurationChangeCallback);
                configurationChangeCallback.doConfigurationChange(this);
                // The policy text is drawn at once with no agreement list; handleAgreementData
                // draws it again with the list when an agreement bundle arrives.
                checkAgreementStatus();
                setRegisterCountry();
                setPolicyText(false, null);
                setOpenSourceLicenseText();
                setEMUI10StatusBarColor();
            } else {
                LogX.i(TAG, "mUserId or mUserAccount is null", true);
                finish();
            }
        }
    }

    /**
     * Asks the presenter for the user's agreements only for layout 1, or for layout 4 when the
     * account is not a child account; other layouts never query. It finishes the activity when no
     * account is cached.
     */
    public final void checkAgreementStatus() {
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            finish();
            return;
        }
        String countryCode = hwAccount.getIsoCountryCode();
        int globalSiteId = hwAccount.getSiteIdByAccount();
        if (SiteCountryDataManager.isLayoutID1(countryCode, globalSiteId)
                || (SiteCountryDataManager.isLayoutID4(countryCode, globalSiteId) && !isChildAccount)) {
            presenter.queryUserAgreements(isChildAccount);
        }
    }

    /**
     * Inflates the layout and binds the view fields; setContentView must run first, since
     * adjustEmptyMargin and every findViewById here look up views in it.
     */
    public final void initViews() {

        LogX.i(TAG, "init resource", true);
        setContentView(R.layout.cloudsetting_about_activity_new);

        adjustEmptyMargin();

        notificationText = (TextView)findViewById(R.id.about_hwid_notification);
        notificationText.setText(getString(R.string.hwid_title_notice_zj));
        if (notificationText != null) {
            notificationText.setOnClickListener(clickListener);
        }

        agentText = (TextView)findViewById(R.id.about_intro_agent);
        agentText.setVisibility(View.VISIBLE);
        agentNewText = (TextView)findViewById(R.id.about_intro_agent_new);
        huaweiLtdText = (TextView)findViewById(R.id.huawei_ltd);
        registerCountryText = (TextView) findViewById(R.id.hwid_register_country);
        // account icon and name
        ImageView huaweiAccount = findViewById(R.id.huawei_account_imageview);
        TextView imageviewText = findViewById(R.id.huawei_account);
        huaweiAccount.setImageResource(R.drawable.cloudsetting_about_account_icon_emui5_honorid);
        imageviewText.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        versionText = (TextView) findViewById(R.id.version);
        String versionName = BaseUtil.getVersionName(this, "");
        // Debug builds get an environment suffix; for example, version "1.0" on a debug build in
        // the test environment shows "1.0 debug-test", and release builds show the plain name.
        if (BaseUtil.isDebug(this)) {
            versionName =  versionName + " debug";
            if (BaseUtil.isTestEnv(this)) {
                versionName = versionName + "-test";
            } else if (BaseUtil.isDevEnv(this)) {
                versionName = versionName + "-dev";
            } else {
                versionName = versionName + "-prod";
            }
        }
        versionText.setText(versionName);
        arrowImage = findViewById(R.id.account_detail_item_arrow_img);

        openSourceText = (TextView) findViewById(R.id.about_opensource_licenses);
        openSourceText.setVisibility(View.VISIBLE);
        huaweiLtdText.setVisibility(View.VISIBLE);

        hotLineTextView = (TextView) findViewById(R.id.honor_hot_line_text);
        int screenWidth = BaseUtil.getScreenWidth(getApplicationContext());
        int margin = getResources().getDimensionPixelSize(R.dimen.cs_48_dp);
        // Multiplication happens before the integer division; for example, screen width 1080 and
        // margin 144 give 2 * 936 / 3 = 624 pixels as the maximum label width.
        int maxWidth = 2 * (screenWidth - margin) / 3;
        hotLineTextView.setMaxWidth(maxWidth);

        hotLineView = findViewById(R.id.honor_hot_line);
        hotLineView.setText("4000000000");
        // Without telephony the hotline is shown but cannot be tapped and its arrow is hidden;
        // with telephony, taps go to a HotLineClickListener.
        if (!hasTelephonyFeature(this)) {
            LogX.i(TAG, "action == false", true);
            arrowImage.setVisibility(View.GONE);
            hotLineView.setClickable(false);
        } else {
            if (hotLineView != null) {
                hotLineView.setOnClickListener(new HotLineClickListener(this));
            }
        }
    }

    /**
     * Looks the view up again if initViews did not set it, then makes the whole licence string
     * clickable with a ClickSpan.
     */
    public final void setOpenSourceLicenseText() {
        LogX.i(TAG, "enter set setOpenSourceLsText", true);
        if (openSourceText == null) {
            openSourceText = (TextView) findViewById(R.id.about_opensource_licenses);
            openSourceText.setVisibility(View.VISIBLE);
        }
        openSourceText.setText(R.string.CloudSetting_opensource_licenses);
        String openSourceLsStr= getString(R.string.CloudSetting_opensource_licenses);
        DialogHelper.setClickableText(openSourceText,
                openSourceLsStr, new ClickSpan(this, 18, false), false);
    }

    /**
     * Shows "registered in" text only for layouts 1 and 4 and hides it otherwise. The Taiwan ROM
     * check runs first, so on such devices the layout is never checked. The wording differs for
     * child accounts, and it finishes the activity when no account is cached.
     */
    public final void setRegisterCountry() {
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            finish();
            return;
        }
        if (registerCountryText == null) {
            registerCountryText = (TextView) findViewById(R.id.hwid_register_country);
        }
        String countryCode = hwAccount.getIsoCountryCode();
        // hidden for Taiwan ROM with SIM card
        boolean showDisplayCountry = false;
        if (PropertyUtils.isTwRomAndSimcard()) {
            registerCountryText.setVisibility(View.GONE);
            return;
        }
        int globalSiteId = hwAccount.getSiteIdByAccount();
        if (SiteCountryDataManager.isLayoutID1(countryCode, globalSiteId) ||
                SiteCountryDataManager.isLayoutID4(countryCode, globalSiteId)) {
            showDisplayCountry = true;
        }
        if (!showDisplayCountry) {
            registerCountryText.setVisibility(View.GONE);
            return;
        }
        registerCountryText.setVisibility(View.VISIBLE);
        // The display name comes from the account held by mHwIDContext, while the layout choice
        // above uses the account from HwIDMemCache.
        String countryDisplay = PropertyUtils.getDisplayCountryByCountryISOCode(
                mHwIDContext.getHwAccount().getIsoCountryCode());
        if (isChildAccount) {
            String mRegisterCountry = getString(R.string.hwid_agreement_header_child_check_content, countryDisplay);
            registerCountryText.setText(mRegisterCountry);
        } else {
            String mRegisterCountry = getString(R.string.hwid_agreement_header_check_content_view, countryDisplay);
            registerCountryText.setText(mRegisterCountry);
        }
    }

    /**
     * Sets the top spacer to 30% of the display height minus the status bar and action bar
     * heights; for example, 2340 * 3 / 10 = 702, minus 80 and 168, gives 454 pixels.
     */
    public final void adjustEmptyMargin() {
        int diff = getWindowManager().getDefaultDisplay().getHeight() * 3 / 10
                - BaseUtil.getStatusBarHeight(this) - BaseUtil.getActionBarHeight(this);
        TextView emptyView = (TextView)findViewById(R.id.empty_margin_layout);
        // If the result is zero or negative, or the spacer view is absent, its height is left as
        // the layout defines it.
        if (emptyView != null && diff > 0) {
            // Large screens in landscape use a fixed 56 dp spacer instead of the computed one.
            if (ButtonStyler.isLargeScreen(this) && !BaseUtil.isScreenOriatationPortrait(this)) {
                emptyView.setHeight(DialogHelper.dipToPx(this, 56.0F));
            } else {
                emptyView.setHeight(diff);
            }
        }
    }

    /**
     * Shows a two-button dialog; the update button is handled by UpdateDialogListener, and cancel
     * has no listener, so it only closes the dialog.
     */
    public final void showVersionUpdateDialog() {
        LogX.i(TAG, "AboutAccountActivity showVersionUpdateDialog", true);
        UpdateDialogListener listener = new UpdateDialogListener(this);
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this,
                getString(R.string.hwid_agreement_version_update_dialog_content), null,
                getString(R.string.CS_update), getString(android.R.string.cancel), listener, null);
        AlertDialog dialog = builder.create();
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
    }

    @Override
    public void openAgreementPage(Bundle bundle, boolean isChild) {
        if (null == bundle) {
            return;
        }
        ArrayList<Agreement> userAgrs = bundle.getParcelableArrayList("useragrs");
        if (null != userAgrs) {
            LogX.w(TAG, "null != userAgrs", true);
            LogX.i(TAG, "isChildAccount=" + isChild, false);
            if (checkAgreementApproval(userAgrs)) {
                bundle.putString("typeEnterAgree", "3");
                bundle.putString("userId", mHwIDContext.getHwAccount().getUserIdByAccount());
                bundle.putString("accountName", mHwIDContext.getHwAccount().getAccountName());
                bundle.putString("countryIsoCode", mHwIDContext.getHwAccount().getIsoCountryCode());
                bundle.putBoolean("isChildrenAccount", isChild);
                bundle.putParcelableArrayList("useragrs", userAgrs);
                Context context = this;
                // The site ID and country used to choose the agreement intent come from BaseUtil
                // for this context, not from the account fields added to the bundle above.
                int globalSiteId = BaseUtil.getGlobalSiteId(context);
                String isoCountryCode = BaseUtil.getIsoCountryCode(context);
                Intent agreementIntent = AgreementIntentFactory.createAgreementIntent(AboutAccountActivity.this,
                        globalSiteId, isoCountryCode, bundle);
                startActivityInView(0, agreementIntent);
            }
        } else {
            LogX.w(TAG, "userAgrs is null error", true);
        }
    }

    @Override
    public void handleAgreementData(Bundle bundle, boolean isChild) {
        if (bundle == null) {
            setPolicyText(false, null);
            return;
        }
        ArrayList<Agreement> userAgrs = bundle.getParcelableArrayList("useragrs");
        if (null != userAgrs) {
            boolean showAgreementOnly = false;
            for (Agreement agreement : userAgrs) {
                if (null != agreement) {
                    if ("13".equals(agreement.getId())) {
                        showAgreementOnly = true;
                        break;
                    }
                }
            }
            setPolicyText(showAgreementOnly, userAgrs);
        } else {
            LogX.w(TAG, "userAgrs is null error", true);
            setPolicyText(false, null);
        }
    }

    /**
     * Returns true only when Agreement.hasApproveNewAgreement reports false for the list, site ID
     * and account country; otherwise it shows the version update dialog and returns false.
     */
    public boolean checkAgreementApproval(ArrayList<Agreement> userAgrs) {
        boolean hasNotApproveNewAgreement = Agreement.hasApproveNewAgreement(userAgrs, BaseUtil.getGlobalSiteId(this),
                mHwIDContext.getHwAccount().getIsoCountryCode());
        if (hasNotApproveNewAgreement) {
            LogX.i(TAG, "AboutAccountActivity hasNotApproveNewAgreement", true);
            showVersionUpdateDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "in " + TAG + " onDestroy", true);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "enter onResume", true);
        super.onResume();
    }

    /**
     * Reports false both when the device lacks the telephony feature and when the package manager
     * query throws.
     */
    public static boolean hasTelephonyFeature(final Context context) {
        boolean hasFeature = false;
        try {
            hasFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        } catch (Throwable tr) {
            LogX.w(TAG, "Exception" + tr.getClass().getSimpleName(), true);
        }
        return hasFeature;
    }

    /**
     * Static accessor for the presenter field; returns null if onCreate finished before creating
     * it.
     */
    public static AboutAccountPresenter getPresenter(AboutAccountActivity activity) {
        return activity.presenter;
    }

    /**
     * Static entry point that delegates to the inherited startCheckUpdateAPK.
     */
    public static void startCheckUpdate(AboutAccountActivity activity) {
        activity.startCheckUpdateAPK();
    }

    @SuppressLint("StringFormatMatches")
    public final void setPolicyText(boolean isOnlyShowAgreement, final ArrayList<Agreement> userAgrs) {
        LogX.i(TAG, "enter set CloudPolicyText", true);
        if (agentText == null) {
            agentText = (TextView) findViewById(R.id.about_intro_agent);
            agentText.setVisibility(View.VISIBLE);
        }

        if (agentNewText == null) {
            agentNewText = (TextView) findViewById(R.id.about_intro_agent_new);
            agentNewText.setVisibility(View.VISIBLE);
        }
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            finish();
            return;
        }
        String countryCode = hwAccount.getIsoCountryCode();
        int globalSiteId = hwAccount.getSiteIdByAccount();
        // Child content applies only to child accounts on non-Chinese sites; a child account on a
        // Chinese site gets the adult text.
        boolean needChildContent = !PropertyUtils.isChineseSite(globalSiteId) && isChildAccount;
        LogX.i(TAG, "needChildContent is " + needChildContent, true);
        String strNoticeSatement = getString(R.string.hwid_notice_stagement_zj);
        final String strPrivacyStatement = AgreementTextUtil.getPrivacyStatement(this);
        final String strAgreementSatement = AgreementTextUtil.getAgreementStatement(this);
        String strUser = getResources().getString(R.string.hwid_user_agreement_zj);

        huaweiLtdText.setText(getResources().getString(R.string.hwid_honor_copyright, "2021"));
        if (SiteCountryDataManager.isLayoutID1(countryCode, globalSiteId)) {
            notificationText.setVisibility(View.GONE);
            agentText.setText(
                    Html.fromHtml(getString(R.string.CS_hwid_about_policyConfirm, strPrivacyStatement,
                            strAgreementSatement)));
            agentNewText.setText(
                    Html.fromHtml(getString(R.string.CS_hwid_about_policyConfirm_new, strPrivacyStatement,
                            strAgreementSatement, getString(R.string.CS_hwid_parent_agree))));
            // Each call turns the given substring inside the formatted text into a link; the
            // numeric ClickSpan argument selects the target, and the same substring appears in
            // both text views.
            DialogHelper.setClickableText(agentText, strPrivacyStatement,
                    new ClickSpan(this, 0, false, userAgrs), false);
            DialogHelper.setClickableText(agentText, strAgreementSatement,
                    new ClickSpan(this, 16, false, userAgrs), false);
            DialogHelper.setClickableText(agentNewText, strPrivacyStatement,
                    new ClickSpan(this, 0, false, userAgrs), false);
            DialogHelper.setClickableText(agentNewText, strAgreementSatement,
                    new ClickSpan(this, 16, false, userAgrs), false);
            DialogHelper.setClickableText(agentNewText,
                    getString(R.string.CS_hwid_parent_agree), new ClickSpan(this, 7, false, userAgrs), false);
            // Exactly one of the two text views stays visible: the parent-agreement version for
            // child content or agreement-only mode, and the plain version otherwise.
            if (needChildContent || isOnlyShowAgreement) {
                agentText.setVisibility(View.GONE);
                agentNewText.setVisibility(View.VISIBLE);
            } else {
                agentText.setVisibility(View.VISIBLE);
                agentNewText.setVisibility(View.GONE);
            }
        } else if (SiteCountryDataManager.isLayoutID3(countryCode, globalSiteId)) {
            notificationText.setVisibility(View.VISIBLE);
            agentNewText.setVisibility(View.GONE);
            agentText.setText(Html.fromHtml(getString(R.string.CS_hwid_about_policyConfirm, strUser, strNoticeSatement)));
            DialogHelper.setClickableText(agentText, strUser,
                    new ClickSpan(this, 0, false, userAgrs), false);
            DialogHelper.setClickableText(agentText, strNoticeSatement,
                    new ClickSpan(this, 16, false, userAgrs), false);
        } else if (SiteCountryDataManager.isLayoutID4(countryCode, globalSiteId)) {
            // Layout 4 hides the notification entry and builds both text versions from the same
            // two strings as layout 3.
            notificationText.setVisibility(View.GONE);
            agentText.setText(
                    Html.fromHtml(getString(R.string.CS_hwid_about_policyConfirm, getString(R.string.hwid_user_agreement_zj),
                            getString(R.string.hwid_notice_stagement_zj))));
            agentNewText.setText(
                    Html.fromHtml(getString(R.string.CS_hwid_about_policyConfirm_new, getString(R.string.hwid_user_agreement_zj),
                            getString(R.string.hwid_notice_stagement_zj), getString(R.string.CS_hwid_parent_agree))));

            DialogHelper.setClickableText(agentText, strUser,
                    new ClickSpan(this, 0, false, userAgrs), false);
            DialogHelper.setClickableText(agentText, strNoticeSatement,
                    new ClickSpan(this, 16, false, userAgrs), false);
            DialogHelper.setClickableText(agentNewText, strUser,
                    new ClickSpan(this, 0, false, userAgrs), false);
            DialogHelper.setClickableText(agentNewText, strNoticeSatement,
                    new ClickSpan(this, 16, false, userAgrs), false);
            DialogHelper.setClickableText(agentNewText,
                    getString(R.string.CS_hwid_parent_agree), new ClickSpan(this, 7, false, userAgrs), false);
            if (needChildContent || isOnlyShowAgreement) {
                agentText.setVisibility(View.GONE);
                agentNewText.setVisibility(View.VISIBLE);
            } else {
                agentText.setVisibility(View.VISIBLE);
                agentNewText.setVisibility(View.GONE);
            }
        } else {
            // other layouts
            notificationText.setVisibility(View.VISIBLE);
            agentNewText.setVisibility(View.GONE);
            // Any other layout shows the notification entry and links the user agreement and the
            // new policy string in agentText only.
            String eta = getApplicationContext().getString(R.string.CS_hwid_policy_new_zj);
            agentText.setText(
                    Html.fromHtml(getString(R.string.CS_hwid_about_policyConfirm, getString(R.string.hwid_user_agreement_zj),
                            getString(R.string.CS_hwid_policy_new_zj))));
            DialogHelper.setClickableText(agentText, strUser,
                    new ClickSpan(this, 0, false, userAgrs), false);
            DialogHelper.setClickableText(agentText, eta,
                    new ClickSpan(this, 2, false, userAgrs), false);
        }
    }
}
