/*
 * ListView that, after the default over-scroll handling, reports scrollX and scrollY to a single
 * OnDimensionsChangedListener through onDimensionsChanged.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ixdario.fido.asmapi.OnDimensionsChangedListener;

public class BlurredListView extends ListView {
    public OnDimensionsChangedListener overScrollListener;

    public BlurredListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // With no listener set, only the default over-scroll handling runs.
        if (this.overScrollListener != null) {
            this.overScrollListener.onDimensionsChanged(scrollX, scrollY);
        }
    }

    public void setOnOverScrollListener(OnDimensionsChangedListener listener) {
        this.overScrollListener = listener;
    }
}
