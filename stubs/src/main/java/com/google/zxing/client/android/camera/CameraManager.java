// Stand-in for the scanner UI library under com.google.zxing.client.android (MNScanConfig, ScanSurfaceView, ...; a
// JitPack-only library that no registry serves; it is not ZXing's own artifact).
// No camera is driven: the torch calls do nothing.
package com.google.zxing.client.android.camera;

public class CameraManager {
    public void openLight() {
    }

    public void offLight() {
    }
}
