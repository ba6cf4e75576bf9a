/*
 * Shows the face recognition failure screen, with a reason chosen from the "live_detect_code" int
 * extra and two actions: open the risk certification FAQ or close the page. Each action is wired
 * twice, once on the normal bottom buttons and once on the long-text variants. After the first
 * layout pass, the ellipsis state and text size of the buttons pick which of the two bottom
 * layouts is visible. The lifecycle and input overrides only wrap the base class calls in
 * instrumentation begin/end hooks.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.ui.activity.BaseDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 人脸识别失败页面
 */
@NBSInstrumented
public class FacialRecognitionFailActivity extends BaseDisplayIapActivity {
    /**
     * Both buttons are kept so the posted layout checks can read their measured text after the
     * view is attached.
     */
    public HwButton helpButton;
    public HwButton goBackButton;

    /**
     * Each click handler ends with onClickEventExit, so the instrumentation records the end of
     * every click.
     */
    private void onHelpClick(View view) {
        startActivity(new Intent(this, RiskCertificationFaqActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGoBackClick(View view) {
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onHelpTextClick(View view) {
        startActivity(new Intent(this, RiskCertificationFaqActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Despite its name, this is a plain click handler bound to the go_back_text_long view in the
     * long-text layout; it behaves like onGoBackClick.
     */
    private void onGoBackLongClick(View view) {
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Must run after setContentView, because every findViewById here assumes the inflated layout.
     */
    public final void initViews() {
        helpButton = findViewById(R.id.view_help);
        goBackButton = findViewById(R.id.go_back);
        helpButton.setOnClickListener(this::onHelpClick);
        goBackButton.setOnClickListener(this::onGoBackClick);
        findViewById(R.id.view_help_text_long).setOnClickListener(this::onHelpTextClick);
        findViewById(R.id.go_back_text_long).setOnClickListener(this::onGoBackLongClick);
        // Posting delays the check until the button has been laid out, when getLayout is no longer
        // null; before that both checks would do nothing.
        helpButton.post(this::updateBottomLayout);
        // Queued after updateBottomLayout, so it can only push the choice further toward the long
        // layout, never back to the short one.
        goBackButton.post(this::adjustBottomLayoutForGoBack);
    }

    /**
     * Any code other than the three listed leaves the reason text as the layout defines it; a
     * missing extra reads as -1 and also falls through.
     */
    @Override
    public final void dealIntent(Intent intent) {
        TextView verificationFailedReason = findViewById(R.id.verify_failed_reason);
        int garraDorCode = intent.getIntExtra("live_detect_code", -1);
        switch (garraDorCode) {
            case 70009019:
                verificationFailedReason.setText(
                        com.hihonor.iap.core.res.R.string.iap_risk_verification_failed_not_real_name);
                break;
            case 1001:
                verificationFailedReason.setText(
                        com.hihonor.iap.core.res.R.string.iap_risk_verification_failed_too_many_times);
                break;
            case 70009038:
                verificationFailedReason.setText(
                        com.hihonor.iap.core.res.R.string.iap_risk_verification_failed_not_retryable);
                break;
        }
    }

    /**
     * Shows bottom_layout2 when the help button's last line is ellipsized, otherwise
     * bottom_layout1; it does nothing if the button has no Layout yet.
     */
    private void updateBottomLayout() {
        Layout layout = helpButton.getLayout();
        if (layout != null) {
            // getEllipsisCount on the last line is how many characters were cut; for example, a
            // result of 4 means the label did not fit and the long layout is used.
            int ellipsisCount = layout.getEllipsisCount(helpButton.getLineCount() - 1);
            if (ellipsisCount > 0) {
                findViewById(R.id.bottom_layout1).setVisibility(View.GONE);
                findViewById(R.id.bottom_layout2).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.bottom_layout1).setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_layout2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches to the long layout if the go-back label is cut and the long layout is not already
     * shown, returning early so the size check below is skipped.
     */
    private void adjustBottomLayoutForGoBack() {
        Layout layout = goBackButton.getLayout();
        if (layout != null) {
            int ellipsisCount = layout.getEllipsisCount(goBackButton.getLineCount() - 1);
            // “我知道了”触发跳到第二行就需要显示长文本布局
            if (ellipsisCount > 0 && findViewById(R.id.bottom_layout2).getVisibility() != View.VISIBLE) {
                findViewById(R.id.bottom_layout1).setVisibility(View.GONE);
                findViewById(R.id.bottom_layout2).setVisibility(View.VISIBLE);
                return;
            }
            // 叠加检测字体大小变化带来的影响
            if (goBackButton.getTextSize() != helpButton.getTextSize()) {
                if (findViewById(R.id.bottom_layout1).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.bottom_layout1).setVisibility(View.GONE);
                    findViewById(R.id.bottom_layout2).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Title id and blur flag are set before super.initBlurAbility, and the scroll view after it,
     * so the base setup runs with the configured values.
     */
    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        getBlurAbility().setScrollView((ScrollView) findViewById(R.id.facial_recognition_fail));
    }

    /**
     * Content view first, then title, then views, since initViews looks up ids in this layout.
     */
    @Override
    public final void initView() {
        setContentView(R.layout.activity_facial_recognition_fail);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.iap_risk_verify_face));
        initViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Blur preparation runs before super.onCreate, so it is already done when the base class
     * creates the screen.
     */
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
