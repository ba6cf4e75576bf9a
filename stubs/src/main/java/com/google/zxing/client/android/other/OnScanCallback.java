// Stand-in for the scanner UI library under com.google.zxing.client.android (MNScanConfig, ScanSurfaceView, ...; a
// JitPack-only library that no registry serves; it is not ZXing's own artifact).
package com.google.zxing.client.android.other;

import android.graphics.Bitmap;

public interface OnScanCallback {
    void onCameraFlash(boolean isHaveFlash);

    void onFail(String errorMsg);

    void onScanSuccess(String result, Bitmap barcode);

    void onStopScan();

    void onRestartScan();
}
