/*
 * ListView that passes its over-scroll position to an optional OverScrollListener after the
 * default ListView handling has run. The listener is set through setOnOverScrollListener; while it
 * is null, nothing is forwarded.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import impl.account.hwid.cloud.view.OverScrollListener;

public class BlurredListView extends ListView {

    public OverScrollListener overScrollListener;

    public BlurredListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public void onOverScrolled(int i2, int i3, boolean z, boolean z2) {
        super.onOverScrolled(i2, i3, z, z2);
        OverScrollListener overScrollListener = this.overScrollListener;
        if (overScrollListener != null) {
            // Only the scroll coordinates are passed on; the two clamped flags are not forwarded.
            overScrollListener.onOverScrolled(i2, i3);
        }
    }

    public void setOnOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }
}
