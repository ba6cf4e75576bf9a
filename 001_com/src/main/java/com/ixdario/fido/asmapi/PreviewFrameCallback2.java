/*
 * Forwards a camera preview frame to a registered Handler as one message carrying the preview
 * width, height and frame bytes. onPreviewFrame clears the handler after sending, so setHandler
 * must be called again before each frame that should be delivered. Frames that arrive without a
 * handler are only logged.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 预览帧回调
 */
public final class PreviewFrameCallback2 implements Camera.PreviewCallback {

    public final CameraController cameraManager;
    public final boolean oneShot;
    public Handler handler;
    public int message;

    public PreviewFrameCallback2(CameraController cameraManager, boolean useOneShotPreviewCallback) {
        this.cameraManager = cameraManager;
        this.oneShot = useOneShotPreviewCallback;
    }

    public void setHandler(Handler previewHandler, int previewMessage) {
        this.handler = previewHandler;
        this.message = previewMessage;
    }

    /**
     * @param data   预览图像字节数组
     * @param camera 相机
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraManager.getPreviewSize();//获取相机预览大小

        //如果不是单次回调模式，则取消预览回调
        if (!oneShot) {
            // Removing the callback here stops repeated-mode delivery after this first frame.
            camera.setPreviewCallback(null);
        }

        //如果handler不为空
        if (handler != null) {
            //发送消息，消息的标识，宽和高，以及相机的数据（预览图）
            Handler theHandler = this.handler;
            // arg1 carries the preview width and arg2 the height, both read from the controller
            // when the frame arrives.
            Message message = theHandler.obtainMessage(this.message, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            // Clearing the handler limits delivery to one frame per setHandler call.
            this.handler = null;
        } else {
            LogUtil2.log("Got preview callback, but no handler for it");
        }
    }

}
