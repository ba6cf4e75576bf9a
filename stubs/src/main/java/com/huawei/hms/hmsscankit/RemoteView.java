// Stand-in for the outside scan kit's camera view: a plain, empty view. No camera engine is had, so it
// decodes nothing and never calls its result callback; the screen that holds it keeps waiting for a code.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback resultCallback;

    private boolean lightOn;

    private RemoteView(Activity context) {
        super(context);
    }

    /** Receives the text of a decoded code. */
    public interface OnResultCallback {
        void onResult(String text);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setLightOn(boolean on) {
        this.lightOn = on;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setIsCustomView(boolean isCustomView) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuously) {
            return this;
        }

        public Builder setFormat(int format) {
            return this;
        }

        public Builder setBoundingBox(Rect box) {
            return this;
        }

        /** Null without a context, as the screen expects when the view cannot be made. */
        public RemoteView build() {
            return context == null ? null : new RemoteView(context);
        }
    }
}
