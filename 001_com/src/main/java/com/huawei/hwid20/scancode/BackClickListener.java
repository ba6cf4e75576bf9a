package com.huawei.hwid20.scancode;

import android.view.View;

/**
 * The scan screen's back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    private final ScanCodeActivity activity;

    public BackClickListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
