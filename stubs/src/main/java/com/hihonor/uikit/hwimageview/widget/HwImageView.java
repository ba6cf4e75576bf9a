/*
 * Stand-in for com.hihonor.uikit.hwimageview.widget.HwImageView of the outside UI kit (no registry serves it): an image view.
 */
package com.hihonor.uikit.hwimageview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HwImageView extends ImageView {
    public HwImageView(Context context) {
        super(context);
    }

    public HwImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
