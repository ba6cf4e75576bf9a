/*
 * Sends a launch on to the QR scanning screen, or to the start-up flow when no account is signed
 * in, and then closes itself. In multi-window mode, onCreate shows a tip and returns at once.
 * Otherwise onCreate and onNewIntent both run initData. When signed in, the incoming intent is
 * pointed at ZXingScanCodeActivity with its extras kept, and its transID extra is stored in
 * mTransID and sent with a scan-click analytics event.
 */
package com.huawei.hwid20.scancode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import hwid.base.app.startup.util.StartUpIntentProvider;
import hwid.core.common.ui.util.DialogHelper;
import hwid.core.common.ui.util.EmuiThemeHelper;

public class ScanCodeSkipActivity extends Base20Activity {
    /**
     * Stays empty until parseTransIdFromIntent runs. getStringExtra gives null when the intent has
     * no transID extra, and that null is what gets reported.
     */
    public String mTransID = "";

    public final void goToZXingScanCodeActivity() {
        LogX.i("ScanCodeSkipActivity", "goto ZXingScanCodeActivity", true);
        // The launching intent itself is reused, so every extra it carried reaches the scan
        // screen.
        Intent intent = parseTransIdFromIntent(getIntent());
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClass(this, ZXingScanCodeActivity.class);
        startActivitySafely(intent);
    }

    /**
     * A null intent yields a new empty Intent and leaves mTransID unchanged.
     */
    public final Intent parseTransIdFromIntent(Intent intent) {
        if (intent != null) {
            this.mTransID = intent.getStringExtra("transID");
            return intent;
        }
        return new Intent();
    }

    /**
     * The finally block finishes this activity whether the launch succeeds or throws
     * ActivityNotFoundException. A null intent skips both the launch and finish().
     */
    public final void startActivitySafely(Intent intent) {
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogX.e("ScanCodeSkipActivity", "ScanCode startActivity meet exception.", true);
            } finally {
                finish();
            }
        }
    }

    public final void initData() {
        if (AccountTools.isLoginAccount(this)) {
            scanCodeAndReport();
        } else {
            startStartUpActivity();
        }
    }

    public void scanCodeAndReport() {
        // This must run before mTransID is read below, because parsing the intent is what sets it.
        goToZXingScanCodeActivity();
        HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
        String str = this.mTransID;
        instance.onEventReport("HWID_CLICK_QRC_SCAN", str, AnaHelper.getScenceDes(false, "normal"), new String[]{ScanCodeSkipActivity.class.getSimpleName()});
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (DialogHelper.isInMultiWindowMode(this)) {
            DialogHelper.showTip(this, R.string.hwid_no_support_split_tip);
            finish();
            return;
        }
        requestWindowFeature(1);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        hideSystemUI();
        hideActionBarHomePic();
        initData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogX.i("ScanCodeSkipActivity", "ScanCodeSkipActivity singleTask onNewIntent", true);
        // No setIntent call is made, so getIntent() in the scan path still returns the intent that
        // first created this activity.
        initData();
    }

    public final void startStartUpActivity() {
        startActivitySafely(StartUpIntentProvider.getStartUpIntent());
    }
}
