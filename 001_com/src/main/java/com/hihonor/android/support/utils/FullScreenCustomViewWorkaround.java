/*
 * Keeps at most one custom view at a time in customView. fullScreen lays that view over the decor
 * view at full size and hides the system bars. exitFullScreen removes the same view and shows the
 * bars again. A call to exitFullScreen without an earlier fullScreen does nothing.
 */
package com.hihonor.android.support.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

/**
 * Shows a web page's full screen view (a video) over the whole window, with the system bars
 * hidden, and takes it away again.
 */
public class FullScreenCustomViewWorkaround {
    private final Window window;

    private View customView;

    public FullScreenCustomViewWorkaround(Window window) {
        this.window = window;
    }

    public void fullScreen(View view) {
        // A null view is dropped, and so is any new view while one is already shown. The first
        // view stays until exitFullScreen.
        if (view == null || customView != null) {
            return;
        }
        customView = view;
        ((ViewGroup) window.getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.hide(WindowInsets.Type.systemBars());
            // A swipe from the screen edge brings the bars back for a short time without leaving
            // full screen.
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public void exitFullScreen() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) window.getDecorView()).removeView(customView);
        // Cleared so that the next fullScreen call accepts a new view.
        customView = null;
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.show(WindowInsets.Type.systemBars());
        }
    }
}
