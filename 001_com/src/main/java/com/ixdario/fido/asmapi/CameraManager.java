package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The card scanners' camera (dalravex.cardrec, dalravex.idcard): one camera previewing on the
 * screen's surface, one preview frame at a time handed to a decoder, autofocus and the torch.
 * The screens also named it CameraController; both are this one camera.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    /** Delay before an autofocus result re-arms the next autofocus. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager instance;

    private final Context context;
    private final Config config = new Config();
    private Camera camera;
    private int cameraId;
    private SurfaceHolder holder;
    private boolean previewing;
    private Handler frameHandler;
    private int frameMessage;
    private int orientation;

    /** Hands the next preview frame (NV21 bytes, width, height) to the decoder that asked. */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            Handler handler = frameHandler;
            if (handler == null || data == null) {
                return;
            }
            frameHandler = null;
            Point size = config.getPreviewResolution();
            handler.obtainMessage(frameMessage, size.x, size.y, data).sendToTarget();
        }
    };

    private CameraManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public Camera.PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    /** Opens the camera if it is closed and shows its preview on the surface. */
    public synchronized void setPreviewDisplay(SurfaceHolder surfaceHolder) throws IOException {
        holder = surfaceHolder;
        open(cameraId);
        camera.setPreviewDisplay(surfaceHolder);
    }

    /** Starts the preview of the camera, turned to the screen's rotation; frames go to callback. */
    public synchronized void startPreview(Activity activity, int id, Camera.PreviewCallback callback)
            throws IOException {
        if (camera != null && id != cameraId) {
            close();
        }
        cameraId = id;
        open(id);
        if (holder != null) {
            camera.setPreviewDisplay(holder);
        }
        orientation = displayOrientation(activity);
        camera.setDisplayOrientation(orientation);
        camera.setPreviewCallback(callback);
        camera.startPreview();
        previewing = true;
    }

    /** Starts the preview again on the last surface (the camera is reopened if it was closed). */
    public synchronized void startPreview() {
        if (previewing) {
            return;
        }
        try {
            open(cameraId);
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            LogUtil2.logError("startPreview failed " + e);
        }
    }

    /** Stops the preview and closes the camera, so that other apps can use it. */
    public synchronized void stopPreview() {
        frameHandler = null;
        close();
    }

    /** Every preview frame goes through the decoder's callback, not only the one asked for. */
    public synchronized void enablePreviewDecode() {
        if (camera != null) {
            camera.setPreviewCallback(previewCallback);
        }
    }

    /** The next preview frame goes to handler as message what (obj: NV21, arg1/arg2: size). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        frameHandler = handler;
        frameMessage = what;
        startPreview();
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** Focuses once; when done, handler gets message what (obj: success) after a short pause. */
    public synchronized void requestAutoFocus(Handler handler, int what) {
        if (camera == null || !previewing) {
            return;
        }
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    Message message = handler.obtainMessage(what, success);
                    handler.sendMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
                }
            });
        } catch (RuntimeException e) {
            // fixed-focus cameras refuse autofocus
            LogUtil2.logError("autoFocus failed " + e);
        }
    }

    public synchronized void requestAutoFocus() {
        if (camera == null || !previewing) {
            return;
        }
        try {
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            LogUtil2.logError("autoFocus failed " + e);
        }
    }

    public synchronized void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /** The preview's size in pixels (the screen's size while no camera is open). */
    public Point getCameraResolution() {
        return config.getPreviewResolution();
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void open(int id) throws IOException {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            throw new IOException("camera " + id + " cannot be opened", e);
        }
        if (camera == null) {
            throw new IOException("no camera " + id);
        }
        camera.setDisplayOrientation(orientation);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
        Camera.Size chosen = camera.getParameters().getPreviewSize();
        if (chosen != null) {
            config.previewResolution = new Point(chosen.width, chosen.height);
        }
    }

    private void close() {
        previewing = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The supported size closest to the screen's landscape shape, the largest of those. */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Point screen = screenSize();
        double screenRatio = (double) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) size.width / Math.max(1, size.height) - screenRatio);
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int displayOrientation(Activity activity) {
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private Point screenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    /** The camera's settings in use. */
    public final class Config {
        private Point previewResolution;

        public Point getPreviewResolution() {
            return previewResolution != null ? previewResolution : screenSize();
        }
    }
}
