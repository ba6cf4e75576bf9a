package com.huawei.hwid20.scancode;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * Opens the gallery to pick a picture of a code; the pick comes back through onActivityResult,
 * which hands it to the scanner. Without the camera and storage permissions they are requested
 * instead.
 */
public class PhotoClickListener implements View.OnClickListener {
    private static final int REQUEST_PICK_PHOTO = 1001;

    private final ScanCodeActivity activity;

    public PhotoClickListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.checkSdAndCameraPermission(true)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } catch (RuntimeException e) {
            LogX.e("ScanCodeActivity", "start Gallery failed", true);
        }
    }
}
