/*
 * Shows the face recognition success screen, which closes itself after a 3-second countdown or
 * when the continue button is tapped. initView starts a ResultCountDownTimer that writes the
 * remaining seconds into result_desc once per second and calls finish when it ends. onDestroy
 * cancels the timer so it stops calling back into a destroyed page.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hihonor.iap.core.ui.activity.BaseDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 人脸识别成功页面
 * 在此页面设置倒计时3s，然后自动finish
 */
@NBSInstrumented
public class FacialRecognitionSuccessActivity extends BaseDisplayIapActivity {

    /**
     * Created and started in initView; onDestroy relies on it having been set there.
     */
    public ResultCountDownTimer countDownTimer;

    private void onContinueClick(View view) {
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_facial_recognition_success);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.iap_risk_verify_face));
        TextView resultDesc = findViewById(R.id.result_desc);

        // 初始化计时器
        countDownTimer = new ResultCountDownTimer(3000L, 1000L, resultDesc);
        countDownTimer.start();
        findViewById(R.id.btn_continue_to_pay).setOnClickListener(this::onContinueClick);
    }

    @Override
    public final void onDestroy() {
        // Without cancel, a pending onFinish or onTick would still run after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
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

    /**
     * 倒计时结束后关闭页面，每秒刷新剩余秒数
     */
    public class ResultCountDownTimer extends CountDownTimer {
        /**
         * The text view that receives the countdown string on each tick.
         */
        private final TextView resultDesc;

        public ResultCountDownTimer(long millisInFuture, long countDownInterval, TextView resultDesc) {
            super(millisInFuture, countDownInterval);
            this.resultDesc = resultDesc;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            IapLogUtils.printlnInfo("FacialRecognitionResultActivity",
                    "CountDownTimer onTick " + millisUntilFinished);
            // Rounding absorbs timer lag; for example, 2998 ms becomes 2.998 and rounds to 3,
            // where truncation would show 2.
            int seconds = Math.round(millisUntilFinished / 1000.0f);
            String text = getString(com.hihonor.iap.core.res.R.string.iap_risk_verification_countdown, seconds);
            resultDesc.setText(text);
        }

        @Override
        public final void onFinish() {
            IapLogUtils.printlnInfo("FacialRecognitionResultActivity", "CountDownTimer onFinish");
            // Closes the page when time runs out, the same as tapping continue.
            finish();
        }
    }
}
