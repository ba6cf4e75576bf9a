/*
 * Shows the face recognition retry screen, where the user can open the FAQ or start verification
 * again. Retrying first checks the network; if there is no network, a dialog is shown and the
 * ViewModel's verified flag is set, and dismissing the dialog clears it. Because the flag lives in
 * a ViewModel, it survives recreation, and initView shows the dialog again when it is still set. A
 * successful retry opens the apply activity with "is_revalidate" and finishes this page, while
 * Back sets result 1002 first.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.DialogHelper3;
import com.ixdario.fido.asmapi.HelpLayoutRunnable;
import com.ixdario.fido.asmapi.RetryLayoutRunnable;
import com.hihonor.iap.core.ui.activity.BaseDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.FaceVerifyViewModel;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 人脸识别失败重试页面
 */
@NBSInstrumented
public class FacialRecognitionRetryActivity extends BaseDisplayIapActivity {
    public HwButton helpButton;
    public HwButton revalidateButton;
    /**
     * Scoped to this activity through ViewModelProvider, so its verified flag outlives
     * configuration changes.
     */
    public FaceVerifyViewModel viewModel;

    private void onHelpClick(View view) {
        startActivity(new Intent(this, RiskCertificationFaqActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Without a network the handler returns early, but it still calls onClickEventExit so the
     * instrumentation sees the click end on both paths.
     */
    private void onRevalidateClick(View view) {
        if (!checkNetwork()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        startApplyActivity();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onHelpLongClick(View view) {
        startActivity(new Intent(this, RiskCertificationFaqActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRevalidateLongClick(View view) {
        if (!checkNetwork()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        startApplyActivity();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The _long views are a second set of controls bound to the same help and retry actions.
     */
    public final void initViews() {
        helpButton = findViewById(R.id.view_help);
        revalidateButton = findViewById(R.id.revalidate);
        helpButton.setOnClickListener(this::onHelpClick);
        revalidateButton.setOnClickListener(this::onRevalidateClick);
        findViewById(R.id.view_help_long).setOnClickListener(this::onHelpLongClick);
        findViewById(R.id.revalidate_long).setOnClickListener(this::onRevalidateLongClick);
        // The runnables are posted only while a button has no Layout yet, meaning it has not been
        // measured.
        if (helpButton.getLayout() == null) {
            helpButton.post(new HelpLayoutRunnable(this));
        }
        if (revalidateButton.getLayout() == null) {
            revalidateButton.post(new RetryLayoutRunnable(this));
        }
    }

    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        getBlurAbility().setScrollView((ScrollView) findViewById(R.id.facial_retry_error_info));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_facial_recognition_retry);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.iap_risk_verify_face));
        // Obtained before initViews and before the verified check, which both need it.
        viewModel = new ViewModelProvider(this).get(FaceVerifyViewModel.class);
        initViews();
        // A true flag here means a network dialog was open before recreation, so the check runs
        // again to show it again.
        if (viewModel.verified) {
            checkNetwork();
        }
    }

    /**
     * The result is set before super.onBackPressed, which finishes the activity and delivers it.
     */
    @Override
    public final void onBackPressed() {
        setResult(1002);
        super.onBackPressed();
    }

    /**
     * Returns true when a network is available; otherwise it shows the dialog, marks verified and
     * returns false, so callers stop.
     */
    public final boolean checkNetwork() {
        if (!NetworkUtil.checkNetworkAvailable(FacialRecognitionRetryActivity.this)) {
            View.OnClickListener listener = this::dismissNetworkError;
            // The same listener is passed for both dialog callbacks, so either one clears the
            // flag.
            DialogHelper3.showNetworkErrorDialog(FacialRecognitionRetryActivity.this, listener, listener);
            viewModel.verified = true;
            return false;
        }
        return true;
    }

    /**
     * CLEAR_TOP with SINGLE_TOP removes activities above an existing apply activity and hands it
     * this intent, and finish removes this page too.
     */
    public final void startApplyActivity() {
        Intent activityIntent = new Intent(this, FacialRecognitionApplyActivity.class);
        activityIntent.putExtra("is_revalidate", true);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(activityIntent);
        finish();
    }

    /**
     * Clearing the flag stops a later recreation from showing the dialog again.
     */
    public final void dismissNetworkError(View view) {
        viewModel.verified = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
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
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
