/*
 * Runs the first-boot login entry: it either shows a welcome page or goes straight to a login
 * activity, launches it for a result, and maps that result to its own result and a login broadcast
 * before finishing. onCreate picks the path: overseas builds and find-device or OTA starts skip
 * the page, and an OTA start with an existing account only re-checks agreements.
 * goStartUpGuideLogin chooses the target by region and one-key-login support. Every launch passes
 * through the overridden startActivityForResult, which fills default extras and blocks a second
 * launch until onActivityResult clears the guard.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.CheckAgreementEngine;
import com.ixdario.fido.asmapi.CheckAgreementListener;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyLoginActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StartUpGuideOobePreActivity extends Base20Activity {
    private static final String TAG = "StartUpGuideOobePreActivity";
    protected static final String FROM_WAY = "fromWay";

    private LottieAnimationView logoView;  // logo

    private LinearLayout navigationLayout;

    /**
     * Set when a launch without NEW_TASK begins, and cleared in onActivityResult or when the
     * launch fails. This way repeated taps on Next open only one login screen.
     */
    private boolean isInStartActivit = false;

    private LinearLayout nextLayout;

    private HwColumnLinearLayout welcomeHeader;


    /**
     * Runs the agreement check for an account that already exists. On success the result code
     * follows the login level: 201 for low and 202 for middle. For any other level no result is
     * set and the activity stays open. On failure a request-failed dialog is shown instead.
     */
    private void checkST(HnAccount acc) {
        CheckAgreementEngine engine = new CheckAgreementEngine(acc);
        engine.checkAgreement(new CheckAgreementListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                if (acc.isLowLoginLevel()) {
                    setResult(201);
                    finish();
                } else if (acc.isMiddleLoginLevel()) {
                    setResult(202);
                    finish();
                }
            }

            @Override
            public void onFail(Bundle bundle) {
                showRequestFailedDialog(bundle);
            }
        });
    }

    /**
     * Falls back to the default auth token type when onCreate found no requestTokenType extra, or
     * an empty one.
     */
    private String getRequestTokenType() {
        if (!TextUtils.isEmpty(mRequestTokenType)) {
            return mRequestTokenType;
        }
        return HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    private void goStartUpGuideLogin() {
    	// Marks the start way as OOBE only when it is not already OTA. An OTA start therefore
    	// keeps its origin for wrapIntent and for the sL extras below.
    	if(!DataAnalyseUtil.isFromOTA()){
    		DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
    	}
        // Overseas builds open the login activity with request 3005. Other builds open one-key
        // login (2026) when it is supported for the oobe package, and SMS login (1004) otherwise.
        // onActivityResult branches on these three codes.
        if (Features.isOverSeaVersion()) {
            Intent intent = new Intent(this, StartUpGuideLoginActivity.class);
            intent.putExtra("is_from_oversea_oobepre", true);
            intent.putExtra("isOOBE", true);
            intent.putExtra("transID", mTransID);
            intent.putExtra("KEY_PACKAGE_NAME", "oobe");
            intent.putExtra("is_from_start_up_oobe_introduction", false);
            intent.putExtra("new_scene", true);
            intent.putExtra("fromStartUpGuideOObePre", true);
            startActivityForResult(intent, 3005);
        } else {
            if (TerminalInfo.isSupportOneKeyLogin(this, "oobe")) {
                Intent intent = new Intent(this, OneKeyLoginActivity.class);
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.putExtra("transID", mTransID);
                intent.putExtra("KEY_PACKAGE_NAME", "oobe");
                intent.putExtra("callingpackage", BaseUtil.getBusinessPackageName(this));
                intent.putExtra("is_from_start_up_guide_oobepre", true);
                intent.putExtra("loginChannel",
                        getIntent().getStringExtra("loginChannel"));
                if (DataAnalyseUtil.isFromOTA()) {
                    intent.putExtra("sL", "1");
                } else {
                    // Uses the site data's login level for CN. OTA starts force 1 instead.
                    intent.putExtra("sL", String.valueOf(SiteCountryDataManager.getInstance().getOobeLoginLevel("CN")));
                }
                intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", "oobe");
                intent.putExtra("requestTokenType", "oobe");
                SiteCountryInfo info = SiteCountryDataManager.getInstance()
                                                             .getSiteCountryInfoByISOCode("CN");
                if (info != null) {
                    // A site id of zero is replaced with 1, and an empty ISO code with CN. When no
                    // CN site info exists, neither extra is sent.
                    intent.putExtra("siteId",
                                    info.getmSiteID() == 0 ? 1 : info.getmSiteID());
                    intent.putExtra("countryIsoCode",
                                    TextUtils.isEmpty(info.getISOCode()) ? "CN" : info.getISOCode());
                }
                startActivityForResult(intent, 2026);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, LoginBySMSActivity.class);
                if (!DataAnalyseUtil.isFromOTA()) {
                    intent.putExtra("new_scene", true);
                }
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.putExtra("callingpackage", BaseUtil.getBusinessPackageName(this));
                intent.putExtra("is_from_start_up_guide_oobepre", true);
                intent.putExtra("KEY_PACKAGE_NAME", "oobe");
                intent.putExtra("transID", mTransID);
                intent.putExtra("loginChannel",
                        getIntent().getStringExtra("loginChannel"));
                intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", BaseUtil.getBusinessPackageName(this));
                // SMS login gets a fixed sL of 1 for OTA starts and 0 otherwise, without looking
                // at site data.
                if (DataAnalyseUtil.isFromOTA()) {
                    intent.putExtra("sL", "1");
                } else {
                    intent.putExtra("sL", "0");
                }
                startActivityForResult(intent, 1004);
            }
        }
    }

    /**
     * Gives the header the suggested column width plus the start margin on each side. Zero height
     * with weight 1 lets it fill the remaining vertical space. The next-button row is laid out in
     * columns, or centred when the column layout cannot be used. Example: a 24-pixel margin and a
     * 328-pixel suggested width give a header 376 pixels wide. This also runs on every
     * configuration change, so it must stay repeatable.
     */
    private void initHwColumn(HwColumnLinearLayout layout) {
        if (layout == null) {
            return;
        }

        HwColumnSystem system = new HwColumnSystem(this, 0);
        int padding = getResources().getDimensionPixelOffset(
                R.dimen.magic_dimens_max_start);
        int width = padding + system.getSuggestWidth() + padding;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 0);
        params.weight = 1L;
        params.gravity = 1;
        layout.setLayoutParams(params);

        if (ColumnLayoutUtil.canUseColumnLayout(this, true)) {
            ColumnLayoutUtil.layoutColumnsDefault(this,
                    findViewById(R.id.btn_next_new_layout));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this,
                    findViewById(R.id.btn_next_new_layout));
        }
    }

    private void initResource() {
        // Order matters: findViewById returns null until setContentView has run, so the content
        // must be set before initView looks up views.
        getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());

        if (Features.isOverSeaVersion()) {
            setContentView(R.layout.hnid_layout_oobe_welcome_pre_view_magic10_oversea);
        } else {
            setContentView(R.layout.hnid_layout_oobe_welcome_pre_view_magic10);
        }
        setAppBarBackground();

        setAcctionBarHide();
        hideNavigationUI();
        
        BaseUtil.disableVirtualStatusBar(this);

        initView();
    }

    private void initView() {
    	logoView = (LottieAnimationView) findViewById(R.id.hwid_logo_id);
        welcomeHeader = (HwColumnLinearLayout) findViewById(R.id.welcome_header);

        HwButton backButton = (HwButton) findViewById(R.id.btn_back);
        backButton.setText(R.string.CS_webview_goback);

        HwButton nextButton = (HwButton) findViewById(R.id.btn_next);
        nextButton.setText(R.string.CS_next);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                goStartUpGuideLogin();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i(TAG, "mBackBtn is click and finish StartUpGuideLoginActivity", true);
                setResult(Activity.RESULT_CANCELED);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // initMagic90View reads navigationLayout and nextLayout without null checks. It is
        // therefore called only for the domestic layout that it expects.
        if (!Features.isOverSeaVersion()) {
            initMagic90View();
        }
    }

    /**
     * Fills defaults into every outgoing launch. requestTokenType is set when it is absent or
     * null, and startActivityWay is set to OTA or OOBE when it is absent. Values the caller
     * already set are kept.
     */
    private void wrapIntent(Intent intent) {
        if (!intent.hasExtra("requestTokenType")
            || intent.getStringExtra("requestTokenType") == null) {
        	intent.putExtra("requestTokenType", getRequestTokenType());
        } else {
            LogX.i(TAG, "has para_request_token_type and not null", true);
        }   
        if(!intent.hasExtra("startActivityWay")){
        	if(DataAnalyseUtil.isFromOTA()){
        		intent.putExtra("startActivityWay",
						HnAccountConstants.StartActivityWay.FromOTA);
        	}else{
        		intent.putExtra("startActivityWay",
						HnAccountConstants.StartActivityWay.FromOOBE);
        	}
        	
		}
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void initMagic90View(){
        navigationLayout = (LinearLayout) findViewById(R.id.navigation_bar_layout);
        nextLayout = (LinearLayout) findViewById(R.id.btn_next_new_layout);
        HnIdToolbar actionBar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);
        // Below the newer OS version, the old navigation bar is shown and the toolbar is hidden
        // but still takes its space (INVISIBLE). Otherwise the toolbar's back arrow cancels and
        // btn_next_new starts login, just like btn_next.
        if (!MagicUtil.isAboveMagicOS90()){
            navigationLayout.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.GONE);
            if (actionBar != null) {
                actionBar.setVisibility(View.INVISIBLE);
            }
            logoView.setAnimation(HnIdResUtil.getLogoAnimPath());
        }else {
            navigationLayout.setVisibility(View.GONE);
            nextLayout.setVisibility(View.VISIBLE);
            if (actionBar != null) {
                actionBar.setVisibility(View.VISIBLE);
                actionBar.setActionBar(this);
                actionBar.setNavigationOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        NBSActionInstrumentation.onClickEventEnter(view);
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            HwButton nextButton = (HwButton) findViewById(R.id.btn_next_new);
            nextButton.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                goStartUpGuideLogin();
                NBSActionInstrumentation.onClickEventExit();
            });
            logoView.setAnimation("anim/hnid_icon_logo_90.json");
        }
        initHwColumn(welcomeHeader);
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    /**
     * Any returned result clears the launch guard first, so a later tap can launch again. The
     * blocks below do not exclude each other, and one result can pass through several of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        isInStartActivit = false;

        super.onActivityResult(requestCode, resultCode, data);

        // A cancel with data replays the logo animation unless the child reports
        // from_honor_id_back. If the child also reports isSuccess, the cancel and its data are
        // passed up. For SMS login (1004) the anonymous-login broadcast is sent with false first.
        if (data != null && Activity.RESULT_CANCELED == resultCode) {
            if (!data.getBooleanExtra("from_honor_id_back", false)) {
                if (null != logoView) {
                    logoView.playAnimation();
                }
            }
            if (data.getBooleanExtra("isSuccess", false)) {
                if (1004 == requestCode) {
                    BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this,
                        false);
                }
                setResult(Activity.RESULT_CANCELED, data);
                finish();
            }
        }

        // SMS or overseas login ending with RESULT_OK, 201 or 200 sends the broadcast with true.
        // One-key login (2026) sends it with false for any result code.
        if ((1004 == requestCode
        		|| 3005 == requestCode)
        	&& (Activity.RESULT_OK == resultCode || 201 == resultCode
            || 200 == resultCode)) {
            BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
        } else if (2026 == requestCode) {
            BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, false);
        }

        if (data != null && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }

        // For the three login request codes, any non-cancel result is forwarded with its data, and
        // on an OTA start even a cancel is forwarded. 9877 becomes RESULT_OK only when an account
        // is both cached and present on the device, and stays 0 (RESULT_CANCELED) otherwise.
        // Example: request 2026 with result 9877 and a cached account gives setResult(-1, data).
        if ((2026 == requestCode
                || 1004 == requestCode
                || 3005 == requestCode)
                && (Activity.RESULT_CANCELED != resultCode || DataAnalyseUtil.isFromOTA())) {
            int resultValue = 0;
            if (9877 == resultCode) {
                HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
                if (BaseUtil.checkHasAccount(this) && account != null) {
                    resultValue = RESULT_OK;
                }
            } else {
                resultValue = resultCode;
            }
            setResult(resultValue, data);
            finish();
        }

        if (3005 == requestCode && resultCode == RESULT_CANCELED) {
            finish();
        }

        // For 69999 and 69997, any result other than RESULT_OK is forwarded without data.
        // RESULT_OK keeps whatever result was already set.
        if (69999 == requestCode
                || 69997 == requestCode) {
            if (resultCode != RESULT_OK) {
                setResult(resultCode);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        // The window feature and theme flags are set before super.onCreate and before any content
        // view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);

        // Read before any launch, since getRequestTokenType, and through it wrapIntent, depend on
        // it.
        mRequestTokenType = getIntent().getStringExtra("requestTokenType");
        DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
        BaseUtil.clearAbnormalAccount(this, null);

        // Overseas builds never show the welcome page. They go straight to login and skip the
        // branches and the configuration callback below.
        if (Features.isOverSeaVersion()) {
            goStartUpGuideLogin();

            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        boolean isFromFindDevice = getIntent().getBooleanExtra("fromFindDevice", false);
        // Any non-empty fromWay extra marks the start as OTA, replacing the OOBE way set above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(FROM_WAY))) {
            DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOTA);
        }

        if (DataAnalyseUtil.isFromOTA()) {
            HnAccount acc = HnIDMemCache.getInstance(this).getHnAccount();
            // On an OTA start with an account present, only the agreement check runs. No layout is
            // inflated and no configuration callback is registered.
            if (BaseUtil.checkHasAccount(this) && acc != null) {
                checkST(acc);

                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }

        // The welcome page is shown only for a plain OOBE start. Find-device and OTA starts go
        // straight to login with no layout, so welcomeHeader stays null and initHwColumn in the
        // callback returns early.
        if (!isFromFindDevice && !DataAnalyseUtil.isFromOTA()) {
            initResource();
        } else {
            goStartUpGuideLogin();
        }

        setOnConfigurationChangeCallback(new ConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                initHwColumn(welcomeHeader);
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared start-way state, so a later entry does not inherit this flow's OOBE or
        // OTA marking.
        DataAnalyseUtil.setRemoveExitAnim(false);

        DataAnalyseUtil.setFromWay(HnAccountConstants.StartActivityWay.Default, 0);

        if (logoView != null) {
            logoView.cancelAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int pressedKeyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(pressedKeyCode);
        return super.onKeyDown(pressedKeyCode, event);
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

        // Runs on every resume, not only in initResource. Starts that never call initResource,
        // such as OTA and find-device, also get the navigation bar hidden.
        hideNavigationUI();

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
     * Hides the action bar only above the newer OS check. Any Throwable from either step is logged
     * and swallowed, so initResource continues with hideNavigationUI and initView.
     */
    @Override
    public void setAcctionBarHide() {
        try {
            if (MagicUtil.isAboveMagic50()) {
                ActionBar bar = getActionBar();
                if (bar != null) {
                    bar.hide();
                }
            }
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable e) {
            LogX.i(TAG, "setAcctionBarHide error", true);
        }
    }

    /**
     * Overrides the platform method, so every launch from this activity, including those in
     * goStartUpGuideLogin, passes through wrapIntent and the guard. Launches with NEW_TASK skip
     * the guard entirely. Others are dropped silently while one is still pending.
     */
    @Override
    public synchronized void startActivityForResult(Intent intent, int requestCode) {
        wrapIntent(intent);

        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            if (isInStartActivit) {
                return;
            }
            isInStartActivit = true;
        }

        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "ActivityNotFoundException", true);
            // A failed launch resets the guard, because no result will arrive to clear it.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                isInStartActivit = false;
            }
        }
    }
    
}
