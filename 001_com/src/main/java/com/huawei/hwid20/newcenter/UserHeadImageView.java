/*
 * Avatar image view that supplies its own default head drawable on top of BaseHeadImageView.
 */
package com.huawei.hwid20.newcenter;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hwid.R;

import hwid.account.center.widget.BaseHeadImageView;

public class UserHeadImageView extends BaseHeadImageView {
    @Override
    public void loadDefaultHeadDrawable() {
        // Uses the personal head image selector resource as the default, stored in the inherited
        // headDrawable field.
        this.headDrawable = getResources().getDrawable(R.drawable.appcommon_personal_head_image_selector);
    }

    public UserHeadImageView(Context context) {
        super(context);
    }

    public UserHeadImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public UserHeadImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
