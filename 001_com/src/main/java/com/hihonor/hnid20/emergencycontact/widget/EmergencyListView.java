package com.hihonor.hnid20.emergencycontact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class EmergencyListView extends ListView {
    public EmergencyListView(Context context) {
        super(context);
    }

    public EmergencyListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EmergencyListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action codes are 0 down, 1 up, 2 move and 3 cancel; other actions, such as secondary
        // pointers, take the normal dispatch.
        switch (motionEvent.getActionMasked() & 255) {
            case 0:
                return super.dispatchTouchEvent(motionEvent);
            case 1:
            case 3:
                return super.dispatchTouchEvent(motionEvent);
            case 2:
                // Swallow move events so the list does not scroll by itself
                return false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Integer.MIN_VALUE is the AT_MOST mode bits and 536870911 is Integer.MAX_VALUE >> 2; the
     * incoming height spec is ignored.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure at full content height so the list can sit inside a scrolling parent
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
