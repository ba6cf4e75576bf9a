/*
 * Runs the inherited LoginActivity flow as a quick-login variant: it reports isQuickLogin as true,
 * supplies its own layouts and logs an entry event once the base onCreate has returned. The other
 * lifecycle overrides only wrap the superclass calls with instrumentation hooks.
 */
package com.hihonor.hnid.ui.common.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThirdQuickLoginActivity extends LoginActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initContentView() {
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isTablet(this)) {
            setContentView(R.layout.cs_third_quick_login_activity);
            // 支持滚动
            ScrollView scrollView = (ScrollView) findViewById(R.id.welcome_page_scroll);
            bindScrollView(scrollView);
        }else{
            setContentView(R.layout.cs_third_quick_login_activity_horizotal);
            // 支持双栏滚动
            View mLeft = findViewById(R.id.left_layout);
            View mRight = findViewById(R.id.id_nested_scrollview);
            bindScrollableViews(mLeft, mRight);
        }
    }

    /**
     * Always true, so any LoginActivity logic that branches on isQuickLogin takes its quick-login
     * path for this screen.
     */
    @Override
    public boolean isQuickLogin() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Sent after super.onCreate with a fixed detail and scene. The final argument is false
        // here, while ThirdAccountCheckActivity passes true for the same event id.
        HiAnalyticsUtil.getInstance().onEvent(
                "881802010031",
                new HiAnalyticsUtil.BuildParams().addTransId(mTransID).addActivity(ThirdQuickLoginActivity.class.getSimpleName())
                        .addAppId(mCallingPackageName)
                        .addPublicParam()
                        .addAgreementChecked(true).addDetail("THIRD_ACCOUNT:GOOGLE")
                        .addScene("ENTER_ADD_PASSWORD_LOGIN_PAGE")
                        .build(),
                false);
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
