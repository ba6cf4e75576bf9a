/*
 * Column relative layout that can be switched to take every touch event before its children see
 * it.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public class CustomColumnRelativeLayout extends HwColumnRelativeLayout {
    /**
     * When true, onInterceptTouchEvent claims every event, so the children get none and this
     * layout's own touch handling receives them; it starts false.
     */
    public boolean interceptAll;

    public CustomColumnRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public CustomColumnRelativeLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomColumnRelativeLayout(@NonNull Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (interceptAll) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Has the same effect as writing interceptAll directly and applies from the next intercept
     * check.
     */
    public void setInterceptTouchEvent(boolean intercept) {
        interceptAll = intercept;
    }
}
