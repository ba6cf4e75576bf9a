package dalravex.idcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ixdario.fido.asmapi.AppUtils;
import com.ixdario.fido.asmapi.CameraManager;
import com.ixdario.fido.asmapi.LogUtil2;

import dalravex.exocrengine.EXIDCardResult;

import java.io.ByteArrayOutputStream;

/**
 * The ID card scanner's capture loop on the UI thread: asks the camera for one preview frame at a
 * time, has it recognized on a decoding thread through ScanConfig's engine, hands a recognized card
 * to CaptureActivity.handleResult and asks for the next frame otherwise; keeps the camera
 * focusing meanwhile.
 */
public final class CaptureActivityHandler extends Handler {
    /** The camera's answer to an autofocus request (this handler's own message). */
    private static final int MSG_AUTO_FOCUS = 0x7f0f0001;

    /** A preview frame for the decoding thread (its own message). */
    private static final int MSG_DECODE = 0x7f0f0002;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("IdCardDecode");
    private final Handler decodeHandler;
    /** The message CaptureActivity posts when a frame held the wrong side: scan the next one. */
    private final int decodeFailedId;
    private volatile byte[] lastFrame;
    private volatile int lastWidth;
    private volatile int lastHeight;
    private boolean scanning;

    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeFailedId = AppUtils.getResId(ScanConfig.getInstance().getResourceContext(), "id",
                "dalravex_msg_decode_failed");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        restartAutoFocus();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_AUTO_FOCUS) {
            if (scanning) {
                CameraManager.getInstance().requestAutoFocus(this, MSG_AUTO_FOCUS);
            }
        } else if (message.what == decodeFailedId) {
            requestFrame();
        }
    }

    /** Scanning (again): the next frame is recognized and the camera focuses. */
    public void restartAutoFocus() {
        scanning = true;
        requestFrame();
        CameraManager.getInstance().requestAutoFocus(this, MSG_AUTO_FOCUS);
    }

    /** The caller's overlay saw a card: the preview stops until scanning restarts. */
    public void pausePreview() {
        scanning = false;
        CameraManager.getInstance().stopPreview();
    }

    /** Stops the preview and the decoding thread and waits for it to end. */
    public void quitSynchronously() {
        scanning = false;
        CameraManager.getInstance().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }

    /** The last preview frame that was scanned, as a picture; null before the first one. */
    public Bitmap getLastData() {
        byte[] frame = lastFrame;
        return frame == null ? null : toBitmap(frame, lastWidth, lastHeight);
    }

    private void requestFrame() {
        if (scanning) {
            CameraManager.getInstance().requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /** On the decoding thread: one frame through the engine. */
    private void decode(byte[] frame, int width, int height) {
        lastFrame = frame;
        lastWidth = width;
        lastHeight = height;
        Bitmap bitmap = toBitmap(frame, width, height);
        if (bitmap == null) {
            post(this::requestFrame);
            return;
        }
        ScanConfig.getInstance().recognizePhoto(bitmap, new ScanConfig.PhotoCallback() {
            @Override
            public void onPhotoRecFailed(Bitmap picture) {
                post(CaptureActivityHandler.this::requestFrame);
            }

            @Override
            public void onPhotoRecognized(EXIDCardResult result) {
                post(() -> {
                    if (scanning) {
                        activity.handleResult(result);
                    }
                });
            }
        });
    }

    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        try {
            YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 80, out);
            byte[] jpeg = out.toByteArray();
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (RuntimeException e) {
            LogUtil2.logError("frame to picture failed " + e);
            return null;
        }
    }
}
