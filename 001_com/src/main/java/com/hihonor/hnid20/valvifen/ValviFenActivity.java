/*
 * Shows a list of apps for the current account and opens the one the user picks.
 * ValviFenPresenter, created in onCreate with the account and the launch intent, delivers results
 * through onAppListLoaded, which creates or refreshes the list adapter. A tap in onItemClick
 * launches an intent built from the chosen HnAppModel and reports an analytics event. The
 * lifecycle, touch and key overrides wrap the base calls in NBS instrumentation begin and end
 * hooks.
 */
package com.hihonor.hnid20.valvifen;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AppListAdapter;
import com.ixdario.fido.asmapi.AppListCallback;
import com.ixdario.fido.asmapi.FeatureFlags;
import com.ixdario.fido.asmapi.ValviFenPresenter;
import com.ixdario.fido.asmapi.DefaultConfigChangeListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid20.AccountCenter.HnAppModel;
import com.hihonor.hnid20.Base20Activity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Center more Activity
 *
 */
@NBSInstrumented
public class ValviFenActivity extends Base20Activity implements AppListCallback, AdapterView.OnItemClickListener {

    /**
     * Set in onCreate after the layout is inflated and null before that, which onAppListLoaded
     * allows for and getScrollLayout may return.
     */
    public ListView listView;
    /**
     * Created on the first non-empty result and reused for all later ones.
     */
    public AppListAdapter adapter;

    @Override
    public void onAppListLoaded(List<HnAppModel> apps) {
        // A null or empty list is ignored, and any list already shown stays.
        if (apps == null || apps.isEmpty()) {
            return;
        }

        if (adapter == null) {
            // If listView is still null the adapter is kept but not attached, and later results
            // only update its data.
            adapter = new AppListAdapter(this, apps);
            if (listView != null) {
                listView.setAdapter(adapter);
            }
        } else {
            // Later results replace the adapter's data and refresh the rows in place.
            adapter.setApps(apps);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getScrollLayout() {
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait only when BaseUtil reports that rotation is not supported
        // here.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ActionBar actionBar = getActionBar();
        // getActionBar can return null, so the up button is enabled only when a bar exists and the
        // feature flag is on.
        if (FeatureFlags.isEnabled() && null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Construct MoreApp layout
        setContentView(R.layout.cloudsetting_account_more_app_activity);

        // Registers the listener for later configuration changes and also applies it once now for
        // the current configuration.
        ConfigChangeListener configChangeListener = new DefaultConfigChangeListener();
        setOnConfigurationChangeCallback(configChangeListener);
        configChangeListener.doConfigurationChange(this);

        // Construct the more-apps list control
        listView = (ListView)findViewById(R.id.more_app_listView);
        // Removes the list divider on devices where isMagic5 is true.
        if (BaseUtil.isMagic5()) {
            listView.setDivider(null);
        }
        // The presenter is created only after listView is assigned, because its results arrive in
        // onAppListLoaded, which attaches the adapter to listView.
        ValviFenPresenter cPresenter = new ValviFenPresenter(
                HnIDContext.getInstance(this).getHnAccount(), this,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        cPresenter.init(getIntent());
        // Settings Button OnItemClick listen
        listView.setOnItemClickListener(this);
        // Custom status bar color
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position);
        // The position is checked against the current item count, and the item against null,
        // before the cast.
        if (parent != null && position >= 0 && position < parent.getCount()
                && parent.getItemAtPosition(position) != null) {
            HnAppModel model = (HnAppModel) parent.getItemAtPosition(position);
            if (model != null) {
                // Launches with request code -1; the analytics event records this screen's
                // transaction id and the chosen app's package.
                startActivityInView(-1, AccountIntentFactory.getLaunchIntent(this, model));
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_SERVICE_NAVIGATE", mTransID,
                        model.getPackage());
            }
        }
        // The exit hook runs whether or not an item was launched, pairing with the enter hook
        // above.
        NBSActionInstrumentation.onItemClickExit();
    }

}
