/*
 * Shows the result of an operation on one screen. It reads a title, a success flag, a description,
 * failure tips and a button label from the launching intent, then shows a tinted success or
 * failure icon and hides each section whose text is empty. onCreate has to call initData and
 * initView before refreshStateView, because that method reads both the fields and the bound views.
 * The single button reports RESULT_OK and closes the screen, and with no intent the screen closes
 * without inflating anything.
 */
package com.hihonor.hnid20.accountdetail.realname.state;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RealNameOperateStateActivity extends Base20Activity {
    public static final String TAG = RealNameOperateStateActivity.class.getSimpleName();
    /**
     * Label for the function button; when it is null or empty, refreshStateView hides the whole
     * button layout rather than showing a blank button.
     */
    public String functionBtnDesc;
    public HwImageView stateImg;
    public HwTextView stateDescTv;
    public LinearLayout failTipsLayout;
    public HwTextView failTipsTv;
    public LinearLayout functionBtnLayout;
    public HwButton functionBtn;
    public String title;
    /**
     * Defaults to true when the extra is missing, so an intent without "state" is shown as a
     * success; false selects the failure icon and allows the fail tips to appear.
     */
    public boolean state;
    public String stateDesc;
    public String failTips;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Copies the intent extras into fields. A missing string extra leaves the field null, which
     * refreshStateView treats as empty through TextUtils.isEmpty.
     */
    public final void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        state = intent.getBooleanExtra("state", true);
        stateDesc = intent.getStringExtra("stateDesc");
        failTips = intent.getStringExtra("failTips");
        functionBtnDesc = intent.getStringExtra("functionBtnDesc");
    }

    public final void initView() {
        stateImg = findViewById(R.id.state_img);
        stateDescTv = findViewById(R.id.state_desc_tv);
        failTipsLayout = findViewById(R.id.fail_tips_layout);
        failTipsTv = findViewById(R.id.fail_tips_tv);
        functionBtnLayout = findViewById(R.id.function_btn_layout);
        functionBtn = findViewById(R.id.function_btn);
        // The button always reports RESULT_OK to the caller, whether the shown state is a success
        // or a failure, and then closes this screen.
        functionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                setResult(RESULT_OK);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // With no launching intent there is nothing to show, so the screen finishes. The create
        // instrumentation is still ended before the early return so that its begin and end calls
        // stay paired.
        if (getIntent() == null) {
            LogX.i(TAG, "getIntent() is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } else {
            // The layout must be inflated before initView, or findViewById returns null and
            // refreshStateView would fail on the first view it touches.
            setContentView(R.layout.activity_real_name_operate_state);
            initData();
            initView();
            refreshStateView();
        }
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
     * Applies the fields to the views. Example: state=false, failTips="" and
     * functionBtnDesc="Retry" gives the failure icon, hidden tips and a visible "Retry" button.
     */
    public final void refreshStateView() {
        setStatusBarColor2(R.color.CS_background);
        // An empty title hides the action bar entirely instead of showing an untitled bar.
        if (TextUtils.isEmpty(title)) {
            setAcctionBarHide();
        } else {
            setTitle(title);
        }
        if (state) {
            stateImg.setImageDrawable(HeadPicUtil.getTintedDrawable(this, R.drawable.icsvg_public_todo_filled, R.color.magic_color_4));
            failTipsLayout.setVisibility(View.GONE);
        } else {
            stateImg.setImageDrawable(HeadPicUtil.getTintedDrawable(this, R.drawable.icsvg_public_tips_filled, R.color.magic_color_8));
            if (TextUtils.isEmpty(failTips)) {
                failTipsLayout.setVisibility(View.GONE);
            } else {
                failTipsLayout.setVisibility(View.VISIBLE);
                failTipsTv.setText(failTips);
            }
        }

        // An empty description keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(stateDesc)) {
            stateDescTv.setText(stateDesc);
        }

        if (TextUtils.isEmpty(functionBtnDesc)) {
            functionBtnLayout.setVisibility(View.GONE);
        } else {
            functionBtnLayout.setVisibility(View.VISIBLE);
            functionBtn.setText(functionBtnDesc);
        }
    }
}
