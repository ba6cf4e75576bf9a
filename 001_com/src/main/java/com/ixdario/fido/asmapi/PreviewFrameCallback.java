/*
 * Camera preview callback that forwards a frame to a registered Handler as a message. The
 * message's arg1 and arg2 hold the camera resolution width and height, and its obj holds the raw
 * frame bytes. setHandler must be called again before each frame that is wanted, because the
 * handler is cleared once a message is sent.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class PreviewFrameCallback implements Camera.PreviewCallback {

    public final CameraConfigManager cameraConfig;
    public final boolean oneShot;
    public Handler handler;
    public int what;

    public PreviewFrameCallback(CameraConfigManager cameraConfig, boolean oneShot) {
        this.cameraConfig = cameraConfig;
        this.oneShot = oneShot;
    }

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        what = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraConfig.getCameraResolution();
        if (!oneShot) {
            // When oneShot is false, the callback detaches itself from the camera after this
            // frame.
            camera.setPreviewCallback(null);
        }
        Handler handler = this.handler;
        if (handler != null) {
            Message message = handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            this.handler = null;
        } else {
            LogUtil2.b("Got preview callback, but no handler for it");
        }
    }
}
