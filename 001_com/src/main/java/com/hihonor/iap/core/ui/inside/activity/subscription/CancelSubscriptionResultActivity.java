/*
 * Screen shown after a subscription is cancelled. It inflates its layout through data binding,
 * fills in a tinted success icon and message, and returns RESULT_OK to the caller when closed by
 * the button or the back key. The binding field is assigned in initView, and showSuccessState and
 * adjustContentMargin both dereference it, so they need initView to have run first. The lifecycle
 * overrides wrap their superclass calls in NBS tracing calls.
 */
package com.hihonor.iap.core.ui.inside.activity.subscription;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.ActivityCancelSubscriptionResultBinding;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CancelSubscriptionResultActivity extends BaseIapActivity {
    public ActivityCancelSubscriptionResultBinding binding;

    /**
     * Used by the close button and matched by the back key, so both paths report the same
     * RESULT_OK before finishing.
     */
    public final void onCloseClick(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void dealIntent(Intent intent) {
        // A null intent leaves the icon and text as the layout defines them.
        if (intent != null) {
            showSuccessState();
        }
    }

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this,
            com.hihonor.iap.core.ui.inside.R.layout.activity_cancel_subscription_result);
        // An empty title makes the bar show no text.
        setTitleBar("");
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * 调整内容顶部外边距
     */
    public final void adjustContentMargin() {
        // Picks the top margin from two dimension resources based on the tablet check and
        // reapplies the layout params; onConfigurationChanged calls it so the margin follows
        // rotation or resize.
        boolean isTable = DeviceUtils3.isTablet(getActivity());
        LinearLayout.LayoutParams layoutParams =
            (LinearLayout.LayoutParams) binding.resultContentLayout.getLayoutParams();
        int phoneMagin = (int) getResources().getDimension(R.dimen.magic_dimens_element_vertical_middle_2);
        int tableMargin = (int) getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_96_dp);
        if (isTable) {
            layoutParams.setMargins(0, phoneMagin, 0, 0);
        }
        else {
            layoutParams.setMargins(0, tableMargin, 0, 0);
        }
        binding.resultContentLayout.setLayoutParams(layoutParams);
    }

    /**
     * 调整内容，显示成功信息
     */
    public final void showSuccessState() {
        final Drawable d = ContextCompat.getDrawable(this,
            com.hihonor.uikit.hwappbarpattern.R.drawable.icsvg_public_todo_filled);
        d.setTint(ContextCompat.getColor(this, R.color.magic_color_4));
        binding.resultIcon.setImageDrawable(d);
        binding.resultText.setText(getResources().getText(com.hihonor.iap.core.res.R.string.subscribe_successfully_closed));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the margin after every configuration change so the layout follows the new
        // screen size.
        adjustContentMargin();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with RESULT_OK, and the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass work falls inside the traced
        // span, and it ends right after that call.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    public void onStart() {
        // Start and stop are reported to the NBS state monitor before the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }
}
