// Stand-in for the scanner UI library under com.google.zxing.client.android (MNScanConfig, ScanSurfaceView, ...; a
// JitPack-only library that no registry serves; it is not ZXing's own artifact).
// A camera scanner is a device and is not rebuilt: this view opens no camera, so it finds no code and reports no
// flash light; the gallery path (ZXingUtils) still decodes.
package com.google.zxing.client.android.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.OnScanCallback;

public class ScanSurfaceView extends FrameLayout {
    private MNScanConfig scanConfig;
    private OnScanCallback onScanCallback;

    public ScanSurfaceView(Context context) {
        super(context);
    }

    public void init(Activity activity) {
    }

    public void setScanConfig(MNScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    public void setOnScanCallback(OnScanCallback onScanCallback) {
        this.onScanCallback = onScanCallback;
    }

    public CameraManager getCameraManager() {
        return null;
    }

    public void onResume() {
        if (onScanCallback != null) {
            onScanCallback.onCameraFlash(false);
        }
    }

    public void onPause() {
    }

    public void restartScan() {
        if (onScanCallback != null) {
            onScanCallback.onRestartScan();
        }
    }

    public void onDestroy() {
        onScanCallback = null;
    }
}
