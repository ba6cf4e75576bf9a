/*
 * Shows the payment result in the half-screen sheet, hosting PayResultChinaFragment in a container
 * and holding the result in PayResultChinaViewModel. initView picks the layout and creates the
 * view model. dealIntent then adds or reuses the fragment, loads the intent extras into the view
 * model and calls setupLayout, with a fixed sheet height for QR-code payments. A home or
 * recent-apps press reports an analytics event for the current result, and the lifecycle and input
 * overrides wrap the superclass calls in NBS instrumentation calls.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.hihonor.iap.core.bean.payresult.PayResultViewBean;
import com.hihonor.iap.core.ui.inside.R;

import com.hihonor.iap.core.ui.inside.fragment.half.PayResultChinaFragment;
import com.hihonor.iap.core.ui.viewmodel.PayResultChinaViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HalfPayResultActivity extends HalfDisplayActivity {

    public PayResultChinaViewModel viewModel;

    @Override
    public final void initView() {
        // Created here because dealIntent and onHomeKeyPressed both read it; the land layout is
        // chosen when split-screen is needed, matching the dialog path of setupLayout.
        viewModel = new ViewModelProvider(this).get(PayResultChinaViewModel.class);
        if (ColumnSystemUtils.isNeedSplitScreen(this)) {
            setContentView(R.layout.activity_half_pay_result_land);
        } else {
            setContentView(R.layout.activity_half_pay_result);
        }
    }

    @Override
    public final boolean isNeedSetStatusBarsToLight() {
        return false;
    }

    @Override
    public final void setupContentHeight(View rootView, int screenHeight, int maxHeight) {
        ViewGroup fragmentContainerView = rootView.findViewById(R.id.pay_result_fragment_container);
        // The third argument is the minimum height computed in initPortrait; the container takes
        // it as its own minimum height before expansion is posted.
        fragmentContainerView.setMinimumHeight(maxHeight);
        showBottomSheet(fragmentContainerView);
    }

    @Override
    public final void onHomeKeyPressed() {
        PayResultViewBean bean = viewModel.payResult.getValue();
        // If no result has been loaded yet, no event is reported.
        if (bean != null) {
            AnalyticsDataManager.resolvePackageFromCaches(bean.getTradeNo());
            HiAnayticsUtils.reportUpPayResultEvent("iap_pay_result_home_click",
                    bean.getPayStatus(),
                    bean.getErrorCode(),
                    bean.getChannelCode(),
                    bean.getTradeNo(),
                    bean.isSandBox(),
                    bean.isQrCodePay());
        }
    }

    @Override
    public final void dealIntent(Intent intent) {
        // Without an intent there is nothing to show, so the caller gets RESULT_CANCELED and the
        // activity finishes.
        if (intent == null) {
            IapLogUtils.printlnError("HalfPayResultActivity", "intent == null");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        //1 fragment处理
        int containerId = R.id.pay_result_fragment_container;
        Bundle intentBundle = intent.getExtras();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isDestroyed()) {
            finish();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setReorderingAllowed(true);
            //fragemnt已经展示的就直接展示
            Fragment fragment = fragmentManager.findFragmentByTag("PayResultChinaFragment");
            if (fragment != null) {
                transaction.replace(containerId, fragment);
            } else {
                transaction.replace(containerId, PayResultChinaFragment.class, intentBundle, "PayResultChinaFragment");
            }
            transaction.commitAllowingStateLoss();
        }
        //2 数据处理
        viewModel.initPayResultData(intent.getExtras());
        PayResultViewBean bean = viewModel.payResult.getValue();
        boolean isNeedSplitScreen = ColumnSystemUtils.isNeedSplitScreen(this);
        // QR-code payments get a fixed sheet height; a missing result falls back to the
        // variable-height layout.
        if (bean != null) {
            setupLayout(bean.isQrCodePay(), isNeedSplitScreen);
        } else {
            setupLayout(false, isNeedSplitScreen);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void finish() {
        // Every finish, including the one in dealIntent, also removes the task from the recents
        // list.
        super.finishAndRemoveTask();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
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
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
