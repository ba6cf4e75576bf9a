// Stand-in for the scanner UI library under com.google.zxing.client.android (MNScanConfig, ScanSurfaceView, ...; a
// JitPack-only library that no registry serves; it is not ZXing's own artifact).
package com.google.zxing.client.android.model;

public class MNScanConfig {
    public enum LaserStyle {
        Line
    }

    private boolean supportZoom;
    private boolean fullScreenScan;
    private LaserStyle laserStyle;
    private boolean supportMultiQRCode;
    private String scanColor;

    public boolean isSupportZoom() {
        return supportZoom;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public LaserStyle getLaserStyle() {
        return laserStyle;
    }

    public boolean isSupportMultiQRCode() {
        return supportMultiQRCode;
    }

    public String getScanColor() {
        return scanColor;
    }

    public static class Builder {
        private final MNScanConfig config = new MNScanConfig();

        public Builder setSupportZoom(boolean supportZoom) {
            config.supportZoom = supportZoom;
            return this;
        }

        public Builder setFullScreenScan(boolean fullScreenScan) {
            config.fullScreenScan = fullScreenScan;
            return this;
        }

        public Builder setLaserStyle(LaserStyle laserStyle) {
            config.laserStyle = laserStyle;
            return this;
        }

        public Builder setSupportMultiQRCode(boolean supportMultiQRCode) {
            config.supportMultiQRCode = supportMultiQRCode;
            return this;
        }

        public Builder setScanColor(String scanColor) {
            config.scanColor = scanColor;
            return this;
        }

        public MNScanConfig builder() {
            return config;
        }
    }
}
