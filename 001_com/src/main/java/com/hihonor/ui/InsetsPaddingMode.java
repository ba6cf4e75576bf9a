/*
 * Padding mode that keeps the base inset handling but first sets the root view's left and right
 * padding from getWaterfallRect when isAroundPaddingEnabled holds. Top and bottom padding stay as
 * they were. After the base work on configuration change and restore, it refreshes the background.
 */
package com.hihonor.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

public class InsetsPaddingMode extends UikitModeCompat.BaseModeImpl {

    public InsetsPaddingMode(Activity act) {
        super(act);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshBackground();
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        super.onRestore(savedInstanceState);

        refreshBackground();
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
    }


    /**
     * A null view is tolerated: the rect is still computed, but no padding is set.
     */
    public final void applyWaterfallPadding(View view, WindowInsets insets) {
        if (isAroundPaddingEnabled()) {
            Rect wrect = getWaterfallRect(insets);
            if (view != null) {
                view.setPadding(wrect.left, view.getPaddingTop(), wrect.right, view.getPaddingBottom());
            }
        }
    }


    @Override
    public WindowInsets dispatchApplyWindowInsets(View rootView, View actionBarRoot, WindowInsets insets) {
        // The horizontal padding is applied before delegating, and the base dispatch's return
        // value is passed through.
        applyWaterfallPadding(rootView, insets);

        return super.dispatchApplyWindowInsets(rootView, actionBarRoot, insets);
    }

    @Override
    public void initOnApplyWindowInsets() {
        super.initOnApplyWindowInsets();
    }
}
