/*
 * ListView that measures itself tall enough to show every row and withholds drag movement from the
 * list, so it does not scroll by itself.
 */
package com.hihonor.hnid20;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean blocked = false;
        // The masked action codes are 0 for down, 1 for up, 2 for move and 3 for cancel.
        int action = event.getActionMasked() & 255;
        boolean handled;
        if (action == 0) {
            handled = super.dispatchTouchEvent(event);
        } else if (action == 2) {
            // Move events never reach the list and are reported as unhandled, so the list does not
            // scroll its rows.
            handled = blocked;
        } else {
            if (action == 1 || action == 3) {
                handled = super.dispatchTouchEvent(event);
            } else {
                handled = super.dispatchTouchEvent(event);
            }
        }

        return handled;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height becomes AT_MOST Integer.MAX_VALUE >> 2, a huge bound that fits the spec's
        // size bits, so all rows are measured whatever the parent's limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
