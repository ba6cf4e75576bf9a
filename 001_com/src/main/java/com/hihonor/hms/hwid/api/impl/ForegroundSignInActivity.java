/*
 * Sign-in activity that reuses the web authorization flow but sets its own layout, and can hide
 * the progress bar.
 */
package com.hihonor.hms.hwid.api.impl;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.huawei.hwid.R;

import com.huawei.hwid.common.util.log.LogX;

public class ForegroundSignInActivity extends WebAuthorizationActivity {
    @Override
    public void setupContentView() {
        // 1 is Window.FEATURE_NO_TITLE, which Android requires before content is set, so it must
        // precede the layout call.
        requestWindowFeature(1);
        setEmuiFourContentView(R.layout.hwid_layout_foreground_signin_activity);
        // A ui_style of "0" makes the bar INVISIBLE (4), so it keeps its layout space.
        if ("0".equals(getIntent().getStringExtra("ui_style"))) {
            ((ProgressBar) findViewById(R.id.hwid_foreground_signin_processbar)).setVisibility(4);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i("ForegroundSignInActivity", "onCreate", true);
        super.onCreate(bundle);
    }
}
