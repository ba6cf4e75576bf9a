/*
 * Hosts the closed-subscription list. initView sets the content layout and the title, then adds a
 * SubscriptionCloseListFragment to the frame container unless a fragment with that tag is already
 * attached. The blur helper is prepared before super.onCreate and gets the title layout id before
 * its own initialization. Each lifecycle override wraps its super call in begin/end
 * instrumentation hooks.
 */
package com.hihonor.iap.core.ui.inside.activity.subscription;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 已关闭的订阅列表
 */
@NBSInstrumented
public class SubscriptionCloseListActivity extends BaseDefaultDisplayIapActivity {

    @Override
    public final void initView() {
        super.initView();

        DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_transaction_bill);

        setTitleBar(getString(com.hihonor.iap.core.res.R.string.closed_subscription));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager re-attaches the earlier fragment
        // under this tag, so checking the tag first avoids stacking a second copy on top of it.
        if (!(fragmentManager.findFragmentByTag("SubscriptionCloseListFragment")
            instanceof SubscriptionCloseListFragment)) {
            SubscriptionCloseListFragment fragment = new SubscriptionCloseListFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(com.hihonor.iap.core.ui.inside.R.id.view_frame_layout, fragment,
                "SubscriptionCloseListFragment");
            // commitAllowingStateLoss lets the transaction run even after state has been saved.
            // The cost is that the change may be lost if the activity is later restored from that
            // saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void initBlurAbility() {
        // The title layout id is set before delegating to super, so it is already in place when
        // the base blur initialization runs.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.adapt_title_layout);
        super.initBlurAbility();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The blur helper is prepared before super.onCreate, so it is ready before the base
        // class's creation steps run.
        getBlurAbility().prepare();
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
