/*
 * A LinearLayout that, once inflated, takes cs_edittext_background as its background unless
 * BaseUtil.isEmui5 returns true.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;

public class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context) {
        super(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the constructor has applied the layout XML attributes, so this replaces any
        // background set there.
        if (!BaseUtil.isEmui5()) {
            setBackgroundResource(R.drawable.cs_edittext_background);
        }
    }
}
