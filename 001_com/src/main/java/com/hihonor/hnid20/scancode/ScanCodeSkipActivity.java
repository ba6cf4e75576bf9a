/*
 * Routes a QR-scan launch without showing any UI of its own. On create, or when an existing
 * instance receives a new intent, it checks whether an account is signed in. Signed-in users are
 * forwarded to ZXingScanCodeActivity with a copy of the launching intent; everyone else gets the
 * start-up activity's intent. Once a non-null intent is launched, this activity finishes with no
 * transition animation. In multi-window mode it only shows a toast and finishes. The transaction
 * id is read into transId while the scanner intent is built, and the scan click report then uses
 * it, so that order matters.
 */
package com.hihonor.hnid20.scancode;

import android.content.ActivityNotFoundException;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ixdario.fido.asmapi.AccountUiUtil;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ScanCodeSkipActivity extends Base20Activity {
    /**
     * Empty until extractTransId runs, then holds the "transID" extra of the launching intent,
     * which is null if the caller did not set it; it is sent with the scan click event.
     */
    public String transId = "";

    @Override // android.app.Activity
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Finishes this activity in the finally block, so it closes whether the launch succeeds or
     * throws ActivityNotFoundException; a null intent skips everything and leaves this activity
     * open.
     */
    public final void startIntentSafely(Intent intent) {
        if (intent != null) {
            try {
                startActivity(intent);
                // Zero enter and exit animations make the handoff look like a direct jump to the
                // target screen.
                overridePendingTransition(0, 0);
            } catch (ActivityNotFoundException unused) {
                LogX.e("ScanCodeSkipActivity", "ScanCode startActivity meet exception.", true);
            } finally {
                finish();
            }
        }
    }

    /**
     * Login state alone picks the target: a signed-in account goes straight to the scanner,
     * otherwise the start-up flow is shown.
     */
    public final void initData() {
        if (AccountTools.isLoginAccount(this)) {
            startScanActivity();
        } else {
            startStartUpActivity();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // Split-screen is refused before any window setup; the end instrumentation call runs
        // before the early return so begin and end stay paired.
        if (ColumnLayoutUtil.isInMultiWindow(this)) {
            DialogHelper2.showToastByResource(this, R.string.hnid_no_support_split_tip);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // It has to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        hideSystemUI();
        hideActionBarHomePic();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogX.i("ScanCodeSkipActivity", "ScanCodeSkipActivity singleTask onNewIntent", true);
        // onNewIntent runs when an existing instance is reused, so routing is repeated here
        // instead of in onCreate.
        initData();
    }

    @Override // android.app.Activity
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override // android.app.Activity
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override // android.app.Activity
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Returns the same intent after copying its transID extra; a null intent leaves transId
     * unchanged and yields a fresh empty Intent.
     */
    public final Intent extractTransId(Intent intent) {
        if (intent != null) {
            this.transId = intent.getStringExtra("transID");
            return intent;
        }
        return new Intent();
    }

    public void startScanActivity() {
        startZXingScan();
        // Reported after startZXingScan so that transId already holds the id from the launching
        // intent.
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_QRC_SCAN", this.transId, AnaHelper.getScenceDes(false, "normal"), new String[]{ScanCodeSkipActivity.class.getSimpleName()});
    }

    public final void startZXingScan() {
        LogX.i("ScanCodeSkipActivity", "goto ZXingScanCodeActivity", true);
        // Copying getIntent() passes all of the caller's extras to the scanner; setting the
        // package and class then makes the copy target ZXingScanCodeActivity explicitly.
        Intent extractTransId = extractTransId(new Intent(getIntent()));
        extractTransId.setPackage(HnAccountConstants.HNID_APPID);
        extractTransId.setClass(this, ZXingScanCodeActivity.class);
        startIntentSafely(extractTransId);
    }

    public final void startStartUpActivity() {
        startIntentSafely(HnIDInnerServiceUtils.getStartUpActivityIntent());
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    /**
     * Overriding finish applies the zero animation to every exit path, including those in
     * startIntentSafely and onCreate.
     */
    @Override // android.app.Activity
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }
}
