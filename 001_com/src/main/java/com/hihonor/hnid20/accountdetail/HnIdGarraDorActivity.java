/*
 * Subclasses GarraDorActivity to prepare its launch parameters, color the system bars and control
 * how back leaves the screen. onCreate registers the activity with GarraDorLifecycleManager and
 * writes the parameter bundle into the intent, both before super.onCreate. It then applies the
 * status bar color. When launched with is_from_faceverify, back and the return view finish with
 * result code -7. onDestroy unregisters the activity, and the remaining lifecycle and input
 * overrides wrap their super calls in instrumentation hooks.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.GarraDorLifecycleManager;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.garrador.application.GarraDorActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HnIdGarraDorActivity extends GarraDorActivity {
    /**
     * Read from the intent in onCreate; while false, back is left to the parent class.
     */
    public boolean isFromFaceVerify = false;

    /**
     * Computes brightness as 0.299, 0.587 and 0.114 of red, green and blue over 255, and calls the
     * color dark when one minus that is at least 0.5. White gives 0 and is light, black gives 1
     * and is dark, and gray 128 gives about 0.498 and still counts as light.
     */
    public boolean isDarkColor(@ColorInt int color) {
        double darkness = 1
                - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))
                / 255;
        if (darkness < 0.5) {
            return false; // It's a light color
        } else {
            return true; // It's a dark color
        }
    }

    public final void putGarraDorParams(Bundle comprehensive_set) {
        // onCreate passes savedInstanceState here. On a first launch a new bundle is made; on
        // recreation the keys are added to the saved-state bundle itself.
        if (comprehensive_set == null) {
            comprehensive_set = new Bundle();
        }
        comprehensive_set.putBoolean("isRandomable", true);
        comprehensive_set.putString("actions", "01279");
        comprehensive_set.putString("selectActionsNum", "3");
        comprehensive_set.putString("singleActionDectTime", "8");
        comprehensive_set.putBoolean("isWaterable", false);
        comprehensive_set.putBoolean("openSound", true);
        final int srceenWidth = DialogHelper2.getScreenDimension(this, 1);
        final int srceenHeight = DialogHelper2.getScreenDimension(this, 2);
        // The preview and face rectangles are set only on large screens; elsewhere the bundle
        // carries just the fixed values above.
        final boolean isFoldScreenExpand = DeviceUtils3.isLargeScreen(srceenWidth, srceenHeight);
        if (isFoldScreenExpand) {
            getIntent().putExtra("isFoldableScreenExpand", true);
            LogX.i("HnIdGarraDorActivity", "getGarraDorActivity, FoldableScreenExpand", true);
            if (PadUtil.isColumnScreenExpand(this)) {
                getIntent().putExtra("isSplitScreen", true);
                int windowWidth = getWindow().getAttributes().width;
                // The window width can be a negative layout constant such as MATCH_PARENT (-1), so
                // the display width is used instead.
                if (windowWidth <= 0) {
                    windowWidth = this.getResources().getDisplayMetrics().widthPixels;
                }
                // Height is width times 640/480, giving a 3:4 portrait preview placed 44 dp from
                // the top. For example, width 1200 px gives height 1600, so the rectangle runs
                // from (0, m) to (1200, 1600 + m), where m is 44 dp in pixels.
                int previewHeight = windowWidth * 640 / 480;
                int marginTop = BaseUtil.dip2px(this, 44);

                int[] previewRect = {0, marginTop, windowWidth, previewHeight + marginTop};
                comprehensive_set.putIntArray("previewRect", previewRect);
            } else {
                // The preview is half of srceenHeight wide and centered across srceenHeight. With
                // srceenHeight 2000, previewWidth is 1000, previewHeight is 1333 and marginLeft is
                // 500.
                int previewWidth = srceenHeight / 2;
                int previewHeight = previewWidth * 640 / 480;
                int marginLeft = (srceenHeight - previewWidth) / 2;
                int dip44 = BaseUtil.dip2px(this, 44);
                int[] previewRect = {marginLeft, dip44, marginLeft + previewWidth, previewHeight + dip44};
                comprehensive_set.putIntArray("previewRect", previewRect);

                // In the same example, paddingLeft is 200 and rectLength is 2000 / 5 * 4 = 1600.
                // The face rectangle is therefore a 1600 px square starting 200 px in and a tenth
                // of srceenWidth below the 44 dp margin.
                int paddingLeft = srceenHeight / 10;
                int paddingTop = dip44 + srceenWidth / 10;
                int rectLength = srceenHeight / 5 * 4;
                int[] faceLimitRect = {paddingLeft, paddingTop,
                        paddingLeft + rectLength, paddingTop + rectLength};
                comprehensive_set.putIntArray("faceLimitRect", faceLimitRect);
            }
        }
        // The bundle reaches the parent class only through this intent extra.
        getIntent().putExtra("comprehensive_set", comprehensive_set);
    }

    public void applyStatusBarColor(int hnid_dark_blue) {
        try {
            Window window = this.getWindow();
            // setStatusBarColor and setNavigationBarColor take effect only with this flag set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int statusColor = ContextCompat.getColor(this,
                    hnid_dark_blue);
            int navColor = ContextCompat.getColor(this,
                    R.color.htjc_main_bg);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navColor);
            // A dark status color clears the system UI flags, since STATUS_BAR_VISIBLE is 0, which
            // keeps light icons; a light color requests dark icons. This step is skipped when
            // MagicUtil.isMagic() is true.
            if (!MagicUtil.isMagic()) {
                if (isDarkColor(statusColor)) {
                    window.getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(getResources().getDrawable(hnid_dark_blue));
            }
        } catch (Throwable e) {
            // Any failure is only logged by its class name, and the activity continues with its
            // default colors.
            LogX.i("HnIdGarraDorActivity", "setStatusBarColor error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // When launched from face verify, back finishes with result code -7 and an empty intent
        // instead of using the parent's back handling.
        if (isFromFaceVerify) {
            LogX.i("HnIdGarraDorActivity", "onBackPressed", true);
            Intent intent = new Intent();
            setResult(-7, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        GarraDorLifecycleManager.getInstance().register(this);
        // Must come before super.onCreate so the intent extras are already in place when the
        // parent's onCreate runs.
        putGarraDorParams(savedInstanceState);
        super.onCreate(savedInstanceState);
        applyStatusBarColor(R.color.live_detect_blue);
        Intent intent = getIntent();
        if (intent != null) {
            isFromFaceVerify = intent.getBooleanExtra("is_from_faceverify", false);
        }
        // If the layout contains the return view, it gets the same -7 result as back.
        if (isFromFaceVerify) {
            View viewById = findViewById(R.id.htjc_iv_return);
            if (viewById != null) {
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        LogX.i("HnIdGarraDorActivity", "viewById onClick", true);
                        Intent changeIntent = new Intent();
                        HnIdGarraDorActivity.this.setResult(-7, changeIntent);
                        HnIdGarraDorActivity.this.finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made at the start of onCreate, and runs after
        // super.onDestroy.
        GarraDorLifecycleManager.getInstance().unregister(this);
        LogX.i("HnIdGarraDorActivity", "onDestroy", true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        LogX.i("HnIdGarraDorActivity", "onKeyDown keyCode：" + keyCode, true);
        // The back key is consumed here and routed to onBackPressed, so the face-verify result
        // also applies to the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LogX.i("HnIdGarraDorActivity", "onPause", true);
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
        LogX.i("HnIdGarraDorActivity", "onStop", true);
    }

}
