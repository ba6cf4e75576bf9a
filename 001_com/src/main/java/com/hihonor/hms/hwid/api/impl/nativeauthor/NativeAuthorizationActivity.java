/*
 * Runs the native account-authorization card for a calling app. onCreate reads the client,
 * package, scope and trace extras from the launching intent and builds an AuthViewManager, which
 * decides what the card shows, and an AuthFlowController, which runs the authorization. It then
 * checks the network, inflates and binds the card, and starts the flow. Flow results come back
 * through the AuthActivityCallback methods, and each of them posts a runnable that takes this
 * activity as its handle, as the click listeners do. Exit paths set a result with setResultCode
 * and mostly end in finishWithReason, where finishState lets the finish analytics report go out
 * once. An orientation listener and onConfigurationChanged resize the card for phone, isPadBySW
 * and folding-screen widths.
 */
package com.hihonor.hms.hwid.api.impl.nativeauthor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hihonor.hms.support.api.entity.hwid.SignInResp;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.opengw.ping.PingTask;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.hwid.ui.common.BaseActivity;

import hwid.open.service.account.auth.flow.AuthFlowController;
import hwid.open.service.account.auth.flow.view.AuthViewManager;
import hwid.open.service.account.auth.flow.view.CancelUnfreezeClickListener;
import hwid.open.service.account.auth.flow.view.ShowErrorDialogRunnable;
import hwid.open.service.account.auth.flow.view.AuthCallbackImpl;
import hwid.open.service.account.auth.flow.view.ErrorDialogClickListener;
import hwid.open.service.account.auth.flow.view.AuthorizeClickListener;
import hwid.open.service.account.auth.flow.view.NoNetRetryClickListener;
import hwid.open.service.account.auth.flow.view.NoNetCancelClickListener;
import hwid.open.service.account.auth.flow.view.TokenSuccessRunnable;
import hwid.open.service.account.auth.flow.view.ShowAuthViewRunnable;
import hwid.open.service.account.auth.flow.view.CancelAuthRunnable;
import hwid.open.service.account.auth.flow.view.AuthActivityCallback;
import hwid.open.service.account.auth.flow.view.CancelClickListener;
import hwid.open.service.account.auth.flow.view.AboutTipsClickListener;
import hwid.open.service.account.auth.flow.view.RefreshDataRunnable;
import hwid.open.service.account.auth.flow.view.AuthCancelledRunnable;
import hwid.open.service.account.auth.flow.ScopeParser;
import hwid.open.service.account.auth.flow.AuthCallback;
import hwid.open.service.account.auth.flow.ScopeChecker;
import hwid.open.service.account.auth.flow.AuthIntentConverter;
import hwid.open.service.account.auth.intent.AuthIntentChecker;
import hwid.common.base.ui.widget.AccountDialogs;
import hwid.common.base.util.display.ButtonStyler;
import hwid.common.base.util.display.DialogHelper;
import hwid.common.kit.image.AvatarImageLoader;
import hwid.common.kit.image.ThemeUtil;
import hwid.common.kit.screen.LoadingDialog;
import hwid.common.kit.screen.ScreenOrientationUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements AuthActivityCallback so the flow's runnables and listeners can call back into it.
 * onCreate fills the fields in a fixed order: parseIntent first, then bindViews. That order
 * matters because viewManager and authController must exist before bindListeners and
 * showInitialView query them.
 */
public class NativeAuthorizationActivity extends BaseActivity implements AuthActivityCallback {
    private static final String TAG = "NativeAuthorizationActivity";

    /** 应用上下文 */
    private Context appContext;

    /** 应用客户端ID，标识调用方应用 */
    private String clientId;

    /** 应用包名，标识调用方应用的包名 */
    private String packageName;

    /** 需要申请的权限范围字符串 */
    private String scope;

    /** 需要申请的权限信息字符串 */
    private String permissionInfo;

    /** 解析后的scope权限集合 */
    private Set<String> scopeSet;

    /** 解析后的permission权限集合 */
    private Set<String> permissionSet;

    /** 授权页面的调用来源 */
    private String intentFrom;

    /** 网络管控相关的Intent参数 */
    private String networkCtrlIntent;

    /** 调用方的API名称 */
    private String apiName;

    /** 调用方的SDK版本 */
    private int sdkVersion;

    /** 授权页面用户显示视图管理器，用于管理页面元素的显示和更新 */
    private AuthViewManager viewManager;

    /** 登录授权流程管理器，用于管理登录授权过程 */
    private AuthFlowController authController;

    /** 加载对话框 */
    private LoadingDialog loadingDialog;

    /** 授权卡片滚动视图 */
    private View scrollView;

    /** 授权卡片滚动视图的容器布局，用于设置滚动视图的布局参数 */
    private LinearLayout scrollParentLayout;

    /** 主视图布局容器，包含所有UI元素 */
    private View parentView;

    /** 顶部文本视图，平板和折叠屏上隐藏 */
    private TextView parentTextView;

    /** 授权页面图片视图 */
    private ImageView accountImage;

    /** 授权按钮，用户点击后进行授权操作 */
    private Button authorizeButton;

    /** 取消按钮，用户点击后取消授权操作 */
    private Button cancelButton;

    /** 授权页面标题文本视图 */
    private TextView titleTextView;

    /** 应用权限信息显示文本视图 */
    private TextView applyTextView;

    /** 应用权限信息显示文本视图1（适配不同布局） */
    private TextView applyTextView1;

    /** 第二行文本视图 */
    private TextView text2TextView;

    /** 用户头像图片视图 */
    private ImageView headPictureView;

    /** 关于信息提示图标视图 */
    private ImageView aboutTipsView;

    /** 关于信息提示图标视图1（适配不同布局） */
    private ImageView aboutTipsView1;

    /** 用户昵称显示文本视图 */
    private TextView nicknameView;

    /** 用户姓名显示文本视图 */
    private TextView nicknameTextView;

    /** 包含头像和名称的布局容器 */
    private LinearLayout picNameLayout;

    /** 显示用户账号名称的文本视图 */
    private TextView accountNameText;

    /** 账号选择单选按钮，用于账号选择界面 */
    private RadioButton accountRadio;

    /** 账号选择布局容器，包含账号名称和单选按钮 */
    private LinearLayout accountLayout;

    /** 内容布局容器，包含授权界面的所有内容 */
    private LinearLayout contentLayout;

    /** 授权卡片外边缘距离屏幕的边距（单位：像素），取自16dp尺寸资源 */
    private int marginPx;

    /**
     * 方向监听器，用于监听设备屏幕方向变化，实现授权界面布局的动态调整
     */
    class ActivityOrientationListener extends OrientationEventListener {

        public ActivityOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Each orientation callback registers a new one-shot width-sync listener. On the next
            // layout pass, the second apply text view is capped to the first one's width.
            addWidthSyncListener(NativeAuthorizationActivity.this.applyTextView,
                    NativeAuthorizationActivity.this.applyTextView1);
            // Portrait params are reapplied only when the sensor angle is within 30 degrees of
            // upright (0 to 30, or 330 and above). A portrait configuration at 90 degrees matches
            // neither range here, so only the landscape check below can apply. The listener
            // reports -1 when the device lies flat, which is also outside both ranges.
            if (ScreenOrientationUtil.isPortrait(NativeAuthorizationActivity.this.appContext)
                    && ((orientation >= 0 && orientation <= 30) || orientation >= 330)) {
                NativeAuthorizationActivity.this.updatePortraitParams(); // 竖屏
            } else if (ScreenOrientationUtil.isLandscape(NativeAuthorizationActivity.this.appContext)) {
                NativeAuthorizationActivity.this.updateLandscapeParams(); // 横屏
            }
        }
    }

    /** 完成状态，保证结束埋点只上报一次 */
    private AtomicInteger finishState = new AtomicInteger(0);

    /**
     * 处理网络不可用的情况，显示错误提示并结束Activity
     */
    private void handleNetworkUnavailable() {
        LogX.i(TAG, "network is not available", true);
        int opVal;
        // A network-controlled launch reports to the ping task with first code 2007 and shows no
        // toast. Any other source shows the connect-error toast and reports with 2005. In both
        // cases the result handed back to the caller is 2005.
        if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(this.intentFrom)) {
            PingTask.getInstance().addPingReport(2007, 2005,
                    "check network is unavailable mIntentFrom: " + this.intentFrom + " TransID: "
                            + this.mTransID, "ClientId:" + this.clientId);
            opVal = 2005;
        } else {
            UIUtil.makeToast(this, getString(R.string.CS_network_connect_error), 1);
            opVal = 2005;
            PingTask.getInstance().addPingReport(2005, 2005,
                    "check network is unavailable mIntentFrom: " + this.intentFrom + " TransID: "
                            + this.mTransID, "ClientId:" + this.clientId);
        }
        // The result is set before finishWithReason so the finish report there carries this same
        // resultCode.
        setResultCode(opVal, null);
        finishWithReason("NetUnavailable");
    }

    /**
     * Activity创建时的核心初始化逻辑，处理参数解析和网络检查
     * 
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogX.w(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);

        // 检查是否被bomb攻击
        if (this.isBomb) {
            // isBomb is not declared here, so it comes from BaseActivity, which evaluates it
            // during super.onCreate. When it is set, onCreate stops with nothing parsed or
            // inflated.
            LogX.e(TAG, "bomb.", true);
            return;
        }

        // The application context is taken before parseIntent because the AuthViewManager and
        // AuthFlowController built there receive it.
        this.appContext = getApplicationContext();

        // 解析Intent参数
        try {
            // parseIntent catches its own extra-reading errors. This catch therefore sees failures
            // from parsing scopes or from constructing viewManager and authController. The flag is
            // raised and the activity finished before any view exists.
            parseIntent(getIntent());
        } catch (Exception e) {
            LogX.e(TAG, "Exception occurs on getIntent() parse", true);
            this.isBomb = true;
            finishWithReason("BombFinish");
            return;
        }

        // The network check runs before the layout is inflated, so an offline start finishes
        // without ever showing the card.
        if (!BaseUtil.networkIsAvaiable(this.appContext)) {
            handleNetworkUnavailable();
            return;
        }

        // The begin report is skipped for FOREGROUND_SIGNIN launches, while the finish report in
        // finishWithReason has no such filter.
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(this.intentFrom)) {
            HiAnalyticsUtil.getInstance().report(907114403, 0,
                    "SignIn NativeAuth Begin. IntentFrom:" + this.intentFrom + " TransID:"
                            + this.mTransID,
                    "ClientId:" + this.clientId + ", PackageName:" + this.packageName, this.mTransID,
                    this.apiName);
        }

        reportAnalyticsEvent("HWID_ENTRY_ACCOUNT_AUTH_ACTIVITY", "");
        // marginPx must be read before updatePortraitParams runs on the next lines, because every
        // layout-param branch applies it to all four sides.
        marginPx = (int) getResources().getDimension(R.dimen.cs_16_dp);
        // Inflation binds views and listeners and leaves the parent view INVISIBLE. onResume sets
        // it visible after a pause; otherwise other code has to reveal it.
        setupContentView();
        // Portrait sizing is applied at start regardless of the current orientation. The
        // orientation listener and onConfigurationChanged correct it later.
        updatePortraitParams();

        // 启用屏幕方向监听器
        enableOrientationListener(this);

        continueOnCreate();
    }

    /**
     * onCreate的后续处理逻辑，启动授权流程
     */
    private void continueOnCreate() {
        LogX.i(TAG, "onCreateContinue start.", true);
        startAuth();
    }

    /**
     * 启动授权流程，根据intentFrom决定走修改密码后的登录请求还是开始授权
     */
    public void startAuth() {
        // CHANGE_PWD is matched case-sensitively here, while the other intentFrom checks ignore
        // case. It skips the authorization flow and posts CancelAuthRunnable through
        // onLoginRequested.
        if ("CHANGE_PWD".equals(this.intentFrom)) {
            LogX.i(TAG, "CHANGE_PWD", true);
            onLoginRequested();
        } else {
            // When no open-gateway auth URL is available yet, a progress dialog is shown first.
            // init has to precede startAuthorization, the same order onActivityResult uses when
            // restarting.
            if (TextUtils.isEmpty(HwVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2())) {
                LogX.i(TAG, "authUrl isEmpty", true);
                showRequestProgressDialog(null);
            }
            this.authController.init();
            this.authController.startAuthorization();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is consumed by onResume, so the parent view is re-shown only when returning from
        // a pause, not on the first resume after onCreate.
        this.paused = true;
        LogX.i(TAG, "onPause: " + this.paused, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogX.i(TAG, "onResume: " + this.paused, true);
        if (this.paused) {
            this.parentView.setVisibility(0);
            this.paused = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sets code 2012 and goes through dismissDialog, so the finish report is sent before
        // the framework's own back handling finishes the activity.
        setResultCode(2012, null);
        reportAnalyticsEvent("HWID_CLICK_ACCOUNT_AUTH_DIALOG_CANCEL", "");
        dismissDialog();
        super.onBackPressed();
    }

    /**
     * 结束当前Activity，并记录结束原因
     * 
     * @param reason 结束原因，用于日志记录
     */
    private void finishWithReason(String reason) {
        // finishState stays 0 until the first call, so the report carries the resultCode and
        // reason of the first exit only. Later calls still call finish() but report nothing.
        if (this.finishState.get() == 0) {
            HiAnalyticsUtil.getInstance().report(907114404, this.resultCode,
                    "SignIn NativeAuth Finish. IntentFrom:" + this.intentFrom + " TransID:"
                            + this.mTransID + ", isBomb : " + this.isBomb + " , senior : " + reason,
                    "ClientId:" + this.clientId + ", PackageName:" + this.packageName,
                    this.mTransID, this.apiName);
        }

        this.finishState.set(1);
        finish();
    }

    /**
     * 记录当前操作的result码，用于最终返回给调用方
     */
    protected int resultCode = 0;

    /**
     * 标志位，表示Activity当前是否已经暂停
     */
    protected boolean paused = false;

    /**
     * 设置Activity的返回码和返回结果，记录操作结果供调用方接收
     * 
     * @param resultCode Activity返回码
     * @param data 通过Intent返回的数据，包含授权结果等信息
     */
    public void setResultCode(int resultCode, Intent data) {
        // The code is kept in resultCode so finishWithReason can put it into its analytics report.
        // A null data intent uses the one-argument setResult.
        this.resultCode = resultCode;
        if (data == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, data);
        }
    }

    /**
     * 设置主显示视图的内容
     * <p>
     * 包括隐藏标题栏、设置布局样式、绑定视图和监听器
     * </p>
     */
    public void setupContentView() {
        LogX.i(TAG, "setContentViewAndTitle", true);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before the content view is
        // set, or the framework throws.
        requestWindowFeature(1);
        setEmuiFourContentView(R.layout.hwid_layout_nativeauth_dialog_act);
        // bindViews must run before bindListeners, which dereferences the buttons, radio and
        // layouts it assigns.
        bindViews();
        bindListeners();
        this.parentView.setVisibility(View.INVISIBLE);
    }

    /**
     * 绑定主显示视图中的各个UI控件，初始化控件引用
     */
    private void bindViews() {
        this.parentView = findViewById(R.id.hwid_dialog_author_parent_llt);
        this.parentTextView = findViewById(R.id.hwid_dialog_author_tv_parent);
        this.scrollParentLayout = findViewById(R.id.hwid_dialog_author_scrollview_parent);
        this.scrollView = findViewById(R.id.hwid_dialog_author_scrollview);
        this.accountImage = findViewById(R.id.hwid_dialog_author_image);
        this.authorizeButton = findViewById(R.id.hwid_dialog_author);
        this.cancelButton = findViewById(R.id.hwid_dialog_author_cancle);
        this.titleTextView = findViewById(R.id.hwid_dialog_author_tv_tittle);
        this.applyTextView = findViewById(R.id.hwid_dialog_author_tv_apply);
        this.applyTextView1 = findViewById(R.id.hwid_dialog_author_tv_apply1);
        this.text2TextView = findViewById(R.id.hwid_dialog_author_tv_text2);
        this.headPictureView = findViewById(R.id.hwid_dialog_author_head_picture);
        this.aboutTipsView = findViewById(R.id.hwid_dialog_author_about_tips);
        // In dark mode only the first about icon is re-tinted; aboutTipsView1 keeps its layout
        // drawable.
        if (ThemeUtil.isDarkMode(this)) {
            AccountDialogs.tintImage(this, this.aboutTipsView, R.drawable.ic_about,
                    R.color.emui_color_primary_dark);
        }
        this.aboutTipsView1 = findViewById(R.id.hwid_dialog_author_about_tips1);
        this.nicknameView = findViewById(R.id.hwid_dialog_author_tv_nickname);
        this.nicknameTextView = findViewById(R.id.hwid_dialog_author_tv_name);
        this.picNameLayout = findViewById(R.id.hwid_dialog_author_llt_picname);
        this.accountNameText = findViewById(R.id.hwid_dialog_author_tv_account);
        this.accountRadio = findViewById(R.id.hwid_dialog_author_rb_account);
        this.accountLayout = findViewById(R.id.hwid_dialog_author_llt_account);
        this.contentLayout = findViewById(R.id.hwid_dialog_author_rel);
        ((TextView) findViewById(R.id.hwid_dialog_author_tv_tip)).setText(
                BaseUtil.getBrandString(this, R.string.hwid_CloudSetting_account_bind_num_zj));
    }

    private void bindListeners() {
        // Both click listeners receive this activity and act through its public methods.
        this.authorizeButton.setOnClickListener(new AuthorizeClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        // The dialog-entry event is reported here, which is once per inflation of the card.
        reportAnalyticsEvent("HWID_ENTRY_ACCOUNT_AUTH_DIALOG", "");
        this.aboutTipsView.setOnClickListener(new AboutTipsClickListener(this));
        // showInitialView runs before setAccountChecked so the radio already has its final
        // visibility. A hidden radio is then forced checked. A visible one starts unchecked, with
        // the authorize button dimmed to 0.62 and disabled.
        showInitialView();
        this.accountRadio.setOnCheckedChangeListener(
                (buttonView, isChecked) -> this.onAccountCheckedChanged(isChecked));
        setAccountChecked(false);
    }

    /**
     * 根据ViewManager的状态，初始化显示用户信息、账号信息或隐藏授权视图
     */
    private void showInitialView() {
        // Checks run in priority order: user info, then an explicit hide, then the second account
        // ahead of the first. If none matches, the auth views are hidden. The flags "1" and "2" go
        // to getUserAccountInfo as they stand.
        if (this.viewManager.shouldShowUserInfo()) {
            showUserInfo();
        } else if (this.viewManager.shouldHideAuthViews()) {
            hideAuthViews();
        } else if (this.viewManager.hasSecondAccount()) {
            showAccountInfo("2");
        } else if (this.viewManager.hasFirstAccount()) {
            showAccountInfo("1");
        } else {
            hideAuthViews();
        }
    }

    private void hideAuthViews() {
        // Hiding the radio here sends setAccountChecked down its forced-checked path.
        this.contentLayout.setVisibility(View.GONE);
        this.aboutTipsView.setVisibility(View.GONE);
        this.aboutTipsView1.setVisibility(View.GONE);
        this.accountRadio.setVisibility(View.GONE);
    }

    private void showUserInfo() {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.aboutTipsView.setVisibility(View.VISIBLE);
        // The second about icon is INVISIBLE rather than GONE, so it still takes its space in the
        // row.
        this.aboutTipsView1.setVisibility(View.INVISIBLE);

        this.picNameLayout.setVisibility(View.VISIBLE);
        this.accountRadio.setVisibility(View.GONE);
        this.accountLayout.setVisibility(View.GONE);

        // A missing cached UserInfo is replaced with an empty one so the getters below need no
        // null checks.
        UserInfo userInfo = HwIDMemCache.getInstance(getApplicationContext()).getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        String picUrl = userInfo.getHeadPictureURL();
        setAvatarPicture(picUrl);
        this.viewManager.setHeadPictureUrl(picUrl);
        String name = userInfo.getFirstName();

        // When isChineseSite is true, the first name alone is used. Otherwise the names are
        // combined, e.g. first "Ana" and last "Li" give "Ana Li", and only last "Li" gives "Li".
        if (!PropertyUtils.isChineseSite(this.mSysHwAccount.getSiteIdByAccount())) {
            if (TextUtils.isEmpty(userInfo.getFirstName())
                    && TextUtils.isEmpty(userInfo.getLastName())) {
                name = "";
            } else if (TextUtils.isEmpty(userInfo.getFirstName())) {
                name = userInfo.getLastName();
            } else if (TextUtils.isEmpty(userInfo.getLastName())) {
                name = userInfo.getFirstName();
            } else {
                name = userInfo.getFirstName() + " " + userInfo.getLastName();
            }
        }
        // An empty name hides the real-name line entirely.
        if (TextUtils.isEmpty(name)) {
            this.nicknameTextView.setVisibility(View.GONE);
        } else {
            this.nicknameTextView.setVisibility(View.VISIBLE);
            this.nicknameTextView.setText(name);
        }

        String nickName = userInfo.getNickName();
        // Nickname fallback: with neither nickname nor name, the anonymous account string is
        // shown. With a name but no nickname, the name moves to the nickname line and the name
        // line is hidden, so it never appears twice.
        if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(name)) {
            nickName = userInfo.getAccountAnonymous();
        }
        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(nickName)) {
            this.nicknameTextView.setVisibility(View.GONE);
            nickName = name;
        }
        this.nicknameView.setText(nickName);
    }

    private boolean isFoldingScreen() {
        // Reads the current display metrics, so the answer follows rotation; height is passed
        // before width.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        if (ButtonStyler.isFoldingScreen(heightPixels, widthPixels)) {
            LogX.i(TAG, "isFoldingScreen true", true);
            return true;
        } else {
            LogX.i(TAG, "isFoldingScreen false", true);
            return false;
        }
    }

    /**
     * 根据isChecked状态修改授权卡片中授权按钮的透明度和点击态
     */
    private void onAccountCheckedChanged(boolean isChecked) {
        setAuthorizeEnabled(isChecked);
    }

    /**
     * 设置授权按钮的可用状态和视觉效果
     */
    private void setAuthorizeEnabled(boolean isEnabled) {
        if (this.authorizeButton != null) {
            if (isEnabled) {
                // Re-enabling happens only when the current alpha equals the disabled value 0.62
                // within 1e-7, compared through BigDecimal. For example, 0.62f widens to about
                // 0.6200000048, which differs from 0.62 by roughly 5e-9 and passes. At any other
                // alpha the button is left unchanged. Disabling always sets alpha 0.62 and turns
                // clicks off.
                BigDecimal example1 = new BigDecimal(this.authorizeButton.getAlpha())
                        .subtract(new BigDecimal("0.62"));
                if (Math.abs(example1.floatValue()) < 1.0E-7F) {
                    this.authorizeButton.setAlpha(1.0F);
                    this.authorizeButton.setEnabled(true);
                }
            } else {
                this.authorizeButton.setAlpha(0.62F);
                this.authorizeButton.setEnabled(false);
            }
        }
    }

    /**
     * 设置账号选择单选按钮的选中状态，单选按钮不可见时始终选中
     */
    private void setAccountChecked(boolean checked) {
        // With the radio hidden there is no account to choose, so it is forced checked and the
        // argument is ignored.
        if (this.accountRadio.getVisibility() == View.VISIBLE) {
            this.accountRadio.setChecked(checked);
            onAccountCheckedChanged(checked);
        } else {
            this.accountRadio.setChecked(true);
            onAccountCheckedChanged(true);
        }
    }

    @Override
    public final void setAvatarPicture(String url) {
        // loadHeadImage returns the Bitmap directly, and the view is set on the calling thread,
        // which must be the UI thread. setHeadPicture below uses loadImage and fills accountImage
        // instead.
        Bitmap bitmap = AvatarImageLoader.loadHeadImage(this.appContext, url);
        this.headPictureView.setImageBitmap(bitmap);
    }

    @Override
    public final void setHeadPicture(String url) {
        Bitmap bitmap = AvatarImageLoader.loadImage(this.appContext, url);
        this.accountImage.setImageBitmap(bitmap);
    }

    private final void dismissDialog() {
        // Used by onBackPressed. It closes no AlertDialog; it only ends the activity with a finish
        // report.
        finishWithReason("dimissDialog");
    }

    private void showAccountInfo(String accountFlag) {
        // When getUserAccountInfo returns null, no visibility is changed at all.
        final UserAccountInfo accountInfo = this.viewManager.getUserAccountInfo(accountFlag);
        if (accountInfo != null) {

            this.contentLayout.setVisibility(View.VISIBLE);
            this.aboutTipsView.setVisibility(View.VISIBLE);
            this.aboutTipsView1.setVisibility(View.INVISIBLE);
            this.accountLayout.setVisibility(View.VISIBLE);
            this.accountRadio.setVisibility(View.VISIBLE);
            this.picNameLayout.setVisibility(View.GONE);
            // Makes the radio visible, so the setAccountChecked(false) in bindListeners starts it
            // unchecked. The account string is reformatted by formatAccountDisplayName before
            // display.
            String strAccount = accountInfo.getUserAccount();
            strAccount = StringUtil.formatAccountDisplayName(strAccount, false);
            this.accountNameText.setText(strAccount);

        }
    }

    @Override
    public void onAuthStarted() {
        // Each flow callback posts a runnable to the UI thread, where views may be touched.
        // runOnUiThread runs it at once if the caller is already on that thread.
        runOnUiThread(new ShowAuthViewRunnable(this));
    }

    @Override
    public void refreshData(String accountName, String uin, String codeAppId, String unitedUserId,
            boolean isShowDialog) {
        // isShowDialog is logged under the label deSelected. The runnable takes uin before
        // accountName, the reverse of this method's parameter order.
        LogX.i(TAG, "reFreshData deSelected==" + isShowDialog, true);
        runOnUiThread(new RefreshDataRunnable(this, uin, accountName, codeAppId, unitedUserId,
                isShowDialog));
    }

    @Override
    public void onAuthCancelled() {
        runOnUiThread(new AuthCancelledRunnable(this));
    }

    @Override
    public void onAuthError(int errorCode) {

        // The error code reaches ShowErrorDialogRunnable unchanged.
        runOnUiThread(new ShowErrorDialogRunnable(this, errorCode));
    }

    private String getCannotConnectError(int resultCode) {
        // The message is the same for every code. The code itself only travels on to
        // ErrorDialogClickListener in showCannotConnectDialog.
        return getString(R.string.CS_ERR_for_cannot_conn_service);
    }

    // AuthActivityCallback interface callback
    /**
     * Token获取成功回调，切换到UI线程处理Token数据
     * 
     * @param tokenData Token数据
     */
    @Override
    public void onTokenResult(Bundle tokenData) {
        runOnUiThread(new TokenSuccessRunnable(this, tokenData));
    }

    @Override
    public void onLoginRequested() {
        // Also called directly from startAuth for CHANGE_PWD launches, not only by the flow.
        runOnUiThread(new CancelAuthRunnable(this));
    }

    /**
     * 上报登录失败的埋点事件
     *
     * @param errorCode 错误码
     */
    @Override
    public void onLoginFailed(String errorCode) {
        // Only reports the event; it neither sets a result nor finishes the activity.
        reportAnalyticsEvent("HWID_CLICK_ACCOUNT_AUTH_DIALOG_LOGIN_FAIL", errorCode);
    }

    /**
     * Characters before splitIndex get the regular font family, and those from splitIndex to the
     * end get the medium family plus bold. splitIndex must lie between 0 and fullText.length(), or
     * setSpan throws. Both views receive the same spanned text.
     */
    private void setStyledApplyText(String fullText, int splitIndex, TextView tv1,
            TextView tv2) {
        SpannableString spannedText = new SpannableString(fullText);

        // 设置前一部分为 Regular 字体
        spannedText.setSpan(new TypefaceSpan(getString(R.string.emui_text_font_family_regular)), 0,
                splitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置后一部分为 Medium 字体
        spannedText.setSpan(new TypefaceSpan(getString(R.string.emui_text_font_family_medium)),
                splitIndex, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置后一部分为粗体
        spannedText.setSpan(new StyleSpan(Typeface.BOLD), splitIndex, fullText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 将 SpannableString 设置到 TextView
        tv1.setText(spannedText);
        tv2.setText(spannedText);

    }

    /**
     * 解析启动Intent中的授权参数，并创建视图管理器和授权流程管理器
     * 
     * @param intent 启动Activity的Intent，包含授权参数
     */
    private void parseIntent(Intent intent) {
        // A null intent returns before viewManager and authController are built, leaving both
        // null.
        if (intent == null) {
            return;
        }

        // An exception while reading extras is only logged. Fields read so far keep their values,
        // the rest stay null or 0, and the managers are still constructed below.
        try {
            this.clientId = intent.getStringExtra("client_id");
            this.packageName = intent.getStringExtra("packageName");
            LogX.i(TAG, "mPackageName: " + this.packageName + " ,mAppId:" + this.clientId, false);
            this.scope = intent.getStringExtra("scope");
            this.permissionInfo = intent.getStringExtra("permission_info");
            // Both strings are parsed into sets. handleGetCodeSuccess later passes the two sets to
            // ScopeChecker to decide whether only a service auth code is returned.
            this.scopeSet = ScopeParser.parse(this.scope);
            this.permissionSet = ScopeParser.parse(this.permissionInfo);
            this.intentFrom = intent.getStringExtra("EXTRA_KEY");
            this.networkCtrlIntent = intent.getStringExtra("EXTRA_INTENT_FOR_NETWORK_CTRL");
            LogX.i(TAG, "mIntentFrom: " + this.intentFrom, true);
            LogX.i(TAG, "mIntentForNetWorkCtrl: " + this.networkCtrlIntent, true);
            LogX.i(TAG, "mScopesStr: " + this.scope, true);
            this.mTransID = intent.getStringExtra("transID");
            LogX.i(TAG, "mTransID:" + this.mTransID, true);
            this.apiName = intent.getStringExtra("apiName");
            this.sdkVersion = intent.getIntExtra("sdkVersion", 0);
        } catch (Exception e) {
            LogX.e(TAG, "init error", true);
        }

        // viewManager receives scope as the raw string but permissions as the parsed set.
        // authController receives authCallback, which is already non-null here.
        this.viewManager = new AuthViewManager(this, appContext,this.packageName,
                this.clientId, this.scope, permissionSet, false, mTransID, sdkVersion,
                intentFrom);
        this.authController = new AuthFlowController(this.appContext, this.clientId,
                this.packageName, this.scope, this.permissionSet, this.authCallback, true,
                this.mTransID, this.apiName, this.sdkVersion, null, true);
    }

    /**
     * Field initialisers run during construction, before onCreate, so this callback exists by the
     * time parseIntent passes it to AuthFlowController.
     */
    private AuthCallback authCallback = new AuthCallbackImpl(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The whole result handling runs under this activity's monitor.
        synchronized (this) {
            LogX.i(TAG, "onActivityResult:" + requestCode + "," + resultCode, true);
            // For request 69999, RESULT_OK (-1) reloads the cached account, refreshes viewManager
            // and restarts the flow (init, then startAuthorization) behind a progress dialog. Any
            // other result becomes this activity's result and finishes it. Both cases return here,
            // so super never sees 69999.
            if (requestCode == 69999) {
                if (-1 == resultCode) {
                    this.mSysHwAccount = HwIDMemCache.getInstance(this.appContext).getHwAccount();
                    this.viewManager.refreshAccount();
                    this.authController.init();
                    showRequestProgressDialog(null);
                    this.authController.startAuthorization();
                } else {
                    setResultCode(resultCode, null);
                    HiAnalyticsUtil.getInstance().report(2012, 0,
                            "user cancel on onActivityResult  IntentFrom:" + this.intentFrom
                                    + " TransID:" + this.mTransID,
                            "ClientId:" + this.clientId + ", PackageName:" + this.packageName,
                            this.mTransID, this.apiName);
                    finishWithReason("ActivityResultUserCancel");
                }
                return;
            }
            // Request 69996 is the code given to createUnfreezeAccountDialog below, and only
            // RESULT_OK records device status 1. Every request other than 69999 then reaches
            // super.
            if (requestCode == 69996 && RESULT_OK == resultCode) {
                AccountTools.saveDeviceStatus(this, 1);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When isPadBySW is true, the card is 3/5 of the screen width, or 1/2 on a folding screen. For
     * example, a 1600 px width gives 960 px or 800 px. Otherwise the card keeps MATCH_PARENT. The
     * margin is set as both relative start/end and absolute left/right, so either layout direction
     * gets it.
     */
    private final void updatePortraitParams() {
        if (ButtonStyler.isPadBySW(this)) {

            LogX.i(TAG, "portraitPasrams isPadBySW true", true);

            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -2);
            int accountLimitWidth = 3;
            scrollParams.width = getResources().getDisplayMetrics().widthPixels
                    * accountLimitWidth / 5;
            // The top text is hidden only in this branch; the phone branch leaves its visibility
            // unchanged.
            this.parentTextView.setVisibility(View.GONE);
            if (isFoldingScreen()) {
                accountLimitWidth = 1;
                scrollParams.width = getResources().getDisplayMetrics().widthPixels
                        * accountLimitWidth / 2;
            }
            scrollParams.setMarginStart(this.marginPx);
            scrollParams.setMarginEnd(this.marginPx);
            scrollParams.leftMargin = this.marginPx;
            scrollParams.rightMargin = this.marginPx;
            scrollParams.topMargin = this.marginPx;
            scrollParams.bottomMargin = this.marginPx;
            this.scrollParentLayout.setLayoutParams(scrollParams);

        } else {
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -2);
            scrollParams.setMarginStart(this.marginPx);
            scrollParams.setMarginEnd(this.marginPx);
            scrollParams.leftMargin = this.marginPx;
            scrollParams.rightMargin = this.marginPx;
            scrollParams.bottomMargin = this.marginPx;
            scrollParams.topMargin = this.marginPx;
            this.scrollParentLayout.setLayoutParams(scrollParams);
        }
    }

    /**
     * Landscape swaps the ratios: isPadBySW devices get half the width and others 3/5. For
     * example, 2400 px gives 1200 px versus 1440 px.
     */
    private final void updateLandscapeParams() {
        if (ButtonStyler.isPadBySW(this)) {

            LogX.i(TAG, "landscapeParam isPadBySW true", true);

            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -2);
            int accountLimitWidth = 1;
            scrollParams.width = getResources().getDisplayMetrics().widthPixels
                    * accountLimitWidth / 2;
            scrollParams.setMarginStart(this.marginPx);
            scrollParams.setMarginEnd(this.marginPx);
            scrollParams.leftMargin = this.marginPx;
            scrollParams.rightMargin = this.marginPx;
            scrollParams.bottomMargin = this.marginPx;
            scrollParams.topMargin = this.marginPx;
            this.scrollParentLayout.setLayoutParams(scrollParams);

        } else {
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -2);
            int accountLimitWidth = 3;
            scrollParams.width = getResources().getDisplayMetrics().widthPixels
                    * accountLimitWidth / 5;
            scrollParams.setMarginStart(this.marginPx);
            scrollParams.setMarginEnd(this.marginPx);
            scrollParams.leftMargin = this.marginPx;
            scrollParams.rightMargin = this.marginPx;
            scrollParams.bottomMargin = this.marginPx;
            scrollParams.topMargin = this.marginPx;
            this.scrollParentLayout.setLayoutParams(scrollParams);
        }
    }

    /**
     * A one-shot listener. It waits for a layout pass where the anchor has a positive width, then
     * unregisters itself and caps the target's max width to that width. Passes with width 0 leave
     * it registered.
     */
    static class NarrowTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private TextView anchorView;
        private TextView targetView;

        public NarrowTextLayoutListener(TextView anchor, TextView target) {
            this.anchorView = anchor;
            this.targetView = target;
        }

        @Override
        public void onGlobalLayout() {
            int width = this.anchorView.getWidth();
            if (width > 0) {
                this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                this.targetView.setMaxWidth(width);
            }
        }
    }

    /**
     * With either view null the activity calls finish() directly, so finishWithReason and its
     * report are skipped.
     */
    private void addWidthSyncListener(TextView view1, TextView view2) {
        if (view1 != null && view2 != null) {
            ViewTreeObserver viewTreeObserver = view1.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(
                    new NarrowTextLayoutListener((TextView) view1, (TextView) view2));
        } else {
            LogX.i(TAG, "narrowText view is null error", true);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down what the activity created: the progress dialog, the orientation sensor
        // listener (disabled so callbacks stop), and the no-network dialog. The dialog's showing
        // flag in DialogHelper is cleared before it is dismissed.
        super.onDestroy();
        dismissRequestProgressDialog();
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }
        if (this.noNetDialog != null) {
            DialogHelper.setDialogShowing(this.noNetDialog, false);
            this.noNetDialog.dismiss();
            this.noNetDialog.cancel();
            this.noNetDialog = null;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Called only for configuration changes this activity handles itself instead of being
        // recreated.
        super.onConfigurationChanged(newConfig);

        // Any loading dialog is dismissed and the reference dropped, so a later use has to create
        // a new one.
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }

            this.loadingDialog = null;
        }
        addWidthSyncListener(this.applyTextView, this.applyTextView1);
        // Top text visibility: hidden on folding screens and on isPadBySW devices, shown
        // otherwise.
        if (isFoldingScreen()) {
            this.parentTextView.setVisibility(View.GONE);
            LogX.i(TAG,
                    "onConfigurationChanged::isFoldingScreen" + ScreenOrientationUtil.isPortrait(appContext),
                    true);
        } else if (ButtonStyler.isPadBySW(this)) {
            LogX.i(TAG, "onConfigurationChanged::isPadBySW" + ScreenOrientationUtil.isPortrait(appContext),
                    true);

            this.parentTextView.setVisibility(View.GONE);
        } else {
            LogX.i(TAG,
                    "onConfigurationChanged::no isPadBySW" + ScreenOrientationUtil.isPortrait(appContext),
                    true);
            this.parentTextView.setVisibility(View.VISIBLE);
        }
        LogX.i(TAG, "onConfigurationChanged::" + ScreenOrientationUtil.isPortrait(appContext), true);

        // Only portrait sizing is reapplied here; landscape widths come from the orientation
        // listener.
        boolean isPortrait = ScreenOrientationUtil.isPortrait(this.appContext);
        if (isPortrait) {
            updatePortraitParams();
        }
    }

    @Override
    public void handleGetCodeSuccess(Bundle data) {
        LogX.i(TAG, "handleGetCodeSuccess start.", true);
        // A null bundle shows the cannot-connect dialog with code 20 and stops without reporting
        // success. A missing code becomes an empty string.
        if (data == null) {
            LogX.e(TAG, "bundle is null.", true);
            showCannotConnectDialog(20);
            return;
        }

        String code = data.getString("code", "");
        // When ScopeChecker says only a service auth code is needed, the code alone is returned as
        // SERVICE_AUTH_CODE with RESULT_OK and the activity finishes. Otherwise viewManager
        // continues with the code. The success event is reported in both branches.
        if (ScopeChecker.isServiceAuthCodeOnly(this.scopeSet, this.permissionSet)) {
            LogX.i(TAG, "get code SUCCESS==", true);
            Bundle dataWithScopeAuth = new Bundle();

            dataWithScopeAuth.putString("SERVICE_AUTH_CODE", code);
            Intent intent = new Intent();
            intent.putExtras(dataWithScopeAuth);
            setResultCode(-1, wrapResultIntent(intent));
            finishWithReason("GetCodeSuccess "
                    + buildResultString(intent.getExtras()).toString());
        } else {
            this.viewManager.handleAuthCode(code);
        }

        reportAnalyticsEvent("HWID_CLICK_ACCOUNT_AUTH_DIALOG_LOGIN_SUCCESS", "");
    }

    /**
     * Same path as handleTokenSuccess, except that the progress dialog is dismissed first and the
     * finish reason has no space before the result text.
     */
    private void handleSilentDataSuccess(Bundle bundle) {
        LogX.i(TAG, "handleSilentDataSuccess", true);
        dismissRequestProgressDialog();

        BroadcastUtil.sendAuthBroadcast(this.appContext);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResultCode(-1, wrapResultIntent(intent));
        LogX.i(TAG, "setResult RESULT_OK", true);
        finishWithReason("SilentGetTokenSuccess"
                + buildResultString(intent.getExtras()).toString());
    }

    /**
     * Hides the card and shows a dialog that back cannot dismiss. Its only button hands the code
     * to ErrorDialogClickListener.
     */
    private void showCannotConnectDialog(int responseCode) {
        dismissRequestProgressDialog();
        String errorString = this.getCannotConnectError(responseCode);
        this.parentView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, UIUtil.getDialogThemeId(this));
        builder.setMessage(errorString);
        builder.setPositiveButton(R.string.CS_know, new ErrorDialogClickListener(this, responseCode));
        DialogHelper.showDialog(builder).setCancelable(false);
    }

    /**
     * Starts from SignInResp's diagnostic text. When the bundle carries apiNoScopeFieldList, the
     * fields are appended comma-joined, e.g. [a, b] appends "no permission filed:a,b". A null
     * bundle gives an empty builder.
     */
    private StringBuilder buildResultString(Bundle bundle) {
        if (bundle == null) {
            return new StringBuilder();
        }
        SignInResp result = SignInResp.buildSignInResp(bundle);

        StringBuilder builder = result.toDfxStringBuilder();
        List<String> transString = bundle.getStringArrayList("apiNoScopeFieldList");
        if (transString != null && !CollectionUtil.isEmpty(transString)) {
            StringBuilder filedBuilder = new StringBuilder();
            for (String filed : transString) {
                if (filedBuilder.length() == 0) {
                    filedBuilder.append(filed);
                } else {
                    filedBuilder.append(",");
                    filedBuilder.append(filed);
                }
            }

            builder.append("no permission filed:");
            builder.append(filedBuilder);
            builder.append("");
        }
        return builder;
    }

    /**
     * Sends the auth broadcast before setting RESULT_OK, then returns the whole bundle to the
     * caller; the finish reason includes the diagnostic string.
     */
    private void handleTokenSuccess(Bundle bundle) {
        LogX.i(TAG, "MSG_HANDLE_DATA_SUCCESS", true);

        BroadcastUtil.sendAuthBroadcast(this.appContext);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResultCode(-1, wrapResultIntent(intent));
        finishWithReason("GetTokenSuccess "
                + buildResultString(intent.getExtras()).toString());
    }

    /**
     * The check looks at the launching intent, not at the result. When conversion is required, the
     * result goes through AuthIntentConverter as intent, then bundle, then a new intent; otherwise
     * the same intent is returned.
     */
    private final Intent wrapResultIntent(Intent rawResult) {
        if (!AuthIntentChecker.isConversionRequired(getIntent())) {
            return rawResult;
        }
        Bundle bundle = AuthIntentConverter.toBundle(rawResult);
        return AuthIntentConverter.toIntent(bundle);
    }

    private ActivityOrientationListener orientationListener;

    /**
     * 创建并启用屏幕方向监听器
     * 
     * @param context 上下文环境
     */
    private void enableOrientationListener(Context context) {
        // The listener is kept in a field so onDestroy can disable it and drop the reference.
        this.orientationListener = new ActivityOrientationListener(context);
        this.orientationListener.enable();
    }

    public String buildAuthUrl(String subUrl) {
        String authServerUrl = "https://"
                + SiteCountryDataManager.getInstance().getOauthServerDomain();
        String url = authServerUrl + subUrl;
        return url;
    }

    /**
     * A relative picture path becomes a full URL on the OAuth domain, is loaded into accountImage,
     * and the full URL is stored in viewManager.
     */
    private void loadHeadPictureForSession(String picUrl) {
        String newUrl = this.buildAuthUrl(picUrl);
        setHeadPicture(newUrl);
        this.viewManager.setImageUrl(newUrl);
    }

    /**
     * A template without %s gets one appended. splitIndex is the template length minus 2, which
     * marks where %s starts only when it ends the template. For example, "Apply as %s" (11 chars)
     * gives 9, and formatting with "bob" styles "bob" from index 9 as medium bold.
     */
    private void setApplyText(String account) {
        String str = this.getString(R.string.hwid_authorize_and_login_apply);
        if (!str.contains("%s")) {
            str = str + "%s";
        }
        int splitIndex = str.length() - 2;
        String fullText = String.format(Locale.ROOT, str, account);
        this.setStyledApplyText(fullText, splitIndex, this.applyTextView, this.applyTextView1);
        addWidthSyncListener(this.applyTextView, this.applyTextView1);
    }

    private AlertDialog noNetDialog;

    public final void showNoNetworkDialog() {
        // The dialog is created once and reused, and it is shown only when not already showing.
        // The button listeners are set on every call, after the show step, because AlertDialog
        // builds its buttons when first shown.
        if (this.noNetDialog == null) {
            this.noNetDialog = UIUtil.createNoNetDialog(this,
                    getString(R.string.CS_network_connect_error), false).create();
            this.noNetDialog.setCancelable(false);
        }
        if (!this.noNetDialog.isShowing()) {
            UIUtil.setDialogCutoutMode(this.noNetDialog);
            BaseUtil.showDiaglogWithoutNaviBar(this.noNetDialog);
        }

        // The negative button retries and the positive button cancels; both listeners receive this
        // activity.
        noNetDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(new NoNetRetryClickListener(this));
        noNetDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new NoNetCancelClickListener(this));
    }

    /**
     * Request code 69996 ties this dialog to the branch in onActivityResult. Only the negative
     * button (-2) gets a listener here, and that listener also receives the dialog.
     */
    private void showUnfreezeAccountDialog() {
        AlertDialog unfreezeAccountDialog = UIUtil
                .createUnfreezeAccountDialog(this, 69996).create();
        UIUtil.setDialogCutoutMode(unfreezeAccountDialog);
        unfreezeAccountDialog.show();
        unfreezeAccountDialog.getButton(-2)
                .setOnClickListener(new CancelUnfreezeClickListener(this, unfreezeAccountDialog));
    }

    protected void resetAuthView() {
        this.viewManager.reset();
    }

    /**
     * 埋点上报参数初始化，TransID为空时创建新的TransID，包名为空时使用默认值
     */
    public final void initReportParam() {
        // Runs before every analytics event, so TransID and package name are filled lazily. Once
        // set, they persist and are also used by finishWithReason's report.
        if (TextUtils.isEmpty(this.mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            this.mTransID = BaseUtil.createNewTransID(this);
        }

        if (TextUtils.isEmpty(this.packageName)) {
            LogX.i(TAG, "mPackageName is empty, use default value.", true);
            this.packageName = HwAccountConstants.HWID_APPID;
        }
    }

    /**
     * 上报埋点事件，附带EMUI版本、TransID、页面名称、版本名、appid及可选的错误码
     *
     * @param eventName 事件名称
     * @param errorCode 错误码，为空时不上报
     */
    private void reportAnalyticsEvent(String eventName, String errorCode) {
        // appid may be null when the client_id extra was absent, and errcode is added only when
        // non-empty. The scene description comes from AnaHelper using the package name, which
        // initReportParam has just defaulted if it was empty.
        this.initReportParam();
        Map<String, String> props = new HashMap();
        String emuiVersion = BaseUtil.getEmuiVersion();

        props.put("emui", emuiVersion);
        if (this.mTransID != null) {
            props.put("transID", this.mTransID);
        }

        String activityName = NativeAuthorizationActivity.class.getSimpleName();
        props.put("Activity", activityName);

        String versionName = BaseUtil.getVersionName(this, null);
        props.put("versionname", versionName);
        props.put("appid", this.clientId);
        if (!TextUtils.isEmpty(errorCode)) {
            props.put("errcode", errorCode);
        }

        String s = AnaHelper.getScenceDes(false, this.packageName);
        HiAnalyticsUtil.getInstance().onEventReport(eventName, props, s, true);
    }
}
