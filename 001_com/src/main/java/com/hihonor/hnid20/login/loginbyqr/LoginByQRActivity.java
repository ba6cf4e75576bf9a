/*
 * Shows a QR code for signing in from another device and moves the code image between loading,
 * shown, masked (expired, failed, unavailable) and scanned states as the presenter calls back
 * through the LoginByQRView methods. onCreate reads the launch extras, builds the layout through
 * initView, obtains the presenter and asks it to load a code for qrCodeSiteId. The image and text
 * view fields are assigned in initView, so the state methods depend on it having run first. On
 * success onAccountResult sends a local broadcast, packs the account into a result intent and
 * exits. Page entry, taps and back navigation are reported to analytics with a transaction id.
 */
package com.hihonor.hnid20.login.loginbyqr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixdario.fido.asmapi.LoginByQRView;
import com.ixdario.fido.asmapi.LoginByQrPresenter;
import com.ixdario.fido.asmapi.PageLifecycleListener;
import com.ixdario.fido.asmapi.TwoFactorCollectionHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.riskrecheck.RiskReckeckBaseActivity;
import com.hihonor.hnid20.riskrecheck.TwoFactorModel;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class LoginByQRActivity extends RiskReckeckBaseActivity implements LoginByQRView {
    /**
     * Obtained in onCreate after initView; onResume, onBackPressed and onConfigurationChanged use
     * it without a null check, and only onDestroy guards against it being null.
     */
    public PageLifecycleListener presenter;

    public HwImageView qrImageView = null;

    public HwTextView guideTextView = null;

    public LinearLayout qrLoadingLayout = null;

    public RelativeLayout imageLayout = null;

    public HwTextView imageDetailView = null;

    public HwTextView imageDetailTipView = null;

    public HwImageView foregroundImageView = null;
    public HnIdToolbar hnIdToolbar;
    public HwTextView loginWithOtherWaysView = null;

    /**
     * Read from the isOOBE extra; sent with the login broadcast and used to choose the analytics
     * scene description in onReport.
     */
    public Boolean isOobe = false;
    /**
     * Updated on a retry tap and when leaving the page; the leaving text is also sent as the event
     * description.
     */
    public String lastActionDesc = "";

    /**
     * When true, back is handled by the superclass instead of a plain finish, and
     * initFunctionViews sets up the link to other login ways.
     */
    public boolean isSmsLogin = false;

    /**
     * Site passed to every loadQrCode call; stays 1 when the qrCodeSiteId extra is absent.
     */
    public int qrCodeSiteId = 1;
    /**
     * Target class of the result intent; when empty, getReLoginClassName falls back to a fixed
     * start-up guide class.
     */
    public String topActivityName = "";
    /**
     * onCreate replaces this with the transID extra, which may be null; onReport then creates a
     * new id whenever it is empty.
     */
    public String transId = "";
    /**
     * Falls back to the calling package name in onCreate when the extra is empty.
     */
    public String requestTokenType = "";
    /**
     * Forwarded as is in the login result intent.
     */
    public boolean isVerifyPwdFinish = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Masks the code and makes it tappable for refresh; unlike the other masked states it keeps
     * the tip line visible with the refresh hint instead of clearing it.
     */
    public void showQrCodeExpired() {
        setQrState(true, getString(R.string.CS_qrCode_expired) + getString(R.string.CS_click_to_refresh));
        foregroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_refresh1));
        imageDetailView.setText(getString(R.string.CS_qrCode_expired));
        imageDetailTipView.setText(getString(R.string.CS_click_to_refresh));
        imageDetailTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatus(int error) {
        setQrState(true, getErrorMessage(error));
        foregroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_refresh1));
        imageDetailView.setText(getErrorMessage(error));
        clearHintText();
    }

    @Override
    public void onClose() {
        qrImageView.setImageDrawable(getResources().getDrawable(R.color.CS_black_30_percent));
        setQrState(true, getString(R.string.CS_unable_get_qr));
        foregroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_refresh1));
        imageDetailView.setText(getString(R.string.CS_unable_get_qr));
        clearHintText();
    }

    /**
     * needMask false makes the image unclickable and hidden from accessibility, so a tap cannot
     * reload the code after it has been scanned; the confirm icon sits on the dimmed code.
     */
    public void showScanSuccess() {
        setQrState(false, "");
        foregroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_comfirm));
        imageDetailView.setText(getString(R.string.CS_scan_success));
        clearHintText();
        qrImageView.setClickable(false);
    }

    @Override
    public void onRetry() {
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Dialog dialog =
                    DialogHelper2.createTwoButtonMessageDialog(LoginByQRActivity.this, LoginByQRActivity.this
                            .getString(R.string.hnid_please_login_by_pwd_unlocal), "", getString(android.R.string.ok),
                        "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.loadQrCode(qrCodeSiteId);
                            }
                        }, null).create();
                addManagedDialog(dialog);
                DialogHelper2.enableDialogCutoutMode(dialog);

                // The dialog is shown only while the activity is not finishing, so no window is
                // added to a page that is closing.
                if (dialog != null && !dialog.isShowing() && !LoginByQRActivity.this.isFinishing()) {
                    BaseUtil.showDiaglogWithoutNaviBar(dialog);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public HwImageView getQrImageView() {
        return qrImageView;
    }

    @Override
    public void onFinish() {
        guideTextView.setVisibility(View.VISIBLE);
        qrLoadingLayout.setVisibility(View.GONE);
        imageLayout.setVisibility(View.VISIBLE);
        foregroundImageView.setVisibility(View.INVISIBLE);
        imageDetailView.setText("");
        clearHintText();
        qrImageView.setClickable(false);
        qrImageView.setContentDescription(getString(R.string.CS_scan_login));
    }

    @Override
    public void onAccountResult(HnAccount account, Bundle args) {
        LogX.i(LoginByQRActivity.class.getSimpleName(), "onLoginSuccess start.", true);

        // send login success broadcast
        Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
        intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        intent.putExtra("isFromOOBE", isOobe);
        // LocalBroadcastManager delivers this only to receivers registered inside this app
        // process.
        LocalBroadcastManager.getInstance(LoginByQRActivity.this).sendBroadcast(intent);

        // this send result
        Intent loginResult = new Intent();
        // The result targets topActivityName or the fallback class; the CLEAR_TOP flag below
        // removes activities above that target if it is already in the task.
        loginResult.setClassName(LoginByQRActivity.this, getReLoginClassName());
        String loginUserName = account.getAccountName();
        String token = account.getTokenOrST();
        // The account name ends up in the bundle both through LogInRegRetInfo and as userName, and
        // the login user name under both loginUserName and accountAnonymous.
        LogInRegRetInfo ret = new LogInRegRetInfo(true, loginUserName, HnAccountConstants.HNID_APPID, token);
        Bundle bundle = ret.toBundle();
        bundle.putString("loginUserName", account.getLoginUserName());
        bundle.putString("countryIsoCode", account.getIsoCountryCode());
        bundle.putString("userName", loginUserName);
        bundle.putString("accountAnonymous", account.getLoginUserName());
        bundle.putString("token", token);
        loginResult.putExtra("completed", true);
        // Caller args are copied after completed, so they can override it, but the extras put
        // after this call win over any same-named keys in args.
        loginResult.putExtras(args);
        loginResult.putExtra("bundle", bundle);
        loginResult.putExtra("is_qr_login", true);
        loginResult.putExtra("isVerifyPwdFinish", isVerifyPwdFinish);
        loginResult.putExtra("loginScene", 5);
        loginResult.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        exit(RESULT_OK, loginResult);
    }

    /**
     * report event
     *
     * @param event report event
     * @param desc report desc
     */
    public void reportEvent(int event, String desc) {
        // Uses mTransInfo, set in onCreate, whereas onReport uses the separate transId field.
        HiAnalyticsUtil.getInstance().report(event, mTransInfo, desc);
    }

    /**
     * set qrcode image view state
     *
     * @param needMask if need mask true false
     * @param desc content description
     */
    public void setQrState(boolean needMask, String desc) {
        // The gray multiply filter is applied whatever needMask is; mutate keeps the tint from
        // spreading to other users of the same drawable state.
        if (qrImageView.getDrawable() != null) {
            qrImageView.getDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        qrImageView.setContentDescription(desc);
        // A masked image is announced by accessibility services and clickable for refresh; an
        // unmasked one is neither.
        if (!needMask) {
            qrImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            qrImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // Every state set here shows the overlay icon; only onFinish and initView hide it again.
        foregroundImageView.setVisibility(View.VISIBLE);
        qrImageView.setClickable(needMask);
    }

    /**
     * Only 429 has its own text; every other code, including zero or negative values, maps to the
     * generic login failure string.
     */
    public final String getErrorMessage(int errorCode) {
        int resId = R.string.CS_login_fail;
        // 429: request rate limited
        if (errorCode == 429) {
            resId = R.string.hnid_request_current_limiting_prompt;
        }
        return getString(resId);
    }

    /**
     * Chooses the layout by device class and orientation and rebinds every view field. Because
     * onConfigurationChanged calls it again, the fields then point to freshly inflated views and
     * any mask or text set earlier is not carried over.
     */
    public final void initView() {
        if (DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(R.layout.cloudsetting_qr_login_page);
            bindScrollView((ScrollView) findViewById(R.id.hs_content_layout));
            if (DeviceUtils3.isLargeScreen(DialogHelper2.getScreenDimension(this, 1),
                DialogHelper2.getScreenDimension(this, 2))) {
                // On a large screen the column layout is applied unless the intent carries the
                // split-mode flag; on other large-screen devices it is applied only in landscape.
                if (!IntentSplitUtil.hasSplitModeFlag(getIntent())) {
                    columnContentLayout();
                }
            } else {
                if (BaseUtil.isScreenOrientationLandScape(this)) {
                    columnContentLayout();
                }
            }

        } else if (BaseUtil.isScreenOrientationLandScape(this)) {
            // Phones in landscape use a separate layout that is not bound to a scroll view.
            setContentView(R.layout.cloudsetting_qr_login_page_land);
        } else {
            setContentView(R.layout.cloudsetting_qr_login_page);
            bindScrollView((ScrollView) findViewById(R.id.hs_content_layout));
        }

        qrImageView = (HwImageView) findViewById(R.id.qr_image);
        guideTextView = (HwTextView) findViewById(R.id.guide_text);
        qrLoadingLayout = (LinearLayout) findViewById(R.id.qr_loading);
        imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
        imageDetailView = (HwTextView) findViewById(R.id.imageDetail);
        imageDetailTipView = (HwTextView) findViewById(R.id.imageDetailTip);
        foregroundImageView = (HwImageView) findViewById(R.id.foreground_image);
        // Overlay and guide start hidden until onFinish or a state method shows them.
        foregroundImageView.setVisibility(View.INVISIBLE);
        guideTextView.setVisibility(View.INVISIBLE);

        qrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // A second tap on the same view within 2000 ms is ignored.
                if (ClickUtils.isDoubleClick(qrImageView.getId(), 2000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                onReport("HNID_CLICK_LOGIN_BY_QR_CODE_RETRY");
                lastActionDesc = "click retry qrcode image";
                // With no network a no-network dialog is shown instead of reloading; if the
                // builder comes back null, the code falls through and reloads anyway.
                if (!BaseUtil.networkIsAvaiable(LoginByQRActivity.this)) {
                    AlertDialog.Builder ab =
                        UIUtil.createNoNetDialog(LoginByQRActivity.this,
                            LoginByQRActivity.this.getString(R.string.CS_network_connect_error), false);
                    if (ab != null) {
                        reportEvent(907114721, "click "  + "retry qrcode image no net");
                        AlertDialog ad = DialogHelper2.showDialogSafely(ab);
                        addManagedDialog(ad);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                reportEvent(907114721, "click "  + "retry qrcode image");

                presenter.loadQrCode(qrCodeSiteId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Null sets up the guide text before any two-factor data exists; handleTwoFactor runs the
        // same setup with a real model.
        initFunctionViews(null);

        hnIdToolbar = findViewById(R.id.hn_id_toolbar);
        // The toolbar may be missing from a layout, in which case action bar setup is skipped.
        if (hnIdToolbar != null) {
            hnIdToolbar.setActionBar(this);
            navigationValueChange(mIsShowNavigation);
        }
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public void navigationValueChange(boolean isShowNavigation) {
        super.navigationValueChange(isShowNavigation);
        if (hnIdToolbar != null) {
            // Reads the field after the superclass call rather than the parameter: the icon is
            // hidden when mIsShowNavigation is true and shown when it is false.
            hnIdToolbar.setNavigationIconVisibility(mIsShowNavigation ? View.GONE : View.VISIBLE);
        }
    }

    public final void clearHintText() {
        // Returns early when the tip view is null, for example before initView has run.
        if (imageDetailTipView == null) {
            return;
        }
        imageDetailTipView.setText("");
        imageDetailTipView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String url) {
        // Passes the URL back to the presenter; the view itself does not change.
        presenter.setUrl(url);
    }

    @Override
    public void onBackPressed() {
        startReport("HNID_CLICK_LOGIN_BY_QRCODE_ACTIVITY_BACK_BUTTON");
        if (isSmsLogin) {
            super.onBackPressed();
        } else {
            lastActionDesc = "out page " + LoginByQRActivity.class.getSimpleName();
            reportEvent(907114721, lastActionDesc);
            finish();
        }
        presenter.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The layout is rebuilt before the presenter sees the new configuration, so the presenter
        // works with the new view fields.
        initView();

        presenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: transaction info and flags are read before initView, the presenter
        // is created only after the views exist, and the first loadQrCode is issued before the
        // topActivity, transID and token-type extras are read.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        LogX.i(LoginByQRActivity.class.getSimpleName(), "onCreate", true);
        // A null intent finishes the activity before the presenter exists, which is why onDestroy
        // checks presenter for null.
        if (getIntent() == null) {
            LogX.e(LoginByQRActivity.class.getSimpleName(), "getIntent is null, finish LoginByQRActivity", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        DialogHelper2.applyActivityStyle(this);
        isOobe = getIntent().getBooleanExtra("isOOBE", false);

        isSmsLogin = getIntent().getBooleanExtra("isSMSLogin", false);

        qrCodeSiteId = getIntent().getIntExtra("qrCodeSiteId", 1);

        // Without a transinfo extra a fresh id is created and stored both in mTransInfo and in
        // transId, though transId is replaced by the transID extra further down.
        if (getIntent().getSerializableExtra("transinfo") != null) {
            mTransInfo = (TransInfo)getIntent().getSerializableExtra("transinfo");
        } else {
            LogX.i(LoginByQRActivity.class.getSimpleName(), "PARA_SMS_LOGIN failed to get mTransInfo", true);
            String transID = BaseUtil.createNewTransID(LoginByQRActivity.this);
            transId = transID;
            mTransInfo = new TransInfo(transID, "loginbyqrcode", "");
        }
        setCallingPackageName(mTransInfo.getCallingPackage());
        initView();
        presenter = LoginByQrPresenter.getInstance(this);

        String loginChannel = getIntent().getStringExtra("loginChannel");
        presenter.setLoginChannel(loginChannel);
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this.getApplicationContext(), null);
        presenter.loadQrCode(qrCodeSiteId);
        topActivityName = getIntent().getStringExtra("topActivity");
        transId = getIntent().getStringExtra("transID");
        requestTokenType = getIntent().getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        if (TextUtils.isEmpty(requestTokenType)) {
            requestTokenType = getCallingPackageName();
        }
        setMagic10StatusBarColor();
        startReport("HNID_ENTRY_LOGIN_BY_QRCODE_ACTIVITY");
        reportEvent(907114721, "enter page " + LoginByQRActivity.class.getSimpleName());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(LoginByQRActivity.class.getSimpleName(), "onDestroy", true);
        // Guarded because the early finish in onCreate leaves presenter null.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // The toolbar home button hides the keyboard, logging and ignoring any failure, then takes
        // the same path as the back key and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            try {
                DialogHelper2.hideSoftInput(LoginByQRActivity.this, getWindow().getDecorView().getWindowToken());
            } catch (Exception e) {
                LogX.e(LoginByQRActivity.class.getSimpleName(), "error = " + e.getClass().getSimpleName(), true);
            }
            this.onBackPressed();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean isSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return isSelected;
    }

    @Override
    public void onReport(String event) {
        LogX.i(LoginByQRActivity.class.getSimpleName(), "Enter onReport type = " + event, true);
        // Creates a transaction id when the field is empty, so each report carries one; the page
        // name is the only extra parameter.
        if (TextUtils.isEmpty(transId)) {
            transId = BaseUtil.createNewTransID(LoginByQRActivity.this);
        }
        HiAnalyticsUtil.getInstance().onEventReport(event, transId,
            AnaHelper.getScenceDes(isOobe, requestTokenType), new String[]{LoginByQRActivity.class.getSimpleName()});
    }

    @Override
    public void onReport(String event, String errorcode) {
        LogX.i(LoginByQRActivity.class.getSimpleName(), "Enter onReport, have errorcode type = " + event, true);
        if (TextUtils.isEmpty(transId)) {
            transId = BaseUtil.createNewTransID(LoginByQRActivity.this);
        }
        HiAnalyticsUtil.getInstance().onEventReport(event, transId,
            AnaHelper.getScenceDes(isOobe, requestTokenType),
            new String[]{LoginByQRActivity.class.getSimpleName(), errorcode});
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
        LogX.i(LoginByQRActivity.class.getSimpleName(), "onResume", true);
        super.onResume();
        presenter.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * onStart
     */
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
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    /**
     * Configures the column container with column type 0 and the window size. A non-positive width
     * or height in the window attributes, such as MATCH_PARENT (-1), falls back to the display
     * metrics, and a measured root view width beats both: lp.width -1 on a display 1080 pixels
     * wide gives 1080, unless the root view has already measured 900, which is then used.
     */
    public final void columnContentLayout() {
        HwColumnLinearLayout layout = (HwColumnLinearLayout)findViewById(R.id.column_content_layout);
        if (layout != null) {
            layout.setColumnType(0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            float density = getResources().getDisplayMetrics().density;
            int windowWidth = lp.width;
            int windowHeight = lp.height;
            if (windowWidth <= 0) {
                windowWidth = getResources().getDisplayMetrics().widthPixels;
            }
            if (windowHeight <= 0) {
                windowHeight = getResources().getDisplayMetrics().heightPixels;
            }
            View rootView = findViewById(R.id.root_view);
            if (rootView != null && rootView.getMeasuredWidth() > 0) {
                windowWidth = rootView.getMeasuredWidth();
            }
            layout.configureColumn(windowWidth, windowHeight, density);
        }
        // The guide text's left and right margins are zeroed when it sits in a LinearLayout.
        HwTextView guideText = (HwTextView)findViewById(R.id.guide_text);
        if (guideText != null) {
            ViewGroup.LayoutParams layoutParams = guideText.getLayoutParams();
            if (layoutParams != null && (layoutParams instanceof LinearLayout.LayoutParams)) {
                ((LinearLayout.LayoutParams)layoutParams).leftMargin = 0;
                ((LinearLayout.LayoutParams)layoutParams).rightMargin = 0;
            }
        }
    }

    public final String getReLoginClassName() {
        if (!TextUtils.isEmpty(topActivityName)) {
            LogX.v(LoginByQRActivity.class.getSimpleName(),
                "mTopActivity:" + Proguard.getProguard(topActivityName), true);
            return topActivityName;
        }
        LogX.v(LoginByQRActivity.class.getSimpleName(), "mTopActivity isEmpty AccountManagerActivity", true);
        return "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity";
    }

    @Override
    public TransInfo getTransInfo() {
        return mTransInfo;
    }

    @Override
    public void handleTwoFactor(TwoFactorModel twoFactorModel) {
        initFunctionViews(twoFactorModel);
    }

    @Override
    public void initFunctionViews(TwoFactorModel twoFactorModel) {
        this.twoFactorModel = twoFactorModel;

        if (!isSmsLogin) {
            findViewById(R.id.guide_text).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.guide_text).setVisibility(View.VISIBLE);
            loginWithOtherWaysView = findViewById(R.id.login_with_other_ways);
            if (TwoFactorCollectionHelper.getInstance().getTwoFactorModels()
                .size() > 1) {
                loginWithOtherWaysView.setVisibility(View.VISIBLE);
            } else {
                loginWithOtherWaysView.setVisibility(View.GONE);
            }
            loginWithOtherWaysView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    LoginByQRActivity.this.onBackPressed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }
}
