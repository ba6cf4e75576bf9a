/*
 * ScrollView that clamps any negative vertical over-scroll position to 0 before the framework
 * handles it, so the content is never drawn above its top edge. Horizontal position and clamp
 * flags pass through unchanged.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        int scrollYNew;
        if (scrollY <= 0) {
            scrollYNew = 0;
        } else {
            scrollYNew = scrollY;
        }
        super.onOverScrolled(scrollX, scrollYNew, clampedX, clampedY);
    }
}
