/*
 * Behaves like MaskImageView, but loadMaskDrawable always loads the personal head image selector,
 * so roundKind, cornerType and their setters have no effect on which mask is used.
 */
package com.hihonor.hnid20.newcenter;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.hnid.R;

public class UserHeadImageView extends MaskImageView {
    public UserHeadImageView(Context context) {
        super(context);
    }

    public UserHeadImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public UserHeadImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void loadMaskDrawable() {
        this.maskDrawable = getResources().getDrawable(R.drawable.appcommon_personal_head_image_selector);
    }
}
