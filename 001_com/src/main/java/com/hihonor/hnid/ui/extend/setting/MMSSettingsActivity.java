/*
 * Shows a settings screen whose list holds a switch card for automatic update and a text card
 * under it, both backed by AutoUpdateConfig. onCreate sets the layout, then initView finds the
 * recycler view, gives it a linear layout manager and a new adapter, and adds both cards under
 * string keys. The switch card's listener writes the toggled value and refreshes that card under
 * the same key. The lifecycle overrides wrap the superclass calls with NBS tracing calls.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.AutoUpdateConfig;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MMSSettingsActivity extends Base20Activity {
    private static final String TAG = "MMSSettingsActivity";

    public NBSTraceUnit _nbs_trace;

    private HwRecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView; both the listener and initSilentUpdateCard use it, so it must
     * exist before any card is added or toggled.
     */
    private MMSSettingCardAdapter mMMSSettingCardAdapter;

    /**
     * Rapid repeat toggles are not saved; the card is reset to the stored value. Otherwise the card is refreshed from the stored value read
     * back after the write, not from isChecked.
     */
    private final CompoundButton.OnCheckedChangeListener mSilentUpdateChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (ClickUtils.isDoubleClick()) {
                        mMMSSettingCardAdapter.updateCardItemSwitch(
                                "LIST_INDEX_SILENT_UPDATE",
                                AutoUpdateConfig.isAutoUpdateSwitchOn());
                        return;
                    }
                    // The key passed to updateCardItemSwitch is the same string
                    // initSilentUpdateCard uses in addCardItem for the switch card.
                    AutoUpdateConfig.setAutoUpdateSwitchOn(isChecked);
                    mMMSSettingCardAdapter.updateCardItemSwitch(
                            "LIST_INDEX_SILENT_UPDATE",
                            AutoUpdateConfig.isAutoUpdateSwitchOn());
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, layout included, falls
        // inside the trace that activityCreateEndIns closes at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        setTitleForActivity(getString(R.string.honor_app_name));
        setContentView(R.layout.activity_mms_setting);
        // initView must come after setContentView, since findViewById looks up the recycler view
        // in the layout just set.
        initView();
        //设置magic10状态栏
        setMagic10StatusBarColor();
        //设置appBarBackground
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        LogX.i(TAG, "enter initView", true);
        // If initView runs while a recycler view is already held, its child views are removed
        // before the field is replaced by a fresh lookup.
        if (mRecyclerView != null) {
            mRecyclerView.removeAllViews();
        }
        mRecyclerView = findViewById(R.id.hnid_id_mms_setting_recyclerview);
        // Order matters: initSilentUpdateCard adds cards to the adapter that initRecyclerView
        // creates, so reversing these calls would leave mMMSSettingCardAdapter null.
        initRecyclerView();
        initSilentUpdateCard();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mMMSSettingCardAdapter = new MMSSettingCardAdapter(this);
        mRecyclerView.setAdapter(mMMSSettingCardAdapter);
        bindRecyclerView(mRecyclerView);
    }

    private void initSilentUpdateCard() {
        LogX.i(TAG, "enter initSilentUpdateCard", true);
        // The two trailing numbers are passed to MMSSettingBean as they stand; the description
        // card below passes -1 and 2, and only this card gets a switch state and listener.
        MMSSettingBean bean = new MMSSettingBean(getString(R.string.hnid_automatic_update),
                null,
                3,
                4);
        // The switch starts from the stored value, so the card shows the saved setting each time
        // the screen is created.
        bean.setSwitchState(AutoUpdateConfig.isAutoUpdateSwitchOn());
        bean.setOnChangeListener(mSilentUpdateChangeListener);
        mMMSSettingCardAdapter.addCardItem(bean,
                "LIST_INDEX_SILENT_UPDATE");

        MMSSettingBean describeBean = new MMSSettingBean(getString(R.string.hnid_automatic_update_describe),
                null,
                -1,
                2);
        mMMSSettingCardAdapter.addCardItem(describeBean,
                "LIST_INDEX_SILENT_UPDATE_DESCRIBE");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported to the NBS gesture instrumentation before normal dispatch; the
        // return value is the superclass's.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The started notice goes out before super.onStart and the end marker after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stopped notice goes out before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
