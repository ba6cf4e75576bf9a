package com.hihonor.it.ips.cashier.common.widget;

import android.view.View;

/**
 * Slides a bottom panel (the safe keyboard) in from below its place and back out, leaving it GONE.
 */
public class BottomInOutBehavior {
    private static final long DURATION = 250L;

    private final View view;

    public BottomInOutBehavior(View view) {
        this.view = view;
    }

    public void show() {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.post(() -> {
            view.setTranslationY(view.getHeight());
            view.animate().translationY(0).setDuration(DURATION).withEndAction(null).start();
        });
    }

    public void dismiss() {
        view.animate().cancel();
        view.animate().translationY(view.getHeight()).setDuration(DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setTranslationY(0);
        }).start();
    }
}
