/*
 * Runs the half-screen cashier page. After initialization, the view model's page data, or the
 * intent's cache bundle, is used to set the layout and title and to add a card-payment fragment
 * plus, when QR payment is supported, a QR-code fragment; view-model events, the back key and the
 * toolbar switch between the two. awaitDataThen zips three one-shot observables (coupon result,
 * rebate callback, enjoy-card callback) and continues only after all three have fired; it then
 * requests retention info and reports analytics. For bottom-sheet layouts, it also posts the
 * sheet's minimum height and publishes the gap height on the event bus.
 */
package com.hihonor.iap.core.ui.inside.activity;

import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.CashierDataModel;
import io.reactivex.rxjava3.functions.Consumer;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.LoginObserverRegistry;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.cashier.CashierDataHandler;
import com.hihonor.iap.core.config.EnjoyAndBannerManager;
import com.hihonor.iap.core.config.retention.RetentionStrategy;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.service.AccountLoginStatusManger;

import com.hihonor.iap.core.ui.inside.fragment.half.CashierPayFragment;
import com.hihonor.iap.core.ui.inside.fragment.half.QrCodeFragment;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.id.router.Router;
import com.hihonor.uikit.hniconpublictoolbar.R;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class HalfCashierPayActivity extends HalfDisplayActivity {
    private static final String TAG = "HalfCashierPayActivity";
    /**
     * Cleared on the first window focus, or on a resume for an already handled trade number;
     * either way the window-focus report is sent at most once.
     */
    public boolean isFirst = true;
    /**
     * Set in onCreate; onWindowFocusChanged logs the elapsed milliseconds from this moment.
     */
    public long createTime;
    /**
     * Assigned in initView; almost every other method dereferences it, so they rely on initView
     * having run first.
     */
    public CashierPayViewModel viewModel;
    private AccountLoginStatusManger.IUserObserverImpl loginStatusObserver;

    /**
     * Called once, when the zipped observable emits: it hands the sentinel to the caller's
     * consumer first, then reports cashier load success with the enjoy-card dismissal state and
     * the AB-test value for this trade number.
     */
    private void reportLoadSuccess(Consumer<Object> subscriber, Object o) throws Throwable {
        subscriber.accept(o);
        HiAnayticsUtils.reportIapCashierLoadSuccess(viewModel.getTradeNo2(), EnjoyCardManager.getInstance(viewModel.getTradeNo2()).isDismissed(),
                EnjoyAndBannerManager.getInstance(viewModel.getTradeNo2()).getAbTest());
    }

    /**
     * Posts the height adjustment to the view's queue, then adds an idle handler that attaches the
     * gap listener once the main thread's message queue goes idle.
     */
    private void scheduleGapLayout(View view, int gapHeight, int contentHeight, Object o) throws Throwable {
        measureAfterPost(view, gapHeight);
        Looper.myQueue().addIdleHandler(() -> attachGapListener(view, contentHeight));
    }

    /**
     * Returning false tells the MessageQueue to drop this idle handler after one run, so the
     * listener is attached only once per call. The listener is kept in gapListener so onDestroy
     * can remove it.
     */
    public final boolean attachGapListener(View view, int contentHeight) {
        applyCouponsAndRetention();
        gapListener = new BottomSheetGapListener(view, contentHeight);
        view.getViewTreeObserver().addOnGlobalLayoutListener(gapListener);
        return false;
    }

    private void onDataReady(Object o) throws Throwable {
        applyCouponsAndRetention();
    }

    /**
     * The coupon query ends in either data or an error. Whichever arrives first completes this
     * source, and both observers are then removed so that a later value cannot fire again.
     */
    private void observeCouponData(Object o, ObservableEmitter<Object> emitter) throws Throwable {
        viewModel.couponPointsDataAlias.observe(true, HalfCashierPayActivity.this, data -> onCouponArrived(emitter, o, data));
        viewModel.couponQueryErrorDataAlias.observe(HalfCashierPayActivity.this, error -> onCouponArriveError(emitter, o, error));
    }

    private void onCouponArriveError(ObservableEmitter<Object> emitter, Object o, ErrorDataBean error) {
        IapLogUtils.printlnDebug(TAG, "The coupon arrive error.");
        emitter.onNext(o);
        emitter.onComplete();
        viewModel.couponPointsDataAlias.removeObservers(HalfCashierPayActivity.this);
        viewModel.couponQueryErrorDataAlias.removeObservers(HalfCashierPayActivity.this);
    }

    private void onCouponArrived(ObservableEmitter<Object> emitter, Object o, CouponPointsUIDataBean data) {
        IapLogUtils.printlnDebug(TAG, "The coupon arrived.");
        emitter.onNext(o);
        emitter.onComplete();
        viewModel.couponQueryErrorDataAlias.removeObservers(HalfCashierPayActivity.this);
        viewModel.couponPointsDataAlias.removeObservers(HalfCashierPayActivity.this);
    }

    /**
     * Completes only when the banner manager for this trade number invokes the callback; until
     * then the zip in awaitDataThen cannot emit.
     */
    private void awaitRebate(Object o, ObservableEmitter<Object> emitter) throws Throwable {
        EnjoyAndBannerManager.getInstance(viewModel.getTradeNo2()).addBannerCallback(() -> {
            IapLogUtils.printlnDebug(TAG, "The rebate arrived.");
            emitter.onNext(o);
            emitter.onComplete();
        });
    }

    /**
     * Same pattern as awaitRebate, but it waits for enjoy-card data, which is the third source the
     * zip needs.
     */
    private void awaitEnjoyCard(Object o, ObservableEmitter<Object> emitter) throws Throwable {
        EnjoyAndBannerManager.getInstance(viewModel.getTradeNo2()).addEnjoyCallback(() -> {
            IapLogUtils.printlnDebug(TAG, "The enjoy card arrived.");
            emitter.onNext(o);
            emitter.onComplete();
        });
    }

    /**
     * Shared exit for missing input: it reports the error code (20001 for a null intent, 20002 for
     * a missing bundle or biz info), returns RESULT_CANCELED to the caller and finishes the
     * activity.
     */
    public final void failWithError(int errCode, String message) {
        HiAnayticsUtils.reportOpenContainerError(errCode);
        HiAnayticsUtils.reportCashierLoadFail(String.valueOf(errCode));
        ErrorUtils.processParamsError(TAG, message);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The title and fragment container are looked up now, but the measuring is posted so that it
     * runs after the pending layout pass, when heights are real.
     */
    public final void measureAfterPost(View contentContainer, int gapHeight) {
        ViewGroup titleLayout = contentContainer.findViewById(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        ViewGroup rootFrameLayout = contentContainer.findViewById(com.hihonor.iap.core.ui.inside.R.id.cashier_pay_fragment_container);
        contentContainer.post(() -> adjustVerticalHeight(rootFrameLayout, titleLayout, gapHeight));
    }

    /**
     * Minimum height equals the gap height less the title height, so for example 1000 minus a 150
     * px title gives 850. If the vertical container is absent, only a warning is logged and the
     * bottom sheet is not shown.
     */
    public final void adjustVerticalHeight(ViewGroup rootFrameLayout, ViewGroup titileLayout, int gapHeight) {
        IapLogUtils.printlnDebug(TAG, "Posted Root Height:" + rootFrameLayout.getHeight());
        HwColumnLinearLayout verticalContainer = rootFrameLayout.findViewById(com.hihonor.iap.core.ui.inside.R.id.vertical_container);
        if (verticalContainer == null) {
            IapLogUtils.printlnWarn(TAG, "verticalContainer is null.");
        } else {
            verticalContainer.setMinimumHeight(gapHeight - titileLayout.getHeight());
            showBottomSheet(rootFrameLayout);
        }
    }

    /**
     * One sentinel object is emitted by all three sources, and the combiner passes the first one
     * through. zip emits exactly once, after each source has emitted. AutoDispose disposes the
     * subscription with the activity lifecycle, so a callback that arrives late after destruction
     * does not reach the subscriber.
     */
    public final void awaitDataThen(Consumer<Object> subscriber) {
        Object o = new Object();
        Observable.zip(
                Observable.create(emitter -> observeCouponData(o, emitter)),
                Observable.create(emitter -> awaitRebate(o, emitter)),
                Observable.create(emitter -> awaitEnjoyCard(o, emitter)),
                (x, y, z) -> x
        ).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(HalfCashierPayActivity.this))).subscribe(v -> reportLoadSuccess(subscriber, v));
    }

    /**
     * Takes a fragment simple name from refreshResult. Only QrCodeFragment's name opens the QR
     * view; any other value, null included, goes back to the payment fragment.
     */
    private void onFragmentToggle(String simpleName) {
        if (QrCodeFragment.class.getSimpleName().equals(simpleName)) {
            IapLogUtils.printlnInfo(TAG, "initLiveDataObservers toggleFragmentTo-QrCodeFragment");
            updateTitle(true);
            switchFragment(CashierPayFragment.class, QrCodeFragment.class);
        } else {
            IapLogUtils.printlnInfo(TAG, "initLiveDataObservers toggleFragmentTo-CashierPayFragment");
            updateTitle(false);
            switchFragment(QrCodeFragment.class, CashierPayFragment.class);
        }
    }

    /**
     * Both fragments are found by their simple class names, the tags that dealIntent gives them
     * when it adds them. Because the commit allows state loss, it can run after state is saved
     * without throwing.
     */
    public final void switchFragment(Class<? extends Fragment> closingFragmentClz, Class<? extends Fragment> openingFragmentClz) {
        // switch fragment
        Fragment closingFragment;
        Fragment openingFragment;

        FragmentManager fragmentManager = getSupportFragmentManager();
        closingFragment = fragmentManager.findFragmentByTag(closingFragmentClz.getSimpleName());
        openingFragment = fragmentManager.findFragmentByTag(openingFragmentClz.getSimpleName());

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.hide(closingFragment);
        transaction.show(openingFragment);
        transaction.commitAllowingStateLoss();

        // update default display fragment
        CashierBizInfo cashierBizInfo = viewModel.payDataModel.getCashierBizInfo();
        if (cashierBizInfo == null) {
            return;
        }
        if (QrCodeFragment.class.equals(openingFragmentClz)) {
            // default display qr code is 1
            cashierBizInfo.setDefaultPaymentScenario(1);
        } else {
            // default display pay tool is 0
            cashierBizInfo.setDefaultPaymentScenario(0);
        }
    }

    /**
     * In a debug build with the holder flag set, the plugin version code is added to the title.
     * The QR view shows a back arrow that follows layout direction (next in RTL, previous
     * otherwise); the payment view shows a cancel icon.
     */
    public final void updateTitle(boolean showQrCode) {
        TextView header = findViewById(com.hihonor.iap.core.ui.inside.R.id.toolbar_title);
        if (ServiceLocator.getDefault().get(IAPContext.class).isDebug() && AppContextHolder2.getInstance().getFlag()) {
            header.setText(getString(showQrCode ? com.hihonor.iap.core.res.R.string.scan_code_payment : com.hihonor.iap.core.res.R.string.half_cashier_header)
                    + " pluginVersion:" + getPluginVersion(this));
        } else {
            header.setText(showQrCode ? com.hihonor.iap.core.res.R.string.scan_code_payment : com.hihonor.iap.core.res.R.string.half_cashier_header);
        }
        setTitleBar(null);
        if (null != getActionBar()) {
            getActionBar().setHomeAsUpIndicator(showQrCode ? LayoutDirectionUtils.isRtl()
                    ? R.drawable.icsvg_public_toolbar_next : R.drawable.icsvg_public_toolbar_previous : R.drawable.icsvg_public_toolbar_cancel);
        }
    }

    /**
     * Returns 0 when the router reports no bundle, so the debug title then shows
     * "pluginVersion:0".
     */
    private static long getPluginVersion(Activity activity) {
        BaseBundle bundle = Router.queryPluginVersion(activity, "com.hihonor.mms.iap");
        if (bundle == null) {
            return 0L;
        }
        return bundle.getLong("longVersionCode");
    }

    @Override
    public final void dealIntent(Intent intent) {
        // Page data the view model already holds is reused, so the intent is parsed only when none
        // is present.
        if (viewModel.payDataModel.pageData != null) {
            IapLogUtils.printlnDebug(TAG, "Cache CashierPageData:" + viewModel.payDataModel.pageData);
        } else {
            if (intent == null) {
                failWithError(20001, "dealIntent intent = null");
                return;
            } else {
                Bundle cacheBundle = intent.getBundleExtra("cache_bundle");
                if (cacheBundle == null) {
                    failWithError(20002, "dealIntent cacheBundle is null");
                    return;
                } else {
                    CashierPageData pageData = CashierDataHandler.getInstance().parseCashierPageData(cacheBundle);
                    IapLogUtils.printlnDebug(TAG, "Init CashierPageData:" + pageData);
                    viewModel.initCashierPage(pageData);
                    // The argument true here matches the one onResume passes when it refreshes
                    // coupon use status.
                    viewModel.refreshCouponUseStatus(true);
                }
            }
        }

        CashierBizInfo cashierBizInfo = viewModel.payDataModel.getCashierBizInfo();
        if (cashierBizInfo == null) {
            failWithError(20002, "dealIntent cashierDataBean is null");
            return;
        }
        // 初始化界面以及刷新UI逻辑
        boolean showQrCode = cashierBizInfo.getDefaultPaymentScenario() == 1;
        boolean isEnableQrCode = cashierBizInfo.isSupportQRCodePayment();
        boolean isFold = ColumnSystemUtils.isNeedSplitScreen(this);
        setupLayout(isEnableQrCode, isFold);
        updateTitle(showQrCode);

        // 如果是折叠屏或者支持二维码，等待券、返利和畅享卡信息返回后再处理挽留信息
        if (isFold || isEnableQrCode) {
            awaitDataThen(this::onDataReady);
        }

        // 初始化fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        int containerId = com.hihonor.iap.core.ui.inside.R.id.cashier_pay_fragment_container;
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        // The container already holds a fragment when the fragment manager has restored its
        // fragments, and adding again would duplicate them. Both fragments share one container,
        // and showQrCode decides which one is hidden. Without QR support, only the payment
        // fragment is added.
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setReorderingAllowed(true);
            CashierPayFragment cashierPayFragment = new CashierPayFragment();
            transaction.add(containerId, cashierPayFragment, CashierPayFragment.class.getSimpleName());
            if (isEnableQrCode) {
                QrCodeFragment qrCodeFragment = new QrCodeFragment();
                transaction.add(containerId, qrCodeFragment, QrCodeFragment.class.getSimpleName());
                if (showQrCode) {
                    transaction.hide(cashierPayFragment);
                } else {
                    transaction.hide(qrCodeFragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onHomeKeyPressed() {
        // Reports the home-key click for this trade number as a cashier event.
        AnalyticsDataManager.resolvePackageFromCaches(viewModel.getTradeNo2());
        HiAnayticsUtils.reportCashierHomeClick(viewModel.getTradeNo2(), "Cashier");
    }

    /**
     * While the coupon switch flag is on, every touch is consumed here and never reaches the
     * views. The gesture instrumentation still records it first.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        if (viewModel.isCouponSwitchOn) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void initLiveDataObservers() {
        // refreshResult carries the simple name of the fragment to show; see onFragmentToggle.
        viewModel.refreshResult.observe(this, this::onFragmentToggle);
        // A logout closes the cashier. Cancel registers this observer with LoginObserverRegistry
        // and login removes it again, so it is held there only between a cancel and the next
        // login. onDestroy also unregisters it.
        loginStatusObserver = new AccountLoginStatusManger.IUserObserverImpl() {
            @Override
            public final void onLogout() {
                IapLogUtils.printlnInfo(TAG, "--onLogout--");
                finish();
            }

            @Override
            public void onCancel() {
                LoginObserverRegistry.registerObserver(this);
            }

            @Override
            public void onLogin() {
                LoginObserverRegistry.unregisterObserver(this);
            }
        };
        // Registered with this activity's lifecycle so the status manager can tie the observer to
        // it.
        AccountLoginStatusManger.getInstance().addAccountLoginStatusObserver(getLifecycle(), loginStatusObserver);
    }

    @Override
    public final void initView() {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, which lets dealIntent find page data that was already loaded.
        viewModel = new ViewModelProvider(this).get(CashierPayViewModel.class);
        // set content view
        if (ColumnSystemUtils.isNeedSplitScreen(this)) {
            setContentView(com.hihonor.iap.core.ui.inside.R.layout.activity_half_cashier_pay_land);
        } else {
            setContentView(com.hihonor.iap.core.ui.inside.R.layout.activity_half_cashier_pay);
        }
    }

    @Override
    public final boolean isNeedSetStatusBarsToLight() {
        return false;
    }

    @Override
    public final void onBackPressed() {
        HiAnayticsUtils.reportQrcodeBackEvent(viewModel.getTradeNo2());
        IapLogUtils.printlnDebug(TAG, "onBackPressed");
        // Polling stops on every back press, even when the press only returns from the QR view to
        // the payment view.
        viewModel.stopPoll();

        // The first visible fragment in the manager's list counts as the one on screen. If it is
        // the QR fragment, back returns to the payment view instead of closing the activity.
        Fragment topFragment = null;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fm : fragmentList) {
            if (fm != null && fm.isVisible()) {
                topFragment = fm;
                break;
            }
        }
        if (topFragment != null && QrCodeFragment.class.getSimpleName().equals(topFragment.getTag())) {
            updateTitle(false);
            switchFragment(QrCodeFragment.class, CashierPayFragment.class);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Records the cashier start time before the base class creates the view. onResume reports
        // load success with this time.
        HiAnayticsUtils.setCashierStartTime(System.currentTimeMillis());
        HiAnayticsUtils.setCashierType("1");
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LAYOUT_STABLE keeps content insets stable when system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        createTime = System.currentTimeMillis();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        // Drops this activity's observers from the event bus, and also removes the gap listener
        // and login observer it registered, so neither keeps calling back after destruction.
        IapEventBus.get().removeObservers(this);
        if (gapListener != null) {
            // The listener is removed through the root view's tree observer, while
            // attachGapListener added it through the view passed to it.
            View rootLayout = findViewById(com.hihonor.iap.core.ui.inside.R.id.root);
            ViewTreeObserver vto = rootLayout.getViewTreeObserver();
            vto.removeOnGlobalLayoutListener(gapListener);
        }
        if (loginStatusObserver != null) {
            LoginObserverRegistry.unregisterObserver(loginStatusObserver);
        }
        super.onDestroy();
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
        super.onResume();
        // requestTags records trade numbers whose resume has already been handled. A repeat resume
        // for the same number only clears isFirst and returns, skipping the coupon refresh and the
        // load report.
        String tradeNo = viewModel.getTradeNo2();
        if (viewModel.requestTags.contains(tradeNo)) {
            isFirst = false;
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        // Reaching here means this trade number is resumed for the first time, so the AB-test name
        // is parsed, coupon use is refreshed and load success is reported once.
        HiAnayticsUtils.parsePayToolAbtestNameByCashierBizInfo(viewModel.payDataModel.getCashierBizInfo());
        viewModel.refreshCouponUseStatus(true);

        HiAnayticsUtils.reportCashierLoadSuccess(viewModel.getTradeNo2(), HiAnayticsUtils.getCashierStartTime());
        String currentTradeNo = viewModel.getTradeNo2();
        if (!viewModel.requestTags.contains(currentTradeNo)) {
            viewModel.requestTags.add(currentTradeNo);
        }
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
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only focus gains are handled: the elapsed time since onCreate is always logged, but the
        // focus report is sent only while isFirst is still set.
        if (hasFocus) {
            IapLogUtils.printlnInfo(TAG, "Time from onCreate to onWindowFocusChanged: "
                    + (System.currentTimeMillis() - createTime) + " ms");
            if (isFirst) {
                isFirst = false;
                HiAnayticsUtils.reportCashierWindowFocus(viewModel.getTradeNo2());
            }
        }
    }

    @Override
    public final void showRequestLoading() {
        // Loading is shown over the root view of whichever layout initView set.
        View loadView = findViewById(com.hihonor.iap.core.ui.inside.R.id.root);
        super.showRequestLoading(loadView);
    }

    /**
     * Called from onDataReady and attachGapListener, each after coupon, rebate and enjoy-card data
     * have arrived.
     */
    public final void applyCouponsAndRetention() {
        PaymentRetentionInfo retentionInfo = PaymentRetentionManager.getInstance(viewModel.getTradeNo2()).getPaymentRetentionInfo();
        // When a non-default retention dialog is already present and the language has not changed,
        // the existing retention info is kept and no new request is made.
        if (retentionInfo != null
                && retentionInfo.getDialogInfo() != null
                && retentionInfo.getDialogInfo().getDialogType() != RetentionStrategy.DEFAULT.ordinal()
                && viewModel.isLanguageUnchanged()) {
            return;
        }

        CashierDataModel dataModel = viewModel.payDataModel;
        // A request needs page data, biz info and coupon-points data; if any is null it returns
        // quietly, without reporting an error.
        if (dataModel.pageData == null
                || dataModel.getCashierBizInfo() == null
                || viewModel.payDataModel.getCouponPointsData() == null
        ) {
            return;
        }

        // The last argument is true only when points info is present. isFirstLoad is sent as it
        // stands and then cleared, so only the first request made through here carries true.
        PaymentRetentionManager.getInstance(viewModel.getTradeNo2())
                .requestRetentionInfoDefault(
                        getActivity(),
                        viewModel.payDataModel.pageData.getHeaderBundle(),
                        viewModel.payDataModel.getCashierBizInfo().getTradeNo(),
                        viewModel.payDataModel.getCouponPointsData().getCouponInfoList(),
                        viewModel.buildPayToolInfoList(),
                        viewModel.isFirstLoad,
                        viewModel.payDataModel.getCouponPointsData().getPointsInfo() != null
                );
        // 第一次的请求已经发出
        viewModel.isFirstLoad = false;
    }

    /**
     * Runs on every global layout of the view it watches and publishes the difference between the
     * target height and the current height. For example, a target of 1200 and a height of 900
     * publish 300 under "bottom_sheet_gap_height". A negative value is published unchanged.
     */
    public static final class BottomSheetGapListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final View view;
        public final int targetHeight;

        public BottomSheetGapListener(View view, int targetHeight) {
            this.view = view;
            this.targetHeight = targetHeight;
        }

        @Override
        public final void onGlobalLayout() {
            int gapHeight = this.targetHeight - view.getHeight();
            IapLogUtils.printlnDebug(TAG, "gapHeight:" + gapHeight);
            IapEventBus.get().with("bottom_sheet_gap_height").setValue(gapHeight);
        }
    }

    @Override
    public final void setupContentHeight(View loadView, int gapHeight, int contentHeight) {

        awaitDataThen(o -> scheduleGapLayout(loadView, contentHeight, gapHeight, o));
    }

    /**
     * Null until attachGapListener runs, which is why onDestroy checks it before removing.
     */
    public BottomSheetGapListener gapListener;
}
