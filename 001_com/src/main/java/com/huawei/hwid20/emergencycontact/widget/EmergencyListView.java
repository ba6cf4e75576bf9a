/*
 * A ListView that measures at the full height of all its rows and leaves finger-move events
 * unconsumed, so it does not drag-scroll itself. Measurement and touch dispatch are the only
 * behaviours it changes.
 */
package com.huawei.hwid20.emergencycontact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class EmergencyListView extends ListView {
    public EmergencyListView(Context context) {
        super(context);
    }

    public EmergencyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmergencyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // AT_MOST with a very large size, so the list is measured at the full height of its items
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE is the MeasureSpec AT_MOST mode bit, paired with the large size
        // described above.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Masked actions 0 (down), 1 (up) and 3 (cancel) go through normal dispatch, but 2 (move)
        // returns false without reaching the list or its rows, so the list itself never scrolls by
        // dragging.
        switch (event.getActionMasked() & 255) {
            case 0:
                return super.dispatchTouchEvent(event);
            case 1:
            case 3:
                return super.dispatchTouchEvent(event);
            case 2:
                return false;
        }
        return super.dispatchTouchEvent(event);
    }
}
