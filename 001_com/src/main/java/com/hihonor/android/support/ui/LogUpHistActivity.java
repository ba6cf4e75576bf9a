/*
 * Shows the user's log upload history as a list. onCreate builds the views through initView, which
 * leaves a progress bar visible, and then, when CoreManager.config is set, starts an
 * UploadHistQueryTask with the app code, this activity and an empty list. viewUpdate takes a
 * result list, hides the progress bar, and either hands the rows to the SwipeRecyclerViewAdapter
 * or swaps the list tail for the no-result layout. onDestroy cancels the task if one was started.
 */
package com.hihonor.android.support.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.SwipeRecyclerViewAdapter;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.logservice.bean.LogUploadLog;
import com.hihonor.android.support.task.AbstractRequestTask;
import com.hihonor.android.support.task.feedback.log.UploadHistQueryTask;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.android.support.view.CustomDecoration;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LogUpHistActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    private SwipeRecyclerViewAdapter adapter;

    /**
     * Stays null when CoreManager.config is null, which is why onDestroy checks it before
     * cancelling.
     */
    private AbstractRequestTask<LogUploadLog> task;

    private HwRecyclerView mHistListRv;

    private TextView mHistListTail;

    private LinearLayout noResultLayout;

    private HwProgressBar progressBar;

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_log_up_hist);
        initView();

        ScreenUtil.updateView(this, findViewById(R.id.upload_hist_list));
        FunctionConfig config = CoreManager.config;
        // Without a config no query is started, and nothing in this class then hides the progress
        // bar that initView made visible.
        if (config != null) {
            task = new UploadHistQueryTask(config.getAppCode(), this, new ArrayList<LogUploadLog>());
            task.execute();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // The query is cancelled after the superclass teardown, so a request still in flight is
        // stopped once the screen goes away.
        super.onDestroy();
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void setChildVisibility(int i) {
        findViewById(R.id.log_upload_hist_activity).setVisibility(i);
    }

    @Override
    public void viewUpdate(List list, Class aClass) {
        progressBar.setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            noResultLayout.setVisibility(View.VISIBLE);
            mHistListTail.setVisibility(View.GONE);
        } else {
            adapter.addData(list);
        }
    }

    private void initView() {
        setTitle(getString(R.string.support_log_upload_hist));

        progressBar = findViewById(R.id.ota_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        mHistListRv = findViewById(R.id.rv_hist_list);

        // Both scroll directions are turned off, so the RecyclerView itself never scrolls its
        // rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHistListRv.setLayoutManager(layoutManager);
        // Vertical divider between rows, drawn with the padded divider drawable.
        CustomDecoration customDecoration = new CustomDecoration(this, LinearLayout.VERTICAL, false);
        customDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.support_divider_with_padding));
        mHistListRv.addItemDecoration(customDecoration);

        adapter = new SwipeRecyclerViewAdapter(getApplicationContext());
        mHistListRv.setAdapter(adapter);

        mHistListTail = findViewById(R.id.tv_list_tail);
        // The tail text is formatted with the fixed value 50 and stays visible unless viewUpdate
        // receives a null or empty list.
        mHistListTail.setText(
                getString(R.string.support_log_upload_hist_load_end, 50));

        noResultLayout = findViewById(R.id.no_result_found);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the following lifecycle overrides only surround the superclass call with tracing
     * hooks and add no behaviour of their own.
     */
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
