/*
 * Manages one legacy android.hardware.Camera held in the static camera field, which every method
 * reads or writes. openCamera picks a camera ID by facing preference, opens it, sets its display
 * orientation and applies a 640x480 preview size. startPreview then attaches a surface and frame
 * callback, and closeCamera detaches the callback, stops the preview and releases the camera.
 * setPreviewSize needs an already opened camera, and startPreview does nothing without one.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraUtils {
    private static final String TAG = "CameraUtils";
    /**
     * Set by openCamera and cleared by closeCamera; null means no camera is open. It is static and
     * unsynchronized, so all callers share the same instance.
     */
    public static Camera camera = null;

    /**
     * Returns the index of the first back-facing camera in enumeration order, or -1 when none
     * exists or the device reports zero cameras.
     */
    public static int findBackCameraId() {
        int mNumberOfCameras = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        mNumberOfCameras = Camera.getNumberOfCameras();// 获得摄像头个数

        for (int i = 0; i < mNumberOfCameras; ++i) {
            Camera.getCameraInfo(i, cameraInfo);// 获得每个摄像头信息
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Log.i(TAG, "cameraIndex = " + i);
                return i;
            }
        }
        return -1;
    }


    /**
     * Same search as findBackCameraId but for front-facing cameras; -1 means none was found.
     */
    public static int findFrontCameraId() {
        int mNumberOfCameras = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        mNumberOfCameras = Camera.getNumberOfCameras();// 获得摄像头个数

        for (int i = 0; i < mNumberOfCameras; ++i) {
            Camera.getCameraInfo(i, cameraInfo);// 获得每个摄像头信息
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Log.i(TAG, "cameraIndex = " + i);
                return i;
            }
        }
        return -1;
    }

    /**
     * context must be an Activity, since it is cast to reach the window manager. Adds the sensor
     * orientation to the screen rotation in degrees and returns the complement modulo 360: sensor
     * 90 at rotation 90 gives offset 180 and result 180, and sensor 270 at rotation 0 gives 270
     * and result 90. Unlike getDisplayOrientation, the camera's facing is not considered.
     */
    public static int getCameraOrientationOffset(Context context, int cameraID) {
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            // An unrecognised rotation value leaves degree at 0.
            default:
                break;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraID, cameraInfo);
        Log.i(TAG, "cameraInfo = " + cameraInfo.orientation + "degree = " + degree);
        int offset = (cameraInfo.orientation + degree) % 360;
        int result = (360 - offset) % 360;  // compensate the display direction
        return result;
    }

    /**
     * Also requires an Activity context. Front cameras are mirrored, so the sum is inverted:
     * sensor 270 at rotation 0 gives 270, then 90. Back cameras subtract the rotation and add 360
     * to keep the value non-negative: sensor 90 at rotation 270 gives (90 - 270 + 360) % 360 =
     * 180.
     */
    public static int getDisplayOrientation(Context context, int cameraID) {
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                break;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraID, cameraInfo);
        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degree) % 360;
            result = (360 - result) % 360;  // compensate the display direction
        } else {
            result = (cameraInfo.orientation - degree + 360) % 360;
        }
        return result;
    }

    /**
     * Tries the preferred facing first and falls back to the other one. Returns the opened
     * camera's ID, -1 when no camera exists, or -2 when opening or configuring throws.
     */
    public static int openCamera(Context context, boolean isBackFirst) {
        int cameraId;
        if (isBackFirst) {
            cameraId = CameraUtils.findBackCameraId();
            if (cameraId == -1) {
                cameraId = CameraUtils.findFrontCameraId();
            }
        } else {
            cameraId = CameraUtils.findFrontCameraId();
            if (cameraId == -1) {
                cameraId = CameraUtils.findBackCameraId();
            }
        }

        if (cameraId == -1) {
            return cameraId;
        }

        try {
            // If a later step throws after this succeeds, the field still holds the opened camera,
            // so closeCamera can still release it.
            CameraUtils.camera = Camera.open(cameraId);
            int result = CameraUtils.getDisplayOrientation(context, cameraId);
            CameraUtils.camera.setDisplayOrientation(result);

            CameraUtils.setPreviewSize(640, 480);
        } catch (Exception ex) {
            cameraId = -2;
            ex.printStackTrace();
        }
        Log.i(TAG, "cameraId = " + cameraId);
        return cameraId;
    }

    /**
     * Clears the frame callback before stopping so no frames reach it during teardown, then
     * releases and nulls the field; a second call is a no-op.
     */
    public static void closeCamera() {
        if (CameraUtils.camera != null) {
            CameraUtils.camera.setPreviewCallback(null);
            CameraUtils.camera.stopPreview();
            CameraUtils.camera.release();
            CameraUtils.camera = null;
        }
    }

    /**
     * Requires camera to be non-null. Continuous-video focus is set only when it is listed as
     * supported, because setParameters rejects unsupported values with a RuntimeException.
     */
    public static void setPreviewSize(int width, int height) {
        Camera.Parameters parameters = CameraUtils.camera.getParameters();
        parameters.setPreviewSize(width, height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains("continuous-video")) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        CameraUtils.camera.setParameters(parameters);
    }

    /**
     * Skips silently when no camera is open. An IOException from attaching the surface is only
     * logged and preview is not started, so the caller gets no signal of the failure.
     */
    public static void startPreview(Camera.PreviewCallback previewCallback, SurfaceHolder surfaceHolder) {
        if (CameraUtils.camera != null) {
            try {
                CameraUtils.camera.setPreviewDisplay(surfaceHolder);
                CameraUtils.camera.setPreviewCallback(previewCallback);
                CameraUtils.camera.startPreview();
            } catch (IOException ex) {
                ex.printStackTrace();
                Log.i(TAG, "start preview error" + ex.getMessage());
            }
        }
    }
}
