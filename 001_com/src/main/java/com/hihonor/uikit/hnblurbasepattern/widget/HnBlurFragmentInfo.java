/*
 * Holds one fragment's position, the view used as its blur area and a blur flag, all plain mutable
 * fields with no validation; isFragmentHeadView tells a fragment's own header apart from the
 * shared top container.
 */
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.view.View;

/**
 * fragment info class
 *
 */
public class HnBlurFragmentInfo {
    private int position;

    private View blurArea;

    private boolean blur;

    public HnBlurFragmentInfo(int position, View blurArea) {
        this.position = position;
        this.blurArea = blurArea;
    }

    public View getBlurArea() {
        return blurArea;
    }

    public int getPosition() {
        return position;
    }

    public boolean isBlur() {
        return blur;
    }

    /**
     * Any blur area that is not an HnBlurTopContainer, null included, counts as a fragment head
     * view.
     */
    public boolean isFragmentHeadView() {
        return !(blurArea instanceof HnBlurTopContainer);
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public void setBlurArea(View blurArea) {
        this.blurArea = blurArea;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
