/*
 * Base activity for the app's screens: its onCreate runs a fixed sequence that records a start
 * time, brackets super.onCreate with blur hooks, hides the title, styles the status bar,
 * navigation bar and window, then calls the overridable hooks initView, initBlurAbility,
 * initLiveDataObservers and dealIntent before registering the activity with ActivityController
 * until onDestroy. It also keeps several dialogs as state: a reusable tip dialog, a lazily built
 * no-network dialog, the latest yes/no dialog, a progress dialog and a request-loading wrapper,
 * most of which skip showing once the activity is finishing. Activity launches are routed through
 * overrides that log launch exceptions instead of throwing them. Subclasses change colors by
 * overriding getBackgroundDrawableId and getAppBarBgColorResId.
 */
package com.hihonor.iap.core.ui.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixdario.fido.asmapi.BlurAbility;
import com.ixdario.fido.asmapi.BlurUtil;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.DisplayCutoutUtil;
import com.ixdario.fido.asmapi.ProgressDialogFactory;
import com.hihonor.android.widget.HwToolbar;

import com.hihonor.iap.core.ui.utils.RequestLoadingDialogWrapper;
import com.hihonor.iap.core.utils.ActivityController;
import com.hihonor.iap.core.utils.BaseUtil;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.CurvedScreenUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.WindowUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * description: This is the base activity of the application. Other pages are inherited based on this
 */
@NBSInstrumented
public class BaseIapActivity extends FragmentActivity {
    /**
     * onCreate 开始时间
     */
    public long startTime = -1;

    /**
     * TAG is the fixed log tag; TAG_THIS below adds the runtime subclass name so lifecycle log
     * lines show which screen produced them.
     */
    private final static String TAG = "BaseIapActivity";
    /**
     * Holds the dialog from the most recent showYesNoDialog call; each call overwrites it, and the
     * button handlers dismiss whatever it refers to when clicked.
     */
    private AlertDialog alertDialog;
    /**
     * Built on the first showErrorDialogNoNetWork call and reused on every later call.
     */
    private AlertDialog noNetworkDialog;
    /**
     * Created by the first showDialog(String, String) call; later calls only replace its message
     * and positive button.
     */
    private AlertDialog tipDialog;
    /**
     * Last dialog shown by showLoadingDialog; it stops a second progress dialog while this one is
     * showing and is what dismissLoading() closes.
     */
    private AlertDialog mProgressLoadingDialog = null;
    /**
     * Called with a null view after the tip dialog's button is pressed; it has no effect on the
     * yes/no or no-network dialogs.
     */
    private View.OnClickListener onClickListener;

    /**
     * 请求加载框
     */
    @Nullable
    public RequestLoadingDialogWrapper mRequestLoadingDlg = null;

    /**
     * Set by setTitleBar; stays null when no matching title TextView is found in the toolbar.
     */
    public TextView mTitleView;

    private final String TAG_THIS = this.getClass().getSimpleName();

    /**
     * Created during field initialization, before onCreate, so onPreCreate can run before
     * super.onCreate.
     */
    private final BlurAbility mBlurAbility = new BlurAbility(this);

    /**
     * 设置状态栏、导航栏及窗口背景
     */
    private void setAppBarBackground() {
        // Any Throwable during window styling is only logged, so onCreate goes on to initView even
        // if styling partly failed.
        try {
            // The theme is applied first so the color and drawable lookups below resolve against
            // it.
            setActionBarTheme();
            Window window = getWindow();
            window.setStatusBarColor(getColor(getAppBarBgColorResId()));
            window.setBackgroundDrawableResource(getBackgroundDrawableId());
            // With gesture navigation the navigation bar turns transparent and the layout goes
            // edge-to-edge; otherwise the navigation bar gets the same color as the status bar.
            if (BlurUtil.isGestureNavigationEnabled(this)) {
                window.setNavigationBarColor(Color.TRANSPARENT);
                //打开edge-to-edge
                WindowCompat.setDecorFitsSystemWindows(window, false);

                // Status bar icons follow isNeedSetStatusBarsToLight, while navigation bar icons
                // are always dark in this branch.
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                if (controller != null) {
                    // 改变状态栏图标的颜色：true是深色，false是白色
                    controller.setAppearanceLightStatusBars(isNeedSetStatusBarsToLight());
                    // 改变虚拟导航栏图标的颜色：true是深色，false是白色
                    controller.setAppearanceLightNavigationBars(true);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On API 29 and above this turns off the system contrast scrim, which could
                    // otherwise cover the transparent navigation bar.
                    window.setNavigationBarContrastEnforced(false);
                }
                // 当模糊生效时，不进行避让处理
                if (!mBlurAbility.isBlurActive()) {
                    // With edge-to-edge on, content would sit under the status bar, so the content
                    // view gets a top margin equal to the status bar inset; the bottom is left
                    // unpadded and content extends behind the gesture area.
                    View childView = this.findViewById(android.R.id.content);
                    ViewCompat.setOnApplyWindowInsetsListener(childView, (view, windowInsetsCompat) -> {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // 使用margin方式避让状态栏
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            Insets bars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
                            mLayoutParams.topMargin = bars.top;
                            view.setLayoutParams(mLayoutParams);
                        }
                        // Insets are returned unconsumed so child views still receive them.
                        return windowInsetsCompat;
                    });
                }
            } else {
                window.setNavigationBarColor(getColor(getAppBarBgColorResId()));
            }

            // 允许页面延伸到刘海区域
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above, short-edges mode lets the window draw into the cutout; the
                // attributes are written back because changing the copy alone does not affect the
                // window.
                WindowManager.LayoutParams lp = window.getAttributes();
                DisplayCutoutUtil.setDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                window.setAttributes(lp);
            }
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, "setAppBarBackground error: " + e.getMessage());
        }
    }

    /**
     * 设置ActionBar背景
     */
    private void setIapActionBarBackground() {
        try {
            // Uses the same resource as the window background; nothing is set if the drawable
            // cannot be resolved.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), getBackgroundDrawableId(), null);
            if (drawable != null) {
                UiUtil.setActionBarBackground(getActionBar(), drawable);
            }
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "setActionBarBg-Error: " + e.getMessage());
        }
    }

    /**
     * 根据是否为深色模式决定状态栏图标颜色
     *
     * @return 非深色模式时返回true
     */
    public boolean isNeedSetStatusBarsToLight() {
        // Night mode gives false, which makes status bar icons light; day mode gives dark icons.
        return !ConfigUtil.isNightMode(getActivity());
    }

    /**
     * handles the launch intent and every new intent of this activity
     *
     * @param intent intent
     */
    public void dealIntent(Intent intent) {
    }

    /**
     * get client activity instance
     *
     * @return BaseIapActivity current activity
     */
    public BaseIapActivity getActivity() {
        // Returns this activity; lambdas and helpers use it where an explicit activity reference
        // is needed.
        return BaseIapActivity.this;
    }

    /**
     * 设置页面主题
     */
    public void setActionBarTheme() {
        // A theme id of 0 means none was found, so the current theme is kept.
        int iapThemeId = UiUtil.getThemeID(this);
        IapLogUtils.printlnInfo(TAG, "setActionBarTheme: " + iapThemeId);
        if (iapThemeId != 0) {
            setTheme(iapThemeId);
        }
    }

    /**
     * 配置改变时重新设置横竖屏显示样式
     *
     * @param newConfig 新的配置
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the full-screen style after rotation or resize; onResume does the same so the
        // style is correct after returning from another screen.
        setFullScreenByChange();
    }

    /**
     * 恢复时刷新全屏显示样式
     */
    @Override
    public void onResume() {
        super.onResume();
        setFullScreenByChange();
    }

    /**
     * show full screen style
     */
    public void setFullScreenByChange() {
        // The split-screen check result is passed directly as the full-screen flag to UiUtil.
        boolean isScreenTypeInPhoneLandscape = ColumnSystemUtils.isNeedSplitScreen(getActivity());
        IapLogUtils.printlnDebug(TAG, TAG_THIS + ",isScreenTypeInPhoneLandscape: " + isScreenTypeInPhoneLandscape);
        UiUtil.setFullScreen(this, isScreenTypeInPhoneLandscape);
    }

    /**
     * 处理标题栏上的返回箭头
     *
     * @param item item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Instrumentation enter and exit calls are paired on both return paths.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        int homeId = android.R.id.home;
        // The toolbar's up arrow acts like the back key and the event is reported as handled.
        if (item.getItemId() == homeId) {
            onBackPressed();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    /**
     * 创建活动
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken before super.onCreate so the interval covers all of creation; it stays -1 until
        // onCreate runs.
        this.startTime = System.currentTimeMillis();
        // The blur pre and post hooks must wrap super.onCreate in this order.
        mBlurAbility.onPreCreate();
        super.onCreate(savedInstanceState);
        mBlurAbility.onPostCreate();
        IapLogUtils.printlnDebug(TAG, TAG_THIS + "-> onCreate--, gitCommit: 65544b515, CompileFlavors: SDK");

        // 设置全无标题窗口--隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //初始化布局
        setAppBarBackground();
        // The hook order is initView, initBlurAbility, initLiveDataObservers, dealIntent, so
        // observers and intent handling can rely on views that initView created.
        this.initView();

        // 初始化模糊实例
        this.initBlurAbility();

        //监听数据
        this.initLiveDataObservers();

        // 处理 intent
        dealIntent(getIntent());
        // Runs after initView and dealIntent so an action bar installed there, for example through
        // setTitleBar, receives the background.
        setIapActionBarBackground();
        // Registered here and removed in onDestroy.
        ActivityController.addActivity(this);
        WindowUtil.addSystemFlagsToWindow(getWindow());
    }

    /**
     * 初始化布局
     */
    public void initView() {
    }

    /**
     * init blur ability
     */
    public void initBlurAbility() {
        mBlurAbility.initBlur();
    }

    /**
     * 初始化数据监听
     */
    public void initLiveDataObservers() {
    }

    /**
     * show dialog with message content
     *
     * @param msg          message
     * @param buttonNameId 按钮文案，为null时使用默认文案
     */
    public void showDialog(String msg, String buttonNameId) {
        // A null button text picks a default by comparing msg with known strings: the network
        // error message goes to the no-network dialog instead, the payment-service error gets one
        // label, and any other message gets a different one.
        if (null == buttonNameId) {
            // 网络错误弹窗提示，按钮文案默认显示"前往设置网络"文案和弹窗
            if (TextUtils.equals(getString(com.hihonor.iap.core.res.R.string.network_error), msg)) {
                showErrorDialogNoNetWork();
                return;
            } else if (TextUtils.equals(getString(com.hihonor.iap.core.res.R.string.error_payment_service), msg)) {
                buttonNameId = getString(com.hihonor.iap.core.res.R.string.i_known);
            } else {
                buttonNameId = getString(com.hihonor.iap.core.res.R.string.iap_are_create_account_sure);
            }

        }
        // On the first call the dialog is built; its button dismisses it and then calls
        // onClickListener.
        if (null == tipDialog) {
            tipDialog = UiUtil.createAlertDialog(BaseIapActivity.this, msg, "",
                    buttonNameId,
                    (dialog, which) -> {
                        tipDialog.dismiss();
                        if (onClickListener != null) {
                            onClickListener.onClick(null);
                        }
                    }).create();
            // Not cancelable, so the dialog closes only through its button.
            tipDialog.setCancelable(false);
            // 设置异形屏刘海区域的显示模式
            UiUtil.setDialogCutoutMode(tipDialog);
            // If the activity is finishing, the dialog is still cached but not shown, so the next
            // call takes the update branch.
            if (!isFinishing()) {
                tipDialog.show();
            }
        } else {
            // Reuse path: replaces the message and the positive button with a handler that
            // dismisses and notifies the same way.
            tipDialog.setMessage(msg);
            tipDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonNameId,
                    (dialog, which) -> {
                        dialog.dismiss();
                        if (onClickListener != null) {
                            onClickListener.onClick(null);
                        }
                    });
            tipDialog.show();
        }
    }

    /**
     * 网络错误弹窗提示，按钮文案默认显示"前往设置网络"文案和弹窗
     */
    public void showErrorDialogNoNetWork() {
        IapLogUtils.printlnDebug(TAG, "showErrorDialogNoNetWork");
        // The network dialog is built once and kept apart from the yes/no dialog's alertDialog.
        if (null == noNetworkDialog) {
            // Cancel only dismisses; the positive button opens the network settings screen and
            // then dismisses.
            noNetworkDialog = UiUtil.createAlertDialog(getActivity())
                            .setMessage(com.hihonor.iap.core.res.R.string.network_error)
                            .setNegativeButton(com.hihonor.iap.core.res.R.string.iap_cancel,
                                    (dialog, which) -> {
                                        IapLogUtils.printlnDebug(TAG, "goto cancel download invoice");
                                        noNetworkDialog.dismiss();
                                    })
                            .setPositiveButton(com.hihonor.iap.core.res.R.string.set_network,
                                    (dialog, which) -> {
                                        IapLogUtils.printlnDebug(TAG, "goto set network");
                                        BaseUtil.goToSettingNetwork(getActivity());
                                        if (noNetworkDialog != null) {
                                            noNetworkDialog.dismiss();
                                        }
                                    }).create();
        }
        // showDialog(AlertDialog) makes the dialog non-cancelable and skips show when it is
        // already visible, so repeated network errors do not stack.
        showDialog(noNetworkDialog);
    }

    /**
     * 显示带是、否两个按钮的弹窗
     *
     * @param rMessage rMessage
     * @param Ymessage Ymessage
     * @param Nmessage Nmessage
     * @param onClick onClick
     */
    public void showYesNoDialog(final String rMessage
            , final String Ymessage //yes Message
            , final String Nmessage, //no
                                final View.OnClickListener onClick) {
        // Delegates with no negative-button callback.
        showYesNoDialog(rMessage, Ymessage, Nmessage, onClick, null);
    }

    /**
     * 显示对话框，用户可自定义点击【是、否】按钮时的事件处理方式
     *
     * @param rMessage 显示消息
     * @param Ymessage 用户点击“是”按钮
     * @param Nmessage 用户点击“否”按钮
     * @param onClick 用户点击“是”按钮-回调函数
     * @param onClickNegative 用户点击“否”按钮-回调函数
     */
    public void showYesNoDialog(final String rMessage, final String Ymessage
            , final String Nmessage, //no
                                       final View.OnClickListener onClick, final View.OnClickListener onClickNegative) {
        // Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this, UiUtil.getDialogThemeId(this));
        // Message
        builder.setMessage(rMessage);
        // Item
        builder.setPositiveButton(Ymessage
                , (dialog, which) -> {
                    // onClick is called without a null check, so callers must pass one;
                    // onClickNegative below is optional.
                    alertDialog.dismiss();
                    onClick.onClick(null);
                    NBSActionInstrumentation.onClickEventExit();
                });
        builder.setNegativeButton(Nmessage
                , (dialog, which) -> {
                    alertDialog.dismiss();
                    if (onClickNegative != null) {
                        onClickNegative.onClick(null);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                });
        // A new dialog is built on every call and replaces the field, which the button handlers
        // use to dismiss it.
        alertDialog = builder.create();
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * 设置点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setDialogClickListener(View.OnClickListener onClickListener) {
        // Used only by the tip dialog from showDialog(String, String).
        this.onClickListener = onClickListener;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        //清理页面
        ActivityController.removeActivity(this);
        // Unregistered before super.onDestroy.
        IapLogUtils.printlnDebug(TAG, TAG_THIS + "-> onDestroy");
        super.onDestroy();
    }

    /**
     * 页面在新的intent中打开的时候
     *
     * @param intent intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IapLogUtils.printlnDebug(TAG, TAG_THIS + "-> onNewIntent");
        // New intents go through the same dealIntent hook as the launch intent in onCreate.
        dealIntent(intent);
    }

    /**
     * jump to other activity
     *
     * @param intent intent
     */
    @Override
    public void startActivity(Intent intent) {
        // Delegates to the two-argument override so exception handling lives in one place.
        startActivity(intent, null);
    }

    /**
     * startActivityForResult
     *
     * @param intent intent
     * @param requestCode requestCode
     */
    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    /**
     * dismissLoading
     */
    public void dismissLoading() {
        // Closes the dialog last shown by showLoadingDialog.
        this.dismissLoading(mProgressLoadingDialog);
    }

    /**
     * 切换到主线程关闭弹窗
     *
     * @param progressLoadingDialog progressLoadingDialog
     */
    public void dismissLoading(final AlertDialog progressLoadingDialog) {
        // Checked before posting and again in the runnable, because the activity may start
        // finishing before the runnable runs.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (!isFinishing() && progressLoadingDialog != null && progressLoadingDialog.isShowing()) {
                progressLoadingDialog.dismiss();
            }
        });
    }

    /**
     * dismissRequestLoading
     */
    public void dismissRequestLoading() {
        // The wrapper exists only after showRequestLoading has run once; before that this does
        // nothing.
        if (mRequestLoadingDlg != null) {
            mRequestLoadingDlg.dismissRequestLoading();
        }
    }

    /**
     * showLoading
     *
     * @param cancelable cancelable
     */
    public void showLoading(boolean cancelable) {
        // Shows the progress dialog with the please_wait text.
        showLoadingDialog(cancelable, com.hihonor.iap.core.res.R.string.please_wait);
    }

    /**
     * 显示请求加载框
     */
    public void showRequestLoading() {
        showRequestLoading(null);
    }

    /**
     * 显示请求加载框
     *
     * @param relativeView relativeView
     */
    public void showRequestLoading(@Nullable View relativeView) {
        if (isFinishing()) {
            return;
        }
        // Created once, tied to this activity's lifecycle, and reused for later calls.
        if (mRequestLoadingDlg == null) {
            mRequestLoadingDlg = new RequestLoadingDialogWrapper();
            mRequestLoadingDlg.init(this, getLifecycle());
        }
        mRequestLoadingDlg.showRequestLoadingInCenter(this, relativeView);
    }

    /**
     * 【解绑】
     *
     * @param cancelable cancelable
     */
    public void showUnbinding(boolean cancelable) {
        // Same progress dialog as showLoading, only with the unbinding text.
        showLoadingDialog(cancelable, com.hihonor.iap.core.res.R.string.unbinding);
    }

    /**
     * showLoadingDialog
     *
     * @param cancelable cancelable
     * @param strResId strResId
     */
    public void showLoadingDialog(boolean cancelable, int strResId) {
        if (isFinishing()) {
            return;
        }
        // Posted to the UI thread so callers may run on background threads.
        runOnUiThread(() -> {
            // A dialog already showing wins even if its text differs: showLoading followed by
            // showUnbinding keeps the please_wait text on screen.
            if (mProgressLoadingDialog != null && mProgressLoadingDialog.isShowing()) {
                return;
            }
            final AlertDialog dialog = ProgressDialogFactory.createProgressDialog(BaseIapActivity.this,
                    getString(strResId));
            // 分屏时隐藏弹窗的状态栏
            if (ColumnSystemUtils.isNeedSplitScreen(BaseIapActivity.this.getActivity())) {
                // In split-screen layouts the dialog's status bar is hidden.
                UiUtil.changeDialogStatusBarVisibility(dialog, false);
            }
            dialog.setCancelable(cancelable);
            dialog.show();
            // Stored only after show, so dismissLoading() targets the newest dialog.
            mProgressLoadingDialog = dialog;
        });
    }

    /**
     * show dialog with alert
     *
     * @param alertDialog alertDialog
     */
    public void showDialog(AlertDialog alertDialog) {
        // Forced non-cancelable whatever the builder set, and the cutout mode is applied before
        // showing.
        alertDialog.setCancelable(false);
        UiUtil.setDialogCutoutMode(alertDialog);
        if (!isFinishing() && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * 获取标题栏左side标题控件，用于设置颜色等修改
     *
     * @param toolbar toolbar
     * @return TextView
     */
    public TextView getHwToolbarTitleView(HwToolbar toolbar) {
        ActionBar actionBar = getActionBar();
        // Returns null when there is no action bar, no title text, or no matching child view.
        if (actionBar == null)
            return null;
        CharSequence titleText = actionBar.getTitle();
        if (TextUtils.isEmpty(titleText)) {
            // Falls back to the toolbar's own title when the action bar title is empty.
            titleText = toolbar.getTitle();
        }
        if (TextUtils.isEmpty(titleText))
            return null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof TextView) {
                TextView titleView = (TextView) v;
                CharSequence cs = titleView.getText();
                // Picks the TextView child whose text equals the title and whose id is -1 (no id),
                // which separates the toolbar's built-in title from views added with an id.
                if (!TextUtils.isEmpty(cs) && titleText.equals(cs) && titleView.getId() == -1) {
                    return titleView;
                }
            }
        }
        return null;
    }

    /**
     * 设置标题栏
     *
     * @param title title
     */
    public void setTitleBar(String title) {
        // Expects the layout to contain an HwToolbar with the title_layout id and installs it as
        // the action bar.
        HwToolbar toolbar = findViewById(com.hihonor.iap.core.ui.R.id.title_layout);
        setActionBar(toolbar);

        // Show the Up button in the action bar.
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
        }
        //此方法必须放在getActionBar().setTitle()之后，否则无效
        mTitleView = getHwToolbarTitleView(toolbar);
    }

    /**
     * 针对异形手机，将活动显示在左右两侧
     */
    public void setLayoutDisplaySide() {
        // Delegates to CurvedScreenUtils with this activity.
        CurvedScreenUtils.setLayoutDisplaySide(this);
    }

    /**
     * 启动页面，捕获启动时的异常
     *
     * @param intent intent
     * @param resultCode resultCode
     * @param options options
     */
    @Override
    public void startActivityForResult(@NonNull Intent intent, int resultCode, @Nullable Bundle options) {
        try {
            // Launch exceptions, such as ActivityNotFoundException when no activity matches, are
            // logged and swallowed, so the caller gets no result and no crash; the parameter named
            // resultCode is passed on as the request code.
            super.startActivityForResult(intent, resultCode, options);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG,
                    TextUtils.isEmpty(e.getMessage())
                            ? "Start Activity Error."
                            : e.getMessage());
        }
    }

    /**
     * 启动页面，捕获启动时的异常
     *
     * @param intent intent
     * @param options options
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        try {
            // Same handling as startActivityForResult: the error is logged, with a fixed message
            // when the exception message is empty.
            super.startActivity(intent, options);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG,
                    TextUtils.isEmpty(e.getMessage())
                            ? "Start Activity Error."
                            : e.getMessage());
        }
    }

    /**
     * 用于给活动设置背景图片id，用户需要更换活动背景可以直接在活动中重写{@link BaseIapActivity#getBackgroundDrawableId()}
     * 方法更改背景图片id实现
     *
     * @return backgroundDraweableId
     */
    public int getBackgroundDrawableId() {
        // Used both as the window background and as the action bar background.
        return R.color.magic_color_bg_cardview;
    }

    /**
     * 用于获取活动标题栏背景颜色，用户需要更换活动背景色可以直接在活动中重写{@link BaseIapActivity#getAppBarBgColorResId()}
     * 方法更改背景颜色id实现
     *
     * @return int
     */
    public int getAppBarBgColorResId() {
        // Colors the status bar, and also the navigation bar when gesture navigation is off.
        return R.color.magic_color_bg_cardview;
    }

    /**
     * 获取模糊能力
     * @return BlurAbility
     */
    public BlurAbility getBlurAbility() {
        // Returns the same instance whose hooks run during onCreate.
        return mBlurAbility;
    }
}
