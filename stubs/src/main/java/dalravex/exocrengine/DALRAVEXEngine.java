// Stand-in for the card / ID OCR engine (dalravex.exocrengine, a native library that no registry serves).
// The recognizer is not rebuilt: no card quad is ever detected and no card is recognized, so every scan ends without
// a result. Only the plain pixel conversion that the camera path needs is done here.
package dalravex.exocrengine;

import android.graphics.Bitmap;

public final class DALRAVEXEngine {
    public static final int TYPE_IDCARD = 1;
    public static final int TYPE_DRCARD = 2;
    public static final int TYPE_VECARD = 3;
    public static final int TYPE_VECARD_2RDPAGE = 4;
    public static final int TYPE_PASSPORT = 5;
    public static final int TYPE_HKIDCARD = 6;
    public static final int TYPE_IDCARDAOMEN = 7;
    public static final int TYPE_IDCARDFOREGIN = 8;
    public static final int TYPE_IDCARD_TMP = 9;
    public static final int TYPE_GANGAOTAI = 10;
    public static final int TYPE_GATTXZ = 11;
    public static final int TYPE_GAJMLWNDTXZ00 = 12;
    public static final int TYPE_GAJMLWNDTXZ13 = 13;
    public static final int TYPE_TWJMLWNDTXZ15 = 14;
    public static final int TYPE_BEIJINGTONG = 15;
    public static final int TYPE_QYYYZZ3IN1 = 16;

    private DALRAVEXEngine() {
    }

    public static void nativeSetExtractImageMode2(int mode, int retryCount) {
    }

    /** Converts an NV21 frame into packed RGB888 (3 bytes a pixel) in rgb. */
    public static void nativeNV21toRGB888(byte[] nv21, int width, int height, byte[] rgb) {
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int lum = (nv21[y * width + x] & 0xff) - 16;
                if (lum < 0) {
                    lum = 0;
                }
                int uvIndex = uvRow + (x & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * lum;
                int r = clamp((y1192 + 1634 * v) >> 10);
                int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
                int b = clamp((y1192 + 2066 * u) >> 10);
                int out = (y * width + x) * 3;
                rgb[out] = (byte) r;
                rgb[out + 1] = (byte) g;
                rgb[out + 2] = (byte) b;
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }

    /** Leaves the eight corner coordinates at zero: no card found. */
    public static void nativeDetectCardQuad(byte[] rgb, int width, int height, double[] corners, int flag) {
    }

    /** Leaves the eight corner coordinates at zero: no card found. */
    public static void nativeDetectCardQuadStill(Bitmap bitmap, double[] corners, int flag) {
    }

    public static float nativeGetFocusScore(byte[] data, int width, int height, int left, int top, int right,
                                            int bottom) {
        return 0F;
    }

    public static int nativeISImageReflective(byte[] data, int width, int height, int left, int top, int right,
                                              int bottom, int maxBright) {
        return 0;
    }

    public static Bitmap nativeRecoCardQuad(byte[] rgb, int width, int height, double[] corners, byte[] result,
                                            int resultLength, int flag, int cardType) {
        return null;
    }

    public static Bitmap nativeRecoCardQuadStill(Bitmap bitmap, double[] corners, byte[] result, int resultLength,
                                                 int flag, int cardType, int[] status) {
        return null;
    }

    public static Bitmap nativeRecoIDCardV3StillImage(Bitmap bitmap, int rotate, int flag, byte[] result,
                                                      int resultLength, int[] status) {
        return null;
    }

    public static Bitmap nativeRecoDRCardV3StillImage(Bitmap bitmap, int rotate, int flag, byte[] result,
                                                      int resultLength, int[] status) {
        return null;
    }

    public static Bitmap nativeRecoVECardV3StillImage(Bitmap bitmap, int rotate, int flag, byte[] result,
                                                      int resultLength, int[] status) {
        return null;
    }
}
