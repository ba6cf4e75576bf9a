/*
 * LinearLayout that gives itself the edit-text background drawable after inflation, unless
 * BaseUtil.isMagic5 is true.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;

public class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context) {
        super(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!BaseUtil.isMagic5()) {
            // Applied after XML attributes and children are inflated, so this replaces any
            // background set in the layout file.
            setBackgroundResource(R.drawable.cs_edittext_background);
        }
    }
}
