/*
 * Shows an error screen with a title bar configured from extras built by createExtras, starting in
 * the no-network state (1) or the generic-error state (2). Taps on the content root, the image or
 * the status text retry. A retry with a connection sets RESULT_OK and finishes, which
 * BaseWebActivity treats as a signal to reload. A retry without a connection switches to the
 * no-network state, where the visible button opens Wi-Fi settings.
 */
package com.hihonor.iap.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.ui.R;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CommonErrorActivity extends BaseIapActivity {
    /**
     * These views are found in initView, and updateErrorView dereferences them, so it must not be
     * called before initView.
     */
    public HwTextView statusText;
    public HwImageView statusImage;
    public HwTextView retryButton;

    /**
     * Only a connected network ends the screen with OK; otherwise the view stays open and shows
     * the no-network state.
     */
    private void onRetryClick(View v) {
        if (WebUtil.isNetworkConnected()) {
            setResult(RESULT_OK);
            finish();
        } else {
            updateErrorView(1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onWifiSettingsClick(View v) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the extras read in initView under the "keyTitle" and "titleBarVisibility" keys.
     */
    public static Bundle createExtras(boolean isTitleBarVisible, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("keyTitle", title);
        bundle.putBoolean("titleBarVisibility", isTitleBarVisible);
        return bundle;
    }

    public final void bindClickListener(View v) {
        // Null views are ignored because findViewById may return null.
        if (v == null) {
            return;
        }
        v.setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        super.initView();
        Intent statusIntent = getIntent();
        // Without an intent, the activity finishes before inflating its layout, so the view fields
        // stay null.
        if (null == statusIntent) {
            finish();
            return;
        }

        setContentView(R.layout.activity_common_error);
        statusText = (HwTextView) findViewById(R.id.tvStatus);
        statusImage = (HwImageView) findViewById(R.id.ivStatus);
        retryButton = (HwTextView) findViewById(R.id.btn_bind_ok);

        boolean titleBarVisibility = false;
        Bundle bundle = statusIntent.getExtras();

        if (bundle != null) {
            titleBarVisibility = bundle.getBoolean("titleBarVisibility", false);
            String keyTitle = bundle.getString("keyTitle", "");

            if (titleBarVisibility) {
                setTitleBar(keyTitle);
            }
        }
        // The title layout is hidden when the flag is false, which is also the case when the
        // intent has no extras.
        if (!titleBarVisibility) {
            View titleLayout = findViewById(R.id.title_layout);
            if (null != titleLayout) {
                titleLayout.setVisibility(View.GONE);
            }
        }

        // Binding the content root lets a tap anywhere on the screen trigger a retry, not just
        // taps on the image or text.
        bindClickListener(findViewById(android.R.id.content));
        bindClickListener(statusImage);
        bindClickListener(statusText);

        // The initial state follows the network check at creation time.
        if (!WebUtil.isNetworkConnected()) {
            updateErrorView(1);
        } else {
            updateErrorView(2);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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

    /**
     * Code 1 shows the button wired to Wi-Fi settings along with the retry text; code 2 hides the
     * button and shows generic tips; any other code changes nothing.
     */
    public final void updateErrorView(int errorCode) {
        switch (errorCode) {
            // 网络不可用
            case 1:
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(v -> onWifiSettingsClick(v));
                statusText.setText(com.hihonor.iap.core.res.R.string.iap_err_network_failed_retry);
                break;
            // 其他错误
            case 2:
                retryButton.setVisibility(View.GONE);
                statusText.setText(com.hihonor.iap.core.res.R.string.error_tips);
                break;
            default:
                break;
        }
    }
}
