/*
 * Works out the camera preview size and the screen size for a camera screen, then writes preview,
 * flash and zoom settings back to a Camera. initFromCameraParameters reads the camera's current
 * parameters, measures the screen with getScreenSize and picks a preview size with
 * findCameraResolution, storing each result in the public fields. setDesiredCameraParameters runs
 * that step itself, then applies the chosen size and the flash and zoom settings in one
 * setParameters call. Size and zoom choices parse the camera's comma-separated parameter strings
 * and skip malformed entries. Fixed per-model overrides replace the computed sizes on a few
 * devices.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.regex.Pattern;

/*** 相机参数配置*/
public final class CameraConfigManager {
    /**
     * Every parser here uses this pattern to split the camera's comma-separated value lists.
     */
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");
    /**
     * Filled by initFromCameraParameters; this field and the two Point fields below stay null
     * until that method has run once.
     */
    public Camera.Parameters parameters;
    public Point screenResolution; // 屏幕显示尺寸
    public Point cameraResolution; // 照相机取景尺寸
    public final Context context;
    /**
     * Copied from the camera parameters by initFromCameraParameters. Within this class
     * previewFormat and previewFormatString are only written to the debug log, and pictureFormat
     * is only stored.
     */
    public int previewFormat;
    public String previewFormatString;
    public int pictureFormat;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    //1 初始化相关参数值
    public void initFromCameraParameters(Camera camera) {
        parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        pictureFormat = parameters.getPictureFormat();
        previewFormatString = parameters.get("preview-format");
        DebugUtil2.debug("Default preview format: " + previewFormat + '/' + previewFormatString);
        // The screen size must be known first, because findCameraResolution matches preview sizes
        // against its aspect ratio and its height.
        screenResolution = getScreenSize();
        DebugUtil2.debug("Screen resolution: " + screenResolution);
        cameraResolution = findCameraResolution(parameters, screenResolution);
        DebugUtil2.debug("Screen resolution:" + screenResolution);
    }

    // 2 找到最适合的 camera 参数值
    public static Point findCameraResolution(Camera.Parameters parameters, Point screenResolution) {
        Point cameraResolution = null;
        // Reads the supported sizes list, trying the plural key first and the singular key only
        // when the plural one is absent. If both are missing, only the multiple-of-8 fallback
        // below applies.
        String previewSizeValueString = parameters.get("preview-size-values");
        if (previewSizeValueString == null) {
            previewSizeValueString = parameters.get("preview-size-value");
        }
        DebugUtil2.debug("preview-size-values parameter: " + previewSizeValueString);
        if (previewSizeValueString != null) {
            cameraResolution = findBestPreviewSize(previewSizeValueString, screenResolution);
            // findBestPreviewSize allows only a 0.1 aspect-ratio difference;
            // findFallbackPreviewSize widens the search only when that finds nothing.
            if (cameraResolution == null) {
                //如果说没有合适的 就去设置一个合适的
                cameraResolution = findFallbackPreviewSize(previewSizeValueString, screenResolution);
            }
            DebugUtil2.debug("BestPreviewSizeValue: " + cameraResolution);
        }
        if (cameraResolution == null) {
            // Reached when no size list exists or no entry qualified. The shifts round each screen
            // side down to a multiple of 8, so 2340 by 1080 becomes 2336 by 1080 (2340 >> 3 = 292,
            // and 292 << 3 = 2336).
            DebugUtil2.error("ydbs: getCameraResolution:cameraResolution == null");
            // Ensure that the camera resolution is a multiple of 8, as the screen may not be.
            cameraResolution = new Point((screenResolution.x >> 3) << 3, (screenResolution.y >> 3) << 3);
        }

        // The model checks run after the computed choice and replace it outright on the listed
        // devices, whatever the size list held. The same model lists appear in getScreenSize.
        String realModel = Build.MODEL;
        DebugUtil2.debug("ydbs: " + realModel);
        if ("PAFM00".equals(realModel) || "PAFT00".equals(realModel) || "PAHM00".equals(realModel)
                || "CPH1871".equals(realModel) || "CPH1875".equals(realModel)) {
            cameraResolution = new Point(2340, 1080);
            DebugUtil2.debug("ydbs: getCameraResolution：equals-PAFM00");
        }

        if ("QTZ-AL00".equals(realModel) || "BAL-AL00".equals(realModel) || "BAL-L49".equals(realModel)) {
            cameraResolution = new Point(1920, 1080);
            DebugUtil2.debug("cameraResolution：x=" + cameraResolution.x + " y=" + cameraResolution.y);
        }
        // For this model the override applies only when the screen is exactly 1792 by 1920, which
        // is what getScreenSize returns for it once both raw sides exceed 1000. Here x is smaller
        // than y.
        if ("PEUM00".equals(realModel) && (screenResolution.x == 1792 && screenResolution.y == 1920)) {
            cameraResolution = new Point(1792, 1920);
        }
        return cameraResolution;
    }

    //3 重新设置相机参数
    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        DebugUtil2.debug("Setting preview size cameraResolution：" + cameraResolution);
        DebugUtil2.debug("Setting preview size screenResolution: " + screenResolution);
        // This call must come before setPreviewSize, because it computes cameraResolution, which
        // is null before the first call. It also replaces the parameters field, but the local
        // object fetched above is the one that is changed and applied.
        initFromCameraParameters(camera);
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        setFlashMode(parameters);// 设置闪光灯
        setZoom(parameters);// 设置放大
        // Edits to a Parameters object have no effect on the camera until this single
        // setParameters call.
        camera.setParameters(parameters);
    }

    //3.1 // 设置闪光灯
    public final void setFlashMode(Camera.Parameters parameters) {
        // The flash-value choice depends only on the model name and DoCameraState.sdkVersion, and
        // flash-mode is then always set to off.
        if (Build.MODEL.contains("Behold II") && DoCameraState.sdkVersion == 3) {
            parameters.set("flash-value", 1);
        } else {
            parameters.set("flash-value", 2);
        }
        parameters.set("flash-mode", "off");
    }

    //3.2 设置相机
    public final void setZoom(Camera.Parameters parameters) {
        String takingPictureZoomMaxString = null;
        String motZoomStepString = null;
        // Zoom is tracked in tenths, so 27 requests 2.7x. The later steps cap the value, snap it
        // to a listed level or round it to a step.
        int tenDesiredZoom = 27;
        String maxZoomString = parameters.get("zoom-supported");
        // Only a present value other than true (ignoring case) stops here. A missing
        // zoom-supported key lets the method go on.
        if (maxZoomString != null && !Boolean.parseBoolean(maxZoomString)) {
            return;
        }

        // maxZoomString is reused for max-zoom, so the check on it near the end tests whether this
        // key existed. Example: max-zoom 2.0 gives tenMaxZoom 20, which caps the request at 20.
        maxZoomString = parameters.get("max-zoom");
        if (maxZoomString != null) {
            try {
                double maxZoom = Double.parseDouble(maxZoomString);
                int tenMaxZoom = (int) (10.0D * maxZoom);
                if (27 > tenMaxZoom) {
                    tenDesiredZoom = tenMaxZoom;
                }
            } catch (NumberFormatException nfe) {
                DebugUtil2.warn("Bad max-zoom: " + maxZoomString);
            }
        }

        // This value is compared directly with the tenths value, so a taking-picture-zoom-max of
        // 15 lowers 27 to 15.
        takingPictureZoomMaxString = parameters.get("taking-picture-zoom-max");
        if (takingPictureZoomMaxString != null) {
            try {
                int tmpDesiredZoom = Integer.parseInt(takingPictureZoomMaxString);
                if (tenDesiredZoom > tmpDesiredZoom) {
                    tenDesiredZoom = tmpDesiredZoom;
                }
            } catch (NumberFormatException nfe) {
                DebugUtil2.warn("Bad taking-picture-zoom-max: " + takingPictureZoomMaxString);
            }
        }

        String motZoomValuesString = parameters.get("mot-zoom-values");
        if (motZoomValuesString != null) {
            tenDesiredZoom = findClosestZoom(motZoomValuesString, tenDesiredZoom);
        }

        // Rounds down to a multiple of the step in tenths. A step of 0.5 gives 5, so 27 becomes 27
        // - 27 % 5 = 25. Steps that give 1 or less, and unparseable steps, are ignored, which also
        // avoids a modulo by zero.
        motZoomStepString = parameters.get("mot-zoom-step");
        if (motZoomStepString != null) {
            try {
                double zoomStep = Double.parseDouble(motZoomStepString.trim());
                int tenZoomStep = (int) (10.0D * zoomStep);
                if (tenZoomStep > 1) {
                    tenDesiredZoom -= tenDesiredZoom % tenZoomStep;
                }
            } catch (NumberFormatException nfe) {
            }
        }

        // The generic zoom key gets a decimal string, so 25 becomes 2.5. It is written only when
        // max-zoom or a zoom list was present, while taking-picture-zoom takes the tenths value as
        // it is.
        if (maxZoomString != null || motZoomValuesString != null) {
            parameters.set("zoom", String.valueOf(tenDesiredZoom / 10.0));
        }

        if (takingPictureZoomMaxString != null) {
            parameters.set("taking-picture-zoom", tenDesiredZoom);
        }

    }

    //找到最接近的缩放值
    public static int findClosestZoom(CharSequence zoomValuesString, int tenDesiredZoom) {
        // Starts from 0, so a listed value wins only if it is nearer the target than the current
        // best, and ties keep the earlier entry. Example: list 1.0, 1.5, 2.0, 3.0 and target 27
        // give tenths 10, 15, 20 and 30 at distances 17, 12, 7 and 3, so 30 wins.
        int closestTenZoom = 0;
        String[] arr$ = COMMA_PATTERN.split(zoomValuesString);
        int len$ = arr$.length;

        for (int i$ = 0; i$ < len$; ++i$) {
            String zoomValueString = arr$[i$];
            zoomValueString = zoomValueString.trim();

            double zoomValue;
            try {
                zoomValue = Double.parseDouble(zoomValueString);
            } catch (NumberFormatException nfe) {
                // Any unparseable entry ends the search and returns the target unchanged. This
                // includes the single empty entry that an empty string splits into.
                return tenDesiredZoom;
            }

            int tenZoomValue = (int) (10.0D * zoomValue);
            if (Math.abs(tenDesiredZoom - tenZoomValue) < Math.abs(tenDesiredZoom - closestTenZoom)) {
                closestTenZoom = tenZoomValue;
            }
        }

        return closestTenZoom;
    }

    // 宽高比与屏幕相差不超过0.1时，选高度最接近屏幕的尺寸
    public static Point findBestPreviewSize(CharSequence previewSizeValueString, Point screenResolution) {
        // Expects a screen Point whose x is the longer side, as getScreenSize returns before its
        // model overrides. Example with a 1920 by 1080 screen (ratio 1.778): 1440x1080 (1.333) is
        // skipped, while 1280x720 and 1920x1080 both qualify and 1920x1080 wins with a height gap
        // of 0.
        double screenAspectRatio = (double) screenResolution.x / screenResolution.y;
        double minDiff = Double.MAX_VALUE;
        int bestWidth = 0;
        int bestHeight = 0;
        for (String previewSizeString : COMMA_PATTERN.split(previewSizeValueString)) {
            previewSizeString = previewSizeString.trim();
            // Each entry holds a width and a height around the separator character 120. An entry
            // without that character, or with non-numeric parts, is logged and skipped.
            int dimPosition = previewSizeString.indexOf(120);
            if (dimPosition < 0) {
                DebugUtil2.warn("Bad preview-size: " + previewSizeString);
                continue;
            }
            int realWidth;
            int realHeight;
            try {
                realWidth = Integer.parseInt(previewSizeString.substring(0, dimPosition));
                realHeight = Integer.parseInt(previewSizeString.substring(dimPosition + 1));
            } catch (NumberFormatException nfe) {
                DebugUtil2.warn("Bad preview-size: " + previewSizeString);
                continue;
            }

            if (!(Math.abs((double) realWidth / realHeight - screenAspectRatio) > 0.1)) {
                int diff = realHeight - screenResolution.y;
                // The strict comparison keeps the first of several equally close heights.
                if (Math.abs(diff) < minDiff) {
                    minDiff = Math.abs(diff);
                    bestWidth = realWidth;
                    bestHeight = realHeight;
                }
            }
        }

        // Returns null when no entry qualified, which sends findCameraResolution to the fallback
        // search.
        if (bestWidth > 0 && bestHeight > 0) {
            return new Point(bestWidth, bestHeight);
        }
        return null;
    }

    // 先放宽宽高比到0.3，仍无结果时只按高度最接近屏幕来选
    public static Point findFallbackPreviewSize(CharSequence previewSizeValueString, Point screenResolution) {
        // Parses entries the same way as findBestPreviewSize but allows a 0.3 ratio difference.
        // Example: for a 1920 by 1080 screen, 1600x1000 (ratio 1.6, off by 0.178) fails the 0.1
        // rule but passes here.
        double screenAspectRatio = (double) screenResolution.x / screenResolution.y;
        int bestWidth = 0;
        int bestHeight = 0;
        double minDiff = Double.MAX_VALUE;
        for (String previewSizeString : COMMA_PATTERN.split(previewSizeValueString)) {
            previewSizeString = previewSizeString.trim();
            int dimPosition = previewSizeString.indexOf(120);
            if (dimPosition < 0) {
                DebugUtil2.warn("Bad preview-size: " + previewSizeString);
                continue;
            }
            int realWidth;
            int realHeight;
            try {
                realWidth = Integer.parseInt(previewSizeString.substring(0, dimPosition));
                realHeight = Integer.parseInt(previewSizeString.substring(dimPosition + 1));
            } catch (NumberFormatException nfe) {
                DebugUtil2.warn("Bad preview-size: " + previewSizeString);
                continue;
            }

            if (!(Math.abs((double) realWidth / realHeight - screenAspectRatio) > 0.3)) {
                int diff = realHeight - screenResolution.y;
                if (Math.abs(diff) < minDiff) {
                    minDiff = Math.abs(diff);
                    bestHeight = realHeight;
                    bestWidth = realWidth;
                }
            }
        }

        // Entered only when the 0.3 pass found nothing. Aspect ratio is then ignored and the entry
        // whose height is nearest the screen height wins. Null is still returned when no entry
        // parses or when the winner has a zero side.
        if (bestWidth == 0 && bestHeight == 0) {
            double minHeightDiff = Double.MAX_VALUE;
            for (String previewSizeString : COMMA_PATTERN.split(previewSizeValueString)) {
                previewSizeString = previewSizeString.trim();
                int dimPosition = previewSizeString.indexOf(120);
                if (dimPosition < 0) {
                    DebugUtil2.warn("Bad preview-size: " + previewSizeString);
                    continue;
                }
                int realWidth;
                int realHeight;
                try {
                    realWidth = Integer.parseInt(previewSizeString.substring(0, dimPosition));
                    realHeight = Integer.parseInt(previewSizeString.substring(dimPosition + 1));
                } catch (NumberFormatException nfe) {
                    DebugUtil2.warn("Bad preview-size: " + previewSizeString);
                    continue;
                }

                int diff = realHeight - screenResolution.y;
                if (Math.abs(diff) < minHeightDiff) {
                    minHeightDiff = Math.abs(diff);
                    bestHeight = realHeight;
                    bestWidth = realWidth;
                }
            }
        }

        if (bestWidth > 0 && bestHeight > 0) {
            return new Point(bestWidth, bestHeight);
        }
        return null;
    }

    /**
     * Starts from DisplayMetrics and then prefers the real size read by reflection. If reflection
     * fails, the metrics values stay. When both dalravex.idcard.b checks are true, the real x and y
     * are taken swapped.
     */
    public final Point getScreenSize() {
        Display display = ((WindowManager) this.context
                .getSystemService("window")).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize",
                    new Class[]{Point.class})
                    .invoke(display, new Object[]{realSize});
            if (dalravex.idcard.b.h().y()) {
                if (dalravex.idcard.b.h().E()) {
                    heightPixels = realSize.x;
                    widthPixels = realSize.y;
                } else {
                    heightPixels = realSize.y;
                    widthPixels = realSize.x;
                }
            } else {
                heightPixels = realSize.y;
                widthPixels = realSize.x;
            }
        } catch (Exception ex) {
        }
        Point screenResolution;
        // Normalizes to landscape by putting the larger side in x, so a display 1080 wide and 2340
        // high becomes (2340, 1080).
        if (widthPixels > heightPixels) {
            screenResolution = new Point(widthPixels, heightPixels);
        } else {
            screenResolution = new Point(heightPixels, widthPixels);
        }
//ydbd屏幕像素规避,device
        String fakeModel = Build.MODEL;
        // On these models the fixed sizes replace the measured one, matching the overrides in
        // findCameraResolution.
        if ("PAFM00".equals(fakeModel) || "PAFT00".equals(fakeModel) || "PAHM00".equals(fakeModel) || "CPH1871".equals(fakeModel) || "CPH1875".equals(fakeModel)) {
            screenResolution = new Point(2340, 1080);
            DebugUtil2.debug("ydbs: getRealScreenSize：equals-PAFM00");
        }
        if ("QTZ-AL00".equals(fakeModel) || "BAL-AL00".equals(fakeModel) || "BAL-L49".equals(fakeModel)) {
            screenResolution = new Point(1920, 1080);
            DebugUtil2.debug("screenResolution：x=" + screenResolution.x + " y=" + screenResolution.y);
        }
        DebugUtil2.error("heightPixels " + heightPixels + " widthPixels" + widthPixels);
        // This override tests the raw width and height rather than screenResolution. Its (1792,
        // 1920) result is the only outcome of this method whose x is smaller than y.
        if ("PEUM00".equals(fakeModel) && (heightPixels > 1000 && widthPixels > 1000)) {
            screenResolution = new Point(1792, 1920);
        }
        return screenResolution;
    }


    /**
     * Both getters return what the last initFromCameraParameters call stored, or null before any
     * call.
     */
    public Point getScreenResolution() {
        return this.screenResolution;
    }

    public Point getCameraResolution() {
        return this.cameraResolution;
    }
}
