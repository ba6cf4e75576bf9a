package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Rect;

import java.util.List;

/**
 * One way of reading the screen's cutout (notch); DisplayCutoutHelper picks one per device.
 */
public interface CutoutAdapter {

    void applyCutoutMode(Activity activity);

    boolean hasCutout(Activity activity);

    void getCutoutRects(Activity activity, RectsCallback callback);

    interface RectsCallback {
        void onRects(List<Rect> rects);
    }

    interface ResultListener {
        void onResult(CutoutResult result);
    }

    /**
     * Whether the screen has a cutout, and its rectangles.
     */
    class CutoutResult {
        public boolean hasCutout;

        public List<Rect> rects;
    }
}
