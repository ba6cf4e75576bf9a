package com.hihonor.iap.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.UserObserver;
import com.ixdario.fido.asmapi.UserObserverImpl;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.ui.R;
import com.hihonor.iap.core.ui.fragment.PayResultChinaFragment;
import com.hihonor.iap.core.ui.fragment.PayResultOverseaFragment;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 支付结果页，按站点加载国内或海外的结果Fragment
 */
@NBSInstrumented
public class PayResultActivity extends BaseIapActivity {

    public FragmentManager fragmentManager;
    public Fragment overseaFragment;
    public Fragment chinaFragment;

    public boolean isChinaSite;

    public UserObserver userObserver;

    public LoginService userManager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pay_result);
        setTitleBar("");
        Intent intent = getIntent();
        if (intent == null) {
            IapLogUtils.printlnError("PayResultActivity", "intent == null");
            setResult(RESULT_CANCELED);
            finish();
        } else {
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            isChinaSite = ConfigUtil.isSiteTypeInCn();
            IapLogUtils.printlnInfo("PayResultActivity", "isChina = " + isChinaSite);
            if (isChinaSite) {
                chinaFragment = fragmentManager.findFragmentByTag("PayResultChinaFragment");
                if (chinaFragment != null) {
                    fragmentTransaction.replace(R.id.pay_result_fragment_container,
                        chinaFragment);
                } else {
                    fragmentTransaction.replace(R.id.pay_result_fragment_container,
                        PayResultChinaFragment.class,
                        intent.getExtras(),
                        "PayResultChinaFragment");
                }
            } else {
                overseaFragment = fragmentManager.findFragmentByTag("PayResultOverseaFragment");
                if (overseaFragment != null) {
                    fragmentTransaction.replace(R.id.pay_result_fragment_container,
                        overseaFragment);
                } else {
                    fragmentTransaction.replace(R.id.pay_result_fragment_container,
                        PayResultOverseaFragment.class,
                        intent.getExtras(),
                        "PayResultOverseaFragment");
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }

        userManager = ServiceLocator.getDefault().get(LoginService.class);
        userObserver = new UserObserverImpl(this);
        userManager.registerCallback(userObserver);
    }

    @Override
    public void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AnalyticsDataManager.resolveTopPackageName();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userObserver != null) {
            userManager.unregisterCallback(userObserver);
            IapLogUtils.printlnDebug("PayResultActivity", "onDestroy iUserObserver");
        }
    }

    @Override
    public void finish() {
        super.finishAndRemoveTask();
    }
}
