package com.huawei.hwid20.scancode;

import android.view.View;
import android.widget.ImageView;

import com.hihonor.hnid.R;
import com.huawei.hms.hmsscankit.RemoteView;

/**
 * Toggles the torch of the scanner and the icon that shows its state. Without a scanner (no
 * permission yet) only the icon changes.
 */
public class FlashLightClickListener implements View.OnClickListener {
    private final ScanCodeActivity activity;

    public FlashLightClickListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean on = ScanCodeActivity.setFlashLightOn(activity, !ScanCodeActivity.getFlashLightOn(activity));
        ImageView image = ScanCodeActivity.getFlashLightImage(activity);
        if (image != null) {
            image.setBackgroundResource(on ? R.drawable.cloudsetting_account_scancode_flashlight_on
                    : R.drawable.cloudsetting_account_scancode_flashlight_off);
        }
        RemoteView remoteView = ScanCodeActivity.getRemoteView(activity);
        if (remoteView != null) {
            remoteView.setLightOn(on);
        }
    }
}
