/*
 * Screen that shows a login QR code and follows its states as the presenter reports them through
 * the LoginByQRView callbacks. onCreate reads mode flags and transaction info from the launch
 * intent, binds the views, then creates and initialises the presenter. onResume, onBackPressed and
 * onDestroy are forwarded to the presenter. On success the account is cached, and the FIDO data of
 * the matching history entry is copied into the memory cache. For non-Chinese sites a TOTP-key
 * request starts in the background, and the activity exits with an intent aimed at the re-login
 * screen. Analytics events use a transaction id that is created when missing.
 */
package com.huawei.hwid20.login.loginbyqr;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccount;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid20.riskrecheck.RiskReckeckBaseActivity;
import com.huawei.hwid20.riskrecheck.TwoFactorModel;
import com.huawei.hwid20.usecase.GetTotpKByQrUseCase;

import app.hwid.common.core.utils.AccountSaver;
import app.hwid.common.core.utils.DialogHelper;
import app.hwid.ui.config.ConfigManager;
import app.hwid.ui.login.qrlogin.LoginByQRPresenter;
import app.hwid.ui.login.qrlogin.LoginByQRPresenterImpl;
import app.hwid.ui.login.qrlogin.LoginByQRView;
import app.hwid.ui.login.qrlogin.LoginWithOtherWaysListener;
import app.hwid.ui.login.qrlogin.QrImageClickListener;
import app.hwid.ui.login.qrlogin.TotpKCallback;

import java.util.ArrayList;

public class LoginByQRActivity extends RiskReckeckBaseActivity implements LoginByQRView {
    public LoginByQRPresenter presenter;

    /**
     * Class name targeted by the success intent. When it is empty or absent, getReLoginClassName
     * falls back to a fixed start-up guide activity.
     */
    public String topActivityName = "";

    public ImageView qrImage = null;

    public TextView guideText = null;

    public LinearLayout qrLoading = null;

    public RelativeLayout imageLayout = null;

    public TextView imageDetail = null;

    public ImageView foregroundImage = null;

    public TextView loginWithOtherWays = null;

    /**
     * Taken from the isOOBE extra. It sets the guide-text margins in initView and the analytics
     * scene in onReport.
     */
    public Boolean isOobe = false;

    public String pageEvent = "";

    /**
     * When true, the other-ways link is set up, and back uses the default handling instead of
     * reporting and finishing.
     */
    public boolean isSmsLogin = false;

    /**
     * onCreate may generate this id for a fallback TransInfo but then overwrites it with the
     * transID extra, which can be null. onReport generates a fresh id whenever it is empty.
     */
    public String mTransID = "";

    public String mRequestTokenType = "";

    /**
     * Not assigned in this class. Its current value is sent as isVerifyPwdFinish in the success
     * intent.
     */
    public boolean verifyPwdFinish = false;

    /**
     * Static setter that returns the value for inline use.
     */
    public static String setPageEvent(LoginByQRActivity activity, String pageEvent) {
        activity.pageEvent = pageEvent;
        return pageEvent;
    }

    public static LoginByQRPresenter getPresenter(LoginByQRActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogX.i("LoginByQRActivity", "onCreate", true);
        // A missing intent finishes the screen before any view or presenter is set up.
        if (getIntent() == null) {
            LogX.e("LoginByQRActivity", "getIntent is null, finish LoginByQRActivity", true);
            finish();
            return;
        }
        setContentView(R.layout.cloudsetting_qr_login_page);
        if (DialogHelper.isPadDevice) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        this.isOobe = Boolean.valueOf(getIntent().getBooleanExtra("isOOBE", false));
        this.isSmsLogin = getIntent().getBooleanExtra("isSMSLogin", false);
        // Reuses the caller's TransInfo when one is provided. Otherwise it builds one from a new
        // transaction id and the "loginbyqrcode" label.
        if (getIntent().getSerializableExtra("transinfo") != null) {
            this.mTransInfo = (TransInfo) getIntent().getSerializableExtra("transinfo");
        } else {
            LogX.i("LoginByQRActivity", "PARA_SMS_LOGIN failed to get mTransInfo", true);
            this.mTransID = BaseUtil.createNewTransID(this);
            this.mTransInfo = new TransInfo(this.mTransID, "loginbyqrcode", "");
        }
        initView();
        // Created after initView, so the bound views exist by the time presenter.init runs.
        this.presenter = LoginByQRPresenterImpl.create(this);
        this.presenter.setLoginChannel(getIntent().getStringExtra("loginChannel"));
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), null);
        this.presenter.init();
        this.topActivityName = getIntent().getStringExtra("topActivity");
        // This replaces any id generated above. If the extra is absent, the onReport call below
        // creates a new one.
        this.mTransID = getIntent().getStringExtra("transID");
        this.mRequestTokenType = getIntent().getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        setEMUI10StatusBarColor();
        onReport("HWID_ENTRY_LOGIN_BY_QR_CODE_ACTIVITY");
        reportEvent(907114721, "enter page " + "LoginByQRActivity");
    }

    /**
     * The overlay icon and guide text start INVISIBLE (4), which keeps their space in the layout.
     * In OOBE mode the guide text gets a top margin and zero side margins.
     */
    public final void initView() {
        this.qrImage = (ImageView) findViewById(R.id.qr_image);
        this.guideText = (TextView) findViewById(R.id.guide_text);
        this.qrLoading = (LinearLayout) findViewById(R.id.qr_loading);
        this.imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
        this.imageDetail = (TextView) findViewById(R.id.imageDetail);
        this.foregroundImage = (ImageView) findViewById(R.id.foreground_image);
        this.foregroundImage.setVisibility(4);
        this.guideText.setVisibility(4);
        if (this.isOobe.booleanValue()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.guideText.getLayoutParams();
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.magin_m), 0, 0);
            // setMarginStart and setMarginEnd exist only from API 17.
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
            }
        }
        TextView textView = this.guideText;
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#99000000"));
        }
        this.qrImage.setOnClickListener(new QrImageClickListener(this));
        // Passing null applies the guide-text and other-ways setup, and also resets twoFactorModel
        // to null.
        onTwoFactorModel(null);
    }

    @Override
    public void showQrCode() {
        this.guideText.setVisibility(0);
        this.qrLoading.setVisibility(8);
        this.imageLayout.setVisibility(0);
        this.foregroundImage.setVisibility(4);
        this.imageDetail.setText("");
        this.qrImage.setClickable(false);
    }

    @Override
    public ImageView getQrImageView() {
        return this.qrImage;
    }

    @Override
    public void showQrExpired() {
        // Greys the code with a refresh icon and makes it tappable, so a tap reaches
        // QrImageClickListener.
        setQrOverlay(true);
        this.foregroundImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_refresh1));
        this.imageDetail.setText(getString(R.string.CS_qrCode_expired));
    }

    @Override
    public void showQrUnavailable() {
        // A placeholder drawable replaces the code first, so setQrOverlay darkens the placeholder.
        this.qrImage.setImageDrawable(getResources().getDrawable(R.color.CS_black_30_percent));
        setQrOverlay(true);
        this.foregroundImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_refresh1));
        this.imageDetail.setText(getString(R.string.CS_unable_get_qr));
    }

    @Override
    public void showScanSuccess() {
        // Greyed but not tappable, with a confirmation icon and a scan-success message.
        setQrOverlay(false);
        this.foregroundImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_comfirm));
        this.imageDetail.setText(getString(R.string.CS_scan_success));
        this.qrImage.setClickable(false);
    }

    @Override
    public void showLoginFailed() {
        setQrOverlay(true);
        this.foregroundImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_refresh1));
        this.imageDetail.setText(getString(R.string.CS_login_fail));
    }

    @Override
    public void onLoginSuccess(HwAccount hwAccount, Bundle bundle) {
        LogX.i("LoginByQRActivity", "onLoginSuccess start.", true);
        HwIDMemCache.getInstance(getApplicationContext()).saveHwAccount(hwAccount, false);
        Intent intent = new Intent();
        intent.setClassName(this, getReLoginClassName());
        String accountName = hwAccount.getAccountName();
        String tokenOrST = hwAccount.getTokenOrST();
        String appId = HwAccountConstants.HWID_APPID;
        HistoryAccountData currentAccount = getCurrentAccount(hwAccount.getUserIdByAccount());
        if (currentAccount != null) {
            String fidoStatus = currentAccount.getFidoStatus();
            String credentialId = currentAccount.getCredentialId();
            LogX.i("LoginByQRActivity", "fido status is : " + fidoStatus, true);
            LogX.i("LoginByQRActivity", "credentialId is : " + credentialId, false);
            // FIDO data is copied only when status and credential id are both non-empty and the
            // status is not "0". The status is stored as a parsed integer.
            if (!TextUtils.isEmpty(fidoStatus) && !TextUtils.isEmpty(credentialId) && !fidoStatus.equals("0")) {
                HwIDMemCache.getInstance(this).setFidoStatus(Integer.parseInt(fidoStatus));
                HwIDMemCache.getInstance(this).setCredentialId(credentialId);
            }
        }
        Bundle bundle2 = new LogInRegRetInfo(true, accountName, appId, tokenOrST).toBundle();
        bundle2.putString("loginUserName", hwAccount.getLoginUserName());
        bundle2.putString("countryIsoCode", hwAccount.getIsoCountryCode());
        bundle2.putString("userName", accountName);
        bundle2.putString("accountAnonymous", hwAccount.getLoginUserName());
        bundle2.putString("token", tokenOrST);
        intent.putExtra("completed", true);
        intent.putExtras(bundle);
        intent.putExtra("bundle", bundle2);
        intent.putExtra("is_qr_login", true);
        intent.putExtra("isVerifyPwdFinish", this.verifyPwdFinish);
        intent.putExtra("loginScene", 5);
        // FLAG_ACTIVITY_CLEAR_TOP: if the target is already in the task, the activities above it
        // are closed.
        intent.setFlags(67108864);
        requestTotpK(hwAccount);
        AccountSaver.saveAccount(getApplicationContext(), hwAccount.getUserIdByAccount(), hwAccount.getSiteIdByAccount(), null);
        exit(-1, intent);
    }

    /**
     * Does nothing for a null account or a Chinese site. Otherwise it runs GetTotpKByQrUseCase on
     * the shared thread-pool scheduler, using the device UUID, the account token and device info,
     * and delivers the result to a TotpKCallback holding this activity.
     */
    public final void requestTotpK(HwAccount hwAccount) {
        if (hwAccount != null && !PropertyUtils.isChineseSite(hwAccount.getSiteIdByAccount())) {
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetTotpKByQrUseCase(), new GetTotpKByQrUseCase.RequestValues(TerminalInfo.getUUIDEn4Srv(this), hwAccount.getTokenOrST(), DeviceInfo.getDeviceInfo(this)), new TotpKCallback(this));
        }
    }

    public void reportEvent(int eventId, String message) {
        // Uses mTransInfo, so onCreate must have set it first.
        HiAnalyticsUtil.getInstance().report(eventId, this.mTransInfo, message);
    }

    @Override
    public void onTwoFactorModel(TwoFactorModel twoFactorModel) {
        this.twoFactorModel = twoFactorModel;
        if (this.isSmsLogin) {
            findViewById(R.id.guide_text).setVisibility(0);
            this.loginWithOtherWays = (TextView) findViewById(R.id.login_with_other_ways);
            if (ConfigManager.getInstance().getLoginWayList().size() > 1) {
                this.loginWithOtherWays.setVisibility(0);
            } else {
                this.loginWithOtherWays.setVisibility(8);
            }
            this.loginWithOtherWays.setOnClickListener(new LoginWithOtherWaysListener(this));
            return;
        }
        findViewById(R.id.guide_text).setVisibility(0);
    }

    /**
     * Linear search of the stored history for the first entry with the same user id. It returns
     * null for an empty id, empty history or no match.
     */
    public final HistoryAccountData getCurrentAccount(String userId) {
        ArrayList<HistoryAccountData> initLoginedNames = HistoryAccount.initLoginedNames(this);
        if (!TextUtils.isEmpty(userId) && !CollectionUtil.isEmpty(initLoginedNames)) {
            for (int i = 0; i < initLoginedNames.size(); i++) {
                if (userId.equals(initLoginedNames.get(i).getUserId())) {
                    return initLoginedNames.get(i);
                }
            }
        }
        return null;
    }

    public final String getReLoginClassName() {
        if (TextUtils.isEmpty(this.topActivityName)) {
            LogX.v("LoginByQRActivity", "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity";
        }
        LogX.v("LoginByQRActivity", "mTopActivity:" + Proguard.getProguard(this.topActivityName), true);
        return this.topActivityName;
    }

    @Override
    public void onReport(String eventName) {
        LogX.i("LoginByQRActivity", "Enter onReport", true);
        if (TextUtils.isEmpty(this.mTransID)) {
            this.mTransID = BaseUtil.createNewTransID(this);
        }
        HiAnalyticsUtil.getInstance().onEventReport(eventName, this.mTransID, AnaHelper.getScenceDes(this.isOobe.booleanValue(), this.mRequestTokenType), new String[]{LoginByQRActivity.class.getSimpleName()});
    }

    @Override
    public void onReport(String eventName, String errorCode) {
        LogX.i("LoginByQRActivity", "Enter onReport, have errorcode ", true);
        if (TextUtils.isEmpty(this.mTransID)) {
            this.mTransID = BaseUtil.createNewTransID(this);
        }
        HiAnalyticsUtil.getInstance().onEventReport(eventName, this.mTransID, AnaHelper.getScenceDes(this.isOobe.booleanValue(), this.mRequestTokenType), new String[]{LoginByQRActivity.class.getSimpleName(), errorCode});
    }

    /**
     * mutate() gives this drawable its own state before the multiply colour filter darkens it, so
     * other users of the same drawable are unaffected. The foreground icon is then shown, and
     * clickable decides whether tapping the image reacts.
     */
    public void setQrOverlay(boolean clickable) {
        if (this.qrImage.getDrawable() != null) {
            this.qrImage.getDrawable().mutate().setColorFilter(-6710887, PorterDuff.Mode.MULTIPLY);
        }
        this.foregroundImage.setVisibility(0);
        this.qrImage.setClickable(clickable);
    }

    @Override
    public void onDestroy() {
        LogX.i("LoginByQRActivity", "onDestroy", true);
        // The presenter is null when onCreate finished early for a missing intent.
        LoginByQRPresenter loginByQRPresenter = this.presenter;
        if (loginByQRPresenter != null) {
            loginByQRPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogX.i("LoginByQRActivity", "onResume", true);
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the action-bar up button that onCreate enables on pads.
        if (menuItem.getItemId() == 16908332) {
            // If hiding the keyboard fails, the exception class is logged and navigation back
            // still happens.
            try {
                DialogHelper.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
            } catch (Exception e) {
                LogX.e("LoginByQRActivity", "error = " + e.getClass().getSimpleName(), true);
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        if (this.isSmsLogin) {
            super.onBackPressed();
        } else {
            onReport("HWID_CLICK_LOGIN_BY_QR_CODE_BACK");
            this.pageEvent = "out page " + "LoginByQRActivity";
            reportEvent(907114721, this.pageEvent);
            finish();
        }
        this.presenter.onBackPressed();
    }

    @Override
    public TransInfo getTransInfo() {
        return this.mTransInfo;
    }

    @Override
    public void loadAccountName(String userName) {
        this.presenter.loadUserName(userName);
    }
}
