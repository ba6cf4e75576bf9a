/*
 * Hosts FreePayListFragment, which shows the password-free payment list under a titled screen.
 * initView reuses a fragment already registered under the FreePayListFragment tag, or else creates
 * one with the intent extras as its arguments and puts it in the frame. onActivityResult forwards
 * results to that fragment. The remaining overrides set up blur with the title layout and scroll
 * view and wrap lifecycle calls in NBS instrumentation.
 */
package com.hihonor.iap.core.ui.inside.activity.freePay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 免密列表查询界面
 */
@NBSInstrumented
public class FreePayListActivity extends BaseDefaultDisplayIapActivity {
    private static final String TAG = "FreePayListActivity";

    /**
     * Set on both branches of initView so that onActivityResult can forward results to the
     * fragment.
     */
    public FreePayListFragment listFragment;

    @Override
    public final void initView() {
        super.initView();
        setContentView(R.layout.activity_transaction_free_pay);

        setTitleBar(getString(com.hihonor.iap.core.res.R.string.password_free_pay));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup keeps a second fragment from being added when the fragment manager has
        // restored one after the activity was recreated; the instanceof check is also false when
        // nothing is found.
        if (!(fragmentManager.findFragmentByTag("FreePayListFragment") instanceof FreePayListFragment)) {
            listFragment = new FreePayListFragment();
            if (getIntent() != null) {
                // The extras are passed on as the fragment's arguments, so the fragment sees the
                // same keys the activity was started with.
                listFragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment was already in the frame before adding this one.
            transaction.replace(
                    R.id.view_free_frame_layout,
                    listFragment,
                    "FreePayListFragment");
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost that it may be dropped if the activity is later restored.
            transaction.commitAllowingStateLoss();
        } else {
            // The cast holds because the same tag lookup passed the instanceof check above.
            listFragment = (FreePayListFragment) fragmentManager.findFragmentByTag("FreePayListFragment");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(R.id.title_layout);
        super.initBlurAbility();
        // The scroll view is looked up by id, so the layout must have been set in initView before
        // this point.
        getBlurAbility().setScrollView((ScrollView) findViewById(R.id.free_scroll_view));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IapLogUtils.printlnDebug(TAG, "requestCode= " + requestCode + " resultCode= " + resultCode);

        // Null when no fragment has been set up in initView. Results are then not
        // forwarded.
        if (listFragment != null) {
            // The result is passed to the fragment by hand with the same request code, result code
            // and data.
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Blur is prepared before super.onCreate, matching CancelFreePayActivity.
        getBlurAbility().prepare();
        super.onCreate(bundle);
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
        // The stop instrumentation is a single call made before super, unlike the begin/end pairs
        // used in the other lifecycle hooks.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
