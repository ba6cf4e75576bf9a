/*
 * Shows a single switch for the personalization setting and stores its value per UUID. initView
 * sets the layout and title, then calls initSwitch. initSwitch loads the stored value into the
 * switch and registers a listener, so each toggle writes the new value back under the same key.
 * The remaining overrides wrap the lifecycle, touch and key callbacks with NBS instrumentation
 * hooks before calling the base activity.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.ixdario.fido.asmapi.MmkvStore;

import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.LinearContentBinding;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PersonalizeIapActivity extends BaseDefaultDisplayIapActivity {

    public HwSwitch switchView;

    /**
     * Writes the new state under the current UUID followed by "personalize". This is the same key
     * initSwitch reads, so each UUID value keeps its own choice.
     */
    private void onPersonalizeChecked(CompoundButton button, boolean isChecked) {
        IapLogUtils.printlnInfo("PersonalizeIapActivity", "isChecked：" + isChecked);
        MmkvStore.putBoolean(ConfigUtil.getUUid() + "personalize", isChecked);
    }

    public final void initSwitch() {
        switchView = (HwSwitch) findViewById(R.id.hwlistpattern_switch);
        // With no stored value the switch starts checked, because the read defaults to true.
        // setChecked runs before the listener is attached on the next statement, so this initial
        // load does not write back to the store.
        switchView.setChecked(MmkvStore.getBoolean(ConfigUtil.getUUid() + "personalize", true));
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            onPersonalizeChecked(button, isChecked);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initView() {
        super.initView();
        LinearContentBinding binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_personalize_iap);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.ams_personal_services));
        // initSwitch finds the switch by id, so it must run after the content view is set above.
        initSwitch();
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
