package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdario.fido.asmapi.TransactionBillClickListener;
import com.ixdario.fido.asmapi.DatePickerUtil;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;

import com.hihonor.iap.core.ui.inside.SingleViewBinding;
import com.hihonor.iap.core.ui.inside.fragment.TransactionBillListFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Transaction bill activity
 */
@NBSInstrumented
public class TransactionBillActivity extends BaseIapActivity {
    public SingleViewBinding binding;

    public TransactionBillListFragment billListFragment;

    /**
     * loading flag
     */
    public boolean isLoading;

    /**
     * Set is Loading
     *
     * @param activity the activity
     * @param isRefresh is Loading
     * @return the value set
     */
    public static boolean setIsLoading(TransactionBillActivity activity, boolean isRefresh) {
        activity.isLoading = isRefresh;
        return isRefresh;
    }

    @Override
    public final void initBlurAbility() {
        // The title layout id must be set before super.initBlurAbility reads it.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.adapt_title_layout);
        super.initBlurAbility();
    }

    @Override
    public final void initView() {
        super.initView();

        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_transaction_bill);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.transaction_bill));
        // The calendar button is added to the same frame layout that hosts the bill list fragment.
        DatePickerUtil.addCalendarButton(binding.viewFrameLayout, new TransactionBillClickListener(this));

        // reuse the fragment restored by the fragment manager if present
        final FragmentManager fm = getSupportFragmentManager();
        // This tag must match the one used in replace below, or the restored fragment is never
        // found.
        final Fragment fragment = fm.findFragmentByTag("activity_BillListFragment");
        if (fragment instanceof TransactionBillListFragment) {
            billListFragment = (TransactionBillListFragment) fragment;
        } else {
            billListFragment = new TransactionBillListFragment();
        }

        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Replacing with the found or new instance leaves exactly one bill list fragment in the
        // container.
        fragmentTransaction.replace(com.hihonor.iap.core.ui.inside.R.id.view_frame_layout, billListFragment,
                "activity_BillListFragment");
        // Does not throw if state was already saved. The change can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Dispatch touch event to gesture.
     *
     * @return Boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is collected.
        NBSGestureInstrument.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Blur is enabled before super.onCreate.
        getBlurAbility().setBlurEnabled(true);

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
