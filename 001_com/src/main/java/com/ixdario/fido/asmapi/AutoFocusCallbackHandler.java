/*
 * Turns a camera auto-focus result into a handler message delivered one second later, once per
 * setHandler call.
 */
package com.ixdario.fido.asmapi;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 自动对焦回调函数
 *
 */

public final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {

    public boolean focusing = false;

    public Handler handler;

    public int message;

    public void setHandler(Handler handleer, int msgg) {
        this.handler = handleer;
        this.message = msgg;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message msg = handler.obtainMessage(message, success);
            handler.sendMessageDelayed(msg, 1 * 1000);
            // Dropping the handler makes delivery one-shot; later focus results are ignored until
            // setHandler is called again.
            handler = null;
        }
    }

}
