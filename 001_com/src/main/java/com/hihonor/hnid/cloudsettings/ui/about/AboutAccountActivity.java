/*
 * Shows an about screen for the signed-in account: an icon and name, a version line, a
 * registration-country line, agreement links, a filings-number row and a list of menu items built
 * by the presenter. onCreate checks the launching intent and calls bindViews, which inflates the
 * layout for the current orientation and finds the views. It then creates the presenter, asks it
 * for the child-account status, and calls initData, which fills text, click spans and the recycler
 * list from the agreements in the "useragrs" extra. Later agreement lists arrive in a Bundle
 * through the two LoginResultListener callbacks, which refresh the same views. The view fields,
 * agreements, isChildAccount and isFirstLoad are shared by these methods, so bindViews must run
 * before any of them touches a view; a configuration change repeats bindViews and initData.
 */
package com.hihonor.hnid.cloudsettings.ui.about;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.ActivityInfoUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AboutAccountPresenter;
import com.ixdario.fido.asmapi.AboutMenuItem;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.LoginResultListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity passes itself to its presenter, and its two LoginResultListener callbacks read
 * agreement lists from a Bundle under "useragrs" to refresh the screen.
 */
@NBSInstrumented
public class AboutAccountActivity extends Base20Activity
        implements LoginResultListener {
    private static final String TAG = "AboutAccountActivity";

    /**
     * user ID
     */
    public String userId;

    /**
     * user account
     */
    public String userAccount;

    /**
     * Intent
     */
    public Intent intent = null;

    /**
     * Open Source Licenses TextView
     */
    public HwTextView mOpenSourceLsTxt = null;

    /**
     * version TextView
     */
    public HwTextView mVersionTxt;

    /**
     * Created in onCreate only after the intent checks pass, so it stays null if the activity
     * finishes early; updateData checks for that, and retryClickListener relies on it being set.
     */
    public AboutAccountPresenter presenter = null;

    /**
     * Last menu list built by the presenter; its size is compared with the adapter's item count to
     * decide whether the adapter gets new data.
     */
    public List<AboutMenuItem> items = null;

    /**
     * Lets setRegisterCountry skip its first call when no agreements are known yet; it is cleared
     * on that skip, so a later call with a null list still shows the country.
     */
    public boolean isFirstLoad = true;

    /**
     * Recreated on every initData call, including after a configuration change, so earlier
     * adapters and their click listeners are dropped.
     */
    public AboutItemAdapter adapter = null;

    /**
     * Read once from the "useragrs" intent extra while null, and replaced by
     * onLoginSuccess4NonActivated; stays null if neither supplies a list.
     */
    public ArrayList<Agreement> agreements;
    // Notice
    public HwTextView mNoticeView;

    /**
     * Carries two links; the view below carries the same two plus a third link.
     */
    public HwTextView mIntroAgentView;

    public HwTextView mIntroAgentViewNew;

    public HwTextView honorLtd;
    // 注册国家
    public HwTextView mRegisterCountry;

    public HwRecyclerView mRecyclerView;
    // 产信部备案号
    public HwColumnLinearLayout linearLayoutFilingsNumbers;
    /**
     * Read from the "isChildrenAccount" extra after bindViews; defaults to false when the extra is
     * absent.
     */
    public boolean isChildAccount;

    /**
     * With the global login switch on, the row is shown only when a cached account is on a Chinese
     * site, and hidden when there is no cached account. With the switch off, it is hidden on the
     * overseas version and shown otherwise. A tap opens the link from a string resource with
     * ACTION_VIEW.
     */
    public final void initFilingsNumbers() {
        linearLayoutFilingsNumbers = findViewById(R.id.linearLayout_filings_numbers);
        if (BaseUtil.isGlobalLoginSwitchOpen()) {
            HnAccount hnAccount =
                    HnIDMemCache.getInstance(AboutAccountActivity.this).getHnAccount();
            if (hnAccount != null
                    && PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())) {
                linearLayoutFilingsNumbers.setVisibility(View.VISIBLE);
            } else {
                linearLayoutFilingsNumbers.setVisibility(View.GONE);
            }
        } else {
            if (Features.isOverSeaVersion()) {
                linearLayoutFilingsNumbers.setVisibility(View.GONE);
                LogX.i(TAG, "linearLayoutFilingsNumbers gone", true);
            } else {
                linearLayoutFilingsNumbers.setVisibility(View.VISIBLE);
                LogX.i(TAG, "linearLayoutFilingsNumbers visible", true);
            }
        }
        linearLayoutFilingsNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                String uriString = getResources()
                        .getString(R.string.filings_numbers_website_link);
                Uri filingsNumbersHome = Uri.parse(uriString);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(filingsNumbersHome);
                // startActivity throws ActivityNotFoundException when nothing can handle the URI;
                // catching it keeps the tap from crashing and logs only the exception's class
                // name.
                try {
                    startActivity(intent);
                } catch (Exception exception) {
                    LogX.i(TAG, "load filings numbers link failed: "
                            + exception.getClass()
                            .getSimpleName(), true);
                }
                // Runs on both the success and the caught path, so the instrumentation enter and
                // exit calls stay paired.
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Inflates the layout through initView and finds every view again, so it must run before
     * initData, setPolicyText and the other setters. It is called from onCreate and on each
     * configuration change, and the fields then point at the new views.
     */
    public final void bindViews() {
        LogX.i(TAG, "init resource", true);
        initView();
        // 初始化产信部备案号
        initFilingsNumbers();
        // 公告
        mNoticeView = findViewById(R.id.about_hwid_notification);
        mNoticeView.setText(getString(R.string.hnid_title_notice_zj));
        if (mNoticeView != null) {
            // A tap on the notice goes through retryClickListener, which reloads the agreements.
            mNoticeView.setOnClickListener(retryClickListener);
        }

        mRecyclerView = findViewById(R.id.about_list);
        mIntroAgentView = findViewById(R.id.about_intro_agent);
        mIntroAgentViewNew = findViewById(R.id.about_intro_agent_new);
        honorLtd = findViewById(R.id.honor_ltd);
        // 注册国家
        mRegisterCountry = findViewById(R.id.hnid_register_country);
        // 帐户的图标、名称、版本号
        HwImageView honorAccountImageView = findViewById(R.id.honor_account_imageview);
        HwTextView honorAccountText = findViewById(R.id.honor_account);
        honorAccountImageView.setImageResource(R.drawable.cloudsetting_about_account_icon_magic5_honorid);
        honorAccountText.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));

        mVersionTxt = findViewById(R.id.version);
        // Starts with a space so the version label prefix added below reads cleanly; for example,
        // version 1.0 in a debug build on the test environment ends as the label followed by " 1.0
        // debug-test".
        String versionName = " " + BaseUtil.getVersionName(this, "");
        if (BaseUtil.isDebug(this)) {
            versionName = versionName + " debug";
            // Environments are tested in order test, dev, then pre, and any other debug build gets
            // "-prod"; non-debug builds get no suffix.
            if (BaseUtil.isTestEnv(this)) {
                versionName = versionName + "-test";
            } else if (BaseUtil.isDevEnv(this)) {
                versionName = versionName + "-dev";
            } else if (BaseUtil.isPreEnv(this)) {
                versionName = versionName + "-pre";
            } else {
                versionName = versionName + "-prod";
            }
        }
        versionName = getResources().getString(R.string.CloudSetting_version_magic5) +
                versionName;
        mVersionTxt.setText(versionName);
        // 开源软件
        mOpenSourceLsTxt = findViewById(R.id.about_opensource_licenses);
        // Hidden here; setOpenSourceLicensesText later sets its text and span but never makes it
        // visible.
        mOpenSourceLsTxt.setVisibility(View.GONE);
        honorLtd.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key for instrumentation and then defers to the default handling; the
        // touch dispatch below does the same.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checks connectivity first: with no network it shows a toast and returns without touching the
     * presenter; otherwise it asks the presenter to reload the agreements.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // 判断网络
            if (!BaseUtil.networkIsAvaiable(AboutAccountActivity.this)) {
                // 无网络
                DialogHelper2.showToastByResource(AboutAccountActivity.this,
                        R.string.CS_network_connect_error);
                // The exit hook must also run on this early return so enter and exit stay paired.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // 重新加载用户协议的信息
            presenter.reloadAgreements();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The whole screen is rebuilt because initView picks a different layout for landscape
        // phones. The agreements are kept, because initData reads the extra only while the field
        // is null.
        super.onConfigurationChanged(newConfig);
        // 重构页面
        bindViews();
        initData();
    }

    /**
     * Picks one of four layouts by the account's ISO code and site id. Layouts 1 and 4 fill both
     * intro views: two links, plus a third on the new view. Layout 3 fills only the older view
     * with the term and notice strings. Any other site fills it with the term and a privacy-policy
     * string. Each link is a ClickSpan carrying a numeric type and the agreement list.
     */
    @SuppressLint("StringFormatMatches")
    public final void setPolicyText(boolean isParentsAccount,
            ArrayList<Agreement> agreements) {
        LogX.i(TAG, "enter set CloudPolicyText", true);
        // Views are found again only if they were never bound, and are hidden as a default.
        if (mIntroAgentView == null) {
            mIntroAgentView = findViewById(R.id.about_intro_agent);
            mIntroAgentView.setVisibility(View.GONE);
        }
        if (mIntroAgentViewNew == null) {
            mIntroAgentViewNew = findViewById(R.id.about_intro_agent_new);
            mIntroAgentViewNew.setVisibility(View.GONE);
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        // Without a cached account the activity finishes before any text is set.
        if (hnAccount == null) {
            finish();
            return;
        }
        String isoCode = hnAccount.getIsoCountryCode();
        int siteId = hnAccount.getSiteIdByAccount();
        boolean needChildContent = false;
        // True only for a child account on a site that is not Chinese; it feeds the visibility
        // choice at the end of the first and fourth layouts.
        if (!PropertyUtils.isChineseSite(siteId) && isChildAccount) {
            needChildContent = true;
        }
        LogX.i(TAG, "needChildContent is " + needChildContent, true);
        String hnidNoticeStatement =
                getString(R.string.hnid_notice_stagement_zj);
        String hnidUserAgreement =
                ActivityInfoUtil.getUserAgreementText(this);
        String hnidPolicy = ActivityInfoUtil.getNoticeStatement(this);
        String termStr = getResources().getString(R.string.hnid_user_agreement_zj);
        String language = BaseUtil.getLanguage(this);

        // The flag is true only when the language code is "iw", the code Java's Locale reports for
        // Hebrew.
        honorLtd.setText(IpCountryUtil.getCopyright(this,
                R.string.hnid_honor_copyright1, "iw".equalsIgnoreCase(language)));
        if (SiteCountryDataManager.isLayoutID1(isoCode, siteId)) {
            mNoticeView.setVisibility(View.GONE);
            mIntroAgentView.setText(Html.fromHtml(getString(
                    R.string.CS_hnid_about_policyConfirm,
                    new String[] {hnidUserAgreement, hnidPolicy})));
            mIntroAgentViewNew.setText(Html.fromHtml(getString(
                    R.string.CS_hnid_about_policyConfirm_new,
                    new String[] {hnidUserAgreement, hnidPolicy,
                            getString(R.string.CS_hnid_parent_agree)})));
            // Link spans use type 0 and type 16 for the two links, and type 7 for the third link
            // on the new view; initData's item click listener handles the same numbers.
            DialogHelper2.setClickableSpan(mIntroAgentView, hnidUserAgreement,
                    new ClickSpan(this,
                            0, false,
                            agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentView, hnidPolicy,
                    new ClickSpan(this,
                            16, false,
                            agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentViewNew, hnidUserAgreement,
                    new ClickSpan(this,
                            0, false,
                            agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentViewNew, hnidPolicy,
                    new ClickSpan(this,
                            16, false,
                            agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentViewNew,
                    getString(R.string.CS_hnid_parent_agree),
                    new ClickSpan(this, 7, false,
                            agreements), false);
            if (!needChildContent && (Features.isOverSeaVersion() || !isParentsAccount)) {
                mIntroAgentView.setVisibility(View.GONE);
                mIntroAgentViewNew.setVisibility(View.GONE);
            } else {
                mIntroAgentView.setVisibility(View.GONE);
                mIntroAgentViewNew.setVisibility(View.GONE);
            }

        } else if (SiteCountryDataManager.isLayoutID3(isoCode, siteId)) {
            // The notice view and both intro views are hidden first, and then only the older view
            // gets text and spans.
            mNoticeView.setVisibility(View.GONE);
            mIntroAgentViewNew.setVisibility(View.GONE);
            mIntroAgentView.setVisibility(View.GONE);
            mIntroAgentView.setText(Html.fromHtml(getString(
                    R.string.CS_hnid_about_policyConfirm,
                    new String[]{termStr,
                        hnidNoticeStatement})));
            DialogHelper2.setClickableSpan(mIntroAgentView, termStr,
                    new ClickSpan(this,
                    0, false,
                    agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentView, hnidNoticeStatement,
                    new ClickSpan(this,
                            16, false,
                            agreements), false);

        } else if (SiteCountryDataManager.isLayoutID4(isoCode, siteId)) {
            // Like layout 1, but both links come from string resources rather than from
            // ActivityInfoUtil; termStr and hnidNoticeStatement match the strings formatted into
            // the text, so the span targets are found.
            mNoticeView.setVisibility(View.GONE);
            mIntroAgentView.setText(Html.fromHtml(
                    getString(R.string.CS_hnid_about_policyConfirm,
                            new String[]{getString(R.string.hnid_user_agreement_zj),
                                    getString(R.string.hnid_notice_stagement_zj)})));
            mIntroAgentViewNew.setText(Html.fromHtml(
                    getString(R.string.CS_hnid_about_policyConfirm_new,
                            new String[]{getString(R.string.hnid_user_agreement_zj),
                                    getString(R.string.hnid_notice_stagement_zj),
                                    getString(R.string.CS_hnid_parent_agree)})));
            DialogHelper2.setClickableSpan(mIntroAgentView, termStr,
                    new ClickSpan(this,
                            0, false,
                            agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentView, hnidNoticeStatement,
                    new ClickSpan(this,
                            16, false,
                            agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentViewNew, termStr,
                    new ClickSpan(this, 0, false,
                            agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentViewNew, hnidNoticeStatement,
                    new ClickSpan(this,
                            16, false, agreements),
                    false);
            DialogHelper2.setClickableSpan(mIntroAgentViewNew,
                    getString(R.string.CS_hnid_parent_agree),
                    new ClickSpan(this,
                            7, false,
                            agreements), false);
            if (!needChildContent && !isParentsAccount) {
                mIntroAgentView.setVisibility(View.GONE);
                mIntroAgentViewNew.setVisibility(View.GONE);
            } else {
                mIntroAgentView.setVisibility(View.GONE);
                mIntroAgentViewNew.setVisibility(View.GONE);
            }

        } else {
            // The span here uses type 2 instead of 16, and its target is the privacy-policy string
            // formatted into the text just below.
            mNoticeView.setVisibility(View.GONE);
            mIntroAgentViewNew.setVisibility(View.GONE);
            mIntroAgentView.setVisibility(View.GONE);
            String privacyPolicy =
                    getApplicationContext().getString(R.string.CS_hnid_policy_new_zj);
            mIntroAgentView.setText(Html.fromHtml(
                    getString(R.string.CS_hnid_about_policyConfirm,
                            new String[]{getString(R.string.hnid_user_agreement_zj),
                                    getString(R.string.CS_hnid_policy_new_zj)})));
            DialogHelper2.setClickableSpan(mIntroAgentView, termStr,
                    new ClickSpan(this, 0, false,
                            agreements), false);
            DialogHelper2.setClickableSpan(mIntroAgentView, privacyPolicy,
                    new ClickSpan(this, 2, false,
                            agreements), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "enter AboutAccountActivity onCreate", true);
        // Locks portrait when the device doesn't support rotation for this screen, so initView
        // then always takes the portrait layout.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        intent = getIntent();
        if (intent == null) {
            LogX.i(TAG, "in AboutAccountActivity, intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        userId = intent.getStringExtra("userId");
        userAccount = intent.getStringExtra("userAccount");
        // userId must be non-empty, while userAccount is rejected only when null; an empty account
        // string passes.
        if (TextUtils.isEmpty(userId) || userAccount == null) {
            LogX.i(TAG, "mUserId or mUserAccount is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Views are bound before the presenter exists, so bindViews must not call the presenter
        // directly; retryClickListener uses it only at tap time.
        bindViews();
        isChildAccount = intent.getBooleanExtra("isChildrenAccount", false);
        presenter = new AboutAccountPresenter(
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this,
                mHnIDContext.getHnAccount(), isChildAccount);
        presenter.init(intent);
        // Hands the presenter to the base activity through its basePresenter field.
        basePresenter = presenter;
        checkHnAccount();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "in AboutAccountActivity onDestroy", true);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // Any exception from the default back handling is caught and logged, so the activity
            // stays open instead of crashing.
            super.onBackPressed();
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
        }
    }

    /**
     * Finishes when no account is cached; otherwise asks the presenter for the child-account
     * status using the flag read from the intent.
     */
    public final void checkHnAccount() {
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        if (account == null) {
            finish();
            return;
        }
        presenter.queryChildAccountStatus(isChildAccount);
    }

    public final void initView() {
        // Only landscape phones, not pads, get the two-pane layout; portrait screens and pads get
        // the portrait layout.
        if (!BaseUtil.isScreenOriatationPortrait(this)
                && !DeviceUtils3.isPadDevice(this)) {
            setContentView(R.layout.cloudsetting_about_activity);
            ViewGroup linearLayout =
                    findViewById(R.id.ll_about_left);
            LinearLayout linearLayoutLand = new LinearLayout(this);
            linearLayoutLand.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // Inflating with a non-null root attaches the content to that root and returns the
            // root, so the new LinearLayout wrapper is what replaces the left pane's children.
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.cloudsetting_about_left_large_layout,
                            linearLayoutLand);
            linearLayout.removeAllViews();
            linearLayout.addView(view);
        } else {
            setContentView(R.layout.cloudsetting_about_activity_portrait);
        }
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.hwcl_about_bottom));
        HnIdToolbar toolbar = findViewById(R.id.hn_id_toolbar);
        // The toolbar is attached only when the inflated layout contains it.
        if (toolbar != null) {
            toolbar.setActionBar(this);
        }
    }

    public final void initData() {
        if (agreements == null) {
            // Reads the extra only while the field is null, so lists set later by the login
            // callback survive a rebuild.
            agreements = intent.getParcelableArrayListExtra("useragrs");
        }
        // The same flag drives the country text, the policy text and, through updateData, the
        // menu.
        boolean isParentsAccount = hasParentAgreement(agreements);
        setRegisterCountry(isParentsAccount);
        setPolicyText(isParentsAccount, agreements);
        setOpenSourceLicensesText();
        adapter = new AboutItemAdapter(this);
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new BottomSafeSpaceDecoration(24));
        mRecyclerView.setAdapter(adapter);
        // Same test as initView, so the scroll binding matches the inflated layout: the two panes
        // scroll on their own, while in portrait the recycler's own scrolling is off and the outer
        // ScrollView drives it with the scrollbar.
        if (! BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isPadDevice(this)) {
            bindScrollableViews(findViewById(R.id.ll_about_left),
                    findViewById(R.id.ll_about_right));
        } else {
            mRecyclerView.enableOverScroll(false);
            mRecyclerView.enablePhysicalFling(false);
            mRecyclerView.setNestedScrollingEnabled(false);
            HwScrollbarView hwScrollbarView = findViewById(R.id.scrollbar_about);
            ScrollView scrollView = findViewById(R.id.sv_about);
            bindScrollView(scrollView, hwScrollbarView);
        }
        adapter.setItemClickListener(new AboutItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType,
                    ArrayList<Agreement> agreements) {
                // Types 0, 7 and 16 look up the agreement whose id is that number as a string;
                // type 18 opens with no agreement; any other type only logs.
                if (viewType == 0
                        || viewType == 7
                        || viewType == 16) {
                    openPrivacyPolicy(viewType, findAgreementById(viewType, agreements));
                } else if (viewType == 18) {
                    openPrivacyPolicy(viewType, null);
                } else {
                    LogX.i(TAG, "itemClickError", true);
                }
            }
        });
        // Fills the menu after the adapter and its listener are in place, because updateData reads
        // the adapter.
        updateData(agreements);
        setMagic10StatusBarColor();
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public int getHnTopPatternId() {
        // Ids the base activity uses for the toolbar and scrollbar; both layouts must contain
        // them.
        return R.id.hn_id_toolbar;
    }

    @Override
    public int getHwScrollbarViewId() {
        return R.id.scrollbar_about;
    }

    public final void setOpenSourceLicensesText() {
        LogX.i(TAG, "enter set setOpenSourceLsText", true);
        if (mOpenSourceLsTxt == null) {
            mOpenSourceLsTxt = findViewById(R.id.about_opensource_licenses);
            mOpenSourceLsTxt.setVisibility(View.GONE);
        }
        mOpenSourceLsTxt.setText(R.string.CloudSetting_opensource_licenses);
        // Type 18 with no agreement list; the whole label is the span target, and it matches type
        // 18 in the item click listener.
        ClickSpan clickSpan =
                new ClickSpan(this, 18, false);
        DialogHelper2.setClickableSpan(mOpenSourceLsTxt, getString(R.string.CloudSetting_opensource_licenses),
                clickSpan, false);
    }

    /**
     * Finishes when no account is cached and hides the line on ROMs and SIM cards for which
     * isTwRomAndSimcard returns true. The first call with no agreements only clears isFirstLoad;
     * for example, a second call with a null list then shows the country.
     */
    public final void setRegisterCountry(boolean isParentsAccount) {
        if (HnIDMemCache.getInstance(this).getHnAccount() == null) {
            finish();
            return;
        }
        if (mRegisterCountry == null) {
            mRegisterCountry = findViewById(R.id.hnid_register_country);
        }
        if (PropertyUtils.isTwRomAndSimcard()) {
            mRegisterCountry.setVisibility(View.GONE);
            return;
        }
        if (agreements == null && isFirstLoad) {
            LogX.i(TAG, "setRegisterCountry first", true);
            isFirstLoad = false;
            return;
        }
        mRegisterCountry.setVisibility(View.VISIBLE);
        String countryName = PropertyUtils.getDisplayCountryByCountryISOCode(
                mHnIDContext.getHnAccount().getIsoCountryCode());
        // Both texts format the display name of the account's ISO country code; only the template
        // differs.
        if (isParentsAccount) {
            mRegisterCountry.setText(getString(R.string.hnid_agreement_parents_register_country,
                    new String[]{countryName}));
        } else {
            mRegisterCountry.setText(getString(R.string.hnid_agreement_header_check_content_view,
                    new String[]{countryName}));
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "enter onResume", true);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Opens the policy screen by class name and sends the type as a string, so 16 becomes "16".
     * Branch id and version are sent only when both are non-empty, and a null agreement leaves
     * both empty, so neither is sent.
     */
    public final void openPrivacyPolicy(int privacyType, Agreement agreement) {
        String branchId = "";
        String ver = "";
        if (agreement != null) {
            branchId = agreement.getBranchId();
            ver = agreement.getVer();
        }
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.PrivacyPolicyActivity");
        intent.putExtra("isEmotionIntroduce", false);
        intent.putExtra("privacyType", String.valueOf(privacyType));
        intent.putExtra("fromAbout", true);
        // The country code comes from AgreementMemCache, not from the account.
        intent.putExtra("agreementCountryCode",
                AgreementMemCache.getInstance(this).getCountryCode());
        if (!TextUtils.isEmpty(branchId) && !TextUtils.isEmpty(ver)) {
            intent.putExtra("agreementBranchId", branchId);
            intent.putExtra("agreementVer", ver);
        }
        startActivity(intent);
    }

    /**
     * Returns true only for an account holding agreement "13" that is not a child account, when an
     * account is cached and its site is outside layout 3. A missing account also finishes the
     * activity.
     */
    public final boolean needsAuthorizationLetter(boolean isParentsAccount) {
        if (!isParentsAccount) {
            LogX.i(TAG, "haveLetterOfAuthorization ==false ", true);
            return false;
        }
        if (isChildAccount) {
            LogX.i(TAG, "isChildAccount is true", true);
            return false;
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount == null) {
            finish();
            return false;
        }
        String siteCountryCode = hnAccount.getIsoCountryCode();
        int siteId = hnAccount.getSiteIdByAccount();
        if (SiteCountryDataManager.isLayoutID3(siteCountryCode, siteId)) {
            LogX.i(TAG, "isLayoutID3 ", true);
            return false;
        }
        return true;
    }

    public final void updateData(ArrayList<Agreement> agreements) {
        // Both flags are computed before the presenter check, so needsAuthorizationLetter can
        // finish the activity even when the method then returns.
        boolean isParentsAccount = hasParentAgreement(agreements);
        boolean haveLetterOfAuthorization = needsAuthorizationLetter(isParentsAccount);
        if (presenter == null) {
            LogX.i(TAG, "updateData: mPresenter is null", true);
            return;
        }
        // The menu is rebuilt on every call; the adapter gets the new agreements each time but the
        // new items only when the count differs, so a list of the same size keeps the old items.
        items = presenter.buildMenuItems(this, haveLetterOfAuthorization);
        adapter.setAgreements(agreements);
        if (adapter.getItemCount() != items.size()) {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onLoginSuccess(Bundle bundle, boolean isChildrenAccount) {
        // A null bundle is ignored, and a bundle without "useragrs" only logs.
        if (bundle == null) {
            return;
        }
        ArrayList<Agreement> userAgrs =
                bundle.getParcelableArrayList("useragrs");
        if (null != userAgrs) {
            LogX.w(TAG, "null != userAgrs", true);
            LogX.i(TAG, "isChildAccount=" + isChildrenAccount, false);
            // When the check returns true, the bundle gets the account's user id, name and ISO
            // code, "enterAgree" set to "3", the child flag and the list, and the agreement screen
            // starts through startActivityInView with 0.
            if (hasUnapprovedAgreement(userAgrs)) {
                bundle.putString("enterAgree", "3");
                bundle.putString("userId",
                        mHnIDContext.getHnAccount().getUserIdByAccount());
                bundle.putString("accountName",
                        mHnIDContext.getHnAccount().getAccountName());
                bundle.putString("countryIsoCode",
                        mHnIDContext.getHnAccount().getIsoCountryCode());
                bundle.putBoolean("isChildrenAccount",
                        isChildrenAccount);
                bundle.putParcelableArrayList("useragrs", userAgrs);
                Intent intent = IntentFactory.getStartShowAgreementIntent(this, BaseUtil.getGlobalSiteId(this),
                        BaseUtil.getIsoCountryCode(this), bundle);
                startActivityInView(0, intent);
            }
        } else {
            LogX.w(TAG, "userAgrs is null error", true);
        }
    }

    @Override
    public void onLoginSuccess4NonActivated(Bundle bundle, boolean isChildrenAccount) {
        LogX.i(TAG, "delGetCurrentUserAg isChildAccount:" + isChildrenAccount, true);
        if (bundle != null) {
            // Replaces the shared list only when a bundle arrives, then refreshes the same parts
            // initData fills, without creating a new adapter.
            agreements =
                    bundle.getParcelableArrayList("useragrs");
        }
        boolean isParentsAccount = hasParentAgreement(agreements);
        setRegisterCountry(isParentsAccount);
        setPolicyText(isParentsAccount, agreements);
        updateData(agreements);
    }

    public boolean hasUnapprovedAgreement(ArrayList<Agreement> agrs) {
        // Returns false and shows the update dialog when hasApproveNewAgreement returns true for
        // the global site id and the account's ISO code; otherwise returns true.
        if (Agreement.hasApproveNewAgreement(agrs, BaseUtil.getGlobalSiteId(this),
                mHnIDContext.getHnAccount().getIsoCountryCode())) {
            LogX.i(TAG, "AboutAccountActivity hasNotApproveNewAgreement", true);
            showVersionUpdateDialog();
            return false;
        }
        return true;
    }

    public final boolean hasParentAgreement(ArrayList<Agreement> agrs) {
        // True when any non-null entry has id "13"; a null or empty list gives false.
        if (agrs != null && agrs.size() > 0) {
            for (Agreement agreement : agrs) {
                if (agreement != null
                        && "13".equals(agreement.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Agreement findAgreementById(int id, ArrayList<Agreement> agrs) {
        if (agrs != null) {
            for (Agreement agreement : agrs) {
                // Compares the decimal string of id with each entry's id, for example 7 against
                // "7"; the first match wins, and the result is null when nothing matches or the
                // list is null.
                if (agreement != null && String.valueOf(id)
                        .equals(agreement.getId())) {
                    return agreement;
                }
            }
        }
        return null;
    }

    public final void showVersionUpdateDialog() {
        LogX.i(TAG, "AboutAccountActivity showVersionUpdateDialog", true);
        // Only the confirm button starts the update check; the cancel button gets no listener.
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                startCheckUpdateAPK();
            }
        };
        Dialog dialog = DialogHelper2.createTwoButtonMessageDialog(this,
                getString(R.string.hnid_agreement_version_update_dialog_content),
                null,
                getString(R.string.CS_update), getString(android.R.string.cancel),
                confirmListener, null).create();
        // Applied to the created dialog before show, so the setting is in place when the dialog
        // appears.
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

}
