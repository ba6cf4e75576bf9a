/*
 * Hosts the cashier payment screen. dealIntent parses the cached bundle into CashierBizInfo,
 * records whether password-free paying is offered, and installs CashierPayFragment. If the intent,
 * the bundle or the parsed data is missing, it finishes with an error code instead. onCreate
 * resets the cashier analytics state, onStart and onStop register and release a home-key listener
 * that reports tradeNo, and the first window focus sends one focus report. A login observer closes
 * the screen on logout, and back presses are offered to the fragments.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.LoginObserverRegistry;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.cashier.CashierDataHandler;

import com.hihonor.iap.core.revicer.HomeKeyListener;
import com.hihonor.iap.core.service.AccountLoginStatusManger;
import com.hihonor.iap.core.ui.activity.BaseDisplayIapActivity;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.fragment.CashierPayFragment;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PayTool;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Map;

/**
 * 收银台的支付-合一逻辑
 *
 */
@NBSInstrumented
public class CashierPayActivity extends BaseDisplayIapActivity {
    /**
     * Parsed cashier data; null until dealIntent succeeds, and onWindowFocusChanged reads tradeNo
     * from it again.
     */
    public CashierBizInfo bizInfo;
    public HomeKeyListener homeKeyListener;
    /**
     * Empty until dealIntent sets it; the home-key callbacks capture whatever value it has at
     * onStart.
     */
    public String tradeNo = "";
    public FragmentManager fragmentManager;
    /**
     * Stays true until the first focus gain, which limits the focus report to one per instance.
     */
    public boolean windowFocusPending = true;
    /**
     * Kept so onDestroy can unregister it from LoginObserverRegistry.
     */
    private AccountLoginStatusManger.IUserObserverImpl loginStatusObserver;

    public final void startHomeKeyListener(String tradeNo) {
        // A new listener is made on each onStart. Home and recent-apps presses both report the
        // same event with the "Cashier" source, using the tradeNo passed in at registration.
        homeKeyListener = new HomeKeyListener(this);
        homeKeyListener.setHomeKeyCallback(() -> {
                    HiAnayticsUtils.reportCashierHomeClick(tradeNo, "Cashier");
                }
        );
        homeKeyListener.setRecentAppsCallback(() -> {
                    HiAnayticsUtils.reportCashierHomeClick(tradeNo, "Cashier");
                }
        );
        homeKeyListener.register();
    }

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        // Error code 20001 means no intent and 20002 means no bundle or no parse result; each case
        // returns right after finishWithError.
        if (intent == null) {
            finishWithError(20001, "dealIntent intent = null");
            return;
        }
        Bundle cacheBundle = intent.getBundleExtra("cache_bundle");
        if (cacheBundle == null) {
            finishWithError(20002, "dealIntent() cacheBundle is null");
            return;
        }
        // 这里使用缓存Bundle解析收银台数据
        CashierBizInfo cashierDataBean = CashierDataHandler.getInstance()
                .parseCashierData(cacheBundle);
        // Assigned before the null check, so a failed parse leaves bizInfo null.
        bizInfo = cashierDataBean;
        if (cashierDataBean == null) {
            finishWithError(20002, "dealIntent() cashierDataBean is null");
            return;
        }
        tradeNo = cashierDataBean.getTradeNo();

        // 是否有支持免密支付的THIP支付工具
        boolean isSupportFreePay = false;
        UnionNativeCashierData cashierData = cashierDataBean.getCashierData();
        if (cashierData == null) {
            IapLogUtils.printlnInfo("IpsSdkWrapper", "isEnablePwdFree error, cashierData is illegal");
        } else {
            Map<String, List<PayTool>> payToolsMap = cashierData.getPayToolsMap();
            if (payToolsMap != null && !payToolsMap.isEmpty() && payToolsMap.get("THIP") != null) {
                List<PayTool> payTools = payToolsMap.get("THIP");
                if (payTools != null) {
                    for (PayTool payTool : payTools) {
                        if (payTool.getEnablePwdFree()) {
                            isSupportFreePay = true;
                            break;
                        }
                    }
                }
            } else {
                IapLogUtils.printlnInfo("IpsSdkWrapper", "isEnablePwdFree error, payToolMap is illegal");
            }
        }
        // The flag is set before the load-success report, which uses the start time stored in
        // onCreate.
        HiAnayticsUtils.setIsSupportFreePay(isSupportFreePay);
        HiAnayticsUtils.parsePayToolAbtestNameByCashierBizInfo(cashierDataBean);
        HiAnayticsUtils.reportCashierLoadSuccess(tradeNo, HiAnayticsUtils.getCashierStartTime());

        fragmentManager = getSupportFragmentManager();
        // When the fragment manager is already destroyed, the page just finishes without adding a
        // fragment.
        if (fragmentManager.isDestroyed()) {
            finish();
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);

            // Reuses an existing fragment found by tag instead of adding a second copy; a new one
            // receives cacheBundle as its arguments. commitAllowingStateLoss does not throw when
            // state was already saved.
            Fragment cashierPayFragment = fragmentManager.findFragmentByTag("CashierPayFragment");
            if (cashierPayFragment != null) {
                fragmentTransaction.replace(com.hihonor.iap.core.ui.inside.R.id.cashier_pay_fragment_container, cashierPayFragment);
            } else {
                fragmentTransaction.replace(com.hihonor.iap.core.ui.inside.R.id.cashier_pay_fragment_container,
                        CashierPayFragment.class,
                        cacheBundle, "CashierPayFragment");
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initLiveDataObservers() {
        super.initLiveDataObservers();
        // onLogout closes the screen. onLogin unregisters this observer from
        // LoginObserverRegistry, and onCancel registers it there again. The observer is added to
        // the manager together with this activity's lifecycle.
        loginStatusObserver = new AccountLoginStatusManger.IUserObserverImpl() {
            @Override
            public final void onLogout() {
                IapLogUtils.printlnInfo("CashierPayActivity", "--onLogout--");
                finish();
            }

            @Override
            public void onLogin() {
                LoginObserverRegistry.unregisterObserver(this);
            }

            @Override
            public void onCancel() {
                LoginObserverRegistry.registerObserver(this);
            }
        };
        AccountLoginStatusManger.getInstance().addAccountLoginStatusObserver(getLifecycle(), loginStatusObserver);
    }

    @Override
    public final void initView() {
        setContentView(com.hihonor.iap.core.ui.inside.R.layout.activity_cashier_pay);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.cashier_header));
    }

    @Override
    public final void onBackPressed() {
        // 遍历所有片段，检查是否有片段消费了返回事件
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseIapFragment.BackPressedListener) {
                BaseIapFragment.BackPressedListener listener = (BaseIapFragment.BackPressedListener) fragment;
                if (listener.onBackPressed()) {
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The start time is stored before super.onCreate; the load-success report in dealIntent
        // reads it back. The retention dialog type and cashier type are reset to "0" values for
        // this session.
        HiAnayticsUtils.setCashierStartTime(System.currentTimeMillis());
        HiAnayticsUtils.setRetentionDialogType(0);
        HiAnayticsUtils.setCashierType("0");
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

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
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Registered after super.onStart with the current tradeNo.
        startHomeKeyListener(tradeNo);
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        // Releases the listener registered in onStart.
        if (homeKeyListener != null) {
            homeKeyListener.unregister();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer, which onLogin or onCancel may have moved in or out of the
        // registry.
        if (loginStatusObserver != null) {
            LoginObserverRegistry.unregisterObserver(loginStatusObserver);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On the first focus gain, refreshes tradeNo from bizInfo and reports it once. Every focus
        // gain resolves the top package name again.
        if (hasFocus && windowFocusPending) {
            windowFocusPending = false;
            if (bizInfo != null) {
                tradeNo = bizInfo.getTradeNo();
            }
            HiAnayticsUtils.reportCashierWindowFocus(tradeNo);
        }
        if (hasFocus) {
            AnalyticsDataManager.resolveTopPackageName();
        }
    }

    /**
     * 用于非法数据导致的finish()
     */
    public final void finishWithError(int errorCode, String errMsg) {
        // Reports the code to two analytics events, as an int and as a string (20002 becomes
        // "20002"). It then passes the message to ErrorUtils, returns RESULT_CANCELED and closes
        // the screen.
        HiAnayticsUtils.reportOpenContainerError(errorCode);
        HiAnayticsUtils.reportCashierLoadFail(String.valueOf(errorCode));
        ErrorUtils.processParamsError("CashierPayActivity", errMsg);
        setResult(RESULT_CANCELED);
        finish();
    }
}
