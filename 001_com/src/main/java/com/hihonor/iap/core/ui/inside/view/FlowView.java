/*
 * Frame that acts as a checkable item and adds the checked state to its drawable state, so that
 * backgrounds and drawables can react to selection.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class FlowView extends FrameLayout implements Checkable {
    public static final int[] CHECKED_STATE_SET = new int[] {android.R.attr.state_checked};

    public boolean checked = false;

    public FlowView(Context context) {
        super(context);
    }

    /**
     * Returns the first child, or null when the frame has no children.
     */
    public View getTagView() {
        return this.getChildAt(0);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that the checked state can be merged in without
        // overflowing the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only when the value actually changes.
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
        }

    }

    @Override
    public final void toggle() {
        this.setChecked(!this.checked);
    }
}
