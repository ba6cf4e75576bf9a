/*
 * Second agreement page: it picks a pad or phone layout, binds its views, reads the launch extras,
 * and starts a presenter. When refreshListView gets a non-empty country code, it fills the title
 * and body text for either the registration type "1" or the update type "2" and attaches the
 * button listeners. Body text embeds a clickable user-agreement span, with separate Russia strings
 * for site 8 and separate wording for child accounts. The static helpers let the configuration
 * callback redo the window flags, views and data after a change.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;

import app.core.common.agreement.AgreementManager;
import app.core.common.ui.util.ButtonStyler;
import app.core.common.ui.util.DialogHelper;
import app.core.feature.ConfigurationChangeCallback;
import app.core.feature.agreement.AgreeClickListener2;
import app.core.feature.agreement.AgreementPresenter;
import app.core.feature.agreement.AgreementTextUtil;
import app.core.feature.agreement.CancelClickListener;
import app.core.feature.agreement.ConfigurationCallback;
import app.core.feature.agreement.SpanClickListener;
import com.hihonor.secure.android.common.intent.SafeBundle;

public class AgreementForAspiegelStep2Activity extends BaseAgreementForAspiegelActivity implements ConfigurationChangeCallback {
    private static final String TAG = "AgreementForAspiegelStep2Activity";
    public TextView agreementText2 = null;
    public TextView agreementText3 = null;
    public AgreementManager agreementManager = null;
    public Button agreeButton;
    /**
     * Defaults to "1" (registration) until refreshListView reads the manager's type.
     */
    public String agreementType = "1";
    public Button cancelButton;
    public LinearLayout emui10NavigationLayout;
    public LinearLayout navigationLayout;
    public TextView privacyTitle = null;
    /**
     * The listener objects take this activity and are attached to the buttons only in
     * refreshListView.
     */
    public View.OnClickListener cancelClickListener = new CancelClickListener(this);
    public View.OnClickListener agreeClickListener = new AgreeClickListener2(this);

    /**
     * These static wrappers give ConfigurationCallback, which receives this activity, access to
     * the window, view and data setup.
     */
    public static void refreshWindowFlags(AgreementForAspiegelStep2Activity activity) {
        activity.adjustWindowFlags();
    }

    public static void reloadView(AgreementForAspiegelStep2Activity activity) {
        activity.initView();
    }

    public static void reloadData(AgreementForAspiegelStep2Activity activity) {
        activity.initData();
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i(TAG, "Enter onCreate.", true);
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE; the content view is set after it.
        requestWindowFeature(1);
        adjustWindowFlags();
        if (ButtonStyler.isPadDevice(this)) {
            setContentView(R.layout.cloudsetting_agreement_step2_pad);
        } else {
            setContentView(R.layout.cloudsetting_agreement_step2);
        }
        // initView must come before initData, which sets the visibility of the navigation layouts
        // that initView looks up.
        initView();
        initData();
        setOnConfigurationChangeCallback(new ConfigurationCallback(this));
    }

    @Override
    public void onBackPressed() {
        // super runs first and closes the page; the back-key event is still reported afterwards.
        super.onBackPressed();
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_STEP2_BACK_KEY", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, new String[]{AgreementForAspiegelStep2Activity.class.getSimpleName()});
    }

    @Override
    public void onAgreementNotified(String message, boolean firstFlag, boolean secondFlag) {
        LogX.e(TAG, "it will not be call", true);
    }

    @Override
    public void refreshListView(String siteCountryCode, int siteId, boolean childMode, String countryIsoCode, boolean refreshFlag, boolean reloadFlag, boolean childUpdate) {
        LogX.i(TAG, "refresh listView", true);
        // With an empty country code it returns early, leaving the texts unset and the buttons
        // without listeners.
        if (TextUtils.isEmpty(countryIsoCode)) {
            LogX.e(TAG, "country code is null", true);
            return;
        }
        // Types other than "1" and "2" change no text, but the button listeners are still
        // attached.
        this.agreementType = this.agreementManager.getAgreementType();
        if ("1".equals(this.agreementType)) {
            setupRegisterAgreement(siteId, childMode);
        } else if ("2".equals(this.agreementType)) {
            setupUpdateAgreement(siteId, childUpdate);
        }
        this.agreeButton.setOnClickListener(this.agreeClickListener);
        this.cancelButton.setOnClickListener(this.cancelClickListener);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
    }

    @Override
    public void onRestoreState(Bundle bundle) {
    }

    public final void adjustWindowFlags() {
        WindowManager windowManager = getWindowManager();
        // In landscape (height less than width) phones get flag 1024,
        // WindowManager.LayoutParams.FLAG_FULLSCREEN, while pads are left unchanged; in portrait
        // the flag is always cleared.
        if (windowManager.getDefaultDisplay().getHeight() < windowManager.getDefaultDisplay().getWidth()) {
            if (!ButtonStyler.isPadDevice(this)) {
                getWindow().addFlags(1024);
            }
        } else {
            getWindow().clearFlags(1024);
        }
    }

    public final void initData() {
        // Without extras the failure is reported and the activity finishes; the report names
        // AgreementForAspiegelActvity, not this class.
        if (getIntent() == null || getIntent().getExtras() == null) {
            LogX.e(TAG, "context or bundle is null", true);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ACTIVITY_FINISH_EXCEPTION", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
            finish();
            return;
        }
        this.requestParams = new SafeBundle(getIntent().getExtras());
        this.accountName = this.requestParams.getString("accountName");
        // An empty extra falls back to the cached account, if present.
        if (TextUtils.isEmpty(this.accountName) && this.mHwIDContext.getHwAccount() != null) {
            this.accountName = this.mHwIDContext.getHwAccount().getAccountName();
        }
        this.userId = this.requestParams.getString("userId");
        if (TextUtils.isEmpty(this.userId) && this.mHwIDContext.getHwAccount() != null) {
            this.userId = this.mHwIDContext.getHwAccount().getUserIdByAccount();
        }
        this.requestCode = this.requestParams.getInt("requestValue");
        this.topActivityName = this.requestParams.getString("topActivity");
        this.agreementManager = AgreementManager.getInstance(this);
        this.presenter = new AgreementPresenter(this, this.requestParams, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        this.presenter.init((Handler) null);
        // Unlike the notice page, the transaction ID is taken from the extras as given rather than
        // created here.
        this.mTransID = this.requestParams.getString("transID");
        this.requestTokenType = this.requestParams.getString("requestTokenType");
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_AGREEMENT_STEP2_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, new String[]{AgreementForAspiegelStep2Activity.class.getSimpleName()});
        setEMUI10StatusBarColor();
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so only the EMUI 10 navigation bar is
        // shown.
        this.emui10NavigationLayout.setVisibility(0);
        this.navigationLayout.setVisibility(8);
        setTitle("");
    }

    public final void initView() {
        this.privacyTitle = (TextView) findViewById(R.id.privacy_title);
        this.agreementText2 = (TextView) findViewById(R.id.agreement_page2_2);
        this.agreementText3 = (TextView) findViewById(R.id.agreement_page2_3);
        this.agreeButton = (Button) findViewById(R.id.btn_agree);
        this.cancelButton = (Button) findViewById(R.id.btn_cancle);
        this.navigationLayout = (LinearLayout) findViewById(R.id.agreement_navigation_layout);
        this.emui10NavigationLayout = (LinearLayout) findViewById(R.id.emui10_agreement_navigation_layout);
        ButtonStyler.setButtonStyle(this, this.agreeButton);
        ButtonStyler.setButtonStyle(this, this.cancelButton);
    }

    /**
     * Turns spanText inside the view's text into a link whose click goes to SpanClickListener with
     * the given agreement ID; every caller here passes "0".
     */
    public final void setSpanClick(TextView textView, String spanText, String agreementId, boolean russiaStyle) {
        DialogHelper.setClickableSpan(textView, spanText, new SpanClickListener(this, this, agreementId), russiaStyle);
    }

    public final void setParentAgreementControl(int siteId) {
        LogX.i(TAG, "parent agreement control", true);
        // Site 8 uses the Russia strings and span style; every other site uses the Europe strings
        // with the shared user-agreement text.
        if (8 == siteId) {
            this.agreementText3.setText(getString(R.string.hwid_russia_agreement_page2_3, new Object[]{getString(R.string.hwid_russia_user_agreement)}));
            setSpanClick(this.agreementText3, getString(R.string.hwid_russia_user_agreement), "0", true);
            return;
        }
        this.agreementText3.setText(getString(R.string.hwid_europe_agreement_page2_3, new Object[]{AgreementTextUtil.getUserAgreementText(this)}));
        setSpanClick(this.agreementText3, AgreementTextUtil.getUserAgreementText(this), "0", false);
    }

    public final void setChildAgreementControl(int siteId) {
        LogX.i(TAG, "without parent agreement control", true);
        if (8 == siteId) {
            this.agreementText3.setText(getString(R.string.hwid_russia_agreement_child_page2_3, new Object[]{getString(R.string.hwid_russia_user_agreement)}));
            setSpanClick(this.agreementText3, getString(R.string.hwid_russia_user_agreement), "0", true);
            return;
        }
        this.agreementText3.setText(getString(R.string.hwid_europe_agreement_child_page2_3_new, new Object[]{AgreementTextUtil.getUserAgreementText(this)}));
        setSpanClick(this.agreementText3, AgreementTextUtil.getUserAgreementText(this), "0", false);
    }

    public final void setupRegisterAgreement(int siteId, boolean isChild) {
        LogX.i(TAG, "agreement register", true);
        this.privacyTitle.setText(R.string.hwid_europe_agreement_page2_title);
        // The second text line is hidden for both registration and update.
        this.agreementText2.setVisibility(8);
        if (isChild) {
            setChildAgreementControl(siteId);
        } else if (this.requestParams != null) {
            setParentAgreementControl(siteId);
        }
    }

    public final void setupUpdateAgreement(int siteId, boolean isChild) {
        LogX.i(TAG, "agreement update", true);
        // Button labels switch to the disagree/agree-new-policy wording only when agreement is
        // optional and the presenter reports a new policy; otherwise the layout's labels stay.
        if (!this.presenter.isForceAgree() && this.presenter.hasNewPolicy()) {
            this.cancelButton.setText(R.string.CS_disagree_policy);
            this.agreeButton.setText(R.string.CS_agree_new_policy);
        }
        if (this.agreementManager.isZjAgreement()) {
            this.privacyTitle.setText(R.string.hwid_agreement_title_zj);
        } else {
            this.privacyTitle.setText(R.string.hwid_europe_agreement_page2_title_update);
        }
        this.agreementText2.setVisibility(8);
        if (!isChild) {
            setParentAgreementControl(siteId);
        } else {
            setChildAgreementControl(siteId);
        }
    }
}
